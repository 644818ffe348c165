/*
 * Declares Retrofit calls for goods, orders, payment links and card binding, each emitting its
 * reply through an RxJava Observable. Arguments travel as query parameters, except in
 * deleteUserCard, which sends a UserCardBody as the request body. Three checkProduct variants
 * share one endpoint and differ only in fixed query keys written into the path. Retrofit merges
 * those fixed keys with the per-call @Query values.
 */
package app.portal.api;

import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.data.bean.user.CardInfo;
import com.torsazo.omc.data.bean.user.Good;
import com.torsazo.omc.data.bean.user.OrderCancel;
import com.torsazo.omc.data.bean.user.OrderDetail;
import com.torsazo.omc.data.bean.user.OrderList;
import com.torsazo.omc.data.bean.user.UserCardBody;

import java.util.List;

import app.annotation.Legacy;
import app.annotation.ResponseFields;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    @Legacy
    @GET("goods/getGoodsList")
    Observable<List<Good>> getGoods(@Query("contentID") String contentId,
                             @Query("contentType") String contentType);

    @Legacy
    @GET("order/getOrder")
    Observable<OrderDetail> getOrderDetail(@Query("goodsID") String goodsID,
                                    @Query("count") String count,
                                    @Query("contentID") String contentId,
                                    @Query("contentType") String contentType);


    @Legacy
    @GET("order/cancelOrder")
    Observable<List<OrderCancel>> cancelOrder(@Query("orderID") String orderId);

    /**
     * page is a primitive int, so it is always sent. The other filters are Strings, and Retrofit
     * leaves any null one out of the query.
     */
    @Legacy
    @GET("order/getOrderList")
    Observable<List<OrderList>> getOrderList(@Query("startTime") String startTime,
                                      @Query("endTime") String endTime,
                                      @Query("orderStatus") String status,
                                      @Query("page") int page);


    /**
     * Sends three query keys: phone, userName and code. The path $.services picks the CardInfo
     * list out of the reply.
     */
    @ResponseFields(path = "$.services")
    @GET("queryServiceTypesByPhone")
    Observable<List<CardInfo>> queryServiceTypes(@Query("phone") String phoneNumber, @Query("userName") String userName, @Query("code") String code);

    @Legacy
    @GET("cardnoAndUser/searchBindDev")
    Observable<String> searchBindDevice(@Query(value = "accountid") String account);

    @ResponseFields
    @GET("gd/getUserListByKeyNo")
    Observable<BoundCardResponse> getUserListByKeyNo(@Query("keyno") String keyno);

    /**
     * bandType=0 and ktype=1 are fixed in the relative URL. Retrofit appends keyno, servid,
     * vipcode, accountid, count and developer after them, omitting any that are null.
     */
    @ResponseFields
    @GET("checkProductFromBoss/checkProduct?bandType=0&ktype=1")
    Observable<BoundCardResponse> checkProduct(@Query("keyno") String keyno,
                          @Query("servid") String servId,
                          @Query("vipcode") String vipCode,
                          @Query("accountid") String account,
                          @Query("count") String count,
                          @Query("developer") String developer);

    /**
     * Uses the same endpoint and fixed keys as checkProduct, but sends only keyno and accountid.
     */
    @ResponseFields
    @GET("checkProductFromBoss/checkProduct?bandType=0&ktype=1")
    Observable<BoundCardResponse> checkProductByAccount(@Query("keyno") String keyno,
                                                 @Query("accountid") String account);

    /**
     * Differs from checkProductByAccount only in the fixed ktype, which is 3 here instead of 1.
     */
    @ResponseFields
    @GET("checkProductFromBoss/checkProduct?bandType=0&ktype=3")
    Observable<BoundCardResponse> checkProductByKeyType(@Query("keyno") String keyno,
                                                 @Query("accountid") String account);

    /**
     * The whole UserCardBody goes under @Body instead of separate keys.
     */
    @ResponseFields
    @POST("gd/delUserListByuserIDAndKeyno")
    Observable<EmptyData> deleteUserCard(@Body UserCardBody userCardBody);

    @Legacy
    @GET("pay/getPayUrl")
    Observable<String> getPayUrl(@Query(value = "orderID") String orderId);

}
