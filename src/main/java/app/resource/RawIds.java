/*
 * Defines three named int constants, fixed at compile time, for static lookup.
 */
package app.resource;

public final class RawIds {

    public static final int beep = 2131623936;

    public static final int omc_root_ca = 2131623937;

    public static final int realm_properties = 2131623938;

    public RawIds() {

    }
}
