/*
 * Callback contract for search updates and query results, built on BaseBridge.
 */
package app.search;

import app.sync.bridge.BaseBridge;

/**
 * 搜索接口类
 *
 */
public abstract class SearchListener extends BaseBridge{

	public abstract void onUpdate(int errcode, String errmsg);
	
	public abstract void onQuery(String result);
	
}
