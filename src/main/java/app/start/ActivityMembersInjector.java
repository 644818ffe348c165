package app.start;

import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.user.binding.CardListener;

import i.a_2;
import i.b_2;

/**
 * Static setters that store providers in StartBaseActivity fields. Providers are stored, not
 * resolved, so get() runs only when a field is used.
 */
public final class ActivityMembersInjector implements b_2<StartBaseActivity> {

    public static void injectChannelProvider(StartBaseActivity instance, a_2<OrderApi> channelProvider) {
        instance.channelProvider = channelProvider;
    }

    public static void injectPortalProvider(StartBaseActivity instance, a_2<PortalConfigApi> portalProvider) {
        instance.portalProvider = portalProvider;
    }

    public static void injectUserProvider(StartBaseActivity instance, a_2<CardListener> userProvider) {
        instance.userProvider = userProvider;
    }
}
