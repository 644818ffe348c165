/*
 * Declares one @Legacy GET that sends a CA number together with a phone number under the userName
 * key.
 */
package app.portal.api;

import app.annotation.Legacy;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 绑定CA以及ca分享
 */

public interface CaShareApi {

    @Legacy
    @GET("bandCAShare")
    Observable<String> bindCaShare(@Query(value = "caNumber") String caNumber, @Query("userName") String phoneNum);

}
