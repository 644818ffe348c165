/*
 * Converts the response's "accountPointsDetail" array into grouped points history. Each group
 * becomes a BeanAccountPointsHis titled by its "time" value, and its nested "details" objects
 * become BeanAccountPointsDetail items, with pointsMessage stored as remark, points as points and
 * specificTime as time. execute returns the stored list itself.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.AccountPointsHistoryRequest;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountPointsDetail;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountPointsHis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountPointsHistoryBean extends AccountPointsHistoryRequest
{
    public ArrayList<BeanAccountPointsHis> pointsHistory;
    
    @Override
    public ArrayList<BeanAccountPointsHis> execute() {
        return this.pointsHistory;
    }
    
    @Override
    public void parse(final JSONObject data) {
        // Null data or an absent or empty array skips all assignment, so pointsHistory keeps its
        // earlier value, which is null before the first successful parse.
        if (data != null) {
            final JSONArray pointsHistoryArray = data.optJSONArray("accountPointsDetail");
            if (pointsHistoryArray != null && pointsHistoryArray.length() > 0) {
                this.pointsHistory = new ArrayList<BeanAccountPointsHis>();
                for (int i = 0; i < pointsHistoryArray.length(); ++i) {
                    final JSONObject obj = pointsHistoryArray.optJSONObject(i);
                    final BeanAccountPointsHis pointsHis = new BeanAccountPointsHis();
                    // The group label comes from the "time" key and is an empty string when that
                    // key is absent.
                    pointsHis.title = obj.optString("time");
                    final JSONArray details = obj.optJSONArray("details");
                    // A group without a non-empty details array is still added, with its details
                    // left unset.
                    if (details != null && details.length() > 0) {
                        final ArrayList<BeanAccountPointsDetail> detailList = new ArrayList<BeanAccountPointsDetail>();
                        for (int j = 0; j < details.length(); ++j) {
                            final JSONObject detObj = details.optJSONObject(j);
                            // Details elements that are not objects are skipped, so [obj, 5, obj]
                            // gives a list of 2.
                            if (detObj != null) {
                                final BeanAccountPointsDetail detail = new BeanAccountPointsDetail();
                                detail.remark = detObj.optString("pointsMessage");
                                detail.points = detObj.optString("points");
                                detail.time = detObj.optString("specificTime");
                                detailList.add(detail);
                            }
                        }
                        pointsHis.details = detailList;
                    }
                    this.pointsHistory.add(pointsHis);
                }
            }
        }
    }
    
    static {
        String bossHisUrl = PortalConfig.serverUrl + "/XAe/boss/goods/getAccountPointsHistory";
        String qHisUrl = PortalConfig.serverUrl + "/PortalServer-App" + "/shandongPay" + "/xae_account_points_history_sd";
    }
}
