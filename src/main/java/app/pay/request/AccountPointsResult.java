/*
 * Copies a flat JSON object of account-points fields, such as account identity, available and
 * total points, rank data, signed state and points-to-money ratio, onto one BeanAccountPoints that
 * execute returns. Every value goes through optString, so an absent key becomes an empty string,
 * not null.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.AccountPointsQuery;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountPoints;

import org.json.JSONObject;

public class AccountPointsResult extends AccountPointsQuery
{
    public BeanAccountPoints points;
    
    @Override
    public BeanAccountPoints execute() {
        return this.points;
    }
    
    @Override
    public void parse(final JSONObject data) {
        if (data != null && data != null) {
            // A new bean is made on each parse, so a bean returned by an earlier execute is not
            // changed by later parses.
            this.points = new BeanAccountPoints();
            this.points.accountID = data.optString("accountID");
            this.points.accountName = data.optString("accountName");
            this.points.avPoints = data.optString("avPoints");
            this.points.totalPoints = data.optString("totalPoints");
            this.points.accountRankType = data.optString("accountRankType");
            this.points.accountRankDes = data.optString("accountRankDes");
            this.points.isSigned = data.optString("isSigned");
            this.points.accountRankName = data.optString("accountRankName");
            this.points.pointsMoneyRatio = data.optString("pointsMoneyRatio");
            this.points.nextRankPointsProgress = data.optString("nextRankPointsProgress");
        }
        else {
            // Null input clears any earlier result, so execute then returns null.
            this.points = null;
        }
    }
    
    static {
        String bossPtsUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "getAccountPoints";
        String qPtsUrl = PortalConfig.serverUrl + "/PortalServer-App" + "/shandongPay" + "/xae_account_points_sd";
    }
}
