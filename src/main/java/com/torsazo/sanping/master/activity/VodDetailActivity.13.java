/*
 * Part of a video-on-demand detail screen that takes player, page and sensor callbacks and keeps
 * its views, program data, playlist controller and player/advert state in public fields that its
 * methods share. Episode titles are measured to size a list, barrage messages are built as JSON
 * from the current program and episode and passed to the danmaku presenter, and a bitrate choice
 * updates the playlist controller and grid adapter. Advert overlay visibility depends on the ready
 * flag that setPlaybackState writes, so that call must come before updateControlVisibility. A
 * nested pager adapter serves tab and page views from lists held by the activity.
 */
package com.torsazo.sanping.master.activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import app.client.download.DownloadManager;
import app.client.main.R;
import app.client.main.ui.base.BaseActivity;
import app.client.main.ui.base.adapter.BitrateGridAdapter;
import app.client.main.ui.listener.PageListener;
import app.toast.ToastUtil;
import app.client.main.ui.widget.TopToast;
import app.sdk.core.common.display.DisplayUtil;
import app.sdk.core.common.log.AppLog;
import app.sdk.core.media.detail.presenter.DanmakuPresenter;
import app.sdk.core.media.detail.view.DetailViewCallback;
import app.sdk.core.media.play.program.episode.PlaylistController;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class VodDetailActivity extends BaseActivity implements DetailViewCallback,
        PageListener,
        SensorEventListener {

    /**
     * Static, so every instance shares it; showToast reads it to choose between the full-screen
     * and normal toast placement.
     */
    public static boolean fullScreenActive;
    public Context context;
    public TopToast toast;
    public BeanProgram programInfo;
    public LinearLayout introLayout;
    public PlaylistController currentProgram;
    public LinearLayout relationLayout;
    public LinearLayout bottomControls;
    public ImageView backImage;
    public DanmakuPresenter danmakuPresenter;
    public ImageView shareImage;
    public FrameLayout advFrame;
    public ImageView adImageView;
    public Runnable hideRunnable;
    public ImageView favoriteImage;
    public TextView adCountText;
    public RelativeLayout titleLayout;
    public BitrateGridAdapter episodeAdapter2;
    public ImageView closeAdvButton;
    public FrameLayout flVideoContainer;
    public ImageView changeScreenButton;
    public RelativeLayout playerLayout;
    public LinearLayout tabLayout;
    public TextView titleText;
    /**
     * Written together with isPlayerReady by setPlaybackState; volatile makes each write visible
     * to other threads.
     */
    public volatile int adState;
    public TextView descText;
    public TextView scoreText;
    public ImageView downloadImage;
    public GridView episodeGrid;
    public boolean descExpanded = false;
    /**
     * While false, setBitrate first checks for an existing download and, if allowed, calls
     * requestDrmEpisode after the change.
     */
    public boolean bitrateSelected = false;
    public int currentIndex = 0;
    public volatile boolean isPlayerReady;
    public i.r.a.b.c_2 imageOptions;
    public i.r.a.b.n.a_2 imageListener;

    /**
     * Returns the widest non-empty title width plus the pixel value for 48dp of padding. For
     * example, a widest title of 120px with padding of 144px gives 264. A null list, an empty list
     * or all-empty titles return only the padding.
     */
    public int measureListWidth(ArrayList<BeanProgramItem> sets) {
        int ret = 0;
        if (null != sets) {
            Iterator it = sets.iterator();

            while(it.hasNext()) {
                BeanProgramItem set = (BeanProgramItem)it.next();
                // TextUtils.isEmpty is also true for null, so getTextWidth never receives a null
                // title.
                if (!TextUtils.isEmpty(set.title)) {
                    ret = Math.max(ret, DisplayUtil.getTextWidth(this.context, set.title));
                }
            }
        }

        ret += DisplayUtil.dip2px(this.context, 48.0F);
        return ret;
    }

    // Sends a barrage (danmaku) message for the episode that is currently playing.
    public final void sendBarrage(String context, String color, String currPlayTime) {
        try {
            // If either field is null, nothing is built or sent.
            if (currentProgram != null && programInfo != null) {
                BeanProgramItem set = currentProgram.getCurrentItem();
                JSONObject obj = new JSONObject();
                obj.put("assetId", programInfo.assetId);
                obj.put("providerId", programInfo.providerId);
                obj.put("episodeId", set.episodeId);
                // pos, size, speed and type are fixed values; only color, content (the parameter
                // named context, which shadows the field) and playTime come from the caller.
                obj.put("pos", "0");
                obj.put("size", "16");
                obj.put("color", color);
                obj.put("speed", "1");
                obj.put("content", context);
                obj.put("type", "1");
                obj.put("playTime", currPlayTime);
                danmakuPresenter.sendDanmaku(obj.toString());
                q.a.a_2.a("").a("vars=   " + obj.toString(), new Object[0]);
            }
        } catch (JSONException e) {
            q.a.a_2.b(e);
        }

    }

    /**
     * Message.obtain takes a message from the shared pool. A delay of zero or less goes through
     * sendMessage and is queued at once.
     */
    public final void sendDelayedMessage(int key, int param, long delayMs) {
        Message msg = Message.obtain();
        msg.what = key;
        msg.arg1 = param;
        if (delayMs > 0L) {
            handler.sendMessageDelayed(msg, delayMs);
        } else {
            handler.sendMessage(msg);
        }

    }

    /**
     * Every request uses the shared imageOptions and imageListener fields, so replacing either
     * affects all later loads.
     */
    public void loadImage(String url, ImageView target) {
        i.r.a.b.d_2.c().a(url, target, imageOptions, imageListener);
    }

    public final void setPlaybackState(boolean playerReady, int adjustState) {
        this.isPlayerReady = playerReady;
        adState = adjustState;
    }

    // Shows or hides the advert overlay views; everything is hidden while the player is not ready.
    public final void updateControlVisibility(boolean adCount, boolean closeButton, boolean dragVoice, boolean advFrameVisible) {
        if (isPlayerReady) {
            // A false advFrameVisible makes the frame and image visible if they are GONE. A true
            // value leaves both unchanged.
            if (!advFrameVisible) {
                if (advFrame.getVisibility() == View.GONE) {
                    advFrame.setVisibility(View.VISIBLE);
                }

                if (adImageView.getVisibility() == View.GONE) {
                    adImageView.setVisibility(View.VISIBLE);
                }
            }

            if (adCount) {
                adCountText.setVisibility(View.VISIBLE);
            } else {
                adCountText.setVisibility(View.GONE);
            }

            if (closeButton) {
                closeAdvButton.setVisibility(View.VISIBLE);
            } else {
                closeAdvButton.setVisibility(View.GONE);
            }

            // The dragVoice flag controls changeScreenButton, not any sound view.
            if (dragVoice) {
                changeScreenButton.setVisibility(View.VISIBLE);
            } else {
                changeScreenButton.setVisibility(View.GONE);
            }
        } else {
            advFrame.setVisibility(View.GONE);
            adCountText.setVisibility(View.GONE);
            closeAdvButton.setVisibility(View.GONE);
            adImageView.setVisibility(View.GONE);
            changeScreenButton.setVisibility(View.GONE);
        }

    }

    // Formats a duration in milliseconds as HH:mm:ss.
    public final String formatDuration(long ms) {
        // Each unit is taken from what is left after the larger units. For example, 3,725,000 ms
        // gives 1 h, 2 min and 5 s, which formats as "01:02:05". 65,000 ms gives "00:01:05". Hours
        // of 100 or more print with three digits.
        long hour = ms / 3600000L;
        long min = (ms - hour * 3600000L) / 60000L;
        long second = (ms - hour * 3600000L - min * 60000L) / 1000L;
        String hh = hour < 10L ? "0" + hour : hour + "";
        String mm = min < 10L ? "0" + min : min + "";
        String ss = second < 10L ? "0" + second : second + "";
        return hour > 0L ? hh + ":" + mm + ":" + ss : "00:" + mm + ":" + ss;
    }

    public final void setBitrate(View v, int pos) {
        // num works as a "blocked" flag. It becomes 1 only when no bitrate has been chosen yet and
        // a download item already exists for the current program and episode. The toast then says
        // the item cannot be downloaded again.
        int num = 0;
        if (!bitrateSelected) {
            Object item = DownloadManager.getInstance().getDownloadItem(currentProgram.getProgramId(), currentProgram.getEpisodeId());
            if (null != item) {
                num = 1;
                AppLog.debug("devCache", (Object)("单集 setCacheBitrate " + currentProgram.getProgramId() + "  " + currentProgram.getEpisodeId()));
                ToastUtil.show("不可重复下载");
            }
        }

        // When the change is not blocked, the index is stored and pushed to the controller and
        // adapter. All colors are reset before the tapped view is highlighted, so only that view
        // ends up colored.
        if (num == 0) {
            currentIndex = pos;
            currentProgram.setCacheBitrate(pos);
            episodeAdapter2.setSelectedIndex(pos);
            episodeAdapter2.notifyDataSetChanged();
            resetBitrateColors();
            ((TextView)v).setTextColor(this.getResources().getColor(R.color.color9));
            if (!bitrateSelected) {
                requestDrmEpisode(0);
            }
        }

    }

    public void showToast(Context context, String textToShow, String lastShowTime) {
        // The previous toast is cancelled before a new one is built, so only one shows at a time.
        if (toast != null) {
            toast.cancel();
        }

        toast = new TopToast(context, (ViewGroup)this.findViewById(R.id.llToast));
        // 83 is the Android value of Gravity.BOTTOM|LEFT and 51 is TOP|LEFT. The offsets use the
        // bottom controls' height only while they are visible. Outside full screen, the video
        // container height is also passed.
        if (fullScreenActive) {
            if (bottomControls.getVisibility() == View.VISIBLE) {
                toast.setGravity(83, 0, bottomControls.getHeight());
            } else {
                toast.setGravity(83, 0, 0);
            }
        } else if (bottomControls.getVisibility() == View.VISIBLE) {
            toast.setGravity(51, 0, flVideoContainer.getHeight(), bottomControls.getHeight());
        } else {
            toast.setGravity(51, 0, flVideoContainer.getHeight(), 0);
        }

        // The text and lastShowTime are passed through unchanged, with a display time of 5000.
        toast.show(textToShow, lastShowTime, 5000);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void initWebView() {
    }

    /**
     * The player state callbacks have empty bodies, so these events cause no action in this class.
     */
    @Override
    public void onPlayerStarted() {
    }

    @Override
    public void onPlayerPaused() {
    }

    @Override
    public void onPlayerStopped() {
    }

    /**
     * Sensor accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    /**
     * Returns the same view objects on every call and ignores convertView. The page count and both
     * view lists come from helpers that take the outer activity.
     */
    public class ProgramPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorViewPagerAdapter {
        public ProgramPagerAdapter() {
        }

        public int getCount() {
            // This count must not be larger than either list, or get(position) in the methods
            // below will throw.
            return getSeekPosition(VodDetailActivity.this);
        }

        public View getViewForPage(int position, View convertView, ViewGroup container) {
            return (View)getTabViews(VodDetailActivity.this).get(position);
        }

        public View getViewForTab(int position, View convertView, ViewGroup container) {
            return (View)getTabTexts(VodDetailActivity.this).get(position);
        }
    }
}
