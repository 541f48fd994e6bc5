/*
 * Builds a news-style screen from files that sit in a folder named by GetNewJoobo.mostRecentDate
 * on external storage. onCreateView inflates the layout, shows each of up to eight title images
 * that exists on disk, and makes each one open its full-size picture in ImageViewZoom when the
 * finger lifts. It then gathers thirty title views, thirty text views and thirty row containers
 * into index-aligned lists and starts ReadFile2. ReadFile2 reads title.txt and text.txt on a
 * worker thread into titleList and textList, and its onPostExecute uses those arrays on the UI
 * thread to reveal rows and set their text. The lists must be filled before the task starts,
 * because onPostExecute reads them by index.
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

public class TextMenu1 extends Fragment {
    /**
     * imgFile to imgFile8 hold the title image paths built in onCreateView. The doubled names
     * (imgFile22 to imgFile88) are assigned only when a tap opens the full-size image. showAlert
     * assigns imgFile again with the 1.jpg path, but onCreateView rebuilds the title1.jpg path
     * each time it runs, so a recreated view still loads the title image.
     */
    File imgFile;
    File imgFile2;
    File imgFile22;
    File imgFile3;
    File imgFile33;
    File imgFile4;
    File imgFile44;
    File imgFile5;
    File imgFile55;
    File imgFile6;
    File imgFile66;
    File imgFile7;
    File imgFile77;
    File imgFile8;
    File imgFile88;
    String Save_Path;
    Bitmap myBitmap;
    /**
     * Assigned by ReadFile2.doInBackground on a worker thread and read by onPostExecute on the UI
     * thread. If title.txt can't be opened or read, neither field is assigned in that run. If only
     * text.txt fails, titleList is set and textList keeps its earlier value, which is null the
     * first time.
     */
    String[] titleList, textList;
    /**
     * These three lists are read by position: onPostExecute reveals relativeLayouts.get(i) and
     * fills titleTextViews.get(i) with title i. It fills textViews.get(i) from text entry i on its
     * own. The order of the add calls in onCreateView therefore decides which row each entry lands
     * in.
     */
    ArrayList<TextView> titleTextViews;
    ArrayList<TextView> textViews;
    ArrayList<RelativeLayout> relativeLayouts;
    private View view;
    /**
     * Inflates the layout, binds the image slots, collects the row views and starts the file read,
     * in that order. The lists are created anew on each call, so a recreated view never keeps
     * views from an earlier hierarchy. The task's results arrive later and fill this call's views.
     */
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to
        // container itself.
        view = inflator.inflate(R.layout.tab_news, container, false);
        // Each title image path follows the pattern <external
        // storage>/Android/data/com.jalsarix.asklmid/<mostRecentDate>/img/menu3/titleN.jpg, for N
        // from 1 to 8. The full-size images opened on tap use the same folder with the name N.jpg.
        imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title1.jpg");
        imgFile2 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title2.jpg");
        imgFile3 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator+ "title3.jpg");
        imgFile4 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title4.jpg");
        imgFile5 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title5.jpg");
        imgFile6 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title6.jpg");
        imgFile7 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title7.jpg");
        imgFile8 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "title8.jpg");
        // Created before any add calls; onPostExecute indexes into this list, so it must be
        // complete before ReadFile2 starts at the end of this method.
        titleTextViews = new ArrayList<TextView>();

        // A slot is wired only when its title file exists. Otherwise the ImageView is left as the
        // layout defines it and gets no touch listener, so tapping it opens nothing.
        if(imgFile.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage);
            // The full file is decoded on the UI thread. BitmapFactory.decodeFile returns null for
            // a file it can't decode, and setImageBitmap(null) then leaves the view with no image,
            // although it is still made visible and tappable.
            myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
            myImage.setVisibility(View.VISIBLE);
            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Only the lift ends the gesture here, so one tap opens one ImageViewZoom.
                    // Because ACTION_DOWN was consumed, the view also receives the lift when the
                    // finger has slid off the image, and a drag that starts on the image still
                    // opens it.
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        showAlert();

                    // Returning true for every event, ACTION_DOWN included, is what makes the view
                    // receive the rest of the gesture. Returning false on the down event would
                    // mean ACTION_UP never arrives and showAlert is never called.
                    return true;
                }
            });
        }
        // Same pattern as the first slot. Slot N always pairs the view titleImageN, the file
        // titleN.jpg and the method showAlertN, so adding or moving a slot means changing all
        // three together.
        if(imgFile2.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage2);
            myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile2.getAbsolutePath()));
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        showAlert2();

                    return true;
                }
            });
        }
        // Third slot: titleImage3, title3.jpg, showAlert3.
        if(imgFile3.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage3);
            myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile3.getAbsolutePath()));
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        showAlert3();

                    return true;
                }
            });
        }
        // Fourth slot: titleImage4, title4.jpg, showAlert4.
        if(imgFile4.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage4);
            myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile4.getAbsolutePath()));
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        showAlert4();

                    return true;
                }
            });
        }
        // Fifth slot: titleImage5, title5.jpg, showAlert5.
        if(imgFile5.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage5);
            myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile5.getAbsolutePath()));
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        showAlert5();

                    return true;
                }
            });
        }

        // Sixth slot: titleImage6, title6.jpg, showAlert6.
        if(imgFile6.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage6);
            myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile6.getAbsolutePath()));
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        showAlert6();

                    return true;
                }
            });
        }
        // Seventh slot: titleImage7, title7.jpg, showAlert7.
        if(imgFile7.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage7);
            myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile7.getAbsolutePath()));
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        showAlert7();

                    return true;
                }
            });
        }
        // Eighth and last image slot. There are only eight images, while there are thirty text
        // rows below; the two counts are independent.
        if(imgFile8.exists()) {
            ImageView myImage = (ImageView) view.findViewById(R.id.titleImage8);
            myImage.setImageBitmap(BitmapFactory.decodeFile(imgFile8.getAbsolutePath()));
            myImage.setVisibility(View.VISIBLE);

            myImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        showAlert8();

                    return true;
                }
            });
        }

        // findViewById returns null for an id that isn't in the inflated layout. Such a null would
        // still be added to the list and would fail only later, when onPostExecute calls setText
        // on that index.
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

        // The add order gives title1 index 0, title2 index 1, and so on up to title30 at index 29.
        // The entry titleList[k] is shown in the view at index k.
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



        // These views are looked up as CharacterWrapTextView but stored as plain TextView, since
        // onPostExecute only calls setVisibility and setText on them.
        textViews = new ArrayList<TextView>();
        // The cast throws ClassCastException while the view is being created if the view with this
        // id is not a CharacterWrapTextView.
        CharacterWrapTextView itemTextView1 = (CharacterWrapTextView)view.findViewById(R.id.text1);
        CharacterWrapTextView itemTextView2 = (CharacterWrapTextView)view.findViewById(R.id.text2);
        CharacterWrapTextView itemTextView3 = (CharacterWrapTextView)view.findViewById(R.id.text3);
        CharacterWrapTextView itemTextView4 = (CharacterWrapTextView)view.findViewById(R.id.text4);
        CharacterWrapTextView itemTextView5 = (CharacterWrapTextView)view.findViewById(R.id.text5);
        CharacterWrapTextView itemTextView6 = (CharacterWrapTextView)view.findViewById(R.id.text6);
        CharacterWrapTextView itemTextView7 = (CharacterWrapTextView)view.findViewById(R.id.text7);
        CharacterWrapTextView itemTextView8 = (CharacterWrapTextView)view.findViewById(R.id.text8);
        CharacterWrapTextView itemTextView9 = (CharacterWrapTextView)view.findViewById(R.id.text9);
        CharacterWrapTextView itemTextView10 = (CharacterWrapTextView)view.findViewById(R.id.text10);
        CharacterWrapTextView itemTextView11 = (CharacterWrapTextView)view.findViewById(R.id.text11);
        CharacterWrapTextView itemTextView12 = (CharacterWrapTextView)view.findViewById(R.id.text12);
        CharacterWrapTextView itemTextView13 = (CharacterWrapTextView)view.findViewById(R.id.text13);
        CharacterWrapTextView itemTextView14 = (CharacterWrapTextView)view.findViewById(R.id.text14);
        CharacterWrapTextView itemTextView15 = (CharacterWrapTextView)view.findViewById(R.id.text15);
        CharacterWrapTextView itemTextView16 = (CharacterWrapTextView)view.findViewById(R.id.text16);
        CharacterWrapTextView itemTextView17 = (CharacterWrapTextView)view.findViewById(R.id.text17);
        CharacterWrapTextView itemTextView18 = (CharacterWrapTextView)view.findViewById(R.id.text18);
        CharacterWrapTextView itemTextView19 = (CharacterWrapTextView)view.findViewById(R.id.text19);
        CharacterWrapTextView itemTextView20 = (CharacterWrapTextView)view.findViewById(R.id.text20);
        CharacterWrapTextView itemTextView21 = (CharacterWrapTextView)view.findViewById(R.id.text21);
        CharacterWrapTextView itemTextView22 = (CharacterWrapTextView)view.findViewById(R.id.text22);
        CharacterWrapTextView itemTextView23 = (CharacterWrapTextView)view.findViewById(R.id.text23);
        CharacterWrapTextView itemTextView24 = (CharacterWrapTextView)view.findViewById(R.id.text24);
        CharacterWrapTextView itemTextView25 = (CharacterWrapTextView)view.findViewById(R.id.text25);
        CharacterWrapTextView itemTextView26 = (CharacterWrapTextView)view.findViewById(R.id.text26);
        CharacterWrapTextView itemTextView27 = (CharacterWrapTextView)view.findViewById(R.id.text27);
        CharacterWrapTextView itemTextView28 = (CharacterWrapTextView)view.findViewById(R.id.text28);
        CharacterWrapTextView itemTextView29 = (CharacterWrapTextView)view.findViewById(R.id.text29);
        CharacterWrapTextView itemTextView30 = (CharacterWrapTextView)view.findViewById(R.id.text30);

        textViews.add(itemTextView1);
        textViews.add(itemTextView2);
        textViews.add(itemTextView3);
        textViews.add(itemTextView4);
        textViews.add(itemTextView5);
        textViews.add(itemTextView6);
        textViews.add(itemTextView7);
        textViews.add(itemTextView8);
        textViews.add(itemTextView9);
        textViews.add(itemTextView10);
        textViews.add(itemTextView11);
        textViews.add(itemTextView12);
        textViews.add(itemTextView13);
        textViews.add(itemTextView14);
        textViews.add(itemTextView15);
        textViews.add(itemTextView16);
        textViews.add(itemTextView17);
        textViews.add(itemTextView18);
        textViews.add(itemTextView19);
        textViews.add(itemTextView20);
        textViews.add(itemTextView21);
        textViews.add(itemTextView22);
        textViews.add(itemTextView23);
        textViews.add(itemTextView24);
        textViews.add(itemTextView25);
        textViews.add(itemTextView26);
        textViews.add(itemTextView27);
        textViews.add(itemTextView28);
        textViews.add(itemTextView29);
        textViews.add(itemTextView30);

        // Row containers. onPostExecute makes container i visible for each title entry i, so rows
        // beyond the number of titles keep the visibility the layout gives them.
        relativeLayouts = new ArrayList<RelativeLayout>();
        // The ids are spelled-out ordinals, some with irregular spelling such as ninethTitle or
        // twentythTitle. Only the list position matters: ninethTitle is added ninth, at index 8,
        // and receives titleList[8].
        RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.firstTitle);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.secondTitle);
        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.thirdTitle);
        RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.fourthTitle);
        RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(R.id.fifthTitle);
        RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(R.id.sixthTitle);
        RelativeLayout relativeLayout7 = (RelativeLayout) view.findViewById(R.id.seventhTitle);
        RelativeLayout relativeLayout8 = (RelativeLayout) view.findViewById(R.id.eighthTitle);
        RelativeLayout relativeLayout9 = (RelativeLayout) view.findViewById(R.id.ninethTitle);
        RelativeLayout relativeLayout10 = (RelativeLayout) view.findViewById(R.id.tenthTitle);
        RelativeLayout relativeLayout11 = (RelativeLayout) view.findViewById(R.id.eleventhTitle);

        RelativeLayout relativeLayout12 = (RelativeLayout) view.findViewById(R.id.twelvethTitle);
        RelativeLayout relativeLayout13 = (RelativeLayout) view.findViewById(R.id.thirteenthTitle);
        RelativeLayout relativeLayout14 = (RelativeLayout) view.findViewById(R.id.fourteenthTitle);
        RelativeLayout relativeLayout15 = (RelativeLayout) view.findViewById(R.id.fifteenthTitle);
        RelativeLayout relativeLayout16 = (RelativeLayout) view.findViewById(R.id.sixteenthTitle);
        RelativeLayout relativeLayout17 = (RelativeLayout) view.findViewById(R.id.seventeenthTitle);
        RelativeLayout relativeLayout18 = (RelativeLayout) view.findViewById(R.id.eighteenthTitle);
        RelativeLayout relativeLayout19 = (RelativeLayout) view.findViewById(R.id.nineteenthTitle);
        RelativeLayout relativeLayout20 = (RelativeLayout) view.findViewById(R.id.twentythTitle);
        RelativeLayout relativeLayout21 = (RelativeLayout) view.findViewById(R.id.twentyfirstTitle);

        RelativeLayout relativeLayout22 = (RelativeLayout) view.findViewById(R.id.twentysecondTitle);
        RelativeLayout relativeLayout23 = (RelativeLayout) view.findViewById(R.id.twentythirdTitle);
        RelativeLayout relativeLayout24 = (RelativeLayout) view.findViewById(R.id.twentyfourthTitle);
        RelativeLayout relativeLayout25 = (RelativeLayout) view.findViewById(R.id.twentyfifthTitle);
        RelativeLayout relativeLayout26 = (RelativeLayout) view.findViewById(R.id.twentysixthTitle);
        RelativeLayout relativeLayout27 = (RelativeLayout) view.findViewById(R.id.twentyseventhTitle);
        RelativeLayout relativeLayout28 = (RelativeLayout) view.findViewById(R.id.twentyeighthTitle);
        RelativeLayout relativeLayout29 = (RelativeLayout) view.findViewById(R.id.twentyninethTitle);
        RelativeLayout relativeLayout30 = (RelativeLayout) view.findViewById(R.id.thirtythTitle);

        relativeLayouts.add(relativeLayout1);
        relativeLayouts.add(relativeLayout2);
        relativeLayouts.add(relativeLayout3);
        relativeLayouts.add(relativeLayout4);
        relativeLayouts.add(relativeLayout5);
        relativeLayouts.add(relativeLayout6);
        relativeLayouts.add(relativeLayout7);
        relativeLayouts.add(relativeLayout8);
        relativeLayouts.add(relativeLayout9);
        relativeLayouts.add(relativeLayout10);
        relativeLayouts.add(relativeLayout11);

        relativeLayouts.add(relativeLayout12);
        relativeLayouts.add(relativeLayout13);
        relativeLayouts.add(relativeLayout14);
        relativeLayouts.add(relativeLayout15);
        relativeLayouts.add(relativeLayout16);
        relativeLayouts.add(relativeLayout17);
        relativeLayouts.add(relativeLayout18);
        relativeLayouts.add(relativeLayout19);
        relativeLayouts.add(relativeLayout20);
        relativeLayouts.add(relativeLayout21);

        relativeLayouts.add(relativeLayout22);
        relativeLayouts.add(relativeLayout23);
        relativeLayouts.add(relativeLayout24);
        relativeLayouts.add(relativeLayout25);
        relativeLayouts.add(relativeLayout26);
        relativeLayouts.add(relativeLayout27);
        relativeLayouts.add(relativeLayout28);
        relativeLayouts.add(relativeLayout29);
        relativeLayouts.add(relativeLayout30);
        // A new task starts on every view creation and reads the files again. It starts only after
        // all three lists are complete, because onPostExecute indexes them. No parameters are
        // passed; doInBackground ignores its arguments.
        new ReadFile2().execute();
        return view;
    }
    AlertDialog alert;

    /**
     * The full-size path is built at tap time rather than in onCreateView, from the value
     * GetNewJoobo.mostRecentDate has at that moment. If that date changed after the view was
     * created, the full image comes from the newer folder while the title image shown came from
     * the older one.
     */
    public void showAlert() {
        imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "1.jpg");

        // ImageViewZoom receives the absolute file path as "path" and a fixed label as "name".
        // Every slot sends the same label, so only "path" tells the slots apart.
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile.getAbsolutePath());
        intent.putExtra("name","특별광고");
        startActivity(intent);
    }

    /**
     * Counterpart of showAlert for the second slot: opens 2.jpg from the same folder.
     */
    public void showAlert2() {
        imgFile22 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "2.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile22.getAbsolutePath());
        intent.putExtra("name","특별광고");
        startActivity(intent);
    }

    /**
     * Third slot: opens 3.jpg.
     */
    public void showAlert3() {
        imgFile33 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "3.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile33.getAbsolutePath());
        intent.putExtra("name","특별광고");
        startActivity(intent);
    }

    /**
     * Fourth slot: opens 4.jpg.
     */
    public void showAlert4() {
        imgFile44 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "4.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile44.getAbsolutePath());
        intent.putExtra("name","특별광고");
        startActivity(intent);
    }

    /**
     * Fifth slot: opens 5.jpg.
     */
    public void showAlert5() {
        imgFile55 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "5.jpg");
        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile55.getAbsolutePath());
        intent.putExtra("name","특별광고");
        startActivity(intent);
    }

    /**
     * Sixth slot: opens 6.jpg.
     */
    public void showAlert6() {
        imgFile66 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "6.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile66.getAbsolutePath());
        intent.putExtra("name","특별광고");
        startActivity(intent);
    }

    /**
     * Seventh slot: opens 7.jpg.
     */
    public void showAlert7() {
        imgFile77 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "7.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile77.getAbsolutePath());
        intent.putExtra("name","특별광고");
        startActivity(intent);
    }

    /**
     * Eighth slot: opens 8.jpg. Each showAlertN is reached only from the touch listener of slot N,
     * which exists only if titleN.jpg existed when the view was created.
     */
    public void showAlert8() {
        imgFile88 = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "img" + File.separator + "menu3" + File.separator + "8.jpg");

        Intent intent = new Intent(getActivity(), ImageViewZoom.class);
        intent.putExtra("path", imgFile88.getAbsolutePath());
        intent.putExtra("name","특별광고");
        startActivity(intent);
    }


    /**
     * Only calls the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * An inner, non-static class, so it writes titleList and textList on the enclosing fragment
     * directly. The String parameters are unused, there is no progress type, and the Integer
     * result is never read.
     */
    public class ReadFile2 extends AsyncTask<String, Void, Integer> {

        /**
         * No setup is needed before the background read.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... params) {

            StringBuilder stringBuilder;
            BufferedReader bufferedReader;
            InputStreamReader inputStreamReader;
            FileInputStream fis = null, fis2 = null;
            String inputString;
            String firstString;

            // Never changes, so the task always returns 0; onPostExecute does not use it.
            Integer index = 0;
            try {

                String newFileName = "title.txt";
                // The text files live in a news1 folder, a sibling of the img folder that holds
                // the images, under the same date directory.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                        + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news1" + File.separator + newFileName;
                fis = new FileInputStream(path);

                // No charset is given, so the platform default is used, which is UTF-8 on Android.
                // The BOM removal below handles files saved with a UTF-8 byte order mark.
                inputStreamReader = new InputStreamReader(fis);

                bufferedReader = new BufferedReader(inputStreamReader);
                stringBuilder = new StringBuilder();
                // readLine strips line terminators and the lines are appended with no separator,
                // so physical line breaks in the file disappear. "Title A#Title B" then a newline
                // then "#Title C" becomes "Title A#Title B#Title C" and splits into 3 entries.
                // Only '#' separates entries.
                while ((inputString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(inputString);
                }
                firstString = stringBuilder.toString();
                // entries are separated by '#', BOM characters are stripped
                titleList = firstString.replace("\uFEFF", "").split("#");

                String newFileName2 = "text.txt";
                String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
                        + "data" + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "news1" + File.separator +  newFileName2;
                // Opened only after titleList has been assigned, so a missing text.txt still
                // leaves the titles from this run in place.
                fis2 = new FileInputStream(path2);

                InputStreamReader inputStreamReader2 = new InputStreamReader(fis2);
                BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2);
                StringBuilder stringBuilder2 = new StringBuilder();
                String inputString2;
                // Line breaks vanish here in the same way, which is why the text file marks wanted
                // line breaks with '$' instead of real newlines.
                while ((inputString2 = bufferedReader2.readLine()) != null) {
                    stringBuilder2.append(inputString2);
                }
                String firstString2 = stringBuilder2.toString();
                // For example, "Body one$second line#Body two" splits into "Body one$second line"
                // and "Body two". onPostExecute later shows the first as two lines.
                textList = firstString2.replace("\uFEFF", "").split("#");

            } catch (IOException e) {
            } finally {
                // Each close is in its own try, so a failure to close the first stream does not
                // stop the second from being closed. fis2 is still null when the failure happened
                // before text.txt was opened.
                try { if (fis != null) fis.close(); } catch (IOException e) {}
                try { if (fis2 != null) fis2.close(); } catch (IOException e) {}
            }
            // The value is fixed at 0; what matters is the side effect on titleList and textList.
            return index;
        }

        @Override
        protected void onPostExecute(Integer result) {
            int i;
            i = 0;
            // A null titleList leaves every row as the layout defines it; no titles are set.
            if (titleList != null) {
                // Each entry reveals the row at the same index. The lists hold exactly 30 views,
                // so entries past the 30th are dropped. Because split drops trailing empty
                // strings, a trailing '#' in the file does not add an empty row, but an empty
                // entry in the middle still shows a row.
                for (String title : titleList) {
                    // This stops at the list size, 30, rather than relying on the file having 30
                    // or fewer entries.
                    if (i >= relativeLayouts.size()) break;
                    relativeLayouts.get(i).setVisibility(View.VISIBLE);
                    // trim removes surrounding spaces and control characters, so " Title B " is
                    // shown as "Title B". An entry made only of spaces still reveals its row, with
                    // an empty title.
                    titleTextViews.get(i).setText(title.trim());
                    i++;

                }
            }
            //텍스트 입력
            i = 0;
            // The text entries are applied independently of the title count. If text.txt has 5
            // entries and title.txt has 3, text views 4 and 5 are still made visible and filled
            // while only rows 1 to 3 are revealed.
            if (textList != null) {
                // '$' marks a line break in the text file
                for (String text : textList) {
                    // The same 30-view limit as for the titles.
                    if (i >= textViews.size()) break;
                    textViews.get(i).setVisibility(View.VISIBLE);
                    // The replace runs before trim, so a '$' at either end becomes a newline that
                    // trim then removes. "$Body$" becomes "\nBody\n" and then "Body", while "A$B"
                    // keeps its break as "A\nB".
                    textViews.get(i).setText(text.replace("$", "\n").trim());
                    i++;
                }
            }



        }
    }
}
