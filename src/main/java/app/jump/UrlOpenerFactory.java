package app.jump;

import app.net.HeaderInterceptor;

import i.d.c_2;

import m.a.a_2;

public final class UrlOpenerFactory implements c_2<UrlOpener> {
    public final a_2<HeaderInterceptor.HeaderListener> headerProviderProvider;

    public UrlOpenerFactory(a_2<HeaderInterceptor.HeaderListener> headerProviderProvider) {
        this.headerProviderProvider = headerProviderProvider;
    }

    @Override
    public UrlOpener get() {
        return newUrlOpener(headerProviderProvider.get());
    }

    public static UrlOpener newUrlOpener(HeaderInterceptor.HeaderListener headerProvider) {
        return new UrlOpener(headerProvider);
    }

    public static UrlOpenerFactory create(a_2<HeaderInterceptor.HeaderListener> headerProviderProvider) {
        return new UrlOpenerFactory(headerProviderProvider);
    }
}
