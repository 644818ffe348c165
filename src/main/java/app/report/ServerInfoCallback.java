/*
 * Second step of sending a report. Once ServerInfo has probed the server, this attaches the server
 * info to the pending crash report and starts the upload, passing itself so that a failed upload
 * can store the same report. A null probe result starts no upload.
 */
package app.report;

import crash.model.CrashReport2;
import crash.model.ServerNetworkInfo;
import crash.upload.CrashUploader;
import app.report.util.Logger2;
import app.report.util.ServerInfo;

public class ServerInfoCallback implements ServerInfo.ResultCallback {

  public final CrashReport2 report;

  public ServerInfoCallback(ReportManager manager, CrashReport2 report) {
    this.report = report;
  }

  @Override
  public void onResult(ServerNetworkInfo info) {
    Logger2.logDebug("ReportManager", "Server info:" + info);
    if (info != null) {
      report.setServerInfo(info);

      // 实际进行上报。
      new CrashUploader().upload(true, report, new ReportResultCallback(this));
    }
  }
}
