/*
 * Declares one @Legacy Retrofit GET that returns the Epg list for a live channel ID, bounded by
 * startTime and endTime query strings.
 */
package app.portal.api;

import com.torsazo.omc.data.bean.player.Epg;

import java.util.List;

import app.annotation.Legacy;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * epg
 */

public interface EpgApi {

    @Legacy
    @GET("ptl_ipvp_live_live008")
    Observable<List<Epg>> getEpgs(@Query("channelID") String liveChannelId,
                           @Query("startTime") String startTime,
                           @Query("endTime") String endTime);

}
