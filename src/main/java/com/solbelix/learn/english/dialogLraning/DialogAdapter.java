/*
 * Turns each itemdata row into a list item with a top and a bottom TextView, hiding either one
 * when its text is blank, and reads a tapped line aloud. Top lines go through the default engine
 * set to English. Bottom lines go through a second engine, picked by package name, with a male
 * en-US voice at a slower rate. Both engines sit in static fields, so every adapter instance
 * shares them, and binding builds one again whenever its field is null. The field result carries
 * the default engine's init outcome to speak().
 */
package com.solbelix.learn.english.dialogLraning;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solbelix.learn.english.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.DialogHolder> implements TextToSpeech.OnInitListener {

    private ArrayList<itemdata> arrayList = new ArrayList<>();
    private final ArrayList<itemdata> arrayListToSpeak;
    LayoutInflater inflater;
    private Context context;
    int i =0;
    StringBuilder resSpeak = new StringBuilder();
    static TextToSpeech textToSpeech;
    static TextToSpeech T2S;
    /**
     * Set from setLanguage in the default engine's init callback; speak() shows a toast instead of
     * speaking when it equals LANG_MISSING_DATA or LANG_NOT_SUPPORTED.
     */
    int result ;
    public DialogAdapter(Context context,ArrayList<itemdata> list) {
        this.context = context;
        // Copies the caller's elements, so later adds or removes on the caller's list do not
        // change what is shown.
        arrayList.addAll(list);
        inflater =LayoutInflater.from(context);

        arrayListToSpeak = new ArrayList<>();
        // Flattens each row into two speech entries, the first text flagged true and then the
        // second flagged false: rows (A, B) and (C, empty) give A/true, B/false, C/true,
        // empty/false.
        for(int i=0;i<list.size();i++){
            arrayListToSpeak.add(new itemdata(list.get(i).getDiaTextOne(),true));
            arrayListToSpeak.add(new itemdata(list.get(i).getDiaTextTwo(),false));
        }
    }

    @NonNull
    @Override
    public DialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.customdialog,parent,false);
        return new DialogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DialogHolder dialogHolder, final int position) {

        // Blank or whitespace-only text hides the view. Both branches set visibility because a
        // recycled holder may still carry the hidden or shown state of an earlier row.
        if(arrayList.get(position).getDiaTextOne().trim().length()==0)
        {
                dialogHolder.topTextView.setVisibility(View.GONE);
        }
        else
        {
            dialogHolder.topTextView.setVisibility(View.VISIBLE);
            dialogHolder.topTextView.setText(arrayList.get(position).getDiaTextOne());
        }

        if(arrayList.get(position).getDiaTextTwo().trim().length()==0)
        {
            dialogHolder.bottomTextView.setVisibility(View.GONE);
        }
        else
        {
            dialogHolder.bottomTextView.setVisibility(View.VISIBLE);
            dialogHolder.bottomTextView.setText(arrayList.get(position).getDiaTextTwo());
        }
        // Each engine is made on the first bind only; showEngDialog shuts both down and clears
        // them.
        // Engine setup finishes asynchronously. Until onInit succeeds, result keeps its default 0,
        // which matches neither failure code, so speak() goes ahead.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    if (status == TextToSpeech.SUCCESS) {
                        result = textToSpeech.setLanguage(Locale.ENGLISH);

                    } else {
                        Toast.makeText(context, "feature not supported in your device", Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }
        ////// Male Voice Slow
        if (T2S == null) {
            // Routes this engine's init callback to the adapter's own onInit, which applies the
            // voice again once the engine is ready.
            T2S = new TextToSpeech(context,DialogAdapter.this,"com.google.android.tts");
        }

        // Voice and rate are applied on every bind, possibly before the engine has finished its
        // setup; onInit repeats them at that point.
        Voice voice = null;
        Set<String> features = new HashSet<>();
        features.add("male");


        // Below API 21 the voice stays null and setVoice is skipped, since Voice and setVoice only
        // exist from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            voice = new Voice("en-us-x-sfg#male_2-local", new Locale("en", "US"), 400, 200, true, features);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            T2S.setVoice(voice); // Male Voice
        }
        T2S.setSpeechRate(0.8f);


        // Listeners are replaced on each bind, so a recycled holder always speaks the text it
        // currently shows.
        dialogHolder.topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speak((String) dialogHolder.topTextView.getText());
            }
        });

        dialogHolder.bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleSpeak(dialogHolder.bottomTextView.getText().toString());
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size(); //return number of items
    }

    public class DialogHolder extends RecyclerView.ViewHolder
    {
        TextView topTextView;
        TextView bottomTextView;

        public DialogHolder(@NonNull View itemView) {
            super(itemView);
            topTextView = itemView.findViewById(R.id.textone);
            bottomTextView = itemView.findViewById(R.id.texttwo);
        }
    }


    /**
     * Init callback for T2S only. On success it applies the male voice and slow rate, then calls
     * setVoice again to get a status code to log; on failure it only logs.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {


            // This local hides the field of the same name, so nothing here changes what speak()
            // checks; below API 21 it stays 0 and nothing is logged.
            int result = 0;
            Voice voice = null;
            Set<String> features = new HashSet<>();
            features.add("male");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                voice = new Voice("en-us-x-sfg#male_2-local", new Locale("en", "US"), 400, 200, true, features);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                T2S.setVoice(voice); // Male Voice
            }
            T2S.setSpeechRate(0.8f);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = T2S.setVoice(voice);
            }

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Uses the default engine. QUEUE_FLUSH drops any utterance playing or queued, so tapping a new
     * line cuts off the previous one.
     */
    private void speak(String text) {
        if (result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA) {

            Toast.makeText(context, "feature not supported in your device", Toast.LENGTH_SHORT).show();
        } else {

            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

        }
    }

    /**
     * Goes straight to T2S with no result check, also flushing whatever that engine is saying.
     */
    private void maleSpeak(String s) {
        T2S.speak(s, TextToSpeech.QUEUE_FLUSH, null);
    }

}
