package com.torsazo.sanping.master.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblLiveFavQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;
import com.torsazo.sanping.gudou.R;

import app.account.AccountLoginManager;
import app.epg.callback.EpgCallback;
import app.live.MessageBus;
import app.live.request.EPGListRequest;
import app.media.vod.presenter.PlaybackPresenter;
import app.playback.core.PlayerHolder;
import app.playback.item.LivePlaybackItem;
import app.playback.item.LookBackItem;
import app.playback.portal.BasePlayer;
import app.player.PlayerConfig;
import app.sync.SyncNewManager;
import app.sync.listener.AdvListener;
import app.ui.lifecycle.BaseActivity;
import app.ui.util.AdvJumpManager;
import app.ui.util.DateUtils2;
import h.y.d.b.di.ModuleMarker;
import h.y.d.b.web.VideoPlayer;
import live.epg.adapter.EpgListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The live player: plays the item the caller put on PlayerHolder (a channel live, a time-shift or
 * a look-back programme) and lists the channel's programme guide of one day. Extras: "offset"
 * (the day of the guide, relative to today), "isLookBack" (a look-back programme is played) and
 * "rcmdata" (a live recommendation whose channel is played when no item is set).
 */
public class LiveDetailActivity extends BaseActivity implements AdvListener, EpgCallback, ModuleMarker {

    public static final int REQUEST_LOOK_BACK = 4101;
    public static final int REQUEST_GOODS = 4102;
    /** The content type of a channel in the portal's report and goods calls. */
    public static final String CONTENT_TYPE_LIVE = "2";

    /** The open live player, if any; other detail screens close it. */
    public static LiveDetailActivity instance;

    // Set by LiveDetailMembersInjector (LiveBindings).
    public AdvJumpManager jumpManager;
    public AccountLoginManager accountManager;
    public PlaybackPresenter playbackPresenter;
    /** The app's bridge (LiveEpgPresenter): look-back of a programme of the guide. */
    public PlayerConfig playerConfig;

    public LivePlaybackItem item;
    public BeanChannelList channel;
    public int dayOffset;
    public String day;

    public VideoView videoView;
    public TextView titleView;
    public TextView dateView;
    public ListView epgListView;
    public EpgListAdapter epgAdapter;
    public Button favButton;
    public Button reportButton;
    public Button buyButton;
    public HashMap<String, BeanTblLiveFavQuery> favMap;

    /** The user's reminders (marked on the guide's rows) and live favourites, from SyncNewManager. */
    @SuppressLint("HandlerLeak")
    public Handler syncHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 11468804) {
                epgAdapter.setRemindMap((HashMap<String, BeanTblRemindQuery>) msg.obj);
                epgAdapter.notifyDataSetChanged();
            } else if (msg.what == 11468803) {
                favMap = (HashMap<String, BeanTblLiveFavQuery>) msg.obj;
                showFavourite();
            }
        }
    };

    /** Plays a channel live. */
    public static void start(Context context, String channelId) {
        BeanChannelList channel = LiveInfo.getInstance().getChannelById(channelId);
        PlayerHolder.getInstance().setPlayer(new LivePlaybackItem(channel));
        Intent intent = new Intent(context, LiveDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Plays a programme of a channel's guide as look-back; offsetDay is its day relative to today. */
    public static void startWithEpg(Context context, String channelId, BeanEPGInfoList epg, int offsetDay) {
        BeanChannelList channel = LiveInfo.getInstance().getChannelById(channelId);
        PlayerHolder.getInstance().setPlayer(new LookBackItem(channel, epg));
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("offset", offsetDay);
        intent.putExtra("isLookBack", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A small player of channel videoId for a web page, laid over the page's activity at x, y with
     * size w x h (pixels, as text).
     */
    public static VideoPlayer createMiniPlayer(Context context, String videoId, boolean isErrorDialog, String from,
                                               boolean autoDismissDialog, String x, String y, String w, String h) {
        MiniPlayer player = new MiniPlayer(context, videoId, isErrorDialog);
        player.setRect(toInt(x), toInt(y), toInt(w), toInt(h));
        return player;
    }

    public static int toInt(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_live_detail);
        videoView = findViewById(R.id.live_video);
        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(R.id.tv_date);
        epgListView = findViewById(R.id.listView);
        favButton = findViewById(R.id.live_fav);
        reportButton = findViewById(R.id.live_report);
        buyButton = findViewById(R.id.live_buy);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.live_prev_day).setOnClickListener(v -> showDay(dayOffset - 1, true));
        findViewById(R.id.live_next_day).setOnClickListener(v -> showDay(dayOffset + 1, true));

        Intent intent = getIntent();
        dayOffset = intent.getIntExtra("offset", 0);
        app.player.config.PlayerConfig.isLookbackPlaying = intent.getBooleanExtra("isLookBack", false);
        BasePlayer player = PlayerHolder.getInstance().getPlayer();
        Parcelable recommend = intent.getParcelableExtra("rcmdata");
        if (!(player instanceof LivePlaybackItem) && recommend instanceof BeanRecommendProgram) {
            BeanChannelList recommended = LiveInfo.getInstance().getChannelById(((BeanRecommendProgram) recommend).channelId);
            if (recommended != null) {
                player = new LivePlaybackItem(recommended);
                PlayerHolder.getInstance().setPlayer(player);
            }
        }
        if (!(player instanceof LivePlaybackItem) || ((LivePlaybackItem) player).getChannel() == null) {
            Toast.makeText(this, R.string.live_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        item = (LivePlaybackItem) player;
        channel = item.getChannel();
        titleView.setText(channel.channelName);

        epgAdapter = new EpgListAdapter(this, this, this);
        epgAdapter.applyWindowStyle(getResources().getColor(R.color.color2), getResources().getColor(R.color.color3),
                getResources().getColor(R.color.color1), false);
        epgAdapter.setPlayingEpg(item.getCurrentEpg());
        epgListView.setAdapter(epgAdapter);
        MessageBus.getInstance().addListener(this);
        SyncNewManager sync = SyncNewManager.getInstance(this, syncHandler);
        sync.loadRemind();
        sync.loadLiveFavs();

        // The player's own actions, through the bridge: favourite, report, buying a paid channel, promoter.
        favButton.setOnClickListener(v -> toggleFavourite());
        reportButton.setOnClickListener(v -> playerConfig.openReport(this, CONTENT_TYPE_LIVE, channel.channelId,
                channel.channelName, "", ""));
        playerConfig.updateReportVisibility(this, reportButton, CONTENT_TYPE_LIVE, channel.channelId);
        buyButton.setVisibility("1".equals(channel.charges) ? View.VISIBLE : View.GONE);
        buyButton.setOnClickListener(v -> playerConfig.openGoodsList(this, CONTENT_TYPE_LIVE, channel.channelId, REQUEST_GOODS));
        findViewById(R.id.live_promoter).setOnClickListener(v -> playerConfig.openPromoter(this));

        // A failing address is skipped for the item's next one.
        videoView.setOnErrorListener((mp, what, extra) -> {
            playNextUrl();
            return true;
        });
        showDay(dayOffset, true);
        playNextUrl();
    }

    /** Starts the item's next playable address; false (and a message) when none is left. */
    public boolean playNextUrl() {
        while (item.hasNextUrl()) {
            item.advanceUrlIndex();
            String url = item.getStatus();
            if (!TextUtils.isEmpty(url)) {
                videoView.setVideoPath(url);
                videoView.start();
                return true;
            }
        }
        Toast.makeText(this, R.string.live_not_found, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Shows the guide of the day offset days from today: from LiveInfo's EPG map, else it is asked
     * of the portal (once, when request is true) and shown when the answer arrives.
     */
    public void showDay(int offset, boolean request) {
        dayOffset = offset;
        day = DateUtils2.formatDayOffset("yyyyMMdd", offset);
        dateView.setText(DateUtils2.formatDayOffset("yyyy-MM-dd", offset));
        HashMap<String, ArrayList<BeanEPGInfoList>> epgMap = LiveInfo.getInstance().getEpgMap(channel.channelId);
        if (epgMap != null && epgMap.get(day) != null) {
            // Past days show look-back flags, later days reminder flags, today both by the time.
            epgAdapter.setChannelEpgs(channel, day, Integer.signum(offset));
            epgAdapter.notifyDataSetChanged();
            epgListView.setSelection(epgAdapter.findPlayingIndex());
        } else {
            epgAdapter.epgList = null;
            epgAdapter.notifyDataSetChanged();
            if (request) {
                MessageBus.getInstance().requestEpg(channel.channelId, day);
            }
        }
    }

    @Override
    public void onCallBack(Class<?> caller, int resCode, Bundle data, String... params) {
        // Only this channel's guide of the day on screen; params carry the channel id and the day.
        if (caller == null || !EPGListRequest.class.getName().equals(caller.getName())
                || params == null || params.length < 2
                || !channel.channelId.equals(params[0]) || !params[1].equals(day)) {
            return;
        }
        runOnUiThread(() -> {
            if (resCode == 983042) {
                showDay(dayOffset, false);
            } else {
                Toast.makeText(this, R.string.live_not_found, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows whether the channel is among the user's live favourites. */
    public void showFavourite() {
        boolean fav = favMap != null && favMap.containsKey(channel.channelId);
        favButton.setSelected(fav);
        favButton.setText(fav ? R.string.already_collected : R.string.fav_channel);
    }

    /** Adds the channel to the user's live favourites, or removes it when it is one. */
    public void toggleFavourite() {
        SyncNewManager sync = SyncNewManager.getInstance(this, syncHandler);
        if (favButton.isSelected()) {
            sync.removeLiveFav(channel.channelId);
        } else {
            BeanTblLiveFavQuery fav = new BeanTblLiveFavQuery();
            fav.channelId = channel.channelId;
            fav.channelName = channel.channelName;
            sync.saveLiveFav(fav);
        }
        showFavourite();
    }

    /** Books a reminder of a programme that has not started, or cancels the one booked. */
    public void toggleRemind(BeanEPGInfoList epg, Date start) {
        SyncNewManager sync = SyncNewManager.getInstance(this, syncHandler);
        if (epgAdapter.remindMap != null && epgAdapter.remindMap.containsKey(channel.channelId + start.getTime())) {
            sync.removeRemind(channel.channelId, epg.startTime);
            Toast.makeText(this, R.string.remind_cancel, Toast.LENGTH_SHORT).show();
        } else {
            BeanTblRemindQuery remind = new BeanTblRemindQuery();
            remind.channelId = channel.channelId;
            remind.channelName = channel.channelName;
            remind.programName = epg.programName;
            remind.startTime = epg.startTime;
            remind.remindType = "0";
            sync.saveRemind(remind);
            Toast.makeText(this, R.string.remind_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A programme of the guide was tapped: an ended one is played as look-back through the bridge,
     * the one on air goes back to the live channel, a later one is booked as a reminder.
     */
    @Override
    public void onEpgInfo(BeanEPGInfoList epg) {
        Date start = DateUtils2.parse(epg.startTime, "yyyyMMddHHmmss");
        Date end = DateUtils2.parse(epg.endTime, "yyyyMMddHHmmss");
        if (start == null || end == null) {
            return;
        }
        long now = DateUtils2.currentTime();
        if (end.getTime() <= now) {
            playerConfig.openProgram(REQUEST_LOOK_BACK, this, channel.channelId, epg.historyUrl, start, end);
        } else if (start.getTime() <= now && item instanceof LookBackItem) {
            item = new LivePlaybackItem(channel);
            PlayerHolder.getInstance().setPlayer(item);
            app.player.config.PlayerConfig.isLookbackPlaying = false;
            epgAdapter.setPlayingEpg(null);
            playNextUrl();
        } else if (start.getTime() > now) {
            toggleRemind(epg, start);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && item != null) {
            videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        if (item != null) {
            MessageBus.getInstance().removeListener(this);
            videoView.stopPlayback();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** The web page's small live player (see createMiniPlayer). */
    public static class MiniPlayer implements VideoPlayer {
        public final Context context;
        public final String channelId;
        public final boolean isErrorDialog;
        public final VideoView view;

        public MiniPlayer(Context context, String channelId, boolean isErrorDialog) {
            this.context = context;
            this.channelId = channelId;
            this.isErrorDialog = isErrorDialog;
            view = new VideoView(context);
            view.setOnErrorListener((mp, what, extra) -> {
                showError();
                return true;
            });
            if (context instanceof Activity) {
                ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
                content.addView(view, new FrameLayout.LayoutParams(0, 0));
            }
        }

        public final void showError() {
            if (isErrorDialog) {
                Toast.makeText(context, R.string.live_not_found, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void prepare() {
            BeanChannelList channel = LiveInfo.getInstance().getChannelById(channelId);
            if (channel != null) {
                LivePlaybackItem item = new LivePlaybackItem(channel);
                while (item.hasNextUrl()) {
                    item.advanceUrlIndex();
                    String url = item.getStatus();
                    if (!TextUtils.isEmpty(url)) {
                        view.setVideoPath(url);
                        return;
                    }
                }
            }
            showError();
        }

        @Override
        public void resume() {
            view.start();
        }

        @Override
        public void stop() {
            view.stopPlayback();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        @Override
        public void pause() {
            view.pause();
        }

        @Override
        public void seekTo(int msec) {
            view.seekTo(msec);
        }

        @Override
        public boolean setRect(int x, int y, int w, int h) {
            if (!(view.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                return false;
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.leftMargin = x;
            params.topMargin = y;
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
            view.setVisibility(w > 0 && h > 0 ? View.VISIBLE : View.GONE);
            return true;
        }

        @Override
        public int getCurrentPosition() {
            return view.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return view.getDuration();
        }
    }
}
