/*
 * Base for the start (splash) screen, with the home screen class left to subclasses. onCreate
 * drops a duplicate launcher instance, then creates the image helper, the database and the advert
 * views. Startup steps are offered as Rx pieces: the permission request, the splash advert and its
 * reporting, the update-prompt callback, and jump URIs parsed into live, VOD or web intents.
 * startHomeActivity2 then opens home, optionally with those intents stacked on top, and finishes
 * this screen. The portal, order and user dependencies arrive as Lazy fields set through
 * ActivityMembersInjector.
 */
package app.start;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;
import io.reactivex.CompletableEmitter;
import io.reactivex.Completable;
import dagger.Lazy;
import timber.log.Timber;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.torsazo.sanping.master.activity.VodDetailNewActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.main.BaseApplication;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import app.advert.AdvManager;
import sdk.core.logic.adv.collect.AdvCollectBean;
import app.ui.util.AppUtils;
import app.ui.util.ImageLoader2;
import app.ui.util.PermissionHelper;
import app.db.DatabaseManager;
import app.collection.StringUtils;
import app.playback.core.PlayerHolder;
import app.playback.item.LivePlaybackItem;
import app.playback.portal.PortalRequestHandler;
import app.player.config.PlayerConfig;
import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.home.StatusBarActivity;
import app.portal.util2.AdvInfoPack;
import app.portal.util2.PortalApi;
import app.epg.callback.TextCallback;
import app.user.binding.CardListener;
import app.util.AppState;

import java.util.concurrent.CancellationException;

import io.reactivex.Single;

public abstract class StartBaseActivity extends StatusBarActivity {

    /**
     * Filled by ActivityMembersInjector; the order and user providers are resolved in
     * buildWebIntent.
     */
    public Lazy<PortalConfigApi> portalProvider;

    public Lazy<OrderApi> orderApiProvider;

    public Lazy<CardListener> userProvider;

    /**
     * Created in onCreate; showAdvert depends on it, so adverts can only be shown after onCreate.
     */
    public ImageLoader2 splashHelper;
    public ViewGroup adFrame;
    public TextView skipView;
    public ImageView adImage;

    /**
     * OpenInstall hands wake-up data to this adapter from onNewIntent. The channel and data values
     * are read but discarded, and only the log line keeps them. onDestroy clears the field.
     */
    public com.fm.openinstall.listener.AppWakeUpAdapter wakeUpCallback = new com.fm.openinstall.listener.AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData wakeupData) {
            wakeupData.getChannel();//渠道编码
            wakeupData.getData();//绑定数据
            Timber.d("getWakeUp : wakeupData = %s", wakeupData.toString());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.tag("StartActivity").d("onCreate", new Object[0]);

        // A launcher tap while the app's task already holds other activities finishes this new
        // instance, so the existing task simply comes forward. The return skips all further setup.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = intent.getAction();
                if (action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        splashHelper = new ImageLoader2(this);

        PlayerConfig.playing = false;

        setContentView(R.layout.activity_start);

        // The database singleton is created with the application context only if none exists yet.
        if (DatabaseManager.getInstance() == null) {
            DatabaseManager.getInstance(AppState.application);
        }
        adFrame = (ViewGroup) findViewById(ViewIds.ad_frame);
        skipView = (TextView) findViewById(ViewIds.skip);
        adImage = (ImageView) findViewById(ViewIds.img_adv);

        // 调整广告区域
        adjustAdLayout();

        // A rooted device only gets a warning toast; startup carries on.
        if (AppUtils.isRooted()) {
            Toast.makeText(this, getString(StringResources.hint_root_device), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy", new Object[0]);
        // Pending callbacks and messages are dropped so none of them runs after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        wakeUpCallback = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        OpenInstall.getWakeUp(intent, wakeUpCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.tag("StartActivity").d("onPause", new Object[0]);
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.tag("StartActivity").d("onResume", new Object[0]);
        JPushInterface.onResume(this);
    }

    /**
     * Reads "channelid", looks the channel up through PortalRequestHandler, and stores it in
     * PlayerHolder as a LivePlaybackItem. The returned intent carries no channel extra; the
     * channel travels only through the holder.
     */
    public Intent buildLiveIntent(Uri uri) {
        String channelId = uri.getQueryParameter("channelid");
        Intent intent = new Intent(this, LiveDetailActivity.class);
        PortalRequestHandler handler = PortalRequestHandler.getInstance(getBaseContext());
        BeanChannelList channel = handler.findChannelById(channelId);
        PlayerHolder.getInstance().setPlayer(new LivePlaybackItem(channel));
        return intent;
    }

    public final Intent buildVodIntent(Uri uri) {
        String programId = uri.getQueryParameter("programid");
        return VodDetailNewActivity.createIntent(this, programId);
    }

    /**
     * Looks up the CA number bound to the user's account. An error, or a stream without exactly
     * one item (which makes singleOrError fail), becomes "", so the page still opens with an empty
     * caNumber. For example, a URI with query a=1 becomes a=1&userName=…&caNumber=…&token=…. The
     * mapping runs on the main thread and is dropped when the activity is destroyed.
     */
    public Single<Intent> buildWebIntent(Uri uri) {
        return orderApiProvider.get().searchBindDevice(userProvider.get().getAccount()).singleOrError()
                .onErrorReturnItem("").observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .map(caNumber -> {
                    Uri webUri = uri.buildUpon()
                            .appendQueryParameter("userName", userProvider.get().getUserName())
                            .appendQueryParameter("caNumber", caNumber)
                            .appendQueryParameter("token", userProvider.get().getToken())
                            .build();
                    return SimpleWebActivity.createIntent(StartBaseActivity.this, webUri.toString());
                });
    }

    public Maybe<Intent> parseJumpUri(String uriStr) {
        // 将 // 之后的内容转为查询参数
        String convertUri = uriStr.replace("//", "//authority?");
        Uri uri = Uri.parse(convertUri);
        String type = uri.getQueryParameter("type");
        if ("1".equals(type)) {
            return PortalApi.getUserInfo().lastElement().map(o -> buildLiveIntent(uri));
        }

        if ("2".equals(type)) {
            return PortalApi.queryPrograms().lastElement().map(o -> buildVodIntent(uri));
        }

        return Maybe.error(new IllegalArgumentException("unknown type: " + type));
    }

    // 更新提示的回调：选择 "1" 时退出应用
    public TextCallback createUpdateCallback(CompletableEmitter emitter) {
        return new TextCallback() {
            @Override
            public void onSuccess(String state) {
                if ("1".equals(state)) {
                    StartBaseActivity.this.finish();
                    System.exit(0);
                    emitter.onError(new CancellationException("updating cancelled"));
                } else {
                    // Any state other than "1", on either success or error, completes the emitter
                    // so startup continues.
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(String state) {
                if ("1".equals(state)) {
                    StartBaseActivity.this.finish();
                    System.exit(0);
                    emitter.onError(new CancellationException("updating stopped"));
                } else {
                    emitter.onComplete();
                }
            }
        };
    }


    /**
     * 请求权限
     */
    public final Completable requestStartPermissions() {
        // Permissions and rationale strings are paired by index. ignoreElements discards the
        // per-permission results, so the Completable only signals that the request has finished,
        // or passes on an error.
        return PermissionHelper.requestPermissions(this, new String[]{
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new int[]{
                StringResources.permission_desc_location,
                StringResources.permission_desc_contacts,
                StringResources.permission_desc_storage
        }).ignoreElements();
    }

    /**
     * The screen that startHomeActivity2 opens and that this screen hands over to.
     */
    public abstract Class<?> getHomeClass();


    public void startHome(Intent... withIntents) {
        startHomeActivity2(null, withIntents);
    }

    //启动主页
    public void startHomeActivity2(Bundle bundle, Intent... withIntents) {
        // The application is marked initialized before leaving the start screen.
        BaseApplication.isInitialized = true;
        Intent intent = new Intent(this, getHomeClass());
        // The push payload is forwarded to home only when the start intent's "Jpush" extra equals
        // "Jpush".
        if (!StringUtils.isEmpty(StartBaseActivity.this.getIntent().getStringExtra("Jpush")) && StartBaseActivity.this.getIntent().getStringExtra("Jpush").equals("Jpush")) {
            intent.putExtra("Jpush", "Jpush");
            intent.putExtra("jpushJson", StartBaseActivity.this.getIntent().getStringExtra("jpushJson"));
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (withIntents.length == 0) {
            startActivity(intent);
        } else {
            // Home is placed first in the array, so it ends up at the bottom of the back stack and
            // the last extra intent shows on top.
            Intent[] intents = new Intent[withIntents.length + 1];
            intents[0] = intent;
            System.arraycopy(withIntents, 0, intents, 1, withIntents.length);
            startActivities(intents);
        }
        // Finishing here keeps the start screen out of the back stack.
        finish();

        Timber.d("startHomeActivity() called with: bundle = [" + bundle + "], withIntents = [" + withIntents + "]",
                new Object[0]);
    }

    /**
     * 展示闪屏广告
     */
    public Completable showAdvert(final AdvDataList data, final ImageView imageView) {
        // Each subscription reports the advert with type "1" before loading starts.
        // AdvertLoadListener then reports the display and completes, or passes on the load error.
        // Subscribing twice loads and reports twice.
        return Completable.create(emitter -> {

            reportAdvert(data, "1");
            splashHelper.loadWithListener(StartBaseActivity.this, data.creativeUrl, imageView,
                    new AdvertLoadListener(StartBaseActivity.this, emitter, data));
        });
    }

    /**
     * 闪屏广告上报
     */
    public void reportAdvert(AdvDataList advertData, String typeId) {
        // The advert and the type id are packed with the other parameters left empty, then handed
        // to AdvManager for collection.
        AdvCollectBean collectBean = AdvInfoPack.packAdvInfo(AdvInfoPack.buildAdvParams(advertData, "", "", typeId, ""));
        AdvManager.getInstance().dataCollection(collectBean);
    }

    public final void adjustAdLayout() {
        // 广告位置比窗口底部高出一截
        Drawable background = getWindow().getDecorView().getBackground();
        // If the window background is not a layer list, the ad frame keeps its layout margins.
        // Layer 1 must be a BitmapDrawable for the cast below to succeed.
        if (background instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) background;

            // 找到底部背景
            BitmapDrawable bottomBg = (BitmapDrawable) layers.getDrawable(1);

            // 底部背景高度 + 边距 = 广告和底部的距离
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.splash_bottom_spacing);
            // The spacing is counted twice. For example, a bitmap 120 px high with 16 px spacing
            // gives a bottom margin of 152 px.
            int height = bottomBg.getBitmap().getHeight() + bottomMargin * 2;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adFrame.getLayoutParams();
            // Only the bottom margin is replaced; the other three are kept.
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, height);
            adFrame.setLayoutParams(params);
        }
    }

    /**
     * Fills the skip label with the remaining seconds, for example 3.
     */
    public String getSkipText(int remainSeconds) {
        return getString(StringResources.adv_skip, remainSeconds);
    }
}
