/*
 * Static setter that writes a ConfigProvider into MySetUserLogoActivity's storageHelper field.
 */
package app.usercenter;

import com.torsazo.sanping.master.activity.usercenter.MySetUserLogoActivity;

import app.player.config2.ConfigProvider;



public final class SetUserLogoActivityInjector {

	public static void injectStorageHelper(MySetUserLogoActivity instance, ConfigProvider storageHelper) {
		instance.storageHelper = storageHelper;
	}
}
