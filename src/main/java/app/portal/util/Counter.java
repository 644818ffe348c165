/*
 * One global mutable int counter, starting at zero, accessed statically.
 */
package app.portal.util;

public class Counter {
    public static int count = 0;
}
