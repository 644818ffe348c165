package app.live.di;

import android.arch.lifecycle.ViewModel;

import com.torsazo.sanping.master.activity.LiveDetailActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

import app.di.AppComponent;
import app.feature.main.presenter.LiveEpgPresenter;
import app.feature.main.presenter.LiveEpgPresenterInjector;
import app.feature.main.presenter.LivePresenterFactory;
import app.home.LiveDetailMembersInjector;
import app.inject.component.LiveDetailComponent;
import app.ui.lifecycle.InjectableActivity_MembersInjector;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * The live player: LiveDetailActivity gets its bridge, a LiveEpgPresenter with the
 * members that its look-back, report and password calls use.
 */
public final class LiveBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(LiveDetailActivity.class, (Provider) () -> new LiveDetailComponent.LiveDetailComponentBuilder() {
      @Override
      public LiveDetailComponent.LiveDetailComponentBuilder module(LifecycleProvider x) {
        return this;
      }

      @Override
      public AndroidInjector<LiveDetailActivity> build() {
        return instance -> {
          InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
          LiveDetailMembersInjector.injectPlayerConfig(instance, presenter(c));
        };
      }
    });
  }

  @Override
  public void bindViewModels(AppComponent c, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
  }

  public static LiveEpgPresenter presenter(AppComponent c) {
    LiveEpgPresenter presenter = LivePresenterFactory.createPresenter();
    LiveEpgPresenterInjector.injectToaster(presenter, c.toastHelperProvider.get());
    LiveEpgPresenterInjector.injectUserRepo(presenter, c.accountApiProvider.get());
    LiveEpgPresenterInjector.injectReportRepo(presenter, c.serviceReportApiProvider.get());
    return presenter;
  }
}
