/*
 * Implements the like info holder with no behaviour: parse ignores its input and execute always
 * returns null.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.LikeInfoHolder;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLikeInfo;

import org.json.JSONObject;

public class LikeInfoStub extends LikeInfoHolder {

    // endpoint address, only built when the class loads
    static {
        String likeUrl = PortalConfig.imagePort + "/webcast/ptl_ipvp_liveshandong_live005";
    }

    @Override
    public BeanLikeInfo execute() {
        // Returns null even after parse, so no BeanLikeInfo ever comes from this class.
        return null;
    }

    @Override
    public void parse(JSONObject json) {

    }

}
