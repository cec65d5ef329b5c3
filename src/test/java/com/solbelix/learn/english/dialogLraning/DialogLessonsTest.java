/*
 * Robolectric tests of the dialog lessons. The main button opens the lesson list, and a tapped row
 * opens showEngDialog with that row's index under learnDialog.POSITION_KEY. Every lesson must show
 * its lines in pairs, and tapping a line must pass its text to text-to-speech. One helper builds
 * showEngDialog for a lesson index and returns its RecyclerView, and another reads a text view
 * from a laid-out row.
 */
package com.solbelix.learn.english.dialogLraning;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelix.learn.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogLessonsTest {

    private static RecyclerView lesson(int position) {
        // showEngDialog picks its lesson from this extra, so index i shows entry i of the
        // lessonlist array.
        Intent intent = new Intent().putExtra(learnDialog.POSITION_KEY, position);
        return Robolectric.buildActivity(showEngDialog.class, intent).setup().get().findViewById(R.id.recyclerView);
    }

    private static TextView line(RecyclerView lesson, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen after setup can be read.
        return lesson.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void buttonOpensTheLessonList() {
        DialogMainactivity main = Robolectric.buildActivity(DialogMainactivity.class).setup().get();
        main.findViewById(R.id.dialog).performClick();
        assertEquals(learnDialog.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lessonListOpensTheTappedLesson() {
        learnDialog list = Robolectric.buildActivity(learnDialog.class).setup().get();
        assertEquals("Dialog Lesson List", list.getSupportActionBar().getSubtitle());
        ListView rows = list.findViewById(R.id.list);
        // The list holds 21 lessons, so the last index is 20.
        assertEquals(21, rows.getAdapter().getCount());
        ShadowActivity shadow = shadowOf(list);
        for (int row : new int[]{1, 0, 5}) {
            // Rows are tapped out of order, 1 then 0 then 5, so the extra must follow the tapped
            // row and not a counter.
            rows.performItemClick(null, row, row);
            assertEquals(row, shadow.getNextStartedActivity().getIntExtra(learnDialog.POSITION_KEY, -1));
            // A null here shows each tap started exactly one activity.
            assertNull(shadow.getNextStartedActivity());
        }
    }

    @Test
    public void everyLessonShowsItsLinesInPairs() {
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.lessonlist);
        for (int i = 0; i < titles.length; i++) {
            RecyclerView lesson = lesson(i);
            // Each lesson must have more than one row, and its first row must show both lines.
            assertTrue(titles[i], lesson.getAdapter().getItemCount() > 1);
            assertEquals(View.VISIBLE, line(lesson, 0, R.id.texttwo).getVisibility());
        }
        RecyclerView first = lesson(0);
        assertEquals("Good morning, Ali.", line(first, 0, R.id.textone).getText().toString());
        assertEquals("Good morning, Sara. How are you?", line(first, 0, R.id.texttwo).getText().toString());
        RecyclerView last = lesson(20);
        // The third row of lesson 20 hides texttwo, so a row may carry a single line.
        assertEquals(View.GONE, line(last, 2, R.id.texttwo).getVisibility());
    }

    @Test
    public void tappedLinesAreSpoken() {
        RecyclerView lesson = lesson(0);
        // textToSpeech is a static field. Binding row 0 again must keep the same engine, not
        // replace it.
        TextToSpeech engine = DialogAdapter.textToSpeech;
        ((DialogAdapter) lesson.getAdapter()).bindViewHolder(
                (DialogAdapter.DialogHolder) lesson.findViewHolderForAdapterPosition(0), 0);
        assertSame(engine, DialogAdapter.textToSpeech);
        line(lesson, 1, R.id.textone).performClick();
        // textone and texttwo speak through two different static engines, textToSpeech and T2S, so
        // each line of row 1 is checked on its own engine.
        assertEquals("I am fine too. Where are you going?", shadowOf(DialogAdapter.textToSpeech).getLastSpokenText());
        line(lesson, 1, R.id.texttwo).performClick();
        assertEquals("I am going to the office.", shadowOf(DialogAdapter.T2S).getLastSpokenText());
    }
}
