/*
 * Toggles the camera torch on each click by reading the current flash mode: torch becomes off, and
 * any other mode becomes torch. The flash button icon is decoded from the byte arrays in
 * FlashIconResoure and swapped to match the new state.
 */
package com.pelrofen.ccrengine.key;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.View;

public final class FlashToggleListener implements View.OnClickListener {
	public ISBaseScanActivity activity;

	public FlashToggleListener(ISBaseScanActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Camera camera = activity.camera;
		// Nothing happens when the camera is not open or returns no parameters.
		if (camera == null)
			return;
		Camera.Parameters params = camera.getParameters();
		if (params == null)
			return;
		boolean flashOn = false;
		if (Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
			flashOn = true;
		}
		if (flashOn) {
			// Any pending auto-focus is cancelled before the parameter change; a failure here is
			// ignored so the flash still switches.
			try {
				activity.camera.cancelAutoFocus();
			} catch (Exception e) {
			}
			try {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				activity.camera.setParameters(params);
				// The icon changes only after setParameters succeeds, because both sit in the same
				// try block; on failure the old icon stays.
				Bitmap flashoff = BitmapFactory.decodeByteArray(FlashIconResoure.flashoffIcon, 0, FlashIconResoure.flashoffIcon.length);
				ISBaseScanActivity.getFlashButton(activity).setImageBitmap(flashoff);
			} catch (Exception e) {
			}
		} else {
			try {
				activity.camera.cancelAutoFocus();
			} catch (Exception e) {
			}
			try {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				activity.camera.setParameters(params);
				// Same rule as the off branch: the torch icon shows only if the camera accepted
				// torch mode.
				Bitmap flashon = BitmapFactory.decodeByteArray(FlashIconResoure.flashonIcon, 0, FlashIconResoure.flashonIcon.length);
				ISBaseScanActivity.getFlashButton(activity).setImageBitmap(flashon);
			} catch (Exception e) {
			}
		}
	}
}
