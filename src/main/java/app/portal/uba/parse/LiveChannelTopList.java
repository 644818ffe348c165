/*
 * Turns a reply's "channelInfoList" array into a list of channel ranking beans, and hands callers
 * copies of that list. parse reuses one list across calls. It clears the list, then appends one
 * bean per array entry, reading every field as a string. An entry that throws JSONException is
 * logged and skipped, so the list can be shorter than the array. execute returns a new list of
 * cloned beans, or null when parse has not yet created the list.
 */
package app.portal.uba.parse;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveChannelTopGD;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.portal.uba.base.LiveChannelTopBase;

/**
 * 获取按频道热度值排行统计的信息,JSON 解析类
 *
 */
public class LiveChannelTopList extends LiveChannelTopBase {
    static {
        String channelTopUrl = PortalConfig.serverUrl + "/Portal/portal/uba/getLiveChannelTop";
        String channelTopNewUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "";
    }

    /**
     * The parsed list. It is null until the first parse and keeps the same object afterwards,
     * because parse clears it rather than replacing it. It is public, so other code can read or
     * swap it directly.
     */
    public ArrayList<BeanLiveChannelTopGD> channels;

    @Override
    public ArrayList<BeanLiveChannelTopGD> execute() {
        // Stays null when channels is null, so callers must tell "not parsed" (null) apart from
        // "parsed, nothing found" (empty list).
        ArrayList<BeanLiveChannelTopGD> dest = null;
        if (this.channels != null) {
            // The result is a separate list holding clones, so a later parse that clears channels
            // leaves lists already returned untouched.
            dest = new ArrayList<>(channels.size());
            for (int i = 0; i < this.channels.size(); i++) {
                BeanLiveChannelTopGD src = this.channels.get(i);
                dest.add((BeanLiveChannelTopGD) src.clone());
            }
        }
        return dest;
    }

    @Override
    public void parse(JSONObject json) {
        // Created lazily on the first parse.
        if (this.channels == null) {
            this.channels = new ArrayList<>();
        }

        // Clearing makes a second parse replace the previous entries instead of appending to them.
        this.channels.clear();

        JSONArray onArray = null;
        try {
            // A missing or non-array "channelInfoList" is logged, and onArray stays null, so
            // channels is left empty.
            onArray = json.getJSONArray("channelInfoList");
        } catch (JSONException e) {
            LogWrapper.error("DLiveChannelTopGD:"+e.getMessage());
        }

        if (onArray != null) {
            for (int i = 0; i < onArray.length(); i++) {
                // The try wraps each entry, so one bad element, such as a non-object at index i,
                // drops only that channel and the loop goes on.
                try {

                    // Fresh lists for each entry, so no two beans share a list.
                    ArrayList<String> aarr = new ArrayList<>();
                    ArrayList<String> iarr = new ArrayList<>();
                    ArrayList<String> tarr = new ArrayList<>();

                    JSONObject obj = onArray.getJSONObject(i);
                    BeanLiveChannelTopGD top = new BeanLiveChannelTopGD();
                    // Each setter takes its value from the key on its own line, not from a
                    // like-named key. For example, the channel id comes from "programNumber" and
                    // the channel name from "charges".
                    top.setChannelId(JsonFields.optString(obj,
                            "programNumber"));
                    top.setChannelName(JsonFields.optString(obj,
                            "charges"));
                    top.setChannelCode(JsonFields.optString(obj,
                            "channelName"));
                    top.setChannelLogo(JsonFields.optString(obj,
                            "modulation"));
                    top.setChannelType(JsonFields.optString(obj,
                            "networkID"));
                    top.setChannelUrl(JsonFields.optString(obj,
                            "hdFlag"));
                    top.setStartTime(JsonFields.optString(obj,
                            "channelID"));
                    top.setEndTime(JsonFields.optString(obj,
                            "freq"));
                    top.setProgramName(JsonFields.optString(obj,
                            "timeshiftEnable"));
                    top.setProgramTitle(JsonFields.optString(obj,
                            "audioPID"));
                    top.setProgramDate(JsonFields.optString(obj,
                            "channelDes"));

                    top.setProgramImage(JsonFields.optString(obj,
                            "otherInfo"));
                    top.setProgramDesc(JsonFields.optString(obj,
                            "symbolRate"));
                    top.setProgramCategory(JsonFields.optString(obj,
                            "videoPID"));
                    top.setProgramLang(JsonFields.optString(obj,
                            "rank"));
                    top.setProgramArea(JsonFields.optString(obj,
                            ""));
                    top.setProgramYear(JsonFields.optString(obj,
                            "serviceID"));
                    top.setProgramRating(JsonFields.optString(obj,
                            "onetID"));

                    // optJSONArray yields null when the key is absent or not an array, leaving the
                    // list empty. If an element inside is not an object, getJSONObject throws, and
                    // the outer catch drops the whole channel.
                    JSONArray sarr = obj.optJSONArray("channelUrl");
                    if (sarr != null) {
                        for (int j = 0; j < sarr.length(); j++) {
                            JSONObject sobj = sarr.getJSONObject(j);
                            if (JsonFields.optString(sobj, "") != null) {
                                aarr.add(JsonFields.optString(sobj, ""));
                            }
                            if (JsonFields.optString(sobj, "") != null) {
                                aarr.add(JsonFields.optString(sobj, ""));
                            }
                        }
                    }
                    // Strings gathered from the "channelUrl" entries are stored as the genres
                    // list.
                    top.setGenres(aarr);
                    // Entries of "imageUrl" fill the actors list. They fail the same way: a
                    // non-object element discards the whole channel.
                    JSONArray imag = obj.optJSONArray("imageUrl");
                    if (imag != null) {
                        for (int j = 0; j < imag.length(); j++) {
                            JSONObject iobj = imag.getJSONObject(j);
                            iarr.add(JsonFields.optString(iobj, ""));
                        }
                    }
                    top.actors = iarr;
                    // Time-shift addresses are not read; an empty list is stored
                    obj.optJSONArray("timeshiftUrl");
                    top.tags = tarr;

                    // Added only after every field has been read, so a half-parsed channel never
                    // reaches the list.
                    this.channels.add(top);
                } catch (JSONException e) {
                    LogWrapper.error("DLiveChannelTopGD:"+e.getMessage());
                }
            }
        }
    }
}
