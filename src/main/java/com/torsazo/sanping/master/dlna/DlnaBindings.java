package com.torsazo.sanping.master.dlna;

import android.arch.lifecycle.ViewModel;

import com.torsazo.sanping.master.dlna.service.DLNAService;

import app.di.AppComponent;
import app.dlna.inject.DlnaServiceMembersInjector;
import app.inject.component.DlnaServiceComponent;
import app.network.api.impl.GatewayApiImplFactory;
import app.network.di2.ServiceModule;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * DLNA cast: the DLNA service that HomeActivity and CastTVActivity start gets its
 * gateway API (the XML play gateway at ServiceModule.gatewayBaseUrl).
 */
public final class DlnaBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(DLNAService.class, (Provider) () -> (DlnaServiceComponent.DlnaServiceComponentBuilder) s -> instance ->
        DlnaServiceMembersInjector.injectConfigClient(instance, GatewayApiImplFactory.newGatewayApiImpl(
            ServiceModule.createGatewayService(ServiceModule.createGatewayRetrofit(c.okHttpClientProvider.get())))));
  }

  @Override
  public void bindViewModels(AppComponent c, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
  }
}
