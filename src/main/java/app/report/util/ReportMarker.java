/*
 * Declares an empty marker interface with no methods.
 */
package app.report.util;

public interface ReportMarker {
}
