/*
 * Dagger factory that builds a new LiveChannelRepository from the provided Context on each get
 * call. The static create builds one from a given Context, and createWithProvider wraps a provider
 * in a new factory.
 */
package app.live.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see LiveChannelRepository
 */
public final class LiveChannelRepositoryFactory implements Factory<LiveChannelRepository> {
  public final Provider<Context> contextProvider;

  public LiveChannelRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override 
  public LiveChannelRepository get() {
    return create(contextProvider.get());
  }

  public static LiveChannelRepository create(Context context) {
    return new LiveChannelRepository(context);
  }

  public static LiveChannelRepositoryFactory createWithProvider(Provider<Context> contextProvider) {
    return new LiveChannelRepositoryFactory(contextProvider);
  }
}
