/*
 * Declares an empty interface, with no methods, in the adapter package.
 */
package app.portal.adapter;

public interface PortalMarker {

}
