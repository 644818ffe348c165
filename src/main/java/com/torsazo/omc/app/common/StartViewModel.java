/*
 * Holds the splash screen's start work. initSystem first runs device location and portal setup in
 * parallel, then the FAQ URL fetch and session init one after the other, with every part logged
 * and its errors swallowed. The portal setup posts any update info to a LiveData that the activity
 * reads later. A location fix is saved to Prefs, triggers the one-time install report and sets the
 * location request headers. The cached ad is loaded from Prefs, and countdown times its display.
 */
package com.torsazo.omc.app.common;
import javax.inject.Provider;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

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

import android.arch.lifecycle.MutableLiveData;

import com.baidu.location.BDLocation;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;
import com.torsazo.sanping.master.service.InstallService;

import app.advert.bean.AdvData;
import app.config3.ConfigManager;
import app.common.lib.service.config.state.PortalStatus;
import app.log.DebugLog;
import app.common.ParseUtil2;
import app.collection.StringUtils;
import app.util.Prefs;
import app.di2.LogTransformer;
import app.player.config2.AccountInfo;
import app.net.HeaderInterceptor;
import app.portal.api.AccountApi;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;
import app.install.params.InstallParam;
import app.main.StringResources;
import app.location.LocationListener;
import app.location.LocationManager2;
import app.portal.util2.PortalApi;

import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.collection.CollectionManager;

public class StartViewModel extends AndroidViewModel {

    /**
     * Holds update info posted from a background stream during initSystem, and stays empty when
     * the check yields nothing.
     */
    public final MutableLiveData<BeanUpdateInfo> updateInfo;
    public final Application application;

    /**
     * These public fields must be set before initSystem or the location callbacks run.
     */
    public Provider<ConfigApi> configProvider;
    public Provider<PortalConfigApi> portalConfigApiProvider;
    public Provider<AccountApi> accountApiProvider;
    public AccountInfo preferenceStore;
    public Moshi moshi;
    public HeaderInterceptor.HeaderListener headerListener;

    // 当前的 channelId
    public String channelId;

    public StartViewModel(Application application) {
        super(application);

        this.application = application;
        updateInfo = new MutableLiveData<>();
    }

    /**
     * 初始化系统
     * 包含基础服务初始化、基础服务登录、地址信息获取
     *
     * @return 操作
     */
    public Completable initSystem() {
        // Location and portal setup run together and both must finish before the next stage.
        // Because both swallow errors, a timed-out portal setup still lets the next stage run.
        Completable[] locationTasks = new Completable[]{locateDevice(), initPlSystem()};
        attachTasks(locationTasks, "locate", "initSystem");
        Completable initPlSystem = Completable.mergeArray(locationTasks);

        Completable[] servicedTasks = new Completable[]{initAdverts(), ensureServices()};
        attachTasks(servicedTasks, "getFaqUrl", "config01");
        // concatArray runs initAdverts to its end before ensureServices begins.
        initPlSystem = initPlSystem.andThen(Completable.concatArray(servicedTasks));

        return initPlSystem.compose((CompletableTransformer) createStartupTask("init"));
    }

    /**
     * The name gets the "startup:" prefix, so "init" logs as "startup:init".
     */
    public static <T> LogTransformer<T> createStartupTask(String taskName) {
        return new LogTransformer<>("startup:" + taskName);
    }

    /**
     * The array is replaced in place, and the names are matched by index, so taskNames needs at
     * least as many entries as rawTasks or indexing throws. Each wrapped task completes even when
     * it fails.
     */
    public final void attachTasks(Completable[] rawTasks, String... taskNames) {
        for (int i = 0; i < rawTasks.length; i++) {
            rawTasks[i] = rawTasks[i].compose((CompletableTransformer) createStartupTask(taskNames[i]))
                    .onErrorComplete();
        }
    }

    public Observable<Integer> countdown(AdvDataList advDataList) {
        // The duration string is parsed with 5 passed as the fallback. intervalRange(0, d, 0, 1s)
        // emits 0 up to d-1, which maps to d down to 1. For d = 5 that is 5, 4, 3, 2, 1, and it
        // completes right after the last value.
        return Observable.fromCallable(() -> ParseUtil2.parseInt(advDataList.duration, 5))
                .flatMap(duration -> Observable.intervalRange(0L, duration, 0L, 1L, TimeUnit.SECONDS, Schedulers.io())
                        .map(second -> duration - second))
                .map(Long::intValue);
    }

    public final void onLocationReceived(BDLocation bdLocation) {
        // A null location skips all saving, but the install check and header update below still
        // run.
        if (bdLocation != null) {
            String locationId = bdLocation.getCity();
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();

            Prefs.setLatitude(latitude);
            Prefs.setLongitude(longitude);

            if (locationId != null) {
                Prefs.setCity(locationId);
                Prefs.setDistrict(bdLocation.getDistrict());
                Prefs.setStreet(bdLocation.getStreet());
                Prefs.setProvince(bdLocation.getProvince());
                Prefs.setCountry(bdLocation.getCountry());
            } else {
                // Coordinates are kept even when the city is missing, and only the named place
                // fields are skipped.
                Toast.makeText(application, StringResources.loc_failed, Toast.LENGTH_SHORT).show();
            }
        }
        // Headers are set from whatever the Prefs now hold, so a failed fix reuses earlier values.
        checkFirstInstall();
        saveLocation();
    }

    public final void reportInstall(String locationId, AppData appData, com.fm.openinstall.model.Error error) {
        InstallParam param;
        try {
            // On a parse failure the upload still happens, with only the fields added below.
            param = new InstallParam(moshi.adapter(Map.class).fromJson(appData.data));
        } catch (Exception e) {
            Timber.e(e);
            param = new InstallParam(null);
        }
        param.setLocationName(locationId);
        param.putParam("channel_id", channelId);
        param.putParam("sdk_int", "" + Build.VERSION.SDK_INT);
        param.putParam("device", Build.DEVICE);
        param.putParam("model", Build.MODEL);
        param.putParam("display", Build.DISPLAY);
        param.putParam("manufacturer", Build.MANUFACTURER);

        // The parameters travel to InstallService as one JSON string.
        InstallService.startUpload(application, moshi.adapter(InstallParam.class).toJson(param));
    }

    public final void saveLocation() {
        String city = Prefs.getCity();
        String district = Prefs.getDistrict();
        // A trailing 市 is cut first, and replace then removes any other 市 as well. For example,
        // 北京市 gives 北京, while a lone 市 becomes an empty header.
        if (city.length() > 1 && city.endsWith("市")) {
            city = city.substring(0, city.length()-1);
        }
        headerListener.addHeader("locationName", city.replace("市", ""));
        headerListener.addHeader("countyName", district);
    }

    @SuppressLint("CheckResult")
    public Maybe<Pair<String, AdvDataList>> observeCachedAdvert() {
        // Maybe.fromCallable completes empty when the loader returns null, so no ad is shown.
        return Maybe.fromCallable(this::loadCachedAdvert);
    }

    public final Pair<String, AdvDataList> loadCachedAdvert() {
        DebugLog.logVerboseTagged("test", "loadCacheAdv");
        String advertString = Prefs.getString3("AdvManager_cache");
        if (StringUtils.isEmpty(advertString)) {
            Timber.i("loadCacheAdv isEmpty");
            return null;
        }
        AdvData mAdvData = new Gson().fromJson(advertString, AdvData.class);
        // A missing or empty ad list also gives no ad.
        if (mAdvData == null || mAdvData.advList == null || mAdvData.advList.size() == 0) {
            Timber.i("loadCacheAdv size is 0");
            return null;
        }
        Timber.i("loadCacheAdv size is " + mAdvData.advList);
        // Shuffling then taking index 0 picks one ad at random from the cached list on each
        // launch.
        Collections.shuffle(mAdvData.advList);

        AdvDataList advDataList = new AdvDataList();
        advDataList.adId = mAdvData.advList.get(0).adId;
        advDataList.adPositionId = mAdvData.advList.get(0).adPositionId;
        advDataList.creativeId = mAdvData.advList.get(0).creativeId;
        advDataList.creativeUrl = mAdvData.advList.get(0).creativeUrl;
        advDataList.duration = mAdvData.advList.get(0).duration;
        advDataList.gotoUrl = mAdvData.advList.get(0).gotoUrl;
        advDataList.subtitle = mAdvData.advList.get(0).subtitle;
        advDataList.channelId = mAdvData.advList.get(0).channelId;
        advDataList.serviceId = mAdvData.advList.get(0).serviceId;
        advDataList.freq = mAdvData.advList.get(0).freq;
        DebugLog.logVerboseTagged("test", "advDataList: " + advDataList);
        // The creative type ("1" image, "2" video in the activity) is paired with the chosen ad.
        return Pair.create(mAdvData.creativeType, advDataList);


    }

    public final void onCitySelected2(String cityName, String cityCode) {
        DebugLog.logVerbose("选择地区");
        Timber.d("onCitySelected() called with: name = [" + cityName + "], code = [" + cityCode + "]");
        // An empty code keeps the stored location, but the config refresh below runs either way.
        if (!TextUtils.isEmpty(cityCode)) {
            Prefs.setLocalName(cityName);
            Prefs.setLocalCode(cityCode);
        }
        // 获取全局服务配置(刷新下)
        ConfigManager.getInstance().refresh();
    }

    public final void checkFirstInstall() {
        String locationId = Prefs.getCity();
        SharedPreferences sp = application.getSharedPreferences("openinstall-first-time", Context.MODE_PRIVATE);
        // Any stored value, even an empty string, marks the install as already checked.
        if (sp.getString("first", null) != null) {
            return;
        }
        // The marker is written before the OpenInstall call, so the request is made at most once
        // per install even if no callback arrives.
        sp.edit().putString("first", "").apply();

        OpenInstall.getInstall((appData, error) -> {
            Timber.d("onInstallFinish: %s", appData == null ? "null" : appData.toString());
            Timber.e("error: %s", error != null ? error.toString() : "null");

                String channel = null;
                // Nothing is reported when OpenInstall returns no data.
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

    public final Completable initAdverts() {
        // The fetched URL is stored with setFirst.
        return portalConfigApiProvider.get().getVisitorChatFaqUrl()
                .doOnSuccess(url -> preferenceStore.setFirst(url))
                .ignoreElement();
    }

    public final Completable ensureServices() {
        return PortalApi.initSession().ignoreElements();
    }

    public final Completable initPlSystem() {
        // Authentication uses the city and district already held in Prefs, from an earlier run or
        // the location fix. Its outcome sets the PortalStatus flags.
        Completable plainPlTask = PortalApi.authenticate(Prefs.getCity(), Prefs.getDistrict())
                .ignoreElements()
                .doOnComplete(() -> PortalStatus.initialized = true)
                .doOnError(error -> {
                    PortalStatus.initialized = false;
                    PortalStatus.authReady = false;
                    PortalStatus.serviceReady = false;
                });

        Completable getSettings = PortalApi.fetchSettings()
                .flatMap(accessToken -> configProvider.get().getConfig01("0"))
                .firstOrError()
                .doOnSuccess(config01 -> onCitySelected2("", config01.getDefaultLocationId()))
                .doOnError(error -> {
                    Timber.d(error);
                    // On a config failure the empty code leaves the stored location as it is and
                    // only refreshes the config.
                    onCitySelected2("", "");
                })
                .ignoreElement();
        // Only the first update result is posted, and postValue delivers it on the main thread.
        Completable getUpdateInfo = PortalApi.checkUpdate()
                .doOnNext(updateInfo::postValue)
                .firstOrError()
                .ignoreElement();
        Completable initBaseUrl = PortalApi.initBaseUrl()
                .ignoreElements();

        // cache() makes the two takeUntil listeners and the merge share one authentication run
        // instead of starting three.
        Completable plSystemSequence = plainPlTask.cache();

        // The init sends its events (location choice, update, config) while it runs, so every waiter
        // listens from its start; the location choice and the update come only when needed and end
        // with the init.
        Completable[] plTasks = new Completable[]{initBaseUrl, getUpdateInfo.takeUntil(plSystemSequence),
                getSettings.takeUntil(plSystemSequence), plSystemSequence};
        attachTasks(plTasks, "getJpushUrl", "update", "getLocation", "initPLSystem");
        Completable initPlSystem = Completable.mergeArray(plTasks);

        // 设置 15s 超时
        return initPlSystem.timeout(15L, TimeUnit.SECONDS);
    }

    public final Completable locateDevice() {
        final Application application = StartViewModel.this.application;
        return Single.create(new SingleOnSubscribe<BDLocation>() {
                    @Override
                    public void subscribe(SingleEmitter<BDLocation> emitter) throws Exception {
                        final LocationManager2 manager = LocationManager2.getInstance(application);
                        LocationListener bdListener = new LocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                super.onReceiveLocation(location);
                                // The first fix ends the Single, and the listener then removes
                                // itself so no later fixes arrive.
                                emitter.onSuccess(location);

                                manager.removeListener(this);
                            }
                        };
                        // Disposing before a fix arrives, for example through the init timeout,
                        // unregisters the listener.
                        emitter.setCancellable(() -> {
                            manager.removeListener(bdListener);
                            Timber.d("locate: unregisterListener");
                        });
                        manager.addListener(bdListener);

                        // When locating cannot start, a direct request is made instead. Result 6
                        // falls back to the last known location if there is one, and any other
                        // result fails the locate task.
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
                .doOnSuccess(this::onLocationReceived)
                .ignoreElement();
    }

    /**
     * Carries the intent chosen at startup and optional extras, with the bundle null when only an
     * intent is given. The activity passes both to startHomeActivity2.
     */
    public static class HomeIntent {

        public final Bundle bundle;
        public final Intent intent;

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
