/*
 * Fills a tab of up to 30 news rows, each with a title and a body, from two '#'-separated files.
 * onCreateView gathers the rows' title views, body views and row containers into three lists kept
 * in the same order, then starts ReadFile2. The task reads news2/title.txt and news2/text.txt
 * under the folder named by GetNewJoobo.mostRecentDate on a background thread and splits each into
 * entries. Once the read is done, it shows and fills one row per entry on the main thread. The
 * lists must be filled before the task starts, since onPostExecute indexes into them.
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

public class TextMenu2 extends Fragment {

    /**
     * Body views; index i is the body shown under title i.
     */
    ArrayList<TextView> textViews;
    /**
     * Title views, in the same row order as textViews and relativeLayouts.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Row containers; one is made visible for each title entry.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    String Save_Path;
    Bitmap myBitmap;
    /**
     * Root view inflated from tab_offer; every findViewById lookup below runs against it.
     */
    private View view;

    /**
     * The framework re-creates fragments through this no-argument constructor, so any data must
     * come from elsewhere, here the static folder name and the files.
     */
    public TextMenu2() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tab_offer, container, false);
        // The order of the add calls sets the row mapping: position 0 is title1, position 29 is
        // title30.
        titleTextViews=new ArrayList<>();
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



        // Filled in the same order, so text1 sits at position 0, matching title1 and firstTitle.
        textViews=new ArrayList<>();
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
        // Adding the containers in first-to-thirtieth order keeps them aligned with the two view
        // lists.
        relativeLayouts=new ArrayList<>();
        RelativeLayout firstTitle=(RelativeLayout)view.findViewById(R.id.firstTitle);
        RelativeLayout secondTitle=(RelativeLayout)view.findViewById(R.id.secondTitle);
        RelativeLayout thirdTitle=(RelativeLayout)view.findViewById(R.id.thirdTitle);
        RelativeLayout fourthTitle=(RelativeLayout)view.findViewById(R.id.fourthTitle);
        RelativeLayout fifthTitle=(RelativeLayout)view.findViewById(R.id.fifthTitle);
        RelativeLayout sixthTitle=(RelativeLayout)view.findViewById(R.id.sixthTitle);
        RelativeLayout seventhTitle=(RelativeLayout)view.findViewById(R.id.seventhTitle);
        RelativeLayout eighthTitle=(RelativeLayout)view.findViewById(R.id.eighthTitle);
        RelativeLayout ninethTitle=(RelativeLayout)view.findViewById(R.id.ninethTitle);
        RelativeLayout tenthTitle=(RelativeLayout)view.findViewById(R.id.tenthTitle);
        RelativeLayout eleventhTitle=(RelativeLayout)view.findViewById(R.id.eleventhTitle);
        RelativeLayout twelvethTitle=(RelativeLayout)view.findViewById(R.id.twelvethTitle);
        RelativeLayout thirteenthTitle=(RelativeLayout)view.findViewById(R.id.thirteenthTitle);
        RelativeLayout fourteenthTitle=(RelativeLayout)view.findViewById(R.id.fourteenthTitle);
        RelativeLayout fifteenthTitle=(RelativeLayout)view.findViewById(R.id.fifteenthTitle);
        RelativeLayout sixteenthTitle=(RelativeLayout)view.findViewById(R.id.sixteenthTitle);
        RelativeLayout seventeenthTitle=(RelativeLayout)view.findViewById(R.id.seventeenthTitle);
        RelativeLayout eighteenthTitle=(RelativeLayout)view.findViewById(R.id.eighteenthTitle);
        RelativeLayout nineteenthTitle=(RelativeLayout)view.findViewById(R.id.nineteenthTitle);
        RelativeLayout twentythTitle=(RelativeLayout)view.findViewById(R.id.twentythTitle);
        RelativeLayout twentyfirstTitle=(RelativeLayout)view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout twentysecondTitle=(RelativeLayout)view.findViewById(R.id.twentysecondTitle);
        RelativeLayout twentythirdTitle=(RelativeLayout)view.findViewById(R.id.twentythirdTitle);
        RelativeLayout twentyfourthTitle=(RelativeLayout)view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout twentyfifthTitle=(RelativeLayout)view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout twentysixthTitle=(RelativeLayout)view.findViewById(R.id.twentysixthTitle);
        RelativeLayout twentyseventhTitle=(RelativeLayout)view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout twentyeighthTitle=(RelativeLayout)view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout twentyninethTitle=(RelativeLayout)view.findViewById(R.id.twentyninethTitle);
        RelativeLayout thirtythTitle=(RelativeLayout)view.findViewById(R.id.thirtythTitle);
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
        // Started only after all three lists hold 30 entries; no parameters are passed because
        // doInBackground builds its own paths.
        new ReadFile2().execute();
        return view;

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    /**
     * Title entries from the latest read, written on the background thread and read in
     * onPostExecute; still null if the title file could not be read.
     */
    String[] titleList;
    /**
     * Body entries; stays null when either file fails, because a title failure jumps past the text
     * read.
     */
    String[] textList;
    /**
     * Being an inner class, the task writes the fragment's titleList and textList and reaches its
     * view lists directly.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(final String... params) {
            // Declared outside the try so the finally block can close whichever streams were
            // opened.
            FileInputStream fstream = null, fstream2 = null;
            try {
                // If GetNewJoobo.mostRecentDate is null, the path holds the segment "null" and the
                // open throws, so titleList and textList both stay unset.
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator +"Android"+File.separator+"data"+ File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news2" + File.separator + "title.txt";
                fstream = new FileInputStream(path2);

                BufferedReader br2 = new BufferedReader(new InputStreamReader(fstream));
                String strLine2;
                String strLine3 = "";
                // Lines are joined with no separator, so a line break inside an entry disappears:
                // lines "Head" and "line#Next" become "Headline#Next", giving entries "Headline"
                // and "Next".
                while ((strLine2 = br2.readLine()) != null) {
                    strLine3+=strLine2;
                }

                // entries are separated by '#'
                // Removes the U+FEFF byte order mark, which would otherwise stick to the first
                // title.
                String cleantext = strLine3.replace("\uFEFF","");
                // split drops trailing empty pieces, so "A#B#" gives two entries, but an empty
                // file gives one empty entry, which still shows one blank row.
                titleList=cleantext.split("#");

                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android"+File.separator+"data"+ File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news2" + File.separator + "text.txt";
                fstream2 = new FileInputStream(path);

                BufferedReader br4 = new BufferedReader(new InputStreamReader(fstream2));
                String strLine4;
                String strLine5 = "";
                while ((strLine4 = br4.readLine()) != null) {
                    strLine5+=strLine4;
                }

                // The body file gets the same joining and mark removal, so its entries line up by
                // position with the titles: the third '#' piece is shown under the third title.
                cleantext = strLine5.replace("\uFEFF","");
                textList=cleantext.split("#");
            } catch (IOException e) {
            } finally {
                // Each close has its own try, so a failure closing the title stream still lets the
                // text stream close; the readers wrap these streams and need no separate close.
                try { if (fstream != null) fstream.close(); } catch (IOException e) {}
                try { if (fstream2 != null) fstream2.close(); } catch (IOException e) {}
            }
            // The result is always 0, and onPostExecute ignores it.
            return 0;
        }


        @Override
        protected void onPostExecute(Integer result) {

           // Runs on the main thread after doInBackground returns; rows are filled from position
           // 0, and entries beyond the 30 rows are dropped, so 35 titles show only the first 30.
           int a = 0;
            // Null here means the title read failed, and then no row is revealed.
            if (titleList != null) {
                for (String eachTitle:titleList){
                    if (a >= relativeLayouts.size()) break;
                    // Only rows that receive an entry are made visible; the rest keep the
                    // visibility the layout gives them.
                    relativeLayouts.get(a).setVisibility(View.VISIBLE);
                    // trim strips spaces around separators, so "A # B" shows "A" and "B".
                    titleTextViews.get(a).setText(eachTitle.trim());
                    a++;
                }
            }
            // The counter restarts so bodies also begin at row 0; titles and bodies are counted on
            // their own, so four titles and three bodies leave the fourth row without a body.
            a=0;
            if (textList != null) {
                for (String eachText:textList){
                    if (a >= textViews.size()) break;
                    textViews.get(a).setVisibility(View.VISIBLE);
                    // Inside a body, '$' marks a line break: "First$Second" displays on two lines.
                    textViews.get(a).setText(eachText.replace("$","\n").trim());
                    a++;
                }
            }
        }
    }

}
