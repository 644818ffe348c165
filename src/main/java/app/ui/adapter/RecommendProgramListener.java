/*
 * Callback with one method, invoked with a recommended programme bean.
 */
package app.ui.adapter;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

public interface RecommendProgramListener {
	/**
	 * 推荐节目事件
	 * 
	 * @param program
	 *            推荐的节目
	 */
	public void onProgramRecommended(BeanRecommendProgram program);
}
