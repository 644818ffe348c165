/*
 * Applies one update to a table and returns how many rows changed; a null whereClause updates
 * every row. Exceptions are not caught here, unlike DeleteTask and InsertOrUpdateTask, so a
 * failing update throws out of doInBackground.
 */
package app.db.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.async.task.BaseTask;

public class UpdateTask extends BaseTask<String, Void, Long> {
    public SQLiteDatabase database = null;
    public String table = null;
    public ContentValues values = null;
    public String whereClause = null;
    public String whereArgs[] = null;

    public UpdateTask(SQLiteDatabase database, String table, ContentValues values, String whereClause, String[] whereArgs) {
        this.database = database;
        this.table = table;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Long doInBackground(String... params) {
        return Long.valueOf((long) this.database.update(this.table, this.values, this.whereClause, this.whereArgs));
    }
}
