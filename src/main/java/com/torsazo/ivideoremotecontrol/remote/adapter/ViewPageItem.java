/*
 * A RelativeLayout with no added behaviour, inflatable from XML through its two-argument
 * constructor.
 */
package com.torsazo.ivideoremotecontrol.remote.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ViewPageItem extends RelativeLayout {
	public ViewPageItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
