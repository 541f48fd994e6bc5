/*
 * Shows up to thirty title-and-text entries read from two '#'-separated text files on external
 * storage. onCreateView inflates the layout and gathers thirty row layouts, thirty title views and
 * thirty text views into three parallel lists indexed from 0, then starts a ReadFile2 task. On a
 * background thread the task reads title.txt and text.txt from a news4 folder under the directory
 * named by GetNewJoobo.mostRecentDate, and splits each file into the titleList and textList
 * fields. Back on the UI thread it writes entry i into title view i, text view i and row i, so the
 * lists must be filled before the task is started.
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
 * The fragment's state is the view lists built in onCreateView and the two string arrays the task
 * fills; both arrays stay null until a read succeeds.
 */
public class TextMenu4 extends Fragment{

    private View view;

    Bitmap myBitmap;

    String Save_Path;

    File imgFile,imgFile2,imgFile22,imgFile3,imgFile33,imgFile4,imgFile44;

    /**
     * Set from the worker thread in ReadFile2.doInBackground and read in onPostExecute; a file
     * that fails to open leaves its array as it was, which is null on the first run.
     */
    String[] titleList,textList;

    AlertDialog alert;

    ArrayList<RelativeLayout> relativeLayouts;

    ArrayList<TextView> titleTextViews,textViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tab_news3, container, false);



        // Index 0 holds title1 and index 29 holds title30; onPostExecute relies on this order to
        // put entry i into row i.
        titleTextViews = new ArrayList<>();

        TextView t1=(TextView) view.findViewById(R.id.title1);
        TextView t2=(TextView) view.findViewById(R.id.title2);
        TextView t3=(TextView) view.findViewById(R.id.title3);
        TextView t4=(TextView) view.findViewById(R.id.title4);
        TextView t5=(TextView) view.findViewById(R.id.title5);
        TextView t6=(TextView) view.findViewById(R.id.title6);
        TextView t7=(TextView) view.findViewById(R.id.title7);
        TextView t8=(TextView) view.findViewById(R.id.title8);
        TextView t9=(TextView) view.findViewById(R.id.title9);
        TextView t10=(TextView) view.findViewById(R.id.title10);
        TextView t11=(TextView) view.findViewById(R.id.title11);
        TextView t12=(TextView) view.findViewById(R.id.title12);
        TextView t13=(TextView) view.findViewById(R.id.title13);
        TextView t14=(TextView) view.findViewById(R.id.title14);
        TextView t15=(TextView) view.findViewById(R.id.title15);
        TextView t16=(TextView) view.findViewById(R.id.title16);
        TextView t17=(TextView) view.findViewById(R.id.title17);
        TextView t18=(TextView) view.findViewById(R.id.title18);
        TextView t19=(TextView) view.findViewById(R.id.title19);
        TextView t20=(TextView) view.findViewById(R.id.title20);
        TextView t21=(TextView) view.findViewById(R.id.title21);
        TextView t22=(TextView) view.findViewById(R.id.title22);
        // title24 and title25 are looked up before title23, but the adds below run in numeric
        // order, so each list position still matches the id number.
        TextView t24=(TextView) view.findViewById(R.id.title24);
        TextView t25=(TextView) view.findViewById(R.id.title25);
        TextView t23=(TextView) view.findViewById(R.id.title23);
        TextView t26=(TextView) view.findViewById(R.id.title26);
        TextView t27=(TextView) view.findViewById(R.id.title27);
        TextView t28=(TextView) view.findViewById(R.id.title28);
        TextView t29=(TextView) view.findViewById(R.id.title29);
        TextView t30=(TextView) view.findViewById(R.id.title30);
        titleTextViews.add(t1);
        titleTextViews.add(t2);
        titleTextViews.add(t3);
        titleTextViews.add(t4);
        titleTextViews.add(t5);
        titleTextViews.add(t6);
        titleTextViews.add(t7);
        titleTextViews.add(t8);
        titleTextViews.add(t9);
        titleTextViews.add(t10);
        titleTextViews.add(t11);
        titleTextViews.add(t12);
        titleTextViews.add(t13);
        titleTextViews.add(t14);
        titleTextViews.add(t15);
        titleTextViews.add(t16);
        titleTextViews.add(t17);
        titleTextViews.add(t18);
        titleTextViews.add(t19);
        titleTextViews.add(t20);
        titleTextViews.add(t21);
        titleTextViews.add(t22);
        titleTextViews.add(t23);
        titleTextViews.add(t24);
        titleTextViews.add(t25);
        titleTextViews.add(t26);
        titleTextViews.add(t27);
        titleTextViews.add(t28);
        titleTextViews.add(t29);
        titleTextViews.add(t30);

        textViews = new ArrayList<>();

        // These views are cast to CharacterWrapTextView, so text1 to text30 in the layout must be
        // of that type or the cast throws ClassCastException.
        CharacterWrapTextView t31=(CharacterWrapTextView) view.findViewById(R.id.text1);
        CharacterWrapTextView t32=(CharacterWrapTextView) view.findViewById(R.id.text2);
        CharacterWrapTextView t33=(CharacterWrapTextView) view.findViewById(R.id.text3);
        CharacterWrapTextView t34=(CharacterWrapTextView) view.findViewById(R.id.text4);
        CharacterWrapTextView t35=(CharacterWrapTextView) view.findViewById(R.id.text5);
        CharacterWrapTextView t36=(CharacterWrapTextView) view.findViewById(R.id.text6);
        CharacterWrapTextView t37=(CharacterWrapTextView) view.findViewById(R.id.text7);
        CharacterWrapTextView t38=(CharacterWrapTextView) view.findViewById(R.id.text8);
        CharacterWrapTextView t39=(CharacterWrapTextView) view.findViewById(R.id.text9);
        CharacterWrapTextView t40=(CharacterWrapTextView) view.findViewById(R.id.text10);
        CharacterWrapTextView t41=(CharacterWrapTextView) view.findViewById(R.id.text11);
        CharacterWrapTextView t42=(CharacterWrapTextView) view.findViewById(R.id.text12);
        CharacterWrapTextView t43=(CharacterWrapTextView) view.findViewById(R.id.text13);
        CharacterWrapTextView t44=(CharacterWrapTextView) view.findViewById(R.id.text14);
        CharacterWrapTextView t45=(CharacterWrapTextView) view.findViewById(R.id.text15);
        CharacterWrapTextView t46=(CharacterWrapTextView) view.findViewById(R.id.text16);
        CharacterWrapTextView t47=(CharacterWrapTextView) view.findViewById(R.id.text17);
        CharacterWrapTextView t48=(CharacterWrapTextView) view.findViewById(R.id.text18);
        CharacterWrapTextView t49=(CharacterWrapTextView) view.findViewById(R.id.text19);
        CharacterWrapTextView t50=(CharacterWrapTextView) view.findViewById(R.id.text20);
        CharacterWrapTextView t51=(CharacterWrapTextView) view.findViewById(R.id.text21);
        CharacterWrapTextView t52=(CharacterWrapTextView) view.findViewById(R.id.text22);
        // As with the titles, text24 and text25 are fetched before text23 but added in numeric
        // order, so textViews index 22 is text23.
        CharacterWrapTextView t54=(CharacterWrapTextView) view.findViewById(R.id.text24);
        CharacterWrapTextView t55=(CharacterWrapTextView) view.findViewById(R.id.text25);
        CharacterWrapTextView t53=(CharacterWrapTextView) view.findViewById(R.id.text23);
        CharacterWrapTextView t56=(CharacterWrapTextView) view.findViewById(R.id.text26);
        CharacterWrapTextView t57=(CharacterWrapTextView) view.findViewById(R.id.text27);
        CharacterWrapTextView t58=(CharacterWrapTextView) view.findViewById(R.id.text28);
        CharacterWrapTextView t59=(CharacterWrapTextView) view.findViewById(R.id.text29);
        CharacterWrapTextView t60=(CharacterWrapTextView) view.findViewById(R.id.text30);
        textViews.add(t31);
        textViews.add(t32);
        textViews.add(t33);
        textViews.add(t34);
        textViews.add(t35);
        textViews.add(t36);
        textViews.add(t37);
        textViews.add(t38);
        textViews.add(t39);
        textViews.add(t40);
        textViews.add(t41);
        textViews.add(t42);
        textViews.add(t43);
        textViews.add(t44);
        textViews.add(t45);
        textViews.add(t46);
        textViews.add(t47);
        textViews.add(t48);
        textViews.add(t49);
        textViews.add(t50);
        textViews.add(t51);
        textViews.add(t52);
        textViews.add(t53);
        textViews.add(t54);
        textViews.add(t55);
        textViews.add(t56);
        textViews.add(t57);
        textViews.add(t58);
        textViews.add(t59);
        textViews.add(t60);

        // Row containers, in the same order as the title and text lists: index 0 is firstTitle and
        // index 29 is thirtythTitle.
        relativeLayouts = new ArrayList<>();

        RelativeLayout re1=(RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout re2=(RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout re3=(RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout re4=(RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout re5=(RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout re6=(RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout re7=(RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout re8=(RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout re9=(RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout re10=(RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout re11=(RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout re12=(RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout re13=(RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout re14=(RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout re15=(RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout re16=(RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout re17=(RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout re18=(RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout re19=(RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout re20=(RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout re21=(RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout re22=(RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout re23=(RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout re24=(RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout re25=(RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout re26=(RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout re27=(RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout re28=(RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout re29=(RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout re30=(RelativeLayout) view.findViewById(R.id.thirtythTitle);
        relativeLayouts.add(re1);
        relativeLayouts.add(re2);
        relativeLayouts.add(re3);
        relativeLayouts.add(re4);
        relativeLayouts.add(re5);
        relativeLayouts.add(re6);
        relativeLayouts.add(re7);
        relativeLayouts.add(re8);
        relativeLayouts.add(re9);
        relativeLayouts.add(re10);
        relativeLayouts.add(re11);
        relativeLayouts.add(re12);
        relativeLayouts.add(re13);
        relativeLayouts.add(re14);
        relativeLayouts.add(re15);
        relativeLayouts.add(re16);
        relativeLayouts.add(re17);
        relativeLayouts.add(re18);
        relativeLayouts.add(re19);
        relativeLayouts.add(re20);
        relativeLayouts.add(re21);
        relativeLayouts.add(re22);
        relativeLayouts.add(re23);
        relativeLayouts.add(re24);
        relativeLayouts.add(re25);
        relativeLayouts.add(re26);
        relativeLayouts.add(re27);
        relativeLayouts.add(re28);
        relativeLayouts.add(re29);
        relativeLayouts.add(re30);

        // Started only after all three lists are built, since onPostExecute indexes into them;
        // each call to onCreateView starts a new task and rereads both files.
        new ReadFile2().execute();


        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads the two files off the UI thread and fills the views when done; the data travels
     * through the outer fields titleList and textList rather than through the task's parameters or
     * result.
     */
    public class ReadFile2 extends AsyncTask<String , Void ,Integer> {



        @Override
        protected void onPreExecute() {
        }

        /**
         * Both files are read in one try block, so if title.txt cannot be opened, text.txt is
         * never read; if only text.txt fails, titleList is already set and the titles still show.
         * Either way the result is 0.
         */
        protected Integer doInBackground(String... params) {

            String line = null;
            FileInputStream titleinputStream = null, textinputStream = null;

            try {
                String path="";
                // The folder is built from GetNewJoobo.mostRecentDate each time the task runs, so
                // it points at whatever that value holds when the background work starts.
                String dirs=Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+ "Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator+GetNewJoobo.mostRecentDate+File.separator +"news4"+ File.separator;

                path=dirs+"title.txt";

                titleinputStream = new FileInputStream(path);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(titleinputStream));
                StringBuilder stringBuilder = new StringBuilder();
                // readLine drops line terminators and the lines are appended with nothing between
                // them, so a file's own line breaks vanish: lines "A#B" and "C" become "A#BC".
                // Entries must therefore be split with '#' and in-text breaks written as '$'.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                String results = stringBuilder.toString();

                // strip the byte order mark; entries are separated by '#'
                results=results.replace("\uFEFF", "");

                // String.split drops trailing empty strings, so "A#B#" gives two entries, while a
                // leading '#' gives an empty first entry and an empty file gives one empty entry.
                titleList=results.split("#");

                path=dirs+"text.txt";

                textinputStream = new FileInputStream(path);
                BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(textinputStream));
                StringBuilder stringBuilder2 = new StringBuilder();
                while ((line = bufferedReader2.readLine()) != null) {
                    stringBuilder2.append(line);
                }
                String results2 = stringBuilder2.toString();

                results2=results2.replace("\uFEFF", "");

                // Nothing checks that textList has as many entries as titleList; title i and text
                // i are paired only by position.
                textList=results2.split("#");


                return 0;

            } catch (IOException ex) {
                // A missing or unreadable file ends the read here without an error shown;
                // whichever array was set before the failure is still displayed by onPostExecute.
                return 0;
            } finally {
                // Each stream is closed in its own try, so a failure closing the first cannot skip
                // closing the second; a stream that was never opened is still null and is skipped.
                try { if (titleinputStream != null) titleinputStream.close(); } catch (IOException ex) {}
                try { if (textinputStream != null) textinputStream.close(); } catch (IOException ex) {}
            }
        }

        /**
         * Runs on the UI thread after doInBackground returns, which makes the arrays written on
         * the worker thread visible here; the work does not depend on finish.
         */
        protected void onPostExecute(Integer finish) {

            int i=0;
            // With 3 titles, rows 0 to 2 become visible with their trimmed titles and rows 3 to 29
            // keep the visibility set in the layout.
            if (titleList != null) {
                for(String title : titleList){
                    // Entry i goes to row i, so only the first 30 entries are shown, the size of
                    // relativeLayouts and titleTextViews.
                    if (i >= relativeLayouts.size()) break;
                    relativeLayouts.get(i).setVisibility(View.VISIBLE);
                    // trim removes spaces around the separators, so the entry " News " from "A#
                    // News #B" shows as "News".
                    titleTextViews.get(i).setText(title.trim());
                    i++;
                }
            }

            // '$' marks a line break in the text file
            int j=0;
            // Null when text.txt could not be read, in which case no text view is touched.
            if (textList != null) {
                for(String text : textList){
                    // The text file is likewise limited to 30 entries by the size of textViews.
                    if (j >= textViews.size()) break;
                    // Only the text view is made visible here; its row is shown by the title loop.
                    textViews.get(j).setVisibility(View.VISIBLE);
                    // Newlines are put in before trim, so leading and trailing '$' marks are
                    // removed: "$Hi$there$" becomes "\nHi\nthere\n" and then shows as "Hi" and
                    // "there" on two lines.
                    textViews.get(j).setText(text.replace("$","\n").trim());
                    j++;
                }
            }
        }
    }
}
