/*
 * Opening screen of the dialog section: it shows one button, and each tap starts learnDialog, the
 * lesson list, on top of this activity.
 */
package com.solbelix.learn.english.dialogLraning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.solbelix.learn.english.R;

public class DialogMainactivity extends AppCompatActivity {

Button btndialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dialog);
        btndialog = findViewById(R.id.dialog);
        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are attached; learnDialog needs none.
                Intent intent = new Intent(DialogMainactivity.this,learnDialog.class);
                startActivity(intent);
            }
        });
    }
}
