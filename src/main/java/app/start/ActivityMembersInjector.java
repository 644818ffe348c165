/*
 * Static helpers that each store one lazily resolved dependency in the matching public field of a
 * StartBaseActivity. They only assign fields, so they must run before the activity calls get() on
 * any of those providers.
 */
package app.start;

import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.user.binding.CardListener;

import dagger.Lazy;
import dagger.MembersInjector;

public final class ActivityMembersInjector {

    public static void injectOrderApiProvider(StartBaseActivity instance, Lazy<OrderApi> orderApiProvider) {
        instance.orderApiProvider = orderApiProvider;
    }

    public static void injectPortalProvider(StartBaseActivity instance, Lazy<PortalConfigApi> portalProvider) {
        instance.portalProvider = portalProvider;
    }

    public static void injectUserProvider(StartBaseActivity instance, Lazy<CardListener> userProvider) {
        instance.userProvider = userProvider;
    }
}
