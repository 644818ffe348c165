/*
 * Shows one recommended video row: an embedded player sized to the screen width at 16:9, a
 * controller filled with title, duration, view count and content info, up to three subtitle chips,
 * a share button and a like button. Like state lives in the likeStates map shared with the adapter
 * and is keyed by position. When a card has no cached like value, fetchLikeStatus asks the
 * RecommendApi for it and stores both state and count. A tap on like sends a request only when the
 * stored state is "3"; states "1" and "2" show a toast instead. A bind with payloads only
 * refreshes the count and icon.
 */
package app.recommend.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.omc.data.bean.recommend.ExtraInfoVod;
import com.torsazo.omc.data.bean.recommend.Like;
import com.torsazo.omc.data.bean.recommend.LikeOrNot;
import com.torsazo.omc.recommend.player.nicevideoplayer.NiceVideoPlayer;
import com.torsazo.omc.recommend.player.nicevideoplayer.TxVideoPlayerController;
import com.torsazo.omc.recommend.presenter.CardView;
import com.torsazo.sanping.master.activity.share.ShareActivity;

import app.collection.CollectionManager;
import app.config2.PortalConfig;
import app.home.vod.DrawableIds;
import com.torsazo.sanping.gudou.R;
import app.home.vod.ViewIds;
import app.log.DebugLog;
import app.main.StringResources;
import app.portal.api.RecommendApi;
import app.toast.ToastUtil;
import app.uba.marker.PlayEventInfo;
import video.player.control.PlayerManager;

import h.f.a.f_2;
import com.bumptech.glide.Glide;

import java.util.List;

import io.reactivex.functions.Consumer;

public class VideoRecViewHolder extends RecyclerView.ViewHolder {
	public Context context;
	public NiceVideoPlayer player;
	public LinearLayout shareLayout;
	public LinearLayout subtitleLayout;
	public TextView likeCountView;
	public LinearLayout likeLayout;
	public ImageView likeIcon;
	public SparseArray<String> likeStates;
	/**
	 * Created once per holder and reused across every bind, so each full bind overwrites all of
	 * its fields.
	 */
	public final TxVideoPlayerController controller;
	
	public VideoRecViewHolder(View itemView, SparseArray<String> likeStates, Context context) {
		super(itemView);
		this.context = context;
		this.likeStates = likeStates;
		player = (NiceVideoPlayer)itemView.findViewById(ViewIds.nice_video_player);
		shareLayout = (LinearLayout)itemView.findViewById(ViewIds.ll_share);
		subtitleLayout = (LinearLayout)itemView.findViewById(ViewIds.ll_subtitle);
		likeCountView = (TextView)itemView.findViewById(ViewIds.like_count);
		likeLayout =(LinearLayout)itemView.findViewById(ViewIds.ll_like);
		likeIcon = (ImageView)itemView.findViewById(ViewIds.iv_like);
		ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
		// The player is as wide as the display and 9/16 as tall, truncated to an int: a 1080 px
		// screen gives 1080 * 9 / 16 = 607.5, so the height is 607.
		layoutParams.width = itemView.getResources().getDisplayMetrics().widthPixels;
		layoutParams.height = (int) (layoutParams.width * 9f / 16f);
		player.setLayoutParams(layoutParams);
		controller = new TxVideoPlayerController(this.context);
		player.setController(controller);

	}

	/**
	 * State "1" shows the filled icon. Any other value, including null for a position that has
	 * never been fetched, shows the default icon.
	 */
	public void updateLikeIcon(String likeState) {
		if ("1".equals(likeState)){
			likeIcon.setImageResource(DrawableIds.common_estimate_up_2);
		}else{
			likeIcon.setImageResource(DrawableIds.estimate_up);
		}
	}

	public void bindData(final CardView card, final RecommendApi dataSource, final int position, List<Object> payloads){
		// An empty payload list means a full bind. Otherwise only the like count and icon are
		// updated, in the else branch at the end.
		if(payloads.isEmpty()){
			// Cards whose extra info is not ExtraInfoVod get no binding at all, so a recycled row
			// keeps whatever a previous bind set.
			if (card.getExtraInfo() instanceof ExtraInfoVod){
				final ExtraInfoVod extraVod = (ExtraInfoVod) card.getExtraInfo();
				// replaceFirst removes the first "00:" only: "00:03:25" becomes "03:25", and
				// "01:00:05" becomes "01:05".
				controller.setLenght(extraVod.getDuration().replaceFirst("00:",""));
				controller.setListTitle(card.getContentName());
				controller.setViewNumber(extraVod.getViewNumber(), CardView.microVodisShow);
				f_2 builder = Glide.c(itemView.getContext()).a(card.getContentImageUrl());
				builder.c_6(DrawableIds.loading_place_holder_horizontal);
				builder.g();
				builder.a(controller.getPosterImage());
				// The listener is replaced on every full bind so that it captures the current
				// card. It records a play event and then opens image sharing with the content name
				// and image URL.
				shareLayout.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View view) {
						reportVodEventAgain("", card.getContentID(), card.getContentName());
						StringBuilder shareContent = new StringBuilder();
						shareContent.append("").append(card.getContentName());
						shareContent.append("");
						ShareActivity.launchImageShare(context, shareContent.toString(), false, card.getContentImageUrl());
					}
				});
				String subtitle = extraVod.getSubTitle();
				if (!TextUtils.isEmpty(subtitle)) {
					subtitleLayout.setVisibility(View.VISIBLE);
					String[] actors = subtitle.split("");
					if(actors != null){
						// Existing chips are removed before new ones are added, so rebinding a
						// recycled row does not pile up old chips.
						subtitleLayout.removeAllViews();
						for(int i = 0; i< actors.length; i++){
							// Only the first three split pieces become chips; the loop stops at
							// the fourth.
							if (i < 3) {
								TextView textView = (TextView)LayoutInflater.from(context).inflate(
										R.layout.item_sub_title_rec, subtitleLayout, false);
								textView.setText(actors[i]);
								subtitleLayout.addView(textView);
							} else {
								break;
							}
						}
					}
				} else {
					// Hiding the layout keeps chips from a previously bound card out of view.
					subtitleLayout.setVisibility(View.GONE);
				}

				//设置数据
				controller.setContentInfo(card.getContentID(),card.getContentName(),position);


				// An empty like value means the count is not known yet, so it is fetched.
				// Otherwise the cached count on the card and the stored state for this position
				// are shown without a request.
				if(TextUtils.isEmpty(card.getLike())){
					fetchLikeStatus(extraVod.getLikeCount(), dataSource, card, position);
				}else{
					likeCountView.setText(card.getLike());
					updateLikeIcon(likeStates.get(position));
				}
				likeLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// The state is read at tap time from the shared map, so a response that
						// arrived after binding is respected. A null state, meaning no fetch has
						// completed, does nothing.
						if ("3".equals(likeStates.get(position))){

							reportVodEvent("", card.getContentID(), card.getContentName());

							// The server base URL and the API path are concatenated and passed as
							// sendLike's first argument.
							String serverAddress = (PortalConfig.serverUrl + PortalConfig.newApiPath);
							String contentId = card.getContentID();
							sendLike(serverAddress,contentId,"",dataSource,card,position);
						}else{
							if ("1".equals(likeStates.get(position))){
								ToastUtil.showIconToast(context.getResources().getString(StringResources.is_like_click_like));
							}else if("2".equals(likeStates.get(position))){
								ToastUtil.showIconToast(context.getResources().getString(StringResources.is_notlike_click_notlike));
							}
						}
					}
				});

			}
		}else{
			// Payload refresh: it reads the card's cached like value and this position's stored
			// state without making a network call.
			likeCountView.setText(card.getLike());
			updateLikeIcon(likeStates.get(position));
		}
	}

	/**
	 * The Throwable consumer sets "0" on both the view and the card. Because
	 * TextUtils.isEmpty("0") is false, later full binds then skip refetching for that card. The
	 * Like consumer stores the state and count.
	 */
	public final void fetchLikeStatus(String appId , final RecommendApi dataSource , final CardView cardView ,final int position){
		dataSource.getLikeStatus(appId)
				.c(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						likeCountView.setText("0");
						cardView.setLike("0");
					}
				})
				.f(new Consumer<Like>() {
					@Override
					public void accept(Like like) throws Exception {
						LikeOrNot likeOrnot = like.getLikeOrNot();
						// With a null LikeOrNot nothing is written here, so the card's like value
						// is not set by this call.
						if (likeOrnot != null) {
							String likeState = likeOrnot.isContinue();
							likeStates.put(position, likeState);
							updateLikeIcon(likeState);
							likeCountView.setText(likeOrnot.getLike());
							// Caching the count on the card makes the next full bind take the
							// no-fetch branch.
							cardView.setLike(likeOrnot.getLike());
						}
					}
				});
	}

	/**
	 * Sends a like for contentId and updates the shared state, the icon and the count view on
	 * success. Unlike fetchLikeStatus, its success path writes the new count only to the view, not
	 * to the card.
	 */
	public final void sendLike(final String appId, final String contentId, final String unused , final RecommendApi dataSource ,final CardView cardView , final int position){

		dataSource.getLike(appId, unused, contentId, "-1")
				.c(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						likeCountView.setText("0");
						cardView.setLike("0");
					}
				})
				.f(new Consumer<Like>() {
					@Override
					public void accept(Like like) throws Exception {
						LikeOrNot likeOrnot = like.getLikeOrNot();
						if (likeOrnot != null) {
							String likeState = likeOrnot.isContinue();
							DebugLog.logDebugTagged("test","getContentID: "+cardView.getContentID());
							// Pushes the new state to the global player's controller when both
							// exist, so that controller shows the same state. When either is null
							// this step is skipped.
							if (PlayerManager.getInstance() != null && PlayerManager.getInstance().getTxController() != null) {
								PlayerManager.getInstance().getTxController().setRightMenuContent(cardView.getContentID(), likeState);
							}
							// Storing the returned state means that if it is "1" or "2", later
							// taps on this position show a toast instead of sending again.
							likeStates.put(position, likeState);
							updateLikeIcon(likeState);
							likeCountView.setText(likeOrnot.getLike());
						}
					}
				});
	}


	/**
	 * Builds a PlayEventInfo with fixed field values and hands it to
	 * CollectionManager.restoreVodRecord. It is called from the like tap.
	 */
	public final void reportVodEvent(String assertId, String programId, String name){
		DebugLog.logDebugTagged("Joker.c_vvHolder","assertid: "+ assertId + " --- programid: "+ programId);
		PlayEventInfo vodEventInfo = new PlayEventInfo(assertId, programId,
				name, "", "09", "", "01","");

		CollectionManager.obtain(context).restoreVodRecord(vodEventInfo);
	}
	/**
	 * Same body as reportVodEvent; this one is called from the share tap.
	 */
	public final void reportVodEventAgain(String assertId, String programId, String name){
		DebugLog.logDebugTagged("Joker.c_vvHolder","assertid: "+ assertId + " --- programid: "+ programId);
		PlayEventInfo vodEventInfo = new PlayEventInfo(assertId, programId,
				name, "", "09", "", "01","");

		CollectionManager.obtain(context).restoreVodRecord(vodEventInfo);
	}
}
