package lib.base.core.logic.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.auth.AuthManager;
import app.auth.PlayAuthRequest;
import app.common.base.media.view.callback.DetailViewCallback;
import app.playback.core.PlayerHolder;
import app.playback.portal.BasePlayer;
import app.sync.listener.AdvListener;
import user.session.UserSession;

import lib.base.core.logic.auth.base.DrmRequester;

/**
 * The DRM client of one detail screen: it collects the business id, play URL and license of the
 * program (prepare() checks them) and has the AuthManager authorise the play of the program it is
 * asked for (that program becomes PlayerHolder's player, whose URL AuthManager signs). The answer
 * comes through the callback: the authorised play URL, or the refusal's code ("1011": not bought);
 * a refusal of SCREEN_CODES goes to the screen's own auth answer (onDataMessage) instead.
 * Without a business id or play URL the request fails with "9982" (no rights).
 */
public class DrmClient extends DrmRequester {
    public final Context context;
    public String businessId;
    public String playUrl;
    public String licenseFlag = "0";
    public String licenseKey = "";
    public boolean prepared;
    /** The portal's refusals that the detail screen's auth answer handles ("0693": not signed in, "0702"). */
    public static final java.util.List<String> SCREEN_CODES = java.util.Arrays.asList("0693", "0702");

    public DrmClient(Context context) {
        this.context = context;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setLicenseFlag(String licenseFlag) {
        this.licenseFlag = licenseFlag;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void prepare() {
        prepared = !TextUtils.isEmpty(businessId) && !TextUtils.isEmpty(playUrl);
    }

    @Override
    public void request(Object program) {
        if (callback == null) {
            return;
        }
        if (!prepared) {
            callback.onError("9982");
            return;
        }
        if (program instanceof BasePlayer) {
            PlayerHolder.getInstance().setPlayer((BasePlayer) program);
        }
        final AuthManager auth = AuthManager.getInstance();
        auth.addListener(new AdvListener() {
            @Override
            public void onCallBack(Class<?> caller, int resCode, Bundle data, String... params) {
                if (caller != PlayAuthRequest.class || data == null) {
                    return;
                }
                auth.removeListener(this);
                if ("authsuccess".equals(data.getString("dataType"))) {
                    callback.onSuccess(data.getString("playUrl"), businessId);
                } else if (context instanceof DetailViewCallback && SCREEN_CODES.contains(data.getString("originalErrorCode"))) {
                    // A refusal the DRM callback names no case for goes to the screen's own auth answer.
                    ((DetailViewCallback) context).onDataMessage(caller, resCode, data, params);
                } else {
                    callback.onError(data.getString("errorCode"));
                }
            }
        });
        auth.authProgramJson(auth.buildProgramAuthJson(businessId, UserSession.getInstance().getDeviceId(), null, "0"));
    }
}
