package user.session;

import app.playback.route.SessionAccess;

import app.sync.AuthHandler;
import app.sync.BaseManager;

import org.json.JSONObject;

/**
 * Every user call is forwarded to bridge unchanged. This class adds no logic of its own beyond
 * wiring in getInstance.
 */
public class UserServiceDelegate extends BaseManager {
    public static UserServiceDelegate instance;
    public UserBridge bridge;

    /**
     * Lazy wiring happens in this order: instance, then authHandler, then bridge. The bridge is
     * given the handler, so the handler must exist before the bridge is fetched.
     */
    public static UserServiceDelegate getInstance() {
        if(null == instance) {
            instance = new UserServiceDelegate();
        }
        // authHandler is inherited from BaseManager and is created only when still null.
        if(null == instance.authHandler) {
            instance.authHandler = new AuthHandler();
        }
        // The bridge is fetched from SessionAccess.currentPlayer() once and then kept. A later
        // change of current player is not picked up while bridge is non-null.
        if(null == instance.bridge) {
            instance.bridge = SessionAccess.currentPlayer();
            instance.bridge.setAuthHandler(instance.authHandler);
        }
        return instance;
    }

    /**
     * The forwarding methods need bridge to be set. getInstance ensures this, but direct
     * construction does not.
     */
    public void reload() {
        this.bridge.reload();
    }

    public void updateAccount(String account) {
        this.bridge.updateAccount(account);
    }

    /**
     * The arguments are passed in the same order as UserBridge.login declares them.
     */
    public void login(String account, boolean remember, String password, String token, String deviceId, String region) {
        this.bridge.login(account, remember, password, token, deviceId, region);
    }

    public void parseUserInfo(JSONObject resultJSor) {
        this.bridge.parseUserInfo(resultJSor);
    }

    public void logout() {
        this.bridge.reset();
    }

    /** Registers; the bridge sends it as updateAge and answers under "Register". */
    public void register(String user) {
        this.bridge.updateAge(user);
    }

    /** Asks for an SMS token; the bridge sends it as updateRegion and answers under "GetToken". */
    public void requestToken(String user) {
        this.bridge.updateRegion(user);
    }

    public void updateNickname(String nickname) {
        this.bridge.updateNickname(nickname);
    }

    public void parseVipInfo(JSONObject resultJSor) {
        this.bridge.parseVipInfo(resultJSor);
    }

    public void updateCardNumber(String accountId) {
        this.bridge.changePassword(accountId);
    }

    public void parseFriendList(JSONObject resultJSor) {
        this.bridge.updateUserInfo(resultJSor);
    }

    public void updateVipTime(String sessionId) {
        this.bridge.updateVipTime(sessionId);
    }

    public void parseCustomerInfo(JSONObject resultJSor) {
        this.bridge.parseCustomerInfo(resultJSor);
    }

    public void updatePhoneNumber(String mobile) {
        this.bridge.updatePhoneNumber(mobile);
    }

    public void updateAccountId(String vipNumber) {
        this.bridge.updateAccountId(vipNumber);
    }

    public void updateUserName(String loginName) {
        this.bridge.updateUserName(loginName);
    }

    public void updateHeadImage(String loginPassword) {
        this.bridge.updateHeadImage(loginPassword);
    }

    public void updateVipLevel(String vipLevel) {
        this.bridge.updateVipLevel(vipLevel);
    }

    public void updateAccountName(String accountName) {
        this.bridge.updateAccountName(accountName);
    }

    public void updateEmail(String email) {
        this.bridge.updateEmail(email);
    }

    public void updateCardType(String cardType) {
        this.bridge.updateCardType(cardType);
    }

    public void updateRegion(String region) {
        this.bridge.updateRegion(region);
    }

    public void updateToken(String token) {
        this.bridge.updateToken(token);
    }

    public void updateSessionId(String sessionId) {
        this.bridge.updateSessionId(sessionId);
    }

    public void updateAvatar(String avatar) {
        this.bridge.updateAvatar(avatar);
    }

    public void updateAge(String age) {
        this.bridge.updateAge(age);
    }

    public void updateGender(String gender) {
        this.bridge.updateGender(gender);
    }

    public void updateBirthday(String birthday) {
        this.bridge.updateBirthday(birthday);
    }

    public void updateSignature(String signature) {
        this.bridge.updateSignature(signature);
    }

    public void updateLocation(String location) {
        this.bridge.updateLocation(location);
    }

    public void updateStatus(String status) {
        this.bridge.updateStatus(status);
    }

    // The friends-circle requests under the names MineCircleActivity calls them by; each goes to
    // the bridge method that sends it (see DefaultUserPortal), as MyFriendsCircleActivity sends them.

    /** Updates the user's profile (e.g. {"nickname": ...}); answered under "UpdateUserInfo". */
    public void updateUserInfo(JSONObject userInfo) {
        this.bridge.updateUserInfo(userInfo);
    }

    /** Follows or unfollows a user; answered under "ConcernOrCancel". */
    public void operateConcern(String request) {
        this.bridge.updatePhoneNumber(request);
    }

    /** Page of the followed users or fans; answered under "GetFriendsList". */
    public void queryFriendsList(String request) {
        this.bridge.updateAccountName(request);
    }

    /** Follow and fan counts; answered under "GetFriendsNum". */
    public void queryFriendsNum(String request) {
        this.bridge.updateEmail(request);
    }

    /** Page of the events of the followed users; answered under "GetFriendsState". */
    public void queryFriendsState(String request) {
        this.bridge.updateCardType(request);
    }

    /** Clicks on the given events; answered under "GetClickEventInfo". */
    public void queryClickEventInfo(String request) {
        this.bridge.updateUserName(request);
    }

    /** Comments on the given events; answered under "GetCommentEventInfo". */
    public void queryCommentEventInfo(String request) {
        this.bridge.updateHeadImage(request);
    }

    /** Registered users by user name ("userName": names joined by "_"); answered under "AAAGetUserInfo". */
    public void queryUserInfoByUserName(JSONObject request) {
        this.bridge.parseVipInfo(request);
    }

    /**
     * Friends whose account or nickname matches "friendName", through the friends-list request
     * (the portal has no separate search); answered under "GetFriendsList".
     */
    public void searchFriends(String request) {
        this.bridge.updateAccountName(request);
    }

    /** Sets the remark name of a followed user; answered under "UpdateRemarkName". */
    public void updateRemarkName(String request) {
        this.bridge.updateStatus(request);
    }

    /** The events of one user; answered under "GetUserState". */
    public void getUserState(String request) {
        this.bridge.updateToken(request);
    }
}
