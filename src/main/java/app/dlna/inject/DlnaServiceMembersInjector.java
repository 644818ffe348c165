/*
 * Dagger members injector for DLNAService: injectMembers takes a GatewayApi from the provider on
 * each call and writes it into the service's configClient field. create builds the injector, and
 * the static injectConfigClient sets the field without one.
 */
package app.dlna.inject;

import app.network.api.GatewayApi;

import com.torsazo.sanping.master.dlna.service.DLNAService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DlnaServiceMembersInjector implements MembersInjector<DLNAService> {
  private final Provider<GatewayApi> configClientProvider;

  public DlnaServiceMembersInjector(Provider<GatewayApi> configClientProvider) {
    this.configClientProvider = configClientProvider;
  }

  public static MembersInjector<DLNAService> create(Provider<GatewayApi> configClientProvider) {
    return new DlnaServiceMembersInjector(configClientProvider);
  }

  @Override
  public void injectMembers(DLNAService instance) {
    injectConfigClient(instance, configClientProvider.get());
  }

  public static void injectConfigClient(DLNAService instance, GatewayApi configClient) {
    instance.configClient = configClient;
  }
}
