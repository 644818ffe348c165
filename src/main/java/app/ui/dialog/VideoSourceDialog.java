/*
 * Offers two choices, tv_play_local and tv_play_stb, reporting 0 or 1 respectively to a
 * SourceSelectListener and then closing.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.main.ViewIds;

public class VideoSourceDialog extends Dialog implements View.OnClickListener {


    public TextView localButton;
    public TextView stbButton;
    public SourceSelectListener listener;

    public VideoSourceDialog(Context context, int theme, int video_id, SourceSelectListener listener) {
        super(context, theme);
        // The listener must be non-null before any tap, because onClick calls it without a check.
        this.listener = listener;

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels only a cancelable dialog, and the extra dismiss closes it
        // either way.
        super.onBackPressed();
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Any other view returns early, leaving the dialog open without calling the listener.
        if (v.getId()==ViewIds.tv_play_local)
            listener.onSourceSelected(0);
        else if (v.getId()==ViewIds.tv_play_stb)
            listener.onSourceSelected(1);
        else return;
        this.dismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.localvideoselect);
        localButton = (TextView) findViewById(ViewIds.tv_play_local);
        stbButton = (TextView) findViewById(ViewIds.tv_play_stb);
        localButton.setOnClickListener(this);
        stbButton.setOnClickListener(this);
    }
    public interface SourceSelectListener{
        void onSourceSelected(int position);
    }
}
