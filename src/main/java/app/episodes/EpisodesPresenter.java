/*
 * Keeps an episode list for a gateway VOD program and turns a chosen episode into a playable URL
 * through a chain of network calls. The list comes from loadEpisodeList or from setItems.
 * playEpisode, playCurrent and playNext then select an episode by index, record it as current and
 * announce it on the event bus and the item bus. They then run an eligibility check, a play start,
 * a play request and a play report. The last RequestPlayResult is posted to episodeCache, and
 * reportProgress, stopPlayback and sendNowPlaying reuse its client session id. rxBus, vodLoader
 * and vodApi must be injected before any of these calls.
 */
package app.episodes;

import com.google.common.collect.Lists;
import com.torsazo.omc.data.gateway.bean.SelectableItem;
import com.torsazo.sanping.master.activity.player.VodGateWayProgram;
import com.torsazo.sanping.master.activity.player.VodProgramFinishedException;

import app.catalog.xml.FolderContents;
import app.catalog.xml.PlayEligibility;
import app.catalog.xml.PlayResult;
import app.catalog.xml.RequestPlayResult;
import app.catalog.xml.StartResponse;
import h.y.d.b.event.RxBus;
import h.y.d.b.lifecycle.LifecycleBase;
import h.y.d.b.lifecycle.LifecycleBus;
import app.media.vod.presenter.PlayProgramList;
import app.network.api.ContentApi;
import app.network.api.GatewayApi;
import app.network.request.PlayRequest;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class EpisodesPresenter extends LifecycleBase {
    public VodGateWayProgram program;
    /**
     * Private copy of the episodes; playEpisode indexes into it, so it must be set before any play
     * call.
     */
    public List<SelectableItem> items;

    public ContentApi vodLoader;
    public RxBus rxBus;
    public GatewayApi vodApi;
    /**
     * Receives the play-request result of each episode whose play report has emitted; the session
     * calls below act on the first value it emits.
     */
    public LifecycleBus<RequestPlayResult> episodeCache;
    public LifecycleBus<SelectableItem> itemSubject;

    /**
     * Index last used by playEpisode after clamping; playCurrent replays it and playNext advances
     * from it.
     */
    public int currentIndex;
    public SelectableItem currentItem;

    public EpisodesPresenter(LifecycleProvider appContext) {
        super(appContext);
        this.episodeCache = new LifecycleBus<>();
        this.itemSubject = new LifecycleBus<>();
    }

    public EpisodesPresenter setProgram(VodGateWayProgram program) {
        this.program = program;
        return this;
    }

    public EpisodesPresenter setItems(List<SelectableItem> items) {
        // Copied with Guava so later changes to the caller's list do not reach the presenter.
        this.items = Lists.newArrayList(items);
        return this;
    }

    /** The rates (bitrate choices) the detail screen offers with the gateway items. */
    public List<lib.app.data.model.ListItem> selectedItems;

    public EpisodesPresenter setSelectedItems(List<lib.app.data.model.ListItem> rates) {
        this.selectedItems = rates;
        return this;
    }

    /**
     * An index at or beyond the list end returns an error observable with
     * VodProgramFinishedException instead of a URL, and a negative index is clamped to 0; for
     * example, with 5 items, 5 fails and -2 plays item 0.
     */
    public Observable<String> playEpisode(int number) {
        if(number < this.items.size()) {
            if(number < 0) {
                number = 0;
            }

            final SelectableItem item = this.items.get(number);
            // Index, bus posts and current item are updated right away, before the returned
            // observable is subscribed and even if the network chain later fails.
            currentIndex = number;
            this.rxBus.post(new EpisodeIndex(number));
            currentItem = item;
            this.itemSubject.post(item);

            final String assetId = item.getAssetId();

            // Four dependent steps run in order. Eligibility yields the service id for play, and
            // play yields the purchase token for requestPlay. requestPlay yields the session id
            // and play URL, and a play report from 0 to the item length must emit before the URL
            // is returned.
            return this.vodLoader.validatePlayEligibility(assetId).flatMap(new Function<PlayEligibility, Observable<StartResponse>>() {
                @Override
                public Observable<StartResponse> apply(PlayEligibility playEligibility) throws Exception {
                    return EpisodesPresenter.this.vodLoader
                            .play(assetId, playEligibility.getServiceId());
                }
            })
            .flatMap(new Function<StartResponse, Observable<RequestPlayResult>>() {
                @Override
                public Observable<RequestPlayResult> apply(StartResponse startResponse) throws Exception {
                    return EpisodesPresenter.this.vodApi
                            .requestPlay(startResponse.getPurchaseToken());
                }
            }).flatMap(new Function<RequestPlayResult, Observable<String>>() {
                @Override
                public Observable<String> apply(final RequestPlayResult requestPlayResult) throws Exception {
                    // The range string is "0-" plus the item's programme length, so a length of
                    // 2700 gives "0-2700"; 1.0 is passed as the third PlayRequest argument.
                    return EpisodesPresenter.this.vodApi.play(new PlayRequest(
                            requestPlayResult.getClientSessionId(), "0-" + item.getProgTimeLength(), 1.0))
                            .map(new Function<PlayResult, String>() {
                                @Override
                                public String apply(PlayResult playResult) throws Exception {
                                    // The result is cached only after the report emits, so the
                                    // session calls act on this episode only after it has been
                                    // reported.
                                    EpisodesPresenter.this.episodeCache.post(requestPlayResult);
                                    return requestPlayResult.getPlayUrl();
                                }

                            });
                }
            });
        } else {
            return Observable.error(new VodProgramFinishedException());
        }
    }

    /**
     * Fetches folder contents for the two ids and keeps only their selectable items.
     */
    public final Observable<List<SelectableItem>> loadItems(String folderId, String programId) {
        return vodLoader.getSessionInfo(folderId, programId).map(new Function<FolderContents, List<SelectableItem>>() {
            @Override
            public List<SelectableItem> apply(FolderContents folderContents) throws Exception {
                return folderContents.getSelectableItems();
            }
        });
    }

    /**
     * Wraps the single fetched item in a one-element list so both load paths produce the same
     * type.
     */
    public final Observable<List<SelectableItem>> loadSingleItem(String programId, String url) {
        return this.vodLoader.getSelectableItems(programId, url).map(new Function<SelectableItem, List<SelectableItem>>() {
            @Override
            public List<SelectableItem> apply(SelectableItem selectableItem) throws Exception {
                ArrayList<SelectableItem> list = new ArrayList<SelectableItem>();
                list.add(selectableItem);
                return list;
            }
        });
    }


    public List<SelectableItem> getItems() {
        return items;
    }

    public LifecycleBus<SelectableItem> getItemSubject() {
        return this.itemSubject;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public VodGateWayProgram getProgram() {
        return program;
    }

    /**
     * Requires program to be set. Replay programs load a folder list with the title and coverUrl
     * as arguments and wrap it with false; other programs load one item from the title and url and
     * wrap it with true.
     */
    public Observable<PlayProgramList> loadEpisodeList(){
        final VodGateWayProgram program = this.program;
        Observable<List<SelectableItem>> progs;
        Function<List<SelectableItem>, PlayProgramList> transform;

        final String programId = program.title;
        final String urlPath = program.url;
        final boolean isReplayProgram = program.replay;

        if(isReplayProgram){
            progs = this.loadItems(programId, program.coverUrl);
            transform = new Function<List<SelectableItem>, PlayProgramList>() {
                @Override
                public PlayProgramList apply(List<SelectableItem> selectableItems) throws Exception {
                    return new PlayProgramList(selectableItems, false);
                }
            };
        } else {
            progs = this.loadSingleItem(programId, urlPath);
            transform = new Function<List<SelectableItem>, PlayProgramList>() {
                @Override
                public PlayProgramList apply(List<SelectableItem> selectableItems) throws Exception {
                    return new PlayProgramList(selectableItems, true);
                }
            };
        }
        return progs.map(transform);
    }

    public SelectableItem getCurrentItem() {
        return currentItem;
    }

    /** Plays the current episode again (e.g. after a rate switch). */
    public Observable<String> playCurrent() {
        return this.playEpisode(currentIndex);
    }

    public Observable<String> playNext() {
        // currentIndex is advanced before playing, so a step past the last episode yields the
        // VodProgramFinishedException error.
        return this.playEpisode(++currentIndex);
    }

    /**
     * Nothing is sent until the Completable is subscribed; the position goes through integer
     * division by 1000 into an open-ended range, so 93500 becomes "93-".
     */
    public Completable reportProgress(final int position) {
        return this.episodeCache.asObservable(this.getProvider()).firstElement().toObservable().flatMap(new Function<RequestPlayResult, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(RequestPlayResult requestPlayResult) throws Exception {
                return EpisodesPresenter.this.vodApi.play(new PlayRequest(requestPlayResult.getClientSessionId(), position / 1000 + "-", 1.0D));
            }
        }).ignoreElements();
    }

    /**
     * Subscribes immediately, so the pause for the cached session is sent at once and its result
     * is discarded.
     */
    public void stopPlayback() {
        this.episodeCache.asObservable(this.getProvider()).firstElement().toObservable().flatMap(new Function<RequestPlayResult, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(RequestPlayResult requestPlayResult) throws Exception {
                return EpisodesPresenter.this.vodApi.pause(requestPlayResult.getClientSessionId());
            }
        }).ignoreElements().subscribe();
    }

    /**
     * Same pattern as stopPlayback, but sends a play report with the "now-" range for the cached
     * session.
     */
    public void sendNowPlaying() {
        this.episodeCache.asObservable(this.getProvider()).firstElement().toObservable().flatMap(new Function<RequestPlayResult, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(RequestPlayResult requestPlayResult) throws Exception {
                return EpisodesPresenter.this.vodApi.play(new PlayRequest(requestPlayResult.getClientSessionId(), "now-", 1.0D));
            }
        }).ignoreElements().subscribe();
    }
}
