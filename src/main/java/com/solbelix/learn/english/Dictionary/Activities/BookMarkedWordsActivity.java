/*
 * Shows every word whose bookmarked flag is set in one list, with the English word above its Urdu
 * meaning. onCreate opens the dictionary database first, so on a fresh install it is built from
 * the word list before the query runs. It then hands the cursor of bookmarked words to a two-line
 * adapter. onResume sets the action bar's title and subtitle.
 */
package com.solbelix.learn.english.Dictionary.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.solbelix.learn.english.Dictionary.Database.DatabaseInitializer;
import com.solbelix.learn.english.Dictionary.Database.DictionaryDB;
import com.solbelix.learn.english.R;

/**
 * Lists the bookmarked words with their Urdu meanings.
 */
public class BookMarkedWordsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_marked_words);
        DatabaseInitializer initializer = new DatabaseInitializer(getBaseContext());
        initializer.initializeDataBase();
        // The from and to arrays pair by index, so english goes to text1 and urdu to text2. The
        // adapter needs an _id column, which DictionaryDB supplies by aliasing id. With flags 0
        // the adapter registers no content observer, so a bookmark changed elsewhere shows here
        // only when the screen is built again.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
                new DictionaryDB(initializer).getBookmarkedWords(), new String[]{"english", "urdu"},
                new int[]{android.R.id.text1, android.R.id.text2}, 0);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getSupportActionBar returns null when the theme gives no action bar, and the next line
        // then throws.
        ActionBar ab = getSupportActionBar();
        ab.setTitle(getResources().getString(R.string.app_name));
        ab.setSubtitle("Bookmarked Words");
    }
}
