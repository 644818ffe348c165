package app.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.squareup.moshi.Moshi;
import com.torsazo.omc.app.OmcApp;
import com.torsazo.omc.common.viewmodel.ViewModelFactory;
import com.torsazo.omc.data.bean.config.Config01;

import app.account.AccountLoginFactory;
import app.account.AccountLoginManager;
import app.di2.PortalServerSwitcher;
import app.di2.RequestParamsProviderFactory;
import app.feature.main.presenter.AccountProviderFactory;
import app.net.HeaderInterceptor;
import app.net.HeaderInterceptorFactory;
import app.live.di.LiveChannelRepository;
import app.live.di.LiveChannelRepositoryFactory;
import app.network.di.AccountApiFactory;
import app.network.di.ChannelApiFactory;
import app.network.di.EpgApiFactory;
import app.network.di.MessageApiFactory;
import app.network.di.OrderApiFactory;
import app.network.di.MoshiFactory;
import app.network.di.OkHttpClientFactory;
import app.network.di.PlayApiFactory;
import app.network.di.ProgramApiFactory;
import app.network.di.RetrofitFactory;
import app.network.di.RetrofitFactoryNoDefault;
import app.network.di.RetrofitProviderFactory;
import app.network.di.ServiceProviderFactory;
import app.network.di.UserCenterApiFactory;
import app.network.di.VodApiFactory;
import app.player.config2.AccountInfo;
import app.player.config2.ConfigProvider;
import app.portal.api.AccountApi;
import app.portal.api.ActivityPrizeApi;
import app.portal.api.ActivityRepository;
import app.portal.api.BarApi;
import app.portal.api.ConfigApi;
import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.portal.api.PortalConfigApi;
import app.portal.api.QrCodeRepository;
import app.portal.api.RecommendApi;
import app.portal.api.RecommendRepository;
import app.portal.api.ServiceReportApi;
import app.start.AppConfig;
import app.ui.util.ImageLoader2;
import app.ui.util.ToastHelper;
import app.ui.util.ToastHelperFactory;
import app.user.binding.CardListener;
import app.user.binding.CardService;
import app.util.DeviceUtils2;

import h.y.d.b.cache.WeakCache;
import h.y.d.b.cache.WeakCacheFactory;
import h.y.d.h.bindcard.BindCardHelperFactory;

import io.reactivex.Observable;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import h.y.d.b.di.AppModule;
import h.y.d.b.di.ApplicationProvider;
import h.y.d.b.di.ContextProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The application component, written by hand in the form Dagger generates (no annotation
 * processor runs). It builds the app-wide providers from the tree's factories and hands out one
 * AndroidInjector per injected activity or fragment class.
 *
 * <p>The screens come in through {@link BindingModule}s, one per area (see {@link StartBindings}):
 * for each screen a {@code XComponentFactory} / {@code XComponentImpl} pair (the factory
 * implements the tree's {@code app.inject.component.XComponent} builder, the impl's inject calls
 * the tree's static {@code XInjector.injectY} methods with this component's providers) and one
 * {@code put} line. To inject another area, write its module and add it to {@link #MODULES}. A
 * type that no provider here gives yet gets a field, set in {@link #initialize} from its
 * factory's {@code create(...)}.
 */
public final class AppComponent {
  /**
   * The screens of one area: each puts the injector factory of its activities, fragments and
   * services, and the providers of its view models.
   */
  public interface BindingModule {
    void bindInjectors(AppComponent component,
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map);

    void bindViewModels(AppComponent component,
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map);
  }

  /** Add an area's module here once its screens are in the build. */
  public static final BindingModule[] MODULES = {new StartBindings(), new HomeBindings(),
      new app.live.di.LiveBindings(), new app.usercenter.UserBindings(), new app.usercenter.UserServiceBindings(),
      new app.discover.DiscoverBindings(), new com.torsazo.sanping.master.dlna.DlnaBindings(),
      new HomeAreaBindings()};

  public Provider<Application> applicationProvider;

  public Provider<Context> contextProvider;

  public Provider<ConfigProvider> appBridgeProvider;

  public Provider<AccountInfo> paramStoreProvider;

  public Provider<Long> timeoutMillisProvider;

  public Provider<String> userAgentProvider;

  public Provider<String> serialNumberProvider;

  public Provider<HeaderInterceptor.HeaderListener> requestParamsProvider;

  public Provider<HeaderInterceptor> headerInterceptorProvider;

  public Provider<OkHttpClient> baseOkHttpClientProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Moshi> moshiProvider;

  /** Retrofit on the UAP/AAA host (PortalConfig.vodHost). */
  public Provider<Retrofit> retrofitProvider;

  /** Retrofit on the portal (serverUrl + newApiPath), for ConfigApi. */
  public Provider<Retrofit> channelRetrofitProvider;

  /** Retrofit on the portal (serverUrl + newApiPath), for PortalConfigApi. */
  public Provider<Retrofit> epgRetrofitProvider;

  /** Retrofit on the XA/BOSS host (PortalConfig.vodPort). */
  public Provider<Retrofit> xaRetrofitProvider;

  public Provider<ConfigApi> configApiProvider;

  public Provider<PortalConfigApi> portalConfigApiProvider;

  public Provider<AccountApi> accountApiProvider;

  public Provider<OrderApi> orderApiProvider;

  public Provider<BarApi> barApiProvider;

  public Provider<LiveApi> liveApiProvider;

  /** One channel store for the whole app. */
  public Provider<LiveChannelRepository> liveChannelRepositoryProvider;

  public Provider<ServiceReportApi> serviceReportApiProvider;

  public Provider<ActivityPrizeApi> activityPrizeApiProvider;

  public Provider<Observable<Config01>> configProvider;

  public Provider<ActivityRepository.ActivityService> activityServiceProvider;

  public Provider<ActivityRepository> activityRepositoryProvider;

  public Provider<QrCodeRepository.QrCodeService> qrCodeServiceProvider;

  public Provider<QrCodeRepository> qrCodeRepositoryProvider;

  /** The home columns and cards, on the recommendation base (Config01 gd003). */
  public Provider<RecommendApi> recommendApiProvider;

  public Provider<ToastHelper> toastHelperProvider;

  public Provider<ImageLoader2> imageLoader2Provider;

  public Provider<CardListener> cardListenerProvider;

  public Provider<CardService> cardServiceProvider;

  public Provider<PortalServerSwitcher> portalServerSwitcherProvider;

  public Provider<AccountLoginManager> accountLoginManagerProvider;

  public Provider<String> channelIdProvider;

  public Provider<WeakCache<ViewModel, Unit>> viewModelCacheProvider;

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
    for (BindingModule module : MODULES) {
      module.bindInjectors(this, map);
    }
    return Collections.unmodifiableMap(map);
  }

  /** The view models that ViewModelFactory creates. */
  public Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
    for (BindingModule module : MODULES) {
      module.bindViewModels(this, map);
    }
    return Collections.unmodifiableMap(map);
  }

  public ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel(), viewModelCacheProvider.get());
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
    this.serialNumberProvider = new Provider<String>() {
      @Override
      public String get() {
        return DeviceUtils2.getSerialNumber(contextProvider.get());
      }
    };
    // One instance, so headers added or blocked by a caller stay in force for every request.
    this.requestParamsProvider =
        DoubleCheck.provider((Provider) RequestParamsProviderFactory.create(serialNumberProvider));
    this.headerInterceptorProvider = HeaderInterceptorFactory.create(requestParamsProvider);
    this.baseOkHttpClientProvider = DoubleCheck.provider(
        ServiceProviderFactory.create(appBridgeProvider, timeoutMillisProvider));
    this.okHttpClientProvider = DoubleCheck.provider(
        OkHttpClientFactory.create(baseOkHttpClientProvider, headerInterceptorProvider));
    this.moshiProvider = DoubleCheck.provider(MoshiFactory.create());
    this.retrofitProvider = RetrofitFactory.create(
        appBridgeProvider, moshiProvider, okHttpClientProvider, ApiBaseUrlFactory.create());
    this.channelRetrofitProvider = RetrofitProviderFactory.create(
        appBridgeProvider, moshiProvider, okHttpClientProvider, CdnBaseUrlFactory.create());
    this.epgRetrofitProvider = RetrofitFactoryNoDefault.create(
        appBridgeProvider, moshiProvider, okHttpClientProvider, CdnBaseUrlFactory.create());
    this.xaRetrofitProvider = RetrofitFactory.create(
        appBridgeProvider, moshiProvider, okHttpClientProvider, XaBaseUrlFactory.create());
    this.configApiProvider = ChannelApiFactory.create(channelRetrofitProvider);
    this.portalConfigApiProvider = EpgApiFactory.create(epgRetrofitProvider);
    this.accountApiProvider = AccountApiFactory.create(retrofitProvider);
    this.orderApiProvider = MessageApiFactory.create(xaRetrofitProvider);
    this.barApiProvider = PlayApiFactory.create(channelRetrofitProvider);
    this.liveApiProvider = OrderApiFactory.create(channelRetrofitProvider);
    this.liveChannelRepositoryProvider =
        DoubleCheck.provider(LiveChannelRepositoryFactory.createWithProvider(contextProvider));
    this.serviceReportApiProvider = UserCenterApiFactory.create(channelRetrofitProvider);
    this.activityPrizeApiProvider = new Provider<ActivityPrizeApi>() {
      @Override
      public ActivityPrizeApi get() {
        return xaRetrofitProvider.get().create(ActivityPrizeApi.class);
      }
    };
    this.configProvider = ConfigFactory.create(configApiProvider);
    this.activityServiceProvider = ProgramApiFactory.create(retrofitProvider);
    this.activityRepositoryProvider = new Provider<ActivityRepository>() {
      @Override
      public ActivityRepository get() {
        return new ActivityRepository(
            ActivityBaseUrlFactory.provideActivityBaseUrl(configProvider.get()),
            activityServiceProvider.get());
      }
    };
    this.qrCodeServiceProvider = VodApiFactory.create(retrofitProvider);
    this.qrCodeRepositoryProvider = new Provider<QrCodeRepository>() {
      @Override
      public QrCodeRepository get() {
        return new QrCodeRepository(qrCodeServiceProvider.get(),
            ActivityBaseUrlFactory.provideActivityBaseUrl(configProvider.get()),
            requestParamsProvider.get());
      }
    };
    this.recommendApiProvider = new Provider<RecommendApi>() {
      @Override
      public RecommendApi get() {
        return new RecommendRepository(
            RecommendationBaseUrlFactory.provideRecommendationBaseUrl(configProvider.get()),
            channelRetrofitProvider.get().create(RecommendRepository.RecommendService.class));
      }
    };
    this.toastHelperProvider = ToastHelperFactory.create(contextProvider, appBridgeProvider);
    this.imageLoader2Provider = new Provider<ImageLoader2>() {
      @Override
      public ImageLoader2 get() {
        return new ImageLoader2(contextProvider.get());
      }
    };
    this.cardListenerProvider = (Provider) AccountProviderFactory.getInstance();
    this.cardServiceProvider = new Provider<CardService>() {
      @Override
      public CardService get() {
        return BindCardHelperFactory.create(orderApiProvider.get(), cardListenerProvider.get(),
            accountApiProvider.get(), toastHelperProvider.get());
      }
    };
    this.portalServerSwitcherProvider = new Provider<PortalServerSwitcher>() {
      @Override
      public PortalServerSwitcher get() {
        return new PortalServerSwitcher(headerInterceptorProvider.get());
      }
    };
    // One manager, so its login state reaches every screen that observes it.
    this.accountLoginManagerProvider =
        DoubleCheck.provider(AccountLoginFactory.create(contextProvider, accountApiProvider));
    this.channelIdProvider = new Provider<String>() {
      @Override
      public String get() {
        return AppConfig.appChannelId;
      }
    };
    this.viewModelCacheProvider = DoubleCheck.provider(WeakCacheFactory.<ViewModel, Unit>instance());
  }

  public void injectApplication(OmcApp app) {
    injectOmcApp(app);
  }

  private OmcApp injectOmcApp(OmcApp instance) {
    AppMembersInjector.injectInjector(instance, getDispatchingAndroidInjectorOfObject());
    AppMembersInjector.injectConfig(instance, appBridgeProvider.get());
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
}
