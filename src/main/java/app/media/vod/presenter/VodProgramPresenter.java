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

import l.b.f0.h_2;
import l.b.p_2;
import l.b.s_2;

/**
 * Plays a program list one item at a time through the gateway. currentIndex records which item was
 * last started.
 */
public class VodProgramPresenter extends LifecycleBase {

  public ContentApi vodRepository;
  public GatewayApi playerRepository;
  public RxBus playerController;

  public LifecycleBus<RequestPlayResult> subject = new LifecycleBus<>();
  public List<BeanProgramItem> programItems;
  public List<SelectableItem> selectableItems;
  public int currentIndex;
  public VodGateWayProgram program;
  public SelectableItem currentSelectable;

  public VodProgramPresenter(h.d0.a.b_2 provider) {
    super(provider);
    new LifecycleBus<>();
  }

  public VodProgramPresenter setProgram(VodGateWayProgram program) {
    this.program = program;
    return this;
  }

  public VodProgramPresenter setProgramItems(List<BeanProgramItem> items) {
    // A null list keeps whatever programItems held before.
    if (items != null) {
      programItems = Lists.a(items);
    }
    return this;
  }

  public VodProgramPresenter setSelectableItems(List<SelectableItem> items) {
    selectableItems = Lists.a(items);
    return this;
  }

  public l.b.a_2 seekTo(final int position) {
    return subject.asObservable(getProvider()).c().f()
        .b(new h_2<RequestPlayResult, s_2<?>>() {
          @Override public s_2<?> apply(RequestPlayResult requestPlayResult) throws Exception {
            // Milliseconds become a seconds range start. For example, 5000 gives "5-".
            PlayRequest playRequest = new PlayRequest(requestPlayResult.getClientSessionId(), position / 1000 + "-", 1.0);
            return playerRepository.play(playRequest);
          }
        })
        .e();
  }

  public void pause() {
    subject.asObservable(getProvider()).c().f()
        .b(new h_2<RequestPlayResult, s_2<?>>() {
          @Override public s_2<?> apply(RequestPlayResult requestPlayResult) throws Exception {
            return playerRepository.pause(requestPlayResult.getClientSessionId());
          }
        })
        .e().d();
  }

  public void goLive() {
    subject.asObservable(getProvider()).c().f()
            .b(new h_2<RequestPlayResult, s_2<?>>() {
              @Override public s_2<?> apply(RequestPlayResult requestPlayResult) throws Exception {
                PlayRequest playRequest = new PlayRequest(requestPlayResult.getClientSessionId(), "now-", 1.0);
                return playerRepository.play(playRequest);
              }
            })
            .e().d();
  }

  /**
   * program must be set first. A coverUrl of "2" loads a folder listing with isSeries false. Any
   * other value fetches one item with isSeries true.
   */
  public p_2<PlayProgramList> loadPlaylist() {
    final VodGateWayProgram program = this.program;
    final String title = program.title;
    final String coverUrl = program.coverUrl;
    final String url = program.url;
    p_2<List<SelectableItem>> itemSource;
    h_2<List<SelectableItem>, PlayProgramList> mapper;
    if ("2".equals(coverUrl)) {
      itemSource = loadSelectableItems(title, coverUrl);
      mapper = new h_2<List<SelectableItem>, PlayProgramList>() {
        @Override public PlayProgramList apply(List<SelectableItem> selectableItems) throws Exception {
          return new PlayProgramList(selectableItems, false);
        }
      };
    } else {
      itemSource = fetchSelectableItem(title, url);
      mapper = new h_2<List<SelectableItem>, PlayProgramList>() {
        @Override public PlayProgramList apply(List<SelectableItem> selectableItems) throws Exception {
          return new PlayProgramList(selectableItems, true);
        }
      };
    }
    return itemSource.d(mapper);
  }

  /**
   * Wraps the single item in a one-element list, so both branches of loadPlaylist share a type.
   */
  public final p_2<List<SelectableItem>> fetchSelectableItem(String title, String url) {
    return vodRepository.getSelectableItems(title, url).d(new h_2<SelectableItem, List<SelectableItem>>() {
      @Override public List<SelectableItem> apply(SelectableItem selectableItem) throws Exception {
        ArrayList<SelectableItem> items = new ArrayList<>();
        items.add(selectableItem);
        return items;
      }
    });
  }

  public final p_2<List<SelectableItem>> loadSelectableItems(String title, String coverUrl) {
    p_2<FolderContents> sessionInfo = vodRepository.getSessionInfo(title, coverUrl);

    h_2<FolderContents, List<SelectableItem>> mapper = new h_2<FolderContents, List<SelectableItem>>() {
      @Override public List<SelectableItem> apply(FolderContents folderContents) throws Exception {
        // The playlist is the items under the folder's child node.
        return folderContents.getChildNode().getItems();
      }
    };
    return sessionInfo.d(mapper);
  }

  public SelectableItem getCurrentSelectable() {
    return currentSelectable;
  }

  public p_2<String> playIndex(final int index) {
    // The index counts as in range if it fits either list. Negative indexes are clamped to 0, so
    // -1 plays item 0.
    if (programItems != null && index < programItems.size() || selectableItems != null && index < selectableItems.size()) {
      int i = Math.max(0, index);
      BeanProgramItem beanProgramItem = programItems.get(i);
      if (selectableItems != null) {
        // This is always the first selectable item, whatever the index.
        currentSelectable = selectableItems.get(0);
      }

      currentIndex = i;
      final String programId = beanProgramItem.programId;
      // Checks eligibility, starts with the service id, requests play with the purchase token,
      // then plays "0-<length>" at speed 1.0.
      return vodRepository.validatePlayEligibility(programId)
          .b(new h_2<PlayEligibility, p_2<StartResponse>>() {
            @Override
            public p_2<StartResponse> apply(PlayEligibility playEligibility) throws Exception {
              return vodRepository.play(programId, playEligibility.getServiceId());
            }
          })
          .b(new h_2<StartResponse, p_2<RequestPlayResult>>() {
            @Override
            public p_2<RequestPlayResult> apply(StartResponse startResponse) throws Exception {
              return playerRepository.requestPlay(startResponse.getPurchaseToken());
            }
          })
          .b(new h_2<RequestPlayResult, p_2<String>>() {
            @Override
            public p_2<String> apply(final RequestPlayResult requestPlayResult) throws Exception {
              PlayRequest start = new PlayRequest(requestPlayResult.getClientSessionId(), "0-"
                      + getCurrentSelectable().getProgTimeLength(), 1.0);
              return playerRepository.play(start)
                      .d(new h_2<PlayResult, String>() {
                        @Override
                        public String apply(PlayResult playResult) throws Exception {
                          // The session is posted only after play succeeds, unlike in
                          // PlaybackPresenter.
                          subject.post(requestPlayResult);
                          return requestPlayResult.getPlayUrl();
                        }
                      });
            }});
    }
    // An index past the end yields a VodProgramFinishedException instead of a play URL.
    return p_2.a(new VodProgramFinishedException());
  }

  public p_2<String> next() {
    // currentIndex is increased before the range check, so it still advances past the end.
    return playIndex(++currentIndex);
  }


}
