/*
 * Holds a report's type and text as two Strings mapped by their @Json names and converted by
 * ReportListJsonAdapter.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public abstract class ReportList implements Parcelable {

    @Json(name = "reportType")
    public abstract String getReportType();

    @Json(name = "reportText")
    public abstract String getReportText();
}
