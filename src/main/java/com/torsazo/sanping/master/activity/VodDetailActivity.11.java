package com.torsazo.sanping.master.activity;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanComment;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.sanping.master.views.PlayerSpeedView;
import barrage.client.core.net.api.service.comment.CommentRequester;
import barrage.client.core.net.api.service.comment.model.CommentRequest;
import app.common.base.media.view.config.FeatureFlags;
import app.common.base.media.view.callback.DetailViewCallback;
import app.common.base.media.player.vod.playlist.PlaylistController;
import app.common.base.prefs.SettingsStore;
import app.client.main.ui.activity.BaseActivity;
import app.client.main.ui.player.PlayerController;
import app.client.main.ui.listener.PageListener;
import logging.core.Logger;
import java.util.ArrayList;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class VodDetailActivity extends BaseActivity
        implements DetailViewCallback, PageListener, SensorEventListener {
    public CommentRequester cacheManager;
    public PullToRefreshListView commentListView2;
    public BeanProgram programInfo;
    public LinearLayout bottomPanel;
    public PlaylistController currentProgram;
    public LinearLayout commentLayout;
    public LinearLayout dramaLayout;
    public ScrollView scrollView;
    public ImageView bookmarkIcon;
    public IDanmakuView danmakuView;
    public DanmakuContext danmakuContext;
    public LinearLayout downloadLayout;
    public BaseDanmakuParser danmakuParser;
    public ImageView favoriteImage;
    public LinearLayout headerLayout;
    public FrameLayout advFrame;
    public Runnable delayedRunnable;
    public ImageView downloadButton;
    public PlayerSpeedView speedView;
    public RelativeLayout detailControllerLayout;
    public FrameLayout flVideoContainer;
    public PlayerController playerController;
    public TextView castingView;
    public volatile int adState;
    public ImageView barrageToggle;
    public ImageView playIcon;
    public TextView titleView;
    public Animation fadeInAnim;
    public Animation hideAnimation;
    public int adRemainingSeconds;
    public volatile boolean isPlayerReady;
    public int adIndex;
    public int adCountdown;
    public boolean castingFlag2;

    public final void setPlayerReady(boolean ready) {
        this.updateControlVisibility(false, false, false, false);
        this.isPlayerReady = ready;
        if (ready) {
            this.adRemainingSeconds = 0;
            this.adCountdown = 0;
            this.adIndex = 0;
            this.reportPlayStatus("6");
        } else {
            this.adState = 0;
        }

    }

    public final void setDetailVisible(boolean visible) {
        if (FeatureFlags.danmakuEnabled) {
            if (this.danmakuView != null && this.danmakuView.isPrepared()) {
                if (visible) {
                    this.danmakuView.show();
                    Logger.tag("").debug("danmaku show", new Object[0]);
                } else {
                    this.danmakuView.hide();
                    Logger.tag("").debug("danmaku hide", new Object[0]);
                }

                SettingsStore.putBoolean("vodshowdanmaku", visible);
            }
        }

    }

    public final void seekDanmaku(long time) {
        if (FeatureFlags.danmakuEnabled && this.danmakuView != null) {
            this.danmakuView.seekTo(time);
            String message = "danmaku seek  time  " + this.danmakuView.getCurrentTime() + "" + time;
        }

    }

    public final void startDanmaku(long time) {
        if (!FeatureFlags.danmakuEnabled) {
            return;
        }

        if (this.danmakuView != null) {
            if (time > 0L) {
                this.danmakuView.start(time);
            } else {
                this.danmakuView.start();
            }

            String message = "danmaku start time  " + this.danmakuView.getCurrentTime() + "" + time;
        }

    }

    public final void submitComment(String text, String color, String time) {
        if (this.currentProgram != null && this.programInfo != null) {
            BeanProgramItem item = this.currentProgram.getCurrentItem();
            String contentCode = this.programInfo.contentCode;
            if (item != null) {
                if (item.contentCode != null) {
                    contentCode = item.contentCode;
                }
            }

            CommentRequest request = new CommentRequest(contentCode, this.programInfo.programId, this.programInfo.programName, this.programInfo.programType, text, color, this.programInfo.playBillId, time);
            if (this.cacheManager != null) {
                this.cacheManager.send(request);
            }
        }

    }

    // Returns the highest id among the comments written by the current user, or 0.
    public final int findMaxCommentId(ArrayList<BeanComment> comments) {
        String userIdentifier = this.getUserIdentifier();
        ArrayList<Integer> ownIds = new ArrayList<>();
        if (comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); ++i) {
                BeanComment comment = comments.get(i);
                if (comment.userId.equals(userIdentifier)) {
                    ownIds.add(Integer.parseInt(comment.commentId));
                }
            }

            if (ownIds.size() > 0) {
                int maxId = 0;
                for (int i = 0; i < ownIds.size(); ++i) {
                    if (ownIds.get(i) > maxId) {
                        maxId = ownIds.get(i);
                    }
                }

                return maxId;
            }
        }

        return 0;
    }

    public final void addBarrage(String text) {
        BaseDanmaku danmaku = this.danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku != null && this.danmakuView != null) {
            if (text == null) {
                return;
            }

            if (text.equals("")) {
                text = "....";
            }

            danmaku.text = text;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.time = this.danmakuView.getCurrentTime() + 5L;
            danmaku.textSize = 16.0F * (this.danmakuParser.getDisplayer().getDensity() - 0.6F);
            danmaku.textColor = -1;
            danmaku.textShadowColor = -1;
            danmaku.borderColor = -16711936;
            this.danmakuView.addDanmaku(danmaku);
            this.sendBarrage(text, "FFFFFF", "" + danmaku.time);
        }

    }

    public final void resizeAdFrame(boolean small) {
        ViewGroup.LayoutParams layoutParams = this.advFrame.getLayoutParams();
        if (this.isPlayerReady) {
            if (small) {
                layoutParams.height = this.flVideoContainer.getHeight() / 3;
                layoutParams.width = this.flVideoContainer.getWidth() / 3;
            } else {
                layoutParams.height = this.flVideoContainer.getHeight();
                layoutParams.width = this.flVideoContainer.getWidth();
            }

            this.advFrame.requestLayout();
        }

    }

    public final void onTabClick(View view) {
        if (view.getId() == this.downloadButton.getId()) {
            this.commentLayout.setVisibility(View.GONE);
            this.dramaLayout.setVisibility(View.GONE);
            this.downloadLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == this.bookmarkIcon.getId()) {
            this.commentLayout.setVisibility(View.VISIBLE);
            this.dramaLayout.setVisibility(View.GONE);
            this.downloadLayout.setVisibility(View.GONE);
        } else if (view.getId() == this.barrageToggle.getId()) {
            this.commentLayout.setVisibility(View.GONE);
            this.dramaLayout.setVisibility(View.VISIBLE);
            this.downloadLayout.setVisibility(View.GONE);
        }

        this.scrollView.startAnimation(this.hideAnimation);
        this.bottomPanel.startAnimation(this.fadeInAnim);
        this.scrollView.setVisibility(View.GONE);
        this.bottomPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void dispatchResult(Class<?> resultClass, int resultCode, Bundle bundle, String... extras) {
        switch (resultCode) {
            case 983042:
                this.dispatchResult(resultClass, bundle, extras);
                break;
            case 983043:
                "getDanmaku".equals(bundle.getString("dataType"));
                break;
            default:
                break;
        }

        // Finish a pending pull-to-refresh once any result arrives.
        if (this.castingFlag2) {
            this.castingFlag2 = false;
            this.commentListView2.j();
        }
    }

}
