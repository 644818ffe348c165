/*
 * Reads four gd fields from a terminal configuration response into a fresh BeanConfigGD on each
 * parse and copies two of them into the VOD host and port fields. execute returns that bean, or
 * null before the first parse.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigGD;

import app.config2.PortalConfig;
import app.portal.base.ConfigGDValue;

import org.json.JSONObject;

public class GdConfigParser extends ConfigGDValue {
        public BeanConfigGD config;

        public static final String configUrl;

        static {
            // built but never used
            String feedbackUrl = PortalConfig.serverUrl + "/Portal/portal/feedback/" +
                    "appendFeedback";
            configUrl = PortalConfig.serverUrl + PortalConfig.newApiPath +
                    "ptl_ipvp_term_config01";
        }

        @Override
        public void parse(JSONObject result) {
            // A new bean for each call means no values from an earlier response survive, and a
            // missing key becomes the empty string that optString returns.
            config = new BeanConfigGD();

            config.gd001 = result.optString("gd001");
            config.gd002 = result.optString("gd002");
            config.gd003 = result.optString("gd003");
            config.gd005 = result.optString("gd005");
            // The XA host (gd001, as AppProviders reads it) and the AAA host (gd002).
            config.vodPort = config.gd001;
            config.vodHost = config.gd002;
        }

        @Override
        public BeanConfigGD execute() {
            return config;
        }

    }
