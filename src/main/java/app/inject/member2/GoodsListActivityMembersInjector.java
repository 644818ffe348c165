package app.inject.member2;

import com.torsazo.omc.user.payment.GoodsListActivity;

import app.portal.api.OrderApi;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

/**
 * The overload is picked by the argument's static type, so a bare null won't compile.
 */
public final class GoodsListActivityMembersInjector implements MembersInjector<GoodsListActivity> {
    public static void injectDependency(GoodsListActivity instance, OrderApi presenter) {
        instance.presenter = presenter;
    }

    public static void injectDependency(GoodsListActivity instance, ToastHelper statsHelper) {
        instance.statsHelper = statsHelper;
    }
}
