/*
 * getPortalManager returns DefaultPLSystem.getInstance(), typed as a BaseRequest, whatever value
 * Counter.count holds.
 */
package app.portal.factory;

import app.config3.BaseRequest;
import app.portal.util.Counter;

public class PortalManagerFactory {

    public static BaseRequest getPortalManager() {
        if (Counter.count != 0) {
            return DefaultPLSystem.getInstance();
        } else {
            return DefaultPLSystem.getInstance();
        }
    }
}
