/*
 * Static factory that builds a BindCardHelper from its four collaborators, passing each one
 * through unchanged.
 */
package h.y.d.h.bindcard;

import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;



public final class BindCardHelperFactory {
  public static BindCardHelper create(OrderApi accountService, CardListener userStore, AccountApi bindingRepo, ToastHelper toaster) {
    return new BindCardHelper(accountService, userStore, bindingRepo, toaster);
  }
}
