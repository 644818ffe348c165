/*
 * Implements GatewayApi by forwarding each call to PlaybackService. Plain arguments are wrapped in
 * XML request types: a purchase token in RequestPlayRequest, a session id in PauseRequest, and an
 * empty GetConfigRequest for configuration. play passes its PlayRequest through as is.
 */
package app.network.api.impl;

import api.selection.PlaybackService;

import app.catalog.xml.GetConfigResult;
import app.catalog.xml.PlayResult;
import app.catalog.xml.RequestPlayResult;

import app.network.api.GatewayApi;

import app.network.request.GetConfigRequest;
import app.network.request.PauseRequest;
import app.network.request.PlayRequest;
import app.network.request.RequestPlayRequest;

import app.portal.api.BaseRepository;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class GatewayApiImpl extends BaseRepository<GetConfigResult> implements GatewayApi {

    public PlaybackService delegate;

    public GatewayApiImpl(PlaybackService service) {
        // delegate must be assigned before setSource(getConfig()) runs, because getConfig() reads
        // it. Swapping these two lines would throw NullPointerException.
        delegate = service;
        setSource(getConfig());
    }

    @Override
    public Observable<PlayResult> play(@Body PlayRequest request) {
        return delegate.play(request);
    }

    @Override
    public Observable<RequestPlayResult> requestPlay(String purchaseToken) {
        return delegate.requestPlay(new RequestPlayRequest(purchaseToken));
    }

    @Override
    public Observable<Object> pause(String clientSessionId) {
        return delegate.pause(new PauseRequest(clientSessionId));
    }

    @Override
    public Observable<GetConfigResult> getConfig() {
        // Each call builds a new GetConfigRequest and gets a new Observable from delegate.
        return delegate.getConfig(new GetConfigRequest());
    }

}
