package app.account;

import com.torsazo.sanping.account.BindingCheckActivity;

import i.c.b_2;

/**
 * Declares the injector for BindingCheckActivity along with its Builder.
 */
public interface BindingCheckActivityInjector extends b_2<BindingCheckActivity> {
  interface Builder extends b_2.b_3<BindingCheckActivity> {}
}
