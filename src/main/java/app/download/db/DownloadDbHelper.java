/*
 * Opens the app's SQLite database file and defines the single hls_download table that
 * DownloadTaskDbManager reads and writes. Every column is declared as text, so SQLite stores
 * numeric counts written later as text and they are parsed back when read.
 */
package app.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {
    public DownloadDbHelper(Context context) {
        // Schema version 3; raising it makes the framework call onUpgrade on existing installs.
        super(context, "suma_hls_download", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column list must stay in step with DownloadColumns, whose order queryTasks relies
        // on.
        db.execSQL("CREATE TABLE IF NOT EXISTS hls_download (" +
                "_id text primary key on conflict replace, " +
                "taskId" +
                " text not null, " +
                "programId" +
                " text not null, " +
                "programName" +
                " text not null, " +
                "episodeId" +
                " text not null, " +
                "episodeName" +
                " text not null, " +
                "posterUrl" +
                " text, " +
                "downloadUrl" +
                " text not null, " +
                "downloadedCnt" +
                " text, " +
                "totalCnt" +
                " text, " +
                "startTime" +
                " text, " +
                "localUrl" +
                " text, " +
                "status" +
                " text not null, " +
                "movieAssetId" +
                " text not null, " +
                "movieUrl" +
                " text not null, " +
                "bitrate" +
                " text not null, " +
                "tsSize" +
                " text not null, " +
                "programType" +
                " text not null" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored task rather than migrating it, then rebuilds the table
        // with the current schema.
        db.execSQL("drop table if exists hls_download");
        onCreate(db);
    }
}
