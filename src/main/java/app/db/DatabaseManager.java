/*
 * Holds one process-wide database connection and turns each read or write into a task object from
 * app.db.task that is handed to enqueue. getInstance(Context) must run once before the no-argument
 * getInstance, which otherwise returns null. After that every task shares the same writable
 * SQLiteDatabase, and since the write methods return nothing, results reach callers only through
 * the QueryCallback of a query.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.db.task.BatchSqlTask;
import app.db.task.DeleteTask;
import app.db.task.InsertOrUpdateTask;
import app.db.task.QueryCallback;
import app.db.task.QueryTask;
import app.db.task.UpdateTask;

import java.util.ArrayList;

public class DatabaseManager {
    public DatabaseHelper helper = null;
    public static volatile DatabaseManager instance = null;
    public volatile SQLiteDatabase database;

    public DatabaseManager(Context context) throws SQLException {
        this.helper = new DatabaseHelper(context);
        // Opening the writable database here runs DatabaseHelper's onCreate or onUpgrade when
        // needed and can throw SQLException, which getInstance(Context) passes on to its caller.
        this.database = this.helper.getWritableDatabase();
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    public static DatabaseManager getInstance(Context context) {
        // Double-checked locking on the volatile field builds a single instance even when several
        // threads call this at once; the context given to any later call is ignored.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public void queryAsync(QueryCallback callback, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, boolean notifyCallerFlag) {
        new QueryTask(this.database, callback, table, columns, selection, selectionArgs, groupBy, having, orderBy, notifyCallerFlag).enqueue(new String[0]);
    }

    public void updateAsync(String table, ContentValues values, String whereClause, String[] whereArgs) {
        new UpdateTask(this.database, table, values, whereClause, whereArgs).enqueue(new String[0]);
    }

    public void deleteAsync(String table, String whereClause, String[] whereArgs) {
        new DeleteTask(this.database, table, whereClause, whereArgs).enqueue(new String[0]);
    }

    public void insertOrUpdateAsync(String table, String[] columns, String selection, String[] selectionArgs, String nullColumnHack, ContentValues values) {
        new InsertOrUpdateTask(this.database, table, columns, selection, selectionArgs, nullColumnHack, values).enqueue(new String[0]);
    }

    public void execBatchAsync(ArrayList<String> sqls) {
        // A null or empty list enqueues nothing.
        if (sqls != null && sqls.size() >= 1) {
            new BatchSqlTask(this.database, sqls).enqueue(new String[0]);
        }
    }
}
