package com.jalsarix.asklmid;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Holds the current bulletin that every screen reads: the titles and date folders of the
 * bulletins (index-aligned, newest first) and the one shown now.
 */
public class GetNewJoobo extends AppCompatActivity {

    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> dates = new ArrayList<>();
    public static String mostRecentDate;
    public static String mostRecentName;
}
