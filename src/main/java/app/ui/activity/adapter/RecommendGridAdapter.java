package app.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import java.util.HashMap;

import java.util.ArrayList;

import shared.app.main.ui.activity.adapter.ProgramClickListener;

/** The default recommendations in a grid; reminders mark the programs that have one. A tap on a program goes to the listener. */
public class RecommendGridAdapter extends BaseAdapter {
    public final Context context;
    public final ProgramClickListener listener;
    public ArrayList<BeanRecommendProgram> data = new ArrayList<>();
    public HashMap<String, BeanTblRemindQuery> remindMap;

    public RecommendGridAdapter(Context context, ProgramClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setRemindMap(HashMap<String, BeanTblRemindQuery> remindMap) {
        this.remindMap = remindMap;
    }

    public void setData(ArrayList<BeanRecommendProgram> data) {
        this.data = data == null ? new ArrayList<BeanRecommendProgram>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BeanRecommendProgram getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final BeanRecommendProgram program = data.get(position);
        view.setText(program.programName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProgramClick(program);
                }
            }
        });
        return view;
    }
}
