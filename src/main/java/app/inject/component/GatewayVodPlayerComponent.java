package app.inject.component;

import com.torsazo.omc.app.common.player.GatewayVodPlayerActivity;

import i.c.b_2;

public interface GatewayVodPlayerComponent
        extends b_2<GatewayVodPlayerActivity> {

    abstract class GatewayVodPlayerComponentBuilder
            extends b_2.a_2<GatewayVodPlayerActivity> {

        public abstract GatewayVodPlayerComponentBuilder module(h.d0.a.b_2 x);

        /**
         * Passes the activity itself as the module argument, so the activity type must stay
         * assignable to the module parameter type.
         */
        @Override
        public void b(GatewayVodPlayerActivity activity) {
            module(activity);
        }
    }
}
