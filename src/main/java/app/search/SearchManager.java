/*
 * Singleton that forwards search updates and query results to a listener from SearchFactory,
 * sharing the manager's AuthHandler with it.
 */
package app.search;

import app.sync.AuthHandler;
import app.sync.BaseManager;
import app.search.impl.SearchFactory;

public class SearchManager extends BaseManager {
	public static SearchManager instance;
	public SearchListener listener;

	public static SearchManager getInstance() {
		if (null == instance) {
			instance = new SearchManager();
		}

		// Each call re-creates any missing piece, in this order, so the auth handler exists before
		// the listener receives it.
		if (null == instance.authHandler) {
			instance.authHandler = new AuthHandler();
		}

		if (null == instance.listener) {
			instance.listener = SearchFactory.create();

			instance.listener.setAuthHandler(instance.authHandler);
		}

		return instance;
	}

	public void onUpdate(int errcode, String errmsg) {
		this.listener.onUpdate(errcode, errmsg);
	}

	public void onQuery(String result) {
		this.listener.onQuery(result);
	};

}
