/*
 * Abstract BaseEntity subclass whose execute returns null until a subclass overrides it with a vod
 * BeanProgram list.
 */
package app.portal.uba.base;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import app.entity.BaseEntity;

import java.util.ArrayList;

public abstract class VodProgramBase extends BaseEntity {
	@Override
	public ArrayList<BeanProgram> execute() {
		return null;
	}
}
