/*
 * Phone step for binding a third-party account. It shows the icon and name of the `ThirdAccount`
 * passed as an extra, and enables the button only while `PasswordValidator.isValid` accepts the
 * input. A click asks the view model whether the number is known, then opens
 * `BindingCheckActivity`. `checkPhone` gives true when the lookup succeeds, so `register` becomes
 * false and the password fields stay hidden; a `PortalException` gives false and `register`
 * becomes true.
 */
package com.torsazo.sanping.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.BaseActivity;
import app.rx.dialog.DialogTransformers;
import app.ui.text.TextWatchers;
import app.ui.util.PasswordValidator;
import app.ui.util.ToastHelper;
import app.ui.util.ToolbarHelper;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.main.ViewIds;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

public class BindThirdAccountActivity extends BaseActivity implements ModuleMarker {
	
	@Inject public ViewModelFactory viewModelFactory;
	@Inject public ToastHelper toaster;
	public ThirdAccountViewModel viewModel;
	
	public ImageView icon;
	public TextView message;
	public EditText input;
	public View button;
	
	/**
	 * The enum travels as a `Serializable` extra under the key "account", which `onCreate` reads
	 * back.
	 */
	public static void launch(Context context, ThirdAccount account) {
		Intent intent = new Intent(context, BindThirdAccountActivity.class);
		intent.putExtra("account", account);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		ThirdAccount account = null;
		if (intent != null) {
			account = (ThirdAccount) intent.getSerializableExtra("account");
		}
		// Finishes before `setContentView` when the extra is absent, so no views or view model are
		// created.
		if (intent == null || account == null) {
			finish();
			return;
		}
		
		setContentView(R.layout.activity_bind_third_account);
		ToolbarHelper toolbar = new ToolbarHelper(this);
		toolbar.initViews();
		toolbar.setTitleRes(StringResources.title_bind_phone);
		bindViews();
		
		viewModel = ViewModelFactory.activityViewModel(this, viewModelFactory, ThirdAccountViewModel.class);
		
		icon.setImageResource(account.drawable);
		message.setText(getString(StringResources.message_bind_account, getString(account.name)));
		TextWatchers.addTextWatcher(input, editable -> {
			boolean valid = PasswordValidator.isValid(editable.toString());
			button.setEnabled(valid);
		});
		
		button.setOnClickListener(v -> {
			String phone = input.getText().toString();
			// Validity is checked again because the button's enabled state changes only on text
			// edits.
			if (!PasswordValidator.isValid(phone)) {
				return;
			}

			// The loading dialog covers the lookup, and the subscription ends on destroy; a
			// success also stores the phone in the view model.
			viewModel.checkPhone(phone)
					.compose(bindUntilEvent(ActivityEvent.DESTROY))
					.compose(DialogTransformers.withLoadingDialog(getSupportFragmentManager()))
					.subscribe(needRegister -> BindingCheckActivity.launch(this, !needRegister));
		});
	}
	
	public final void bindViews() {
		icon = findViewById(ViewIds.icon_left);
		input = findViewById(ViewIds.input);
		message = findViewById(ViewIds.message);
		button = findViewById(ViewIds.button);
	}
}
