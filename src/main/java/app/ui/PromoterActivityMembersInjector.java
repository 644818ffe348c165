/*
 * Static setters, one per field of a PromoterActivity. The class holds no providers, so the caller
 * fetches each dependency and passes it in.
 */
package app.ui;

import com.torsazo.omc.user.promotion.PromoterActivity;

import app.portal.api.EmptyApi;
import app.portal.api.QrCodeRepository;
import app.ui.util.ToastHelper;
import app.user.binding.CardListener;

import dagger.MembersInjector;

/**
 * One setter per injected field of PromoterActivity.
 */
public final class PromoterActivityMembersInjector {
    /**
     * The CardListener is stored in the field named userProfile.
     */
    public static void injectUserProfile(PromoterActivity instance, CardListener userProfile) {
        instance.userProfile = userProfile;
    }

    public static void injectQrCodeRepository(PromoterActivity instance, QrCodeRepository qrCodeRepository) {
        instance.qrCodeRepository = qrCodeRepository;
    }

    public static void injectToaster(PromoterActivity instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }

    public static void injectEmptyApi(PromoterActivity instance, EmptyApi emptyApi) {
        instance.emptyApi = emptyApi;
    }
}
