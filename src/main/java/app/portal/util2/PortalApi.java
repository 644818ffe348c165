/*
 * Wraps each portal, config, messaging and VOD call as an RxJava stream. Every method builds a
 * Request on a singleton service, supplies a sender lambda that invokes the service, and sets
 * either numeric request and response codes, a URL name or a response class. It then executes the
 * request. Some methods add post-processing on the stream: storing the push server base, dropping
 * elements for a Completable, or converting to a Single with an empty-list fallback.
 */
package app.portal.util2;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import app.push.PushManager;
import app.ui.util.DateUtils2;
import app.config3.ConfigManager;
import app.portal.base.ConfigGDValue;
import app.live.MessageBus;
import user.session.UserServiceDelegate;
import app.net.response.base.UserInfoResult;
import app.vod.data.VodHelper;
import app.vod.data.VodManager;
import app.util.Prefs;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import timber.log.Timber;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 门户接口
 */
public class PortalApi {

    /**
     * The sender sends a JSON body of {"what":"0"} through updateVipLevel, and the reply is read
     * as ConfigGDValue.
     */
    public static Observable<Object> initSession() {
        Request.RequestBuilder<UserServiceDelegate, Object> builder = Request.newBuilder(UserServiceDelegate.getInstance());
        builder.setSender(userService -> {
            JSONObject json = new JSONObject();
            json.put("what", "0");
            userService.updateVipLevel(json.toString());
        });
        builder.setResponseClass(ConfigGDValue.class);
        return builder.execute();
    }

    /**
     * The credentials reach ConfigManager.requestPair; the request and response codes identify the
     * exchange.
     */
    public static Observable<Object> authenticate(String username, String password) {
        Request.RequestBuilder<ConfigManager, Object> builder = Request.newBuilder(ConfigManager.getInstance());
        builder.setSender((ConfigManager it) -> {
            it.requestPair(username, password);
        });
        builder.setRequestCode(983062);
        builder.setResponseCode(983078);
        return builder.execute();  //返回一个p_2对象
    }

    /**
     * The current time is saved under "loginlasttime" in the form yyyy/MM/dd-HH:mm:ss just before
     * login is called, so it is recorded on each attempt whatever the outcome.
     */
    public static Observable<Object> loginWithAccount(String username, String password, String authCode, String pairHash, String macAddr) {
        Request.RequestBuilder<UserServiceDelegate, Object> builder = Request.newBuilder(UserServiceDelegate.getInstance());
        builder.setSender((UserServiceDelegate it) -> {
            Prefs.putString("loginlasttime", DateUtils2.format(new Date(), "yyyy/MM/dd-HH:mm:ss"));
            it.login(username,true, password, authCode, pairHash, macAddr);
        });
        builder.setUrl("LoginFromUAP");
        return builder.execute();
    }

    /**
     * The sender does nothing; the exchange is named only by its request code.
     */
    public static Observable<Object> initBaseUrl() {
        Request.RequestBuilder<ConfigManager, Object> builder = Request.newBuilder(ConfigManager.getInstance());
        builder.setSender(configManager -> {
        });
        builder.setRequestCode(18808836);
        // After each emission the base URL is read from config key "501". When it is present, the
        // push manager gets it as server base and registers the device; when it is absent, only an
        // error is logged.
        return builder.execute().doOnNext(o -> {
            String baseUrl = BeanConfig.configMap.get("501");
            Timber.i("baseUrl: %s", baseUrl);
            if (baseUrl != null) {
                PushManager.getInstance().setServerBase(baseUrl);
                PushManager.getInstance().registerDevice();
            } else {
                Timber.e("baseUrl is null");
            }
        });
    }

    /**
     * The sender is empty; only the request code selects the exchange.
     */
    public static Observable<Object> fetchSettings() {
        Request.RequestBuilder<ConfigManager, Object> builder = Request.newBuilder(ConfigManager.getInstance());
        builder.setSender((ConfigManager it) -> {
        });
        builder.setRequestCode(983081);
        return builder.execute();
    }

    /**
     * Typed as BeanUpdateInfo and marked asData; the sender is empty, as in fetchSettings.
     */
    public static Observable<BeanUpdateInfo> checkUpdate() {
        Request.RequestBuilder<ConfigManager, BeanUpdateInfo> builder = Request.newBuilder(ConfigManager.getInstance());
        builder.setSender((ConfigManager it) -> {
        });
        builder.setRequestCode(983088);
        builder.asData();
        return builder.execute();
    }

    /**
     * ignoreElements drops the UserInfoResult values, so callers learn only of completion or
     * error.
     */
    public static Completable startPortalService() {
        Request.RequestBuilder<UserServiceDelegate, Object> builder = Request.newBuilder(UserServiceDelegate.getInstance());
        builder.setSender((UserServiceDelegate it) -> {
            it.reload();
        });
        builder.setResponseClass(UserInfoResult.class);
        return builder.execute().ignoreElements();
    }

    public static Observable<Object> getUserInfo() {
        Request.RequestBuilder<MessageBus, Object> builder = Request.newBuilder(MessageBus.getInstance());
        builder.setSender((MessageBus it) -> {
            it.dispatch();
        });
        builder.setRequestCode(983063);
        builder.setResponseCode(983079);
        return builder.execute();
    }

    public static Observable<Object> queryPrograms() {
        Request.RequestBuilder<VodManager, Object> builder = Request.newBuilder(VodManager.getInstance());
        builder.setSender((VodManager it) -> {
            it.release();
        });
        builder.setRequestCode(983064);
        builder.setResponseCode(983080);
        return builder.execute();
    }

    public static Observable<Object> logout() {
        Request.RequestBuilder<UserServiceDelegate, Object> builder = Request.newBuilder(UserServiceDelegate.getInstance());
        builder.setSender(UserServiceDelegate::logout);
        builder.setUrl("Logout");
        return builder.execute();
    }

    /**
     * index and count go into the query as strings, and category and channel are sent as headers
     * in that order. Note that zone is accepted but not used.
     */
    public static Single<List<BeanProgram>> getProgramList(int index, int count, String channel, String query, String style, String category, String zone, String keyword) {
        JSONObject json = VodHelper.buildColumnQueryJson(channel, keyword, String.valueOf(index), String.valueOf(count), category, query, style);
        String[] tags = {category, channel};
        Request.RequestBuilder<VodManager, List<BeanProgram>> builder = Request.newBuilder(VodManager.getInstance());
        builder.setSender(vodManager -> vodManager.remove(json.toString()));
        builder.setHeaders(tags);
        builder.setUrl("ProgramList");
        builder.asData();
        // The parser gives null for an empty "programs", which the keyed lookup reports as missing: no programmes.
        return builder.execute().firstOrError().onErrorResumeNext(e -> e instanceof java.util.NoSuchElementException
                ? Single.just(new java.util.ArrayList<>()) : Single.error(e));
    }

}
