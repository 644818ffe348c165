/*
 * Runs the card-binding flows with RxJava: it picks which binding prompt to show, fetches card
 * lists, sends bind and unbind requests, and sends each result to a screen or a toast.
 * startBinding tries queryBindDialogData first and falls back to buildBindDialogObservable when
 * that fails. Either path yields a message plus an action, and a ConfirmDialog wires the action to
 * a button. bindCard, unbindCard and bindCardWithNumber all go through handleBindResponse, which
 * then calls navigateCardEdit, onBindSuccess or onBindFailed. Token, user id, phone and name are
 * read from the CardListener on each use, not cached.
 */
package h.y.d.h.bindcard;

import android.content.Context;
import android.content.Intent;

import com.google.common.collect.Lists;
import com.torsazo.omc.common.PortalException;
import com.torsazo.omc.data.bean.user.BoundCardResponse;
import com.torsazo.omc.data.bean.user.CardInfo;
import com.torsazo.omc.user.BindCardByPhoneActivity;
import com.torsazo.omc.user.BindingFailedActivity;
import com.torsazo.omc.user.BindingSuccessfulActivity;
import com.torsazo.omc.user.CardEditActivity;
import com.torsazo.omc.user.model.CardNo;
import com.trello.rxlifecycle2.android.FragmentEvent;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.google.common.collect.FluentIterable;
import app.ui.lifecycle.UserVisibleFragment;
import app.ui.util.ToastHelper;
import app.rx.dialog.DialogTransformers;
import app.portal.api.AccountApi;
import app.portal.api.OrderApi;
import app.user.binding.CancelListener;
import app.user.binding.CardListener;
import app.user.binding.CardService;
import app.user.binding.LifecycleProvider;
import app.user.binding.TransformerProvider;
import com.torsazo.sanping.gudou.R;
import app.ui.ConfirmDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import android.support.v4.util.Pair;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * A helper class that helps user binding.
 */
public class BindCardHelper implements CardService {
    /**
     * Used for every remote call: the device lookup, service types and the checkProduct variants.
     */
    public OrderApi accountService;
    /**
     * Gives the user's token, id, phone and name, and is told through onCardBound when a card is
     * bound.
     */
    public CardListener userStore;
    /**
     * Only used to get the number shown in the fallback dialog.
     */
    public AccountApi bindingRepo;
    public ToastHelper toaster;

    public BindCardHelper(
        OrderApi accountService,
        CardListener userStore,
        AccountApi bindingRepo,
        ToastHelper toaster
    ) {
        this.accountService = accountService;
        this.userStore = userStore;
        this.bindingRepo = bindingRepo;
        this.toaster = toaster;
    }

    @Override
    public Disposable startBinding(Context context, LifecycleProvider lifecycleProvider,
                            TransformerProvider progressTransformer,
                            CancelListener cancelListener) {
        Observable<Pair<String, Runnable>> dialogData = queryBindDialogData(context)
            .doOnError(throwable -> {
            });
        // The fallback stream is created here, but flatMap subscribes to it only when dialogData
        // has failed.
        Observable<Pair<String, Runnable>> bindDialog = buildBindDialogObservable(
                context, lifecycleProvider, progressTransformer)
            .doOnError(throwable -> {
            });
        // Sentinel checked by identity in flatMap. Every error from dialogData becomes this exact
        // instance, so only errors switch to bindDialog. A real pair whose fields are null would
        // not match.
        Pair<String, Runnable> noDialog = Pair.create(null, null);

        return dialogData
            .onErrorReturnItem(noDialog)
            .flatMap(data -> {
                if (data == noDialog) {
                    return bindDialog;
                } else {
                    return Observable.just(data);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribe((data) -> {
                    timber.log.Timber.tag("BindCardHelper").d("showBindCardIfPossible: show dialog.");
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setMessage(data.first);
                    // With both flags off, back and outside touches are ignored, so only the two
                    // buttons close the dialog.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    // The positive button only notifies cancelListener, and only if one was given.
                    dialog.setPositiveListener((d, which) -> {
                        if (cancelListener != null)
                            cancelListener.onCancel();
                    });
                    // The negative button runs the action from the pair, which opens the
                    // phone-binding screen or binds the looked-up number.
                    dialog.setNegativeListener((d, which) -> data.second.run());
                    dialog.show();
                },
                throwable -> {
                    // Reached when the fallback also fails; no dialog is shown and only a log line
                    // is written.
                    timber.log.Timber.tag("BindCardHelper")
                        .d("showBindCardIfPossible: failed", throwable);
                });
    }


    public final Observable<Pair<String, Runnable>> queryBindDialogData(Context context) {
        // A successful device search maps to false. A PortalException maps to true, and any other
        // error passes through unchanged.
        return accountService.searchBindDevice(getAccessToken())
            .map(unused -> false)
            .onErrorResumeNext(throwable -> {
                if (throwable instanceof PortalException) {
                    return Observable.just(true);
                } else {
                    return Observable.error(throwable);
                }
            })
            .doOnNext(hasBoundDevice -> {
                // A false value, meaning the search succeeded, ends the stream with an error here.
                // startBinding turns that error into the fallback dialog.
                if (!hasBoundDevice) {
                    throw new RuntimeException();
                }
            })
            .flatMap(unused -> accountService.queryServiceTypes(getUserPhone(), getUserId(), ""))
            .map(serviceTypes -> {
                // An empty list also fails the stream, which again selects the fallback. For
                // example, two CardInfo entries give the "new" message plus an action that opens
                // the screen with their flattened cards.
                if (serviceTypes.isEmpty()) {
                    throw new IllegalArgumentException();
                } else {
                    String message = context.getString(R.string.bind_card_dialog_message_new);
                    Runnable action = () -> openBindCardActivity(context, serviceTypes);
                    return Pair.create(message, action);
                }
            });
    }

    @Override
    public Observable<List<CardInfo>> queryCardList(UserVisibleFragment fragment, String type, String variable) {

        // type goes into fetchCardList's userId slot and variable into its password slot, which
        // become the first and third arguments of queryServiceTypes.
        return fetchCardList(
            fragment.getContext(),
            fragment.bindToLifecycle(),
            fragment.getChildFragmentManager(),
            type,
            variable
        );
    }

    public static boolean isCardTypeThree(CardNo cardNo) {
        // Putting the constant first returns false instead of throwing when userNo is null.
        return "3".equals(cardNo.userNo);
    }

    /**
     * Open BindCardByPhoneActivity.
     */
    public static void openBindCardActivity(Context context,
                                            List<CardInfo> serviceTypes) {
        timber.log.Timber.tag("BindCardHelper").d("showBindCardActivity: ");
        // The cards are flattened and reordered before the screen receives them.
        BindCardByPhoneActivity.launch(context, flattenCardNos(serviceTypes));
    }

    /**
     * Make list of CardNo from the card numbers of all CardInfo,
     * with entries whose type is "3" placed last.
     */
    public static List<CardNo> flattenCardNos(List<CardInfo> serviceTypes) {
        // Each CardInfo expands into one CardNo per card number, paired with that CardInfo's
        // serviceType(). The comparator maps entries whose userNo is "3" to 1 and all others to 0.
        // For example, userNo values 1, 3, 2 come out with 1 and 2 ahead of 3. The result is a
        // Guava immutable list.
        return FluentIterable.from(serviceTypes)
            .transformAndConcat(cardInfo -> Lists.transform(
                cardInfo.cardNos(),
                cardNo -> new CardNo(cardNo, cardInfo.serviceType())))
            .toSortedList((a, b) -> Integer.valueOf(isCardTypeThree(a) ? 1 : 0)
                .compareTo(isCardTypeThree(b) ? 1 : 0));
    }

    /**
     * These getters read through userStore on every call, so they reflect the user's current
     * session.
     */
    public final String getAccessToken() {
        return userStore.getAccessToken();
    }

    public final String getUserId() {
        return userStore.getUserId();
    }

    public final String getUserPhone() {
        return userStore.getUserPhone();
    }

    @Override
    public Observable<BoundCardResponse> queryBoundCard(UserVisibleFragment fragment, String cardNo) {
        // The card number goes in as userNo along with the current token; every other credential
        // is an empty string.
        return bindCard(fragment,
            cardNo,
            "",
            "",
            getAccessToken(),
            "",
            "");
    }

    @Override
    public Observable<BoundCardResponse> bindCard(
        UserVisibleFragment fragment,
        String userNo,
        String userNoPass,
        String keyNoCust,
        String token,
        String keyNo, String cardPass) {
        // The stream ends when the fragment's view is destroyed. toast=false sends results to full
        // screens, and type "1" is what onCardBound receives on success.
        return handleBindResponse(
            fragment.getContext(),
            fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW),
            new TransformerProvider() {
                @Override
                public <T> ObservableTransformer<T, T> transformer() {
                    // A new loading-dialog transformer is made on each call, tied to the
                    // fragment's child FragmentManager.
                    return DialogTransformers
                        .<T>withLoadingDialog(fragment.getChildFragmentManager());
                }
            },
            accountService.checkProduct(userNo,
                userNoPass,
                keyNoCust,
                token,
                keyNo,
                cardPass),
            false,
            userNo,
            "1"
        );
    }

    @Override
    public Observable<BoundCardResponse> unbindCard(UserVisibleFragment fragment, String cardNo) {
        // Same wiring as bindCard, but it uses checkProductByKeyType and reports type "3" on
        // success.
        return handleBindResponse(
            fragment.getContext(),
            fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW),
            new TransformerProvider() {
                @Override
                public <T> ObservableTransformer<T, T> transformer() {
                    return DialogTransformers
                        .<T>withLoadingDialog(fragment.getChildFragmentManager());
                }
            },
            accountService.checkProductByKeyType(cardNo, getAccessToken()),
            false,
            cardNo,
            "3"
        );
    }

    public final Observable<BoundCardResponse> bindCardWithNumber(
        Context context,
        LifecycleProvider lifecycleProvider,
        TransformerProvider transformer,
        String cardNo) {
        // toast=true makes every outcome a toast instead of a screen. The caller supplies both the
        // lifecycle and the progress transformer.
        return handleBindResponse(
            context,
            lifecycleProvider.bindToLifecycle(),
            transformer,
            accountService.checkProductByAccount(cardNo, getAccessToken()),
            true,
            cardNo,
            "1"
        );
    }

    public final Observable<Pair<String, Runnable>> buildBindDialogObservable(
        Context context,
        LifecycleProvider lifecycleProvider,
        TransformerProvider transformer) {
        // The user name is read when this method is called, not when the stream is subscribed.
        return bindingRepo.getCaByUserName(userStore.getUserName())
            .map(caNumber -> {
                // The CA number fills the placeholder in the message resource.
                String message = context.getString(R.string.bind_card_dialog_message, caNumber);
                // The action subscribes by itself, so running it starts the request. Its outcome
                // is handled only by handleBindResponse's side effects.
                Runnable action = () -> bindCardWithNumber(context,
                    lifecycleProvider, transformer, caNumber).subscribe();
                return Pair.create(message, action);
            });
    }

    public final Observable<List<CardInfo>> fetchCardList(
        Context context,
        LifecycleTransformer<List<CardInfo>> t,
        FragmentManager fragmentManager,
        String userId,
        String password) {
        // Nothing runs until subscribed, and the toasts or navigation below repeat on each
        // subscription.
        return accountService.queryServiceTypes(userId, getUserId(), password)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformers.<List<CardInfo>>withLoadingDialog(fragmentManager))
            .compose(t)
            .doOnNext(cardInfoList -> {
                // An empty list shows a toast and returns normally; only a non-empty list opens
                // the binding screen.
                if (cardInfoList.isEmpty()) {
                    toaster.showResId(R.string.cannot_bind_card);
                } else {
                    openBindCardActivity(context, cardInfoList);
                }
            })
            .doOnError(throwable -> {
                // Server errors show the portal's own message. Any other failure shows the generic
                // message. The error still reaches the subscriber.
                if (throwable instanceof PortalException) {
                    toaster.showText(((PortalException) throwable).getPortalMessage());
                } else {
                    toaster.showResId(R.string.cannot_bind_card);
                }
            });
    }

    public final Observable<BoundCardResponse> handleBindResponse(Context context,
                                                           LifecycleTransformer<BoundCardResponse> t,
                                                           TransformerProvider progressTransformer,
                                                           Observable<BoundCardResponse> bindResponse,
                                                           boolean toast,
                                                           String cardNo,
                                                           String type) {
        // observeOn comes before the doOn steps, so toasts, broadcasts and activity starts happen
        // on the main thread.
        return bindResponse
            .observeOn(AndroidSchedulers.mainThread())
            .compose(t)
            .compose(progressTransformer.transformer())
            .doOnNext(response -> {
                // A non-empty cardUser list means the account needs editing. A null or empty list
                // counts as success.
                if (response.cardUser() != null && response.cardUser().size() > 0) {
                    navigateCardEdit(toast, context, response, cardNo);
                } else {
                    onBindSuccess(toast, context, cardNo, type);
                }
            })
            .doOnError(throwable -> onBindFailed(toast, context, throwable, cardNo));
    }

    public final void navigateCardEdit(
        boolean toast,
        Context context,
        BoundCardResponse boundCardResponse,
        String cardNo) {
        // In toast mode only the server's message is shown and no screen opens.
        if (toast) {
            toaster.showText(boundCardResponse.message());
        } else {
            CardEditActivity.startCardEditWithExtra(
                context,
                boundCardResponse,
                getUserId(),
                cardNo);
        }
    }

    public final void onBindSuccess(boolean toast,
                                    Context context, String cardNo, String type) {
        timber.log.Timber.tag("BindCardHelper").d("onBindSuccess: ");
        // userStore is updated before the broadcast and before the UI changes, so receivers see
        // the card as bound.
        userStore.onCardBound(
            context, cardNo, type);
        // The intent has no target component, so any receiver registered for this action gets it.
        Intent authIntent = new Intent("com.torsazo.omc.common.constants.auth_receiver");
        context.sendBroadcast(authIntent);
        if (toast) {
            toaster.showResId(R.string.bind_message_succeed);
        } else {
            context.startActivity(new Intent(context, BindingSuccessfulActivity.class));
        }
    }

    public final void onBindFailed(boolean toast, Context context,
                                   Throwable error, String cardNo) {
        timber.log.Timber.tag("BindCardHelper").e(error, "onBindFailed: ");
        if (toast) {
            toaster.showResId(R.string.bind_failure);
        } else {
            // The portal message is added only when the error is a PortalException; otherwise the
            // message extra is an empty string. The bind type extra is always 0.
            Intent intent = new Intent(context, BindingFailedActivity.class);
            intent.putExtra("key_binderror", "bind_error");
            intent.putExtra("key_binderrormsg",
                error instanceof PortalException ?
                    ((PortalException) error).getPortalMessage() : "");
            intent.putExtra("key_bindcardnumber", cardNo);
            intent.putExtra("arg_bind_type", 0);
            context.startActivity(intent);
        }
    }
}
