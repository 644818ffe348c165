/*
 * Creates LiveReserveReportTracker instances, passing the provider's Context to the constructor on
 * every get(), so each call returns a new tracker. create only stores the provider.
 */
package app.client.main.module.home.livereserve;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveReserveReportTracker_Factory implements Factory<LiveReserveReportTracker> {
  private final Provider<Context> contextProvider;

  public LiveReserveReportTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveReserveReportTracker get() {
    return newInstance(contextProvider.get());
  }

  public static LiveReserveReportTracker_Factory create(Provider<Context> contextProvider) {
    return new LiveReserveReportTracker_Factory(contextProvider);
  }

  public static LiveReserveReportTracker newInstance(Context context) {
    return new LiveReserveReportTracker(context);
  }
}
