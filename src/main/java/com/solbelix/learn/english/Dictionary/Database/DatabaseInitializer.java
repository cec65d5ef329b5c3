package com.solbelix.learn.english.Dictionary.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Creates the dictionary database on first use from assets/words.txt, one "english<TAB>urdu"
 * entry a line; the line's index is the word's id, so ids run from 0 without gaps.
 */
public class DatabaseInitializer extends SQLiteOpenHelper {
    private final Context context;

    public DatabaseInitializer(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    /**
     * Opens the database, which creates and fills it the first time.
     */
    public void initializeDataBase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (id INTEGER PRIMARY KEY, english TEXT, urdu TEXT,"
                + " bookmarked INTEGER NOT NULL DEFAULT 0)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO words (id, english, urdu) VALUES (?, ?, ?)");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("words.txt"), "UTF-8"))) {
            String line;
            for (int id = 0; (line = reader.readLine()) != null; id++) {
                String[] parts = line.split("\t");
                insert.bindLong(1, id);
                insert.bindString(2, parts[0]);
                insert.bindString(3, parts[1]);
                insert.executeInsert();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the word list", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
