package app.feature.main.presenter;

import app.user.binding.CardListener;
import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.portal.api.ServiceReportApi;
import app.recommend.router.CardNavigator;
import h.y.d.h.bindcard.BindCardHelper;


/**
 * Static setters, one per presenter field. Method names don't always match the field they set.
 */
public final class LiveEpgPresenterInjector {

    public static void injectToaster(LiveEpgPresenter object, ToastHelper presenter) {
        object.toaster = presenter;
    }

    /**
     * Sets userRepo, which changePassword uses.
     */
    public static void injectAccountProvider(LiveEpgPresenter object, AccountApi presenter) {
        object.userRepo = presenter;
    }

    public static void injectReportRepo(LiveEpgPresenter object, ServiceReportApi presenter) {
        // Needed before updateReportVisibility is called.
        object.reportRepo = presenter;
    }

    public static void injectUserCenter(LiveEpgPresenter object, OrderApi presenter) {
        object.userCenter = presenter;
    }

    public static void injectPaymentProvider(LiveEpgPresenter object, CardNavigator presenter) {
        object.paymentProvider = presenter;
    }

    /**
     * Sets the accountProvider field.
     */
    public static void injectCardListener(LiveEpgPresenter object, CardListener presenter) {
        object.accountProvider = presenter;
    }

    public static void injectSettings(LiveEpgPresenter object,BindCardHelper presenter){
        object.settings = presenter;
    }

}
