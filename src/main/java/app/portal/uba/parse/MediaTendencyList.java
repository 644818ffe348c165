/*
 * Converts a reply's "tendencyList" array into tendency beans, each holding a media id, name, play
 * count and tendency value as strings. parse clears and refills one list. A bad entry is logged
 * and skipped. execute returns a new list of clones, or null before any parse.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanTendency;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.TendencyBase;

/**
 * 获取影视的倾向度统计,JSON 解析类
 *
 */
public class MediaTendencyList extends TendencyBase {
    /**
     * Reused across parse calls. It is null until the first one.
     */
    public ArrayList<BeanTendency> tendencies;

    @Override
    public ArrayList<BeanTendency> execute() {
        ArrayList<BeanTendency> dest = null;
        if (this.tendencies != null) {
            dest = new ArrayList<BeanTendency>(tendencies.size());
            for (int i = 0; i < this.tendencies.size(); i++) {
                BeanTendency src = this.tendencies.get(i);
                dest.add((BeanTendency) src.clone());
            }
        }
        return dest;
    }

    @Override
    public void parse(JSONObject json) {
        // Created on first use. The following clear makes each parse replace the previous results.
        if (this.tendencies == null) {
            this.tendencies = new ArrayList<BeanTendency>();
        }

        this.tendencies.clear();

        JSONArray onArray = null;
        try {
            // A missing or non-array key is logged and leaves the list empty.
            onArray = json.getJSONArray("tendencyList");
        } catch (JSONException e) {
            LogWrapper.error("DMediaTendency:"+e.getMessage());
        }

        if (onArray != null) {
            for (int i = 0; i < onArray.length(); i++) {
                // Each entry has its own try, so one malformed element does not stop the others.
                try {
                    JSONObject obj = onArray.getJSONObject(i);
                    BeanTendency tendency = new BeanTendency();
                    tendency.mediaId = JsonFields.optString(obj, "mediaId");
                    tendency.mediaName = JsonFields.optString(obj, "mediaName");
                    // The play count comes from "playTimes" and the value from "tendency", both
                    // kept as strings without numeric conversion.
                    tendency.mediaCount = JsonFields.optString(obj,
                            "playTimes");
                    tendency.mediaValue = JsonFields.optString(obj,
                            "tendency");
                    this.tendencies.add(tendency);
                } catch (JSONException e) {
                    LogWrapper.error("DMediaTendency:"+e.getMessage());
                }
            }
        }
    }
}
