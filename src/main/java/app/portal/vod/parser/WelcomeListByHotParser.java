/*
 * Parses a welcome-list response into BeanWelcomeListByHot entries, each with its programs and
 * their poster overlays. parse clears the shared welcomeListByHot list and refills it from the
 * JSON. execute gives callers a new list of clone() results, so a later parse that clears the
 * field does not empty a list already returned. Errors are caught at three levels (whole response,
 * one entry, one program) and dropped without logging, so bad input yields a shorter list, never
 * an exception.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListByHot;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanWelcomeListByHotPrograms;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.player.config.PlayerConfig;
import app.portal.vod.response.WelcomeListByHotModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeListByHotParser extends WelcomeListByHotModel {
    static {
        String decoy = PortalConfig.serverUrl + "/Portal/portal/welcome/getVodWelcomeListByHot";
        String kept = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod007";
    }

    /**
     * Starts empty rather than null, and parse empties and refills this same list in place.
     */
    public ArrayList<BeanWelcomeListByHot> welcomeListByHot = new ArrayList<BeanWelcomeListByHot>();

    @Override
    public ArrayList<BeanWelcomeListByHot> execute() {
        // Returns null only if the field was set to null; otherwise element i is
        // welcomeListByHot.get(i).clone(), so two parsed entries give a two-element list of
        // clones.
        ArrayList<BeanWelcomeListByHot> copies = null;
        if (this.welcomeListByHot != null) {
            copies = new ArrayList<BeanWelcomeListByHot>(this.welcomeListByHot.size());
            for (int i = 0; i < this.welcomeListByHot.size(); i++) {
                BeanWelcomeListByHot obj = (BeanWelcomeListByHot) this.welcomeListByHot.get(i).clone();
                copies.add(obj);
            }
        }
        return copies;
    }

    @Override
    public void parse(JSONObject jobj) {
        // Old entries are dropped first, so the list shows only the latest response; a response
        // that fails early leaves it empty.
        if (null != this.welcomeListByHot)
            this.welcomeListByHot.clear();
        try {
            // getJSONArray throws when welcomeList is missing; the outer catch swallows it and the
            // list stays empty.
            JSONArray dataArr = jobj.getJSONArray("welcomeList");
            for (int i = 0; i < dataArr.length(); i++) {
                // Per-entry try: a bad entry is skipped, and the loop goes on with the next one.
                try {
                    JSONObject hotObject = dataArr.getJSONObject(i);
                    BeanWelcomeListByHot hot = new BeanWelcomeListByHot();
                    // Mode 0 reads the id key; any other mode reads columnID.
                    if (PlayerConfig.mode == 0) {
                        hot.setId(JsonFields.optString(hotObject, "id"));
                    } else {
                        hot.setId(JsonFields.optString(hotObject, "columnID"));
                    }
                    hot.setTitle(JsonFields.optString(hotObject, "name"));
                    hot.setSubtitle(JsonFields.optString(hotObject, "description"));
                    hot.ignoreValue(JsonFields.optString(hotObject, "selectedImageUrl"));
                    hot.ignoreText(JsonFields.optString(hotObject, "showType"));
                    hot.ignoreInfo(JsonFields.optString(hotObject, "type"));
                    hot.setImageUrl(JsonFields.optString(hotObject, "imageUrl"));
                    hot.setSortIndex(JsonFields.optString(hotObject, "sortinx"));
                    JSONArray array = JsonFields.optJSONArray(hotObject, "programs");
                    for (int j = 0; j < array.length(); j++) {
                        // Per-program try: a failing program is skipped, and the entry keeps every
                        // program added before or after it.
                        try {
                            BeanWelcomeListByHotPrograms programs = new BeanWelcomeListByHotPrograms();
                            JSONObject job = array.getJSONObject(j);
                            programs.setTitle(JsonFields.optString(job, "programName"));
                            // The same mode switch as for the entry id: programId in mode 0,
                            // programID otherwise.
                            if (PlayerConfig.mode == 0) {
                                programs.setId(JsonFields.optString(job, "programId"));
                            } else {
                                programs.setId(JsonFields.optString(job, "programID"));
                            }
                            // The program's imageUrl array is wrapped in a DPrivateUrl built with
                            // this parser and the constant 1.
                            programs.setUrl(new DPrivateUrl(this,
                                    JsonFields.optJSONArray(job, "imageUrl"), 1));
                            programs.ignoreInfo(JsonFields.optString(job, "showType"));
                            programs.setSubtitle(JsonFields.optString(job, "description"));
                            programs.ignoreValue(JsonFields.optString(job, "copyrightType"));
                            programs.ignoreText(JsonFields.optString(job, "provider"));
                            JSONArray array_ = JsonFields.optJSONArray(job, "posterOverlay");
                            // Overlays are optional: when posterOverlay is absent the overlay loop
                            // is skipped and the program is still added.
                            if (array_ != null) {
                                for (int k = 0; k < array_.length(); k++) {
                                    BeanPosterOverlay posterOverlay = new BeanPosterOverlay();
                                    JSONObject object = array_.getJSONObject(k);
                                    posterOverlay.setPosition(JsonFields.optString(object, "overlayImageUrl"));
                                    posterOverlay.setType(JsonFields.optString(object, "overlayPosition"));
                                    posterOverlay.setText(JsonFields.optString(object, "overlayTextBackgroundColor"));
                                    posterOverlay.setIcon(JsonFields.optString(object, "overlayText"));
                                    programs.getPosterOverlays().add(posterOverlay);
                                }
                            }
                            // A program is added only after its overlays parse; an exception on
                            // any overlay skips the whole program.
                            hot.addProgram(programs);
                        } catch (Exception e) {
                        }
                    }
                    // The entry is appended once all its programs have been tried, so a skipped
                    // program does not drop the entry.
                    welcomeListByHot.add(hot);

                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }
}
