/*
 * Provides static setters that place three collaborators (a portal config API, an order API and a
 * card listener) directly into public fields of a LocationChooserActivity. Each method writes
 * exactly one field and does nothing else, so this code imposes no call order.
 */
package app.location.injection;

import com.torsazo.omc.recommend.microhall.LocationChooserActivity;

import app.portal.api.PortalConfigApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;


public final class LocationChooserActivityInjector {
    public static void injectDataService(LocationChooserActivity instance, PortalConfigApi dataService) {
        instance.dataService = dataService;
    }

    public static void injectPaymentService(LocationChooserActivity instance, OrderApi paymentService) {
        instance.paymentService = paymentService;
    }

    public static void injectAccountManager(LocationChooserActivity instance, CardListener accountManager) {
        instance.accountManager = accountManager;
    }
}
