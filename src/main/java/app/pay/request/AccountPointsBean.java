/*
 * Reads a response holding a top-level "balance" string and an "accountBalance" array of
 * creditType/creditValue pairs, and turns each pair into a BeanAccountBalanceInfo that also
 * carries the top-level balance. parse reuses one list and clears it first, so each call replaces
 * the earlier result. execute builds a new list of cloned entries instead of handing out the
 * stored list. When the array is missing, parse still stores one entry with empty credit fields
 * and the balance.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.AccountPointsRequest;
import app.json.JsonFields;
import app.log.LogWrapper;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountBalanceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountPointsBean extends AccountPointsRequest
{
    /**
     * Set once when the class loads, from PortalConfig.serverUrl, newApiPath and a fixed suffix,
     * so later changes to that config are not seen here.
     */
    public static final String otherAccountListUrl;
    public List<BeanAccountBalanceInfo> accountBalances;
    public String balance;
    
    public final String getBalance() {
        return this.balance;
    }
    
    public final void setBalance(final String balance) {
        this.balance = balance;
    }
    
    @Override
    public ArrayList<BeanAccountBalanceInfo> execute() {
        // Stays null only while parse has never run; after any parse the list exists but can be
        // empty, for example when the array is present with no elements.
        ArrayList<BeanAccountBalanceInfo> list = null;
        if (this.accountBalances != null) {
            list = new ArrayList<BeanAccountBalanceInfo>(this.accountBalances.size());
            for (int i = 0; i < this.accountBalances.size(); ++i) {
                list.add((BeanAccountBalanceInfo) this.accountBalances.get(i).clone());
            }
        }
        return list;
    }
    
    @Override
    public void parse(final JSONObject json) {
        // The list is made once and cleared on each parse, so entries from an earlier response
        // never mix with the new ones.
        if (this.accountBalances == null) {
            this.accountBalances = new ArrayList<BeanAccountBalanceInfo>();
        }
        this.accountBalances.clear();
        JSONArray pricesArray = null;
        try {
            // A missing balance is stored as empty and does not stop accountBalance from being read.
            this.setBalance(json.optString("balance"));
            // getJSONArray throws when the key is absent or not an array; the catch logs it,
            // pricesArray stays null, and the placeholder entry below is added instead.
            pricesArray = json.getJSONArray("accountBalance");
        }
        catch (JSONException e) {
            LogWrapper.error("DGetAccountBalance:" + e.getMessage());
        }
        if (pricesArray != null) {
            for (int i = 0; i < pricesArray.length(); ++i) {
                final BeanAccountBalanceInfo info = new BeanAccountBalanceInfo();
                try {
                    final JSONObject nObj = pricesArray.getJSONObject(i);
                    info.creditType = JsonFields.optString(nObj, "creditType");
                    info.creditValue = JsonFields.optString(nObj, "creditValue");
                    // Every entry copies the same top-level balance; for example "balance":"12"
                    // with two credit items gives two entries whose balance is "12".
                    info.balance = this.getBalance();
                    this.accountBalances.add(info);
                }
                catch (JSONException e) {
                    LogWrapper.error("DGetAccountBalance:" + e.getMessage());
                }
            }
        }
        else {
            // Keeps exactly one entry when there is no usable array, so execute still returns the
            // balance.
            final BeanAccountBalanceInfo info = new BeanAccountBalanceInfo();
            info.creditType = "";
            info.creditValue = "";
            info.balance = this.getBalance();
            this.accountBalances.add(info);
        }
    }
    
    static {
        String bossAccountListUrl = PortalConfig.serverUrl + "/XAe/boss/user/getAccountList";
        otherAccountListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_bos_bos006";
    }
}
