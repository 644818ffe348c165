/*
 * Static helpers that each assign one dependency directly to a public field of a
 * VodDetailNewActivity, overwriting any earlier value. Go by the parameter type, not the method
 * name, to see which field is set: injectConfig stores the ToastHelper, injectPresenter the
 * AdvJumpManager, injectTracker the GatewayApi, injectRepository the AccountLoginManager,
 * injectAdapterHelper the VodProgramPresenter and injectCache the PlayerConfig.
 */
package app.home;

import com.torsazo.sanping.master.activity.VodDetailNewActivity;

import app.account.AccountLoginManager;
import app.media.vod.presenter.VodProgramPresenter;
import app.network.api.GatewayApi;
import app.player.PlayerConfig;
import app.ui.util.AdvJumpManager;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

public final class VodDetailMembersInjector {
	public static void injectConfig(VodDetailNewActivity instance, ToastHelper toastHelper) {
		instance.toastHelper = toastHelper;
	}

	public static void injectPresenter(VodDetailNewActivity instance, AdvJumpManager advJumpManager) {
		instance.jumpManager = advJumpManager;
	}

	public static void injectTracker(VodDetailNewActivity instance, GatewayApi gatewayApi) {
		instance.gatewayApi = gatewayApi;
	}

	public static void injectRepository(VodDetailNewActivity instance, AccountLoginManager accountLoginManager) {
		instance.accountManager = accountLoginManager;
	}

	public static void injectAdapterHelper(VodDetailNewActivity instance, VodProgramPresenter vodProgramPresenter) {
		instance.programPresenter = vodProgramPresenter;
	}

	public static void injectCache(VodDetailNewActivity instance, PlayerConfig playerConfig) {
		instance.playerConfig = playerConfig;
	}
}
