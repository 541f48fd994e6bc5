/*
 * Correct-answer screen for the ShowTest2 flow. It shows answertrue and plays a sound at 500 ms.
 * At 1000 ms it writes a one-byte file named after the previous question number into the quiz
 * folder dated by GetNewJoobo2.mostRecentDate, then opens ShowTest2 with counter plus one and
 * finishes. If opening or writing the file fails, the stack trace is printed and navigation still
 * happens.
 */
package com.jalsarix.asklmid;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AnswerTrueN2 extends Activity {

    String str;
    String mp49;
    String name;
    /**
     * Static and shared by all instances of this class; it is read inside the delayed task, so the
     * latest assignment before that task runs is the one used.
     */
    static String previousNumber;
    TextView textview;
    Button button;
    String Save_Path;
    int counter;
    int true_sound;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.answertrue);

        Intent i1 = getIntent();
        str = i1.getStringExtra("number");
        mp49 = i1.getStringExtra("mp49");
        name = i1.getStringExtra("name");
        counter = Integer.parseInt(i1.getStringExtra("counter"));

        // For example, a number extra of "12" yields previousNumber "11" and a file named 11.aaa;
        // a non-numeric number throws here.
        int previousNum = Integer.parseInt(str)-1;
        previousNumber = String.valueOf(previousNum);

        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        true_sound = soundPool.load(this, R.raw.ddd, 1);


        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(true_sound, 1, 1, 0, 0, 1);
            }
        }, 500);

        // The path is assembled only when external storage reports mounted: external root, then
        // Android/data/com.jalsarix.asklmid, the GetNewJoobo2 date folder and quiz.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator +
                    "data" + File.separator + "com.jalsarix.asklmid" +
                    File.separator + GetNewJoobo2.mostRecentDate + File.separator +"quiz";

        }

        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                FileOutputStream fos = null;
                // FileOutputStream creates the file or truncates it, so the file always ends up
                // holding the single zero byte written below.
                File file = new File(Save_Path + "/" + previousNumber + ".aaa");
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fos != null) {
                    try {
                        fos.write(0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Intent i1 = new Intent(AnswerTrueN2.this, ShowTest2.class);
                i1.putExtra("number", str);
                i1.putExtra("mp49", mp49);
                i1.putExtra("name", name);
                i1.putExtra("counter", String.valueOf(counter + 1));
                startActivity(i1);
                finish();
                // The sound has played by now; its pool is let go with the screen.
                soundPool.release();
            }
        }, 1000);


    }
}
