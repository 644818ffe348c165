/*
 * Sets up the application: it runs dependency injection once, installs a global RxJava error
 * handler, chooses debug tooling or crash reporting, and starts the app-wide managers. The
 * injector field is filled lazily by injectIfNeeded, which both onCreate and androidInjector call;
 * double-checked locking keeps registration to a single run even if several threads ask at once.
 * onCreate reads config only after that step. Its last step clears the static portal host fields
 * and reapplies the portal server, after ReportManager has already been given the current server
 * URL.
 */
package com.torsazo.omc.app;

import android.preference.PreferenceManager;

import butterknife.ButterKnife;

import com.symetor.companybank.constant.CcbConstant;
import com.torsazo.mediaplayer.PlayerDebugLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.collection.ActivityTracker;
import app.collection.CollectionManager;
import app.report.ReportManager;

import app.main.MainApplication;

import app.di.AppInjectionRegistry;
import app.di.SmartRefreshStyle;
import app.di2.PortalServerSwitcher;

import app.player.config2.ConfigProvider;

import app.vpn.VenosManager;

import app.config2.PortalConfig;
import user.session.UserSession;
import app.net.ConnectionChecker;

import io.reactivex.functions.Consumer;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.pragma.Pragma;

public class OmcApp extends MainApplication implements HasAndroidInjector {
    public ConfigProvider config;
    /**
     * Volatile so a thread passing the unlocked null check in injectIfNeeded sees a fully
     * published injector.
     */
    public volatile DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Any caller, even one arriving before onCreate, triggers injection on first use.
        injectIfNeeded();
        return injector;
    }

    /**
     * Nulls the four static portal fields and then calls applyPortalServer; onCreate runs it last,
     * so ReportManager.init has already read serverUrl.
     */
    public final void releaseStatics() {
        PortalConfig.vodHost = null;
        PortalConfig.serverHost = null;
        PortalConfig.serverPort = null;
        PortalConfig.serverUrl = null;
        PortalServerSwitcher.applyPortalServer();
    }

    public final void plantDebugTree() {
        Timber.plant(new Timber.DebugTree());
    }

    // Runs the application injection once; the injector field must be set by it.
    public final void injectIfNeeded() {
        // The unlocked check skips synchronization once injection has happened.
        if (injector == null) {
            synchronized (this) {
                // Rechecked under the lock because another thread may have finished injecting
                // while this one waited.
                if (injector == null) {
                    AppInjectionRegistry.registerLifecycle(this);
                    // If registration left the field null, injection is treated as failed and
                    // startup aborts.
                    if (injector == null) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() did not inject the "
                                        + "DaggerApplication");
                    }
                }
            }
        }
    }

    public final void setupDebugTools() {
        ButterKnife.setDebug(true);
        UMConfigure.setLogEnabled(true);
        plantDebugTree();
        PlayerDebugLog.setEnabled(true);
        Pragma.ENABLE_VERBOSE = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        injectIfNeeded();
        // Replaces RxJava's default, which hands undeliverable errors to the thread's
        // uncaught-exception handler; here they are only logged, with the cause logged separately
        // when present.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                Timber.e(error);
                if (error.getCause() != null) {
                    Timber.e(error.getCause(), "RxJava errorHandler: ");
                }
            }
        });
        // Debug builds get verbose tooling; other builds get crash reporting, plus a debug log
        // tree only when the "debug_log_switch" preference is true, which defaults to false.
        if (config.isDebug()) {
            setupDebugTools();
        } else {
            CrashReport.initCrashReport(getApplicationContext());
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("debug_log_switch", false)) {
                plantDebugTree();
            }
        }
        CollectionManager.init(this);
        ReportManager.getInstance().init(this, PortalConfig.serverUrl);

        ConnectionChecker.init(this);
        ActivityTracker.register(this);
        SmartRefreshStyle.initRefreshStyle(this);
        CcbConstant.init(this);

        Timber.tag("venos").d("application start");
        VenosManager.init(this, false);
        // Passed as a lambda, so the user name is read from the session each time the provider is
        // called.
        VenosManager.setLinkedUserProvider(()-> UserSession.getInstance().getUserName());

        releaseStatics();
    }
}
