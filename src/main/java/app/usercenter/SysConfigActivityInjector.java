package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MySysConfigActivity;

import app.player.config2.AccountInfo;
import app.user.binding.CardListener;



/**
 * Writes AccountInfo into userSession and CardListener into thirdAccountSupport; the method names
 * follow neither field.
 */
public final class SysConfigActivityInjector {

	public static void injectConfigStore(MySysConfigActivity instance, AccountInfo userSession) {
		instance.userSession = userSession;
	}

	public static void injectVersionInfo(MySysConfigActivity instance, CardListener thirdAccountSupport) {
		instance.thirdAccountSupport = thirdAccountSupport;
	}
}
