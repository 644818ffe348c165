/*
 * Shows whether the logged-in account has a bound set-top card, and routes taps, scan results and
 * login results to the binding, card list, scan-login or prize screens. onResume and
 * onBindingContainerClick both call orderApi.searchBindDevice for the current account. They store
 * the returned number in cardNumber and reflect it through updateBindingView, which toggles the
 * icon, the text and the VIP badge. ButterKnife fills the view fields in onViewCreated and clears
 * them in onDestroyView. Both lookups are bound to DESTROY_VIEW, so their results stop arriving
 * once the view is gone.
 */
package com.torsazo.omc.app.common.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.data.bean.user.Prize;
import com.torsazo.omc.recommend.microhall.LocationChooserActivity;
import com.torsazo.omc.user.BindCardActivity;
import com.torsazo.omc.user.CardsActivity;
import com.torsazo.omc.user.CardsFragment;
import com.torsazo.omc.user.model.CaCard;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MyScanTVLoginActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.query.codes.CodeQuery;
import app.discover.MineFragment2;
import app.di2.StringRes;
import app.net.HeaderInterceptor;
import app.portal.api.ActivityPrizeApi;
import app.portal.api.OrderApi;
import app.rx.dialog.DialogObserver;
import app.rx.dialog.LoggingObserver;
import app.start.AppConfig;
import app.ui.util.ToastHelper;
import app.user.binding.CardListener;
import app.util.Prefs;
import h.y.d.b.di.ModuleMarker;
import h.y.d.h.dialog.PrizeDialog;
import app.report.util.Logger2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class MineFragment extends MineFragment2
        implements ModuleMarker {
    /**
     * Lets the anonymous classes in onBindingContainerClick read the cardNumber field.
     */
    public static String getCardNumber(MineFragment fragment) {
        return fragment.cardNumber;
    }

    /**
     * Static bridge to the instance method, so code holding only a MineFragment reference can
     * refresh the binding state.
     */
    public static void updateBindingView(MineFragment instance, boolean isCA) {
        instance.updateBindingView(isCA);
    }

    /**
     * Assigns the field and returns the same value, so the call can be used as an expression.
     */
    public static String setCardNumber(MineFragment instance, String cardNumber) {
        return instance.cardNumber = cardNumber;
    }

    public OrderApi orderApi;
    public CardListener cardListener;
    public ToastHelper toaster;

    public View mMyBindingIcon;
    public TextView mMyBindingText;
    public ImageView mVip;


    public PrizeDialog prizeDialog;
    public HeaderInterceptor.HeaderListener headerListener;
    public ActivityPrizeApi activityPrizeApi;

    /**
     * 机顶盒卡号
     */
    public String cardNumber;

    private Unbinder unbinder;

    /**
     * Returns early while the views are unbound, that is before onViewCreated or after unbind. The
     * icon alone is checked because the binding assigns and clears all three views together.
     */
    public final void updateBindingView(boolean isCA) {
        if (mMyBindingIcon == null) {
            return;
        }

        mMyBindingIcon.setActivated(isCA);
        mMyBindingText.setText(isCA ? StringRes.card_binded : StringRes.bind_card);

        //大会员
        mVip.setVisibility(isCA ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLogout() {
        // Only the view is reset on logout; cardNumber keeps its last value until the next lookup
        // overwrites it.
        super.onLogout();
        updateBindingView(false);
    }


    @Override
    public void onLoginRequired() {
        // Records a channel query with the one-code argument before opening
        // LocationChooserActivity.
        CollectionManager.obtain(requireContext())
                .getChannelService()
                .query(CodeQuery.CodeQueryArgs.oneCode())
                .finish();
        LocationChooserActivity.start(requireContext());
    }

    //绑定机顶盒中心
    public final void bindCaCard(String CACardInfo) {
        Logger2.log(CACardInfo);
        // Parses the raw scan text into a CaCard and hands it to BindCardActivity; the raw text
        // and the parsed card are both logged.
        CaCard card = CaCard.parse(CACardInfo);

        BindCardActivity.launchWithCard(getActivity(), card);
        Logger2.log("ca_card: " + card);
    }


    public final void startScanLogin(String url) {
        // Removes the login URL prefix wherever it occurs. For example, the prefix followed by abc
        // yields loginID abc, while the bare prefix yields an empty id, so the method returns
        // without opening MyScanTVLoginActivity.
        String loginID = url.replaceAll("http://login.provider.example/", "");
        //如果loginID为空，就不执行界面跳转
        if (StringUtils.isBlank(loginID)) {
            return;
        }

        Intent intent = new Intent(getActivity(), MyScanTVLoginActivity.class);
        intent.putExtra("loginID", loginID);
        startActivity(intent);
    }

    public final void showPrizeDialog() {
        // A null prize shows nothing. The dialog is built once, from the first non-null prize, and
        // reused on later calls.
        activityPrizeApi.getActivityPrize().subscribe(new Consumer<Prize>() {
            @Override
            public void accept(Prize prize) throws Exception {
                if (prize != null) {
                    if (prizeDialog == null) {
                        prizeDialog = new PrizeDialog(getActivity(), prize, headerListener);
                    }
                    prizeDialog.show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from MyLoginActivity, which onBindingContainerClick starts with
        // requestCodeHistory; the prize dialog opens only when the result code equals
        // AppConfig.requestCodeWeixin.
        if (requestCode == AppConfig.requestCodeHistory
                && resultCode == AppConfig.requestCodeWeixin) {
            showPrizeDialog();
        } else if (requestCode == 1213 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            if (result.contains("http://login.provider.example/")) {
                // 对 url 进行解析，得到扫码登录所需要的参数 loginID
                startScanLogin(result);
            } else {
                bindCaCard(result);
            }
        }

    }


    public void onBindingContainerClick() {
        // A logged-in user triggers the binding lookup; otherwise the login screen is opened for a
        // result, which lands in onActivityResult.
        if (cardListener.isLogin()) {
            //查询设备认证
            orderApi.searchBindDevice(cardListener.getAccount())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .flatMap(new Function<String, ObservableSource<BoundCardResponse>>() {
                        @Override
                        public ObservableSource<BoundCardResponse> apply(String caNumber)
                                throws Exception {
                            // An empty card number marks the view unbound and throws, so the error
                            // reaches onError as IllegalArgumentException and opens
                            // BindCardActivity instead of the card list.
                            if (TextUtils.isEmpty(caNumber)) {
                                updateBindingView(false);
                                throw new IllegalArgumentException();
                            } else {
                                setCardNumber(MineFragment.this, caNumber);
                            }
                            updateBindingView(true);
                            // A failed user-list lookup is replaced by a response with an empty
                            // user list and the error message, so CardsActivity still opens for a
                            // bound card.
                            return orderApi.getUserListByKeyNo(caNumber)
                                    .onErrorResumeNext(e -> {
                                        BoundCardResponse.Builder builder = BoundCardResponse.newBuilder();

                                        builder.setCardUser(Collections.emptyList());
                                        builder.setMessage(e.getMessage());
                                        builder.setPhoneNumber(null);

                                        return Observable.just(builder.build());
                                    });
                        }
                    })
                    .subscribe(new DialogObserver<BoundCardResponse>(getContext()) {
                        @Override
                        public void onNext(BoundCardResponse response) {
                            super.onNext(response);

                            // The card list receives the response together with the cardNumber
                            // stored earlier in the same chain.
                            Intent intent = new Intent(MineFragment.this.getContext(), CardsActivity.class);
                            intent.putExtras(CardsFragment.createArguments(response,
                                    getCardNumber(MineFragment.this)));
                            MineFragment.this.startActivity(intent);

                            // Records a channel query with the ten-code argument after opening the
                            // card list; the binding branch in onError records the same query.
                            CollectionManager.obtain(MineFragment.this.requireContext())
                                    .getChannelService().query(CodeQuery.CodeQueryArgs.tenCode()).finish();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // IllegalArgumentException (no card) and PortalException both lead to
                            // card binding. Any other error goes to toaster.showError.
                            if (!((e instanceof IllegalArgumentException) || (e instanceof PortalException))) {
                                // Errors other than the two binding cases are only reported to the
                                // user, and no screen is opened.
                                toaster.showError(e);
                            } else {
                                //未绑定卡号或门户返回错误
                                BindCardActivity.launch(MineFragment.this.getContext());

                                CollectionManager.obtain(MineFragment.this.requireContext())
                                        .getChannelService().query(CodeQuery.CodeQueryArgs.tenCode()).finish();
                            }
                        }
                    });

        } else {
            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
            startActivityForResult(intent, AppConfig.requestCodeHistory);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the binding on every resume while logged in. An empty card number is still
        // stored in cardNumber and Prefs.
        if (cardListener.isLogin()) {
            orderApi.searchBindDevice(cardListener.getAccount())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new LoggingObserver<String>() {
                        @Override
                        public void onNext(String caNumber) {
                            super.onNext(caNumber);
                            // An empty or null number counts as unbound.
                            boolean isCA = !TextUtils.isEmpty(caNumber);
                            setCardNumber(MineFragment.this, caNumber);
                            updateBindingView(isCA);
                            Prefs.setUserCaId(caNumber);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup only resets the view and leaves cardNumber and Prefs
                            // unchanged.
                            super.onError(e);
                            updateBindingView(false);
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the view fields and the click listener.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The null check prevents a second unbind, which the generated binding rejects with
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
