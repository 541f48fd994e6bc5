/*
 * Shows up to thirty news entries by reading a title file and a text file from external storage
 * and filling views already laid out. onCreateView inflates the layout and gathers three lists of
 * thirty views each, in numbered order: title containers, title views and body views. It then
 * starts ReadFile2. The task's background step reads both files and splits each on '#' into the
 * shared titleList and textList fields. Its UI-thread step makes the n-th views visible and fills
 * them from the n-th entries, so the view lists must be built before the task starts.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Fragment for one news tab; the file data reaches the views only through the titleList and
 * textList fields, which the inner task writes and then reads.
 */
public class TextMenu3_2 extends Fragment {

    /**
     * Root of the inflated layout, kept so the views can be looked up by id.
     */
    private View view;
    //Title and text for all textviews
    String[] titleList, textList;
    //Save image path
    File imgFile, imgFile2, imgFile22, imgFile3, imgFile33, imgFile4, imgFile44;
    String Save_Path;
    AlertDialog alert;
    Bitmap myBitmap;
    //Plenty of text and title views
    ArrayList<TextView> titleTextViews, textViews;
    //Relative layouts
    ArrayList<RelativeLayout> relativeLayouts;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching (false), since the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.tab_news2, container, false);

        //finding and adding title textviews to the list
        titleTextViews = new ArrayList<>();
        // Plain TextViews for the headings; each sits inside the RelativeLayout with the same
        // number below.
        TextView title1 = view.findViewById(R.id.title1), title2 = view.findViewById(R.id.title2), title3 = view.findViewById(R.id.title3),
                title4 = view.findViewById(R.id.title4), title5 = view.findViewById(R.id.title5), title6 = view.findViewById(R.id.title6),
                title7 = view.findViewById(R.id.title7), title8 = view.findViewById(R.id.title8), title9 = view.findViewById(R.id.title9),
                title10 = view.findViewById(R.id.title10), title11 = view.findViewById(R.id.title11), title12 = view.findViewById(R.id.title12),
                title13 = view.findViewById(R.id.title13), title14 = view.findViewById(R.id.title14), title15 = view.findViewById(R.id.title15),
                title16 = view.findViewById(R.id.title16), title17 = view.findViewById(R.id.title17), title18 = view.findViewById(R.id.title18),
                title19 = view.findViewById(R.id.title19), title20 = view.findViewById(R.id.title20), title21 = view.findViewById(R.id.title21),
                title22 = view.findViewById(R.id.title22), title23 = view.findViewById(R.id.title23), title24 = view.findViewById(R.id.title24),
                title25 = view.findViewById(R.id.title25), title26 = view.findViewById(R.id.title26), title27 = view.findViewById(R.id.title27),
                title28 = view.findViewById(R.id.title28), title29 = view.findViewById(R.id.title29), title30 = view.findViewById(R.id.title30);
        // Add order fixes the index: title1 must be at index 0 so it pairs with the first
        // '#'-separated title in onPostExecute.
        titleTextViews.add(title1);
        titleTextViews.add(title2);
        titleTextViews.add(title3);
        titleTextViews.add(title4);
        titleTextViews.add(title5);
        titleTextViews.add(title6);
        titleTextViews.add(title7);
        titleTextViews.add(title8);
        titleTextViews.add(title9);
        titleTextViews.add(title10);
        titleTextViews.add(title11);
        titleTextViews.add(title12);
        titleTextViews.add(title13);
        titleTextViews.add(title14);
        titleTextViews.add(title15);
        titleTextViews.add(title16);
        titleTextViews.add(title17);
        titleTextViews.add(title18);
        titleTextViews.add(title19);
        titleTextViews.add(title20);
        titleTextViews.add(title21);
        titleTextViews.add(title22);
        titleTextViews.add(title23);
        titleTextViews.add(title24);
        titleTextViews.add(title25);
        titleTextViews.add(title26);
        titleTextViews.add(title27);
        titleTextViews.add(title28);
        titleTextViews.add(title29);
        titleTextViews.add(title30);

        //finding and adding all text textviews to the list
        textViews = new ArrayList<>();
        // The body views are CharacterWrapTextView, which can go into the TextView list because
        // the list accepts them as TextViews.
        CharacterWrapTextView text1 = view.findViewById(R.id.text1), text2 = view.findViewById(R.id.text2), text3 = view.findViewById(R.id.text3),
                text4 = view.findViewById(R.id.text4), text5 = view.findViewById(R.id.text5), text6 = view.findViewById(R.id.text6),
                text7 = view.findViewById(R.id.text7), text8 = view.findViewById(R.id.text8), text9 = view.findViewById(R.id.text9),
                text10 = view.findViewById(R.id.text10), text11 = view.findViewById(R.id.text11), text12 = view.findViewById(R.id.text12),
                text13 = view.findViewById(R.id.text13), text14 = view.findViewById(R.id.text14), text15 = view.findViewById(R.id.text15),
                text16 = view.findViewById(R.id.text16), text17 = view.findViewById(R.id.text17), text18 = view.findViewById(R.id.text18),
                text19 = view.findViewById(R.id.text19), text20 = view.findViewById(R.id.text20), text21 = view.findViewById(R.id.text21),
                text22 = view.findViewById(R.id.text22), text23 = view.findViewById(R.id.text23), text24 = view.findViewById(R.id.text24),
                text25 = view.findViewById(R.id.text25), text26 = view.findViewById(R.id.text26), text27 = view.findViewById(R.id.text27),
                text28 = view.findViewById(R.id.text28), text29 = view.findViewById(R.id.text29), text30 = view.findViewById(R.id.text30);
        // Same index rule as the titles: text1 at index 0 gets the first '#'-separated body.
        textViews.add(text1);
        textViews.add(text2);
        textViews.add(text3);
        textViews.add(text4);
        textViews.add(text5);
        textViews.add(text6);
        textViews.add(text7);
        textViews.add(text8);
        textViews.add(text9);
        textViews.add(text10);
        textViews.add(text11);
        textViews.add(text12);
        textViews.add(text13);
        textViews.add(text14);
        textViews.add(text15);
        textViews.add(text16);
        textViews.add(text17);
        textViews.add(text18);
        textViews.add(text19);
        textViews.add(text20);
        textViews.add(text21);
        textViews.add(text22);
        textViews.add(text23);
        textViews.add(text24);
        textViews.add(text25);
        textViews.add(text26);
        textViews.add(text27);
        textViews.add(text28);
        textViews.add(text29);
        textViews.add(text30);

        //Relative layouts containing the title textviews
        relativeLayouts = new ArrayList<>();
        // These containers are what onPostExecute makes visible, so entries with no matching title
        // stay as the layout defines them.
        RelativeLayout relativeLayout1 = view.findViewById(R.id.firstTitle), relativeLayout2 = view.findViewById(R.id.secondTitle), relativeLayout3 = view.findViewById(R.id.thirdTitle),
                relativeLayout4 = view.findViewById(R.id.fourthTitle), relativeLayout5 = view.findViewById(R.id.fifthTitle), relativeLayout6 = view.findViewById(R.id.sixthTitle),
                relativeLayout7 = view.findViewById(R.id.seventhTitle), relativeLayout8 = view.findViewById(R.id.eighthTitle), relativeLayout9 = view.findViewById(R.id.ninethTitle),
                relativeLayout10 = view.findViewById(R.id.tenthTitle), relativeLayout11 = view.findViewById(R.id.eleventhTitle), relativeLayout12 = view.findViewById(R.id.twelvethTitle),
                relativeLayout13 = view.findViewById(R.id.thirteenthTitle), relativeLayout14 = view.findViewById(R.id.fourteenthTitle), relativeLayout15 = view.findViewById(R.id.fifteenthTitle),
                relativeLayout16 = view.findViewById(R.id.sixteenthTitle), relativeLayout17 = view.findViewById(R.id.seventeenthTitle), relativeLayout18 = view.findViewById(R.id.eighteenthTitle),
                relativeLayout19 = view.findViewById(R.id.nineteenthTitle), relativeLayout20 = view.findViewById(R.id.twentythTitle), relativeLayout21 = view.findViewById(R.id.twentyfirstTitle),
                relativeLayout22 = view.findViewById(R.id.twentysecondTitle), relativeLayout23 = view.findViewById(R.id.twentythirdTitle), relativeLayout24 = view.findViewById(R.id.twentyfourthTitle),
                relativeLayout25 = view.findViewById(R.id.twentyfifthTitle), relativeLayout26 = view.findViewById(R.id.twentysixthTitle), relativeLayout27 = view.findViewById(R.id.twentyseventhTitle),
                relativeLayout28 = view.findViewById(R.id.twentyeighthTitle), relativeLayout29 = view.findViewById(R.id.twentyninethTitle), relativeLayout30 = view.findViewById(R.id.thirtythTitle);
        // Index n here must hold the container of titleTextViews index n, or a title would show
        // inside the wrong block.
        relativeLayouts.add(relativeLayout1);
        relativeLayouts.add(relativeLayout2);
        relativeLayouts.add(relativeLayout3);
        relativeLayouts.add(relativeLayout4);
        relativeLayouts.add(relativeLayout5);
        relativeLayouts.add(relativeLayout6);
        relativeLayouts.add(relativeLayout7);
        relativeLayouts.add(relativeLayout8);
        relativeLayouts.add(relativeLayout9);
        relativeLayouts.add(relativeLayout10);
        relativeLayouts.add(relativeLayout11);
        relativeLayouts.add(relativeLayout12);
        relativeLayouts.add(relativeLayout13);
        relativeLayouts.add(relativeLayout14);
        relativeLayouts.add(relativeLayout15);
        relativeLayouts.add(relativeLayout16);
        relativeLayouts.add(relativeLayout17);
        relativeLayouts.add(relativeLayout18);
        relativeLayouts.add(relativeLayout19);
        relativeLayouts.add(relativeLayout20);
        relativeLayouts.add(relativeLayout21);
        relativeLayouts.add(relativeLayout22);
        relativeLayouts.add(relativeLayout23);
        relativeLayouts.add(relativeLayout24);
        relativeLayouts.add(relativeLayout25);
        relativeLayouts.add(relativeLayout26);
        relativeLayouts.add(relativeLayout27);
        relativeLayouts.add(relativeLayout28);
        relativeLayouts.add(relativeLayout29);
        relativeLayouts.add(relativeLayout30);

        // Started only after all three lists are filled, because onPostExecute reads them on the
        // UI thread once the files are loaded.
        new ReadFile2().execute();

        // Returned right away; the views are filled later, when the task finishes.
        return view;
    }

    /**
     * Only calls through to the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Inner, non-static task, so it writes straight into the fragment's titleList and textList
     * fields and touches the fragment's view lists after the read.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs off the UI thread and touches no views; it only builds the two string arrays that
         * onPostExecute consumes.
         */
        @Override
        protected Integer doInBackground(final String... params) {
            // Returned as is to onPostExecute, which ignores it and decides what to show by
            // checking the arrays for null.
            Integer read = 0;
            FileInputStream fstrem = null, fstrem2 = null;
            try {
                //Read the news title
                String FinalData = "";
                // Local Save_Path hides the field of the same name, so the field is left
                // unchanged; the folder comes from GetNewJoobo2.mostRecentDate and ends in news3.
                String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator +
                        "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news3" + File.separator;
                String fileName = "title.txt";
                String Final_Save_Path = Save_Path + fileName;
                // If title.txt is missing, the IOException skips the rest of the try block, so
                // neither array is replaced. Any array left from an earlier run keeps its old
                // value, and a fresh fragment keeps null.
                fstrem = new FileInputStream(Final_Save_Path);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fstrem));
                String line = "";
                // readLine drops line endings, so lines are joined with no separator: "A" and
                // "B#C" become "AB#C", split into "AB" and "C". Only '#' splits entries.
                while ((line = reader.readLine()) != null) {
                    FinalData = FinalData + line;
                }
                String data = FinalData;
                // Removes the Unicode byte order mark character, which would otherwise sit at the
                // start of the first title.
                data = data.replace("\uFEFF", "");
                // String.split drops trailing empty strings, so "A#B#" gives two titles. An empty
                // file still gives one empty entry, which makes the first block visible with blank
                // text.
                titleList = data.split("#");

                //Read the news text
                String FinalData2 = "";
                String Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator +
                        "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news3" + File.separator;
                String fileName2 = "text.txt";
                String Final_Save_Path2 = Save_Path2 + fileName2;
                // Opened only after the titles are parsed, so if text.txt fails, titleList is set
                // while textList keeps its previous value.
                fstrem2 = new FileInputStream(Final_Save_Path2);
                BufferedReader reader2 = new BufferedReader(new InputStreamReader(fstrem2));
                String line2 = "";
                while ((line2 = reader2.readLine()) != null) {
                    FinalData2 = FinalData2 + line2 ;
                }
                String dataTwo = FinalData2;
                dataTwo = dataTwo.replace("\uFEFF", "");
                // Same '#' rule as the titles; the two files are split on their own, so the title
                // count and body count may differ.
                textList = dataTwo.split("#");
            } catch (IOException e) {} finally {
                // Each stream is closed in its own try, so a failure closing the first does not
                // stop the second from closing. Null checks cover the cases where opening failed.
                try { if (fstrem != null) fstrem.close(); } catch (IOException e) {}
                try { if (fstrem2 != null) fstrem2.close(); } catch (IOException e) {}
            }

            // The read count starts at 0 and the block never changes it.
            return read;
        }

        /**
         * Runs on the UI thread after doInBackground, so setting visibility and text here is
         * allowed.
         */
        @Override
        protected void onPostExecute(Integer read) {
            //if there is success getting the data, insert into textview
            int i = 0;
            // Stays null only if no read has ever set it; then the blocks keep their layout
            // visibility.
            if (titleList != null) {
                for (String s : titleList) {
                    // Index i pairs the n-th title with the n-th layout and title view, so the
                    // three lists must stay in the same order. Entries past the 30th are dropped.
                    if (i >= relativeLayouts.size()) break;
                    // Example: titleList ["News", " Update "] shows the first two containers with
                    // "News" and "Update". Containers 3 to 30 are not touched.
                    relativeLayouts.get(i).setVisibility(View.VISIBLE);
                    titleTextViews.get(i).setText(s.trim());
                    i++;
                }
            }
            // Counter reset so bodies start again at the first view, separately from how many
            // titles were shown.
            i = 0;
            if (textList != null) {
                for (String s : textList) {
                    if (i >= textViews.size()) break;
                    // Body views are made visible one by one, unlike titles, which are shown
                    // through their container.
                    textViews.get(i).setVisibility(View.VISIBLE);
                    // '$' marks a line break inside a body: "Line one$Line two" shows as two
                    // lines. trim then removes spaces at the ends of the whole body.
                    textViews.get(i).setText(s.replace("$", "\n").trim());
                    i++;
                }
            }
        }
    }


}
