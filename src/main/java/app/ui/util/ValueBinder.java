package app.ui.util;

import app.player.config2.ConfigProvider;

import i.b_2;

public final class ValueBinder implements b_2<AdvJumpManager> {

    /**
     * Only sets the jump callback of the instance to the given provider.
     */
    public static void bind(AdvJumpManager instance, ConfigProvider configProvider) {
        instance.jumpCallback = configProvider;
    }
}
