/*
 * Second binding step: the user requests an SMS captcha, types it, and, when the `register` extra
 * is true, also a password; then the account is bound through `bindWithCaptcha`. A successful bind
 * closes this task's activities with `finishAffinity`. While the screen is resumed, each account
 * event from the view model opens `BindThirdAccountActivity` again.
 */
package com.torsazo.sanping.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.master.views.PasswordView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class BindingCheckActivity extends BaseActivity implements ModuleMarker {

	@Inject
	public ViewModelFactory viewModelFactory;
	public ThirdAccountViewModel viewModel;
	@Inject
	public ToastHelper toaster;

	public TextView message;
	public Button captchaButton;
	public PasswordView password;
	public EditText smsCode;
	public Button okButton;

	/**
	 * Shows or hides the password fields as a single unit, depending on the register mode.
	 */
	public Group passwordGroup;

	public static void launch(Context context, boolean needRegister) {
		Intent intent = new Intent(context, BindingCheckActivity.class);
		intent.putExtra("register", needRegister);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_check);
		ToolbarHelper toolbar = new ToolbarHelper(this);
		toolbar.initViews();
		toolbar.setTitleRes(StringResources.title_bind_phone);

		bindViews();
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}

		// A missing extra defaults to false, which means captcha-only mode.
		boolean register = intent.getBooleanExtra("register", false);
		Timber.d("onCreate: register=%s", register);

		if (register) {
			passwordGroup.setVisibility(View.VISIBLE);
			// `combineLatest` waits until both fields have emitted. RxBinding's text change events
			// emit the current text on subscribe, so OK starts disabled while either field is
			// empty.
			Observable.combineLatest(RxTextView.textChangeEvents(password.getEditText()), RxTextView.textChangeEvents(smsCode), (p, s) -> {
						boolean rtn = p.text().length() > 0;
						rtn = rtn && s.text().length() > 0;
						return rtn;
					})
					.compose(bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(allFilled -> okButton.setEnabled(allFilled));
		} else {
			passwordGroup.setVisibility(View.GONE);
			// In captcha-only mode, OK is enabled by a non-empty code alone.
			TextWatchers.addTextWatcher(smsCode, editable -> okButton.setEnabled(editable.length() > 0));
		}
		viewModel = ViewModelFactory.activityViewModel(this, viewModelFactory, ThirdAccountViewModel.class);
		// The countdown transformer inside `requestCaptcha` drives the button text; the
		// subscription stops on destroy.
		captchaButton.setOnClickListener(v ->
				viewModel.requestCaptcha(captchaButton, message)
						.compose(bindUntilEvent(ActivityEvent.DESTROY))
						.subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe());

		okButton.setOnClickListener(v -> {
			String code = smsCode.getText().toString();
			// Stays null in captcha-only mode and is passed to `bindWithCaptcha` as null.
			String pwd = null;
			if (register) {
				pwd = password.getText().toString();
				// The password length is checked before the code, so in register mode a short
				// password is reported first.
				if (!PasswordValidator.isValidLength(pwd)) {
					toaster.showResId(StringResources.pswlength);
					return;
				}
			}

			if (code.length() == 0) {
				toaster.showResId(StringResources.hint_login_captcha);
				return;
			}

			viewModel.bindWithCaptcha(code, pwd)
					.compose(bindUntilEvent(ActivityEvent.DESTROY))
					.observeOn(AndroidSchedulers.mainThread())
					.compose(DialogTransformers.withLoadingDialog(getSupportFragmentManager()))
					.subscribe(portalResponse -> {
						// `finishAffinity` also closes the earlier binding screens that share this
						// task's affinity.
						finishAffinity();
					});
		});
	}

	public final void bindViews() {
		message = findViewById(ViewIds.msg);
		smsCode = findViewById(ViewIds.sms_code_text);
		captchaButton = findViewById(ViewIds.request_captcha);
		password = findViewById(ViewIds.password);
		okButton = findViewById(ViewIds.ok);
		passwordGroup = findViewById(ViewIds.password_group);
	}

	@Override
	public void onResume() {
		super.onResume();
		// `bindToLifecycle` here ends the subscription at `onPause`, so each resume subscribes
		// again. Events sent while paused are lost, because the subject does not replay them.
		viewModel.getAccountEvents()
				.compose(bindToLifecycle())
				.subscribe(account -> BindThirdAccountActivity.launch(this, account));
	}
}
