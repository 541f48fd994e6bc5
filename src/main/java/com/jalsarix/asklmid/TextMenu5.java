/*
 * Shows up to 30 title-and-body rows read from two text files in external storage. onCreateView
 * inflates the layout and collects each row's container, title view and body view into three lists
 * in the same index order, then starts ReadFile2. The task reads title.txt and text.txt from a
 * news5 folder under the directory named by GetNewJoobo.mostRecentDate. It joins each file's
 * lines, removes byte order marks and splits the result on '#' into the shared titleList and
 * textList fields. Back on the UI thread, it makes one row visible per piece and fills it.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMenu5 extends Fragment{

    private View view;
    /**
     * Parallel lists: index i in each list belongs to the same row, so the add order in
     * onCreateView is what pairs a title with its container and body.
     */
    ArrayList<TextView> titleTextViews;
    ArrayList<TextView> textViews;
    ArrayList<RelativeLayout> relativeLayouts;
    AlertDialog alert;
    String Save_Path;
    Bitmap myBitmap;
    File imgFile, imgFile2, imgFile22, imgFile3, imgFile33, imgFile4, imgFile44;
    /**
     * Set by the background task and read by onPostExecute. Each stays null until its file is
     * read; if reading title.txt fails, text.txt is never read and textList stays null too.
     */
    String[] titleList, textList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle data){
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        view = inflater.inflate(R.layout.tab_news3, vg, false);

        // Title views go in by number, so title1 is index 0 and title30 is index 29, matching the
        // other two lists.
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

        // The casts require these ids to be CharacterWrapTextView widgets in the layout, or a
        // ClassCastException is thrown. Because they are added to an ArrayList<TextView>, the type
        // must extend TextView.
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

        // The ids use ordinal names, not numbers, but the add order below still gives firstTitle
        // index 0 through thirtythTitle index 29.
        relativeLayouts = new ArrayList<>();
        RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout r2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout r3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout r4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout r5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout r6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout r7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout r8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout r9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout r10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout r11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout r12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout r13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout r16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout r21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout r22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout r26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);
        relativeLayouts.add(r1);
        relativeLayouts.add(r2);
        relativeLayouts.add(r3);
        relativeLayouts.add(r4);
        relativeLayouts.add(r5);
        relativeLayouts.add(r6);
        relativeLayouts.add(r7);
        relativeLayouts.add(r8);
        relativeLayouts.add(r9);
        relativeLayouts.add(r10);
        relativeLayouts.add(r11);
        relativeLayouts.add(r12);
        relativeLayouts.add(r13);
        relativeLayouts.add(r14);
        relativeLayouts.add(r15);
        relativeLayouts.add(r16);
        relativeLayouts.add(r17);
        relativeLayouts.add(r18);
        relativeLayouts.add(r19);
        relativeLayouts.add(r20);
        relativeLayouts.add(r21);
        relativeLayouts.add(r22);
        relativeLayouts.add(r23);
        relativeLayouts.add(r24);
        relativeLayouts.add(r25);
        relativeLayouts.add(r26);
        relativeLayouts.add(r27);
        relativeLayouts.add(r28);
        relativeLayouts.add(r29);
        relativeLayouts.add(r30);

        // Started only after all three lists are filled, since onPostExecute indexes into them.
        // Each call of onCreateView starts a new task that reads both files again.
        new ReadFile2().execute();


        return view;
    }

    /**
     * Only delegates to the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Non-static inner task, so it writes the fragment's titleList and textList fields directly.
     * It takes no parameters, and its Integer result is always 0.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute(){

        }

        @Override
        protected Integer doInBackground(String... params) {
            // Declared outside the try so the finally block can close whichever streams were
            // opened, including when the second open fails.
            FileInputStream fis5 = null, fis45 = null;
            try{
                // Builds <external
                // storage>/Android/data/com.jalsarix.asklmid/<GetNewJoobo.mostRecentDate>/news5/title.txt.
                // Only the folder named by that static value changes between runs.
                String titlePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news5" + File.separator + "title.txt" ;
                String titleContent = "";
                // A missing file throws FileNotFoundException, an IOException. Control then jumps
                // to the empty catch, and no rows are filled.
                fis5 = new FileInputStream(titlePath);
                // InputStreamReader without a charset decodes with the platform default encoding.
                BufferedReader reader5 = new BufferedReader(new InputStreamReader(fis5));
                String line5 = null;
                // readLine drops line terminators, so lines are joined with no separator: "A#\nB"
                // becomes "A#B". Only '#' separates items; a newline never does.
                while ((line5 = reader5.readLine()) != null) {
                    titleContent = titleContent + line5;
                }


                // strip the byte order mark
                String bom = "\uFEFF";
                // replaceAll removes every U+FEFF character in the text, not only one at the start
                // of the file.
                Pattern r2 = Pattern.compile(bom);
                Matcher m2 = r2.matcher(titleContent);
                String cleanTitles = m2.replaceAll("");

                // The capture group does not keep '#' in the results of String.split. Trailing
                // empty pieces are dropped, so "A#B#" gives ["A","B"], while "#A" gives ["","A"].
                // An empty file gives [""], so one row with an empty title is shown.
                String patternStr9 = "(#)";
                titleList = cleanTitles.split(patternStr9);




                // Same folder as the titles, so title.txt and text.txt must sit side by side.
                String textPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news5" + File.separator + "text.txt"  ;
                String textContent = "";

                // Reached only if title.txt was read without an exception.
                fis45 = new FileInputStream(textPath);
                BufferedReader reader45 = new BufferedReader(new InputStreamReader(fis45));
                String line45 = null;
                while ((line45 = reader45.readLine()) != null) {
                    textContent = textContent + line45;
                }


                // strip the byte order mark
                String textBom = "\uFEFF";
                Pattern r22 = Pattern.compile(textBom);
                Matcher m22 = r22.matcher(textContent);
                // Same treatment as the titles, so BOM characters anywhere in the body text are
                // removed before splitting.
                String cleanTexts = m22.replaceAll("");

                String patternStr = "(#)";
                // Split the same way as the titles, so piece i here is meant to be the body of
                // title piece i.
                textList = cleanTexts.split(patternStr);



            }catch (IOException ioe){

            }finally {
                // Each close has its own try, so a failure closing the first stream still lets the
                // second one close.
                try { if (fis5 != null) fis5.close(); } catch (IOException ioe) {}
                try { if (fis45 != null) fis45.close(); } catch (IOException ioe) {}
            }
            // The constant result is ignored by onPostExecute, which reads the fields instead.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer){
            // Runs on the UI thread after doInBackground, so touching the views here is allowed. A
            // null list means that file was never read.
            int index = 0;
            if (titleList != null) {
                for(String temp: titleList){
                    // The title file decides how many rows are shown: each '#'-separated piece
                    // makes its row visible. Pieces past the 30th are dropped, because only 30
                    // layouts are collected above.
                    if (index >= relativeLayouts.size()) break;
                    relativeLayouts.get(index).setVisibility(View.VISIBLE);
                    // trim removes the spaces or indentation around each '#'-separated title.
                    titleTextViews.get(index).setText(temp.trim());
                    index++;
                }
            }
            // Reset so the body pieces start again at row 0 and line up with the titles by
            // position.
            index = 0;
            // Since readLine discards real newlines, '$' marks a line break in the body.
            // String.replace is literal, not a regex, so "a$b" becomes "a", newline, "b".
            String string = "$";
            if (textList != null) {
                for(String temp: textList){
                    // Text pieces are counted separately from titles, so the two files must hold
                    // the same number of '#'-separated pieces. A missing '#' shifts every later
                    // body under the wrong title, and pieces past the 30th are dropped.
                    if (index >= textViews.size()) break;
                    textViews.get(index).setVisibility(View.VISIBLE);
                    // The '$' replacement runs before trim, so a '$' at either end turns into a
                    // newline that trim then removes.
                    textViews.get(index).setText(temp.replace(string, "\n").trim());
                    index++;
                }
            }

        }

    }

}
