package app.report;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports a broken program to the log server, or opens the report page for the user to describe it. */
public class ProgramReporter {
    public static final String REPORT_PAGE = "com.torsazo.omc.user.ReportActivity";

    public void reportProgram(Activity activity, String type, String programId, String programName,
                              String itemId, String itemName) {
        JSONObject info = new JSONObject();
        try {
            info.put("programId", programId);
            info.put("programName", programName);
            info.put("itemId", itemId);
            info.put("itemName", itemName);
        } catch (JSONException e) {
            return;
        }
        ReportManager.getInstance().report(String.valueOf(System.currentTimeMillis()), type, info.toString());
    }

    public void openReportPage(Activity activity, String programId, String type, int requestCode) {
        Intent intent = new Intent().setClassName(activity, REPORT_PAGE);
        intent.putExtra("programId", programId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Reports the volume the user set: the stream type and the percent of the maximum. */
    public void setVolume(int type, int percent) {
        JSONObject info = new JSONObject();
        try {
            info.put("volumeType", type);
            info.put("volume", percent);
        } catch (JSONException e) {
            return;
        }
        ReportManager.getInstance().report(String.valueOf(System.currentTimeMillis()), "volume", info.toString());
    }
}
