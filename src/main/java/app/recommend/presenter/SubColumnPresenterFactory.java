package app.recommend.presenter;

import h.d0.a.b_2;
import i.d.c_2;
import m.a.a_2;

/**
 * Each get() builds a new presenter from the current context; fields inherited from
 * RecommendPresenter are not injected here.
 */
public final class SubColumnPresenterFactory implements c_2<SubColumnPresenter> {
  private final a_2<b_2> contextProvider;

  public SubColumnPresenterFactory(a_2<b_2> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SubColumnPresenter get() {
    return newInstance(contextProvider.get());
  }

  public static SubColumnPresenter newInstance(b_2 context) {
    return new SubColumnPresenter(context);
  }
}
