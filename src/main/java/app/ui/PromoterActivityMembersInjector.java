package app.ui;

import com.torsazo.omc.user.promotion.PromoterActivity;

import app.portal.api.EmptyApi;
import app.portal.api.QrCodeRepository;
import app.ui.util.ToastHelper;
import app.user.binding.CardListener;

import dagger.MembersInjector;

/**
 * One setter per field, resolved by the static type of the second argument; a bare null is
 * ambiguous and won't compile.
 */
public final class PromoterActivityMembersInjector {
    public static void injectDependency(PromoterActivity instance, CardListener userProfile) {
        instance.userProfile = userProfile;
    }

    public static void injectDependency(PromoterActivity instance, QrCodeRepository promoterApi) {
        instance.promoterApi = promoterApi;
    }

    public static void injectDependency(PromoterActivity instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }

    public static void injectDependency(PromoterActivity instance, EmptyApi loadingHelper) {
        instance.loadingHelper = loadingHelper;
    }
}
