/*
 * Process-wide cache of search results keyed by keyword string, held in an LruCache of five
 * entries, each a map of named BeanSearchResult.
 */
package app.search;

import android.annotation.SuppressLint;
import android.util.LruCache;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearchResult;

import java.util.HashMap;

/**
 * 搜索结果缓存类
 *
 */
@SuppressLint("NewApi")
public class SearchCache {
	
	public static SearchCache instance = null;
	/**
	 * With the default sizeOf, capacity counts entries, so a sixth keyword evicts the least
	 * recently used one.
	 */
	public LruCache<String, HashMap<String, BeanSearchResult>> cache = new LruCache<String, HashMap<String, BeanSearchResult>>(5);
	public static String lastKey = null;
	
	public static SearchCache getInstance() {
		if (null == instance)
			instance = new SearchCache();
		return instance;
	}
	
	public HashMap<String, BeanSearchResult> getResults(String keywords) {
		return cache.get(keywords);
	}
	
	public void putResults(String keywords, HashMap<String, BeanSearchResult> results) {
		cache.put(keywords, results);
	}
	
}
