/*
 * Shows the device's photos and videos in two grids that the user switches between with two tabs,
 * and lets a tapped video be played locally or sent to a paired set-top box. PhotoScanTask fills
 * photoPaths and calls onUpdate, while scanVideos reads the MediaStore on the calling thread into
 * videoList. Sending a video hashes the file and a thumbnail on a worker thread, queries the
 * server, may upload, and posts result codes to resultHandler, which drives the dialogs and ends
 * in playOnSetTopBox. selectedItem, fileHash, picHash, picPath and mediaPath are shared between
 * those threads and the handler, so each step relies on the earlier one having set them.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.home.StatusBarActivity;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.media.cache.model.LocalServer;
import app.media.cache.model.VideoItem;
import app.ui.adapter.ThumbnailAdapter;
import app.ui.adapter.VideoGridAdapter;
import app.ui.dialog.VideoSourceDialog;
import app.ui.util.PermissionHelper;
import app.collection.CollectionManager;
import app.collection.DateFormatter;
import app.device.DeviceController;
import app.http.FileHashes;
import app.http.HttpTool;
import app.player.config.PlayerConfig;
import app.playback.core.PlayerHolder;
import app.playback.item.OpenUrlCommand;
import app.toast.ToastUtil;
import app.util.Prefs;
import image.photo.PhotoScanTask;
import app.util.DensityUtils;
import app.entity.storage.StoragePaths;
import app.core.lib.common.util.ThreadPools;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import app.report.util.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地资源页面 显示照片和视频
 */
public class MyLocalMediaActivity extends StatusBarActivity implements PhotoScanTask.ScanListener,
	View.OnClickListener, VideoSourceDialog.SourceSelectListener, CustomAlertDialog.CustomAlertDialogListener
{
	/**
	 * Filled by PhotoScanTask and handed whole to ThumbnailAdapter and to the photo viewer;
	 * initViews replaces it with a new empty list.
	 */
	public ArrayList<String> photoPaths = new ArrayList<String>();
	/**
	 * Set in onCreate to the public DCIM directory, or to StoragePaths.defaultDir when that lookup
	 * returns null.
	 */
	public String dcimPath = "";
	public GridView videoGrid;
	public ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
	public GridView photoGrid;
	/**
	 * Selects which grid is shown; onUpdate, onResume, initViews and updateTabHighlight all read
	 * it.
	 */
	public boolean isPhotoMode = true;
	public TextView countText;
	public TextView picOrVideoText;
	public ImageView backButton;
	public VideoSourceDialog optionsDialog;
	/**
	 * The video tapped while PlayerConfig.playing is true; read by the worker threads and by
	 * playOnSetTopBox.
	 */
	public VideoItem selectedItem;
	/**
	 * Set on the worker thread in onSourceSelected; resultHandler compares each reply's obj with
	 * it, so if video A was picked and then B, a late reply carrying A's hash is dropped.
	 */
	public String fileHash;
	public String picHash;
	public String picPath;
	/**
	 * Taken from the "media" field of a successful server reply in uploadMedia or fetchMediaInfo,
	 * then handed to the box by playOnSetTopBox.
	 */
	public String mediaPath;
	public CollectionManager analyticsTracker;
	public ThumbnailAdapter photoAdapter;
	public VideoGridAdapter videoAdapter;
	/**
	 * Pixel size of the tab underline; onCreate replaces both defaults with 80dp by 3dp.
	 */
	public int underlineWidth = 80;
	public int underlineHeight = 2;
	/**
	 * Set when the user declines the upload or cancels the progress dialog; the handler then
	 * ignores sync-check and upload-success replies, so no dialog reopens and playback does not
	 * start.
	 */
	public boolean uploadCancelled = false;
	public CustomAlertDialog syncDialog;
	public ProgressDialog progressDialog;
	/**
	 * Edge length in pixels of the square thumbnail written by createThumbnail.
	 */
	public int thumbSize = 200;
	public LocalServer localServer;
	public TextView videoTab;
	public TextView photoTab;

	/**
	 * Sets isPhotoMode before switching grids, and calls updateTabHighlight last because that
	 * method reads the flag.
	 */
	public View.OnClickListener tabClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == photoTab.getId())
			{
				Logger2.forTag("MyLocalMediaActivity").log("mTvPhoto", new Object[0]);
				isPhotoMode = true;
				showPhotos();
			} else if (v.getId() == videoTab.getId())
			{
				Logger2.forTag("MyLocalMediaActivity").log("mTvVideo", new Object[0]);
				isPhotoMode = false;
				showVideos();
			}
			updateTabHighlight();
		}
	};

	/**
	 * Message codes for resultHandler; each reply from a worker thread uses one of them.
	 */
	public int syncCheckMsg = 0x100;
	public int uploadSuccessMsg = 0x102;
	public int uploadFailMsg = 0x103;
	public int videoSyncedMsg = 0x104;
	public int mediaInfoOkMsg = 0x105;
	public int mediaInfoFailMsg = 0x106;

	/**
	 * Created during field initialisation, so it binds to the looper of the thread that builds the
	 * activity; every worker thread reports back through it.
	 */
	public Handler resultHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The server does not have this video yet: asks whether to upload, and the answer
			// comes back through onConfirm or onCancel2.
			if (msg.what == syncCheckMsg)
			{
				if (uploadCancelled)
					return;
				String halfHash = (String) msg.obj;
				if (!fileHash.equals(halfHash))
					return;
				syncDialog = new CustomAlertDialog(MyLocalMediaActivity.this, R.style.mydialog, "\u8be5\u89c6\u9891\u672a\u540c\u6b65\u5230\u4e91\u7aef\uff0c\u662f\u5426\u4e0a\u4f20\uff1f");
				syncDialog.setCancelable(true);
				syncDialog.setListener(MyLocalMediaActivity.this);
				syncDialog.show();
			} else if (msg.what == uploadSuccessMsg)
			{
				if (uploadCancelled)
					return;
				String halfHash = (String) msg.obj;
				if (!fileHash.equals(halfHash))
					return;
				// mediaPath was already set by uploadMedia before this message was posted, so
				// playback can start at once.
				progressDialog.dismiss();
				Toast.makeText(MyLocalMediaActivity.this, "\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();
				playOnSetTopBox();
			} else if (msg.what == uploadFailMsg)
			{
				progressDialog.dismiss();
				Toast.makeText(MyLocalMediaActivity.this, "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
			} else if (msg.what == videoSyncedMsg)
			{
				progressDialog.dismiss();
				Toast.makeText(MyLocalMediaActivity.this, "\u89c6\u9891\u5df2\u540c\u6b65\uff0c\u6b63\u5728\u542f\u52a8\u673a\u9876\u76d2\u64ad\u653e", Toast.LENGTH_SHORT).show();
				// The server already holds the file, so only its media path is needed and
				// fetchMediaInfo gets it without uploading.
				fetchMediaInfo();
			} else if (msg.what == mediaInfoOkMsg)
			{
				progressDialog.dismiss();
				// mediaPath was set by fetchMediaInfo before this code was posted.
				playOnSetTopBox();
			} else if (msg.what == mediaInfoFailMsg)
			{
				progressDialog.dismiss();
				Toast.makeText(MyLocalMediaActivity.this, "\u83b7\u53d6\u5a92\u4f53\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Marks the flow cancelled so a pending sync-check or upload-success reply is dropped.
	 */
	@Override
	public void onCancel2()
	{
		syncDialog.dismiss();
		uploadCancelled = true;
	}

	@Override
	public void onConfirm()
	{
		// showUploadDialog must run before uploadMedia because the upload thread reads
		// progressDialog to report progress.
		syncDialog.dismiss();
		showUploadDialog();
		uploadMedia();
	}

	public final void showUploadDialog()
	{
		// Cleared so a success reply for this new upload is not dropped because of an earlier
		// cancel.
		uploadCancelled = false;
		progressDialog = new ProgressDialog(this);
		String title = getResources().getString(StringResources.local_play_wait);
		progressDialog.setTitle(title);
		progressDialog.setMessage("\u6b63\u5728\u4e0a\u4f20...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// The back key may cancel; the listener only sets the flag, so the upload thread is not
		// stopped, but its success reply is then ignored.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				uploadCancelled = true;
			}
		});
		progressDialog.show();
	}

	/**
	 * Calls the same upload request as uploadMedia but with null video, thumbnail path and dialog,
	 * sending only the two hashes; "success" stores "media" in mediaPath and posts mediaInfoOkMsg,
	 * while any other result, a missing key (getString throws) or any exception posts
	 * mediaInfoFailMsg.
	 */
	public final void fetchMediaInfo()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					String rsp = HttpTool.uploadMediaWithThumb(null, null, fileHash, picHash, null);
					JSONObject rspJson = new JSONObject(rsp);
					String result = rspJson.getString("result");
					if ("success".equals(result))
					{
						mediaPath = rspJson.getString("media");
						Message msg = new Message();
						msg.what = mediaInfoOkMsg;
						msg.obj = mediaPath;
						resultHandler.sendMessage(msg);
					} else
					{
						resultHandler.sendEmptyMessage(mediaInfoFailMsg);
					}
				} catch (JSONException e)
				{
					Logger2.logError(e);
					resultHandler.sendEmptyMessage(mediaInfoFailMsg);
				} catch (Exception e)
				{
					Logger2.logError(e);
					resultHandler.sendEmptyMessage(mediaInfoFailMsg);
				}
			}
		}).start();
	}

	/**
	 * Uploads the selected video and the thumbnail at picPath with both hashes, reporting progress
	 * through progressDialog; success posts fileHash as obj so the handler can check it still
	 * matches the current selection.
	 */
	public final void uploadMedia()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					String rsp = HttpTool.uploadMediaWithThumb(selectedItem.url, picPath, fileHash, picHash, progressDialog);
					JSONObject rspJson = new JSONObject(rsp);
					String result = rspJson.getString("result");
					if ("success".equals(result))
					{
						mediaPath = rspJson.getString("media");
						Message msg = new Message();
						msg.what = uploadSuccessMsg;
						msg.obj = fileHash;
						resultHandler.sendMessage(msg);
					} else
					{
						resultHandler.sendEmptyMessage(uploadFailMsg);
					}
				} catch (JSONException e)
				{
					Logger2.logError(e);
					resultHandler.sendEmptyMessage(uploadFailMsg);
				} catch (Exception e)
				{
					Logger2.logError(e);
					resultHandler.sendEmptyMessage(uploadFailMsg);
				}
			}
		}).start();
	}

	/**
	 * 0 plays the file on this device; 1 sends it to the box; any other value does nothing.
	 */
	@Override
	public void onSourceSelected(int which)
	{
		if (which == 0)
		{
			try
			{
				Intent myIntent = new Intent(MyLocalMediaActivity.this, MyLocalVideoActivity.class);
				myIntent.putExtra("path", selectedItem.url);
				startActivity(myIntent);
			} catch (Exception e)
			{
				Logger2.forTag("MyLocalMediaActivity").info("play video error");
				Logger2.logError(e);
			}
		} else if (which == 1)
		{
			// Without a stored pairing, only a toast is shown and the choice dialog stays open.
			if (!Prefs.getBoolean("hasmatched"))
			{
				ToastUtil.showIconToast("\u8bf7\u5148\u4e0e\u673a\u9876\u76d2\u914d\u5bf9");
				return;
			}
			optionsDialog.dismiss();
			uploadCancelled = false;
			progressDialog = new ProgressDialog(this);
			String title = getResources().getString(StringResources.local_play_wait);
			progressDialog.setTitle(title);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("\u6b63\u5728\u68c0\u6d4b\u662f\u5426\u5df2\u540c\u6b65\u5230\u4e91\u7aef");
			progressDialog.setIndeterminate(false);
			progressDialog.setCanceledOnTouchOutside(false);
			// Not cancelable while hashing and querying, so the flow runs until the worker posts a
			// result.
			progressDialog.setCancelable(false);
			progressDialog.show();
			// Hashes the video with the dialog showing progress, makes and hashes a thumbnail,
			// then asks the server about both hashes; a null map posts failure, true for fileHash
			// posts videoSyncedMsg, false posts syncCheckMsg.
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						fileHash = FileHashes.computeHash(selectedItem.url, progressDialog);
						Logger2.forTag("MyLocalMediaActivity").debug("file hash:" + fileHash);
						File thumb = createThumbnail(selectedItem.url);
						picHash = FileHashes.computeHash(thumb.getAbsolutePath(), null);
						Logger2.forTag("MyLocalMediaActivity").debug("pic hash:" + picHash);
						picPath = thumb.getAbsolutePath();
						Logger2.forTag("MyLocalMediaActivity").debug("pic path:" + picPath);
						HashMap<String, Boolean> medias = HttpTool.queryMedia(fileHash, picHash);
						progressDialog.dismiss();
						if (medias == null)
						{
							// 查询失败
							resultHandler.sendEmptyMessage(mediaInfoFailMsg);
							return;
						}
						// When the map has no entry for fileHash, nothing is posted; the dialog is
						// already dismissed and the flow ends quietly.
						if (medias.containsKey(fileHash))
						{
							// Unboxes the map value, so a null entry for this key would throw and
							// be reported as a failure by the catch below.
							boolean exists = medias.get(fileHash);
							if (exists)
							{
								// 已同步
								resultHandler.sendEmptyMessage(videoSyncedMsg);
							} else
							{
								// 未同步
								Message msg = new Message();
								msg.what = syncCheckMsg;
								msg.obj = fileHash;
								resultHandler.sendMessage(msg);
							}
						}
					} catch (Exception e)
					{
						Logger2.logError(e);
						resultHandler.sendEmptyMessage(mediaInfoFailMsg);
					}
				}
			}).start();
		}
	}

	/**
	 * 创建缩略图
	 * 
	 * @param videoPath 视频的路径
	 * @return 保存视频缩略图的文件
	 */
	public final File createThumbnail(String videoPath)
	{
		// Grabs a micro-kind frame, then scales and crops it to a thumbSize square;
		// OPTIONS_RECYCLE_INPUT recycles the source bitmap.
		Bitmap src = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
		Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(src, thumbSize, thumbSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		File picpath = new File("/sdcard/ivideo/");
		if (!picpath.exists())
			picpath.mkdirs();
		// The path is fixed, so each call overwrites the previous thumbnail and picPath always
		// names the latest one.
		File saveFile = new File("/sdcard/ivideo/", "thumb.bmp");
		if (saveFile.exists())
		{
			saveFile.delete();
		}
		try
		{
			saveFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(saveFile);
			try
			{
				// The bytes are PNG whatever the file name says; PNG is lossless, so the quality
				// of 100 has no effect.
				thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
			} finally
			{
				fos.close();
			}
		} catch (FileNotFoundException e)
		{
			Logger2.logError(e);
		} catch (IOException e)
		{
			Logger2.logError(e);
		}
		// Write errors are only logged and the File is returned anyway, so the caller may get an
		// empty or missing file.
		return saveFile;
	}

	/**
	 * PhotoScanTask callback; the adapter is created on the first call because initViews gave the
	 * grid a null photoAdapter, and later calls only refresh it. The count label changes only in
	 * photo mode.
	 */
	@Override
	public void onUpdate()
	{
		Logger2.forTag("MyLocalMediaActivity").debug("notifyUpdatePhoto");
		if (isPhotoMode)
			countText.setText("" + photoPaths.size());
		if (photoAdapter == null)
		{
			photoAdapter = new ThumbnailAdapter(this, photoPaths);
			photoGrid.setAdapter(photoAdapter);
		} else
		{
			photoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The selected tab gets the underline, bounded to underlineWidth by underlineHeight, and
	 * color9; the other loses its drawable and gets color7.
	 */
	public final void updateTabHighlight()
	{
		TextView unselectedTab;
		if (isPhotoMode)
		{
			Drawable underline = getResources().getDrawable(DrawableIds.yellow_line);
			// setCompoundDrawables draws nothing unless bounds are set, which is why setBounds
			// runs first.
			underline.setBounds(0, 0, underlineWidth, underlineHeight);
			photoTab.setCompoundDrawables(null, null, null, underline);
			photoTab.setTextColor(getResources().getColor(R.color.color9));
			videoTab.setCompoundDrawables(null, null, null, null);
			unselectedTab = videoTab;
		} else
		{
			Logger2.forTag("tester").info("setFocus isPhoto false");
			Drawable underline = getResources().getDrawable(DrawableIds.yellow_line);
			underline.setBounds(0, 0, underlineWidth, underlineHeight);
			videoTab.setCompoundDrawables(null, null, null, underline);
			videoTab.setTextColor(getResources().getColor(R.color.color9));
			photoTab.setCompoundDrawables(null, null, null, null);
			unselectedTab = photoTab;
		}
		unselectedTab.setTextColor(getResources().getColor(R.color.color7));
	}

	/**
	 * showPhotos and showVideos set isPhotoMode themselves, so the highlight still matches the
	 * grid shown.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == photoTab.getId())
		{
			showPhotos();
		} else if (v.getId() == videoTab.getId())
		{
			showVideos();
		}
		updateTabHighlight();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BaseApplication.addActivity(this);
		Logger2.forTag("MyLocalMediaActivity").info("rootPath:" + Environment.getExternalStorageDirectory().getPath());
		// Lets this thread read and write disk and use the network without StrictMode penalties;
		// scanVideos runs its MediaStore queries synchronously on the calling thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitDiskReads().permitDiskWrites().permitNetwork().build();
		StrictMode.setThreadPolicy(policy);
		dcimPath = StoragePaths.getPublicDir("DCIM");
		if (dcimPath == null)
		{
			// Falls back to StoragePaths.defaultDir only when no DCIM directory is returned.
			dcimPath = StoragePaths.defaultDir;
		}
		File myDir = new File("/");
		try
		{
			if (!myDir.exists())
				myDir.mkdirs();
			// An IOException from the server constructor is swallowed and leaves localServer null;
			// onDestroy checks for that.
			localServer = new LocalServer(9876, myDir);
		} catch (IOException e)
		{
		}
		// Converts the dp sizes into pixels for this screen's density.
		underlineWidth = DensityUtils.dpToPx(this, 80.0F);
		underlineHeight = DensityUtils.dpToPx(this, 3.0F);
		setContentView(R.layout.media);
		// 适配4.4状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// 添加自定义的状态栏
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.color5);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setNavigationBarTintResource(R.color.color1);
		}
		// 初始化界面
		initViews();
		String[] permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// The filter passes only a granted result, so both scans start only after
		// READ_EXTERNAL_STORAGE is granted.
		PermissionHelper.requestPermission(this, 
				Manifest.permission.READ_EXTERNAL_STORAGE, 
				StringResources.permission_desc_storage)
		.filter(p -> p).subscribe(p -> {
			scanPhotos();
			scanVideos();
		});
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the server created in onCreate and clears the reference so it is stopped only
		// once.
		if (localServer != null)
		{
			localServer.stop();
			localServer = null;
		}
		BaseApplication.removeActivity(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Handler playerHandler = HandlerManager.getInstance().getHandler(-2);
		// The handler lookup can return null, so the message is sent only when one is registered.
		if (playerHandler != null)
			playerHandler.sendEmptyMessage(4099);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Logger2.forTag("MyLocalMediaActivity").debug("onResume");
		// Only the visible list is rescanned, and only once its adapter exists; lists are cleared
		// first because both scans append. On the first resume photoAdapter is still null and
		// isPhotoMode is true, so nothing rescans and the scans started in onCreate stand.
		if (photoAdapter != null && isPhotoMode)
		{
			showPhotos();
			photoPaths.clear();
			scanPhotos();
		}
		if (videoAdapter != null && !isPhotoMode)
		{
			showVideos();
			videoList.clear();
			scanVideos();
		}
		updateTabHighlight();
		analyticsTracker = CollectionManager.obtain(this);
		// Reports this page view with the current time formatted by DateFormatter.
		analyticsTracker.sendAppPage("0707", getResources().getString(StringResources.page_localsource), DateFormatter.format2(System.currentTimeMillis()));
	}

	public final void initViews()
	{
		Logger2.forTag("MyLocalMediaActivity").debug("init");
		// Fresh lists are created before the adapters, so each adapter is built around the lists
		// the scans will fill.
		photoPaths = new ArrayList<String>();
		videoList = new ArrayList<VideoItem>();
		photoGrid = (GridView) findViewById(ViewIds.gvMediaPhoto);
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(MyLocalMediaActivity.this, MyLocalPhotoActivity.class);
				// The viewer gets the tapped path, its index and the whole list so it can move
				// between photos.
				intent.putExtra("path", photoPaths.get(position));
				intent.putExtra("pathIndex", position);
				intent.putStringArrayListExtra("paths", photoPaths);
				startActivity(intent);
			}
		});
		photoGrid.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// totalItemCount is the grid adapter's count; when the last item is on screen but
				// photoPaths holds more, for example 40 shown and 60 found, the adapter is
				// refreshed.
				if (firstVisibleItem + visibleItemCount == totalItemCount)
				{
					if (totalItemCount < photoPaths.size() && photoAdapter != null)
					{
						photoAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				switch (scrollState)
				{
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				default:
					break;
				}
			}

		});
		// photoAdapter is normally still null here; onUpdate attaches the adapter once the first
		// scan result arrives.
		photoGrid.setAdapter(photoAdapter);
		videoGrid = (GridView) findViewById(ViewIds.gvMediaVideo);
		if (videoAdapter == null)
		{
			videoAdapter = new VideoGridAdapter(this, videoList);
			videoGrid.setAdapter(videoAdapter);
		}
		videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
			{
				// With PlayerConfig.playing set, a choice dialog opens; it is created once with
				// the screen width in pixels and reused. Otherwise the video plays on this device
				// at once.
				if (PlayerConfig.playing)
				{
					selectedItem = (VideoItem) parent.getAdapter().getItem(pos);
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					if (optionsDialog == null)
					{
						optionsDialog = new VideoSourceDialog(MyLocalMediaActivity.this, R.style.mydialog, metrics.widthPixels, MyLocalMediaActivity.this);
					}
					optionsDialog.show();
				} else
				{
					VideoItem item = (VideoItem) parent.getAdapter().getItem(pos);
					try
					{
						Intent myIntent = new Intent(MyLocalMediaActivity.this, MyLocalVideoActivity.class);
						myIntent.putExtra("path", item.url);
						startActivity(myIntent);
					} catch (Exception e)
					{
						Logger2.forTag("MyLocalMediaActivity").info("play video error");
						Logger2.logError(e);
					}
				}
			}
		});
		videoTab = (TextView) findViewById(ViewIds.ivMediaVideo);
		photoTab = (TextView) findViewById(ViewIds.ivMediaPhoto);
		videoTab.setOnClickListener(tabClickListener);
		photoTab.setOnClickListener(tabClickListener);
		countText = (TextView) findViewById(ViewIds.tvAllCount);
		picOrVideoText = (TextView) findViewById(ViewIds.tvPicOrVideo);
		if (isPhotoMode)
		{
			picOrVideoText.setText(getResources().getString(StringResources.local_pics));
		} else
		{
			picOrVideoText.setText(getResources().getString(StringResources.local_videos));
		}
		backButton = (ImageView) findViewById(ViewIds.iv_mymedia_back);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/**
	 * The count comes from the grid's item count, which is zero until onUpdate attaches an
	 * adapter, while showVideos counts videoList directly.
	 */
	public void showPhotos()
	{
		Logger2.forTag("MyLocalMediaActivity").debug("onIvPhotoCilck");
		isPhotoMode = true;
		videoGrid.setVisibility(View.GONE);
		findViewById(ViewIds.RelativeLayout1).setVisibility(View.VISIBLE);
		photoGrid.setVisibility(View.VISIBLE);
		picOrVideoText.setText(getString(StringResources.local_pics));
		countText.setText("" + photoGrid.getCount());
	}

	public void showVideos()
	{
		Logger2.forTag("MyLocalMediaActivity").debug("onIvVideoClick");
		isPhotoMode = false;
		photoGrid.setVisibility(View.GONE);
		findViewById(ViewIds.RelativeLayout1).setVisibility(View.VISIBLE);
		videoGrid.setVisibility(View.VISIBLE);
		picOrVideoText.setText(getString(StringResources.local_videos));
		countText.setText("" + videoList.size());
	}

	public final void scanPhotos()
	{
		Logger2.forTag("MyLocalMediaActivity").debug("scanPhotos");
		// The task appends into photoPaths and reports through onUpdate; it runs on AsyncTask's
		// thread pool and is also given ThreadPools' pool.
		final PhotoScanTask task = new PhotoScanTask(photoPaths, ThreadPools.getPool());
		task.setListener(this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	public final void scanVideos()
	{
		Logger2.forTag("MyLocalMediaActivity").debug("scanVideos");
		// When external storage is not mounted, videoList and the grid are left unchanged.
		if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			return;
		}
		String[] thumbColumns = new String[] { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
		String[] mediaColumns = new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION };
		Uri images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		// Calling loadInBackground directly runs the query right here and returns the cursor, so
		// the whole scan finishes before this method returns.
		Cursor cursor = new CursorLoader(this, images, mediaColumns, null, null, null).loadInBackground();
		try
		{
			while (cursor.moveToNext())
			{
				VideoItem item = new VideoItem();
				item.url = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
				item.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
				// MediaStore durations are in milliseconds; the existing check below keeps only
				// entries above zero.
				item.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
				Cursor thumbCursor = null;
				try
				{
					// Runs one thumbnail query per video, keyed by the video's _ID; the finally
					// block closes that cursor even if the query throws.
					thumbCursor = new CursorLoader(this, MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[] { cursor
							.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)) + "" }, null)
							.loadInBackground();
					if (thumbCursor.moveToFirst())
					{
						String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
					}
				} finally
				{
					if (thumbCursor != null)
						thumbCursor.close();
				}
				// 只保留时长大于0的条目
				if (item.duration > 0)
				{
					videoList.add(item);
				}
			}
		} finally
		{
			if (cursor != null)
				cursor.close();
		}
		// The adapter is refreshed once, after every row has been added.
		if (videoAdapter != null)
		{
			Logger2.forTag("MyLocalMediaActivity").debug("notifyUpdateVideo");
			videoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Requires selectedItem and mediaPath to be set; it builds an open-URL command with the title
	 * used twice, stores it in PlayerHolder, then asks DeviceController to send it.
	 */
	public final void playOnSetTopBox()
	{
		Logger2.forTag("MyLocalMediaActivity").debug("media path: " + mediaPath);
		String title = selectedItem.title;
		OpenUrlCommand openUrlCommand = new OpenUrlCommand(mediaPath, title, title, "freeuser");
		PlayerHolder.getInstance().setPlayer(openUrlCommand);
		DeviceController.getInstance().sendMessage();
	}
}
