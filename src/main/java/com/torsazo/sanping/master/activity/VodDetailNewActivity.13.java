package com.torsazo.sanping.master.activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.mediaplayer.IjkVideoView;
import com.torsazo.omc.data.gateway.bean.SelectableItem;
import com.torsazo.sanping.master.activity.player.VodGateWayProgram;
import com.torsazo.sanping.master.views.VolumeControlView;
import app.sdk.core.util.log.AppLog;
import app.sdk.core.logic.data.FavoriteManager;
import app.sdk.core.logic.data.column.ColumnCache;
import app.sdk.core.logic.data.view.DetailViewCallback;
import app.sdk.core.logic.player.control.playlist.PlaylistController;
import app.client.framework.common.callback.ActivityCallback;
import app.client.framework.common.rx.BaseObserver;
import app.client.framework.common.widget.ToastHelper;
import app.client.main.R;
import app.client.main.ui.activity.BaseActivity;
import app.client.main.ui.activity.gateway.GatewayPresenter;
import app.client.main.ui.activity.gateway.GatewayResult;
import app.client.main.ui.capture.ScreenshotCallback;
import app.client.main.ui.listener.PageListener;
import app.toast.ToastUtil;
import app.client.main.ui.utils.ImageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import portal.sdk.core.common.data.user.session.auth.UserManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VodDetailNewActivity extends BaseActivity implements
        DetailViewCallback, PageListener, SensorEventListener, ActivityCallback
{
    public VideoView videoView;
    public SeekBar seekBar;
    public LinearLayout actionLayout;
    public PullToRefreshListView commentPullList; // 评论列表
    public LinearLayout bottomLayout2;
    public LinearLayout catalogLayout;
    public VolumeControlView volumeControl;
    public LinearLayout dramaLl;
    public GatewayPresenter gatewayPresenter;
    public LinearLayout bottomLayout1;
    public TextView infoText;
    public LinearLayout bottomLayout3;
    public View bottomView;
    public LinearLayout centerLayout;
    public LinearLayout downloadLl;
    public ToastHelper accountBean;
    public ImageView catalogIcon;
    public ImageView lockIcon;
    public Runnable pendingTask;
    public Context context;
    public ImageView backIcon;
    public ImageView forwardIcon;
    public ImageView backwardIcon;
    public LinearLayout topLayout;
    public ImageView smallCollectIcon; // 小窗收藏图标
    public BeanProgram program; // 当前播放program
    public FrameLayout playerContainer;
    public PlaylistController playlistController;
    public ImageView backImage2;
    public ImageView shareIcon;
    public ImageView fullScreenIcon;
    public TextView titleText;
    public HashMap<String, BeanTblVodFavQuery> favMap; // 收藏History
    public ImageView moreIcon;
    public TextView countText;
    public ImageView largeCollectIcon; // 大窗收藏图标
    public ImageView danmakuIcon;
    public ImageView menuIcon;
    public SurfaceView surfaceView;
    public LinearLayout bottomBar2;
    public boolean isFavorite;
    public int gifStartProgress;
    public String categoryId;
    public int retryCount;
    public String contentId;
    public Animation fadeAnimation;
    public Animation slideOutAnim;
    public String columnId;
    public boolean isDrmEnabled;
    public boolean isPullRefreshing;

    /**
     * 视频截图
     *
     * @param videoView 视频播放View
     * @param callback  截图结果回调
     */
    public void captureScreenshot(IjkVideoView videoView, ScreenshotCallback callback) {
        prepareProgram(playlistController, program, "11", "01");

        // Records the seek position when the capture is taken.
        gifStartProgress = seekBar.getProgress();
        String fileDir = Environment.getExternalStorageDirectory().toString() + "/" + "GoodoShot" + '/';
        // Names have one-second resolution, so two captures within the same second get the same
        // file name.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date(System.currentTimeMillis())) + ".png";
        File file = createCacheFile(fileDir, fileName);

        FileOutputStream outputStream = null;
        Bitmap bitmap = videoView.getBitmap();

        if (bitmap == null) {
            q.a.a_2.a("VodDetailNewActivity").b("bitmap is null");
        }
        try {
            outputStream = new FileOutputStream(file);
            ImageUtils.saveBitmap(bitmap, outputStream);
            // The path is reported only after saveBitmap returns. onFailure is reached only when
            // the file cannot be opened.
            callback.onSuccess(file.getPath());
        } catch (FileNotFoundException e) {
            q.a.a_2.a("VodDetailNewActivity").b("FileNotFoundException");
            q.a.a_2.b(e);
            callback.onFailure();
        }
    }

    /**
     * 分享结束后的处理
     *
     * @param is_cancel
     * @param is_share
     */
    public final void handleShareResult(boolean is_cancel, boolean is_share)
    {
        if (is_cancel)
        {
            accountBean.show("\u5206\u4eab\u6210\u529f", 0 /* Toast.LENGTH_SHORT */);
        } else
        {
            accountBean.show("\u5206\u4eab\u5df2\u53d6\u6d88", 0 /* Toast.LENGTH_SHORT */);
        }
        // A completed share closes the bottom bars and stops sensor updates.
        if(is_share){
            cancelDelayedMessage();
            bottomView.setVisibility(View.GONE);
            bottomBar2.setVisibility(View.GONE);
            unregisterSensor();
            isDrmEnabled = false;
        }else {
            accountBean.show("\u5206\u4eab\u5931\u8d25", 0 /* Toast.LENGTH_SHORT */);
        }
        // Sent on every outcome, whether or not the share went through.
        handler.sendEmptyMessage(5177346);
    }

    /**
     * 收藏 / 取消收藏当前节目
     *
     * @param view 需要同步切换图标的收藏按钮，可为null
     */
    public final void toggleFavorite(ImageView view) {
        // Does nothing when favMap or program is null, so icons and server state stay unchanged.
        if (favMap != null && this.program != null) {
            String key = getFavoriteKey();
            // favMap mirrors the server favorites for this screen. Membership of the key decides
            // whether this call removes or adds, so the map is updated in step with each
            // FavoriteManager call.
            if (favMap.containsKey(key)) {
                // 已收藏，取消收藏
                smallCollectIcon.setImageResource(R.drawable.player_collect_smallwindow);
                largeCollectIcon.setImageResource(R.drawable.player_collect_largewindow);
                // Removal uses the screen's column when set, otherwise the program's own column,
                // matching how the column was chosen when the favorite was added.
                String favColumnId = TextUtils.isEmpty(columnId) ? this.program.columnId : columnId;
                FavoriteManager.getInstance(context, handler).removeFavorite(this.program.programCode, favColumnId);
                favMap.remove(key);
                isFavorite = false;
                if (view != null) {
                    view.setImageResource(R.drawable.player_collect_largewindow_more);
                }
            } else {
                if (view != null) {
                    view.setImageResource(R.drawable.player_collect_smallwindow_more);
                }
                reportFavorite(playlistController, this.program, true, UserManager.Session.getUserId());
                isFavorite = true;
                smallCollectIcon.setImageResource(R.drawable.player_collect_smallwindow_2);
                largeCollectIcon.setImageResource(R.drawable.player_collect_largewindow_2);
                BeanTblVodFavQuery query = new BeanTblVodFavQuery();
                BeanProgram selected = this.program;
                query.programCode = selected.programCode;
                query.programName = selected.programName;
                // 优先使用当前栏目信息，取不到时用节目自带的栏目信息
                if (TextUtils.isEmpty(columnId)) {
                    BeanProgram current = this.program;
                    query.columnId = current.columnId;
                    query.columnName = current.columnName;
                } else {
                    // A column id missing from ColumnCache falls back to the program's column, so
                    // columnId and columnName always come from the same source.
                    BeanColumn column = ColumnCache.getInstance().findColumn(columnId);
                    if (column != null) {
                        query.columnId = column.id;
                        query.columnName = column.name;
                    } else {
                        BeanProgram current = this.program;
                        query.columnId = current.columnId;
                        query.columnName = current.columnName;
                    }
                }
                BeanProgram current = this.program;
                query.imageUrl = current.imageUrl;
                query.programType = current.programType;
                query.releaseDate = current.releaseDate;
                query.rating = current.rating;
                // program.detail must be non-null when adding a favorite.
                query.summary = current.detail.getSummary();
                query.status = "0";
                FavoriteManager.getInstance(context, handler).addFavorite(query);
                ToastUtil.show(getResources().getString(R.string.already_collected));
                // Stored only after addFavorite is issued, so the next toggle takes the removal
                // branch.
                favMap.put(key, query);
            }
        }
    }

    /**
     * 通过网关查询码率，失败时切换默认IP码率播放
     */
    public final void requestGatewayRates(String programCode, String assetId) {
        gatewayPresenter.setProgram(new VodGateWayProgram(programCode, "", false, "", assetId));
        // Results are observed on the main thread because both handlers change views and show
        // toasts.
        gatewayPresenter.query().subscribeOn(m.b.m0.b_2.b()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The tip is optional, but the fallback below runs on every gateway error.
                if (VodDetailNewActivity.shouldShowGatewayTip(VodDetailNewActivity.this)) {
                    VodDetailNewActivity activity = VodDetailNewActivity.this;
                    activity.accountBean.show(activity.getString(R.string.gateway_play_error_tip), 1);
                }
                VodDetailNewActivity.setGatewayFailed(VodDetailNewActivity.this, true);
                // Gateway fallback order: choose rate index 1, mark it as not high, flag
                // default-rate use, stop the player, then start again. The stop must come before
                // startPlay so playback restarts with the new rate.
                VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).setRateIndex(1);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                // Assigns "1" to the current item's rate code and passes the same value to
                // setRateCode, so the playlist item and the activity always hold the same code
                // after the fallback.
                VodDetailNewActivity.setRateCode(activity,
                        VodDetailNewActivity.getPlaylistController(activity).getCurrentItem().rateList.code = String.valueOf(1));
                VodDetailNewActivity.getPlaylistController(VodDetailNewActivity.this).getCurrentItem().rateList.setHigh(false);
                VodDetailNewActivity.setUseDefaultRate(VodDetailNewActivity.this, true);
                VodDetailNewActivity.getPlayerView(VodDetailNewActivity.this).stop();
                q.a.a_2.a("DevLog")
                        .d("\u53d1\u73b0\u4e0d\u652f\u6301\u7f51\u5173\u64ad\u653e \u5207\u6362\u9ed8\u8ba4IP\u7801\u7387 1 \u64ad\u653e");
                VodDetailNewActivity.startPlay(VodDetailNewActivity.this);
                AppLog.log("test", "drm()!");
            }
        }).subscribe(new BaseObserver<GatewayResult>() {
            @Override
            public void onNext(GatewayResult result) {
                super.onNext(result);
                AppLog.log("test", "onNext");
                List<SelectableItem> items = result.items;
                VodDetailNewActivity.this.gatewayPresenter.setItems(items);
                VodDetailNewActivity activity = VodDetailNewActivity.this;
                // The selection is applied after setItems so it refers to the list just received.
                activity.gatewayPresenter.setSelectedItems(VodDetailNewActivity.getRateItems(activity));
                // rateMode must be non-null here. "1" switches to the playlist's default rate; "0"
                // and any other value switch to index 0.
                if (VodDetailNewActivity.getProgram(VodDetailNewActivity.this).rateMode.equals("0")) {
                    VodDetailNewActivity.switchRate(VodDetailNewActivity.this, 0);
                } else if (VodDetailNewActivity.getProgram(VodDetailNewActivity.this).rateMode.equals("1")) {
                    VodDetailNewActivity owner = VodDetailNewActivity.this;
                    VodDetailNewActivity.switchRate(owner, VodDetailNewActivity.getPlaylistController(owner).getDefaultRate());
                } else {
                    VodDetailNewActivity.switchRate(VodDetailNewActivity.this, 0);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // doOnError has already run the IP-rate fallback before the error reaches this
                // observer, so this handler only logs.
                super.onError(throwable);
                q.a.a_2.b(throwable);
            }
        });
    }

    /**
     * 切换底部显示的标签页
     *
     * @param treeView 被点击的标签
     */
    public final void showTabView(View treeView) {
        // Views are matched by id. Each branch shows exactly one of the three panels. An unmatched
        // view leaves the panels as they are, but the animations below still run.
        if (treeView.getId() == backImage2.getId()) {
            catalogLayout.setVisibility(View.GONE);
            dramaLl.setVisibility(View.GONE);
            downloadLl.setVisibility(View.VISIBLE);
        } else if (treeView.getId() == catalogIcon.getId()) {
            catalogLayout.setVisibility(View.VISIBLE);
            dramaLl.setVisibility(View.GONE);
            downloadLl.setVisibility(View.GONE);
        } else if (treeView.getId() == danmakuIcon.getId()) {
            catalogLayout.setVisibility(View.GONE);
            dramaLl.setVisibility(View.VISIBLE);
            downloadLl.setVisibility(View.GONE);
        }

        // Both animations start before the visibility changes that swap the center layout for the
        // bottom panel.
        centerLayout.startAnimation(slideOutAnim);
        bottomLayout2.startAnimation(fadeAnimation);
        centerLayout.setVisibility(View.GONE);
        bottomLayout2.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDataMessage(Class<?> cls, int msgType, Bundle data,
                              String... ext) {

        // Success messages go to handleDataSuccess. The failure case only logs the data type.
        switch (msgType) {
            case 983042:
                handleDataSuccess(cls, data, ext);
                break;

            case 983043: {
                String dataType = data.getString("dataType");
                AppLog.logValue("DevLog", "MSG_ACTION_GET_DATA_FAIL=dataType=" + dataType);
                "getDanmaku".equals(dataType);
                break;
            }
            default:
                break;
        }
        // 结束下拉刷新
        if (isPullRefreshing) {
            isPullRefreshing = false;
            commentPullList.j();
        }
    }
}
