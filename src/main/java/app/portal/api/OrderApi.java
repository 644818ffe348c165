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
import l.b.p_2;

import r.r.a_2;
import r.r.f_2;
import r.r.m_2;
import r.r.r_2;

public interface OrderApi {

    @Legacy
    @f_2("goods/getGoodsList")
    p_2<List<Good>> getGoods(@r_2("contentID") String contentId,
                             @r_2("contentType") String contentType);

    /**
     * count is passed as a String, unlike page in getOrderList, which is an int.
     */
    @Legacy
    @f_2("order/getOrder")
    p_2<OrderDetail> getOrderDetail(@r_2("goodsID") String goodsID,
                                    @r_2("count") String count,
                                    @r_2("contentID") String contentId,
                                    @r_2("contentType") String contentType);


    @Legacy
    @f_2("order/cancelOrder")
    p_2<List<OrderCancel>> cancelOrder(@r_2("orderID") String orderId);

    @Legacy
    @f_2("order/getOrderList")
    p_2<List<OrderList>> getOrderList(@r_2("startTime") String startTime,
                                      @r_2("endTime") String endTime,
                                      @r_2("orderStatus") String status,
                                      @r_2("page") int page);


    /**
     * The declared List<CardInfo> matches the $.services field named in path.
     */
    @ResponseFields(path = "$.services")
    @f_2("queryServiceTypesByPhone")
    p_2<List<CardInfo>> queryServiceTypes(@r_2("phone") String phoneNumber, @r_2("userName") String userName, @r_2("code") String code);

    /**
     * The account is sent under accountid, as in the checkProduct calls.
     */
    @Legacy
    @f_2("cardnoAndUser/searchBindDev")
    p_2<String> searchBindDevice(@r_2(value = "accountid") String account);

    @ResponseFields
    @f_2("gd/getUserListByKeyNo")
    p_2<BoundCardResponse> getUserListByKeyNo(@r_2("keyno") String keyno);

    /**
     * checkProduct, checkProductByAccount and checkProductByKeyType share this path and differ in
     * ktype (1, 1, 3) and in the arguments sent, with bandType 0 for all.
     */
    @ResponseFields
    @f_2("checkProductFromBoss/checkProduct?bandType=0&ktype=1")
    p_2<BoundCardResponse> checkProduct(@r_2("keyno") String keyno,
                          @r_2("servid") String servId,
                          @r_2("vipcode") String vipCode,
                          @r_2("accountid") String account,
                          @r_2("count") String count,
                          @r_2("developer") String developer);

    /**
     * This uses the same path and ktype as checkProduct but sends only keyno and accountid.
     */
    @ResponseFields
    @f_2("checkProductFromBoss/checkProduct?bandType=0&ktype=1")
    p_2<BoundCardResponse> checkProductByAccount(@r_2("keyno") String keyno,
                                                 @r_2("accountid") String account);

    @ResponseFields
    @f_2("checkProductFromBoss/checkProduct?bandType=0&ktype=3")
    p_2<BoundCardResponse> checkProductByKeyType(@r_2("keyno") String keyno,
                                                 @r_2("accountid") String account);

    /**
     * The whole UserCardBody goes under a_2 instead of separate keys.
     */
    @ResponseFields
    @m_2("gd/delUserListByuserIDAndKeyno")
    p_2<EmptyData> deleteUserCard(@a_2 UserCardBody userCardBody);

    @Legacy
    @f_2("pay/getPayUrl")
    p_2<String> getPayUrl(@r_2(value = "orderID") String orderId);

}
