package app.di;

import android.arch.lifecycle.ViewModel;

import com.torsazo.omc.recommend.HomeMyAreaFragment;
import com.torsazo.omc.recommend.microhall.LocationChooserActivity;

import app.core.main.home.inject.HomeMyAreaFragmentComponent;
import app.core.main.home.inject.LocationChooserActivityComponent;
import app.location.injection.LocationChooserActivityInjector;
import app.network.api.impl.ContentApiImplFactory;
import app.network.api.impl.GatewayApiImplFactory;
import app.network.di2.ServiceModule;
import app.ui.lifecycle.InjectableActivity_MembersInjector;
import app.ui.lifecycle.InjectableFragment_MembersInjector;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * The screens that mark themselves Injectable: the home tab's "my area" page (a column of type "5")
 * and the location chooser that a card's target opens.
 */
public final class HomeAreaBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(HomeMyAreaFragment.class, (Provider) () -> (HomeMyAreaFragmentComponent.HomeMyAreaFragmentComponentBuilder) a -> instance -> {
      InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      instance.dataSource = c.recommendApiProvider.get();
      instance.configManager = GatewayApiImplFactory.newGatewayApiImpl(ServiceModule.createGatewayService(
          ServiceModule.createGatewayRetrofit(c.okHttpClientProvider.get())));
      instance.cacheStore = ContentApiImplFactory.newContentApiImpl(
          ServiceModule.createService(ServiceModule.createRetrofit(c.okHttpClientProvider.get())), instance.configManager);
      instance.imageLoader = c.imageLoader2Provider.get();
      instance.toaster = c.toastHelperProvider.get();
    });
    map.put(LocationChooserActivity.class, (Provider) () -> (LocationChooserActivityComponent.LocationChooserActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      LocationChooserActivityInjector.injectDataService(instance, c.portalConfigApiProvider.get());
      LocationChooserActivityInjector.injectPaymentService(instance, c.orderApiProvider.get());
      LocationChooserActivityInjector.injectAccountManager(instance, c.cardListenerProvider.get());
    });
  }

  @Override
  public void bindViewModels(AppComponent c, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
  }
}
