/*
 * Shows a score out of 30 from the "ans" extra as the correct count, the wrong count and a
 * whole-number percentage, with a native ad and a banner set up on creation. The language extra is
 * passed on to RTOExamActivity when Retry is tapped, and Back closes this screen and opens
 * navigation_drawerActivity.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;

public class resultActivity extends AppCompatActivity {

    Button retryButton;
    TextView answerText, wrongAnswerText, percentageText;
    RelativeLayout bannerContainer;
    TemplateView nativeAdView;
    String answer,language;

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, since super is not called: this screen closes and
        // navigation_drawerActivity starts.
        finish();
        startActivity(new Intent(getApplicationContext(), navigation_drawerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        nativeAdView=findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(resultActivity.this,nativeAdView);
        bannerContainer=findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(resultActivity.this,bannerContainer);

        Intent intent = getIntent();

        answer = intent.getStringExtra("ans");
        language=intent.getStringExtra("language");
        retryButton = findViewById(R.id.btnRetryExam);

        answerText = findViewById(R.id.tvAnswer);
        wrongAnswerText = findViewById(R.id.tvWrongAnswer);
        percentageText = findViewById(R.id.tvPercentage);


        answerText.setText(answer);
        // Wrong answers are the rest of the 30 questions: "24" gives 6.
        wrongAnswerText.setText(String.valueOf(30 - Integer.parseInt(answer)));
        // Percentage of 30, truncated by intValue: "24" gives 80.0 and shows "80%", "25" gives
        // 83.33 and shows "83%".
        Double result = (Double.parseDouble(answer) / 30) * 100;
        String percentage = String.valueOf(result.intValue());
        percentageText.setText(percentage + "%");

        // Retry starts a new exam in the same language and leaves this screen open.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(resultActivity.this, RTOExamActivity.class);
                intent.putExtra("language",language);
                startActivity(intent);

            }
        });
    }
}
