/*
 * Reads a sign-in response's points, avPoints, totalPoints and pointsMessage into a new
 * BeanAccountSign, which execute returns. Absent keys become empty strings through optString.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.AccountSignRequest;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountSign;

import org.json.JSONObject;

public class AccountSignBean extends AccountSignRequest
{
    public BeanAccountSign accountSign;
    
    @Override
    public BeanAccountSign execute() {
        return this.accountSign;
    }
    
    @Override
    public void parse(final JSONObject data) {
        // Null data leaves the previous accountSign in place rather than clearing it, so execute
        // can return an earlier result.
        if (data != null) {
            this.accountSign = new BeanAccountSign();
            this.accountSign.points = data.optString("points");
            this.accountSign.avPoints = data.optString("avPoints");
            this.accountSign.totalPoints = data.optString("totalPoints");
            this.accountSign.pointsMessage = data.optString("pointsMessage");
        }
    }
    
    static {
        String bossSignUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "accountSign";
        String sdSignUrl = PortalConfig.serverUrl + "/PortalServer-App" + "/shandongPay" + "/xae_account_sign_sd";
    }
}
