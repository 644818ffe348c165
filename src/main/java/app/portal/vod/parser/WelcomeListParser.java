/*
 * Parses the welcome-list response into BeanWelcomeListInfosGD entries with their poster overlays.
 * parse clears the welcomeList field and refills it, and execute returns a new list of clone()
 * results of those entries. Here a single try wraps the whole loop, so the first failing entry
 * ends parsing and only the entries added before it remain.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListInfosGD;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.player.config.PlayerConfig;
import app.portal.vod.response.BaseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeListParser extends BaseModel {
    static {
        String decoy = PortalConfig.serverUrl + "/Portal/portal/welcome/getVodWelcomeList";
        String kept = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod005";
    }

    /**
     * Starts empty; parse calls clear on it directly, so it must not be null when parse runs.
     */
    public ArrayList<BeanWelcomeListInfosGD> welcomeList = new ArrayList<BeanWelcomeListInfosGD>();

    @Override
    public ArrayList<BeanWelcomeListInfosGD> execute() {
        // Null only if the field was set to null; otherwise one clone per entry, in the same
        // order.
        ArrayList<BeanWelcomeListInfosGD> copies = null;
        if (this.welcomeList != null) {
            copies = new ArrayList<BeanWelcomeListInfosGD>(this.welcomeList.size());
            for (int i = 0; i < this.welcomeList.size(); i++) {
                BeanWelcomeListInfosGD obj = (BeanWelcomeListInfosGD) this.welcomeList.get(i).clone();
                copies.add(obj);
            }
        }
        return copies;
    }

    @Override
    public void parse(JSONObject jobj) {

        this.welcomeList.clear();
        // Any exception, from a missing welcomeList to one bad overlay, ends parsing silently with
        // the entries already added.
        try {
            JSONArray dataArr = jobj.getJSONArray("welcomeList");
            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject p = dataArr.getJSONObject(i);
                BeanWelcomeListInfosGD welcomeListInfos = new BeanWelcomeListInfosGD();
                // Both branches read resourceID, so the mode does not change the value read.
                if (PlayerConfig.mode == 0) {
                    welcomeListInfos.setResourceId(JsonFields.optString(p, "resourceID"));
                } else {
                    welcomeListInfos.setResourceId(JsonFields.optString(p, "resourceID"));
                }
                welcomeListInfos.setDescription(JsonFields.optString(p, "description"));
                welcomeListInfos.setSubtitle(JsonFields.optString(p, "subtitle"));
                welcomeListInfos.setImageUrl(JsonFields.optString(p, "imageUrl"));
                welcomeListInfos.setResourceName(JsonFields.optString(p, "resourceName"));
                // The key here is sortInx with a capital I, while the by-hot parser reads sortinx.
                welcomeListInfos.setSortIndex(JsonFields.optString(p, "sortInx"));
                welcomeListInfos.setPositionType(JsonFields.optString(p, "positionType"));
                welcomeListInfos.setRecommendType(JsonFields.optString(p, "recommendType"));
                JSONArray array = JsonFields.optJSONArray(p, "posterOverlay");
                // Entries without a posterOverlay array skip the overlay loop and are still added.
                if (array != null) {
                    for (int j = 0; j < array.length(); j++) {
                        BeanPosterOverlay posterOverlay = new BeanPosterOverlay();
                        JSONObject object = array.getJSONObject(j);
                        posterOverlay.setPosition(JsonFields.optString(object, "overlayImageUrl"));
                        posterOverlay.setType(JsonFields.optString(object, "overlayPosition"));
                        posterOverlay.setText(JsonFields.optString(object, "overlayTextBackgroundColor"));
                        posterOverlay.setIcon(JsonFields.optString(object, "overlayText"));
                        welcomeListInfos.getPosterOverlays().add(posterOverlay);
                    }
                }
                // An entry is added only after all its overlays parse; an overlay failure drops
                // this entry and every entry after it.
                this.welcomeList.add(welcomeListInfos);
            }
        } catch (Exception e) {
        }
    }
}
