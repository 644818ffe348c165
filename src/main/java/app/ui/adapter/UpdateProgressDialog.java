/*
 * A dialog that drives the UpdateManager download, shows its progress and installs the result.
 * onCreate registers the dialog as the singleton's callback and starts a download only if none is
 * running, so a reopened dialog attaches to the one in progress. The back key and the cancel
 * button both detach the callback, report onError to the listener and set the manager idle to stop
 * the transfer. On success it clears two stored preference keys, hands the file to ApkInstaller
 * and dismisses itself.
 */
package app.ui.adapter;


import com.torsazo.sanping.gudou.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;

import app.epg.callback.TextCallback;
import app.log.DebugLog;
import app.main.DrawableIds;
import app.main.ViewIds;
import app.portal.util2.ApkInstaller;
import app.ui.util.ImageLoader2;
import app.util.Prefs;

import com.bumptech.glide.Glide;

/**
 * 
 * 更新的进度框
 */
public class UpdateProgressDialog extends Dialog implements UpdateManager.UpdateCallback, View.OnClickListener {
	
	public Context context;
	public ImageView image;
	public String updateVersion;
	public String updateUrl;
	public TextCallback listener;
	public BeanUpdateInfo updateInfo;
	public ProgressBar progressBar;
	public Button cancelButton;
	
	public UpdateProgressDialog(Context context, int theme, BeanUpdateInfo updateInfo) {
		super(context, theme);
		this.context = context;
		this.updateInfo = updateInfo;
		this.updateUrl = updateInfo.getAppUrl();
		// updateVersion holds the getForceUpdate string, and that is the value onError later
		// receives.
		this.updateVersion = updateInfo.getForceUpdate();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update_progress);
		ImageLoader2 il = new ImageLoader2(getContext());
		cancelButton = (Button) findViewById(ViewIds.btnCancel);
		cancelButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(ViewIds.update_progress);
		// A 0–1000 range gives tenth-of-a-percent steps; onProgressChanged scales to it.
		progressBar.setMax(1000);
		// Stays indeterminate until the first callback reports a known total or progress.
		progressBar.setIndeterminate(true);

		image = (ImageView) findViewById(ViewIds.dup_img);
		Glide.with(getContext()).load(Integer.valueOf(DrawableIds.update)).into(image);
		UpdateManager.getInstance().setCallback(this);
		// Prevents a second DownloadTask when one is already running; the dialog only takes over
		// the callbacks.
		if (!UpdateManager.getInstance().isDownloading()) {
			UpdateManager.getInstance().startDownload(updateUrl);
		}

		// A force-update value of "1" removes the cancel button, leaving the back key, handled in
		// onKeyDown, as the only user action.
		if ("1".equals(updateInfo.getForceUpdate())) {
			cancelButton.setVisibility(View.GONE);
		}

		setCanceledOnTouchOutside(false);// dialog外面点击无效
		setCancelable(false);
	}

	/**
	 * 按返回键，取消任务
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The callback is cleared before setIdle so the stopped task's failure result no
			// longer reaches this dialog.
			UpdateManager.getInstance().clearCallback();
			if (listener != null) {
				listener.onError(updateVersion);
			}
			UpdateManager.getInstance().setIdle();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onProgressChanged(int downloaded, int total) {
		progressBar.setIndeterminate(false);
		// Float division avoids integer truncation; e.g. 2560 of 10240 bytes gives 0.25 × 1000 =
		// 250.
		progressBar.setProgress((int) ((float) downloaded / total * 1000));
	}

	@Override
	public void onIndeterminateProgress(int total) {
		// The total is not used; this only leaves indeterminate mode so later progress values
		// show.
		progressBar.setIndeterminate(false);
	}

	public void setListener(TextCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onDownloadFailed() {
		// 下载失败不做处理，直接退出
	}

	@Override
	public void onDownloadFinished(String path) {
		// Both stored portal entries are set to empty before the installer is started.
		Prefs.putString("main.portal", "");
		Prefs.putString("backup.portal", "");

		ApkInstaller.installApk(context, path);
		dismiss();
		DebugLog.logVerboseTagged("UpdateSTB", "----onDownloadFinish");
	}

	@Override
	public void onClick(View view) {
		// Same steps as the back key; the dialog itself is not dismissed here.
		UpdateManager.getInstance().clearCallback();
		if (listener != null) {
			listener.onError(updateVersion);
		}
		UpdateManager.getInstance().setIdle();
	}

}
