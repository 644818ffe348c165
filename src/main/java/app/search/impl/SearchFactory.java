/*
 * Picks the search singleton from PortalDefaults.defaultValue: 1 gives PortalSearch, while 0 or
 * any other value gives DefaultSearch.
 */
package app.search.impl;

import app.search.SearchListener;
import app.portal.hotsearch.defaults.PortalDefaults;

/**
 * 根据不同的接口模式选择不同的实现类
 * */
public class SearchFactory {
	public static SearchListener create(){
		switch(PortalDefaults.defaultValue){
		case 0:
			return DefaultSearch.getInstance();
		case 1:
			return PortalSearch.getInstance();
		default:
			return DefaultSearch.getInstance();
		}
	}
}
