package com.jalsarix.asklmid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Holds the current bulletin that every screen reads: the titles and date folders of the
 * bulletins (index-aligned, newest first) and the one shown now. Started offline, it lists the
 * bulletins already stored, makes the newest current and opens MainActivity.
 */
public class GetNewJoobo extends AppCompatActivity {

    /**
     * Index-aligned with dates: names.get(i) titles the folder dates.get(i). Each listing assigns
     * new lists rather than clearing these, so a list held elsewhere keeps its old contents.
     */
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> dates = new ArrayList<>();
    /**
     * Null at first. These stay at their previous values when no bulletin is stored, because open
     * sets them only from a non-empty list.
     */
    public static String mostRecentDate;
    public static String mostRecentName;

    String Save_Path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                + File.separator + "data" + File.separator + "com.jalsarix.asklmid";
        // Made first so the listing below has a folder to read. mkdirs does nothing when the
        // folder already exists.
        new File(Save_Path).mkdirs();
        getBulletins();
    }

    /**
     * The stored bulletins are the folders named by a date; each is titled with its name in the
     * list FirstPage2 fetched in this run, else with the date itself.
     */
    void getBulletins() {
        // Only all-digit names that are folders count, so a stored "….zip" and other files here
        // are skipped.
        String[] stored = new File(Save_Path).list((dir, name) -> name.matches("\\d+") && new File(dir, name).isDirectory());
        ArrayList<String> storedDates = new ArrayList<>(Arrays.asList(stored));
        // Descending string order. Newest comes first only while every date name has the same
        // number of digits ("9" sorts above "10").
        Collections.sort(storedDates, Collections.reverseOrder());
        names = new ArrayList<>();
        dates = new ArrayList<>();
        for (String date : storedDates) {
            // indexOf gives -1 when FirstPage2 holds no entry for this date, and the date then
            // serves as the title.
            int index = FirstPage2.dates.indexOf(date);
            dates.add(date);
            names.add(index >= 0 ? FirstPage2.names.get(index) : date);
        }
        open(MainActivity.class);
    }

    /** Makes the newest bulletin of the list the current one and opens the main screen. */
    void open(Class<?> main) {
        if (!dates.isEmpty()) {
            mostRecentDate = dates.get(0);
            mostRecentName = names.get(0);
        }
        startActivity(new Intent(this, main));
        // Finished here so that back from the main screen does not return to this splash.
        finish();
    }
}
