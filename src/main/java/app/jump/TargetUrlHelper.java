/*
 * Turns a target URL into an action based on its type query parameter. For activity and Futsal it
 * looks up the bound device, appends the user name, CA number and token, and hands the new URL to
 * the callback. For disabled, CCB and GoodTVPay it shows dialogs or starts screens itself, and any
 * other type goes to the callback unchanged with code 0. The login state from CardListener gates
 * Futsal, CCB and GoodTVPay. A static field tracks the CCB request and is disposed at the start of
 * every call.
 */
package app.jump;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.LifecycleProvider;
import timber.log.Timber;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.symetor.companybank.CcbMainActivity;
import com.torsazo.omc.recommend.microhall.LocationChooserActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;

import app.home.vod.StringRes;
import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.ui.ConfirmDialog;
import app.user.binding.CardListener;

import app.report.util.Logger2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;

public class TargetUrlHelper {

    /**
     * Gets the URL on the paths that let the caller open it: on the main thread for codes 1 and 2,
     * and synchronously inside handleTargetUrl for code 0.
     */
    public interface TargetUrlCallback {
        /**
         * onResult
         * @param requestCode   0: 其它，不能处理
         *                      1: type=activity
         *                      2: type=Futsal
         * @param url           最终打开的url
         */
        void onResult(int requestCode, String url);
    }

    /**
     * Shared by all calls; it only ever holds the CCB parameter request started from the dialog
     * button, and the next handled URL disposes it.
     */
    public static Disposable pendingSubscription;

    public static Disposable handleTargetUrl(final Context context,
                                                String targetUrl,
                                                OrderApi dataSource,
                                                final CardListener loginManager,
                                                LiveApi tokenStore, TargetUrlCallback callback) {
        Logger2.log("TargetUrlHelper", "targetUrl:" + targetUrl);

        // Disposing here means a CCB request still in flight for an earlier URL cannot open the
        // bank screen after a newer target is handled.
        if(pendingSubscription != null) {
            pendingSubscription.dispose();
            pendingSubscription = null;
        }

        // A null or empty target returns the just-cleared field, so the caller gets null and the
        // callback is not called.
        if(TextUtils.isEmpty(targetUrl)) {
            Logger2.log("TargetUrlHelper", "targetUrl为空！");
            return pendingSubscription;
        }

        final Uri uri = Uri.parse(targetUrl);
        // A URL without a type parameter yields null, which matches no branch and falls through to
        // the code 0 callback.
        final String type = uri.getQueryParameter("type");
        if("activity".equals(type)) {
            // Lookup errors become an empty string, so the URL is still built and delivered, only
            // with an empty caNumber.
            final Observable<String> deviceBind = dataSource.searchBindDevice(loginManager.getKeyNo())
                    .onErrorReturnItem("")
                    .observeOn(AndroidSchedulers.mainThread());
            // This subscription is returned to the caller but not stored in pendingSubscription,
            // so a later call here does not cancel it; only the caller's handle can.
            return deviceBind.subscribe(caNumber -> {

                // Parameters are appended after the existing ones, so type stays in the URL:
                // ?type=activity&id=7 becomes ?type=activity&id=7&userName=U&caNumber=C&token=T.
                final Uri newUrl = uri.buildUpon().appendQueryParameter("userName", loginManager.getUserName())
                        .appendQueryParameter("caNumber", caNumber)
                        .appendQueryParameter("token", loginManager.getToken()).build();
                if(callback != null) {
                    callback.onResult(1, newUrl.toString());
                }
            });

        } else if("Futsal".equals(type)) {
            //登录状态判断
            if (!loginManager.isLoggedIn()) {
                // Logged out: a prompt that cannot be dismissed by touching outside or going back
                // replaces the lookup. Its negative button opens the login screen with
                // FLAG_ACTIVITY_CLEAR_TOP, the positive one only closes it, and the callback is
                // never called.
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage("赛场明星们，请登录后参与报名哟");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setNegativeListener((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    Intent intent = new Intent(context, MyLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                });
                dialog.setPositiveListener((dialogInterface, i) -> dialogInterface.dismiss());
                dialog.show();
                // No request was started, so this returns the field cleared at the top, which is
                // null.
                return pendingSubscription;
            }

            // Same lookup and URL building as the activity branch, but delivered with code 2 and
            // only for logged-in users.
            final Observable<String> deviceBind = dataSource.searchBindDevice(loginManager.getKeyNo())
                    .onErrorReturnItem("")
                    .observeOn(AndroidSchedulers.mainThread());
            return deviceBind.subscribe(caNumber -> {
                final Uri newUrl = uri.buildUpon().appendQueryParameter("userName", loginManager.getUserName())
                        .appendQueryParameter("caNumber", caNumber)
                        .appendQueryParameter("token", loginManager.getToken()).build();
                if (callback != null) {
                    callback.onResult(2, newUrl.toString());
                }
            });
        } else if ("disabled".equals(type)) {
            // The text comes from the target URL's own message parameter; without one, nothing is
            // shown and the callback is not called.
            final String message = uri.getQueryParameter("message");
            Logger2.log("TargetUrlHelper", "message:" + message);
            if (TextUtils.isEmpty(message)) {
                return  pendingSubscription;
            }
            // A null context skips the dialog. The dialog hides its buttons and ignores outside
            // touches and back, and the callback is not called on this path.
            if (context != null) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage(message);
                dialog.setButtonsHidden(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setNegativeListener((dialogInterface, i) -> dialogInterface.dismiss());
                dialog.show();
            }
        } else if ("CCB".equals(type)) {
            // Each login state shows one dialog whose negative button runs click. When logged in,
            // it fetches the bank parameters and opens the bank screen. When logged out, it opens
            // the login screen.
            DialogInterface.OnClickListener click;
            ConfirmDialog dialog;
            if (loginManager.isLoggedIn()) {
                dialog = new ConfirmDialog(context);
                dialog.setTitle(StringRes.jump_to_third_party);
                click = (dialog1, which) -> {

                    // The request starts only when the button is pressed, after handleTargetUrl
                    // has returned, which is why it lives in the static field and not in the
                    // return value.
                    final Single single = tokenStore.getCcbParam().observeOn(AndroidSchedulers.mainThread());
                    // bind the request to the screen's lifecycle when the context provides one
                    pendingSubscription = (context instanceof LifecycleProvider
                            ? single.compose(((LifecycleProvider) context).bindToLifecycle())
                            : single)
                            .subscribe((Consumer<String>) query -> {
                                // FIXME parse the query and rebuild it proper
                                if (query.startsWith("?")) {
                                    // encodedQuery expects the query without its leading "?", so
                                    // ?a=1&b=2 becomes a=1&b=2.
                                    query = query.substring(1);
                                }
                                // clearQuery drops the target's own parameters, type=CCB included,
                                // and the fetched query is set as-is without further encoding;
                                // scheme, host, path and fragment are kept.
                                String url = uri.buildUpon()
                                        .clearQuery()
                                        .encodedQuery(query).toString();
                                // A failed parameter request reaches only Timber::e, so nothing
                                // opens and the user gets no message.
                                CcbMainActivity.start(context, url);
                            }, (Consumer<Throwable>) Timber::e);
                };

            } else {
                // The button here opens the login screen without the CLEAR_TOP flag used by the
                // Futsal prompt.
                dialog = new ConfirmDialog(context);
                dialog.setTitle(StringRes.ccb_login_hint);
                click = (dialog1, which) -> context.startActivity(new Intent(context, MyLoginActivity.class));
            }

            // As in the Futsal prompt, the main action sits on the negative button.
            dialog.setNegativeListener(click);
            dialog.show();
        } else if ("GoodTVPay".equals(type)) {
            // Logged-in users go straight to location choice with the whole target URI passed
            // along; others see the same login-hint dialog as CCB.
            if (loginManager.isLoggedIn()) {
                LocationChooserActivity.start(context, uri);
            } else {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(StringRes.ccb_login_hint);
                dialog.setNegativeListener((dialog1, which) -> context.startActivity(new Intent(context, MyLoginActivity.class)));
                dialog.show();
            }
        } else if(callback != null) {
            callback.onResult(0, targetUrl);
        }
        // For the disabled, CCB, GoodTVPay and code 0 paths this is the field cleared at the top,
        // so callers get null.
        return pendingSubscription;
    }

}
