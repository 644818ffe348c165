/*
 * Shows welcome items as text entries inside a ViewFlipper inflated from a layout. setContent
 * builds one TextView per item, labelled with its resource name and limited to two lines with an
 * end ellipsis, and appends it to the flipper. Tapping an entry reports that entry's item to the
 * content click listener, if one is set.
 */
package com.torsazo.sanping.master.views;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfosGD;

import app.main.ViewIds;

import java.util.ArrayList;

public class WelcomeScroller extends LinearLayout {
	
	public ViewFlipper flipper;
	public OnContentClickListener contentClickListener;
	
	public WelcomeScroller(Context context, AttributeSet atts) {
		super(context, atts);
		initView(context);
	}
	
	public WelcomeScroller(Context context) {
		super(context);
		initView(context);
	}
	
	public final View createTextView(Context context, String text, final BeanWelcomeListInfosGD item) {
		TextView textview = new TextView(context);
		textview.setText(text);
		textview.setMaxLines(2);
		textview.setEllipsize(TextUtils.TruncateAt.END);
		textview.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		textview.setTextColor(getResources().getColor(R.color.color7));
		// The listener is read at click time, so one set after setContent still receives clicks;
		// each view captures its own item.
		textview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(contentClickListener != null)
					contentClickListener.onContentClick(item);
			}
		});
		
		return textview;
	}

	public void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.welcome_scroller, this, true);
		flipper = (ViewFlipper) findViewById(ViewIds.welcome_flipper);
	}
	
	/**
	 * Appends to the flipper's existing children without removing any, so a second call adds the
	 * items again; an empty list adds nothing.
	 */
	public void setContent(ArrayList<BeanWelcomeListInfosGD> items) {
		Context context = getContext();
		for(BeanWelcomeListInfosGD item : items) {
			View view = createTextView(context, item.getResourceName(), item);
			flipper.addView(view);
		}
	}
	
	public static interface OnContentClickListener {
		public void onContentClick(BeanWelcomeListInfosGD item);
	}
	
	public void setOnContentClickListener(OnContentClickListener listener) {
		this.contentClickListener = listener;
	}
}
