/*
 * Plays a program list item by item and controls the running session. Callers set the program, its
 * items and the matching selectable items. They then call loadPlaylist for the item list, or
 * playIndex and next to play. Playing an item checks eligibility, starts the program and requests
 * a session, then starts that session over the item's length, posts it to subject and emits the
 * stream URL. seekTo, pause and goLive act on the first session subject emits to them.
 */
package app.media.vod.presenter;

import com.google.common.collect.Lists;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.omc.data.gateway.bean.SelectableItem;
import com.torsazo.sanping.master.activity.player.VodGateWayProgram;
import com.torsazo.sanping.master.activity.player.VodProgramFinishedException;

import h.y.d.b.event.RxBus;
import h.y.d.b.lifecycle.LifecycleBase;
import h.y.d.b.lifecycle.LifecycleBus;
import app.network.api.ContentApi;
import app.network.api.GatewayApi;
import app.catalog.xml.FolderContents;
import app.catalog.xml.PlayEligibility;
import app.catalog.xml.PlayResult;
import app.catalog.xml.RequestPlayResult;
import app.catalog.xml.StartResponse;
import app.network.request.PlayRequest;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class VodProgramPresenter extends LifecycleBase {

  public ContentApi vodRepository;
  public GatewayApi playerRepository;
  public RxBus playerController;

  public LifecycleBus<RequestPlayResult> subject = new LifecycleBus<>();
  /**
   * Items that playIndex plays, read by position; it stays null until setProgramItems gets a
   * non-null list.
   */
  public List<BeanProgramItem> programItems;
  /**
   * Parallel to programItems: index i here supplies the length used when item i is played.
   */
  public List<SelectableItem> selectableItems;
  public int currentIndex;
  public VodGateWayProgram program;
  public SelectableItem currentSelectable;

  public VodProgramPresenter(LifecycleProvider provider) {
    super(provider);
    new LifecycleBus<>();
  }

  public VodProgramPresenter setProgram(VodGateWayProgram program) {
    this.program = program;
    return this;
  }

  public VodProgramPresenter setProgramItems(List<BeanProgramItem> items) {
    if (items != null) {
      // Copies the list, so later changes to the caller's list do not reach the presenter; a null
      // argument keeps the previous list.
      programItems = Lists.newArrayList(items);
    }
    return this;
  }

  public VodProgramPresenter setSelectableItems(List<SelectableItem> items) {
    selectableItems = Lists.newArrayList(items);
    return this;
  }

  /**
   * Unlike pause and goLive, this only builds the request: nothing is sent until the returned
   * Completable is subscribed. position is divided by 1000, so 125000 sends the range "125-".
   */
  public Completable seekTo(final int position) {
    return subject.asObservable(getProvider()).firstElement().toObservable()
        .flatMap(new Function<RequestPlayResult, ObservableSource<?>>() {
          @Override public ObservableSource<?> apply(RequestPlayResult requestPlayResult) throws Exception {
            PlayRequest playRequest = new PlayRequest(requestPlayResult.getClientSessionId(), position / 1000 + "-", 1.0);
            return playerRepository.play(playRequest);
          }
        })
        .ignoreElements();
  }

  public void pause() {
    subject.asObservable(getProvider()).firstElement().toObservable()
        .flatMap(new Function<RequestPlayResult, ObservableSource<?>>() {
          @Override public ObservableSource<?> apply(RequestPlayResult requestPlayResult) throws Exception {
            return playerRepository.pause(requestPlayResult.getClientSessionId());
          }
        })
        .ignoreElements().subscribe();
  }

  public void goLive() {
    subject.asObservable(getProvider()).firstElement().toObservable()
            .flatMap(new Function<RequestPlayResult, ObservableSource<?>>() {
              @Override public ObservableSource<?> apply(RequestPlayResult requestPlayResult) throws Exception {
                PlayRequest playRequest = new PlayRequest(requestPlayResult.getClientSessionId(), "now-", 1.0);
                return playerRepository.play(playRequest);
              }
            })
            .ignoreElements().subscribe();
  }

  /**
   * Requires setProgram to have been called, since program is read without a null check. When
   * coverUrl is "2", items come from the session info folder and isSeries is false. Any other
   * value fetches items by url and sets isSeries to true.
   */
  public Observable<PlayProgramList> loadPlaylist() {
    final VodGateWayProgram program = this.program;
    final String title = program.title;
    final String coverUrl = program.coverUrl;
    final String url = program.url;
    Observable<List<SelectableItem>> itemSource;
    Function<List<SelectableItem>, PlayProgramList> mapper;
    if ("2".equals(coverUrl)) {
      itemSource = loadSelectableItems(title, coverUrl);
      mapper = new Function<List<SelectableItem>, PlayProgramList>() {
        @Override public PlayProgramList apply(List<SelectableItem> selectableItems) throws Exception {
          return new PlayProgramList(selectableItems, false);
        }
      };
    } else {
      itemSource = fetchSelectableItem(title, url);
      mapper = new Function<List<SelectableItem>, PlayProgramList>() {
        @Override public PlayProgramList apply(List<SelectableItem> selectableItems) throws Exception {
          return new PlayProgramList(selectableItems, true);
        }
      };
    }
    return itemSource.map(mapper);
  }

  /**
   * Each SelectableItem the repository emits becomes its own one-element list, so a source that
   * emits two items yields two separate PlayProgramLists.
   */
  public final Observable<List<SelectableItem>> fetchSelectableItem(String title, String url) {
    return vodRepository.getSelectableItems(title, url).map(new Function<SelectableItem, List<SelectableItem>>() {
      @Override public List<SelectableItem> apply(SelectableItem selectableItem) throws Exception {
        ArrayList<SelectableItem> items = new ArrayList<>();
        items.add(selectableItem);
        return items;
      }
    });
  }

  /**
   * Emits the selectable items of each FolderContents that the session info call returns.
   */
  public final Observable<List<SelectableItem>> loadSelectableItems(String title, String coverUrl) {
    Observable<FolderContents> sessionInfo = vodRepository.getSessionInfo(title, coverUrl);

    Function<FolderContents, List<SelectableItem>> mapper = new Function<FolderContents, List<SelectableItem>>() {
      @Override public List<SelectableItem> apply(FolderContents folderContents) throws Exception {
        return folderContents.getSelectableItems();
      }
    };
    return sessionInfo.map(mapper);
  }

  public SelectableItem getCurrentSelectable() {
    return currentSelectable;
  }

  /**
   * If programItems is null or index is at or past its end, the returned Observable fails with
   * VodProgramFinishedException; with three items, indexes 3 and up fail.
   */
  public Observable<String> playIndex(final int index) {
    // The index counts as in range if it fits the program list. Negative indexes are clamped to 0, so
    // -1 plays item 0.
    if (programItems != null && index < programItems.size()) {
      int i = Math.max(0, index);
      BeanProgramItem beanProgramItem = programItems.get(i);
      // When selectableItems is null or too short, currentSelectable keeps the item from an
      // earlier call.
      if (selectableItems != null && i < selectableItems.size()) {
        // This is the selectable item at the same index.
        currentSelectable = selectableItems.get(i);
      }

      // currentIndex is set before any request runs, so it changes even if playing then fails.
      currentIndex = i;
      final String programId = beanProgramItem.programId;
      // Each request starts only after the previous one emits. Eligibility gives the service id,
      // the start response gives the purchase token, and the session gives the client session id
      // used for play.
      return vodRepository.validatePlayEligibility(programId)
          .flatMap(new Function<PlayEligibility, Observable<StartResponse>>() {
            @Override
            public Observable<StartResponse> apply(PlayEligibility playEligibility) throws Exception {
              return vodRepository.play(programId, playEligibility.getServiceId());
            }
          })
          .flatMap(new Function<StartResponse, Observable<RequestPlayResult>>() {
            @Override
            public Observable<RequestPlayResult> apply(StartResponse startResponse) throws Exception {
              return playerRepository.requestPlay(startResponse.getPurchaseToken());
            }
          })
          .flatMap(new Function<RequestPlayResult, Observable<String>>() {
            @Override
            public Observable<String> apply(final RequestPlayResult requestPlayResult) throws Exception {
              // getCurrentSelectable() is read when this step runs, not when playIndex was called;
              // a length of 5400 gives the range "0-5400".
              PlayRequest start = new PlayRequest(requestPlayResult.getClientSessionId(), "0-"
                      + getCurrentSelectable().getProgTimeLength(), 1.0);
              return playerRepository.play(start)
                      .map(new Function<PlayResult, String>() {
                        @Override
                        public String apply(PlayResult playResult) throws Exception {
                          // Unlike PlaybackPresenter, the session is posted only after play
                          // succeeds, so seekTo, pause and goLive can act on it only from then on.
                          subject.post(requestPlayResult);
                          return requestPlayResult.getPlayUrl();
                        }
                      });
            }});
    }
    return Observable.error(new VodProgramFinishedException());
  }

  public Observable<String> next() {
    // The pre-increment changes currentIndex before playIndex checks it. At the last of three
    // items, next() sets it to 3 and returns the error, and a further call moves it to 4.
    return playIndex(++currentIndex);
  }


}
