/*
 * Registers the device with a push server and turns pushed resource ids into VOD playback, live
 * playback or logout. A lazily created single instance holds an OkHttpClient and adds a logout
 * listener to the shared UserServiceDelegate. Pushed state (program bean, channel id, config
 * strings) lives in static fields. setServerBase must run before registerDevice or loadProgram,
 * since both post JSON to the URLs it builds. Both requests are enqueued, so their callbacks run
 * later on OkHttp's threads. loadProgram's callback branches on the response's content type.
 */
package app.push;

import android.content.Context;
import android.os.Bundle;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.torsazo.sanping.master.util.jpush.DeviceInfo;
import com.torsazo.sanping.master.util.jpush.ProgramBean;
import com.torsazo.sanping.master.views.manager.HandlerManager;

import app.start.AppConfig;
import app.collection.StringUtils;
import app.sync.SyncNewManager;
import app.sync.listener.AdvListener;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import app.net.response.base.SimpleResult;
import app.playback.portal.PortalRequestHandler;
import app.xmpp.session.XmppSession;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PushManager {


    /**
     * Static, yet assigned by every constructor call, so it holds the delegate from the latest
     * PushManager; loadProgram's logout branch reads it.
     */
    public static UserServiceDelegate eventBus;

    public static UserServiceDelegate getEventBus() {
        return eventBus;
    }

    /**
     * Each construction adds logoutListener to the delegate again; getInstance constructs only
     * once as long as instance stays set.
     */
    public PushManager() {
        eventBus = UserServiceDelegate.getInstance();
        eventBus.addListener(logoutListener);
        httpClient = new OkHttpClient();
    }

    /**
     * Acts only on events whose class is SimpleResult and whose type is 983042. It resets the
     * session to the guest name, turns off auto-login, notifies the handler under key -2 if one
     * exists, logs out of XMPP when networkChecked is set, and switches sync to guest mode.
     */
    public AdvListener logoutListener = new AdvListener() {
        @Override
        public void onCallBack(Class<?> eventCla, int eventType, Bundle bundle, String... params) {
            // A null class is ignored so the getName call below cannot fail.
            if (eventCla == null) {
                return;
            }
            if (eventCla.getName().equals(SimpleResult.class.getName())) {
                //注销
                switch (eventType) {
                    case 983042: {
                        UserSession.getInstance().setUserName("freeuser");
                        Prefs.putBoolean(AppConfig.KEY_AUTO_LOGIN, false);
                        // As every other sender of key -2: nothing registers it in this tree.
                        if (HandlerManager.getInstance().getHandler(-2) != null) HandlerManager.getInstance().getHandler(-2).sendEmptyMessage(4098);
                        if (AppConfig.networkChecked) {
                            XmppSession.logout();
                        }
                        SyncNewManager.getInstance(AppState.application, null).switchToGuest();
                        Timber.d("onCallBack: logout", new Object[0]);
                        break;
                    }
                }
            }

        }
    };
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");
    public static PushManager instance;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public static String clientId;

    public static String getClientId() {
        return clientId;
    }

    public static String userName;

    public static String getUserName() {
        return userName;
    }

    public static String secret;

    public static String getAuthToken() {
        return authToken;
    }

    public static String authToken;

    /**
     * Stores the token and returns it unchanged, so the call can be used inline.
     */
    public static String setAuthToken(String token) {
        authToken = token;
        return token;
    }


    public static String getSecret() {
        return secret;
    }


    /**
     * 缺省参数
     */
    //缺省入库地址
    public String insertTerminalPath = "/httpservice/terminal/insert";
    //缺省查询更新节目地址
    public String programResourcePath = "/httpservice/push/getPushResource";
    // 取设备ID作为token/别名
    public String deviceId = DeviceUtils2.getDeviceId2(AppState.application);

    /**
     * Set by the VOD branch of loadProgram and cleared by the live branch, so after a type "1" or
     * "2" push at most one of programBean and channelId is set.
     */
    public static ProgramBean programBean = null;

    /**
     * Both URLs are built by setServerBase and stay null until it runs.
     */
    public String registerUrl;
    public String programUrl;
    public static String channelId = null;

    public OkHttpClient httpClient;

    /**
     * 注册设备
     */
    public void registerDevice() {
        // The user name is always the guest name "freeuser", XORed with the default key and then
        // URL-encoded. The device token is the device id treated the same way. deviceId itself is
        // also sent unchanged.
        DeviceInfo device = new DeviceInfo();
        try {
            String encrypitedUserName = XorCipher.xorWithDefaultKey("freeuser");
            device.userName = URLEncoder.encode(encrypitedUserName, "utf-8");
            String encrypitedDeviceToken = XorCipher.xorWithDefaultKey(deviceId);
            device.deviceToken = URLEncoder.encode(encrypitedDeviceToken, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
        }
        device.appIp = "";
        device.deviceId = deviceId;
        device.serial = "";
        device.appType = "1";

        // Gson serialises the DeviceInfo fields into the JSON body posted to registerUrl.
        Gson gson = new Gson();
        String json = gson.toJson(device);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        Request.Builder request = new Request.Builder();
        request.url(registerUrl);
        request.post(body);
        Call httpCall = httpClient.newCall(request.build());
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.tag("PushManger").e("fail to register");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, so the body is read and logged
                // whether or not the server accepted the registration.
                Timber.tag("PushManger").e("register device success: " + response.body().string());
            }
        });


    }

    /**
     * 按resourceId获取节目
     */
    public void loadProgram(final Context context, String resourceId) {

        // The body is a single-field object such as {"resourceId":"42"}.
        JSONObject resourceIdValue = new JSONObject();
        try {
            resourceIdValue.put("resourceId", resourceId);
        } catch (JSONException e) {
            Timber.e(e);
        }
        // Checked before any request is built, so an unset programUrl ends the call with only a
        // log line.
        if (StringUtils.isEmpty(programUrl)) {
            Timber.tag("PushManger").e("mGetProgramUrl is NULL!");
            return;
        }
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, resourceIdValue.toString());
        Request.Builder request = new Request.Builder();
        request.url(programUrl);
        request.post(body);
        Call httpCall = httpClient.newCall(request.build());
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.tag("PushManger").e("fail to register");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once and the same text feeds both
                // org.json and Gson below.
                String result = response.body().string();
                Timber.tag("PushManger").d("The result of program info is " + result, new Object[0]);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject contentObject = null;
                    // A response without a content object is ignored without logging.
                    if (jsonObject.optJSONObject("content") != null) {
                        contentObject = jsonObject.optJSONObject("content");
                        // optString gives an empty string for a missing type, which falls through
                        // to the final else.
                        String programType = contentObject.optString("type");
                        setAuthToken(programType);
                        if ("1".equals(programType)) {
                            //点播
                            Gson gson = new GsonBuilder().registerTypeAdapter(ProgramBean.class, new ProgramDeserializer()).create();
                            programBean = gson.fromJson(result, ProgramBean.class);
                            if (programBean != null) {
                                Timber.tag("PushManger").i("mProgramBean: " + programBean.toString());
                            } else {
                                Timber.tag("PushManger").i("mProgramBean : null ");
                            }
                            channelId = null;
                            //创建点播session
                            final JSONObject contextObject = new JSONObject();
                            try {
                                contextObject.put("assetID", programBean.getAid());
                                contextObject.put("providerID", programBean.getPid());
                                Timber.tag("PushManger").e("parameters: " + contextObject.toString());
                                Timber.tag("test").i("createVod");
                                PortalRequestHandler.getInstance(context).playVodAsset(contextObject, String.valueOf(3));
                            } catch (JSONException e) {
                                Timber.e(e);
                            }
                        } else if ("2".equals(programType)) {
                            //直播
                            channelId = contentObject.optString("channelId");
                            if (channelId != null) {
                                Timber.tag("PushManger").d("mChannelId: " + channelId, new Object[0]);
                            } else {
                                Timber.tag("PushManger").e("mChannelId : null ");
                            }
                            programBean = null;
                            // Played as the VOD branch plays: the channel's service id is what the live lookup matches.
                            PortalRequestHandler handler = PortalRequestHandler.getInstance(context);
                            // When no channel matches, serviceId falls back to an empty string and
                            // playChannelLive is still called. The same value fills both serviceID
                            // and tv_ProgramNumber. A JSONException from put is caught by the
                            // outer handler.
                            BeanChannelList channel = handler.findChannelById(channelId);
                            String serviceId = channel == null ? "" : channel.serviceId;
                            JSONObject channelObject = new JSONObject().put("serviceID", serviceId).put("tv_ProgramNumber", serviceId);
                            handler.playChannelLive(channelObject, String.valueOf(3));
                        } else if ("T_1".equals(programType)) {
                            //注销
                            if (!UserSession.getInstance().getUserName().equals("freeuser")) {
                                eventBus.logout();
                            }
                        } else {
                            Timber.tag("PushManger").d("other", new Object[0]);
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
    }

    /**
     * Inner, non-static class, so it needs a PushManager instance to create. It reads the
     * top-level content member and binds it with a plain Gson that has no adapter registered, so
     * it never calls itself again. A missing content member yields null.
     */
    public class ProgramDeserializer implements JsonDeserializer<ProgramBean> {
        @Override
        public ProgramBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonElement contentJson = json.getAsJsonObject().get("content");
            Gson gson = new Gson();
            return gson.fromJson(contentJson, ProgramBean.class);
        }
    }


    /**
     * Plain concatenation: a base "B" gives "B/httpservice/terminal/insert" and
     * "B/httpservice/push/getPushResource".
     */
    public void setServerBase(String server) {
        registerUrl = server + insertTerminalPath;
        programUrl = server + programResourcePath;
    }

    /**
     * The parameters shadow the static fields, so this. is required. The values are static and
     * shared by every caller of the getters.
     */
    public void setConfig(String userName, String secret, String clientId) {
        this.userName = userName;
        this.secret = secret;
        this.clientId = clientId;
    }

}
