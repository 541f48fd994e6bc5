/*
 * Fills a fragment with up to thirty news entries, each a title and a body, read from two text
 * files on external storage. onCreateView inflates the layout and gathers the thirty title
 * containers, title views and body views into three parallel lists indexed 0 to 29. It then starts
 * ReadFile2. The task's background step reads title.txt and text.txt from the news7 folder under
 * the directory named by GetNewJoobo.mostRecentDate, and splits each file on "#" into titleList
 * and textList. Its UI-thread step pairs entry i of each array with slot i of the lists, makes
 * that slot visible and fills in its text.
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
 * The three view lists and the two string arrays are the only state that onCreateView and
 * ReadFile2 both use. The lists must be complete before the task starts, because onPostExecute
 * indexes them directly.
 */
public class TextMenu7 extends Fragment  {

    /*
     * ******************************************* * DECLARACIÓ D'ATRIBUTS */

    String[] titleList;
    /**
     * Holds one body string per "#" segment of text.txt, where "$" marks a line break to show. It
     * stays null until a read of text.txt succeeds.
     */
    String[] textList;
    /**
     * Holds the title views in layout order, so index 0 is title1. Its indexes line up with
     * relativeLayouts and textViews.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Holds the body views that are filled from textList by index. The list is typed as TextView,
     * but each element is looked up as a CharacterWrapTextView.
     */
    ArrayList<TextView> textViews;
    /**
     * Holds the containers around each title. onPostExecute makes container i visible only when
     * titleList has an entry at index i.
     */
    ArrayList<RelativeLayout> relativeLayouts;


    /**
     * Root of the inflated layout, returned to the framework. Every findViewById lookup below runs
     * against it.
     */
    private View view;
    File imgFile;
    File imgFile2;
    File imgFile3;
    File imgFile4;
    File imgFile22;
    File imgFile33;
    File imgFile44;
    Bitmap myBitmap;
    AlertDialog alert;
    String Save_Path;


    /*
     * ******************************************* * CICLE DE VIDA DE
     * L'ACTIVITY */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Passing container still lets the layout's root parameters resolve against it.
        view = inflater.inflate(R.layout.tab_news3, container, false);

        // The order of the add calls below fixes the index each title view gets, so reordering
        // them would show titles in the wrong slots.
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


        // Body views are gathered the same way, text1 at index 0 through text30 at index 29,
        // matching the title indexes.
        textViews = new ArrayList<>();
        // The cast throws ClassCastException if the view with this id in tab_news3 is not a
        // CharacterWrapTextView.
        CharacterWrapTextView textView1 = (CharacterWrapTextView) view.findViewById(R.id.text1);
        CharacterWrapTextView textView2 = (CharacterWrapTextView) view.findViewById(R.id.text2);
        CharacterWrapTextView textView3 = (CharacterWrapTextView) view.findViewById(R.id.text3);
        CharacterWrapTextView textView4 = (CharacterWrapTextView) view.findViewById(R.id.text4);
        CharacterWrapTextView textView5 = (CharacterWrapTextView) view.findViewById(R.id.text5);
        CharacterWrapTextView textView6 = (CharacterWrapTextView) view.findViewById(R.id.text6);
        CharacterWrapTextView textView7 = (CharacterWrapTextView) view.findViewById(R.id.text7);
        CharacterWrapTextView textView8 = (CharacterWrapTextView) view.findViewById(R.id.text8);
        CharacterWrapTextView textView9 = (CharacterWrapTextView) view.findViewById(R.id.text9);
        CharacterWrapTextView textView10 = (CharacterWrapTextView) view.findViewById(R.id.text10);
        CharacterWrapTextView textView11 = (CharacterWrapTextView) view.findViewById(R.id.text11);
        CharacterWrapTextView textView12 = (CharacterWrapTextView) view.findViewById(R.id.text12);
        CharacterWrapTextView textView13 = (CharacterWrapTextView) view.findViewById(R.id.text13);
        CharacterWrapTextView textView14 = (CharacterWrapTextView) view.findViewById(R.id.text14);
        CharacterWrapTextView textView15 = (CharacterWrapTextView) view.findViewById(R.id.text15);
        CharacterWrapTextView textView16 = (CharacterWrapTextView) view.findViewById(R.id.text16);
        CharacterWrapTextView textView17 = (CharacterWrapTextView) view.findViewById(R.id.text17);
        CharacterWrapTextView textView18 = (CharacterWrapTextView) view.findViewById(R.id.text18);
        CharacterWrapTextView textView19 = (CharacterWrapTextView) view.findViewById(R.id.text19);
        CharacterWrapTextView textView20 = (CharacterWrapTextView) view.findViewById(R.id.text20);
        CharacterWrapTextView textView21 = (CharacterWrapTextView) view.findViewById(R.id.text21);
        CharacterWrapTextView textView22 = (CharacterWrapTextView) view.findViewById(R.id.text22);
        CharacterWrapTextView textView23 = (CharacterWrapTextView) view.findViewById(R.id.text23);
        CharacterWrapTextView textView24 = (CharacterWrapTextView) view.findViewById(R.id.text24);
        CharacterWrapTextView textView25 = (CharacterWrapTextView) view.findViewById(R.id.text25);
        CharacterWrapTextView textView26 = (CharacterWrapTextView) view.findViewById(R.id.text26);
        CharacterWrapTextView textView27 = (CharacterWrapTextView) view.findViewById(R.id.text27);
        CharacterWrapTextView textView28 = (CharacterWrapTextView) view.findViewById(R.id.text28);
        CharacterWrapTextView textView29 = (CharacterWrapTextView) view.findViewById(R.id.text29);
        CharacterWrapTextView textView30 = (CharacterWrapTextView) view.findViewById(R.id.text30);
        textViews.add(textView1);
        textViews.add(textView2);
        textViews.add(textView3);
        textViews.add(textView4);
        textViews.add(textView5);
        textViews.add(textView6);
        textViews.add(textView7);
        textViews.add(textView8);
        textViews.add(textView9);
        textViews.add(textView10);
        textViews.add(textView11);
        textViews.add(textView12);
        textViews.add(textView13);
        textViews.add(textView14);
        textViews.add(textView15);
        textViews.add(textView16);
        textViews.add(textView17);
        textViews.add(textView18);
        textViews.add(textView19);
        textViews.add(textView20);
        textViews.add(textView21);
        textViews.add(textView22);
        textViews.add(textView23);
        textViews.add(textView24);
        textViews.add(textView25);
        textViews.add(textView26);
        textViews.add(textView27);
        textViews.add(textView28);
        textViews.add(textView29);
        textViews.add(textView30);


        // Container ids are spelled-out ordinals, not numbers. Only the position in this list
        // decides which container is shown alongside which title.
        relativeLayouts  = new ArrayList<>();
        RelativeLayout relativeTitle1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout relativeTitle2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout relativeTitle3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout relativeTitle4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout relativeTitle5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout relativeTitle6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout relativeTitle7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout relativeTitle8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout relativeTitle9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout relativeTitle10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout relativeTitle11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout relativeTitle12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout relativeTitle13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout relativeTitle14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout relativeTitle15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout relativeTitle16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout relativeTitle17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout relativeTitle18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout relativeTitle19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout relativeTitle20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout relativeTitle21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout relativeTitle22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout relativeTitle23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout relativeTitle24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout relativeTitle25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout relativeTitle26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout relativeTitle27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout relativeTitle28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout relativeTitle29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout relativeTitle30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

        relativeLayouts.add(relativeTitle1);
        relativeLayouts.add(relativeTitle2);
        relativeLayouts.add(relativeTitle3);
        relativeLayouts.add(relativeTitle4);
        relativeLayouts.add(relativeTitle5);
        relativeLayouts.add(relativeTitle6);
        relativeLayouts.add(relativeTitle7);
        relativeLayouts.add(relativeTitle8);
        relativeLayouts.add(relativeTitle9);
        relativeLayouts.add(relativeTitle10);
        relativeLayouts.add(relativeTitle11);
        relativeLayouts.add(relativeTitle12);
        relativeLayouts.add(relativeTitle13);
        relativeLayouts.add(relativeTitle14);
        relativeLayouts.add(relativeTitle15);
        relativeLayouts.add(relativeTitle16);
        relativeLayouts.add(relativeTitle17);
        relativeLayouts.add(relativeTitle18);
        relativeLayouts.add(relativeTitle19);
        relativeLayouts.add(relativeTitle20);
        relativeLayouts.add(relativeTitle21);
        relativeLayouts.add(relativeTitle22);
        relativeLayouts.add(relativeTitle23);
        relativeLayouts.add(relativeTitle24);
        relativeLayouts.add(relativeTitle25);
        relativeLayouts.add(relativeTitle26);
        relativeLayouts.add(relativeTitle27);
        relativeLayouts.add(relativeTitle28);
        relativeLayouts.add(relativeTitle29);
        relativeLayouts.add(relativeTitle30);

        // The task is started last, after all three lists are full, because its onPostExecute
        // reads them. The view is returned before the files are loaded, so entries appear once the
        // task finishes.
        new ReadFile2().execute();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only defers to the base class; all lookups and the file read are set up in onCreateView.
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Declared as an inner class so it can write the fragment's two arrays and read its view
     * lists. execute() is called with no arguments, so params is always empty.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {

        }

        // Reads the "#"-separated title and text lists of news7 from external storage
        @Override
        protected Integer doInBackground(String... params) {

            int status = 0;
            // Both streams are declared outside the try so the finally block can close whichever
            // ones were opened.
            FileInputStream is = null, is2 = null;
            try {
                // The path is rebuilt on each run from GetNewJoobo.mostRecentDate, so the folder
                // used is whatever that static field holds when the background step runs.
                String path1 = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator + "Android" + File.separator+ "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news7" + File.separator+"title.txt";

                is = new FileInputStream(path1);
                // An InputStreamReader built without a charset decodes with the platform default
                // charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                String titleFull = "";
                String line;
                // readLine strips line terminators, so lines are joined with nothing between them.
                // For example, "Foo#" followed by "Bar" becomes "Foo#Bar". This is why breaks
                // inside a body are written as "$" instead of real line breaks.
                while ((line = reader.readLine()) != null) {
                    titleFull += line;
                }
                // Removes any U+FEFF byte order mark before splitting. split drops trailing empty
                // strings but keeps leading ones: "A#B#" gives ["A","B"], "#A" gives ["","A"], and
                // an empty file gives [""], which shows one empty title.
                titleList = titleFull.replace("\uFEFF","").split("#");


                // text.txt is only reached after title.txt was read. If title.txt cannot be
                // opened, the exception skips this step and textList keeps its earlier value.
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator + "Android" + File.separator+ "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news7" + File.separator+"text.txt";

                is2 = new FileInputStream(path2);
                BufferedReader reader2 = new BufferedReader(new InputStreamReader(is2));

                String textFull = "";
                String line2;

                // Lines are joined the same way as the titles, with nothing inserted between them.
                while ((line2 = reader2.readLine()) != null) {
                    textFull += line2;
                }


                // Gets the same mark removal and split as titleList. The "$" markers survive here
                // and become line breaks only on the UI thread.
                textList = textFull.replace("\uFEFF","").split("#");



            } catch (IOException e) {

                // An unreadable file is swallowed here. Any array not yet assigned keeps its
                // earlier value, and onPostExecute still runs with it.
                status = 0;
            } finally {
                // Each close has its own try, so a failure closing is does not stop is2 from being
                // closed. The readers only wrap these streams, so closing the streams releases the
                // files.
                try { if (is != null) is.close(); } catch (IOException e) {}
                try { if (is2 != null) is2.close(); } catch (IOException e) {}
            }

            return status;
        }

        // This method executes in the UIThread with access to the result of the
        // long running task
        @Override
        protected void onPostExecute(Integer result) {

            // i walks titleList and the view lists together, and is incremented only after a slot
            // is filled.
            int i =0;
            // titleList is null when title.txt has never been read, and then this task shows no
            // container.
            if (titleList != null) {
                for(String s : titleList) {
                    // Entry i of titleList shows the i-th container and title, so "#"-separated
                    // titles past the 30th are dropped.
                    if (i >= relativeLayouts.size()) break;
                    // Only containers that have a title entry are made visible here; the rest keep
                    // the visibility set in the layout.
                    relativeLayouts.get(i).setVisibility(View.VISIBLE);
                    // trim removes whitespace around the "#" separators, so " News one " is shown
                    // as "News one".
                    titleTextViews.get(i).setText(s.trim());
                    i++;
                }
            }
            // Bodies are counted separately from titles. If text.txt has a different number of "#"
            // entries than title.txt, a different number of body views than containers is filled.
            int y=0;
            if (textList != null) {
                for(String s : textList) {
                    // Applies the same thirty-slot bound as the titles, checked here against
                    // textViews.
                    if (y >= textViews.size()) break;
                    // Unlike the titles, the body view itself is made visible, not a surrounding
                    // container.
                    textViews.get(y).setVisibility(View.VISIBLE);
                    // Each "$" becomes a line break before trimming. So "Line one$Line two$" shows
                    // two lines, and the trailing break is trimmed away.
                    textViews.get(y).setText(s.replace("$", "\n").trim());
                    y++;


                }
            }

        }
    }

}
