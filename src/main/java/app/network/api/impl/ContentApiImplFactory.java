/*
 * Builds ContentApiImpl for Dagger. get() pulls a ContentService and a GatewayApi from the two
 * providers and constructs a new ContentApiImpl, whose constructor at once asks the gateway for
 * configuration. create wraps the providers, while newContentApiImpl builds straight from ready
 * instances.
 */
package app.network.api.impl;

import api.selection.ContentService;

import app.network.api.GatewayApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentApiImplFactory implements Factory<ContentApiImpl> {
    public final Provider<ContentService> contentServiceProvider;
    public final Provider<GatewayApi> gatewayApiProvider;

    public ContentApiImplFactory(Provider<ContentService> contentServiceProvider, Provider<GatewayApi> gatewayApiProvider) {
        this.contentServiceProvider = contentServiceProvider;
        this.gatewayApiProvider = gatewayApiProvider;
    }

    @Override
    public ContentApiImpl get() {
        // Nothing is cached: every get() returns a fresh instance.
        return newContentApiImpl(contentServiceProvider.get(), gatewayApiProvider.get());
    }

    public static ContentApiImplFactory create(Provider<ContentService> contentServiceProvider, Provider<GatewayApi> gatewayApiProvider) {
        return new ContentApiImplFactory(contentServiceProvider, gatewayApiProvider);
    }

    public static ContentApiImpl newContentApiImpl(ContentService contentService, GatewayApi gatewayApi) {
        return new ContentApiImpl(contentService, gatewayApi);
    }
}
