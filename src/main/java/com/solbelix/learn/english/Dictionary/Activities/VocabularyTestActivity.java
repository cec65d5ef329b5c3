/*
 * Runs a timed 50-question multiple-choice quiz in which each question shows an English word and
 * four Urdu meanings, one of them correct. setNextQuestion draws four random words, shuffles them
 * onto the cards, records which card is correct and restarts a 30-second timer; a tap, a timeout
 * or the skip button then moves on. Taps and timeouts share one path: the pressed flag blocks
 * further taps, setNext marks the right card green and posts the next question two seconds later,
 * and resetQuestionsColor reopens input. Score, attempted and wrong_answers feed a pass or fail
 * dialog, and a bound background-music service can be muted from an icon.
 */
package com.solbelix.learn.english.Dictionary.Activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solbelix.learn.english.Dictionary.Database.DatabaseInitializer;
import com.solbelix.learn.english.Dictionary.Database.DictionaryDB;
import com.solbelix.learn.english.Dictionary.Model.Word;
import com.solbelix.learn.english.Dictionary.Services.backgroundMusic;
import com.solbelix.learn.english.R;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class VocabularyTestActivity extends AppCompatActivity {

    /**
     * Exclusive upper bound for random word ids: the number of words in assets/words.txt, so ids
     * run from 0 to 45. TodayWordActivity also uses it.
     */
    public static final int WORDS_COUNT = 46;
    /**
     * Questions per round. Once CurrentQuestion reaches this value, the next answer opens the
     * result dialog, and half of it (25) is the pass mark in showResult.
     */
    public static final int TOTAL_QUESTIONS = 50;
    public static final int CHOICE_COUNT = 4;
    CardView Answer1, Answer2, Answer3, Answer4;
    TextView textViewChoice1, textViewChoice2, textViewChoice3, textViewChoice4, question, QuestionNo;
    DatabaseInitializer initializer;
    DictionaryDB dictionaryDB;
    Word QuestionWord;
    /**
     * Runs the delayed advance posted by setNext. Skip and onDestroy clear its queue so that no
     * stale advance fires.
     */
    Handler Questionhandler = new Handler();
    /**
     * Number of the question on screen, 1 once the first question is shown. setNextQuestion raises
     * it only when a question is actually displayed.
     */
    int CurrentQuestion = 0;
    /**
     * Card number from 1 to 4 that holds the right answer. setNext paints this card green after a
     * tap or a timeout.
     */
    int correctAnswer;
    int clickedAnswer;
    int Score = 0;
    Dialog resultDialog;
    ImageView closePopupNegativeImg, closePopupPositiveImg;
    Button btnAccept, btnRetry;
    TextView scoreTv, attemptedTv, wrongTv, messageTv, titleTv;
    /**
     * Starts at 1 and rises on every answered or timed-out question before the last one; a tap on
     * the last question opens the result without adding to it. Example: answering all 50 gives 1 +
     * 49 = 50. Skips never count.
     */
    int attempted = 1;
    int wrong_answers = 0;
    AdRequest adRequest;
    private AdView adView;
    /**
     * 0 means the current question can still be answered. It is set to 1 on any tap or timeout
     * and cleared only in resetQuestionsColor.
     */
    int pressed = 0;
    ImageView music;
    CountDownTimer countDownTimer;
    /**
     * Follows whether the service plays music. The icon toggles on it, and the service connection
     * sets it on connect and clears it on disconnect.
     */
    Boolean ismusicruning=true;
    backgroundMusic MymusicService;
    Intent intent;
    View.OnClickListener onClickListener;
    /**
     * The timer and any pending advance are cancelled so that neither touches the views of a
     * destroyed activity. The service is then both unbound and stopped, because onCreate both
     * started and bound it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        countDownTimer.cancel();
        Questionhandler.removeCallbacksAndMessages(null);
        unbindService(mConnection);
        stopService(new Intent(this,backgroundMusic.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_test);



        adRequest=new AdRequest.Builder().build();

        textViewChoice1 = findViewById(R.id.vocabchoice1);
        textViewChoice2 = findViewById(R.id.vocabchoice2);
        textViewChoice3 = findViewById(R.id.vocabchoice3);
        textViewChoice4 = findViewById(R.id.vocabchoice4);
        question = findViewById(R.id.vocabQuestion);
        QuestionNo = findViewById(R.id.questionNo);
        Answer1 = findViewById(R.id.Answer1);
        Answer2 = findViewById(R.id.Answer2);
        Answer3 = findViewById(R.id.Answer3);
        Answer4 = findViewById(R.id.Answer4);
        music = findViewById(R.id.speak_details_dialog);
        music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ismusicruning){
                    MymusicService.stopmusic();
                    ismusicruning=false;
                    music.setImageResource(R.drawable.ic_volume_off_black_24dp);
                }
                else{
                    MymusicService.startmusic();
                    ismusicruning=true;
                    music.setImageResource(R.drawable.ic_sound_24dp);
                }
            }
        });
        // The service is started and then bound: the started state keeps it running apart from the
        // binding, and the binding hands MymusicService over through mConnection.
        intent= new Intent(this,backgroundMusic.class);
        startService(intent);
        bindService(intent,mConnection,BIND_AUTO_CREATE);

        initializer = new DatabaseInitializer(getBaseContext());
        initializer.initializeDataBase();
        dictionaryDB = new DictionaryDB(initializer);
        final TextView timerTextView = findViewById(R.id.timer);
        resultDialog = new Dialog(this);


         // One 30-second countdown per question, restarted by setNextQuestion and ResetAll.
         countDownTimer=new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 12700 ms shows 12.
                timerTextView.setText(String.valueOf(millisUntilFinished / 1000));

            }

            public void onFinish() {
                // A timeout counts as attempted but not as wrong, and pressed = 1 locks the cards
                // until the advance. On the last question (CurrentQuestion == 50) this branch is
                // skipped, so the timer simply stops there.
                if(CurrentQuestion < TOTAL_QUESTIONS) {
                    pressed = 1;
                    attempted++;
                    setNext();
                }
            }
        };
        countDownTimer.start();
        TextView skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping moves on without touching Score, attempted or wrong_answers. It drops
                // an advance that an answer or timeout has already posted.
                if (CurrentQuestion < TOTAL_QUESTIONS ) {
                    Questionhandler.removeCallbacksAndMessages(null);
                    resetQuestionsColor();
                    setNextQuestion();
                } else {
                    showResult();
                }
            }
        });
        setNextQuestion();
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap on each question is scored. Every tap, scored or not, sets
                // pressed to 1 at the end, so taps during the two-second pause are ignored.
                if(pressed==0) {

                    switch (view.getId()) {
                        case R.id.Answer1:
                            clickedAnswer = 1;
                            Log.e("color", "Clicked on Answer 1");
                            // A card is right when its shown text equals the question word's Urdu,
                            // the same test setNextQuestion used to set correctAnswer. A wrong
                            // card turns red, and setNext then turns the right card green.
                            if (textViewChoice1.getText().toString().equals(QuestionWord.urdu)) {
                                Log.e("Color", "Green set");
                                Score++;
                            } else {
                                Answer1.setCardBackgroundColor(Color.RED);
                                Log.e("Color", "Red Set ");

                                wrong_answers++;
                            }

                            // On question 50 the answer is still scored, but attempted is not
                            // raised and no delayed advance is posted; the result dialog opens at
                            // once.
                            if (CurrentQuestion < TOTAL_QUESTIONS) {
                                attempted++;
                                setNext();
                            } else {
                                showResult();
                            }
                            break;
                        case R.id.Answer2:
                            clickedAnswer = 2;
                            Log.e("color", "Clicked on 2");
                            if (textViewChoice2.getText().toString().equals(QuestionWord.urdu)) {
                                Score++;
                            } else {
                                Answer2.setCardBackgroundColor(Color.RED);
                                wrong_answers++;
                            }
                            if (CurrentQuestion < TOTAL_QUESTIONS ) {
                                attempted++;
                                setNext();
                            } else {
                                showResult();
                            }
                            break;
                        case R.id.Answer3:
                            clickedAnswer = 3;
                            Log.e("color", "Clicked on 3");
                            if (textViewChoice3.getText().toString().equals(QuestionWord.urdu)) {
                                Score++;
                            } else {
                                Answer3.setCardBackgroundColor(Color.RED);
                                wrong_answers++;
                            }
                            if (CurrentQuestion < TOTAL_QUESTIONS) {
                                attempted++;
                                setNext();
                            } else {
                                showResult();
                            }
                            break;
                        case R.id.Answer4:
                            clickedAnswer = 4;
                            Log.e("color", "Clicked on 4");
                            if (textViewChoice4.getText().toString().equals(QuestionWord.urdu)) {
                                Score++;
                            } else {
                                Answer4.setCardBackgroundColor(Color.RED);
                                wrong_answers++;
                            }
                            if (CurrentQuestion < TOTAL_QUESTIONS ) {
                                attempted++;
                                setNext();
                            } else {
                                showResult();
                            }
                            break;
                    }
                }
                pressed = 1;
            }
        };
        Answer1.setOnClickListener(onClickListener);
        Answer2.setOnClickListener(onClickListener);
        Answer3.setOnClickListener(onClickListener);
        Answer4.setOnClickListener(onClickListener);
    }

    //function to generate Random number
    public int getRandomDigit(int limit) {
        return new Random().nextInt(limit);
    }

    private Word getRandomWord(int id) {
        return dictionaryDB.getWordById(id);
    }

    /**
     * Fisher–Yates shuffle in place: each position, going from the end, swaps with a random index
     * at or below it, which gives every order an equal chance. With four words, i = 3 picks from
     * 0..3, i = 2 from 0..2 and i = 1 from 0..1.
     */
    static void shuffleArray(Word[] array) {
        Random rnd;
        // ThreadLocalRandom is used only from Lollipop (API 21) on; older devices get a fresh
        // Random.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rnd = ThreadLocalRandom.current();
        } else {
            rnd = new Random();
        }
        for (int i = array.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            Word a = array[index];
            array[index] = array[i];
            array[i] = a;
        }
    }

    /**
     * Only highlights the right card and schedules the advance. The two-second delay lets the user
     * see the red and green cards before resetQuestionsColor clears them and setNextQuestion loads
     * the next question.
     */
    public void setNext() {
        switch (correctAnswer) {
            case 1:
                Answer1.setCardBackgroundColor(Color.GREEN);
                break;
            case 2:
                Answer2.setCardBackgroundColor(Color.GREEN);
                break;
            case 3:
                Answer3.setCardBackgroundColor(Color.GREEN);
                break;
            case 4:
                Answer4.setCardBackgroundColor(Color.GREEN);
                break;

        }
        Questionhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetQuestionsColor();
                setNextQuestion();
            }
        }, 2000);  //2000 = 2 seconds

    }

    public void resetQuestionsColor() {
        // Clearing pressed here, just before the next question loads, is what reopens the cards
        // for the new question.
        pressed=0;
        Answer1.setCardBackgroundColor(Color.WHITE);
        Answer2.setCardBackgroundColor(Color.WHITE);
        Answer3.setCardBackgroundColor(Color.WHITE);
        Answer4.setCardBackgroundColor(Color.WHITE);


    }


    public void setNextQuestion() {
        // Cancelling and then starting gives each question a fresh 30 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
        //create four random words
        QuestionWord = getRandomWord(getRandomDigit(WORDS_COUNT));
        Word word1 = getRandomWord(getRandomDigit(WORDS_COUNT));
        Word word2 = getRandomWord(getRandomDigit(WORDS_COUNT));
        Word word3 = getRandomWord(getRandomDigit(WORDS_COUNT));
        //Put words in array and shuffle them
        final Word[] words = new Word[]{QuestionWord, word1, word2, word3};
        // The question word is at index 0 before the shuffle, so the shuffle decides which card
        // gets the right answer.
        shuffleArray(words);

        // If any lookup gave null, the whole draw is repeated by a recursive call, and
        // CurrentQuestion is not raised for the failed draw.
        if (QuestionWord != null && word1 != null && word2 != null && word3 != null) {
            String html = "What is meaning of <b>" + QuestionWord.english + "</b> in Urdu";

            question.setText(Html.fromHtml(html));


            textViewChoice1.setText(words[0].urdu);
            textViewChoice2.setText(words[1].urdu);
            textViewChoice3.setText(words[2].urdu);
            textViewChoice4.setText(words[3].urdu);
            // The correct position is found by comparing the shown text with
            // QuestionWord.urdu. If a distractor has the same Urdu text, the first
            // matching card wins. It is found when the question is shown, so a timeout marks
            // the right card too.
            if (textViewChoice1.getText().toString().equals(QuestionWord.urdu)) {
                correctAnswer = 1;
            } else if (textViewChoice2.getText().toString().equals(QuestionWord.urdu)) {
                correctAnswer = 2;
            } else if (textViewChoice3.getText().toString().equals(QuestionWord.urdu)) {
                correctAnswer = 3;
            } else if (textViewChoice4.getText().toString().equals(QuestionWord.urdu)) {
                correctAnswer = 4;
            }
            Log.e("Color", "Correct answer is " + correctAnswer);
            CurrentQuestion++;
            // Shows progress such as 7/50.
            String n = String.valueOf(CurrentQuestion) + "/" + TOTAL_QUESTIONS;
            QuestionNo.setText(n);
        } else {
            //If any one of the word is null
            setNextQuestion();
        }
    }


    public void showResult() {
        // Integer halving gives 50 / 2 = 25, so 25 correct answers or fewer fail and 26 or more
        // pass.
        if (Score <= TOTAL_QUESTIONS / 2) {
            showNegativeDialog();

        } else {
            showPostiveDialog();
        }

    }

    // Call this method to show dialog
    public void showPostiveDialog() {
        // The shared dialog gets new content each time it is shown. The positive close icon only
        // dismisses it and leaves the quiz open, while Accept finishes the activity.
        resultDialog.setContentView(R.layout.dialog_positive);
        closePopupPositiveImg = resultDialog.findViewById(R.id.closePopupPositive);
        closePopupPositiveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        scoreTv = resultDialog.findViewById(R.id.score);
        scoreTv.setText("Score: " + String.valueOf(Score));
        attemptedTv = resultDialog.findViewById(R.id.attempted);
        attemptedTv.setText("Attempted: " + String.valueOf(attempted));
        wrongTv = resultDialog.findViewById(R.id.wrongAnswers);
        wrongTv.setText("Wrong Answers: " + String.valueOf(wrong_answers));
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnAccept = resultDialog.findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resultDialog.show();

    }

    /**
     * Created as a field initializer so that it exists before bindService in onCreate and
     * unbindService in onDestroy use it.
     */
    ServiceConnection mConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            backgroundMusic.LocalBinder binder=(backgroundMusic.LocalBinder) service;
            MymusicService=binder.getServiceInstance();
            ismusicruning=true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ismusicruning=false;
        }
    };



    // Call this method to show dialog
    public void showNegativeDialog() {
        resultDialog.setContentView(R.layout.dialog_negative);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        scoreTv = resultDialog.findViewById(R.id.score);
        scoreTv.setText("Score: " + String.valueOf(Score));
        attemptedTv = resultDialog.findViewById(R.id.attempted);
        attemptedTv.setText("Attempted: " + String.valueOf(attempted));
        wrongTv = resultDialog.findViewById(R.id.wrongAnswers);
        wrongTv.setText("Wrong Answers: " + String.valueOf(wrong_answers));
        closePopupNegativeImg = resultDialog.findViewById(R.id.closePopupNegative);
        closePopupNegativeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                finish();

            }
        });
        btnRetry = resultDialog.findViewById(R.id.Retry);
        // Retry restarts the round in place: ResetAll zeroes the counters and reopens the cards,
        // and setNextQuestion then shows question 1/50.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetAll();
                resultDialog.dismiss();
                setNextQuestion();
            }
        });
        scoreTv.setText("Score: " + String.valueOf(Score));
        resultDialog.show();
    }


    /**
     * attempted goes back to its starting value of 1. On Retry the timer started here is cancelled
     * and restarted again by setNextQuestion right after.
     */
    public void ResetAll() {
        CurrentQuestion = 0;
        Score = 0;
        attempted = 1;
        pressed = 0;

        wrong_answers = 0;
        countDownTimer.cancel();
        countDownTimer.start();
        resetQuestionsColor();
    }
}
