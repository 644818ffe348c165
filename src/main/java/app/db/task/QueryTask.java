/*
 * Reads rows from one table with the usual SQLite query clauses, turns them into a JSON array
 * string, and from onPostExecute passes that string with the table name and the caller's flag to
 * the QueryCallback. The flag is never read here; it is only carried through to the callback.
 */
package app.db.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.async.task.BaseTask;

import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryTask extends BaseTask<String, Void, String> {
    public SQLiteDatabase database = null;
    public String table = null;
    public String[] columns = null;
    public String selection = null;
    public String[] selectionArgs = null;
    public String groupBy;
    public String having;
    public String orderBy = null;
    public QueryCallback callback;
    public boolean notifyCallerFlag = false;

    public QueryTask(SQLiteDatabase database, QueryCallback callback, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, boolean notifyCallerFlag) {
        this.database = database;
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
        this.callback = callback;
        this.notifyCallerFlag = notifyCallerFlag;
    }

    // Returns every row as a JSON object of column name to string value
    @Override
    public String doInBackground(String... params) {
        JSONArray jsonArr = new JSONArray();
        Cursor c = this.database.query(this.table, this.columns, this.selection, this.selectionArgs, this.groupBy, this.having, this.orderBy);
        if (c != null) {
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and the method returns "[]".
            c.moveToFirst();
            while (!c.isAfterLast()) {
                JSONObject jsonObj = new JSONObject();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    try {
                        // getString turns every column type into text, and a NULL column yields
                        // null, which JSONObject.put treats as removing the key, so that column is
                        // missing from the row's object; a row with programId p1 and a NULL
                        // imageUrl becomes {"programId":"p1"}.
                        jsonObj.put(c.getColumnName(i), c.getString(i));
                    } catch (JSONException e) {
                        Timber.tag("QueryTask").e(e, "Exception");
                    }
                }
                jsonArr.put(jsonObj);
                c.moveToNext();
            }
            c.close();
        }
        return jsonArr.toString();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (this.callback != null) {
            this.callback.onQueryComplete(this.table, "query", result, this.notifyCallerFlag);
        }
    }
}
