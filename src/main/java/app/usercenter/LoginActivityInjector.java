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
 * Each static method writes exactly one field of MyLoginActivity; method names do not follow the
 * field they set.
 */
public final class LoginActivityInjector {

	public static void injectViewModelFactory(MyLoginActivity instance, ViewModelFactory factory) {
		instance.viewModelFactory = factory;
	}

	public static void injectUserConfig(MyLoginActivity instance, ToastHelper toaster) {
		instance.toaster = toaster;
	}

	/**
	 * The two injectCache overloads differ only by parameter type: AccountApi sets captchaService,
	 * PlayerConfig sets loginWechatHelper.
	 */
	public static void injectCache(MyLoginActivity instance, AccountApi captchaService) {
		instance.captchaService = captchaService;
	}

	public static void injectRepository(MyLoginActivity instance, ServiceReportApi smsService) {
		instance.smsService = smsService;
	}

	public static void injectSessionStore(MyLoginActivity instance, OrderApi dataManager) {
		instance.dataManager = dataManager;
	}

	public static void injectNavigator(MyLoginActivity instance, CardService uiHelper) {
		instance.uiHelper = uiHelper;
	}

	public static void injectAccountService(MyLoginActivity instance, AccountLoginManager loginHelper) {
		instance.loginHelper = loginHelper;
	}

	public static void injectCache(MyLoginActivity instance, PlayerConfig loginWechatHelper) {
		instance.loginWechatHelper = loginWechatHelper;
	}
}
