package app.report;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the report page for the user to describe a broken program; reports the volume set to the log server. */
public class ProgramReporter {
    public static final String REPORT_PAGE = "com.torsazo.omc.user.ReportActivity";

    /** Opens the report page for the program and the episode that plays, under the extras ReportActivity reads. */
    public void reportProgram(Activity activity, String type, String programId, String programName,
                              String itemId, String itemName) {
        Intent intent = new Intent().setClassName(activity, REPORT_PAGE);
        intent.putExtra("contentID", programId);
        intent.putExtra("contentType", type);
        intent.putExtra("programName", programName);
        intent.putExtra("episodeId", itemId);
        intent.putExtra("episodeName", itemName);
        activity.startActivity(intent);
    }

    public void openReportPage(Activity activity, String programId, String type, int requestCode) {
        Intent intent = new Intent().setClassName(activity, REPORT_PAGE);
        intent.putExtra("contentID", programId);
        intent.putExtra("contentType", type);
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
