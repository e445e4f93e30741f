/*
 * Exercises the RTO exam, result and preparation screens for each language, and checks the
 * question banks behind them. takeExam plays a whole exam through the option views: it answers
 * right on even question numbers and wrong on odd ones, so every run must score 15 of 30 and pass
 * the score and language on to the result screen. The timer tests advance the main looper by whole
 * seconds to reach the countdown's timeout. The preparation tests compare the list adapter with
 * the bank questions split by signs into text questions and picture questions. One test writes its
 * own rows through DBHelper to check that a tab with no questions shows an empty list.
 */
package com.prireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RtoExamTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void tonesPlay() {
        // Gives every media source a 150 ms duration with no preparation delay, so the shadow
        // player can prepare and play the answer tones.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    /**
     * The three arrays run in parallel: index i is the text of option i, the box around it and its
     * tick icon.
     */
    private static final int[] OPTIONS = {R.id.tvOp1, R.id.tvOp2, R.id.tvOp3};
    private static final int[] BOXES = {R.id.op1, R.id.op2, R.id.op3};
    private static final int[] TICKS = {R.id.true_icon1, R.id.true_icon2, R.id.true_icon3};

    private Intent start(Class<?> screen, String language) {
        return new Intent(context, screen).putExtra("language", language);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource the background was inflated from. This is how the green, red
     * and grey option states are told apart.
     */
    private static int drawn(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Finds which shown option holds the answer text. It gives -1 when none does, and the
     * OPTIONS[-1] lookup that follows then throws.
     */
    private static int rightOption(View screen, question q) {
        for (int i = 0; i < 3; i++) {
            if (text(screen, OPTIONS[i]).equals(q.getAns())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * withImage true keeps questions with a sign picture; false keeps those whose image name is
     * empty.
     */
    private static List<question> signs(List<question> bank, boolean withImage) {
        List<question> out = new ArrayList<>();
        for (question q : bank) {
            if (q.getImg().isEmpty() != withImage) {
                out.add(q);
            }
        }
        return out;
    }

    /** Takes a whole exam, right on even question numbers and wrong on odd ones. */
    private void takeExam(String language, List<question> bank) {
        RTOExamActivity exam = Robolectric.buildActivity(RTOExamActivity.class,
                start(RTOExamActivity.class, language)).setup().get();
        View screen = exam.getWindow().getDecorView();
        int signQuestions = 0;
        // The exam shows exactly 30 questions, numbered from 1 in the question number view.
        for (int n = 1; n <= 30; n++) {
            assertEquals(String.valueOf(n), text(screen, R.id.tvQuestionNo));
            question q = exam.currentQuestion;
            assertEquals(q.getQuestion(), text(screen, R.id.tvQuestion));
            boolean inBank = false;
            for (question b : bank) {
                // A question counts as from the bank only if both its text and its answer match,
                // so a mixed-up answer is caught.
                inBank |= b.getQuestion().equals(q.getQuestion()) && b.getAns().equals(q.getAns());
            }
            assertTrue(language + ": " + q.getQuestion(), inBank);
            ImageView sign = exam.findViewById(R.id.imgSign);
            if (q.getImg().isEmpty()) {
                assertEquals(View.GONE, sign.getVisibility());
            } else {
                signQuestions++;
                assertEquals(View.VISIBLE, sign.getVisibility());
                // The picture shown must be the drawable named by the question's image field,
                // looked up in the app package.
                assertEquals(exam.getResources().getIdentifier(q.getImg(), "drawable", "com.prireto"),
                        shadowOf(sign.getDrawable()).getCreatedFromResId());
            }
            int right = rightOption(screen, q);
            // Even n picks the right option; odd n picks the next one along. For example, with
            // right = 2 the pick is (2 + 1) % 3 = 0.
            int pick = n % 2 == 0 ? right : (right + 1) % 3;
            exam.findViewById(OPTIONS[pick]).performClick();
            if (pick == right) {
                assertEquals(R.drawable.green_backgound_round, drawn(exam.findViewById(BOXES[pick])));
                assertEquals(View.VISIBLE, exam.findViewById(TICKS[pick]).getVisibility());
            } else {
                assertEquals(R.drawable.red_backgound_round, drawn(exam.findViewById(BOXES[pick])));
                assertNotEquals(View.VISIBLE, exam.findViewById(TICKS[pick]).getVisibility());
                // A second tap never scores.
                exam.findViewById(OPTIONS[right]).performClick();
            }
            if (n < 30) {
                exam.findViewById(R.id.btnNext).performClick();
                // Moving on resets the box of the previous pick to the plain grey background.
                assertEquals(R.drawable.light_gray_background, drawn(exam.findViewById(BOXES[pick])));
            }
        }
        // At least one of the 30 questions has a sign picture.
        assertTrue(signQuestions > 0);
        assertNotEquals(View.VISIBLE, exam.findViewById(R.id.btnNext).getVisibility());
        exam.findViewById(R.id.btnFinish).performClick();
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(resultActivity.class.getName(), result.getComponent().getClassName());
        // Only the 15 even question numbers were answered right first time, so the result gets
        // "15" as a string extra.
        assertEquals("15", result.getStringExtra("ans"));
        assertEquals(language, result.getStringExtra("language"));
    }

    @Test
    public void examInEachLanguageScoresThirtyQuestionsAndOpensTheResult() {
        takeExam("English", QuestionBank.english());
        takeExam("Hindi", QuestionBank.hindi());
        takeExam("Gujarati", QuestionBank.gujarati());
    }

    @Test
    public void countdownShowsTheAnswerOnTimeoutAndNextNeedsAnAnswer() {
        RTOExamActivity exam = Robolectric.buildActivity(RTOExamActivity.class,
                start(RTOExamActivity.class, "English")).setup().get();
        View screen = exam.getWindow().getDecorView();
        // The timer already shows 29 right after setup.
        assertEquals("29", text(screen, R.id.tv_timer));

        exam.findViewById(R.id.btnNext).performClick();
        // Next with no option picked only shows a toast; the question number stays at 1.
        assertEquals("Select any one Option", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(screen, R.id.tvQuestionNo));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("20", text(screen, R.id.tv_timer));
        // After 10 of the 30 seconds, the progress bar is about a third of its maximum, within
        // 0.05.
        assertEquals(1 / 3.0, exam.progressBar.getProgress() / (double) exam.progressBar.getMax(), 0.05);
        // Another 21 seconds takes the total to 31, past the 30-second limit, so the timeout has
        // fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        int right = rightOption(screen, exam.currentQuestion);
        View box = exam.findViewById(BOXES[right]);
        // On timeout the right box gets a plain green colour, not the green drawable that a tap
        // gives.
        assertEquals(exam.getResources().getColor(R.color.green), ((ColorDrawable) box.getBackground()).getColor());
        assertEquals(View.VISIBLE, exam.findViewById(TICKS[right]).getVisibility());
    }

    @Test
    public void nextWithoutAnAnswerKeepsTheCountdownInHindiAndGujarati() {
        for (String language : new String[]{"Hindi", "Gujarati"}) {
            RTOExamActivity exam = Robolectric.buildActivity(RTOExamActivity.class,
                    start(RTOExamActivity.class, language)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // A refused Next part way through must not stop the countdown; the timeout still shows
            // the tick later.
            exam.findViewById(R.id.btnNext).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            int right = rightOption(exam.getWindow().getDecorView(), exam.currentQuestion);
            assertEquals(language, View.VISIBLE, exam.findViewById(TICKS[right]).getVisibility());
        }
    }

    @Test
    public void upAsksBeforeLeavingTheExam() {
        RTOExamActivity exam = Robolectric.buildActivity(RTOExamActivity.class,
                start(RTOExamActivity.class, "Hindi")).setup().get();
        // The up button must be handled by the activity, shown by clickMenuItem returning true,
        // and it opens a confirmation dialog.
        assertTrue(shadowOf(exam).clickMenuItem(android.R.id.home));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and keeps the exam open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(exam.isFinishing());

        shadowOf(exam).clickMenuItem(android.R.id.home);
        // The positive button finishes the exam activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void resultShowsTheScoreAndRetriesInTheSameLanguage() {
        Intent intent = new Intent(context, resultActivity.class).putExtra("ans", "17")
                .putExtra("language", "Gujarati");
        resultActivity result = Robolectric.buildActivity(resultActivity.class, intent).setup().get();
        View screen = result.getWindow().getDecorView();
        assertEquals("17", text(screen, R.id.tvAnswer));
        // The wrong count is 30 - 17 = 13. The percentage 17 / 30 is 56.67, which the screen shows
        // as "56%", so it is cut down, not rounded.
        assertEquals("13", text(screen, R.id.tvWrongAnswer));
        assertEquals("56%", text(screen, R.id.tvPercentage));

        result.findViewById(R.id.btnRetryExam).performClick();
        Intent retry = shadowOf(result).getNextStartedActivity();
        assertEquals(RTOExamActivity.class.getName(), retry.getComponent().getClassName());
        // Retry starts a new exam in the language the result was given.
        assertEquals("Gujarati", retry.getStringExtra("language"));

        // Back from the result closes it and opens the navigation drawer screen.
        result.onBackPressed();
        assertTrue(result.isFinishing());
        assertEquals(navigation_drawerActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void preparationListsGeneralAndSignQuestionsInEachLanguage() {
        String[] languages = {"English", "Hindi", "Gujarati"};
        List<List<question>> banks = List.of(QuestionBank.english(), QuestionBank.hindi(), QuestionBank.gujarati());
        for (int l = 0; l < 3; l++) {
            examPreparationActivity prep = Robolectric.buildActivity(examPreparationActivity.class,
                    start(examPreparationActivity.class, languages[l])).setup().get();
            ListView list = prep.findViewById(R.id.lvListQuestion);
            Button general = prep.findViewById(R.id.btnGeneralQuestion);
            Button sign = prep.findViewById(R.id.btnSignQuestion);
            List<question> texts = signs(banks.get(l), false);
            List<question> pictures = signs(banks.get(l), true);

            // The list opens on the general tab, holding every question without a sign picture, in
            // bank order.
            assertEquals(texts.size(), list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(texts.get(0).getQuestion(), text(row, R.id.tvQuestion));
            assertEquals(texts.get(0).getAns(), text(row, R.id.tvAns));

            // The sign button swaps in a new adapter, so the adapter is read again after the
            // click.
            sign.performClick();
            ListAdapter adapter = list.getAdapter();
            assertEquals(pictures.size(), adapter.getCount());
            int last = adapter.getCount() - 1;
            row = adapter.getView(last, null, list);
            assertEquals(pictures.get(last).getAns(), text(row, R.id.tvAns));
            assertEquals(prep.getResources().getIdentifier(pictures.get(last).getImg(), "drawable", "com.prireto"),
                    shadowOf(((ImageView) row.findViewById(R.id.imgDisplay)).getDrawable()).getCreatedFromResId());
            // The chosen tab has the blue button background and, for the sign tab, white text. The
            // other tab is grey.
            assertEquals(R.drawable.find_blue_button, drawn(sign));
            assertEquals(R.drawable.light_gray_background, drawn(general));
            assertEquals(Color.WHITE, sign.getCurrentTextColor());

            // Going back to general restores the text question count, gives general the blue
            // background and turns the sign text black.
            general.performClick();
            assertEquals(texts.size(), list.getAdapter().getCount());
            assertEquals(R.drawable.find_blue_button, drawn(general));
            assertEquals(Color.BLACK, sign.getCurrentTextColor());
            // The back check runs only once, on the last language, since back finishes the screen.
            if (l == 2) {
                prep.onBackPressed();
                assertTrue(prep.isFinishing());
                assertEquals(navigation_drawerActivity.class.getName(),
                        shadowOf(prep).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void preparationShowsAnEmptyTabWhenTheTableHoldsNoQuestionsOfThatKind() {
        DBHelper db = new DBHelper(context);
        question text = signs(QuestionBank.english(), false).get(0);
        // One text question goes into the English table and one sign question into the Hindi
        // table, so each language has exactly one tab with a row.
        db.insertEnglishQuestion(text.getQuestion(), text.getOp1(), text.getOp2(), text.getOp3(), text.getAns(), text.getImg());
        question sign = signs(QuestionBank.hindi(), true).get(0);
        db.insertHindiQuestion(sign.getQuestion(), sign.getOp1(), sign.getOp2(), sign.getOp3(), sign.getAns(), sign.getImg());
        String[] languages = {"English", "Hindi"};
        // For each language, the expected sizes of the general tab, then the sign tab.
        int[][] counts = {{1, 0}, {0, 1}};
        for (int l = 0; l < 2; l++) {
            examPreparationActivity prep = Robolectric.buildActivity(examPreparationActivity.class,
                    start(examPreparationActivity.class, languages[l])).setup().get();
            ListView list = prep.findViewById(R.id.lvListQuestion);
            assertEquals(counts[l][0], list.getAdapter().getCount());
            prep.findViewById(R.id.btnSignQuestion).performClick();
            assertEquals(counts[l][1], list.getAdapter().getCount());
        }
    }

    @Test
    public void everyAnswerIsOneOfItsOptionsAndEverySignHasItsPicture() {
        for (List<question> bank : List.of(QuestionBank.english(), QuestionBank.hindi(), QuestionBank.gujarati())) {
            // Each bank needs at least 30 questions, since the exam shows 30.
            assertTrue(bank.size() >= 30);
            for (question q : bank) {
                assertTrue(q.getQuestion(), q.getAns().equals(q.getOp1()) || q.getAns().equals(q.getOp2())
                        || q.getAns().equals(q.getOp3()));
                // getIdentifier returns 0 when no drawable has that name, so a non-empty image
                // name must point to a real picture.
                assertTrue(q.getImg().isEmpty()
                        || context.getResources().getIdentifier(q.getImg(), "drawable", "com.prireto") != 0);
            }
        }
    }
}
