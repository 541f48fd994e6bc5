/*
 * Builds a news screen of thirty title rows and thirty body texts and fills them from two text
 * files on external storage. onCreateView inflates the layout and gathers the title views, body
 * views and row layouts into three parallel lists in slot order. It then starts the ReadFile2
 * task, which reads title.txt and text.txt in the background into the titleList and textList
 * fields. Its onPostExecute, on the UI thread, copies entry i of each list into slot i and makes
 * that slot visible. The lists must be complete before the task starts, and slots with no entry
 * keep whatever visibility the layout gives them.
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

public class TextMenu3 extends Fragment {
    /**
     * Root of the inflated tab_news2 layout; every slot lookup below searches inside it.
     */
    private View view;
    AlertDialog alert;
    Bitmap myBitmap;
    File imgFile,imgFile2, imgFile22, imgFile3, imgFile33, imgFile4, imgFile44;
    String  Save_Path;
    
    /**
     * Parallel lists indexed by slot: index 0 holds title1 and text1, and index 29 holds title30
     * and text30.
     */
    ArrayList<TextView> titleTextViews, textViews;
    /**
     * Row containers in the same slot order as titleTextViews; onPostExecute makes row i visible
     * when titleList has an i-th entry.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    
    /**
     * Set by ReadFile2 in the background and read by its onPostExecute. If title.txt cannot be
     * read, titleList stays unset and text.txt is not read either; if only text.txt fails, just
     * textList stays unset.
     */
    String[] titleList, textList;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        
        view = inflater.inflate(R.layout.tab_news2, container, false);

        // Every id from title1 to title30 must exist in tab_news2, because onPostExecute calls
        // setText on whichever entry it reaches.
        titleTextViews = new ArrayList<TextView>();
        TextView TextView1 = (TextView) view.findViewById(R.id.title1);
        TextView TextView2 = (TextView) view.findViewById(R.id.title2);
        TextView TextView3 = (TextView) view.findViewById(R.id.title3);
        TextView TextView4 = (TextView) view.findViewById(R.id.title4);
        TextView TextView5 = (TextView) view.findViewById(R.id.title5);
        TextView TextView6 = (TextView) view.findViewById(R.id.title6);
        TextView TextView7 = (TextView) view.findViewById(R.id.title7);
        TextView TextView8 = (TextView) view.findViewById(R.id.title8);
        TextView TextView9 = (TextView) view.findViewById(R.id.title9);
        TextView TextView10 = (TextView) view.findViewById(R.id.title10);
        TextView TextView11 = (TextView) view.findViewById(R.id.title11);
        TextView TextView12 = (TextView) view.findViewById(R.id.title12);
        TextView TextView13 = (TextView) view.findViewById(R.id.title13);
        TextView TextView14 = (TextView) view.findViewById(R.id.title14);
        TextView TextView15 = (TextView) view.findViewById(R.id.title15);
        TextView TextView16 = (TextView) view.findViewById(R.id.title16);
        TextView TextView17 = (TextView) view.findViewById(R.id.title17);
        TextView TextView18 = (TextView) view.findViewById(R.id.title18);
        TextView TextView19 = (TextView) view.findViewById(R.id.title19);
        TextView TextView20 = (TextView) view.findViewById(R.id.title20);
        TextView TextView21 = (TextView) view.findViewById(R.id.title21);
        TextView TextView22 = (TextView) view.findViewById(R.id.title22);
        TextView TextView23 = (TextView) view.findViewById(R.id.title23);
        TextView TextView24 = (TextView) view.findViewById(R.id.title24);
        TextView TextView25 = (TextView) view.findViewById(R.id.title25);
        TextView TextView26 = (TextView) view.findViewById(R.id.title26);
        TextView TextView27 = (TextView) view.findViewById(R.id.title27);
        TextView TextView28 = (TextView) view.findViewById(R.id.title28);
        TextView TextView29 = (TextView) view.findViewById(R.id.title29);
        TextView TextView30 = (TextView) view.findViewById(R.id.title30);

        // The add order is the slot number: list position i must be title(i+1), or titles land in
        // the wrong rows.
        titleTextViews.add(TextView1);
        titleTextViews.add(TextView2);
        titleTextViews.add(TextView3);
        titleTextViews.add(TextView4);
        titleTextViews.add(TextView5);
        titleTextViews.add(TextView6);
        titleTextViews.add(TextView7);
        titleTextViews.add(TextView8);
        titleTextViews.add(TextView9);
        titleTextViews.add(TextView10);
        titleTextViews.add(TextView11);
        titleTextViews.add(TextView12);
        titleTextViews.add(TextView13);
        titleTextViews.add(TextView14);
        titleTextViews.add(TextView15);
        titleTextViews.add(TextView16);
        titleTextViews.add(TextView17);
        titleTextViews.add(TextView18);
        titleTextViews.add(TextView19);
        titleTextViews.add(TextView20);
        titleTextViews.add(TextView21);
        titleTextViews.add(TextView22);
        titleTextViews.add(TextView23);
        titleTextViews.add(TextView24);
        titleTextViews.add(TextView25);
        titleTextViews.add(TextView26);
        titleTextViews.add(TextView27);
        titleTextViews.add(TextView28);
        titleTextViews.add(TextView29);
        titleTextViews.add(TextView30);
        
        textViews = new ArrayList<TextView>();
        // The cast needs text1 to text30 to be CharacterWrapTextView in the layout, or it throws
        // ClassCastException. They are stored as plain TextView because only setText and
        // setVisibility are used later.
        CharacterWrapTextView TextView111 = (CharacterWrapTextView) view.findViewById(R.id.text1);
        CharacterWrapTextView TextView211 = (CharacterWrapTextView) view.findViewById(R.id.text2);
        CharacterWrapTextView TextView311 = (CharacterWrapTextView) view.findViewById(R.id.text3);
        CharacterWrapTextView TextView411 = (CharacterWrapTextView) view.findViewById(R.id.text4);
        CharacterWrapTextView TextView511 = (CharacterWrapTextView) view.findViewById(R.id.text5);
        CharacterWrapTextView TextView611 = (CharacterWrapTextView) view.findViewById(R.id.text6);
        CharacterWrapTextView TextView711 = (CharacterWrapTextView) view.findViewById(R.id.text7);
        CharacterWrapTextView TextView811 = (CharacterWrapTextView) view.findViewById(R.id.text8);
        CharacterWrapTextView TextView911 = (CharacterWrapTextView) view.findViewById(R.id.text9);
        CharacterWrapTextView TextView1011 = (CharacterWrapTextView) view.findViewById(R.id.text10);
        CharacterWrapTextView TextView1111 = (CharacterWrapTextView) view.findViewById(R.id.text11);
        CharacterWrapTextView TextView1211 = (CharacterWrapTextView) view.findViewById(R.id.text12);
        CharacterWrapTextView TextView1311 = (CharacterWrapTextView) view.findViewById(R.id.text13);
        CharacterWrapTextView TextView1411 = (CharacterWrapTextView) view.findViewById(R.id.text14);
        CharacterWrapTextView TextView1511 = (CharacterWrapTextView) view.findViewById(R.id.text15);
        CharacterWrapTextView TextView1611 = (CharacterWrapTextView) view.findViewById(R.id.text16);
        CharacterWrapTextView TextView1711 = (CharacterWrapTextView) view.findViewById(R.id.text17);
        CharacterWrapTextView TextView1811 = (CharacterWrapTextView) view.findViewById(R.id.text18);
        CharacterWrapTextView TextView1911 = (CharacterWrapTextView) view.findViewById(R.id.text19);
        CharacterWrapTextView TextView2011 = (CharacterWrapTextView) view.findViewById(R.id.text20);
        CharacterWrapTextView TextView2111 = (CharacterWrapTextView) view.findViewById(R.id.text21);
        CharacterWrapTextView TextView2211 = (CharacterWrapTextView) view.findViewById(R.id.text22);
        CharacterWrapTextView TextView2311 = (CharacterWrapTextView) view.findViewById(R.id.text23);
        CharacterWrapTextView TextView2411 = (CharacterWrapTextView) view.findViewById(R.id.text24);
        CharacterWrapTextView TextView2511 = (CharacterWrapTextView) view.findViewById(R.id.text25);
        CharacterWrapTextView TextView2611 = (CharacterWrapTextView) view.findViewById(R.id.text26);
        CharacterWrapTextView TextView2711 = (CharacterWrapTextView) view.findViewById(R.id.text27);
        CharacterWrapTextView TextView2811 = (CharacterWrapTextView) view.findViewById(R.id.text28);
        CharacterWrapTextView TextView2911 = (CharacterWrapTextView) view.findViewById(R.id.text29);
        CharacterWrapTextView TextView3011 = (CharacterWrapTextView) view.findViewById(R.id.text30);

        textViews.add(TextView111);
        textViews.add(TextView211);
        textViews.add(TextView311);
        textViews.add(TextView411);
        textViews.add(TextView511);
        textViews.add(TextView611);
        textViews.add(TextView711);
        textViews.add(TextView811);
        textViews.add(TextView911);
        textViews.add(TextView1011);
        textViews.add(TextView1111);
        textViews.add(TextView1211);
        textViews.add(TextView1311);
        textViews.add(TextView1411);
        textViews.add(TextView1511);
        textViews.add(TextView1611);
        textViews.add(TextView1711);
        textViews.add(TextView1811);
        textViews.add(TextView1911);
        textViews.add(TextView2011);
        textViews.add(TextView2111);
        textViews.add(TextView2211);
        textViews.add(TextView2311);
        textViews.add(TextView2411);
        textViews.add(TextView2511);
        textViews.add(TextView2611);
        textViews.add(TextView2711);
        textViews.add(TextView2811);
        textViews.add(TextView2911);
        textViews.add(TextView3011);
        
        // Row ids are ordinal words rather than numbers, so the order of the adds below is the
        // only thing tying row i to title i and text i.
        relativeLayouts = new ArrayList<RelativeLayout>();
        RelativeLayout rel1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout rel2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout rel3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout rel4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout rel5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout rel6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout rel7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout rel8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout rel9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout rel10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout rel11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout rel12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout rel13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout rel14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout rel15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout rel16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout rel17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout rel18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout rel19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout rel20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout rel21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout rel22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout rel23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout rel24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout rel25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout rel26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout rel27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout rel28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout rel29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout rel30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);
        
        relativeLayouts.add(rel1);
        relativeLayouts.add(rel2);
        relativeLayouts.add(rel3);
        relativeLayouts.add(rel4);
        relativeLayouts.add(rel5);
        relativeLayouts.add(rel6);
        relativeLayouts.add(rel7);
        relativeLayouts.add(rel8);
        relativeLayouts.add(rel9);
        relativeLayouts.add(rel10);
        relativeLayouts.add(rel11);
        relativeLayouts.add(rel12);
        relativeLayouts.add(rel13);
        relativeLayouts.add(rel14);
        relativeLayouts.add(rel15);
        relativeLayouts.add(rel16);
        relativeLayouts.add(rel17);
        relativeLayouts.add(rel18);
        relativeLayouts.add(rel19);
        relativeLayouts.add(rel20);
        relativeLayouts.add(rel21);
        relativeLayouts.add(rel22);
        relativeLayouts.add(rel23);
        relativeLayouts.add(rel24);
        relativeLayouts.add(rel25);
        relativeLayouts.add(rel26);
        relativeLayouts.add(rel27);
        relativeLayouts.add(rel28);
        relativeLayouts.add(rel29);
        relativeLayouts.add(rel30);
        
        // Started only after all three lists are complete, because onPostExecute indexes into
        // them. A new task starts each time the view is created.
        ReadFile2 readFile2 = new ReadFile2();
        readFile2.execute();

        return view;
    }
    
    /**
     * Only forwards to the superclass; the view passed in is the root returned by onCreateView.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
    }
    
    /**
     * Loads the two files off the UI thread and then fills the slots on it. The String parameters
     * are not used and the Integer result carries no data.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Always returned as 0; onPostExecute does not read its argument.
            Integer number = 0;
            FileInputStream fis = null;

            try {
                // The files live under Android/data/com.jalsarix.asklmid/<folder>/news3 on
                // external storage, where the folder name is whatever GetNewJoobo.mostRecentDate
                // holds at the moment the task runs.
                String titlePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"+ File.separator + "data" + File.separator +"com.jalsarix.asklmid" + File.separator +GetNewJoobo.mostRecentDate + File.separator + "news3" + File.separator + "title.txt";
                fis = new FileInputStream(titlePath);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                StringBuilder sb = new StringBuilder();
                String line = null;
                
                // Lines are appended with no separator, so line breaks in the file vanish. For
                // example, "News A#" and "News B" on two lines join into "News A#News B", which is
                // why entries need '#' and breaks inside a body need '$'.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String string = sb.toString();
                // entries are separated by '#'
                titleList = string.replace("\uFEFF", "").split("#");
                
                // Built the same way as titlePath; only the file name differs.
                String textpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"+ File.separator + "data" + File.separator +"com.jalsarix.asklmid" + File.separator +GetNewJoobo.mostRecentDate + File.separator + "news3" + File.separator + "text.txt";
                // The first stream is closed before fis is reused, because the finally block can
                // only close the stream fis holds last.
                fis.close();
                fis = new FileInputStream(textpath);
                reader = new BufferedReader(new InputStreamReader(fis));
                sb = new StringBuilder();
                line = null;
                
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                string = sb.toString();
                // Same BOM strip and split as the titles. Bodies pair with titles only by
                // position, so an extra or missing '#' in one file shifts every later body against
                // its title.
                textList = string.replace("\uFEFF", "").split("#");
            } catch (IOException e) {
            } finally {
                // Closes whichever stream fis holds when the block ends, covering a failure in
                // either read. A failed read is swallowed, leaving its list unset, and an
                // IOException from close is ignored.
                try { if (fis != null) fis.close(); } catch (IOException e) {}
            }
            return number;
        }

        /**
         * Runs on the UI thread after doInBackground, so the views can be touched here. Titles and
         * bodies are counted separately, so the two files may hold different numbers of entries.
         */
        @Override
        protected void onPostExecute(Integer result) {
            // The titles, texts and layouts are filled by position, so entry i goes to title(i+1),
            // text(i+1) and the (i+1)th layout. Only 30 slots exist, so entries past the 30th are
            // dropped.
            int index = 0;
            if (titleList != null) {
                for (String title : titleList) {
                    if (index >= relativeLayouts.size()) break;
                    relativeLayouts.get(index).setVisibility(View.VISIBLE);
                    // trim strips surrounding whitespace, so " News A " shows as "News A". An
                    // empty entry still makes its row visible, just with a blank title.
                    titleTextViews.get(index).setText(title.trim());
                    index++;
                }
            }
            // Reset so bodies start again at slot 0 and line up with their titles.
            index = 0;
            if (textList != null) {
                // '$' marks a line break inside an entry
                for (String text : textList) {
                    // Only the body view is made visible here; its row layout is shown by the
                    // title loop.
                    if (index >= textViews.size()) break;
                    textViews.get(index).setVisibility(View.VISIBLE);
                    // The replacement runs before trim, so a '$' at the very start or end becomes
                    // a newline that trim then removes. For example, "$Line one$Line two$" shows
                    // as "Line one", a newline, then "Line two".
                    textViews.get(index).setText(text.replace("$", "\n").trim());
                    index++;
                }
            }
        }
    }
    
}
