package shared.app.main.ui.activity.adapter;

import app.ui.adapter.RecommendProgramListener;

/** The detail screen's name for the tree's RecommendProgramListener (a recommended program was tapped). */
public interface ProgramClickListener extends RecommendProgramListener {
}
