/*
 * Service whose binder is taken from the injected `AccountAuthenticator`; `DaggerService` injects
 * fields in `onCreate`, so `authenticator` is set before `onBind`.
 */
package com.torsazo.sanping.account;

import android.content.Intent;
import android.os.IBinder;

import dagger.android.DaggerService;

import app.account.AccountAuthenticator;

import javax.inject.Inject;

/**
 * 账户认证服务类
 * 绑定时返回一个可以处理{@link android.accounts.AccountManager}发送请求的{@link IBinder}
 */
public class AuthenticatorService extends DaggerService {
	
	@Inject public AccountAuthenticator authenticator;

	@Override
	public IBinder onBind(Intent intent) {
		return authenticator.getIBinder();
	}
}
