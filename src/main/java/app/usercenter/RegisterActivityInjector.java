package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MyRegisterActivity;

import app.player.config.PlayerConfig;



public final class RegisterActivityInjector {

	/**
	 * Writes the PlayerConfig argument into the activity's playerConfig field.
	 */
	public static void injectPlayerConfig(MyRegisterActivity instance, PlayerConfig playerConfig) {
		instance.playerConfig = playerConfig;
	}
}
