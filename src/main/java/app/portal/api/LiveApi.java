/*
 * Declares Retrofit GET calls for live channels, live categories, current Epg entries, a vod
 * filter and one string parameter, each returning an RxJava Single. One call is tagged @Legacy and
 * the rest @ResponseFields. Several use a path that picks one field of the reply.
 */
package app.portal.api;

import com.torsazo.omc.data.bean.portal.EpgDynamic;
import com.torsazo.omc.data.bean.portal.LiveChannel;
import com.torsazo.omc.data.bean.portal.VodFilter;

import java.util.List;

import app.annotation.Legacy;
import app.annotation.ResponseFields;
import app.api.category.CategoryInfo;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveApi {
    @Legacy
    @GET("ptl_ipvp_live_live005")
    Single<List<LiveChannel>> getLiveChannels(@Query("start") int start,
                                         @Query("end") int end,
                                         @Query("sortType") String sortType,
                                         @Query("channelName") String channelName,
                                         @Query("programName") String programName,
                                         @Query("categoryID") String categoryID);

    @ResponseFields(path = "$.liveCategoryList")
    @GET("ptl_ipvp_live_live003")
    Single<List<CategoryInfo>> getLiveCategories();

    /**
     * start and end are boxed Integer, unlike the int pair in getLiveChannels. Retrofit omits a
     * query parameter whose value is null, so callers can leave these out by passing null.
     */
    @ResponseFields(path = "$.currentepgs")
    @GET("ptl_ipvp_live_live007")
    Single<List<EpgDynamic>> getCurrentEpgs(@Query("start") Integer start,
                                       @Query("end") Integer end,
                                       @Query("sortType") String sortType,
                                       @Query("resolution") String resolution,
                                       @Query("categoryID") String categoryID,
                                       @Query("channelID") String channelID);

    @ResponseFields
    @GET("ptl_ipvp_vod_vod010")
    Single<VodFilter> getVodFilter(@Query("columnID") String columnID);

    /**
     * The path $.ccbParam reduces the reply to a single String.
     */
    @ResponseFields(path = "$.ccbParam")
    @GET("ptl_ipvp_ccb_ccb001")
    Single<String> getCcbParam();
}
