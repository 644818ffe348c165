/*
 * Declares the operations a concrete bridge must provide on top of BaseBridge: login, reset,
 * reload, parsers for JSON results, and one single-string update method per account field.
 * UserServiceDelegate takes its bridge from SessionAccess.currentPlayer() and forwards every call
 * to one of these methods, several under other names. For example, register goes to updateAge,
 * requestToken to updateRegion, and updateCardNumber to changePassword, so a parameter name here
 * does not tell what a given caller passes.
 */
package user.session;

import org.json.JSONObject;

import app.sync.bridge.BaseBridge;

public abstract class UserBridge extends BaseBridge{
    public abstract void updateAccount(String account);

    public abstract void login(String account, boolean remember, String password, String token, String deviceId, String region);

    /**
     * UserServiceDelegate sends both parseUserInfo calls and its own JSON results here without
     * changes.
     */
    public abstract void parseUserInfo(JSONObject resultJSor);

    public abstract void reset();

    public abstract void updateNickname(String nickname);

    public abstract void parseVipInfo(JSONObject resultJSor);

    public abstract void changePassword(String accountId);

    public abstract void reload();

    public abstract void updateUserInfo(JSONObject resultJSor);

    public abstract void updateVipTime(String sessionId);

    public abstract void parseCustomerInfo(JSONObject resultJSor);

    public abstract void updatePhoneNumber(String mobile);

    public abstract void updateAccountId(String vipNumber);

    public abstract void updateUserName(String loginName);

    /**
     * Reached from UserServiceDelegate both by updateHeadImage, with a login password, and by
     * queryCommentEventInfo, with a comment request.
     */
    public abstract void updateHeadImage(String loginPassword);

    public abstract void updateVipLevel(String vipLevel);

    public abstract void updateAccountName(String accountName);

    public abstract void updateEmail(String email);

    public abstract void updateCardType(String cardType);

    public abstract void updateRegion(String region);

    public abstract void updateToken(String token);

    public abstract void updateSessionId(String sessionId);

    public abstract void updateAvatar(String avatar);

    public abstract void updateAge(String age);

    public abstract void updateGender(String gender);

    public abstract void updateBirthday(String birthday);

    public abstract void updateSignature(String signature);

    public abstract void updateLocation(String location);

    public abstract void updateStatus(String status);
}
