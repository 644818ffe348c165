/*
 * Shows a centered notification dialog, 300 dp wide, that neither back nor an outside touch can
 * close, with an open button and a close image. Each tap first dismisses the dialog and then
 * reports to a StartStopCallback when one is set: the open button calls onStop and the close image
 * calls onStart.
 */
package app.ui.dialog;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.util.DensityUtils;
import app.main.ViewIds;
import app.epg.callback.StartStopCallback;

public class NotificationDialog extends Dialog implements View.OnClickListener {

	/**
	 * Kept only for the dp-to-pixel conversion of the window width in onCreate.
	 */
	public Context context;

	public Button openButton;
	public ImageView closeButton;

	public StartStopCallback listener;

	public NotificationDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public void setListener(StartStopCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// Dismissal comes before the callback, so the listener runs with the dialog already gone.
		dismiss();
		// Both view fields are assigned in onCreate, so clicks can only be matched once onCreate
		// has run.
		if (view.getId() == openButton.getId() && listener != null) {
			listener.onStop();
		}
		if (view.getId() == closeButton.getId() && listener != null) {
			listener.onStart();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_notification);
		
		openButton = (Button) findViewById(ViewIds.open_notification_btn);
		closeButton = (ImageView) findViewById(ViewIds.close_notification_iv);
		openButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// With both cancel paths off, the dialog stays until a button is tapped or other code
		// dismisses it.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Only the width is changed, converted from 300 dp to pixels; the window keeps its own
		// height.
		params.width = DensityUtils.dipToPx(context, 300);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}
}
