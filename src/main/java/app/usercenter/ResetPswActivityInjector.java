package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MyResetPswActivity;

import app.client.main.player.PlayerConfig;



public final class ResetPswActivityInjector {

	/**
	 * Writes the PlayerConfig argument into the activity's presenter field.
	 */
	public static void injectPresenter(MyResetPswActivity instance, PlayerConfig presenter) {
		instance.playerConfig = presenter;
	}
}
