/*
 * Column names of the hls_download table in a fixed order; queryTasks reads cursor values by
 * position, so each index here pairs with one setter there.
 */
package app.download.db;

public class DownloadColumns {
    public static final String[] columns = {
            "taskId",
            "programId",
            "programName",
            "episodeId",
            "episodeName",
            "posterUrl",
            "downloadUrl",
            "downloadedCnt",
            "totalCnt",
            "startTime",
            "localUrl",
            "status",
            "movieAssetId",
            "movieUrl",
            "bitrate",
            "tsSize",
            "programType"
    };
}
