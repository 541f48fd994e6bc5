/*
 * Shows up to thirty title-and-text pairs read from two '#'-separated text files in external
 * storage. onCreateView inflates the layout and collects the row containers, title views and text
 * views into three lists in matching order, then starts ReadFile2. ReadFile2 reads title.txt and
 * text.txt off the main thread into titleList and textList. Its onPostExecute then fills the views
 * by position and makes each filled row visible. The lists must be built before the task finishes,
 * which is why the task is started only after they are filled.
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

public class TextMenu6 extends Fragment {
    File imgFile2;
    File imgFile;
    File imgFile22;
    File imgFile3;
    File imgFile33;
    File imgFile4;
    File imgFile44;
    Bitmap myBitmap;
    String Save_Path;
    AlertDialog alert;
    private View view;
    /**
     * Title entries from title.txt, split on '#'; written in doInBackground and read in
     * onPostExecute, and still null if the title file could not be read.
     */
    String[] titleList;
    /**
     * Text entries from text.txt, split on '#'; stays null when either file fails, because the
     * text file is read only after the title file succeeds.
     */
    String[] textList;
    /**
     * Body views in display order; index i receives textList[i].
     */
    ArrayList<TextView> textViews;
    /**
     * Title views in display order; index i receives titleList[i] and pairs with relativeLayouts
     * index i.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Row containers shown for each title entry; index i pairs with titleTextViews index i.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    /**
     * Builds the three view lists before starting the read, so onPostExecute can always index into
     * fully populated lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_news3, container, false);

        // The order of the adds below is the order in which title entries are placed, so title1
        // gets the first '#' entry of title.txt.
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

        // Each body view is cast to CharacterWrapTextView, so a layout element of another type
        // with one of these ids throws ClassCastException here. It is then stored as a plain
        // TextView, since only setText and setVisibility are used later.
        textViews = new ArrayList<>();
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

        // Holds the row wrappers whose visibility onPostExecute switches on, one per title that
        // has content.
        relativeLayouts = new ArrayList<>();


        RelativeLayout firstTitle = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout secondTitle = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout thirdTitle = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout fourthTitle = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout fifthTitle = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout sixthTitle = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout seventhTitle = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout eighthTitle = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout ninethTitle = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout tenthTitle = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout eleventhTitle = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout twelvethTitle = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout thirteenthTitle = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout fourteenthTitle = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout fifteenthTitle = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout sixteenthTitle = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout seventeenthTitle = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout eighteenthTitle = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout nineteenthTitle = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout twentythTitle = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout twentyfirstTitle = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout twentysecondTitle = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout twentythirdTitle = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout twentyfourthTitle = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout twentyfifthTitle = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout twentysixthTitle = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout twentyseventhTitle = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout twentyeighthTitle = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout twentyninethTitle = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout thirtythTitle = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

        // This order must match titleTextViews: making row i visible and setting title i refer to
        // the same entry.
        relativeLayouts.add(firstTitle);
        relativeLayouts.add(secondTitle);
        relativeLayouts.add(thirdTitle);
        relativeLayouts.add(fourthTitle);
        relativeLayouts.add(fifthTitle);
        relativeLayouts.add(sixthTitle);
        relativeLayouts.add(seventhTitle);
        relativeLayouts.add(eighthTitle);
        relativeLayouts.add(ninethTitle);
        relativeLayouts.add(tenthTitle);
        relativeLayouts.add(eleventhTitle);
        relativeLayouts.add(twelvethTitle);
        relativeLayouts.add(thirteenthTitle);
        relativeLayouts.add(fourteenthTitle);
        relativeLayouts.add(fifteenthTitle);
        relativeLayouts.add(sixteenthTitle);
        relativeLayouts.add(seventeenthTitle);
        relativeLayouts.add(eighteenthTitle);
        relativeLayouts.add(nineteenthTitle);
        relativeLayouts.add(twentythTitle);
        relativeLayouts.add(twentyfirstTitle);
        relativeLayouts.add(twentysecondTitle);
        relativeLayouts.add(twentythirdTitle);
        relativeLayouts.add(twentyfourthTitle);
        relativeLayouts.add(twentyfifthTitle);
        relativeLayouts.add(twentysixthTitle);
        relativeLayouts.add(twentyseventhTitle);
        relativeLayouts.add(twentyeighthTitle);
        relativeLayouts.add(twentyninethTitle);
        relativeLayouts.add(thirtythTitle);

        // Started last so that all three lists exist when onPostExecute indexes them; a new read
        // is started each time the view is created.
        new ReadFile2().execute();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The String parameters are never read and the Integer result is always 0, so only the side
     * effects on titleList and textList matter.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {

        }
        /**
         * Runs off the main thread and reads title.txt and then text.txt from the same folder. Any
         * IOException, including a missing file, ends both reads at that point and is ignored,
         * leaving the fields as they were.
         */
        @Override
        protected Integer doInBackground(String... params) {


            // Never changed below, so the value passed to onPostExecute is always 0.
            Integer result = 0;
            // Declared outside the try so the finally block can close whichever streams were
            // opened.
            FileInputStream fis = null, fis1 = null;

            try {

                // The path is external storage, then Android/data/com.jalsarix.asklmid, then the
                // folder named by GetNewJoobo.mostRecentDate, then news6/title.txt. If that static
                // value is not yet set, the folder name becomes "null" and the open fails.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator+GetNewJoobo.mostRecentDate+File.separator+"news6"+File.separator+"title.txt";

                fis = new FileInputStream(filePath);

                // InputStreamReader uses the platform default charset, so the file's encoding must
                // match it for non-ASCII titles to decode correctly.
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String line;
                String titleContent = "";
                // readLine strips line endings and the loop appends with no separator, so "A#B"
                // followed by a line "C" becomes "A#BC". Newlines never split entries; only '#'
                // does.
                while ((line= reader.readLine())!=null){
                    titleContent+=line;
                }


                // strip the byte order mark, entries are separated by '#'
                String cleanTitles = titleContent.replace("\uFEFF","");
                // split drops trailing empty strings but keeps leading ones. "One#Two#" gives two
                // entries, "#One" gives an empty first entry, and an empty file gives one empty
                // entry, which still makes the first row visible with a blank title.
                titleList = cleanTitles.split("#");


                // Same folder as the titles, with text.txt. It is reached only if title.txt was
                // read without error, so titleList can be set while textList stays null.
                String filePath1 = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator+GetNewJoobo.mostRecentDate+File.separator+"news6"+File.separator+"text.txt";
                fis1 = new FileInputStream(filePath1);

                BufferedReader reader1 = new BufferedReader(new InputStreamReader(fis1));
                String line1;
                String textContent = "";
                while ((line1= reader1.readLine())!=null){
                    // Like the title loop, this joins lines with no separator, so line breaks
                    // inside a body must be written as '$' to survive.
                    textContent+=line1;
                }


                // Removes every U+FEFF character, not only a leading one, before splitting.
                String cleanTexts = textContent.replace("\uFEFF","");
                // Entry i here is meant for the same position as title i, but the two files are
                // split independently and can yield different counts.
                textList = cleanTexts.split("#");



            } catch (IOException e) {

            } finally {
                // Each close has its own try so a failure closing the first stream does not skip
                // closing the second; close errors are discarded.
                try { if (fis != null) fis.close(); } catch (IOException e) {}
                try { if (fis1 != null) fis1.close(); } catch (IOException e) {}
            }

            return result;
        }

        /**
         * Runs on the main thread after doInBackground returns and maps entries to views purely by
         * index.
         */
        @Override
        protected void onPostExecute(Integer result) {

            int i1=0;
            // Null when the title file failed on the first read; the title loop is then skipped
            // and no rows are made visible.
            if (titleList != null) {
                for(String s: titleList){
                    // Caps the loop at the number of views. With 35 title entries, only the first
                    // 30 are shown and the rest are dropped.
                    if (i1 >= relativeLayouts.size() || i1 >= titleTextViews.size()) {
                        break;
                    }
                    // Only rows with an entry are switched to visible. Rows beyond the entry count
                    // keep whatever visibility the layout gives them.
                    relativeLayouts.get(i1).setVisibility(View.VISIBLE);
                    // trim removes surrounding spaces, so " Headline " shows as "Headline".
                    titleTextViews.get(i1).setText(s.trim());
                    i1+=1;
                }
            }
            // A separate counter, because body entries are placed independently of titles. With 5
            // titles and 3 bodies, rows 4 and 5 show a title but their body views are never set.
            int i3=0;
            if (textList != null) {
                // '$' marks a line break in the stored text
                for(String s: textList){
                    // Same cap as for titles; body entries past the thirtieth are ignored.
                    if (i3 >= textViews.size()) {
                        break;
                    }
                    textViews.get(i3).setVisibility(View.VISIBLE);
                    // replace works on the literal '$', not a pattern, and trim runs afterwards.
                    // "Line one$Line two$" becomes "Line one\nLine two", because the trailing
                    // newline produced by the last '$' is trimmed away.
                    textViews.get(i3).setText(s.replace("$","\n").trim());
                    i3+=1;
                }
            }
        }
    }
}
