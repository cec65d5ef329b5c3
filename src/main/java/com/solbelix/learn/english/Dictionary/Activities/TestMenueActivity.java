/*
 * Shows the test menu. When its vocabularyTest view is clicked, it starts VocabularyTestActivity
 * with an explicit intent, and the menu stays on the back stack beneath the test.
 */
package com.solbelix.learn.english.Dictionary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solbelix.learn.english.R;

/**
 * The test menu. Its one entry opens the vocabulary test.
 */
public class TestMenueActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_menue);
        // findViewById only finds the view after setContentView has inflated the layout, so this
        // must follow it.
        findViewById(R.id.vocabularyTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TestMenueActivity.this, VocabularyTestActivity.class));
            }
        });
    }
}
