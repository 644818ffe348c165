package com.torsazo.sanping.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar with a back label on the left and a centred main title.
 */
public class SimpleToolbar extends FrameLayout {

    public final TextView leftTitle;
    public final TextView mainTitle;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftTitle = new TextView(context);
        leftTitle.setText("<");
        leftTitle.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        mainTitle = new TextView(context);
        addView(mainTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMainTitle(String title) {
        mainTitle.setText(title);
    }

    /** colorRes is a colour resource id. */
    public void setMainTitleColor(int colorRes) {
        mainTitle.setTextColor(getResources().getColor(colorRes));
    }

    public void setLeftTitleClickListener(View.OnClickListener listener) {
        leftTitle.setOnClickListener(listener);
    }
}
