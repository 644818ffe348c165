/*
 * Hosts web pages in a WebView that lets page scripts download and install apk files, open other
 * installed apps, and play inline video in a black overlay inside the view. Both constructors
 * build the same three collaborators before calling initWebView: a chrome client for quotas,
 * geolocation and custom video views, a prepared listener that lifts the cover over the video, and
 * a JS bridge. Downloads go from the bridge or the download listener through installApkIfPresent,
 * which either opens an apk already on disk or clears the way for AppDownloader and
 * InstallManager. The downloadDir, pendingDownloads, downloadFileName and video view fields are
 * state shared by these callbacks.
 */
package com.selnofen.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.selnofen.AppInfo;

import app.portal.util2.ApkInstaller;
import sdk.util.Analytics;
import sdk.util.AppDownloader;
import sdk.util.InstallManager;
import sdk.util.JsInterface;
import sdk.util.MimeTypeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomWebView extends WebView {
    /**
     * Read once in initWebView, so changing it only affects views constructed afterwards.
     */
    public static String userAgentPrefix = "ThinkoWebView/";
    public Context context;
    /**
     * Starts as a subfolder of internal storage; installApkIfPresent overwrites it with the files
     * dir root when external storage is not mounted, and that value then stays for every later
     * download.
     */
    public String downloadDir;
    public JsInterface jsInterface;
    /**
     * Passed to each InstallManager created in dowloadApp, so a change applies to downloads
     * started after it.
     */
    public boolean autoInstall;
    /**
     * File names whose download has been started; read and created through ensurePendingDownloads
     * so that it is never used while null.
     */
    public ArrayList<String> pendingDownloads;
    /**
     * When non-empty it replaces every file name passed in, so all downloads share this one name
     * and the pending check lets only the first of them start.
     */
    public String downloadFileName;
    public WebChromeClient chromeClient;
    /**
     * The VideoView moved into videoContainer; it is non-null while there is a video for
     * onHideCustomView to tear down.
     */
    public View fullscreenView;
    public View coverView;
    public RelativeLayout videoContainer;
    public MediaPlayer.OnPreparedListener preparedListener;

    /**
     * All fields must be assigned before initWebView, because it registers jsInterface and
     * chromeClient; calling it earlier would register nulls.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.autoInstall = true;
        this.downloadDir = context.getFilesDir().getAbsolutePath() + "/ThinkoSdk/thirdapp";
        this.chromeClient = new WebChromeClient() {
            private CustomViewCallback customViewCallback = null;

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the requested size, for example an estimate of 3 MB yields a 6 MB
                // quota.
                quotaUpdater.updateQuota(2L * estimatedSize);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Denies location to every origin, and the false retain flag means the answer is
                // not remembered, so the prompt comes back on the next request.
                callback.invoke(origin, false, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                // When the last shown view was not a video, fullscreenView is null and this does
                // nothing, so the stored callback is kept.
                if (CustomWebView.this.fullscreenView != null) {
                    if (this.customViewCallback != null) {
                        this.customViewCallback.onCustomViewHidden();
                        this.customViewCallback = null;
                    }

                    // The parent is videoContainer, so hiding it also removes the black backdrop
                    // from over the page.
                    ViewGroup parent = (ViewGroup)CustomWebView.this.fullscreenView.getParent();
                    parent.removeView(CustomWebView.this.fullscreenView);
                    parent.setVisibility(View.GONE);
                    CustomWebView.this.fullscreenView = null;
                }

            }

            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                quotaUpdater.updateQuota(2L * spaceNeeded);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A held callback means a custom view is still up; this call only releases it and
                // returns, and the new view is not shown.
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                } else {
                    // Only a FrameLayout whose focused child is a VideoView is moved here; for any
                    // other view nothing is attached, yet the callback is still stored below.
                    if (view instanceof FrameLayout) {
                        FrameLayout mVideoViewLayout = (FrameLayout)view;
                        if (mVideoViewLayout.getFocusedChild() instanceof VideoView) {
                            // Built on first use and then reused, so later videos go into the same
                            // container and cover.
                            if (CustomWebView.this.videoContainer == null) {
                                CustomWebView.this.videoContainer = new RelativeLayout(CustomWebView.this.context);
                                CustomWebView.this.videoContainer.setBackgroundColor(Color.BLACK);
                                CustomWebView.this.coverView = new RelativeLayout(CustomWebView.this.context);
                                RelativeLayout.LayoutParams coverParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                CustomWebView.this.videoContainer.addView(CustomWebView.this.coverView, coverParam);
                                CustomWebView.this.videoContainer.setVisibility(View.GONE);
                                ViewGroup.LayoutParams videoParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                CustomWebView.this.addView(CustomWebView.this.videoContainer, videoParam);
                            }

                            // The cover is shown before playback starts so the video surface stays
                            // hidden until preparedListener removes it.
                            CustomWebView.this.coverView.setVisibility(View.VISIBLE);
                            VideoView videoView = (VideoView)mVideoViewLayout.getFocusedChild();
                            // A view can have only one parent, so the VideoView must leave the
                            // framework's layout before addView, which would otherwise throw
                            // IllegalStateException.
                            mVideoViewLayout.removeView(videoView);
                            videoView.setOnPreparedListener(CustomWebView.this.preparedListener);
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            param.addRule(RelativeLayout.CENTER_IN_PARENT);
                            CustomWebView.this.videoContainer.addView(videoView, param);
                            CustomWebView.this.videoContainer.setVisibility(View.VISIBLE);
                            // Needed after adding the video, since a child added later is drawn
                            // above the cover.
                            CustomWebView.this.coverView.bringToFront();
                            CustomWebView.this.fullscreenView = videoView;
                            videoView.start();
                        }
                    }

                    this.customViewCallback = callback;
                    CustomWebView.this.chromeClient = this;
                }

            }
        };
        // Hides the cover once the player is ready; coverView is set in onShowCustomView before
        // this listener is attached.
        this.preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                CustomWebView.this.coverView.setVisibility(View.GONE);
            }
        };
        // Exposed to page scripts by initWebView; WebView calls these methods on a background
        // thread, not the UI thread.
        this.jsInterface = new JsInterface() {
            @Override
            @JavascriptInterface
            public void ForcedDowloadApp(String url, String filename) {
                // The forced path follows the same checks as a normal download.
                this.dowloadApp(url, filename);
            }

            @Override
            @JavascriptInterface
            public String[] dowloadApps(String[] urls) {
                return null;
            }

            @Override
            @JavascriptInterface
            public void dowloadApp(String url, String filename) {
                // Name precedence: downloadFileName first, then the given name, then the tail of
                // the URL; if lastIndexOf finds no match it returns -1 and the whole URL becomes
                // the name.
                if (!TextUtils.isEmpty(CustomWebView.this.downloadFileName)) {
                    filename = CustomWebView.this.downloadFileName;
                } else if (TextUtils.isEmpty(filename)) {
                    filename = url.substring(url.lastIndexOf(47) + 1);
                }

                // Starts a download only when no installable file is on disk and the name is not
                // already pending.
                if (CustomWebView.this.installApkIfPresent(url, filename) && !CustomWebView.this.ensurePendingDownloads().contains(filename)) {
                    AppDownloader downloadUtil = new AppDownloader(url, CustomWebView.this.downloadDir, filename, CustomWebView.this.context.getApplicationContext());
                    // Recorded before start so a second call with the same name, while this
                    // download runs, is skipped.
                    CustomWebView.this.ensurePendingDownloads().add(filename);
                    // External storage is used only while it reports the mounted state.
                    downloadUtil.setUseExternalStorage("mounted".equals(Environment.getExternalStorageState()));
                    InstallManager installManager = new InstallManager(CustomWebView.this.context.getApplicationContext(), filename, CustomWebView.this.autoInstall);
                    // Downloader and install manager hold references to each other, and both links
                    // are set before start so the install step can run when the download ends.
                    installManager.setDownloader(downloadUtil);
                    downloadUtil.setInstallManager(installManager);
                    downloadUtil.start();
                }
            }

            @Override
            @JavascriptInterface
            public boolean intentOtherApp(String pakagename, String action) {
                // Returns false when the package is not installed or has no launcher activity,
                // true after its launch intent is started; the action argument is not used.
                PackageManager pm = CustomWebView.this.context.getPackageManager();

                PackageInfo pi;
                try {
                    pi = pm.getPackageInfo(pakagename, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    pi = null;
                }

                if (pi == null) {
                    return false;
                } else {
                    Intent intent = pm.getLaunchIntentForPackage(pakagename);
                    if (intent == null) {
                        return false;
                    }
                    CustomWebView.this.context.startActivity(intent);
                    return true;
                }
            }

            @Override
            @JavascriptInterface
            public boolean intentOtherApp(String uri) {
                // The single-argument form always reports failure and opens nothing.
                return false;
            }
        };
        this.context = context;
        initWebView();
    }

    /**
     * Same wiring as the attribute constructor; the two must be changed together or views inflated
     * from layout and views built in code will behave differently.
     */
    public CustomWebView(Context context) {
        super(context);
        this.autoInstall = true;
        this.downloadDir = context.getFilesDir().getAbsolutePath() + "/ThinkoSdk/thirdapp";
        this.chromeClient = new WebChromeClient() {
            private CustomViewCallback customViewCallback = null;

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                quotaUpdater.updateQuota(2L * estimatedSize);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, false, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                if (CustomWebView.this.fullscreenView != null) {
                    if (this.customViewCallback != null) {
                        this.customViewCallback.onCustomViewHidden();
                        this.customViewCallback = null;
                    }

                    ViewGroup parent = (ViewGroup)CustomWebView.this.fullscreenView.getParent();
                    parent.removeView(CustomWebView.this.fullscreenView);
                    parent.setVisibility(View.GONE);
                    CustomWebView.this.fullscreenView = null;
                }

            }

            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                quotaUpdater.updateQuota(2L * spaceNeeded);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                } else {
                    if (view instanceof FrameLayout) {
                        FrameLayout mVideoViewLayout = (FrameLayout)view;
                        if (mVideoViewLayout.getFocusedChild() instanceof VideoView) {
                            if (CustomWebView.this.videoContainer == null) {
                                CustomWebView.this.videoContainer = new RelativeLayout(CustomWebView.this.context);
                                CustomWebView.this.videoContainer.setBackgroundColor(Color.BLACK);
                                CustomWebView.this.coverView = new RelativeLayout(CustomWebView.this.context);
                                RelativeLayout.LayoutParams coverParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                CustomWebView.this.videoContainer.addView(CustomWebView.this.coverView, coverParam);
                                CustomWebView.this.videoContainer.setVisibility(View.GONE);
                                ViewGroup.LayoutParams videoParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                CustomWebView.this.addView(CustomWebView.this.videoContainer, videoParam);
                            }

                            CustomWebView.this.coverView.setVisibility(View.VISIBLE);
                            VideoView videoView = (VideoView)mVideoViewLayout.getFocusedChild();
                            mVideoViewLayout.removeView(videoView);
                            videoView.setOnPreparedListener(CustomWebView.this.preparedListener);
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            param.addRule(RelativeLayout.CENTER_IN_PARENT);
                            CustomWebView.this.videoContainer.addView(videoView, param);
                            CustomWebView.this.videoContainer.setVisibility(View.VISIBLE);
                            CustomWebView.this.coverView.bringToFront();
                            CustomWebView.this.fullscreenView = videoView;
                            videoView.start();
                        }
                    }

                    this.customViewCallback = callback;
                    CustomWebView.this.chromeClient = this;
                }

            }
        };
        this.preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                CustomWebView.this.coverView.setVisibility(View.GONE);
            }
        };
        this.jsInterface = new JsInterface() {
            @Override
            @JavascriptInterface
            public void ForcedDowloadApp(String url, String filename) {
                this.dowloadApp(url, filename);
            }

            @Override
            @JavascriptInterface
            public String[] dowloadApps(String[] urls) {
                return null;
            }

            @Override
            @JavascriptInterface
            public void dowloadApp(String url, String filename) {
                // The same name precedence applies here as in the other constructor's bridge.
                if (!TextUtils.isEmpty(CustomWebView.this.downloadFileName)) {
                    filename = CustomWebView.this.downloadFileName;
                } else if (TextUtils.isEmpty(filename)) {
                    filename = url.substring(url.lastIndexOf(47) + 1);
                }

                if (CustomWebView.this.installApkIfPresent(url, filename) && !CustomWebView.this.ensurePendingDownloads().contains(filename)) {
                    AppDownloader downloadUtil = new AppDownloader(url, CustomWebView.this.downloadDir, filename, CustomWebView.this.context.getApplicationContext());
                    CustomWebView.this.ensurePendingDownloads().add(filename);
                    downloadUtil.setUseExternalStorage("mounted".equals(Environment.getExternalStorageState()));
                    InstallManager installManager = new InstallManager(CustomWebView.this.context.getApplicationContext(), filename, CustomWebView.this.autoInstall);
                    installManager.setDownloader(downloadUtil);
                    downloadUtil.setInstallManager(installManager);
                    downloadUtil.start();
                }
            }

            @Override
            @JavascriptInterface
            public boolean intentOtherApp(String pakagename, String action) {
                PackageManager pm = CustomWebView.this.context.getPackageManager();

                PackageInfo pi;
                try {
                    pi = pm.getPackageInfo(pakagename, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    pi = null;
                }

                if (pi == null) {
                    return false;
                } else {
                    Intent intent = pm.getLaunchIntentForPackage(pakagename);
                    if (intent == null) {
                        return false;
                    }
                    CustomWebView.this.context.startActivity(intent);
                    return true;
                }
            }

            @Override
            @JavascriptInterface
            public boolean intentOtherApp(String uri) {
                return false;
            }
        };
        this.context = context;
        initWebView();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPause() {
        super.onPause();
        // Tears down any inline video so it does not stay attached while the view is paused.
        this.chromeClient.onHideCustomView();
    }

    /**
     * Runs from both constructors once every collaborator exists; the bridge is registered before
     * any page loads so scripts can call it from their first run.
     */
    public final void initWebView() {
        // Page scripts reach jsInterface under this name.
        addJavascriptInterface(this.jsInterface, "thinkoAdInterface");
        setWebChromeClient(this.chromeClient);
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        // The new string is the prefix, the app version, a space, then the default string, so
        // servers can tell this view apart while still seeing the usual browser string.
        webSetting.setUserAgentString(userAgentPrefix + AppInfo.getVersion(this.context) + " " + webSetting.getUserAgentString());
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        String appCachePath = this.context.getApplicationContext().getDir("cache", 0).getPath();
        webSetting.setAppCachePath(appCachePath);
        webSetting.setCacheMode(-1);
        // The size is in bytes, so 10485760 is 10 MiB.
        webSetting.setAppCacheMaxSize(10485760L);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only URLs that end exactly in .apk are handled, so a link such as app.apk?v=2 is
                // ignored and other downloads do nothing.
                if (url.endsWith(".apk")) {
                    String filename = url.substring(url.lastIndexOf(47) + 1);
                    CustomWebView.this.jsInterface.dowloadApp(url, filename);
                }

            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Anything not starting with http, which covers https too, is handed to the system
                // as a view intent, for example a market or tel link.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        CustomWebView.this.context.startActivity(intent);
                    } catch (Exception e) {
                        HashMap<String, String> exceptionMap = new HashMap<>();
                        exceptionMap.put("exception_info", e.getMessage());
                        Analytics.onEvent(CustomWebView.this.context, "webview_catch", exceptionMap);
                    }
                } else {
                    view.loadUrl(url);
                }

                // Returning true means WebView never navigates by itself; http links are loaded
                // explicitly above.
                return true;
            }
        });
    }

    /**
     * Creates the list on first use.
     */
    public final ArrayList<String> ensurePendingDownloads() {
        if (this.pendingDownloads == null) {
            this.pendingDownloads = new ArrayList<>();
        }

        return this.pendingDownloads;
    }

    // Returns false when the apk is already on disk and its install was started, or when the name leads outside the download folder, true when it still has to be downloaded.
    public final boolean installApkIfPresent(String url, String filename) {
        String targetFilename = filename;
        if (!TextUtils.isEmpty(this.downloadFileName)) {
            targetFilename = this.downloadFileName;
        }

        // Without any name there is no file to look for, so the caller is told to download.
        if (TextUtils.isEmpty(targetFilename)) {
            return true;
        } else {
            // Changes shared state: once external storage is found not mounted, downloadDir stays
            // at the internal files dir for this and every later call.
            if (!"mounted".equals(Environment.getExternalStorageState())) {
                this.downloadDir = this.context.getFilesDir().getAbsolutePath();
            }

            // A name that resolves outside downloadDir returns false, which also stops dowloadApp
            // from downloading it.
            if (!this.isInDownloadDir(targetFilename)) {
                return false;
            }

            File installFile = new File(this.downloadDir + "/" + targetFilename);
            if (installFile.exists()) {
                Intent intent = new Intent();
                // The context may not be an Activity, and starting an activity from such a context
                // requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                String type = MimeTypeUtil.getMimeType(installFile);
                intent.setDataAndType(ApkInstaller.getApkUri(this.context, installFile), type);
                // Lets the installer read the file behind the URI returned by ApkInstaller.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.context.startActivity(intent);
                HashMap<String, String> installMap = new HashMap<>();
                installMap.put("name", targetFilename);
                Analytics.onEvent(this.context, "install app", installMap);
                // False tells dowloadApp the install was started and no download is needed.
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Both paths are made canonical so that, for example, a name of ../x.apk resolves to the
     * parent folder and fails the prefix test; any IOException counts as outside.
     */
    private boolean isInDownloadDir(String filename) {
        try {
            File base = new File(this.downloadDir).getCanonicalFile();
            File target = new File(base, filename).getCanonicalFile();
            // The trailing separator rejects a sibling folder whose name merely starts with the
            // base name, and a name such as . that resolves to the base itself.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
