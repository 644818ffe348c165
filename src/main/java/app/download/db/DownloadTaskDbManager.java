/*
 * Creates, reads, updates and deletes rows of the hls_download table, each operation on an
 * AsyncTask submitted to the shared thread pool so the caller never waits. The database is opened
 * once in the constructor and shared by every task. Results come back through DbResultCallback,
 * which is invoked on the worker thread rather than the main thread. Because the pool runs tasks
 * concurrently, two calls for the same taskId, such as a progress update right after an insert,
 * are not guaranteed to finish in call order.
 */
package app.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.download.model.DownloadTaskInfo;

import java.util.ArrayList;

import app.report.util.Logger2;

public class DownloadTaskDbManager {
    /**
     * Writable handle opened by the constructor; every operation reads this field at run time on
     * its worker thread.
     */
    public SQLiteDatabase database;

    public DownloadDbHelper dbHelper;

    /**
     * Receives results of the asynchronous operations; the tag passed back is the taskId the
     * caller supplied, letting one callback tell calls apart.
     */
    public interface DbResultCallback{
        void onDataLoaded(String tag, ArrayList<DownloadTaskInfo> list);
        void onFailure(String tag);
        void onSuccess(String tag);
    }


    /**
     * Opens or creates the database synchronously, which may run onCreate or onUpgrade on the
     * calling thread.
     */
    public DownloadTaskDbManager(Context context){
        dbHelper = new DownloadDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Removes every row whose taskId matches; a null callback is allowed and simply receives
     * nothing.
     */
    public void deleteTask(final DbResultCallback callback,final String taskId) {
        Logger2.forTag("DownloadTaskDBManager").log("deleteTaskFromDB start");

        // When no database is open the call returns without running the task, so no callback fires
        // at all.
        if (database != null) {

           new AsyncTask<String, Integer, String>() {

                @Override
                public String doInBackground(String... params) {
                    String whereClause = "taskId = ? ";
                    String[] whereArgs = new String[]{taskId};
                    // A bound argument is used instead of string concatenation, so a taskId
                    // containing quotes cannot alter the WHERE clause.
                    int result = database.delete("hls_download", whereClause, whereArgs);

                    // Callbacks run here on the pool thread; a listener that touches views must
                    // post back to the main thread itself.
                    if(callback!=null){
                        if(result==-1){
                            callback.onFailure(taskId);
                        }else {
                            callback.onSuccess(taskId);
                        }
                    }
                    return "done";
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Overwrites only downloadedCnt for the matching row; other columns stay unchanged.
     */
    public void updateDownloadProgress( final DbResultCallback callback,final String taskId, final int downloadedCount) {
        Logger2.forTag("DownloadTaskDBManager").log("updateDownloadProgress start");

        if (database != null) {
             new AsyncTask<String, Integer, String>() {

                @Override
                public String doInBackground(String... params) {
                    ContentValues cv = new ContentValues();
                    // The int is stored as text because of the column's declared type, and
                    // queryTasks turns it back with getInt.
                    cv.put("downloadedCnt", downloadedCount);
                    String whereClause = "taskId = ? ";
                    String[] whereArgs = new String[]{taskId};
                    int result = database.update("hls_download", cv, whereClause, whereArgs);

                    if(callback!=null){
                        if(result==-1){
                            callback.onFailure(taskId);
                        }else {
                            callback.onSuccess(taskId);
                        }
                    }
                    return "done";
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }



    /**
     * Same pattern as updateDownloadProgress, but writes totalCnt, the count that queryTasks maps
     * to setTotalCount.
     */
    public void updateFileSize( final DbResultCallback callback,final String taskId, final int totalCount) {
        Logger2.forTag("DownloadTaskDBManager").log("updateFileSize start");

        if (database != null) {
 new AsyncTask<String, Integer, String>() {

                @Override
                public String doInBackground(String... params) {
                    ContentValues cv = new ContentValues();
                    cv.put("totalCnt", totalCount);
                    String whereClause = "taskId = ? ";
                    String[] whereArgs = new String[]{taskId};
                    int result = database.update("hls_download", cv, whereClause, whereArgs);

                    if(callback!=null){
                        if(result==-1){
                            callback.onFailure(taskId);
                        }else {
                            callback.onSuccess(taskId);
                        }
                    }
                    return "done";
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Writes tsSize for the matching row; queryTasks returns this column through setUnitSize.
     */
    public void updateTsSize( final DbResultCallback callback,final String taskId, final int tsSize) {
        Logger2.forTag("DownloadTaskDBManager").log("updateTsSize start");

        if (database != null) {
            new AsyncTask<String, Integer, String>() {

                @Override
                public String doInBackground(String... params) {
                    ContentValues cv = new ContentValues();
                    cv.put("tsSize", tsSize);
                    String whereClause = "taskId = ? ";
                    String[] whereArgs = new String[]{taskId};
                    int result = database.update("hls_download", cv, whereClause, whereArgs);

                    if(callback!=null){
                        if(result==-1){
                            callback.onFailure(taskId);
                        }else {
                            callback.onSuccess(taskId);
                        }
                    }
                    return "done";
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Writes the status column, which insertTask fills from getSpeedEnabled and queryTasks returns
     * through setSpeedEnabled.
     */
    public void updateStatus(final DbResultCallback callback,final String taskId, final String status) {
        Logger2.forTag("DownloadTaskDBManager").log("updateDownloadProgress start");

        if (database != null) {
            new AsyncTask<String, Integer, String>() {

                @Override
                public String doInBackground(String... params) {
                    ContentValues cv = new ContentValues();
                    cv.put("status", status);
                    String whereClause = "taskId = ? ";
                    String[] whereArgs = new String[]{taskId};
                    int result = database.update("hls_download", cv, whereClause, whereArgs);

                    if(callback!=null){
                        if(result==-1){
                            callback.onFailure(taskId);
                        }else {
                            callback.onSuccess(taskId);
                        }
                    }
                    return "done";
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Loads every stored task, newest first, and hands the whole list to onDataLoaded; taskId does
     * not filter the query and only comes back as the tag.
     */
    public void queryTasks(final DbResultCallback callback,final String taskId) {
        Logger2.forTag("DownloadTaskDBManager").log("getDownloadTask start");

        if (database != null) {
            new AsyncTask<String, Integer, String>() {

                @Override
                public String doInBackground(String... params) {
                    ArrayList<DownloadTaskInfo> items = new ArrayList<DownloadTaskInfo>();

                    // startTime is a text column, so the descending sort compares strings rather
                    // than numbers.
                    String order = "startTime desc";
                    // Columns are requested in DownloadColumns order, so index 0 is taskId and
                    // index 16 is programType.
                    Cursor cursor = database.query("hls_download", DownloadColumns.columns, null, null, null, null, order);

                    if (cursor != null) {
                        // On an empty result moveToFirst leaves the cursor after the last row, so
                        // the loop body never runs and an empty list is delivered.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            DownloadTaskInfo item = new DownloadTaskInfo();
                            // Positions map to setters exactly as insertTask maps getters to
                            // column names. For example, getTitle is written to programId at index
                            // 1 and read back through setTitle, so a saved item round-trips field
                            // for field.
                            item.setTaskId(cursor.getString(0));
                            item.setTitle(cursor.getString(1));
                            item.setUrl(cursor.getString(2));
                            item.setPath(cursor.getString(3));
                            item.setType(cursor.getString(4));
                            item.setFileUrl(cursor.getString(5));
                            item.setDirPath(cursor.getString(6));
                            // getInt parses the text stored in downloadedCnt and totalCnt back
                            // into numbers.
                            item.setDoneCount(cursor.getInt(7));
                            item.setTotalCount(cursor.getInt(8));
                            item.setMd5(cursor.getString(9));
                            item.setTag(cursor.getString(10));
                            item.setSpeedEnabled(cursor.getString(11));
                            item.setQuality(cursor.getString(12));
                            item.setSourceUrl(cursor.getString(13));
                            item.setProgressText(cursor.getString(14));
                            item.setUnitSize(cursor.getInt(15));
                            item.setLocalPath(cursor.getString(16));
                            items.add(item);
                            cursor.moveToNext();
                        }
                        // Closed once all rows are copied into DownloadTaskInfo objects, before
                        // the callback runs.
                        cursor.close();
                    }
                    Logger2.forTag("DownloadTaskDBManager").log("getDownloadTask list.size() = " + items.size());
                    if (callback != null) {
                        Logger2.forTag("DownloadTaskDBManager").log("onDataGet");
                        callback.onDataLoaded(taskId, items);
                    }
                    return "done";
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Adds one row built from item; queryTasks reverses the same getter-to-column mapping.
     */
    public void insertTask(final DbResultCallback callback,final String taskId, DownloadTaskInfo item) {
        Logger2.forTag("DownloadTaskDBManager").log("insertTableTask start");
        if (database != null) {
            new AsyncTask<String, Integer, String>() {

                @Override
                public String doInBackground(String... params) {
                    ContentValues cv = new ContentValues();

                    // A null value for a column declared not null in DownloadDbHelper makes insert
                    // return -1, and the callback then receives onFailure.
                    cv.put("taskId", item.getTaskId());
                    cv.put("programId", item.getTitle());
                    cv.put("programName", item.getUrl());
                    cv.put("episodeId", item.getPath());
                    cv.put("episodeName", item.getType());
                    cv.put("posterUrl", item.getFileUrl());
                    cv.put("downloadUrl", item.getDirPath());
                    cv.put("downloadedCnt", item.getDoneCount());
                    cv.put("totalCnt", item.getTotalCount());
                    cv.put("startTime", item.getMd5());
                    cv.put("localUrl", item.getTag());
                    cv.put("status", item.getSpeedEnabled());
                    cv.put("movieAssetId", item.getQuality());
                    cv.put("movieUrl", item.getSourceUrl());
                    cv.put("bitrate", item.getProgressText());
                    cv.put("tsSize", item.getUnitSize());
                    cv.put("programType", item.getLocalPath());
                    // _id is passed as the null-column hack, letting SQLite accept the statement
                    // even if cv were empty; _id itself is never filled here.
                    long result = database.insert("hls_download","_id",cv);

                    if(callback!=null){
                        if(result==-1L){
                            callback.onFailure(taskId);
                        }else {
                            callback.onSuccess(taskId);
                        }
                    }

                    return "done";
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }



}
