/*
 * Stores notes as a title and content in one SQLite table and offers insert, update by id and
 * lookup by id. Every public method opens its own database handle and closes it through
 * try-with-resources, so no connection is held between calls. Insert and update both build their
 * values with the same helper, so they always write the same two columns.
 */
package com.vallevia.com.nottut.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        super(context, "notlar.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notlar (id INTEGER PRIMARY KEY AUTOINCREMENT, baslik TEXT, icerik TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int eskiSurum, int yeniSurum) {
    }

    public long notEkle(String baslik, String icerik) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Returns the new row id, or -1 if the insert fails; callers use this id as the note's
            // key.
            return db.insert("notlar", null, degerler(baslik, icerik));
        }
    }

    public void notDuzenle(String baslik, String icerik, int id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The id is bound as a string argument; if no row matches, nothing changes and no
            // error is raised.
            db.update("notlar", degerler(baslik, icerik), "id=?", new String[]{String.valueOf(id)});
        }
    }

    public HashMap<String, String> notDetay(int id) {
        HashMap<String, String> not = new HashMap<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.rawQuery("SELECT baslik, icerik FROM notlar WHERE id=?", new String[]{String.valueOf(id)})) {
            // A missing id leaves the map empty, so a later get returns null rather than failing.
            if (c.moveToFirst()) {
                not.put("baslik", c.getString(0));
                not.put("icerik", c.getString(1));
            }
        }
        return not;
    }

    private static ContentValues degerler(String baslik, String icerik) {
        ContentValues v = new ContentValues();
        v.put("baslik", baslik);
        v.put("icerik", icerik);
        return v;
    }
}
