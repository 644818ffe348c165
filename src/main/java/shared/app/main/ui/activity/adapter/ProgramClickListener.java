package shared.app.main.ui.activity.adapter;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

/** A program of a recommendation grid or list was tapped. */
public interface ProgramClickListener {
    void onProgramClick(BeanRecommendProgram program);
}
