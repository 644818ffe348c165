/*
 * Click handler that cancels the scan: it sets RESULT_CANCELED on the activity and then finishes
 * it, so the starter gets a cancelled result.
 */
package com.pelrofen.ccrengine.key;

import android.app.Activity;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
	public ISBaseScanActivity activity;
	
	public CancelClickListener(ISBaseScanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
