/*
 * Parses an optional promotion object into a BeanPromotionBySeria holding its id, city, province
 * and county, and execute returns it.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanPromotionBySeria;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.base.PromotionValue;

public class PromotionParser extends PromotionValue {

        static {
            // built but never used
            String liveUrl = PortalConfig.serverUrl + PortalConfig
                    .newApiPath + "ptl_ipvp_live_live224";
        }

        public BeanPromotionBySeria promotion;

        @Override
        public void parse(JSONObject result) {

            // A null response and a response without a promotion object both clear the field to
            // null, so execute never returns a promotion left from an earlier call.
            if (result != null) {
                JSONObject jsonobject = result.optJSONObject("promotion");
                if (jsonobject != null) {
                    promotion = new BeanPromotionBySeria();

                    promotion.promotionId = jsonobject.optString("promotionId");
                    promotion.city = jsonobject.optString("city");
                    promotion.province = jsonobject.optString("province");
                    promotion.county = jsonobject.optString("county");

                } else {
                    promotion = null;
                }

            } else {
                promotion = null;
            }
        }

        @Override
        public BeanPromotionBySeria execute() {
            return promotion;
        }

    }
