/*
 * Shows a sermon on its own screen: the title from sermon/title.txt under the
 * GetNewJoobo.mostRecentDate folder goes to the toolbar, and the body from sermon/text.txt goes to
 * a CharacterWrapTextView. An IOException from either file is logged and ends setup at that point.
 */
package com.jalsarix.asklmid;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Text_sermon extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.text2);

        String text;
        try {
            String Newfilename = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "sermon" + File.separator + "title.txt";
            FileInputStream fis = new FileInputStream(Newfilename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(Newfilename)));

            String mLine;
            StringBuilder builder = new StringBuilder();
            while ((mLine = reader.readLine()) != null) {
                // Each line keeps its break, so the file's own line breaks stay in the text.
                builder.append(mLine + "\n");

            }
            fis.close();
            reader.close();
            String title = builder.toString();
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);

            // Drops the appended newline and a closing '#', as in "Title#\n"; a title without it
            // keeps its last letter, and an empty file gives "".
            setTitle(title.trim().replaceAll("#$", ""));

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            Newfilename = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate+ File.separator + "sermon" + File.separator + "text.txt";
            fis = new FileInputStream(Newfilename);
            reader = new BufferedReader(new InputStreamReader(fis));

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(Newfilename)));

            mLine = "";
            builder = new StringBuilder();
            while ((mLine = reader.readLine()) != null) {
                builder.append(mLine + "\n");

            }
            fis.close();
            reader.close();
            text = builder.toString();

            // All '#' marks are removed, and then each '$' becomes a line break below: "Line
            // one$Line two#" shows as "Line one" and "Line two" on separate lines.
            text = text.replace("#", "").trim();
            CharacterWrapTextView characterWrapTextView = (CharacterWrapTextView) findViewById(R.id.text);
            characterWrapTextView.setText(text.replace("$", "\n").trim());

        } catch (IOException e) {
            // A missing title file stops setup before the toolbar is set; a missing text file
            // leaves the title shown but the text view unset.
            Log.e("Log",e.getLocalizedMessage());
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button, and returning true marks the navigation
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();

        return true;
    }
}
