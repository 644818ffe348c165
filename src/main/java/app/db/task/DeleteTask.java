/*
 * Deletes rows from one table and reports the outcome as a Long: the number of rows removed, 0
 * when the whole table was cleared, or -1 after any exception, which is logged.
 */
package app.db.task;

import android.database.sqlite.SQLiteDatabase;

import app.async.task.BaseTask;

import timber.log.Timber;

public class DeleteTask extends BaseTask<String, Void, Long> {
    public SQLiteDatabase database = null;
    public String table = null;
    public String whereClause = null;
    public String whereArgs[] = null;

    public DeleteTask(SQLiteDatabase database, String table, String whereClause, String[] whereArgs) {
        this.database = database;
        this.table = table;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Long doInBackground(String... params) {
        try {
            // Without a where clause the whole table is cleared
            if (this.whereClause == null) {
                this.database.execSQL("DELETE FROM " + this.table);
                // execSQL gives no row count, so a full clear reports 0 even when rows were
                // removed.
                return Long.valueOf(0);
            }
            // The whereArgs fill the ? placeholders of whereClause in order.
            return Long.valueOf((long) this.database.delete(this.table, this.whereClause, this.whereArgs));
        } catch (Exception e) {
            Timber.tag("DeleteTask").e(e, "");
            return Long.valueOf(-1);
        }
    }
}
