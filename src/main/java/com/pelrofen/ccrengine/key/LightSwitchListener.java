/*
 * Flips the activity's shared lightOn flag on each click, shows the matching icon and asks
 * ISBaseScanActivity to turn the light on or off for the current camera. The flag, not the
 * camera's actual mode, decides what the next click does.
 */
package com.pelrofen.ccrengine.key;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class LightSwitchListener implements View.OnClickListener {
	public ISBaseScanActivity activity;
	public final ImageView imageView;
	public final Bitmap lightOffIcon;
	public final Bitmap lightOnIcon;

	public LightSwitchListener(ISBaseScanActivity activity, ImageView imageView,
							   Bitmap lightOffIcon, Bitmap lightOnIcon) {
		this.activity = activity;
		this.imageView = imageView;
		this.lightOffIcon = lightOffIcon;
		this.lightOnIcon = lightOnIcon;
	}

	@Override
	public void onClick(View v) {
		if (activity.lightOn) {
			imageView.setImageBitmap(lightOffIcon);
			ISBaseScanActivity.turnLightOff(activity.camera);
			activity.lightOn = false;
		} else {
			imageView.setImageBitmap(lightOnIcon);
			ISBaseScanActivity.turnLightOn(activity.camera);
			activity.lightOn = true;
		}
	}
}
