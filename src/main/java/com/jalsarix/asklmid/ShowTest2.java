/*
 * Shows one quiz question read from a quiz text file on external storage and sends the user to a
 * right-answer or wrong-answer screen once they answer. The question index, the running counter
 * and the name and mp49 values arrive as intent extras. onCreate parses the file, picks the
 * question and calls either choice or write. Each of those hides the unused answer panel and
 * attaches listeners that compare the input with the stored answer. A listener then starts
 * AnswerTrueN2 or AnswerFalseN2 with the next index and the same counter, and finishes this
 * screen. When the index is one past the last question, the score screen opens instead.
 */
package com.jalsarix.asklmid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

public class ShowTest2 extends AppCompatActivity {
    /**
     * Parts of the quiz file split on "question". Index 0 is the text before the first separator,
     * so question numbers start at 1.
     */
    String[] questions;
    /**
     * Trimmed text of the question at the current index, which choice and write read again when
     * they set up their panels.
     */
    String currentQuestion;
    String fileText, number;
    RadioButton choice1,choice2,choice3,choice4;
    Button check, check2;
    /**
     * answer is the trimmed text after the first '@' of the current question. choice parses it as
     * a 1-based button number, while write compares it as text.
     */
    String answer, loadPath, Save_Path, name, loadPath2, tempText, tempLabel, mp49;
    TextView textView5;
    EditText written;
    /**
     * Handed on to the next screen as a string extra, unchanged by this screen.
     */
    int counter;
    RadioGroup myRadioGroup;
    RelativeLayout writeAnswer, choiceAnswer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtest2);

        Intent intent = getIntent();
        // Without the extra, the first question (index 1) is shown.
        number = intent.hasExtra("number") ? intent.getStringExtra("number") : "1";
        mp49 = intent.getStringExtra("mp49");
        name = intent.getStringExtra("name");
        String strCounter = intent.getStringExtra("counter");
        // A missing counter counts as 0, while text that is not a number makes parseInt throw.
        if (strCounter == null) {
            counter = 0;
        } else {counter = Integer.parseInt(strCounter);}

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(name);

        written = (EditText) findViewById(R.id.written);
        written.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Plain text, so the keyboard can show the Done action set just above.
        written.setInputType(InputType.TYPE_CLASS_TEXT);

        myRadioGroup = (RadioGroup) findViewById(R.id.choice);
        choice1 = (RadioButton) findViewById(R.id.choice1);
        choice2 = (RadioButton) findViewById(R.id.choice2);
        choice3 = (RadioButton) findViewById(R.id.choice3);
        choice4 = (RadioButton) findViewById(R.id.choice4);

        check = (Button)findViewById(R.id.check);
        check2 = (Button) findViewById(R.id.check2);

        writeAnswer = (RelativeLayout)findViewById(R.id.writeAnswer);
        choiceAnswer = (RelativeLayout) findViewById(R.id.choiceAnswer);

        // Save_Path stays null when storage is not mounted, so the load below fails and the empty
        // catch leaves the screen without a question.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "quiz";
        }

        try {
            // Only 1.txt is read. number selects a question inside it, not a file.
            loadPath = Save_Path+"/"+"1"+".txt";

            try (FileInputStream inputText = new FileInputStream(loadPath)) {

            // The buffer is sized from available() and filled by a single read call before it is
            // decoded.
            byte[] txt = new byte[inputText.available()];
            inputText.read(txt);
            fileText = new String(txt);

            // Questions are separated by "question"; each holds the title before '#',
            // the type after it, choices split by "%~" and the answer after '@'.
            questions = fileText.split("question");

            // When number equals questions.length, this index throws and the catch below ignores
            // it. The end-of-quiz check then runs with questions already set.
            currentQuestion = questions[Integer.parseInt(number)].trim();
            // Without a '#', indexOf gives -1 and substring throws, which skips the rest of this
            // setup.
            int hashIndex = currentQuestion.indexOf("#");
            String title = currentQuestion.substring(0, hashIndex);
            TextView titleView = (TextView)findViewById(R.id.title);
            titleView.setText(title);

            // This is the text between the first and second '#', so it must be exactly choice (as
            // in Q#choice#...) to use the radio buttons. Any other text, such as choice followed
            // by the options with no closing '#', selects the written form.
            String text = currentQuestion.split("#")[1];
            if (text.equals("choice")) {
                choice();
            } else {
                write();
            }

            // Setting answer after choice or write is early enough, because their listeners read
            // it only when the user submits.
            int k = currentQuestion.indexOf("@");
            answer = currentQuestion.substring(k+1).trim();

            }
        } catch (Exception e) {}

        // One past the last question ends the quiz. For example "aquestionQ1questionQ2" splits
        // into 3 parts, so number 3 opens the score screen. If the file never loaded, questions is
        // null and the screen stays without a question.
        if (questions != null && Integer.parseInt(number) == questions.length) {
            Intent scoreIntent = new Intent(this, CurlActivity_Jumsoo_NewT2.class);
            scoreIntent.putExtra("mp49", mp49);
            scoreIntent.putExtra("counter", ""+counter);
            scoreIntent.putExtra("name", name);
            startActivity(scoreIntent);
            finish();
        }

    }

    /**
     * Fills the four buttons from the parts split on "%~". Part 0 holds the title and type, and
     * parts 1 to 4 are the choices. With fewer than five parts this throws, and onCreate's catch
     * ends the setup before the check listener is attached.
     */
    public void choice() {
        writeAnswer.setVisibility(View.GONE);
        String[] parts = currentQuestion.split("%~");
        choice1.setText(parts[1].trim());
        choice2.setText(parts[2].trim());
        choice3.setText(parts[3].trim());
        choice4.setText(parts[4].trim());

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the checked button's 0-based position among the group's children, so the
                // +1 below makes answer 1 match the first child.
                int radioDid = myRadioGroup.indexOfChild(findViewById(myRadioGroup.getCheckedRadioButtonId()));
                try {
                    // An answer that is not a number makes parseInt throw, and the toast shows the
                    // exception instead of moving on.
                    if (Integer.parseInt(answer) == radioDid+1) {
                        // Both branches pass the next index, so a wrong answer still advances; for
                        // example, number "3" sends "4".
                        String nextNumber = Integer.toString(Integer.parseInt(number)+1);
                        Intent intent = new Intent(ShowTest2.this, AnswerTrueN2.class);
                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", ""+counter);
                        startActivity(intent);
                        finish();
                    } else {
                        String nextNumber = Integer.toString(Integer.parseInt(number)+1);
                        Intent intent = new Intent(ShowTest2.this, AnswerFalseN2.class);
                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", ""+counter);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(ShowTest2.this, e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Hides the choice panel, keeps the keyboard shown and accepts the typed answer either from
     * the keyboard action or from check2. Both paths compare the same way.
     */
    public void write() {
        choiceAnswer.setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        written.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The comparison is exact and case-sensitive. The stored answer is trimmed but the
                // typed text is not, so a trailing space makes the answer wrong.
                String write = written.getText().toString();
                try {
                    if (answer.equals(write)) {
                        String nextNumber = Integer.toString(Integer.parseInt(number)+1);
                        Intent intent = new Intent(ShowTest2.this, AnswerTrueN2.class);
                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", ""+counter);
                        startActivity(intent);
                        finish();
                    } else {
                        String nextNumber = Integer.toString(Integer.parseInt(number)+1);
                        Intent intent = new Intent(ShowTest2.this, AnswerFalseN2.class);
                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", ""+counter);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(ShowTest2.this, "asdf", Toast.LENGTH_SHORT).show();
                }
                // actionId is not checked, so any editor action submits the answer. Returning true
                // consumes the action.
                return true;
            }
        });

        // The button lets the same comparison run without the keyboard action.
        check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String write = written.getText().toString();
                try {
                    if (answer.equals(write)) {
                        String nextNumber = Integer.toString(Integer.parseInt(number)+1);
                        Intent intent = new Intent(ShowTest2.this, AnswerTrueN2.class);
                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", ""+counter);
                        startActivity(intent);
                        finish();
                    } else {
                        String nextNumber = Integer.toString(Integer.parseInt(number)+1);
                        Intent intent = new Intent(ShowTest2.this, AnswerFalseN2.class);
                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", ""+counter);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(ShowTest2.this, "asdfasdf", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Back closes only this screen and starts neither the next question nor the score screen.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

}
