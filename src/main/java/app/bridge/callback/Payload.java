/*
 * Base type for request data, carrying one integer code.
 */
package app.bridge.callback;

public abstract class Payload {
	
	public int   code;
}
