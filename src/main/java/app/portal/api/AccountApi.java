/*
 * Declares account and login calls for Retrofit. Each method maps to one relative endpoint, sends
 * its arguments as query parameters, and returns an RxJava Observable or Single that emits the
 * decoded reply. Most calls are tagged @ResponseFields, some with a path expression that picks a
 * single field of the reply, and one is tagged @Legacy instead.
 */
package app.portal.api;

import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.aaa.IpType;
import com.torsazo.omc.data.bean.aaa.LoginResult;
import com.torsazo.omc.data.bean.config.Location;

import java.util.List;

import app.annotation.Legacy;
import app.annotation.ResponseFields;
import app.api.captcha.CaptchaInfo;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录
 */
public interface AccountApi {

    @Legacy
    @GET("getCaByUserNameFromUAP")
    Observable<String> getCaByUserName(@Query("uapuserid") String caCode);

    @ResponseFields
    @GET("aaaResetPasswordUAP")
    Observable<EmptyData> resetPassword(@Query("phoneNum") String phoneNum,
                                 @Query("randomCode") String verify,
                                 @Query("newPwd") String newPwd,
                                 @Query("serialNo") String serialNo);

    /**
     * A POST with no arguments and no body. The path $.thirdPartyAccountType selects the list of
     * type strings from the reply.
     */
    @ResponseFields(path = "$.thirdPartyAccountType")
    @POST("getLogin4ThirdPartyAccountTypeList")
    Single<List<String>> getThirdPartyAccountTypes();

    /**
     * The Java parameter names do not match the query keys they fill: verify goes out as
     * loginParam, newPwd as token and serialNo as appName. Callers must therefore pass values by
     * position, not by what the names suggest.
     */
    @ResponseFields
    @GET("autoLogin4UAP")
    Single<LoginResult> autoLogin(@Query("loginType") int loginType,
                             @Query("loginParam") String verify,
                             @Query("token") String newPwd,
                             @Query("appName") String serialNo);

    @ResponseFields
    @GET("login4WeiXin")
    Single<LoginResult> loginWeiXin(@Query("type") int type, @Query("code") String code,
                               @Query("appid") String appid, @Query("userName") String userName,
                               @Query("randCode") String randCode, @Query("password") String password);

    @ResponseFields
    @GET("getCaptcha")
    Single<CaptchaInfo> getCaptcha();

    @ResponseFields
    @GET("checkPhoneNumber")
    Single<Object> checkPhoneNumber(@Query("phoneNumber") String phoneNumber);


    @ResponseFields
    @GET("getLocationByUapuserID")
    Observable<Location> getLocationByUapUserId(@Query("uapuserid") String uapUserId);

    @ResponseFields
    @POST("cancelLogin4WeiXin")
    Single<Object> cancelLogin4WeiXin();

    @ResponseFields(path = "$.terminalIPType")
    @GET("getTerminalIPType")
    Observable<IpType> getTerminalIpType();

}
