package app.usercenter;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.master.activity.usercenter.SetPersonalInfoActivity;

import app.player.config.PlayerConfig;



/**
 * Writes viewModelFactory and presenter on SetPersonalInfoActivity; each call replaces whatever
 * value was there before.
 */
public final class PersonalInfoActivityInjector {

	public static void injectViewModelFactory(SetPersonalInfoActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectProfileManager(SetPersonalInfoActivity instance, PlayerConfig presenter) {
		instance.presenter = presenter;
	}
}
