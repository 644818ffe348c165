/*
 * Turns one search response into a BeanSearch holding a total count, VOD programs, live channels
 * each with one EPG entry, and categories. parse builds a fresh BeanSearch on every call and
 * execute returns a clone of it, so parse must run before execute. The vod, live and categorys
 * arrays are read independently: a missing array is logged and its list left unset, while a
 * malformed element is logged and skipped without stopping the rest. URL arrays are wrapped in
 * DPrivateUrl with this parser and an integer that differs by kind of URL.
 */
package app.portal.hotsearch.impl;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.middleware.BeanBaseCategory;
import com.dalsanex.dvt4.logic.portal.middleware.BeanBaseProgram;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearch;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.hotsearch.base.SearchResultBase;
import app.report.util.Logger2;

/**
 * 搜索结果解析
 */
public class SearchResultParser extends SearchResultBase {

    public static final String vodSearchUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod002";//点播搜索

    /**
     * Null until the first parse call; each later call replaces it with a new object.
     */
    public BeanSearch searchResult;

    @Override
    public Object execute() {
        // Throws NullPointerException if parse has not run yet, since searchResult is still null.
        return searchResult.clone();
    }

    /**
     * Starting from a new BeanSearch means nothing from an earlier response survives, even in
     * sections this response lacks.
     */
    @Override
    public void parse(JSONObject jsonObject) {
        // 初始化搜索对象
        searchResult = new BeanSearch();
        // 搜索返回的总记录数
        String count = JsonFields.optString(jsonObject, "count");
        // A count that does not parse as an int, such as "abc", is logged and total becomes 0;
        // "12" gives 12.
        try {
            searchResult.total = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            LogWrapper.error("DSearch-" + e.getMessage());
            searchResult.total = 0;
        }
        // columnSize is kept as the raw string (in keyword) and is never checked as a number.
        searchResult.keyword = JsonFields.optString(jsonObject, "columnSize");

        // One variable serves all three sections, so it is set back to null before each array is
        // fetched.
        JSONArray jsonArray = null;
        // 节目单列表
        try {
            // A missing "vod" key is only logged. programs is then never assigned, so it keeps the
            // new BeanSearch's default value.
            jsonArray = jsonObject.getJSONArray("vod");
        } catch (JSONException e) {
            LogWrapper.error("DSearch-" + e.getMessage());
        }
        // An empty vod array still yields an empty programs list, which differs from a missing one
        // that leaves programs unset.
        if (jsonArray != null) {
            searchResult.programs = new ArrayList<BeanBaseProgram>();
            for (int index = 0; index < jsonArray.length(); index++) {
                // Only JSONException is caught here, so a failing element is dropped and the loop
                // moves on to the next index.
                try {
                    // getJSONObject throws JSONException when the element is not an object, which
                    // lands in the catch below.
                    JSONObject program = jsonArray.getJSONObject(index);
                    BeanBaseProgram baseProgram = new BeanBaseProgram();
                    baseProgram.index = 1;// 1-点播
                    baseProgram.program = new BeanProgram();
                    // 节目单名称
                    baseProgram.name = JsonFields.optString(program, "programName");
                    // 节目单编号
                    baseProgram.program.programId = JsonFields.optString(program, "programID");
                    // VOD资产ID
                    baseProgram.program.assertId = JsonFields.optString(program, "assertID");
                    // 节目的供应商
                    baseProgram.program.providerId = JsonFields.optString(program, "providerID");
                    // 节目单名称
                    baseProgram.program.programName = baseProgram.name;
                    // 节目描述
                    baseProgram.program.programDescription = JsonFields.optString(program, "programDes");
                    // 栏目编码
                    baseProgram.program.columnId = JsonFields.optString(program, "columnID");
                    // 栏目名称
                    baseProgram.program.columnName = JsonFields.optString(program, "columnName");
                    // 分类编码
                    baseProgram.program.categoryId = JsonFields.optString(program, "categoryID");
                    // 分类名称
                    baseProgram.program.categoryName = JsonFields.optString(program, "categoryName");
                    // 图片URL
                    try {
                        // A missing or bad imageUrl is logged and leaves program.imageUrl unset;
                        // the program is still added. Catching Exception also covers failures
                        // thrown by the DPrivateUrl constructor.
                        JSONArray imageArray = program.getJSONArray("imageUrl");
                        baseProgram.program.imageUrl = new DPrivateUrl(this, imageArray, 1);
                    } catch (Exception e) {
                        Logger2.logError(e, "DChannelInfoList");
                    }
                    // 播放时长
                    baseProgram.program.time = JsonFields.optString(program, "time");
                    // 节目排名
                    baseProgram.program.rank = JsonFields.optString(program, "rank");
                    // 更新时间
                    baseProgram.program.updateTime = JsonFields.optString(program, "updateTime");
                    // 主要演职人员
                    baseProgram.program.actors = JsonFields.optString(program, "actors");
                    baseProgram.program.director = JsonFields.optString(program, "director");
                    // otherInfo is read only when compatMode is 0; in any other mode it keeps the
                    // BeanProgram default.
                    if (PlayerConfig.compatMode == 0) {
                        // 其它信息
                        baseProgram.program.otherInfo = JsonFields.optString(program, "otherInfo");
                    }
                    // 是否高清
                    baseProgram.program.hdFlag = JsonFields.optString(program, "hdFlag");
                    baseProgram.program.location = JsonFields.optString(program, "location");
                    // 节目标签
                    baseProgram.program.label = JsonFields.optString(program, "programLabels");
                    // 收费类型
                    baseProgram.program.charges = JsonFields.optString(program, "charges");

                    // Reached only when nothing in this iteration threw JSONException, so partly
                    // built programs are never added.
                    searchResult.programs.add(baseProgram);
                } catch (JSONException e) {
                    LogWrapper.error("DSearch-" + e.getMessage());
                }
            }
        }
        // 频道列表
        jsonArray = null;
        // jsonArray was just reset to null; without that, a missing live key would leave the vod
        // array in place and its items would be parsed again as channels.
        try {
            // As with "vod", a missing "live" key leaves relatedPrograms at its default value.
            jsonArray = jsonObject.getJSONArray("live");
        } catch (JSONException e) {
            LogWrapper.error("DSearch-" + e.getMessage());
        }
        if (jsonArray != null) {
            // relatedPrograms receives the live channels, each tagged with index 2 and carrying a
            // channelList and an epgInfoList.
            searchResult.relatedPrograms = new ArrayList<BeanBaseProgram>();
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    JSONObject live = jsonArray.getJSONObject(index);
                    // 初始化直播频道
                    BeanBaseProgram baseChannel = new BeanBaseProgram();
                    baseChannel.index = 2;// 2-直播
                    // Tuning fields below are copied from the response as strings with no numeric
                    // checks.
                    baseChannel.channelList = new BeanChannelList();
                    baseChannel.name = JsonFields.optString(live, "programName");
                    String channelID = JsonFields.optString(live, "channelID");
                    baseChannel.channelList.channelID = channelID;
                    // 频道名称
                    String channelName = JsonFields.optString(live, "channelName");
                    baseChannel.channelList.channelName = channelName;
                    // 频道描述
                    baseChannel.channelList.channelDes = JsonFields.optString(live, "channelDes");
                    // 其它信息
                    baseChannel.channelList.otherInfo = JsonFields.optString(live, "otherInfo");
                    // ONID
                    baseChannel.channelList.onetId = JsonFields.optString(live, "onetID");
                    // 频点
                    baseChannel.channelList.freq = JsonFields.optString(live, "freq");
                    // Network ID
                    baseChannel.channelList.networkId = JsonFields.optString(live, "networkID");
                    // TSID
                    baseChannel.channelList.tsId = JsonFields.optString(live, "tsID");
                    // SID
                    baseChannel.channelList.serviceId = JsonFields.optString(live, "serviceID");
                    // 调制方式
                    baseChannel.channelList.modulation = JsonFields.optString(live, "modulation");
                    // 符号率
                    baseChannel.channelList.symbolRate = JsonFields.optString(live, "symbolRate");
                    // PMT 编号
                    baseChannel.channelList.programNumber = JsonFields.optString(live, "programNumber");
                    // 视频PID
                    baseChannel.channelList.videoPid = JsonFields.optString(live, "videoPID");
                    // 音频PID
                    baseChannel.channelList.audioPid = JsonFields.optString(live, "audioPID");
                    // 频道排序
                    baseChannel.channelList.rank = JsonFields.optString(live, "rank");
                    // 频道所在类型标志
                    baseChannel.channelList.channelType = JsonFields.optString(live, "channelType");
                    // 是否高清
                    baseChannel.channelList.hdFlag = JsonFields.optString(live, "hdFlag");
                    // 图片URL
                    try {
                        JSONArray imageArray = live.getJSONArray("imageUrl");
                        // The image array uses 1 as the DPrivateUrl integer, the channel URL below
                        // uses 0 and the history URL uses 2.
                        baseChannel.channelList.imageUrl = new DPrivateUrl(this, imageArray, 1);
                    } catch (Exception e) {
                        Logger2.logError(e, "DChannelInfoList");
                    }
                    // 直播url
                    try {
                        // A missing channelUrl is logged and leaves channelList.channelUrl unset
                        // while the channel itself is still added.
                        JSONArray channelUrl = live.getJSONArray("channelUrl");
                        baseChannel.channelList.channelUrl = new DPrivateUrl(this, channelUrl, 0);
                    } catch (Exception e) {
                        Logger2.logError(e, "DChannelInfoList");
                    }
                    // EPG信息
                    baseChannel.epgInfoList = new BeanEPGInfoList();
                    // Each live entry carries one EPG program, whose fields fill the
                    // BeanEPGInfoList attached to the channel.
                    baseChannel.epgInfoList.programID = JsonFields.optString(live, "programID");
                    baseChannel.epgInfoList.programDes = JsonFields.optString(live, "programDes");
                    baseChannel.epgInfoList.startTime = JsonFields.optString(live, "startTime");
                    baseChannel.epgInfoList.endTime = JsonFields.optString(live, "endTime");
                    // 回看Url
                    try {
                        // A missing historyUrl is logged through LogWrapper, leaving
                        // epgInfoList.historyUrl unset; the channel is still added.
                        JSONArray historyUrl = live.getJSONArray("historyUrl");
                        baseChannel.epgInfoList.historyUrl = new DPrivateUrl(this, historyUrl,
                                2);
                    } catch (Exception e) {
                        LogWrapper.error("DSearch-" + e.getMessage());
                    }
                    // These copy values already set on the channel, so they must stay after those
                    // assignments; for example epgInfoList.rank ends up equal to channelList.rank
                    // and programName to the name read from programName.
                    baseChannel.epgInfoList.programName = baseChannel.name;
                    baseChannel.epgInfoList.rank = baseChannel.channelList.rank;
                    baseChannel.epgInfoList.onetID = baseChannel.channelList.onetId;
                    baseChannel.epgInfoList.freq = baseChannel.channelList.freq;
                    baseChannel.epgInfoList.networkID = baseChannel.channelList.networkId;
                    baseChannel.epgInfoList.tsID = baseChannel.channelList.tsId;
                    baseChannel.epgInfoList.serviceID = baseChannel.channelList.serviceId;
                    baseChannel.epgInfoList.channelName = baseChannel.channelList.channelName;

                    searchResult.relatedPrograms.add(baseChannel);
                } catch (JSONException e) {
                    LogWrapper.error("DSearch-" + e.getMessage());
                }
            }
        }
        // 栏目列表/分类列表
        jsonArray = null;
        // jsonArray is reset again first, so a missing categorys key cannot reuse the live array.
        try {
            // A missing "categorys" key leaves categories at its default value.
            jsonArray = jsonObject.getJSONArray("categorys");
        } catch (JSONException e) {
            LogWrapper.error("DSearch-" + e.getMessage());
        }
        if (jsonArray != null) {
            // An empty categorys array gives an empty categories list; each element becomes one
            // BeanBaseCategory.
            searchResult.categories = new ArrayList<BeanBaseCategory>();
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    JSONObject category = jsonArray.getJSONObject(index);
                    // 初始化分类对象
                    BeanBaseCategory baseCategory = new BeanBaseCategory();
                    // 栏目/分类ID，键名随兼容模式不同
                    String subId = (PlayerConfig.compatMode == 0) ? JsonFields.optString(category, "subId")
                            : JsonFields.optString(category, "subID");
                    baseCategory.subId = subId;
                    // 栏目/分类名称
                    String subName = JsonFields.optString(category, "subName");
                    baseCategory.subName = subName;
                    // 栏目/分类下的节目单数目
                    baseCategory.counts = JsonFields.optString(category, "counts");
                    // 根类型
                    String rootType = JsonFields.optString(category, "rootType");
                    // A rootType number other than 1 or 2, such as 3, leaves type at the
                    // BeanBaseCategory default; a non-numeric rootType is only logged, and in both
                    // cases the category is still added.
                    try {
                        int type = Integer.parseInt(rootType);
                        // 根类型 1 记为 2，2 记为 1
                        if (type == 1) {
                            baseCategory.type = 2;
                        } else if (type == 2) {
                            baseCategory.type = 1;
                        }
                    } catch (NumberFormatException e) {
                        LogWrapper.error("DSearch-" + e.getMessage());
                    }
                    searchResult.categories.add(baseCategory);
                } catch (JSONException e) {
                    LogWrapper.error("DSearch-" + e.getMessage());
                }
            }
        }
    }

}
