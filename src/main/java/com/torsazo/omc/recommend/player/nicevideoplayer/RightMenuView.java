/*
 * Right-hand player menu that shows like and dislike counts, tracks whether the current program is
 * favourited, and opens the share and "more" actions. setContentId starts the work: it asks
 * ProgramLikeHelper for like data, with replies going to likeListener, and asks SyncNewManager for
 * favourite and history data, with replies going to messageHandler, which updates favMap and
 * faved. updateLikeState redraws the counters and posts a LikeEvent, toggleCollect reads and
 * writes favMap, and more() passes faved and the stored player settings to the dialog. Call
 * setProgramInfo before setContentId, because share text, favourite keys and favourite writes all
 * need programInfo.
 */
package com.torsazo.omc.recommend.player.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import android.support.v4.app.FragmentActivity;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanLikeOrNot;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.sanping.master.activity.data.PlayerMoreBean;
import com.torsazo.sanping.master.activity.share.ShareActivity;

import app.sync.SyncNewManager;
import user.session.UserSession;

import app.log.DebugLog;

import app.main.StringResources;

import app.media.main.ui.dialog.share.ScreenshotHelper;
import app.player.widget.view.dialog.more.MoreDialogBuilder;

import app.ui.gesture.MotionCallback;

import app.toast.ToastUtil;

import app.paging.callback.BundleCallback;

import com.torsazo.sanping.gudou.R;
import app.home.vod.DrawableIds;
import app.home.vod.StringRes;

import app.core.common.module.vod.micro.event.LikeEvent;

import video.player.control.PlayerUtils;
import video.player.control.ProgramLikeHelper;

import org.greenrobot.eventbus.EventBus;

import app.report.util.Logger2;

import java.util.HashMap;

/**
 * 右侧菜单
 */
public class RightMenuView extends LinearLayout {

    public TextView mTextLike; // 点赞数

    public ImageView mImageLike; // 图片

    public TextView mTextLikeNot; // 踩数

    public ImageView mImageLikeNot; // 图片

    /**
     * Receives each ProgramLikeHelper reply requested through this view, both from setContentId
     * and from onLikeResult; messageType picks the branch and object is the string passed with the
     * reply.
     */
    public BundleCallback likeListener = new BundleCallback() {

        @Override
        public void onResult(Bundle data, int messageType, String object) {
            switch (messageType) {
                case 983042: // 点赞/踩数据返回
                    DebugLog.d("test", "operateType: " + object);
                    // Only a bundle whose dataType is PLSystemLikeOrNot updates the counters;
                    // other payloads under this type are ignored.
                    if ("PLSystemLikeOrNot".equals(data.getString("dataType"))) {
                        updateLikeState(data, object);
                    }
                    break;
                // Both "1" and "2" post the same LikeEvent with state "3" and the field contentId;
                // any other value posts nothing.
                case 983043:
                    if ("1".equals(object)) {
                        EventBus.getDefault().post(new LikeEvent("3", contentId, 1));
                    } else if ("2".equals(object)){
                        EventBus.getDefault().post(new LikeEvent("3", contentId, 1));
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Values from the last updateLikeState; likeState "1" or "2" picks the highlighted icon, and
     * onLikeResult sends a new request only while it is "3".
     */
    public String likeCount;
    public String notLikeCount;
    public String likeState;
    public Context context;

    /**
     * Lets the host observe menu taps; onLike, onLikeNot and share call it before their own work,
     * and it may stay null.
     */
    public interface ActionCallback {

        // 点赞
        void onLike3();

        // 不喜欢
        void onDislike();

        // 分享
        void onShare();
    }

    public BeanProgram programInfo;
    public ActionCallback actionCallback;
    public MotionCallback playerBarMoreListener;
    public PlayerMoreBean playerMoreBean;
    public ScreenshotHelper moreDialog;

    /**
     * Null until the first favourite reply arrives, and toggleCollect does nothing while it is
     * null.
     */
    public HashMap<String, BeanTblVodFavQuery> favMap; // key为缓存key
    public String contentId = "";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so
     * SyncNewManager's favourite replies run on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 11468802: { // 收藏查询结果
                    DebugLog.d("test", "MSG_DB_VOD_FAV_QUERY");
                    // The reply replaces the whole map, including entries that toggleCollect added
                    // earlier.
                    favMap = (HashMap<String, BeanTblVodFavQuery>) msg.obj;

                    // With no map or no program there is no key to test, so faved keeps its old
                    // value.
                    if (favMap == null || programInfo == null) {
                        return;
                    }
                    String key = getFavMapKey();
                    if (favMap.containsKey(key)) {
                        faved = true;
                        return;
                    }
                    faved = false;
                    break;
                }
                case 11468805: { // 收藏操作结果
                    if (favMap == null) {
                        favMap = new HashMap<>();
                    }

                    Boolean isFaved = (Boolean) msg.obj;
                    // A null or false result counts as not favourited and removes the current key.
                    if (null != isFaved && isFaved) {
                        faved = true;

                        if (programInfo != null) {
                            BeanTblVodFavQuery fav = new BeanTblVodFavQuery();
                            fav.programId = programInfo.programId;
                            fav.programName = programInfo.programName;
                            fav.imageUrl = programInfo.imageUrl.getJson();
                            favMap.put(getFavMapKey(), fav);
                        }
                    }
                    else {
                        faved = false;
                        favMap.remove(getFavMapKey());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Kept in step with favMap by both messageHandler and toggleCollect; more() passes it to the
     * dialog.
     */
    public boolean faved; // 是否收藏当前
    public String shareText; // 分享文案
    public String shareUrl; // 分享图片

    public RightMenuView(Context context) {
        super(context);
        init(context);
    }

    public RightMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. The layout must be inflated into this view before
     * ButterKnife.bind runs, because the binding looks up the like views and click targets by id
     * and fails on a missing one.
     */
    public final void init(Context context) {
        this.context = context;
        playerMoreBean = new PlayerMoreBean();
        LayoutInflater.from(context).inflate(R.layout.item_menuview, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Redraws icons and counts from the BeanLikeOrNot stored under "data". If there is none, the
     * views and fields stay as they were, and any event posted below carries the previous
     * likeState.
     */
    public final void updateLikeState(Bundle data, String object) {

        BeanLikeOrNot likeData = (BeanLikeOrNot) data.getParcelable("data");

        if (likeData != null) {
            // This local contentId is read from score and is what the events below carry, not the
            // field set in setContentId.
            String contentId = likeData.score;
            likeCount = likeData.like;
            notLikeCount = likeData.notLike;
            likeState = likeData.isContinue;

            // isContinue must be non-null here, since equals is called on it; "1" highlights like,
            // "2" highlights dislike, and any other value shows both plain.
            if (likeState.equals("1")) {
                mImageLike.setImageResource(DrawableIds.common_estimate_up_2);
                mImageLikeNot.setImageResource(DrawableIds.common_estimate_down);
                mTextLike.setText(likeCount);
                mTextLike.setTextColor(context.getResources().getColor(R.color.like_or_not));
                mTextLikeNot.setText(notLikeCount);
                mTextLikeNot.setTextColor(context.getResources().getColor(R.color.color1));
            } else if (likeState.equals("2")) {
                mImageLike.setImageResource(DrawableIds.common_estimate_up);
                mImageLikeNot.setImageResource(DrawableIds.common_estimate_down_2);
                mTextLike.setText(likeCount);
                mTextLike.setTextColor(context.getResources().getColor(R.color.color1));
                mTextLikeNot.setText(notLikeCount);
                mTextLikeNot.setTextColor(context.getResources().getColor(R.color.like_or_not));
            } else {
                mImageLike.setImageResource(DrawableIds.common_estimate_up);
                mImageLikeNot.setImageResource(DrawableIds.common_estimate_down);
                mTextLike.setText(likeCount);
                mTextLike.setTextColor(context.getResources().getColor(R.color.color1));
                mTextLikeNot.setText(notLikeCount);
                mTextLikeNot.setTextColor(context.getResources().getColor(R.color.color1));
            }
        }

        DebugLog.d("test", "getsuc: " + object);

        if ("1".equals(object)) {
            DebugLog.d("test", "post: ");
            EventBus.getDefault().post(new LikeEvent(likeState, contentId, 1));
        } else if ("2".equals(object)) {
            DebugLog.d("test", "post: ");
            EventBus.getDefault().post(new LikeEvent(likeState, contentId, 1));
        }

    }

    /**
     * 自定义收藏功能
     */
    public void toggleCollect(ImageView favImageView) {
        // Flips the favourite for programInfo. If its key is present, removal is requested;
        // otherwise a full BeanTblVodFavQuery is built and a save is requested. favMap, faved and
        // the icon change at once, and a later operation reply in messageHandler may overwrite
        // faved.
        if (programInfo == null || favImageView == null || favMap == null || programInfo == null) {
            return;
        }

        String key = getFavMapKey();
        if (favMap.containsKey(key)) {
            // 已收藏，取消收藏
            favImageView.setImageResource(DrawableIds.player_collect_largewindow_more);

            SyncNewManager.getInstance(context, messageHandler).removeVodFav(programInfo.programId, programInfo.columnId);
            favMap.remove(key);


            ToastUtil.showDeduplicatedToast(getResources().getString(StringRes.collection_has_been_cancelled)); // 取消收藏
            faved = false;
        } else {
            // 未收藏，添加收藏
            faved = true;
            favImageView.setImageResource(DrawableIds.player_collect_smallwindow_more);

            BeanTblVodFavQuery tblVodFavQuery = new BeanTblVodFavQuery();
            tblVodFavQuery.programId = programInfo.programId;
            tblVodFavQuery.programName = programInfo.programName;
            tblVodFavQuery.columnId = programInfo.columnId;
            tblVodFavQuery.columnName = programInfo.columnName;
            tblVodFavQuery.actors = programInfo.actors;
            tblVodFavQuery.rank = programInfo.rank;
            tblVodFavQuery.director = programInfo.director;
            tblVodFavQuery.year = programInfo.time;
            tblVodFavQuery.imageUrl = programInfo.imageUrl.getJson();
            tblVodFavQuery.status = "0";

            SyncNewManager.getInstance(context, messageHandler).saveVodFav(tblVodFavQuery);
            ToastUtil.showDeduplicatedToast(getResources().getString(StringRes.already_collected));  //已收藏

            favMap.put(key, tblVodFavQuery);
        }
    }

    /**
     * 获取收藏缓存key
     */
    private String getFavMapKey() {
        // Joins programId and columnId, so "p1" and "c2" give "p1c2"; with no program the key is
        // empty.
        return programInfo != null ? (programInfo.programId + programInfo.columnId) : "";
    }

    /**
     * Sends the like query with tag "3", queries favourites and history for the id, then builds
     * share text and image from programInfo; the results arrive later through likeListener and
     * messageHandler.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
        ProgramLikeHelper.getInstance().sendLikeOrNot("3", contentId, likeListener);

        // 查询收藏
        if (null != contentId) {
            UserSession session = UserSession.getInstance();
            String userName = session.getUserName();
            // Only a named user other than "freeuser" gets a favourite lookup. Others and a null
            // id load all favourites.
            if (null != userName && !userName.equals("freeuser")) {
                SyncNewManager.getInstance(context, messageHandler).fetchVodFavDetail(contentId);
            } else {
                SyncNewManager.getInstance(context, messageHandler).loadVodFavs();
            }
            SyncNewManager.getInstance(context, messageHandler).queryHistory(contentId, true);
        } else {
            SyncNewManager.getInstance(context, messageHandler).loadVodFavs();
            SyncNewManager.getInstance(context, messageHandler).queryHistory(null, false);
        }

        if (programInfo != null) {
            shareText = "我正在使用示例视频看「" + programInfo.programName + "」，速来围观！http://www.video-share.example";
            // Only the first URL is kept; when none comes back, shareUrl keeps its earlier value.
            String[] url = programInfo.imageUrl.selectUrls(true, 0);
            if (url != null && url.length > 0) {
                this.shareUrl = url[0];
            }
        }
    }

    /**
     * When the id matches contentId, adds one to the shown like count and highlights the icon;
     * nowTheNumber is only logged. For example, "41" becomes "42", while non-numeric text makes
     * parseInt throw, which is logged and leaves the view as it was.
     */
    public void onLikeCountChanged(String strContentID, String nowTheNumber) {
        DebugLog.d("test", "contentID: " + strContentID + " strIsContinue: " + nowTheNumber);
        if (contentId != null && contentId.equals(strContentID)) {
            try {

                int count = Integer.parseInt(mTextLike.getText().toString());
                mTextLike.setText((count + 1) + "");
                mImageLike.setImageResource(DrawableIds.common_estimate_up_2);
            } catch (Exception e) {
                Logger2.error(e);
            }

        }
    }

    /**
     * 点赞结果
     */
    public final void onLikeResult(String tag) {
        String info = "";
        // Only state "3" sends a request, with tag "1" from onLike or "2" from onLikeNot; states
        // "1" and "2" just show a toast, and a null or other state shows the failure toast.
        if ("3".equals(likeState)) {
            ProgramLikeHelper.getInstance().sendLikeOrNot(tag, contentId, likeListener);
        } else if ("2".equals(likeState)) {
            info = context.getResources().getString(StringResources.is_notlike_click_notlike);
            ToastUtil.showIconToast(info);
        } else if ("1".equals(likeState)) {
            info = context.getResources().getString(StringResources.is_like_click_like);
            ToastUtil.showIconToast(info);
        } else {
            info = "获取点赞/踩数据失败";
            ToastUtil.showIconToast(info);
        }

    }

    public BeanProgram getProgramInfo() {
        return programInfo;
    }

    public String getStrIsContinue() {
        return likeState;
    }

    /**
     * 更多：音频、亮度、比例、倍数、收藏
     */
    public void more() {
        // context must be a FragmentActivity, because it is cast to it below; full screen set here
        // is undone by the cancel listener.
        PlayerUtils.setFullScreen(true, context);
        PlayerUtils.hideActionBar(context);

        // faved is copied just before showing so the dialog sees the latest favourite state; the
        // other settings come from the setters below.
        playerMoreBean.setFaved(faved);
        DebugLog.d("test", "mVolume: " + playerMoreBean.getVolume() + " mBrightness:  " + playerMoreBean.getBrightness() + "mWhScale: " + playerMoreBean.getWhScale());

        moreDialog = MoreDialogBuilder.show((Activity) context, ((FragmentActivity) context).getSupportFragmentManager(), true, new ScreenshotHelper.OnCancelListener() {
            @Override
            public void onCancel() {
                PlayerUtils.hideActionBar(context);
                PlayerUtils.setFullScreen(false, context);
            }
        }, playerBarMoreListener, playerMoreBean, 4);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 关闭Dialog
        if (null != moreDialog) {
            moreDialog.dismiss();
        }
    }

    /**
     * 点赞
     */
    public void onLike() {
        if (null != actionCallback) {
            actionCallback.onLike3();
        }

        onLikeResult("1");
    }

    /**
     * 不点赞
     */
    public void onLikeNot() {
        if (null != actionCallback) {
            actionCallback.onDislike();
        }

        onLikeResult("2");
    }

    /**
     * 分享
     */
    public void share() {
        if (null != actionCallback) {
            actionCallback.onShare();
        }

        // shareText and shareUrl stay null unless setContentId ran with programInfo set.
        ShareActivity.launchImageShare(context, shareText, false, shareUrl);
    }

    /**
     * 设置回调
     */
    public void setActionCollectionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * 设置亮度
     */
    public void setBrightness(float brightness) {
        // Stored only in playerMoreBean; the value reaches the dialog on the next more() call.
        playerMoreBean.setBrightness(brightness);
    }

    /**
     * 设置播放速度
     */
    public void setPlaySpeed(float playSpeed) {
        playerMoreBean.setPlaySpeed(playSpeed);
    }

    /**
     * 设置更多按钮点击监听器
     */
    public void setPlayerBarMoreClickListener(MotionCallback listener) {
        this.playerBarMoreListener = listener;
    }

    public void setProgramInfo(BeanProgram program) {
        this.programInfo = program;
    }

    /**
     * 设置音量
     */
    public void setVolume(float volume) {
        playerMoreBean.setVolume(volume);
    }

    /**
     * 设置比例
     */
    public void setWhScale(int whScale) {
        playerMoreBean.setWhScale(whScale);
    }
}
