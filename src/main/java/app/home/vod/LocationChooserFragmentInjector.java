/*
 * Sets a LocationChooserFragment's dependencies from outside. Each static method writes its
 * argument straight into one field of the given instance, with no null check, and a field stays
 * unset until its own method is called.
 */
package app.home.vod;

import com.torsazo.omc.recommend.LocationChooserFragment;

import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.user.binding.CardListener;

import dagger.MembersInjector;

public final class LocationChooserFragmentInjector {
  public static void injectLocationService(LocationChooserFragment instance, PortalConfigApi locationService) {
    instance.locationService = locationService;
  }

  public static void injectPaymentService(LocationChooserFragment instance, OrderApi paymentService) {
    instance.paymentService = paymentService;
  }

  public static void injectUserService(LocationChooserFragment instance, CardListener userService) {
    instance.userService = userService;
  }
}
