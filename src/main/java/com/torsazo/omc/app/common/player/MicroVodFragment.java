/*
 * Shows one recommendation column as a paged vertical list of cards with inline video playback,
 * driven through the VideoPlayerManager singleton. The first load after resetState fetches the
 * column's cards, remembers the first card's id and turns its contents into CardView items; later
 * loads page through that card's contents. The adapter subclass compares each new list with the
 * previous one and shows a toast saying whether the content changed. EventBus events, registered
 * for the view's lifetime, raise like counts, retry playback or show a no-network state, and
 * refresh the list on location change. Lifecycle, visibility, scroll and orientation callbacks
 * pause, resume or release the shared player, or switch it to and from full screen.
 */
package com.torsazo.omc.app.common.player;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Toast;

import app.portal.api.RecommendApi;
import app.episodes.card.EpisodeCardAdapter;
import app.episodes.model.BooleanHolder;
import app.core.common.module.vod.micro.event.LikeEvent;
import app.episodes.player.VideoPlayerManager;
import app.episodes.player.VideoPlayerUtils;
import app.home.vod.StringRes;
import app.recommend.router.ReportTracker;
import app.client.base.common.event.LocationChangedEvent;
import h.y.d.b.di.ModuleMarker;
import app.paging.core.PageCounter;
import app.paging.core.PageDataSource;
import app.paging.core.PagedAdapter;
import app.paging.core.PagedListFragment;
import app.util.DensityUtils;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import android.support.v4.util.ObjectsCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsazo.omc.data.bean.recommend.Card;
import com.torsazo.omc.data.bean.recommend.CardContent;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.recommend.presenter.CardView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import com.google.common.base.Preconditions;
import app.log.DebugLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroVodFragment extends PagedListFragment<CardView> implements ModuleMarker {

    public SmartRefreshLayout mSwipeRefreshLayout;
    public ToastHelper toaster;

    public ImageLoader2 imageLoader;
    /**
     * Subscription of the latest page request. Each load disposes the previous one first, so a
     * response to an older request never reaches its callback.
     */
    public Disposable disposable;

    private static String EXTRA_COLUMN_ID = "columnID";
    private static String EXTRA_TITLE = "title";
    // 标签标题栏信息
    public String title;
    // 栏目ID
    public String columnId;
    // 第一张卡片的ID
    public String cardId;

    // 卡片是否加载成功
    public boolean columnLoaded;
    // 是否已加载过数据
    public boolean visibleLoaded;

    public OrientationEventListener orientationListener;
    /**
     * Tracks whether the orientation listener last left the player out of full screen, so each
     * landscape or portrait range triggers the switch only once.
     */
    public boolean portrait = true;

    public RecommendApi apiService;

    public ReportTracker reportTracker;

    public EpisodeCardAdapter cardAdapter;

    @Override
    public PagedAdapter<CardView, ? extends RecyclerView.ViewHolder> createAdapter() {
        // Subclass that compares each new item list with the last one and, when the page is on
        // screen, shows a toast saying whether the recommendations changed.
        cardAdapter = new EpisodeCardAdapter(getActivity(), this.apiService, reportTracker, columnId) {
            // Filled at the end of every setItems call, which is the only shown place that sets
            // visibleLoaded, so it is non-null whenever loadedPre is true.
            public List<CardView> previousCards;

            @Override
            public void setItems(List<CardView> items) {
                // The very first fill, and the first fill after retry, shows no toast.
                boolean loadedPre = visibleLoaded;
                visibleLoaded = true;

                // getItemCount still reports the old items here, since super.setItems runs last;
                // an empty old list or a hidden page skips the toast.
                if (getItemCount() > 0 && isVisible() && getUserVisibleHint()) {
                    if (loadedPre) {

                        boolean unchanged = true;
                        List<CardView> newCards = items == null ? Collections.emptyList() : new ArrayList<>(items);
                        List<CardView> prevCards = previousCards;

                        // A size difference counts as a change; lists of equal size are compared
                        // pairwise on content id joined with card id. Example: [A1, B2] against
                        // [A1, B3] differs at index 1 and stops there.
                        if (newCards.size() == prevCards.size()) {

                            for (int i = 0; i < newCards.size(); i++) {
                                CardView card1 = newCards.get(i), card2 = prevCards.get(i);
                                // 判断推荐页内容是否变化
                                if (!ObjectsCompat.equals(card1.getContentID() + card1.getId(), card2.getContentID() + card2.getId())) {
                                    unchanged = false;
                                    timber.log.Timber.d("home page data changed: o1 = [%s], o2 = [%s]", card1, card2);
                                    break;
                                }
                            }
                        } else {
                            unchanged = false;
                        }

                        Toast toast = toaster.makeToast(getString(!unchanged ? StringRes.home_recommend_content_changed
                                : StringRes.home_recommend_content_not_changed), Toast.LENGTH_SHORT);
                        // Shown at the top, 100dp downward, converted to pixels for this device.
                        toast.setGravity(Gravity.TOP, 0, DensityUtils.dpToPx(MicroVodFragment.this.requireContext(), 100));
                        toast.show();
                    }
                }

                // Kept as a copy, so later edits to the caller's list cannot affect the next
                // comparison.
                previousCards = items == null?Collections.emptyList():new ArrayList<>(items);
                super.setItems(items);
            }
        };

        return cardAdapter;
    }

    public static MicroVodFragment newInstance(String columnId, String title) {
        MicroVodFragment fragment = new MicroVodFragment();
        // A null columnId throws NullPointerException before any arguments are stored.
        Preconditions.checkNotNull(columnId);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_COLUMN_ID, columnId);
        bundle.putString(EXTRA_TITLE, title);
        fragment.setArguments(bundle);
        DebugLog.logDebugTagged("test","newInstance");
        return fragment;
    }


    @Override
    public void setupAdapter(final RecyclerView recyclerView) {
        super.setupAdapter(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        // When the row hosting the manager's current video leaves the window while playing, the
        // player is released and its controller views are reset; a paused player is left as it is.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // NO_POSITION (-1) comes back for views no longer backed by an adapter item.
                int position = recyclerView.getChildAdapterPosition(view);
                if (VideoPlayerManager.getInstance().getPosition() == position) {
                    DebugLog.logDebugTagged("test","onChildViewDetachedFromWindow: ");
                    if (VideoPlayerManager.getInstance().getVideoPlayer() != null && VideoPlayerManager.getInstance().getVideoPlayer().isPlaying()) {
                        VideoPlayerManager.getInstance().releaseVideoPlayer();
                        if (VideoPlayerManager.getInstance().getController() != null) {
                            VideoPlayerManager.getInstance().getController().resetViews();
                        }
                    }
                }
            }
        });
    }


    @Override
    public PageDataSource<CardView> createDataSource() {
        return new PageDataSource<CardView>() {
            @Override
            public void load(PageCounter pageCounter, final LoadResultCallback<CardView> callback) {

                if(disposable != null)
                    disposable.dispose();

                Observable<List<CardView>> o;
                 // columnLoaded picks the endpoint: false fetches the column's card list, and true
                 // pages through the contents of the remembered first card using the page offset.
                 if(columnLoaded){
                     o = apiService.getCardContent(cardId, pageCounter.getOffset(), title, "")
                             .<List<CardView>>map(new Function<CardContent, List<CardView>>() {
                                 @Override
                                 public List<CardView> apply(CardContent cardContent) {
                                    return toCardViews(cardContent.getContents());
                                 }
                             });
                 }else {
                     //first request to get card and contents
                     o = apiService.getCardsByType(columnId, pageCounter.getOffset())
                             .<List<CardView>>map(new Function<List<Card>, List<CardView>>() {
                                 @Override
                                 public List<CardView> apply(List<Card> cards) {
                                     // An empty card list leaves columnLoaded false, so the next
                                     // load asks for cards again, and this page comes back empty.
                                     if (cards.size() > 0) {
                                         // 卡片加载成功
                                         columnLoaded = true;
                                         // 设置卡片ID
                                         Card card = cards.get(0);
                                         cardId = card.getId();
                                         // Publishes the card id and title through EventPoster
                                         // under fixed keys.
                                         app.collection.EventPoster.post("recommend.micro.card.id",cardId);
                                         app.collection.EventPoster.post("recommend.micro.card.title",card.getTitle());
                                         return toCardViews(card.getContents());
                                     }
                                     return Collections.emptyList();
                                 }
                             });
                 }

                // The request is cut off when the view is destroyed; items go to callback.onResult
                // and failures to callback.onError.
                disposable = o.compose(MicroVodFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                .subscribe(callback::onResult, callback::onError);
            }
        };
    }

    /**
     * Copies five fields from each Content, in order. A null list yields an empty list, and fields
     * not copied keep CardView's defaults.
     */
    public List<CardView> toCardViews(List<Content> conts){
        List<CardView> list = new ArrayList<CardView>();
        if (conts != null) {
            for (int i=0;i<conts.size();i++) {
                CardView cv = new CardView();
                cv.setContentID(conts.get(i).getContentID());
                cv.setContentName(conts.get(i).getContentName());
                cv.setContentImageUrl(conts.get(i).getContentImageUrl());
                cv.setContentType(conts.get(i).getContentType());
                cv.setExtraInfo(conts.get(i).getExtraInfo());
                list.add(cv);
            }
        }
        return list;
    }

    @Override
    public void resetRefresh() {
        // State is cleared before the base refresh, so the refreshed load starts again from the
        // card list.
        resetState();
        super.resetRefresh();
    }

    @Override
    public void retry() {
        // Clearing visibleLoaded keeps the reload after a retry from showing the content-changed
        // toast.
        visibleLoaded = false;
        super.retry();
    }

    /**
     * cardAdapter must already exist. The next load then starts from the card list, and any playing
     * video is released.
     */
    public final void resetState() {
        columnLoaded = false;
        title = "";
        cardId = "";

        // Drops labels attached by like events, which are keyed by list position.
        cardAdapter.clearLabels();

        VideoPlayerManager.getInstance().releaseVideoPlayer();
    }

    public final void enableAutoRotate() {
        // Created in onCreate and disabled in onDestroy; it acts only while the system auto-rotate
        // setting is on.
        orientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                boolean autoRotateOn = false;
                try {
                    autoRotateOn = (Settings.System.getInt(getActivity().getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION) == 1);
                } catch (Settings.SettingNotFoundException e) {
                    // treated as auto-rotation disabled
                }
                DebugLog.logDebugTagged("test","enableAutoRotateScreen: " + autoRotateOn);
                if (!autoRotateOn) {
                    return;
                }
                // Sensor degrees from 46 to 134 and from 226 to 314 count as landscape, and the
                // rest of 0 to 359 as portrait. Example: 90 enters full screen once and 30 leaves
                // it. ORIENTATION_UNKNOWN (-1), reported when the device lies flat, matches
                // neither branch.
                if ((orientation > 45 && orientation < 135) || (orientation > 225 && orientation < 315)) {
                    if (VideoPlayerManager.getInstance().getVideoPlayer() != null && portrait) {
                        portrait = false;
                        VideoPlayerManager.getInstance().getVideoPlayer().enterFullScreen();
                    }
                } else if ((orientation >= 0 && orientation <= 45) || (orientation >= 315) || (orientation >= 135 && orientation <= 225)) {
                    // A locked player stays in full screen when the device is turned back upright.
                    if (VideoPlayerManager.getInstance().getVideoPlayer() != null && !VideoPlayerManager.getInstance().getVideoPlayer().isLocked() && !portrait) {
                        portrait = true;
                        VideoPlayerManager.getInstance().getVideoPlayer().exitFullScreen();
                    }

                }
            }
        };

        orientationListener.enable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Assumes the fragment came from newInstance; without arguments this throws
        // NullPointerException.
        columnId = bundle.getString(EXTRA_COLUMN_ID);
        bundle.getString(EXTRA_TITLE);

        enableAutoRotate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the sensor callbacks, which would otherwise keep calling into the shared player
        // after the fragment is gone.
        orientationListener.disable();
    }

    @Override
    public void onDestroyView() {
        // Paired with register in onViewCreated, so EventBus events are handled only while a view
        // exists.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onLocationChangedEvent(LocationChangedEvent event) {
        // Uses the default posting thread mode, unlike the MAIN handlers below; autoRefresh starts
        // a refresh of the list.
        mSwipeRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(LikeEvent messageEvent) {

        DebugLog.logDebugTagged("test","messageEvent.contentID: " + messageEvent.contentId + " mode: " + messageEvent.mode);
        // Events with mode 2 change nothing.
        if (messageEvent.mode == 2){
            return;
        }

        // Every item whose content id matches gets its like count raised by one and the event's
        // label. Example: a like count of "7" becomes "8"; a null or non-numeric count throws, is
        // logged, and only that item is skipped.
        List<CardView> items = cardAdapter.getItems();
        for(int i=0;i<items.size();i++){
            CardView item = items.get(i);
            if(item == null || item.getContentID() == null || !item.getContentID().equals(messageEvent.contentId)){
                continue;
            }

            try{
                int likes = Integer.parseInt(item.getLike());
                likes++;
                CardView card = items.get(i);
                card.setLike(""+likes);
                cardAdapter.setLabel(i,messageEvent.label);
                // A partial change with payload 0, so only that row is rebound.
                cardAdapter.notifyItemChanged(i,Integer.valueOf(0));
            }catch (Exception e){
                timber.log.Timber.e(e);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BooleanHolder messageEvent) {
        DebugLog.logDebugTagged("test","isConnect: " + messageEvent.getValue());
        // true retries playback and false shows the no-network state; nothing happens while no
        // controller exists.
        if (VideoPlayerManager.getInstance().getController() != null) {
            if (messageEvent.getValue()) {
                VideoPlayerManager.getInstance().getController().retryPlay();
            } else {
                VideoPlayerManager.getInstance().getController().showNotNetwork();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pauseVideoPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().resume();
        // When the page returns with the player still in full screen, the action bar is hidden
        // again and the window full-screen helper is applied again.
        if (VideoPlayerManager.getInstance().getVideoPlayer() != null && VideoPlayerManager.getInstance().getVideoPlayer().isFullScreen()) {
            VideoPlayerUtils.hideActionBar(getActivity());
            VideoPlayerUtils.setFullScreen(false, getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        VideoPlayerManager.getInstance().pauseVideoPlayer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Each new view starts from a cleared state: the player is released and the card id, title
        // and labels are reset. resetState dereferences cardAdapter, so the adapter must exist by
        // the time this runs.
        resetState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Leaving the page releases the shared player; becoming visible again does not restart
            // it.
            VideoPlayerManager.getInstance().releaseVideoPlayer();
        }
    }
}
