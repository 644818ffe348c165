package lib.base.core.logic.auth;

import android.content.Context;
import android.text.TextUtils;

import lib.base.core.logic.auth.base.DrmRequester;

/**
 * The DRM client of one detail screen: it collects the business id, play URL and license of the
 * program (prepare() checks them) and answers request() through the callback. Without a
 * business id or play URL the request fails with "9982" (no rights); otherwise the business id
 * is handed back as channel id together with the play URL.
 */
public class DrmClient extends DrmRequester {
    public final Context context;
    public String businessId;
    public String playUrl;
    public String licenseFlag = "0";
    public String licenseKey = "";
    public boolean prepared;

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
        if (prepared) {
            callback.onSuccess(businessId, playUrl);
        } else {
            callback.onError("9982");
        }
    }
}
