/*
 * Static setters that copy the view-model factory, the service URL provider and the login manager
 * into a MineFragment2's public fields; the factory must be set before the fragment's onCreate
 * reads it.
 */
package app.discover;

import app.account.AccountLoginManager;
import app.player.config2.AccountInfo;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import dagger.MembersInjector;

public final class MineFragmentInjector {
    public static void injectViewModelFactory(MineFragment2 instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectServiceUrlProvider(MineFragment2 instance, AccountInfo serviceUrlProvider) {
        instance.serviceUrlProvider = serviceUrlProvider;
    }

    public static void injectAppConfig(MineFragment2 instance, AccountLoginManager appConfig) {
        instance.appConfig = appConfig;
    }
}
