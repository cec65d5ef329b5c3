/*
 * Home screen that opens the dictionary database, shows one randomly chosen English word with its
 * Urdu meaning, and offers four cards: three open other screens and one exits. onCreate must build
 * dictionaryDB before getTodayWord runs, because the static word helpers read that shared field. A
 * banner ad loads at once and one interstitial ad is requested. A navigation card shows the
 * interstitial if it has loaded and opens its screen only once the ad is closed; otherwise it
 * opens the screen directly.
 */
package com.solbelix.learn.english.Dictionary.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solbelix.learn.english.Dictionary.Database.DatabaseInitializer;
import com.solbelix.learn.english.Dictionary.Database.DictionaryDB;
import com.solbelix.learn.english.Dictionary.Model.Word;
import com.solbelix.learn.english.Dictionary.utils.MainActivity_dic;
import com.solbelix.learn.english.R;

import java.util.Random;

public class TodayWordActivity extends AppCompatActivity {
    TextView word;
    TextView meaning;
    /**
     * Static so the static word helpers can reach it. It is null until the first onCreate and
     * replaced on every later onCreate.
     */
    private static DictionaryDB dictionaryDB;
    DatabaseInitializer initializer;
    AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todayword);

        initializer = new DatabaseInitializer(getBaseContext());
        initializer.initializeDataBase();
        dictionaryDB = new DictionaryDB(initializer);
        word=findViewById(R.id.word);
        meaning=findViewById(R.id.mean);
        // Drawn anew each time the activity is created and not stored, so recreating the screen
        // can show a different word.
        final Word randword=getTodayWord();
        word.setText(randword.english);
        meaning.setText(randword.urdu);



        AdView mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //for Interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.InteritalAdUnitId));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        CardView start = findViewById(R.id.start_Home);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    // The listener is attached just before show, so the target screen starts only
                    // after the user dismisses the ad. The three navigation cards differ only in
                    // the activity they open.
                    mInterstitialAd.setAdListener(new AdListener(){
                        public void onAdClosed() {
                            Intent intent = new Intent(TodayWordActivity.this, MainActivity_dic.class);
                            startActivity(intent);
                        }
                    });
                    mInterstitialAd.show();
                }
                else{
                    Intent intent = new Intent(TodayWordActivity.this, MainActivity_dic.class);
                    startActivity(intent);
                }
            }
        });

        CardView bookmark = findViewById(R.id.Bookmarked_Words_Home);
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.setAdListener(new AdListener(){
                        public void onAdClosed() {
                            Intent intent = new Intent(TodayWordActivity.this, BookMarkedWordsActivity.class);
                            startActivity(intent);
                        }
                    });
                    mInterstitialAd.show();
                }
                else{
                    Intent intent = new Intent(TodayWordActivity.this, BookMarkedWordsActivity.class);
                    startActivity(intent);
                }
            }
        });



        CardView test = findViewById(R.id.Vocabulary_Test_Home);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.setAdListener(new AdListener(){
                        public void onAdClosed() {
                            Intent intent = new Intent(TodayWordActivity.this, TestMenueActivity.class);
                            startActivity(intent);
                        }
                    });
                    mInterstitialAd.show();
                }
                else{
                    Intent intent = new Intent(TodayWordActivity.this, TestMenueActivity.class);
                    startActivity(intent);
                }
            }
        });

        CardView Exit= findViewById(R.id.exit_Home);
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity needs API 16 (Jelly Bean) and closes this activity together with
                // those below it in the task that share its affinity; older versions only finish
                // this one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow in the action bar just finishes this screen instead of starting a parent
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws a uniform id from 0 to WORDS_COUNT - 1 (0 to 45) and looks it up, so each call may
     * return a different word. It needs dictionaryDB to have been set by onCreate.
     */
    public static Word getTodayWord() {
        return getRandomWord(getRandomDigit(VocabularyTestActivity.WORDS_COUNT));
    }

    public static int getRandomDigit(int limit) {
        // A new Random is made per call. limit must be positive, or nextInt throws
        // IllegalArgumentException.
        return new Random().nextInt(limit);
    }

    public static Word getRandomWord(int id) {
        return dictionaryDB.getWordById(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Title and subtitle are set on every resume, so they are shown again when the user comes
        // back from another screen.
        ActionBar ab = getSupportActionBar();
        ab.setTitle(getResources().getString(R.string.app_name));
        ab.setSubtitle("Today Word");
    }
}
