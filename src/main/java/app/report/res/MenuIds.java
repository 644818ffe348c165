/*
 * Holds one integer menu id, set once when the class loads.
 */
package app.report.res;

public final class MenuIds {
    public static final int menu_share;

    static {
        // Set in a static block, not at declaration, so it is not a compile-time constant and
        // other classes read it at run time.
        menu_share = 2131492866;
    }
}
