/*
 * Shows one recommended VOD card as a list row. The row has an inline player sized 16:9 to the
 * screen width, a cover, the length, the play count, up to three subtitle chips, and share and
 * like buttons. Like state is cached per adapter position in the SparseArray passed in, and the
 * like count is cached on the CardView itself. A full bind fills everything, and it fetches like
 * data only when the card has none. A bind with payloads only repaints the count and icon from
 * those caches. Both network methods write their answers into the caches, and they touch the views
 * only if the card is still boundCard.
 */
package app.episodes.card.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.omc.app.common.player.nicevideoplayer.NiceVideoPlayer;
import com.torsazo.omc.app.common.player.nicevideoplayer.TxVideoPlayerController;
import com.torsazo.omc.data.bean.recommend.ExtraInfoVod;
import com.torsazo.omc.data.bean.recommend.Like;
import com.torsazo.omc.data.bean.recommend.LikeOrNot;
import com.torsazo.omc.recommend.presenter.CardView;
import com.torsazo.sanping.master.activity.share.ShareActivity;

import app.collection.CollectionManager;
import app.uba.marker.PlayEventInfo;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.episodes.player.VideoPlayerManager;
import app.di2.DrawableRes;
import com.torsazo.sanping.gudou.R;
import app.di2.ViewIds;
import app.portal.api.RecommendApi;
import app.main.StringResources;
import app.toast.ToastUtil;
import app.log.DebugLog;
import app.config2.PortalConfig;

import io.reactivex.functions.Consumer;

import java.util.List;

public class VodCardHolder extends RecyclerView.ViewHolder {

    /**
     * Created once per holder and kept across rebinds; each full bind only replaces what it shows.
     */
    public final TxVideoPlayerController controller;
    public LinearLayout shareLayout;
    public LinearLayout subtitleLayout;
    public NiceVideoPlayer videoPlayer;
    public LinearLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeCountView;

    public Context context;
    /**
     * Shared with the caller, not copied. States written here are seen by every holder that uses
     * the same array, and the keys are adapter positions, not content IDs.
     */
    public SparseArray<String> likeStates;
    // The card bound last: a like answer that comes back for an earlier card leaves the recycled row alone.
    public CardView boundCard;

    public VodCardHolder(View v, SparseArray<String> likeStates, Context context) {
        super(v);
        this.context = context;
        this.likeStates = likeStates;
        videoPlayer = v.findViewById(ViewIds.nice_video_player);
        shareLayout = v.findViewById(ViewIds.ll_share);
        subtitleLayout = v.findViewById(ViewIds.ll_subtitle);
        likeCountView = v.findViewById(ViewIds.like_count);
        likeLayout = v.findViewById(ViewIds.ll_like);
        likeIcon = v.findViewById(ViewIds.iv_like);
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        DisplayMetrics displayMetricsPixels = v.getResources().getDisplayMetrics();
        // The player spans the full screen width in pixels, and its height is 9/16 of that,
        // truncated: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.5, so 607.
        layoutParams.width = displayMetricsPixels.widthPixels;
        float height = 9.0f;
        layoutParams.height = (int) (layoutParams.width * height /16.0f);
        videoPlayer.setLayoutParams(layoutParams);
        controller = new TxVideoPlayerController(this.context);
        videoPlayer.setController(controller);
    }

    /**
     * payloads comes from RecyclerView's partial-update path. An empty list means a full rebind of
     * a possibly recycled row, so each view touched below is set or reset for the new card.
     */
    public void bind(final CardView card, final RecommendApi recommendApi, final int position, List<Object> payloads) {
        boundCard = card;
        if(payloads.isEmpty()) {
            // Cards whose extra info is not ExtraInfoVod get no full bind, so the row keeps
            // whatever the previous card left.
            if (card.getExtraInfo() instanceof ExtraInfoVod) {
                ExtraInfoVod extracInfoVod = (ExtraInfoVod) card.getExtraInfo();
                // Drops the first "00:" so that a zero hour is not shown: "00:03:25" becomes
                // "03:25".
                String duration = extracInfoVod.getDuration().replaceFirst("00:", "");
                controller.setLenght(duration);
                controller.setListTitle(card.getContentName());
                controller.setPlayCount(extracInfoVod.getViewNumber(), CardView.microVodisShow);
                // Glide shows the horizontal placeholder until the cover loads, then crops the
                // cover to fill the controller's cover image.
                DrawableRequestBuilder<String> builder = Glide.with(itemView.getContext()).load(card.getContentImageUrl());
                builder.placeholder(DrawableRes.loading_place_holder_horizontal);
                builder.centerCrop();
                builder.into(controller.getCoverImage());
                // Listeners are replaced on each full bind, so a click on a recycled row acts on
                // the card now shown rather than an earlier one.
                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendVvStatisticsAlt("", card.getContentID(), card.getContentName());
                        StringBuilder text = new StringBuilder();
                        text.append("");
                        text.append(card.getContentName());
                        text.append("");
                        ShareActivity.launchImageShare(context, text.toString(), false, card.getContentImageUrl());
                    }
                });
                final String subTitle = extracInfoVod.getSubTitle();
                if(!TextUtils.isEmpty(subTitle)) {
                    subtitleLayout.setVisibility(View.VISIBLE);
                    String[] subTitles = subTitle.split("");
                    if(subTitles != null) {
                        // Clears the chips left by the previous card of a recycled row before
                        // adding new ones.
                        subtitleLayout.removeAllViews();
                        for(int i = 0; i < subTitles.length; i++) {
                            // At most three chips are added; parts past index 2 are dropped.
                            if(i > 2) {
                                break;
                            } else {
                                // Inflated without attaching, so the chip gets layout params from
                                // subtitleLayout; it is then added explicitly.
                                TextView subTitleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_sub_title, subtitleLayout, false);
                                subTitleView.setText(subTitles[i]);
                                subtitleLayout.addView(subTitleView);
                            }
                        }
                    }
                } else {
                    // Hidden explicitly, since a recycled row may still show the previous card's
                    // chips.
                    subtitleLayout.setVisibility(View.GONE);
                }

                controller.setContentInfo(card.getContentID(), card.getContentName(), position);

                // An empty like value means the count was never loaded for this card. The error
                // path stores a count on the card, and so does a successful answer that carries
                // like data, so later binds take the cached branch. An answer without like data
                // stores nothing, and the next bind asks again.
                if (TextUtils.isEmpty(card.getLike())) {
                    String likeCount = extracInfoVod.getLikeCount();
                    fetchLikeState(likeCount, recommendApi, card, position);
                }else{
                    likeCountView.setText(card.getLike());
                    //利用sparseArray可以减少每次状态请求回来的次数
                    updateLikeIcon(likeStates.get(position));
                }

                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The state is read from the shared cache at click time. "3" sends a like
                        // request, "1" and "2" show the matching toast, and a position with no
                        // state yet (null) ignores the click.
                        if("3".equals(likeStates.get(position))){
                            sendVvStatistics("", card.getContentID(), card.getContentName());
                            String url = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
                            requestLikeOrNot(url, card.getContentID(), "", recommendApi, card, position);

                        }else if("1".equals(likeStates.get(position))){
                            ToastUtil.showIconToast(context.getResources().getString(StringResources.is_like_click_like));
                        }else if("2".equals(likeStates.get(position))){
                            ToastUtil.showIconToast(context.getResources().getString(StringResources.is_notlike_click_notlike));
                        }


                    }
                });
            }
        }else{
            // Payload bind: the player, cover, subtitles and listeners stay as the last full bind
            // set them.
            likeCountView.setText(card.getLike());
            //利用sparseArray可以减少每次状态请求回来的次数
            updateLikeIcon(likeStates.get(position));
        }
    }

    /**
     * Only state "1" gives the highlighted icon. Null, "2", "3" and any other value give the
     * default one, so a row whose state is still loading shows the default icon.
     */
    public void updateLikeIcon(String state) {
        ImageView imageView = null;
        int resId = 0;
        if("1".equals(state)){
            imageView = likeIcon;
            resId = DrawableRes.common_estimate_up_2;
        }else{
            imageView = likeIcon;
            resId = DrawableRes.estimate_up;
        }
        imageView.setImageResource(resId);
    }

    // Loads the like state and like count of the card
    public final void fetchLikeState(String likeCount, RecommendApi recommendApi, CardView card, int position) {
        // Queries with the card's stored like count. On error the count becomes "0" on the card,
        // and in the row too if the row still shows this card. A success stores the returned state
        // under position even if the row has since been rebound, while the icon and text change
        // only for the bound card.
        recommendApi.getLikeStatus(likeCount)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (card == boundCard)
                            likeCountView.setText("0");
                        card.setLike("0");
                    }
                })
                .subscribe(new Consumer<Like>() {
                    @Override
                    public void accept(Like like) throws Exception {
                        LikeOrNot likeOrNot = like.getLikeOrNot();
                        if (likeOrNot != null) {
                            String type = likeOrNot.isContinue();
                            likeStates.put(position, type);
                            if (card == boundCard) {
                                updateLikeIcon(type);
                                likeCountView.setText( likeOrNot.getLike());
                            }
                            card.setLike(likeOrNot.getLike());
                        }
                    }
                });
    }

    /**
     * Reached from the like click when the state is "3". A reply first pushes the new state to the
     * controller held by VideoPlayerManager, so the registered player shows it as well. It then
     * updates the cache, the card and, if the card is still bound, the row. Errors set the count
     * to "0" as in fetchLikeState.
     */
    public final void requestLikeOrNot(String url, String contentID, String extra, RecommendApi recommendApi, CardView card, int position) {
        recommendApi.getLike(url, extra, contentID,"-1")
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (card == boundCard)
                            likeCountView.setText("0");
                        card.setLike("0");
                    }
                })
                .subscribe(new Consumer<Like>() {
                    @Override
                    public void accept(Like like) throws Exception {
                        LikeOrNot likeOrNot = like.getLikeOrNot();
                        if (likeOrNot != null) {
                            String type = likeOrNot.isContinue();
                            DebugLog.logDebugTagged("test", "getContentID: " + card.getContentID());
                            if(VideoPlayerManager.getInstance() != null && VideoPlayerManager.getInstance().getController() != null)
                                    VideoPlayerManager.getInstance().getController().updateContinueState(card.getContentID(), type);
                            likeStates.put(position, type);

                            if (card == boundCard) {
                                updateLikeIcon(type);
                                likeCountView.setText( likeOrNot.getLike());
                            }
                            card.setLike(likeOrNot.getLike());
                        }

                    }
                });
    }

    // Reports a play event when the like button is pressed
    public final void sendVvStatistics(String assetId, String programeId, String contentName) {
        DebugLog.logDebugTagged("Rover.c_vvHolder", "assertid: " + assetId + " --- programid: " + programeId);
        PlayEventInfo info = new PlayEventInfo(assetId, programeId, contentName, "",
                "09", "", "01", "");
        // Both statistics methods build the same event and hand it to the CollectionManager
        // obtained for this holder's context.
        CollectionManager.obtain(context).restoreVodRecord(info);
    }

    // Reports a play event when the share button is pressed
    public final void sendVvStatisticsAlt(String assetId, String programeId, String contentName) {
        DebugLog.logDebugTagged("Rover.c_vvHolder", "assertid: " + assetId + " --- programid: " + programeId);
        PlayEventInfo info = new PlayEventInfo(assetId, programeId, contentName, "",
                "09", "", "01", "");
        CollectionManager.obtain(context).restoreVodRecord(info);
    };

}
