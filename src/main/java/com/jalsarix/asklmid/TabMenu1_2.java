/*
 * Builds a list menu from marker files in a dated folder on external storage, and opens the screen
 * tied to a row once a tap animation on that row ends. onCreateView checks which of six .txt
 * marker files exist. It adds one MyData row for each file found, always adds a blank row at the
 * end, and hands the list to MyAdapter. The adapter's click listener maps the tapped row's name to
 * one of twelve Animation objects. This fragment listens to every one of them, and onAnimationEnd
 * identifies the finished animation by reference. It then starts an activity, reads a file,
 * deletes quiz files or opens another app. Every path includes GetNewJoobo2.mostRecentDate, so
 * that value must be set before the view is created or a row is tapped.
 */
package com.jalsarix.asklmid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Click handling is split in two: the adapter decides which animation to play, and onAnimationEnd
 * here decides what that animation leads to, because this fragment is registered as the listener
 * of every animation it loads.
 */
public class TabMenu1_2 extends Fragment implements Animation.AnimationListener {

    /**
     * Rows in display order. The adapter holds this same list object, so the index a click reports
     * points straight into it.
     */
    ArrayList<MyData> dataArr;
    MyAdapter mAdapter;
    ListView list;
    ImageView img;
    Bitmap bit;
    /**
     * Twelve separate Animation instances, one per menu action. Several load the same resource,
     * for example 1, 4 and 9 all use alpha_translate. onAnimationEnd tells actions apart only by
     * object identity, so each action needs its own instance; two actions sharing one instance
     * could not be told apart.
     */
    Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4, animSideDown5, animSideDown6;
    Animation animSideDown7, animSideDown8, animSideDown9, animSideDown10, animSideDown11, animSideDown12;

    /**
     * Folder of the menu marker files: the external storage root, then
     * Android/data/com.jalsarix.asklmid, then the mostRecentDate folder, then img/menu1. It is
     * assigned only in onCreateView.
     */
    String Save_Path;
    /**
     * Marker files whose existence decides which rows appear; onCreateView checks only the first
     * six.
     */
    File file001, file002, file003, file004, file005, file006, file007, file008, file009, file010, file011, file012;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent; the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.dashlist1, null);

        // The path is built only when the external storage state equals MEDIA_MOUNTED; otherwise
        // Save_Path keeps whatever value the field already holds.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img" + File.separator + "menu1";

        }

        // Each marker path is Save_Path, a slash and a file name, such as
        // .../img/menu1/column.txt. Creating a File object does not touch the disk; only the
        // exists checks further down do.
        file001 = new File(Save_Path + "/" + "column.txt");
        file002 = new File(Save_Path + "/" + "sbook.txt");
        file003 = new File(Save_Path + "/" + "stext.txt");
        file004 = new File(Save_Path + "/" + "svideo.txt");
        file005 = new File(Save_Path + "/" + "quiz.txt");
        file006 = new File(Save_Path + "/" + "sermonapp.txt");
        file007 = new File(Save_Path + "/" + "church.txt");
        file008 = new File(Save_Path + "/" + "time.txt");
        file009 = new File(Save_Path + "/" + "car.txt");
        file010 = new File(Save_Path + "/" + "tel.txt");
        file011 = new File(Save_Path + "/" + "map.txt");
        file012 = new File(Save_Path + "/" + "manager.txt");


        // Animations are loaded with the hosting activity as context, which is available while
        // onCreateView runs.
        animSideDown1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        animSideDown2 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
        animSideDown3 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        animSideDown4 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        animSideDown5 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
        animSideDown6 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown7 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
        animSideDown8 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown9 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
        animSideDown10 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
        animSideDown11 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        animSideDown12 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        // This registration is what turns a finished row animation into navigation. An animation
        // without the listener would play and then do nothing.
        animSideDown1.setAnimationListener(this);
        animSideDown2.setAnimationListener(this);
        animSideDown3.setAnimationListener(this);
        animSideDown4.setAnimationListener(this);
        animSideDown5.setAnimationListener(this);
        animSideDown6.setAnimationListener(this);
        animSideDown7.setAnimationListener(this);
        animSideDown8.setAnimationListener(this);
        animSideDown9.setAnimationListener(this);
        animSideDown10.setAnimationListener(this);
        animSideDown11.setAnimationListener(this);
        animSideDown12.setAnimationListener(this);

        // Both views must exist in dashlist1, or the casts here yield null and later calls on them
        // fail.
        list = (ListView) rootView.findViewById(R.id.listView);
        img = (ImageView) rootView.findViewById(R.id.img);
        bit = BitmapFactory.decodeResource(getResources(), R.drawable.p001);


        // The list is rebuilt on every onCreateView call, so the marker files are checked again
        // each time the view is recreated, and the set of rows can differ from one view to the
        // next.
        dataArr = new ArrayList<MyData>();

        // A menu entry is shown only when its marker file exists
        if (file001.exists())
        {
            // Rows are added in a fixed order (column, ebook, last sermon, video, quiz, sermon
            // app), skipping any whose file is absent. A row's index therefore depends on which
            // files exist: with only sbook.txt and quiz.txt present, the ebook row sits at 0, the
            // quiz row at 1 and the blank row at 2.
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "주간칼럼", "목사님의 신앙칼럼입니다."));
        }
        if (file002.exists())
        {
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p002), "주보앱북", "하늘소리 주보전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));
        }
        if (file003.exists())
        {
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p003), "지난주설교", "지난주 설교 입니다."));
        }
        if (file004.exists())
        {
            // The video row is added with an empty second line.
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p004), "영상", ""));
        }
        if (file005.exists())
        {
            // The name given here must match, character for character, the literal the click
            // handler compares against. Otherwise the row shows but tapping it starts nothing.
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p005), "화목회퀴즈", "화목회 퀴즈입니다."));
        }
        if (file006.exists())
        {
            dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p006), "설교앱", "담임목사님의 전자책설교와 영상를 모아 놓은 설교앱입니다."));
        }

        // A row with the p000 image and empty texts is added last every time. Its empty name
        // matches none of the names in the click handler, so tapping it starts no animation.
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p000), "", ""));


        // The adapter stores the same dataArr reference it is given, so the adapter and this
        // fragment share one list.
        mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);
        // Several rows can be checked at once; the click handling never reads the checked state.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(mAdapter);
        return rootView;
    }

    /**
     * The framework calls this when any of the twelve animations finishes on a row. Each test
     * compares the finished animation with a field by reference, and the twelve fields are
     * distinct objects, so one call runs at most one branch. The new screen opens only after the
     * row has finished animating.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        if (animation == animSideDown1) {
            // The column row opens Text2 with no extras.
            startActivity(new Intent(getActivity(), Text2.class));
        }
        if (animation == animSideDown2) {
            // The ebook row opens CurlActivity_Orgbook12 with the extra "mp_50" set to "sermon".
            Intent intent = new Intent(getActivity(), CurlActivity_Orgbook12.class);
            intent.putExtra("mp_50", "sermon");
            startActivity(intent);
        }
        if (animation == animSideDown3) {
            // The last-sermon row opens Text2_sermon with no extras.
            startActivity(new Intent(getActivity(), Text2_sermon.class));
        }
        if (animation == animSideDown4) {
            // If 1.txt cannot be opened or read, the catch below drops the IOException and the
            // branch ends without starting NewYoutubeActivity.
            try {
                String youtubefilename = "";
                String line = "";
                // The video id is read from video/1.txt in the same dated folder, not from the
                // img/menu1 marker folder.
                String mypath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                        + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "video" + File.separator + "1.txt";
                // try-with-resources closes the file stream even if a read throws. The
                // BufferedReader wraps that stream and is not closed separately.
                try (FileInputStream mFileInputStream = new FileInputStream(mypath)) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(mFileInputStream));

                    // Lines are joined with no separator, so a file holding "abc" on one line and
                    // "def" on the next yields "abcdef".
                    while ((line = bufferedReader.readLine()) != null) {
                        youtubefilename += line;
                    }
                }
                Intent intent = new Intent(getActivity(), NewYoutubeActivity.class);

                // Every byte order mark character (U+FEFF) is removed and surrounding whitespace
                // trimmed, so the value sent as "videofilename" is only the file's visible text.
                intent.putExtra("videofilename", youtubefilename.replace("\uFEFF","").trim());
                // Restricts the intent to this app's own package, so only its own
                // NewYoutubeActivity can receive it.
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            } catch (IOException e) {
            }
        }
        if (animation == animSideDown5) {
            /**********기존에 퀴즈 지우기***************/
            String quizpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "quiz";
            // Before the quiz opens, the files 0.aaa to 20.aaa in the dated quiz folder are
            // deleted: 21 names, since the loop runs while i <= 20. Names that do not exist are
            // skipped by the exists check.
            int i;
            for (i = 0; i <= 20; i++) {
                File file = new File(quizpath + "/" + i + ".aaa");
                if (file.exists()) {
                    file.delete();
                }
            }
            /**********기존에 퀴즈 지우기*******끝*******/
            Intent intent = new Intent(getActivity(), ShowTest2.class);
            // All three extras for ShowTest2 are strings: number "1", mp49 "0", and the quiz title
            // as name.
            intent.putExtra("number", "1");
            intent.putExtra("mp49", "0");
            intent.putExtra("name", "화목회퀴즈");
            startActivity(intent);
        }
        if (animation == animSideDown6) {
            PackageManager pm = getContext().getPackageManager();

            // If the sermon app package is installed, its launcher intent is started; otherwise
            // the app's store page is opened.
            if (isPackageInstalled("com.example.sermonapp", pm)) {
                Intent intent =
                        getActivity().getPackageManager().getLaunchIntentForPackage
                                ("com.example.sermonapp");
                startActivity(intent);
            } else {

                try {
                    // The market: scheme is tried first. If no activity on the device handles it,
                    // startActivity throws ActivityNotFoundException, and the catch opens the same
                    // details page over http instead.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sermonapp"));
                    startActivity(intent1);
                } catch (ActivityNotFoundException anfe) {

                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.sermonapp"));
                    startActivity(intent2);
                }

            }
        }
        if (animation == animSideDown7) {
            // Rows 7, 8, 9 and 11 all open ImageViewZoom. They differ only in which image under
            // the dated image folder is passed as path and which title is passed as name.
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            // church.jpg in the image folder, not the img/menu1 marker folder.
            String imagepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator+ "church.jpg";

            intent.putExtra("path", imagepath);
            intent.putExtra("name", "교회 안내");
            startActivity(intent);
        }
        if (animation == animSideDown8)
        {
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            // time.jpg in the same dated image folder.
            String imagepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator+ "time.jpg";

            intent.putExtra("path", imagepath);
            intent.putExtra("name", "예배시간 안내");
            startActivity(intent);
        }
        if (animation == animSideDown9) {
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            // car.jpg in the same dated image folder.
            String imagepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator+ "car.jpg";

            intent.putExtra("path", imagepath);
            intent.putExtra("name", "차량시간 안내");
            startActivity(intent);
        }
        if (animation == animSideDown10) {
            // Opens StaffList2 with no extras.
            Intent intent = new Intent(getActivity(), StaffList2.class);
            startActivity(intent);
        }
        if (animation == animSideDown11) {
            Intent intent = new Intent(getActivity(), ImageViewZoom.class);
            // map.jpg in the same dated image folder.
            String imagepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator+ "map.jpg";

            intent.putExtra("path", imagepath);
            intent.putExtra("name", "교회위치 안내");
            startActivity(intent);
        }
        if (animation==animSideDown12){
            // Opens Frontpush with no extras.
            Intent intent = new Intent(getActivity(), Frontpush.class);
            startActivity(intent);
        }
    }

    /**
     * Required by AnimationListener; repeats trigger nothing.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Required by AnimationListener; all actions wait for the end callback.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }


    /**
     * Asks the package manager for the package's info with no flags. That call throws
     * NameNotFoundException when no package by that name is installed, which maps to false; any
     * normal return means true. The returned info is not used.
     */
    private boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            pm.getPackageInfo(packagename, 0);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * Adapter over MyData rows: it inflates layoutId for each row and fills in the icon and two
     * text lines. It also installs the ListView's click listener, because it is an inner class
     * with access to the fragment's animations and list.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        int layoutId;
        ArrayList<MyData> myDataArr;
        /**
         * Obtained once from the context's system service and reused for every row.
         */
        LayoutInflater Inflater;

        MyAdapter(Context context, int layoutId, ArrayList<MyData> dataArr) {
            this.context = context;
            this.layoutId = layoutId;
            this.myDataArr = dataArr;
            Inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Row count equals the shared list's size, including the blank row at the end.
            return myDataArr.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the row's name string rather than the MyData object, so anything reading
            // items through the adapter gets only names.
            return myDataArr.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            // The id is the row index itself, so it refers to a different row if rows are added or
            // removed ahead of it.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused when the ListView offers one; a new one is inflated
            // only when convertView is null. attachToRoot is false because the ListView adds the
            // view itself.
            if (convertView == null) {
                convertView = Inflater.inflate(layoutId, parent, false);
            }

            // The three child views are looked up again on every call since nothing is cached on
            // the row. These ids must exist in dash_list_item or the casts yield null.
            ImageView leftImage = (ImageView) convertView.findViewById(R.id.left_image);
            TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            TextView phoneTv = (TextView) convertView.findViewById(R.id.phone_tv);

            leftImage.setImageBitmap(myDataArr.get(position).myImg);
            nameTv.setText(myDataArr.get(position).name);
            // The field named phone holds the row's description line here.
            phoneTv.setText(myDataArr.get(position).phone);

            // The listener is set on the shared ListView, not on the row, so each getView call
            // replaces the previous listener with an equivalent one. Only the most recent listener
            // handles clicks.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        // Names are compared with ==. This matches because the names stored in
                        // onCreateView and the names written here are identical string literals,
                        // and Java interns identical literals into one String object. A name built
                        // at runtime with the same text would not be equal by ==.
                        if (myDataArr.get(position).name == "주간칼럼") {
                            // The click only starts the animation on the clicked row's view;
                            // navigation waits for onAnimationEnd.
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }

                    // Same mapping as for index 0. For example, with only sbook.txt and stext.txt
                    // present, index 1 holds the last-sermon name and gets animSideDown3.
                    if (position == 1) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }

                    // With two marker rows present, index 2 is the blank row, which matches none
                    // of these names.
                    if (position == 2) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }


                    // Index 3 holds a named row only when at least four marker files exist.
                    if (position == 3) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }
                    // Same name-to-animation mapping as the earlier blocks.
                    if (position == 4) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }
                    // With all six marker files present, index 5 is the sermon-app row and gets
                    // animSideDown6.
                    if (position == 5) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }
                    // With all six marker files present, index 6 is the blank row, so none of
                    // these names match.
                    if (position == 6) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }
                    // The blocks from here on repeat the same mapping for indices 7 to 11.
                    if (position == 7) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }
                    if (position == 8) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }
                    if (position == 9) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }
                    if (position == 10) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }
                    // Last index handled; a click at any higher index runs no block and starts
                    // nothing.
                    if (position == 11) {
                        if (myDataArr.get(position).name == "주간칼럼") {
                            view.startAnimation(animSideDown1);
                        } else if (myDataArr.get(position).name == "주보앱북") {
                            view.startAnimation(animSideDown2);
                        } else if (myDataArr.get(position).name == "지난주설교") {
                            view.startAnimation(animSideDown3);
                        } else if (myDataArr.get(position).name == "영상") {
                            view.startAnimation(animSideDown4);
                        } else if (myDataArr.get(position).name == "화목회퀴즈") {
                            view.startAnimation(animSideDown5);
                        } else if (myDataArr.get(position).name == "설교앱") {
                            view.startAnimation(animSideDown6);
                        } else if (myDataArr.get(position).name == "교회안내") {
                            view.startAnimation(animSideDown7);
                        } else if (myDataArr.get(position).name == "예배시간표") {
                            view.startAnimation(animSideDown8);
                        } else if (myDataArr.get(position).name == "차량시간표") {
                            view.startAnimation(animSideDown9);
                        } else if (myDataArr.get(position).name == "교회전화") {
                            view.startAnimation(animSideDown10);
                        } else if (myDataArr.get(position).name == "교회위치") {
                            view.startAnimation(animSideDown11);
                        } else if (myDataArr.get(position).name == "관리자메뉴") {
                            view.startAnimation(animSideDown12);
                        }
                    }

                }
            });
            // The same view, filled in, is returned whether it was recycled or newly inflated.
            return convertView;
        }
    }

    /**
     * Only calls super; the menu rows are rebuilt in onCreateView, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Only calls super; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Holder for one row: its icon bitmap, its title, and its second line of text. The fields have
     * package access and are read directly by the adapter and the click handler.
     */
    class MyData {
        Bitmap myImg;
        String name;
        String phone;

        MyData(Bitmap img, String name, String phone) {
            myImg = img;
            this.name = name;
            this.phone = phone;
        }
    }
}
