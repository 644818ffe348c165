/*
 * Shows a swipeable full-screen gallery of local pictures handed over in the intent and sends the
 * selected one to a set-top box. When nothing is playing, a push either sends straight to the
 * known boxes or first broadcasts a search from a background thread, and the handler's match reply
 * then sends a JSON play command whose src is an HTTP URL on this phone's wifi address. While
 * playback is running, the picture is instead hashed, looked up in the cloud and uploaded if
 * needed, and the resulting media URL is handed to the player. Background threads report back only
 * through handler message codes, while the gallery selection, slideshow tick and auto-push
 * runnable share pathIndex, path and the static toggles.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torsazo.sanping.master.views.MyGallery;

import app.command.CommandManager;
import app.command.CommandPacket;
import app.command.DeviceSet;
import app.http.FileHashes;
import app.http.HttpTool;
import app.command.impl.SearchTask;
import app.command.impl.StbCommandPacket;
import app.core.base.command.type.PacketTypes;
import app.log.DebugLog;
import app.bytes.AddressUtil;
import app.entity.storage.StoragePaths;
import app.collection.StringUtils;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.device.DeviceController;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.device.callback.DeviceListener;
import app.playback.core.PlayerHolder;
import app.playback.item.ChangePageCommand;
import com.torsazo.sanping.gudou.R;
import app.main.BaseApplication;
import app.main.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.ui.adapter.PhotoGalleryAdapter;
import app.epg.callback.IndexCallback;
import app.toast.ToastUtil;

import app.report.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地图片浏览，本地图片播放。
 */
public class MyLocalPhotoActivity extends Activity implements DeviceListener {
    public static String TAG = "PhotoViewActivity";

    public MyGallery gallery;
    public ImageButton btnBack;
    public ImageButton btnPushPic;
    public ImageButton btnAutoPush;
    public ImageButton btnViewPic;
    public LinearLayout bottomLayout;
    public RelativeLayout.LayoutParams bottomLayoutParams;
    public RelativeLayout topLayout;
    public boolean layoutReady = false;
    /**
     * These three toggles are static, so every instance of this screen shares them:
     * controlsVisible tracks whether the top and bottom bars are shown, slideshowOn drives the
     * 5-second gallery tick, and autoPushOn makes each selection push automatically.
     */
    public static boolean controlsVisible = true;
    public static boolean slideshowOn = false;
    public static boolean autoPushOn = false;
    public PhotoGalleryAdapter adapter;
    public List<String> paths;
    /**
     * Position of the shown picture in paths; the gallery listener and the slideshow tick both
     * update it, and path is kept in step as paths.get(pathIndex).
     */
    public int pathIndex = 0;
    public String path;
    public Context context;
    /**
     * Set on the first match reply so that several replies to one search cause only one send.
     */
    public boolean deviceFound;
    public ProgressDialog progressDialog;
    /**
     * Set when the user cancels the upload dialog; a later upload-success message is then ignored
     * and nothing is played.
     */
    public boolean cancelled;
    /**
     * Written by the upload and fetch threads from the server's "media" field and read by
     * playMedia() on the main thread.
     */
    public String mediaUrl;
    /**
     * Hash of uploadPath computed in checkCloudStatus(); upload replies carry the hash they were
     * for and are only acted on when it still equals this field.
     */
    public String fileHash;
    /**
     * Snapshot of path taken when the cloud check starts, so the file that gets hashed and
     * uploaded does not change if the user swipes during the check.
     */
    private String uploadPath;
    public String dcimDir = "DCIM";

    /**
     * The int holds the first octet in its lowest byte, so each byte is masked out from low to
     * high; for example 0x0201A8C0 gives 192.168.1.2. Masking with 0xff also drops the sign bits
     * that >> copies in for a top byte of 128 or more.
     */
    public final String formatIp(int param) {
        return (param & 0xff) + "." + ((param >> 8) & 0xff) + "." + ((param >> 16) & 0xff) + "."
                + ((param >> 24) & 0xff);
    }

    /**
     * 向机顶盒发送请求、点播图片
     */
    @SuppressLint("DefaultLocale")
    public final void sendPhotoToStb() {
        // The local media screen serves the whole file system (its root is the working directory,
        // "/"), so the picture's full path is its address there.
        String aPath = path;

        String strRtmp = "http://" + getLocalIp() + ":9876" + Uri.encode(aPath, "/");
        Logger2.forTag(TAG).debug("src is: " + strRtmp);
        // for STB
        JSONObject jsonStb = null;
        // Builds {"command":"1","parameters":{"type":4,"src":url}} for the box.
        try {
            JSONObject pStb = new JSONObject();
            pStb.put("type", 4);// 图片格式为"4"-
            pStb.put("src", strRtmp);
            jsonStb = new JSONObject();
            jsonStb.put("command", "1");
            jsonStb.put("parameters", pStb);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        Logger2.forTag(TAG).debug("json is: " + jsonStb.toString());
        // this is for STB
        // 遍历搜索到的机顶盒设备。
        List<DeviceInfo2> devices = DeviceManager.getInstance().getDevices();
        // With no devices in the list, nothing is sent and no message is shown.
        if (devices != null && devices.size() > 0) {
            // 先比较
            boolean foundDevice = false;
            for (DeviceInfo2 deviceInfo : devices) {
                // The stored "stb_ip" is checked against the id of each current device; if none
                // matches, the first device becomes the target and is stored, so later pushes keep
                // going to it.
                if (Prefs.getString3("stb_ip").equals(deviceInfo.getDeviceId())) {
                    foundDevice = true;
                    break;
                }
            }

            if (!foundDevice) {
                // 第一次选择的机顶盒。
                Prefs.putString("stb_ip", devices.get(0).getDeviceId());
            }

            // The device id stored under "stb_ip" is used as the destination address, and the JSON
            // text is sent as bytes to the default port.
            CommandPacket task = new StbCommandPacket(context, jsonStb.toString().getBytes());
            task.type = 1;
            task.dstIp = Prefs.getString3("stb_ip");
            task.dstPort = PacketTypes.DEFAULT_PORT;
            CommandManager.dispatch(task);
        }
    }

    @SuppressLint("DefaultLocale")
    public final void pushPhoto(boolean autosend) {
        Logger2.forTag(TAG).debug("start to pushPhoto");
        if (PlayerConfig.playing) {
            // 查询media
            checkCloudStatus();
        } else {
            if (autosend) {
                sendPhotoToStb();
                return;
            }
            // 搜索所有设备
            deviceFound = false;
            DeviceManager.getInstance().clearDevices();
            searchDevices();
        }
    }

    {
        new IndexCallback() {
            @Override
            public void onIndex(int index) {
                if (index == 0) {
                    sendPhotoToStb();
                }
            }
        };
    }

    /**
     * Returns the IP address of the wifi connection, or null if it cannot be
     * read.
     */
    public String getLocalIp() {
        // Any failure while reading the wifi address is printed and leaves the result null.
        String result = null;
        try {
            WifiManager wif = (WifiManager) getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            result = formatIp(wif.getConnectionInfo().getIpAddress());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9991764:
                    // The timeout toast appears only when clearDevices() returns true.
                    if (DeviceSet.getInstance().clearDevices()) {
                        ToastUtil.showIconToast(getResources().getString(
                                StringResources.share_timeout));
                    }
                    break;
                case 9371665:
                    DebugLog.logDebugTagged("test", "MSG_COMMAND_MATCH_ACK: ");
                    if (!deviceFound) {
                        deviceFound = true;
                        // 找到机顶盒之后，再发
                        sendPhotoToStb();
                    }
                    break;
                case 5570561:
                    // The slideshow tick schedules its next run before advancing, so it repeats
                    // every 5000 ms until the toggle or onPause() removes it; the index wraps, so
                    // with 3 paths index 2 goes back to 0.
                    handler.sendEmptyMessageDelayed(5570561, 5000);
                    gallery.startAnimation(AnimationUtils.loadAnimation(
                            MyLocalPhotoActivity.this.getApplicationContext(), R.anim.right_in));
                    pathIndex++;
                    if (pathIndex >= paths.size()) {
                        pathIndex = 0;
                    }
                    gallery.setSelection(pathIndex);
                    break;
                case 9371744:
                    ToastUtil.showToastLong(getResources().getString(
                            StringResources.local_push_pic_success));
                    break;
                case 9371746:
                    ToastUtil.showToastLong(getResources().getString(
                            StringResources.local_push_pic_fail));
                    break;
            }

            if (msg.what == uploadSuccessMsg) {
                if (cancelled)
                    return;
                // A reply carrying a different hash belongs to an earlier upload and is dropped
                // without closing the dialog.
                if (fileHash.equals((String) msg.obj)) {
                    progressDialog.dismiss();
                    Toast.makeText(MyLocalPhotoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    return;
                }
            } else if (msg.what == uploadFailMsg) {
                progressDialog.dismiss();
                Toast.makeText(MyLocalPhotoActivity.this, "上传失败，请稍后重试", Toast.LENGTH_SHORT)
                        .show();
                return;
            } else if (msg.what == mediaExistsMsg) {
                progressDialog.dismiss();
                // The media is already in the cloud, so only its URL is fetched; that thread
                // answers with mediaReadyMsg, which then plays it.
                fetchMediaUrl();
                return;
            } else if (msg.what == mediaReadyMsg) {
                progressDialog.dismiss();
            } else if (msg.what == mediaInfoFailMsg) {
                progressDialog.dismiss();
                Toast.makeText(MyLocalPhotoActivity.this, "获取媒体信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            } else if (msg.what == needUploadMsg) {
                // The dialog must exist before uploadMedia() starts, because the upload thread
                // reads progressDialog to report progress.
                showUploadDialog();
                uploadMedia();
                return;
            } else {
                return;
            }
            playMedia();
        }
    };

    /**
     * Turning the slideshow off also removes any pending auto-push; turning auto-push on pushes
     * the current picture at once with autosend set.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == btnBack) {
                finish();
            } else if (v == btnPushPic) {
                pushPhoto(false);
            } else if (v == btnViewPic) {
                if (slideshowOn) {
                    slideshowOn = false;
                    btnViewPic.setBackgroundResource(DrawableIds.my_icon_scan);
                    handler.removeMessages(5570561);
                    handler.removeCallbacks(autoPushTask);
                } else {
                    slideshowOn = true;
                    btnViewPic.setBackgroundResource(DrawableIds.my_icon_scan_2);
                    handler.sendEmptyMessage(5570561);
                }
            } else if (v == btnAutoPush) {
                if (autoPushOn) {
                    autoPushOn = false;
                    btnAutoPush.setBackgroundResource(DrawableIds.my_icon_auto);
                } else {
                    autoPushOn = true;
                    btnAutoPush.setBackgroundResource(DrawableIds.my_icon_auto_2);
                    pushPhoto(true);
                }
            }
        }
    };

    /**
     * On each pre-draw, copies the bottom bar's measured size into its layout params until the
     * height exceeds 10 px, then stops updating; returning true lets every draw go ahead.
     */
    public final void observeLayout() {
        bottomLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (!layoutReady) {
                            bottomLayoutParams.height = bottomLayout.getHeight();
                            bottomLayoutParams.width = bottomLayout.getWidth();
                            if (bottomLayoutParams.height > 10) {
                                layoutReady = true;
                            }
                        }
                        return true;
                    }

                });
    }

    /**
     * Must run after setContentView(). Reads the extras "path", "pathIndex" and "paths"; when
     * paths has an entry at pathIndex that entry replaces path, otherwise the "path" extra stays,
     * for example pathIndex 5 with 3 paths.
     */
    public final void initViews() {
        btnBack = (ImageButton) findViewById(ViewIds.btnBack);
        btnPushPic = (ImageButton) findViewById(ViewIds.btnPushPic);
        btnAutoPush = (ImageButton) findViewById(ViewIds.btnAutoPush);
        btnViewPic = (ImageButton) findViewById(ViewIds.btnViewPic);
        topLayout = (RelativeLayout) findViewById(ViewIds.rlTop);
        gallery = (MyGallery) findViewById(ViewIds.gallery1);
        gallery.setUnselectedAlpha(0.0f); // 设置图片的透明度
        bottomLayout = (LinearLayout) findViewById(ViewIds.llBottom);
        btnBack.setOnClickListener(clickListener);
        btnPushPic.setOnClickListener(clickListener);
        btnAutoPush.setOnClickListener(clickListener);
        btnViewPic.setOnClickListener(clickListener);
        bottomLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        path = getIntent().getExtras().getString("path");
        pathIndex = getIntent().getExtras().getInt("pathIndex");
        paths = getIntent().getExtras().getStringArrayList("paths");
        if (paths == null) {
            paths = new ArrayList<String>();
        }
        if (paths != null && paths.size() > pathIndex) {
            path = paths.get(pathIndex);
        }
        adapter = new PhotoGalleryAdapter(paths, this);
        gallery.setAdapter(adapter);
        gallery.setSelection(pathIndex);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any pending push is removed before a new one is posted, so fast swiping leaves
                // only the last selection's push; in slideshow mode it waits 2000 ms, otherwise it
                // runs at once.
                pathIndex = position;
                path = paths.get(pathIndex);
                if (!(StringUtils.isEmpty(path))) {
                    handler.removeCallbacks(autoPushTask);
                    if (slideshowOn) {
                        handler.postDelayed(autoPushTask, 2000);
                    } else {
                        handler.postDelayed(autoPushTask, 0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A tap on the picture toggles both bars together; controlsVisible is static and
                // is reset when the screen is created.
                if (controlsVisible) {
                    controlsVisible = false;
                    topLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    controlsVisible = true;
                    topLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Posts once for the opening picture; the task itself decides, from autoPushOn, whether
        // anything is sent.
        handler.removeCallbacks(autoPushTask);
        handler.postDelayed(autoPushTask, 0);
        DeviceController.getInstance().setListener(this);
    }

    /**
     * Pushes with autosend only when auto-push is on, and skips the push while the player is
     * running and the slideshow is on at the same time.
     */
    public Runnable autoPushTask = new Runnable() {

        @Override
        public void run() {
            if (autoPushOn) {
                // 播放中且正在幻灯片浏览时不自动推送
                if (!PlayerConfig.playing || !slideshowOn) {
                    pushPhoto(true);
                }
            }
        }
    };

    public void searchDevices() {
        new Thread(new Runnable() {

            // Replies reach this screen because the command handler is pointed at this activity's
            // handler before dispatch. The match reply triggers sendPhotoToStb().
            SearchTask task = new SearchTask(context, AddressUtil.resolve(PacketTypes.SEARCH));
            
            @Override
            public void run() {
                // Sent to the broadcast address so any box on the network can answer the search.
                task.type = 1;
                task.dstIp = PacketTypes.broadcastAddress;
                task.dstPort = PacketTypes.DEFAULT_PORT;
                CommandManager.handler = handler;
                CommandManager.dispatch(task);
            }
        }).start();
    }

    public void checkCloudStatus() {
        // The cloud flow needs an earlier successful pairing, stored under "hasmatched"; without
        // it only a toast is shown.
        if (!Prefs.getBoolean("hasmatched")) {// 未配对成功
            ToastUtil.showIconToast("请先与机顶盒配对");
            return;
        }
        cancelled = false;
        progressDialog = new ProgressDialog(this);
        String title = getResources().getString(StringResources.local_play_wait);
        progressDialog.setTitle(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在检测是否已同步到云端");
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // This dialog cannot be canceled, so it stays until the check thread dismisses it.
        uploadPath = path;
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Hashing and the query run off the main thread; the dialog is passed in to
                    // show progress. A null result reports failure, true means the media is
                    // already in the cloud, false means it must be uploaded. A missing hash key
                    // sends no message, so the dialog is just closed; an exception reports
                    // failure.
                    fileHash = FileHashes.computeHash(uploadPath, progressDialog);
                    Logger2.forTag(TAG).debug("picture file hash:" + fileHash);
                    HashMap<String, Boolean> result = HttpTool.queryMedia(fileHash, "");
                    progressDialog.dismiss();
                    if (result == null) {
                        handler.sendEmptyMessage(mediaInfoFailMsg);
                        return;
                    } else if (result.containsKey(fileHash)) {
                        if (result.get(fileHash)) {
                            handler.sendEmptyMessage(mediaExistsMsg);
                        } else {
                            handler.sendEmptyMessage(needUploadMsg);
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    Logger2.error(e);
                    handler.sendEmptyMessage(mediaInfoFailMsg);
                }
            }
        }).start();
    }

    /**
     * Hands the URL and hash to the shared player holder, then has the device controller send the
     * message; it runs only from the handler after mediaUrl has been set.
     */
    public final void playMedia() {
        Logger2.forTag(TAG).debug("picture path: " + mediaUrl);
        ChangePageCommand setData = new ChangePageCommand(mediaUrl, fileHash, fileHash, "freeuser");
        PlayerHolder.getInstance().setPlayer(setData);
        DeviceController.getInstance().sendMessage();
    }


    /**
     * Message codes for the cloud flow. They are non-final fields, so they cannot be switch labels
     * and the handler tests them in its if chain.
     */
    public int uploadSuccessMsg = 0x102;
    public int uploadFailMsg = 0x103;
    public int mediaExistsMsg = 0x104;
    public int mediaReadyMsg = 0x105;
    public int mediaInfoFailMsg = 0x106;
    public int needUploadMsg = 0x107;
    /**
     * Unlike the check dialog this one can be canceled, but canceling only sets cancelled; the
     * upload thread keeps running and its success message is then ignored.
     */
    public final void showUploadDialog() {
        cancelled = false;
        progressDialog = new ProgressDialog(this);
        String title = getResources().getString(StringResources.local_play_wait);
        progressDialog.setTitle(title);
        progressDialog.setMessage("正在上传...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        });
        progressDialog.show();
    }

    /**
     * Calls HttpTool.uploadMedia with only the hash and no file or dialog; a reply whose "result"
     * is "success" gives the URL in "media" and posts mediaReadyMsg, and any other reply or
     * exception posts mediaInfoFailMsg.
     */
    public final void fetchMediaUrl() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String result = HttpTool.uploadMedia(null, fileHash, null);
                    JSONObject jsonResult = new JSONObject(result);
                    if ("success".equals(jsonResult.getString("result"))) {
                        mediaUrl = jsonResult.getString("media");
                        Message msg = new Message();
                        msg.what = mediaReadyMsg;
                        msg.obj = mediaUrl;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(mediaInfoFailMsg);
                        return;
                    }
                } catch (JSONException e) {
                    Logger2.error(e);
                    handler.sendEmptyMessage(mediaInfoFailMsg);
                } catch (Exception e) {
                    Logger2.error(e);
                    handler.sendEmptyMessage(mediaInfoFailMsg);
                }
            }
        }).start();
    }

    /**
     * Uploads the file at uploadPath, passing the current dialog for progress; success posts
     * uploadSuccessMsg with the hash that was uploaded, and every failure, a parse error included,
     * posts uploadFailMsg.
     */
    public final void uploadMedia() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String result = HttpTool.uploadMedia(uploadPath, fileHash, progressDialog);
                    JSONObject jsonResult = new JSONObject(result);
                    if ("success".equals(jsonResult.getString("result"))) {
                        mediaUrl = jsonResult.getString("media");
                        Message msg = new Message();
                        msg.what = uploadSuccessMsg;
                        msg.obj = fileHash;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(uploadFailMsg);
                        return;
                    }
                } catch (JSONException e) {
                    Logger2.error(e);
                    handler.sendEmptyMessage(uploadFailMsg);
                } catch (Exception e) {
                    Logger2.error(e);
                    handler.sendEmptyMessage(uploadFailMsg);
                }
            }
        }).start();
    }

    /**
     * When the bars are hidden, the first back press only shows them again, and the next one
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!controlsVisible) {
            controlsVisible = true;
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * setContentView() must come before initViews(), which looks up the views, and observeLayout()
     * comes after it because it uses bottomLayoutParams set there.
     */
    @Override
    public void
            onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this); 
        setContentView(R.layout.media_image);
        context = this;
        dcimDir = StoragePaths.resolveDir(dcimDir);
        // Auto-push, slideshowOn and controlsVisible are static and reset here so each new
        // screen starts with auto-push and slideshow off and the bars shown.
        autoPushOn = false;
        slideshowOn = false;
        controlsVisible = true;
        initViews();
        observeLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with addActivity() in onCreate() so the application's activity list does not keep
        // this screen.
        BaseApplication.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeMessages(5570561);
        handler.removeCallbacks(autoPushTask);
    }
}
