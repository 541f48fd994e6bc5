/*
 * Fills a screen of up to thirty title and body pairs from two text files on external storage,
 * reading them on a background task. onCreateView inflates the layout and gathers thirty title
 * TextViews, thirty CharacterWrapTextView bodies and thirty RelativeLayout rows into three lists
 * in matching index order, then starts ReadFile2. ReadFile2 reads title.txt and text.txt from the
 * news6 folder under a directory named by GetNewJoobo2.mostRecentDate and splits each file on '#'.
 * onPostExecute then writes the pieces into the lists by position and makes the matching views
 * visible. The lists must exist before the task starts because onPostExecute indexes straight into
 * them.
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

public class TextMenu6_2  extends Fragment {
    String Save_Path;
    File imgFile;
    File imgFile2;
    File imgFile3;
    File imgFile4;
    File imgFile22;
    File imgFile33;
    File imgFile44;
    Bitmap myBitmap;
    /**
     * Entries from title.txt after splitting on '#'; stays null until doInBackground reads the
     * file, and onPostExecute checks for that null.
     */
    String [] titleList;
    /**
     * Entries from text.txt after splitting on '#'; null if that file could not be read, in which
     * case no body is filled.
     */
    String[] textList;
    /**
     * Index i here belongs with index i in textViews and relativeLayouts; the add order below, not
     * the view ids, fixes which file entry lands in which view.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Both lists hold thirty entries, and their size() is the cap onPostExecute uses to drop
     * surplus entries.
     */
    ArrayList<TextView> textViews; ArrayList<RelativeLayout> relativeLayouts;
    private View view;
    AlertDialog alert;
    /**
     * Runs before the task exists, so every list is complete by the time ReadFile2 is started at
     * the end of this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment machinery, not here.
        view = inflater.inflate(R.layout.tab_offer, container,false);
        // Title k of the layout is added at index k-1, so the first '#'-separated entry of
        // title.txt goes to title1.
        titleTextViews = new ArrayList<>();
        TextView  title1 =(TextView) view.findViewById(R.id.title1);
        TextView  title2 =(TextView) view.findViewById(R.id.title2);
        TextView  title3 =(TextView) view.findViewById(R.id.title3);
        TextView  title4 =(TextView) view.findViewById(R.id.title4);
        TextView  title5 =(TextView) view.findViewById(R.id.title5);
        TextView  title6 =(TextView) view.findViewById(R.id.title6);
        TextView  title7 =(TextView) view.findViewById(R.id.title7);
        TextView  title8 =(TextView) view.findViewById(R.id.title8);
        TextView  title9 =(TextView) view.findViewById(R.id.title9);
        TextView  title10 =(TextView) view.findViewById(R.id.title10);
        TextView  title11 =(TextView) view.findViewById(R.id.title11);
        TextView  title12 =(TextView) view.findViewById(R.id.title12);
        TextView  title13 =(TextView) view.findViewById(R.id.title13);
        TextView  title14 =(TextView) view.findViewById(R.id.title14);
        TextView  title15 =(TextView) view.findViewById(R.id.title15);
        TextView  title16 =(TextView) view.findViewById(R.id.title16);
        TextView  title17 =(TextView) view.findViewById(R.id.title17);
        TextView  title18 =(TextView) view.findViewById(R.id.title18);
        TextView  title19 =(TextView) view.findViewById(R.id.title19);
        TextView  title20 =(TextView) view.findViewById(R.id.title20);
        TextView  title21 =(TextView) view.findViewById(R.id.title21);
        TextView  title22 =(TextView) view.findViewById(R.id.title22);
        TextView  title23 =(TextView) view.findViewById(R.id.title23);
        TextView  title24 =(TextView) view.findViewById(R.id.title24);
        TextView  title25 =(TextView) view.findViewById(R.id.title25);
        TextView  title26 =(TextView) view.findViewById(R.id.title26);
        TextView  title27 =(TextView) view.findViewById(R.id.title27);
        TextView title28 =(TextView) view.findViewById(R.id.title28);
        TextView title29 =(TextView) view.findViewById(R.id.title29);
        TextView title30 =(TextView) view.findViewById(R.id.title30);
        titleTextViews.add(title1);titleTextViews.add(title2);titleTextViews.add(title3);titleTextViews.add(title4);titleTextViews.add(title5);titleTextViews.add(title6);
        titleTextViews.add(title7);titleTextViews.add(title8);titleTextViews.add(title9);titleTextViews.add(title10);titleTextViews.add(title11);titleTextViews.add(title12);
        titleTextViews.add(title13);titleTextViews.add(title14);titleTextViews.add(title15);titleTextViews.add(title16);titleTextViews.add(title17);titleTextViews.add(title18);
        titleTextViews.add(title19);titleTextViews.add(title20);titleTextViews.add(title21);titleTextViews.add(title22);titleTextViews.add(title23);titleTextViews.add(title24);
        titleTextViews.add(title25);titleTextViews.add(title26);titleTextViews.add(title27);titleTextViews.add(title28);titleTextViews.add(title29);titleTextViews.add(title30);
        // Bodies are cast to CharacterWrapTextView, so the layout must use that class for text1 to
        // text30 or the cast throws ClassCastException.
        textViews = new ArrayList<>();
        CharacterWrapTextView  text1 =(CharacterWrapTextView) view.findViewById(R.id.text1);
        CharacterWrapTextView  text2 =(CharacterWrapTextView) view.findViewById(R.id.text2);
        CharacterWrapTextView  text3 =(CharacterWrapTextView) view.findViewById(R.id.text3);
        CharacterWrapTextView  text4 =(CharacterWrapTextView) view.findViewById(R.id.text4);
        CharacterWrapTextView  text5 =(CharacterWrapTextView) view.findViewById(R.id.text5);
        CharacterWrapTextView  text6 =(CharacterWrapTextView) view.findViewById(R.id.text6);
        CharacterWrapTextView  text7 =(CharacterWrapTextView) view.findViewById(R.id.text7);
        CharacterWrapTextView  text8 =(CharacterWrapTextView) view.findViewById(R.id.text8);
        CharacterWrapTextView  text9 =(CharacterWrapTextView) view.findViewById(R.id.text9);
        CharacterWrapTextView  text10 =(CharacterWrapTextView) view.findViewById(R.id.text10);
        CharacterWrapTextView  text11 =(CharacterWrapTextView) view.findViewById(R.id.text11);
        CharacterWrapTextView  text12 =(CharacterWrapTextView) view.findViewById(R.id.text12);
        CharacterWrapTextView  text13 =(CharacterWrapTextView) view.findViewById(R.id.text13);
        CharacterWrapTextView  text14 =(CharacterWrapTextView) view.findViewById(R.id.text14);
        CharacterWrapTextView  text15 =(CharacterWrapTextView) view.findViewById(R.id.text15);
        CharacterWrapTextView  text16 =(CharacterWrapTextView) view.findViewById(R.id.text16);
        CharacterWrapTextView  text17 =(CharacterWrapTextView) view.findViewById(R.id.text17);
        CharacterWrapTextView  text18 =(CharacterWrapTextView) view.findViewById(R.id.text18);
        CharacterWrapTextView  text19 =(CharacterWrapTextView) view.findViewById(R.id.text19);
        CharacterWrapTextView  text20 =(CharacterWrapTextView) view.findViewById(R.id.text20);
        CharacterWrapTextView  text21 =(CharacterWrapTextView) view.findViewById(R.id.text21);
        CharacterWrapTextView  text22 =(CharacterWrapTextView) view.findViewById(R.id.text22);
        CharacterWrapTextView  text23 =(CharacterWrapTextView) view.findViewById(R.id.text23);
        CharacterWrapTextView  text24 =(CharacterWrapTextView) view.findViewById(R.id.text24);
        CharacterWrapTextView  text25 =(CharacterWrapTextView) view.findViewById(R.id.text25);
        CharacterWrapTextView  text26 =(CharacterWrapTextView) view.findViewById(R.id.text26);
        CharacterWrapTextView  text27 =(CharacterWrapTextView) view.findViewById(R.id.text27);
        CharacterWrapTextView text28 =(CharacterWrapTextView) view.findViewById(R.id.text28);
        CharacterWrapTextView text29 =(CharacterWrapTextView) view.findViewById(R.id.text29);
        CharacterWrapTextView text30 =(CharacterWrapTextView) view.findViewById(R.id.text30);
        textViews.add(text1);textViews.add(text2);textViews.add(text3);textViews.add(text4);textViews.add(text5);textViews.add(text6);
        textViews.add(text7);textViews.add(text8);textViews.add(text9);textViews.add(text10);textViews.add(text11);textViews.add(text12);
        textViews.add(text13);textViews.add(text14);textViews.add(text15);textViews.add(text16);textViews.add(text17);textViews.add(text18);
        textViews.add(text19);textViews.add(text20);textViews.add(text21);textViews.add(text22);textViews.add(text23);textViews.add(text24);
        textViews.add(text25);textViews.add(text26);textViews.add(text27);textViews.add(text28);textViews.add(text29);textViews.add(text30);
        // Row containers are looked up by ordinal-word ids; only their position in this list ties
        // them to a title, and onPostExecute makes a row visible only when a title exists for it.
        relativeLayouts = new ArrayList<>();
        RelativeLayout layout1 =(RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout layout2 =(RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout layout3 =(RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout layout4 =(RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout layout5 =(RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout layout6 =(RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout layout7 =(RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout layout8 =(RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout layout9 =(RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout layout10 =(RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout layout11 =(RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout layout12 =(RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout layout13 =(RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout layout14 =(RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout layout15 =(RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout layout16 =(RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout layout17 =(RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout layout18 =(RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout layout19 =(RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout layout20 =(RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout layout21 =(RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout layout22 =(RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout layout23 =(RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout layout24 =(RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout layout25 =(RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout layout26 =(RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout layout27 =(RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout layout28 =(RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout layout29 =(RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout layout30 =(RelativeLayout) view.findViewById(R.id.thirtythTitle);
        relativeLayouts.add(layout1); relativeLayouts.add(layout2); relativeLayouts.add(layout3); relativeLayouts.add(layout4); relativeLayouts.add(layout5);
        relativeLayouts.add(layout6); relativeLayouts.add(layout7); relativeLayouts.add(layout8); relativeLayouts.add(layout9); relativeLayouts.add(layout10);
        relativeLayouts.add(layout11); relativeLayouts.add(layout12); relativeLayouts.add(layout13); relativeLayouts.add(layout14); relativeLayouts.add(layout15);
        relativeLayouts.add(layout16); relativeLayouts.add(layout17); relativeLayouts.add(layout18); relativeLayouts.add(layout19); relativeLayouts.add(layout20);
        relativeLayouts.add(layout21); relativeLayouts.add(layout22); relativeLayouts.add(layout23); relativeLayouts.add(layout24); relativeLayouts.add(layout25);
        relativeLayouts.add(layout26); relativeLayouts.add(layout27); relativeLayouts.add(layout28); relativeLayouts.add(layout29); relativeLayouts.add(layout30);
        // Started only after all three lists are built, and started again on each onCreateView, so
        // a recreated view rereads both files.
        new ReadFile2().execute();

        // Returns before the files are read; rows keep whatever visibility the layout gives them
        // until onPostExecute runs.
        return view;
    }

    /**
     * Adds nothing beyond the superclass call; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
    }

    /**
     * Inner, non-static class, so it writes titleList and textList and reads the view lists of the
     * enclosing fragment directly.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        /**
         * Nothing is prepared before the background read.
         */
        @Override
        protected void onPreExecute() {

        }

        // Reads the news files; entries are separated by '#'
        @Override
        protected Integer doInBackground(String... params) { Integer result = 0; FileInputStream inputStream = null, inputStream2 = null;
            try {String ret;
                String currentLine;
                // Path is external storage root, then Android/data/com.jalsarix.asklmid, then the
                // folder named by mostRecentDate, then news6/title.txt; a null mostRecentDate is
                // concatenated as the text "null".
                inputStream = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator+GetNewJoobo2.mostRecentDate + File.separator + "news6" + File.separator +"title.txt");
                // InputStreamReader without a charset decodes with the platform default charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));ret = "";
                // readLine strips line terminators, so lines are joined with nothing between them
                // and only '#' separates entries; "A#\nB" becomes "A#B" and then ["A", "B"].
                while ( (currentLine = reader.readLine()) != null) {ret += currentLine;}
                // Removes U+FEFF, the byte order mark character, so the first title does not start
                // with it; split drops trailing empty pieces, so "A#B#" gives two titles, while an
                // empty file gives one empty string and still makes the first row visible.
                titleList = ret.replace("\uFEFF","").split("#");

                // Same read for text.txt; ret is reset to "" right after, so the body text never
                // starts with the title text read before it.
                inputStream2 = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator +
                        "data" + File.separator + "com.jalsarix.asklmid" + File.separator+GetNewJoobo2.mostRecentDate + File.separator + "news6" + File.separator +"text.txt");BufferedReader reader2 = new BufferedReader(new InputStreamReader(inputStream2)); ret = "";
                // Any IOException ends the read. If title.txt fails, titleList stays null,
                // text.txt is not read at all, and onPostExecute shows nothing. If only text.txt
                // fails, the titles still show without bodies. Whatever was opened is closed at the end.
                while ( (currentLine = reader2.readLine()) != null) {ret += currentLine;} textList = ret.replace("\uFEFF","").split("#");} catch (IOException e) {} finally {
                // Each close has its own try, so a failure closing the title stream still lets the
                // text stream be closed.
                try {if (inputStream != null) inputStream.close();} catch (IOException e) {} try {if (inputStream2 != null) inputStream2.close();} catch (IOException e) {}}
            // Always 0 whether or not the reads succeeded; success shows only through titleList
            // and textList being non-null.
            return result;
        } @Override protected void onPostExecute(Integer result) {
            // '$' in article text marks a line break
            int numArticles = 0; if (titleList != null) {for (String s : titleList) {if (numArticles >= relativeLayouts.size()) break; relativeLayouts.get(numArticles).setVisibility(RelativeLayout.VISIBLE);
                // The counter is reset so bodies restart at index 0; titles and bodies are counted
                // separately, so five titles and seven bodies show five rows and seven bodies, and
                // one missing '#' in either file shifts every later pair.
                titleTextViews.get(numArticles).setText(s.trim());numArticles++;}}numArticles = 0;if (textList != null) {for (String s2 : textList) {if (numArticles >= textViews.size()) break;
                // '$' becomes a newline before trim, so leading or trailing '$' marks are trimmed
                // away as whitespace: "Hi$there$" gives "Hi\nthere".
                textViews.get(numArticles).setVisibility(RelativeLayout.VISIBLE); textViews.get(numArticles).setText(s2.replace("$","\n").trim());numArticles++;}}} }
}
