package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    private static int count(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static ContentValues history(String id, String position) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("programId", "p1");
        v.put("episodeId", "e1");
        v.put("programName", "Program");
        v.put("episodeName", "Episode 1");
        v.put("titleName", "Program 1");
        v.put("lastPosition", position);
        return v;
    }

    @Test
    public void watchHistoryRowWithSameIdReplacesTheOldPosition() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insert("history", null, history("p1_e1", "10"));
        db.insert("history", null, history("p1_e1", "95"));
        assertEquals(1, count(db, "history"));
        try (Cursor c = db.rawQuery("select lastPosition from history where _id = ?", new String[] {"p1_e1"})) {
            c.moveToFirst();
            assertEquals("95", c.getString(0));
        }
    }

    @Test
    public void upgradeDropsOldRowsAndRecreatesEveryTable() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert("history", null, history("p1_e1", "10"));
        helper.onUpgrade(db, 2, 3);
        assertEquals(0, count(db, "history"));
        for (String table : new String[] {"remind", "vodfavorite", "livefavorite", "download", "boot_picture", "historynew"}) {
            assertEquals(0, count(db, table));
        }
    }
}
