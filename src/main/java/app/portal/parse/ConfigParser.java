/*
 * Applies a server configuration response to the app's static settings. parse() reads known keys
 * from the JSON object in a fixed order; for most of them, a non-empty value is copied into the
 * shared BeanConfig.configMap, a PortalConfig, AppConfig or PlayerConfig field, and Prefs, while
 * an empty or absent one changes nothing, so earlier values persist. execute() returns that same
 * map, which is never cleared here. Several switches only set flags, the filter switch depends on
 * the login-control switch read just before it, and parse ends by replacing BeanConfig.current.
 */
package app.portal.parse;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;

import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.collection.UbaCollector;
import app.config2.PortalConfig;
import app.client.core.module.portal.social.config.AppConfig;
import app.json.JsonFields;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.base.ConfigMapValue;
import app.collection.StringUtils;
import app.util.Prefs;
import app.report.util.Logger2;

/**
 * 从数据解析参数配置
 */
public class ConfigParser extends ConfigMapValue {

    /**
     * Computed once in the static initializer, so it uses serverUrl and newApiPath as they were
     * when the class loaded; later changes to either do not reach it.
     */
    public static final String configKey;

    static {
        String configKeyBefore = PortalConfig.serverUrl + "/Portal/portal/terminalBasicInfo/getConfig";
        configKey = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn004";
    }

    /**
     * Raw text is ignored here; settings change only through parse(JSONObject).
     */
    @Override
    public void onData(String data) {

    }

    /**
     * Returns the live static map, not a snapshot: later parses show through it, and any change a
     * caller makes is seen by every other user of the map.
     */
    @Override
    public HashMap<String, String> execute() {
        return BeanConfig.configMap;
    }

    @Override
    public void parse(JSONObject json) {
        // Logs every top-level key name before anything is applied.
        DebugLog.logVerboseTagged("DConfig", "json keys: " + json.names());

        // 添加用户名
        String account = JsonFields.optString(json, "1", "");
        // Pattern for most keys below: only a non-empty value is written, to the map, the matching
        // config field and Prefs under the same key; a response without key "1" keeps the
        // previously stored account everywhere.
        if (!TextUtils.isEmpty(account)) {
            BeanConfig.configMap.put("1", account);
            PortalConfig.account = account;
            Prefs.putString("1", account);
        }

        // 添加密码
        String password = JsonFields.optString(json, "2", "");
        if (!TextUtils.isEmpty(password)) {
            BeanConfig.configMap.put("2", password);
            PortalConfig.password = password;
            Prefs.putString("2", password);
        }

        // 添加鉴权码
        String authCode = JsonFields.optString(json, "3", "");
        if (!TextUtils.isEmpty(authCode)) {
            BeanConfig.configMap.put("3", authCode);
            PortalConfig.authCode = authCode;
            Prefs.putString("3", authCode);
        }

        // 添加会话令牌
        String sessionToken = JsonFields.optString(json, "11", "");
        if (!TextUtils.isEmpty(sessionToken)) {
            BeanConfig.configMap.put("11", sessionToken);
            PortalConfig.sessionToken = sessionToken;
            Prefs.putString("11", sessionToken);
        }

        // 登陆匿名登陆开关
        String loginRequired = JsonFields.optString(json, "21", "");
        if (!TextUtils.isEmpty(loginRequired)) {
            BeanConfig.configMap.put("21", loginRequired);
            DebugLog.logDebugTagged("Dconfig", "---checkSwitch:" + loginRequired);
            // Only exact lowercase "false" or "true" changes the flag and Prefs; any other
            // non-empty value is still put in the map but leaves loginRequired as it was. Plays and
            // downloads are authorised (authMode 1) while the switch is on.
            if ("false".equals(loginRequired)) {
                PortalConfig.loginRequired = false;
                PlayerConfig.authMode = 0;
                // Saved as a boolean rather than as the raw string, unlike the neighbouring keys.
                Prefs.putBoolean("21", false);
            } else if ("true".equals(loginRequired)) {
                PortalConfig.loginRequired = true;
                PlayerConfig.authMode = 1;
                Prefs.putBoolean("21", true);
            }
        }

        // 添加会话密钥
        String sessionSecret = JsonFields.optString(json, "31", "");
        if (!TextUtils.isEmpty(sessionSecret)) {
            BeanConfig.configMap.put("31", sessionSecret);
            PortalConfig.sessionSecret = sessionSecret;
            Prefs.putString("31", sessionSecret);
        }

        // 添加设备序列号
        String deviceId = JsonFields.optString(json, "4", "");
        if (!TextUtils.isEmpty(deviceId)) {
            BeanConfig.configMap.put("4", deviceId);
            PortalConfig.deviceId = deviceId;
            Prefs.putString("4", deviceId);
        }

        // 添加认证重试次数
        String authRetryCount = JsonFields.optString(json, "41", "");
        // The raw string reaches the map before parsing, so "abc" is kept in configMap while
        // retryCount and Prefs stay unchanged, and the NumberFormatException is only logged.
        if (!TextUtils.isEmpty(authRetryCount)) {
            BeanConfig.configMap.put("41", authRetryCount);
            try {
                PortalConfig.retryCount = Integer.parseInt(authRetryCount);
                Prefs.putString("41", authRetryCount);
            } catch (NumberFormatException e) {
                LogWrapper.verbose("DConfig:" + e.getMessage());
            }
        }

        // 添加认证后的缓存有效期
        String authCacheExpire = JsonFields.optString(json, "42", "");
        if (!TextUtils.isEmpty(authCacheExpire)) {
            BeanConfig.configMap.put("42", authCacheExpire);
            try {
                // Same order of steps as key 41: a non-numeric expiry lands in the map only.
                PortalConfig.cacheTimeout = Integer.parseInt(authCacheExpire);
                Prefs.putString("42", authCacheExpire);
            } catch (NumberFormatException e) {
                LogWrapper.verbose("DConfig:" + e.getMessage());
            }
        }

        // 添加认证服务器异常重试最大次数
        String authMaxRetry = JsonFields.optString(json, "43", "");
        if (!TextUtils.isEmpty(authMaxRetry)) {
            BeanConfig.configMap.put("43", authMaxRetry);
            try {
                // Unlike keys 41 and 42, Prefs gets the parsed int rather than the text: "+5" is
                // stored as 5 here but as "+5" under key 41.
                PortalConfig.maxRetries = Integer.parseInt(authMaxRetry);
                Prefs.putInt("43", PortalConfig.maxRetries);
            } catch (NumberFormatException e) {
                LogWrapper.verbose("DConfig:" + e.getMessage());
            }
        }

        String authThreadCount = JsonFields.optString(json, "44", "");
        if (!TextUtils.isEmpty(authThreadCount)) {
            BeanConfig.configMap.put("44", authThreadCount);
            try {
                // Stored as an int like key 43; a value with spaces, such as " 4", fails parseInt
                // and reaches only the map.
                PortalConfig.threadCount = Integer.parseInt(authThreadCount);
                Prefs.putInt("44", PortalConfig.threadCount);
            } catch (NumberFormatException e) {
                LogWrapper.verbose("DConfig:" + e.getMessage());
            }
        }

        // 添加渠道号
        if (!TextUtils.isEmpty("")) {
            BeanConfig.configMap.put("5", "");
            PortalConfig.channelId = "";
            PortalConfig.serverMode = TimeZone.getDefault().getRawOffset() / 1000 / 3600 - Integer.valueOf("").intValue();
        }

        // 添加调试模式
        String debugMode = JsonFields.optString(json, "6", "");
        // Matched case-insensitively, and any other non-empty value turns debug mode off: "TRUE"
        // gives true, "yes" gives false. Nothing goes to the map or Prefs, so the setting lives
        // only in PortalConfig.
        if (!TextUtils.isEmpty(debugMode)) {
            if (debugMode.equalsIgnoreCase("true")) {
                PortalConfig.debugMode = true;
            } else {
                PortalConfig.debugMode = false;
            }
        }

        // 添加用户所在地区
        String region = JsonFields.optString(json, "208", "");
        if (!TextUtils.isEmpty(region)) {
            BeanConfig.configMap.put("208", region);
            PortalConfig.region = region;
            Prefs.putString("208", region);
        }

        // 添加客户端版本信息
        String clientVersion = JsonFields.optString(json, "210", "");
        if (!TextUtils.isEmpty(clientVersion)) {
            BeanConfig.configMap.put("210", clientVersion);
            // Besides the usual three stores, the version string is also handed to
            // UbaCollector.setUrl.
            UbaCollector.setUrl(clientVersion);
            PortalConfig.clientVersion = clientVersion;
            Prefs.putString("210", clientVersion);
        }

        // 添加IMS系统接口的uri
        String clientType = JsonFields.optString(json, "201", "");
        if (!TextUtils.isEmpty(clientType)) {
            BeanConfig.configMap.put("201", clientType);
            PortalConfig.clientType = clientType;
            // Plain concatenation with no separator, so the configured value needs its own
            // trailing '/' for "services/SNS4Client" to become a separate path segment.
            AppConfig.serviceUrl = clientType + "services/SNS4Client";
            Prefs.putString("201", clientType);
        }

        // 添加账户服务器地址
        String xmppServer = JsonFields.optString(json, "202", "");
        if (!TextUtils.isEmpty(xmppServer)) {
            BeanConfig.configMap.put("202", xmppServer);
            AppConfig.xmppServer = xmppServer;
            Prefs.putString("202", xmppServer);
        }

        // 添加xmpp域
        String xmppDomain = JsonFields.optString(json, "203", "");
        if (!TextUtils.isEmpty(xmppDomain)) {
            BeanConfig.configMap.put("203", xmppDomain);
            AppConfig.xmppDomain = xmppDomain;
            Prefs.putString("203", xmppDomain);
        }

        // 添加UC地址
        String ucServerUrl = JsonFields.optString(json, "204", "");
        // From here through key 306 the values are recorded only in the map and Prefs; no
        // in-memory config field is set.
        if (!TextUtils.isEmpty(ucServerUrl)) {
            BeanConfig.configMap.put("204", ucServerUrl);
            Prefs.putString("204", ucServerUrl);
        }

        // 添加注销功能开关
        String logoutSwitch = JsonFields.optString(json, "211", "");
        if (!TextUtils.isEmpty(logoutSwitch)) {
            BeanConfig.configMap.put("211", logoutSwitch);
            Prefs.putString("211", logoutSwitch);
        }

        // 添加获取邮件验证码URL
        String fpfindpw = JsonFields.optString(json, "300", "");
        if (!TextUtils.isEmpty(fpfindpw)) {
            BeanConfig.configMap.put("300", fpfindpw);
            Prefs.putString("300", fpfindpw);
        }

        // 添加校验邮件验证码URL
        String checkmail = JsonFields.optString(json, "301", "");
        if (!TextUtils.isEmpty(checkmail)) {
            BeanConfig.configMap.put("301", checkmail);
            Prefs.putString("301", checkmail);
        }

        // 添加确认忘记密码URL
        String resetpw = JsonFields.optString(json, "302", "");
        if (!TextUtils.isEmpty(resetpw)) {
            BeanConfig.configMap.put("302", resetpw);
            Prefs.putString("302", resetpw);
        }

        // 添加获取图片验证码URL
        String cmnCaptcha = JsonFields.optString(json, "303", "");
        if (!TextUtils.isEmpty(cmnCaptcha)) {
            BeanConfig.configMap.put("303", cmnCaptcha);
            Prefs.putString("303", cmnCaptcha);
        }

        // 添加修改密码URL
        String changePw = JsonFields.optString(json, "304", "");
        if (!TextUtils.isEmpty(changePw)) {
            BeanConfig.configMap.put("304", changePw);
            Prefs.putString("304", changePw);
        }

        String config305 = JsonFields.optString(json, "305", "");
        if (!TextUtils.isEmpty(config305)) {
            BeanConfig.configMap.put("305", config305);
            Prefs.putString("305", config305);
        }

        String config306 = JsonFields.optString(json, "306", "");
        if (!TextUtils.isEmpty(config306)) {
            BeanConfig.configMap.put("306", config306);
            Prefs.putString("306", config306);
        }

        String playerSwitch = JsonFields.optString(json, "502", "");
        // Case-insensitive like key 6 and, likewise, kept only in PlayerConfig, not in the map or
        // Prefs.
        if (!TextUtils.isEmpty(playerSwitch)) {
            if (playerSwitch.equalsIgnoreCase("true")) {
                PlayerConfig.switchEnabled = true;
            } else {
                PlayerConfig.switchEnabled = false;
            }
        }

        // 添加VOD请求超时时间
        String requestTimeout = JsonFields.optString(json, "501", "");
        // Kept as raw text with no numeric check, unlike keys 41 to 44.
        if (!TextUtils.isEmpty(requestTimeout)) {
            BeanConfig.configMap.put("501", requestTimeout);
            Prefs.putString("501", requestTimeout);
        }

        // Key 503 is read only while authCheckEnabled is true; then anything other than exactly
        // "2", including an absent key, sets useHttps to false, so a response lacking it turns
        // HTTPS off instead of keeping the old value.
        if (PlayerConfig.authCheckEnabled) {
            String authVersion = JsonFields.optString(json, "503", "");
            DebugLog.logDebugTagged("Dconfig", "authVersion:" + authVersion);
            if ("2".equals(authVersion)) {
                PlayerConfig.useHttps = true;
            } else {
                PlayerConfig.useHttps = false;
            }
        }

        // 隐藏互动模块
        String isHide = JsonFields.optString(json, "hideSTBInteraction");
        // Written with no emptiness check, so every parse overwrites this entry, even when the
        // response lacks the key.
        BeanConfig.configMap.put("hideSTBInteraction", isHide);

        // 弹幕开关 false关闭，true打开
        String enableElems = JsonFields.optString(json, "308", "");
        if (!TextUtils.isEmpty(enableElems)) {
            // 直播弹幕，点播弹幕开关
            try {
                // The value is itself a JSON object in string form and is parsed again; a
                // malformed string is logged, neither flag changes, and the info log after the
                // catch still runs.
                JSONObject object = new JSONObject(enableElems);

                String liveDanmakuSwitch = JsonFields.optString(object, "liveDanmaku");
                // Only null is skipped, and the match is case-sensitive, so an empty or "TRUE"
                // value sets testMode to false; vodDanmaku below follows the same rule for
                // offlineMode.
                if (liveDanmakuSwitch != null) {
                    if (liveDanmakuSwitch.equals("true")) {
                        PortalConfig.testMode = true;
                    } else {
                        PortalConfig.testMode = false;
                    }
                }
                String vodDanmakuSwitch = JsonFields.optString(object, "vodDanmaku");
                if (vodDanmakuSwitch != null) {
                    if (vodDanmakuSwitch.equals("true")) {
                        PortalConfig.offlineMode = true;
                    } else {
                        PortalConfig.offlineMode = false;
                    }
                }
            } catch (JSONException e) {
                Logger2.tag("DConfig").error("json 解析失败    " + e.getMessage());
                Logger2.error(e);
            }
            Logger2.tag("dev").info(" 弹幕开关  " + enableElems);
        }

        // 添加广告上报服务器地址
        String adServerPath = JsonFields.optString(json, "14AdServerPath", "");
        if (!TextUtils.isEmpty(adServerPath)) {
            BeanConfig.configMap.put("14AdServerPath", adServerPath);
            Prefs.putString("14AdServerPath", adServerPath);
        }

        // 登陆控制开关
        String needLoginControl = JsonFields.optString(json, "504", "");
        // Must stay ahead of key 505: the filter switch there reads PlayerConfig.needLogin, so
        // moving this block later would combine the filter value with the previous response's
        // login switch.
        if (!StringUtils.isEmpty(needLoginControl)) {
            DebugLog.logDebugTagged("Dconfig", "needLoginSwitch:" + needLoginControl);
            if (needLoginControl.equalsIgnoreCase("true")) {
                PlayerConfig.needLogin = true;
            } else {
                PlayerConfig.needLogin = false;
            }
        }

        // 过滤控制开关
        String filterControl = JsonFields.optString(json, "505", "");
        if (!TextUtils.isEmpty(filterControl)) {
            try {
                // Key 505 is another embedded JSON object; if it fails to parse, none of its
                // sub-keys below are applied.
                JSONObject object = new JSONObject(filterControl);
                DebugLog.logVerboseTagged("DConfig", " 数据过滤参数  : " + object.toString());
                // 从服务器获取过滤开关，先保存起来
                String filterControlStr = JsonFields.optString(object, "filterControl", "");
                // An empty filterControl leaves filterEnabled as it was; the time and list keys
                // below are applied independently of it.
                if (!TextUtils.isEmpty(filterControlStr)) {
                    BeanConfig.configMap.put("filterControl", filterControlStr);
                    Prefs.putString("filterControl", filterControlStr);
                    // 登陆+从服务器获取到的过滤开关都为true 才开启过滤开关
                    if (PlayerConfig.needLogin && filterControlStr.equalsIgnoreCase("true")) {
                        PlayerConfig.filterEnabled = true;
                    } else {
                        PlayerConfig.filterEnabled = false;
                    }
                }
                // 开始时间
                String startFilterTime = JsonFields.optString(object, "startFilterTime", "");
                // Times are kept as raw strings; no format check happens here.
                if (!TextUtils.isEmpty(startFilterTime)) {
                    BeanConfig.configMap.put("startFilterTime", startFilterTime);
                    Prefs.putString("startFilterTime", startFilterTime);
                }
                // 结束时间
                String endFilterTime = JsonFields.optString(object, "endFilterTime", "");
                if (!TextUtils.isEmpty(endFilterTime)) {
                    BeanConfig.configMap.put("endFilterTime", endFilterTime);
                    Prefs.putString("endFilterTime", endFilterTime);
                }
                // 屏蔽首页推荐列表
                String homeRecommendFilter = JsonFields.optString(object, "homeRecommendFilter", "");
                if (!TextUtils.isEmpty(homeRecommendFilter)) {
                    BeanConfig.configMap.put("homeRecommendFilter", homeRecommendFilter);
                    Prefs.putString("homeRecommendFilter", homeRecommendFilter);
                }
                // 屏蔽直播列表
                String liveFilter = JsonFields.optString(object, "liveFilter", "");
                if (!TextUtils.isEmpty(liveFilter)) {
                    BeanConfig.configMap.put("liveFilter", liveFilter);
                    Prefs.putString("liveFilter", liveFilter);
                }
                // 屏蔽点播列表
                String vodFilter = JsonFields.optString(object, "vodFilter", "");
                if (!TextUtils.isEmpty(vodFilter)) {
                    BeanConfig.configMap.put("vodFilter", vodFilter);
                    Prefs.putString("vodFilter", vodFilter);
                }
            } catch (JSONException e) {
                Logger2.tag("DConfig").error("json 解析失败    " + e.getMessage());
                Logger2.error(e);
            }
        }

        TextUtils.isEmpty(json.optString("cdnImgServer"));
        String vodHost = json.optString("7");
        // json.optString returns an empty string for a missing key, so vodHost changes only for a
        // non-empty value and only while hostOverride is false, letting a local override win over
        // the server value.
        if (!TextUtils.isEmpty(vodHost) && !PlayerConfig.hostOverride) {
            PortalConfig.vodHost = vodHost;
        }

        // A parsed config is what DefaultPLSystem.checkReady waits for.
        BeanConfig.current = new BeanConfig();
    }
}
