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

import h.d0.a.c_2;
import h.l.b.b.j_2;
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
import app.report.res.R;
import app.ui.ConfirmDialog;
import l.b.c0.c.a_2;
import l.b.d0.b_2;
import l.b.p_2;
import l.b.t;

import java.util.List;

/**
 * A helper class that helps user binding.
 */
public class BindCardHelper implements CardService {
    public OrderApi accountService;
    public CardListener userStore;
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
    public b_2 startBinding(Context context, LifecycleProvider lifecycleProvider,
                            TransformerProvider progressTransformer,
                            CancelListener cancelListener) {
        p_2<c.b.h.j.j_2<String, Runnable>> dialogData = queryBindDialogData(context)
            .c(throwable -> {
            });
        p_2<c.b.h.j.j_2<String, Runnable>> bindDialog = buildBindDialogObservable(
                context, lifecycleProvider, progressTransformer)
            .c(throwable -> {
            });
        c.b.h.j.j_2<String, Runnable> noDialog = c.b.h.j.j_2.a(null, null);

        return dialogData
            .b(noDialog)
            .b(data -> {
                if (data == noDialog) {
                    return bindDialog;
                } else {
                    return p_2.c(data);
                }
            })
            .a(a_2.a())
            .a(lifecycleProvider.bindToLifecycle())
            .a((data) -> {
                    s.a.a_2.a("BindCardHelper").a("showBindCardIfPossible: show dialog.");
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setMessage(data.a);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setPositiveListener((d, which) -> {
                        if (cancelListener != null)
                            cancelListener.onCancel();
                    });
                    dialog.setNegativeListener((d, which) -> data.b.run());
                    dialog.show();
                },
                throwable -> {
                    s.a.a_2.a("BindCardHelper")
                        .a("showBindCardIfPossible: failed", throwable);
                });
    }


    public final p_2<c.b.h.j.j_2<String, Runnable>> queryBindDialogData(Context context) {
        return accountService.searchBindDevice(getAccessToken())
            .d(unused -> false)
            .e(throwable -> {
                if (throwable instanceof PortalException) {
                    return p_2.c(true);
                } else {
                    return p_2.a(throwable);
                }
            })
            .d(hasBoundDevice -> {
                if (!hasBoundDevice) {
                    throw new RuntimeException();
                }
            })
            .b(unused -> accountService.queryServiceTypes(getUserPhone(), getUserId(), ""))
            .d(serviceTypes -> {
                if (serviceTypes.isEmpty()) {
                    throw new IllegalArgumentException();
                } else {
                    String message = context.getString(R.string.bind_card_dialog_message_new);
                    Runnable action = () -> openBindCardActivity(context, serviceTypes);
                    return c.b.h.j.j_2.a(message, action);
                }
            });
    }

    @Override
    public p_2<List<CardInfo>> queryCardList(UserVisibleFragment fragment, String type, String variable) {

        return fetchCardList(
            fragment.getContext(),
            fragment.bindToLifecycle(),
            fragment.getChildFragmentManager(),
            type,
            variable
        );
    }

    public static boolean isCardTypeThree(CardNo cardNo) {
        return "3".equals(cardNo.userNo);
    }

    /**
     * Open BindCardByPhoneActivity.
     */
    public static void openBindCardActivity(Context context,
                                            List<CardInfo> serviceTypes) {
        s.a.a_2.a("BindCardHelper").a("showBindCardActivity: ");
        BindCardByPhoneActivity.start(context, flattenCardNos(serviceTypes));
    }

    /**
     * Make list of CardNo from the card numbers of all CardInfo,
     * with entries whose type is "3" placed last.
     */
    public static List<CardNo> flattenCardNos(List<CardInfo> serviceTypes) {
        return j_2.b(serviceTypes)
            .b(cardInfo -> Lists.a(
                cardInfo.cardNos(),
                cardNo -> new CardNo(cardNo, cardInfo.serviceType())))
            .a((a, b) -> Integer.valueOf(isCardTypeThree(a) ? 1 : 0)
                .compareTo(isCardTypeThree(b) ? 1 : 0));
    }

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
    public p_2<BoundCardResponse> queryBoundCard(UserVisibleFragment fragment, String cardNo) {
        return bindCard(fragment,
            cardNo,
            "",
            "",
            getAccessToken(),
            "",
            "");
    }

    @Override
    public p_2<BoundCardResponse> bindCard(
        UserVisibleFragment fragment,
        String userNo,
        String userNoPass,
        String keyNoCust,
        String token,
        String keyNo, String cardPass) {
        return handleBindResponse(
            fragment.getContext(),
            fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW),
            new TransformerProvider() {
                @Override
                public <T> t<T, T> transformer() {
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
    public p_2<BoundCardResponse> unbindCard(UserVisibleFragment fragment, String cardNo) {
        return handleBindResponse(
            fragment.getContext(),
            fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW),
            new TransformerProvider() {
                @Override
                public <T> t<T, T> transformer() {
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

    public final p_2<BoundCardResponse> bindCardWithNumber(
        Context context,
        LifecycleProvider lifecycleProvider,
        TransformerProvider transformer,
        String cardNo) {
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

    public final p_2<c.b.h.j.j_2<String, Runnable>> buildBindDialogObservable(
        Context context,
        LifecycleProvider lifecycleProvider,
        TransformerProvider transformer) {
        return bindingRepo.getCaByUserName(userStore.getUserName())
            .d(caNumber -> {
                String message = context.getString(R.string.bind_card_dialog_message, caNumber);
                Runnable action = () -> bindCardWithNumber(context,
                    lifecycleProvider, transformer, caNumber).j();
                return c.b.h.j.j_2.a(message, action);
            });
    }

    public final p_2<List<CardInfo>> fetchCardList(
        Context context,
        c_2<List<CardInfo>> t,
        c.b.h.a.j_2 fragmentManager,
        String userId,
        String password) {
        return accountService.queryServiceTypes(userId, getUserId(), password)
            .a(a_2.a())
            .a(DialogTransformers.<List<CardInfo>>withLoadingDialog(fragmentManager))
            .a(t)
            .d(cardInfoList -> {
                if (cardInfoList.isEmpty()) {
                    toaster.showResId(R.string.cannot_bind_card);
                } else {
                    openBindCardActivity(context, cardInfoList);
                }
            })
            .c(throwable -> {
                if (throwable instanceof PortalException) {
                    toaster.showText(((PortalException) throwable).getPortalMessage());
                } else {
                    toaster.showResId(R.string.cannot_bind_card);
                }
            });
    }

    public final p_2<BoundCardResponse> handleBindResponse(Context context,
                                                           c_2<BoundCardResponse> t,
                                                           TransformerProvider progressTransformer,
                                                           p_2<BoundCardResponse> bindResponse,
                                                           boolean toast,
                                                           String cardNo,
                                                           String type) {
        return bindResponse
            .a(a_2.a())
            .a(t)
            .a(progressTransformer.transformer())
            .d(response -> {
                if (response.cardUser() != null && response.cardUser().size() > 0) {
                    navigateCardEdit(toast, context, response, cardNo);
                } else {
                    onBindSuccess(toast, context, cardNo, type);
                }
            })
            .c(throwable -> onBindFailed(toast, context, throwable, cardNo));
    }

    public final void navigateCardEdit(
        boolean toast,
        Context context,
        BoundCardResponse boundCardResponse,
        String cardNo) {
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
        s.a.a_2.a("BindCardHelper").a("onBindSuccess: ");
        userStore.onCardBound(
            context, cardNo, type);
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
        s.a.a_2.a("BindCardHelper").b(error, "onBindFailed: ");
        if (toast) {
            toaster.showResId(R.string.bind_failure);
        } else {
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
