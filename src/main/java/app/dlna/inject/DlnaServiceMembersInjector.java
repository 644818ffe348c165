package app.dlna.inject;

import app.network.api.GatewayApi;

import com.torsazo.sanping.master.dlna.service.DLNAService;

import i.b_2;

/**
 * Sets the GatewayApi on a DLNAService through its configClient field.
 */
public final class DlnaServiceMembersInjector implements b_2<DLNAService> {
  public static void injectDependency(DLNAService instance, GatewayApi dependency) {
    instance.configClient = dependency;
  }
}
