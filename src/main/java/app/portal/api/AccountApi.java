package app.portal.api;

import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.aaa.IpType;
import com.torsazo.omc.data.bean.aaa.LoginResult;
import com.torsazo.omc.data.bean.config.Location;

import java.util.List;

import app.annotation.Legacy;
import app.annotation.ResponseFields;
import app.api.captcha.CaptchaInfo;
import l.b.p_2;
import l.b.w;

import r.r.f_2;
import r.r.m_2;
import r.r.r_2;

/**
 * 登录
 */
public interface AccountApi {

    /**
     * The caCode argument is sent under the uapuserid key.
     */
    @Legacy
    @f_2("getCaByUserNameFromUAP")
    p_2<String> getCaByUserName(@r_2("uapuserid") String caCode);

    /**
     * The verification code is sent under the randomCode key.
     */
    @ResponseFields
    @f_2("aaaResetPasswordUAP")
    p_2<EmptyData> resetPassword(@r_2("phoneNum") String phoneNum,
                                 @r_2("randomCode") String verify,
                                 @r_2("newPwd") String newPwd,
                                 @r_2("serialNo") String serialNo);

    /**
     * Path and return type go together: List<String> is what $.thirdPartyAccountType holds.
     */
    @ResponseFields(path = "$.thirdPartyAccountType")
    @m_2("getLogin4ThirdPartyAccountTypeList")
    w<List<String>> getThirdPartyAccountTypes();

    /**
     * Parameter names don't match their keys: verify goes as loginParam, newPwd as token and
     * serialNo as appName.
     */
    @ResponseFields
    @f_2("autoLogin4UAP")
    w<LoginResult> autoLogin(@r_2("loginType") int loginType,
                             @r_2("loginParam") String verify,
                             @r_2("token") String newPwd,
                             @r_2("appName") String serialNo);

    @ResponseFields
    @f_2("login4WeiXin")
    w<LoginResult> loginWeiXin(@r_2("type") int type, @r_2("code") String code,
                               @r_2("appid") String appid, @r_2("userName") String userName,
                               @r_2("randCode") String randCode, @r_2("password") String password);

    @ResponseFields
    @f_2("getCaptcha")
    w<CaptchaInfo> getCaptcha();

    @ResponseFields
    @f_2("checkPhoneNumber")
    w<Object> checkPhoneNumber(@r_2("phoneNumber") String phoneNumber);


    @ResponseFields
    @f_2("getLocationByUapuserID")
    p_2<Location> getLocationByUapUserId(@r_2("uapuserid") String uapUserId);

    @ResponseFields
    @m_2("cancelLogin4WeiXin")
    w<Object> cancelLogin4WeiXin();

    /**
     * IpType describes the terminalIPType field named in path, so change both together.
     */
    @ResponseFields(path = "$.terminalIPType")
    @f_2("getTerminalIPType")
    p_2<IpType> getTerminalIpType();

}
