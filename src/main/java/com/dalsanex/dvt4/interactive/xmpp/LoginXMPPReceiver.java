/*
 * Copies the XMPP server, domain and account from a broadcast into XmppConfig, then starts
 * LoginXmppService in this package if a server host was given.
 */
package com.dalsanex.dvt4.interactive.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.xmpp.config.XmppConfig;

public class LoginXMPPReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		String xmppServer = intent.getStringExtra("xmpp_host");
		String xmppHostname = intent.getStringExtra("xmpp_hostname");
		String xmppUsername = intent.getStringExtra("xmpp_username");
		// These fields are overwritten even when an extra is missing and the value is null.
		XmppConfig.xmppServer = xmppServer;
		XmppConfig.xmppDomain = xmppHostname;
		XmppConfig.defaultAccount = xmppUsername;
		if (null != xmppServer && !xmppServer.equals("")) {
			Intent serviceIntent = new Intent(context, LoginXmppService.class);
			serviceIntent.setPackage(context.getPackageName());
			context.startService(serviceIntent);
		}
	}
}
