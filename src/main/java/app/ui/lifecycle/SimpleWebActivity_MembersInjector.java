package app.ui.lifecycle;

import com.torsazo.omc.common.ui.SimpleWebActivity;

import app.player.config2.ConfigProvider;

public final class SimpleWebActivity_MembersInjector {

    /**
     * Assigns the given ConfigProvider to configProvider, and no other member is set here.
     */
    public static void injectConfigProvider(SimpleWebActivity instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

}
