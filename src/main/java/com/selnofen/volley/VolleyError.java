/*
 * An exception that can carry a NetworkResponse. Only the constructor that takes a response stores
 * it; every other constructor leaves networkResponse null and passes its message or cause to
 * Exception.
 */
package com.selnofen.volley;

import internal.util.NetworkResponse;

/**
 * 
 * 通用错误类
 * 
 */

@SuppressWarnings("serial")
public class VolleyError extends Exception {
	public final NetworkResponse networkResponse;

	public VolleyError() {
		networkResponse = null;
	}

	/**
	 * No message or cause is set here, so getMessage() returns null.
	 */
	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

	public VolleyError(String exceptionMessage) {
		super(exceptionMessage);
		networkResponse = null;
	}

	public VolleyError(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
		networkResponse = null;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
