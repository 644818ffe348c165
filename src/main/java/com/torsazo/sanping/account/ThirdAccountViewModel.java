/*
 * Account logic shared by the third-party screens: listing bound types, unbinding, checking a
 * phone number, sending captchas, and logging in through WeChat with a captcha and password.
 * `phone` is set when `checkPhone` succeeds, and `requestCaptcha` and `loginByWechat` read it
 * later from the same instance. Login errors go through `handleError`. It turns status 10007 into
 * an event on `accountEvents` and shows a fixed message for HTTP 429 and 504.
 */
package com.torsazo.sanping.account;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import app.portal.api.ServiceReportApi;
import app.portal.api.AccountApi;
import app.ui.util.ToastHelper;
import app.main.StringResources;
import app.account.AccountLoginManager;
import app.usercenter.CountdownButtonTransformer;
import app.wxlogin.WeChatLoginManager;

import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.common.viewmodel.RefCountViewModel;
import com.torsazo.omc.data.bean.aaa.LoginResult;

import app.collection.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

public class ThirdAccountViewModel extends RefCountViewModel {

	public final Application application;

	public final AccountApi repository;
	public final ServiceReportApi authApi;
	public final ToastHelper toaster;
	public final AccountLoginManager loginStore;

	/**
	 * A `PublishSubject` delivers only to subscribers present when `onNext` runs; nothing is
	 * replayed.
	 */
	public final Subject<ThirdAccount> accountEvents = PublishSubject.create();

	/**
	 * Null until `checkPhone` succeeds; `retryWechatLogin` sets it back to null.
	 */
	public String phone;

	@Inject
	public ThirdAccountViewModel(Application application, AccountApi repository, ServiceReportApi authApi,
			ToastHelper toaster, AccountLoginManager loginStore) {
		this.application = application;
		this.repository = repository;
		this.authApi = authApi;
		this.toaster = toaster;
		this.loginStore = loginStore;
	}

	public Single<Object> unbindAccount(ThirdAccount account) {
		if (account == ThirdAccount.WX) {
			return repository.cancelLogin4WeiXin()
					.doOnError((Consumer<Throwable>) toaster::showError);
		}
		// Any account other than WX fails at once; for example, `UNKNOWN` gives
		// `NoSuchElementException("UNKNOWN")`.
		return Single.error(new NoSuchElementException(account.toString()));
	}

	public Observable<Integer> requestCaptcha(TextView captchaButton, TextView msg) {
		// A successful request writes the "sent to" message with the stored phone. The countdown
		// transformer then emits numbers, and each one becomes resend text on the button;
		// completion restores the send label.
		return authApi.getRegisterStatus("1", phone)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(AndroidSchedulers.mainThread())
				.doOnSuccess((integer) -> msg.setText(
						msg.getResources().getString(StringResources.captcha_sent_to, phone)))
				.toObservable()
				.compose(new CountdownButtonTransformer(captchaButton, () -> true))
				.doOnError((Consumer<Throwable>) e -> {
					// On failure the button label is reset so the user can request another
					// captcha.
					toaster.showError(e);
					captchaButton.setText(StringResources.login_send_captcha);
					Timber.d(e, "requestCaptcha: ");
				})
				.doOnNext((integer) -> captchaButton.setText(
						captchaButton.getContext().getString(StringResources.resend_after, String.valueOf(integer))))
				.doOnComplete(() -> captchaButton.setText(StringResources.login_send_captcha))
				;
	}

	public Single<LoginResult> bindWithCaptcha(String captcha, String pwd) {
		return loginByWechat(captcha, pwd);
	}

	/**
	 * First obtains a WeChat authorization code, then sends it with the stored phone, the captcha
	 * and the encoded password. Successes are recorded by `onAuthorized`, and errors go to
	 * `handleError`.
	 */
	public final Single<LoginResult> loginByWechat(String capture, String pwd) {
		//第三方互注登陆接口
		return WeChatLoginManager.getInstance(application)
				.requestLogin()
				.flatMap(code -> {
					return repository.loginWeiXin(0, code, "YOUR_WECHAT_APP_ID", phone, capture, StringUtils.encode(pwd));
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess((Consumer<LoginResult>) this::onAuthorized)
				.doOnError((Consumer<Throwable>) this::handleError);
	}

	public final void onAuthorized(LoginResult result) {
		Timber.d("authorize: %s", result);
		// Stores the returned login as an account through the login manager.
		loginStore.addAccountFromResult(result);
	}

	public final void handleError(Throwable e) {
		Timber.e(e, "loginByWechat: ");
		boolean handled = false;
		if (e instanceof PortalException) {
			PortalException pe = (PortalException) e;
			// Status 10007 is not shown as an error; it publishes WX, so a resumed
			// `BindingCheckActivity` reopens the phone step.
			if (pe.getStatus() == 10007) {
				accountEvents.onNext(ThirdAccount.WX);
				handled = true;
			}
		} else if (e instanceof HttpException) {
			HttpException he = (HttpException) e;
			Timber.d("code: %d", he.code());
			// HTTP 429 or 504 shows a fixed short toast through the application context instead of
			// the toaster.
			if (he.code() == 429 || he.code() == 504) {
				Toast.makeText(application, "登录操作过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
				handled = true;
			}
		}
		// Any error not matched above, including other statuses and other exception types, is
		// shown by the toaster.
		if (!handled) {
			toaster.showError(e);
		}
	}

	public Subject<ThirdAccount> getAccountEvents() {
		return accountEvents;
	}

	public Single<LoginResult> retryWechatLogin() {
		// Clearing `phone` makes the login request send null phone, captcha and password.
		phone = null;
		return loginByWechat(null, null);
	}

	public Single<Boolean> checkPhone(String newPhone) {
		// A successful lookup maps to true; a `PortalException` becomes false, and other errors
		// pass through. `phone` is stored for both true and false results, but not on an error.
		return repository.checkPhoneNumber(newPhone)
				.map(portalResponse -> true)
				.onErrorResumeNext(e -> {// PortalException表示该手机号未注册
					if (e instanceof PortalException) {
						return Single.just(false);
					} else {
						return Single.error(e);
					}
				})
				.doOnSuccess(needRegister -> {
					phone = newPhone;
				})
				;
	}

	public Single<List<ThirdAccount>> loadAccounts() {
		// The raw function casts flatten the returned list into single items; "weixin" maps to WX,
		// and all other values are dropped. For example, `["weixin", "qq"]` gives `[WX]`, and an
		// empty list gives an empty list.
		return repository.getThirdPartyAccountTypes()
				.flatMapObservable((Function) (Function<List, Observable>) Observable::fromIterable)
				.map(type -> {
					if ("weixin".equals(type)) {
						return ThirdAccount.WX;
					}
					return ThirdAccount.UNKNOWN;
				})
				.filter((Predicate<ThirdAccount>) account -> account != ThirdAccount.UNKNOWN)
				.toList();
	}
}
