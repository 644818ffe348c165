/*
 * Creates and versions the app's SQLite database of seven tables whose columns are all text:
 * viewing history in two layouts, reminders, on-demand and live favorites, downloads, and boot
 * pictures. SQLiteOpenHelper calls onCreate on a fresh database and onUpgrade when the stored
 * version is below the one passed to the constructor. onUpgrade drops every table and reruns
 * onCreate, so a schema change is applied by discarding stored rows rather than migrating them.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Opens the database file "ivideo" with the default cursor factory at schema version 3;
        // raising this number is what makes onUpgrade run on installs that still hold version 2 or
        // lower.
        super(context, "ivideo", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is declared text, so positions, times, sizes and statuses are stored and
        // read back as strings; "on conflict replace" on _id means inserting a row whose _id
        // already exists deletes the old row and writes the new one instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS history (_id text primary key on conflict replace, uid text, programId text not null, episodeId text not null, programName text not null, episodeName text not null, titleName text not null, imageUrl text, lastPosition text, localModifyTime text, serverModifyTime text, status text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS remind (_id text primary key on conflict replace, uid text, channelId text not null, programId text not null, channelName text not null, programName text not null, channelUrl text, imageUrl text, localModifyTime text, serverModifyTime text, status text, remindTime text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS vodfavorite (_id text primary key on conflict replace, uid text, programId text not null, programName text not null, columnId text not null, columnName text not null, actors text, rank text, director text, year text, imageUrl text, localModifyTime text, serverModifyTime text, status text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS livefavorite (_id text primary key on conflict replace, uid text, channelId text not null, channelName text not null, imageUrl text, localModifyTime text, serverModifyTime text, status text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS download (_id text primary key on conflict replace, programId text, programItemId text not null, titleName text not null, posterUrl text not null, previewUrl text, previewAssetId text, previewProviderId text, movieUrl text, downloadUrl text, movieAssetId text not null, movieProviderId text not null, movieLength text not null, time text, episodeId text, episodeName text, updateTime text, downloadTime text, localPath text, localName text, downloadFileSize text, downloadProgressSize text, resolution text, downloadStatus text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS boot_picture (_id text primary key on conflict replace, adID text not null, version text, imageUrl text not null, picType text not null, duration text not null, targetUrl text, startDate text, endDate text, description text, resolution text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS historynew (_id text primary key on conflict replace, uid text, programId text not null, assertID text not null, providerID text not null, programName text not null, titleName text not null, imageUrl text, lastPosition text, status text, createTime text, updateTime text, completed text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops ignore oldVersion and newVersion, so every upgrade empties all seven tables,
        // downloads and history included.
        db.execSQL("drop table if exists history");
        db.execSQL("drop table if exists remind");
        db.execSQL("drop table if exists vodfavorite");
        db.execSQL("drop table if exists livefavorite");
        db.execSQL("drop table if exists download");
        db.execSQL("drop table if exists boot_picture");
        db.execSQL("drop table if exists historynew");
        // The IF NOT EXISTS guards in onCreate let it run here after the drops just as on a fresh
        // database.
        onCreate(db);
    }
}
