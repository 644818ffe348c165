/*
 * Declares the playback gateway calls, each returning an Observable: play, request play with a
 * purchase token, pause by session id, and fetch configuration. GatewayApiImpl implements them.
 */
package app.network.api;

import app.catalog.xml.GetConfigResult;
import app.catalog.xml.PlayResult;
import app.catalog.xml.RequestPlayResult;

import app.network.request.PlayRequest;

import retrofit2.http.Body;

import io.reactivex.Observable;

public interface GatewayApi {

    Observable<PlayResult> play(@Body PlayRequest request);

    Observable<RequestPlayResult> requestPlay(String purchaseToken);

    Observable<Object> pause(String sessionId);

    Observable<GetConfigResult> getConfig();

}
