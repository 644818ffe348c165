package app.di;

import android.app.Application;
import android.content.Context;

import com.torsazo.omc.app.OmcApp;
import com.torsazo.omc.app.common.UserGuideActivity;

import app.di2.UserGuideActivityInjector;
import app.inject.component.UserGuideActivityComponent;
import app.player.config2.AccountInfo;
import app.player.config2.ConfigProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import h.y.d.b.di.AppModule;
import h.y.d.b.di.ApplicationProvider;
import h.y.d.b.di.ContextProvider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The application component, written by hand in the form Dagger generates (no annotation
 * processor runs). It builds the app-wide providers from the tree's factories and hands out one
 * AndroidInjector per injected activity or fragment class.
 *
 * <p>To inject another screen: add a {@code XComponentFactory} / {@code XComponentImpl} pair below
 * (the factory implements the tree's {@code app.inject.component.XComponent} builder, the impl's
 * inject calls the tree's static {@code XInjector.injectY} methods with this component's
 * providers) and one {@code put} line in {@link #getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf()}.
 * A type that no provider here gives yet gets a field, set in {@link #initialize} from its
 * factory's {@code create(...)}.
 */
public final class AppComponent {
  public Provider<Application> applicationProvider;

  public Provider<Context> contextProvider;

  public Provider<ConfigProvider> appBridgeProvider;

  public Provider<AccountInfo> paramStoreProvider;

  public Provider<Long> timeoutMillisProvider;

  public Provider<String> userAgentProvider;

  public Provider<UserGuideActivityComponent.UserGuideActivityComponentBuilder>
      userGuideActivityComponentBuilderProvider;

  private AppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The activity and fragment classes this component injects, each with its injector factory. */
  public Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    map.put(UserGuideActivity.class, (Provider) userGuideActivityComponentBuilderProvider);
    return Collections.unmodifiableMap(map);
  }

  public DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private void initialize(final AppModule appModuleParam) {
    this.applicationProvider = ApplicationProvider.create(appModuleParam);
    this.contextProvider = ContextProvider.create(appModuleParam);
    this.appBridgeProvider = DoubleCheck.provider(AppBridgeFactory.create(contextProvider));
    this.paramStoreProvider = (Provider) ParamStoreFactory.create(contextProvider);
    this.timeoutMillisProvider = TimeoutMillisFactory.create();
    this.userAgentProvider = UserAgentFactory.create(applicationProvider);
    this.userGuideActivityComponentBuilderProvider =
        new Provider<UserGuideActivityComponent.UserGuideActivityComponentBuilder>() {
          @Override
          public UserGuideActivityComponent.UserGuideActivityComponentBuilder get() {
            return new UserGuideActivityComponentFactory();
          }
        };
  }

  public void injectApplication(OmcApp app) {
    injectOmcApp(app);
  }

  private OmcApp injectOmcApp(OmcApp instance) {
    AppMembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    AppMembersInjector.injectAppBridge(instance, appBridgeProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponent(appModule);
    }
  }

  private final class UserGuideActivityComponentFactory
      implements UserGuideActivityComponent.UserGuideActivityComponentBuilder {
    @Override
    public UserGuideActivityComponent create(UserGuideActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new UserGuideActivityComponentImpl(arg0);
    }
  }

  private final class UserGuideActivityComponentImpl implements UserGuideActivityComponent {
    private UserGuideActivityComponentImpl(UserGuideActivity arg0) {
    }

    @Override
    public void inject(UserGuideActivity arg0) {
      injectUserGuideActivity(arg0);
    }

    private UserGuideActivity injectUserGuideActivity(UserGuideActivity instance) {
      UserGuideActivityInjector.injectEventBus(instance, paramStoreProvider.get());
      return instance;
    }
  }
}
