package app.account;

import com.torsazo.sanping.account.BindThirdAccountActivity;

import i.c.b_2;

/**
 * Declares the injector for BindThirdAccountActivity along with its Builder.
 */
public interface BindThirdAccountActivityInjector extends b_2<BindThirdAccountActivity> {
  interface Builder extends b_2.b_3<BindThirdAccountActivity> {}
}
