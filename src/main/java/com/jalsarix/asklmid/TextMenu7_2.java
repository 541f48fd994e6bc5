/*
 * Fills a fragment's 30 title and body slots from two '#'-separated text files kept in external
 * storage. onCreateView inflates the layout and gathers 30 slot containers, 30 title views and 30
 * body views into three lists, where position i in each list belongs to slot i. It then starts
 * ReadFile2. The task's background step reads title.txt and text.txt from the news7 folder under
 * the folder named by GetNewJoobo2.mostRecentDate into titleList and textList. Its UI-thread step
 * writes entry i into slot i and makes that slot visible.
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
 * Holds the views and parsed entries on the fragment itself so the inner ReadFile2 task can reach
 * both the lists built in onCreateView and the arrays it fills.
 */
public class TextMenu7_2 extends Fragment {

    /**
     * Root of the inflated layout; every findViewById lookup below searches inside it.
     */
    private View view;

    AlertDialog alert;

    File imgFile;
    File imgFile2;
    File imgFile22;
    File imgFile3;
    File imgFile33;
    File imgFile4;
    File imgFile44;

    String Save_Path;

    Bitmap myBitmap;

    /**
     * Written by doInBackground and read by onPostExecute. It stays null if title.txt cannot be
     * read, which is why onPostExecute checks it before looping.
     */
    String[] titleList;
    /**
     * Filled from text.txt only after title.txt has been read, so a failure on the title file
     * leaves this null as well.
     */
    String[] textList;

    /**
     * These three lists are index-aligned: each is built with 30 entries in the same slot order,
     * and onPostExecute uses one counter across a pair of them. Keep their lengths and order in
     * step when adding or removing slots.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    ArrayList<TextView> titleTextViews;
    ArrayList<TextView> textViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the root's layout parameters be
        // resolved against it.
        view = inflater.inflate(R.layout.tab_news2, container, false);

        // The order of the add calls below sets the slot order: title1 is index 0 and title30 is
        // index 29.
        titleTextViews = new ArrayList<TextView>();
        TextView t1 = (TextView)view.findViewById(R.id.title1);
        TextView t2 = (TextView)view.findViewById(R.id.title2);
        TextView t3 = (TextView)view.findViewById(R.id.title3);
        TextView t4 = (TextView)view.findViewById(R.id.title4);
        TextView t5 = (TextView)view.findViewById(R.id.title5);
        TextView t6 = (TextView)view.findViewById(R.id.title6);
        TextView t7 = (TextView)view.findViewById(R.id.title7);
        TextView t8 = (TextView)view.findViewById(R.id.title8);
        TextView t9 = (TextView)view.findViewById(R.id.title9);
        TextView t10 = (TextView)view.findViewById(R.id.title10);
        TextView t11 = (TextView)view.findViewById(R.id.title11);
        TextView t12 = (TextView)view.findViewById(R.id.title12);
        TextView t13 = (TextView)view.findViewById(R.id.title13);
        TextView t14 = (TextView)view.findViewById(R.id.title14);
        TextView t15 = (TextView)view.findViewById(R.id.title15);
        TextView t16 = (TextView)view.findViewById(R.id.title16);
        TextView t17 = (TextView)view.findViewById(R.id.title17);
        TextView t18 = (TextView)view.findViewById(R.id.title18);
        TextView t19 = (TextView)view.findViewById(R.id.title19);
        TextView t20 = (TextView)view.findViewById(R.id.title20);
        TextView t21 = (TextView)view.findViewById(R.id.title21);
        TextView t22 = (TextView)view.findViewById(R.id.title22);
        TextView t23 = (TextView)view.findViewById(R.id.title23);
        TextView t24 = (TextView)view.findViewById(R.id.title24);
        TextView t25 = (TextView)view.findViewById(R.id.title25);
        TextView t26 = (TextView)view.findViewById(R.id.title26);
        TextView t27 = (TextView)view.findViewById(R.id.title27);
        TextView t28 = (TextView)view.findViewById(R.id.title28);
        TextView t29 = (TextView)view.findViewById(R.id.title29);
        TextView t30 = (TextView)view.findViewById(R.id.title30);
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

        // The list is typed TextView, so these CharacterWrapTextView views go into it as
        // TextViews. Each cast throws ClassCastException if the view with that id in the layout is
        // of another class.
        textViews = new ArrayList<TextView>();
        com.jalsarix.asklmid.CharacterWrapTextView p1 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text1);
        com.jalsarix.asklmid.CharacterWrapTextView p2 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text2);
        com.jalsarix.asklmid.CharacterWrapTextView p3 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text3);
        com.jalsarix.asklmid.CharacterWrapTextView p4 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text4);
        com.jalsarix.asklmid.CharacterWrapTextView p5 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text5);
        com.jalsarix.asklmid.CharacterWrapTextView p6 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text6);
        com.jalsarix.asklmid.CharacterWrapTextView p7 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text7);
        com.jalsarix.asklmid.CharacterWrapTextView p8 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text8);
        com.jalsarix.asklmid.CharacterWrapTextView p9 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text9);
        com.jalsarix.asklmid.CharacterWrapTextView p10 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text10);
        com.jalsarix.asklmid.CharacterWrapTextView p11 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text11);
        com.jalsarix.asklmid.CharacterWrapTextView p12 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text12);
        com.jalsarix.asklmid.CharacterWrapTextView p13 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text13);
        com.jalsarix.asklmid.CharacterWrapTextView p14 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text14);
        com.jalsarix.asklmid.CharacterWrapTextView p15 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text15);
        com.jalsarix.asklmid.CharacterWrapTextView p16 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text16);
        com.jalsarix.asklmid.CharacterWrapTextView p17 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text17);
        com.jalsarix.asklmid.CharacterWrapTextView p18 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text18);
        com.jalsarix.asklmid.CharacterWrapTextView p19 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text19);
        com.jalsarix.asklmid.CharacterWrapTextView p20 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text20);
        com.jalsarix.asklmid.CharacterWrapTextView p21 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text21);
        com.jalsarix.asklmid.CharacterWrapTextView p22 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text22);
        com.jalsarix.asklmid.CharacterWrapTextView p23 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text23);
        com.jalsarix.asklmid.CharacterWrapTextView p24 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text24);
        com.jalsarix.asklmid.CharacterWrapTextView p25 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text25);
        com.jalsarix.asklmid.CharacterWrapTextView p26 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text26);
        com.jalsarix.asklmid.CharacterWrapTextView p27 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text27);
        com.jalsarix.asklmid.CharacterWrapTextView p28 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text28);
        com.jalsarix.asklmid.CharacterWrapTextView p29 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text29);
        com.jalsarix.asklmid.CharacterWrapTextView p30 = (com.jalsarix.asklmid.CharacterWrapTextView) view.findViewById(R.id.text30);
        textViews.add(p1);
        textViews.add(p2);
        textViews.add(p3);
        textViews.add(p4);
        textViews.add(p5);
        textViews.add(p6);
        textViews.add(p7);
        textViews.add(p8);
        textViews.add(p9);
        textViews.add(p10);
        textViews.add(p11);
        textViews.add(p12);
        textViews.add(p13);
        textViews.add(p14);
        textViews.add(p15);
        textViews.add(p16);
        textViews.add(p17);
        textViews.add(p18);
        textViews.add(p19);
        textViews.add(p20);
        textViews.add(p21);
        textViews.add(p22);
        textViews.add(p23);
        textViews.add(p24);
        textViews.add(p25);
        textViews.add(p26);
        textViews.add(p27);
        textViews.add(p28);
        textViews.add(p29);
        textViews.add(p30);

        // Container for each slot. onPostExecute makes container i visible only when title entry i
        // exists, and it never hides one.
        relativeLayouts = new ArrayList<RelativeLayout>();
        RelativeLayout r1 = (RelativeLayout)view.findViewById(R.id.firstTitle);
        RelativeLayout r2 = (RelativeLayout)view.findViewById(R.id.secondTitle);
        RelativeLayout r3 = (RelativeLayout)view.findViewById(R.id.thirdTitle);
        RelativeLayout r4 = (RelativeLayout)view.findViewById(R.id.fourthTitle);
        RelativeLayout r5 = (RelativeLayout)view.findViewById(R.id.fifthTitle);
        RelativeLayout r6 = (RelativeLayout)view.findViewById(R.id.sixthTitle);
        RelativeLayout r7 = (RelativeLayout)view.findViewById(R.id.seventhTitle);
        RelativeLayout r8 = (RelativeLayout)view.findViewById(R.id.eighthTitle);
        RelativeLayout r9 = (RelativeLayout)view.findViewById(R.id.ninethTitle);
        RelativeLayout r10 = (RelativeLayout)view.findViewById(R.id.tenthTitle);
        RelativeLayout r11 = (RelativeLayout)view.findViewById(R.id.eleventhTitle);
        RelativeLayout r12 = (RelativeLayout)view.findViewById(R.id.twelvethTitle);
        RelativeLayout r13 = (RelativeLayout)view.findViewById(R.id.thirteenthTitle);
        RelativeLayout r14 = (RelativeLayout)view.findViewById(R.id.fourteenthTitle);
        RelativeLayout r15 = (RelativeLayout)view.findViewById(R.id.fifteenthTitle);
        RelativeLayout r16 = (RelativeLayout)view.findViewById(R.id.sixteenthTitle);
        RelativeLayout r17 = (RelativeLayout)view.findViewById(R.id.seventeenthTitle);
        RelativeLayout r18 = (RelativeLayout)view.findViewById(R.id.eighteenthTitle);
        RelativeLayout r19 = (RelativeLayout)view.findViewById(R.id.nineteenthTitle);
        RelativeLayout r20 = (RelativeLayout)view.findViewById(R.id.twentythTitle);
        RelativeLayout r21 = (RelativeLayout)view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout r22 = (RelativeLayout)view.findViewById(R.id.twentysecondTitle);
        RelativeLayout r23 = (RelativeLayout)view.findViewById(R.id.twentythirdTitle);
        RelativeLayout r24 = (RelativeLayout)view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout r25 = (RelativeLayout)view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout r26 = (RelativeLayout)view.findViewById(R.id.twentysixthTitle);
        RelativeLayout r27 = (RelativeLayout)view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout r28 = (RelativeLayout)view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout r29 = (RelativeLayout)view.findViewById(R.id.twentyninethTitle);
        RelativeLayout r30 = (RelativeLayout)view.findViewById(R.id.thirtythTitle);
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

        // Started only after all three lists are complete, because onPostExecute indexes into
        // them. The file reading itself runs off the UI thread. Each call to onCreateView starts a
        // new task.
        new ReadFile2().execute();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * No input parameters are used, there is no progress type, and the Integer result is ignored
     * by onPostExecute.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer>{

        /**
         * Nothing needs setting up before the read, so the views keep their layout state until
         * onPostExecute runs.
         */
        protected void onPreExecute(){

        }

        /**
         * Reads title.txt and then text.txt, in that order, inside one try block. Any IOException
         * skips the rest of the block, so a missing title file also stops text.txt from being
         * read.
         */
        protected Integer doInBackground(String... arg0){
            // Declared outside the try so the finally block can close whichever streams were
            // opened.
            FileInputStream instream = null, instream1 = null;
            try{
                // The path is built at call time from the static GetNewJoobo2.mostRecentDate, so
                // it points at the value that field holds when the task runs.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news7" + File.separator + "title.txt";
                instream = new FileInputStream(path);
                // prepare the file for reading
                InputStreamReader inputreader = new InputStreamReader(instream);
                // readLine strips line terminators, and the loop appends nothing between lines. A
                // file holding "a", a newline and "b" becomes "ab", so only '#' separates entries,
                // and line breaks inside a body must be written as '$'.
                BufferedReader buffreader = new BufferedReader(inputreader);

                String line = "";
                StringBuilder text = new StringBuilder();

                while ((line = buffreader.readLine()) != null) {
                    text.append(line);
                }

                // entries are separated by '#'; strip the byte order mark first
                String data = text.toString();
                String tempList[] = data.replace("\uFEFF", "").split("#");
                // Assigned only after the whole file has been read and split, so the field never
                // holds a partly read list.
                titleList = tempList;

                // Same folder as the titles; only the file name differs.
                String path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news7" + File.separator + "text.txt";
                // Opened only after the titles were parsed. If title.txt is missing, its
                // FileNotFoundException, an IOException, means this line never runs.
                instream1 = new FileInputStream(path1);
                // prepare the file for reading
                InputStreamReader inputreader1 = new InputStreamReader(instream1);
                BufferedReader buffreader1 = new BufferedReader(inputreader1);

                String line1 = "";
                StringBuilder text1 = new StringBuilder();

                while ((line1 = buffreader1.readLine()) != null) {
                    text1.append(line1);
                }

                String data1 = text1.toString();
                // Split by the same rules as the titles. The number of bodies does not have to
                // match the number of titles, because onPostExecute handles each list on its own.
                String tempList1[] = data1.replace("\uFEFF", "").split("#");
                textList = tempList1;
            }catch(IOException e){

            }finally{
                // Each close has its own try, so a failure while closing the first stream does not
                // prevent the second from being closed.
                try { if (instream != null) instream.close(); } catch (IOException e) {}
                try { if (instream1 != null) instream1.close(); } catch (IOException e) {}
            }
            // Always 0, whether or not the files were read; success shows only in whether
            // titleList and textList were set.
            return 0;
        }

        /**
         * Runs on the UI thread. Entry i is shown in slot i, so only the first 30 entries of each
         * file are shown, one per slot. Slots past the last entry keep the visibility they were
         * given in the layout.
         */
        protected void onPostExecute(Integer a){

            // Counts both the entry and the slot it goes into, so entry i always lands in slot i.
            int index = 0;
            if (titleList != null) {
                for (String t : titleList){
                    // Stops at the number of containers, so titles beyond the 30th are dropped
                    // rather than causing an IndexOutOfBoundsException.
                    if (index >= relativeLayouts.size()) break;
                    // Reveals the whole slot. With two title entries, only containers 0 and 1 are
                    // switched to visible here.
                    relativeLayouts.get(index).setVisibility(View.VISIBLE);
                    // Trimming removes the spaces or tabs left around each entry next to its '#'
                    // separators.
                    titleTextViews.get(index).setText(t.trim());
                    index++;
                }
            }

            // Resets the counter so bodies also start at slot 0. With 3 titles and 2 bodies, three
            // containers are shown but only the first two get body text.
            index = 0;
            if (textList != null) {
                // '$' marks a line break in the text file
                for (String t : textList){
                    // Bounded by the number of body views, 30, for the same reason as the title
                    // loop.
                    if (index >= textViews.size()) break;
                    // The body view is made visible separately from its container, so a body can
                    // be shown here even where no title made its container visible.
                    textViews.get(index).setVisibility(View.VISIBLE);
                    // Example: "Line one$Line two$" becomes "Line one\nLine two\n", and the trim
                    // then removes the trailing newline, leaving two lines of text.
                    textViews.get(index).setText(t.replace("$", "\n").trim());
                    index++;
                }
            }

        }
    }
}
