/*
 * Declares calls that all target the same endpoint and choose what to read by query key, each
 * tagged @ResponseFields. The first three POST their key with a caller-supplied value and return
 * the whole DConfigV1. The last four fix the key in the path and use a path expression to pick one
 * field of the reply.
 */
package app.portal.api;

import com.torsazo.omc.data.bean.config.DConfigV1;
import com.torsazo.omc.data.bean.config.JumpConfig;

import app.annotation.ResponseFields;
import app.api.city.CityListResponse;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 门户一些公共配置
 */

public interface PortalConfigApi {

    @ResponseFields
    @POST("ptl_ipvp_cmn_cmn017")
    Observable<DConfigV1> getMicroVideoConfig(@Query("microVideoPlays") String microVideoPlays);

    @ResponseFields
    @POST("ptl_ipvp_cmn_cmn017")
    Observable<DConfigV1> getVsswConfig(@Query("VSSWPath") String VSSWPath);

    @ResponseFields
    @POST("ptl_ipvp_cmn_cmn017")
    Observable<DConfigV1> getWatchNumberConfig(@Query("watchNumber") String watchNumber);

    @ResponseFields(path = "$.FAQ.toVisitorChat")
    @GET("ptl_ipvp_cmn_cmn017?FAQ=toVisitorChat")
    Single<String> getVisitorChatFaqUrl();

    @ResponseFields(path = "$.privacyPolicy.urlForGD")
    @GET("ptl_ipvp_cmn_cmn017?privacyPolicy=urlForGD")
    Single<String> getPrivacyPolicyUrl();

    /**
     * Unlike the other fixed-key calls, this one is a POST rather than a GET.
     */
    @ResponseFields(path = "$.jumpColumnChannel")
    @POST("ptl_ipvp_cmn_cmn017?jumpColumnChannel=jumpColumnChannel")
    Single<JumpConfig> getJumpColumnConfig();

    @ResponseFields(path = "$.MicroHallLocation")
    @GET("ptl_ipvp_cmn_cmn017?MicroHallLocation=MicroHallLocation")
    Single<CityListResponse> getMicroHallLocation();

}
