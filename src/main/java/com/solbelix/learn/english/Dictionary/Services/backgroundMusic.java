/*
 * Holds one looping MediaPlayer for the service's lifetime: it is created in onCreate, started by
 * onStartCommand and released in onDestroy. Bound clients reach the same service object through
 * LocalBinder and call startmusic and stopmusic to resume or pause that player.
 */
package com.solbelix.learn.english.Dictionary.Services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.solbelix.learn.english.R;

/**
 * Plays the quiz's looping track while it runs; bound clients pause and resume it.
 */
public class backgroundMusic extends Service {
    private final IBinder binder = new LocalBinder();
    MediaPlayer player;

    /**
     * onBind returns this binder. A client in the same process casts to it and calls
     * getServiceInstance to reach the running service.
     */
    public class LocalBinder extends Binder {
        public backgroundMusic getServiceInstance() {
            return backgroundMusic.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.music);
        player.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startmusic() {
        player.start();
    }

    /**
     * Uses pause rather than stop, so a later start resumes from the same point without preparing
     * the player again.
     */
    public void stopmusic() {
        player.pause();
    }

    @Override
    public void onDestroy() {
        // After release the player can't be used, so it must come last, once no client can still
        // call startmusic.
        player.release();
        super.onDestroy();
    }
}
