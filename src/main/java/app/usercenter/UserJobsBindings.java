package app.usercenter;

import android.arch.lifecycle.ViewModel;

import com.torsazo.sanping.account.BindThirdAccountActivity;
import com.torsazo.sanping.account.BindingCheckActivity;
import com.torsazo.sanping.account.ThirdAccountBindingsActivity;

import app.account.BindThirdAccountActivityInjector;
import app.account.BindThirdAccountActivityMembersInjector;
import app.account.BindingCheckActivityInjector;
import app.account.BindingCheckActivityMembersInjector;
import app.account.ThirdAccountBindingsActivityInjector;
import app.account.ThirdAccountBindingsActivityMembersInjector;
import app.di.AppComponent;
import app.ui.lifecycle.InjectableActivity_MembersInjector;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * The WeChat binding screens (job 4): the bindings list that settings opens, and the bind and
 * check steps that a WeChat sign-in of an unbound account leads to.
 */
public final class UserJobsBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(ThirdAccountBindingsActivity.class, (Provider) () -> (ThirdAccountBindingsActivityInjector.Builder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      ThirdAccountBindingsActivityMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      ThirdAccountBindingsActivityMembersInjector.injectDataSource(instance, c.toastHelperProvider.get());
    });
    map.put(BindThirdAccountActivity.class, (Provider) () -> (BindThirdAccountActivityInjector.Builder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      BindThirdAccountActivityMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      BindThirdAccountActivityMembersInjector.injectDataSource(instance, c.toastHelperProvider.get());
    });
    map.put(BindingCheckActivity.class, (Provider) () -> (BindingCheckActivityInjector.Builder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      BindingCheckActivityMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      BindingCheckActivityMembersInjector.injectDataSource(instance, c.toastHelperProvider.get());
    });
  }

  @Override
  public void bindViewModels(AppComponent c, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
  }
}
