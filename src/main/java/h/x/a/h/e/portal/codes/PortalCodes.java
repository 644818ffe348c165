/*
 * Holds one public static int, defaultCode, which starts at zero.
 */
package h.x.a.h.e.portal.codes;

public class PortalCodes {

	public static int defaultCode;
}
