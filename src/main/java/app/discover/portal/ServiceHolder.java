package app.discover.portal;

import h.x.a.h.e.p.codes.Codes;

public class ServiceHolder {
	/**
	 * Returns the shared DefaultDiscover instance, whatever value Codes.VERSION_CODE holds.
	 */
	public static DefaultDiscover getService() {
		// both branches hand out the same instance
		if (Codes.VERSION_CODE != 0) {
			return DefaultDiscover.getInstance();
		} else {
			return DefaultDiscover.getInstance();
		}
	}
}
