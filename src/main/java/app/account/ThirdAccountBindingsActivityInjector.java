package app.account;

import com.torsazo.sanping.account.ThirdAccountBindingsActivity;

import i.c.b_2;

/**
 * Declares the injector for ThirdAccountBindingsActivity along with its Builder.
 */
public interface ThirdAccountBindingsActivityInjector extends b_2<ThirdAccountBindingsActivity> {
  interface Builder extends b_2.b_3<ThirdAccountBindingsActivity> {}
}
