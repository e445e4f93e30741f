package com.prireto;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import java.util.List;

public class RTOExamActivity extends AppCompatActivity {

    RelativeLayout option1Layout, option2Layout, option3Layout, adLayout;
    TextView questionText, optionAText, optionCText, optionDText, questionNumberView, timerText;
    ImageView optionBMark, optionCMark, optionDMark, questionImage;
    Button nextButton, answerButton;
    List<question> questionList, answeredQuestions, englishQuestions, hindiQuestions;
    String currentAnswer;
    int correctCount=0, questionIndex=0, answered=0, questionNumber=1;
    CountDownTimer countDownTimer;
    ProgressBar progressBar;
    private MediaPlayer tickSoundPlayer, alertSoundPlayer;
    int progress, timeLimit=30;
    question currentQuestion;
    AlertDialog.Builder alertBuilder;
    DBHelper dbHelper;

    TemplateView adTemplateView;

    private void startCountdown() {
        try {
            // Stops any earlier timer so two countdowns never run at once; the catch absorbs the
            // exception raised when no timer has been created yet.
            countDownTimer.cancel();
        }catch (Exception e){
        }
        tickSoundPlayer.start();
        progress = 1;
        // Each start resets the limit to 30 seconds, whatever value it held before.
        timeLimit = Integer.parseInt("30");
        // Total length is timeLimit * 1000 ms with one tick per 1000 ms, e.g. 30 * 1000 = 30000
        // ms.
        countDownTimer = new CountDownTimer(timeLimit * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // progress starts at 1 and rises by one per tick, measured against timeLimit.
                setProgress(progress, timeLimit);
                progress++;
                // Shows whole seconds left, e.g. l = 29400 gives 29.
                int second = (int) (l/1000) % 60;
                long minutes = (l / (1000 * 60)) % 60;
                long hour = (l / (1000 * 60 * 60)) % 24;
                String timerTxt = String.valueOf(second);
                int secondCalc= tickSoundPlayer.getDuration()/1000;
                timerText.setText(timerTxt);
                progressBar.setMax(tickSoundPlayer.getDuration());
            }

            @Override
            public void onFinish() {
                //check answer
                setProgress(progress, timeLimit);
                // On timeout the option whose text equals the answer is highlighted; if no text
                // matches, nothing is shown.
                if (optionDText.getText().toString().equals(currentQuestion.getAns())){
                    option3Layout.setBackgroundColor(getResources().getColor(R.color.green));
                    optionDMark.setVisibility(View.VISIBLE);
                }else if (optionAText.getText().toString().equals(currentQuestion.getAns())){
                    // show answer
                    option1Layout.setBackgroundColor(getResources().getColor(R.color.green));
                    optionBMark.setVisibility(View.VISIBLE);
                }else if (optionCText.getText().toString().equals(currentQuestion.getAns())){
                    // show answer
                    option2Layout.setBackgroundColor(getResources().getColor(R.color.green));
                    optionCMark.setVisibility(View.VISIBLE);
                }

            }
        };

    }

}
