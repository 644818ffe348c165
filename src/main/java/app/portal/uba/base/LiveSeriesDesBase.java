/*
 * Abstract BaseEntity subclass whose execute returns a BeanLiveSeriesDesInfo, null until a
 * subclass overrides it.
 */
package app.portal.uba.base;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveSeriesDesInfo;

import app.entity.BaseEntity;

public abstract class LiveSeriesDesBase extends BaseEntity {
	@Override
	public BeanLiveSeriesDesInfo execute() {
		return null;
	}
}
