/*
 * Holds one shared, mutable static version code, which is zero until something assigns it.
 */
package h.x.a.h.e.p.codes;

public class Codes {
    public static int VERSION_CODE;
}
