/*
 * Routes user-account and social requests to a portal backend and turns each outcome into a result
 * bundle for listeners. Each request method parses its argument, builds a SOAP payload when
 * PlayerConfig.serverMode is 0 or an HTTP payload otherwise, and queues it with DataManager under
 * an API class, passing this object as the receiver. Outcomes come back through forward for
 * success and through report or reportAlt for failure. Both dispatch on the API class name, update
 * the shared UserSession, FriendSettings, PortalConfig or AppConfig state where needed, and emit a
 * bundle through sendResult under the result class from toRequestClass. Failures caught before a
 * request is queued take the same error path through reportFailure.
 */
package app.playback.route;

import android.content.Context;
import android.os.Bundle;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigGD;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanBindCaNum;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriendsNum;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanHongBapJurisdiction;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanLogin;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanLoginFromUAP;
import com.dalsanex.dvt4.logic.portal.user.bean.BeanUserInfo;
import com.dalsanex.dvt4.logic.xa.bean.BeanCardNo;
import com.dalsanex.dvt4.logic.xa.bean.BeanVIPCode;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.device.bind.base.CardNoBindRequest;
import app.device.bind.base.SerialNoBindRequest;
import app.device.bind.base.VipCodeBindRequest;
import app.device.bind.query.CancelBindDevRequest;
import app.device.bind.query.CardNoSearchRequest;
import app.device.bind.query.SerialNoCheckRequest;
import app.device.bind.query.VipCodeSearchRequest;
import app.entity.BaseEntity;
import app.json.JsonFields;
import app.device.AppKeySource;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.net.response.base.ActionResult;
import app.net.response.base.ActivityEventListResult;
import app.net.response.base.AaaUserInfoListResult;
import app.net.response.base.BandDevUserResult;
import app.net.response.base.BindCaNumResult;
import app.net.response.base.BindCaResult;
import app.net.response.base.ClickEventListResult;
import app.net.response.base.CodeResult;
import app.net.response.base.CommentEventListResult;
import app.net.response.base.EventInfoListResult;
import app.net.response.base.FlagResult;
import app.net.response.base.FriendActionResult;
import app.net.response.base.FriendListResult;
import app.net.response.base.FriendsFriResult;
import app.net.response.base.FriendsNumResult;
import app.net.response.base.HongBapJurisdictionResult;
import app.net.response.base.LoginResult2;
import app.net.response.base.ModifyPasswordResult;
import app.net.response.base.ObjectResult;
import app.net.response.base.OperateResult;
import app.net.response.base.PhoneUpdateResult;
import app.net.response.base.ResponseResult;
import app.net.response.base.SerialNoResult;
import app.net.response.base.SimpleResult;
import app.net.response.base.StatusResult;
import app.net.response.base.StringResult;
import app.net.response.base.TextResult;
import app.net.response.base.UapLoginResult;
import app.net.response.base.UserInfoResult;
import app.net.response.base.UserPictureResult;
import app.net.response.base.UserRequestResult;
import app.net.response.impl.AaaUserInfoListApi;
import app.net.response.impl.BandDevUserApi;
import app.net.response.impl.BindCaCardApi;
import app.net.response.impl.CaNumQueryApi;
import app.net.response.impl.ClickEventListApi;
import app.net.response.impl.CommentEventListApi;
import app.net.response.impl.EmptyResponse;
import app.net.response.impl.FriendActionApi;
import app.net.response.impl.FriendListApi;
import app.net.response.impl.FriendsEventsResult;
import app.net.response.impl.FriendsFri009Request;
import app.net.response.impl.FriendsFri011Request;
import app.net.response.impl.FriendsFriApi;
import app.net.response.impl.HongBaoPermissionResult;
import app.net.response.impl.KeepAliveRequest;
import app.net.response.impl.LoginFromUapRequest;
import app.net.response.impl.LoginRequest;
import app.net.response.impl.LogoutRequest;
import app.net.response.impl.ModifyPasswordApi;
import app.net.response.impl.OperateApi;
import app.net.response.impl.PhoneNumberUpdateApi;
import app.net.response.impl.RegisterRequest;
import app.net.response.impl.ResetPasswordRequest;
import app.net.response.impl.SerialNoRequest;
import app.net.response.impl.StringResultApi;
import app.net.response.impl.TimeoutResult;
import app.net.response.impl.UserEventsResult;
import app.net.response.impl.UserInfoApi;
import app.net.response.impl.UserPictureApi;
import app.net.response.impl.UserRequestApi;
import app.portal.base.ConfigGDValue;
import app.portal.bundle.ResultBundles;
import app.portal.parse.ConfigParser;
import app.portal.parse.GdConfigParser;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.player.config.PlayerConfig;
import app.util.AppState;
import app.sync.UserCache;
import app.collection.StringUtils;
import app.util.Prefs;
import user.session.FriendSettings;
import user.session.UserBridge;
import user.session.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that both issues user requests and, as the EventSink handed to DataManager, receives
 * their outcomes. mapClass and toRequestClass translate between the result classes listeners know
 * and the API classes that requests are queued under.
 */
public class DefaultUserPortal extends UserBridge implements EventSink {

    /**
     * Shared instance, created lazily by getInstance; it is public and static, so it can also be
     * read or replaced directly.
     */
    public static DefaultUserPortal instance = null;
    /**
     * Session store that forward updates from login and user-info results; getInstance resets it
     * to UserSession.getInstance() on every call.
     */
    public UserSession userStore;
    /**
     * Context handed to every payload constructor below; getInstance refreshes it from
     * AppState.application.
     */
    public Context context;
    /**
     * Attempts left for the ConfigGD request. handleError decrements it once per ConfigGD failure
     * and resends while it stays above 0, so starting from 3 there are two resends and the third
     * failure is reported. This class only decrements it and never sets it back.
     */
    public int retryCount = 3;
    /**
     * Last config string passed to updateVipLevel, kept so that handleError can resend exactly the
     * same request.
     */
    public String reqData = "";

    /**
     * Returns the shared instance and creates it on the first call. Every call, not only the
     * first, overwrites context and userStore, so these fields hold current values only after this
     * method has run at least once.
     */
    public static DefaultUserPortal getInstance() {
        if (instance == null) {
            instance = new DefaultUserPortal();
        }
        // Refreshed on each call rather than once at creation, so a later application object or
        // session instance replaces the earlier one.
        instance.context = AppState.application;
        instance.userStore = UserSession.getInstance();
        return instance;
    }

    /**
     * Maps a result or request class that listeners know to the API class a request is queued
     * under, e.g. UserInfoResult to UserInfoApi or CardNoBindRequest to CardNoSearchRequest. Names
     * are compared in full, which keeps the two classes named FriendsNumResult in different
     * packages apart. toRequestClass holds the reverse pairs, but the two tables differ:
     * SerialNoRequest, LoginFromUapRequest, HongBaoPermissionResult and CaNumQueryApi appear only
     * there.
     */
    public Class<? extends BaseEntity> mapClass(Class<? extends BaseEntity> cls) {
        if (StatusResult.class.getName().equals(cls.getName()))
            return RegisterRequest.class;
        else if (LoginResult2.class.getName().equals(cls.getName()))
            return LoginRequest.class;
        else if (CodeResult.class.getName().equals(cls.getName()))
            return EmptyResponse.class;
        else if (ModifyPasswordResult.class.getName().equals(cls.getName()))
            return ModifyPasswordApi.class;
        else if (UserInfoResult.class.getName().equals(cls.getName()))
            return UserInfoApi.class;
        else if (SimpleResult.class.getName().equals(cls.getName()))
            return LogoutRequest.class;
        else if (ActionResult.class.getName().equals(cls.getName()))
            return KeepAliveRequest.class;
        else if (UserRequestResult.class.getName().equals(cls.getName()))
            return UserRequestApi.class;
        else if (UserPictureResult.class.getName().equals(cls.getName()))
            return UserPictureApi.class;
        else if (AaaUserInfoListResult.class.getName().equals(cls.getName()))
            return AaaUserInfoListApi.class;
        else if (TextResult.class.getName().equals(cls.getName()))
            return TimeoutResult.class;
        else if (FriendListResult.class.getName().equals(cls.getName()))
            return FriendListApi.class;
        else if (EventInfoListResult.class.getName().equals(cls.getName()))
            return FriendsEventsResult.class;
        else if (ActivityEventListResult.class.getName().equals(cls.getName()))
            return UserEventsResult.class;
        else if (ClickEventListResult.class.getName().equals(cls.getName()))
            return ClickEventListApi.class;
        else if (CommentEventListResult.class.getName().equals(cls.getName()))
            return CommentEventListApi.class;
        else if (FriendsFriResult.class.getName().equals(cls.getName()))
            return FriendsFriApi.class;
        else if (ObjectResult.class.getName().equals(cls.getName()))
            return FriendsFri011Request.class;
        else if (OperateResult.class.getName().equals(cls.getName()))
            return OperateApi.class;
        else if (ResponseResult.class.getName().equals(cls.getName()))
            return FriendsFri009Request.class;
        else if (FriendsNumResult.class.getName().equals(cls.getName()))
            return app.net.response.impl.FriendsNumResult.class;
        else if (CardNoBindRequest.class.getName().equals(cls.getName()))
            return CardNoSearchRequest.class;
        else if (SerialNoBindRequest.class.getName().equals(cls.getName()))
            return SerialNoCheckRequest.class;
        else if (VipCodeBindRequest.class.getName().equals(cls.getName()))
            return VipCodeSearchRequest.class;
        else if (StringResult.class.getName().equals(cls.getName()))
            return StringResultApi.class;
        else if (FlagResult.class.getName().equals(cls.getName()))
            return ResetPasswordRequest.class;
        else if (ConfigGDValue.class.getName().equals(cls.getName()))
            return GdConfigParser.class;
        else if (BandDevUserResult.class.getName().equals(cls.getName()))
            return BandDevUserApi.class;
        else if (FriendActionResult.class.getName().equals(cls.getName()))
            return FriendActionApi.class;
        else if (BindCaResult.class.getName().equals(cls.getName()))
            return BindCaCardApi.class;
        else if (PhoneUpdateResult.class.getName().equals(cls.getName()))
            return PhoneNumberUpdateApi.class;
        else {
            // A class with no entry comes back unchanged, so this method never returns null.
            return cls;
        }
    }

    /**
     * Requests the current user's profile; the reply arrives in forward's UserInfoApi branch, a
     * failure in handleError's UserInfo branch.
     */
    @Override
    public void reload() {
        try {
            Payload request;
            // serverMode 0 selects the SOAP payload, named by operation; any other value selects
            // HTTP with the API class's URL. Most request methods below repeat this same choice.
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getUserInfo", null);
            } else {
                request = new PortalHttpRequest(context, UserInfoApi.userInfoUrl, null, false);
            }
            // Queues the request under UserInfoApi with this object as receiver, so that class
            // name picks the branch in forward or handleError.
            DataManager.getInstance().request(UserInfoApi.class, request, this);
        } catch (Exception ex) {
            // A failure while building or queuing the request becomes an error bundle with the
            // fixed code -16773120, an empty raw result and the exception message; the request
            // methods below report this case the same way.
            reportFailure(UserInfoApi.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser getUserInfo:" + ex.getMessage());
        }
    }

    /**
     * Failure entry point of the sink contract; it, reportAlt and reportFailure all end in
     * handleError with the same arguments.
     */
    @Override
    public void report(Class<?> cls, int errCode, String jsonRawResult, String errMsg, String... userParams) {
        handleError(cls, errCode, jsonRawResult, errMsg, userParams);
    }

    /**
     * Success entry point. It picks a branch by the API class name and reads the parsed result
     * either from callback.execute() or from DataManager.getData with the same class and
     * userParams. It updates shared state for a few classes, and every matched branch ends with
     * sendResult using what 983042 and the class from toRequestClass. A class with no branch
     * produces no bundle at all.
     */
    @Override
    public void forward(Class<?> cls, RequestHandler callback, String... userParams) {
        DataManager manager = DataManager.getInstance();
        // Reply to updateAvatar's login request; userParams[0] there is the user field of the
        // request JSON.
        if (LoginRequest.class.getName().equals(cls.getName())) {
            // The bean may be null; the session updates below are skipped then, and in customer
            // mode the bundle carries null under data.
            BeanLogin req = (BeanLogin) manager.getData(cls, userParams);
            if (req != null) {
                userStore.setUserId(req.userId);
                userStore.setDeviceId(req.deviceId);
                userStore.setUserRole(req.userRole);
                // In debug mode the user role, not a name, is stored as user name; if customer
                // mode is also on, a non-null bean userName then overwrites it.
                if (PlayerConfig.debugMode) {
                    userStore.setUserName(req.userRole);
                }
                if (PlayerConfig.customerMode) {
                    if (req.userName != null) {
                        userStore.setUserName(req.userName);
                    }
                }
            }
            // otherwise the login name passed with the request is kept as the user name
            if (!PlayerConfig.customerMode && !PlayerConfig.debugMode && userParams != null && userParams.length > 0) {
                userStore.setUserName(userParams[0]);
            }
            // Each branch passes createSuccessBundle the same label that handleError uses for the
            // same class, e.g. Login both here and in its Login error branch.
            Bundle data = ResultBundles.createSuccessBundle("Login");
            if (PlayerConfig.customerMode) {
                data.putParcelable("data", req);
            }
            // toRequestClass turns LoginRequest back into LoginResult2, so listeners receive the
            // result class rather than the API class.
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (LoginFromUapRequest.class.getName().equals(cls.getName())) {
            BeanLoginFromUAP req = (BeanLoginFromUAP) manager.getData(cls, userParams);
            if (req != null) {
                userStore.setUserId(req.newToken);
                userStore.setUserName(req.userName);
                userStore.setAccountId(req.accountId);
                userStore.setMobile(req.uapUserId);
                userStore.setSessionToken(req.locationName);
            }
            Bundle data = ResultBundles.createSuccessBundle("LoginFromUAP");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (SerialNoRequest.class.getName().equals(cls.getName())) {
            DebugLog.logVerboseTagged("---UAP", "User DSerialNoFromUAP！");
            userStore.setFullName("");
            Bundle data = ResultBundles.createSuccessBundle("SerialNoFromUAP");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (RegisterRequest.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("Register");
            data.putString("recommendCaNumber", (String) callback.execute());
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (FriendsFriApi.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("ConcernOrCancel");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (FriendsFri011Request.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("inviteFriends");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (OperateApi.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("getAccessPermission");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (FriendsFri009Request.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("updateAccessPermission");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (LogoutRequest.class.getName().equals(cls.getName())) {
            if (PlayerConfig.customerMode) {
                UserSession userSession = userStore;
                if (userSession != null) {
                    userSession.updateCustomerInfo(null);
                }
            }
            Bundle data = ResultBundles.createSuccessBundle("Logout");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (UserInfoApi.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("UserInfo");
            // The bean comes from callback.execute(), and its fields are read straight away.
            BeanUserInfo req = (BeanUserInfo) callback.execute();
            data.putString("user", req.user);
            data.putString("phoneNumber", req.phoneNumber);
            data.putString("lastLogin", req.lastLogin);
            data.putString("email", req.email);
            data.putString("createTime", req.createTime);
            // The phone number doubles as the session key; a blank number stores an empty key, so
            // the previous key is not kept.
            if (!StringUtils.isBlank(req.phoneNumber)) {
                UserSession userSession = userStore;
                if (userSession != null) {
                    userSession.setSessionKey(req.phoneNumber);
                }
            } else {
                UserSession userSession = userStore;
                if (userSession != null) {
                    userSession.setSessionKey("");
                }
            }
            // Both bounds come from the shared BeanConfig.configMap as strings and are compared
            // with createTime as doubles. Example: start 100, end 200 and createTime 150 enable
            // sync when the hasmatched preference is false; createTime 200 also qualifies because
            // both bounds are inclusive, while 201 does not.
            String startFilterTime = BeanConfig.configMap.get("startFilterTime");
            String endFilterTime = BeanConfig.configMap.get("endFilterTime");
            // enabled only for accounts created inside the configured time window that were not matched yet
            if (PlayerConfig.filterEnabled
                    && !StringUtils.isBlank(startFilterTime)
                    && !StringUtils.isBlank(endFilterTime)
                    && Double.valueOf(req.createTime) >= Double.valueOf(startFilterTime)
                    && Double.valueOf(req.createTime) <= Double.valueOf(endFilterTime)
                    && !Prefs.getBoolean("hasmatched", false)
            ) {
                userStore.setSyncEnabled(true);
            } else {
                // Any failed condition, including a blank bound or a stored hasmatched flag,
                // switches sync off rather than leaving the earlier setting.
                userStore.setSyncEnabled(false);
            }
            // Null becomes an empty string, so the bundle never holds a null card number; the
            // later isBlank check then treats it as no card and clears the session value.
            if (req.cardNumber == null) {
                req.cardNumber = "";
            }
            data.putString("cardNumber", req.cardNumber);
            data.putString("nickname", req.nickname);
            // Debug mode stores the profile user only as the login name; otherwise a non-empty
            // user replaces the user name that was set at login.
            if (PlayerConfig.debugMode) {
                userStore.setLoginName(req.user);
            } else {
                if (req != null && req.user != null && req.user.length() > 0) {
                    userStore.setUserName(req.user);
                }
            }
            // Nickname and member level are always written, as an empty string when the profile
            // lacks them; the member level is taken from photoImgHigh.
            if (req != null && req.nickname != null && req.nickname.length() > 0) {
                userStore.setNickname(req.nickname);
            } else {
                userStore.setNickname("");
            }
            if (req != null && req.photoImgHigh != null && req.photoImgHigh.length() > 0) {
                userStore.setMemberLevel(req.photoImgHigh);
            } else {
                userStore.setMemberLevel("");
            }
            data.putString("sex", req.sex);
            data.putString("birthday", req.birthday);
            data.putString("personalitySignature", req.personalitySignature);
            data.putString("photoImgHigh", req.photoImgHigh);
            data.putString("photoImgMiddle", req.photoImgMiddle);
            data.putString("photoImgLow", req.photoImgLow);
            data.putString("customerNum", req.customerNum);
            // Customer mode adds the customer name and address to the bundle and stores them in
            // the session as region and offline mode.
            if (PlayerConfig.customerMode) {
                data.putString("customerName", req.customerName);
                data.putString("customerAddress", req.customerAddress);
                userStore.setRegion(req.customerName);
                userStore.setOfflineMode(req.customerAddress);
            }
            Prefs.getString3("loginHistory");
            // Every user except the literal freeuser account is recorded in UserCache together
            // with its high-resolution photo.
            if (!"freeuser".equals(req.user)) {
                UserCache.store(req.user, req.photoImgHigh);
            }
            // If userStore has become null it is fetched again, so a present card number is always
            // stored; when absent, the card number is cleared to null.
            if (req != null && !StringUtils.isBlank(req.cardNumber)) {
                if (userStore == null) {
                    userStore = UserSession.getInstance();
                }
                userStore.setCardNumber(req.cardNumber);
            } else {
                if (userStore != null) {
                    userStore.setCardNumber(null);
                }
            }
            data.putString("isVip", req.isVip);
            data.putString("vipduedate", req.vipDueDate);
            // A non-blank isVip updates both the VIP flag and the due date; otherwise both are
            // cleared to null.
            if (req != null && !StringUtils.isBlank(req.isVip)) {
                if (userStore == null) {
                    userStore = UserSession.getInstance();
                }
                userStore.updateVipFlag(req.isVip);
                userStore.setVipTime(req.vipDueDate);
            } else {
                if (userStore != null) {
                    userStore.updateVipFlag(null);
                    userStore.setVipTime(null);
                }
            }
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (ModifyPasswordApi.class.getName().equals(cls.getName())) {
            // Reply to changePassword, which sends the modifyPassword request.
            Bundle data = ResultBundles.createSuccessBundle("ChangePassword");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (KeepAliveRequest.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("ModifyUserInfo");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (UserRequestApi.class.getName().equals(cls.getName())) {
            // Reply to updateUserInfo.
            Bundle data = ResultBundles.createSuccessBundle("UpdateUserInfo");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (UserPictureApi.class.getName().equals(cls.getName())) {
            // Reply to parseCustomerInfo's photo upload.
            Bundle data = ResultBundles.createSuccessBundle("UploadPhoto");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (AaaUserInfoListApi.class.getName().equals(cls.getName())) {
            ArrayList dt = (ArrayList) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("AAAGetUserInfo");
            data.putParcelableArrayList("data", dt);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (TimeoutResult.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("GetToken");
            String req = (String) callback.execute();
            data.putString("timeout", req);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (FriendListApi.class.getName().equals(cls.getName())) {
            ArrayList<BeanFriend> friendList = (ArrayList<BeanFriend>) manager.getData(cls, userParams);
            // oprate is the extra argument updateAccountName queued with, read from the request
            // JSON by optString, so it is an empty string when that field is absent. Then neither
            // merge branch runs and nothing is cached, though the bundle is still sent.
            String oprate = userParams[0];
            // A null or empty page leaves both cached lists as they were.
            if (friendList != null && friendList.size() > 0) {
                // merge the page into the cached list, skipping friends that are already there
                if ("0".equals(oprate)) {
                    // The first non-empty page becomes the cached list. Each later page adds only
                    // friends whose user name is not cached yet. Example: cached {a, b} and a page
                    // with {b, c} give {a, b, c}. Names repeated inside one new page are not
                    // removed.
                    if (FriendSettings.getInstance().getFriendList() == null) {
                        FriendSettings.getInstance().setFriendList(friendList);
                    } else {
                        ArrayList<BeanFriend> diffs = new ArrayList<>();
                        for (BeanFriend friend : friendList) {
                            boolean contains = false;
                            for (BeanFriend selectedFriend : FriendSettings.getInstance().getFriendList()) {
                                if (friend.userName.equals(selectedFriend.userName)) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains) {
                                diffs.add(friend);
                            }
                        }
                        FriendSettings.getInstance().getFriendList().addAll(diffs);
                    }
                } else if ("1".equals(oprate)) {
                    // oprate 1 applies the same merge by user name to the selected-friends list
                    // instead of the full friend list.
                    if (FriendSettings.getInstance().getSelectedFriends() == null) {
                        FriendSettings.getInstance().setSelectedFriends(friendList);
                    } else {
                        ArrayList<BeanFriend> diffs = new ArrayList<>();
                        for (BeanFriend friend : friendList) {
                            boolean contains = false;
                            for (BeanFriend selectedFriend : FriendSettings.getInstance().getSelectedFriends()) {
                                if (friend.userName.equals(selectedFriend.userName)) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains) {
                                diffs.add(friend);
                            }
                        }
                        FriendSettings.getInstance().getSelectedFriends().addAll(diffs);
                    }
                }
            }
            // The bundle carries only the page that arrived, not the merged cached list.
            Bundle data = ResultBundles.createSuccessBundle("GetFriendsList");
            data.putParcelableArrayList("data", friendList);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (app.net.response.impl.FriendsNumResult.class.getName().equals(cls.getName())) {
            BeanFriendsNum req = (BeanFriendsNum) callback.execute();
            // friendCount is stored as the access level and pendingCount as the display mode in
            // FriendSettings.
            FriendSettings.getInstance().setAccessLevel(req.friendCount);
            FriendSettings.getInstance().setDisplayMode(req.pendingCount);
            Bundle data = ResultBundles.createSuccessBundle("GetFriendsNum");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (SerialNoCheckRequest.class.getName().equals(cls.getName())) {
            // Reply to updateVipTime, which sends the checkProduct request.
            Bundle data = ResultBundles.createSuccessBundle("ScanBindCAcard");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (VipCodeSearchRequest.class.getName().equals(cls.getName())) {
            // Reply to updateSignature; the bean, possibly null, goes into the bundle under data.
            BeanVIPCode req = (BeanVIPCode) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("SearchVIPProduct");
            data.putParcelable("data", req);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (CardNoSearchRequest.class.getName().equals(cls.getName())) {
            // Reply to updateBirthday, which sends the searchBindDev request.
            BeanCardNo req = (BeanCardNo) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("SearchBindDev");
            data.putParcelable("data", req);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (CancelBindDevRequest.class.getName().equals(cls.getName())) {
            // Reply to updateNickname, which sends the cancelBindDev request.
            Bundle data = ResultBundles.createSuccessBundle("CencelBindDev");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (FriendsEventsResult.class.getName().equals(cls.getName())) {
            // Reply to updateCardType; the event list is passed on as it is.
            ArrayList dt = (ArrayList) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("GetFriendsState");
            data.putParcelableArrayList("data", dt);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (UserEventsResult.class.getName().equals(cls.getName())) {
            // Reply to updateToken; the event list is passed on as it is.
            ArrayList dt = (ArrayList) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("GetUserState");
            data.putParcelableArrayList("data", dt);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (ClickEventListApi.class.getName().equals(cls.getName())) {
            // Reply to updateUserName's click-event request.
            ArrayList dt = (ArrayList) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("GetClickEventInfo");
            data.putParcelableArrayList("data", dt);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (CommentEventListApi.class.getName().equals(cls.getName())) {
            // Reply to updateHeadImage's comment-event request.
            ArrayList dt = (ArrayList) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("GetCommentEventInfo");
            data.putParcelableArrayList("data", dt);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (StringResultApi.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("CheckToken");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (ResetPasswordRequest.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("ResetPassword");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (GdConfigParser.class.getName().equals(cls.getName())) {
            BeanConfigGD req = (BeanConfigGD) manager.getData(cls, userParams);
            if (req != null) {
                AppConfig.getInstance().onCacheCleared(req.vodHost);
                AppConfig.getInstance().onSessionExpired(req.vodPort);
                AppConfig.getInstance().onLocationChanged(req.cacheDir);
                PortalConfig.vodPort = req.vodPort;
                PortalConfig.vodHost = req.vodHost;
                PortalConfig.cacheDir = req.cacheDir;
            }
            // With a null bean the bundle is still sent, with null data, and no config value
            // changes.
            Bundle data = ResultBundles.createSuccessBundle("ConfigGD");
            data.putParcelable("data", req);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (BandDevUserApi.class.getName().equals(cls.getName())) {
            // Reply to updateAccount's binding request.
            Bundle data = ResultBundles.createSuccessBundle("bandDevUserForLoginID");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (FriendActionApi.class.getName().equals(cls.getName())) {
            // Reply to updateStatus's remark-name request.
            Bundle data = ResultBundles.createSuccessBundle("UpdateRemarkName");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (BindCaCardApi.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("BindCAcard");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (PhoneNumberUpdateApi.class.getName().equals(cls.getName())) {
            Bundle data = ResultBundles.createSuccessBundle("updatePhoneNumber");
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (HongBaoPermissionResult.class.getName().equals(cls.getName())) {
            BeanHongBapJurisdiction req = (BeanHongBapJurisdiction) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("getRedPackPerm");
            data.putParcelable("data", req);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        } else if (CaNumQueryApi.class.getName().equals(cls.getName())) {
            BeanBindCaNum req = (BeanBindCaNum) manager.getData(cls, userParams);
            Bundle data = ResultBundles.createSuccessBundle("getCaByUserNameFromUAP");
            data.putParcelable("data", req);
            sendResult(toRequestClass(cls), 983042, data, userParams);
        }
    }

    /**
     * Sends the binding request for the login id over HTTP in every server mode; only a malformed
     * JSON string is caught and reported.
     */
    @Override
    public void updateAccount(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            // The caller's JSON string is parsed as a whole and sent as the parameters.
            request = new PortalHttpRequest(context, BandDevUserApi.getBandDevUserUrl(), params);
            DataManager.getInstance().request(BandDevUserApi.class, request, this);
        } catch (JSONException ex) {
            reportFailure(BandDevUserApi.class, -16773120, "", ex.getMessage());
            LogWrapper.error("DeaultPLSystem DBandDevUserForLoginID:" + ex.getMessage());
        }
    }

    /**
     * Builds the UAP login request from separate arguments rather than a JSON string; the reply is
     * handled in forward's LoginFromUapRequest branch.
     */
    @Override
    public void login(String mode, boolean passFlag, String loginName, String password, String loginToken, String loginCaptcha) {
        try {
            JSONObject params = new JSONObject();
            params.put("LoginType", mode);
            params.put("loginparam", loginName);
            // app.state.AppState here is a different class from the imported app.util.AppState;
            // when mode equals its operateCode, the captcha token and code are added.
            if (app.state.AppState.operateCode.equals(mode)) {
                params.put("cToken", loginToken);
                params.put("captchaCode", loginCaptcha);
            }
            // Mode 10 sends the password as given; every other mode sends
            // StringUtils.encrypt(password).
            if ("10".equals(mode)) {
                params.put("Pwd", password);
            } else {
                params.put("Pwd", StringUtils.encrypt(password));
            }
            // serialno is the session's full name, which forward's SerialNoRequest branch sets to
            // an empty string.
            params.put("serialno", UserSession.getInstance().getFullName());
            params.put("terminalID", AppKeySource.getTerminalId());
            Payload request = null;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "loginFromUAP", params);
            } else {
                request = new PortalHttpRequest(context, LoginFromUapRequest.getLoginFromUapUrl(), params, false);
            }
            // Queued under LoginFromUapRequest, so the reply is labelled LoginFromUAP and leads to
            // UapLoginResult through toRequestClass.
            DataManager.getInstance().request(LoginFromUapRequest.class, request, this);
        } catch (Exception ex) {
            reportFailure(LoginFromUapRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser login:" + ex.getMessage());
        }
    }

    /**
     * Sends the first register step with the given object. Null or empty input returns at once,
     * and a JSONException is only logged; in both cases no bundle is sent, so callers get no reply
     * at all.
     */
    @Override
    public void parseUserInfo(JSONObject user) {
        if (user == null || user.length() == 0) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // The SOAP form wraps the object under imageUrls; the HTTP form sends the object
            // itself to the register URL.
            params.put("imageUrls", user);
            Payload request = null;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "reg001", params);
            } else {
                request = new PortalHttpRequest(context, user, AaaUserInfoListApi.getRegisterUrl(), true);
            }
            DataManager.getInstance().request(AaaUserInfoListApi.class, request, this);
        } catch (JSONException ex) {
            LogWrapper.error("SyncManager-" + ex.getMessage());
        }
    }

    /**
     * Sends the logout request; the customer-mode cleanup happens only when the reply reaches
     * forward.
     */
    @Override
    public void reset() {
        try {
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "logout", null);
            } else {
                request = new PortalHttpRequest(context, LogoutRequest.logoutUrl, null, false);
            }
            DataManager.getInstance().request(LogoutRequest.class, request, this);
        } catch (Exception ex) {
            reportFailure(LogoutRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser logout:" + ex.getMessage());
        }
    }

    /**
     * Same route as report: through reportFailure to handleError.
     */
    @Override
    public void reportAlt(Class<?> cls, int errCode, String jsonRawResult, String errMsg, String... userParam) {
        reportFailure(cls, errCode, jsonRawResult, errMsg, userParam);
    }

    /** Hands a result to the listeners of the user manager. */
    public void sendResult(Class<?> cls, int what, Bundle data, String... userParams) {
        // The what value tells outcomes apart: forward uses 983042 and handleError 983043 in every
        // branch.
        dispatchBundle(cls, what, data, userParams);
    }

    /**
     * Used by the request methods for failures caught before queuing; these go through handleError
     * like server failures, including the ConfigGD retry.
     */
    public void reportFailure(Class<?> cls, int errCode, String jsonRawResult, String errMsg, String... userParam) {
        handleError(cls, errCode, jsonRawResult, errMsg, userParam);
    }

    /**
     * Sends the cancelBindDev request with the caller's JSON string; the reply is labelled
     * CencelBindDev.
     */
    @Override
    public void updateNickname(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "cancelBindDev", params);
            } else {
                request = new PortalHttpRequest(context, CancelBindDevRequest.getCancelBindUrl(), params, false);
            }
            DataManager.getInstance().request(CancelBindDevRequest.class, request, this);
        } catch (Exception ex) {
            reportFailure(CancelBindDevRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser CancelBindDev:" + ex.getMessage());
        }
    }

    /**
     * Second register step: the same empty-input check and the same imageUrls wrapping as
     * parseUserInfo, but with SOAP operation reg002 and the register-confirm URL. A JSONException
     * is only logged, with no bundle.
     */
    @Override
    public void parseVipInfo(JSONObject user) {
        if (user == null || user.length() == 0) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("imageUrls", user);
            Payload request = null;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "reg002", params);
            } else {
                request = new PortalHttpRequest(context, user, AaaUserInfoListApi.getRegisterConfirmUrl(), true);
            }
            DataManager.getInstance().request(AaaUserInfoListApi.class, request, this);
        } catch (JSONException ex) {
            LogWrapper.error("SyncManager-" + ex.getMessage());
        }
    }

    /**
     * Reverse of mapClass, used before every sendResult to label an outcome with its result class;
     * an unknown class gives null.
     */
    public Class<? extends BaseEntity> toRequestClass(Class<?> cls) {
        // Each entry pairs one API class with the result class listeners see, e.g. UserInfoApi
        // gives UserInfoResult and TimeoutResult gives TextResult.
        if (RegisterRequest.class.getName().equals(cls.getName()))
            return StatusResult.class;
        else if (LoginRequest.class.getName().equals(cls.getName()))
            return LoginResult2.class;
        else if (SerialNoRequest.class.getName().equals(cls.getName()))
            return SerialNoResult.class;
        else if (EmptyResponse.class.getName().equals(cls.getName()))
            return CodeResult.class;
        else if (ModifyPasswordApi.class.getName().equals(cls.getName()))
            return ModifyPasswordResult.class;
        else if (UserInfoApi.class.getName().equals(cls.getName()))
            return UserInfoResult.class;
        else if (LogoutRequest.class.getName().equals(cls.getName()))
            return SimpleResult.class;
        else if (KeepAliveRequest.class.getName().equals(cls.getName()))
            return ActionResult.class;
        else if (UserRequestApi.class.getName().equals(cls.getName()))
            return UserRequestResult.class;
        else if (UserPictureApi.class.getName().equals(cls.getName()))
            return UserPictureResult.class;
        else if (AaaUserInfoListApi.class.getName().equals(cls.getName()))
            return AaaUserInfoListResult.class;
        else if (TimeoutResult.class.getName().equals(cls.getName()))
            return TextResult.class;
        else if (FriendListApi.class.getName().equals(cls.getName()))
            return FriendListResult.class;
        else if (FriendsEventsResult.class.getName().equals(cls.getName()))
            return EventInfoListResult.class;
        else if (UserEventsResult.class.getName().equals(cls.getName()))
            return ActivityEventListResult.class;
        else if (ClickEventListApi.class.getName().equals(cls.getName()))
            return ClickEventListResult.class;
        else if (CommentEventListApi.class.getName().equals(cls.getName()))
            return CommentEventListResult.class;
        else if (FriendsFriApi.class.getName().equals(cls.getName()))
            return FriendsFriResult.class;
        else if (FriendsFri011Request.class.getName().equals(cls.getName()))
            return ObjectResult.class;
        else if (OperateApi.class.getName().equals(cls.getName()))
            return OperateResult.class;
        else if (FriendsFri009Request.class.getName().equals(cls.getName()))
            return ResponseResult.class;
        else if (app.net.response.impl.FriendsNumResult.class.getName().equals(cls.getName()))
            return FriendsNumResult.class;
        else if (CardNoSearchRequest.class.getName().equals(cls.getName()))
            return CardNoBindRequest.class;
        else if (SerialNoCheckRequest.class.getName().equals(cls.getName()))
            return SerialNoBindRequest.class;
        else if (VipCodeSearchRequest.class.getName().equals(cls.getName()))
            return VipCodeBindRequest.class;
        else if (StringResultApi.class.getName().equals(cls.getName()))
            return StringResult.class;
        else if (ResetPasswordRequest.class.getName().equals(cls.getName()))
            return FlagResult.class;
        else if (GdConfigParser.class.getName().equals(cls.getName()))
            return ConfigGDValue.class;
        else if (BandDevUserApi.class.getName().equals(cls.getName()))
            return BandDevUserResult.class;
        else if (FriendActionApi.class.getName().equals(cls.getName()))
            return FriendActionResult.class;
        else if (BindCaCardApi.class.getName().equals(cls.getName()))
            return BindCaResult.class;
        else if (PhoneNumberUpdateApi.class.getName().equals(cls.getName()))
            return PhoneUpdateResult.class;
        else if (HongBaoPermissionResult.class.getName().equals(cls.getName()))
            return HongBapJurisdictionResult.class;
        else if (LoginFromUapRequest.class.getName().equals(cls.getName()))
            return UapLoginResult.class;
        else if (CaNumQueryApi.class.getName().equals(cls.getName()))
            return BindCaNumResult.class;
        else {
            return null;
        }
    }

    /**
     * Turns a failure for an API class into an error bundle with the label forward uses for that
     * class, plus the code, raw result and message, and sends it with what 983043. ConfigGD is the
     * only branch that may resend instead of reporting, and a class with no branch sends nothing.
     */
    public void handleError(Class<?> cls, int errorCode, String rawResult, String errorMessage, String... userParams) {
        if (RegisterRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("Register", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (LoginRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("Login", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (LoginFromUapRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("LoginFromUAP", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (SerialNoRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("SerialNoFromUAP", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (EmptyResponse.class.getName().equals(cls.getName())) {
            // EmptyResponse failures are labelled RemoveUser.
            Bundle err = ResultBundles.createErrorBundle("RemoveUser", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (ModifyPasswordApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("ChangePassword", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (UserInfoApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("UserInfo", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (LogoutRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("Logout", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (KeepAliveRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("ModifyUserInfo", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (UserRequestApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("UpdateUserInfo", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (UserPictureApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("UploadPhoto", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (AaaUserInfoListApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("AAAGetUserInfo", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (TimeoutResult.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("GetToken", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (FriendListApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("GetFriendsList", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (app.net.response.impl.FriendsNumResult.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("GetFriendsNum", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (SerialNoCheckRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("ScanBindCAcard", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (VipCodeSearchRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("SearchVIPProduct", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (CardNoSearchRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("SearchBindDev", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (CancelBindDevRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("CencelBindDev", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (FriendsEventsResult.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("GetFriendsState", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (UserEventsResult.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("GetUserState", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (ClickEventListApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("GetClickEventInfo", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (CommentEventListApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("GetCommentEventInfo", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (StringResultApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("CheckToken", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (ResetPasswordRequest.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("ResetPassword", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (GdConfigParser.class.getName().equals(cls.getName())) {
            // retry the config request with the last parameters before reporting the error
            retryCount--;
            // Trace from 3: the first failure leaves 2 and resends, the second leaves 1 and
            // resends, the third leaves 0 and falls through to the error bundle. In SOAP mode, and
            // on a string that fails to parse, updateVipLevel reports a failure at once, so the
            // whole loop runs synchronously and ends with one error.
            if (retryCount > 0) {
                updateVipLevel(reqData);
                return;
            }
            // Only the final failure reaches listeners; the failures that were retried produce no
            // bundle.
            Bundle err = ResultBundles.createErrorBundle("ConfigGD", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (BandDevUserApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("bandDevUserForLoginID", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (FriendActionApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("UpdateRemarkName", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (BindCaCardApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("BindCAcard", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (FriendsFriApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("ConcernOrCancel", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (FriendsFri011Request.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("inviteFriends", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (OperateApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("getAccessPermission", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (FriendsFri009Request.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("updateAccessPermission", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (PhoneNumberUpdateApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("updatePhoneNumber", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (HongBaoPermissionResult.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("getRedPackPerm", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        } else if (CaNumQueryApi.class.getName().equals(cls.getName())) {
            Bundle err = ResultBundles.createErrorBundle("getCaByUserNameFromUAP", errorCode, rawResult, errorMessage);
            sendResult(toRequestClass(cls), 983043, err, userParams);
        }
    }

    /**
     * Sends the modifyPassword request with the caller's JSON string as parameters; the reply is
     * labelled ChangePassword.
     */
    @Override
    public void changePassword(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "modifyPassword", params);
            } else {
                request = new PortalHttpRequest(context, ModifyPasswordApi.modifyPasswordUrl, params, false);
            }
            DataManager.getInstance().request(ModifyPasswordApi.class, request, this);
        } catch (Exception ex) {
            reportFailure(ModifyPasswordApi.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser changePassword:" + ex.getMessage());
        }
    }

    /**
     * Null or empty input returns with no request and no bundle. SOAP wraps the object under
     * update; HTTP sends the object itself to UserRequestApi.requestUrl. A JSONException is only
     * logged.
     */
    @Override
    public void updateUserInfo(JSONObject user) {
        if (user == null || user.length() == 0) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("update", user);
            Payload request = null;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "updateUserInfo", params);
            } else {
                request = new PortalHttpRequest(context, user, UserRequestApi.requestUrl);
            }
            DataManager.getInstance().request(UserRequestApi.class, request, this);
        } catch (JSONException ex) {
            LogWrapper.error("updateUserInfo-" + ex.getMessage());
        }
    }

    /**
     * Sends the checkProduct request under SerialNoCheckRequest; the reply is labelled
     * ScanBindCAcard.
     */
    @Override
    public void updateVipTime(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "checkProduct", params);
            } else {
                request = new PortalHttpRequest(context, SerialNoCheckRequest.getCheckSerialUrl(), params, false);
            }
            DataManager.getInstance().request(SerialNoCheckRequest.class, request, this);
        } catch (Exception ex) {
            reportFailure(SerialNoCheckRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser checkProduct:" + ex.getMessage());
        }
    }

    /**
     * Uploads a photo. SOAP wraps the object under photo, HTTP sends it as it is to
     * UserPictureApi.pictureUrl; empty input and JSON errors produce no bundle.
     */
    @Override
    public void parseCustomerInfo(JSONObject user) {
        if (user == null || user.length() == 0) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("photo", user);
            Payload request = null;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "uploadPhoto", params);
            } else {
                request = new PortalHttpRequest(context, user, UserPictureApi.pictureUrl);
            }
            DataManager.getInstance().request(UserPictureApi.class, request, this);
        } catch (JSONException ex) {
            LogWrapper.error("SyncManager-" + ex.getMessage());
        }
    }

    /**
     * Sends the concernOrCancel request under FriendsFriApi, labelled ConcernOrCancel in both
     * outcomes.
     */
    @Override
    public void updatePhoneNumber(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "concernOrCancel", params);
            } else {
                request = new PortalHttpRequest(context, FriendsFriApi.friendsFriUrl, params, false);
            }
            DataManager.getInstance().request(FriendsFriApi.class, request, this);
        } catch (Exception ex) {
            reportFailure(FriendsFriApi.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser ConcernOrCancel:" + ex.getMessage());
        }
    }

    /**
     * Sends the getAccessPermission request under OperateApi.
     */
    @Override
    public void updateAccountId(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getAccessPermission", params);
            } else {
                request = new PortalHttpRequest(context, OperateApi.operateUrl, params, false);
            }
            DataManager.getInstance().request(OperateApi.class, request, this);
        } catch (Exception ex) {
            reportFailure(OperateApi.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser getAccessPermission:" + ex.getMessage());
        }
    }

    /**
     * Requests click-event information under ClickEventListApi.
     */
    @Override
    public void updateUserName(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getClickEventInfo", params);
            } else {
                request = new PortalHttpRequest(context, ClickEventListApi.clickEventUrl, params, false);
            }
            DataManager.getInstance().request(ClickEventListApi.class, request, this);
        } catch (Exception ex) {
            reportFailure(ClickEventListApi.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser GetClickEventInfo:" + ex.getMessage());
        }
    }

    /**
     * Requests comment-event information under CommentEventListApi.
     */
    @Override
    public void updateHeadImage(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getCommentEventInfo", params);
            } else {
                request = new PortalHttpRequest(context, CommentEventListApi.commentEventUrl, params, false);
            }
            DataManager.getInstance().request(CommentEventListApi.class, request, this);
        } catch (Exception ex) {
            reportFailure(CommentEventListApi.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser GetCommentEventInfo:" + ex.getMessage());
        }
    }

    /**
     * Requests the ConfigGD settings, over HTTP only. The string is saved in reqData before it is
     * parsed, so each resend from handleError repeats exactly this input, including input that
     * fails to parse, which uses up retryCount.
     */
    @Override
    public void updateVipLevel(String config) {
        reqData = config;
        try {
            JSONObject params = new JSONObject(config);
            Payload request = null;
            if (PlayerConfig.serverMode == 0) {
                // In SOAP mode this reports a failure instead of sending, and that failure enters
                // handleError's retry loop.
                reportFailure(GdConfigParser.class, -16773120, "", "Not support DConfigGD in webservice");
                return;
            } else {
                request = new PortalHttpRequest(context, GdConfigParser.configUrl, params);
            }
            DataManager.getInstance().request(GdConfigParser.class, request, this);
        } catch (JSONException ex) {
            reportFailure(GdConfigParser.class, -16773120, "", ex.getMessage());
            LogWrapper.error("DeaultPLSystem ConfigGD:" + ex.getMessage());
        }
    }

    @Override
    public void updateAccountName(String user) {
        try {
            JSONObject params = new JSONObject(user);
            // optString yields an empty string when oprate is missing, so forward then merges
            // nothing into the cached lists.
            String oprate = params.optString("oprate");
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getFriendsList", params);
            } else {
                request = new PortalHttpRequest(context, FriendListApi.friendListUrl, params, false);
            }
            // oprate goes along as the extra argument that forward reads as userParams[0] to
            // choose which cached list receives the page.
            DataManager.getInstance().request(FriendListApi.class, request, this, oprate);
        } catch (Exception ex) {
            reportFailure(FriendListApi.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser GetFriendsList:" + ex.getMessage());
        }
    }

    /**
     * Requests the friend counts that forward stores in FriendSettings.
     */
    @Override
    public void updateEmail(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getFriendsNum", params);
            } else {
                request = new PortalHttpRequest(context, app.net.response.impl.FriendsNumResult.friendsNumUrl, params, false);
            }
            DataManager.getInstance().request(app.net.response.impl.FriendsNumResult.class, request, this);
        } catch (Exception ex) {
            reportFailure(app.net.response.impl.FriendsNumResult.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser GetFriendsNum:" + ex.getMessage());
        }
    }

    /**
     * Requests the friends' state events, labelled GetFriendsState.
     */
    @Override
    public void updateCardType(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getFriendsState", params);
            } else {
                request = new PortalHttpRequest(context, FriendsEventsResult.friendsEventsUrl, params, false);
            }
            DataManager.getInstance().request(FriendsEventsResult.class, request, this);
        } catch (Exception ex) {
            reportFailure(FriendsEventsResult.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser GetFriendsState:" + ex.getMessage());
        }
    }

    /**
     * Sends the getToken request under TimeoutResult; the reply's string reaches listeners under
     * timeout.
     */
    @Override
    public void updateRegion(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getToken", params);
            } else {
                request = new PortalHttpRequest(context, TimeoutResult.timeoutUrl, params, false);
            }
            DataManager.getInstance().request(TimeoutResult.class, request, this);
        } catch (Exception ex) {
            reportFailure(TimeoutResult.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser GetToken:" + ex.getMessage());
        }
    }

    /**
     * Requests the user's own state events, labelled GetUserState.
     */
    @Override
    public void updateToken(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "getUserState", params);
            } else {
                request = new PortalHttpRequest(context, UserEventsResult.userEventsUrl, params, false);
            }
            DataManager.getInstance().request(UserEventsResult.class, request, this);
        } catch (Exception ex) {
            reportFailure(UserEventsResult.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser GetUserState:" + ex.getMessage());
        }
    }

    /**
     * Sends the inviteFriends request under FriendsFri011Request.
     */
    @Override
    public void updateSessionId(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "inviteFriends", params);
            } else {
                request = new PortalHttpRequest(context, FriendsFri011Request.fri011Url, params, false);
            }
            DataManager.getInstance().request(FriendsFri011Request.class, request, this);
        } catch (Exception ex) {
            reportFailure(FriendsFri011Request.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser InviteFriends:" + ex.getMessage());
        }
    }

    /**
     * Sends the login request and passes the JSON's user field as the extra argument; outside
     * customer and debug mode, forward stores that value as the user name.
     */
    @Override
    public void updateAvatar(String user) {
        try {
            JSONObject params = new JSONObject(user);
            String token = JsonFields.optString(params, "user");
            Payload request = null;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "login", params);
            } else {
                // Debug mode logs in against secondaryLoginUrl, otherwise against loginUrl.
                request = new PortalHttpRequest(context, PlayerConfig.debugMode ?
                        LoginRequest.secondaryLoginUrl : LoginRequest.loginUrl, params, false);
            }
            DataManager.getInstance().request(LoginRequest.class, request, this, token);
        } catch (Exception ex) {
            reportFailure(LoginRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser login:" + ex.getMessage());
        }
    }

    /**
     * Sends the register request; the reply carries recommendCaNumber from forward.
     */
    @Override
    public void updateAge(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "register", params);
            } else {
                request = new PortalHttpRequest(context, RegisterRequest.registerUrl, params, false);
            }
            DataManager.getInstance().request(RegisterRequest.class, request, this);
        } catch (Exception ex) {
            reportFailure(RegisterRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser register:" + ex.getMessage());
        }
    }

    /**
     * Registers via UAP over HTTP in every server mode. It shares RegisterRequest with updateAge,
     * so its reply also arrives as Register and cannot be told apart by class.
     */
    @Override
    public void updateGender(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request = new PortalHttpRequest(context, RegisterRequest.getRegisterFromUapUrl(), params, false);
            DataManager.getInstance().request(RegisterRequest.class, request, this);
        } catch (Exception ex) {
            reportFailure(RegisterRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser registerFromUAP:" + ex.getMessage());
        }
    }

    /**
     * Sends the searchBindDev request; the reply bean goes to listeners under data.
     */
    @Override
    public void updateBirthday(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "searchBindDev", params);
            } else {
                request = new PortalHttpRequest(context, CardNoSearchRequest.getSearchCardUrl(), params, false);
            }
            DataManager.getInstance().request(CardNoSearchRequest.class, request, this);
        } catch (Exception ex) {
            reportFailure(CardNoSearchRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser SearchBindDev:" + ex.getMessage());
        }
    }

    @Override
    public void updateSignature(String user) {
        try {
            JSONObject params = new JSONObject(user);
            // keyno from the JSON, or an empty string when absent, is passed as the extra argument
            // with the searchVIPProduct request.
            String keyno = params.optString("keyno");
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "searchVIPProduct", params);
            } else {
                request = new PortalHttpRequest(context, VipCodeSearchRequest.getSearchVipUrl(), params, false);
            }
            DataManager.getInstance().request(VipCodeSearchRequest.class, request, this, keyno);
        } catch (Exception ex) {
            reportFailure(VipCodeSearchRequest.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser SearchVIPProduct:" + ex.getMessage());
        }
    }

    /**
     * Sends the updateAccessPermission request under FriendsFri009Request.
     */
    @Override
    public void updateLocation(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request;
            if (PlayerConfig.serverMode == 0) {
                request = new PortalSoapRequest(context, "updateAccessPermission", params);
            } else {
                request = new PortalHttpRequest(context, FriendsFri009Request.fri009Url, params, false);
            }
            DataManager.getInstance().request(FriendsFri009Request.class, request, this);
        } catch (Exception ex) {
            reportFailure(FriendsFri009Request.class, -16773120, "", ex.getMessage());
            LogWrapper.verbose("DefaultUser DUpdateAccessPermission:" + ex.getMessage());
        }
    }

    /**
     * Sends the remark-name update over HTTP only; only a JSONException is caught here, while most
     * request methods above catch Exception.
     */
    @Override
    public void updateStatus(String user) {
        try {
            JSONObject params = new JSONObject(user);
            Payload request = new PortalHttpRequest(context, FriendActionApi.friendRequestUrl, params);
            DataManager.getInstance().request(FriendActionApi.class, request, this);
        } catch (JSONException ex) {
            reportFailure(FriendActionApi.class, -16773120, "", ex.getMessage());
            LogWrapper.error("DeaultPLSystem DUpdateRemarkName:" + ex.getMessage());
        }
    }
}
