/*
 * Lists dictionary words that start with the letters typed in the search box, each with its Urdu
 * meaning. onCreate opens the database and fills the list with every word using an empty prefix.
 * It then wires two listeners that share the dictionaryDB and adapter fields. Each text change
 * swaps the adapter's cursor for a new prefix query, and a tap flips that row's bookmark and shows
 * the new state in a toast.
 */
package com.solbelix.learn.english.Dictionary.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.solbelix.learn.english.Dictionary.Database.DatabaseInitializer;
import com.solbelix.learn.english.Dictionary.Database.DictionaryDB;
import com.solbelix.learn.english.R;

/**
 * The dictionary: words starting with the typed letters, each with its Urdu meaning. A tap
 * bookmarks a word or takes its bookmark off.
 */
public class MainActivity_dic extends AppCompatActivity {
    DictionaryDB dictionaryDB;
    SimpleCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dic);
        DatabaseInitializer initializer = new DatabaseInitializer(getBaseContext());
        initializer.initializeDataBase();
        dictionaryDB = new DictionaryDB(initializer);

        // searchWords("") queries LIKE '%', which matches every row, so the list starts with the
        // whole dictionary in alphabetical order.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
                dictionaryDB.searchWords(""), new String[]{"english", "urdu"},
                new int[]{android.R.id.text1, android.R.id.text2}, 0);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The cursor's columns are _id, english and urdu, so column 1 is the English word.
                // The id argument is the row's _id, which is the word's database id and goes
                // straight to toggleBookmark.
                String english = ((Cursor) adapterView.getItemAtPosition(position)).getString(1);
                // toggleBookmark returns the state after the flip: tapping wall once toasts "wall
                // bookmarked", and tapping it again toasts "wall bookmark removed".
                String message = dictionaryDB.toggleBookmark(id) ? " bookmarked" : " bookmark removed";
                Toast.makeText(MainActivity_dic.this, english + message, Toast.LENGTH_SHORT).show();
            }
        });

        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // changeCursor closes the previous cursor, so typing does not leave old cursors
                // open. Trimming makes " wa " search for "wa%", and a query of only spaces becomes
                // "", which lists every word.
                adapter.changeCursor(dictionaryDB.searchWords(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar ab = getSupportActionBar();
        ab.setTitle(getResources().getString(R.string.app_name));
        ab.setSubtitle("Dictionary");
    }
}
