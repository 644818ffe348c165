/*
 * Lets the user choose which users of a bound card to remove and confirm the removal with an SMS
 * captcha. The arguments bundle carries the bound card, an over-limit string and the card number.
 * onCreate must read these before onCreateView picks a layout and createAdapter builds a checkable
 * list. onCaptchaClick asks the server for a wait time and counts it down on the button.
 * onConfirmClick sends a deleteUserCard request with the checked users and the typed captcha, then
 * opens the success or the failure screen. A non-null overLimitMessage switches the layout, the
 * hint text, an extra list row and where the card number comes from.
 */
package com.torsazo.omc.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Optional;

import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.data.EmptyData;
import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.data.bean.user.UserCardBody;

import h.y.d.b.di.ModuleMarker;
import app.rx.dialog.DialogObserver;
import app.rx.dialog.LoggingObserver;
import app.portal.api.OrderApi;
import app.portal.api.ServiceReportApi;
import app.user.binding.CardListener;
import com.torsazo.sanping.gudou.R;

import app.report.util.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import support.log.TraceLog;

public class CardEditFragment extends CardsFragment implements ModuleMarker {

  private static final String KEY_OVER_LIMIT = "over_limit";
  private static final String KEY_CARD_NUMBER = "card_number";

  /**
   * Builds on the parent bundle, which holds the bound card and card number, and adds the
   * over-limit string. KEY_CARD_NUMBER and the parent key are both "card_number", so the second
   * put writes the same entry and cardNumber2 reads the same value as the parent's cardNumber.
   */
  public static Bundle createArguments(BoundCardResponse boundCard, String accounts, String cardNumber) {
    Bundle args = CardsFragment.createArguments(boundCard, cardNumber);
    args.putString(KEY_OVER_LIMIT, accounts);
    args.putString(KEY_CARD_NUMBER, cardNumber);
    return args;
  }

  public String overLimitMessage;
  public String cardNumber2;
  public CardAdapter cardAdapter;

  @Override
  public CardAdapter createAdapter() {
    // Passing overLimitMessage as the new-phone argument appends a NewPhoneItem row in over-limit
    // mode, and limitLast then keeps at least one row unchecked. The adapter is kept so
    // onConfirmClick can read getSelectedUsers. The parent calls this only when the bound card is
    // non-null.
    cardAdapter = new CardAdapter(getContext(), getBoundCard().cardUser(), overLimitMessage, true, overLimitMessage != null);
    return cardAdapter;
  }

    public TextView mCaptchaText;
    public TextView mCardLimitHint;
    public Button mConfirm;
    public TextView mRequestCaptchaTip;
    public TextInputLayout mCaptchaContainer;
    public TextView mTvCardNo;

  @Inject
  public CardListener cardListener;

  @Inject
  public ServiceReportApi captchaService;

  @Inject
  public OrderApi orderApi;

  /**
   * Holds the wait time in seconds from the last captcha response, so each countdown tick can work
   * out the seconds left.
   */
  public int countdown;


  /**
   * Replaces characters at indexes 3 to 6 with '*', keeping the length: "13812345678" becomes
   * "138****5678", and "12345" becomes "123**".
   */
  public final String maskPhone(String phone) {
    StringBuilder buffer = new StringBuilder(phone.length());
    for (int i = 0; i < phone.length(); i++) {
      char c = (i > 2 && i < 7) ? '*' : phone.charAt(i);
      buffer.append(c);
    }
    return buffer.toString();
  }

  @Optional
  public void cancel() {
    getActivity().finish();
  }

  public void onCaptchaClick(final Button button) {
    String phone = getBoundCard().phoneNumber();
    // Without a phone number no captcha can be sent, so the request is skipped.
    if (TextUtils.isEmpty(phone)) {
      errorHandler.showResId(R.string.no_phone_number);
      return;
    }

    // The button is disabled on subscribe and re-enabled only on error or when the countdown
    // finishes. Binding both stages to the lifecycle stops the request and the ticking when the
    // fragment goes away.
    captchaService
        .getRegisterStatus("1", phone)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(disposable -> button.setEnabled(false))
          .doOnError(throwable -> {
            TraceLog.record(throwable);
            button.setEnabled(true);
          })
        .compose(bindToLifecycle())
        .flatMapObservable((Integer wait) -> {
            countdown = wait;
            // Emits 0 to wait-1 once a second, starting at once. With wait = 60 the button shows
            // 60 down to 1, and then onComplete restores it.
            return Observable.intervalRange(0L, wait,
                                                   0L,
                                                   1L,
                                                   TimeUnit.SECONDS);
        })
          .compose(bindToLifecycle())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new LoggingObserver<Long>() {
              @Override public void onNext(Long aLong) {
                  super.onNext(aLong);
                  button.setText(getString(R.string.resend_after, String.valueOf(countdown - aLong)));
              }

          @Override
          public void onComplete() {
            super.onComplete();
            button.setText(R.string.send_captcha);
            button.setEnabled(true);
          }
        });
  }

    public void onCaptchaTextChanged(Editable text) {
        // Clears any captcha error left by a failed confirm. Confirm stays enabled only while the
        // captcha is non-empty and the bound card has a phone, which is the same rule that gates
        // sending a captcha.
        mCaptchaContainer.setError(null);
        mConfirm.setEnabled(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getBoundCard().phoneNumber()));
        Logger2.log("test"," mConfirm.isEnabled(): "+mConfirm.isEnabled());
    }

  public void onConfirmClick() {
    Logger2.log("test","onConfirmClick");
    // In normal mode the card number comes from searchBindDevice for the current user id. In
    // over-limit mode it comes from the arguments. switchMap turns each card into one delete
    // request, and a later emission cancels an earlier request.
    Observable switchMap = overLimitMessage == null
            ? orderApi.searchBindDevice(cardListener.getUserId())
            : Observable.just(cardNumber2);
            Logger2.log("test","switchMap");
    switchMap
            .switchMap((Function<String, ObservableSource>) card -> {
                return orderApi.deleteUserCard(UserCardBody.builder().card(card)
                        .userId(cardListener.getUserId()).captcha(mCaptchaText.getText().toString())
                        .cardUsers(cardAdapter.getSelectedUsers())
                        .phoneNumber(getBoundCard().phoneNumber()).delFlg("").build());
            })
            .compose(bindToLifecycle())
            .subscribe(new DialogObserver<EmptyData>(getContext()) {
              @Override
              public void onNext(EmptyData emptyData) {
                super.onNext(emptyData);
                // The broadcast goes out before the success screen opens. Then the card listener
                // is refreshed.
                getActivity().sendBroadcast(new Intent("com.torsazo.omc.common.constants.auth_receiver"));
                BindingSuccessfulActivity.launch(false, getActivity());
                  cardListener.refresh();
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                // Status 1 is shown under the captcha field, and other statuses are shown by the
                // error handler. Every PortalException also opens the failure screen with the
                // message and the card number, or "" if that is null. Other errors only show a
                // generic message.
                if (e instanceof PortalException) {
                  PortalException error = (PortalException) e;
                  // 1: 验证码错误
                  if (error.getStatus() == 1) {
                    mCaptchaContainer.setError(error.getPortalMessage());
                  } else {
                    errorHandler.showError(e);
                  }
                  Intent intent = new Intent(getActivity(), BindingFailedActivity.class);
                    intent.putExtra("key_unbinderror", "unbind_error");
                    intent.putExtra("key_binderrormsg", error.getPortalMessage());
                    intent.putExtra("key_bindcardnumber", cardNumber2 != null ? cardNumber2 : "");
                    startActivity(intent);
                } else {
                  errorHandler.showResId(R.string.unbind_message_failure);
                }
              }
            });
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because the layout choice depends on overLimitMessage.
        // super.onCreate has already read the bound card.
        Bundle args = getArguments();
        if (null != args) {
            overLimitMessage = args.getString(KEY_OVER_LIMIT);
            cardNumber2 = args.getString(KEY_CARD_NUMBER);
        }
    }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(overLimitMessage != null
        ? R.layout.fragment_cards_editor_over_limit
        : R.layout.fragment_cards_editor, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both hint views are optional bindings, so the chosen layout must contain the one used in
    // that mode.
    TextView textView = overLimitMessage != null ? mCardLimitHint : mTvCardNo;

    textView.setText(overLimitMessage != null ?

        getString(R.string.cards_over_limit, cardNumber2, getBoundCard().cardUser().size()) //已绑定用户数
        :getString(R.string.current_cards, cardNumber2));

    // The tip shows the masked number, and only when a phone exists.
    String phone = getBoundCard().phoneNumber();
    if (!TextUtils.isEmpty(phone)) {
      phone = maskPhone(phone);
      mRequestCaptchaTip.setText(getString(R.string.captcha_tips, phone));
    }

  }
}
