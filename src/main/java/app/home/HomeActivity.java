/*
 * Base home-screen activity that holds the tab fragments and switches between them, and wires the
 * app's background services into the home screen. onCreate runs a fixed sequence: register one
 * shared listener on three services, start keyword and advert requests, build the fragments, start
 * UDP sync, and offer the notification-settings dialog. Footer taps arrive through onText and
 * discover requests through footerListener; both end in switchFragment or switchPage, which hide
 * currentFragment and show the target in one transaction. onResume either handles a pending push
 * intent or, on the first resume after creation, resumes unfinished downloads. onDestroy undoes
 * the registrations and sessions.
 */
package app.home;
import org.greenrobot.eventbus.EventBus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveVoiceKeyWords;
import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanVodVoiceKeyWords;
import com.dalsanex.dvt4.remindservice.TimeService;
import com.torsazo.sanping.master.dlna.service.DLNAService;
import com.torsazo.sanping.master.util.jpush.ResourceBean;
import com.torsazo.sanping.master.views.Footer;
import com.torsazo.sanping.master.views.HomeViewModel;

import app.ui.util.ImageLoader2;
import h.y.d.b.web.WebViewHost;
import app.download2.DownloadTaskManager;
import app.download2.TaskListListener;
import app.download.model.DownloadTaskInfo;
import com.torsazo.sanping.gudou.R;
import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import com.torsazo.sanping.gudou.R;
import app.main.ViewIds;
import app.start.AppConfig;
import app.ui.gesture.TextCallback;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.NotificationDialog;
import app.epg.callback.StartStopCallback;
import app.discover.DiscoverFragment2;
import app.discover.DownloadFragment;
import app.discover.MineFragment2;
import app.discover.RankingFragment;
import app.discover.RecommendFragment;
import app.discover.TodayRecommendFragment;
import app.model2.FlagHolder;
import app.live.di.ChannelTabFragment;
import app.service.TimeTickService;
import app.toast.ToastUtil;
import app.portal.util2.AppOpsChecker;
import app.client.main.ui.util.ServiceHelper;
import app.push.PushManager;
import app.vod.browse.VodTabFragment;
import app.remote.ui.VoiceKeywordMatcher;
import app.command.CommandManager;
import app.command.HeartbeatController;
import app.command.transport.UdpSender;
import app.xmpp.session.XmppSession;
import app.log.DebugLog;
import app.collection.StringUtils;
import app.download.DownloadManager2;
import app.advert.AdvCallback;
import app.advert.AdvManager;
import app.advert.bean.AdvData;
import app.live.MessageBus;
import app.sync.listener.AdvListener;
import app.lib.base.logic.service.record.RecordFlags;
import user.session.UserServiceDelegate;
import user.session.UserSession;
import app.vod.data.VodManager;
import app.util.AppState;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import timber.log.Timber;
import app.collection.CollectionManager;
import app.collection.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses supply the home, discover and mine fragments, the views, the titled discover display
 * and the handling of startup adverts; footer tab names reach this class through the TextCallback
 * method onText.
 */
public abstract class HomeActivity extends StatusBarActivity implements TextCallback {

    public ImageLoader2 imageLoader;
    public Footer footer;
    public CollectionManager statsManager;
    public NotificationDialog exitDialog;
    public HomeViewModel viewModel;
    /**
     * Back-press gate: true means the next back press only shows a hint, and false, for 2000 ms
     * after that, means the next press exits.
     */
    public boolean isReady = true;
    public String OpenUrlId = "";
    /**
     * Set true in onCreate and false in onPause, so onResume attaches the download listener only
     * on the first resume after the activity is created.
     */
    public boolean isFirstEnter = false;
    public Fragment homeFragment;
    public Fragment liveFragment;
    public DownloadFragment downloadFragment;
    public MineFragment2 mineFragment;
    public RecommendFragment recommendFragment;
    public TodayRecommendFragment todayRecommendFragment;
    public Fragment vodFragment;
    public Fragment discoverFragment;
    public DiscoverFragment2 actFragment;
    public RankingFragment rankingFragment;

    public Context appContext;

    public MessageBus keywordService;

    public UserServiceDelegate liveService;

    public VodManager vodService;

    public HashMap<String, BeanTblRemindQuery> remindQueryMap;

    /**
     * Set to 16, which is the number switchPage maps to actFragment, whenever footerListener opens
     * a discover id.
     */
    public int pendingPageId;
    /** A discover page to open once the ACT tab is shown; DiscoverFragment2 opens it and clears it. */
    public String pendingTag;

    /**
     * Fragment now on screen: both switch methods hide it, show their target and then store the
     * target here; createFragments sets it to homeFragment.
     */
    public Fragment currentFragment;
    /**
     * The three factory methods are called from createFragments, each only while its field is
     * still null.
     */
    public abstract Fragment createHomeFragment();
    public abstract Fragment createDiscoverFragment();
    public abstract MineFragment2 createMineFragment();


    /**
     * 下载任务状态监听
     */
    public final TaskListListener downloadCallback = (finishTasks, isProgress, unfinishTasks, toastWaitTasks) -> {

        // 自动重新启动上次未下载完成的任务
        if (!AppState.isWifiConnected() && !Prefs.getBoolean("mobile_download")) {
            // 3G网络登录，则不启动
        } else {
            // 1.正在下载的任务
            ArrayList<DownloadTaskInfo> listProgress = new ArrayList<>();
            // Downloads are resumed only on Wi-Fi or when the "mobile_download" preference is set;
            // a null or empty list does nothing. Tasks flagged "1" are queued first, then tasks
            // flagged "0", and any other flag value is skipped. With flags [0, 1, 0], the middle
            // task is queued first, then the first and third.
            if (unfinishTasks != null && unfinishTasks.size() > 0) {
                for (DownloadTaskInfo downLoadItem : unfinishTasks) {
                    DebugLog.logVerboseTagged("HomeActivity", "遍历未下载完成的任务: " + downLoadItem.getUrl() + "  状态：" + downLoadItem.getSpeedEnabled());
                    if ("1".equals(downLoadItem.getSpeedEnabled())) {
                        listProgress.add(downLoadItem);
                    }
                }

                if (listProgress.size() > 0) {
                    for (DownloadTaskInfo downLoadItem : listProgress) {
                        DownloadTaskManager.getInstance().enqueueTask(downLoadItem);
                        DebugLog.logVerboseTagged("HomeActivity", "优先开始下载“正在下载的任务”: " + downLoadItem.getUrl());
                    }
                }

                // 2.等待中的任务
                for (DownloadTaskInfo downLoadItem : unfinishTasks) {
                    // Second pass over the same list, so waiting tasks queue behind the ones that
                    // were in progress.
                    if ("0".equals(downLoadItem.getSpeedEnabled())) {
                        DownloadTaskManager.getInstance().enqueueTask(downLoadItem);
                        DebugLog.logVerboseTagged("HomeActivity", "开始下载“等待中的任务”: " + downLoadItem.getUrl());
                    }
                }
            }
        }
    };
    /**
     * Both methods switch to page 9 (discoverFragment), record pendingPageId, and post the
     * subclass's titled display of the id 500 ms later. The switch commit is asynchronous, so the
     * delay lets it land first. Only openUrl also records a page view under "act".
     */
    public final DiscoverFragment2.DiscoverListener footerListener = new DiscoverFragment2.DiscoverListener() {
        @Override
        public void openUrl(String id) {
            switchPage(9);
            pendingPageId = 16;
            CollectionManager.getInstance().sendPageView(id, "act");
            handler.postDelayed(() -> showTitledFragment(discoverFragment, id), 500);
        }

        @Override
        public void openPage(String id) {
            switchPage(9);
            pendingPageId = 16;
            handler.postDelayed(() -> showTitledFragment(discoverFragment, id), 500);
        }
    };
    /**
     * Receives the startup advert requested by loadStartupAdv. It gives up on null data or an
     * empty list, preloads images when creativeType is "1", then passes the data to the subclass.
     */
    public final AdvCallback advListener = new AdvCallback() {
        @Override
        public void onAdvReceived(String cacheKey, AdvData data) {

            Timber.tag("HomeActivity").d("App启动广告 OnReceivedAdvData");

            // The cache preference is cleared before any checks, so it is emptied even when the
            // data is null or empty, and also when no advert is found.
            Prefs.putString("AdvManager_cache", "");


            if (data == null) {
                Timber.tag("HomeActivity").d("App启动广告 data == null");
                return;
            }
            final ArrayList<AdvDataList> advListLst = data.advList;
            if (advListLst == null || advListLst.size() == 0) {
                return;
            } else {
                Timber.tag("HomeActivity").d("App启动广告 data size == %s", advListLst.size());
            }

            // Any exception from image preloading or from handleAdvData is logged here and not
            // rethrown, so the service callback always completes.
            try {

                // Only creative type "1" preloads images: one request per list element, built from
                // its creativeUrl.
                if ("1".equals(data.creativeType)) {
                    for (int i = 0; i < advListLst.size(); i++) {
                        AdvDataList elem = advListLst.get(i);
                        // 预取广告图片
                        HomeActivity.getImageLoader(HomeActivity.this).buildRequest(elem.creativeUrl, null, false).preload();
                    }
                }

                // 业务方式处理广告
                handleAdvData(data);
            } catch (Exception e) {
                Timber.tag("HomeActivity").e(e, "App启动广告 处理失败");
            }
        }

        @Override
        public void onAdvNotFound(String adPos) {
            Prefs.putString("AdvManager_cache", "");
        }
    };
    /**
     * One listener shared by the keyword, user and VOD services; it dispatches on the category
     * code, and unknown codes are ignored.
     */
    public final AdvListener messageListener = (service, category, resultObject, resultType) -> {
        switch (category) {
            case 18808836: {
                // Push is set up only when config key "501" holds a base URL; the server base is
                // set before registerDevice so registration uses it.
                String baseUrl = BeanConfig.configMap.get("501");
                Timber.tag("HomeActivity").e("baseUrl: %s", baseUrl);
                if (baseUrl != null) {
                    PushManager.getInstance().setServerBase(baseUrl);

                    PushManager.getInstance().registerDevice();
                } else {
                    Timber.tag("HomeActivity").e("baseUrl is null");
                }
            }
            break;
            case 983042: {
                handleDataBundle(resultObject);
                break;
            }
            case 983043: {
                logKeywordsFailure(resultObject);
                break;
            }
            // These four codes set or clear the shared live and lookback record flags; they do not
            // read resultObject.
            case 983063:{
                RecordFlags.live=true;
                break;
            }
            case 983064:{
                RecordFlags.lookback=true;
                break;
            }
            case 983079:{
                RecordFlags.live=false;
                break;
            }
            case 983080:{
                RecordFlags.lookback=false;
                break;
            }
            default:
                break;
        }
    };

    /**
     * The stored keyword version is sent as a string, and a negative value is clamped to 0; for
     * example, a stored -3 is sent as "0".
     */
    public final void loadLiveKeywords() {
        int version = Prefs.getInt("liveKeywordsVersion");
        if (version < 0) {
            version = 0;
        }

        keywordService.fetchLiveKeywords(String.valueOf(version));
        Timber.tag("StartActivity").d("获取直播语音关键字");
    }

    /**
     * Requests the cached common advert for position "31" under the current user name; the result
     * comes back on advListener.
     */
    public final void loadStartupAdv() {
        DebugLog.logDebugTagged("HomeActivity", "调用App启动广告");
        AdvManager.getInstance().requestCommonAdvCached("31", "", UserSession.getInstance().getUserName(), advListener);
    }

    /**
     * Mirror of initServices: removes messageListener from each service that is non-null.
     */
    public final void unregisterServices() {
        if (keywordService != null) {
            keywordService.removeListener(messageListener);
        }
        if (liveService != null) {
            liveService.removeListener(messageListener);
        }
        if (vodService != null) {
            vodService.removeListener(messageListener);
        }
    }

    /**
     * 显示打开通知的弹框
     */
    public final void showExitDialog() {
        // A new dialog replaces the field on each call. Both callbacks dismiss it, and only onStop
        // also opens the system notification settings.
        exitDialog = new NotificationDialog(HomeActivity.this, R.style.mydialog);
        exitDialog.setListener(new StartStopCallback() {
            @Override
            public void onStart() {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
            }

            @Override
            public void onStop() {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                    openNotificationSettings();
                }
            }
        });
        exitDialog.show();
    }

    /**
     * Runs only when AppConfig.autoLoginDefault is set; UdpSender.start runs on a new thread, off
     * the calling thread.
     */
    public final void startBackgroundSync() {
        if (!AppConfig.autoLoginDefault) {
            return;
        }
        new Thread(() -> {
            UdpSender.getInstance().start(appContext);
        }).start();
    }

    /**
     * Has the same autoLoginDefault guard as startBackgroundSync, so it stops only what that
     * method could have started.
     */
    public final void stopBackgroundSync() {
        if (!AppConfig.autoLoginDefault) {
            return;
        }
        UdpSender.getInstance().stop();
    }



    /**
     * Below Android O this opens the app-details screen through a package URI; from O up it opens
     * the app's notification settings through the package extra. FLAG_ACTIVITY_NEW_TASK is added
     * to every intent.
     */
    public final void openNotificationSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0的跳转方式
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * Position of a tab used to pick the slide direction in switchFragment; the download, act and
     * ranking fragments, and any others, give -1.
     */
    public int indexOfFragment(Fragment fragment) {
        if (fragment == homeFragment) {
            return 0;
        } else if (fragment == liveFragment) {
            return 1;
        } else if (fragment == vodFragment) {
            return 2;
        } else if(fragment == discoverFragment){
            return 3;
        }else if (fragment == mineFragment){
            return 4;
        } else {
            return -1;
        }
    }

    /**
     * Logs which data type failed to load, and other types are silently ignored. resultObject must
     * be non-null because getString is called on it directly.
     */
    public final void logKeywordsFailure(Bundle resultObject) {
        String dataType = resultObject.getString("dataType");
        if ("LiveVoiceKeyWords".equals(dataType)) {
            Timber.i("直播keywords获取失败");
        } else if ("VodVoiceKeyWords".equals(dataType)) {
            Timber.i("点播keywords获取失败");
        } else if ("WelcomeLiveRecommendList".equals(dataType)) {
            Timber.i(" 直播首页列表获取失败");
        } else if ("LiveRecommendLists".equals(dataType)) {
            Timber.i("DATA_TYPE_LIVE_RCM_LIST 直播推荐列表获取失败");
        }
    }

    /**
     * The parameter currentFragment is the target and hides the field of the same name, which is
     * why the field is read as this.currentFragment. A lower old index than new uses
     * fragment_in/out, otherwise the _2 pair: from live (1) to mine (4) uses fragment_in, and from
     * vod (2) to home (0) uses fragment_in_2. Equal indices, as in act (-1) against home's 0, also
     * use the _2 pair.
     */
    public void switchFragment(Fragment currentFragment, int index, int newIndex) {
         /*
          * 添加切换动画
          */
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int animationIn = index < newIndex ? R.anim.fragment_in : R.anim.fragment_in_2;
        int animationOut = index < newIndex ? R.anim.fragment_out : R.anim.fragment_out_2;
        transaction.setCustomAnimations(animationIn, animationOut, 0, 0);

        // The target is added on its first display only, because adding an already-added fragment
        // throws IllegalStateException; later displays just show it.
        if (!currentFragment.isAdded()) {    // 先判断是否被add过
            transaction.add(ViewIds.ll_content, currentFragment);
        }
        // The old fragment is hidden in the same transaction that shows the target, so both
        // changes are applied together.
        transaction.hide(this.currentFragment);
        transaction.show(currentFragment);
        transaction.commit();
        this.currentFragment = currentFragment;
    }

    public abstract void showTitledFragment(Fragment fragment, String data);

    public abstract void handleAdvData(AdvData data);

    /**
     * Routes a successful service result by its dataType. Keyword strings go through
     * Integer.parseInt, so a non-numeric keyWord throws NumberFormatException; recommendation
     * lists are stored on the LiveInfo singleton.
     */
    public final void handleDataBundle(Bundle resultObject) {
        String dataType = resultObject.getString("dataType");
        if ("LiveVoiceKeyWords".equals(dataType)) {
            BeanLiveVoiceKeyWords keyWordNotice = resultObject.getParcelable("data");
            VoiceKeywordMatcher.updateLiveKeywords(Integer.parseInt(keyWordNotice.keyWord), keyWordNotice.keyWordDesc);
            DebugLog.logDebugTagged("StartActivity", "直播keywords已获取");
        } else if ("VodVoiceKeyWords".equals(dataType)) {
            BeanVodVoiceKeyWords vodKeyWordsList = resultObject.getParcelable("data");
            VoiceKeywordMatcher.updateVodKeywords(Integer.parseInt(vodKeyWordsList.keyWord), vodKeyWordsList.voiceHint);
            DebugLog.logDebugTagged("StartActivity", "点播keywords已获取");
        } else if ("WelcomeLiveRecommendList".equals(dataType)) {
            ArrayList welcomeLiveRecmList = resultObject.getParcelableArrayList("data");
            LiveInfo.getInstance().setWelcomeRecommendLists(welcomeLiveRecmList);
            DebugLog.logDebugTagged("StartActivity", "首页直播推荐已获取");
        } else if ("LiveRecommendLists".equals(dataType)) {
            ArrayList list = resultObject.getParcelableArrayList("data");
            LiveInfo.getInstance().setRecommendList(list);
        }
    }

    /**
     * EventBus subscribers to FlagHolder receive the connectivity state wrapped in a new holder.
     */
    public void postNetworkEvent(boolean connected) {
        EventBus.getDefault().post(new FlagHolder(connected));
    }

    /**
     * Page numbers map to: 1 home, 2 live, 3 mine, 4 recommend, 5 today's recommendations, 8 vod,
     * 9 discover, 16 act, 17 ranking. Live, vod, act and ranking also update the footer selection.
     * The page must be one of these numbers and createFragments must have run, because the target
     * is then used directly.
     */
    public void switchPage(int page) {
        Fragment targetFragment = null;
        switch (page){
            case 1:
                targetFragment = homeFragment;
                break;
            case 3:
                targetFragment = mineFragment;
                break;
            case 2:
                targetFragment = liveFragment;
                footer.selectLive();
                break;
            case 8:
                targetFragment = vodFragment;
                footer.selectVod();
                break;
            case 4:
                targetFragment = recommendFragment;
                showToast(getResources().getString(StringResources.rcm_for_me));
                break;
            case 5:
                targetFragment = todayRecommendFragment;
                showToast(getResources().getString(StringResources.rcm_tody));
                break;
            case 9:
                targetFragment = discoverFragment;
                break;
            case 16:
                targetFragment = actFragment;
                footer.selectTab(ViewIds.ll_footer_act);
                break;
            case 17:
                targetFragment = rankingFragment;
                footer.selectTab(ViewIds.ll_footer_ranking);
                break;
            default:
                break;
        }
        // The add, hide and show steps match switchFragment, but the animation here is always
        // right_in/right_out, whatever the direction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        if (!targetFragment.isAdded()) {    // 先判断是否被add过
            transaction.add(ViewIds.ll_content, targetFragment);
        }
        transaction.hide(currentFragment);
        transaction.show(targetFragment);
        transaction.commit();
        currentFragment = targetFragment;
    }

    /**
     * The current index is read before switching because switchFragment replaces currentFragment.
     * Each of the first six cases sends a page-view stat with a page code, a localized title and
     * the current time.
     */
    @Override
    public void onText(String tab) {
        // tab must be non-null, since a switch on a null String throws NullPointerException.
        // Unrecognised strings change nothing.
        int currentFragmentIndex = indexOfFragment(currentFragment);
        switch (tab) {

            case "HOME":
                switchFragment(homeFragment, currentFragmentIndex,
                        0);
                statsManager.sendAppPage("0100", getResources().getString(StringResources.page_home_recommend_live), DateFormatter.format2(System.currentTimeMillis()));
                break;

            case "DOWNLOAD":
                switchFragment(downloadFragment, currentFragmentIndex, 0);
                statsManager.sendAppPage("0102", getResources().getString(StringResources.page_home_download),
                        DateFormatter.format2(System.currentTimeMillis()));
                break;

            case "LIVE":
                switchFragment(liveFragment, currentFragmentIndex,
                        1);
                statsManager.sendAppPage("0200", getResources().getString(StringResources.page_tv),
                        DateFormatter.format2(System.currentTimeMillis()));
                break;

            case "MINE":
                switchFragment(mineFragment, currentFragmentIndex,
                        4);
                statsManager.sendAppPage("0700", getResources().getString(StringResources.page_mine),
                        DateFormatter.format2(System.currentTimeMillis()));
                break;

            case "VOD":
                switchFragment(vodFragment, currentFragmentIndex,
                        2);
                statsManager.sendAppPage("0300", getResources().getString(StringResources.page_vault),
                        DateFormatter.format2(System.currentTimeMillis()));
                break;
            case "DISCOVER":
                switchFragment(discoverFragment, currentFragmentIndex,
                        3);
                statsManager.sendAppPage("0400", getResources().getString(StringResources.footer_business),
                        DateFormatter.format2(System.currentTimeMillis()));
                break;
            // ACT and Rankinglist switch without sending a page-view stat; they return with fixed
            // animation indices 0 and 3.
            case "ACT":
                switchFragment(actFragment, currentFragmentIndex,
                        0);
                return;
            case "Rankinglist":
                switchFragment(rankingFragment, currentFragmentIndex,
                        3);
                return;
        }
    }

    public final void showToast(String string) {
    }

    /**
     * On a discover tab that hosts a WebView, back first walks the WebView's history and hides the
     * footer once no history is left; otherwise a second press within 2000 ms exits.
     */
    @Override
    public void onBackPressed() {
        Fragment f=currentFragment;
        //在Discover的tab下，且当前tab要是webview的tab，点击会先退回webview的上一页
        if(f == discoverFragment && f instanceof WebViewHost){
            WebView webView = ((WebViewHost)f).getWebView();
            if(webView!=null && webView.canGoBack()) {
                webView.goBack();
                if (!webView.canGoBack()) footer.setLayoutVisible(false);
                return;
            }
        }

        // First press: show the hint, close the gate, and post its reopening after 2000 ms.
        if (isReady) {
            ToastUtil.showToastLong(getString(StringResources.back_hint));
            isReady = false;
            handler.postDelayed(() -> isReady = true, 2000);
        } else {
            // Second press inside the window: finish through super, stop UDP sync, log out of XMPP
            // when networkChecked is set, and stop every download task.
            super.onBackPressed();
            stopBackgroundSync();

            if (AppConfig.networkChecked) {
                XmppSession.logout();
            }
            DebugLog.log(2, "casey", "退出业务 pre");
            if (DownloadTaskManager.getInstance() != null) {
                DownloadTaskManager.getInstance().stopAll();
            }
        }
    }

    /**
     * initServices must run before initServicesAndStats, which calls start and release on the
     * service fields it sets. createFragments must run before any tab switch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = this;
        imageLoader = new ImageLoader2(this);
        statsManager = CollectionManager.getInstance();

        BaseApplication.addActivity(HomeActivity.this);

        setContentView(R.layout.activity_home);
        AppManager.getInstance().registerActivity(HomeActivity.class.getName(), this);

        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // A one-element array lets the lambda create the dialog lazily on the first observed value
        // and reuse it afterwards.
        final LoadingDialog[] dialog = {null};
        viewModel.getLoading().observe(this, value -> {
            if (dialog[0] == null) dialog[0] = new LoadingDialog(HomeActivity.this, StringResources.loading_matching);
            if (value) dialog[0].show(); else dialog[0].dismiss();
        });

        initServices();
        initViews();
        initServicesAndStats();

        // With restored state, the whole back stack is popped; flag 1 is
        // FragmentManager.POP_BACK_STACK_INCLUSIVE.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStack(null, 1);
        }

        createFragments();

        DownloadManager2.getInstance2(); //初始化
        startBackgroundSync();

        DebugLog.log(3, "HomeActivity is onCrate", this);

        if (statsManager != null) {
            statsManager.onAppOpened();
        }
        TimeTickService.getInstance(this);
        isFirstEnter = true;

        // Only a discover fragment that hosts a WebView gets the InjectorProvider callback.
        if(discoverFragment instanceof WebViewHost){
            WebViewHost host = (WebViewHost) discoverFragment;
            host.setCallback(new InjectorProvider(HomeActivity.this));
        }
        checkAndShowDialog();
    }


    /**
     * Teardown undoes onCreate: the time-tick registration, the service listeners, UDP sync, the
     * XMPP session, the activity list entry and the heartbeat.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // peekInstance relies on TimeTickService.getInstance having been called in onCreate.
        TimeTickService.peekInstance().unregister();
        unregisterServices();
        stopBackgroundSync();

        if (AppConfig.networkChecked) {
            XmppSession.logout();
        }
        BaseApplication.removeActivity(HomeActivity.this);
        BaseApplication.isInitialized = false;
        HeartbeatController.getInstance().stopHeartbeat();
        DebugLog.log(3, "HomeActivity:onDestroy", this);

        DebugLog.log(3, "collection app colse ", this);
        // statsManager is set to null after the close stat, so it is reported only once.
        if (statsManager != null) {
            statsManager.onAppClosed();
            statsManager = null;
        }
    }

    /**
     * Clearing the push extra here keeps a later resume from replaying the same push, and the
     * download listener is detached until the next first resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        getIntent().putExtra("Jpush", "");
        isFirstEnter = false;
        DownloadTaskManager.getInstance().removeTaskListListener(downloadCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Services are restarted on every resume.
        viewModel.updateConnected();

        ServiceHelper.start(this, new Intent(this, DLNAService.class));
        ServiceHelper.start(this, new Intent(this, TimeService.class));
        onBarsReset();

        // When stats are offline, the business type is restored from the visible tab: 4 for the
        // channel tab and 3 for the VOD tab; other tabs leave it unchanged.
        if (statsManager.isOffline()) {
            if (currentFragment != null && currentFragment instanceof ChannelTabFragment) {
                statsManager.switchBusiness(4);
                DebugLog.logVerboseFixed("恢复 HomeActivity");
            } else if (currentFragment != null && currentFragment instanceof VodTabFragment) {
                statsManager.switchBusiness(3);
                DebugLog.logVerboseFixed("恢复 HomeActivity");
            }
        }

        CommandManager.handler = handler;
        Timber.tag("test").d("getIntent().getStringExtra: %s", getIntent().getStringExtra("Jpush"));
        Timber.tag("test").d("jpushJson: %s", getIntent().getStringExtra("jpushJson"));
        // The push path runs only when the extra equals "Jpush". While playing with matching
        // required but not done, it shows a toast and returns. Otherwise it reports the push
        // credentials, parses the JSON extra with Gson, and loads the program by its id.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("Jpush")) && getIntent().getStringExtra("Jpush").equals("Jpush")) {
            if (PlayerConfig.playing) {
                if (PlayerConfig.matchRequired && !Prefs.getBoolean("hasmatched", false)) {
                    ToastUtil.showIconToast(getResources().getString(StringResources.please_match_first));
                    return;
                }
            }

            CollectionManager.getInstance().sendNotificationInfo(PushManager.getUserName(), PushManager.getAuthToken(),
                    PushManager.getSecret(), PushManager.getClientId());

            Gson gson = new Gson();
            ResourceBean resourceInfo = gson.fromJson(getIntent().getStringExtra("jpushJson"), ResourceBean.class);
            if (resourceInfo != null) {
                Timber.tag("HomeActivity").d("resourceInfo：%s", resourceInfo.toString());
                PushManager.getInstance().loadProgram(this, resourceInfo.getId());
            } else {
                Timber.tag("HomeActivity").d("resourceInfo ：null");
            }

            // Clearing the extra after handling keeps the same push from loading again on the next
            // resume.
            getIntent().putExtra("Jpush", "");
        } else {
            if(isFirstEnter) {
                DebugLog.logVerboseTagged("jordanDL", "isFirstEnter 监听下载");
                // Notifying right after adding makes downloadCallback run with the current task
                // lists, which resumes unfinished downloads.
                DownloadTaskManager.getInstance().addTaskListListener(downloadCallback);
                DownloadTaskManager.getInstance().notifyTaskListListeners();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called on every stop; statsManager must still be non-null here, so it relies on
        // onDestroy not yet having run.
        statsManager.endIfOffline();
    }

    public abstract void initViews();

    /**
     * The notification dialog appears only when posting notifications is not allowed.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void checkAndShowDialog() {
        boolean notifyIsOpen = AppOpsChecker.isPostNotificationAllowed(getApplicationContext());
        if (!notifyIsOpen) {
            showExitDialog();
        }
    }

    /**
     * Requires initServices to have set keywordService and vodService; also sends the keyword and
     * startup advert requests.
     */
    public final void initServicesAndStats() {
        keywordService.start();
        vodService.release();
        loadLiveKeywords();
        loadStartupAdv();
    }

    /**
     * Static accessors such as this one let inner listeners, like advListener, reach members
     * through an activity reference.
     */
    public static ImageLoader2 getImageLoader(HomeActivity activity) {
        return activity.imageLoader;
    }

    public static NotificationDialog getExitDialog(HomeActivity activity) {
        return activity.exitDialog;
    }

    public static void openSettings(HomeActivity activity) {
        activity.openNotificationSettings();
    }

    public static Fragment getDiscoverFragment(HomeActivity activity){
        return activity.discoverFragment;
    }

    public HashMap<String, BeanTblRemindQuery> getRemindQueries() {
        return remindQueryMap;
    }

    /**
     * Fetches the three service singletons and registers messageListener on each one that is
     * non-null; unregisterServices reverses this in onDestroy.
     */
    public final void initServices() {
        keywordService = MessageBus.getInstance();
        liveService = UserServiceDelegate.getInstance(); // 获取单例对象
        vodService = VodManager.getInstance();
        if (keywordService != null) {
            keywordService.addListener(messageListener);
        }
        if (liveService != null) {
            liveService.addListener(messageListener);
        }
        if (vodService != null) {
            vodService.addListener(messageListener);
        }
    }

    /**
     * Each fragment is created only while its field is null, so repeat calls keep the existing
     * instances, but currentFragment is always reset to homeFragment. actFragment is built with
     * footerListener.
     */
    public void createFragments() {
        if (homeFragment == null) homeFragment = createHomeFragment();
        if (liveFragment == null) liveFragment = new ChannelTabFragment();
        if (downloadFragment == null) downloadFragment = new DownloadFragment();
        if (mineFragment == null) mineFragment = createMineFragment();
        if (recommendFragment == null) recommendFragment = new RecommendFragment();
        if (todayRecommendFragment == null) todayRecommendFragment = new TodayRecommendFragment();
        if (vodFragment == null) vodFragment = new VodTabFragment();
        if (discoverFragment == null) discoverFragment = createDiscoverFragment();
        if (actFragment == null) actFragment = new DiscoverFragment2(footerListener);
        if (rankingFragment == null) rankingFragment = new RankingFragment();
        currentFragment = homeFragment;
    }

}
