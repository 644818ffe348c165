/*
 * Pairs a report type with its text as two required, immutable strings mapped to the JSON keys
 * reportType and reportText. Equality and the hash are both built from the two values.
 */
package com.torsazo.omc.data.bean.user;

import com.squareup.moshi.Json;

public abstract class $AutoValue_ReportList extends ReportList {

    public final String reportType;
    public final String reportText;

    public $AutoValue_ReportList(
            String reportType,
            String reportText) {
        // Both values are required, and a null type is reported before the text is checked.
        if (reportType == null) {
            throw new NullPointerException("Null reportType");
        }
        this.reportType = reportType;
        if (reportText == null) {
            throw new NullPointerException("Null reportText");
        }
        this.reportText = reportText;
    }

    @Json(name = "reportType")
    @Override
    public String getReportType() {
        return reportType;
    }

    @Json(name = "reportText")
    @Override
    public String getReportText() {
        return reportText;
    }

    @Override
    public String toString() {
        return "ReportList{"
                + "reportType=" + reportType + ", "
                + "reportText=" + reportText
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReportList) {
            ReportList that = (ReportList) o;
            return this.reportType.equals(that.getReportType())
                    && this.reportText.equals(that.getReportText());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Order matters: reportType is multiplied by 1000003 once more than reportText, so
        // swapping the two strings generally changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= this.reportType.hashCode();
        h *= 1000003;
        h ^= this.reportText.hashCode();
        return h;
    }

}
