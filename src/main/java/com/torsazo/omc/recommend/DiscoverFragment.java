/*
 * Hosts a pull-to-refresh WebView page and exposes a JavaScript bridge through which the page
 * drives native playback, volume, device details and login-driven reloads. onViewCreated calls
 * setupViews, which hides the content and progress views, wires the refresh gesture, configures
 * and loads the WebView, and registers a fresh JSCallBack wrapping a JsBridge under a JavaScript
 * name. Bridge methods that touch views or the player switch to the UI thread, and the methods
 * that return a VideoPlayer hand it to the static JSCallBack. getTrackInfo and onResume share
 * pendingReload and pendingTask, so a task armed during a bridge call runs when the fragment next
 * resumes. onDestroyView removes the JavaScript interface and clears the static callback.
 */
package com.torsazo.omc.recommend;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torsazo.omc.common.jscallback.JSCallBack;
import com.torsazo.omc.common.ui.SimpleWebActivity;

import app.collection.ConfigStore;
import app.collection.StringUtils;
import com.torsazo.sanping.gudou.R;
import app.home.vod.ViewIds;
import app.player.config2.ConfigProvider;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.AdvJumpManager;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;

import h.y.d.b.di.ModuleMarker;
import h.y.d.b.web.AudioPlayer;
import h.y.d.b.web.VideoPlayer;
import h.y.d.b.web.WebEventListener;
import h.y.d.b.web.WebEventMarker;
import h.y.d.b.web.WebViewHost;

import java.util.HashMap;

public class DiscoverFragment extends UserVisibleFragment implements ModuleMarker, WebViewHost
{
	public RecyclerView	mRecyclerView;
	public WebView			webView;

	public ImageLoader2 pageLoader;
	public ConfigProvider playerBridge;
	/**
	 * Static, so one instance is shared by every fragment; each setupViews call replaces it,
	 * onDestroyView sets it to null, and bridge callbacks reach the page through getJsCallBack().
	 */
	public static JSCallBack jsCallBack;
	/**
	 * Set only by getTrackInfo, together with pendingReload; onResume posts it once and then
	 * clears the flag.
	 */
	public Runnable pendingTask;
	public boolean pendingReload = false;
	public AudioManager audioManager;

	public ToastHelper settingsHelper;

	public static JSCallBack getJsCallBack()
	{
		return jsCallBack;
	}

	@Override
	public void onAttach( Context context)
	{
		super.onAttach(context);

		getActivity();
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.refreshable_recycler_view, container, false);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The task is posted to the WebView's message queue rather than run inline, so it runs
		// after onResume returns; the flag is cleared even when there is no task.
		if (pendingReload) {
			if (pendingTask != null) {
				webView.post(pendingTask);
			}
			pendingReload = false;
		}
	}

	public final void setupViews( View view)
	{
		view.findViewById(ViewIds.content).setVisibility(View.GONE);
		view.findViewById(android.R.id.progress).setVisibility(View.GONE);

		SmartRefreshLayout smartRefreshView = view.findViewById(ViewIds.rrv_refresh);
		// In debug mode a refresh loads the debug environment URL; otherwise it reloads the page
		// when the WebView is already on the home page, or navigates back to the home page.
		smartRefreshView.setOnRefreshListener(refreshLayout -> {
			if (AdvJumpManager.debugEnabled) {
				webView.loadUrl(AdvJumpManager.appEnvironment);
			} else {
				if (webView.getUrl().equals("https://203.0.113.10/mobile/")) {
					webView.reload();
				} else {
					webView.loadUrl("https://203.0.113.10/mobile/");
				}
			}
		});

		// The refresh listener above reads this field only when it fires, and by then the field
		// has been assigned here.
		webView = view.findViewById(ViewIds.rrv_web);

		smartRefreshView.setVisibility(View.VISIBLE);

		//支持javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setDomStorageEnabled(true);
		webSettings
				.setGeolocationEnabled(true);  // 启用地理定位
		// With caching off, every load and reload fetches the page from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(true); //支持缩放

		webSettings.setDefaultZoom(
				WebSettings.ZoomDensity.CLOSE);

		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true); //用于设置是否使用内置的缩放机制。如果使用内置的缩放机制则必须将它设置为true,默认值是false，由于内置缩放控件是缩放机制的子集，所以当WebView用setBuiltInZooms(false)方法禁止使用内置缩放机制时，内置缩放控件也将不被显示。
		webSettings.setDisplayZoomControls(false);   //用于设置是否显示内置的缩放控件。该控件由一个放大图标和一个缩小图标组成。通过该控件可以方便用户缩放Web页面，当前WebView没有使用setBuiltInZooms
		//方法设置支持缩放机制时，该方法所设置的属性就不起任何作用。
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //设置webview推荐使用的窗口。使html界面自适应屏幕
		webSettings.setLoadWithOverviewMode(true);   //设置webview加载的页面的模式。该方法当且仅当setUserWebViewOverview(true)时有效
		// Mixed-content mode lets an HTTPS page load some HTTP subresources; the setting exists
		// only from Lollipop on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.setWebViewClient(new WebViewClient()
		{
			/*
			* 当ＷebView需加载新的ｕrl的时候，会回调此方法，告知宿主应用是否要自己处理url请求。如果需要自己处理，那么返回true，否则返回false。
			* */
			@Override
			public boolean shouldOverrideUrlLoading( WebView view, String url)
			{

				// Every navigation the page starts is opened in a separate SimpleWebActivity and
				// true is returned, so this WebView stays on its current page; the last argument
				// is the debug environment URL in debug mode, otherwise the home URL.
				if (AdvJumpManager.debugEnabled) {
					SimpleWebActivity.openUrl(getContext(), url, false, true, true, true, AdvJumpManager.appEnvironment);
				} else {
					SimpleWebActivity.openUrl(getContext(), url, false, true, true, true, "https://203.0.113.10/mobile/");
				}
				return true;
			}
		});

		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged( WebView view, int newProgress)
			{
				// The refresh indicator stops as soon as progress passes 70, for example at 71,
				// rather than when loading completes; finishRefresh may be called several times
				// during one load.
				if (newProgress > 70) {
					smartRefreshView.finishRefresh();

				}
				super.onProgressChanged(view, newProgress);
			}

		});

		//设置参数
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// In debug mode this home-page load is immediately replaced by the debug environment URL
		// below.
		webView.loadUrl("https://203.0.113.10/mobile/");

		if (AdvJumpManager.debugEnabled) {
			webView.loadUrl(AdvJumpManager.appEnvironment);
		}

		// A new JSCallBack is built each time the view is created and given a JsBridge; page
		// script reaches it through the interface name registered on the next line.
		jsCallBack = new JSCallBack();
		jsCallBack.setCallBackHelper(new JsBridge());
		webView.addJavascriptInterface(jsCallBack, "SumaWebView");
	}

	@Override
	public void setCallback(WebEventMarker callback)
	{

	}

	@Override
	public WebView getWebView()
	{
		return webView;
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setupViews(view);
	}

	@Override
	public void onDestroyView()
	{
		if (webView != null) {
			// Removing the interface stops page script from reaching the bridge once the view is
			// gone; the static callback is cleared afterwards.
			webView.removeJavascriptInterface("SumaWebView");
		}
		jsCallBack = null;
		super.onDestroyView();
	}

	/**
	 * Implements the AudioPlayer calls that arrive through JSCallBack, using the enclosing
	 * fragment's webView, playerBridge and audioManager.
	 */
	public class JsBridge implements AudioPlayer {

		@Override
		public void play( final String url)
		{
			// Shows the given URL as a short toast on the UI thread; no playback starts here.
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(getActivity(), url, Toast.LENGTH_SHORT).show();
				}

			});
		}

		@Override
		public void logPlayback( final String videoSource, final String courseId, final boolean autoStart, final boolean keepDormant,
								 final String platformIpAddress, final String videoReferer, final String playerPath, final String phonegap )
		{
			// The player lookup runs on the UI thread, and the returned VideoPlayer is stored on
			// the static callback so that later page calls can use it; logEnd and logStart take
			// the same path through fetchSecureProgram and fetchProgramByChannel.
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					VideoPlayer player = playerBridge.fetchProgram(getActivity(), videoSource, courseId, autoStart, keepDormant, platformIpAddress, videoReferer, playerPath, phonegap);
					getJsCallBack().setCallBackPlayer(player);
				}
			});
		}

		@Override
		public void close()
		{
			// Finishes the whole hosting activity, not just this fragment.
			getActivity().finish();
		}

		@Override
		public void setSource( final String videoPauseSource)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					webView.loadUrl(videoPauseSource);
				}

			});
		}

		@Override
		public void logEnd(final String videoSource, final String courseId, final boolean autoStart, final boolean keepDormant,
						   final String platformIpAddress, final String videoReferer, final String playerPath, final String phonegap)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					VideoPlayer player = playerBridge.fetchSecureProgram(getActivity(), videoSource, courseId, autoStart, keepDormant, platformIpAddress, videoReferer, playerPath, phonegap);
					getJsCallBack().setCallBackPlayer(player);
				}
			});
		}

		@Override
		public void logEvent( final String settingsSource, final String phonegapParams, final String parameterType, final String notes)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					playerBridge.saveConfig(getActivity(), phonegapParams, parameterType, settingsSource, notes);
				}
			});
		}

		@Override
		public boolean isReady()
		{
			// Created lazily on first use and then shared by isReady, getVolume, setVolume and
			// setMuted.
			if (audioManager == null) {
				audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
			}

			// True only when the system stream, not the music stream, has volume zero or below.
			return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) <= 0;
		}

		@Override
		public HashMap<String, String> getNetInfo()
		{
			return playerBridge.getDefaults();
		}

		@Override
		public boolean isPlaying()
		{
			// Queues a back navigation in the WebView on the UI thread and returns true without
			// waiting for it to happen.
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					webView.goBack();
				}

			});

			return true;
		}

		@Override
		public HashMap<String, String> getDeviceInfo()
		{
			HashMap<String, String> params	= new HashMap<String, String>();

			String userAccount = ConfigStore.getConfig(getActivity(), "userName");

			// The device's ANDROID_ID starts the client id in both branches below.
			String cdn_mac = Settings.System.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
			// A blank name or "freeuser" gives "<id>_freeuser_freeuser"; any other name gives
			// "<id>_<accountid>_<token>", taking the account id from getExtraParams and the token
			// from ConfigStore.
			if (StringUtils.isBlank(userAccount) || userAccount.equals("freeuser")) {
				userAccount = cdn_mac + "_freeuser_freeuser";
			} else {
				userAccount = cdn_mac + "_"+ playerBridge.getExtraParams().get("key.accountid") + "_" + ConfigStore.getConfig(getActivity(), "token");
			}

			String localCode = ConfigStore.getConfig(getActivity(), "LocalCode");
			String gwClientId = ConfigStore.getConfig(getActivity(), "clientID");
			String gwRegionCode = ConfigStore.getConfig(getActivity(), "ca_area_code");
			String gps_latitude = ConfigStore.getConfig(getActivity(), "gps.location.latitude");
			String gps_longitude = ConfigStore.getConfig(getActivity(), "gps.location.longitude");

			params.put("key.clientid", userAccount);
			params.put("key.regioncode", localCode);
			params.put("key.gwclientid", gwClientId);
			params.put("key.gwregioncode", gwRegionCode);
			// Latitude and longitude are joined with an underscore; a null value appears as the
			// text "null" in the joined string.
			params.put("key.location", gps_latitude + "_"  + gps_longitude);
			return params;
		}

		@Override
		public HashMap<String, String> getStats()
		{
			return playerBridge.getSettings();
		}

		@Override
		public boolean isCached(final String callbackId, String videoId, String drmUrl, String videoIdServer, String drmUrlServer)
		{
			// A local video id takes priority over the server pair; false is returned, and no
			// report is sent, only when both ids are null or empty.
			if (videoId != null && !videoId.isEmpty()) {
				playerBridge.sendReport(getActivity(), new WebEventListener()
				{
					@Override
					public void onEvent( String action, Bundle params) {
						HashMap<String,String> map = new HashMap<String,String>();
						map.put("key.drmurl",action);
						// Both listeners answer the page asynchronously under the same callbackId,
						// with status 0 and the listener's action stored under "key.drmurl";
						// isCached has already returned true by the time this answer arrives.
						getJsCallBack().asynchronousResponse(callbackId, 0, map);
					}
				}, videoId, drmUrl);
			} else if (videoIdServer != null && !videoIdServer.isEmpty()) {
				playerBridge.sendReportAsync(getActivity(), new WebEventListener()
				{
					@Override
					public void onEvent( String action, Bundle params) {
						HashMap<String,String> map = new HashMap<String,String>();
						map.put("key.drmurl",action);
						getJsCallBack().asynchronousResponse(callbackId, 0, map);
					}
				}, videoIdServer, drmUrlServer);
			} else {
				return false;
			}
			return true;
		}

		@Override
		public int getVolume()
		{
			if (audioManager == null) {
				audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
			}

			// Scales the music stream volume to the range 0 to 10 and truncates: with a maximum of
			// 15 and a level of 7, 10 × 7/15 = 4.67 becomes 4.
			return (int)(10 * (((float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
		}

		@Override
		public void setVolume(int volume)
		{
			if (audioManager == null) {
				audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
			}

			int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The inverse of getVolume, and it also truncates: with a maximum of 15 and a volume
			// of 4, 1.5 × 4 gives level 6, so a round trip starting from level 7 ends at 6; flag 0
			// shows no volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)((max / 10f) * (float)volume), 0);//调节音量
		}

		@Override
		public void logStart( final String settingsSource, final boolean phonegapParams, final String parameterType, final String notes,
							  final String callbackId, final String userAccount)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					VideoPlayer player = playerBridge.fetchProgramByChannel(getActivity(), settingsSource, phonegapParams, parameterType, notes, callbackId, userAccount);
					getJsCallBack().setCallBackPlayer(player);
				}
			});
		}

		@Override
		public void setMuted(boolean mute)
		{
			if (audioManager == null) {
				audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
			}

			// Mutes or unmutes the system stream, the one isReady reads, not the music stream that
			// getVolume and setVolume use.
			audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, mute);
		}

		@Override
		public HashMap<String, String> getTrackInfo( final String callbackId)
		{
			HashMap<String, String> map = playerBridge.getParams(getActivity());
			// A return status of "0" arms pendingTask for the next onResume; the map is returned
			// to the page straight away in either case.
			if (map.get("key.returnstatus").equals("0")) {
				pendingReload = true;
				pendingTask = new Runnable()
				{
					@Override
					public void run()
					{
						// On resume the status is read again from getPlayInfo: "0" reloads the
						// page and reports success, while any other value, or a missing one,
						// reports "1" with a login-failure message, always to the same callbackId.
						HashMap<String, String> playInfo = getPlayInfo();
						HashMap<String, String> result = new HashMap();
						String returnStatus = playInfo.get("key.returnstatus");
						if (returnStatus != null && returnStatus.equals("0")) {
							webView.reload();

							result.put("key.returnstatus", "0");
							result.put("key.returnmessage", "");

						} else {
							result.put("key.returnstatus", "1");
							result.put("key.returnmessage", "用户登录失败");
						}

						getJsCallBack().asynchronousResponse(callbackId, 0, result);
					}
				};
			}

			return map;
		}

		@Override
		public HashMap<String, String> getPlayInfo()
		{
			// This is the same map from which getDeviceInfo reads the account id.
			return playerBridge.getExtraParams();
		}

	}

}
