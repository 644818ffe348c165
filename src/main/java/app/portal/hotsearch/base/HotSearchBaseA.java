/*
 * Abstract entity base whose execute override returns null instead of a hot-search list.
 */
package app.portal.hotsearch.base;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;

import java.util.ArrayList;

import app.entity.BaseEntity;

public abstract class HotSearchBaseA extends BaseEntity {
	@Override
	public ArrayList<BeanHotSeach> execute() {
		return null;
	}
}
