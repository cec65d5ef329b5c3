/*
 * Robolectric tests of the dictionary and bookmark screens against the bundled word list. One
 * helper types letters into the search box and runs the main looper. Another reads a list's rows
 * through its adapter as "english urdu" strings. Bookmarks are stored in the database, so a change
 * made on one screen shows on a bookmark screen built afterwards.
 */
package com.solbelix.learn.english.Dictionary.utils;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelix.learn.english.Dictionary.Activities.BookMarkedWordsActivity;
import com.solbelix.learn.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /** The rows of a word list as "english urdu". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with no view to reuse inflates every row, so rows beyond the visible area
            // are read too.
            android.view.View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " "
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    private static void search(MainActivity_dic dic, String letters) {
        ((EditText) dic.findViewById(R.id.search)).setText(letters);
        // Idling runs any work posted to the main looper after the text change, before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedLettersListTheWordsThatStartWithThem() {
        MainActivity_dic dic = Robolectric.buildActivity(MainActivity_dic.class).setup().get();
        ListView list = dic.findViewById(R.id.list);
        // The empty starting search lists the whole word list, which has 46 words.
        assertEquals(46, list.getAdapter().getCount());
        search(dic, "wa");
        // The prefix wa gives six words in alphabetical order, each paired with its meaning.
        assertEquals(Arrays.asList("wall دیوار", "war جنگ", "warm گرم", "watch گھڑی", "water پانی", "way راستہ"),
                rows(list));
        // A prefix no word starts with gives an empty list, not an error.
        search(dic, "xyz");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Dictionary", dic.getSupportActionBar().getSubtitle());
    }

    @Test
    public void tappedWordsAreBookmarkedAndTappedAgainTakenOff() {
        MainActivity_dic dic = Robolectric.buildActivity(MainActivity_dic.class).setup().get();
        ListView list = dic.findViewById(R.id.list);
        search(dic, "wa");
        shadowOf(list).performItemClick(0);
        assertEquals("wall bookmarked", ShadowToast.getTextOfLatestToast());
        // Position 4 in the wa list is water, so wall and water end up bookmarked.
        shadowOf(list).performItemClick(4);
        ListView marked = Robolectric.buildActivity(BookMarkedWordsActivity.class).setup().get()
                .findViewById(R.id.list);
        assertEquals(Arrays.asList("wall دیوار", "water پانی"), rows(marked));

        // A new dictionary screen reads the same database, so wall is still bookmarked and one tap
        // takes the bookmark off.
        dic = Robolectric.buildActivity(MainActivity_dic.class).setup().get();
        search(dic, "wall");
        shadowOf((ListView) dic.findViewById(R.id.list)).performItemClick(0);
        assertEquals("wall bookmark removed", ShadowToast.getTextOfLatestToast());
        marked = Robolectric.buildActivity(BookMarkedWordsActivity.class).setup().get().findViewById(R.id.list);
        assertEquals(Arrays.asList("water پانی"), rows(marked));
    }
}
