package app.pay.provider;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.dalsanex.dvt4.frame.data.DataManager;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.entity.BaseEntity;
import app.log.LogWrapper;
import app.pay.request.AccountPointsBean;
import app.pay.request.CancelOrderBean;
import app.pay.request.CreateOrderIdRequest;
import app.pay.request.CreateOrderRequest;
import app.pay.request.GdGoodsListRequest;
import app.pay.request.GdOrderListRequest;
import app.pay.request.GoodsListRequest;
import app.pay.request.OrderListRequest;
import app.pay.request.PayInfoRequest;
import app.pay.request.SumaPayRequest;
import app.player.config.PlayerConfig;
import app.portal.bundle.ResultBundles;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.util.AppState;
import h.x.a.h.e.pay.PayService;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The pay gateway of this version (DefaultPaymentHandler comes from another one and answers none of
 * PayService's calls). Each call sends one portal request, by its SOAP method in request mode 0, else to
 * the parser's URL, and hands the parsed answer to PaymentManager's listeners under the parser's base
 * class (GoodListRequest, OrderRequest, OrderListRequest, CancelOrderRequest, PayInfoRequestBase,
 * PayOnlineRequest, AccountPointsRequest): 983042 with "data", or 983043 with the error.
 */
public class PortalPayService extends PayService implements EventSink {

    public static PortalPayService instance;
    public Context context;

    public static PortalPayService getInstance() {
        if (instance == null) {
            instance = new PortalPayService();
        }
        instance.context = AppState.application;
        return instance;
    }

    /** The member goods list (MyMemberCenterActivity). */
    @Override
    public void initSession() {
        send(GdGoodsListRequest.class, null, GdGoodsListRequest.getGdGoodsListUrl(), "{}");
    }

    /** The account balance (PaymentMethodFragment asks with an empty string; nothing is read from it). */
    @Override
    public void renewOrder(String params) {
        send(AccountPointsBean.class, "getAccountBalance", AccountPointsBean.otherAccountListUrl, "{}");
    }

    /** Creates the order for a good chosen in PaymentActivity (goodsID, count). */
    @Override
    public void cancelOrder(String params) {
        send(CreateOrderRequest.class, "getOrderFromBoss", CreateOrderRequest.createOrderUrl, params, "goodsID");
    }

    /** The signed pay info of an order, handed to the Alipay SDK. */
    @Override
    public void querySign(String params) {
        send(PayInfoRequest.class, "getRSASign", null, params);
    }

    /** Cancels an order (orderID) from the order list. */
    @Override
    public void queryBalance(String params) {
        send(CancelOrderBean.class, "cancellationOfOrder", CancelOrderBean.refundSDUrl, params, "orderID");
    }

    /** The goods of a business (businessID). */
    @Override
    public void queryPoints(String params) {
        send(GoodsListRequest.class, "getGoodsList", GoodsListRequest.goodsListUrl, params, "businessID");
    }

    /** Creates a member order (OpenMemberActivity: goodsID, accountid, count). */
    @Override
    public void queryPointsHistory(String params) {
        send(CreateOrderIdRequest.class, null, CreateOrderIdRequest.getCreateOrderIdUrl(), params);
    }

    /** The order list; orderStatus and orderType come back with the result. */
    @Override
    public void queryLocation(String params) {
        send(OrderListRequest.class, "getOrderList", OrderListRequest.ordersUrl, params, "orderStatus", "orderType");
    }

    /** The member orders (MyMemberCenterActivity). */
    @Override
    public void queryGoodList(String params) {
        send(GdOrderListRequest.class, null, GdOrderListRequest.getOrderListUrl(), params);
    }

    /** The bank-card pay info of a product (productId, userId). */
    @Override
    public void queryGoodGD(String params) {
        send(SumaPayRequest.class, "payByOnline", SumaPayRequest.payCode, params);
    }

    /**
     * The keys named must be in params; they travel with the request and come back with its result.
     * A request that cannot be built is reported like a failed one.
     */
    public void send(Class<? extends BaseEntity> parser, String method, String url, String params, String... keys) {
        try {
            JSONObject json = new JSONObject(params);
            String[] extras = new String[keys.length];
            for (int i = 0; i < keys.length; i++) {
                extras[i] = json.getString(keys[i]);
            }
            Payload payload = url == null || (method != null && PlayerConfig.requestMode == 0)
                    ? new PortalSoapRequest(context, method, json)
                    : new PortalHttpRequest(context, url, json, false);
            DataManager.getInstance().request(parser, payload, this, extras);
        } catch (Exception e) {
            report(parser, -0xfff000, "", e.getMessage());
            LogWrapper.error("PortalPayService:" + e.getMessage());
        }
    }

    /** The result tag each listener reads as dataType. */
    public static String dataType(Class<?> parser) {
        if (parser == GdGoodsListRequest.class || parser == GoodsListRequest.class) {
            return "GoodList";
        } else if (parser == CreateOrderRequest.class || parser == CreateOrderIdRequest.class) {
            return "Order";
        } else if (parser == OrderListRequest.class || parser == GdOrderListRequest.class) {
            return "OrderList";
        } else if (parser == CancelOrderBean.class) {
            return "cancellationOfOrder";
        } else if (parser == AccountPointsBean.class) {
            return "AccountBalance";
        } else if (parser == PayInfoRequest.class) {
            return "getRSASign";
        }
        return "PayByOnline";
    }

    @Override
    public void forward(Class<?> parser, RequestHandler handler, String... extras) {
        Object data = DataManager.getInstance().getData(parser, extras);
        Bundle bundle = ResultBundles.createDataBundle(dataType(parser));
        if (data instanceof ArrayList) {
            bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        } else if (data instanceof Parcelable) {
            bundle.putParcelable("data", (Parcelable) data);
        } else {
            bundle.putString("data", data == null ? null : String.valueOf(data));
        }
        dispatchBundle(parser.getSuperclass(), 983042, bundle, extras);
    }

    @Override
    public void report(Class<?> parser, int code, String status, String message, String... extras) {
        Bundle bundle = ResultBundles.createErrorBundle(dataType(parser), code, status, message);
        dispatchBundle(parser.getSuperclass(), 983043, bundle, extras);
    }

    @Override
    public void reportAlt(Class<?> parser, int code, String status, String message, String... extras) {
        report(parser, code, status, message, extras);
    }
}
