/*
 * Plays a local video file chosen by path and lets the user push it to a set-top box on the
 * network. onCreate reads the path, builds the views and an IjkVideoView, hands the URI to the
 * shared PlayerController and starts a local server over the download directory. Playback UI is
 * driven by handler messages in onMessage: a self-rescheduling 500 ms progress refresh, a delayed
 * hide of the controls, and result toasts. Pushing takes two steps: the push button clears the
 * known devices and broadcasts a search, and the first match acknowledgement then calls pushPhoto,
 * which sends the box a JSON command holding an HTTP URL on this device's port 9876.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.sanping.master.views.PlayerCtrlView;

import app.download2.DownloadPaths;
import app.download.server.LocalServerManager;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.home.StatusBarActivity;
import app.toast.ToastUtil;
import app.epg.callback.IndexCallback;
import app.bytes.AddressUtil;
import app.log.DebugLog;
import app.command.CommandManager;
import app.command.CommandPacket;
import app.command.DeviceSet;
import app.core.base.command.type.PacketTypes;
import app.command.impl.SearchTask;
import app.command.impl.StbCommandPacket;
import app.device.DeviceController;
import app.device.DeviceInfo2;
import app.device.DeviceManager;
import app.device.callback.DeviceListener;
import app.player.core.VideoPlayer;
import app.player.events.PlayerController;
import app.playback.item.UrlListItem;
import app.util.Prefs;
import logging.core.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLocalVideoActivity extends StatusBarActivity implements DeviceListener {
    public static String TAG = "MyLocalVideoActivity";

    public FrameLayout playerContainer;
    public RelativeLayout topContainer;

    public ImageView playButton;
    public ImageView playFlag;
    public LinearLayout controlContainer;
    public SeekBar seekBar;

    public ImageView backButton;
    public ImageView pushButton;
    public SurfaceView videoSurface;

    public VideoPlayer videoView;
    public PlayerController controller;

    public Uri videoUri;
    public Context context;

    /**
     * Guards pushPhoto so that only the first match acknowledgement after a discovery round pushes
     * the video; restartPlayback resets it to false.
     */
    public boolean commandMatched;

    /**
     * Set by onPause and read by onResume to decide whether the display must be reattached and
     * playback resumed.
     */
    public boolean needResume = false;

    /**
     * Taken from the "path" extra in onCreate and parsed into videoUri by initViews, so it must be
     * set before initViews runs.
     */
    public String playingPath;

    public MyLocalVideoActivity() {
        new IndexCallback() {
            @Override
            public void onIndex(int index) {
                if (index == 0) {
                    pushPhoto();
                }
            }
        };
    }

    public final String ipToString(int ip) {
        StringBuilder sb = new StringBuilder();
        sb.append(ip & 0xFF).append(".");
        sb.append((ip >> 8) & 0xFF).append(".");
        sb.append((ip >> 16) & 0xFF).append(".");
        sb.append((ip >> 24) & 0xFF);
        return sb.toString();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 7274501:
                Logger.tag(TAG).d("MSG_PLAYER_START_PLAY");
                reloadVideo();
                break;
            case 5177346:
                // refresh the progress every 500 ms
                handler.removeMessages(5177346);
                controller.updatePlayerState();
                handler.sendEmptyMessageDelayed(5177346, 500);
                break;
            case 5177347:
                Logger.tag(TAG).d("MSG_CONTROLLER_INITDATE");
                // Starts the progress loop at once and schedules the controls to hide 5000 ms
                // later through case 4660.
                controller.notifyEnded();
                handler.sendEmptyMessageDelayed(5177346, 0);
                handler.sendEmptyMessageDelayed(4660, 5000);
                break;
            case 4660:
                // hide the controls
                topContainer.setVisibility(View.GONE);
                controlContainer.setVisibility(View.GONE);
                break;
            case 5177350:
                // The surface is hidden only when nothing is playing, so a late message cannot
                // blank an active picture.
                if (!controller.isPlaying()) {
                    videoSurface.setVisibility(View.GONE);
                }
                break;
            case 5177351:
                Logger.tag(TAG).d("MSG_CONTROLLER_ONCOMPLETE");
                break;
            case 4663:
                // poll until playback has a position
                if (videoView.getCurpos() == 0) {
                    handler.sendEmptyMessageDelayed(4663, 500);
                }
                break;
            case 9371665:
                DebugLog.logDebugTagged("test", "MSG_COMMAND_MATCH_ACK");
                // Only the first acknowledgement after restartPlayback sends the push; later
                // acknowledgements in the same round are ignored.
                if (!commandMatched) {
                    commandMatched = true;
                    pushPhoto();
                }
                break;
            case 9991764:
                // The timeout toast appears only when clearDevices reports that it removed
                // something.
                if (DeviceSet.getInstance().clearDevices()) {
                    ToastUtil.showIconToast(getResources().getString(R.string.share_timeout));
                }
                break;
            case 9371744:
                ToastUtil.showToastLong(getResources().getString(R.string.local_push_video_success));
                break;
            case 9371746:
                ToastUtil.showToastLong(getResources().getString(R.string.local_push_video_fail));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.tag(TAG).d("onCreate");

        super.onCreate(savedInstanceState);
        BaseApplication.addActivity(this);
        setContentView(R.layout.activity_local_video);
        context = this;

        // The "path" extra is required: getExtras and the lookup are used without a null check.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        playingPath = bundle.getString("path");
        DebugLog.logVerboseTagged("janeCache", "playingPath: " + playingPath);
        // initViews must come before the lines below, because it creates controller and parses
        // videoUri from playingPath.
        initViews();
        // Starts the local server that pushPhoto's URL points at.
        onBarsReset();
        needResume = false;

        UrlListItem list = new UrlListItem(new String[]{videoUri.toString()});
        controller.setPlayerModel(list);
        controller.setUri(videoUri);

        DeviceController.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        Logger.tag(TAG).d("onDestroy");
        super.onDestroy();
        // Stops the server started in onBarsReset when the activity is torn down.
        LocalServerManager.stopLocalServer();
        BaseApplication.removeActivity(this);
    }

    @Override
    public void onPause() {
        Logger.tag(TAG).d("onPause");
        super.onPause();
        if (controller.isPlaying()) {
            controller.pause();
        }
        needResume = true;
        // Clearing every message stops the progress loop and any pending hide, so nothing touches
        // the views while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        Logger.tag(TAG).d("onResume");
        super.onResume();
        try {
            if (needResume) {
                Logger.tag(TAG).d("needResume");
                // The display is reattached before resuming; the refresh loop, stopped by onPause,
                // is restarted only if playback had to be resumed.
                videoView.setDisplay2(videoSurface);
                if (!controller.isPlaying()) {
                    controller.pauseOrResume();
                    handler.sendEmptyMessageDelayed(5177346, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        Logger.tag(TAG).d("onStop");
        super.onStop();
        // The player is stopped and the activity finished on every stop, so leaving the screen
        // ends playback rather than keeping it in the background.
        controller.stopPlayer();
        finish();
    }

    @Override
    public void onBarsReset() {
        LocalServerManager.startLocalServer(DownloadPaths.downloadDir);
    }

    public final void pushPhoto() {
        Logger.tag(TAG).d("start to pushPhoto");
        String uri = videoUri.toString();
        String myIp = getLocalIpAddress();

        String videoPath = ":9876";

        String src = null;
        src = "http://" + myIp + videoPath + uri;
        DebugLog.logDebugTagged("test", "src: " + src);
        Logger.tag(TAG).d("src is: " + src);
        JSONObject jsonObject = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("type", 6);
            jobj.put("src", src);

            jsonObject = new JSONObject();
            jsonObject.put("command", "1");
            jsonObject.put("parameters", jobj);

        } catch (JSONException e) {
            Logger.logException(e);
        }
        Logger.tag(TAG).d("json is: " + jsonObject.toString());
        List<DeviceInfo2> lists = DeviceManager.getInstance().getDevices();
        if (lists == null || lists.size() <= 0) {
            return;
        }
        boolean setDefaultIP = false;
        // Keeps the stored box address if it matches any discovered device id; otherwise the first
        // discovered device becomes the stored target, and the packet is then sent to that stored
        // address.
        for (DeviceInfo2 list : lists) {
            if (Prefs.getString("stb_ip").equals(list.getDeviceId())) {
                setDefaultIP = true;
                break;
            }
        }
        if (!setDefaultIP) {
            Prefs.putString("stb_ip", lists.get(0).getDeviceId());
        }
        DeviceManager.getInstance().getCurrentDevice();
        CommandPacket packet = new StbCommandPacket(context, jsonObject.toString().getBytes());
        packet.type = 1;
        packet.dstIp = Prefs.getString("stb_ip");
        packet.dstPort = PacketTypes.DEFAULT_PORT;
        CommandManager.dispatch(packet);
    }

    /**
     * Returns the Wi-Fi address as a dotted string, or null if reading it throws.
     */
    public String getLocalIpAddress() {
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                    WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return ipToString(wifiInfo.getIpAddress());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void initViews() {

        playerContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        topContainer = (RelativeLayout) findViewById(R.id.rl_top_container);
        playButton = (ImageView) findViewById(R.id.img_ctrl_local_play);
        playFlag = (ImageView) findViewById(R.id.img_play_flag);
        controlContainer = (LinearLayout) findViewById(R.id.ll_ctrl_container);
        seekBar = (SeekBar) findViewById(R.id.progress);
        backButton = (ImageView) findViewById(R.id.iv_localvideo_back);
        pushButton = (ImageView) findViewById(R.id.iv_push_video);
        videoSurface = (SurfaceView) findViewById(R.id.ffplayer);

        // The IjkVideoView is added to playerContainer filling it and centred horizontally, while
        // the layout's SurfaceView starts hidden.
        videoView = new IjkVideoView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        ((IjkVideoView) videoView).addToGroup(playerContainer, params);
        videoSurface.setVisibility(View.GONE);
        videoUri = Uri.parse(playingPath);
        // The controller is obtained with this activity's handler, so its messages arrive in
        // onMessage; the player and PlayerCtrlView listener must be set before onCreate passes it
        // the model and URI.
        controller = PlayerController.getInstance(handler);
        controller.setPlayer(videoView);
        PlayerCtrlView pctrlView = new PlayerCtrlView(this);
        controller.setListener(pctrlView);

        playButton.setOnClickListener(clickListener);
        playerContainer.setOnClickListener(clickListener);
        controlContainer.setOnClickListener(clickListener);
        playFlag.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        pushButton.setOnClickListener(clickListener);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is applied only while playing; when paused the drag is ignored and the
                // refresh loop, stopped in onStartTrackingTouch, is not restarted until something
                // else posts it.
                if (controller != null) {
                    if (controller.isPlaying()) {
                        videoView.seekTo(seekBar.getProgress());
                        // The 1000 ms delay gives the seek time to land before the bar is
                        // refreshed from the player position.
                        handler.sendEmptyMessageDelayed(5177346, 1000);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the refresh loop so progress updates do not move the thumb while the user
                // drags it.
                handler.removeMessages(5177346);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The play button toggles by current state and swaps its icon, while playFlag always
            // calls pauseOrResume and sets the pause icon on playButton.
            if (v.getId() == playButton.getId()) {
                if (controller.isPlaying()) {
                    controller.pause();
                    playButton.setImageResource(R.drawable.player_play_largewindow);
                } else {
                    controller.pauseOrResume();
                    playButton.setImageResource(R.drawable.player_pause_largewindow);
                }
            } else if (v.getId() == playFlag.getId()) {
                controller.pauseOrResume();
                playButton.setImageResource(R.drawable.player_pause_smallwindow);
            } else if (v.getId() == playerContainer.getId()) {
                if (controlContainer.getVisibility() == View.VISIBLE) {
                    controlContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                } else {
                    controlContainer.setVisibility(View.VISIBLE);
                    topContainer.setVisibility(View.VISIBLE);
                    controlContainer.bringToFront();
                    topContainer.bringToFront();
                }
            } else if (v.getId() == backButton.getId()) {
                finish();
            } else if (v.getId() == pushButton.getId()) {
                DebugLog.logDebugTagged("test", "pushVideo");
                // Starts a new discovery round; the push itself happens later when the match
                // acknowledgement reaches onMessage.
                restartPlayback();
            }
        }


    };

    public void sendBroadcastDiscovery() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The searchTask field below is initialised when the Runnable is created on the
                // calling thread, so it already exists when run executes on the new thread. The
                // CommandManager's static handler is pointed at this activity's handler before
                // dispatching, and the search is broadcast on the default port.
                searchTask.type = 1;
                searchTask.dstIp = PacketTypes.broadcastAddress;
                searchTask.dstPort = PacketTypes.DEFAULT_PORT;
                CommandManager.handler = handler;
                CommandManager.dispatch(searchTask);
            }

            SearchTask searchTask = new SearchTask(MyLocalVideoActivity.this.context, AddressUtil.resolveAddress(PacketTypes.SEARCH));
        }).start();
    }

    public final void restartPlayback() {
        // Resetting the flag and the device list lets the next acknowledgement trigger a fresh
        // push to a freshly chosen device.
        commandMatched = false;
        DeviceManager.getInstance().clearDevices();
        sendBroadcastDiscovery();
    }

    /**
     * Repeats the model and URI setup that onCreate does, so the controller reloads the same file.
     */
    public final void reloadVideo() {
        DebugLog.logDebugTagged(TAG, "vod uri = " + videoUri);
        UrlListItem list = new UrlListItem(new String[]{videoUri.toString()});
        controller.setPlayerModel(list);
        controller.setUri(videoUri);
    }
}
