/*
 * Parses a danmaku list response into a BeanDanmakuList that holds paging values and BeanDanmaku
 * entries with their display properties. parse rebuilds the list on each call and execute returns
 * it. danmakus is created only when the "danmakuList" array has elements. Entries without a
 * "property" object are left out, and a JSON error stops the loop but keeps the entries already
 * added.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.ConfigCache;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmaku;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDanmakuList;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanProperty;
import timber.log.Timber;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DanmakuListRequest extends ConfigCache {

    /**
     * Built from PortalConfig when the class initialises, so later changes to PortalConfig do not
     * reach this address.
     */
    public static final String danmakuUrl = PortalConfig.serverUrl + PortalConfig.newApiPath
            + "ptl_ipvp_vod_vod025";

    /**
     * Replaced by each parse; null until the first parse.
     */
    public BeanDanmakuList danmakuList;

    @Override
    public Object execute() {

        return danmakuList;
    }

    @Override
    public void parse(JSONObject jsonObj) {

        // A new list object on each parse means no entries carry over from an earlier response.
        danmakuList = new BeanDanmakuList();
        // pageId takes the "count" value and pageToken the "filterd" value; optString gives ""
        // when either key is absent.
        danmakuList.pageId = jsonObj.optString("count");
        danmakuList.pageToken = jsonObj.optString("filterd");
        // Logs the whole response at debug level on every parse.
        Timber.tag("lu").d("弹幕返回的json   " + jsonObj.toString());
        try {
            // isNull covers both a missing key and a JSON null, so getJSONArray below throws only
            // when the value is not an array.
            if (!jsonObj.isNull("danmakuList")) {
                JSONArray danmakuArray = jsonObj.getJSONArray("danmakuList");
                // An empty array leaves danmakus null rather than an empty list.
                if (danmakuArray != null && danmakuArray.length() > 0) {
                    danmakuList.danmakus = new ArrayList<BeanDanmaku>();
                    for (int i = 0; i < danmakuArray.length(); i++) {
                        BeanDanmaku beanDanmaku = new BeanDanmaku();
                        // getJSONObject throws for a non-object element; control then jumps to the
                        // catch, the loop ends, and earlier entries are kept.
                        JSONObject json = danmakuArray.getJSONObject(i);
                        /** 资产Id */
                        beanDanmaku.assetId = json.optString("assetId");
                        /** 视频状态 */
                        beanDanmaku.videoState = json.optString("videoState");
                        /** 内容 */
                        beanDanmaku.content = json.optString("content");
                        /** 创建时间 */
                        beanDanmaku.creatTime = json.optString("creatTime");
                        /** 弹幕ID */
                        beanDanmaku.danmakuId = json.optString("danmakuId");
                        /** 发送弹幕端类型 */
                        beanDanmaku.deviceType = json.optString("deviceType");
                        /** 分集ID */
                        beanDanmaku.episodeId = json.optString("episodeId");
                        // playTime is stored as text, whatever JSON type the server sends.
                        beanDanmaku.playTime = json.optString("playTime");
                        /**
                         * 1.速度（speed） 2.颜色（color） 3.大小（size） 4.位置（pos）
                         */
                        JSONObject propertyJson = json.optJSONObject("property");
                        if (propertyJson == null) {
                            // An entry without a property object is dropped instead of being added
                            // with default styling, and its fields read above are discarded.
                            continue;
                        }
                        // providerId, status and type are read only for entries that reach this
                        // point, because the continue above skips them otherwise.
                        beanDanmaku.property = new BeanProperty();
                        /** 弹幕颜色 */
                        beanDanmaku.property.color = propertyJson.optString("color");
                        /** 弹幕大小 */
                        beanDanmaku.property.size = propertyJson.optString("size");
                        /** 弹幕速度 */
                        beanDanmaku.property.speed = propertyJson.optString("speed");
                        /** 弹幕位置 */
                        beanDanmaku.property.pos = propertyJson.optString("pos");
                        /** 提供商ID */
                        beanDanmaku.providerId = json.optString("providerId");
                        /** 状态 */
                        beanDanmaku.status = json.optString("status");
                        /** 类型 */
                        beanDanmaku.type = json.optString("type");
                        // 加入列表
                        danmakuList.danmakus.add(beanDanmaku);

                    }
                }
            }
        } catch (JSONException e) {
            // The exception is logged twice, first under a tag and then without one.
            Timber.tag("DGetDanmaku").e(e, "JSONException");
            Timber.e(e);
        }
    }

}
