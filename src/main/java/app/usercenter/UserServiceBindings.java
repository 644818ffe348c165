package app.usercenter;

import android.arch.lifecycle.ViewModel;

import com.torsazo.sanping.account.BindThirdAccountActivity;
import com.torsazo.sanping.account.BindingCheckActivity;
import com.torsazo.sanping.account.ThirdAccountBindingsActivity;
import com.torsazo.omc.user.BindCardActivity;
import com.torsazo.omc.user.BindCardByListFragment;
import com.torsazo.omc.user.BindCardByPhoneActivity;
import com.torsazo.omc.user.BindCardFragment;
import com.torsazo.omc.user.BindingSuccessfulActivity;
import com.torsazo.omc.user.CardEditActivity;
import com.torsazo.omc.user.CardEditFragment;
import com.torsazo.omc.user.CardsActivity;
import com.torsazo.omc.user.CardsFragment;
import com.torsazo.omc.user.QRCodeActivity;
import com.torsazo.omc.user.ReportActivity;
import com.torsazo.omc.user.payment.GoodsListActivity;
import com.torsazo.omc.user.payment.MyOrderActivity;
import com.torsazo.omc.user.payment.MyOrderFragment;
import com.torsazo.omc.user.payment.OrderConfirmActivity;
import com.torsazo.omc.user.payment.PayFailedActivity;
import com.torsazo.omc.user.payment.PaySuccessfulActivity;
import com.torsazo.omc.user.promotion.PromoterActivity;

import app.account.BindThirdAccountActivityInjector;
import app.account.BindThirdAccountActivityMembersInjector;
import app.account.BindingCheckActivityInjector;
import app.account.BindingCheckActivityMembersInjector;
import app.account.ThirdAccountBindingsActivityInjector;
import app.account.ThirdAccountBindingsActivityMembersInjector;
import app.di.AppComponent;
import app.feature.main.presenter.QrShareHelper;
import app.inject.activity.BindCardActivityInjector;
import app.inject.activity.BindCardByListFragmentInjector;
import app.inject.activity.BindCardByPhoneActivityInjector;
import app.inject.activity.BindCardFragmentInjector;
import app.inject.activity.BindingSuccessfulActivityInjector;
import app.inject.activity.CardEditActivityInjector;
import app.inject.activity.CardEditFragmentInjector;
import app.inject.activity.CardsActivityInjector;
import app.inject.activity.CardsFragmentInjector;
import app.inject.activity.GoodsListActivityInjector;
import app.inject.activity.MyOrderActivityInjector;
import app.inject.activity.MyOrderFragmentInjector;
import app.inject.activity.OrderConfirmActivityInjector;
import app.inject.activity.PayFailedActivityInjector;
import app.inject.activity.PaySuccessfulActivityInjector;
import app.inject.activity.PromoterActivityInjector;
import app.inject.activity.QRCodeActivityInjector;
import app.inject.activity.ReportActivityInjector;
import app.inject.member2.GoodsListActivityMembersInjector;
import app.inject.member2.MyOrderFragmentMembersInjector;
import app.inject.member2.OrderConfirmActivityMembersInjector;
import app.network.di.LiveApiFactory;
import app.portal.api.CaShareApi;
import app.report.res.ReportActivityBinder;
import app.ui.PromoterActivityMembersInjector;
import app.ui.lifecycle.InjectableActivity_MembersInjector;
import app.ui.lifecycle.InjectableFragment_MembersInjector;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * The WeChat binding screens: the bindings list that settings opens, and the bind and
 * check steps that a WeChat sign-in of an unbound account leads to; the STB / CA card screens
 * with the card QR code; goods and orders; content report and promoter.
 */
public final class UserServiceBindings implements AppComponent.BindingModule {

  @Override
  public void bindInjectors(final AppComponent c,
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(ThirdAccountBindingsActivity.class, (Provider) () -> (ThirdAccountBindingsActivityInjector.Builder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      ThirdAccountBindingsActivityMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      ThirdAccountBindingsActivityMembersInjector.injectToaster(instance, c.toastHelperProvider.get());
    });
    map.put(BindThirdAccountActivity.class, (Provider) () -> (BindThirdAccountActivityInjector.Builder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      BindThirdAccountActivityMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      BindThirdAccountActivityMembersInjector.injectToaster(instance, c.toastHelperProvider.get());
    });
    map.put(BindingCheckActivity.class, (Provider) () -> (BindingCheckActivityInjector.Builder) a -> instance -> {
      InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      BindingCheckActivityMembersInjector.injectViewModelFactory(instance, c.getViewModelFactory());
      BindingCheckActivityMembersInjector.injectToaster(instance, c.toastHelperProvider.get());
    });
    map.put(BindCardActivity.class, (Provider) () -> (BindCardActivityInjector.BindCardActivityInjectorFactory) a -> instance -> activity(c, instance));
    map.put(BindCardByPhoneActivity.class, (Provider) () -> (BindCardByPhoneActivityInjector.BindCardByPhoneActivityInjectorFactory) a -> instance -> activity(c, instance));
    map.put(CardEditActivity.class, (Provider) () -> (CardEditActivityInjector.CardEditActivityInjectorFactory) a -> instance -> activity(c, instance));
    map.put(CardsActivity.class, (Provider) () -> (CardsActivityInjector.CardsActivityInjectorFactory) a -> instance -> activity(c, instance));
    map.put(MyOrderActivity.class, (Provider) () -> (MyOrderActivityInjector.MyOrderActivityInjectorFactory) a -> instance -> activity(c, instance));
    map.put(PayFailedActivity.class, (Provider) () -> (PayFailedActivityInjector.PayFailedActivityInjectorFactory) a -> instance -> activity(c, instance));
    map.put(PaySuccessfulActivity.class, (Provider) () -> (PaySuccessfulActivityInjector.PaySuccessfulActivityInjectorFactory) a -> instance -> activity(c, instance));
    map.put(CardsFragment.class, (Provider) () -> (CardsFragmentInjector.CardsFragmentInjectorFactory) a -> instance -> cards(c, instance));
    map.put(CardEditFragment.class, (Provider) () -> (CardEditFragmentInjector.CardEditFragmentInjectorFactory) a -> instance -> {
      cards(c, instance);
      app.report.res.CardEditFragmentInjector.injectCardListener(instance, c.cardListenerProvider.get());
      app.report.res.CardEditFragmentInjector.injectCaptchaService(instance, c.serviceReportApiProvider.get());
      app.report.res.CardEditFragmentInjector.injectOrderApi(instance, c.orderApiProvider.get());
    });
    map.put(BindCardFragment.class, (Provider) () -> (BindCardFragmentInjector.BindCardFragmentInjectorFactory) a -> instance -> {
      InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      app.report.res.BindCardFragmentInjector.injectMToaster(instance, c.toastHelperProvider.get());
      app.report.res.BindCardFragmentInjector.injectMAccountApi(instance, c.accountApiProvider.get());
      app.report.res.BindCardFragmentInjector.injectMCaptchaApi(instance, c.serviceReportApiProvider.get());
      app.report.res.BindCardFragmentInjector.injectMOrderApi(instance, c.orderApiProvider.get());
      app.report.res.BindCardFragmentInjector.injectMUserInfo(instance, c.cardListenerProvider.get());
      app.report.res.BindCardFragmentInjector.injectMBindApi(instance, c.cardServiceProvider.get());
      app.report.res.BindCardFragmentInjector.injectMQrScanner(instance, new QrShareHelper());
    });
    map.put(BindCardByListFragment.class, (Provider) () -> (BindCardByListFragmentInjector.BindCardByListFragmentInjectorFactory) a -> instance -> {
      InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      app.report.res.BindCardByListFragmentInjector.injectToaster(instance, c.toastHelperProvider.get());
      app.report.res.BindCardByListFragmentInjector.injectOrderApi(instance, c.orderApiProvider.get());
      app.report.res.BindCardByListFragmentInjector.injectCardListener(instance, c.cardListenerProvider.get());
      app.report.res.BindCardByListFragmentInjector.injectCardBinder(instance, c.cardServiceProvider.get());
    });
    map.put(BindingSuccessfulActivity.class, (Provider) () -> (BindingSuccessfulActivityInjector.BindingSuccessfulActivityInjectorFactory) a -> instance -> {
      activity(c, instance);
      app.report.res.BindingSuccessfulActivityInjector.injectMHeaderListener(instance, c.requestParamsProvider.get());
      app.report.res.BindingSuccessfulActivityInjector.injectMPrizeProvider(instance, c.activityPrizeApiProvider.get());
    });
    map.put(QRCodeActivity.class, (Provider) () -> (QRCodeActivityInjector.QRCodeActivityInjectorFactory) a -> instance -> {
      activity(c, instance);
      app.report.res.QRCodeActivityInjector.injectCaShareApi(instance, c.retrofitProvider.get().create(CaShareApi.class));
      app.report.res.QRCodeActivityInjector.injectUserInfoManager(instance, c.cardListenerProvider.get());
      app.report.res.QRCodeActivityInjector.injectShareHelper(instance, new QrShareHelper());
    });
    map.put(GoodsListActivity.class, (Provider) () -> (GoodsListActivityInjector.GoodsListActivityInjectorFactory) a -> instance -> {
      activity(c, instance);
      GoodsListActivityMembersInjector.create(c.orderApiProvider, c.toastHelperProvider).injectMembers(instance);
    });
    map.put(OrderConfirmActivity.class, (Provider) () -> (OrderConfirmActivityInjector.OrderConfirmActivityInjectorFactory) a -> instance -> {
      activity(c, instance);
      OrderConfirmActivityMembersInjector.create(c.orderApiProvider, c.toastHelperProvider).injectMembers(instance);
    });
    map.put(MyOrderFragment.class, (Provider) () -> (MyOrderFragmentInjector.MyOrderFragmentInjectorFactory) a -> instance -> {
      InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
      MyOrderFragmentMembersInjector.create(c.orderApiProvider, c.imageLoader2Provider, c.toastHelperProvider).injectMembers(instance);
    });
    map.put(ReportActivity.class, (Provider) () -> (ReportActivityInjector.ReportActivityInjectorFactory) a -> instance -> {
      activity(c, instance);
      ReportActivityBinder.bindReportData(instance, c.toastHelperProvider.get());
      ReportActivityBinder.bindReportPresenter(instance, c.serviceReportApiProvider.get());
    });
    map.put(PromoterActivity.class, (Provider) () -> (PromoterActivityInjector.PromoterActivityInjectorFactory) a -> instance -> {
      activity(c, instance);
      PromoterActivityMembersInjector.injectUserProfile(instance, c.cardListenerProvider.get());
      PromoterActivityMembersInjector.injectQrCodeRepository(instance, c.qrCodeRepositoryProvider.get());
      PromoterActivityMembersInjector.injectToaster(instance, c.toastHelperProvider.get());
      PromoterActivityMembersInjector.injectEmptyApi(instance, LiveApiFactory.create(c.channelRetrofitProvider.get()));
    });
  }

  private static void activity(AppComponent c, app.ui.lifecycle.InjectableActivity instance) {
    InjectableActivity_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
  }

  private static void cards(AppComponent c, CardsFragment instance) {
    InjectableFragment_MembersInjector.injectAndroidInjector(instance, c.getDispatchingAndroidInjectorOfObject());
    app.report.res.CardsFragmentInjector.injectErrorHandler(instance, c.toastHelperProvider.get());
    app.report.res.CardsFragmentInjector.injectCardService(instance, c.orderApiProvider.get());
    app.report.res.CardsFragmentInjector.injectSession(instance, c.cardListenerProvider.get());
  }

  @Override
  public void bindViewModels(AppComponent c, Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
  }
}
