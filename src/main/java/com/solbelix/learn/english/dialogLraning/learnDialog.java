/*
 * Lists lesson titles from a string array and opens showEngDialog for the tapped index. A tap on
 * index 0, 5, 10 and so on shows a preloaded interstitial ad first when one is ready, and
 * navigation waits until the ad closes. Other taps, and taps when no ad is ready, navigate at
 * once. A banner ad is loaded on create, and one AdRequest is reused for every load.
 */
package com.solbelix.learn.english.dialogLraning;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solbelix.learn.english.R;

public class learnDialog extends AppCompatActivity {

    ListView listView;
    String[] lesson;
    Resources resources;
    Categories categorie;
    String cate;
    /**
     * showEngDialog reads the index under this key and falls back to 0.
     */
    public static final String POSITION_KEY = "pos";
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_dialog);
        AdView mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.InteritalAdUnitId));
        mInterstitialAd.loadAd(adRequest);
        // When an ad is shown, navigation waits until it is closed and then uses the pos saved at
        // tap time. A new ad is then requested, as a shown one cannot be shown again.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequest);
                goToLessonActivity(pos);
            }
        });

        // The tapped index is passed on unchanged, so this array's order decides which dialog
        // arrays showEngDialog loads for each row.
        lesson = getResources().getStringArray(R.array.lessonlist);
        listView = findViewById(R.id.list);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.row_item, R.id.textView, lesson);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
               pos = position;
               // Example: index 7 gives 7 % 5 = 2 and navigates directly, while index 10 gives 0
               // and tries the ad.
               if (pos%5==0)
               {
                   if(mInterstitialAd.isLoaded()){
                       mInterstitialAd.show();
                   }else{
                       goToLessonActivity(position);
                   }
               }
               else
               {
                   goToLessonActivity(position);
               }

            }
        });
    }
    /**
     * Written on every tap before any ad is shown, and read by onAdClosed to know which lesson to
     * open.
     */
    int pos;
    private void goToLessonActivity(int position)
    {
        Intent intent = new Intent(this,showEngDialog.class);
        intent.putExtra(POSITION_KEY,position);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so the title and subtitle are applied again whenever this screen
        // returns.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.app_name));
        actionBar.setSubtitle("Dialog Lesson List");
    }
}
