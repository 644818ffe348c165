/*
 * Declares no members of its own and only makes the type a ReportMarker.
 */
package app.report;

import app.report.util.ReportMarker;

public class DefaultReportHandler implements ReportMarker {
}
