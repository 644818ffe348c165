package app.di;

import android.arch.lifecycle.ViewModel;

import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.omc.app.common.SplashActivity;
import com.torsazo.omc.app.common.StartViewModel;
import com.torsazo.omc.app.common.UserGuideActivity;
import com.torsazo.sanping.account.AccountViewModel;
import com.torsazo.sanping.master.service.InstallService;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;

import app.account.AccountViewModelFactory;
import app.di2.MainActivityInjector;
import app.di2.SplashActivityInjector;
import app.di2.StartViewModelFactory;
import app.di2.UserGuideActivityInjector;
import app.inject.activity.PrivacyPolicyDialogInjector;
import app.start.ActivityMembersInjector;
import app.ui.lifecycle.InjectableActivity_MembersInjector;
import app.inject.component.InstallServiceComponent;
import app.inject.component.MainActivityComponent;
import app.inject.component.SplashActivityComponent;
import app.inject.component.UserGuideActivityComponent;
import app.service.InstallServiceMembersInjector;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The start: splash, guide, home activity, the install upload and their view models.
 */
public final class StartBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(SplashActivity.class, (Provider) new Provider<SplashActivityComponent.SplashActivityComponentBuilder>() {
      @Override
      public SplashActivityComponent.SplashActivityComponentBuilder get() {
        return new SplashActivityComponentFactory(c);
      }
    });
    map.put(UserGuideActivity.class, (Provider) new Provider<UserGuideActivityComponent.UserGuideActivityComponentBuilder>() {
      @Override
      public UserGuideActivityComponent.UserGuideActivityComponentBuilder get() {
        return new UserGuideActivityComponentFactory(c);
      }
    });
    map.put(MainActivity.class, (Provider) new Provider<MainActivityComponent.MainActivityComponentBuilder>() {
      @Override
      public MainActivityComponent.MainActivityComponentBuilder get() {
        return new MainActivityComponentFactory(c);
      }
    });
    map.put(PrivacyPolicyDialog.class, (Provider) new Provider<PrivacyPolicyDialogInjector.PrivacyPolicyDialogInjectorFactory>() {
      @Override
      public PrivacyPolicyDialogInjector.PrivacyPolicyDialogInjectorFactory get() {
        return arg0 -> {
          Preconditions.checkNotNull(arg0);
          return instance -> h.y.d.h.dialog.PrivacyPolicyDialogInjector.injectUrlProvider(instance, c.paramStoreProvider.get());
        };
      }
    });
    map.put(InstallService.class, (Provider) new Provider<InstallServiceComponent.InstallServiceComponentBuilder>() {
      @Override
      public InstallServiceComponent.InstallServiceComponentBuilder get() {
        return new InstallServiceComponentFactory(c);
      }
    });
  }

  @Override
  public void bindViewModels(AppComponent c,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    map.put(StartViewModel.class, (Provider) StartViewModelFactory.create(c.applicationProvider,
        c.requestParamsProvider, c.moshiProvider, c.channelIdProvider, c.configApiProvider,
        c.accountApiProvider, c.paramStoreProvider, c.portalConfigApiProvider));
    map.put(AccountViewModel.class, (Provider) AccountViewModelFactory.create(
        c.applicationProvider, c.accountLoginManagerProvider, c.cardListenerProvider));
  }

  private static final class SplashActivityComponentFactory
      implements SplashActivityComponent.SplashActivityComponentBuilder {
    private final AppComponent c;

    private SplashActivityComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public SplashActivityComponent create(SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashActivityComponentImpl(c);
    }
  }

  private static final class SplashActivityComponentImpl implements SplashActivityComponent {
    private final AppComponent c;

    private SplashActivityComponentImpl(AppComponent c) {
      this.c = c;
    }

    @Override
    public void inject(SplashActivity instance) {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      ActivityMembersInjector.injectPortalProvider(instance, DoubleCheck.lazy(c.portalConfigApiProvider));
      ActivityMembersInjector.injectOrderApiProvider(instance, DoubleCheck.lazy(c.orderApiProvider));
      ActivityMembersInjector.injectUserProvider(instance, DoubleCheck.lazy(c.cardListenerProvider));
      SplashActivityInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      SplashActivityInjector.injectConfigApiProvider(instance, DoubleCheck.lazy(c.configApiProvider));
      SplashActivityInjector.injectPortalConfigApiProvider(instance, DoubleCheck.lazy(c.portalConfigApiProvider));
      SplashActivityInjector.injectErrorToaster(instance, c.toastHelperProvider.get());
      SplashActivityInjector.injectPreferenceStore(instance, c.paramStoreProvider.get());
      SplashActivityInjector.injectHeaderInterceptor(instance, c.headerInterceptorProvider.get());
      SplashActivityInjector.injectHeaderListener(instance, c.requestParamsProvider.get());
      SplashActivityInjector.injectPortalServerSwitcher(instance, c.portalServerSwitcherProvider.get());
    }
  }

  private static final class UserGuideActivityComponentFactory
      implements UserGuideActivityComponent.UserGuideActivityComponentBuilder {
    private final AppComponent c;

    private UserGuideActivityComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public UserGuideActivityComponent create(UserGuideActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new UserGuideActivityComponentImpl(c);
    }
  }

  private static final class UserGuideActivityComponentImpl implements UserGuideActivityComponent {
    private final AppComponent c;

    private UserGuideActivityComponentImpl(AppComponent c) {
      this.c = c;
    }

    @Override
    public void inject(UserGuideActivity instance) {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      UserGuideActivityInjector.injectAccountInfo(instance, c.paramStoreProvider.get());
    }
  }

  private static final class MainActivityComponentFactory
      implements MainActivityComponent.MainActivityComponentBuilder {
    private final AppComponent c;

    private MainActivityComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public MainActivityComponent create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivityComponentImpl(c);
    }
  }

  private static final class MainActivityComponentImpl implements MainActivityComponent {
    private final AppComponent c;

    private MainActivityComponentImpl(AppComponent c) {
      this.c = c;
    }

    @Override
    public void inject(MainActivity instance) {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      MainActivityInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      MainActivityInjector.injectToastHelper(instance, c.toastHelperProvider.get());
      MainActivityInjector.injectImageLoader(instance, c.imageLoader2Provider.get());
      MainActivityInjector.injectHeaderListener(instance, c.requestParamsProvider.get());
      MainActivityInjector.injectAccountApi(instance, c.accountApiProvider.get());
      MainActivityInjector.injectActivityRepository(instance, c.activityRepositoryProvider.get());
      MainActivityInjector.injectConfigApi(instance, c.configApiProvider.get());
      MainActivityInjector.injectPortalConfigApi(instance, c.portalConfigApiProvider.get());
      MainActivityInjector.injectActivityPrizeApi(instance, c.activityPrizeApiProvider.get());
      MainActivityInjector.injectBarApi(instance, c.barApiProvider.get());
      MainActivityInjector.injectServiceReportApi(instance, c.serviceReportApiProvider.get());
      MainActivityInjector.injectOrderApi(instance, c.orderApiProvider.get());
      MainActivityInjector.injectCardListener(instance, c.cardListenerProvider.get());
      MainActivityInjector.injectCardService(instance, c.cardServiceProvider.get());
    }
  }

  private static final class InstallServiceComponentFactory
      implements InstallServiceComponent.InstallServiceComponentBuilder {
    private final AppComponent c;

    private InstallServiceComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public InstallServiceComponent create(InstallService arg0) {
      Preconditions.checkNotNull(arg0);
      return new InstallServiceComponentImpl(c);
    }
  }

  private static final class InstallServiceComponentImpl implements InstallServiceComponent {
    private final AppComponent c;

    private InstallServiceComponentImpl(AppComponent c) {
      this.c = c;
    }

    @Override
    public void inject(InstallService instance) {
      InstallServiceMembersInjector.injectQrCodeRepository(instance, c.qrCodeRepositoryProvider.get());
      InstallServiceMembersInjector.injectParser(instance, c.moshiProvider.get());
    }
  }
}
