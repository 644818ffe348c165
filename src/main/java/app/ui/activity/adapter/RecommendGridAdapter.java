package app.ui.activity.adapter;

import android.content.Context;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;

import app.ui.adapter.RecommendAdapter;
import shared.app.main.ui.activity.adapter.ProgramClickListener;

/** The detail screen's recommendation grid: the tree's RecommendAdapter under the names the screen calls. */
public class RecommendGridAdapter extends RecommendAdapter {

    public RecommendGridAdapter(Context context, ProgramClickListener listener) {
        super(context, listener);
    }

    public void setData(ArrayList<BeanRecommendProgram> data) {
        setPrograms(data);
    }
}
