/*
 * Reads the lesson index from the intent, loads the two string arrays for that lesson, pairs them
 * line by line into itemdata rows and shows them in a vertical RecyclerView through DialogAdapter.
 * The first array supplies each row's top text and the second its bottom text. On destroy it shuts
 * down and nulls both static speech engines kept by DialogAdapter, so the adapter on the next
 * dialog screen creates fresh ones.
 */
package com.solbelix.learn.english.dialogLraning;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solbelix.learn.english.R;

import java.util.ArrayList;

public class showEngDialog extends AppCompatActivity {
    RecyclerView recyclerView;
    String[]one;
    String[]two;
    /**
     * Lesson index from the intent, as chosen in learnDialog's list.
     */
    int _position;
    ArrayList<itemdata> dialogone;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_eng_dialog);

        recyclerView = findViewById(R.id.recyclerView);

        //get position
        Intent intent = getIntent();
        // A missing extra gives 0, the first lesson.
        _position = intent.getIntExtra(learnDialog.POSITION_KEY,0);

        //get string
        switch (_position)
        {
            // Each case picks a pair of arrays, the first for top texts and the second for bottom
            // texts.
            case 0:
                one = getResources().getStringArray(R.array.coloumfirstone);
                two = getResources().getStringArray(R.array.columfirsttwo);
                break;
            case 1:
                one = getResources().getStringArray(R.array.columsecondone);
                two = getResources().getStringArray(R.array.columsecondtwo);
                break;
            case 2:
                one = getResources().getStringArray(R.array.columthreeone);
                two = getResources().getStringArray(R.array.columthreetwo);
                break;
            case 3:
                one = getResources().getStringArray(R.array.columfourone);
                two = getResources().getStringArray(R.array.columfourtwo);
                break;
            case 4:
                one = getResources().getStringArray(R.array.columfiveone);
                two = getResources().getStringArray(R.array.columfivetwo);
                break;
            case 5:
                one = getResources().getStringArray(R.array.columsixone);
                two = getResources().getStringArray(R.array.columsixtwo);
                break;
            case 6:
                one = getResources().getStringArray(R.array.columsevenone);
                two = getResources().getStringArray(R.array.columseventwo);
                break;
            case 7:
                one = getResources().getStringArray(R.array.columeightone);
                two = getResources().getStringArray(R.array.columeighttwo);
                break;
            case 8:
                one = getResources().getStringArray(R.array.columnineone);
                two = getResources().getStringArray(R.array.columninetwo);
                break;
            case 9:
                one = getResources().getStringArray(R.array.columtenone);
                two = getResources().getStringArray(R.array.columtentwo);
                break;
            case 10:
                one = getResources().getStringArray(R.array.columelevenone);
                two = getResources().getStringArray(R.array.columeleventwo);
                break;
            case 11:
                one = getResources().getStringArray(R.array.columtwelveone);
                two = getResources().getStringArray(R.array.columtwelvetwo);
                break;
            case 12:
                one = getResources().getStringArray(R.array.columthirteenone);
                two = getResources().getStringArray(R.array.columthirteentwo);
                break;
            case 13:
                one = getResources().getStringArray(R.array.columfourteenone);
                two = getResources().getStringArray(R.array.columfourteentwo);
                break;
            case 14:
                one = getResources().getStringArray(R.array.columfifteenone);
                two = getResources().getStringArray(R.array.columfifteentwo);
                break;
            case 15:
                one = getResources().getStringArray(R.array.columsixteenone);
                two = getResources().getStringArray(R.array.columsixteentwo);
                break;
            case 16:
                one = getResources().getStringArray(R.array.columseventeenone);
                two = getResources().getStringArray(R.array.columseventeentwo);
                break;
            case 17:
                one = getResources().getStringArray(R.array.columeighteenone);
                two = getResources().getStringArray(R.array.columeighteentwo);
                break;
            case 18:
                one = getResources().getStringArray(R.array.columnineteenone);
                two = getResources().getStringArray(R.array.columnineteentwo);
                break;
            case 19:
                one = getResources().getStringArray(R.array.columtwentyone);
                two = getResources().getStringArray(R.array.columtwentytwo);
                break;
            case 20:
                one = getResources().getStringArray(R.array.columtwetwoone);
                two = getResources().getStringArray(R.array.columtwetwotwo);
                break;

        }


        dialogone = new ArrayList<>();
        // The row count follows one. If two is shorter, the remaining rows get an empty bottom
        // text, which the adapter hides; entries of two past one's length are never read. Example:
        // if one has 5 lines and two has 4, row index 4 gets an empty string.
        for(int i=0;i<one.length;i++){
            dialogone.add(new itemdata(   one[i],
                    (i<two.length)? two[i]: ""));
        }
        // The adapter copies these rows and builds its speech entries in its constructor.
        DialogAdapter adapter = new DialogAdapter(this,dialogone);
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // As in learnDialog, the title is reapplied on each resume, with a subtitle for this
        // screen.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.app_name));
        actionBar.setSubtitle("Dialog b/w Two person");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Shutting down releases the engine. Nulling the field matters because DialogAdapter
        // builds a new engine only when the field is null; left set, the next screen would reuse a
        // shut-down engine.
        if (DialogAdapter.textToSpeech != null)
        {
            DialogAdapter.textToSpeech.shutdown();
            DialogAdapter.textToSpeech = null;

        }
        // Same steps for the male-voice engine.
        if(DialogAdapter.T2S != null)
        {
            DialogAdapter.T2S.shutdown();
            DialogAdapter.T2S = null;

        }
    }
}
