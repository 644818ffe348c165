/*
 * Converts a customer list response into BeanCustomerSD beans, each with its contact fields and,
 * where present, its CA number entries. parse fills the customers field and execute returns it, so
 * results exist only after parse. A null response, or a missing or empty "customer" array, sets
 * customers to null rather than to an empty list.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.CustomerSdList;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanCaNumbersSD;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanCustomerSD;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerListRequest extends CustomerSdList {

    // endpoint address, only built when the class loads
    static {
        String customerUrl = PortalConfig.epgHost + "/" + "sd" + "/"
                + "getCustomerInfoList?";
    }

    /**
     * Replaced on every parse; null means no customers were found.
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
                    // Each element is taken to be an object: optJSONObject gives null otherwise,
                    // and the first optString call on item would then dereference null.
                    JSONObject item = customerJson.optJSONObject(i);
                    // Every field is read with optString, so an absent key becomes "" rather than
                    // null.
                    BeanCustomerSD bean = new BeanCustomerSD();
                    // operatorId
                    bean.operatorId = item.optString("operatorID");
                    // operatorName
                    bean.operatorName = item.optString("operatorName");
                    // customerName
                    bean.customerName = item.optString("customerName");
                    // customerNumber
                    bean.customerNumber = item.optString("customerNumber");
                    // phone
                    bean.phone = item.optString("phone");
                    //座机
                    bean.landline = item.optString("landline");
                    //地址
                    bean.address = item.optString("address");

                    // bean.caNumbers is assigned only when this array has entries; a customer
                    // without CA numbers leaves it unassigned.
                    JSONArray caNumJson = item.optJSONArray("caNumbers");
                    if (caNumJson != null && caNumJson.length() > 0) {
                        bean.caNumbers = new ArrayList<BeanCaNumbersSD>();
                        for (int j = 0; j < caNumJson.length(); j++) {
                            // The same object assumption holds for each CA entry as for the
                            // customers themselves.
                            JSONObject caJson = caNumJson.optJSONObject(j);
                            BeanCaNumbersSD caBean = new BeanCaNumbersSD();
                            // caNumber
                            caBean.caNumber = caJson.optString("caNumber");
                            // terminalSpecCode
                            caBean.terminalSpecCode = caJson.optString("terminalSpecCode");
                            // serialNumber
                            caBean.serialNumber = caJson.optString("serialNumber");
                            bean.caNumbers.add(caBean);
                        }
                    }
                    // Added after its CA entries, so each bean is complete once it is in the list.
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
