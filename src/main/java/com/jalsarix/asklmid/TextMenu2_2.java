/*
 * Shows up to 30 news titles and bodies read from two text files on external storage. onCreateView
 * inflates the layout and collects the title rows, title views and body views into three parallel
 * lists, then starts ReadFile2. Its background step reads title.txt and text.txt, joins their
 * lines and splits each on "#" into titleList and textList. onPostExecute then runs on the UI
 * thread and fills the Nth row and views from the Nth entry, making each one it fills visible. The
 * lists must exist before the task starts, because onPostExecute indexes into them.
 */
package com.jalsarix.asklmid;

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

public class TextMenu2_2 extends Fragment {

    Bitmap myBitmap;

    /**
     * Root of the inflated layout; every findViewById call in onCreateView searches inside it.
     */
    private View view;


    /**
     * Body views, where index k holds text(k+1); onPostExecute fills them from textList in that
     * order.
     */
    ArrayList<TextView> textViews;

    /**
     * Title views, where index k holds title(k+1); each pairs with the row of the same index in
     * relativeLayouts.
     */
    ArrayList<TextView> titleTextViews;

    /**
     * Body strings split from text.txt on "#"; stays null if either file fails to open or read.
     */
    String[] textList;

    /**
     * Title strings split from title.txt on "#"; set before text.txt is opened, so it can be
     * filled while textList stays null.
     */
    String[] titleList;

    String Save_Path;



    /**
     * Title rows in first-to-thirtieth order; onPostExecute makes row i visible when title i is
     * set, so its order must match titleTextViews.
     */
    ArrayList<RelativeLayout> relativeLayouts;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tab_offer, container, false);

        titleTextViews = new ArrayList<>();

        TextView TV1 = (TextView) view.findViewById(R.id.title1);
        TextView TV2 = (TextView) view.findViewById(R.id.title2);
        TextView TV3 = (TextView) view.findViewById(R.id.title3);
        TextView TV4 = (TextView) view.findViewById(R.id.title4);
        TextView TV5 = (TextView) view.findViewById(R.id.title5);
        TextView TV6 = (TextView) view.findViewById(R.id.title6);
        TextView TV7 = (TextView) view.findViewById(R.id.title7);
        TextView TV8 = (TextView) view.findViewById(R.id.title8);
        TextView TV9 = (TextView) view.findViewById(R.id.title9);
        TextView TV10 = (TextView) view.findViewById(R.id.title10);
        TextView TV11 = (TextView) view.findViewById(R.id.title11);
        TextView TV12 = (TextView) view.findViewById(R.id.title12);
        TextView TV13 = (TextView) view.findViewById(R.id.title13);
        TextView TV14 = (TextView) view.findViewById(R.id.title14);
        TextView TV15 = (TextView) view.findViewById(R.id.title15);
        TextView TV16 = (TextView) view.findViewById(R.id.title16);
        TextView TV17 = (TextView) view.findViewById(R.id.title17);
        TextView TV18 = (TextView) view.findViewById(R.id.title18);
        TextView TV19 = (TextView) view.findViewById(R.id.title19);
        TextView TV20 = (TextView) view.findViewById(R.id.title20);
        TextView TV21 = (TextView) view.findViewById(R.id.title21);
        TextView TV22 = (TextView) view.findViewById(R.id.title22);
        TextView TV23 = (TextView) view.findViewById(R.id.title23);
        TextView TV24 = (TextView) view.findViewById(R.id.title24);
        TextView TV25 = (TextView) view.findViewById(R.id.title25);
        TextView TV26 = (TextView) view.findViewById(R.id.title26);
        TextView TV27 = (TextView) view.findViewById(R.id.title27);
        TextView TV28 = (TextView) view.findViewById(R.id.title28);
        TextView TV29 = (TextView) view.findViewById(R.id.title29);
        TextView TV30 = (TextView) view.findViewById(R.id.title30);



        // The order of these adds is the index onPostExecute uses, so title N must be added Nth.
        titleTextViews.add(TV1);
        titleTextViews.add(TV2);
        titleTextViews.add(TV3);
        titleTextViews.add(TV4);
        titleTextViews.add(TV5);
        titleTextViews.add(TV6);
        titleTextViews.add(TV7);
        titleTextViews.add(TV8);
        titleTextViews.add(TV9);
        titleTextViews.add(TV10);
        titleTextViews.add(TV11);
        titleTextViews.add(TV12);
        titleTextViews.add(TV13);
        titleTextViews.add(TV14);
        titleTextViews.add(TV15);
        titleTextViews.add(TV16);
        titleTextViews.add(TV17);
        titleTextViews.add(TV18);
        titleTextViews.add(TV19);
        titleTextViews.add(TV20);
        titleTextViews.add(TV21);
        titleTextViews.add(TV22);
        titleTextViews.add(TV23);
        titleTextViews.add(TV24);
        titleTextViews.add(TV25);
        titleTextViews.add(TV26);
        titleTextViews.add(TV27);
        titleTextViews.add(TV28);
        titleTextViews.add(TV29);
        titleTextViews.add(TV30);




        textViews = new ArrayList<>();


        // Each body view is looked up as CharacterWrapTextView but stored as a plain TextView,
        // since only setText and setVisibility are called on it later.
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



        // Same ordering rule as the titles: the Nth body view must be added Nth, because textList
        // entries are assigned purely by position.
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


        // Row ids are named by ordinal words rather than numbers, so adding a row means adding
        // both a new id here and a matching add below.
        RelativeLayout firstTitleLayout = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout secondTitleLayout = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout thirdTitleLayout = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout fourthTitleLayout = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout fifthTitleLayout = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout sixthTitleLayout = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout seventhTitleLayout = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout eighthTitleLayout = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout ninethTitleLayout = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout tenthTitleLayout = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout eleventhTitleLayout = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout twelvethTitleLayout = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout thirteenthTitleLayout = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout fourteenthTitleLayout = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout fifteenthTitleLayout = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout sixteenthTitleLayout = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout seventeenthTitleLayout = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout eighteenthTitleLayout = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout nineteenthTitleLayout = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout twentythTitleLayout = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout twentyfirstTitleLayout = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout twentysecondTitleLayout = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout twentythirdTitleLayout = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout twentyfourthTitleLayout = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout twentyfifthTitleLayout = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout twentysixthTitleLayout = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout twentyseventhTitleLayout = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout twentyeighthTitleLayout = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout twentyninethTitleLayout = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout thirtythTitleLayout = (RelativeLayout) view.findViewById(R.id.thirtythTitle);



        // Row i and title view i are read with the same index i in onPostExecute, so both lists
        // must stay the same length and order.
        relativeLayouts.add(firstTitleLayout);
        relativeLayouts.add(secondTitleLayout);
        relativeLayouts.add(thirdTitleLayout);
        relativeLayouts.add(fourthTitleLayout);
        relativeLayouts.add(fifthTitleLayout);
        relativeLayouts.add(sixthTitleLayout);
        relativeLayouts.add(seventhTitleLayout);
        relativeLayouts.add(eighthTitleLayout);
        relativeLayouts.add(ninethTitleLayout);
        relativeLayouts.add(tenthTitleLayout);
        relativeLayouts.add(eleventhTitleLayout);
        relativeLayouts.add(twelvethTitleLayout);
        relativeLayouts.add(thirteenthTitleLayout);
        relativeLayouts.add(fourteenthTitleLayout);
        relativeLayouts.add(fifteenthTitleLayout);
        relativeLayouts.add(sixteenthTitleLayout);
        relativeLayouts.add(seventeenthTitleLayout);
        relativeLayouts.add(eighteenthTitleLayout);
        relativeLayouts.add(nineteenthTitleLayout);
        relativeLayouts.add(twentythTitleLayout);
        relativeLayouts.add(twentyfirstTitleLayout);
        relativeLayouts.add(twentysecondTitleLayout);
        relativeLayouts.add(twentythirdTitleLayout);
        relativeLayouts.add(twentyfourthTitleLayout);
        relativeLayouts.add(twentyfifthTitleLayout);
        relativeLayouts.add(twentysixthTitleLayout);
        relativeLayouts.add(twentyseventhTitleLayout);
        relativeLayouts.add(twentyeighthTitleLayout);
        relativeLayouts.add(twentyninethTitleLayout);
        relativeLayouts.add(thirtythTitleLayout);



        // Started only after all three lists are filled, because onPostExecute reads them without
        // null checks; each call to onCreateView starts a fresh task, since an AsyncTask instance
        // can run only once.
        ReadFile2 readFile2 = new ReadFile2();
        readFile2.execute();


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }



    /**
     * Non-static inner class so both the background step and the UI step can read and write the
     * fragment's fields directly.
     */
    public class ReadFile2 extends AsyncTask<String,Void,Integer> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... params) {

            int result = 0;
            FileInputStream fis = null;
            FileInputStream fis2 = null;
            // The folder between the package directory and news2 is the static mostRecentDate
            // value of GetNewJoobo2, so that value must be set before the task runs or the path
            // points elsewhere.
            String thepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news2" + File.separator + "title.txt";

            try {
                // A missing file throws FileNotFoundException, which is an IOException, so it
                // lands in the catch below and both arrays keep their old values.
                fis = new FileInputStream (thepath);

                // InputStreamReader without a charset decodes with the platform default encoding.
                BufferedReader br = new BufferedReader (new InputStreamReader(fis));
                String line = "";
                String allText = "";
                // Lines are appended with no separator, so a file's line breaks are lost; "$"
                // markers in text.txt are what later become line breaks.
                while ((line = br.readLine()) != null) {
                    allText = allText + line;
                }

                // Strips every byte-order-mark character, not just a leading one, so none of them
                // ends up at the start of the first title.
                String untrimmed = allText.replace("\uFEFF","");
                // Example: "A#B#C" gives three titles; "A#B#" gives two, because String.split
                // drops trailing empty strings; an empty file gives one empty title.
                titleList = untrimmed.split("#");

                String thepath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news2" + File.separator + "text.txt";

                // Reached only if title.txt was read without error; a failure above skips this
                // file entirely.
                fis2 = new FileInputStream (thepath2);

                BufferedReader br2 = new BufferedReader (new InputStreamReader(fis2));
                String line2 = "";
                String allText2 = "";
                while ((line2 = br2.readLine()) != null) {
                    allText2 = allText2 + line2;
                }

                String untrimmed2 = allText2.replace("\uFEFF", "");
                // Split the same way as titles, but counted separately, so the number of bodies
                // need not match the number of titles.
                textList = untrimmed2.split("#");

            }
            catch (IOException ex) {
                // unreadable files leave the lists unset
            }
            finally {
                // Each stream is closed in its own try so a failure closing the first still lets
                // the second close; both are null if their open never ran.
                try { if (fis != null) fis.close(); } catch (IOException ex) {}
                try { if (fis2 != null) fis2.close(); } catch (IOException ex) {}
            }


            return result;

        }
        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the UI thread, the only place the views are changed.
            int i = 0;
            // Null when the title read failed, in which case no row is shown or changed.
            if (titleList != null) {
                for (String s : titleList) {
                    // Stops at the number of rows, so a 35-entry title file fills 30 rows and the
                    // last 5 titles are ignored.
                    if (i >= relativeLayouts.size()) break;
                    // Only rows with a title are made visible; rows beyond the entry count keep
                    // whatever visibility the layout gives them.
                    relativeLayouts.get(i).setVisibility(View.VISIBLE);
                    // trim removes leading and trailing whitespace around each "#"-separated
                    // piece, for example " Title " becomes "Title".
                    titleTextViews.get(i).setText(s.trim());
                    i = i+1;
                }
            }
            // Counts separately from i because bodies are matched to views by their own position,
            // not by title position.
            int j = 0;
            if (textList != null) {
                for (String a : textList) {
                    // Caps at the number of body views, which is 30 here.
                    if (j >= textViews.size()) break;
                    textViews.get(j).setVisibility(View.VISIBLE);
                    // Each "$" becomes a newline before trimming, so "First line$Second line"
                    // shows on two lines, while a "$" at the very end turns into a newline that
                    // trim then removes.
                    textViews.get(j).setText(a.replace("$","\n").trim());
                    j = j+1;
                }
            }
        }
    }

}
