package app.feature.main.presenter;

import com.torsazo.omc.app.common.user.MineFragment;

import app.user.binding.CardListener;
import app.ui.util.ToastHelper;
import app.net.HeaderInterceptor;
import app.portal.api.ActivityPrizeApi;
import app.portal.api.OrderApi;


/**
 * Static setters for MineFragment fields. Each method's name differs from the field it sets.
 */
public final class MineFragmentInjector {

    /**
     * Sets errorHandler.
     */
    public static void injectToaster(MineFragment object, ToastHelper presenter) {
        object.errorHandler = presenter;
    }

    public static void injectPrizeCallback(MineFragment object, HeaderInterceptor.HeaderListener presenter) {
        object.prizeCallback = presenter;
    }

    /**
     * Sets prizeService.
     */
    public static void injectUserInfo(MineFragment object, ActivityPrizeApi presenter) {
        object.prizeService = presenter;
    }

    /**
     * Sets cardRepository.
     */
    public static void injectSettingsModel(MineFragment object, OrderApi presenter) {
        object.cardRepository = presenter;
    }

    /**
     * Sets session.
     */
    public static void injectAccountProvider(MineFragment object, CardListener presenter) {
        object.session = presenter;
    }

}
