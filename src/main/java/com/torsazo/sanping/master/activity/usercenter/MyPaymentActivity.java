/*
 * Looks up a payment account by user number or card number and, on success, opens
 * MySearchResultActivity with the account's details. searchUser checks the input, then either uses
 * the service URL cached in DiscoverPayUrl or first asks PayServiceFacade for configuration. In
 * that second case the reply reaches onCallBack, and handleConfigResponse stores the URL and calls
 * queryUserInfo. queryUserInfo signs the parameters with an MD5-based MAC and sends them, and
 * queryCallback parses the GBK reply. Up to five successful numbers per mode are saved in
 * preferences and feed the input's autocomplete list.
 */
package com.torsazo.sanping.master.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanDiscover;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanPayServiceUrl;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanUserQuery;

import lib.http.HttpCallback;
import app.collection.StringUtils;
import app.pay.service.DiscoverPayUrl;
import app.pay.service.FuJianPayManager;
import app.pay.service.PayServiceFacade;
import app.sync.listener.AdvListener;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.util.Prefs;
import app.download.Md5Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

/**
 * <p>******************************************************<br>
 * Description: 我的缴费
 * </p>
 */
public class MyPaymentActivity extends Activity implements AdvListener,
        View.OnClickListener {
    public DiscoverPayUrl urlManager;

    /**
     * Base URL for the account query, taken from DiscoverPayUrl in searchUser or from the
     * configuration reply in handleConfigResponse.
     */
    public String serviceUrl;

    /**
     * Trimmed input captured by searchUser and read later by queryUserInfo and queryCallback, so
     * it must be set before any query is sent.
     */
    public String inputNumber;

    public PayServiceFacade paymentManager;

    public FuJianPayManager requestClient;

    /**
     * When true, the search uses "userNo"; when false, it uses "cardNo". The flag also picks which
     * preference key holds the recent searches.
     */
    public boolean userQueryMode = true;

    public ImageView backButton;

    public AutoCompleteTextView numberInput;

    public TextView queryToggle, numberLabel;

    public ArrayAdapter<String> searchAdapter;

    /**
     * This is the same list object the ArrayAdapter was built over, so changes through the adapter
     * also change this list.
     */
    public ArrayList<String> recentSearches;

    public TextView searchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_my_payment);
        backButton = (ImageView) findViewById(ViewIds.iv_my_payment_back);
        backButton.setOnClickListener(this);
        queryToggle = (TextView) findViewById(ViewIds.text_payment_card_umber_query);
        queryToggle.setOnClickListener(this);
        numberLabel = (TextView) findViewById(ViewIds.text_payment_user_number);
        numberInput = (AutoCompleteTextView) findViewById(ViewIds.edit_mypayment_user_number);
        // The adapter does not exist yet at this point, so loadRecentSearches only fills the list,
        // which the adapter then wraps.
        loadRecentSearches();
        searchAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, recentSearches);
        numberInput.setAdapter(searchAdapter);
        searchButton = (TextView) findViewById(ViewIds.frg_payment_search);
        searchButton.setOnClickListener(this);
        // initManagers registers this activity with PayServiceFacade; onDestroy undoes that
        // through unregisterListener.
        initManagers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListener();
    }

    public void registerListener() {
        PayServiceFacade.getInstance().addListener(this);
    }

    public void unregisterListener() {
        PayServiceFacade.getInstance().removeListener(this);
    }

    @Override
    public void onCallBack(Class<?> type, int eventType, Bundle info,
            String... params) {
        // Callbacks are not filtered by type. Event 983042 goes to handleConfigResponse, 983043
        // shows the bundle's "errorMsg", and other events are ignored.
        switch (eventType) {
        case 983042:
            handleConfigResponse(type, info, params);
            break;
        case 983043:

            String errorMsg = info.getString("errorMsg");
            showToast(errorMsg);
            break;
        }
    }

    /**
     * Only "getConfigInfoByKeys" replies are used. A missing bean or URL stops silently, and a URL
     * that is found starts the account query for the input captured earlier.
     */
    public final void handleConfigResponse(Class<?> type, Bundle info,
            String... params) {
        String dataType = info.getString("dataType");
        if ("getConfigInfoByKeys".equals(dataType)) {
            BeanDiscover discover = info.getParcelable("data");
            if (discover != null) {
                BeanPayServiceUrl payServiceUrl = discover.payServiceUrl;
                if (payServiceUrl != null) {
                    serviceUrl = payServiceUrl.url;
                    queryUserInfo();
                }
            }
        }
    }

    public HttpCallback queryCallback = new HttpCallback() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            Gson gson = new Gson();
            JSONObject object;
            try {
                // The body is decoded as GBK, and the same text is both checked as JSON and mapped
                // by Gson into BeanUserQuery.
                String str = new String(responseBody, "gbk");
                object = new JSONObject(str);
                // A missing or null returnCode and any code other than "000" show the same failure
                // toast. Parse errors are only logged, with no toast.
                if (object.isNull("returnCode") == true) {
                    showToast("获取数据失败");
                    return;
                }
                if (object.getString("returnCode").equals("000")) {
                    BeanUserQuery userinfor = gson.fromJson(str,
                            BeanUserQuery.class);
                    // Only successful lookups are added to the recent searches.
                    saveRecentSearch(inputNumber);
                    Intent intent = new Intent(MyPaymentActivity.this,
                            MySearchResultActivity.class);
                    intent.putExtra("userNo", userinfor.userNo);
                    intent.putExtra("accName", userinfor.accName);
                    intent.putExtra("balance", userinfor.balance);
                    intent.putExtra("areaCode", userinfor.areaCode);
                    startActivity(intent);
                } else {
                    showToast("获取数据失败");
                }

            } catch (JSONException e) {
                Logger2.tag("MyPamentActivity").error(e.getMessage());
                Logger2.logException(e);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {

            String string = " user information  failure   "
                    + new String(responseBody.toString());
            // Any HTTP failure ends with the same generic request-failed toast.
            showToast("请求失败");
        }
    };

    public void searchUser() {
        inputNumber = numberInput.getText().toString().trim();
        // Empty input shows a message worded for the current mode and sends no request.
        if (StringUtils.isEmpty(inputNumber)) {
            String message;
            if (userQueryMode) {
                message = getResources().getString(
                        StringResources.user_number_no_empty);
            } else {
                message = getResources().getString(
                        StringResources.capacity_card_number_no_empty);
            }
            showToast(message);
            return;
        }
        // With a cached URL the query runs at once. Otherwise the four configuration keys are
        // requested, and the search continues only when a reply reaches handleConfigResponse.
        if (urlManager.getPayServiceUrl() != null) {
            serviceUrl = urlManager.getPayServiceUrl();
            queryUserInfo();
        } else {
            try {
                JSONObject request = new JSONObject();
                request.put("keys",
                        "discoverInfo4FuZhou,payServiceUrl,payColumnID,payInfo4FuZhou");
                paymentManager.submitOrder(request.toString());
            } catch (JSONException e) {
                Logger2.tag("MyPamentActivity").error(e.getMessage());
                Logger2.logException(e);
            }
        }
    }

    public void queryUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // macValue is the lower-case MD5 hex of "agentCode=…&userNo=<input>&md5Key=<key>" (cardNo
        // in card mode), then Base64-encoded. md5Key goes only into the digest and is not put into
        // params.
        params.put("agentCode", "YOUR_AGENT_CODE");

        String md5Key = new String(
                Base64.decode(
                        "MWEzYjc3Y2EyY2QzZjViODMyNWE1ZGVjNjBmMmMxOTQ4ZGZmZjNiZGIyYWI1NjEyZjMyZDUzYTY2NzE3MDY0MmU4MDg1ZmEwODZjMzY5MzcyYTBhYTJlNzUxZDhhZDU1Y2ViMTI3YTY0NWYzMjdkYThlOWZhZWZhMjY2N2Y0ZTM="
                                .getBytes(), Base64.DEFAULT));

        // the MAC is the lower-case digest of the parameters plus the key, Base64-encoded
        StringBuffer itemMAC = new StringBuffer();
        itemMAC.append("agentCode=YOUR_AGENT_CODE");
        if (userQueryMode == false) {
            params.put("cardNo", inputNumber.toString());
            itemMAC.append("&cardNo=" + inputNumber.toString());
            itemMAC.append("&md5Key=" + md5Key);
            String digest = Base64
                    .encodeToString(
                            Md5Util.md5Hex((itemMAC.toString()).getBytes())
                                    .toLowerCase().getBytes(), Base64.DEFAULT);
            params.put("macValue", digest);
            // The flag passed to queryAccount is true in card mode and false in user-number mode.
            requestClient.queryAccount(serviceUrl, params, true, queryCallback);
        } else {
            params.put("userNo", inputNumber.toString());
            itemMAC.append("&userNo=" + inputNumber.toString());
            itemMAC.append("&md5Key=" + md5Key);
            String digest = Base64
                    .encodeToString(
                            Md5Util.md5Hex((itemMAC.toString()).getBytes())
                                    .toLowerCase().getBytes(), Base64.DEFAULT);
            params.put("macValue", digest);
            requestClient.queryAccount(serviceUrl, params, false, queryCallback);
        }

    }

    public final void initManagers() {
        urlManager = DiscoverPayUrl.getInstance();
        paymentManager = PayServiceFacade.getInstance();
        requestClient = FuJianPayManager.getInstance();
        registerListener();
    }

    /**
     * Reads the '&'-joined history for the current mode and skips empty pieces, so "a&&b" loads as
     * [a, b].
     */
    public final void loadRecentSearches() {
        if (recentSearches == null) {
            recentSearches = new ArrayList<String>();
        } else {
            recentSearches.clear();
        }
        String prefString = Prefs
                .getString3(userQueryMode ? "queryuserinformationuser"
                        : "queryuserinformationcard");
        String[] searches = prefString.split("&");
        for (int i = 0; i < searches.length; i++) {
            if (TextUtils.isEmpty(searches[i]) == false) {
                recentSearches.add(searches[i]);
            }
        }

        if (searchAdapter != null) {
            // searchAdapter shares recentSearches, so its clear() also empties that list; the copy
            // is what refills both through add.
            ArrayList<String> loaded = new ArrayList<String>(recentSearches);
            searchAdapter.clear();
            if (loaded.size() > 0) {
                for (int i = 0; i < loaded.size(); i++) {
                    searchAdapter.add(loaded.get(i));
                }
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the item to the front and keeps at most five. For example, saving f into [a,b,c,d,e]
     * gives [f,a,b,c,d], and saving c gives [c,a,b,d,e].
     */
    public void saveRecentSearch(String searchItem) {
        if (recentSearches.contains(searchItem)) {
            recentSearches.remove(searchItem);
        }

        recentSearches.add(0, searchItem);
        if (recentSearches.size() > 5) {
            recentSearches.remove(5);
        }

        StringBuffer recentSearchBuffer = new StringBuffer();
        for (int i = 0; i < recentSearches.size(); i++) {
            recentSearchBuffer.append(recentSearches.get(i));
            if (i != recentSearches.size() - 1) {
                recentSearchBuffer.append("&");
            }
        }

        // Saved under the key for the current mode, the same key loadRecentSearches reads.
        Prefs.putString(userQueryMode ? "queryuserinformationuser"
                : "queryuserinformationcard", recentSearchBuffer
                .toString());

        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    public final void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * After a switch, the toggle's text names the other mode and the label names the current one.
     */
    public void toggleQueryMode() {
        if (userQueryMode) {
            userQueryMode = false;
            queryToggle.setText(getResources().getString(
                    StringResources.user_number_query));
            numberLabel.setText(getResources().getString(
                    StringResources.capacity_card_number));
        } else {
            userQueryMode = true;
            queryToggle.setText(getResources().getString(
                    StringResources.capacity_card_number_query));
            numberLabel.setText(getResources()
                    .getString(StringResources.user_number));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            finish();
        } else if (v.getId() == queryToggle.getId()) {
            // Switching mode also loads that mode's history and clears the input, so a number
            // typed for one mode is not searched in the other.
            toggleQueryMode();
            loadRecentSearches();
            numberInput.setText("");
        } else if (v.getId() == searchButton.getId()) {
            searchUser();
        }
    }

}
