/*
 * Drives the quiz screens end to end. ShowTest2 reads one line of quiz/1.txt, chosen by its
 * "number" extra, and starts AnswerTrueN2 or AnswerFalseN2. Those lead to the next question, and
 * past the last one to a score screen, which judges the result, records it and can hand off to
 * AskToSend for a text message. follow() builds each screen from the intent the previous one
 * started, so every step runs its full lifecycle. The last test registers shadows so the real
 * TabHost builds its tabs and starts the quiz inside one.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Line format as the tests use it: "question" plus a title, '#', a type, '#', then the answer
     * part. A choice question lists its options after "%~" and ends with '@' and the 1-based
     * number of the right option. A write question has '@' and the exact text expected. Q1's
     * answer is 2, so checking choice2 leads to AnswerTrueN2.
     */
    static final String QUIZ = "questionQ1#choice#%~가%~나%~다%~라%~@2\nquestionQ2#write#@사랑\n";

    @Before
    public void mountStorage() {
        // Runs before every test, so each screen starts with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static ShowTest2 question(String number) {
        // "number" is the 1-based line of quiz/1.txt to show; "3" shows Q3 in answerRules. The
        // quiz row in SermonTabTest starts ShowTest2 with the same three extras.
        Intent intent = new Intent().putExtra("number", number).putExtra("mp49", "0").putExtra("name", "화목회퀴즈");
        return Robolectric.buildActivity(ShowTest2.class, intent).setup().get();
    }

    /** Opens the screen the given one started, checking its class, and lets its timers run. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so repeated follow() calls on one
        // activity each see a later start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second of looper time lets screens that start their successor after a delay do so
        // before the next follow() reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static File quizFile(String name) {
        // Quiz state lives under Bulletin.dir()/quiz. A right answer to question n leaves n.aaa,
        // and a passing score leaves read.txt.
        return new File(Bulletin.dir(), "quiz/" + name);
    }

    @Test
    public void answersLeadThroughTheRightAndWrongScreensToTheScore() throws Exception {
        Bulletin.write("quiz/1.txt", QUIZ);
        ShowTest2 first = question("1");
        assertEquals("Q1", text(first, R.id.title));
        assertEquals("나", text(first, R.id.choice2));
        ((RadioButton) first.findViewById(R.id.choice2)).setChecked(true);
        // choice2 matches Q1's '@2', so this answer is right.
        first.findViewById(R.id.check).performClick();

        AnswerTrueN2 right = follow(first, AnswerTrueN2.class);
        // 1.aaa marks question 1 as answered right; the score screen counts these markers.
        assertTrue(quizFile("1.aaa").exists());
        ShowTest2 second = follow(right, ShowTest2.class);
        assertEquals("Q2", text(second, R.id.title));
        // Q2 is a write question, so the choice group is hidden and the answer goes into the
        // written field.
        assertEquals(View.GONE, second.findViewById(R.id.choiceAnswer).getVisibility());
        ((EditText) second.findViewById(R.id.written)).setText("믿음");
        // The typed answer differs from the '@' text in Q2, so the wrong screen follows.
        second.findViewById(R.id.check2).performClick();

        AnswerFalseN2 wrong = follow(second, AnswerFalseN2.class);
        // Past the last line, ShowTest2 starts the score screen itself. One right answer out of
        // two gives 50%.
        ShowTest2 end = follow(wrong, ShowTest2.class);
        CurlActivity_Jumsoo_NewT2 score = follow(end, CurlActivity_Jumsoo_NewT2.class);
        assertEquals("50%", text(score, R.id.score));
    }

    @Test
    public void answerRules() throws Exception {
        // Without a quiz file the screen opens with no question.
        ShowTest2 missing = question("1");
        // With no quiz file, the title stays empty and nothing is started. A missing file
        // therefore differs from running past the last line, which starts the score screen.
        assertEquals("", text(missing, R.id.title));
        assertNull(shadowOf(missing).getNextStartedActivity());
        // Q1's answer is given as the option's text, so parsing it as a number fails. Q2 answers
        // by number and Q3 is a write question.
        Bulletin.write("quiz/1.txt", "questionQ1#choice#%~가%~나%~다%~라%~@나\nquestionQ2#choice#%~가%~나%~다%~라%~@1\n" +
                "questionQ3#write#@사랑\n");
        // A choice answered by its text, not its number, is refused with a message.
        ShowTest2 byText = question("1");
        ((RadioButton) byText.findViewById(R.id.choice2)).setChecked(true);
        byText.findViewById(R.id.check).performClick();
        assertNull(shadowOf(byText).getNextStartedActivity());
        // The parse failure is shown as a toast that starts with the exception's class name, and
        // the screen stays where it is.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NumberFormatException"));
        // No choice made counts as wrong.
        ShowTest2 none = question("2");
        // Nothing is checked on Q2, and that alone counts as a wrong answer.
        none.findViewById(R.id.check).performClick();
        assertEquals(AnswerFalseN2.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        // A written answer must match exactly; the keyboard's Done checks it like the button.
        ShowTest2 written = question("3");
        EditText field = written.findViewById(R.id.written);
        // A trailing space makes the answer wrong, so the comparison does not trim.
        field.setText("사랑 ");
        // Sending IME_ACTION_DONE runs the same check as the check2 button.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(AnswerFalseN2.class.getName(), shadowOf(written).getNextStartedActivity().getComponent().getClassName());
        field.setText("사랑");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The second try on the same activity queues a new start; the wrong screen's intent was
        // already taken above.
        assertEquals(AnswerTrueN2.class.getName(), shadowOf(written).getNextStartedActivity().getComponent().getClassName());
    }

    /** The score screen after a quiz of counter questions with the first right ones answered right. */
    static <T extends Activity> T score(Class<T> type, int right, String counter) throws Exception {
        // Writes empty markers 1.aaa up to right.aaa; only their existence counts.
        for (int i = 1; i <= right; i++) Bulletin.write("quiz/" + i + ".aaa", "");
        // "counter" is the number of questions. With right = 3 and counter "4", the score is 3 / 4
        // = 75%.
        Intent intent = new Intent().putExtra("mp49", "0").putExtra("counter", counter).putExtra("name", "설교퀴즈");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void passWritesReadTxtAndSendOpensAskToSend() throws Exception {
        CurlActivity_Jumsoo_NewT2 score = score(CurlActivity_Jumsoo_NewT2.class, 3, "4");
        // 75% passes, so read.txt is written and the send button works. With the 70% in the next
        // test neither happens, so the pass line lies above 70% and at or below 75%.
        assertEquals("75%", text(score, R.id.score));
        assertTrue(quizFile("read.txt").exists());
        score.findViewById(R.id.sendScore).performClick();
        Intent send = shadowOf(score).getNextStartedActivity();
        assertEquals(AskToSend.class.getName(), send.getComponent().getClassName());
        // ss46 carries the count of right answers, 3, not the percentage. namee carries
        // Bulletin.DATE.
        assertEquals("3", send.getStringExtra("ss46"));
        assertEquals(Bulletin.DATE, send.getStringExtra("namee"));
    }

    @Test
    public void seventyPercentFailsAndRetryClearsTheMarkers() throws Exception {
        // The older score screen with 7 of 10 right gives 70%, which fails: there is no send
        // button and no read.txt.
        CurlActivity_Jumsoo_NewT score = score(CurlActivity_Jumsoo_NewT.class, 7, "10");
        assertEquals("70%", text(score, R.id.score));
        assertEquals(View.GONE, score.findViewById(R.id.sendScore).getVisibility());
        assertFalse(quizFile("read.txt").exists());
        // Retry deletes the markers and starts ShowTest again from question 1.
        score.findViewById(R.id.retry).performClick();
        assertFalse(quizFile("1.aaa").exists());
        Intent again = shadowOf(score).getNextStartedActivity();
        assertEquals(ShowTest.class.getName(), again.getComponent().getClassName());
        assertEquals("1", again.getStringExtra("number"));
    }

    @Test
    public void askToSendSavesTheNumberAndTextsTheScore() {
        // counter 4 and ss46 3 are the values the pass test sends, and the message reports 75,
        // that is 3 * 100 / 4.
        Intent intent = new Intent().putExtra("counter", "4").putExtra("mp49", "0").putExtra("ss46", "3").putExtra("namee", Bulletin.DATE);
        AskToSend ask = Robolectric.buildActivity(AskToSend.class, intent).setup().get();
        ((EditText) ask.findViewById(R.id.phoneNum)).setText("010-1234-5678");
        ask.findViewById(R.id.send).performClick();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("010-1234-5678", sms.getDestinationAddress());
        assertEquals("2026년12월 06일  설교퀴즈문제에서 아무개님이 75점으로 통과했습니다.", sms.getText());
        // Sending finishes the screen.
        assertTrue(ask.isFinishing());

        // A fresh AskToSend shows the number entered before, so the number is saved across
        // launches.
        AskToSend again = Robolectric.buildActivity(AskToSend.class, intent).setup().get();
        EditText phone = again.findViewById(R.id.phoneNum);
        assertEquals("010-1234-5678", phone.getText().toString());
        // With the first number cleared only the second one is texted.
        phone.setText("");
        ((EditText) again.findViewById(R.id.extraPhoneNum)).setText("010-8765-4321");
        // Only the last sent message is checked, and its destination is the extra number.
        again.findViewById(R.id.send).performClick();
        assertEquals("010-8765-4321", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(again.isFinishing());
    }

    /** Let the framework's own TabHost and TabSpec run in place of Robolectric's, which add no tab views. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {}

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {}

    /** Starts a tab's activity the way Robolectric starts activities; the framework's way needs a running system. */
    @Implements(LocalActivityManager.class)
    public static class TabActivities {
        /**
         * The framework's TabHost calls this for intent-backed tabs, and the returned window's
         * decor view becomes the tab content. Only create() runs, and the id is ignored, so each
         * call builds a new activity.
         */
        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // An unknown class fails the test with ClassNotFoundException, and a class that is not
            // an Activity fails the asSubclass cast.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).create().get().getWindow();
        }
    }

    @Test
    @Config(shadows = {FrameworkTabHost.class, FrameworkTabSpec.class, TabActivities.class})
    public void tabHostShowsFiveTabsAndTheQuizFromQuestionOne() throws Exception {
        Bulletin.write("quiz/1.txt", QUIZ);
        // tabNum "2" selects the third tab, since tab indices count from 0.
        TabHostActivity1 tabs = Robolectric.buildActivity(TabHostActivity1.class, new Intent().putExtra("tabNum", "2")).setup().get();
        TabHost host = tabs.tabHost;
        assertEquals(5, host.getTabWidget().getTabCount());
        assertEquals(2, host.getCurrentTab());
        TextView label = host.getCurrentTabView().findViewById(android.R.id.title);
        assertEquals("설교퀴즈", label.getText().toString());
        // The selected tab's label is expected in the colour #ffc107.
        assertEquals(Color.parseColor("#ffc107"), label.getCurrentTextColor());
        // The current tab's content is the ShowTest2 window built by TabActivities, showing Q1
        // from QUIZ.
        assertEquals("Q1", ((TextView) host.getCurrentView().findViewById(R.id.title)).getText().toString());
    }
}
