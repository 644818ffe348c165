/*
 * Shows a social share board for text, a web link, a remote image or a local file, then closes
 * itself. The static launchers pack the options into intent extras, and onCreate copies them into
 * public fields and requests storage permission. Only a grant leads to showShareBoard. Every
 * outcome ends in finish: a denial, a permission error, dismissing the board, or a success, error
 * or cancel reported through the weak-reference listener. onDestroy then deletes any passed file
 * and releases the share SDK.
 */
package com.torsazo.sanping.master.activity.share;
import timber.log.Timber;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import app.cache.FileUtils2;
import app.main.DrawableIds;
import app.main.StringResources;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.PermissionHelper;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;

public class ShareActivity extends BaseActivity {
	public UMShareListener shareListener ;

	public File file;
	public boolean withSina;
	public String imageUrl;
    public String description;
	public boolean qrcode;
	public String webUrl;
	public String shareContent;

	public static void launchWithIntent(Context context, Intent intent) {
		context.startActivity(intent);
	}

	/**
	 * A web share never offers Sina and leaves file and qrcode unset, so onCreate reads them as
	 * null and false and the board shares a link card.
	 */
	public static void launchWebShare(Context context, String text, String desc, String webUrl, String imageUrl) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("shareContent", text);
		intent.putExtra("withSina", false);
		intent.putExtra("imageUrl", imageUrl);
		intent.putExtra("weburl", webUrl);
        intent.putExtra("description", desc);
		launchWithIntent(context, intent);
	}
	/**
	 * The file is handed over for good: this activity deletes it in onDestroy, so callers must
	 * pass a file they no longer need.
	 */
	public static void launchFileShare(Context context, String text, boolean withSina, File file, boolean qrcode) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("shareContent", text);
		intent.putExtra("withSina", withSina);
		intent.putExtra("file", file);
		intent.putExtra("qrcode", qrcode);

		launchWithIntent(context, intent);
	}

	public static void launchImageShare(Context context, String shareContent, boolean withSina, String imageUrl) {

		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("shareContent", shareContent);
		intent.putExtra("withSina", withSina);
		intent.putExtra("imageUrl", imageUrl);

		launchWithIntent(context, intent);
	}

	/**
	 * Picks the thumbnail by precedence: a non-empty imageUrl wins, then file, then the launcher
	 * icon. If both imageUrl and file are set, only the URL is used.
	 */
	public final void showShareBoard() {
		UMImage image;
		if (!TextUtils.isEmpty(imageUrl))
			image = new UMImage(this, imageUrl);
		else if (file != null) {
			image = new UMImage(this, file);
		}
		else {
			image = new UMImage(this, DrawableIds.ic_launcher);
		}
		UMWeb web;

		// Without a web URL, the card points at a fixed download page instead.
		if (webUrl != null && !webUrl.isEmpty()) {
			web = new UMWeb(webUrl);
		} else {
			web = new UMWeb("http://portal.example/download");

		}

		web.setThumb(image);
		web.setTitle(shareContent);
		// A null or empty description falls back to the app name, so the card never goes out
		// without one.
		if (description!=null&&!description.isEmpty()) {
            web.setDescription(description);
        }else {
            web.setDescription(getResources().getString(StringResources.app_name));

        }

		ShareBoardConfig config =  new ShareBoardConfig();
		// Dismissing the board finishes the activity, so the activity does not stay open once the
		// board is gone.
		config.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

finish();
			}
		});
		config.setIndicatorVisibility(false);
		// With Sina the order is WEIXIN, WEIXIN_CIRCLE, SINA, QZONE; without it Sina is dropped
		// and QQ is added after QZONE.
		SHARE_MEDIA[] medias = withSina ? new SHARE_MEDIA[]{
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE
		} : new SHARE_MEDIA[]{
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ,
		};
		// A qrcode share sends only the image, ignoring shareContent and the web card.
		ShareAction action = qrcode
				? new ShareAction(this).withMedia(image)
				: new ShareAction(this).withText(shareContent).withMedia(web);
		action.setDisplayList(medias)
				.setCallback(shareListener)
				.open(config);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share SDK so it can deliver the outcome of a platform's share
		// screen to the registered listener.
		UMShareAPI.get(ShareActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareListener = new WeakActivityShareListener(this);

		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}

		shareContent = intent.getStringExtra("shareContent");
		withSina = intent.getBooleanExtra("withSina", false);
		imageUrl = intent.getStringExtra("imageUrl");
		// File is Serializable, which is why launchFileShare can put it straight into the intent.
		file = (File) intent.getSerializableExtra("file");
		qrcode = intent.getBooleanExtra("qrcode", false);
		webUrl = intent.getStringExtra("weburl");
		description = intent.getStringExtra("description");

		requestStoragePermissionThenShare();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Deletes the shared file on every teardown, including after a cancelled or failed share,
		// and clears the field afterwards.
		if (file != null) {
			FileUtils2.deleteFile(file);
			file = null;
		}

		UMShareAPI.get(ShareActivity.this).release();
	}

    public final void requestStoragePermissionThenShare() {
        PermissionHelper.request(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, StringResources.permission_desc_storage)
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // show the share board once the decor view is ready
                            ShareActivity.this.getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    showShareBoard();
                                }
                            });
                        } else {
                            // A denied permission ends the activity without showing the board.
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "onCreate: requestPermission");
                        finish();
                    }
                });
	}
	/**
	 * Holds the activity weakly, so a listener kept after the activity is gone does not keep it
	 * alive. Each callback checks for null and does nothing once the activity has been collected.
	 */
	public static final class WeakActivityShareListener implements UMShareListener{
		public final WeakReference<Activity> activityRef;

		public WeakActivityShareListener(Activity activity) {
			activityRef = new WeakReference<>(activity);
		}
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Activity activity = activityRef.get();
			if(activity!=null) {
				Toast.makeText(activity, activity.getResources().getString(StringResources.share_success_la), Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}



		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {

			Activity activity = activityRef.get();
			Timber.e(throwable, "onError: ");
			if(activity!=null) {
				// When the target app is missing, the toast says so instead of showing the generic
				// failure text.
				String msg = !UMShareAPI.get(activity).isInstall(activity, share_media) ? "应用未安装" : activity.getResources().getString(StringResources.share_fail_la);
				Toast.makeText(activity,msg, Toast.LENGTH_SHORT).show();
				activity.finish();
			}

		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Activity activity = activityRef.get();
			if(activity != null) {
				Toast.makeText(activity, activity.getResources().getString(StringResources.share_cancel_la), Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}


	}
}
