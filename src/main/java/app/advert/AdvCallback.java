/*
 * Callback for ad lookups: delivers parsed ad data or reports none found.
 */
package app.advert;

import app.advert.bean.AdvData;

public interface AdvCallback {
	public void onAdvReceived(String hotelId, AdvData adv);
	public void onAdvNotFound(String hotelId);
}
