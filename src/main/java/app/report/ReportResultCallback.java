/*
 * Receives the outcome of a crash report upload. On failure, the report held by the
 * ServerInfoCallback that started the upload is handed to CrashStorage. On success, only a log
 * line is written.
 */
package app.report;

import org.json.JSONObject;

import crash.storage.CrashStorage;
import crash.upload.UploadCallback;
import app.report.util.Logger2;

public class ReportResultCallback implements UploadCallback {

  public final ServerInfoCallback callback;

  public ReportResultCallback(ServerInfoCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onFailure(int code, String message) {
    Logger2.logInfo("ReportManager", "report error, add");
    CrashStorage.addReport(callback.report);
  }

  @Override
  public void onSuccess(JSONObject response) {
    Logger2.logInfo("ReportManager", "report success, nothing");
  }
}
