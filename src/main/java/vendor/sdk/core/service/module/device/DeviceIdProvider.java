package vendor.sdk.core.service.module.device;

import user.session.UserSession;

/** The id of this phone as the portal knows it. */
public class DeviceIdProvider {
    public static String getDeviceId() {
        return UserSession.getInstance().getDeviceId();
    }
}
