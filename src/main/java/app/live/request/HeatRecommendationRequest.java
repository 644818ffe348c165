package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanHeatRecommendation;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The request for the hot recommendations. Its parser fills the list; getHeatRecommendationList
 * hands it out and is what the request's result (execute) gives.
 */
public abstract class HeatRecommendationRequest extends BaseEntity {

	public abstract ArrayList<BeanHeatRecommendation> getHeatRecommendationList();

	@Override
	public Object getData() {
		return getHeatRecommendationList();
	}
}
