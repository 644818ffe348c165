package app.recommend.presenter;

import h.d0.a.b_2;
import i.d.c_2;
import m.a.a_2;

/**
 * Each get() builds a new LikePresenter; the inherited service and mapper fields are not set here.
 */
public final class LikePresenterFactory implements c_2<LikePresenter> {
  private final a_2<b_2> contextProvider;

  public LikePresenterFactory(a_2<b_2> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LikePresenter get() {
    return newInstance(contextProvider.get());
  }

  public static LikePresenter newInstance(b_2 context) {
    return new LikePresenter(context);
  }
}
