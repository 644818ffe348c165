/*
 * Runs the main tabbed screen: it builds the footer and header bar, starts the network, config,
 * prize, hot-search and activity requests, and reacts to login, connectivity, broadcasts and
 * EventBus events. onCreate is the entry point and sets up everything in a fixed order. The cache
 * is shared state: loadTabBars and cacheTabBarIcons write the tab bar list that initFooter and
 * downloadTabBarImages read on the next launch, and loadServices stores services under the session
 * key. Every receiver, listener and EventBus registration made in onCreate or its helpers is
 * undone in onDestroy.
 */
package com.torsazo.omc.app.common;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import com.trello.rxlifecycle2.LifecycleTransformer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.arch.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;
import com.torsazo.omc.app.common.home.HomeFragment;
import com.torsazo.omc.app.common.ui.HeaderBar;
import com.torsazo.omc.app.common.user.MineFragment;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.omc.data.bean.aaa.IpType;
import com.torsazo.omc.data.bean.activity.ActivityData;
import com.torsazo.omc.data.bean.config.DConfigV1;
import com.torsazo.omc.data.bean.tabbar.BarItem;
import com.torsazo.omc.data.bean.tabbar.TabBar;
import com.torsazo.omc.data.bean.user.Prize;
import com.torsazo.omc.data.bean.user.Service;
import com.torsazo.omc.recommend.LocationChooserFragment;
import com.torsazo.omc.recommend.presenter.CardView;
import com.torsazo.sanping.account.AccountViewModel;
import com.torsazo.sanping.master.activity.SanpingActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.Footer;
import com.torsazo.sanping.master.views.HomeViewModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.start.AppConfig;
import core.app.base.frame.event.BindCardEvent;
import core.app.base.frame.event.GoToHomeEvent;
import core.app.base.frame.event.UnbindCardEvent;
import app.home.HomeActivity;
import app.user.binding.CardListener;
import app.user.binding.CardService;
import app.user.binding.LifecycleProvider;
import app.user.binding.TransformerProvider;
import h.y.d.b.misc.Placeholder;
import h.y.d.b.di.ModuleMarker;
import app.rx.dialog.DialogTransformers;
import app.ui.util.ACache;
import core.app.main.common.util.ConnectivityCallback;
import app.ui.util.FileDownloader;
import core.app.main.common.util.FilePaths;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.ActivityPrizeApi;
import app.portal.api.ActivityRepository;
import app.portal.api.BarApi;
import app.portal.api.ConfigApi;
import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.portal.api.ServiceReportApi;
import app.net.HeaderInterceptor.HeaderListener;
import app.di2.DrawableRes;
import app.di2.ViewIds;
import app.inject.member.Ipv6ClickTracker;
import app.episodes.player.VideoPlayerManager;
import h.y.d.h.dialog.PrizeDialog;
import h.y.d.h.bindcard.BitmapUtils;
import core.app.main.vod.VodFragment;
import app.advert.bean.AdvData;
import app.sync.listener.AdvListener;
import app.search.CountParams;
import app.search.SearchManager;
import app.portal.hotsearch.base.HotSearchBaseB;
import user.session.UserSession;
import app.util.Prefs;
import app.cache.FileUtils2;
import app.log.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableTransformer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends HomeActivity
        implements ModuleMarker  {

    /**
     * Filled from the first keyword that the hot search listener receives; it is looked up in
     * onCreate before registerHotSearch runs.
     */
    public TextView hotWordView;
    public AdvListener hotSearchListener;
    public ActivityPrizeApi activityPrizeApi;
    /**
     * Built once, on the first prize that arrives, and shown again on later calls to loadPrize.
     */
    public PrizeDialog prizeDialog;
    public HeaderListener headerListener;
    public ServiceReportApi serviceReportApi;
    public AuthReceiver authReceiver;
    public ACache cache;
    public ImageLoader2 imageLoader;
    public List<TabBar> tabBars;
    public BarApi barApi;
    public PortalConfigApi portalConfigApi;
    public OrderApi orderApi;
    public ToastHelper toastHelper;
    public CardListener cardListener;
    public AccountApi accountApi;
    public CardService cardService;
    public ActivityRepository activityRepository;
    public ConfigApi configApi;
    public ViewModelFactory viewModelFactory;
    public ConnectivityCallback connectivityReceiver;
    /**
     * Holds the latest IP-type request so that observeIpType can cancel it before it starts a new
     * one.
     */
    public Disposable ipTypeSubscription;
    public Ipv6ClickTracker touchHandler;
    public HeaderBar headerBar;
    /**
     * Refilled by loadServices on each successful response; the list is cleared before the new
     * items are added.
     */
    public List<Service> services = new ArrayList<>();

    /**
     * Every touch goes to the click tracker first. The result of normal dispatch is returned
     * unchanged, so the tracker only observes and never consumes an event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchHandler.dispatchTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onText(String key) {
        super.onText(key);

        // Leaving the HOME tab releases the shared video player, so playback does not continue
        // behind another tab.
        if (!key.equals("HOME")) {
            VideoPlayerManager.getInstance().releaseVideoPlayer();
        }
        // the header bar is shown only on the live and vod tabs
        boolean isTop = true;
        switch (key) {
            case "HOME":
                headerBar.applyDefaultMode();
                isTop = false;
                break;
            case "LIVE":
                headerBar.applySecondaryMode();
                break;
            case "VOD":
                headerBar.applyTertiaryMode();
                break;
            default:
                isTop = false;
                break;
        }
        headerBar.setVisibility(isTop ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false both when the file is missing and when building the File throws, for example
     * on a null path, so callers can treat any failure as "no icon".
     */
    public boolean fileExists(String path) {
        boolean exists;
        try {
            File file = new File(path);
            exists = file.exists();
        } catch (Exception ignore) {
            return false;
        }
        if (!exists) {
            return false;
        }
        return true;
    }

    /**
     * Despite its name, this method does no network work. It only decodes icons that
     * cacheTabBarIcons saved on an earlier run. For index 2 it checks
     * ".../tabbar/selectedImageUrl2.png" and ".../tabbar/normalImageUrl2.png".
     */
    public final void downloadTabBarImages(List<TabBar> tabBars) {
        for (TabBar bean : tabBars) {
            // Form 1 and both bitmaps are set only when the title is non-empty and both files
            // exist. In every other case the bar gets form 0 and no bitmaps.
            if (!TextUtils.isEmpty(bean.getBarItemTitle())
                    && fileExists(tabBarImagePath("selectedImageUrl" + bean.getBarItemIndex()))
                    && fileExists(tabBarImagePath("normalImageUrl" + bean.getBarItemIndex()))) {
                bean.setForm(1);
                bean.setSelectedBitmap(BitmapUtils.decodeFile(tabBarImagePath("selectedImageUrl" + bean.getBarItemIndex())));
                bean.setNormalBitmap(BitmapUtils.decodeFile(tabBarImagePath("normalImageUrl" + bean.getBarItemIndex())));
            } else {
                bean.setForm(0);
            }
        }
    }

    @Override
    public Fragment createHomeFragment() {
        return new HomeFragment();
    }

    @Override
    public Fragment createDiscoverFragment() {
        return new LocationChooserFragment();
    }

    @Override
    public MineFragment createMineFragment() {
        return new MineFragment();
    }

    @Override public void onMessage(Message msg) {

    }

    @Override
    public void initViews() {
        // The views of this screen are looked up in onCreate, after the base class has set the
        // layout and created the fragments.
    }

    /**
     * Only a VodFragment gets a page loaded. Any other fragment passed here is ignored, and the
     * title is passed on as the page title.
     */
    @Override public void showTitledFragment(Fragment fragment, String title) {

        if (fragment instanceof VodFragment) {
            ((VodFragment) fragment).loadUrl(title, "http://service.example/service_phone");
        }
    }

    @Override
    public void handleAdvData(AdvData advData) {
        // The JSON is taken before the shuffle, so the cached copy keeps the server's order while
        // the download below uses the shuffled first entry.
        String stringJson = new Gson().toJson(advData);
        DebugLog.logDebugTagged("test", "stringJson: " + stringJson);
        Collections.shuffle(advData.advList);
        if ("2".equals(advData.creativeType) && !advData.advList.isEmpty()) {
            // 点播广告，下载广告视频
            final String downloadUrl = Prefs.getString3("vod_ad_download_url");
            final boolean isDownlaod = Prefs.getBoolean("vod_ad_download", false);
            DebugLog.logDebugTagged("test", "isDownlaod: " + isDownlaod);
            // The download is skipped only when the stored URL equals the first creative's URL and
            // the earlier download finished. A new URL, or a download that failed or was
            // interrupted, leads to a fresh download.
            if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.equals(advData.advList.get(0).creativeUrl) && isDownlaod) {
                // url相同，已经下载
            } else {
                // The URL is stored and the flag cleared before the download starts. Only
                // onSuccess sets the flag that says the file is usable.
                Prefs.putString("vod_ad_download_url", advData.advList.get(0).creativeUrl);
                Prefs.putBoolean("vod_ad_download", false);
                DebugLog.logDebugTagged("test", "url: " + advData.advList.get(0).creativeUrl);
                FileDownloader.getInstance().download(advData.advList.get(0).creativeUrl, FilePaths.getRootDir(this) + "/ad", new FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onSuccess(String filepath) {
                        DebugLog.logDebugTagged("test", "onDownloadSuccess: " + filepath);
                        // The file from the previous successful download is deleted before the new
                        // path replaces it, so only one ad video is kept under the ad directory.
                        String downlaodPlayUrl = Prefs.getString3("vod_ad_download_play_url");
                        if (!TextUtils.isEmpty(downlaodPlayUrl)) {
                            FileUtils2.deleteFile(new File(downlaodPlayUrl));
                        }
                        Prefs.putBoolean("vod_ad_download", true);
                        Prefs.putString("vod_ad_download_play_url", filepath);
                    }

                    @Override
                    public void onFailure() {
                        DebugLog.logDebugTagged("test", "onDownloadFailed");
                        Prefs.putBoolean("vod_ad_download", false);
                    }
                });
            }

        }
        Prefs.putString("AdvManager_cache", stringJson);
    }


    /**
     * Each server bar item is turned into a TabBar whose image fields hold local file paths, not
     * URLs. The list is cached under "tab_bar_icon", which initFooter reads when the activity is
     * next created.
     */
    public final void cacheTabBarIcons(List<BarItem> tabBars) {
        ArrayList<TabBar> bottomBars = new ArrayList<>();


        for (BarItem bean : tabBars) {
            TabBar bottomTabBar = new TabBar();
            bottomTabBar.setBarItemIndex(bean.getBarItemIndex());
            String selectedImageUrl = tabBarImagePath("selectedImageUrl" + bean.getBarItemIndex());
            String normalImageUrl = tabBarImagePath("normalImageUrl" + bean.getBarItemIndex());

            // The normal and selected images are saved to the same per-index paths that
            // downloadTabBarImages later checks.
            BitmapUtils.saveImageFromUrl(this, normalImageUrl, bean.getBarItemNormalImageUrl());
            BitmapUtils.saveImageFromUrl(this, selectedImageUrl, bean.getBarItemSelectedImageUrl());

            bottomTabBar.setBarItemNormalImageUrl(normalImageUrl);
            bottomTabBar.setBarItemSelectedImageUrl(selectedImageUrl);
            bottomTabBar.setBarItemTitle(bean.getBarItemTitle());
            bottomTabBar.setEnable(bean.getEnable());
            bottomTabBar.setDisableMsg(bean.getDisableMsg());

            bottomBars.add(bottomTabBar);
        }
        cache.put3("tab_bar_icon", bottomBars);
    }

    // shows the activity dialogs one after another, the next one when the current one is dismissed
    public final void showActivityDialog(final List<ActivityData> activities, final String caNumber, final int position) {
        // The recursion ends once the index passes the last entry, so an empty list shows no
        // dialog at all.
        if (position >= activities.size()) {
            return;
        }
        ActivityData data = activities.get(position);
        String targetUrl = data.targetUrl();
        // A null target becomes an empty string so that Uri.parse always gets a value. The user
        // name, activity flag, CA number and token are then appended as query parameters.
        if (targetUrl == null) {
            targetUrl = "";
        }
        Uri dest = Uri.parse(targetUrl).buildUpon()
                .appendQueryParameter("userName", cardListener.getUserName())
                .appendQueryParameter("activityFlag", data.activityFlag())
                .appendQueryParameter("caNumber", caNumber)
                .appendQueryParameter("token", cardListener.getToken())
                .build();
        ActivityDialog dialog = ActivityDialog.newInstance(data.imageUrl(), dest.toString());
        // Because the dialog cannot be cancelled, the user must dismiss it through its own
        // controls. That dismissal is what triggers the next dialog.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dialogInterface -> showActivityDialog(activities, caNumber, position + 1));
        dialog.show(getSupportFragmentManager(), "activity-dialog");
    }

    @SuppressLint("CheckResult")
    public final void loadActivities() {
        // zip waits for both requests. An error from the bound-device lookup is replaced with an
        // empty CA number, so the dialogs still appear for users without a bound device.
        Single
                .zip(
                        activityRepository.getActivityList(cardListener.getUserName()),
                        orderApi.searchBindDevice(cardListener.getUserId()).onErrorReturnItem("").firstOrError(),
                        (activities, ca) -> Pair.create(ca, activities)
                )
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> showActivityDialog(pair.second, pair.first, 0));
    }

    public final void bindAdManager() {
        // The card service gets a lifecycle binding that ends on DESTROY and a transformer that
        // shows a loading dialog over this activity. The last argument is passed as null.
        cardService.startBinding(this, new LifecycleProvider() {
            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return MainActivity.this.bindUntilEvent(ActivityEvent.DESTROY);
            }
        }, new TransformerProvider() {
            @Override public <T> ObservableTransformer<T, T> transformer() {
                return DialogTransformers.withLoadingDialog(MainActivity.this.getSupportFragmentManager());
            }
        }, null);
    }

    public final void registerAuthReceiver() {
        authReceiver = new AuthReceiver();
        // This is the same action that AuthReceiver checks, so an auth broadcast leads to
        // loadServices.
        registerReceiver(authReceiver, new IntentFilter("com.torsazo.omc.common.constants.auth_receiver"));
    }

    public void loadTabBars() {
        // A failed request deletes both the cached bar list and the saved icons, so the next
        // launch builds a footer with no cached icons. A successful request only refreshes the
        // cache; the footer already on screen is not rebuilt.
        barApi.getBarItems()
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        cache.remove("tab_bar_icon");
                        FileUtils2.clearDirectory(FilePaths.getRootDir(MainActivity.this) + "/tabbar", false);
                    }
                })
                .subscribe(new Consumer<List<BarItem>>() {
                    @Override
                    public void accept(List<BarItem> tabBars) throws Exception {
                        MainActivity.this.cacheTabBarIcons(tabBars);
                    }
                });
    }

    /**
     * The tabbar directory is created on demand before a path is returned. For example, key
     * "normalImageUrl3" maps to root + "/tabbar/normalImageUrl3.png".
     */
    public final String tabBarImagePath(String tabBarImageKey) {
        String dir = FilePaths.getRootDir(this) + "/tabbar";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + "/" + tabBarImageKey + ".png";
    }

    public final void refreshLocation() {
        accountApi.getLocationByUapUserId(UserSession.getInstance().getMobile())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(location -> {
                    // The location is stored and the event is posted only when the response
                    // carries a location ID; an empty ID leaves the saved location untouched.
                    if (!TextUtils.isEmpty(location.getLocationID())) {
                        Prefs.setLocalName(location.getLocationName());
                        Prefs.setLocalCode(location.getLocationID());
                        EventBus.getDefault().post(
                                new Placeholder()
                        );
                    }
                });
    }

    /**
     * The three config requests run independently. Each one updates its static value only when its
     * own section is present, so a missing section keeps the earlier value.
     */
    public final void loadDynamicConfig() {
        portalConfigApi.getVsswConfig("VSSWPath").subscribe(new Consumer<DConfigV1>() {
            @Override public void accept(DConfigV1 config) throws Exception {
                if (config.getVSSWPath() != null) {
                    // The portal URL is stored as pending on AppConfig rather than applied here.
                    AppConfig.pendingPortalUrl = config.getVSSWPath().getBackupPortalUrl();
                }
            }
        });
        portalConfigApi.getWatchNumberConfig("watchNumber").subscribe(new Consumer<DConfigV1>() {
            @Override public void accept(DConfigV1 config) throws Exception {
                if (config.getWtchNumber() != null) {
                    // watchNumber sets the VOD cards' flag; microVideoPlays sets the micro-VOD one.
                    CardView.isShow = config.getWtchNumber().isShow();
                }
            }
        });
        portalConfigApi.getMicroVideoConfig("microVideoPlays").subscribe(new Consumer<DConfigV1>() {
            @Override public void accept(DConfigV1 config) throws Exception {
                if (config.getMicroVodWtchNumber() != null) {
                    CardView.microVodisShow = config.getMicroVodWtchNumber().isShow();
                }
            }
        });
    }

    public final void loadPrize() {
        activityPrizeApi.getActivityPrize().subscribe(new Consumer<Prize>() {
            @Override public void accept(Prize prize) throws Exception {
                // Only a non-null prize shows the dialog. Because the dialog is created just once,
                // later prizes reuse the instance built with the first one.
                if (prize != null) {
                    if (prizeDialog == null) {
                        prizeDialog = new PrizeDialog(MainActivity.this, prize, headerListener);
                    }
                    prizeDialog.show();
                }
            }
        });
    }

    public final void registerHotSearch() {
        hotSearchListener = new AdvListener() {
            @Override
            public void onCallBack(Class<?> tag, int type, Bundle data, String... args) {
                // hot word list delivered by the hot search module
                if (type == 983042 && HotSearchBaseB.class.getName().equals(tag.getName())) {
                    //获取热搜词，成功后移除监听
                    SearchManager.getInstance().removeListener(hotSearchListener);
                    List<BeanHotSeach> hotSeaches = data.getParcelableArrayList("data");
                    // Only the first keyword is shown; a null or empty list leaves the view's text
                    // as it was.
                    if (hotSeaches != null && hotSeaches.size() >= 1) {
                        hotWordView.setText(hotSeaches.get(0).keyword);
                    }
                }
            }
        };
        SearchManager.getInstance().addListener(hotSearchListener);

        // The search request is sent only when the count parameters can be built.
        JSONObject countParams = CountParams.buildCountParams(10);
        if (countParams != null) {
            SearchManager.getInstance().onUpdate(0, countParams.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 opens the discover tab whatever the result code is.
        if (requestCode == 0) {
            footer.openDiscover();
        }
    }

    /**
     * Starts the given activity with the flags below and then ends this process, so the app comes
     * back up from a fresh process.
     */
    public static void restartApp(Activity activity, Class<?> wantClass) {
        Intent intent = new Intent(activity, wantClass);
        intent.setFlags(0x10008000);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any restored state is discarded: the app restarts from SplashActivity instead of
        // rebuilding fragments from the saved bundle.
        super.onRestoreInstanceState(savedInstanceState);
        //重启APP
        restartApp(this, SplashActivity.class);
    }

    @Override public void onDestroy() {
        // These steps undo the registrations made in onCreate. The connectivity and remind
        // receivers are unregistered without a check because onCreate always registers them; the
        // auth receiver is checked for null.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(connectivityReceiver);

        if (hotSearchListener != null) {
            SearchManager.getInstance().removeListener(hotSearchListener);
        }

        if (authReceiver != null) {
            unregisterReceiver(authReceiver);
        }
        unregisterReceiver(remindReceiver);
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        // An active player that can handle back gets the key first, for example to leave full
        // screen. Otherwise the activity handles back as usual.
        if (VideoPlayerManager.getInstance().getVideoPlayer() != null && VideoPlayerManager.getInstance().getVideoPlayer().canHandleBack()) {
            DebugLog.logDebugTagged("test", "mBack");
            VideoPlayerManager.getInstance().getVideoPlayer().handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header bar, cache and hot word view are looked up first. initFooter reads the cache
        // and registerHotSearch writes into hotWordView, so they need these fields set.
        headerBar = (HeaderBar) findViewById(ViewIds.home_header);
        cache = ACache.of(this);
        hotWordView = (TextView) findViewById(ViewIds.search_hot_word);
        loadDynamicConfig();
        // The footer is built from the icons cached on an earlier run. loadTabBars, two lines
        // down, only refreshes that cache for next time.
        initFooter();
        registerHotSearch();
        loadPrize();
        registerAuthReceiver();
        remindReceiver = new RemindReceiver();
        registerReceiver(remindReceiver, new IntentFilter("IS_IN_APP_INTENT"));
        loadTabBars();
        // The network flag starts as false and is corrected once observeIpType gets an answer. It
        // is requested again on each reconnect.
        postNetworkEvent(false);
        observeIpType();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityCallback() {
            @Override public void onConnected() {
                observeIpType();
            }

            @Override public void onDisconnected() {

            }

            @Override public void onUnknown() {

            }
        };
        registerReceiver(connectivityReceiver, filter);
        // Registering here delivers any sticky bind or unbind card event at once, and either one
        // triggers refreshLocation.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // An intent carrying "goto-discover" opens the discover tab straight after start-up.
        if (intent != null && intent.hasExtra("goto-discover")) {
            footer.openDiscover();
        }

        loadActivities();

        touchHandler = new Ipv6ClickTracker(this);

        AccountViewModel accountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
        ImageView avatar = headerBar.getAvatar();
        avatar.setOnClickListener(v -> startActivity(new Intent(this, MyLoginActivity.class)));
        // A value of 0 with no login resets the avatar, loads the default location and returns. A
        // value of 0 with a login binds the card service and refreshes the location, then falls
        // through to load the avatar image.
        accountViewModel.getLoginState().observe(this, justLoggedOut -> {
            if (justLoggedOut == 0) {
                if (!accountViewModel.isLoggedIn()) {
                    avatar.setImageResource(DrawableRes.ic_login);
                    avatar.setOnClickListener(v -> startActivity(new Intent(this, MyLoginActivity.class)));
                    // When logged out, the saved location name is cleared and the location code is
                    // set to the server default. Listeners are then told through the same event
                    // that refreshLocation posts.
                    configApi.getConfig01("0")
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(response -> {
                                Prefs.setLocalName("");
                                Prefs.setLocalCode(response.getDefaultLocationId());
                                EventBus.getDefault().post(
                                        new Placeholder()
                                );
                            });
                    return;
                }
                bindAdManager();
                refreshLocation();
                avatar.setOnClickListener(v -> openMine());
            } else if ((justLoggedOut | 1) <= 0) {
                return;
            }
            // 1: the user's info has come, and with it the session key that the services are kept
            // under (ServiceMessageUtil reads them by it).
            if (justLoggedOut == 1) {
                loadServices();
            }
            imageLoader.displayWithPlaceholder(UserSession.getInstance().getMemberLevel(), avatar, DrawableRes.ic_login);
        });

        HomeViewModel homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // The remote control icon is shown as selected while the view model reports a connection.
        // A tap asks the view model to open the remote control.
        homeViewModel.getConnected().observe(this, connected -> headerBar.getRemoteControllerView().setSelected(connected));
        headerBar.getRemoteControllerView().setOnClickListener(v -> homeViewModel.openRemoteControl());
    }

    public Footer getFooter() {
        return footer;
    }

    public void openMine() {
        footer.clickMine();
    }

    public final void observeIpType() {
        // Any earlier request that is still running is disposed first, so only the latest answer
        // posts the network event. A value of INTRANET posts true; any other type posts false.
        Disposable subscription = ipTypeSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            ipTypeSubscription.dispose();
        }
        ipTypeSubscription = accountApi.getTerminalIpType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(type -> postNetworkEvent(type == IpType.INTRANET));
    }

    public void loadServices() {

        serviceReportApi.getServices()
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the cached services for IDs 1, 2 and 3 under the current
                        // session key are removed, so nothing out of date can be read.
                        cache.remove(UserSession.getInstance().getSessionKey() + "3");
                        cache.remove(UserSession.getInstance().getSessionKey() + "2");
                        cache.remove(UserSession.getInstance().getSessionKey() + "1");
                    }
                })
                .subscribe(new Consumer<List<Service>>() {
                    @Override
                    public void accept(List<Service> list) throws Exception {
                        services.clear();
                        services.addAll(list);
                        for (Service bean : list) {
                            // Each service is cached under the session key followed by its service
                            // ID. For example, session key "k" and ID 2 give the key "k2".
                            cache.put3(UserSession.getInstance().getSessionKey() + bean.getServiceID(), bean);
                        }
                    }
                });
    }

    public void initFooter() {
        // The cache holds the list written by cacheTabBarIcons. When nothing was cached, an empty
        // list still produces a footer, just without any cached icons.
        tabBars = (ArrayList<TabBar>) cache.getObject("tab_bar_icon");
        if (tabBars == null) {
            tabBars = new ArrayList<TabBar>();
        }
        downloadTabBarImages(tabBars);
        footer = new Footer(this, tabBars, imageLoader);
        // This activity listens to footer clicks. That is how footer taps reach onText and switch
        // the header bar mode.
        footer.setListener(this);
        switchFragment(currentFragment, -1, 0);
    }

    /**
     * Priority 1 means this handler runs before lower-priority subscribers; it switches the footer
     * to the home tab.
     */
    @Subscribe(priority = 1)
    public void onGoToHomeEvent(GoToHomeEvent event) {
        footer.clickHome();
    }

    /**
     * Binding a card and unbinding one both refresh the location. Because the events are sticky,
     * one posted before registration is still handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveBindCardEvent(BindCardEvent event) {
        refreshLocation();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveUnbindCardEvent(UnbindCardEvent event) {
        refreshLocation();
    }


    public class AuthReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The action is checked again even though the filter already limits it, so only that
            // broadcast reloads the services.
            if ("com.torsazo.omc.common.constants.auth_receiver".equals(action)) {
                MainActivity.this.loadServices();
            }
        }
    }

    public RemindReceiver remindReceiver;

    /**
     * A reminder due while the app is in use (TimeRemindReceiver's IS_IN_APP_INTENT): a prompt names the
     * programme, and watching it opens SanpingActivity, as the reminder's notification does.
     */
    public class RemindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The channel ID and reminder time are copied onto the intent for SanpingActivity
            // before the prompt is built. The intent is only started if the user confirms.
            final Intent watch = new Intent(MainActivity.this, SanpingActivity.class);
            watch.putExtra("channelId", intent.getStringExtra("channelId"));
            watch.putExtra("remindTime", intent.getStringExtra("remindTime"));
            // The reminder time arrives as a string of epoch milliseconds and is formatted as
            // hours and minutes for the prompt text.
            String time = app.ui.util.DateUtils2.format(Long.valueOf(intent.getStringExtra("remindTime")), "HH:mm");
            final CustomAlertDialog prompt = new CustomAlertDialog(MainActivity.this, com.torsazo.sanping.gudou.R.style.MyDialog, intent.getStringExtra("channelName")
                    + " " + getString(com.torsazo.sanping.gudou.R.string.notify_info, time, intent.getStringExtra("programName")));
            prompt.setListener(new CustomAlertDialog.CustomAlertDialogListener() {
                @Override
                public void onConfirm() {
                    prompt.dismiss();
                    startActivity(watch);
                }

                @Override
                public void onCancel2() {
                    prompt.dismiss();
                }
            });
            prompt.show();
        }
    }

}
