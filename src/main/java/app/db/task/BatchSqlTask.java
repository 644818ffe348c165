/*
 * Runs a list of raw SQL statements, in list order, inside one transaction on the shared database.
 */
package app.db.task;

import android.database.sqlite.SQLiteDatabase;

import app.async.task.BaseTask;

import java.util.ArrayList;

public class BatchSqlTask extends BaseTask<String, Void, Void> {
    public SQLiteDatabase database;
    public ArrayList<String> sqls;

    public BatchSqlTask(SQLiteDatabase database, ArrayList<String> sqls) {
        this.database = database;
        this.sqls = sqls;
    }

    @Override
    public Void doInBackground(String... params) {
        this.database.beginTransaction();
        try {
            for (String sql : this.sqls) {
                this.database.execSQL(sql);
            }
            // Reached only if every statement succeeded; if one throws, endTransaction rolls all
            // of them back and the exception leaves doInBackground.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return null;
    }
}
