/*
 * Makes ReportList Parcelable by writing reportType and then reportText, which CREATOR reads back
 * in the same order.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ReportList extends $AutoValue_ReportList {

    public static final Parcelable.Creator<AutoValue_ReportList> CREATOR = new Parcelable.Creator<AutoValue_ReportList>() {
        @Override
        public AutoValue_ReportList createFromParcel(Parcel in) {
            return new AutoValue_ReportList(
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_ReportList[] newArray(int size) {
            return new AutoValue_ReportList[size];
        }
    };

    public AutoValue_ReportList(
            String reportType,
            String reportText) {
        super(reportType, reportText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Both values are required non-null by the superclass, so no null flags are written,
        // unlike the nullable fields of AutoValue_OrderList.
        dest.writeString(this.getReportType());
        dest.writeString(this.getReportText());
    }

}
