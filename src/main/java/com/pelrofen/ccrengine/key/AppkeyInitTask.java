/*
 * Packs the arguments for an app key check into a Runnable, so the check can be handed to anything
 * that runs one; run passes the held AppkeySDK and the other fields unchanged to
 * AppkeySDK.checkAppKey.
 */
package com.pelrofen.ccrengine.key;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppkeyInitTask implements Runnable {
	public final Context context;
	public final String appId;
	public final String appSecret;
	public final String appKey;
	public final SharedPreferences preferences;
	/**
	 * Unlike the other fields this one is not final, so run uses whatever instance it holds at the
	 * moment it executes.
	 */
	public AppkeySDK sdk;

	public AppkeyInitTask(AppkeySDK sdk, Context context, String appId,
						  String appSecret, String appKey, SharedPreferences preferences) {
		this.sdk = sdk;
		this.context = context;
		this.appId = appId;
		this.appSecret = appSecret;
		this.appKey = appKey;
		this.preferences = preferences;
	}

	@Override
	public void run() {
		AppkeySDK.checkAppKey(sdk, context, appId, appSecret, appKey, preferences);
	}
}
