/*
 * Same wrong-answer screen as the ShowTest flow, but it leads to ShowTest2. It shows answerfalse
 * and plays the sound at 500 ms. At 1000 ms it opens ShowTest2 with number, mp49 and name
 * unchanged and counter plus one, then finishes; both tasks run in order on the creating thread.
 */
package com.jalsarix.asklmid;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AnswerFalseN2 extends Activity {

    String str;
    String mp49;
    String name;
    TextView textview;
    Button button;
    String Save_Path;
    int counter;
    int false_sound;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.answerfalse);

        Intent i1 = getIntent();
        str = i1.getStringExtra("number");
        mp49 = i1.getStringExtra("mp49");
        name = i1.getStringExtra("name");
        // Integer.parseInt throws if the counter extra is absent or not a decimal number, so the
        // caller must always send it.
        counter = Integer.parseInt(i1.getStringExtra("counter"));

        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);

        false_sound = soundPool.load(this, R.raw.fff, 1);


        Handler mHandler = new Handler();
        // The sample loads asynchronously; the 500 ms delay gives load time before play runs it
        // once at full volume.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                soundPool.play(false_sound,1,1,0,0,1);
            }
        }, 500);


        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Intent i1 = new Intent(AnswerFalseN2.this, ShowTest2.class);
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
