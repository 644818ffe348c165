/*
 * Builds the JSON request bodies for UBA queries: recommendation lists, related recommendations,
 * live channel ranking, mixed search, live series, artist programmes and EPG series details.
 * Paging numbers are sent as strings. Under PlayerConfig.regionMode 0, id keys end in "Id", while
 * any other mode uses "ID". Each builder catches JSONException, logs it and still returns the
 * object as far as it was filled.
 */
package app.portal.uba;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogWrapper;
import app.player.config.PlayerConfig;

public class UbaParamBuilder {

    /**
     * 获取推荐资源（点播资源）
     */
    public static JSONObject buildRcmListParam(int _startValue, int _numberOfResults, String _recommendTypeId, String _type) {
        // Same as the resolution variant with an empty string, so the "resolution" key is still
        // sent, with the value "".
        return buildRcmListParamWithResolution(_startValue, _numberOfResults, _recommendTypeId, _type, "");
    }

    /**
     * For example, start 0, count 20, type id "r1", type "vod" and resolution "" under mode 0 give
     * {"start":"0","numberOfResults":"20","recommendTypeId":"r1","type":"vod","resolution":""}.
     */
    public static JSONObject buildRcmListParamWithResolution(int _startValue, int _numberOfResults, String _recommendTypeId, String _type, String str_resolution) {
        JSONObject json = null;
        try {
            json = new JSONObject();

            // Paging values are converted to strings, so a start of 0 is sent as "0", not as the
            // number 0.
            json.put("start", String.valueOf(_startValue));
            json.put("numberOfResults", String.valueOf(_numberOfResults));

            // Only the spelling of the type-id key changes with the mode; the value is the same.
            if (PlayerConfig.regionMode == 0) {
                json.put("recommendTypeId", _recommendTypeId);
            } else {
                json.put("recommendTypeID", _recommendTypeId);
            }

            json.put("type", _type);
            json.put("resolution", str_resolution);

        } catch (JSONException e) {
            // json was created before the first put, so a failure here returns a partly filled
            // object rather than null.
            LogWrapper.error("UBAHelper getRCMListParam:" + e.getMessage());
        }

        return json;
    }

    /**
     * 获取关联推荐资源（点播与直播共用）
     */
    public static JSONObject buildRelevantRecommendListParam(int _startValue, int _numberOfResults, String _epgId,
                                                             String _epgSeriesId, String _programId, String _type, String str_resolution) {
        // All three id keys are always written, and a null or empty id becomes "". For example, a
        // null programId gives "programId":"" under mode 0 or "programID":"" otherwise.
        JSONObject json = null;
        try {
            json = new JSONObject();

            json.put("start", String.valueOf(_startValue));
            json.put("numberOfResults", String.valueOf(_numberOfResults));

            if (PlayerConfig.regionMode == 0) {
                if (TextUtils.isEmpty(_epgId)) {
                    json.put("epgId", "");
                } else {
                    json.put("epgId", _epgId);
                }
                if (TextUtils.isEmpty(_epgSeriesId)) {
                    json.put("epgSeriesId", "");
                } else {
                    json.put("epgSeriesId", _epgSeriesId);
                }
                if (!TextUtils.isEmpty(_programId)) {
                    json.put("programId", _programId);
                } else {
                    json.put("programId", "");
                }

            } else {
                if (TextUtils.isEmpty(_epgId)) {
                    json.put("epgID", "");
                } else {
                    json.put("epgID", _epgId);
                }
                if (TextUtils.isEmpty(_epgSeriesId)) {
                    json.put("epgSeriesID", "");
                } else {
                    json.put("epgSeriesID", _epgSeriesId);
                }
                if (!TextUtils.isEmpty(_programId)) {
                    json.put("programID", _programId);
                } else {
                    json.put("programID", "");
                }
            }
            // type and resolution are written as given, with no empty-string substitution, unlike
            // the ids above.
            json.put("type", _type);
            json.put("resolution", str_resolution);

        } catch (JSONException e) {
            LogWrapper.error("UBAHelper getRelevantRecommendListParam:" + e.getMessage());
        }

        return json;
    }

    /**
     * 直播频道排行
     */
    public static JSONObject buildLiveChannelTopParam(String str_resolution) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // A null or empty resolution is sent as "", so the body always holds exactly this one
            // key.
            json.put("resolution", TextUtils.isEmpty(str_resolution) ? "" : str_resolution);

        } catch (JSONException e) {
            LogWrapper.error("UBAHelper getLiveChannelTopParam:" + e.getMessage());
        }

        return json;
    }

    /**
     * 混合查询
     */
    public static JSONObject buildSearchByMixParam(String _keyword, int _start, int _resultSize, String _categoryType,
                                                   String _categoryName, String _rootType) {
        // channelId and resolution are always sent as "", and the paging numbers as strings. For
        // example, keyword "abc", start 0 and size 10 give "start":"0","resultSize":"10".
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("keyword", _keyword);
            json.put("start", String.valueOf(_start));
            json.put("resultSize", String.valueOf(_resultSize));
            json.put("categoryType", _categoryType);
            json.put("categoryName", _categoryName);
            json.put("rootType", _rootType);
            json.put("channelId", "");
            json.put("resolution", "");

        } catch (JSONException e) {
            LogWrapper.error("UBAHelper searchByMixParam:" + e.getMessage());
        }

        return json;
    }

    /**
     * 增加channelId字段，用于筛选指定频道
     */
    public static JSONObject buildSearchByMixWithChannelParam(String _keyword, int _start, int _resultSize, String _categoryType,
                                                              String _categoryName, String _rootType, String channelId) {
        // Builds the same body as buildSearchByMixParam, except that channelId is passed through
        // as given instead of "".
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("keyword", _keyword);
            json.put("start", String.valueOf(_start));
            json.put("resultSize", String.valueOf(_resultSize));
            json.put("categoryType", _categoryType);
            json.put("categoryName", _categoryName);
            json.put("rootType", _rootType);
            json.put("channelId", channelId);
            json.put("resolution", "");

        } catch (JSONException e) {
            LogWrapper.error("UBAHelper searchByMixParam:" + e.getMessage());
        }

        return json;
    }

    /**
     * 查询直播频道和频道节目信息(整个频道、频道时间片)
     */
    public static JSONObject buildLiveSeriesInfoListParam(String _channelId, String _epgId) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // Both keys switch spelling together: channelId and epgId in mode 0, channelID and
            // epgID otherwise.
            if (PlayerConfig.regionMode == 0) {
                json.put("channelId", _channelId);
                json.put("epgId", _epgId);
            } else {
                json.put("channelID", _channelId);
                json.put("epgID", _epgId);
            }

        } catch (JSONException e) {
            LogWrapper.error("UBAHelper getLiveSeriesInfoListParam:" + e.getMessage());
        }

        return json;
    }

    /**
     * 查询歌手所有节目单
     */
    public static JSONObject buildProByArtistParam(String name, String start, String numberOfResults, String assertId) {
        // start and numberOfResults arrive as strings. String.valueOf(Object) leaves them
        // unchanged, but a null turns into the text "null".
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("name", name);
            json.put("start", String.valueOf(start));
            json.put("numberOfResults", String.valueOf(numberOfResults));
            // assertID is sent only when regionMode is not 0, so a mode 0 body holds just name,
            // start and numberOfResults.
            if (PlayerConfig.regionMode != 0) {
                json.put("assertID", assertId);
            }
        } catch (JSONException e) {
            LogWrapper.error("UBAHelper getProByArtistParam:" + e.getMessage());
        }

        return json;
    }

    /**
     * 查询回看/直播 时间片详情
     */
    public static JSONObject buildLiveEpgSeriesDesInfoParam(String epgId) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // regionMode 0 sends "epgId" and any other mode sends "epgID", as the single key of
            // the body.
            if (PlayerConfig.regionMode == 0) {
                json.put("epgId", epgId);
            } else {
                json.put("epgID", epgId);
            }
        } catch (JSONException e) {
            LogWrapper.error("UBAHelper getLiveEpgSeriesDesInfoParam:" + e.getMessage());
        }

        return json;
    }
}
