package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MyResetPswActivity;

import app.client.main.player.PlayerConfig;



public final class ResetPswActivityInjector {

	/**
	 * Writes the PlayerConfig argument into the activity's playerConfig field.
	 */
	public static void injectPlayerConfig(MyResetPswActivity instance, PlayerConfig playerConfig) {
		instance.playerConfig = playerConfig;
	}
}
