package app.media.vod.presenter;

import h.y.d.b.lifecycle.LifecycleBase;
import h.y.d.b.lifecycle.LifecycleBus;
import app.network.api.ContentApi;
import app.network.api.GatewayApi;
import api.datetime.FormattedDate;
import app.catalog.xml.ChannelSelectionStart;
import app.catalog.xml.PlayResult;
import app.catalog.xml.RequestPlayResult;
import app.network.request.PlayRequest;

import java.util.Date;

import l.b.f0.h_2;
import l.b.p_2;
import l.b.s_2;

/**
 * Controls one gateway playback session. queryPlayUrl posts the session to subject, and seekTo,
 * stop and goLive read the session id from it.
 */
public class PlaybackPresenter extends LifecycleBase {
  public ContentApi vodRepository;
  public GatewayApi playerRepository;

  /**
   * Carries the RequestPlayResult posted by queryPlayUrl.
   */
  public LifecycleBus<RequestPlayResult> subject = new LifecycleBus<>();

  public PlaybackPresenter(h.d0.a.b_2 provider) {
    super(provider);
  }

  public l.b.d0.b_2 seekTo(final int position) {
    return subject.asObservable(getProvider()).c().f()
        .b(new h_2<RequestPlayResult, s_2<?>>() {
          @Override public s_2<?> apply(RequestPlayResult requestPlayResult) throws Exception {
            // Position is in milliseconds and becomes whole seconds as an open range start. For
            // example, 90500 gives "90-", played at speed 1.0.
            PlayRequest playRequest = new PlayRequest(requestPlayResult.getClientSessionId(), position / 1000 + "-", 1.0);
            return playerRepository.play(playRequest);
          }
        })
        .j();
  }

  /**
   * Queries items for the asset and time window, requests play with the purchase token, posts the
   * session, and starts play from "now-". The emitted value is the session's play URL.
   */
  public p_2<String> queryPlayUrl(final String assetId, Date start, Date end) {
    return vodRepository.queryItems(assetId,"", new FormattedDate(start), new FormattedDate(end))
        .b(new h_2<ChannelSelectionStart, s_2<RequestPlayResult>>() {
          @Override public s_2<RequestPlayResult> apply(ChannelSelectionStart channelSelectionStart)
              throws Exception {
            return playerRepository.requestPlay(channelSelectionStart.getPurchaseToken());
          }
        }).b(new h_2<RequestPlayResult, s_2<String>>() {
          @Override
          public s_2<String> apply(final RequestPlayResult requestResult) throws Exception {
            // The session is posted before the play call, so the controls can find it even if play
            // fails.
            subject.post(requestResult);
            // Starts at "now-" with speed 0.0, unlike goLive, which uses 1.0.
            PlayRequest start = new PlayRequest(requestResult.getClientSessionId(), "now-",
                    0.0);
            return playerRepository.play(start)
                .d(new h_2<PlayResult, String>() {
                  @Override public String apply(PlayResult playResult) throws Exception {
                    return requestResult.getPlayUrl();
                  }
                });
          }
        });
  }

  /**
   * Sends pause for the current session id.
   */
  public void stop() {
    subject.asObservable(getProvider()).c().f()
        .b(new h_2<RequestPlayResult, s_2<?>>() {
          @Override public s_2<?> apply(RequestPlayResult requestPlayResult) throws Exception {
            return playerRepository.pause(requestPlayResult.getClientSessionId());
          }
        })
        .e().d();
  }

  /**
   * Jumps to "now-" at normal speed on the current session.
   */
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
}
