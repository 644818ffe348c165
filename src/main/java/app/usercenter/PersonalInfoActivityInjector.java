package app.usercenter;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.sanping.master.activity.usercenter.SetPersonalInfoActivity;

import app.player.config.PlayerConfig;



/**
 * Writes viewModelFactory and playerConfig on SetPersonalInfoActivity; each call replaces whatever
 * value was there before.
 */
public final class PersonalInfoActivityInjector {

	public static void injectViewModelFactory(SetPersonalInfoActivity instance, ViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectPlayerConfig(SetPersonalInfoActivity instance, PlayerConfig playerConfig) {
		instance.playerConfig = playerConfig;
	}
}
