package app.device.bind.base;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanSerialNo;

public abstract class SerialNoBindRequest extends BaseEntity {
	/**
	 * Narrows getData to BeanSerialNo and returns null unless a subclass overrides it.
	 */
	@Override
	public BeanSerialNo getData() {
		return null;
	}
}
