/*
 * Shows a quiz result. On creation it counts the ".aaa" answer files saved in the quiz folder for
 * GetNewJoobo.mostRecentDate and turns that count into a percentage of the "counter" extra. The
 * attempt passes only above 70%. A pass paints the score green and writes "0" into read.txt in the
 * same folder. A fail paints it red and hides the send button. Sending forwards the received
 * extras, the file count and the date to AskToSend, while retry clears the answer files and
 * restarts ShowTest; both paths end by finishing this screen.
 */
package com.jalsarix.asklmid;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class CurlActivity_Jumsoo_NewT extends AppCompatActivity {

	TextView score;
	TextView exp;
	Button back;
	Button retry;
	Button sendScore;
	/**
	 * Number of matching files, kept as text because it is parsed for the percentage and also sent
	 * on as the "ss46" extra.
	 */
	String correctCount;
	/**
	 * Question count from the caller's "counter" extra; it is the divisor of the percentage, so it
	 * must hold a decimal integer.
	 */
	String counter;
	String name;
	String bookKey;
	/**
	 * Quiz folder for the current date; it is assigned only when external storage reports
	 * MEDIA_MOUNTED.
	 */
	String Save_Path;
	File[] listFiles;
	int filenum;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.showscore2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("설교퀴즈 결과");

        score = (TextView)findViewById(R.id.score);
        exp = (TextView)findViewById(R.id.exp);
        Bundle extras0 = getIntent().getExtras();
        bookKey = extras0.getString("mp49");
        counter = extras0.getString("counter");
        name = extras0.getString("name");


        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path embeds GetNewJoobo.mostRecentDate, so that static value has to be set
            // before this screen opens; retry builds the same path to delete from.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android" +
                    File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator
                    + GetNewJoobo.mostRecentDate
                    + File.separator + "quiz";
        }


        retry = (Button)findViewById(R.id.retry);
        sendScore = (Button)findViewById(R.id.sendScore);
        back = (Button)findViewById(R.id.back);
        retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                retry();
            }
        });

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // This listener can only be triggered after a pass, because the fail branch sets the
        // button to GONE.
        sendScore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(CurlActivity_Jumsoo_NewT.this, AskToSend.class);


                intent.putExtra("mp49", bookKey);
                intent.putExtra("ss46", correctCount);
                intent.putExtra("counter", counter);
                intent.putExtra("name", name);
                // "namee" carries the date segment of the quiz folder, so the next screen gets the
                // same date this screen read its files from.
                intent.putExtra("namee", GetNewJoobo.mostRecentDate);
                startActivity(intent);
                finish();
            }
        });


        // Count the saved ".aaa" answer files in the quiz folder
        File files = new File(Save_Path);
        if (files.isDirectory()) {

            File[] fileList = files.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    Boolean st = false;
                    if (filename.toLowerCase().endsWith(".aaa"))
                        st = true;
                    return st;
                }


            });

           // Each matching file counts as one correct answer; an empty folder gives "0" and the
           // score shows 0%.
           correctCount = String.valueOf(fileList.length);}



        // Multiplying before dividing keeps integer precision: 7 files with counter "10" give
        // 700/10 = 70, whereas 7/10*100 would give 0. Fractions are cut, so 2 of 3 gives 66.
        int correctPercent  = Integer.parseInt( correctCount)*100/Integer.parseInt ( counter);
        score.setText(correctPercent + "%");

        // Exactly 70% is a fail; a pass needs 71% or more, for example 8 of 10.
        if(correctPercent <= 70)
        {
            score.setTextColor(Color.parseColor("#df0404"));
            sendScore.setVisibility(View.GONE);
            exp.setText("아쉽지만 시험을\n통과하지 못하셨습니다");
            exp.setTextColor(Color.parseColor("#df0404"));
        }
        else
        {
            score.setTextColor(Color.parseColor("#089f08"));
            exp.setText("축하드립니다.\n시험을 통과하셨습니다");
            exp.setTextColor(Color.parseColor("#089f08"));
	           // read.txt sits beside the answer files; FileOutputStream creates it or replaces
	           // its contents with the single character "0".
	           File file = new File(Save_Path + "/read.txt");
        	//Writing


        	   try
        	   {
        	       // A write failure is caught and ignored, so the pass message still shows even
        	       // if read.txt was not written.
        	       FileOutputStream fileout=new FileOutputStream(file);
        	       fileout.write("0".getBytes());
        	       fileout.close();
        	   }
        	   catch(IOException e)
        	   {

        	   }

        }

    }


    /**
     * Rebuilds the quiz path without the mounted check and deletes the answer files 0.aaa through
     * 20.aaa (21 names), so the next attempt starts with none. It then opens ShowTest at number
     * "1".
     */
    public void retry()
    {
    	String Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Android" +
                File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator
                + GetNewJoobo.mostRecentDate
                + File.separator + "quiz";

        // A .aaa file with any other name is left in place and would be counted by the next result
        // screen.
        for (int i = 0; i <= 20; i++)
        {
            File file_delete1 = new File(Save_Path1 + "/" + i + ".aaa");
            if (file_delete1.exists())
            {
                file_delete1.delete();
            }
        }



        Intent intent = new Intent(CurlActivity_Jumsoo_NewT.this, ShowTest.class);
        intent.putExtra("number", "1");
        // Fixed extras are sent rather than the values this screen received, so the new attempt
        // does not inherit bookKey or name.
        intent.putExtra("mp49", "0");
        intent.putExtra("name", "설교퀴즈");

        startActivity(intent);
        // Finishing keeps this result screen out of the back stack once the quiz restarts.
        finish();
    }
}
