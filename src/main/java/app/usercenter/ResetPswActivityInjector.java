package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MyResetPswActivity;

import app.player.PlayerConfig;

import dagger.MembersInjector;

public final class ResetPswActivityInjector implements MembersInjector<MyResetPswActivity> {

	/**
	 * Writes the PlayerConfig argument into the activity's presenter field.
	 */
	public static void injectPresenter(MyResetPswActivity instance, PlayerConfig presenter) {
		instance.presenter = presenter;
	}
}
