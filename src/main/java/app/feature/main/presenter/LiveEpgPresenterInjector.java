/*
 * Assigns each collaborator of a LiveEpgPresenter by writing its public field directly, with no
 * null check, so a later call for the same field replaces the earlier value. The presenter reads
 * toaster, userRepo and reportRepo in its methods, so these must be set before openProgram,
 * changePassword or updateReportVisibility runs, or those calls fail with a NullPointerException.
 */
package app.feature.main.presenter;

import app.user.binding.CardListener;
import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.portal.api.ServiceReportApi;
import app.recommend.router.CardNavigator;
import h.y.d.h.bindcard.BindCardHelper;


/**
 * Static setters, one per presenter field.
 */
public final class LiveEpgPresenterInjector {

    public static void injectToaster(LiveEpgPresenter object, ToastHelper toaster) {
        object.toaster = toaster;
    }

    public static void injectUserRepo(LiveEpgPresenter object, AccountApi userRepo) {
        object.userRepo = userRepo;
    }

    public static void injectReportRepo(LiveEpgPresenter object, ServiceReportApi reportRepo) {
        object.reportRepo = reportRepo;
    }

    public static void injectOrderApi(LiveEpgPresenter object, OrderApi orderApi) {
        object.orderApi = orderApi;
    }

    public static void injectNavigator(LiveEpgPresenter object, CardNavigator navigator) {
        object.navigator = navigator;
    }

    public static void injectAccountProvider(LiveEpgPresenter object, CardListener accountProvider) {
        object.accountProvider = accountProvider;
    }

    public static void injectBindCardHelper(LiveEpgPresenter object,BindCardHelper bindCardHelper){
        object.bindCardHelper = bindCardHelper;
    }

}
