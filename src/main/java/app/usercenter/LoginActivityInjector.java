/*
 * Static setters that hand MyLoginActivity its view model factory, toast helper, API clients, card
 * service, login manager and player config. Each call overwrites the field it writes, and the
 * fields are separate, so the setters can run in any order.
 */
package app.usercenter;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import app.account.AccountLoginManager;
import app.player.config.PlayerConfig;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.portal.api.ServiceReportApi;
import app.ui.util.ToastHelper;
import app.user.binding.CardService;



/**
 * Each static method writes exactly one field of MyLoginActivity.
 */
public final class LoginActivityInjector {

	public static void injectViewModelFactory(MyLoginActivity instance, ViewModelFactory factory) {
		instance.viewModelFactory = factory;
	}

	public static void injectToaster(MyLoginActivity instance, ToastHelper toaster) {
		instance.toaster = toaster;
	}

	public static void injectAccountApi(MyLoginActivity instance, AccountApi accountApi) {
		instance.accountApi = accountApi;
	}

	/**
	 * The smsService field receives a ServiceReportApi.
	 */
	public static void injectSmsService(MyLoginActivity instance, ServiceReportApi smsService) {
		instance.smsService = smsService;
	}

	public static void injectOrderApi(MyLoginActivity instance, OrderApi orderApi) {
		instance.orderApi = orderApi;
	}

	public static void injectCardService(MyLoginActivity instance, CardService cardService) {
		instance.cardService = cardService;
	}

	/**
	 * The loginHelper field receives an AccountLoginManager.
	 */
	public static void injectLoginHelper(MyLoginActivity instance, AccountLoginManager loginHelper) {
		instance.loginHelper = loginHelper;
	}

	public static void injectPlayerConfig(MyLoginActivity instance, PlayerConfig playerConfig) {
		instance.playerConfig = playerConfig;
	}
}
