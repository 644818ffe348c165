/*
 * Turns the response's "accountBalance" array into a list of BeanAccountBalanceSX entries, each
 * holding the accountID, accountName and balance strings of one element. parse fills the public
 * list and execute hands back that same list object. An absent or empty array leaves the list null
 * instead of empty.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.AccountBalanceSXRequest;
import app.json.JsonFields;
import app.log.DebugLog;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountBalanceSX;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountBalanceSXBean extends AccountBalanceSXRequest
{
    public ArrayList<BeanAccountBalanceSX> accountBalances;
    
    @Override
    public ArrayList<BeanAccountBalanceSX> execute() {
        // Returns the stored list, not a copy; it is null before any parse and after a parse that
        // found no entries.
        return this.accountBalances;
    }
    
    @Override
    public void parse(final JSONObject rs) {
        final JSONArray balanceArry = rs.optJSONArray("accountBalance");
        // Only a non-empty array creates a new list; otherwise the list is set to null, so callers
        // of execute must handle null.
        if (balanceArry != null && balanceArry.length() > 0) {
            this.accountBalances = new ArrayList<BeanAccountBalanceSX>();
            for (int i = 0; i < balanceArry.length(); ++i) {
                final BeanAccountBalanceSX balanceSX = new BeanAccountBalanceSX();
                // An element that is not a JSON object makes getJSONObject throw; it is logged and
                // skipped, so an array of 3 elements with 1 bad one yields 2 entries.
                try {
                    final JSONObject nObj = balanceArry.getJSONObject(i);
                    balanceSX.accountID = JsonFields.optString(nObj, "accountID");
                    balanceSX.accountName = JsonFields.optString(nObj, "accountName");
                    balanceSX.balance = JsonFields.optString(nObj, "balance");
                    this.accountBalances.add(balanceSX);
                }
                catch (JSONException e) {
                    DebugLog.logErrorTagged("DGetAccountBalanceSX:", e.getMessage());
                }
            }
        }
        else {
            this.accountBalances = null;
        }
    }
    
    static {
        String bossBalanceUrl = PortalConfig.serverUrl + "/XAe/boss/user/getAccountBalance";
        String otherBalanceUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_account_balance";
    }
}
