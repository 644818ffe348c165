/*
 * Builds the list of selectable locations from a response and gives callers copies of it. parse
 * empties the stored list and then adds one BeanLocation for each element of the locations array,
 * reading different key names depending on PlayerConfig.portalMode. execute returns a new list
 * made from clone() on each stored entry, or null if parse has never run.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanLocation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;

public class LocationParser extends BaseEntity {
        private static final String TAG = "DLocation";
        /**
         * Reused across calls and cleared at the start of each parse.
         */
        public ArrayList<BeanLocation> locations;

        public static final String cmn006Url;

        static {
            // built but never used
            String accessUrl =
                    PortalConfig.serverUrl + "/Portal/portal/location/getLocation";
            cmn006Url = PortalConfig.serverUrl + PortalConfig.newApiPath
                    + "ptl_ipvp_cmn_cmn006";
        }

        @Override
        public void parse(JSONObject result) {

            try {

                if (locations == null)
                    locations = new ArrayList<BeanLocation>();

                locations.clear();
                // getJSONArray throws when locations is missing or is not an array, and the catch
                // then leaves the list empty because clear has already run. A bad element partway
                // through stops the loop but keeps the entries added before it.
                JSONArray locationsResult = result.getJSONArray("locations");
                for (int i = 0; i < locationsResult.length(); i++) {
                    JSONObject location = locationsResult.getJSONObject(i);

                    BeanLocation locationBean = new BeanLocation();
                    // Mode 0 uses the name and code keys. Every other mode uses locationName and
                    // locationID.
                    if (PlayerConfig.portalMode == 0) {
                        locationBean.name = JsonFields.optString(location, "name");
                        locationBean.code = JsonFields.optString(location, "code");
                    } else {
                        locationBean.name = JsonFields.optString(location, "locationName");
                        locationBean.code = JsonFields.optString(location, "locationID");
                    }

                    // isGPSMatch is read from the top-level response, so every entry gets the same
                    // value.
                    locationBean.gpsMatch = JsonFields.optString(result, "isGPSMatch");

                    // An entry is left out when JsonFields.optString gives null for either its
                    // name or its code.
                    if (locationBean.name != null && locationBean.code != null)
                        locations.add(locationBean);
                }
            } catch (JSONException e) {
                LogWrapper.error(TAG + "-" + e.getMessage());
            }

        }

        @Override
        public ArrayList<BeanLocation> execute() {


            ArrayList<BeanLocation> list = null;
            if (locations != null) {
                // A fresh list, so callers adding or removing items do not change the stored one.
                list = new ArrayList<BeanLocation>(locations.size());
                for (int i = 0; i < locations.size(); i++) {
                    list.add(locations.get(i).clone());
                }
            }
            return list;
        }


        @Override
        public void onData(String result) {


        }
    }
