/*
 * Supported third-party account kinds, each holding a drawable id and a name string id.
 */
package com.torsazo.sanping.account;

import app.main.DrawableIds;
import app.main.StringResources;

public enum ThirdAccount {
	WX(DrawableIds.icon_wechat, StringResources.wechat),
	/**
	 * `UNKNOWN` holds -1 ids and is filtered out before it is displayed.
	 */
	UNKNOWN(-1, -1),
	;
	
	public final int drawable;
	public final int name;
	
	
	ThirdAccount(int drawable, int name) {
		this.drawable = drawable;
		this.name = name;
	}
}
