package app.ui.activity.adapter;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

/** A recommended program was tapped. */
public interface RecommendClickListener {
    void onRecommendClick(BeanRecommendProgram program);
}
