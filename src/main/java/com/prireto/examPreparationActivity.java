/*
 * Shows driving-exam practice questions for one language, chosen by the "language" intent extra,
 * as a list that switches between general questions and sign questions. On creation the activity
 * opens the database through DBHelper and counts the rows in that language's table. If the table
 * is empty, it first seeds the table from the matching QuestionBank list. It then shows the
 * general questions and wires the two buttons to restyle themselves and reload the list. Each
 * display method queries one table, builds a question list and adapter rows from the cursor, and
 * replaces the ListView adapter; the fields questionList, adapterData and adapter hold the latest
 * result.
 */
package com.prireto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The six display methods share one shape and differ only in table, image column, map keys and row
 * layout. A change to one usually needs the same change in its five siblings.
 */
public class examPreparationActivity extends AppCompatActivity {

    /**
     * Only the list for the language chosen in onCreate is ever filled; the other two stay null
     * for the life of the activity.
     */
    List<question> englishQuestions, gujaratiQuestions;
    List<question> hindiQuestions;
    /**
     * Created in onCreate before any query runs, so every display method depends on onCreate
     * having run first.
     */
    DBHelper dbHelper;

    ListView listView;
    Button generalButton, signButton;
    /**
     * Rebuilt from scratch on every display call, so it only ever holds the rows of the last
     * query.
     */
    List<question> questionList;
    /**
     * One map per list row, keyed by the names passed as the adapter's "from" array; replaced, not
     * cleared, on each display call.
     */
    List<HashMap<String,String>> adapterData;
    SimpleAdapter adapter;
    // native and banner ad views
    TemplateView adView;
    RelativeLayout adLayout;


    /**
     * Fills englishQuestions, the list the English table is seeded from when that table has no
     * rows.
     */
    public void AllEnglishQuestion() {
        englishQuestions = QuestionBank.english();
    }

    /**
     * Fills hindiQuestions, the list the Hindi table is seeded from.
     */
    public void AllHindiQuestion() {
        hindiQuestions = QuestionBank.hindi();
    }

    /**
     * Fills gujaratiQuestions, the list the Gujarati table is seeded from.
     */
    public void AllGujaratiQuestion() {
        gujaratiQuestions = QuestionBank.gujarati();
    }

    /**
     * Shows English questions with no image: it reads the matching rows into questionList, copies
     * question text and answer into adapterData, then swaps in a new adapter.
     */
    public void displayEnglishQuestionGeneral() {
        questionList = new ArrayList<>();
        adapterData = new ArrayList<>();

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Rows whose image column is an empty string count as general questions. A row whose image
        // column is SQL NULL matches neither this filter nor the "!=''" filter used for sign
        // questions.
        Cursor response = database.rawQuery("select * from tblEnglishQuestion where imageEng=''",null);
        // When the query returns no rows, the loops are skipped but an adapter is still built from
        // the empty adapterData, so the list shows nothing instead of old rows.
        if(response!=null && response.getCount()>0) {
            // The cursor starts before the first row, so it has to be moved there before the
            // do-while reads. The do-while may read first only because the count check above
            // guarantees at least one row.
            response.moveToFirst();
            do {
                // Cursor columns 1 through 6 are passed to the constructor in order; column 0 is
                // skipped.
                question newQuestion = new question(response.getString(1),response.getString(2),
                        response.getString(3),response.getString(4),response.getString(5),
                        response.getString(6)
                        );
                questionList.add(newQuestion);
            } while (response.moveToNext());

            // A second pass keeps only the question text and answer for display; the options and
            // image name are read into the question objects but not shown here.
            for (int i = 0; i < questionList.size(); i++)
            {
                question  question = questionList.get(i);
                HashMap<String,String> map = new HashMap<>();
                map.put("questionEng",question.getQuestion());
                map.put("ansEng",question.getAns());
                adapterData.add(map);
            }
        }
        // Closing releases the cursor's window; the database itself stays open inside dbHelper.
        response.close();
        // SimpleAdapter pairs the "from" keys with the "to" view ids by position, so "questionEng"
        // fills tvQuestion and "ansEng" fills tvAns. Reordering one array without the other swaps
        // the text.
        adapter = new SimpleAdapter(this,adapterData,R.layout.all_question_display,new String[]{
          "questionEng","ansEng"}, new int[]{
                R.id.tvQuestion, R.id.tvAns
        });
        // Setting a new adapter replaces whatever list was showing, which is how the two buttons
        // toggle the view.
        listView.setAdapter(adapter);
    }

    /**
     * Shows English questions that have an image, with the same two-pass flow as the general
     * method plus an image per row.
     */
    public void displayEnglishQuestionSign()
    {
        questionList = new ArrayList<>();
        adapterData = new ArrayList<>();

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Selects the complement of the general query: any row whose image column is a non-empty
        // string.
        Cursor response = database.rawQuery("select * from tblEnglishQuestion where imageEng!=''",null);
        if(response!=null && response.getCount()>0) {
            response.moveToFirst();
            do {
                question newQuestion = new question(response.getString(1),response.getString(2),
                        response.getString(3),response.getString(4),response.getString(5),
                        response.getString(6)
                        );
                questionList.add(newQuestion);
            } while (response.moveToNext());

            for (int i = 0; i < questionList.size(); i++)
            {
                question  question = questionList.get(i);
                HashMap<String,String> map = new HashMap<>();
                map.put("questionEng",question.getQuestion());
                map.put("ansEng",question.getAns());

                // The stored image value is used as a drawable resource name. getIdentifier
                // returns 0 when no drawable with that name exists in this package.
                int imgId = getResources().getIdentifier(question.getImg(),"drawable",getPackageName());
                // The id is stored as text because SimpleAdapter only takes strings here. For an
                // ImageView target it parses the string as an int and uses it as an image
                // resource, so "0" leaves the image empty.
                map.put("imageEng",String.valueOf(imgId));
                adapterData.add(map);
            }
        }
        response.close();
        // This layout must contain imgDisplay as an ImageView in addition to the two text views
        // used by the general layout.
        adapter = new SimpleAdapter(this,adapterData,R.layout.all_question_sign,new String[]{
                "questionEng","ansEng","imageEng"}, new int[]{
                R.id.tvQuestion, R.id.tvAns, R.id.imgDisplay
        });
        listView.setAdapter(adapter);
    }

    /**
     * Gujarati version of displayEnglishQuestionGeneral, reading tblGujaratiQuestion and filtering
     * on imageGuj.
     */
    public void displayGujaratiQuestionGeneral() {
        questionList = new ArrayList<>();
        adapterData = new ArrayList<>();

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor response = database.rawQuery("select * from tblGujaratiQuestion where imageGuj=''",null);
        if(response!=null && response.getCount()>0) {
            response.moveToFirst();
            do {
                question newQuestion = new question(response.getString(1),response.getString(2),
                        response.getString(3),response.getString(4),response.getString(5),
                        response.getString(6)
                        );
                questionList.add(newQuestion);
            } while (response.moveToNext());

            for (int i = 0; i < questionList.size(); i++)
            {
                question  question = questionList.get(i);
                HashMap<String,String> map = new HashMap<>();
                // The "Guj" keys only need to match the "from" array below; the shared row layout
                // does not depend on them.
                map.put("questionGuj",question.getQuestion());
                map.put("ansGuj",question.getAns());
                adapterData.add(map);
            }
        }
        response.close();
        adapter = new SimpleAdapter(this,adapterData,R.layout.all_question_display,new String[]{
                "questionGuj","ansGuj"}, new int[]{
                R.id.tvQuestion, R.id.tvAns
        });
        listView.setAdapter(adapter);
    }

    /**
     * Gujarati version of displayEnglishQuestionSign, using imageGuj to pick rows and to name the
     * drawable.
     */
    public void displayGujaratiQuestionSign()
    {
        questionList = new ArrayList<>();
        adapterData = new ArrayList<>();

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor response = database.rawQuery("select * from tblGujaratiQuestion where imageGuj!=''",null);
        if(response!=null && response.getCount()>0) {
            response.moveToFirst();
            do {
                question newQuestion = new question(response.getString(1),response.getString(2),
                        response.getString(3),response.getString(4),response.getString(5),
                        response.getString(6)
                        );
                questionList.add(newQuestion);
            } while (response.moveToNext());

            for (int i = 0; i < questionList.size(); i++)
            {
                question  question = questionList.get(i);
                HashMap<String,String> map = new HashMap<>();
                map.put("questionGuj",question.getQuestion());
                map.put("ansGuj",question.getAns());

                int imgId = getResources().getIdentifier(question.getImg(),"drawable",getPackageName());
                map.put("imageGuj",String.valueOf(imgId));
                adapterData.add(map);
            }
        }
        response.close();
        adapter = new SimpleAdapter(this,adapterData,R.layout.all_question_sign,new String[]{
                "questionGuj","ansGuj","imageGuj"}, new int[]{
                R.id.tvQuestion, R.id.tvAns, R.id.imgDisplay
        });
        listView.setAdapter(adapter);
    }

    /**
     * Hindi version of displayEnglishQuestionGeneral, reading tblHindiQuestion and filtering on
     * imageHin.
     */
    public void displayHindiQuestionGeneral() {
        questionList = new ArrayList<>();
        adapterData = new ArrayList<>();

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor response = database.rawQuery("select * from tblHindiQuestion where imageHin=''",null);
        if(response!=null && response.getCount()>0) {
            response.moveToFirst();
            do {
                question newQuestion = new question(response.getString(1),response.getString(2),
                        response.getString(3),response.getString(4),response.getString(5),
                        response.getString(6)
                        );
                questionList.add(newQuestion);
            } while (response.moveToNext());

            for (int i = 0; i < questionList.size(); i++)
            {
                question  question = questionList.get(i);
                HashMap<String,String> map = new HashMap<>();
                map.put("questionHin",question.getQuestion());
                map.put("ansHin",question.getAns());
                adapterData.add(map);
            }
        }
        response.close();
        adapter = new SimpleAdapter(this,adapterData,R.layout.all_question_display,new String[]{
                "questionHin","ansHin"}, new int[]{
                R.id.tvQuestion, R.id.tvAns
        });
        listView.setAdapter(adapter);
    }

    /**
     * Hindi version of displayEnglishQuestionSign, using imageHin to pick rows and to name the
     * drawable.
     */
    public void displayHindiQuestionSign()
    {
        questionList = new ArrayList<>();
        adapterData = new ArrayList<>();

        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor response = database.rawQuery("select * from tblHindiQuestion where imageHin!=''",null);
        if(response!=null && response.getCount()>0) {
            response.moveToFirst();
            do {
                question newQuestion = new question(response.getString(1),response.getString(2),
                        response.getString(3),response.getString(4),response.getString(5),
                        response.getString(6)
                        );
                questionList.add(newQuestion);
            } while (response.moveToNext());

            for (int i = 0; i < questionList.size(); i++)
            {
                question  question = questionList.get(i);
                HashMap<String,String> map = new HashMap<>();
                map.put("questionHin",question.getQuestion());
                map.put("ansHin",question.getAns());

                int imgId = getResources().getIdentifier(question.getImg(),"drawable",getPackageName());
                map.put("imageHin",String.valueOf(imgId));
                adapterData.add(map);
            }
        }
        response.close();
        adapter = new SimpleAdapter(this,adapterData,R.layout.all_question_sign,new String[]{
                "questionHin","ansHin","imageHin"}, new int[]{
                R.id.tvQuestion, R.id.tvAns, R.id.imgDisplay
        });
        listView.setAdapter(adapter);
    }


    /**
     * Back closes this screen and opens navigation_drawerActivity as a new activity, rather than
     * returning to whatever screen came before.
     */
    @Override
    public void onBackPressed() {

        // finish() only marks the activity to close once this callback returns, so the
        // startActivity call that follows still runs.
        finish();
        startActivity(new Intent(getApplicationContext(), navigation_drawerActivity.class));
    }

    /**
     * The steps run in a fixed order: views and dbHelper must be ready before the language branch,
     * because both the seeding and the display methods use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_preparation);

        // native and banner ads
        adView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(examPreparationActivity.this,adView);

        adLayout = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(examPreparationActivity.this, adLayout);

        // Constructing the helper alone does not open the database; the first getReadableDatabase
        // call below does.
        dbHelper = new DBHelper(this);
        // find view
        listView = findViewById(R.id.lvListQuestion);
        generalButton = findViewById(R.id.btnGeneralQuestion);
        signButton = findViewById(R.id.btnSignQuestion);
        // Marks General as the selected tab at start, matching the general list that each branch
        // loads first.
        generalButton.setSelected(true);

        Intent intentLanguage = getIntent();
        // The extra must be present and must equal "English", "Hindi" or "Gujarati" exactly,
        // matching case. If it is missing, language is null and equals throws. Any other text
        // matches no branch, which leaves the list without an adapter and the buttons without
        // listeners.
        String language = intentLanguage.getStringExtra("language");

        // This database is used only for the row-count queries below; the display methods ask
        // dbHelper again and get the same open SQLiteOpenHelper database.
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if (language.equals("English"))
        {
            // The question bank is loaded before the count check, even though it is only read when
            // the table turns out to be empty.
            AllEnglishQuestion();
            // Only getCount is used from this cursor; it decides between seeding and displaying
            // directly.
            Cursor response = database.rawQuery("select * from tblEnglishQuestion",null);
            Log.e("rspon:",String.valueOf(response.getCount()));
            // if no question is added to the database
            if (response.getCount()==0)
            {

                for (int i = 0; i < englishQuestions.size(); i++)
                {
                    question question = englishQuestions.get(i);
                   // Fields are passed in the order question, op1, op2, op3, answer, image. The
                   // result is tested with if (success), so a null return would throw when
                   // unboxed.
                   Boolean success = dbHelper.insertEnglishQuestion(question.getQuestion(),
                           question.getOp1(),question.getOp2(),question.getOp3(),question.getAns(),
                           question.getImg());

                   //if question successfully added
                   if (success)
                   {
                       Log.e("response","success");
                       // The general list is rebuilt after every successful insert. When the loop
                       // ends, the list shows all rows stored so far. If every insert fails, no
                       // adapter is set and the list stays empty.
                       displayEnglishQuestionGeneral();
                   }else {
                       Log.e("response"," not success");
                   }
                }

                // These listeners do the same thing as the ones in the else branch. Only the
                // first-display path differs between the two branches.
                generalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The selected button gets the blue background and white text, and the
                        // other one gets light gray with black text. The sign listener mirrors
                        // this.
                        signButton.setBackgroundResource(R.drawable.light_gray_background);
                        generalButton.setBackgroundResource(R.drawable.find_blue_button);

                        signButton.setTextColor(Color.BLACK);
                        generalButton.setTextColor(Color.WHITE);
                        displayEnglishQuestionGeneral();
                    }
                });

                // sign question button
                signButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.find_blue_button);
                        generalButton.setBackgroundResource(R.drawable.light_gray_background);

                        signButton.setTextColor(Color.WHITE);
                        generalButton.setTextColor(Color.BLACK);
                        // Only the sign handler changes the selected state. The general handler
                        // restyles by background and text color alone and never sets it back to
                        // true.
                        generalButton.setSelected(false);
                        displayEnglishQuestionSign();
                    }
                });
            } else
            {
                // The table already has rows, so the general list is shown straight away and
                // nothing is inserted.
                displayEnglishQuestionGeneral();
                generalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.light_gray_background);
                        generalButton.setBackgroundResource(R.drawable.find_blue_button);

                        signButton.setTextColor(Color.BLACK);
                        generalButton.setTextColor(Color.WHITE);
                        displayEnglishQuestionGeneral();
                    }
                });

                // sign question button
                signButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.find_blue_button);
                        generalButton.setBackgroundResource(R.drawable.light_gray_background);

                        signButton.setTextColor(Color.WHITE);
                        generalButton.setTextColor(Color.BLACK);
                        generalButton.setSelected(false);
                        displayEnglishQuestionSign();
                    }
                });
            }
            // Closed after both paths, so the cursor stays open during the whole seeding loop.
            response.close();


        } else if (language.equals("Hindi"))
        {
            // The Hindi branch follows the English one: load the bank, count rows, seed if empty,
            // then show general questions and wire the buttons.
            AllHindiQuestion();
            // As in the English branch, only this cursor's count is read.
            Cursor response = database.rawQuery("select * from tblHindiQuestion",null);
            // check if no question is added
            if (response.getCount()==0)
            {

                for (int i = 0; i < hindiQuestions.size(); i++)
                {
                    question question = hindiQuestions.get(i);
                    // Each question's fields go to the Hindi insert in the same order as the
                    // English seeding uses.
                    Boolean success = dbHelper.insertHindiQuestion(question.getQuestion(),
                            question.getOp1(),question.getOp2(),question.getOp3(),question.getAns(),
                            question.getImg());

                    // if question successfully added
                    if (success)
                    {
                        Log.e("response","success");
                        // As with English, the Hindi general list is rebuilt after each successful
                        // insert.
                        displayHindiQuestionGeneral();
                    }else {
                        Log.e("response"," not success");
                    }
                }
                generalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.light_gray_background);
                        generalButton.setBackgroundResource(R.drawable.find_blue_button);

                        signButton.setTextColor(Color.BLACK);
                        generalButton.setTextColor(Color.WHITE);
                        displayHindiQuestionGeneral();
                    }
                });

                //sign question button clicked
                signButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.find_blue_button);
                        generalButton.setBackgroundResource(R.drawable.light_gray_background);

                        signButton.setTextColor(Color.WHITE);
                        generalButton.setTextColor(Color.BLACK);
                        generalButton.setSelected(false);
                        displayHindiQuestionSign();
                    }
                });
            } else
            {
                // The Hindi table has rows already, so its general list is shown without seeding.
                displayHindiQuestionGeneral();
                generalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.light_gray_background);
                        generalButton.setBackgroundResource(R.drawable.find_blue_button);

                        signButton.setTextColor(Color.BLACK);
                        generalButton.setTextColor(Color.WHITE);
                        displayHindiQuestionGeneral();
                    }
                });

                //sign question button
                signButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.find_blue_button);
                        generalButton.setBackgroundResource(R.drawable.light_gray_background);
                        // Here the selected state is cleared before the text colors change, unlike
                        // the other sign handlers; the visible result is the same.
                        generalButton.setSelected(false);
                        signButton.setTextColor(Color.WHITE);
                        generalButton.setTextColor(Color.BLACK);
                        displayHindiQuestionSign();
                    }
                });
            }
            // Closes the Hindi count cursor after either path.
            response.close();


        } else if (language.equals("Gujarati"))
        {
            // The Gujarati branch repeats the same load, count, seed and wire sequence.
            AllGujaratiQuestion();
            Cursor  response = database.rawQuery("select * from tblGujaratiQuestion",null);

            // An empty Gujarati table triggers seeding, just like the other two languages.
            if (response.getCount()==0)
            {
                for (int i = 0; i < gujaratiQuestions.size(); i++)
                {
                    question question = gujaratiQuestions.get(i);
                    Boolean success = dbHelper.insertGujaratiQuestion(question.getQuestion(),
                            question.getOp1(),question.getOp2(),question.getOp3(),question.getAns(),
                            question.getImg());

                    // if successfully added
                    if (success)
                    {
                        Log.e("response","success");
                        // The Gujarati general list is rebuilt after each successful insert.
                        displayGujaratiQuestionGeneral();
                    }else {
                        Log.e("response"," not success");
                    }
                }
                generalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This handler reloads the list before restyling the buttons. Because both
                        // steps run in the same click on the UI thread, the user sees the same
                        // result as in the other handlers.
                        displayGujaratiQuestionGeneral();
                        signButton.setBackgroundResource(R.drawable.light_gray_background);
                        generalButton.setBackgroundResource(R.drawable.find_blue_button);

                        signButton.setTextColor(Color.BLACK);
                        generalButton.setTextColor(Color.WHITE);
                    }
                });

                //sign question button
                signButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.find_blue_button);
                        generalButton.setBackgroundResource(R.drawable.light_gray_background);

                        signButton.setTextColor(Color.WHITE);
                        generalButton.setTextColor(Color.BLACK);
                        generalButton.setSelected(false);
                        displayGujaratiQuestionSign();
                    }
                });
            } else
            {
                // The Gujarati table has rows already, so its general list is shown without
                // seeding.
                displayGujaratiQuestionGeneral();
                generalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.light_gray_background);
                        generalButton.setBackgroundResource(R.drawable.find_blue_button);

                        signButton.setTextColor(Color.BLACK);
                        generalButton.setTextColor(Color.WHITE);
                        displayGujaratiQuestionGeneral();
                    }
                });

                // sign question button
                signButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        signButton.setBackgroundResource(R.drawable.find_blue_button);
                        generalButton.setBackgroundResource(R.drawable.light_gray_background);

                        signButton.setTextColor(Color.WHITE);
                        generalButton.setTextColor(Color.BLACK);
                        generalButton.setSelected(false);
                        displayGujaratiQuestionSign();
                    }
                });
            }
            // Closes the Gujarati count cursor after either path.
            response.close();

        }

    }
}
