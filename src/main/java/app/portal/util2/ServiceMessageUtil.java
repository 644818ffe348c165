/*
 * Looks up the cached per-service record for the current session and turns it into a message for
 * the user.
 */
package app.portal.util2;

import android.content.Context;

import com.torsazo.sanping.gudou.R;
import app.ui.util.ACache;
import com.torsazo.omc.data.bean.user.Service;
import user.session.UserSession;
import timber.log.Timber;

/**
 *服务信息  获取错误信息的工具类*/
public class ServiceMessageUtil {
    /**
     * 获取为提供服务错误信息
     *
     * @param mContext
     * @param service
     * @return
     */
    public static String getServiceMessage(Context mContext, String service) {
        // The cache key is the session key followed by the service name, so a record cached under
        // another session is not found.
        Object cObject = ACache.of(mContext).getObject(UserSession.getInstance().getSessionKey() + service);
        Service mService = null;
        if (cObject != null) {
            mService = (Service) cObject;
        }
        Timber.tag("test").d("mService: " + mService);
        Timber.tag("test").d("key1: " + UserSession.getInstance().getSessionKey() + service);
        String serviceMessage = "";
        // A cached record gives its own message only when its show flag is "0"; with any other
        // flag the result is an empty string. With no cached record the auth_fail string resource
        // is returned.
        if (mService != null) {
            if ("0".equals(mService.getIsShowFlg())) {
                serviceMessage = mService.getShowMessage();
            }
        }else{
            serviceMessage = mContext.getString(R.string.auth_fail);
        }
        return serviceMessage;
    }
}
