package app.device.bind.base;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.xa.bean.BeanCardNo;

public abstract class CardNoBindRequest extends BaseEntity {

	/**
	 * Narrows getData to BeanCardNo and returns null unless a subclass overrides it.
	 */
	@Override
	public BeanCardNo getData() {
		return null;
	}

}
