/*
 * Parses a customer info response into BeanCustomerSD beans. Each bean carries the customer's
 * default flag and balance and, for each CA entry, that entry's default flag. parse stores the
 * list in customers and execute returns that field unchanged, so parse must run first. A null
 * response, or an absent or empty "customer" array, yields null rather than an empty list.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.CustomerSdPage;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanCaNumbersSD;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanCustomerSD;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerRequest extends CustomerSdPage {

    // endpoint address, only built when the class loads
    static {
        String customerUrl = PortalConfig.epgHost + "/" + "sd" + "/"
                + "getCustomerInfo?";
    }

    /**
     * Replaced on every parse; null means no customer data was found.
     */
    public ArrayList<BeanCustomerSD> customers;

    @Override
    public ArrayList<BeanCustomerSD> execute() {
        return customers;
    }

    @Override
    public void parse(JSONObject json) {
        if (json != null) {
            JSONArray customerJson = json.optJSONArray("customer");
            if (customerJson != null && customerJson.length() > 0) {
                customers = new ArrayList<BeanCustomerSD>();
                for (int i = 0; i < customerJson.length(); i++) {
                    // Elements are taken to be objects; a non-object gives null, which the
                    // optString calls below would dereference.
                    JSONObject item = customerJson.optJSONObject(i);
                    // Every field is read with optString, so a missing key becomes "" and a
                    // numeric value turns into text; for example, a balance of 12.5 is stored as
                    // "12.5".
                    BeanCustomerSD bean = new BeanCustomerSD();
                    // defaultCustomerFlg
                    bean.defaultCustomerFlg = item.optString("defaultCustomerFlg");
                    // operatorId
                    bean.operatorId = item.optString("operatorID");
                    // operatorName
                    bean.operatorName = item.optString("operatorName");
                    // customerName
                    bean.customerName = item.optString("customerName");
                    // balance
                    bean.balance = item.optString("balance");
                    // customerNumber
                    bean.customerNumber = item.optString("customerNumber");
                    // phone
                    bean.phone = item.optString("phone");
                    //座机
                    bean.landline = item.optString("landline");
                    //地址
                    bean.address = item.optString("address");
                    // caNumbers stays unassigned when this array is absent or empty, so there is
                    // no empty list to rely on.
                    JSONArray caNumJson = item.optJSONArray("caNumbers");
                    if (caNumJson != null && caNumJson.length() > 0) {
                        bean.caNumbers = new ArrayList<BeanCaNumbersSD>();
                        for (int j = 0; j < caNumJson.length(); j++) {
                            // A non-object CA entry gives null here, which the optString calls
                            // below would dereference.
                            JSONObject caJson = caNumJson.optJSONObject(j);
                            BeanCaNumbersSD caBean = new BeanCaNumbersSD();
                            // caNumber
                            caBean.caNumber = caJson.optString("caNumber");
                            // terminalSpecCode
                            caBean.terminalSpecCode = caJson.optString("terminalSpecCode");
                            // serialNumber
                            caBean.serialNumber = caJson.optString("serialNumber");
                            // defaultFlg
                            caBean.defaultFlg = caJson.optString("defaultFlg");
                            // The per-entry default flag is kept as text, just as it arrives
                            // through optString.
                            bean.caNumbers.add(caBean);
                        }
                    }
                    // Each customer is added after its CA entries are attached.
                    customers.add(bean);
                }
            } else {
                customers = null;
            }
        } else {
            customers = null;
        }
    }
}
