package app.di;

import android.arch.lifecycle.ViewModel;

import com.torsazo.omc.app.common.home.HomeFragment;
import com.torsazo.omc.app.common.user.MineFragment;
import com.torsazo.omc.recommend.LocationChooserFragment;
import com.torsazo.omc.recommend.MyAreaActivity;
import com.torsazo.omc.recommend.VodCategoryActivity;
import com.torsazo.omc.recommend.VodMoreActivity;
import com.torsazo.omc.recommend.VodRankTabFragment;
import com.torsazo.omc.app.common.player.MicroVodFragment;
import com.torsazo.sanping.master.live.ChannelListFragment;
import com.torsazo.sanping.master.live.LiveViewModel;
import com.torsazo.sanping.master.vod.browse.VodBrowseViewModel;
import com.trello.rxlifecycle2.LifecycleProvider;

import app.cache3.ObjectCache;
import app.client.main.module.home.livereserve.LiveReserveNavigator_Factory;
import app.client.main.module.home.livereserve.LiveReserveReportTracker_Factory;
import app.core.main.home.inject.HostComponent;
import app.core.main.home.inject.LocationChooserFragmentComponent;
import app.core.main.home.inject.MyAreaActivityComponent;
import app.core.main.home.inject.PlayerComponent;
import app.core.main.home.inject.VodCategoryActivityComponent;
import app.core.main.home.inject.VodMoreActivityComponent;
import app.core.main.home.inject.VodRankTabFragmentComponent;
import app.episodes.MicroVodFragmentInjector;
import app.home.vod.MyAreaActivityInjector;
import app.home.vod.RecommendLiveFragment;
import app.home.vod.RecommendLiveFragmentInjector;
import app.inject.component.MicroVodFragmentComponent;
import app.network.api.impl.ContentApiImplFactory;
import app.network.api.impl.GatewayApiImplFactory;
import app.network.di2.ServiceModule;
import app.recommend.presenter.SubColumnPresenter;
import app.ui.lifecycle.InjectableActivity_MembersInjector;
import app.webview.JsWebFragment;
import app.webview.WebFragmentInjector;
import h.y.d.b.di.ComponentBinder;
import app.feature.main.presenter.MineFragmentInjector;
import app.home.vod.HomeVodFragment;
import app.home.vod.HomeVodFragmentInjector;
import app.home.vod.LocationChooserFragmentInjector;
import app.inject.component.HomeFragmentComponent;
import app.inject.component.MineFragmentComponent;
import app.inject.member.HomeFragmentMembersInjector;
import app.live.di.ChannelListFragmentInjector;
import app.live.di.ChannelListFragmentMembersInjector;
import app.live.di.ChannelTabFragment;
import app.live.di.ChannelTabFragmentInjector;
import app.live.di.ChannelTabFragmentMembersInjector;
import app.live.di.LiveViewModelFactory;
import app.network.di.LiveApiFactory;
import app.network.di.RecordApiFactory;
import app.network.di.ServiceHelperFactory;
import app.jump.AdJumper;
import app.jump.LivePlayer;
import app.jump.UrlOpener;
import app.recommend.cache.CardCacheRepositoryFactory;
import app.recommend.mapper.CardViewMapper;
import app.recommend.presenter.LikePresenter;
import app.recommend.presenter.RecommendPresenterInjector;
import app.recommend.router.CardNavigator;
import app.recommend.router.ReportTracker;
import app.home.vod.HomeVodViewModelFactory;
import com.torsazo.omc.recommend.HomeVodViewModel;
import app.vod.browse.ProgramListFragment;
import app.vod.browse.ProgramListFragmentInjector;
import app.vod.browse.ProgramListFragmentMembersInjector;
import app.vod.browse.VodBrowseViewModelFactory;
import app.vod.browse.VodTabFragment;
import app.vod.browse.VodTabFragmentInjector;
import app.vod.browse.VodTabFragmentMembersInjector;

import app.ui.lifecycle.InjectableFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The tabs of the home activity: live channels, VOD browsing, the location chooser and the user
 * page, and the home tab (HomeFragment) with its pages (web, micro video, live recommendations)
 * and the screens its cards open (more, category and rank, my area).
 */
public final class HomeBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(HomeFragment.class, (Provider) new Provider<HomeFragmentComponent.HomeFragmentComponentBuilder>() {
      @Override
      public HomeFragmentComponent.HomeFragmentComponentBuilder get() {
        return new HomeFragmentComponentFactory(c);
      }
    });
    map.put(HomeVodFragment.class, (Provider) new Provider<HostComponent.HostComponentBuilder>() {
      @Override
      public HostComponent.HostComponentBuilder get() {
        return new HostComponentBuilderImpl(c);
      }
    });
    map.put(MineFragment.class, (Provider) new Provider<MineFragmentComponent.MineFragmentComponentBuilder>() {
      @Override
      public MineFragmentComponent.MineFragmentComponentBuilder get() {
        return new MineFragmentComponentFactory(c);
      }
    });
    map.put(LocationChooserFragment.class, (Provider) new Provider<LocationChooserFragmentComponent.LocationChooserFragmentComponentBuilder>() {
      @Override
      public LocationChooserFragmentComponent.LocationChooserFragmentComponentBuilder get() {
        return new LocationChooserFragmentComponentBuilderImpl(c);
      }
    });
    map.put(ChannelTabFragment.class, (Provider) new Provider<ChannelTabFragmentMembersInjector.ChannelTabFragmentInjectorBinding>() {
      @Override
      public ChannelTabFragmentMembersInjector.ChannelTabFragmentInjectorBinding get() {
        return new ChannelTabFragmentComponentFactory(c);
      }
    });
    map.put(ChannelListFragment.class, (Provider) new Provider<ChannelListFragmentMembersInjector.ChannelListFragmentInjectorBinding>() {
      @Override
      public ChannelListFragmentMembersInjector.ChannelListFragmentInjectorBinding get() {
        return new ChannelListFragmentComponentFactory(c);
      }
    });
    map.put(VodTabFragment.class, (Provider) new Provider<VodTabFragmentInjector.VodTabFragmentInjectorBuilder>() {
      @Override
      public VodTabFragmentInjector.VodTabFragmentInjectorBuilder get() {
        return new VodTabFragmentComponentFactory(c);
      }
    });
    map.put(ProgramListFragment.class, (Provider) new Provider<ProgramListFragmentInjector.ProgramListFragmentInjectorBuilder>() {
      @Override
      public ProgramListFragmentInjector.ProgramListFragmentInjectorBuilder get() {
        return new ProgramListFragmentComponentFactory(c);
      }
    });
    map.put(RecommendLiveFragment.class, (Provider) () -> new PlayerComponent.PlayerComponentBuilder() {
      private com.trello.rxlifecycle2.LifecycleProvider appContext;

      @Override
      public PlayerComponent.PlayerComponentBuilder appContext(com.trello.rxlifecycle2.LifecycleProvider appContext) {
        this.appContext = appContext;
        return this;
      }

      @Override
      public AndroidInjector<RecommendLiveFragment> build() {
        return instance -> {
          SubColumnPresenter presenter = new SubColumnPresenter(appContext);
          ObjectCache cache = ServiceHelperFactory.create(c.appBridgeProvider.get(), c.moshiProvider.get());
          RecommendPresenterInjector.injectService(presenter, c.recommendApiProvider.get());
          RecommendPresenterInjector.injectCardViewFactory(presenter, new CardViewMapper());
          RecommendPresenterInjector.injectCardCache(presenter, CardCacheRepositoryFactory.create(() -> cache).get());
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          RecommendLiveFragmentInjector.injectToastMaker(instance, c.toastHelperProvider.get());
          RecommendLiveFragmentInjector.injectImageLoader(instance, c.imageLoader2Provider.get());
          RecommendLiveFragmentInjector.injectContentMapper(instance, new CardViewMapper());
          RecommendLiveFragmentInjector.injectLiveRepository(instance, presenter);
          RecommendLiveFragmentInjector.injectRefreshHelper(instance, navigator(c));
        };
      }
    });
    map.put(JsWebFragment.class, (Provider) () -> (ComponentBinder.ComponentBinderBuilder) a -> instance -> {
      InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      WebFragmentInjector.injectSdkService(instance, c.appBridgeProvider.get());
    });
    map.put(MicroVodFragment.class, (Provider) () -> (MicroVodFragmentComponent.MicroVodFragmentComponentBuilder) a -> instance -> {
      InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      new MicroVodFragmentInjector(c.toastHelperProvider, c.imageLoader2Provider, c.recommendApiProvider,
          () -> tracker(c)).injectMembers(instance);
    });
    map.put(VodRankTabFragment.class, (Provider) () -> (VodRankTabFragmentComponent.VodRankTabFragmentComponentBuilder) a -> instance -> {
      InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      instance.contentRepository = c.recommendApiProvider.get();
      instance.tabPresenter = new CardViewMapper();
      instance.loadingView = c.toastHelperProvider.get();
    });
    map.put(VodCategoryActivity.class, (Provider) () -> (VodCategoryActivityComponent.VodCategoryActivityComponentBuilder) a -> instance ->
        InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject()));
    map.put(VodMoreActivity.class, (Provider) () -> (VodMoreActivityComponent.VodMoreActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      instance.likeService = c.recommendApiProvider.get();
      instance.imageLoader = c.imageLoader2Provider.get();
      instance.toaster = c.toastHelperProvider.get();
      instance.navigator = navigator(c);
    });
    map.put(MyAreaActivity.class, (Provider) () -> (MyAreaActivityComponent.MyAreaActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      MyAreaActivityInjector.injectToaster(instance, c.toastHelperProvider.get());
      MyAreaActivityInjector.injectImageLoader(instance, c.imageLoader2Provider.get());
      MyAreaActivityInjector.injectDataService(instance, ContentApiImplFactory.newContentApiImpl(
          ServiceModule.createService(ServiceModule.createRetrofit(c.okHttpClientProvider.get())),
          GatewayApiImplFactory.newGatewayApiImpl(ServiceModule.createGatewayService(
              ServiceModule.createGatewayRetrofit(c.okHttpClientProvider.get())))));
      MyAreaActivityInjector.injectNavigator(instance, navigator(c));
    });
  }

  @Override
  public void bindViewModels(AppComponent c,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    map.put(LiveViewModel.class, (Provider) LiveViewModelFactory.createWithProviders(
        c.contextProvider, c.liveApiProvider, c.portalConfigApiProvider, c.moshiProvider,
        c.liveChannelRepositoryProvider));
    map.put(VodBrowseViewModel.class, (Provider) VodBrowseViewModelFactory.create(c.liveApiProvider));
    map.put(HomeVodViewModel.class, (Provider) HomeVodViewModelFactory.create(c.applicationProvider,
        c.orderApiProvider, c.cardListenerProvider, () -> navigator(c), c.liveApiProvider,
        () -> tracker(c), () -> new UrlOpener(c.requestParamsProvider.get()), () -> adJumper(c),
        () -> livePlayer(c)));
  }

  private static final class HomeFragmentComponentFactory
      implements HomeFragmentComponent.HomeFragmentComponentBuilder {
    private final AppComponent c;

    private HomeFragmentComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public HomeFragmentComponent create(HomeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HomeFragmentComponent() {
        @Override
        public void inject(HomeFragment instance) {
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          HomeFragmentMembersInjector.injectDataProvider(instance, c.configApiProvider.get());
          HomeFragmentMembersInjector.injectPageNavigator(instance, LiveApiFactory.create(c.channelRetrofitProvider.get()));
          HomeFragmentMembersInjector.injectColumnService(instance, c.recommendApiProvider.get());
          HomeFragmentMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
          HomeFragmentMembersInjector.injectImageLoader(instance, c.imageLoader2Provider.get());
          HomeFragmentMembersInjector.injectLoginChecker(instance, c.cardListenerProvider.get());
          HomeFragmentMembersInjector.injectRefreshConfig(instance, c.toastHelperProvider.get());
        }
      };
    }
  }

  private static final class MineFragmentComponentFactory
      implements MineFragmentComponent.MineFragmentComponentBuilder {
    private final AppComponent c;

    private MineFragmentComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public MineFragmentComponent create(MineFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MineFragmentComponent() {
        @Override
        public void inject(MineFragment instance) {
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          app.discover.MineFragmentInjector.injectViewModelFactory(instance, c.getViewModelFactory());
          app.discover.MineFragmentInjector.injectServiceUrlProvider(instance, c.paramStoreProvider.get());
          app.discover.MineFragmentInjector.injectAppConfig(instance, c.accountLoginManagerProvider.get());
          MineFragmentInjector.injectToaster(instance, c.toastHelperProvider.get());
          MineFragmentInjector.injectHeaderListener(instance, c.requestParamsProvider.get());
          MineFragmentInjector.injectActivityPrizeApi(instance, c.activityPrizeApiProvider.get());
          MineFragmentInjector.injectOrderApi(instance, c.orderApiProvider.get());
          MineFragmentInjector.injectCardListener(instance, c.cardListenerProvider.get());
        }
      };
    }
  }

  private static final class LocationChooserFragmentComponentBuilderImpl
      extends LocationChooserFragmentComponent.LocationChooserFragmentComponentBuilder {
    private final AppComponent c;
    private LifecycleProvider appContext;

    private LocationChooserFragmentComponentBuilderImpl(AppComponent c) {
      this.c = c;
    }

    @Override
    public LocationChooserFragmentComponent.LocationChooserFragmentComponentBuilder appContext(
        LifecycleProvider appContext) {
      this.appContext = Preconditions.checkNotNull(appContext);
      return this;
    }

    @Override
    public LocationChooserFragmentComponent build() {
      Preconditions.checkBuilderRequirement(appContext, LifecycleProvider.class);
      return new LocationChooserFragmentComponent() {
        @Override
        public void inject(LocationChooserFragment instance) {
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          LocationChooserFragmentInjector.injectLocationService(instance, c.portalConfigApiProvider.get());
          LocationChooserFragmentInjector.injectPaymentService(instance, c.orderApiProvider.get());
          LocationChooserFragmentInjector.injectUserService(instance, c.cardListenerProvider.get());
        }
      };
    }
  }

  private static CardNavigator navigator(AppComponent c) {
    return LiveReserveNavigator_Factory.create(c.toastHelperProvider,
        () -> RecordApiFactory.create(c.channelRetrofitProvider.get())).get();
  }

  private static ReportTracker tracker(AppComponent c) {
    return LiveReserveReportTracker_Factory.newInstance(c.contextProvider.get());
  }

  private static AdJumper adJumper(AppComponent c) {
    return new AdJumper(c.orderApiProvider.get(), c.cardListenerProvider.get(), c.liveApiProvider.get());
  }

  private static LivePlayer livePlayer(AppComponent c) {
    return new LivePlayer(navigator(c), tracker(c));
  }

  /** The pages of the home tab (HomeVodFragment), each with its own presenter on RecommendApi. */
  private static final class HostComponentBuilderImpl extends HostComponent.HostComponentBuilder {
    private final AppComponent c;
    private LifecycleProvider appContext;

    private HostComponentBuilderImpl(AppComponent c) {
      this.c = c;
    }

    @Override
    public HostComponent.HostComponentBuilder appContext(LifecycleProvider appContext) {
      this.appContext = Preconditions.checkNotNull(appContext);
      return this;
    }

    @Override
    public HostComponent build() {
      Preconditions.checkBuilderRequirement(appContext, LifecycleProvider.class);
      return new HostComponent() {
        @Override
        public void inject(HomeVodFragment instance) {
          ObjectCache cache = ServiceHelperFactory.create(c.appBridgeProvider.get(), c.moshiProvider.get());
          LikePresenter presenter = new LikePresenter(appContext);
          RecommendPresenterInjector.injectService(presenter, c.recommendApiProvider.get());
          RecommendPresenterInjector.injectCardViewFactory(presenter, new CardViewMapper());
          RecommendPresenterInjector.injectCardCache(presenter,
              CardCacheRepositoryFactory.create(() -> cache).get());
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          HomeVodFragmentInjector.injectViewModelFactory(instance, c.getViewModelFactory());
          HomeVodFragmentInjector.injectToastMaker(instance, c.toastHelperProvider.get());
          HomeVodFragmentInjector.injectImageLoader(instance, c.imageLoader2Provider.get());
          HomeVodFragmentInjector.injectHeaderListener(instance, c.requestParamsProvider.get());
          HomeVodFragmentInjector.injectLiveApi(instance, c.liveApiProvider.get());
          HomeVodFragmentInjector.injectOrderApi(instance, c.orderApiProvider.get());
          HomeVodFragmentInjector.injectAdJumper(instance, adJumper(c));
          HomeVodFragmentInjector.injectLivePlayer(instance, livePlayer(c));
          HomeVodFragmentInjector.injectUrlOpener(instance, new UrlOpener(c.requestParamsProvider.get()));
          HomeVodFragmentInjector.injectCardMapper(instance, new CardViewMapper());
          HomeVodFragmentInjector.injectRecommendRepository(instance, presenter);
          HomeVodFragmentInjector.injectRefreshHelper(instance, navigator(c));
          HomeVodFragmentInjector.injectReportTracker(instance, tracker(c));
          HomeVodFragmentInjector.injectCardListener(instance, c.cardListenerProvider.get());
        }
      };
    }
  }

  private static final class ChannelTabFragmentComponentFactory
      implements ChannelTabFragmentMembersInjector.ChannelTabFragmentInjectorBinding {
    private final AppComponent c;

    private ChannelTabFragmentComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public ChannelTabFragmentMembersInjector create(ChannelTabFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChannelTabFragmentMembersInjector() {
        @Override
        public void inject(ChannelTabFragment instance) {
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          ChannelTabFragmentInjector.injectViewModelFactory(instance, c.getViewModelFactory());
        }
      };
    }
  }

  private static final class ChannelListFragmentComponentFactory
      implements ChannelListFragmentMembersInjector.ChannelListFragmentInjectorBinding {
    private final AppComponent c;

    private ChannelListFragmentComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public ChannelListFragmentMembersInjector create(ChannelListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChannelListFragmentMembersInjector() {
        @Override
        public void inject(ChannelListFragment instance) {
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          ChannelListFragmentInjector.injectViewModelFactory(instance, c.getViewModelFactory());
          ChannelListFragmentInjector.injectImageLoader(instance, c.imageLoader2Provider.get());
        }
      };
    }
  }

  private static final class VodTabFragmentComponentFactory
      implements VodTabFragmentInjector.VodTabFragmentInjectorBuilder {
    private final AppComponent c;

    private VodTabFragmentComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public VodTabFragmentInjector create(VodTabFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VodTabFragmentInjector() {
        @Override
        public void inject(VodTabFragment instance) {
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          VodTabFragmentMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
        }
      };
    }
  }

  private static final class ProgramListFragmentComponentFactory
      implements ProgramListFragmentInjector.ProgramListFragmentInjectorBuilder {
    private final AppComponent c;

    private ProgramListFragmentComponentFactory(AppComponent c) {
      this.c = c;
    }

    @Override
    public ProgramListFragmentInjector create(ProgramListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProgramListFragmentInjector() {
        @Override
        public void inject(ProgramListFragment instance) {
          InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          ProgramListFragmentMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
        }
      };
    }
  }
}
