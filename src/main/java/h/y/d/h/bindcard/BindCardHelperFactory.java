package h.y.d.h.bindcard;

import app.ui.util.ToastHelper;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;

import i.d.c_2;

public final class BindCardHelperFactory implements c_2<BindCardHelper> {
  public static BindCardHelper create(OrderApi accountService, CardListener userStore, AccountApi bindingRepo, ToastHelper toaster) {
    return new BindCardHelper(accountService, userStore, bindingRepo, toaster);
  }
}
