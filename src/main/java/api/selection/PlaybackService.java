/*
 * Declares Retrofit POST endpoints for play, play requests, pause and configuration; each sends
 * its request object as the body and returns an Observable. pause declares Object, so its response
 * is parsed with no fixed shape.
 */
package api.selection;

import app.network.request.GetConfigRequest;
import app.network.request.PauseRequest;
import app.network.request.PlayRequest;
import app.network.request.RequestPlayRequest;
import app.catalog.xml.GetConfigResult;
import app.catalog.xml.PlayResult;
import app.catalog.xml.RequestPlayResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PlaybackService {

    @POST("Play")
    Observable<PlayResult> play(@Body PlayRequest request);

    @POST("RequestPlay")
    Observable<RequestPlayResult> requestPlay(@Body RequestPlayRequest request);

    @POST("Pause")
    Observable<Object> pause(@Body PauseRequest request);

    @POST("GetConfig")
    Observable<GetConfigResult> getConfig(@Body GetConfigRequest request);
}
