/*
 * Connects payment operations to the portal: each request method turns a JSON string into a
 * request payload and hands it to the shared DataManager, with this object as the callback sink.
 * The callbacks turn each outcome into a Bundle that is passed to sendResult. Most request methods
 * choose between a SOAP call by method name and an HTTP post to the request class's URL according
 * to PlayerConfig.requestMode; initSession, createOrderId and getGdOrderList always use HTTP.
 * onSuccess reads the parsed data back from DataManager by request class and wraps it under a
 * per-operation label, while onError and onFailure both go through sendError, which builds an
 * error bundle under the same label. An exception thrown while building or submitting a request
 * enters that same error path with code -0xfff000.
 */
package app.pay.provider;

import android.content.Context;
import android.os.Bundle;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountPoints;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountSign;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodList;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanMixedpaySX;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrderInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanPayBalanceSX;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanPayLocation;

import app.entity.BaseEntity;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.log.LogWrapper;
import app.portal.bundle.ResultBundles;
import h.x.a.h.e.pay.PayService;
import h.x.a.h.e.pay.result.AccountBalanceRequest;
import h.x.a.h.e.pay.result.AccountBalanceSXRequest;
import h.x.a.h.e.pay.result.AccountPointsHistoryRequest;
import h.x.a.h.e.pay.result.AccountPointsRequest;
import h.x.a.h.e.pay.result.AccountSignRequest;
import app.client.core.logic.portal.pay.request.AliPaySyncRequest;
import h.x.a.h.e.pay.result.AllLocationsRequest;
import h.x.a.h.e.pay.result.CancelOrderFromBossRequest;
import h.x.a.h.e.pay.result.CancelOrderRequest;
import app.pay.request.CreateOrderIdRequest;
import app.pay.request.CreateOrderRequest;
import app.pay.request.GdGoodsListRequest;
import app.pay.request.GdOrderListRequest;
import app.pay.request.GoodsListRequest;
import h.x.a.h.e.pay.result.GoodsListSXRequest;
import app.client.core.logic.portal.pay.request.GoodsListShanDongRequest;
import app.client.core.logic.portal.pay.request.MixedPaySXRequest;
import h.x.a.h.e.pay.result.OrderFromBossSXRequest;
import app.client.core.logic.portal.pay.request.OrderListRequest;
import h.x.a.h.e.pay.result.OrderListSXRequest;
import app.client.core.logic.portal.pay.request.OrderListShanDongRequest;
import h.x.a.h.e.pay.result.OrderShanDongRequest;
import app.client.core.logic.portal.pay.request.PayBalanceSXRequest;
import app.client.core.logic.portal.pay.request.PayByOnlineRequest;
import h.x.a.h.e.pay.result.RenewOrderRequest;
import app.client.core.logic.portal.pay.request.RsaSignRequest;
import app.client.core.logic.portal.pay.request.TokenRequest;
import app.client.core.logic.portal.pay.result.AccountBalanceResult;
import app.client.core.logic.portal.pay.result.AccountBalanceSXResult;
import app.client.core.logic.portal.pay.result.AccountPointsHistoryResult;
import app.pay.request.AccountPointsResult;
import app.client.core.logic.portal.pay.result.AccountSignResult;
import app.client.core.logic.portal.pay.result.AliPaySyncResult;
import app.client.core.logic.portal.pay.result.AllLocationsResult;
import app.client.core.logic.portal.pay.result.CancelOrderFromBossResult;
import app.client.core.logic.portal.pay.result.CancelOrderResult;
import app.client.core.logic.portal.pay.result.CreateOrderResult;
import app.client.core.logic.portal.pay.result.GdGoodsListResult;
import app.client.core.logic.portal.pay.result.GdOrderListResult;
import app.client.core.logic.portal.pay.result.GoodsListResult;
import app.client.core.logic.portal.pay.result.GoodsListSXResult;
import app.client.core.logic.portal.pay.result.GoodsListShanDongResult;
import app.client.core.logic.portal.pay.result.MixedPaySXResult;
import app.client.core.logic.portal.pay.result.OrderFromBossSXResult;
import app.client.core.logic.portal.pay.result.OrderListResult;
import app.client.core.logic.portal.pay.result.OrderListSXResult;
import app.client.core.logic.portal.pay.result.OrderListShanDongResult;
import app.client.core.logic.portal.pay.result.OrderShanDongResult;
import app.client.core.logic.portal.pay.result.PayBalanceSXResult;
import app.client.core.logic.portal.pay.result.PayByOnlineResult;
import app.client.core.logic.portal.pay.result.RenewOrderResult;
import app.client.core.logic.portal.pay.result.RsaSignResult;
import app.client.core.logic.portal.pay.result.TokenResult;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.util.AppState;
import app.player.config.PlayerConfig;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Used as a single shared instance obtained through getInstance; it is both the PayService that
 * callers invoke and the EventSink that DataManager reports back to.
 */
public class DefaultPaymentHandler extends PayService implements EventSink {
    /**
     * Created lazily by getInstance and reused on every later call; being public, it can also be
     * read or assigned directly without going through getInstance.
     */
    public static DefaultPaymentHandler instance;
    /**
     * Application context handed to every request payload; it is set from AppState.application
     * each time getInstance runs and stays null on an instance made with the constructor alone.
     */
    public Context context;

    /**
     * Creates the instance on the first call and reuses it afterwards. The context is reassigned
     * on every call, not only on creation, so the current AppState.application is in place for
     * requests made after the call.
     */
    public static DefaultPaymentHandler getInstance() {
        if (instance == null) {
            instance = new DefaultPaymentHandler();
        }
        instance.context = AppState.application;
        return instance;
    }

    /**
     * Maps a result class to the request class that produces it; unknown classes are returned unchanged.
     */
    @Override
    public Class<? extends BaseEntity> getRequestClass(Class<? extends BaseEntity> resultClass) {
        // Entries up to AllLocationsResult compare class names, so a class with the same name but
        // a different Class object still matches; the entries from TokenResult on compare the
        // Class objects themselves.
        if (GoodsListResult.class.getName().equals(resultClass.getName())) {
            return GoodsListRequest.class;
        } else if (GdGoodsListResult.class.getName().equals(resultClass.getName())) {
            return GdGoodsListRequest.class;
        } else if (CreateOrderResult.class.getName().equals(resultClass.getName())) {
            // CreateOrderRequest and CreateOrderIdRequest both report as CreateOrderResult in
            // getResultClass, but this reverse lookup only yields CreateOrderRequest, so the two
            // maps are not inverses for that pair.
            return CreateOrderRequest.class;
        } else if (AccountBalanceResult.class.getName().equals(resultClass.getName())) {
            return AccountBalanceRequest.class;
        } else if (PayByOnlineResult.class.getName().equals(resultClass.getName())) {
            return PayByOnlineRequest.class;
        } else if (RsaSignResult.class.getName().equals(resultClass.getName())) {
            return RsaSignRequest.class;
        } else if (OrderListResult.class.getName().equals(resultClass.getName())) {
            return OrderListRequest.class;
        } else if (GdOrderListResult.class.getName().equals(resultClass.getName())) {
            return GdOrderListRequest.class;
        } else if (CancelOrderResult.class.getName().equals(resultClass.getName())) {
            return CancelOrderRequest.class;
        } else if (AliPaySyncResult.class.getName().equals(resultClass.getName())) {
            return AliPaySyncRequest.class;
        } else if (AccountPointsResult.class.getName().equals(resultClass.getName())) {
            return AccountPointsRequest.class;
        } else if (GoodsListShanDongResult.class.getName().equals(resultClass.getName())) {
            return GoodsListShanDongRequest.class;
        } else if (OrderShanDongResult.class.getName().equals(resultClass.getName())) {
            return OrderShanDongRequest.class;
        } else if (OrderListShanDongResult.class.getName().equals(resultClass.getName())) {
            return OrderListShanDongRequest.class;
        } else if (CancelOrderFromBossResult.class.getName().equals(resultClass.getName())) {
            return CancelOrderFromBossRequest.class;
        } else if (AccountPointsHistoryResult.class.getName().equals(resultClass.getName())) {
            return AccountPointsHistoryRequest.class;
        } else if (AccountSignResult.class.getName().equals(resultClass.getName())) {
            return AccountSignRequest.class;
        } else if (RenewOrderResult.class.getName().equals(resultClass.getName())) {
            return RenewOrderRequest.class;
        } else if (AllLocationsResult.class.getName().equals(resultClass.getName())) {
            return AllLocationsRequest.class;
        } else if (TokenResult.class.equals(resultClass)) {
            return TokenRequest.class;
        } else if (AccountBalanceSXResult.class.equals(resultClass)) {
            return AccountBalanceSXRequest.class;
        } else if (GoodsListSXResult.class.equals(resultClass)) {
            return GoodsListSXRequest.class;
        } else if (OrderListSXResult.class.equals(resultClass)) {
            return OrderListSXRequest.class;
        } else if (PayBalanceSXResult.class.equals(resultClass)) {
            return PayBalanceSXRequest.class;
        } else if (OrderFromBossSXResult.class.equals(resultClass)) {
            return OrderFromBossSXRequest.class;
        } else if (MixedPaySXResult.class.equals(resultClass)) {
            return MixedPaySXRequest.class;
        } else {
            // Any class not listed above comes back as given rather than as null, unlike
            // getResultClass, which returns null for unknown input.
            return resultClass;
        }
    }

    /**
     * Loads the GdGoodsListRequest goods list over HTTP with no parameters and no extras. Its
     * result arrives in onSuccess under the "GoodList" label, the same label the ordinary goods
     * list uses.
     */
    @Override
    public void initSession() {
        try {
            // Uses the static getUrl() rather than the url field that the mode-switched requests
            // read, and does not consult PlayerConfig.requestMode.
            PortalHttpRequest requestMessage = new PortalHttpRequest(context, GdGoodsListRequest.getUrl(), null, false);
            // Passing this object as the sink is what routes DataManager's answer back into
            // onSuccess, onError or onFailure here.
            DataManager.getInstance().request(GdGoodsListRequest.class, requestMessage, this);
        } catch (Exception e) {
            // Reports through the normal error path, so the caller still gets a "GoodList" error
            // bundle carrying the exception message and an empty method name; the log line is
            // written after that callback.
            onFailure(GdGoodsListRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * Handled exactly like onFailure: both forward their arguments unchanged to sendError.
     */
    @Override
    public void onError(Class<?> requestClass, int code, String methodName, String message,
                        String... extras) {
        sendError(requestClass, code, methodName, message, extras);
    }

    /**
     * Finds the request class, fetches the parsed response from DataManager using the extras
     * received, and wraps it in a data bundle whose label depends on the operation. The bundle is
     * then sent under the result class that getResultClass gives. A request class not listed here
     * returns without calling sendResult, so no success is reported for it.
     */
    @Override
    public void onSuccess(Class<?> requestClass, RequestHandler handler, String... extras) {
        Bundle response = null;
        DataManager dataManager = DataManager.getInstance();
        // TokenRequest and AccountBalanceSXRequest below compare Class objects; every other branch
        // compares class names.
        if (GoodsListRequest.class.getName().equals(requestClass.getName())) {
            // The raw ArrayList goes into putParcelableArrayList, so its elements are expected to
            // be Parcelable; the unchecked cast does not verify that.
            ArrayList beanGoodList = (ArrayList) dataManager.getData(requestClass, extras);
            // createDataBundle sets the operation label, and every branch stores its payload under
            // the key "data".
            response = ResultBundles.createDataBundle("GoodList");
            response.putParcelableArrayList("data", beanGoodList);
        } else if (GdGoodsListRequest.class.getName().equals(requestClass.getName())) {
            ArrayList beanGoodList = (ArrayList) dataManager.getData(requestClass, extras);
            // Same label as GoodsListRequest, so a receiver cannot tell the two goods lists apart
            // by label; only the result class differs (GdGoodsListResult against GoodsListResult).
            response = ResultBundles.createDataBundle("GoodList");
            response.putParcelableArrayList("data", beanGoodList);
        } else if (CreateOrderRequest.class.getName().equals(requestClass.getName())
                || CreateOrderIdRequest.class.getName().equals(requestClass.getName())) {
            // Answers to getOrderFromBoss and createOrderId share this branch, the "Order" label
            // and CreateOrderResult, so both arrive in the same form.
            BeanOrder beanOrder = (BeanOrder) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("Order");
            response.putParcelable("data", beanOrder);
        } else if (AccountBalanceRequest.class.getName().equals(requestClass.getName())) {
            ArrayList accountBalance = (ArrayList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("AccountBalance");
            response.putParcelableArrayList("data", accountBalance);
        } else if (PayByOnlineRequest.class.getName().equals(requestClass.getName())) {
            BeanOrderInfo beanPayOnline =
                    (BeanOrderInfo) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("PayByOnline");
            response.putParcelable("data", beanPayOnline);
        } else if (RsaSignRequest.class.getName().equals(requestClass.getName())) {
            // The signature is read as a plain String and stored with putString instead of as a
            // Parcelable.
            String rsaSign = (String) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getRSASign");
            response.putString("data", rsaSign);
        } else if (OrderListRequest.class.getName().equals(requestClass.getName())) {
            ArrayList orderList = (ArrayList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("OrderList");
            response.putParcelableArrayList("data", orderList);
        } else if (GdOrderListRequest.class.getName().equals(requestClass.getName())) {
            ArrayList orderList = (ArrayList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("OrderList");
            response.putParcelableArrayList("data", orderList);
        } else if (CancelOrderRequest.class.getName().equals(requestClass.getName())) {
            // No data is read from DataManager: a successful cancel is reported with the fixed
            // string "0", and this branch sends and returns on its own instead of reaching the
            // shared sendResult at the end.
            response = ResultBundles.createDataBundle("cancellationOfOrder");
            response.putString("data", "0");
            sendResult(getResultClass(requestClass), 983042, response, extras);
            return;
        } else if (AliPaySyncRequest.class.getName().equals(requestClass.getName())) {
            // A successful AliPaySyncRequest likewise carries only the fixed string "0" and never
            // reads response data.
            response = ResultBundles.createDataBundle("SyncResult");
            response.putString("data", "0");
            sendResult(getResultClass(requestClass), 983042, response, extras);
            return;
        } else if (AccountPointsRequest.class.getName().equals(requestClass.getName())) {
            BeanAccountPoints accountPoints =
                    (BeanAccountPoints) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getAccountPoints");
            response.putParcelable("data", accountPoints);
        } else if (GoodsListShanDongRequest.class.getName().equals(requestClass.getName())) {
            // Unlike the other goods lists, this one is read as a single BeanGoodList Parcelable
            // rather than an ArrayList.
            BeanGoodList goodsListBean = (BeanGoodList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("GoodListShanDong");
            response.putParcelable("data", goodsListBean);
        } else if (OrderShanDongRequest.class.getName().equals(requestClass.getName())) {
            BeanOrder beanOrder = (BeanOrder) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("OrderShanDong");
            response.putParcelable("data", beanOrder);
        } else if (OrderListShanDongRequest.class.getName().equals(requestClass.getName())) {
            ArrayList orderList = (ArrayList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("OrderListShanDong");
            response.putParcelableArrayList("data", orderList);
        } else if (CancelOrderFromBossRequest.class.getName().equals(requestClass.getName())) {
            // Same fixed "0" reply as the cancel branch above, under its own label.
            response = ResultBundles.createDataBundle("cancelOrderFromBoss");
            response.putString("data", "0");
            sendResult(getResultClass(requestClass), 983042, response, extras);
            return;
        } else if (AccountPointsHistoryRequest.class.getName().equals(requestClass.getName())) {
            ArrayList accountPointsHistory = (ArrayList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getAccountPointsHistory");
            response.putParcelableArrayList("data", accountPointsHistory);
        } else if (AccountSignRequest.class.getName().equals(requestClass.getName())) {
            BeanAccountSign beanAccountSign = (BeanAccountSign) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("accountSign");
            response.putParcelable("data", beanAccountSign);
        } else if (RenewOrderRequest.class.getName().equals(requestClass.getName())) {
            BeanOrder beanOrder = (BeanOrder) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("renewOrderFromBoss");
            response.putParcelable("data", beanOrder);
        } else if (AllLocationsRequest.class.getName().equals(requestClass.getName())) {
            // Read as one BeanPayLocation object rather than a list.
            BeanPayLocation beanPayLocation = (BeanPayLocation) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getAllLocationsSd");
            response.putParcelable("data", beanPayLocation);
        } else if (TokenRequest.class.equals(requestClass)) {
            // The only branch that takes its value from the RequestHandler passed in rather than
            // from DataManager; the cast means a result that is not a String throws
            // ClassCastException here.
            Object result = handler.getResult();
            response = ResultBundles.createDataBundle("getYYToken");
            String token = (String) result;
            response.putString("data", token);
        } else if (AccountBalanceSXRequest.class.equals(requestClass)) {
            ArrayList beanAccountBalanceSX = (ArrayList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getAccountBalanceSX");
            response.putParcelableArrayList("data", beanAccountBalanceSX);
        } else if (GoodsListSXRequest.class.getName().equals(requestClass.getName())) {
            ArrayList beanGoodsListSX = (ArrayList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getGoodsListSX");
            response.putParcelableArrayList("data", beanGoodsListSX);
        } else if (OrderListSXRequest.class.getName().equals(requestClass.getName())) {
            ArrayList beanOrderListSX = (ArrayList) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getOrderListSX");
            response.putParcelableArrayList("data", beanOrderListSX);
        } else if (PayBalanceSXRequest.class.getName().equals(requestClass.getName())) {
            BeanPayBalanceSX beanPayBalanceSX =
                    (BeanPayBalanceSX) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getPayBalanceSX");
            response.putParcelable("data", beanPayBalanceSX);
        } else if (OrderFromBossSXRequest.class.getName().equals(requestClass.getName())) {
            // Read as a BeanOrder, the same bean type that the Order, OrderShanDong and
            // renewOrderFromBoss branches use.
            BeanOrder beanOrder = (BeanOrder) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("getOrderFromBossSX");
            response.putParcelable("data", beanOrder);
        } else if (MixedPaySXRequest.class.getName().equals(requestClass.getName())) {
            BeanMixedpaySX beanMixedpaySX =
                    (BeanMixedpaySX) dataManager.getData(requestClass, extras);
            response = ResultBundles.createDataBundle("GetMixedPayFromBossSX");
            response.putParcelable("data", beanMixedpaySX);
        } else {
            return;
        }
        // 983042 marks a successful result
        sendResult(getResultClass(requestClass), 983042, response, extras);
    }

    /**
     * The params string is not read: an empty JSONObject is always sent, so no JSON parse can fail
     * here and no extras are attached.
     */
    @Override
    public void getAccountBalance(String params) {
        try {
            JSONObject requestParams = new JSONObject();
            // Mode 0 calls the portal method by name, otherwise the request goes to its URL
            Payload requestMessage = PlayerConfig.requestMode == 0
                    ? new PortalSoapRequest(context, "getAccountBalance", requestParams)
                    : new PortalHttpRequest(context, AccountBalanceRequest.url, requestParams, false);
            // The response comes back to onSuccess as AccountBalanceRequest and reaches callers as
            // an "AccountBalance" list; failures reach sendError under the same label.
            DataManager.getInstance().request(AccountBalanceRequest.class, requestMessage, this);
        } catch (Exception e) {
            // Catches failures from building the payload or from DataManager.request itself,
            // reporting them with code -0xfff000 and an empty method name.
            onFailure(AccountBalanceRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * Same forwarding as onError, so error bundles look the same whichever of the two callbacks
     * reports the failure.
     */
    @Override
    public void onFailure(Class<?> requestClass, int code, String methodName, String message,
                          String... extras) {
        sendError(requestClass, code, methodName, message, extras);
    }

    /**
     * Parses params as JSON and requires a "goodsID" string, which is given to DataManager as an
     * extra alongside the request. For example, params {"goodsID":"7"} sends the whole object with
     * the extra "7". Params {} makes getString throw JSONException, which the catch turns into an
     * "Order" error bundle via onFailure and sendError.
     */
    @Override
    public void getOrderFromBoss(String params) {
        try {
            // Malformed JSON throws JSONException here, before any request is made.
            JSONObject requestParams = new JSONObject(params);
            String extra = requestParams.getString("goodsID");
            // Both modes send the full parsed object, goodsID included; in HTTP mode it is posted
            // to CreateOrderRequest.url.
            Payload requestMessage = PlayerConfig.requestMode == 0
                    ? new PortalSoapRequest(context, "getOrderFromBoss", requestParams)
                    : new PortalHttpRequest(context, CreateOrderRequest.url, requestParams, false);
            DataManager.getInstance().request(CreateOrderRequest.class, requestMessage, this, extra);
        } catch (Exception e) {
            onFailure(CreateOrderRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * Maps a request class to the result class its response is sent as; unknown classes give null.
     */
    public Class<? extends BaseEntity> getResultClass(Class<?> requestClass) {
        // Used by onSuccess and sendError to choose the class that results are reported under;
        // every request class those methods list has an entry here.
        if (GoodsListRequest.class.getName().equals(requestClass.getName())) {
            return GoodsListResult.class;
        } else if (GdGoodsListRequest.class.getName().equals(requestClass.getName())) {
            return GdGoodsListResult.class;
        } else if (CreateOrderRequest.class.getName().equals(requestClass.getName())
                || CreateOrderIdRequest.class.getName().equals(requestClass.getName())) {
            return CreateOrderResult.class;
        } else if (AccountBalanceRequest.class.getName().equals(requestClass.getName())) {
            return AccountBalanceResult.class;
        } else if (PayByOnlineRequest.class.getName().equals(requestClass.getName())) {
            return PayByOnlineResult.class;
        } else if (RsaSignRequest.class.getName().equals(requestClass.getName())) {
            return RsaSignResult.class;
        } else if (OrderListRequest.class.getName().equals(requestClass.getName())) {
            return OrderListResult.class;
        } else if (GdOrderListRequest.class.getName().equals(requestClass.getName())) {
            return GdOrderListResult.class;
        } else if (CancelOrderRequest.class.getName().equals(requestClass.getName())) {
            return CancelOrderResult.class;
        } else if (AliPaySyncRequest.class.getName().equals(requestClass.getName())) {
            return AliPaySyncResult.class;
        } else if (AccountPointsRequest.class.getName().equals(requestClass.getName())) {
            return AccountPointsResult.class;
        } else if (GoodsListShanDongRequest.class.getName().equals(requestClass.getName())) {
            return GoodsListShanDongResult.class;
        } else if (OrderShanDongRequest.class.getName().equals(requestClass.getName())) {
            return OrderShanDongResult.class;
        } else if (OrderListShanDongRequest.class.getName().equals(requestClass.getName())) {
            return OrderListShanDongResult.class;
        } else if (CancelOrderFromBossRequest.class.getName().equals(requestClass.getName())) {
            return CancelOrderFromBossResult.class;
        } else if (AccountPointsHistoryRequest.class.getName().equals(requestClass.getName())) {
            return AccountPointsHistoryResult.class;
        } else if (AccountSignRequest.class.getName().equals(requestClass.getName())) {
            return AccountSignResult.class;
        } else if (RenewOrderRequest.class.getName().equals(requestClass.getName())) {
            return RenewOrderResult.class;
        } else if (AllLocationsRequest.class.getName().equals(requestClass.getName())) {
            return AllLocationsResult.class;
        } else if (TokenRequest.class.equals(requestClass)) {
            return TokenResult.class;
        } else if (AccountBalanceSXRequest.class.equals(requestClass)) {
            return AccountBalanceSXResult.class;
        } else if (GoodsListSXRequest.class.equals(requestClass)) {
            return GoodsListSXResult.class;
        } else if (OrderListSXRequest.class.equals(requestClass)) {
            return OrderListSXResult.class;
        } else if (PayBalanceSXRequest.class.equals(requestClass)) {
            return PayBalanceSXResult.class;
        } else if (OrderFromBossSXRequest.class.equals(requestClass)) {
            return OrderFromBossSXResult.class;
        } else if (MixedPaySXRequest.class.equals(requestClass)) {
            return MixedPaySXResult.class;
        } else {
            // Unknown request classes give null; onSuccess and sendError both return before
            // reaching getResultClass for any class they do not list.
            return null;
        }
    }

    /**
     * Builds an error bundle carrying the code, method name and message under the label onSuccess
     * would use for the same request, then sends it under the matching result class. An unlisted
     * request class is dropped without any callback.
     */
    public void sendError(Class<?> requestClass, int code, String methodName, String message,
                          String... extras) {
        Bundle response = null;
        // The branch order differs from onSuccess (GdOrderListRequest comes third), but each test
        // matches a distinct class name, so the order does not change the outcome.
        if (GoodsListRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("GoodList", code, methodName, message);
        } else if (GdGoodsListRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("GoodList", code, methodName, message);
        } else if (GdOrderListRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("OrderList", code, methodName, message);
        } else if (CreateOrderRequest.class.getName()
                .equals(requestClass.getName())
                || CreateOrderIdRequest.class.getName()
                        .equals(requestClass.getName())) {
            // Failures from createOrderId and getOrderFromBoss both come out as "Order" errors
            // under CreateOrderResult.
            response = ResultBundles.createErrorBundle("Order", code, methodName, message);
        } else if (AccountBalanceRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("AccountBalance", code, methodName, message);
        } else if (PayByOnlineRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("PayByOnline", code, methodName, message);
        } else if (RsaSignRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("getRSASign", code, methodName, message);
        } else if (OrderListRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("OrderList", code, methodName, message);
        } else if (CancelOrderRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("cancellationOfOrder", code, methodName,
                            message);
        } else if (AliPaySyncRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("SyncResult", code, methodName, message);
        } else if (AccountPointsRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("getAccountPoints", code, methodName, message);
        } else if (GoodsListShanDongRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("GoodListShanDong", code, methodName, message);
        } else if (OrderShanDongRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("OrderShanDong", code, methodName, message);
        } else if (OrderListShanDongRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("OrderListShanDong", code, methodName, message);
        } else if (CancelOrderFromBossRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("cancelOrderFromBoss", code, methodName,
                            message);
        } else if (AccountPointsHistoryRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("getAccountPointsHistory", code, methodName,
                            message);
        } else if (AccountSignRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("accountSign", code, methodName, message);
        } else if (RenewOrderRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("renewOrderFromBoss", code, methodName,
                            message);
        } else if (AllLocationsRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("getAllLocationsSd", code, methodName, message);
        } else if (TokenRequest.class.equals(requestClass)) {
            // This branch and the AccountBalanceSXRequest one compare Class objects; the others
            // compare names.
            response = ResultBundles.createErrorBundle("getYYToken", code, methodName, message);
        } else if (AccountBalanceSXRequest.class.equals(requestClass)) {
            response =
                    ResultBundles.createErrorBundle("getAccountBalanceSX", code, methodName,
                            message);
        } else if (GoodsListSXRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("getGoodsListSX", code, methodName, message);
        } else if (OrderListSXRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("getOrderListSX", code, methodName, message);
        } else if (PayBalanceSXRequest.class.getName()
                .equals(requestClass.getName())) {
            response = ResultBundles.createErrorBundle("getPayBalanceSX", code, methodName,
                    message);
        } else if (OrderFromBossSXRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("getOrderFromBossSX", code, methodName,
                            message);
        } else if (MixedPaySXRequest.class.getName()
                .equals(requestClass.getName())) {
            response =
                    ResultBundles.createErrorBundle("GetMixedPayFromBossSX", code, methodName,
                            message);
        } else {
            return;
        }
        // 983043 marks a failed result
        sendResult(getResultClass(requestClass), 983043, response, extras);
    }

    /**
     * Sends the parsed params object unchanged with no extras; the response is read in onSuccess
     * as a single BeanOrderInfo under "PayByOnline".
     */
    @Override
    public void payByOnline(String params) {
        try {
            JSONObject requestParams = new JSONObject(params);
            Payload requestMessage = PlayerConfig.requestMode == 0
                    ? new PortalSoapRequest(context, "payByOnline", requestParams)
                    : new PortalHttpRequest(context, PayByOnlineRequest.url, requestParams, false);
            DataManager.getInstance().request(PayByOnlineRequest.class, requestMessage, this);
        } catch (Exception e) {
            onFailure(PayByOnlineRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * Requires an "orderID" field, which is passed to DataManager as an extra. A success reads no
     * data and is reported as "cancellationOfOrder" with the string "0". For example,
     * {"orderID":"A1"} gives the extra "A1", while a missing orderID is reported as a
     * "cancellationOfOrder" error through onFailure.
     */
    @Override
    public void cancelOrder(String params) {
        try {
            JSONObject requestParams = new JSONObject(params);
            String extra = requestParams.getString("orderID");
            Payload requestMessage = PlayerConfig.requestMode == 0
                    ? new PortalSoapRequest(context, "cancellationOfOrder", requestParams)
                    : new PortalHttpRequest(context, CancelOrderRequest.url, requestParams, false);
            DataManager.getInstance().request(CancelOrderRequest.class, requestMessage, this, extra);
        } catch (Exception e) {
            onFailure(CancelOrderRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * Requires "businessID", which is passed as the DataManager extra; the goods list comes back
     * in onSuccess as a list under "GoodList", and a missing field becomes a "GoodList" error.
     */
    @Override
    public void getGoodsList(String params) {
        try {
            JSONObject requestParams = new JSONObject(params);
            String extra = requestParams.getString("businessID");
            Payload requestMessage = PlayerConfig.requestMode == 0
                    ? new PortalSoapRequest(context, "getGoodsList", requestParams)
                    : new PortalHttpRequest(context, GoodsListRequest.url, requestParams, false);
            DataManager.getInstance().request(GoodsListRequest.class, requestMessage, this, extra);
        } catch (Exception e) {
            onFailure(GoodsListRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * Always an HTTP request to CreateOrderIdRequest.getUrl(), whatever PlayerConfig.requestMode
     * is, with no extras. Its answer is handled like getOrderFromBoss's: a BeanOrder under
     * "Order", reported as CreateOrderResult.
     */
    @Override
    public void createOrderId(String params) {
        try {
            JSONObject requestParams = new JSONObject(params);
            PortalHttpRequest requestMessage = new PortalHttpRequest(context, CreateOrderIdRequest.getUrl(), requestParams, false);
            DataManager.getInstance().request(CreateOrderIdRequest.class, requestMessage, this);
        } catch (Exception e) {
            onFailure(CreateOrderIdRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * Requires both "orderStatus" and "orderType", passed as two extras in that order. If either
     * is missing, getString throws and the whole call fails through onFailure before anything is
     * sent; for example, {"orderStatus":"1","orderType":"2"} gives the extras "1" then "2".
     */
    @Override
    public void getOrderList(String params) {
        try {
            JSONObject requestParams = new JSONObject(params);
            String orderStatus = requestParams.getString("orderStatus");
            String orderType = requestParams.getString("orderType");
            Payload requestMessage = PlayerConfig.requestMode == 0
                    ? new PortalSoapRequest(context, "getOrderList", requestParams)
                    : new PortalHttpRequest(context, OrderListRequest.url, requestParams, false);
            DataManager.getInstance().request(OrderListRequest.class, requestMessage, this, orderStatus, orderType);
        } catch (Exception e) {
            onFailure(OrderListRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * Like createOrderId, always HTTP via getUrl() with no extras. Success arrives as a list under
     * the "OrderList" label shared with getOrderList, but it is reported as GdOrderListResult
     * rather than OrderListResult.
     */
    @Override
    public void getGdOrderList(String params) {
        try {
            JSONObject requestParams = new JSONObject(params);
            PortalHttpRequest requestMessage = new PortalHttpRequest(context, GdOrderListRequest.getUrl(), requestParams, false);
            DataManager.getInstance().request(GdOrderListRequest.class, requestMessage, this);
        } catch (Exception e) {
            onFailure(GdOrderListRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }

    /**
     * In SOAP mode the params object is sent through the portal method "getAliPaySync". A success
     * reads no response data and is reported as "SyncResult" with the string "0"; failures become
     * "SyncResult" error bundles.
     */
    @Override
    public void syncAliPay(String params) {
        try {
            JSONObject requestParams = new JSONObject(params);
            Payload requestMessage = PlayerConfig.requestMode == 0
                    ? new PortalSoapRequest(context, "getAliPaySync", requestParams)
                    : new PortalHttpRequest(context, AliPaySyncRequest.url, requestParams, false);
            DataManager.getInstance().request(AliPaySyncRequest.class, requestMessage, this);
        } catch (Exception e) {
            onFailure(AliPaySyncRequest.class, -0xfff000, "", e.getMessage());
            LogWrapper.error("DefaultPayment:" + e.getMessage());
        }
    }
}
