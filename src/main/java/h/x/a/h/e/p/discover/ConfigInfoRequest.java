/*
 * Reads the "configInfos" object of a config response into a BeanDiscover. That bean holds an
 * optional pay service URL and an optional discover customisation, whose "top" and "category"
 * arrays Gson turns into BeanAction lists. parse builds the bean and execute returns it. JSON
 * errors are logged and leave a partly filled bean instead of failing the call.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.RequestCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanAction;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscover;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscoverInfo4FuZhou;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanPayServiceUrl;
import timber.log.Timber;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigInfoRequest extends RequestCache {

    /**
     * The only endpoint address this class keeps. It is final and fixed once when the class loads,
     * from the PortalConfig values in place at that moment.
     */
    public static final String configInfoUrl;
    public BeanDiscover discover;

    static {
        String configUrl = PortalConfig.serverUrl + "/PortalServer-App/services/"
                + "getConfigInfoByKeys";
        configInfoUrl = PortalConfig.serverUrl + PortalConfig.newApiPath
                + "ptl_ipvp_cmn_cmn016";
    }

    @Override
    public Object execute() {
        return discover;
    }

    @Override
    public void parse(JSONObject jsonObj) {

        // A fresh bean is made on every parse, so a failed or partial parse never leaves an
        // earlier result in place.
        discover = new BeanDiscover();
        try {
            Gson gson = new Gson();
            // getJSONObject throws when "configInfos" is missing or not an object; the catch below
            // then logs it and discover stays empty.
            JSONObject findJson = jsonObj.getJSONObject("configInfos");
            /* Pay service url holder */
            if (!findJson.isNull("payServiceUrl")) {
                // Reached only when the key holds a non-null value, because isNull is also true
                // for a key that is absent.
                discover.payServiceUrl = new BeanPayServiceUrl();
                discover.payServiceUrl.url = findJson.getString("payServiceUrl");
            }
            /* 发现页定制项 */
            if (!findJson.isNull("discoverInfo4FuZhou")) {
                discover.fuZhouInfo = new BeanDiscoverInfo4FuZhou();
                // The value is read as text and parsed again. This accepts it whether it arrives
                // as a nested object or as a JSON string; text that is not an object throws
                // JSONException.
                String fuZhouJson = findJson.optString("discoverInfo4FuZhou");
                JSONObject fuZhouObject = new JSONObject(fuZhouJson);
                JSONArray top = fuZhouObject.optJSONArray("top");
                if (top != null) {
                    // Gson maps each element to a BeanAction; JSON null elements come back as null
                    // entries, which the loops below drop.
                    discover.fuZhouInfo.topActions = gson.fromJson(top.toString(), new TypeToken<ArrayList<BeanAction>>() {
                    }.getType());
                }
                JSONArray bottom = fuZhouObject.optJSONArray("category");
                if (bottom != null) {
                    discover.fuZhouInfo.bottomActions = gson.fromJson(bottom.toString(),
                            new TypeToken<ArrayList<BeanAction>>() {
                            }.getType());
                }
                fuZhouObject.optJSONArray("new");

                // Removing in place shifts later items left, so i is stepped back to recheck the
                // same index. For example, [a, null, null, b] has index 1 removed twice and ends
                // as [a, b].
                if (discover.fuZhouInfo.topActions != null) {
                    for (int i = 0; i < discover.fuZhouInfo.topActions.size(); i++) {
                        if (discover.fuZhouInfo.topActions.get(i) == null) {
                            discover.fuZhouInfo.topActions.remove(i);
                            i--;
                        }
                    }
                }

                // The same null removal, applied to the list built from "category".
                if (discover.fuZhouInfo.bottomActions != null) {
                    for (int i = 0; i < discover.fuZhouInfo.bottomActions.size(); i++) {
                        if (discover.fuZhouInfo.bottomActions.get(i) == null) {
                            discover.fuZhouInfo.bottomActions.remove(i);
                            i--;
                        }
                    }
                }


            }
        } catch (JSONException e) {
            // Only JSONException is caught, and any fields set before the failure are kept.
            Timber.tag("DGetConfigInfoByKes").e("JSONException");
            Timber.e(e);
        }
    }

}
