/*
 * Runs a timed quiz of up to 30 three-option questions in English, Hindi or Gujarati, chosen by
 * the "language" intent extra, and hands the count of correct answers to resultActivity. onCreate
 * first seeds that language's SQLite table from QuestionBank when the table is empty. It then
 * loads up to 30 random rows into questionList, shows the first one and installs the listeners
 * that run the rest of the exam. The option listeners, the Next handler and each question's
 * CountDownTimer share mutable fields: questionIndex, questionNumber, currentQuestion, answered
 * and correctCount. startCountdown only builds a timer, so every caller starts it right after; the
 * ticks drive the progress bar and seconds label, and on expiry the correct option is highlighted.
 */
package com.prireto;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen holds the whole exam. All question state lives in instance fields, so the anonymous
 * listeners created in onCreate read and change the same values across taps and timer callbacks.
 */
public class RTOExamActivity extends AppCompatActivity {
    /**
     * Next stays visible until the 30th question is on screen. Finish is hidden in onCreate and
     * only becomes visible at that point, which is also when its click listener is attached.
     */
    Button nextButton,finishButton;
    /**
     * The three option TextViews are also the answer buttons. Their displayed text, not a position
     * or index, is what gets compared with the stored answer string.
     */
    TextView questionText,option1Text,option2Text,option3Text,questionNumberView;
    /**
     * Check icons beside each option. They switch between VISIBLE, INVISIBLE and GONE as options
     * are tapped, the timer expires and Next moves on.
     */
    ImageView option1Mark,option2Mark,option3Mark,questionImage;
    /**
     * Containers behind each option. Their backgrounds turn green or red after a choice and go
     * back to light_gray_background when Next shows the next question.
     */
    RelativeLayout option1Layout,option2Layout,option3Layout;
    /**
     * 1-based question number shown in questionNumberView; it starts at 1 for the first question.
     */
    int questionNumber=1;
    /**
     * Count of taps whose option text matched the answer. The answered flag lets it grow by at
     * most one per question, and Finish sends it to resultActivity as the "ans" extra.
     */
    int correctCount=0;
    /**
     * 0-based position of the shown question in questionList. The Next handlers advance it only
     * after an answer, and the value 29 switches the screen to its final question.
     */
    int questionIndex=0;
    /**
     * The question on screen. Every option listener and the timer's onFinish compare option text
     * against its answer.
     */
    question currentQuestion;
    /**
     * questionList holds the rows drawn from the database for this exam. The three language lists
     * hold the full banks from QuestionBank and are read only while seeding an empty table.
     */
    List<question> questionList,englishQuestions,hindiQuestions,gujaratiQuestions;
    /**
     * Holds the "language" extra.
     */
    String language;
    /**
     * Opened for reading in onCreate. Its insert methods seed the per-language tables.
     */
    DBHelper dbHelper;

    /************************Question Display**********************/
    int answered = 0;

    /**
     * A new instance replaces this one for each question inside startCountdown. It is null until
     * the first call. The option listeners and the leave dialog cancel whichever instance is
     * current.
     */
    CountDownTimer countDownTimer;
    ProgressBar progressBar;
    TextView timerText;
    /**
     * Seconds per question, reset to 30 by startCountdown; the English branch also uses it as the
     * bar's initial secondary progress.
     */
    int timeLimit = 30;
    /**
     * Tick counter for the progress bar. startCountdown resets it to 1, and each onTick draws it
     * and then adds one.
     */
    int progress;
    /**
     * Timer sound. It starts in onCreate and again in each startCountdown, and stops when any
     * option is tapped.
     */
    private MediaPlayer tickSoundPlayer;
    /**
     * Sound played when a tapped option does not match the answer.
     */
    private MediaPlayer alertSoundPlayer;
    /**
     * Reference to the native ad template view that MyAdmobAdsManager.setNative2 receives in
     * onCreate.
     */
    TemplateView adTemplateView;
    /**
     * Reference to the banner container that MyAdmobAdsManager.setBanner receives in onCreate.
     */
    RelativeLayout adLayout;

    /**
     * Rebuilt on each call to alertDailogbox, so every leave prompt is a new dialog with the same
     * title, message and buttons.
     */
    AlertDialog.Builder alertBuilder;

    /**
     * Prepares a new 30-second countdown for the current question but does not start it; each
     * caller calls countDownTimer.start() right after. On the first call countDownTimer is still
     * null, so cancel throws and the empty catch swallows the exception. That lets one method
     * serve both the first question and every later restart.
     */
    private void startCountdown() {
        try {
            countDownTimer.cancel();
        }catch (Exception e){
        }
        // The tick sound is restarted each time a question's countdown is prepared.
        tickSoundPlayer.start();
        // progress restarts at 1 so the first onTick draws one unit of a 30-unit bar.
        progress = 1;
        // Parses a fixed literal, so timeLimit is 30 after every call whatever it held before.
        timeLimit = Integer.parseInt("30");
        // The duration is 30 × 1000 = 30,000 ms with a tick every 1,000 ms, so onTick runs roughly
        // 30 times before onFinish.
        countDownTimer = new CountDownTimer(timeLimit * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Draws the bar before advancing the counter: tick 1 shows 1 of 30, tick 2 shows 2
                // of 30, and so on.
                setProgress(progress, timeLimit);
                progress++;
                // Whole seconds left, wrapped to the range 0 to 59. With 29,400 ms remaining,
                // 29400/1000 is 29, which becomes the label text.
                int second = (int) (l/1000) % 60;
                long minutes = (l / (1000 * 60)) % 60;
                long hour = (l / (1000 * 60 * 60)) % 24;
                int secondCalc= tickSoundPlayer.getDuration()/1000;
                timerText.setText(String.valueOf(second));
            }

            // On expiry the correct option is revealed with a green background and its mark.
            // Options are checked in the order 3, 1, 2, and only the first match is highlighted.
            // answered is not changed here, so Next keeps showing the select-an-option toast until
            // an option is tapped.
            @Override
            public void onFinish() {
                //check answer
                setProgress(progress, timeLimit);
                // Matching is an exact, case-sensitive String.equals between the option's
                // displayed text and getAns, so the answer must be stored as the full option text.
                if (option3Text.getText().toString().equals(currentQuestion.getAns())){
                    // Sets a colour value directly instead of the rounded drawable used on taps;
                    // the later setBackgroundResource in a Next handler replaces it.
                    option3Layout.setBackgroundColor(getResources().getColor(R.color.green));
                    option3Mark.setVisibility(View.VISIBLE);
                }else if (option1Text.getText().toString().equals(currentQuestion.getAns())){
                    // show answer
                    option1Layout.setBackgroundColor(getResources().getColor(R.color.green));
                    option1Mark.setVisibility(View.VISIBLE);
                }else if (option2Text.getText().toString().equals(currentQuestion.getAns())){
                    // show answer
                    option2Layout.setBackgroundColor(getResources().getColor(R.color.green));
                    option2Mark.setVisibility(View.VISIBLE);
                }

            }
        };

    }

    /**
     * Builds the exam in one pass: it binds views, reads the language, seeds and then queries that
     * language's table, shows the first question and installs the listeners. Only the values
     * English, Hindi and Gujarati load questions; any other string skips both seeding and loading.
     * A missing extra leaves language null, and the first equals call below then throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtoexam);
        // The ad helpers receive their containers by id before the fields are assigned; the fields
        // only keep references to the same views.
        MyAdmobAdsManager.setNative2(this, findViewById(R.id.my_templateNB));
        adTemplateView = findViewById(R.id.my_templateNB);

        MyAdmobAdsManager.setBanner(this, findViewById(R.id.banner_container));
        adLayout = findViewById(R.id.banner_container);

        /**************************************Question Display***********************************************/
        questionText = findViewById(R.id.tvQuestion);
        // Each view lookup below must find its id in activity_rtoexam; every later step uses these
        // fields without null checks.
        questionImage = findViewById(R.id.imgSign);
        option1Text = findViewById(R.id.tvOp1);
        option2Text = findViewById(R.id.tvOp2);
        option3Text = findViewById(R.id.tvOp3);
        nextButton = findViewById(R.id.btnNext);
        finishButton = findViewById(R.id.btnFinish);

        option1Mark = findViewById(R.id.true_icon1);
        option2Mark = findViewById(R.id.true_icon2);
        option3Mark = findViewById(R.id.true_icon3);

        questionNumberView = findViewById(R.id.tvQuestionNo);

        option1Layout = findViewById(R.id.op1);
        option2Layout = findViewById(R.id.op2);
        option3Layout = findViewById(R.id.op3);
        timerText = findViewById(R.id.tv_timer);

        progressBar = findViewById(R.id.view_progress_bar);

        // The helper is created before any database access in this method.
        dbHelper = new DBHelper(RTOExamActivity.this);
        // The exam starts on the Next state; Finish stays hidden until the 30th question is shown.
        finishButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The value is compared with the exact strings English, Hindi and Gujarati, both for
        // seeding and for loading.
        language= intent.getStringExtra("language");

        // Both players are created once here and reused for every question of the exam.
        tickSoundPlayer = MediaPlayer.create(this, R.raw.timer);
        alertSoundPlayer = MediaPlayer.create(this, R.raw.wrong);
        // The tick sound also starts here, before startCountdown starts it again for the first
        // question.
        tickSoundPlayer.start();

        /**************Implementing DB**************/

        SQLiteDatabase db=dbHelper.getReadableDatabase();

        // Fill the question table of the chosen language only when it is still empty
        if(language.equals("English")){
            // Loads the English bank into englishQuestions before the row count is known, so the
            // bank is built even when the table is already filled.
            AllEnglishQuestion();
            // A full select used only to count rows. Seeding runs only when the count is zero, so
            // later launches keep whatever rows the table already holds.
            Cursor cursor=db.rawQuery("select * from tblEnglishQuestion",null);
            Log.e("rspon:",String.valueOf(cursor.getCount()));

            // Inserts each bank entry in list order. A failed insert is logged and the loop
            // continues, and a table left with any rows is not seeded again because its count is
            // no longer zero.
            if (cursor.getCount() == 0){
                for(int i=0;i<englishQuestions.size();i++){
                    question question = englishQuestions.get(i);
                    // Arguments go in the order question, op1, op2, op3, ans, img, taken from the
                    // bank entry's getters.
                    Boolean response = dbHelper.insertEnglishQuestion(question.getQuestion(), question.getOp1(), question.getOp2(), question.getOp3(), question.getAns(), question.getImg());

                    if (response == true) {
                        Log.e("response", "success");
                    } else {
                        Log.e("response", " not success");
                    }
                }
            }
            // The counting cursor is closed before the loading query below reuses db.
            cursor.close();
        }else if(language.equals("Hindi")){
            // Same seeding rule for the Hindi table, using hindiQuestions and insertHindiQuestion.
            AllHindiQuestion();
            Cursor cursor=db.rawQuery("select * from tblHindiQuestion",null);
            if (cursor.getCount() == 0){
                for(int i=0;i<hindiQuestions.size();i++){
                    question question = hindiQuestions.get(i);
                    Boolean response = dbHelper.insertHindiQuestion(question.getQuestion(), question.getOp1(), question.getOp2(), question.getOp3(), question.getAns(), question.getImg());
                    if (response == true) {
                        Log.e("response", "success");
                    } else {
                        Log.e("response", " not success");
                    }
                }
            }
            cursor.close();
        }else if(language.equals("Gujarati")){
            // Same seeding rule for the Gujarati table, using gujaratiQuestions and
            // insertGujaratiQuestion.
            AllGujaratiQuestion();
            Cursor cursor=db.rawQuery("select * from tblGujaratiQuestion",null);
            if (cursor.getCount() == 0){
                for(int i=0;i<gujaratiQuestions.size();i++){
                    question question = gujaratiQuestions.get(i);
                    Boolean response = dbHelper.insertGujaratiQuestion(question.getQuestion(), question.getOp1(), question.getOp2(), question.getOp3(), question.getAns(), question.getImg());

                    if (response == true) {
                        Log.e("response", "success");
                    } else {
                        Log.e("response", " not success");
                    }
                }
            }
            cursor.close();
        }

        /*******Fetching from Database*************/
        if(language.equals("English")){
            // Draws up to 30 rows in random order, so each exam gets a new selection and order.
            // With fewer rows in the table the list is shorter than 30.
            Cursor cursor = db.rawQuery("SELECT * FROM tblEnglishQuestion ORDER BY random() LIMIT 30",null);
            if(cursor!=null){
                questionList= new ArrayList<>();
                // The do-while reads a row before testing for the next one, so it needs at least
                // one row; on an empty result moveToFirst leaves no current row for getString.
                cursor.moveToFirst();
                do {
                    // Columns 1 to 6 are read by position and column 0 is skipped, so the
                    // constructor gets them in table column order. Adding or reordering table
                    // columns would shift which text lands in which field.
                    question question1 = new question(cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
                    questionList.add(question1);
                } while (cursor.moveToNext());
                cursor.close();
                // Rotates the progress bar -90 degrees about its centre. setFillAfter keeps the
                // rotated pose once the animation ends; only the English path does this.
                RotateAnimation rotateAnim = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setFillAfter(true);
                progressBar.startAnimation(rotateAnim);
                // Before the first tick the bar shows a full secondary track of 30 and no primary
                // progress; each tick then rewrites max, secondary and progress through
                // setProgress.
                progressBar.setSecondaryProgress(timeLimit);
                progressBar.setProgress(0);
                // Builds and immediately starts the first question's countdown, since
                // startCountdown alone does not start it.
                startCountdown();
                countDownTimer.start();
                // Shows 1 for the first question.
                questionNumberView.setText(String.valueOf(questionNumber));
                // questionIndex is the 0-based index into questionList and questionNumber the
                // 1-based number on screen, so questionNumber == questionIndex + 1.
                currentQuestion = questionList.get(questionIndex);

                // An empty img string marks a text-only question and hides the image view.
                // Otherwise img is a drawable name resolved at run time and the image is shown.
                if(currentQuestion.getImg().equals("")){
                    questionImage.setVisibility(View.GONE);
                    questionText.setText(currentQuestion.getQuestion());
                    option1Text.setText(currentQuestion.getOp1());
                    option2Text.setText(currentQuestion.getOp2());
                    option3Text.setText(currentQuestion.getOp3());
                    option1Mark.setVisibility(View.INVISIBLE);
                    option2Mark.setVisibility(View.INVISIBLE);
                    option3Mark.setVisibility(View.INVISIBLE);
                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                    questionImage.setImageResource(imageResource);
                }else {
                    questionImage.setVisibility(View.VISIBLE);
                    questionText.setText(currentQuestion.getQuestion());
                    option1Text.setText(currentQuestion.getOp1());
                    option2Text.setText(currentQuestion.getOp2());
                    option3Text.setText(currentQuestion.getOp3());
                    // getIdentifier builds the full name "com.prireto:drawable/" + img, so img
                    // must match a drawable resource name in that package.
                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                    questionImage.setImageResource(imageResource);
                    option1Mark.setVisibility(View.INVISIBLE);
                    option2Mark.setVisibility(View.INVISIBLE);
                    option3Mark.setVisibility(View.INVISIBLE);
                }



                // Every tap stops the countdown and tick sound and clears all marks, even a
                // repeated tap. Only the first tap per question, while answered is 0, is scored
                // and coloured. For example, tapping a wrong option and then the right one scores
                // nothing, because answered is already 1.
                option1Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling here keeps onFinish from revealing the answer after the user
                        // has chosen.
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        // All marks are cleared before scoring, so at most the tapped option's
                        // mark can show.
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option3Mark.setVisibility(View.GONE);
                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            // A right choice gets the green rounded background and its mark, and
                            // correctCount grows by one.
                            if (option1Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option1Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option1Mark.setVisibility(View.VISIBLE);
                            } else {
                                // A wrong choice is coloured red and plays the alert; the correct
                                // option is not revealed in this case.
                                option1Layout.setBackgroundResource(R.drawable.red_backgound_round);
                                alertSoundPlayer.start();
                            }
                        }

                    }
                });
                // Same flow as the first option: cancel, stop the tick sound, clear the marks and
                // score only the first tap, here for option 2.
                option2Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option3Mark.setVisibility(View.GONE);
                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            if (option2Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option2Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option2Mark.setVisibility(View.VISIBLE);
                            }else{
                                alertSoundPlayer.start();
                                option2Layout.setBackgroundResource(R.drawable.red_backgound_round);
                            }
                        }

                    }
                });
                // Same flow again, for option 3.
                option3Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option3Mark.setVisibility(View.GONE);
                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            if (option3Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option3Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option3Mark.setVisibility(View.VISIBLE);
                            }else{
                                alertSoundPlayer.start();
                                option3Layout.setBackgroundResource(R.drawable.red_backgound_round);
                            }
                        }


                    }
                });
                // Runs on each Next tap. The countdown is rebuilt and started before the answered
                // check, so a tap with no answer also restarts the 30 seconds while the same
                // question stays on screen.
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(View v) {
                        startCountdown();
                        countDownTimer.start();
                        if (answered == 0) {
                            // User has not answered the question
                            Toast.makeText(getApplicationContext(), "Select any one Option", Toast.LENGTH_LONG).show();
                        } else {
                            // The pre-increment updates the shown number before the index moves.
                            // From question 1, questionNumber becomes 2 and questionIndex 1.
                            questionNumberView.setText(String.valueOf(++questionNumber));

                            // Resets the three option backgrounds that a tap or a timeout
                            // coloured, and hides the marks, before the next question is drawn.
                            option1Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option2Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option3Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option1Mark.setVisibility(View.INVISIBLE);
                            option2Mark.setVisibility(View.INVISIBLE);
                            option3Mark.setVisibility(View.INVISIBLE);

                            answered = 0; // Set the answered flag to 0 for the next question
                            // Advances to the next row only after an answer; with answered at 0,
                            // both the index and the number stay unchanged.
                            questionIndex++;

                            // Index 29 is the 30th question, matching LIMIT 30 in the query. With
                            // fewer rows in the table, the get call in the else branch throws once
                            // questionIndex reaches the list size.
                            if (questionIndex == 29) {
                                // Last question: show the finish button instead of next
                                finishButton.setVisibility(View.VISIBLE);
                                nextButton.setVisibility(View.INVISIBLE);
                                // The 30th question is loaded like the others; Finish then takes
                                // over from Next.
                                currentQuestion = questionList.get(questionIndex);
                                Log.e("question::", currentQuestion.getQuestion());
                                Log.e("ans::", currentQuestion.getAns());
                                Log.e("op1::", currentQuestion.getOp1());
                                Log.e("op2::", currentQuestion.getOp2());
                                Log.e("op3::", currentQuestion.getOp3());
                                Log.e("count::", String.valueOf(questionIndex));
                                if(currentQuestion.getImg().equals("")){
                                    questionImage.setVisibility(View.GONE);

                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());

                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }else {
                                    questionImage.setVisibility(View.VISIBLE);
                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());
                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }

                                // The Finish listener is attached only when the last question is
                                // shown. It sends correctCount as a String under "ans", together
                                // with the language, and starts resultActivity; this activity is
                                // not finished here.
                                finishButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Log.v("result::", String.valueOf(correctCount));

                                        Intent intent = new Intent(RTOExamActivity.this, resultActivity.class);
                                        // For example, 24 correct answers are sent as the string
                                        // "24".
                                        intent.putExtra("ans", String.valueOf(correctCount));
                                        intent.putExtra("language", language);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                // Loads the row at the new index and redraws the question, options
                                // and image, logging each field.
                                currentQuestion = questionList.get(questionIndex);
                                Log.e("question::", currentQuestion.getQuestion());
                                Log.e("ans::", currentQuestion.getAns());
                                Log.e("op1::", currentQuestion.getOp1());
                                Log.e("op2::", currentQuestion.getOp2());
                                Log.e("op3::", currentQuestion.getOp3());
                                Log.e("count::", String.valueOf(questionIndex));
                                if(currentQuestion.getImg().equals("")){
                                    questionImage.setVisibility(View.GONE);

                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());
                                    option1Mark.setVisibility(View.INVISIBLE);
                                    option2Mark.setVisibility(View.INVISIBLE);
                                    option3Mark.setVisibility(View.INVISIBLE);
                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }else {
                                    questionImage.setVisibility(View.VISIBLE);
                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());

                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }
                            }
                        }

                    }

                });


            }
        }else if(language.equals("Hindi")){
            // Same random draw of up to 30 rows, from the Hindi table.
            Cursor cursor = db.rawQuery("SELECT * FROM tblHindiQuestion ORDER BY random() LIMIT 30",null);
            if(cursor!=null){
                questionList= new ArrayList<>();
                cursor.moveToFirst();
                do {
                    question question1 = new question(cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
                    questionList.add(question1);
                } while (cursor.moveToNext());
                cursor.close();
                // Unlike the English path, the bar is not rotated here, and its secondary progress
                // is first set by the opening tick.
                startCountdown();
                countDownTimer.start();
                questionNumberView.setText(String.valueOf(questionNumber));
                // Shows the row at index 0, with questionNumber showing 1.
                currentQuestion = questionList.get(questionIndex);
                if(currentQuestion.getImg().equals("")){
                    questionImage.setVisibility(View.GONE);
                    questionText.setText(currentQuestion.getQuestion());
                    option1Text.setText(currentQuestion.getOp1());
                    option2Text.setText(currentQuestion.getOp2());
                    option3Text.setText(currentQuestion.getOp3());
                    option1Mark.setVisibility(View.INVISIBLE);
                    option2Mark.setVisibility(View.INVISIBLE);
                    option3Mark.setVisibility(View.INVISIBLE);
                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                    questionImage.setImageResource(imageResource);
                }else {
                    questionImage.setVisibility(View.VISIBLE);
                    questionText.setText(currentQuestion.getQuestion());
                    option1Text.setText(currentQuestion.getOp1());
                    option2Text.setText(currentQuestion.getOp2());
                    option3Text.setText(currentQuestion.getOp3());
                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                    questionImage.setImageResource(imageResource);
                    option1Mark.setVisibility(View.INVISIBLE);
                    option2Mark.setVisibility(View.INVISIBLE);
                    option3Mark.setVisibility(View.INVISIBLE);
                }
                // Logs the first question and its answer at error level, which the English path
                // does not do for its opening question.
                Log.e("question::", currentQuestion.getQuestion());
                Log.e("ans::", currentQuestion.getAns());
                Log.e("op1::",currentQuestion.getOp1());
                Log.e("op2::",currentQuestion.getOp2());
                Log.e("op3::", currentQuestion.getOp3());


                // Same scoring rules as the English path: each tap cancels the timer and stops the
                // tick sound, and only the first tap per question counts.
                option1Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option3Mark.setVisibility(View.GONE);
                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            if (option1Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option1Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option1Mark.setVisibility(View.VISIBLE);
                            }else{
                                alertSoundPlayer.start();
                                option1Layout.setBackgroundResource(R.drawable.red_backgound_round);
                            }
                        }

                    }
                });
                option2Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option3Mark.setVisibility(View.GONE);
                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            if (option2Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option2Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option2Mark.setVisibility(View.VISIBLE);
                            }else{
                                alertSoundPlayer.start();
                                option2Layout.setBackgroundResource(R.drawable.red_backgound_round);
                            }
                        }

                    }
                });
                option3Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option3Mark.setVisibility(View.GONE);
                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            if (option3Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option3Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option3Mark.setVisibility(View.VISIBLE);
                            }else{
                                alertSoundPlayer.start();
                                option3Layout.setBackgroundResource(R.drawable.red_backgound_round);
                            }
                        }

                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(View v) {
                        // Here the countdown is recreated and started only after an answer was
                        // given, so a tap without one leaves the running countdown alone, unlike
                        // the English handler.
                        if (answered == 0) {
                            // User has not answered the question
                            Toast.makeText(getApplicationContext(), "Select any one Option", Toast.LENGTH_LONG).show();
                        } else {
                            // The number, countdown, colours and marks are all reset before
                            // questionIndex moves to the next row.
                            questionNumberView.setText(String.valueOf(++questionNumber));
                            startCountdown();
                            countDownTimer.start();
                            option1Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option2Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option3Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option1Mark.setVisibility(View.INVISIBLE);
                            option2Mark.setVisibility(View.INVISIBLE);
                            option3Mark.setVisibility(View.INVISIBLE);

                            answered = 0; // Set the answered flag to 0 for the next question
                            questionIndex++;

                            // The same last-question switch at index 29 as in the English handler.
                            if (questionIndex == 29) {
                                // Last question: show the finish button instead of next
                                finishButton.setVisibility(View.VISIBLE);
                                nextButton.setVisibility(View.INVISIBLE);
                                currentQuestion = questionList.get(questionIndex);
                                Log.e("question::", currentQuestion.getQuestion());
                                Log.e("ans::", currentQuestion.getAns());
                                Log.e("op1::", currentQuestion.getOp1());
                                Log.e("op2::", currentQuestion.getOp2());
                                Log.e("op3::", currentQuestion.getOp3());
                                Log.e("count::", String.valueOf(questionIndex));
                                if(currentQuestion.getImg().equals("")){
                                    questionImage.setVisibility(View.GONE);

                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());

                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }else {
                                    questionImage.setVisibility(View.VISIBLE);
                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());
                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }


                                // Same hand-off as the English Finish: correctCount as a String
                                // under "ans", plus the language.
                                finishButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Log.v("result::", String.valueOf(correctCount));

                                        Intent intent = new Intent(RTOExamActivity.this, resultActivity.class);
                                        intent.putExtra("ans", String.valueOf(correctCount));
                                        intent.putExtra("language", language);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                // Loads and draws the next Hindi row, logging its fields.
                                currentQuestion = questionList.get(questionIndex);
                                Log.e("question::", currentQuestion.getQuestion());
                                Log.e("ans::", currentQuestion.getAns());
                                Log.e("op1::", currentQuestion.getOp1());
                                Log.e("op2::", currentQuestion.getOp2());
                                Log.e("op3::", currentQuestion.getOp3());
                                Log.e("count::", String.valueOf(questionIndex));
                                if(currentQuestion.getImg().equals("")){
                                    questionImage.setVisibility(View.GONE);

                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());
                                    option1Mark.setVisibility(View.INVISIBLE);
                                    option2Mark.setVisibility(View.INVISIBLE);
                                    option3Mark.setVisibility(View.INVISIBLE);
                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }else {
                                    questionImage.setVisibility(View.VISIBLE);
                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());

                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }
                            }
                        }

                    }
                });
            }
        }else if(language.equals("Gujarati")){

            // Same random draw of up to 30 rows, from the Gujarati table.
            Cursor cursor = db.rawQuery("SELECT * FROM tblGujaratiQuestion ORDER BY random() LIMIT 30",null);
            if(cursor!=null){
                questionList= new ArrayList<>();
                cursor.moveToFirst();
                do {
                    question question1 = new question(cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
                    questionList.add(question1);
                } while (cursor.moveToNext());
                cursor.close();
                // As in the Hindi path, the bar is not rotated and the first tick sets its track.
                startCountdown();
                countDownTimer.start();
                questionNumberView.setText(String.valueOf(questionNumber));
                currentQuestion = questionList.get(questionIndex);
                if(currentQuestion.getImg().equals("")){
                    questionImage.setVisibility(View.GONE);

                    questionText.setText(currentQuestion.getQuestion());
                    option1Text.setText(currentQuestion.getOp1());
                    option2Text.setText(currentQuestion.getOp2());
                    option3Text.setText(currentQuestion.getOp3());
                    option1Mark.setVisibility(View.INVISIBLE);
                    option2Mark.setVisibility(View.INVISIBLE);
                    option3Mark.setVisibility(View.INVISIBLE);
                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                    questionImage.setImageResource(imageResource);
                }else {
                    questionImage.setVisibility(View.VISIBLE);

                    questionText.setText(currentQuestion.getQuestion());
                    option1Text.setText(currentQuestion.getOp1());
                    option2Text.setText(currentQuestion.getOp2());
                    option3Text.setText(currentQuestion.getOp3());
                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                    questionImage.setImageResource(imageResource);
                    option1Mark.setVisibility(View.INVISIBLE);
                    option2Mark.setVisibility(View.INVISIBLE);
                    option3Mark.setVisibility(View.INVISIBLE);
                }
                Log.e("question::", currentQuestion.getQuestion());
                Log.e("ans::",currentQuestion.getAns());
                Log.e("op1::",currentQuestion.getOp1());
                Log.e("op2::",currentQuestion.getOp2());
                Log.e("op3::", currentQuestion.getOp3());
                // Same scoring flow as the other languages: the first tap is scored, and later
                // taps only cancel the timer and change mark visibility.
                option1Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            if (option1Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option1Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option1Mark.setVisibility(View.VISIBLE);
                            }else{
                                alertSoundPlayer.start();
                                option1Layout.setBackgroundResource(R.drawable.red_backgound_round);
                            }
                        }

                    }
                });
                // Same flow for option 2 of a Gujarati question.
                option2Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);

                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            if (option2Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option2Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option2Mark.setVisibility(View.VISIBLE);
                            }else{
                                alertSoundPlayer.start();
                                option2Layout.setBackgroundResource(R.drawable.red_backgound_round);
                            }
                        }

                    }
                });
                // Same flow for option 3 of a Gujarati question.
                option3Text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        tickSoundPlayer.stop();
                        option1Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);
                        option2Mark.setVisibility(View.GONE);

                        if (answered == 0) {
                            answered = 1; // User has answered the question
                            if (option3Text.getText().toString().equals(currentQuestion.getAns())) {
                                // Correct answer
                                correctCount++; // Increment the correct answer counter
                                option3Layout.setBackgroundResource(R.drawable.green_backgound_round);
                                option3Mark.setVisibility(View.VISIBLE);
                            }else{
                                alertSoundPlayer.start();
                                option3Layout.setBackgroundResource(R.drawable.red_backgound_round);
                            }
                        }

                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(View v) {
                        // As in the Hindi handler, the countdown is recreated and started only
                        // once an answer was given.
                        if (answered == 0) {
                            // User has not answered the question
                            Toast.makeText(getApplicationContext(), "Select any one Option", Toast.LENGTH_LONG).show();
                        } else {
                            // The number, countdown, colours and marks are reset before the index
                            // advances.
                            questionNumberView.setText(String.valueOf(++questionNumber));
                            startCountdown();
                            countDownTimer.start();
                            option1Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option2Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option3Layout.setBackgroundResource(R.drawable.light_gray_background);
                            option1Mark.setVisibility(View.INVISIBLE);
                            option2Mark.setVisibility(View.INVISIBLE);
                            option3Mark.setVisibility(View.INVISIBLE);

                            answered = 0; // Set the answered flag to 0 for the next question
                            questionIndex++;

                            // The same switch from Next to Finish at index 29.
                            if (questionIndex == 29) {
                                // Last question: show the finish button instead of next
                                finishButton.setVisibility(View.VISIBLE);
                                nextButton.setVisibility(View.INVISIBLE);
                                currentQuestion = questionList.get(questionIndex);
                                Log.e("question::", currentQuestion.getQuestion());
                                Log.e("ans::", currentQuestion.getAns());
                                Log.e("op1::", currentQuestion.getOp1());
                                Log.e("op2::", currentQuestion.getOp2());
                                Log.e("op3::", currentQuestion.getOp3());
                                Log.e("count::", String.valueOf(questionIndex));
                                if(currentQuestion.getImg().equals("")){
                                    questionImage.setVisibility(View.GONE);

                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());

                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }else {
                                    questionImage.setVisibility(View.VISIBLE);
                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());
                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }
                                // Same hand-off to resultActivity with "ans" and "language".
                                finishButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.v("result::", String.valueOf(correctCount));

                                        Intent intent = new Intent(RTOExamActivity.this, resultActivity.class);
                                        intent.putExtra("ans", String.valueOf(correctCount));
                                        intent.putExtra("language", language);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                // Loads and draws the next Gujarati row, logging its fields.
                                currentQuestion = questionList.get(questionIndex);
                                Log.e("question::", currentQuestion.getQuestion());
                                Log.e("ans::", currentQuestion.getAns());
                                Log.e("op1::", currentQuestion.getOp1());
                                Log.e("op2::", currentQuestion.getOp2());
                                Log.e("op3::", currentQuestion.getOp3());
                                Log.e("count::", String.valueOf(questionIndex));
                                if(currentQuestion.getImg().equals("")){
                                    questionImage.setVisibility(View.GONE);

                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());
                                    option1Mark.setVisibility(View.INVISIBLE);
                                    option2Mark.setVisibility(View.INVISIBLE);
                                    option3Mark.setVisibility(View.INVISIBLE);
                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }else {
                                    questionImage.setVisibility(View.VISIBLE);
                                    questionText.setText(currentQuestion.getQuestion());
                                    option1Text.setText(currentQuestion.getOp1());
                                    option2Text.setText(currentQuestion.getOp2());
                                    option3Text.setText(currentQuestion.getOp3());
                                    int imageResource=getResources().getIdentifier("com.prireto:drawable/"+currentQuestion.getImg(),null,null);
                                    questionImage.setImageResource(imageResource);
                                }
                            }
                        }

                    }
                });
            }
        }

    }

    /**
     * The toolbar Up arrow does not navigate directly. It opens the leave prompt and returns true
     * to report the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        alertDailogbox();
        return true;
    }

    /**
     * Asks whether to leave the exam: yes stops the countdown and closes the exam, no keeps it
     * going.
     */
    public void alertDailogbox() {
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(R.string.exam_leave_title);
        alertBuilder.setMessage(R.string.exam_leave_message);
        alertBuilder.setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling first stops the timer from calling onTick or onFinish on views of an
                // activity that is finishing.
                countDownTimer.cancel();
                finish();
            }
        });
        // A null listener on No just dismisses the dialog; the exam and its countdown keep
        // running.
        alertBuilder.setNegativeButton(R.string.txt_no, null);
        alertBuilder.show();
    }

    /**
     * Sets the bar's scale to time and fills it up to progress. It is called from onTick and
     * onFinish with timeLimit, so max and the secondary track are rewritten every second; with
     * time 30 and progress 15 the bar is half full.
     */
    public void setProgress(int progress, int time) {
        progressBar.setMax(time); // Set the maximum value to be the total time
        progressBar.setSecondaryProgress(time); // Set the secondary progress to be the total time
        progressBar.setProgress(progress);
    }



    // all English questions
    public void AllEnglishQuestion() {
        // QuestionBank.english() supplies the list; onCreate calls this before counting rows in
        // the English table.
        englishQuestions = QuestionBank.english();
    }

    /**
     * Fills hindiQuestions, the list the Hindi table is seeded from.
     */
    public void AllHindiQuestion() {
        // Called on the Hindi path before the row count is known, so the bank is loaded even when
        // the table is already filled.
        hindiQuestions = QuestionBank.hindi();
    }

    /**
     * Fills gujaratiQuestions, the list the Gujarati table is seeded from.
     */
    public void AllGujaratiQuestion() {
        // Called on the Gujarati path before the row count is known, so the bank is loaded even
        // when the table is already filled.
        gujaratiQuestions = QuestionBank.gujarati();
    }
}
