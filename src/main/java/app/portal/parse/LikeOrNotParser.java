/*
 * Keeps a like/dislike record, but only in portal mode 1. parse reads five string fields from a
 * likeOrNot object into a bean that is created once and then reused, and execute returns that same
 * bean. In other modes parse does nothing, so execute returns whatever an earlier call left, or
 * null.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanLikeOrNot;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import app.portal.base.BaseBareAlt;

public class LikeOrNotParser extends BaseBareAlt {

        public static final String cmn018Url;

        static {
            // built but never used
            String feedbackUrl = PortalConfig.serverUrl + "/Portal/portal" +
                    "/feedback/appendFeedback";
            cmn018Url = PortalConfig.serverUrl + PortalConfig
                    .newApiPath + "ptl_ipvp_cmn_cmn018";
        }

        public BeanLikeOrNot likeOrNot;

        @Override
        public void parse(JSONObject result) {
            if (PlayerConfig.portalMode == 1) {
                // A response without a "likeOrNot" object leaves likeOrNot as it was.
                JSONObject jb = result.optJSONObject("likeOrNot");
                if (jb == null) {
                    return;
                }

                // Because the bean is reused, a caller holding an earlier result sees these new
                // values. Any key missing from jb is overwritten with the empty string that
                // optString returns.
                if(likeOrNot==null){
                    likeOrNot=new BeanLikeOrNot();
                }

                likeOrNot.like = jb.optString("like");
                likeOrNot.notLike = jb.optString("notLike");
                likeOrNot.score= jb.optString("score");
                likeOrNot.isContinue = jb.optString("isContinue");
                likeOrNot.viewNum = jb.optString("viewNum");
            }
        }

        @Override
        public Object execute() {
            return likeOrNot;
        }




        @Override
        public void onData(String result) {



        }
    }
