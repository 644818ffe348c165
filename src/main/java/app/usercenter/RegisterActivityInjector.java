package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MyRegisterActivity;

import app.player.config.PlayerConfig;



public final class RegisterActivityInjector {

	/**
	 * Writes the PlayerConfig argument into the activity's presenter field.
	 */
	public static void injectPresenter(MyRegisterActivity instance, PlayerConfig presenter) {
		instance.mConfig = presenter;
	}
}
