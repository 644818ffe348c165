/*
 * Dialog button handler that finishes the scan activity whichever button index was pressed,
 * without setting a result itself.
 */
package com.pelrofen.ccrengine.key;

import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
	public ISBaseScanActivity activity;

	public ExitDialogListener(ISBaseScanActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		activity.finish();
	}
}
