/*
 * Writes one set of values as an upsert: it first queries the table with the given selection and
 * updates every matching row, or inserts a new row when nothing matches.
 */
package app.db.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.async.task.BaseTask;

import timber.log.Timber;

public class InsertOrUpdateTask extends BaseTask<String, Void, Long> {
    public SQLiteDatabase database = null;
    public String table = null;
    public String[] columns = null;
    public String selection = null;
    public String[] selectionArgs = null;
    public String nullColumnHack;
    public ContentValues values = null;

    public InsertOrUpdateTask(SQLiteDatabase database, String table, String[] columns, String selection, String[] selectionArgs, String nullColumnHack, ContentValues values) {
        this.database = database;
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.nullColumnHack = nullColumnHack;
        this.values = values;
    }

    @Override
    public Long doInBackground(String... params) {
        Cursor c = null;
        // Stays -1 if the query or update throws; on the insert path SQLiteDatabase.insert also
        // returns -1 when the row cannot be written.
        long retID = -1;
        try {
            c = this.database.query(this.table, this.columns, this.selection, this.selectionArgs, null, null, null);
            // Update when a matching row exists, insert otherwise
            if (c != null && c.getCount() != 0 && c.moveToFirst()) {
                // On this path the result is the count of rows updated, not a row id; for example
                // two rows matching the selection give 2.
                retID = (long) this.database.update(this.table, this.values, this.selection, this.selectionArgs);
            } else {
                // Here the result is the new row id; nullColumnHack lets an empty values set still
                // insert a row with that one column null.
                retID = this.database.insert(this.table, this.nullColumnHack, this.values);
            }
            if (c != null) {
                c.close();
            }
            return Long.valueOf(retID);
        } catch (Exception e) {
            Timber.tag("InsertOrUpdateTask").e(e, "Exception");
            if (c != null && !c.isClosed()) {
                c.close();
            }
            return Long.valueOf(retID);
        }
    }
}
