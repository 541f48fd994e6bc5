/*
 * Fills a news screen of up to 30 title-and-text slots from two '#'-separated text files on
 * external storage, in a folder named by GetNewJoobo2.mostRecentDate. onCreateView inflates the
 * layout and collects three lists of 30 views each, in slot order, then starts ReadFile2.
 * ReadFile2 reads both files off the main thread into titleList and textList, which are fields of
 * the fragment. Its onPostExecute then walks those arrays on the main thread, making slot k
 * visible and giving it entry k. The lists must be filled before the task starts, because
 * onPostExecute indexes them.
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
 * Fragment for one news tab; the view lists and parsed arrays below are shared between
 * onCreateView and the ReadFile2 task.
 */
public class TextMenu4_2 extends Fragment {
    private View view;
    File imgFile, imgFile2, imgFile22;
    File imgFile3, imgFile33, imgFile4, imgFile44;
    Bitmap myBitmap;
    AlertDialog alert;
    String Save_Path;
    /**
     * Filled in the same numeric order in onCreateView, so index k in titleTextViews, textViews
     * and relativeLayouts refers to the k-th title, text and row.
     */
    ArrayList<TextView> titleTextViews, textViews;
    ArrayList<RelativeLayout> relativeLayouts;
    /**
     * One element per '#'-separated piece of title.txt and text.txt. Each stays null until
     * ReadFile2 reads its file, and onPostExecute checks for that null.
     */
    String[] titleList, textList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view below is looked up in this inflated layout; an id missing from it gives null,
        // which only fails later when onPostExecute calls a method on it.
        view = inflater.inflate(R.layout.tab_news3, container, false);
        //----------Find TITLE TextViews------------------
        titleTextViews = new ArrayList<>();
        // Each title slot is looked up by its own id. The add order further down, not the variable
        // name, decides which entry from title.txt it receives.
        TextView title1 = (TextView) view.findViewById(R.id.title1);
        TextView title2 = (TextView) view.findViewById(R.id.title2);
        TextView title3 = (TextView) view.findViewById(R.id.title3);
        TextView title4 = (TextView) view.findViewById(R.id.title4);
        TextView title5 = (TextView) view.findViewById(R.id.title5);
        TextView title6 = (TextView) view.findViewById(R.id.title6);
        TextView title7 = (TextView) view.findViewById(R.id.title7);
        TextView title8 = (TextView) view.findViewById(R.id.title8);
        TextView title9 = (TextView) view.findViewById(R.id.title9);
        TextView title10 = (TextView) view.findViewById(R.id.title10);
        TextView title11 = (TextView) view.findViewById(R.id.title11);
        TextView title12 = (TextView) view.findViewById(R.id.title12);
        TextView title13 = (TextView) view.findViewById(R.id.title13);
        TextView title14 = (TextView) view.findViewById(R.id.title14);
        TextView title15 = (TextView) view.findViewById(R.id.title15);
        TextView title16 = (TextView) view.findViewById(R.id.title16);
        TextView title17 = (TextView) view.findViewById(R.id.title17);
        TextView title18 = (TextView) view.findViewById(R.id.title18);
        TextView title19 = (TextView) view.findViewById(R.id.title19);
        TextView title20 = (TextView) view.findViewById(R.id.title20);
        TextView title21 = (TextView) view.findViewById(R.id.title21);
        TextView title22 = (TextView) view.findViewById(R.id.title22);
        TextView title23 = (TextView) view.findViewById(R.id.title23);
        TextView title24 = (TextView) view.findViewById(R.id.title24);
        TextView title25 = (TextView) view.findViewById(R.id.title25);
        TextView title26 = (TextView) view.findViewById(R.id.title26);
        TextView title27 = (TextView) view.findViewById(R.id.title27);
        TextView title28 = (TextView) view.findViewById(R.id.title28);
        TextView title29 = (TextView) view.findViewById(R.id.title29);
        TextView title30 = (TextView) view.findViewById(R.id.title30);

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

        //----------Find TEXT TextViews------------------
        textViews = new ArrayList<>();
        // Cast to CharacterWrapTextView but stored in a TextView list, so onPostExecute only uses
        // plain TextView methods on them.
        CharacterWrapTextView text1 = (CharacterWrapTextView) view.findViewById(R.id.text1);
        CharacterWrapTextView text2 = (CharacterWrapTextView) view.findViewById(R.id.text2);
        CharacterWrapTextView text3 = (CharacterWrapTextView) view.findViewById(R.id.text3);
        CharacterWrapTextView text4 = (CharacterWrapTextView) view.findViewById(R.id.text4);
        CharacterWrapTextView text5 = (CharacterWrapTextView) view.findViewById(R.id.text5);
        CharacterWrapTextView text6 = (CharacterWrapTextView) view.findViewById(R.id.text6);
        CharacterWrapTextView text7 = (CharacterWrapTextView) view.findViewById(R.id.text7);
        CharacterWrapTextView text8 = (CharacterWrapTextView) view.findViewById(R.id.text8);
        CharacterWrapTextView text9 = (CharacterWrapTextView) view.findViewById(R.id.text9);
        CharacterWrapTextView text10 = (CharacterWrapTextView) view.findViewById(R.id.text10);
        CharacterWrapTextView text11 = (CharacterWrapTextView) view.findViewById(R.id.text11);
        CharacterWrapTextView text12 = (CharacterWrapTextView) view.findViewById(R.id.text12);
        CharacterWrapTextView text13 = (CharacterWrapTextView) view.findViewById(R.id.text13);
        CharacterWrapTextView text14 = (CharacterWrapTextView) view.findViewById(R.id.text14);
        CharacterWrapTextView text15 = (CharacterWrapTextView) view.findViewById(R.id.text15);
        CharacterWrapTextView text16 = (CharacterWrapTextView) view.findViewById(R.id.text16);
        CharacterWrapTextView text17 = (CharacterWrapTextView) view.findViewById(R.id.text17);
        CharacterWrapTextView text18 = (CharacterWrapTextView) view.findViewById(R.id.text18);
        CharacterWrapTextView text19 = (CharacterWrapTextView) view.findViewById(R.id.text19);
        CharacterWrapTextView text20 = (CharacterWrapTextView) view.findViewById(R.id.text20);
        CharacterWrapTextView text21 = (CharacterWrapTextView) view.findViewById(R.id.text21);
        CharacterWrapTextView text22 = (CharacterWrapTextView) view.findViewById(R.id.text22);
        CharacterWrapTextView text23 = (CharacterWrapTextView) view.findViewById(R.id.text23);
        CharacterWrapTextView text24 = (CharacterWrapTextView) view.findViewById(R.id.text24);
        CharacterWrapTextView text25 = (CharacterWrapTextView) view.findViewById(R.id.text25);
        CharacterWrapTextView text26 = (CharacterWrapTextView) view.findViewById(R.id.text26);
        CharacterWrapTextView text27 = (CharacterWrapTextView) view.findViewById(R.id.text27);
        CharacterWrapTextView text28 = (CharacterWrapTextView) view.findViewById(R.id.text28);
        CharacterWrapTextView text29 = (CharacterWrapTextView) view.findViewById(R.id.text29);
        CharacterWrapTextView text30 = (CharacterWrapTextView) view.findViewById(R.id.text30);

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

        relativeLayouts = new ArrayList<>();
        // The row ids are ordinal words, so the add order below is what maps the k-th title entry
        // to its row. The 30 rows added cap how many title entries can be shown.
        RelativeLayout title1Layout = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout title2Layout = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout title3Layout = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout title4Layout = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout title5Layout = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout title6Layout = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout title7Layout = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout title8Layout = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout title9Layout = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout title10Layout = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout title11Layout = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout title12Layout = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout title13Layout = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout title14Layout = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout title15Layout = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout title16Layout = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout title17Layout = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout title18Layout = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout title19Layout = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout title20Layout = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout title21Layout = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout title22Layout = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout title23Layout = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout title24Layout = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout title25Layout = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout title26Layout = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout title27Layout = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout title28Layout = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout title29Layout = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout title30Layout = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

        relativeLayouts.add(title1Layout);
        relativeLayouts.add(title2Layout);
        relativeLayouts.add(title3Layout);
        relativeLayouts.add(title4Layout);
        relativeLayouts.add(title5Layout);
        relativeLayouts.add(title6Layout);
        relativeLayouts.add(title7Layout);
        relativeLayouts.add(title8Layout);
        relativeLayouts.add(title9Layout);
        relativeLayouts.add(title10Layout);
        relativeLayouts.add(title11Layout);
        relativeLayouts.add(title12Layout);
        relativeLayouts.add(title13Layout);
        relativeLayouts.add(title14Layout);
        relativeLayouts.add(title15Layout);
        relativeLayouts.add(title16Layout);
        relativeLayouts.add(title17Layout);
        relativeLayouts.add(title18Layout);
        relativeLayouts.add(title19Layout);
        relativeLayouts.add(title20Layout);
        relativeLayouts.add(title21Layout);
        relativeLayouts.add(title22Layout);
        relativeLayouts.add(title23Layout);
        relativeLayouts.add(title24Layout);
        relativeLayouts.add(title25Layout);
        relativeLayouts.add(title26Layout);
        relativeLayouts.add(title27Layout);
        relativeLayouts.add(title28Layout);
        relativeLayouts.add(title29Layout);
        relativeLayouts.add(title30Layout);
        // Started only after all three lists hold their views, since onPostExecute reads them by
        // index. It runs on every onCreateView, so a recreated view reads the files again.
        new ReadFile2().execute();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Inner class, so it can write titleList and textList on the fragment and later reach its view
     * lists. AsyncTask hands work done in doInBackground over to onPostExecute on the main thread.
     * Neither the String arguments nor the Integer result carry data.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs off the main thread, so it only fills the arrays and touches no views; all view
         * updates wait for onPostExecute.
         */
        @Override
        protected Integer doInBackground(String... strings) {
            // Returned as 0 whether or not the files were read. onPostExecute ignores it and
            // judges success by whether the arrays were set.
            Integer finished = 0;
            FileInputStream is = null, is2 = null;
            try {
                // Builds
                // external-storage/Android/data/com.jalsarix.asklmid/mostRecentDate/news4/title.txt.
                // A null mostRecentDate becomes the folder name "null" through string
                // concatenation.
                String savedTitleFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news4" + File.separator + "title.txt";
                is = new FileInputStream(savedTitleFile);
                // InputStreamReader uses the platform default charset, UTF-8 on Android. That
                // charset keeps a leading byte-order mark as a character, which is why it is
                // removed before splitting.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                String line = "";
                StringBuilder sb = new StringBuilder();

                // readLine drops line endings, so lines are joined with nothing between them:
                // lines "A#B" and "C" give "A#BC". That is why entries are marked with '#' and
                // in-text breaks with '$' rather than newlines.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                // Example: a BOM followed by "First#Second#" becomes ["First", "Second"], because
                // String.split drops trailing empty pieces. A leading '#' would instead give an
                // empty first entry, which still opens slot 0 with blank text.
                String titleContent = sb.toString();
                // Entries are separated by '#'; strip the BOM first
                titleList = titleContent.replace("\uFEFF", "").split("#");

                // Same folder as the titles, but text.txt. It is opened only if title.txt was read
                // without an IOException, since any exception above jumps straight to the catch.
                String savedFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news4" + File.separator + "text.txt";
                // is2 is declared outside the try so the finally block can close it; it stays null
                // when the title read fails first.
                is2 = new FileInputStream(savedFile);
                BufferedReader reader2 = new BufferedReader(new InputStreamReader(is2));
                line = "";
                StringBuilder sb2 = new StringBuilder();

                // Same joining as for titles: a body written across several lines loses those
                // breaks, so only '$' produces a line break on screen.
                while ((line = reader2.readLine()) != null) {
                    sb2.append(line);
                }
                String retrieveString = sb2.toString();
                // Split independently of the titles, so the entry counts of the two files need not
                // match; each list fills its own views from index 0.
                textList = retrieveString.replace("\uFEFF", "").split("#");

            } catch (IOException e) {
            } finally {
                // Each stream is closed in its own try, so a failure closing the first does not
                // skip closing the second.
                try { if (is != null) is.close(); } catch (IOException e) {}
                try { if (is2 != null) is2.close(); } catch (IOException e) {}
            }
            // Also reached after a caught IOException. The task then completes normally with
            // whichever arrays were set before the failure.
            return finished;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Title entries fill the slots in list order, so entry k shows in the k-th layout and
            // title view. The index must stay below 30, the number of slots built in onCreateView,
            // so entries past the 30th are dropped.
            int i = 0;
            // Null means title.txt could not be read; the rows then keep whatever visibility the
            // layout file gives them.
            if (titleList != null) {
                for (String string : titleList) {
                    // Example: with 3 title entries the loop ends at i = 3, so rows 0 to 2 become
                    // visible and rows 3 to 29 are left as they were.
                    if (i >= relativeLayouts.size()) break;
                    relativeLayouts.get(i).setVisibility(View.VISIBLE);
                    // trim removes the spaces left around each '#', so " Weather # Sports" shows
                    // "Weather" and "Sports".
                    titleTextViews.get(i).setText(string.trim());
                    i++;
                }
            }

            // Separate counter because text entries are counted apart from titles. A text view can
            // become visible even when its title row did not, and the other way round.
            int i2 = 0;
            if (textList != null) {
                // '$' marks a line break inside an entry
                for (String string : textList) {
                    // Stops at textViews.size(), which is 30, so the get calls below stay in
                    // range.
                    if (i2 >= textViews.size()) break;
                    textViews.get(i2).setVisibility(View.VISIBLE);
                    // Example: " Rain$Sun " becomes "Rain" and "Sun" on two lines. The '$' is
                    // replaced before trim, so a '$' at either end becomes a newline that trim
                    // then removes.
                    textViews.get(i2).setText(string.replace("$", "\n").trim());
                    i2++;
                }
            }
        }
    }
}
