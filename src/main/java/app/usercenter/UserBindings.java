package app.usercenter;

import android.arch.lifecycle.ViewModel;

import com.torsazo.sanping.account.ThirdAccountViewModel;
import com.torsazo.sanping.master.activity.usercenter.MyFeedbackActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRegisterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyResetPswActivity;
import com.torsazo.sanping.master.activity.usercenter.MySetUserLogoActivity;
import com.torsazo.sanping.master.activity.usercenter.SetPersonalInfoActivity;
import com.torsazo.sanping.account.AuthenticatorService;
import com.torsazo.sanping.master.activity.usercenter.MySysConfigActivity;

import app.account.ThirdAccountViewModelFactory;
import app.di.AppComponent;
import app.inject.component.MyFeedbackActivityComponent;
import app.inject.component.MyLoginActivityComponent;
import app.inject.component.MyRegisterActivityComponent;
import app.inject.component.MyResetPswActivityComponent;
import app.inject.component.MySetUserLogoActivityComponent;
import app.inject.component.SetPersonalInfoActivityComponent;
import app.account.AccountAuthenticator;
import app.account.AuthenticatorServiceInjector;
import app.account.AuthenticatorServiceMembersInjector;
import app.client.main.player.PlayerConfig;
import app.inject.component.MySysConfigActivityComponent;
import app.inject.component.ResourceComponent;
import app.live.di.LiveBindings;
import app.ui.dialog.UpdateDialogFragment;
import app.ui.lifecycle.InjectableActivity_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * The user centre's screens that the MINE tab opens: sign-in with the account service,
 * registration, password reset and the first profile,
 * settings with its update prompt, and feedback.
 */
public final class UserBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(MyLoginActivity.class, (Provider) () -> (MyLoginActivityComponent.MyLoginActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      LoginActivityInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      LoginActivityInjector.injectToaster(instance, c.toastHelperProvider.get());
      LoginActivityInjector.injectAccountApi(instance, c.accountApiProvider.get());
      LoginActivityInjector.injectSmsService(instance, c.serviceReportApiProvider.get());
      LoginActivityInjector.injectOrderApi(instance, c.orderApiProvider.get());
      LoginActivityInjector.injectCardService(instance, c.cardServiceProvider.get());
      LoginActivityInjector.injectLoginHelper(instance, c.accountLoginManagerProvider.get());
    });
    map.put(MyRegisterActivity.class, (Provider) () -> (MyRegisterActivityComponent.MyRegisterActivityComponentBuilder) a -> instance ->
        InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject()));
    map.put(MyResetPswActivity.class, (Provider) () -> (MyResetPswActivityComponent.MyResetPswActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      ResetPswActivityInjector.injectPlayerConfig(instance, new PlayerConfig(c.accountApiProvider.get()));
    });
    map.put(SetPersonalInfoActivity.class, (Provider) () -> (SetPersonalInfoActivityComponent.SetPersonalInfoActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      PersonalInfoActivityInjector.injectViewModelFactory(instance, c.getViewModelFactory());
    });
    map.put(MySetUserLogoActivity.class, (Provider) () -> (MySetUserLogoActivityComponent.MySetUserLogoActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      SetUserLogoActivityInjector.injectStorageHelper(instance, c.appBridgeProvider.get());
    });
    map.put(AuthenticatorService.class, (Provider) () -> (AuthenticatorServiceInjector.Builder) a -> instance ->
        AuthenticatorServiceMembersInjector.injectAuthenticator(instance, new AccountAuthenticator(c.contextProvider.get())));
    map.put(MySysConfigActivity.class, (Provider) () -> (MySysConfigActivityComponent.MySysConfigActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      SysConfigActivityInjector.injectUrlProvider(instance, c.paramStoreProvider.get());
      SysConfigActivityInjector.injectThirdAccountSupport(instance, c.cardListenerProvider.get());
    });
    map.put(MyFeedbackActivity.class, (Provider) () -> (MyFeedbackActivityComponent.MyFeedbackActivityComponentBuilder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      FeedbackActivityInjector.injectPromotionHelper(instance, LiveBindings.presenter(c));
    });
    map.put(UpdateDialogFragment.class, (Provider) () -> (ResourceComponent.ResourceComponentBuilder) a -> instance ->
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject()));
  }

  @Override
  public void bindViewModels(AppComponent c, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    map.put(ThirdAccountViewModel.class, (Provider) new ThirdAccountViewModelFactory(c.applicationProvider,
        c.accountApiProvider, c.serviceReportApiProvider, c.toastHelperProvider, c.accountLoginManagerProvider));
  }
}
