/*
 * Handler that drives the scan activity's camera focus by message code. Code 100 triggers one
 * auto-focus pass, and 101 switches back to continuous-picture focus and cancels any pending
 * auto-focus. Every other code goes only to the base handler.
 */
package com.pelrofen.ccrengine.key;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class CameraFocusHandler extends Handler {
    public ISBaseScanActivity activity;

	public CameraFocusHandler(ISBaseScanActivity activity) {
        this.activity = activity;
	}

	@Override
    public void handleMessage(Message message) {
        // 100: run a single auto focus
        if(message.what == 100) {
            try {
            	// The camera may be released or not yet opened, so a null camera skips focusing;
            	// the null callback means the focus result is never read.
            	if(activity.camera != null)
                	activity.camera.autoFocus(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // 101: go back to continuous focus
        } else if(message.what == 101) {
        	if(activity.camera != null) {
				// Each camera call has its own try, so a failed parameter change still lets
				// cancelAutoFocus run.
				try {
					Camera.Parameters params = activity.camera.getParameters();
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
					activity.camera.setParameters(params);
				} catch (Exception e) {
				}

				try {
					activity.camera.cancelAutoFocus();
				} catch (Exception e) {
				}
			}
        }
        super.handleMessage(message);
    }
}
