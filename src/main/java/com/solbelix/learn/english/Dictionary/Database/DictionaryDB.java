package com.solbelix.learn.english.Dictionary.Database;

import android.database.Cursor;

import com.solbelix.learn.english.Dictionary.Model.Word;

/**
 * Reads words and keeps bookmarks in the database that the initializer opens. The cursors have
 * the columns _id, english and urdu.
 */
public class DictionaryDB {
    private static final String COLUMNS = "SELECT id AS _id, english, urdu FROM words ";
    private final DatabaseInitializer initializer;

    public DictionaryDB(DatabaseInitializer initializer) {
        this.initializer = initializer;
    }

    /**
     * Returns the word with this id, or null where there is none.
     */
    public Word getWordById(int id) {
        try (Cursor c = initializer.getReadableDatabase().rawQuery(
                COLUMNS + "WHERE id = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? new Word(c.getString(1), c.getString(2)) : null;
        }
    }

    /**
     * Words that start with the given letters, in alphabetical order; all words for "".
     */
    public Cursor searchWords(String start) {
        return initializer.getReadableDatabase().rawQuery(
                COLUMNS + "WHERE english LIKE ? ORDER BY english", new String[]{start + "%"});
    }

    public Cursor getBookmarkedWords() {
        return initializer.getReadableDatabase().rawQuery(
                COLUMNS + "WHERE bookmarked = 1 ORDER BY english", null);
    }

    /**
     * Bookmarks the word, or takes its bookmark off; returns whether it is bookmarked now.
     */
    public boolean toggleBookmark(long id) {
        initializer.getWritableDatabase().execSQL(
                "UPDATE words SET bookmarked = 1 - bookmarked WHERE id = ?", new Object[]{id});
        try (Cursor c = initializer.getReadableDatabase().rawQuery(
                "SELECT bookmarked FROM words WHERE id = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }
}
