/*
 * Shows a vertical, paged list of video items for one column and ties a shared video player to the
 * fragment's lifecycle, its visibility, list scrolling and device rotation. The data source first
 * asks for the column's cards and keeps the first card's id, then pages through that card's
 * content; resetState clears this so a refresh starts again from the card lookup. When the adapter
 * gets a new list while the fragment is visible, and it is not the first list since creation or a
 * retry, it compares the new list with the previous one and shows a toast saying whether the
 * content changed. Event bus subscriptions are live from onViewCreated to onDestroyView and update
 * like counts on matching rows.
 */
package com.torsazo.omc.recommend;
import timber.log.Timber;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Toast;

import app.ui.util.DisplayUtils;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.home.vod.StringRes;
import app.log.DebugLog;
import app.collection.EventPoster;
import app.paging.core.PageCounter;
import app.paging.core.PageDataSource;
import app.paging.core.PagedAdapter;
import app.paging.core.PagedListFragment;
import app.portal.api.RecommendApi;
import app.recommend.adapter.VideoRecAdapter;
import app.recommend.router.ReportTracker;
import h.y.d.b.di.ModuleMarker;
import h.y.d.b.misc.Placeholder;
import video.player.control.PlayerManager;
import video.player.control.PlayerUtils;
import video.player.stub.MoonEvent;
import video.player.stub.PlayerStub;

import android.support.v4.util.ObjectsCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsazo.omc.data.bean.recommend.Card;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.recommend.presenter.CardView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * mSwipeRefreshLayout is assigned by MicroVodFragment_ViewBinding; the other public fields are
 * used here but never assigned in this class.
 */
public class MicroVodFragment extends PagedListFragment<CardView> implements ModuleMarker {

    public SmartRefreshLayout mSwipeRefreshLayout;

    public ToastHelper toaster;

    public RecommendApi repository;

    public ReportTracker cardFilter;

    public ImageLoader2 presenter;

    public Disposable disposable;

    /**
     * Read from the "columnID" argument in onCreate and used both by the adapter and by the first
     * card lookup.
     */
    public String columnId;
    public OrientationEventListener orientationListener;
    /**
     * Records which state the rotation listener last put the player in, so that enterFullScreen
     * and exitFullScreen run once per turn rather than on every sensor callback.
     */
    public boolean portrait = true;
    /**
     * Stays false until a card lookup returns at least one card, and decides which request load
     * makes.
     */
    public boolean cardLoaded;
    public String title, cardId;
    public VideoRecAdapter adapter3;
    /**
     * False until the first setItems after creation or retry, so that first list never produces a
     * toast.
     */
    public boolean contentReady;

    @Override
    public PagedAdapter<CardView, ? extends RecyclerView.ViewHolder> createAdapter() {
        adapter3 = new VideoRecAdapter(getActivity(), repository, cardFilter, columnId) {
            // Holds a copy of the previous list, so the next delivery can be compared with it.
            public List<CardView> lastItems;

            @Override
            public void setItems(List<CardView> items) {
                // The old value is read before the flag is set, so the comparison only runs from
                // the second delivery on.
                final boolean contentReady = MicroVodFragment.this.contentReady;
                MicroVodFragment.this.contentReady = true;

                // getItemCount runs before super.setItems, so it counts the old list; if the old
                // list was empty or the fragment is hidden, no toast is shown.
                if (getItemCount() > 0 && isVisible() && getUserVisibleHint()) {
                    if (contentReady) {
                        List<CardView> newItems = items == null ? Collections.emptyList() : new ArrayList<>(items);
                        // Lists are equal only if they have the same size and each pair has the
                        // same contentID plus id; for example, [A, B] against [A, C] logs the
                        // second pair, stops the loop and picks the "changed" text.
                        boolean o1 = newItems.size() == lastItems.size();

                        if (o1) {
                            for (int i = 0; i < newItems.size(); i++) {
                                CardView c1 = newItems.get(i);
                                CardView c2 = lastItems.get(i);
                                if (!ObjectsCompat.a(c1.getContentID() + c1.getId(), c2.getContentID() + c2.getId())) {
                                    Timber.d("home page data changed: o1 = [%s], o2 = [%s]", c1, c2);
                                    o1 = false;
                                    break;
                                }
                            }
                        }

                        Toast toast = toaster.makeToast(getString(o1 ? StringRes.home_recommend_content_not_changed : StringRes.home_recommend_content_changed), Toast.LENGTH_SHORT);
                        // The toast is placed at the top of the screen, 100 dp from the top edge.
                        toast.setGravity(Gravity.TOP, 0, DisplayUtils.dp2px(requireContext(), 100));
                        toast.show();
                    }
                }

                // A copy is stored so that later changes to the caller's list cannot affect the
                // next comparison; a null list is stored as an empty list.
                lastItems = items == null ? Collections.emptyList() : new ArrayList<>(items);
                super.setItems(items);
            }

        };

        return adapter3;
    }

    @Override
    public void setupAdapter(RecyclerView rv) {
        super.setupAdapter(rv);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(true);

        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                int position = rv.e(view);
                // Playback is stopped only when the detached row's position equals the value
                // returned by getPlayerType and the player is actually playing, so the player is
                // released once its row scrolls out of view.
                if (PlayerManager.getInstance().getPlayerType() == position) {
                    DebugLog.logDebugTagged("test", "onChildViewDetachedFromWindow: ");
                    if (PlayerManager.getInstance().getNiceVideoPlayer() != null && PlayerManager.getInstance().getNiceVideoPlayer().isPlaying()) {
                        PlayerManager.getInstance().releaseNiceVideoPlayer();
                        if (PlayerManager.getInstance().getTxController() != null) {
                            PlayerManager.getInstance().getTxController().setActive(false);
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
            public void load(PageCounter pageCounter, LoadResultCallback<CardView> callback) {

                // Disposing the previous subscription drops an earlier request that is still
                // running, so only the latest load reaches its callback.
                if (disposable != null) {
                    disposable.dispose();
                }

                Observable<List<CardView>> listObservable;
                // Once a card is known, each page is fetched from that card's content at the
                // counter's offset; title is the empty string set by resetState.
                if (cardLoaded) {
                    listObservable = repository.getCardContent(cardId, pageCounter.getOffset(), title, "")
                            .map(cardContent -> convertContents(cardContent.getContents()));
                } else {
                    // If the lookup returns no cards, cardLoaded stays false and the next load
                    // asks for cards again; otherwise only the first card is used, and its id and
                    // title are posted.
                    listObservable = repository.getCardsByType(columnId, pageCounter.getOffset())
                            .map(cards -> {
                                if (cards.size() > 0) {
                                    cardLoaded = true;
                                    Card card = cards.get(0);
                                    cardId = card.getId();
                                    EventPoster.post("recommend.micro.card.id", cardId);
                                    EventPoster.post("recommend.micro.card.title", card.getTitle());
                                    return convertContents(card.getContents());
                                } else {
                                    return Collections.emptyList();
                                }
                            });
                }
                // Binding until DESTROY_VIEW stops results from reaching the callback after the
                // view is gone; errors are passed to onError.
                disposable = listObservable
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(callback::onResult, callback::onError);
            }
        };
    }

    /**
     * Copies five fields from each Content into a new CardView, keeping the order; a null list
     * gives an empty list.
     */
    public List<CardView> convertContents(List<Content> contents) {
        List<CardView> viewList = new ArrayList<>();
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                CardView cardView = new CardView();
                cardView.setContentID(contents.get(i).getContentID());
                cardView.setContentName(contents.get(i).getContentName());
                cardView.setContentImageUrl(contents.get(i).getContentImageUrl());
                cardView.setContentType(contents.get(i).getContentType());
                cardView.setExtraInfo(contents.get(i).getExtraInfo());
                viewList.add(cardView);
            }
        }
        return viewList;
    }

    @Override
    public void resetRefresh() {
        // resetState runs before the base refresh, so the reload starts again with the card
        // lookup.
        resetState();
        super.resetRefresh();
    }

    @Override
    public void retry() {
        // Clearing the flag means the list delivered by the retry shows no change toast.
        contentReady = false;
        super.retry();
    }

    /**
     * Needs adapter3 to exist; it clears the chosen card, the adapter's like states and the shared
     * player.
     */
    public final void resetState() {
        this.cardLoaded = false;
        this.title = "";
        this.cardId = "";
        adapter3.clearLikeStates();
        PlayerManager.getInstance().releaseNiceVideoPlayer();
    }

    public final void startOrientationListener() {
        orientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // If the setting cannot be read, auto-rotate is treated as off and the callback
                // does nothing.
                boolean enableAutoRotateScreen = false;
                try {
                    //判断是否开启了自动旋转,1开启 0关闭
                    enableAutoRotateScreen = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
                } catch (Settings.SettingNotFoundException ignored) {
                }
                DebugLog.logDebugTagged("test", "enableAutoRotateScreen: " + enableAutoRotateScreen);
                if (!enableAutoRotateScreen) {
                    return;
                }

                // For example, 90 or 270 counts as landscape, while 0, 180 or 350 counts as
                // portrait; -1, which the listener reports when the device lies flat, matches
                // neither branch.
                if ((rotation > 45 && rotation < 135) || (rotation > 225 && rotation < 315)) {
                    //横屏
                    if (PlayerManager.getInstance().getNiceVideoPlayer() != null && portrait) {
                        portrait = false;
                        PlayerManager.getInstance().getNiceVideoPlayer().enterFullScreen();

                    }
                } else if ((rotation >= 0 && rotation <= 45) || rotation >= 315 || (rotation >= 135 && rotation <= 225)) {
                    //竖屏
                    if (PlayerManager.getInstance().getNiceVideoPlayer() != null && !PlayerManager.getInstance().getNiceVideoPlayer().isNormal() && !portrait) {
                        portrait = true;
                        PlayerManager.getInstance().getNiceVideoPlayer().exitFullScreen();
                    }
                }
            }
        };
        orientationListener.enable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        columnId = arguments.getString("columnID");
        arguments.getString("title");
        startOrientationListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with startOrientationListener in onCreate and stops the sensor callbacks.
        orientationListener.disable();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so events never reach a fragment that has
        // no view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //接收定位发回的事件
    @Subscribe
    public void onLocationChangedEvent(Placeholder message) {
        mSwipeRefreshLayout.b();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MoonEvent messageEvent) {
        DebugLog.logDebugTagged("test", "messageEvent.contentID: " + messageEvent.contentID
                + " mode: " + messageEvent.mode);
        // Events with mode 2 return at once and change nothing.
        switch (messageEvent.mode) {
            case 2:
                return;
        }

        final List<CardView> items = adapter3.getItems();
        // Every row whose contentID matches is updated, not just the first one.
        for (int i = 0; i < items.size(); i++) {
            CardView cardView = items.get(i);
            if (cardView != null && cardView.getContentID() != null && cardView.getContentID().equals(messageEvent.contentID)) {

                try {
                    // A like count of "7" becomes "8"; a null or non-numeric count throws before
                    // anything changes, and the exception is only logged.
                    cardView.setLike(String.valueOf(Integer.parseInt(cardView.getLike()) + 1));
                    adapter3.setLikeState(i, messageEvent.likeState);
                    // Passing a payload lets the adapter rebind only part of the row.
                    adapter3.notifyItemChanged(i, 0);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PlayerStub event) {
        String message = "isConnect: " + event.isAvailable();
        // This subscriber always ends in a NullPointerException.
        throw new NullPointerException();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused in both onPause and onStop, and it resumes in onResume.
        PlayerManager.getInstance().pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();


        PlayerManager.getInstance().resumePlayer();
        // When the player is still full screen after the fragment returns, the action bar is
        // hidden again.
        if (PlayerManager.getInstance().getNiceVideoPlayer() != null && PlayerManager.getInstance().getNiceVideoPlayer().isFullScreen()) {
            PlayerUtils.hideActionBar(getActivity());
            PlayerUtils.setFullScreen(false, getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerManager.getInstance().pausePlayer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        // Every new view starts from a cleared state, so its first load does the card lookup.
        resetState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment releases the player, so playback does not continue off screen.
        if (!isVisibleToUser) {
            PlayerManager.getInstance().releaseNiceVideoPlayer();
        }
    }

}
