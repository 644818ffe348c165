/*
 * Sends pay-order and account-query requests through a single HttpRequester and leaves each
 * response to the caller's HttpCallback. submitPayOrder copies fields from a map into form
 * parameters and posts them. queryAccount builds a query string and requests it by card number or
 * by user number. The static httpClient is replaced every time the constructor runs, so the shared
 * instance and any object built directly use whichever requester was created last.
 */
package app.pay.service;

import lib.http.HttpCallback;
import lib.http.HttpParams;
import lib.http.HttpRequester;
import logging.core.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 福建收费接口
 */

public class FuJianPayManager {
    public static HttpRequester httpClient;
    public static FuJianPayManager instance;

    public static FuJianPayManager getInstance() {
        if (instance == null) {
            instance = new FuJianPayManager();
        }
        return instance;
    }

    public FuJianPayManager() {
        httpClient = new HttpRequester();
    }

    public void postForm(String url, HttpParams params, HttpCallback callback) {
        httpClient.request(url, params, callback);
    }
    public void postUrl(String server, String urlName, HttpCallback callback) {
        // The two strings are joined with nothing between them, so urlName must be the query
        // string that follows the endpoint's trailing '?'.
        String url = server + urlName;
        httpClient.request(url, callback);
    }


    /**
     * 购买接口
     */
    public void submitPayOrder(String server, Map<String, String> map, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("appVer", map.get("appVer"));
        params.put("devType", map.get("devType"));
        params.put("merchantID", map.get("merchantID"));
        params.put("ordNum", map.get("ordNum"));
        params.put("userNo", map.get("userNo"));
        params.put("orgCode", map.get("orgCode"));
        params.put("chrgCode", map.get("chrgCode"));
        params.put("chrgName", map.get("chrgName"));
        params.put("payMent", map.get("payMent"));
        params.put("ordDate", map.get("ordDate"));
        params.put("ordTime", map.get("ordTime"));
        // These four fields are always sent as empty strings, whatever the map holds.
        params.put("remark1", "");
        params.put("remark2", "");
        params.put("orgUrl", "");
        params.put("orgPara", "");
        // Only macValue is trimmed here; if the map has no macValue key, trim() throws
        // NullPointerException before anything is posted.
        params.put("macValue", map.get("macValue").trim());
        postForm(server + "/buzz/payordermanage/payOrder.do?", params, callback);
    }

    /**
     * 查询用户
     */
    public void queryAccount(String server, Map<String, String> map, boolean icCard, HttpCallback callback) {
        StringBuffer pay_ordNum = new StringBuffer();
        try {
            if (icCard) {
                // Only macValue is URL-encoded; agentCode and cardNo are appended exactly as they
                // are stored in the map.
                pay_ordNum.append("agentCode=" + map.get("agentCode"))
                        .append("&cardNo="+map.get("cardNo"))
                        .append("&macValue=" + URLEncoder.encode(map.get("macValue").trim(), "UTF-8"));
                // This path has no leading slash, unlike the one in submitPayOrder, so server must
                // end with '/' for this request.
                postUrl(server + "buzz/payquerymgr/qryUserAccByIcCard.json?", pay_ordNum.toString(), callback);
            }  else {
                pay_ordNum.append("agentCode=" + map.get("agentCode"))
                        .append("&userNo=" + map.get("userNo"))
                        .append("&macValue=" + URLEncoder.encode(map.get("macValue").trim(), "UTF-8"));
                postUrl(server + "buzz/payquerymgr/qryAccountByCustomerNo.json?", pay_ordNum.toString(), callback);
            }

        } catch (UnsupportedEncodingException e) {
            // If encoding fails, no request is sent and the callback is never invoked.
            Logger.tag("PayFuJianManager").error(e.getMessage());
            Logger.error(e);
        }
    }
}
