/*
 * Robolectric tests of the way into the app. They cover the splash screen's timing, the home
 * screen's word of the day and action bar, and the home cards that open the other screens. They
 * also check that ids from 0 below VocabularyTestActivity.WORDS_COUNT all resolve to words. A
 * helper builds a DictionaryDB on the application context, so reads go to the app's dictionary.db.
 */
package com.solbelix.learn.english.Dictionary.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.solbelix.learn.english.Dictionary.Database.DatabaseInitializer;
import com.solbelix.learn.english.Dictionary.Database.DictionaryDB;
import com.solbelix.learn.english.Dictionary.utils.MainActivity_dic;
import com.solbelix.learn.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The first read through this helper opens the database, which creates and fills it from the
     * word list if it does not exist yet.
     */
    private static DictionaryDB dictionary() {
        return new DictionaryDB(new DatabaseInitializer(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void splashOpensHomeAfterOneSecond() {
        splashActivity splash = Robolectric.buildActivity(splashActivity.class).setup().get();
        // Idling 900 ms and then 200 ms more pins the splash delay between the two: nothing has
        // started at 0.9 s, and the home screen has started by 1.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        // The splash screen must also finish itself, so Back from the home screen does not return
        // to it.
        assertEquals(TodayWordActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsAWordOfTheDayWithItsMeaning() {
        TodayWordActivity home = Robolectric.buildActivity(TodayWordActivity.class).setup().get();
        String english = ((TextView) home.findViewById(R.id.word)).getText().toString();
        // searchWords matches by prefix, but the word itself sorts before any longer word it
        // starts. For war the rows are war, then warm, so column 2 of the first row is the shown
        // word's meaning.
        try (Cursor c = dictionary().searchWords(english)) {
            assertTrue(english, c.moveToFirst());
            assertEquals(c.getString(2), ((TextView) home.findViewById(R.id.mean)).getText().toString());
        }
        assertEquals("Learn English", home.getSupportActionBar().getTitle());
        assertEquals("Today Word", home.getSupportActionBar().getSubtitle());
    }

    @Test
    public void everyIdBelowWordsCountHasAWord() {
        DictionaryDB db = dictionary();
        // Ids are the word list's line indexes without gaps. So every id below WORDS_COUNT must
        // exist and WORDS_COUNT itself must not, which ties the constant to the file's length.
        for (int id = 0; id < VocabularyTestActivity.WORDS_COUNT; id++) {
            assertNotNull("id " + id, db.getWordById(id));
        }
        assertNull(db.getWordById(VocabularyTestActivity.WORDS_COUNT));
        // The first entry of the word list has id 0.
        assertEquals("apple", db.getWordById(0).english);
        assertEquals("سیب", db.getWordById(0).urdu);
    }

    @Test
    public void cardsOpenTheirScreensAndExitCloses() {
        TodayWordActivity home = Robolectric.buildActivity(TodayWordActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // start_Home appears twice to check that a card still works after its screen has been
        // opened once.
        int[] cards = {R.id.start_Home, R.id.Bookmarked_Words_Home, R.id.Vocabulary_Test_Home, R.id.start_Home};
        Class<?>[] screens = {MainActivity_dic.class, BookMarkedWordsActivity.class, TestMenueActivity.class,
                MainActivity_dic.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            Intent next = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // getNextStartedActivity consumes what it returns, so null here shows each click
            // started exactly one activity.
            assertNull(shadow.getNextStartedActivity());
        }
        home.findViewById(R.id.exit_Home).performClick();
        assertTrue(home.isFinishing());
    }
}
