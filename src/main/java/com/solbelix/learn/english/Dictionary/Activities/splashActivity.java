package com.solbelix.learn.english.Dictionary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.solbelix.learn.english.R;

public class splashActivity extends AppCompatActivity {
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        counter();
    }

private void counter(){
    // Opens the home screen (TodayWordActivity) after one second. onTick does nothing, so the
    // 200 ms interval has no effect, and finish keeps Back from returning here. Leaving the
    // splash first cancels it in onDestroy.
    timer = new CountDownTimer(1000, 200) {

                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    Intent intent = new Intent(splashActivity.this, TodayWordActivity.class);
                    startActivity(intent);
                    finish();
                }
            }.start();
}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }


}
