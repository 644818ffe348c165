/*
 * On each touch, switches the camera to the activity's chosen focus mode when it differs and
 * triggers one auto-focus. When the activity asks for it, message 101 is also queued on the
 * activity's handler to restore continuous focus 3000 ms later.
 */
package com.pelrofen.ccrengine.key;

import android.hardware.Camera;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

public final class TouchFocusListener implements View.OnTouchListener {
	public ISBaseScanActivity activity;

	public TouchFocusListener(ISBaseScanActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(activity.camera != null) {
			try {
				Camera.Parameters params = activity.camera.getParameters();
				// Parameters are written only when the mode actually differs, which avoids a
				// setParameters call on every touch.
				if(!TextUtils.equals(ISBaseScanActivity.getFocusMode(activity), params.getFocusMode())) {
					params.setFocusMode(ISBaseScanActivity.getFocusMode(activity));
					activity.camera.setParameters(params);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
			    activity.camera.autoFocus(null);
			} catch (Exception e) {
			    e.printStackTrace();
			}

			// return to continuous focus after 3 seconds
			if(ISBaseScanActivity.shouldRestoreContinuousFocus(activity)) {
				// Removing any queued 101 first means repeated touches push the restore back
				// rather than stacking several; touches at 0 s and 2 s restore once, at 5 s.
				activity.handler.removeMessages(101);
				activity.handler.sendEmptyMessageDelayed(101, 3000L);
			}
		}
		// Returning false leaves the touch unconsumed, so the view still handles the event itself.
		return false;
	}
}
