package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveVoiceKeyWords;

import app.entity.BaseEntity;

/**
 * The request for the voice keywords of live TV (ptl_ipvp_live_live018). Its parser hands the
 * keywords out through getKeyWords, which is what the request's result (execute) gives.
 */
public abstract class BaseKeyWordsParser extends BaseEntity {

	public abstract BeanLiveVoiceKeyWords getKeyWords();

	@Override
	public Object getData() {
		return getKeyWords();
	}
}
