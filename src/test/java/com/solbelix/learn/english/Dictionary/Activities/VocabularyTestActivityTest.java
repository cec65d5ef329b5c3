/*
 * Robolectric tests of the vocabulary quiz. They cover question numbering out of 50, card colours
 * on right and wrong answers, skip, the per-question timeout, teardown and both outcomes of the
 * result dialog. Before each test, media info for the music resource is registered and a
 * backgroundMusic binder is set as the answer to bindService, so the activity's connection to the
 * music succeeds. Helpers find a card that does or does not show the question word's meaning, and
 * play whole tests by answering and then skipping until the result dialog shows.
 */
package com.solbelix.learn.english.Dictionary.Activities;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.solbelix.learn.english.Dictionary.Services.backgroundMusic;
import com.solbelix.learn.english.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTestActivityTest {
    /**
     * CARDS and CHOICES pair by index: card i holds the text view CHOICES[i].
     */
    private static final int[] CARDS = {R.id.Answer1, R.id.Answer2, R.id.Answer3, R.id.Answer4};
    private static final int[] CHOICES = {R.id.vocabchoice1, R.id.vocabchoice2, R.id.vocabchoice3, R.id.vocabchoice4};
    private ActivityController<VocabularyTestActivity> controller;
    private VocabularyTestActivity test;

    @Before
    public void openTest() {
        Application app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer needs info registered for a data source before it plays it. The 2000
        // ms duration lets MediaPlayer.create on R.raw.music succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.music), new ShadowMediaPlayer.MediaInfo(2000, 0));
        backgroundMusic music = Robolectric.setupService(backgroundMusic.class);
        // Any bindService call for backgroundMusic then connects at once to this instance's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, backgroundMusic.class), music.onBind(null));
        controller = Robolectric.buildActivity(VocabularyTestActivity.class).setup();
        test = controller.get();
    }

    private String text(int id) {
        return ((TextView) test.findViewById(id)).getText().toString();
    }

    /** The index of a card that shows the question word's meaning, or one that does not. */
    private int card(boolean right) {
        for (int i = 0; i < 4; i++) {
            // A right card's text equals the question word's urdu, and card(false) returns the
            // first card whose text differs. If no card matches, the helper throws an
            // AssertionError.
            if (text(CHOICES[i]).equals(test.QuestionWord.urdu) == right) {
                return i;
            }
        }
        throw new AssertionError("no such card");
    }

    private int color(int i) {
        return ((CardView) test.findViewById(CARDS[i])).getCardBackgroundColor().getDefaultColor();
    }

    private void idle(int seconds) {
        // Advances the main looper's clock, so quiz timers that fall due within those seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private void answer(boolean right) {
        test.findViewById(CARDS[card(right)]).performClick();
        // Two seconds let the pause after an answer pass, so the next question is showing before
        // the next call.
        idle(2);
    }

    /** Answers right and wrong questions, then skips to the end of the test. */
    private Dialog play(int right, int wrong) {
        for (int i = 0; i < right + wrong; i++) {
            answer(i < right);
        }
        // Each skip moves to the next question. Clicking continues until the latest dialog exists
        // and is showing, which is the result dialog once the questions run out.
        while (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            test.findViewById(R.id.skip).performClick();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensTheTest() {
        TestMenueActivity menu = Robolectric.buildActivity(TestMenueActivity.class).setup().get();
        menu.findViewById(R.id.vocabularyTest).performClick();
        assertEquals(VocabularyTestActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answersAreColouredAndTheNextQuestionFollows() {
        // Right after setup the first question shows as 1 of 50.
        assertEquals("1/50", text(R.id.questionNo));
        assertEquals("What is meaning of " + test.QuestionWord.english + " in Urdu", text(R.id.vocabQuestion));
        int right = card(true);
        // A right answer turns its card green and adds 1 to Score at once. After 2 s the next
        // question resets that card to white.
        test.findViewById(CARDS[right]).performClick();
        assertEquals(Color.GREEN, color(right));
        assertEquals(1, test.Score);
        idle(2);
        assertEquals("2/50", text(R.id.questionNo));
        assertEquals(Color.WHITE, color(right));

        int wrong = card(false);
        right = card(true);
        // A wrong tap marks its card red, shows the right card in green and counts a wrong answer.
        // The following tap on the right card then adds nothing, so Score stays 1.
        test.findViewById(CARDS[wrong]).performClick();
        test.findViewById(CARDS[right]).performClick();
        assertEquals(Color.RED, color(wrong));
        assertEquals(Color.GREEN, color(right));
        assertEquals(1, test.Score);
        assertEquals(1, test.wrong_answers);
        idle(2);
        assertEquals("3/50", text(R.id.questionNo));
    }

    @Test
    public void skipAndTimeoutMoveOn() {
        // Skip moves on at once, without the 2-second pause an answer brings.
        test.findViewById(R.id.skip).performClick();
        assertEquals("2/50", text(R.id.questionNo));
        // At 29 s the question is still up. The 30th second times it out and shows the right card
        // in green.
        idle(29);
        assertEquals("2/50", text(R.id.questionNo));
        idle(1);
        int right = card(true);
        assertEquals(Color.GREEN, color(right));
        test.findViewById(CARDS[right]).performClick();
        // After a timeout, a tap on the right card scores nothing. attempted is 2 here, after the
        // skipped first question and the timed-out second one.
        assertEquals(0, test.Score);
        idle(2);
        assertEquals("3/50", text(R.id.questionNo));
        assertEquals(2, test.attempted);

        test.findViewById(CARDS[card(false)]).performClick();
        // Skipping after an answer does not move on twice: once the pause has passed, only one
        // step has been taken, to 4/50.
        test.findViewById(R.id.skip).performClick();
        idle(2);
        assertEquals("4/50", text(R.id.questionNo));
    }

    @Test
    public void leavingStopsTheTimersAndUnbindsTheMusic() {
        // The activity is destroyed during the pause after an answer. Its service connection must
        // be gone, and after 35 s neither the answer pause nor the timeout has changed the
        // question.
        test.findViewById(CARDS[0]).performClick();
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        idle(35);
        assertEquals("1/50", text(R.id.questionNo));
    }

    @Test
    public void moreThanHalfRightShowsThePositiveResult() {
        // 26 right out of 50 is more than half, so the positive dialog with btnAccept shows.
        // Accept finishes the activity.
        Dialog result = play(26, 0);
        assertNotNull(result.findViewById(R.id.btnAccept));
        assertEquals("Score: 26", text(result, R.id.score));
        assertEquals("Attempted: 27", text(result, R.id.attempted));
        assertEquals("Wrong Answers: 0", text(result, R.id.wrongAnswers));
        result.findViewById(R.id.btnAccept).performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void halfOrLessShowsTheNegativeResultWithRetry() {
        // 25 right is exactly half, so the negative dialog shows. Retry dismisses it and restarts
        // at question 1 with Score 0 in the same activity.
        Dialog result = play(25, 2);
        assertNotNull(result.findViewById(R.id.Retry));
        assertEquals("Score: 25", text(result, R.id.score));
        assertEquals("Wrong Answers: 2", text(result, R.id.wrongAnswers));
        result.findViewById(R.id.Retry).performClick();
        assertFalse(result.isShowing());
        assertEquals("1/50", text(R.id.questionNo));
        assertEquals(0, test.Score);

        // Skipping every question scores 0, and the negative dialog's close button finishes the
        // activity.
        result = play(0, 0);
        assertEquals("Score: 0", text(result, R.id.score));
        result.findViewById(R.id.closePopupNegative).performClick();
        assertTrue(test.isFinishing());
    }
}
