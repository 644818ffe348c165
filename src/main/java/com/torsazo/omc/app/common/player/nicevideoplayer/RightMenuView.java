/*
 * Drives the menu at the right of the player page: like and dislike counts with their icons, a
 * favourite toggle, a "more" dialog and sharing. Callers set the program with setProgramInfo and
 * then call setContentId, which asks LikeManager for the like state and asks SyncNewManager for
 * favourites and history. Like replies reach operateListener, which passes them to updateLikeState
 * to redraw the icons and record strIsContinue, while favourite replies reach handler, which fills
 * favMap and collected. Taps on like or dislike go through submitLikeAction, which sends a request
 * only while strIsContinue is "3", and toggleCollect changes favMap at once while SyncNewManager
 * saves or removes the favourite.
 */
package com.torsazo.omc.app.common.player.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanLikeOrNot;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.torsazo.sanping.master.activity.data.PlayerMoreBean;
import com.torsazo.sanping.master.activity.share.ShareActivity;

import app.log.DebugLog;
import app.sync.SyncNewManager;
import user.session.UserSession;
import app.paging.callback.BundleCallback;
import com.torsazo.sanping.gudou.R;
import app.di2.DrawableRes;
import app.di2.StringRes;
import app.core.common.module.vod.micro.event.LikeEvent;
import app.episodes.player.LikeManager;
import app.episodes.player.VideoPlayerUtils;
import app.main.StringResources;
import app.player.widget.view.dialog.more.MoreDialogBuilder;
import app.media.main.ui.dialog.share.ScreenshotHelper;
import app.ui.gesture.MotionCallback;
import app.toast.ToastUtil;
import app.report.util.Logger2;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放页右侧的菜单view
 */

public class RightMenuView extends LinearLayout {

    public ImageView mImageLike; //己点赞或踩的图标
    /**
     * Dislike icon. The like icon and both count texts are filled by RightMenuView_ViewBinding
     * when init binds, and updateLikeState picks their images and colours.
     */
    public ImageView mImageLikeNot;
    public TextView mTextLike; //点赞数
    public TextView mTextLikeNot;
    /**
     * Used for resources, toasts and SyncNewManager, and cast to Activity and FragmentActivity in
     * more(), so that path needs an activity context.
     */
    public Context context;

    public String shareText; //分享的文本
    public String shareUrl; //跳转url
    public BeanProgram programInfo;//节目数据
    /**
     * Set by handler replies and by toggleCollect. more() copies it into playerMoreBean so the
     * dialog shows the current favourite state.
     */
    public boolean collected; //是否收藏
    /**
     * Last dialog opened by more(), closed in onDetachedFromWindow.
     */
    public ScreenshotHelper moreDialog;
    /**
     * Keyed by getFavMapKey, which is programId followed by columnId. It stays null until a
     * favourite query or save reply arrives, and toggleCollect does nothing while it is null.
     */
    public HashMap<String, BeanTblVodFavQuery> favMap;
    /**
     * Optional. onLike, onLikeNot and share notify it before their own work, whether or not a
     * request is sent afterwards.
     */
    public ActionCallback actionCallback;
    public PlayerMoreBean playerMoreBean;//更多的bean
    public MotionCallback moreClickListener;//更多的点击事件
    /**
     * Set by setContentId. updateLikeCount acts only on a matching id, and the like requests and
     * LikeEvents carry this value.
     */
    public String contentId = ""; //暂用节目ID
    public String likeCount;   //点赞数
    /**
     * strIsContinue is the last like state stored by updateLikeState and stays null until the
     * first reply. submitLikeAction reads it to decide whether a tap is sent.
     */
    public String likeNotCount, strIsContinue;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view. It is passed to every SyncNewManager call here, and favourite results come
     * back through it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 11468802 carries the favourites map, and collected becomes true only when
            // this program's key is in it. For example, programId "p1" and columnId "c2" look up
            // "p1c2".
            if (msg.what == 11468802) {
                // 收藏查询结果
                DebugLog.logDebugTagged("test", "MSG_DB_VOD_FAV_QUERY");
                // The field is replaced even when the reply is null, which leaves favMap null and
                // keeps toggleCollect disabled.
                favMap = (HashMap<String, BeanTblVodFavQuery>) msg.obj;
                // With no map or no program, collected keeps its previous value.
                if (favMap == null || programInfo == null) {
                    return;
                }
                String key = getFavMapKey();
                if (favMap.containsKey(key)) {
                    collected = true;
                    return;
                }
                collected = false;
            } else if (msg.what == 11468805) {
                // 收藏保存结果
                if (favMap == null) {
                    favMap = new HashMap<String, BeanTblVodFavQuery>();
                }
                Boolean ok = (Boolean) msg.obj;
                // A null result counts as a failure.
                if (ok != null && ok) {
                    collected = true;
                    // Only id, name and image are copied, which is enough for the key check.
                    // Without a program nothing is stored, although collected is still set to
                    // true.
                    if (programInfo != null) {
                        BeanTblVodFavQuery favQuery = new BeanTblVodFavQuery();
                        favQuery.programId = programInfo.programId;
                        favQuery.programName = programInfo.programName;
                        favQuery.imageUrl = programInfo.imageUrl.getJson();
                        favMap.put(getFavMapKey(), favQuery);
                    }
                } else {
                    // On failure the key is dropped, which undoes the entry that toggleCollect put
                    // in before the save finished.
                    collected = false;
                    favMap.remove(getFavMapKey());
                }
            }
        }
    };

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
     * With a program, null parts are concatenated as "null" by Java string rules, so programId
     * "p1" with columnId null gives "p1null". With no program the key is "".
     */
    private String getFavMapKey() {
        return programInfo != null ? programInfo.programId + programInfo.columnId : "";
    }

    /**
     * Every constructor runs this. The layout is inflated straight into this view first, because
     * ButterKnife.bind then builds RightMenuView_ViewBinding, which looks up the like and dislike
     * views and click targets by id among those children and throws if any is missing.
     */
    public final void init(Context c) {
        this.context = c;
        playerMoreBean = new PlayerMoreBean();
        LayoutInflater.from(c).inflate(R.layout.item_menuview, this, true);

        //初始化视图view 点赞点踩
        ButterKnife.bind(this);
    }

    /**
     * Call before setContentId, which builds shareText and shareUrl only when a program is set.
     * Favourite replies also need the program to form their key.
     */
    public void setProgramInfo(BeanProgram programInfo) {
        this.programInfo = programInfo;
    }

    //    点赞更新通知赋值
    public void updateLikeCount(String contentID, String strIsContinue) {
        DebugLog.logDebugTagged("test", "contentID: " + contentID + " strIsContinue: " + strIsContinue);
        // Runs only when contentID equals the stored contentId, so a null id never matches. The
        // count is read back from the text, so "12" becomes "13", and the like icon is filled;
        // strIsContinue is only logged. Text that is not a number throws before setText, so the
        // view is left unchanged and the error is logged.
        if (contentID != null && contentID.equals(contentId)) {
            try {
                int i = Integer.parseInt(mTextLike.getText().toString());
                i++;
                mTextLike.setText(i + "");
                mImageLike.setImageResource(DrawableRes.common_estimate_up_2);
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    /**
     * Stores the id before requesting the like state with "3", so the reply and later events use
     * it. A logged-in user's favourites are fetched, "freeuser" gets the local favourites, and
     * history is queried either way.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
        // The reply to request "3" comes back through operateListener and updates the like state.
        LikeManager.getInstance().requestLikeOrNot("3", contentId, operateListener);
        if (contentId != null) {
            String strUserName = UserSession.getInstance().getUserName();
            // A null user name also takes the local favourites path.
            if (strUserName != null && !strUserName.equals("freeuser"))
                SyncNewManager.getInstance(context, handler).fetchVodFavDetail(contentId);
            else SyncNewManager.getInstance(context, handler).loadVodFavs();
            SyncNewManager.getInstance(context, handler).queryHistory(contentId, true);
        } else {
            SyncNewManager.getInstance(context, handler).loadVodFavs();
            SyncNewManager.getInstance(context, handler).queryHistory(null, false);
        }
        if (programInfo != null) {
            shareText = "我正在使用示例视频看「" + programInfo.programName + "」，速来围观！http://www.video.example";
            // The first URL from selectUrls(true, 0) becomes shareUrl. If none comes back,
            // shareUrl keeps its earlier value.
            String recomUrl[] = programInfo.imageUrl.selectUrls(true, 0);
            if (recomUrl != null && recomUrl.length > 0) {
                this.shareUrl = recomUrl[0];
            }
        }
    }


    /**
     * Lets the host react to taps. Each method runs before the view's own handling, whether or not
     * a request follows.
     */
    public interface ActionCallback {
        /**
         * 点赞操作
         */
        void onLike2();

        /**
         * 点踩操作
         */
        void onDislike();

        /**
         * 分享操作
         */
        void onShare();
    }

    public void setActionCollectionCallback(ActionCallback actionCollectionCallback) {
        this.actionCallback = actionCollectionCallback;
    }

    /**
     * Bound to the ll_like click. The callback fires before submitLikeAction("1"), which may only
     * show a toast.
     */
    public void onLike() {
        if (actionCallback != null) {
            actionCallback.onLike2();
        }
        submitLikeAction("1");
    }

    /**
     * Bound to the like_not click, in the same order as onLike but with "2".
     */
    public void onLikeNot() {
        if (actionCallback != null) {
            actionCallback.onDislike();
        }
        submitLikeAction("2");
    }

    /**
     * Receives the results of LikeManager requests. Type 983042 carries the like state and is
     * applied only when dataType is "PLSystemLikeOrNot"; every other type except 983043 is
     * ignored.
     */
    public BundleCallback operateListener = new BundleCallback() {
        @Override
        public void onResult(Bundle data, int type, String operateType) {

            switch (type) {
                case 983042:
                    DebugLog.logDebugTagged("test", "operateType: " + operateType);
                    if ("PLSystemLikeOrNot".equals(data.getString("dataType"))) {
                        updateLikeState(data, operateType);
                    }
                    break;
                case 983043:
                    // For operation "1" or "2" it posts a LikeEvent with state "3" and the current
                    // contentId.
                    if ("1".equals(operateType) || "2".equals(operateType))
                        EventBus.getDefault().post(new LikeEvent("3", RightMenuView.this.contentId, 1));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置点赞/点踩状态
     */
    public final void updateLikeState(Bundle data, String operateType) {
        // With no bean, nothing is redrawn and the stored counts and state keep their previous
        // values.
        BeanLikeOrNot bean = (BeanLikeOrNot) data.getParcelable("data");
        if (bean != null) {
            String contentID = bean.score;    //资源ID
            likeCount = bean.like;
            likeNotCount = bean.notLike;
            strIsContinue = bean.isContinue;     //点赞状态 1：点赞  2：点踩
            // "1" highlights the like icon and count in like_or_not and leaves the dislike side in
            // color1. "2" does the reverse, and any other value, such as "3", shows both sides
            // plain.
            if (strIsContinue.equals("1")) {
                mImageLike.setImageResource(DrawableRes.common_estimate_up_2);
                mImageLikeNot.setImageResource(DrawableRes.common_estimate_down);
                this.mTextLike.setText(likeCount);
                mTextLike.setTextColor(context.getResources().getColor(R.color.like_or_not));
                mTextLikeNot.setText(likeNotCount);
                mTextLikeNot.setTextColor(context.getResources().getColor(R.color.color1));

            } else if (strIsContinue.equals("2")) {
                mImageLike.setImageResource(DrawableRes.common_estimate_up);
                mImageLikeNot.setImageResource(DrawableRes.common_estimate_down_2);
                this.mTextLike.setText(likeCount);
                mTextLike.setTextColor(context.getResources().getColor(R.color.color1));
                mTextLikeNot.setText(likeNotCount);
                mTextLikeNot.setTextColor(context.getResources().getColor(R.color.like_or_not));
            } else {
                mImageLike.setImageResource(DrawableRes.common_estimate_up);
                mImageLikeNot.setImageResource(DrawableRes.common_estimate_down);
                this.mTextLike.setText(likeCount);
                mTextLike.setTextColor(context.getResources().getColor(R.color.color1));
                mTextLikeNot.setText(likeNotCount);
                mTextLikeNot.setTextColor(context.getResources().getColor(R.color.color1));

            }
        }
        DebugLog.logDebugTagged("test", "getsuc: " + operateType);
        // Only replies to a like or dislike post an event. It carries the state just stored, or
        // the previous state if the bean was null.
        if ("1".equals(operateType) || "2".equals(operateType)) {
            DebugLog.logDebugTagged("test", "post: ");
            EventBus.getDefault().post(new LikeEvent(strIsContinue, contentId, 1));
        }
    }

    /**
     * Sends the tap only while the state is "3". If the user has already liked ("1") or disliked
     * ("2"), a toast is shown and nothing is sent; for example, tapping dislike in state "1" shows
     * is_like_click_like. A null state, before any reply, shows the load-failure toast.
     */
    public final void submitLikeAction(String type) {
        if ("3".equals(strIsContinue)) {
            LikeManager.getInstance().requestLikeOrNot(type, contentId, operateListener);
        } else if ("2".equals(strIsContinue)) {
            ToastUtil.showIconToast(context.getResources().getString(StringResources.is_notlike_click_notlike));
        } else if ("1".equals(strIsContinue)) {
            ToastUtil.showIconToast(context.getResources().getString(StringResources.is_like_click_like));
        } else {
            ToastUtil.showIconToast("获取点赞/踩数据失败");
        }
    }

    public void more() {
        // Full screen is entered before the dialog opens, and the cancel listener below reverses
        // it.
        VideoPlayerUtils.setFullScreen(true, context);
        VideoPlayerUtils.refreshActionBar(context);
        // playerMoreBean also holds the scale, speed, volume and brightness set through the
        // setters below, and it is handed to the dialog as it is.
        playerMoreBean.setFaved(collected);
        DebugLog.logDebugTagged("test", "mVolume: " + playerMoreBean.getVolume() + " mBrightness: " + " " + playerMoreBean.getBrightness() + "mWhScale: " + playerMoreBean.getWhScale());
        // The casts require the view's context to be a FragmentActivity. The returned helper is
        // kept so onDetachedFromWindow can close it.
        moreDialog = MoreDialogBuilder.show(
                (Activity) context, ((FragmentActivity) context).getSupportFragmentManager(),
                true,
                new ScreenshotHelper.OnCancelListener() {

                    @Override
                    public void onCancel() {
                        VideoPlayerUtils.refreshActionBar(context);
                        VideoPlayerUtils.setFullScreen(false, context);
                    }
                }, moreClickListener, playerMoreBean, 4);
    }

    /**
     * These setters only store into playerMoreBean. The values reach the dialog the next time
     * more() runs.
     */
    public void setWhScale(int whScale) {
        playerMoreBean.setWhScale(whScale);
    }

    public void setPlaySpeed(float playSpeed) {
        playerMoreBean.setPlaySpeed(playSpeed);
    }

    public void setVolume(float volume) {
        playerMoreBean.setVolume(volume);
    }

    public void setBrightness(float brightness) {
        playerMoreBean.setBrightness(brightness);
    }

    /**
     * Does nothing without a program, an icon view or a loaded favMap. The map and collected
     * change right away, before SyncNewManager answers, and a later save result through handler
     * may confirm or remove the entry.
     */
    public void toggleCollect(ImageView mFavor) {
        if (programInfo == null)
            return;
        if (mFavor == null)
            return;
        if (favMap == null)
            return;
        if (programInfo == null)
            return;
        String key = getFavMapKey();
        // A present key means unfavourite: the remove request is sent and the key is dropped
        // locally.
        if (favMap.containsKey(key)) {
            mFavor.setImageResource(DrawableRes.player_collect_largewindow_more);
            SyncNewManager.getInstance(context, handler).removeVodFav(programInfo.programId, programInfo.columnId);
            favMap.remove(key);
            ToastUtil.showDeduplicatedToast(getResources().getString(StringRes.collection_has_been_cancelled));
            collected = false;
        } else {
            // A missing key means favourite: the full record, with status "0", is saved and put in
            // the map under the same key.
            collected = true;
            mFavor.setImageResource(DrawableRes.player_collect_smallwindow_more);
            BeanTblVodFavQuery favQuery = new BeanTblVodFavQuery();
            favQuery.programId = programInfo.programId;
            favQuery.programName = programInfo.programName;
            favQuery.columnId = programInfo.columnId;
            favQuery.columnName = programInfo.columnName;
            favQuery.actors = programInfo.actors;
            favQuery.rank = programInfo.rank;
            favQuery.director = programInfo.director;
            favQuery.year = programInfo.time;
            favQuery.imageUrl = programInfo.imageUrl.getJson();
            favQuery.status = "0";
            SyncNewManager.getInstance(context, handler).saveVodFav(favQuery);
            ToastUtil.showDeduplicatedToast(getResources().getString(StringRes.already_collected));
            favMap.put(key, favQuery);
        }
    }

    public BeanProgram getProgramInfo() {
        return programInfo;
    }

    public void setPlayerBarMoreClickListener(MotionCallback l) {
        this.moreClickListener = l;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the dialog from more(), if one was opened, when the view leaves the window.
        if (this.moreDialog != null) {
            this.moreDialog.close();
        }
    }

    /**
     * 分享
     */
    public void share() {
        // The callback runs first, then the share screen opens with shareText and shareUrl from
        // setContentId. Both stay null if setContentId never ran with a program set.
        if (actionCallback != null) {
            actionCallback.onShare();
        }
        ShareActivity.launchImageShare(context, shareText, false, shareUrl);
    }

    /**
     * Null until the first like-state reply.
     */
    public String getStrIsContinue() {
        return strIsContinue;
    }
}
