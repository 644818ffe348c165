/*
 * Static field setters for MySysConfigActivity. Each call overwrites its field, and the two fields
 * are independent, so the setters may run in either order.
 */
package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MySysConfigActivity;

import app.player.config2.AccountInfo;
import app.user.binding.CardListener;



/**
 * Writes AccountInfo into urlProvider and CardListener into thirdAccountSupport.
 */
public final class SysConfigActivityInjector {

	public static void injectUrlProvider(MySysConfigActivity instance, AccountInfo urlProvider) {
		instance.urlProvider = urlProvider;
	}

	public static void injectThirdAccountSupport(MySysConfigActivity instance, CardListener thirdAccountSupport) {
		instance.thirdAccountSupport = thirdAccountSupport;
	}
}
