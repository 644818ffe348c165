package com.torsazo.omc.app.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import c.a.b.m_2;

import com.baidu.location.BDLocation;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;
import com.torsazo.sanping.master.service.InstallService;

import app.common.lib.service.advert.data.AdvData;
import app.config3.ConfigManager;
import app.common.lib.service.config.state.PortalStatus;
import app.log.DebugLog;
import app.common.lib.tools.text.ParseUtil2;
import app.common.lib.tools.text.StringUtils;
import app.util.Prefs;
import app.di2.LogTransformer;
import app.player.config2.AccountInfo;
import app.net.HeaderInterceptor;
import app.portal.api.AccountApi;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;
import app.install.params.InstallParam;
import app.main.StringResources;
import app.main.home.start.location.LocationListener;
import app.location.LocationManager2;
import app.portal.util2.PortalApi;

import h.v.a.s_2;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l.b.a_2;
import l.b.f0.g_2;
import l.b.f_2;
import l.b.k_2;
import l.b.p_2;
import l.b.w;
import l.b.x;
import l.b.z;

import app.collection.CollectionManager;

public class StartViewModel extends AndroidViewModel {

    public final m_2<BeanUpdateInfo> updateInfo;
    public final Application application;

    public m.a.a_2<ConfigApi> configProvider;
    public m.a.a_2<PortalConfigApi> serviceProvider;
    public m.a.a_2<AccountApi> advertProvider;
    public AccountInfo preferenceStore;
    public s_2 moshi;
    public HeaderInterceptor.HeaderListener analytics;

    // 当前的 channelId
    public String channelId;

    public StartViewModel(Application application) {
        super(application);

        this.application = application;
        updateInfo = new m_2<>();
    }

    /**
     * 初始化系统
     * 包含基础服务初始化、基础服务登录、地址信息获取
     *
     * @return 操作
     */
    public a_2 initSystem() {
        a_2[] locationTasks = new a_2[]{locateDevice(), initPlSystem()};
        attachTasks(locationTasks, "locate", "initSystem");
        a_2 initPlSystem = a_2.b(locationTasks);

        a_2[] servicedTasks = new a_2[]{initAdverts(), ensureServices()};
        attachTasks(servicedTasks, "getFaqUrl", "config01");
        initPlSystem = initPlSystem.a(a_2.c(servicedTasks));

        return initPlSystem.a((f_2) createStartupTask("init"));
    }

    /**
     * The tag is "startup:" plus the name, for example "startup:splash".
     */
    public static <T> LogTransformer<T> createStartupTask(String taskName) {
        return new LogTransformer<>("startup:" + taskName);
    }

    /**
     * Replaces each task in place with its logged version. taskNames must have at least as many
     * entries as rawTasks, or indexing fails.
     */
    public final void attachTasks(a_2[] rawTasks, String... taskNames) {
        for (int i = 0; i < rawTasks.length; i++) {
            rawTasks[i] = rawTasks[i].a((f_2) createStartupTask(taskNames[i]))
                    .c();
        }
    }

    /**
     * Counts down from the ad duration, using 5 as the fallback passed to the parser. Each tick s
     * maps to duration minus s, so a duration of 5 starts at 5.
     */
    public p_2<Integer> countdown(AdvDataList advDataList) {
        return p_2.b(() -> ParseUtil2.parseInt(advDataList.duration, 5))
                .b(duration -> p_2.a(0L, duration, 0L, 1L, TimeUnit.SECONDS, l.b.k0.b_2.b())
                        .d(second -> duration - second))
                .d(Long::intValue);
    }

    public final void onLocationReceived(BDLocation bdLocation) {
        if (bdLocation != null) {
            String locationId = bdLocation.getCity();
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();

            // Coordinates are stored even when the city is null. In that case the older address
            // fields are kept and a toast is shown.
            Prefs.setLatitude(latitude);
            Prefs.setLongitude(longitude);

            if (locationId != null) {
                Prefs.setCity(locationId);
                Prefs.setDistrict(bdLocation.getDistrict());
                Prefs.setStreet(bdLocation.getStreet());
                Prefs.setProvince(bdLocation.getProvince());
                Prefs.setCountry(bdLocation.getCountry());
            } else {
                Toast.makeText(application, StringResources.loc_failed, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs even when no location arrived, so the install check and the location headers are
        // never skipped.
        checkFirstInstall();
        saveLocation();
    }

    public final void reportInstall(String locationId, AppData appData, h.j.a.d.a_2 error) {
        InstallParam param;
        try {
            param = new InstallParam(moshi.a(Map.class).fromJson(appData.data));
        } catch (Exception e) {
            s.a.a_2.b(e);
            // If the install data cannot be parsed, the report is still sent with only the device
            // fields.
            param = new InstallParam(null);
        }
        param.setLocationId(locationId);
        param.setChannelId(channelId);
        param.put("sdk_int", "" + Build.VERSION.SDK_INT);
        param.put("device", Build.DEVICE);
        param.put("model", Build.MODEL);
        param.put("display", Build.DISPLAY);
        param.put("manufacturer", Build.MANUFACTURER);

        InstallService.startUpload(application, moshi.a(InstallParam.class).toJson(param));
    }

    public final void saveLocation() {
        String city = Prefs.getCity();
        String district = Prefs.getDistrict();
        // Strips a trailing "市" and then any remaining ones, so "北京市" becomes "北京".
        if (city.length() > 1 && city.endsWith("市")) {
            city = city.substring(0, city.length()-1);
        }
        analytics.addHeader("locationName", city.replace("市", ""));
        analytics.addHeader("countyName", district);
    }

    @SuppressLint("CheckResult")
    public k_2<Pair<String, AdvDataList>> observeCachedAdvert() {
        return k_2.a(this::loadCachedAdvert);
    }

    /**
     * Returns null when the cache is empty or has no entries. Otherwise it shuffles the freshly
     * parsed list and copies one random entry. The pair's first value is the ad type that
     * SplashActivity checks ("1" or "2").
     */
    public final Pair<String, AdvDataList> loadCachedAdvert() {
        DebugLog.logVerboseTagged("test", "loadCacheAdv");
        String advertString = Prefs.getString3("AdvManager_cache");
        if (StringUtils.isEmpty(advertString)) {
            s.a.a_2.c("loadCacheAdv isEmpty");
            return null;
        }
        AdvData mAdvData = new Gson().fromJson(advertString, AdvData.class);
        if (mAdvData == null || mAdvData.c == null || mAdvData.c.size() == 0) {
            s.a.a_2.c("loadCacheAdv size is 0");
            return null;
        }
        s.a.a_2.c("loadCacheAdv size is " + mAdvData.c);
        Collections.shuffle(mAdvData.c);

        AdvDataList advDataList = new AdvDataList();
        advDataList.adId = mAdvData.c.get(0).adId;
        advDataList.adPositionId = mAdvData.c.get(0).adPositionId;
        advDataList.creativeId = mAdvData.c.get(0).creativeId;
        advDataList.creativeUrl = mAdvData.c.get(0).creativeUrl;
        advDataList.duration = mAdvData.c.get(0).duration;
        advDataList.gotoUrl = mAdvData.c.get(0).gotoUrl;
        advDataList.subtitle = mAdvData.c.get(0).subtitle;
        advDataList.channelId = mAdvData.c.get(0).channelId;
        advDataList.serviceId = mAdvData.c.get(0).serviceId;
        advDataList.freq = mAdvData.c.get(0).freq;
        DebugLog.logVerboseTagged("test", "advDataList: " + advDataList);
        return Pair.create(mAdvData.a, advDataList);

    }

    public final void onCitySelected2(String cityName, String cityCode) {
        DebugLog.logVerbose("选择地区");
        s.a.a_2.a("onCitySelected() called with: name = [" + cityName + "], code = [" + cityCode + "]");
        // Name and code are stored only when a code is given. The global config is refreshed
        // either way.
        if (!TextUtils.isEmpty(cityCode)) {
            Prefs.setLocalName(cityName);
            Prefs.setLocalCode(cityCode);
        }
        // 获取全局服务配置(刷新下)
        ConfigManager.getInstance().refresh();
    }

    /**
     * The marker is written before OpenInstall is queried, so the install is reported at most once
     * per installation, even if the query fails.
     */
    public final void checkFirstInstall() {
        String locationId = Prefs.getCity();
        SharedPreferences sp = application.getSharedPreferences("openinstall-first-time", Context.MODE_PRIVATE);
        if (sp.getString("first", null) != null) {
            return;
        }
        sp.edit().putString("first", "").apply();

        OpenInstall.getInstall((appData, error) -> {
            s.a.a_2.a("onInstallFinish: %s", appData == null ? "null" : appData.toString());
            s.a.a_2.b("error: %s", error != null ? error.toString() : "null");

                String channel = null;
                if (appData != null) {
                    channel = appData.getChannel();

                    CollectionManager collectionManager = CollectionManager.obtain(application.getApplicationContext());
                    collectionManager.sendOpenInstall(channel);

                    reportInstall(locationId, appData, error);
                }

        });
    }

    public LiveData<BeanUpdateInfo> getUpdateInfo() {
        return updateInfo;
    }

    public final a_2 initAdverts() {
        return serviceProvider.get().getVisitorChatFaqUrl()
                .d(url -> preferenceStore.setFirst(url))
                .c();
    }

    public final a_2 ensureServices() {
        return PortalApi.initSession().e();
    }

    /**
     * Runs authentication, settings, update check and base URL as one group, with a 15 s limit on
     * the whole group.
     */
    public final a_2 initPlSystem() {
        a_2 plainPlTask = PortalApi.authenticate(Prefs.getCity(), Prefs.getDistrict())
                .e()
                .a(() -> PortalStatus.initialized = true)
                .a((g_2<Throwable>) error -> {
                    // An auth failure resets all three portal status flags, so later code treats
                    // the portal as not ready.
                    PortalStatus.initialized = false;
                    PortalStatus.authReady = false;
                    PortalStatus.serviceReady = false;
                });

        a_2 getSettings = PortalApi.fetchSettings()
                .b(accessToken -> configProvider.get().getConfig01("0"))
                .i()
                .d(config01 -> onCitySelected2("", config01.getDefaultLocationId()))
                .b((g_2<Throwable>) error -> {
                    // If settings fail, an empty code is passed, so nothing is stored but the
                    // config is still refreshed.
                    s.a.a_2.a(error);
                    onCitySelected2("", "");
                })
                .c();
        a_2 getUpdateInfo = PortalApi.checkUpdate()
                .d((g_2<BeanUpdateInfo>) updateInfo::b)
                .i()
                .c();
        a_2 initBaseUrl = PortalApi.initBaseUrl()
                .e();

        a_2 plSystemSequence = plainPlTask.b();

        a_2[] plTasks = new a_2[]{plSystemSequence, getSettings, getUpdateInfo, initBaseUrl};
        attachTasks(plTasks, "initPLSystem", "getLocation", "update", "getJpushUrl");
        a_2 initPlSystem = a_2.c(plTasks);
        initPlSystem = initPlSystem.b(plSystemSequence);

        // 设置 15s 超时
        return initPlSystem.a(15L, TimeUnit.SECONDS);
    }

    /**
     * Delivers one location. The listener removes itself after the first callback and is also
     * removed when the emitter is cancelled.
     */
    public final a_2 locateDevice() {
        final Application application = StartViewModel.this.application;
        return w.a(new z<BDLocation>() {
                    @Override
                    public void a(x<BDLocation> emitter) throws Exception {
                        final LocationManager2 manager = LocationManager2.getInstance(application);
                        LocationListener bdListener = new LocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                super.onReceiveLocation(location);
                                emitter.onSuccess(location);

                                manager.removeListener(this);
                            }
                        };
                        emitter.setCancellable(() -> {
                            manager.removeListener(bdListener);
                            s.a.a_2.a("locate: unregisterListener");
                        });
                        manager.addListener(bdListener);

                        // If locating cannot start, a single request is tried. Only result 6 falls
                        // back to the last known location; any other outcome fails with the result
                        // code.
                        if (!manager.startLocating()) {
                            int result = manager.requestLocation();
                            if (result == 6) {
                                BDLocation lpkCache = manager.getLastLocation();
                                if (lpkCache != null) {
                                    emitter.onSuccess(lpkCache);
                                    return;
                                }
                            }
                            emitter.onError(new IllegalArgumentException("requestLocation failed, result=" + result));
                        }
                    }
                })
                .d((g_2<BDLocation>) this::onLocationReceived)
                .c();
    }

    public static class HomeIntent {

        public final Bundle bundle;
        public final Intent intent;

        /**
         * Leaves the bundle null, so the home launcher gets no extra arguments.
         */
        public HomeIntent(Intent intent) {
            this(null, intent);
        }

        public HomeIntent(Bundle bundle, Intent intent) {
            this.bundle = bundle;
            this.intent = intent;
        }

        @Override
        public String toString() {
            return "HomeIntent{" +
                    "bundle=" + bundle +
                    ", intent=" + intent +
                    '}';
        }
    }
}
