package com.torsazo.omc.app.common;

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

import c.a.b.u;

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

import app.common.lib.media.state.PacketTypes;
import app.async.task.TaskExecutor;
import app.common.lib.tools.text.StringUtils;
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

import l.b.a_2;
import l.b.d_2;
import l.b.f0.g_2;
import l.b.f0.h_2;
import l.b.f_2;
import l.b.k_2;
import l.b.m_2;
import l.b.n_2;
import l.b.o_2;
import l.b.p_2;
import l.b.t;
import l.b.w;

import app.collection.CollectionManager;

public class SplashActivity extends StartBaseActivity implements ModuleMarker {

    public ViewModelFactory viewModelFactory;
    public i.a_2<PortalConfigApi> serviceProvider;
    public i.a_2<ConfigApi> adServiceProvider;
    public AccountInfo preferenceStore;
    public ToastHelper errorToaster;
    public PortalServerSwitcher startupChain;
    public HeaderInterceptor.HeaderListener analyticsTracker;
    public HeaderInterceptor sessionTracker;

    public NiceVideoPlayer videoPlayer;

    public StartViewModel viewModel;

    public static o_2 identity(o_2 source) throws Exception {
        return source;
    }

    public static o_2 passThrough(o_2 source) throws Exception {
        return source;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用 ViewModel
        viewModel = u.a(this, viewModelFactory).a(StartViewModel.class);
        AccountViewModel accountViewModel = u.a(this, viewModelFactory).a(AccountViewModel.class);

        // 启动逻辑:
        //    服务路由个性化
        //    初始化系统配置
        //    广告信息加载
        //    检查登录
        //    进入首页

        k_2<StartViewModel.HomeIntent> adFlow = handleAdFlow(h.n.b.c.a_2.a(skipView)
                .b()
                .a(Object.class)
                .a((n_2) StartViewModel.createStartupTask("skipAd")))
                .a((n_2) StartViewModel.createStartupTask("showAd"))
                .c();

        // Startup runs in the order listed above: server selection, privacy-policy URL, privacy
        // dialog, permissions, system init, update dialog, ad flow, login check, then home. Each
        // step is wrapped in a "startup:" log tag so its progress can be traced.
        startupSequence()
                .a(viewModel.initSystem())
                .a(showUpdateDialog())
                .e()
                .a(adFlow)
                .b()
                .b()
                .b(upstream -> accountViewModel
                        .checkLoginExist(getIntent()) //  无论是否登录，都先尝试一遍
                        .a(l.b.c0.c.a_2.a())
                        .a((g_2<Throwable>) error -> {
                            // Only portal errors carry a message meant for the user, so only those
                            // are toasted.
                            if (error instanceof PortalException) {
                                errorToaster.showText(((PortalException) error).getPortalMessage());
                            }
                        })
                        .a((f_2) StartViewModel.createStartupTask("loginExist"))
                        .a(PortalApi.startPortalService()
                                .a((f_2) StartViewModel.createStartupTask("getUserInfo"))
                                .c())
                        .a(upstream))
                .a(SplashFinishFunction.INSTANCE)
                .a((homeIntent, error) -> {
                    // When the chain yields no home intent, the default home screen opens instead,
                    // so the splash never stays on screen.
                    if (homeIntent != null) {
                        startHomeActivity2(homeIntent.bundle, homeIntent.intent);
                    } else {
                        startDefaultHome();
                    }
                    s.a.a_2.a(error, "startup:finally:homeIntent:%s", homeIntent);
                })
                .a(bindUntilEvent(ActivityEvent.DESTROY))
                .a((n_2) StartViewModel.createStartupTask("splash"))
                .d();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        NiceVideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null)
            videoPlayer.release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        // Lets the splash draw into the display cutout area on Android P and later.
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
        // Immersive flags are applied again each time focus returns, because the system clears the
        // hide-navigation flag when the user touches the screen.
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
    public a_2 startupSequence() {
        return startupChain.selectServer()
                .a((f_2) StartViewModel.createStartupTask("testServer"))
                .c()
                .a(persistConfig()
                        .a((f_2) StartViewModel.createStartupTask("getPrivacyPolicyUrl"))
                        .c())
                .a(showPrivacyPolicy()
                        .a((f_2) StartViewModel.createStartupTask("showPrivacyDialog"))
                        .c())
                .a(requestStartPermissions()
                        .a((f_2) StartViewModel.createStartupTask("requestPermission"))
                        .c())
                .a(a_2.b(() -> {
                    // These run as the last step of the sequence, after the permission request.
                    TaskExecutor.cancelAll();
                    OpenInstall.getWakeUp(getIntent(), this.wakeUpCallback);
                }));
    }

    /**
     * Shows the privacy dialog only while the stored value is zero or below. Accepting stores the
     * current version code, so any positive stored value keeps the dialog hidden from then on.
     */
    public final a_2 showPrivacyPolicy() {
        int value = Prefs.getInt("agreement_privacy_policy");
        final int version = AppUtils.getVersionCode(this);
        if (value <= 0) {
            return a_2.a((d_2) emitter -> {
                final PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
                // Cancelling or declining closes the whole task, and the emitter is never
                // completed.
                privacyPolicyDialog.setOnCancelListener2(d -> finishAffinity());
                privacyPolicyDialog.setPositiveListener((dialog, which) -> {
                    Prefs.putInt("agreement_privacy_policy", version);
                    emitter.onComplete();
                });
                privacyPolicyDialog.setNegativeListener((dialog, which) -> finishAffinity());

                privacyPolicyDialog.showDialog(getSupportFragmentManager(), PrivacyPolicyDialog.class.getName());
            }).b(l.b.c0.c.a_2.a());
        }
        return a_2.f();
    }

    public final a_2 persistConfig() {
        // Fetches the privacy-policy URL once and stores it through the second slot of the
        // preference store.
        return w.b(1)
                .b(integer -> serviceProvider.get().getPrivacyPolicyUrl())
                .d(url -> preferenceStore.setSecond(url))
                .c();
    }

    /**
     * Shows the update dialog, or completes at once when there is no update.
     */
    public final a_2 showUpdateDialog() {
        return a_2.a((d_2) emitter -> {
            BeanUpdateInfo updateInfo = viewModel.getUpdateInfo().a();
            if (updateInfo == null) {
                emitter.onComplete();
                return;
            }
            UpdateDialogFragment updateDialog = new UpdateDialogFragment();
            // Completes whether or not a download was started, so startup always continues past
            // the dialog.
            updateDialog.setListener(downloadStarted -> emitter.onComplete());
            updateDialog.setUpdateInfo(updateInfo);
            updateDialog.showDialog(getSupportFragmentManager(), "update");
        }).b(l.b.c0.c.a_2.a())
                .a((f_2) StartViewModel.createStartupTask("showUpdateDialog"));
    }

    /**
     * Emits a home intent when the ad is clicked, falling back to the given skip events. The skip
     * view is made visible only once a cached ad exists.
     */
    public final k_2<StartViewModel.HomeIntent> handleAdFlow(k_2<Object> events) {
        return viewModel.observeCachedAdvert()
                .a((h_2) ((h_2<Pair, m_2>) pair -> {
            final AdvDataList advDataList = (AdvDataList) pair.second;
            String type = (String) pair.first;
            final a_2 showAd;
            // Type "1" is an image ad. Type "2" is a video that plays only if the download flag is
            // set. Any other type fails.
            if ("1".equals(type)) {
                showAd = showAdvertisement(advDataList);
            } else if ("2".equals(type)) { // 播放视频
                boolean downloaded = Prefs.getBoolean("vod_ad_download", false);
                s.a.a_2.a("showAd: downloaded:%s", downloaded);
                if (downloaded) {
                    showAd = playCachedVideo();
                } else {
                    showAd = a_2.a(new IllegalArgumentException("The video has not been downloaded."));
                }
            } else {
                showAd = a_2.a(new IllegalArgumentException("Unknown type: " + type));
            }

            // The same pair is passed on once the ad has been shown, so the countdown and click
            // handling below receive it.
            k_2<Pair> skipEvent = k_2.a(pair);
            return showAd.a(skipEvent);
        }))
                .c((g_2<Pair>) pair -> skipView.setVisibility(View.VISIBLE)) // only show after ad being available
                .a((h_2<Pair, m_2<? extends StartViewModel.HomeIntent>>) pair -> {
            AdvDataList advDataList = (AdvDataList) pair.second;
            final p_2<Integer> countdown = viewModel.countdown(advDataList)
                    .a(l.b.c0.c.a_2.a())
                    .d(integer -> skipView.setText(getSkipText(integer)))
                    .a((t) StartViewModel.createStartupTask("countDown"));
            final k_2<StartViewModel.HomeIntent> adClickEvent = resolveAdvertisement(advDataList, pair)
                    .a((n_2) StartViewModel.createStartupTask("adClick"));
            return countdown.e()
                    .e()
                    .b()
                    .a(adClickEvent.b())
                    .b(1L)
                    .a(SplashCheckFunction.INSTANCE)
                    .a()
                    .b(events);
        });
    }

    /**
     * The image view is made visible only after showAdvert finishes loading the ad into it.
     */
    public final a_2 showAdvertisement(AdvDataList advData) {
        return showAdvert(advData, adImage)
                .a(() -> adImage.setVisibility(View.VISIBLE));
    }

    public k_2<StartViewModel.HomeIntent> resolveAdvertisement(AdvDataList advDataList, Pair<String, AdvDataList> pair) {
        return h.n.b.c.a_2.a(adFrame)
                .b()
                .a((h_2<n.c_2, m_2<? extends StartViewModel.HomeIntent>>) click -> resolveAdClickUrl(advDataList, pair));
    }

    /**
     * Maps an ad click to a home intent. The click is reported with action "2" before the URL is
     * checked, so clicks on ads with an empty URL are recorded too.
     */
    public final k_2<StartViewModel.HomeIntent> resolveAdClickUrl(AdvDataList advData, Pair<String, AdvDataList> pair) {
        String type = pair.first;
        final boolean video = "2".equals(type);
        // record current action
        reportAdvert(advData, "2");

        String targetUrl = advData.gotoUrl;
        s.a.a_2.a("广告跳转地址: [%s]", targetUrl);
        if (StringUtils.isEmpty(targetUrl))
            return k_2.a(new IllegalStateException("targetUrl should not be null."));

        Uri parsedUrl = Uri.parse(targetUrl);
        String urlScheme = parsedUrl.getScheme();

        // 上报广告点击
        CollectionManager.getInstance().sendAdvertisement(advData.adPositionId, type, advData.adId, "", "01");

        // Scheme checks are exact and case-sensitive. "HTTP" or a URL with no scheme falls through
        // to the generic view intent at the end.
        if ("UVideoUAS".equals(urlScheme)) {
            return parseSchemeUrl(targetUrl)
                    .b((h_2<Intent, StartViewModel.HomeIntent>) StartViewModel.HomeIntent::new);
        }

        if ("http".equals(urlScheme) || "https".equals(urlScheme)) {
            String queryType = parsedUrl.getQueryParameter("type");
            // An http(s) link opens in-app only when it is an activity link, a discover back-link,
            // or belongs to a video ad. Any other http(s) link fails as unknown.
            if ("activity".equals(queryType)) {
                return resolveActivityUrl(parsedUrl)
                        .e()
                        .b((h_2<Intent, StartViewModel.HomeIntent>) StartViewModel.HomeIntent::new);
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
                s.a.a_2.a("广告返回发现跳转地址 [%s]", targetUrl);
                Bundle bundle = new Bundle();
                // The home screen reads this flag to return to the discover section.
                bundle.putString("goto-discover", "goto-discover");
                Intent homeActivity = SimpleWebActivity.createIntent(this, targetUrl);
                return k_2.a(new StartViewModel.HomeIntent(bundle, homeActivity));
            } else if (video) {
                // 广告详情为视频播放，进行打开网页
                Intent startWeb = SimpleWebActivity.createIntent(this, parsedUrl.toString());
                return k_2.a(new StartViewModel.HomeIntent(startWeb));
            }

            return k_2.a(new IllegalArgumentException("unknown url: " + targetUrl));
        }

        // Any other scheme is handed to the system as an ACTION_VIEW intent.
        Uri targetUri = Uri.parse(targetUrl);
        Intent browse = new Intent(Intent.ACTION_VIEW, targetUri);
        return k_2.a(new StartViewModel.HomeIntent(browse));
    }

    @Override
    public Class<?> getHomeClass() {
        return MainActivity.class;
    }

    @Override
    public void startHome(Intent... homeLauncher) {
        String sharedVersionCode = Prefs.getString3(AppConfig.KEY_VERSION);
        final String versionCode = DeviceUtils2.getAppVersionCode(this);

        // On first launch, or when the version differs from the stored one, the user guide opens
        // instead of home. The version is saved first, so the guide shows once per version.
        if (TextUtils.isEmpty(sharedVersionCode) || !versionCode.equals(sharedVersionCode)) {
            Prefs.putString(AppConfig.KEY_VERSION, versionCode);
            // 记录最新启动的版本号，用于判断是否显示用户引导页面
            Prefs.putBoolean("isScreenLocked", false);
            Prefs.putInt(AppConfig.KEY_PULL_FAMILY, 1);
            PacketTypes.mode = 1;

            super.startHome(new Intent(this, UserGuideActivity.class));
        } else {
            super.startHome(homeLauncher);
        }
    }

    public final a_2 playCachedVideo() {
        // Plays the downloaded video ad and completes when playback finishes. Disposing the
        // emitter releases the player; onDestroy also releases it.
        return a_2.a((d_2) emitter -> {
            adFrame.removeAllViews();

            final String videoPath = Prefs.getString3("vod_ad_download_play_url");
            s.a.a_2.a("playCachedVideo: %s", videoPath);
            if (!TextUtils.isEmpty(videoPath)) {
                videoPlayer = new NiceVideoPlayer(this);

                VodPlayerView playerController = new VodPlayerView(this);
                videoPlayer.setController(playerController);
                playerController.setPlayingCallBack(() -> {
                    s.a.a_2.a("playCachedVideo: complete");
                    emitter.onComplete();
                });

                adFrame.addView(videoPlayer);
                videoPlayer.setUp(videoPath, null);
                videoPlayer.start();

                emitter.setCancellable(() -> videoPlayer.release());
            }
        });
    }
}
