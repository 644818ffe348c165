/*
 * Dagger factory for UrlOpener. create() wraps a provider of HeaderInterceptor.HeaderListener, and
 * every get() builds a new UrlOpener from the listener that provider returns.
 */
package app.jump;

import app.net.HeaderInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlOpenerFactory implements Factory<UrlOpener> {
    public final Provider<HeaderInterceptor.HeaderListener> headerProviderProvider;

    public UrlOpenerFactory(Provider<HeaderInterceptor.HeaderListener> headerProviderProvider) {
        this.headerProviderProvider = headerProviderProvider;
    }

    @Override
    public UrlOpener get() {
        // No caching: each call builds a separate UrlOpener and fetches the listener from the
        // provider again.
        return newUrlOpener(headerProviderProvider.get());
    }

    public static UrlOpener newUrlOpener(HeaderInterceptor.HeaderListener headerProvider) {
        return new UrlOpener(headerProvider);
    }

    public static UrlOpenerFactory create(Provider<HeaderInterceptor.HeaderListener> headerProviderProvider) {
        return new UrlOpenerFactory(headerProviderProvider);
    }
}
