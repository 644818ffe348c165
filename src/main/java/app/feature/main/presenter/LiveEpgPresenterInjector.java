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

    public static void injectToaster(LiveEpgPresenter object, ToastHelper toaster) {
        object.toaster = toaster;
    }

    /**
     * Sets userRepo, which changePassword uses.
     */
    public static void injectAccountProvider(LiveEpgPresenter object, AccountApi userRepo) {
        object.userRepo = userRepo;
    }

    public static void injectReportRepo(LiveEpgPresenter object, ServiceReportApi reportRepo) {
        // Needed before updateReportVisibility is called.
        object.reportRepo = reportRepo;
    }

    public static void injectUserCenter(LiveEpgPresenter object, OrderApi userCenter) {
        object.userCenter = userCenter;
    }

    public static void injectPaymentProvider(LiveEpgPresenter object, CardNavigator paymentProvider) {
        object.paymentProvider = paymentProvider;
    }

    /**
     * Sets the accountProvider field.
     */
    public static void injectCardListener(LiveEpgPresenter object, CardListener accountProvider) {
        object.accountProvider = accountProvider;
    }

    public static void injectSettings(LiveEpgPresenter object,BindCardHelper settings){
        object.settings = settings;
    }

}
