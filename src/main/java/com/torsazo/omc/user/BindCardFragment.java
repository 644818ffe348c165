/*
 * Lets the user bind either a CA card number or a phone number, chosen by two radio buttons, and
 * sends the request through the card service. The two static helpers build the arguments that
 * onCreate reads back. onViewCreated then selects the matching radio button and prefills its
 * field. Text watchers and clicks wired by the view binding call the text-change, captcha, scan
 * and confirm methods, and onConfirm picks the bind path from mBindType. Results from the QR
 * scanner (request 1) and the reference screen (request 2) arrive in onActivityResult and feed the
 * card field and the reference sent with a card bind.
 */
package com.torsazo.omc.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.user.binding.CardListener;
import app.user.binding.CardService;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.portal.api.ServiceReportApi;
import com.torsazo.sanping.gudou.R;
import h.y.d.h.image.ImageSource;
import h.y.d.b.di.ModuleMarker;
import app.ui.lifecycle.UserVisibleFragment;
import app.rx.dialog.LoggingObserver;
import app.ui.util.InputUtils;
import app.ui.util.RadioButtonGroup;
import app.ui.util.ToastHelper;
import app.ui.util.ViewUtils;

import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.user.model.CaCard;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 绑定页面
 */
public class BindCardFragment extends UserVisibleFragment implements ModuleMarker {

  /**
   * Input matching either pattern goes to unbindCard instead of bindCard: twelve hex digits such
   * as AABBCCDDEEFF, or six hex pairs joined by colons such as AA:BB:CC:DD:EE:FF.
   */
  public static final Pattern[] MAC_PATTERNS = new Pattern[]{
          Pattern.compile("^[0-9A-Fa-f]{12}$"),
          Pattern.compile("^([0-9A-Fa-f]{2}[:]){5}([0-9A-Fa-f]{2})$")};

  public EditText mCard;
  public EditText mPhone;
  public Button mRequestCaptcha;
  public EditText mCaptcha;
  public ImageView mScanQrCode;
  public Button mConfirm;
  public RadioButton mCardButton;
  public RadioButton mPhoneNumberButton;
  public ViewGroup mCardInput;
  public ViewGroup mPhoneInput;

  public ToastHelper mToaster;
  public CardListener mUserInfo;
  public AccountApi mAccountApi;
  public ServiceReportApi mCaptchaApi;
  public OrderApi mOrderApi;
  public ImageSource mQrScanner;
  public CardService mBindApi;

  /**
   * Card taken from the arguments or from a QR scan; its user number, VIP code and count are sent
   * only while the card field still holds exactly its card number.
   */
  public CaCard mCaCard;

  /**
   * 表示绑定类型的标志，{@link #mBindType}有两个取值，分别是0或1
   * 取值定义：
   * 0：绑定CA卡
   * 1：绑定手机号
   */
  public int mBindType = 0;
  public String mArgPhoneNumber;
  /**
   * Holds the subscription that prefills the card field; it is disposed when the card or phone
   * text changes or the phone option is chosen, so a late lookup cannot overwrite what the user
   * typed.
   */
  public Disposable mCaptchaDisposable;
  /**
   * Seconds left before another captcha may be requested; any value above zero keeps the request
   * button disabled.
   */
  public int mCountdown;
  /**
   * Set from the reference screen's result and passed unchanged to bindCard; stays null until that
   * screen returns data.
   */
  public String reference;

  /**
   * Arguments for card mode; the card's number prefills the card field in restoreCardInput.
   */
  public static Bundle buildCardArguments(CaCard card) {
    Bundle result = new Bundle();
    result.putParcelable("arg_card", card);
    result.putInt("arg_bind_type", 0);
    return result;
  }

  /**
   * Arguments for phone mode; restoreCardInput puts this number into the phone field.
   */
  public static Bundle buildPhoneArguments(String phone) {
    Bundle result = new Bundle();
    result.putString("arg_phone_number", phone);
    result.putInt("arg_bind_type", 1);
    return result;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the fragment stays in card mode with no card; a missing bind type also
    // reads as 0.
    if (getArguments() != null) {
      mCaCard = getArguments().getParcelable("arg_card");
      mBindType = getArguments().getInt("arg_bind_type");
      mArgPhoneNumber = getArguments().getString("arg_phone_number");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_bind_card, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindRadioListeners();

    // Pressing Done in the card or captcha field acts like tapping confirm, but only while confirm
    // is enabled, so the same input checks apply.
    TextView.OnEditorActionListener listener = (v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE && mConfirm.isEnabled()) {
        mConfirm.performClick();
        return true;
      }
      return false;
    };
    mCaptcha.setOnEditorActionListener(listener);
    mCard.setOnEditorActionListener(listener);
    restoreCardInput();
  }

  public final void bindRadioListeners() {
    new RadioButtonGroup(mCardButton, mPhoneNumberButton).setOnCheckedChangeListener((group, id) -> {
      timber.log.Timber.tag("BindCardFragment").d("onCheckedChanged: ", new Object[0]);
      boolean isBindCaCard = id == R.id.button_ca_card;
      boolean isBindPhone = id == R.id.button_phone_number;
      // The whole phone row follows the phone option, except that the captcha button stays
      // disabled while a countdown runs.
      ViewUtils.setEnabledRecursive(mPhoneInput, isBindPhone, view ->
          view != mRequestCaptcha || !isCountingDown());
      ViewUtils.setEnabledRecursive(mCardInput, isBindCaCard);
      if (isBindCaCard) {
        mBindType = 0;
        InputUtils.requestFocus(mCard);
        // Re-run the field check so confirm reflects the newly active field rather than the one
        // just left.
        onCardTextChange(mCard.getText());
      } else if (isBindPhone) {
        // Cancel any pending card-number lookup so it cannot fill the hidden card field later.
        if (mCaptchaDisposable != null && !mCaptchaDisposable.isDisposed()) {
          mCaptchaDisposable.dispose();
        }
        mBindType = 1;
        InputUtils.requestFocus(mPhone);
        onPhoneTextChange(mPhone.getText());
      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1 comes from scanQrCode; a scan that does not parse leaves mCaCard null and the
    // field unchanged.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      mCaCard = CaCard.parse(data.getExtras().getString("result"));
      if (mCaCard != null) {
        mCard.setText(mCaCard.getCardNo());
      }
    } else if (requestCode == 2 && data != null) {
      // Request 2 comes from openReference; any result carrying data replaces the reference,
      // whatever the result code.
      reference = data.getStringExtra("reference");
    }
  }

  public void onCardTextChange(Editable text) {
    // Confirm needs at least five characters, so four or fewer keep it disabled.
    mConfirm.setEnabled(text.length() > 4);
  }

  public void onPhoneTextChange(Editable text) {
    // Only a length of exactly 11 enables the captcha button. The check is skipped while the row
    // is disabled or a countdown runs, so typing cannot undo those states.
    if (mPhone.isEnabled() && !isCountingDown()) {
      mRequestCaptcha.setEnabled(text.length() == 11);
    }
  }

  public void onTextChanged() {
    if (mCaptchaDisposable != null && !mCaptchaDisposable.isDisposed()) {
      mCaptchaDisposable.dispose();
    }
  }

  public void onCaptchaTextChange(Editable text) {
    // Any non-empty captcha enables confirm; this shares the button with the card length check,
    // and whichever field changed last decides.
    mConfirm.setEnabled(text.length() > 0);
  }

  public final boolean isCountingDown() {
    return mCountdown > 0;
  }

  public void onCaptchaClick(Button captcha) {
    // The button is disabled on subscribe and enabled again only on error or when the countdown
    // completes.
    mCaptchaApi.getRegisterStatus("1", mPhone.getText().toString())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe((Consumer<Disposable>) d -> captcha.setEnabled(false))
        .doOnError((Consumer<Throwable>) e -> {
          timber.log.Timber.e(e);
          captcha.setEnabled(true);
        })
        .compose(bindToLifecycle())
        .flatMapObservable(registered -> {
          // The value from the request becomes the countdown length in seconds; 0 makes the
          // interval complete at once and onComplete runs straight away.
          mCountdown = registered;
          // Emits mCountdown ticks one second apart, the first with no delay; with 60 the label
          // shows 59 down to 0 over 60 ticks, then onComplete runs.
          return Observable.intervalRange(0L, mCountdown, 0L, 1L, TimeUnit.SECONDS);
        })
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoggingObserver<Long>() {
          @Override public void onNext(Long next) {
            super.onNext(next);
            mCountdown -= 1;
            captcha.setText(getString(R.string.resend_after, String.valueOf(mCountdown)));
          }

          @Override public void onComplete() {
            super.onComplete();
            captcha.setText(R.string.send_captcha);
            // If the user switched to card mode during the countdown, the button stays disabled
            // along with the phone row.
            if (mPhone.isEnabled()) {
              captcha.setEnabled(true);
            }
          }
        });
  }

  public void scanQrCode() {
    mQrScanner.launchPicker(this, 1);
  }

  public void onConfirm() {
    if (mBindType == 1) {
      bindPhone();
    } else {
      bindCard();
    }
  }

  public final void bindPhone() {
    String phone = mPhone.getText().toString();
    String captcha = mCaptcha.getText().toString();

    mBindApi.queryCardList(this, phone, captcha).subscribe();
  }

  public final void bindCard() {
    String macNumber = mCard.getText().toString();

    String userNo = "";
    String cardNo = "";
    String cardCount = "";

    // Card details are attached only when the typed text equals the stored card's number; an
    // edited or hand-typed number sends empty strings.
    if (mCaCard != null && macNumber.equals(mCaCard.getCardNo())) {
      userNo = mCaCard.getUserNo();
      cardNo = mCaCard.getVipCode();
      cardCount = mCaCard.getCount();
    }

    boolean isMacNumber = false;
    for (Pattern pattern : MAC_PATTERNS) {
      if (pattern.matcher(macNumber).matches()) {
        isMacNumber = true;
        break;
      }
    }

    Observable<BoundCardResponse> observable;
    if (isMacNumber) {
      // Colons are removed so both accepted forms reach unbindCard as twelve hex digits.
      macNumber = macNumber.replaceAll(":", "");
      observable = mBindApi.unbindCard(this, macNumber);
    } else {
      observable = mBindApi.bindCard(
          this,
          macNumber,
          userNo,
          cardNo,
          getAccountId(),
          cardCount,
          reference);
    }
    observable.subscribe();
  }

  public final String getAccountId() {
    return mUserInfo.getAccountId();
  }

  public final void restoreCardInput() {
    (mBindType == 1 ? mPhoneNumberButton : mCardButton).setChecked(true);
    if (mCardButton.isChecked()) {
      if (mCaCard != null) {
        mCard.setText(mCaCard.getCardNo());
      } else {
        // With no card supplied, the number is looked up by user name. The subscription ends when
        // the view is destroyed, and the card or phone watchers cancel it if the user types first.
        mCaptchaDisposable = mAccountApi.getCaByUserName(mUserInfo.getUserName())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(cardNo -> {
              mCard.setText(cardNo);
              // Places the cursor after the filled number.
              mCard.setSelection(cardNo.length());
            });
      }
    } else {
      mPhone.setText(mArgPhoneNumber);
    }
  }

  public void openReference() {
    SetReferenceActivity.start(this, 2, reference);
  }
}
