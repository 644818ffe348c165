/*
 * Stores the given ToastHelper and ServiceReportApi references in a ReportActivity's fields, one
 * static method per field; a null argument is stored as is.
 */
package app.report.res;

import com.torsazo.omc.user.ReportActivity;

import app.ui.util.ToastHelper;

import app.portal.api.ServiceReportApi;


public final class ReportActivityBinder {

    public static void bindReportData(ReportActivity o, ToastHelper toaster) {
        o.toaster= toaster;
    }


    public static void bindReportPresenter(ReportActivity o, ServiceReportApi reportService) {
        o.reportService = reportService;
    }
}
