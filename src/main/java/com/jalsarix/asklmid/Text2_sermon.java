/*
 * Shows a sermon: the same reading and display steps as the column screen, but from the sermon
 * subfolder of the folder named by GetNewJoobo2.mostRecentDate. title.txt becomes the toolbar
 * title and text.txt the body text, both read on the main thread. Errors while reading are
 * swallowed, leaving empty views.
 */
package com.jalsarix.asklmid;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Text2_sermon extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text2);
        try {
            // The path is <external
            // storage>/Android/data/com.jalsarix.asklmid/<GetNewJoobo2.mostRecentDate>/sermon/title.txt;
            // if that field is null, the segment reads "null" and the open fails.
            String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android"+File.separator+"data"+ File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "sermon" + File.separator + "title.txt";
            FileInputStream fstream = new FileInputStream(path2);
            BufferedReader br = new BufferedReader(new InputStreamReader(fstream));

            BufferedReader br2 = new BufferedReader(new InputStreamReader(new FileInputStream(path2)));
            String strLine2;
            String lines = "";
            // Appending "\n" per line keeps the original line breaks, and an empty file leaves
            // lines as "".
            while ((strLine2 = br2.readLine()) != null) {
                lines += strLine2 + "\n";
            }
            br.close();
            br2.close();

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Must precede the getSupportActionBar() calls, which configure this toolbar's up
            // arrow.
            setSupportActionBar(toolbar);

            // Drops the line breaks and a closing '#', as in "Title#\n"; "Title\n" keeps its last
            // letter, and an empty file gives "".
            setTitle(lines.trim().replaceAll("#$", ""));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android"+File.separator+"data"+ File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "sermon" + File.separator + "text.txt";
            FileInputStream fstream2 = new FileInputStream(path);
            BufferedReader br3 = new BufferedReader(new InputStreamReader(fstream2));

            BufferedReader br4 = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String strLine3;
            String lines2 = "";
            while ((strLine3 = br4.readLine()) != null) {
                lines2 += strLine3 + "\n";
            }
            br3.close();
            br4.close();

            String content2 = lines2;
            CharacterWrapTextView content1 = (CharacterWrapTextView) findViewById(R.id.text);
            // Removing every '#' first and then mapping '$' to "\n" means "Verse$Amen#" shows
            // "Verse" and "Amen" on separate lines.
            content2=content2.replace("#","").trim();
            content2=content2.replace("$","\n").trim();
            content1.setText(content2);


        } catch (IOException e) {
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen as Back would, and returning true says the navigation was handled.
        onBackPressed();
        return true;
    }


}
