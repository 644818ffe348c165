/*
 * Dagger factory for GatewayApiImpl. get() takes a PlaybackService from the provider and
 * constructs a new GatewayApiImpl. That constructor immediately requests configuration through the
 * service.
 */
package app.network.api.impl;

import api.selection.PlaybackService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayApiImplFactory implements Factory<GatewayApiImpl> {

    public final Provider<PlaybackService> gatewayServiceProvider;

    public GatewayApiImplFactory(Provider<PlaybackService> gatewayServiceProvider) {
        this.gatewayServiceProvider = gatewayServiceProvider;
    }

    @Override
    public GatewayApiImpl get() {
        // A new instance on each call; nothing is kept between calls.
        return newGatewayApiImpl(gatewayServiceProvider.get());
    }

    public static GatewayApiImplFactory create(Provider<PlaybackService> gatewayServiceProvider) {
        return new GatewayApiImplFactory(gatewayServiceProvider);
    }

    public static GatewayApiImpl newGatewayApiImpl(PlaybackService service) {
        return new GatewayApiImpl(service);
    }

}
