/*
 * Declares one argument-free Retrofit GET that emits the activity prize as an Observable.
 */
package app.portal.api;

import com.torsazo.omc.data.bean.user.Prize;

import app.annotation.ResponseFields;
import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ActivityPrizeApi {

    @ResponseFields
    @GET("getActivity")
    Observable<Prize> getActivityPrize();

}
