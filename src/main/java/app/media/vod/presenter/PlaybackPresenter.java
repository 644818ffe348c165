/*
 * Drives stream playback through two injected APIs. queryPlayUrl resolves a purchase token for an
 * asset and time window, requests a play session and posts that session to subject. It then starts
 * the session and emits the stream URL. seekTo, stop and goLive each act on the first session
 * subject emits to their own subscription and send one request for its client session id. Both
 * repository fields stay null until PlaybackPresenterInjector sets them, so they must be injected
 * before any method runs.
 */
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

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class PlaybackPresenter extends LifecycleBase {
  public ContentApi vodRepository;
  public GatewayApi playerRepository;

  public LifecycleBus<RequestPlayResult> subject = new LifecycleBus<>();

  public PlaybackPresenter(LifecycleProvider provider) {
    super(provider);
  }

  /**
   * position is divided by 1000 with integer division, so 90500 sends the range "90-". The
   * returned Disposable lets the caller cancel a request that is still waiting for a session.
   */
  public Disposable seekTo(final int position) {
    return subject.asObservable(getProvider()).firstElement().toObservable()
        .flatMap(new Function<RequestPlayResult, ObservableSource<?>>() {
          @Override public ObservableSource<?> apply(RequestPlayResult requestPlayResult) throws Exception {
            PlayRequest playRequest = new PlayRequest(requestPlayResult.getClientSessionId(), position / 1000 + "-", 1.0);
            return playerRepository.play(playRequest);
          }
        })
        .subscribe();
  }

  /**
   * Each step starts only after the previous one emits, and an error from any step ends the
   * returned stream with that error.
   */
  public Observable<String> queryPlayUrl(final String assetId, Date start, Date end) {
    return vodRepository.queryItems(assetId,"", new FormattedDate(start), new FormattedDate(end))
        .flatMap(new Function<ChannelSelectionStart, ObservableSource<RequestPlayResult>>() {
          @Override public ObservableSource<RequestPlayResult> apply(ChannelSelectionStart channelSelectionStart)
              throws Exception {
            return playerRepository.requestPlay(channelSelectionStart.getPurchaseToken());
          }
        }).flatMap(new Function<RequestPlayResult, ObservableSource<String>>() {
          @Override
          public ObservableSource<String> apply(final RequestPlayResult requestResult) throws Exception {
            // Posting before the start request lets seekTo, stop and goLive find this session even
            // if the start request then fails.
            subject.post(requestResult);
            PlayRequest start = new PlayRequest(requestResult.getClientSessionId(), "now-",
                    0.0);
            return playerRepository.play(start)
                .map(new Function<PlayResult, String>() {
                  @Override public String apply(PlayResult playResult) throws Exception {
                    // The play result itself is ignored; only the URL from the session request is
                    // emitted.
                    return requestResult.getPlayUrl();
                  }
                });
          }
        });
  }

  public void stop() {
    // Unlike seekTo, this keeps no handle to the subscription, so the caller cannot cancel the
    // pause request.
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
}
