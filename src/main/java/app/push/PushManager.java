package app.push;

import android.content.Context;
import android.os.Bundle;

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
import app.lib.sdk.logic.account.listener.AdvListener;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import app.net.response.base.SimpleResult;
import app.playback.portal.PortalRequestHandler;
import app.lib.sdk.net.xmpp.XmppSession;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

import o.Call;
import o.Callback;
import o.MediaType;
import o.OkHttpClient;
import o.Request;
import o.RequestBody;
import o.Response;

import org.json.JSONException;
import org.json.JSONObject;

import s.a.a_2;

public class PushManager {


    public static UserServiceDelegate eventBus;

    public static UserServiceDelegate getEventBus() {
        return eventBus;
    }

    public PushManager() {
        eventBus = UserServiceDelegate.getInstance();
        eventBus.addListener(logoutListener);
        httpClient = new OkHttpClient();
    }

    public AdvListener logoutListener = new AdvListener() {
        @Override
        public void onEvent(Class<?> eventCla, int eventType, Bundle bundle, String... params) {
            if (eventCla == null) {
                return;
            }
            if (eventCla.getName().equals(SimpleResult.class.getName())) {
                //注销
                switch (eventType) {
                    case 983042: {
                        UserSession.getInstance().setUserName("freeuser");
                        Prefs.putBoolean(AppConfig.KEY_AUTO_LOGIN, false);
                        HandlerManager.getInstance().getHandler(-2).sendEmptyMessage(4098);
                        if (AppConfig.networkChecked) {
                            XmppSession.disconnect();
                        }
                        SyncNewManager.getInstance(AppState.application, null).switchToGuest();
                        a_2.a("onCallBack: logout", new Object[0]);
                        break;
                    }
                }
            }

        }
    };
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.a("application/json; charset=utf-8");
    public static PushManager instance;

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

    public static ProgramBean programBean = null;

    public String registerUrl;
    public String programUrl;
    public static String channelId = null;

    public OkHttpClient httpClient;

    /**
     * 注册设备
     */
    public void registerDevice() {
        DeviceInfo device = new DeviceInfo();
        try {
            String encrypitedUserName = XorCipher.xorWithDefaultKey("freeuser");
            device.userName = URLEncoder.encode(encrypitedUserName, "utf-8");
            String encrypitedDeviceToken = XorCipher.xorWithDefaultKey(deviceId);
            device.deviceToken = URLEncoder.encode(encrypitedDeviceToken, "utf-8");
        } catch (UnsupportedEncodingException e) {
            a_2.b(e);
        }
        device.appIp = "";
        device.deviceId = deviceId;
        device.serial = "";
        device.appType = "1";

        Gson gson = new Gson();
        String json = gson.toJson(device);
        RequestBody body = RequestBody.a(JSON_MEDIA_TYPE, json);
        Request.Builder request = new Request.Builder();
        request.b(registerUrl);
        request.a(body);
        Call httpCall = httpClient.a(request.a());
        httpCall.a(new Callback() {
            @Override
            public void a(Call call, IOException e) {
                a_2.a("PushManger").b("fail to register");
            }

            @Override
            public void a(Call call, Response response) throws IOException {
                a_2.a("PushManger").b("register device success: " + response.a().q());
            }
        });


    }

    /**
     * 按resourceId获取节目
     */
    public void loadProgram(final Context context, String resourceId) {

        JSONObject resourceIdValue = new JSONObject();
        try {
            resourceIdValue.put("resourceId", resourceId);
        } catch (JSONException e) {
            a_2.b(e);
        }
        if (StringUtils.isEmpty(programUrl)) {
            a_2.a("PushManger").b("mGetProgramUrl is NULL!");
            return;
        }
        RequestBody body = RequestBody.a(JSON_MEDIA_TYPE, resourceIdValue.toString());
        Request.Builder request = new Request.Builder();
        request.b(programUrl);
        request.a(body);
        Call httpCall = httpClient.a(request.a());
        httpCall.a(new Callback() {
            @Override
            public void a(Call call, IOException e) {
                a_2.a("PushManger").b("fail to register");
            }

            @Override
            public void a(Call call, Response response) throws IOException {
                String result = response.a().q();
                a_2.a("PushManger").a("The result of program info is " + result, new Object[0]);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject contentObject = null;
                    if (jsonObject.optJSONObject("content") != null) {
                        contentObject = jsonObject.optJSONObject("content");
                        String programType = contentObject.optString("type");
                        setAuthToken(programType);
                        if ("1".equals(programType)) {
                            //点播
                            Gson gson = new GsonBuilder().registerTypeAdapter(ProgramBean.class, new ProgramDeserializer()).create();
                            programBean = gson.fromJson(result, ProgramBean.class);
                            if (programBean != null) {
                                a_2.a("PushManger").d("mProgramBean: " + programBean.toString());
                            } else {
                                a_2.a("PushManger").d("mProgramBean : null ");
                            }
                            channelId = null;
                            //创建点播session
                            final JSONObject contextObject = new JSONObject();
                            try {
                                contextObject.put("assetID", programBean.getAid());
                                contextObject.put("providerID", programBean.getPid());
                                a_2.a("PushManger").b("parameters: " + contextObject.toString());
                                a_2.a("test").d("createVod");
                                PortalRequestHandler.getInstance(context).playVodAsset(contextObject, String.valueOf(3));
                            } catch (JSONException e) {
                                a_2.b(e);
                            }
                        } else if ("2".equals(programType)) {
                            //直播
                            channelId = contentObject.optString("channelId");
                            if (channelId != null) {
                                a_2.a("PushManger").a("mChannelId: " + channelId, new Object[0]);
                            } else {
                                a_2.a("PushManger").b("mChannelId : null ");
                            }
                            programBean = null;
                        } else if ("T_1".equals(programType)) {
                            //注销
                            if (!UserSession.getInstance().getUserName().equals("freeuser")) {
                                eventBus.logout();
                            }
                        } else {
                            a_2.a("PushManger").a("other", new Object[0]);
                        }
                    }
                } catch (JSONException e) {
                    a_2.b(e);
                }
            }
        });
    }

    public class ProgramDeserializer implements JsonDeserializer<ProgramBean> {
        @Override
        public ProgramBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonElement contentJson = json.getAsJsonObject().get("content");
            Gson gson = new Gson();
            ProgramBean program = gson.fromJson(contentJson, ProgramBean.class);
            return program;
        }
    }


    public void setServerBase(String server) {
        registerUrl = server + insertTerminalPath;
        programUrl = server + programResourcePath;
    }

    public void setConfig(String userName, String secret, String clientId) {
        this.userName = userName;
        this.secret = secret;
        this.clientId = clientId;
    }

}
