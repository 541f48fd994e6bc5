/*
 * Prepares the extras for CurlActivity_Menu2 for one book folder, named by the "mp_50" extra and
 * placed under the image directory for GetNewJoobo.mostRecentDate. The number of .jpg files minus
 * one goes out as "num4", and the joined lines of lastpage.txt go out as "num". The fixed name and
 * key strings are sent along with them.
 */
package com.jalsarix.asklmid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Has no layout; it counts a book's page images, reads the last viewed page, hands both to
 * CurlActivity_Menu2 and closes itself.
 */
public class CurlActivity_Orgbook1 extends Activity {

    /**
     * Fixed values sent as "name_d" and "mp_49"; no intent extra replaces them.
     */
    String name = "연습";
    String bookKey = "연습2";
    String numText;
    String totalPagesText;
    String sourceText;
    String pageNumText;
    String lastPageText;
    String bookFolder;
    String from;
    String totalPagesText46;
    String extraText;
    int pageCount;
    int unusedValue44;
    int unusedValue45;
    private ArrayList<String> imagePaths = new ArrayList<>();
    String Save_Path;
    File[] listFiles;
    int filenum;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Book folder name; it is the last path segment and is forwarded unchanged as "mp_50".
        bookFolder = extras.getString("mp_50");


        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "Android" +
                    File.separator +
                    "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "image" + File.separator + bookFolder;

        }

        File files = new File(Save_Path);
        if (files.isDirectory()) {

            File[] fileList = files.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    Boolean st = false;
                    if (filename.toLowerCase().endsWith(".jpg"))
                        st = true;
                    // Logs once for every entry the listing checks, whether or not it matches.
                    Log.e("Log", "Ok");

                    return st;
                }


            });

            // Counting pages from 0, a folder with 12 images gives "11"; when the path is not a
            // directory, totalPagesText stays null.
            totalPagesText = String.valueOf(fileList.length - 1);//마지막 페이지 번호 받음
        }
            else
            {
                Log.e("Log", "No Ok");
            }

        // lastpage.txt is read from the book's own image folder.
        String lastPageTxtPath = Save_Path + "/lastpage.txt";

        // Any failure, such as a missing lastpage.txt, is ignored and lastPageText stays null, so
        // "num" is then sent as null.
        try {
            FileInputStream fis = new FileInputStream(lastPageTxtPath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            String a = "";
            String line;
            // Lines are joined with no separator, so a file holding "5" and a newline yields "5".
            while ((line = reader.readLine()) != null) {
                a += line;
            }
            Log.v(null, a);

            lastPageText = a;



        } catch (Exception e) {
            //Do nothing.
        }

        Intent intent3 = new Intent(this, CurlActivity_Menu2.class);

        intent3.putExtra("num", lastPageText);
        intent3.putExtra("num4", totalPagesText);
        intent3.putExtra("name_d", name);
        intent3.putExtra("mp_49", bookKey);
        intent3.putExtra("mp_50", bookFolder);

        // Finishing right after starting the menu keeps this activity out of the back stack.
        startActivity(intent3);
        finish();


    }
}
