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
     * Sets I.
     */
    public static void injectToaster(MineFragment object, ToastHelper presenter) {
        object.I = presenter;
    }

    public static void injectPrizeCallback(MineFragment object, HeaderInterceptor.HeaderListener presenter) {
        object.K = presenter;
    }

    /**
     * Sets L.
     */
    public static void injectUserInfo(MineFragment object, ActivityPrizeApi presenter) {
        object.L = presenter;
    }

    /**
     * Sets F.
     */
    public static void injectSettingsModel(MineFragment object, OrderApi presenter) {
        object.F = presenter;
    }

    /**
     * Sets G.
     */
    public static void injectAccountProvider(MineFragment object, CardListener presenter) {
        object.G = presenter;
    }

}
