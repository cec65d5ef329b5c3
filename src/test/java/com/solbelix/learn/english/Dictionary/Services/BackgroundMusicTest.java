/*
 * Checks the music's life around the quiz. Opening VocabularyTestActivity starts and binds
 * backgroundMusic, and the started player loops. The speaker icon pauses and resumes the player
 * while swapping its drawable, and destroying the activity stops the service. The service is built
 * by hand and its binder registered for bindService, so the activity's connection reaches this
 * instance.
 */
package com.solbelix.learn.english.Dictionary.Services;

import android.app.Application;
import android.content.ComponentName;
import android.widget.ImageView;

import com.solbelix.learn.english.Dictionary.Activities.VocabularyTestActivity;
import com.solbelix.learn.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {

    @Test
    public void musicPlaysDuringTheTestAndTheSpeakerTogglesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Without registered media info the shadow player can't prepare R.raw.music.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.music), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // create() runs onCreate only, so the player exists but does not play until
        // onStartCommand.
        backgroundMusic music = Robolectric.buildService(backgroundMusic.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, backgroundMusic.class), music.onBind(null));
        ActivityController<VocabularyTestActivity> controller =
                Robolectric.buildActivity(VocabularyTestActivity.class).setup();
        VocabularyTestActivity test = controller.get();
        // Robolectric records the startService intent instead of delivering it, so the test checks
        // the intent and then calls onStartCommand itself.
        assertEquals(backgroundMusic.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        music.onStartCommand(null, 0, 1);
        assertTrue(music.player.isPlaying());
        assertTrue(music.player.isLooping());

        ImageView speaker = test.findViewById(R.id.speak_details_dialog);
        // The first click pauses the player and shows the volume-off icon. The second click
        // resumes it and shows the sound icon again.
        speaker.performClick();
        assertFalse(music.player.isPlaying());
        assertEquals(R.drawable.ic_volume_off_black_24dp, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        speaker.performClick();
        assertTrue(music.player.isPlaying());
        assertEquals(R.drawable.ic_sound_24dp, shadowOf(speaker.getDrawable()).getCreatedFromResId());

        // Destroying the activity must stop the service, and getNextStoppedService reads the
        // recorded stopService intent.
        controller.destroy();
        assertEquals(backgroundMusic.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
