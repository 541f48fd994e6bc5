/*
 * Shows up to thirty news entries, each a title and a body, inside a fragment built from the
 * tab_news layout. onCreateView gathers thirty title text views, thirty character-wrapping text
 * views and thirty title containers into three lists, where list position i is entry slot i. It
 * then starts ReadFile2. That task reads title.txt and text.txt from a dated news5 folder on
 * external storage, joins each file's lines, strips byte-order marks and splits on '#'. The two
 * resulting arrays are kept in fragment fields, and once the task finishes, onPostExecute copies
 * them into the matching slots on the UI thread.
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
 * The fragment keeps the view lists and the two parsed arrays as instance fields, so the inner
 * task can reach them directly; the lists must be filled before the task's onPostExecute runs.
 */
@SuppressWarnings("ResourceType")
public class TextMenu5_2 extends Fragment {
    /**
     * Root of the inflated layout: every lookup below searches inside it, and onCreateView returns
     * it.
     */
    private View view;
    File imgFile, imgFile2, imgFile22, imgFile3, imgFile33, imgFile4, imgFile44;
    Bitmap myBitmap;
    String Save_Path;
    /**
     * Parallel lists indexed by slot: titleTextViews.get(i) gets entry i's title and
     * textViews.get(i) gets entry i's body, so their order must match the layout's intended
     * reading order.
     */
    ArrayList<TextView> titleTextViews, textViews;
    /**
     * Container for each title slot; onPostExecute makes container i visible when title entry i
     * exists.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    /**
     * Written by ReadFile2.doInBackground on a background thread and read by onPostExecute on the
     * UI thread; each array stays null until its file has been read and split.
     */
    String[] titleList, textList;
    AlertDialog alert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view; container
        // only supplies layout parameters here.
        view = inflater.inflate(R.layout.tab_news, container, false);

        // findViewById returns null for an id absent from tab_news, and a null entry would throw
        // only later, when onPostExecute calls a method on that slot.
        titleTextViews = new ArrayList<>();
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

        // Adding title1 through title30 in order makes index 0 hold title1, so entry 0 of
        // title.txt lands in title1.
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

        // Declared as a list of TextView but filled with CharacterWrapTextView, which therefore
        // must extend TextView.
        textViews = new ArrayList<>();

        // The cast throws ClassCastException if the layout declares text1 as any other class, and
        // this happens as soon as the view is created.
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

        // Same ordering rule as the titles: index 0 holds text1, so body entry 0 goes to text1.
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

        // titleLayoutN is the container for slot N-1, matching titleN and textN.
        RelativeLayout titleLayout1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout titleLayout2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout titleLayout3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout titleLayout4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout titleLayout5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout titleLayout6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout titleLayout7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout titleLayout8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout titleLayout9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout titleLayout10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);

        RelativeLayout titleLayout11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout titleLayout12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout titleLayout13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout titleLayout14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout titleLayout15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout titleLayout16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout titleLayout17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout titleLayout18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout titleLayout19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout titleLayout20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);

        RelativeLayout titleLayout21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout titleLayout22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout titleLayout23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout titleLayout24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout titleLayout25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout titleLayout26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout titleLayout27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout titleLayout28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout titleLayout29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout titleLayout30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

        // Add order sets the slot index, so a mismatch with the other two lists would show a title
        // container for one entry and fill text belonging to another.
        relativeLayouts.add(titleLayout1);
        relativeLayouts.add(titleLayout2);
        relativeLayouts.add(titleLayout3);
        relativeLayouts.add(titleLayout4);
        relativeLayouts.add(titleLayout5);
        relativeLayouts.add(titleLayout6);
        relativeLayouts.add(titleLayout7);
        relativeLayouts.add(titleLayout8);
        relativeLayouts.add(titleLayout9);
        relativeLayouts.add(titleLayout10);
        relativeLayouts.add(titleLayout11);
        relativeLayouts.add(titleLayout12);
        relativeLayouts.add(titleLayout13);
        relativeLayouts.add(titleLayout14);
        relativeLayouts.add(titleLayout15);
        relativeLayouts.add(titleLayout16);
        relativeLayouts.add(titleLayout17);
        relativeLayouts.add(titleLayout18);
        relativeLayouts.add(titleLayout19);
        relativeLayouts.add(titleLayout20);
        relativeLayouts.add(titleLayout21);
        relativeLayouts.add(titleLayout22);
        relativeLayouts.add(titleLayout23);
        relativeLayouts.add(titleLayout24);
        relativeLayouts.add(titleLayout25);
        relativeLayouts.add(titleLayout26);
        relativeLayouts.add(titleLayout27);
        relativeLayouts.add(titleLayout28);
        relativeLayouts.add(titleLayout29);
        relativeLayouts.add(titleLayout30);

        // Started only after all three lists are complete, because onPostExecute indexes into
        // them. A fresh task runs each time the view is created, so the files are read again on
        // each creation.
        new ReadFile2().execute();

        return view;
    }

    /**
     * Only forwards to the superclass; all setup is done in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Inner, not static, so it can read and write the enclosing fragment's lists and arrays. The
     * String parameters passed to execute are not used, and no progress is reported.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        /**
         * Nothing is prepared before the background work starts.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... strings) {
            // Nothing changes this value, so the task always reports 0 and onPostExecute ignores
            // the result.
            int value = 0;
            // Declared outside the try so the finally block can close whichever streams were
            // opened.
            FileInputStream fis = null, fis2 = null;

            try {
                // Both files live under <external
                // storage>/Android/data/com.jalsarix.asklmid/<GetNewJoobo2.mostRecentDate>/news5/,
                // so the date folder must be set before this task runs, or the path points at a
                // folder named "null".
                String titlePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news5" + File.separator + "title.txt";
                // A missing file raises FileNotFoundException, an IOException, and control jumps
                // to the catch, so text.txt is then not read either and both arrays keep their
                // previous values.
                fis = new FileInputStream (titlePath);
                // InputStreamReader uses the platform default charset, so the files must be saved
                // in that encoding for non-ASCII titles to decode correctly.
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

                // readLine drops line terminators and the loop joins lines with no separator, so a
                // file holding "A#B" on one line and "C#" on the next becomes "A#BC#". Entries are
                // therefore marked only by '#', never by line breaks.
                String line = "";
                String temp = "";
                while ((line = reader.readLine()) != null) {
                    temp += line;
                }
                // A byte-order mark at the file start would otherwise stay glued to the first
                // title, and trim() does not remove it because U+FEFF is above the space
                // character.
                temp = temp.replace("\ufeff", "");
                // Only the first 30 '#'-separated entries are shown, one per title slot.
                // For example, "A#B#" gives ["A", "B"] because split drops trailing empty strings.
                // An empty file gives [""], which still fills and shows slot 0.
                titleList = temp.split("#");

                String textPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news5" + File.separator + "text.txt";
                // Reached only if title.txt was read and split, so a failure here leaves titleList
                // set while textList keeps its earlier value.
                fis2 = new FileInputStream (textPath);
                // Uses the same default charset as the title reader.
                BufferedReader reader2 = new BufferedReader(new InputStreamReader(fis2));

                String line2 = "";
                String temp2 = "";
                // Same joining as the titles. Line breaks in text.txt are lost, which is why
                // onPostExecute turns '$' into a newline for the body text.
                while ((line2 = reader2.readLine()) != null) {
                    temp2 += line2;
                }
                // Removes the byte-order mark the same way, so the first body entry does not start
                // with an invisible character.
                temp2 = temp2.replace("\ufeff", "");
                // Same rule as the titles: at most 30 entries shown, and entry i goes to text view i.
                // The count does not have to match the title count, because each list is applied
                // on its own.
                textList = temp2.split("#");

            } catch (IOException e) {
            } finally {
                // Each stream is closed in its own try, so an error closing the first still lets
                // the second be closed. Closing a FileInputStream also frees the reader built on
                // it.
                try { if (fis != null) fis.close(); } catch (IOException e) {}
                try { if (fis2 != null) fis2.close(); } catch (IOException e) {}
            }
            // Returns the constant result, which AsyncTask then passes to onPostExecute.
            return value;
        }

        /**
         * Runs on the UI thread after doInBackground returns, which is where views may be changed,
         * and it reads the arrays that method stored.
         */
        @Override
        protected void onPostExecute(Integer integer) {
            // One counter walks the slots for titles, and it is reset before the bodies.
            int index = 0;

            // The lists stay null when the news files could not be read
            if (titleList != null) {
                for(String str : titleList) {
                    // Caps filling at the 30 slots: with 35 title entries, slots 0 to 29 are
                    // filled and entries 30 to 34 are skipped. With 3 entries, only slots 0 to 2
                    // are touched and the rest keep their layout state.
                    if (index >= relativeLayouts.size()) break;
                    // The title's container, not the title text view itself, is what becomes
                    // visible.
                    relativeLayouts.get(index).setVisibility(View.VISIBLE);
                    // trim removes spaces and line-break leftovers around the '#' separators, so
                    // "A # B" shows as "A" and "B".
                    titleTextViews.get(index).setText(str.trim());
                    index++;
                }
            }

            // Restarts at slot 0 so body entry 0 pairs with title slot 0 regardless of how many
            // titles were filled.
            index = 0;

            if (textList != null) {
                for(String str : textList) {
                    if (index >= textViews.size()) break;
                    // For bodies, the text view itself is made visible, since body views are not
                    // grouped in containers.
                    textViews.get(index).setVisibility(View.VISIBLE);
                    // '$' stands for a line break because joining the lines removed the real ones.
                    // For example, "one$two" shows as two lines, and in "abc$ " the replace gives
                    // "abc\n " before trim reduces it to "abc".
                    textViews.get(index).setText(str.replace("$", "\n").trim());
                    index++;
                }
            }
        }
    }

}
