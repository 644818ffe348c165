/*
 * Runs the splash screen's start chain and ends it by opening the home screen. The chain runs in
 * this order: server choice, privacy-policy URL fetch, privacy dialog, permission request,
 * StartViewModel.initSystem, and the update dialog. After that comes an optional cached ad (image
 * or downloaded video) with a countdown and a skip button, then a login check and the portal
 * service start. The intent from a clicked ad, if any, decides where home goes, and every other
 * ending falls back to startHome. Each step is wrapped in a named startup log transformer. Most
 * steps turn their errors into completion, so one failing step does not stop the start.
 */
package com.torsazo.omc.app.common;
import dagger.Lazy;
import timber.log.Timber;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import android.arch.lifecycle.ViewModelProviders;

import com.fm.openinstall.OpenInstall;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;
import com.torsazo.omc.app.common.player.nicevideoplayer.NiceVideoPlayer;
import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.account.AccountViewModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.core.base.command.type.PacketTypes;
import app.async.task.TaskExecutor;
import app.collection.StringUtils;
import app.util.DeviceUtils2;
import app.util.Prefs;
import app.di2.PortalServerSwitcher;
import app.di2.SplashCheckFunction;
import app.di2.SplashFinishFunction;
import app.episodes.player.VodPlayerView;
import app.player.config2.AccountInfo;
import h.y.d.b.di.ModuleMarker;
import app.ui.util.AppUtils;
import app.ui.util.ToastHelper;
import app.net.HeaderInterceptor;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;
import app.start.AppConfig;
import app.start.StartBaseActivity;
import app.portal.util2.PortalApi;
import app.ui.dialog.UpdateDialogFragment;

import io.reactivex.Completable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding2.view.RxView;

import app.collection.CollectionManager;

public class SplashActivity extends StartBaseActivity implements ModuleMarker {

    /**
     * These public fields are read in onCreate and in the start steps, so they must be set before
     * onCreate runs.
     */
    public ViewModelFactory viewModelFactory;
    public Lazy<PortalConfigApi> portalConfigApiProvider;
    public Lazy<ConfigApi> configApiProvider;
    public AccountInfo preferenceStore;
    public ToastHelper errorToaster;
    public PortalServerSwitcher portalServerSwitcher;
    public HeaderInterceptor.HeaderListener headerListener;
    public HeaderInterceptor headerInterceptor;

    /**
     * Only playCachedVideo sets this. It stays null when no video ad plays, which is why onDestroy
     * checks it.
     */
    public NiceVideoPlayer videoPlayer;

    public StartViewModel viewModel;

    public static Notification identity(Notification source) throws Exception {
        return source;
    }

    public static Notification passThrough(Notification source) throws Exception {
        return source;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用 ViewModel
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(StartViewModel.class);
        // Both view models come from the same factory and are scoped to this activity, so they
        // live as long as the splash screen.
        AccountViewModel accountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);

        // 启动逻辑:
        //    服务路由个性化
        //    初始化系统配置
        //    广告信息加载
        //    检查登录
        //    进入首页

        Maybe<StartViewModel.HomeIntent> adFlow = handleAdFlow(RxView.clicks(skipView)
                .firstElement()
                .cast(Object.class)
                .compose((MaybeTransformer) StartViewModel.createStartupTask("skipAd")))
                .compose((MaybeTransformer) StartViewModel.createStartupTask("showAd"))
                .cache();

        // The steps run strictly one after another, and each later step starts only when the one
        // before it completes.
        startupSequence()
                .andThen(viewModel.initSystem())
                .andThen(showUpdateDialog())
                .hide()
                .andThen(adFlow)
                .materialize()
                .cache()
                .flatMap(upstream -> accountViewModel
                        .checkLoginExist(getIntent()) //  无论是否登录，都先尝试一遍
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError((Consumer<Throwable>) error -> {
                            if (error instanceof PortalException) {
                                errorToaster.showText(((PortalException) error).getPortalMessage());
                            }
                        })
                        .compose((CompletableTransformer) StartViewModel.createStartupTask("loginExist"))
                        // A guest has no account: the start goes on with what came before (an ad's target).
                        .onErrorComplete()
                        .andThen(PortalApi.startPortalService()
                                .compose((CompletableTransformer) StartViewModel.createStartupTask("getUserInfo"))
                                .onErrorComplete())
                        .toSingleDefault(upstream))
                .<StartViewModel.HomeIntent>dematerialize(SplashFinishFunction.INSTANCE)
                .doOnEvent((BiConsumer<StartViewModel.HomeIntent, Throwable>) (homeIntent, error) -> {
                    if (homeIntent != null) {
                        startHomeActivity2(homeIntent.bundle, homeIntent.intent);
                    } else {
                        startHome();
                    }
                    Timber.d(error, "startup:finally:homeIntent:%s", homeIntent);
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose((MaybeTransformer) StartViewModel.createStartupTask("splash"))
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is read once into a local, so the null check and the release act on the same
        // player.
        NiceVideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null)
            videoPlayer.release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        // On Android 9 and later the layout may extend into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
        //21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //清除透明导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//19
            //添加透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Immersive sticky fullscreen is reapplied each time the window regains focus, hiding the
        // status and navigation bars again.
        if (hasFocus) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 启动序列
     */
    public Completable startupSequence() {
        // Each of the four steps logs under its own name and turns a failure into completion. A
        // failed server choice, URL fetch or permission request therefore lets the next step run.
        return portalServerSwitcher.selectServer()
                .compose((CompletableTransformer) StartViewModel.createStartupTask("testServer"))
                .onErrorComplete()
                .andThen(persistConfig()
                        .compose((CompletableTransformer) StartViewModel.createStartupTask("getPrivacyPolicyUrl"))
                        .onErrorComplete())
                .andThen(showPrivacyPolicy()
                        .compose((CompletableTransformer) StartViewModel.createStartupTask("showPrivacyDialog"))
                        .onErrorComplete())
                .andThen(requestStartPermissions()
                        .compose((CompletableTransformer) StartViewModel.createStartupTask("requestPermission"))
                        .onErrorComplete())
                .andThen(Completable.fromAction(() -> {
                    // This runs only after the privacy dialog has completed. Pending TaskExecutor
                    // work is cancelled, then OpenInstall is asked for wake-up data from the
                    // launching intent.
                    TaskExecutor.cancelAll();
                    OpenInstall.getWakeUp(getIntent(), this.wakeUpCallback);
                }));
    }

    public final Completable showPrivacyPolicy() {
        // A stored value of 0 or less means the policy has not been accepted. For example,
        // accepting at version code 120 stores 120, and later launches see 120 > 0 and complete at
        // once.
        int value = Prefs.getInt("agreement_privacy_policy");
        final int version = AppUtils.getVersionCode(this);
        if (value <= 0) {
            // The Completable completes only on the positive button. Cancelling or declining calls
            // finishAffinity and leaves the emitter open, so the start chain goes no further.
            return Completable.create(emitter -> {
                final PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
                privacyPolicyDialog.setOnCancelListener(d -> finishAffinity());
                privacyPolicyDialog.setPositiveListener((dialog, which) -> {
                    Prefs.putInt("agreement_privacy_policy", version);
                    emitter.onComplete();
                });
                privacyPolicyDialog.setNegativeListener((dialog, which) -> finishAffinity());

                privacyPolicyDialog.show(getSupportFragmentManager(), PrivacyPolicyDialog.class.getName());
            }).subscribeOn(AndroidSchedulers.mainThread());
        }
        return Completable.complete();
    }

    public final Completable persistConfig() {
        // Starting from Single.just defers the lazy API lookup until subscription. The fetched URL
        // is then stored with setSecond.
        return Single.just(1)
                .flatMap(integer -> portalConfigApiProvider.get().getPrivacyPolicyUrl())
                .doOnSuccess(url -> preferenceStore.setSecond(url))
                .ignoreElement();
    }

    /**
     * Shows the update dialog, or completes at once when there is no update.
     */
    public final Completable showUpdateDialog() {
        return Completable.create(emitter -> {
            // The update info is read when this step is subscribed, after initSystem has run and
            // may have posted it. A null value skips the dialog.
            BeanUpdateInfo updateInfo = viewModel.getUpdateInfo().getValue();
            if (updateInfo == null) {
                emitter.onComplete();
                return;
            }
            UpdateDialogFragment updateDialog = new UpdateDialogFragment();
            // The listener built from this emitter decides when the start goes on past the dialog.
            updateDialog.setListener(createUpdateCallback(emitter));

            updateDialog.setUpdateInfo(updateInfo);
            updateDialog.show(getSupportFragmentManager(), "update");
        }).subscribeOn(AndroidSchedulers.mainThread())
                .compose((CompletableTransformer) StartViewModel.createStartupTask("showUpdateDialog"));
    }

    public final Maybe<StartViewModel.HomeIntent> handleAdFlow(Maybe<Object> events) {
        // An empty cache gives an empty Maybe, so there is no ad and home launches normally. Type
        // "1" shows an image. Type "2" plays the video only when the download flag is set. Any
        // other type errors, which ends the ad part but still leads to startHome after the login
        // check.
        return viewModel.observeCachedAdvert()
                .flatMap((Function) ((Function<Pair, MaybeSource>) pair -> {
            final AdvDataList advDataList = (AdvDataList) pair.second;
            String type = (String) pair.first;
            final Completable showAd;
            if ("1".equals(type)) {
                showAd = showAdvertisement(advDataList);
            } else if ("2".equals(type)) { // 播放视频
                boolean downloaded = Prefs.getBoolean("vod_ad_download", false);
                Timber.d("showAd: downloaded:%s", downloaded);
                if (downloaded) {
                    showAd = playCachedVideo();
                } else {
                    showAd = Completable.error(new IllegalArgumentException("The video has not been downloaded."));
                }
            } else {
                showAd = Completable.error(new IllegalArgumentException("Unknown type: " + type));
            }

            Maybe<Pair> skipEvent = Maybe.just(pair);
            // The pair is passed on only after the ad is showing. The skip view therefore becomes
            // visible only for an ad that actually appeared.
            return showAd.andThen(skipEvent);
        }))
                .doOnSuccess((Consumer<Pair>) pair -> skipView.setVisibility(View.VISIBLE)) // only show after ad being available
                .flatMap((Function<Pair, MaybeSource<? extends StartViewModel.HomeIntent>>) pair -> {
            AdvDataList advDataList = (AdvDataList) pair.second;
            // Each remaining second is written into the skip view on the main thread. With a
            // duration of 3 the view shows 3, 2 and then 1.
            final Observable<Integer> countdown = viewModel.countdown(advDataList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(secondsLeft -> skipView.setText(getSkipText(secondsLeft)))
                    .compose((ObservableTransformer) StartViewModel.createStartupTask("countDown"));
            final Maybe<StartViewModel.HomeIntent> adClickEvent = resolveAdvertisement(advDataList, pair)
                    .compose((MaybeTransformer) StartViewModel.createStartupTask("adClick"));
            // The countdown completing and the first ad click race, and whichever signals first
            // wins. A finished countdown gives an empty result (default home), while a click gives
            // its HomeIntent.
            return countdown.ignoreElements()
                    .hide()
                    .<StartViewModel.HomeIntent>materialize()
                    .ambWith(adClickEvent.materialize())
                    .retry(1L)
                    .<StartViewModel.HomeIntent>dematerialize(SplashCheckFunction.INSTANCE)
                    .onErrorComplete()
                    .takeUntil(events);
        });
    }

    public final Completable showAdvertisement(AdvDataList advData) {
        // The image view becomes visible only after showAdvert completes.
        return showAdvert(advData, adImage)
                .doOnComplete(() -> adImage.setVisibility(View.VISIBLE));
    }

    public Maybe<StartViewModel.HomeIntent> resolveAdvertisement(AdvDataList advDataList, Pair<String, AdvDataList> pair) {
        // Only the first click on the ad frame counts, and later clicks are ignored.
        return RxView.clicks(adFrame)
                .firstElement()
                .flatMap((Function<Object, MaybeSource<? extends StartViewModel.HomeIntent>>) click -> resolveAdClickUrl(advDataList, pair));
    }

    public final Maybe<StartViewModel.HomeIntent> resolveAdClickUrl(AdvDataList advData, Pair<String, AdvDataList> pair) {
        String type = pair.first;
        final boolean video = "2".equals(type);
        // record current action
        reportAdvert(advData, "2");

        String targetUrl = advData.gotoUrl;
        Timber.d("广告跳转地址: [%s]", targetUrl);
        if (StringUtils.isEmpty(targetUrl))
            return Maybe.error(new IllegalStateException("targetUrl should not be null."));

        Uri parsedUrl = Uri.parse(targetUrl);
        String urlScheme = parsedUrl.getScheme();

        // 上报广告点击
        CollectionManager.getInstance().sendAdvertisement(advData.adPositionId, type, advData.adId, "", "01");

        // Scheme matching is exact-case. For example, "HTTP" would not match below and would fall
        // through to the generic ACTION_VIEW intent.
        if ("UVideoUAS".equals(urlScheme)) {
            return parseJumpUri(targetUrl)
                    .map((Function<Intent, StartViewModel.HomeIntent>) StartViewModel.HomeIntent::new);
        }

        if ("http".equals(urlScheme) || "https".equals(urlScheme)) {
            String queryType = parsedUrl.getQueryParameter("type");
            // Query checks are made in order: type=activity wins over backtrack=discov, which wins
            // over the video case.
            if ("activity".equals(queryType)) {
                return buildWebIntent(parsedUrl)
                        .toMaybe()
                        .map((Function<Intent, StartViewModel.HomeIntent>) StartViewModel.HomeIntent::new);
            } else if ("discov".equals(parsedUrl.getQueryParameter("backtrack"))) {
                // 进行广告跳转时返回到主页的 "发现" 模块
                // 移除回退到发现页的跳转参数
                Uri.Builder builder = parsedUrl.buildUpon().clearQuery();
                for (String name : parsedUrl.getQueryParameterNames()) {
                    if (!"backtrack".equals(name)) {
                        builder.appendQueryParameter(name, parsedUrl.getQueryParameter(name));
                    }
                }
                targetUrl = builder.toString();
                Timber.d("广告返回发现跳转地址 [%s]", targetUrl);
                Bundle bundle = new Bundle();
                bundle.putString("goto-discover", "goto-discover");
                Intent homeActivity = SimpleWebActivity.createIntent(this, targetUrl);
                return Maybe.just(new StartViewModel.HomeIntent(bundle, homeActivity));
            } else if (video) {
                // 广告详情为视频播放，进行打开网页
                Intent startWeb = SimpleWebActivity.createIntent(this, parsedUrl.toString());
                return Maybe.just(new StartViewModel.HomeIntent(startWeb));
            }

            // Any other http(s) URL errors, which is turned into an empty result, and home
            // launches normally.
            return Maybe.error(new IllegalArgumentException("unknown url: " + targetUrl));
        }

        // Any other scheme, including a URL with no scheme, is handed to the system as a view
        // intent.
        Uri targetUri = Uri.parse(targetUrl);
        Intent browse = new Intent(Intent.ACTION_VIEW, targetUri);
        return Maybe.just(new StartViewModel.HomeIntent(browse));
    }

    @Override
    public Class<?> getHomeClass() {
        // MainActivity is the home screen this splash opens.
        return MainActivity.class;
    }

    @Override
    public void startHome(Intent... homeLauncher) {
        // A missing or different stored version means a first launch of this version. The new
        // version is stored first, so the guide shows only once per version.
        String sharedVersionCode = Prefs.getString3(AppConfig.KEY_VERSION);
        final String versionCode = DeviceUtils2.getVersionCode(this);

        if (TextUtils.isEmpty(sharedVersionCode) || !versionCode.equals(sharedVersionCode)) {
            Prefs.putString(AppConfig.KEY_VERSION, versionCode);
            // 记录最新启动的版本号，用于判断是否显示用户引导页面
            Prefs.putBoolean("isScreenLocked", false);
            Prefs.putInt(AppConfig.KEY_PULL_FAMILY, 1);
            // These resets are applied only on a version change, before the guide opens.
            PacketTypes.mode = 1;

            // The guide goes home in its own intent: it carries the launcher's extras (a push) on.
            super.startHome(new Intent(this, UserGuideActivity.class).putExtras(getIntent()));
        } else {
            // The same version goes home with the given intents; the call from onCreate passes
            // none.
            super.startHome(homeLauncher);
        }
    }

    public final Completable playCachedVideo() {
        // Plays the downloaded video ad and completes once it plays; a missing path or a playback
        // error fails it, so the start goes on without the ad. Disposing the emitter releases the
        // player; onDestroy also releases it.
        return Completable.create(emitter -> {
            // The frame is cleared first so the player is its only child.
            adFrame.removeAllViews();


            final String videoPath = Prefs.getString3("vod_ad_download_play_url");
            Timber.d("playCachedVideo: %s", videoPath);
            if (!TextUtils.isEmpty(videoPath)) {
                // The field holds the player so that onDestroy can release it even after this
                // Completable has ended.
                videoPlayer = new NiceVideoPlayer(this);

                VodPlayerView playerController = new VodPlayerView(this) {
                    @Override
                    public void onPlayStateChanged(int playState) {
                        super.onPlayStateChanged(playState);
                        if (playState == NiceVideoPlayer.STATE_ERROR) {
                            // tryOnError does nothing if the emitter has already completed or been
                            // disposed, so a late error state cannot crash the chain.
                            emitter.tryOnError(new IllegalStateException("The video could not be played."));
                        }
                    }
                };
                videoPlayer.setController(playerController);
                playerController.setPlayingCallBack(() -> {
                    Timber.d("playCachedVideo: complete");
                    emitter.onComplete();
                });

                adFrame.addView(videoPlayer);
                videoPlayer.setUp(videoPath, null);
                videoPlayer.start();

                // The cancellable is set only after start(), so disposing before this line leaves
                // the player to onDestroy.
                emitter.setCancellable(() -> videoPlayer.release());
            } else {
                emitter.onError(new IllegalArgumentException("The video has not been downloaded."));
            }
        });
    }
}
