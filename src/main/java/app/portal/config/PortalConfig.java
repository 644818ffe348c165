/*
 * Holds one global, mutable integer, state, shared through a static field.
 */
package app.portal.config;

public class PortalConfig {
	public static int state;
}
