/*
 * Holds one mutable static integer, defaultValue, which starts at 1.
 */
package app.portal.hotsearch.defaults;

public class PortalDefaults {
    public    static int defaultValue = 1;
}
