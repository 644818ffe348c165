/*
 * Dagger Android injector for GatewayVodPlayerActivity, whose builder supplies the activity itself
 * as the LifecycleProvider.
 */
package app.inject.component;

import com.torsazo.omc.app.common.player.GatewayVodPlayerActivity;

import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.android.AndroidInjector;

public interface GatewayVodPlayerComponent
        extends AndroidInjector<GatewayVodPlayerActivity> {

    abstract class GatewayVodPlayerComponentBuilder
            extends AndroidInjector.Builder<GatewayVodPlayerActivity> {

        public abstract GatewayVodPlayerComponentBuilder module(LifecycleProvider lifecycleProvider);

        /**
         * Seeding routes the activity through module(), so the same activity instance serves as
         * the bound LifecycleProvider.
         */
        @Override
        public void seedInstance(GatewayVodPlayerActivity activity) {
            module(activity);
        }
    }
}
