package app.portal.uba.base;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Subclasses override execute(); this default returns null, so callers must handle null.
 */
public abstract class RecommendListBase extends BaseEntity {
	@Override
	public ArrayList<BeanRecommendProgram> execute() {
		return null;
	}
}
