/*
 * QueryTask calls this with the table, the action "query", JSON rows and flag.
 */
package app.db.task;

public interface QueryCallback {
    void onQueryComplete(String table, String action, String result, boolean notifyCallerFlag);
}
