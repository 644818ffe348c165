/*
 * Writes collaborators straight into a MineFragment's fields, one static method each, with no null
 * check, so calling a setter again replaces the earlier value.
 */
package app.feature.main.presenter;

import com.torsazo.omc.app.common.user.MineFragment;

import app.user.binding.CardListener;
import app.ui.util.ToastHelper;
import app.net.HeaderInterceptor;
import app.portal.api.ActivityPrizeApi;
import app.portal.api.OrderApi;


/**
 * Static setters for MineFragment fields.
 */
public final class MineFragmentInjector {

    public static void injectToaster(MineFragment object, ToastHelper toaster) {
        object.toaster = toaster;
    }

    public static void injectHeaderListener(MineFragment object, HeaderInterceptor.HeaderListener headerListener) {
        object.headerListener = headerListener;
    }

    public static void injectActivityPrizeApi(MineFragment object, ActivityPrizeApi activityPrizeApi) {
        object.activityPrizeApi = activityPrizeApi;
    }

    public static void injectOrderApi(MineFragment object, OrderApi orderApi) {
        object.orderApi = orderApi;
    }

    /**
     * The parameter is typed by the CardListener interface, so an AccountProvider or any other
     * implementation can be passed.
     */
    public static void injectCardListener(MineFragment object, CardListener cardListener) {
        object.cardListener = cardListener;
    }

}
