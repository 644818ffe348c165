package app.device.bind.base;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.xa.bean.BeanVIPCode;

public abstract class VipCodeBindRequest extends BaseEntity {
	/**
	 * Narrows getData to BeanVIPCode and returns null unless a subclass overrides it.
	 */
	@Override
	public BeanVIPCode getData() {
		return null;
	}
}
