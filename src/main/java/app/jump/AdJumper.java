/*
 * Opens an ad's destination. Unless the ad's target type is "3", jump passes the ad's target URL
 * and the injected APIs to TargetUrlHelper, and its callback opens the resolved URL in the in-app
 * web screen for type "1" or as an external ACTION_VIEW intent for type "2". Only the newest
 * request is kept, in pendingRequest, and it is disposed before each new jump.
 */
package app.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torsazo.omc.common.ui.SimpleWebActivity;
import com.torsazo.omc.data.bean.recommend.ExtraInfoAD;

import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;

import io.reactivex.disposables.Disposable;

public class AdJumper {
    public final OrderApi dataSource;

    public final CardListener loginManager;

    public final LiveApi tokenStore;

    /**
     * Handle returned by TargetUrlHelper; it is null when the helper started no request, as for
     * dialog-only or pass-through targets.
     */
    public Disposable pendingRequest;


    public AdJumper(OrderApi dataSource, CardListener loginManager,
                    LiveApi tokenStore) {
        this.dataSource = dataSource;
        this.loginManager = loginManager;
        this.tokenStore = tokenStore;
    }

    public void jump(final Context context, String adUrl, final ExtraInfoAD ad) {
        // Cancels the earlier jump's lookup so its callback cannot open a page after this newer
        // jump.
        if(null != pendingRequest) {
            pendingRequest.dispose();
        }
        // A null ad or target type "3" does nothing more; the previous request has still been
        // disposed above.
        if(null != ad && !"3".equals(ad.getTargetType())) {
            pendingRequest = TargetUrlHelper.handleTargetUrl(context, ad.getTargetUrl(),
                    dataSource, loginManager, tokenStore,
                    (type, url) -> {
                        // The branch follows the ad's own target type, not the request code the
                        // helper passes; any other type ignores the resolved URL.
                        if ("1".equals(ad.getTargetType())) {
                            SimpleWebActivity.start(context, url);
                        } else if ("2".equals(ad.getTargetType())) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }
                    });
        }
    }

}
