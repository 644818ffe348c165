/*
 * Supplies the shared 12-second network timeout for injection through a single holder instance;
 * get() boxes the primitive to Long.
 */
package app.di;

import dagger.internal.Factory;

public final class TimeoutMillisFactory implements Factory<Long> {

  public static TimeoutMillisFactory create() {
    return TimeoutMillisHolder.getInstance();
  }

  public static long provideTimeoutMillis() {
    // No null check is needed, since the value is a primitive.
    return AppProviders.getTimeoutMillis();
  }

  @Override public Long get() {
    return provideTimeoutMillis();
  }

  public static final class TimeoutMillisHolder {
    public static final TimeoutMillisFactory INSTANCE = new TimeoutMillisFactory();

    public static TimeoutMillisFactory getInstance() {
      return INSTANCE;
    }
  }
}
