package app.portal.api;

import com.torsazo.omc.data.bean.player.Epg;

import java.util.List;

import app.annotation.Legacy;
import l.b.p_2;

import r.r.f_2;
import r.r.r_2;

/**
 * epg
 */

public interface EpgApi {

    /**
     * liveChannelId is sent as channelID, and both times are passed as strings unchanged.
     */
    @Legacy
    @f_2("ptl_ipvp_live_live008")
    p_2<List<Epg>> getEpgs(@r_2("channelID") String liveChannelId,
                           @r_2("startTime") String startTime,
                           @r_2("endTime") String endTime);

}
