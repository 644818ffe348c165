package app.discover;

import android.arch.lifecycle.ViewModel;

import com.torsazo.omc.app.common.ActivityDialog;
import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.sanping.master.activity.SearchActivity;

import app.di.AppComponent;
import app.home.SearchMembersInjector;
import app.inject.component.DataComponent;
import app.inject.component.SearchActivityComponent;
import app.ui.lifecycle.InjectableActivity_MembersInjector;
import app.ui.lifecycle.InjectableFragment_MembersInjector;
import app.ui.lifecycle.SimpleWebActivity_MembersInjector;
import app.ui.util.AdvJumpManagerFactory;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import h.y.d.b.di.WebActivityBinder;

import java.util.Map;

import javax.inject.Provider;

/**
 * Search with its hot word page, and the H5 page with its bridge to the app and
 * the home screen's campaign popup.
 */
public final class DiscoverBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(SearchActivity.class, (Provider) () -> (SearchActivityComponent.SearchActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      SearchMembersInjector.injectAdvJumpManager(instance, AdvJumpManagerFactory.create(c.contextProvider, c.appBridgeProvider).get());
    });
    map.put(SearchKeywordsFragment.class, (Provider) () -> (DataComponent.DataComponentBuilder) a -> instance ->
        InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject()));
    map.put(SimpleWebActivity.class, (Provider) () -> (WebActivityBinder.WebActivityBinderBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      SimpleWebActivity_MembersInjector.injectConfigProvider(instance, c.appBridgeProvider.get());
    });
    map.put(ActivityDialog.class, (Provider) () -> (AndroidInjector.Factory<ActivityDialog>) a -> instance ->
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject()));
  }

  @Override
  public void bindViewModels(AppComponent c, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
  }
}
