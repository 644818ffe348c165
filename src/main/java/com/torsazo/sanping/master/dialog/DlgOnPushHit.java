/*
 * Shows a confirm dialog for an incoming push. The intent's "json" and "from" extras are read, and
 * the title shows the sender's text before any "@". OK passes the parsed JSON to
 * PortalRequestHandler.handleOpenPush with mode 1 and then closes the dialog. Cancel only closes
 * it.
 */
package com.torsazo.sanping.master.dialog;


import com.torsazo.sanping.gudou.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.command.CommandManager;
import app.home.StatusBarActivity;
import app.main.StringResources;
import app.main.ViewIds;
import app.playback.portal.PortalRequestHandler;

import org.json.JSONObject;

public class DlgOnPushHit extends StatusBarActivity implements View.OnClickListener{

	public TextView titleView, okButton, cancelButton;
	public String json;
	public String from;
	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == okButton.getId()) {
			try{
				// Any exception from parsing json or from the handler is dropped, and the dialog
				// closes either way.
				PortalRequestHandler.getInstance(CommandManager.context).handleOpenPush(new JSONObject(json), 1);
			}catch (Exception e){}
			finish();
		}
		if (v.getId() == cancelButton.getId()) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_onpullhint);
		findViews();
		json = getIntent().getStringExtra("json");
		from = getIntent().getStringExtra("from");
		stripDomain();
		onBarsReset();
	}

	@Override
	public void onNewIntent(Intent intent) {
		// When a running instance gets a new push, both fields are replaced and the title is
		// rebuilt for the new sender.
		super.onNewIntent(intent);
		json = intent.getStringExtra("json");
		from = intent.getStringExtra("from");
		stripDomain();
		onBarsReset();
	}

	@Override
	public void onBarsReset() {
		// If the "from" extra was absent, string concatenation puts the text "null" into the
		// title.
		String msg = getString(StringResources.share_msg_1) + from + getString(StringResources.share_msg_2);
		titleView.setText(msg);
	}

	public void findViews() {
		titleView = (TextView) findViewById(ViewIds.tvDlgSCTitle);
		okButton = (TextView) findViewById(ViewIds.tvPullfamily_ok);
		cancelButton = (TextView) findViewById(ViewIds.tvPullfamily_cancel);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}

	/**
	 * Keeps the part before the first '@', so "abc@xyz" becomes "abc". With no '@', or one at
	 * index 0, the value is left unchanged.
	 */
	public final void stripDomain() {
		if (!TextUtils.isEmpty(from)) {
			int count = from.indexOf("@");
			if (count > 0 && count < from.length()) {
				from = from.substring(0, count);
			}
		}
	}

}
