/*
 * Shows a page of up to 30 title and body entries and up to eight tappable images, all read from a
 * folder on external storage under Android/data/com.jalsarix.asklmid/ followed by
 * GetNewJoobo2.mostRecentDate. onCreateView inflates the layout and shows each menu3 thumbnail
 * titleN.jpg that exists, with a touch listener that calls the matching showAlertN. It then
 * collects the 30 title views, 30 body views and 30 row containers into three parallel lists
 * indexed 0 to 29, and only then starts ReadFile2. ReadFile2 reads news1/title.txt and
 * news1/text.txt on a background thread, splits each on '#', and in onPostExecute reveals and
 * fills the rows by index. Each showAlertN opens ImageViewZoom on the full image N.jpg that sits
 * beside thumbnail titleN.jpg.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class TextMenu1_2 extends Fragment {

    /**
     * Root view inflated in onCreateView. Every findViewById in this class searches this tree, and
     * it is the view handed back to the framework.
     */
    private View view;
    /**
     * Set in onCreateView to the thumbnail path menu3/title1.jpg. showAlert later overwrites it
     * with menu3/1.jpg, so after the first tap it no longer names the thumbnail.
     */
    File imgFile;
    /**
     * imgFile2 through imgFile8 follow the same pattern for title2.jpg to title8.jpg. Each is read
     * only in onCreateView, for its exists() check and its decode.
     */
    File imgFile2;
    File imgFile3;
    File imgFile4;
    File imgFile5;
    File imgFile6;
    File imgFile7;
    File imgFile8;
    /**
     * imgFile22 through imgFile88 are null until the matching showAlert2 to showAlert8 runs. Each
     * then holds the full image path 2.jpg to 8.jpg that was handed to ImageViewZoom.
     */
    File imgFile22;
    File imgFile33;
    File imgFile44;
    File imgFile55;
    File imgFile66;
    File imgFile77;
    File imgFile88;
    /**
     * Body views text1 to text30, in ascending order. Index i pairs with index i of titleTextViews
     * and relativeLayouts only by position, and the list size of 30 caps how many text.txt entries
     * can be shown.
     */
    ArrayList<TextView> textViews;
    /**
     * Title views title1 to title30, in ascending order. Entry i of title.txt is written into
     * element i.
     */
    ArrayList<TextView> titleTextViews;
    /**
     * Row containers from firstTitle to thirtythTitle, in the same order as the title views. The
     * title loop in onPostExecute makes container i visible.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    Bitmap myBitmap;
    /**
     * Holds the '#'-separated entries of title.txt, written in doInBackground and read in
     * onPostExecute. AsyncTask makes the background write visible to the UI thread. It stays null
     * if title.txt cannot be opened or read.
     */
    String[] titleList;
    /**
     * Holds the '#'-separated entries of text.txt. It also stays null when title.txt fails,
     * because that exception skips the read of text.txt.
     */
    String[] textList;
    String Save_Path;

    AlertDialog alert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tab_news, container, false);


        // Every path here has the same prefix, which includes the current value of
        // GetNewJoobo2.mostRecentDate, so that value when onCreateView runs picks the folder.
        // title1.jpg to title8.jpg are the thumbnails for titleImage to titleImage8.
        imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title1.jpg");
        imgFile2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title2.jpg");
        imgFile3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title3.jpg");
        imgFile4 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title4.jpg");
        imgFile5 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title5.jpg");
        imgFile6 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title6.jpg");
        imgFile7 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title7.jpg");
        imgFile8 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title8.jpg");
        // Created before ReadFile2 is started, so onPostExecute always finds the list filled.
        titleTextViews = new ArrayList<>();


        // A missing thumbnail is skipped. Its ImageView keeps the image and visibility the layout
        // gives it and gets no touch listener.
        if (imgFile.exists()) {

            ImageView myImage1 = (ImageView) view.findViewById(R.id.titleImage);
            // decodeFile runs here on the UI thread. If the file cannot be decoded it returns
            // null, and setImageBitmap(null) leaves the view without an image.
            myImage1.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
            myImage1.setVisibility(View.VISIBLE);
            // The listener returns true for every event, so the view keeps receiving the rest of
            // the gesture after ACTION_DOWN. If it returned false for a view that does not
            // otherwise consume the press, ACTION_UP would never arrive. The zoom screen opens
            // when the finger lifts, not on press.
            myImage1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAlert();
                    }
                    return true;
                }
            });
        }

        // Thumbnails 2 to 8 repeat the block above. Each block ties together titleImageN, imgFileN
        // and showAlertN, so changing the number in one of the three breaks that link.
        if (imgFile2.exists()) {

            ImageView myImage1 = (ImageView) view.findViewById(R.id.titleImage2);
            myImage1.setImageBitmap(BitmapFactory.decodeFile(imgFile2.getAbsolutePath()));
            myImage1.setVisibility(View.VISIBLE);
            myImage1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAlert2();
                    }
                    return true;
                }
            });
        }

        if (imgFile3.exists()) {

            ImageView myImage1 = (ImageView) view.findViewById(R.id.titleImage3);
            myImage1.setImageBitmap(BitmapFactory.decodeFile(imgFile3.getAbsolutePath()));
            myImage1.setVisibility(View.VISIBLE);
            myImage1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAlert3();
                    }
                    return true;
                }
            });
        }

        if (imgFile4.exists()) {

            ImageView myImage1 = (ImageView) view.findViewById(R.id.titleImage4);
            myImage1.setImageBitmap(BitmapFactory.decodeFile(imgFile4.getAbsolutePath()));
            myImage1.setVisibility(View.VISIBLE);
            myImage1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAlert4();
                    }
                    return true;
                }
            });
        }

        if (imgFile5.exists()) {

            ImageView myImage1 = (ImageView) view.findViewById(R.id.titleImage5);
            myImage1.setImageBitmap(BitmapFactory.decodeFile(imgFile5.getAbsolutePath()));
            myImage1.setVisibility(View.VISIBLE);
            myImage1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAlert5();
                    }
                    return true;
                }
            });
        }

        if (imgFile6.exists()) {

            ImageView myImage1 = (ImageView) view.findViewById(R.id.titleImage6);
            myImage1.setImageBitmap(BitmapFactory.decodeFile(imgFile6.getAbsolutePath()));
            myImage1.setVisibility(View.VISIBLE);
            myImage1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAlert6();
                    }
                    return true;
                }
            });
        }

        if (imgFile7.exists()) {

            ImageView myImage1 = (ImageView) view.findViewById(R.id.titleImage7);
            myImage1.setImageBitmap(BitmapFactory.decodeFile(imgFile7.getAbsolutePath()));
            myImage1.setVisibility(View.VISIBLE);
            myImage1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAlert7();
                    }
                    return true;
                }
            });
        }

        if (imgFile8.exists()) {

            ImageView myImage1 = (ImageView) view.findViewById(R.id.titleImage8);
            myImage1.setImageBitmap(BitmapFactory.decodeFile(imgFile8.getAbsolutePath()));
            myImage1.setVisibility(View.VISIBLE);
            myImage1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAlert8();
                    }
                    return true;
                }
            });
        }

        // Looked up in ascending order on purpose. onPostExecute matches file entries to rows only
        // by list position, so the order of the add calls below decides which title lands in which
        // row.
        TextView Text1 = (TextView) view.findViewById(R.id.title1);
        TextView Text2 = (TextView) view.findViewById(R.id.title2);
        TextView Text3 = (TextView) view.findViewById(R.id.title3);
        TextView Text4 = (TextView) view.findViewById(R.id.title4);
        TextView Text5 = (TextView) view.findViewById(R.id.title5);
        TextView Text6 = (TextView) view.findViewById(R.id.title6);
        TextView Text7 = (TextView) view.findViewById(R.id.title7);
        TextView Text8 = (TextView) view.findViewById(R.id.title8);
        TextView Text9 = (TextView) view.findViewById(R.id.title9);
        TextView Text10 = (TextView) view.findViewById(R.id.title10);
        TextView Text11 = (TextView) view.findViewById(R.id.title11);
        TextView Text12 = (TextView) view.findViewById(R.id.title12);
        TextView Text13 = (TextView) view.findViewById(R.id.title13);
        TextView Text14 = (TextView) view.findViewById(R.id.title14);
        TextView Text15 = (TextView) view.findViewById(R.id.title15);
        TextView Text16 = (TextView) view.findViewById(R.id.title16);
        TextView Text17 = (TextView) view.findViewById(R.id.title17);
        TextView Text18 = (TextView) view.findViewById(R.id.title18);
        TextView Text19 = (TextView) view.findViewById(R.id.title19);
        TextView Text20 = (TextView) view.findViewById(R.id.title20);
        TextView Text21 = (TextView) view.findViewById(R.id.title21);
        TextView Text22 = (TextView) view.findViewById(R.id.title22);
        TextView Text23 = (TextView) view.findViewById(R.id.title23);
        TextView Text24 = (TextView) view.findViewById(R.id.title24);
        TextView Text25 = (TextView) view.findViewById(R.id.title25);
        TextView Text26 = (TextView) view.findViewById(R.id.title26);
        TextView Text27 = (TextView) view.findViewById(R.id.title27);
        TextView Text28 = (TextView) view.findViewById(R.id.title28);
        TextView Text29 = (TextView) view.findViewById(R.id.title29);
        TextView Text30 = (TextView) view.findViewById(R.id.title30);
        titleTextViews.add(Text1);
        titleTextViews.add(Text2);
        titleTextViews.add(Text3);
        titleTextViews.add(Text4);
        titleTextViews.add(Text5);
        titleTextViews.add(Text6);
        titleTextViews.add(Text7);
        titleTextViews.add(Text8);
        titleTextViews.add(Text9);
        titleTextViews.add(Text10);
        titleTextViews.add(Text11);
        titleTextViews.add(Text12);
        titleTextViews.add(Text13);
        titleTextViews.add(Text14);
        titleTextViews.add(Text15);
        titleTextViews.add(Text16);
        titleTextViews.add(Text17);
        titleTextViews.add(Text18);
        titleTextViews.add(Text19);
        titleTextViews.add(Text20);
        titleTextViews.add(Text21);
        titleTextViews.add(Text22);
        titleTextViews.add(Text23);
        titleTextViews.add(Text24);
        titleTextViews.add(Text25);
        titleTextViews.add(Text26);
        titleTextViews.add(Text27);
        titleTextViews.add(Text28);
        titleTextViews.add(Text29);
        titleTextViews.add(Text30);
        textViews = new ArrayList<>();

        // Each body view is cast to CharacterWrapTextView. If the layout declares another class
        // for any of these ids, the cast throws ClassCastException before the read task starts.
        CharacterWrapTextView TextV1 = (CharacterWrapTextView) view.findViewById(R.id.text1);
        CharacterWrapTextView TextV2 = (CharacterWrapTextView) view.findViewById(R.id.text2);
        CharacterWrapTextView TextV3 = (CharacterWrapTextView) view.findViewById(R.id.text3);
        CharacterWrapTextView TextV4 = (CharacterWrapTextView) view.findViewById(R.id.text4);
        CharacterWrapTextView TextV5 = (CharacterWrapTextView) view.findViewById(R.id.text5);
        CharacterWrapTextView TextV6 = (CharacterWrapTextView) view.findViewById(R.id.text6);
        CharacterWrapTextView TextV7 = (CharacterWrapTextView) view.findViewById(R.id.text7);
        CharacterWrapTextView TextV8 = (CharacterWrapTextView) view.findViewById(R.id.text8);
        CharacterWrapTextView TextV9 = (CharacterWrapTextView) view.findViewById(R.id.text9);
        CharacterWrapTextView TextV10 = (CharacterWrapTextView) view.findViewById(R.id.text10);
        CharacterWrapTextView TextV11 = (CharacterWrapTextView) view.findViewById(R.id.text11);
        CharacterWrapTextView TextV12 = (CharacterWrapTextView) view.findViewById(R.id.text12);
        CharacterWrapTextView TextV13 = (CharacterWrapTextView) view.findViewById(R.id.text13);
        CharacterWrapTextView TextV14 = (CharacterWrapTextView) view.findViewById(R.id.text14);
        CharacterWrapTextView TextV15 = (CharacterWrapTextView) view.findViewById(R.id.text15);
        CharacterWrapTextView TextV16 = (CharacterWrapTextView) view.findViewById(R.id.text16);
        CharacterWrapTextView TextV17 = (CharacterWrapTextView) view.findViewById(R.id.text17);
        CharacterWrapTextView TextV18 = (CharacterWrapTextView) view.findViewById(R.id.text18);
        CharacterWrapTextView TextV19 = (CharacterWrapTextView) view.findViewById(R.id.text19);
        CharacterWrapTextView TextV20 = (CharacterWrapTextView) view.findViewById(R.id.text20);
        CharacterWrapTextView TextV21 = (CharacterWrapTextView) view.findViewById(R.id.text21);
        CharacterWrapTextView TextV22 = (CharacterWrapTextView) view.findViewById(R.id.text22);
        CharacterWrapTextView TextV23 = (CharacterWrapTextView) view.findViewById(R.id.text23);
        CharacterWrapTextView TextV24 = (CharacterWrapTextView) view.findViewById(R.id.text24);
        CharacterWrapTextView TextV25 = (CharacterWrapTextView) view.findViewById(R.id.text25);
        CharacterWrapTextView TextV26 = (CharacterWrapTextView) view.findViewById(R.id.text26);
        CharacterWrapTextView TextV27 = (CharacterWrapTextView) view.findViewById(R.id.text27);
        CharacterWrapTextView TextV28 = (CharacterWrapTextView) view.findViewById(R.id.text28);
        CharacterWrapTextView TextV29 = (CharacterWrapTextView) view.findViewById(R.id.text29);
        CharacterWrapTextView TextV30 = (CharacterWrapTextView) view.findViewById(R.id.text30);
        textViews.add(TextV1);
        textViews.add(TextV2);
        textViews.add(TextV3);
        textViews.add(TextV4);
        textViews.add(TextV5);
        textViews.add(TextV6);
        textViews.add(TextV7);
        textViews.add(TextV8);
        textViews.add(TextV9);
        textViews.add(TextV10);
        textViews.add(TextV11);
        textViews.add(TextV12);
        textViews.add(TextV13);
        textViews.add(TextV14);
        textViews.add(TextV15);
        textViews.add(TextV16);
        textViews.add(TextV17);
        textViews.add(TextV18);
        textViews.add(TextV19);
        textViews.add(TextV20);
        textViews.add(TextV21);
        textViews.add(TextV22);
        textViews.add(TextV23);
        textViews.add(TextV24);
        textViews.add(TextV25);
        textViews.add(TextV26);
        textViews.add(TextV27);
        textViews.add(TextV28);
        textViews.add(TextV29);
        textViews.add(TextV30);


        relativeLayouts = new ArrayList<>();
        // The ids run firstTitle to thirtythTitle and are added in that order, matching the title
        // and body lists index for index.
        RelativeLayout RL1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout RL2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout RL3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout RL4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout RL5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout RL6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout RL7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout RL8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout RL9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout RL10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout RL11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);
        RelativeLayout RL12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout RL13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout RL14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout RL15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout RL16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout RL17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout RL18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout RL19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout RL20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout RL21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);
        RelativeLayout RL22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout RL23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout RL24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout RL25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout RL26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout RL27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout RL28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout RL29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout RL30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);
        relativeLayouts.add(RL1);
        relativeLayouts.add(RL2);
        relativeLayouts.add(RL3);
        relativeLayouts.add(RL4);
        relativeLayouts.add(RL5);
        relativeLayouts.add(RL6);
        relativeLayouts.add(RL7);
        relativeLayouts.add(RL8);
        relativeLayouts.add(RL9);
        relativeLayouts.add(RL10);
        relativeLayouts.add(RL11);
        relativeLayouts.add(RL12);
        relativeLayouts.add(RL13);
        relativeLayouts.add(RL14);
        relativeLayouts.add(RL15);
        relativeLayouts.add(RL16);
        relativeLayouts.add(RL17);
        relativeLayouts.add(RL18);
        relativeLayouts.add(RL19);
        relativeLayouts.add(RL20);
        relativeLayouts.add(RL21);
        relativeLayouts.add(RL22);
        relativeLayouts.add(RL23);
        relativeLayouts.add(RL24);
        relativeLayouts.add(RL25);
        relativeLayouts.add(RL26);
        relativeLayouts.add(RL27);
        relativeLayouts.add(RL28);
        relativeLayouts.add(RL29);
        relativeLayouts.add(RL30);

        // Started last, once all three lists hold their 30 entries. The files are read on a
        // background thread, so the view is returned and shown before any title or body text is
        // set.
        new ReadFile2().execute();
        return view;
    }

    /**
     * Opens ImageViewZoom on menu3/1.jpg, the full image, not the title1.jpg thumbnail that was
     * checked for existence in onCreateView. It passes a "path" extra and a "name" extra; all
     * eight methods send the same fixed name.
     */
    public void showAlert(){

        // Reuses the imgFile field, replacing the thumbnail path stored there by onCreateView.
        imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "1" + ".jpg");
        // getActivity() is the launching context, so this has to run while the fragment is
        // attached.
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert, but for menu3/2.jpg, and the path is kept in imgFile22 instead of
     * overwriting imgFile2.
     */
    public void showAlert2(){

        imgFile22 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "2" + ".jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile22.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert, but for menu3/3.jpg, with the path kept in imgFile33.
     */
    public void showAlert3(){

        imgFile33 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "3" + ".jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile33.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert, but for menu3/4.jpg, with the path kept in imgFile44.
     */
    public void showAlert4(){

        imgFile44 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "4" + ".jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile44.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert, but for menu3/5.jpg, with the path kept in imgFile55.
     */
    public void showAlert5(){

        imgFile55 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "5" + ".jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile55.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert, but for menu3/6.jpg, with the path kept in imgFile66.
     */
    public void showAlert6(){

        imgFile66 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "6" + ".jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile66.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert, but for menu3/7.jpg, with the path kept in imgFile77.
     */
    public void showAlert7(){

        imgFile77 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "7" + ".jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile77.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Same as showAlert, but for menu3/8.jpg, with the path kept in imgFile88.
     */
    public void showAlert8(){

        imgFile88 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "8" + ".jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile88.getAbsolutePath());
        intent.putExtra("name", "특별광고");
        startActivity(intent);
    }

    /**
     * Only calls the superclass. All view setup is done in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Reads the two news1 text files off the UI thread into the outer titleList and textList
     * fields, then reveals and fills the rows on the UI thread. The arguments passed to execute
     * are not used.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        /**
         * Nothing needs to be prepared before the background read.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String... args) {
            // This value is never changed, so onPostExecute always receives 0 and does not use it.
            Integer result = 0;
            // Declared outside the try so that finally can close whichever stream was opened.
            // Either may still be null if the exception came before it was created.
            FileInputStream stream = null, stream2 = null;
            try {

                String inFile = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                        + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                        + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news1" + File.separator + "title.txt";
                stream = new FileInputStream(inFile);
                // With no charset given, InputStreamReader decodes with the platform default
                // charset, which is UTF-8 on Android.
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

                String line = "";
                String str = "";
                // readLine drops line terminators, so lines are joined with nothing between them.
                // For example, the lines "A#B" and "C#D" become "A#BC#D", which splits into "A",
                // "BC" and "D". Only '#' marks where an entry ends.
                while ((line = reader.readLine()) != null) {
                    str += line;
                }

                // Removes every U+FEFF byte order mark, which the reader keeps as an ordinary
                // character and which would otherwise start the first title. In the split that
                // follows, String.split drops trailing empty entries but keeps leading ones. So
                // "A#B#" gives two entries, while "#A" gives an empty first title that still
                // reveals row 1.
                str = str.replace("\uFEFF", "");

                // entries are separated by '#'
                titleList = str.split("#");

                // Reached only if title.txt was read without an IOException. Any failure there
                // jumps to the catch block and also leaves textList unchanged.
                String inFile2 = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                        + "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"
                        + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "news1" + File.separator + "text.txt";
                stream2 = new FileInputStream(inFile2);
                BufferedReader reader2 = new BufferedReader(new InputStreamReader(stream2));

                String line2 = "";
                String str2 = "";
                // Joined the same way as the titles, so a newline in text.txt does not survive. A
                // line break in a body comes only from the '$' marker replaced in onPostExecute.
                while ((line2 = reader2.readLine()) != null) {
                    str2 += line2;
                }

                // Strips byte order marks from the body text for the same reason as the titles.
                str2 = str2.replace("\uFEFF", "");

                // The two arrays are split separately and may differ in length. Each one drives
                // its own loop in onPostExecute, so row i can get a title without a body, or the
                // other way round.
                textList = str2.split("#");

            } catch (IOException e) {
            } finally {
                // Each close is in its own try, so a failure closing the first stream cannot skip
                // closing the second.
                try { if (stream != null) stream.close(); } catch (IOException e) {}
                try { if (stream2 != null) stream2.close(); } catch (IOException e) {}
            }

            return result;

        }

        /**
         * Runs on the UI thread after doInBackground, so it may change the views. Slots are filled
         * from index 0 upward and stop at 30 or at the end of the array. Any slot past that keeps
         * its layout state.
         */
        @Override
        protected void onPostExecute(Integer result) {

            // Null when title.txt could not be read, in which case no row container is revealed.
            if (titleList != null) {
                int i = 0;
                for (String title : titleList) {
                    // Caps output at the 30 collected rows. For example, a 35-entry title.txt
                    // shows entries 1 to 30 and ignores 31 to 35.
                    if (i >= relativeLayouts.size()) break;
                    // Only this title loop reveals row containers. The body loop below makes its
                    // text views visible but never touches relativeLayouts.
                    relativeLayouts.get(i).setVisibility(View.VISIBLE);
                    // trim removes surrounding whitespace, so " Title " is shown as "Title".
                    titleTextViews.get(i).setText(title.trim());
                    i++;

                }
            }
            if (textList != null) {
                int j = 0;
                for (String text : textList) {
                    // Same cap as the title loop, taken from the size of the body view list.
                    if (j >= textViews.size()) break;
                    // For example, " a$- b-c " becomes "a", a newline, then "‣ b‣c". Every hyphen
                    // is replaced, not just a leading one. trim runs after the replacements, so a
                    // newline made from a '$' at the very start or end is removed as well.
                    textViews.get(j).setVisibility(View.VISIBLE);
                    // '$' marks a line break, '-' is shown as a bullet
                    textViews.get(j).setText(text.replace("$", "\n").replace("-", "‣").trim());
                    j++;
                }
            }


        }
    }

}
