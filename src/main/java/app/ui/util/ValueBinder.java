/*
 * Sets an AdvJumpManager's jumpCallback to the given ConfigProvider.
 */
package app.ui.util;

import app.player.config2.ConfigProvider;

import dagger.MembersInjector;

public final class ValueBinder {

    public static void bind(AdvJumpManager instance, ConfigProvider configProvider) {
        instance.jumpCallback = configProvider;
    }
}
