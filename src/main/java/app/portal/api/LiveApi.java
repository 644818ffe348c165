package app.portal.api;

import com.torsazo.omc.data.bean.portal.EpgDynamic;
import com.torsazo.omc.data.bean.portal.LiveChannel;
import com.torsazo.omc.data.bean.portal.VodFilter;

import java.util.List;

import app.annotation.Legacy;
import app.annotation.ResponseFields;
import app.api.category.CategoryInfo;
import l.b.w;

import r.r.f_2;
import r.r.r_2;

public interface LiveApi {
    /**
     * Every argument is always passed, and start and end are int, so they cannot be left null.
     */
    @Legacy
    @f_2("ptl_ipvp_live_live005")
    w<List<LiveChannel>> getLiveChannels(@r_2("start") int start,
                                         @r_2("end") int end,
                                         @r_2("sortType") String sortType,
                                         @r_2("channelName") String channelName,
                                         @r_2("programName") String programName,
                                         @r_2("categoryID") String categoryID);

    /**
     * The CategoryInfo list must match the $.liveCategoryList field named in path.
     */
    @ResponseFields(path = "$.liveCategoryList")
    @f_2("ptl_ipvp_live_live003")
    w<List<CategoryInfo>> getLiveCategories();

    /**
     * start and end are Integer here, so null can be passed, unlike the int bounds of
     * getLiveChannels.
     */
    @ResponseFields(path = "$.currentepgs")
    @f_2("ptl_ipvp_live_live007")
    w<List<EpgDynamic>> getCurrentEpgs(@r_2("start") Integer start,
                                       @r_2("end") Integer end,
                                       @r_2("sortType") String sortType,
                                       @r_2("resolution") String resolution,
                                       @r_2("categoryID") String categoryID,
                                       @r_2("channelID") String channelID);

    @ResponseFields
    @f_2("ptl_ipvp_vod_vod010")
    w<VodFilter> getVodFilter(@r_2("columnID") String columnID);

    @ResponseFields(path = "$.ccbParam")
    @f_2("ptl_ipvp_ccb_ccb001")
    w<String> getCcbParam();
}
