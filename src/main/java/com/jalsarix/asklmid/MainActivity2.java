/*
 * Shows one downloaded church bulletin as a row of swipeable tabs, and lists the available
 * bulletins in a navigation drawer. onCreate reads a '#'-separated title file from the current
 * bulletin's folder under the app's external data directory to get a custom-menu count and titles,
 * then SectionsPagerAdapter builds the tab order from them. Choosing a drawer entry either
 * switches GetNewJoobo2.mostRecentDate to a folder already on disk or downloads and unzips that
 * date's archive through DownloadFileFromURL. Both paths restart the activity with its own intent,
 * so onCreate reads everything again. The options menu opens push settings or, after PrefetchData2
 * fetches a password and the user types a match, a QR scanner screen.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the drawer listener so onNavigationItemSelected receives taps on the bulletin entries
 * that onCreate appends to the navigation menu.
 */
public class MainActivity2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built in onCreate only after imenucount and imenutype are settled, because getItem, getCount
     * and getPageTitle read those fields on every call rather than caching them.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Cast from R.id.container in onCreate, so the layout must declare that view with this exact
     * type or the cast throws.
     */
    private ViewPagerFixed mViewPager;
    /**
     * Marker file inside the current bulletin's menu0 folder; only its existence is checked, and
     * when present imenutype becomes 1, which adds an image tab in front of all others.
     */
    File file001;
    /**
     * Base address for bulletin archives; onNavigationItemSelected appends the chosen date plus
     * ".zip" to it before starting the download task.
     */
    private static String file_url = "https://bulletin.example/app/curl/";
    /**
     * Holds two different folders over time: first the menu0 folder of the current bulletin while
     * the title file is read, then, after the reassignment in onCreate, the app's data root that
     * pruning, download targets and Save_Path_Recent are built on.
     */
    public String Save_Path;
    /**
     * Full path of menutitle.txt for the date in GetNewJoobo2.mostRecentDate; it is read once per
     * onCreate.
     */
    public String Save_Path2;
    /**
     * Folder the downloaded archive is unzipped into, i.e. data root + "/" + date; it is set just
     * before the download task starts and read in doInBackground.
     */
    String Save_Path_Recent;
    /**
     * Date of the drawer entry last tapped; DownloadFileFromURL reads it for the zip file name,
     * for the unzip target and for looking up the display name after success.
     */
    String downloadDate;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute; onPreExecute
     * resets it to false so a result from an earlier download cannot carry over.
     */
    Boolean success;
    ArrayList<String> joobo = new ArrayList<String>();
    ArrayList<String> joobo_date = new ArrayList<String>();

    // alertdialog variables
    AlertDialog alert;
    /**
     * Kept as a field, not a local, so the OnShowListener created in showAlert can decode the same
     * image again when it resizes the view.
     */
    File imgFile;
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later; a second press while it
     * is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    // 고정 탭 제목
    String menu_churchname = "견본사랑교회";
    /**
     * Fixed tab titles used around the custom ones; the church name is used only as the title of
     * the image tab that appears when imenutype is 1.
     */
    String menu_worship = "예배순서";
    String menu_news1 = "교회소식";
    String menu_sermon = "주일설교";
    String menu_guide = "교회안내";
    /**
     * Filled from the split title file in onCreate; titles past imenucount are never assigned and
     * stay null.
     */
    String menu1, menu2, menu3, menu4,menu5,menu6,menu7;
    /**
     * After onCreate it is 1 to 6 when the title file parsed, or 0 when the file could not be
     * opened, since the field default is never overwritten in that case.
     */
    int imenucount; // 메뉴갯수
    int imenutype; // 0 악보, 1사진
    String menucount, menutype;//string으로 값을 모두 크롤링하고 값을 검사해서 적절한 화면으로 연결됨
    /**
     * Prepared in PrefetchData2.onPostExecute and started only from the password dialog's confirm
     * button, so it must be assigned before askUserPassword shows the dialog.
     */
    Intent intent;
    /**
     * Holds the value from the last element of the fetched JSON array; a failed fetch leaves it
     * unchanged, so it stays null until one fetch succeeds.
     */
    String password;

    /**
     * Navigation drawer menu captured in onCreate; bulletin titles are appended to it at runtime,
     * one per listed date.
     */
    Menu menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.activity_main22);

        // 메뉴 크롤링

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path embeds GetNewJoobo2.mostRecentDate, so that static must already be set
            // before this activity starts, or the read below fails and no custom tabs appear.
            Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator
                    + "Android"+File.separator+"data" +File.separator
                    +"com.jalsarix.asklmid"+File.separator
                    + GetNewJoobo2.mostRecentDate+
                    File.separator+"img"+File.separator+"menu0"+File.separator+"menutitle.txt";

            // Folder that may hold the marker file 1.txt checked below.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator
                    + "Android"+File.separator+"data" +File.separator
                    +"com.jalsarix.asklmid"+File.separator
                    + GetNewJoobo2.mostRecentDate+
                    File.separator+"img"+File.separator+"menu0";
        }
        file001 = new File(Save_Path+"/"+"1.txt");
        FileInputStream fis = null;
        try {
            // If the title file is missing, the constructor throws and control jumps to the outer
            // catch, leaving imenucount at 0 and imenutype at 0.
            fis = new FileInputStream(Save_Path2);
            BufferedReader r = new BufferedReader(new InputStreamReader(fis));
            String line = "";
            String str = "";

            try {
                // Lines are joined without any separator, so fields must be split by '#' even
                // across line breaks; for example "2#Choir" followed by "#Youth" becomes
                // "2#Choir#Youth".
                while ((line = r.readLine()) != null) {
                    str +=line;
                }
                // The tab layout type is decided only on the path where the title file was opened
                // and read.
                if (file001.exists()) {
                    imenutype=1; // 사진
                }
                else {
                    imenutype=0; // 악보
                }

                // For "3#Notices#Choir#Youth" the split yields ["3","Notices","Choir","Youth"]:
                // element 0 is the count, and elements 1 to n are the titles for menu1 to menuN.
                String[] splitFileContents = str.split("#"); // #으로 변수를 자름

                menucount=splitFileContents[0]; // 0번 번호
                // Removes a U+FEFF byte order mark that a UTF-8 editor may place at the start of
                // the file; the mark would otherwise make the number conversion below reject the
                // text.
                menucount=menucount.replace("\uFEFF", ""); // 문자열 변환
                menucount=menucount.trim();
                // The trimmed text becomes the tab count, e.g. " 3 " ends up as 3 after replace
                // and trim.
                imenucount=Integer.valueOf(menucount);

                //메뉴 1
                if (imenucount==1) {
                    menu1=splitFileContents[1];
                    menu1=menu1.replace("\uFEFF", "");
                    menu1=menu1.trim();
                }
                //메뉴 2
                if (imenucount==2) {
                    menu1=splitFileContents[1];
                    menu1=menu1.replace("\uFEFF", "");
                    menu1=menu1.trim();
                    menu2=splitFileContents[2];
                    menu2=menu2.replace("\uFEFF", "");
                    menu2=menu2.trim();
                }
                //메뉴 3
                if (imenucount==3) {
                    menu1=splitFileContents[1];
                    menu1=menu1.replace("\uFEFF", "");
                    menu1=menu1.trim();
                    menu2=splitFileContents[2];
                    menu2=menu2.replace("\uFEFF", "");
                    menu2=menu2.trim();
                    menu3=splitFileContents[3];
                    menu3=menu3.replace("\uFEFF", "");
                    menu3=menu3.trim();
                }
                //메뉴 4
                if (imenucount==4) {
                    menu1=splitFileContents[1];
                    menu1=menu1.replace("\uFEFF", "");
                    menu1=menu1.trim();
                    menu2=splitFileContents[2];
                    menu2=menu2.replace("\uFEFF", "");
                    menu2=menu2.trim();
                    menu3=splitFileContents[3];
                    menu3=menu3.replace("\uFEFF", "");
                    menu3=menu3.trim();
                    menu4=splitFileContents[4];
                    menu4=menu4.replace("\uFEFF", "");
                    menu4=menu4.trim();
                }
                //메뉴 5
                if (imenucount==5) {
                    menu1=splitFileContents[1];
                    menu1=menu1.replace("\uFEFF", "");
                    menu1=menu1.trim();
                    menu2=splitFileContents[2];
                    menu2=menu2.replace("\uFEFF", "");
                    menu2=menu2.trim();
                    menu3=splitFileContents[3];
                    menu3=menu3.replace("\uFEFF", "");
                    menu3=menu3.trim();
                    menu4=splitFileContents[4];
                    menu4=menu4.replace("\uFEFF", "");
                    menu4=menu4.trim();
                    menu5=splitFileContents[5];
                    menu5=menu5.replace("\uFEFF", "");
                    menu5=menu5.trim();
                }
                //메뉴 6
                if (imenucount==6) {
                    menu1=splitFileContents[1];
                    menu1=menu1.replace("\uFEFF", "");
                    menu1=menu1.trim();
                    menu2=splitFileContents[2];
                    menu2=menu2.replace("\uFEFF", "");
                    menu2=menu2.trim();
                    menu3=splitFileContents[3];
                    menu3=menu3.replace("\uFEFF", "");
                    menu3=menu3.trim();
                    menu4=splitFileContents[4];
                    menu4=menu4.replace("\uFEFF", "");
                    menu4=menu4.trim();
                    menu5=splitFileContents[5];
                    menu5=menu5.replace("\uFEFF", "");
                    menu5=menu5.trim();
                    menu6=splitFileContents[6];
                    menu6=menu6.replace("\uFEFF", "");
                    menu6=menu6.trim();
                }
                //메뉴 7
                if (imenucount==7) {
                    menu1=splitFileContents[1];
                    menu1=menu1.replace("\uFEFF", "");
                    menu1=menu1.trim();
                    menu2=splitFileContents[2];
                    menu2=menu2.replace("\uFEFF", "");
                    menu2=menu2.trim();
                    menu3=splitFileContents[3];
                    menu3=menu3.replace("\uFEFF", "");
                    menu3=menu3.trim();
                    menu4=splitFileContents[4];
                    menu4=menu4.replace("\uFEFF", "");
                    menu4=menu4.trim();
                    menu5=splitFileContents[5];
                    menu5=menu5.replace("\uFEFF", "");
                    menu5=menu5.trim();
                    menu6=splitFileContents[6];
                    menu6=menu6.replace("\uFEFF", "");
                    menu6=menu6.trim();
                    menu7=splitFileContents[7];
                    menu7=menu7.replace("\uFEFF", "");
                    menu7=menu7.trim();
                }
                // the tabs hold six custom menus at the most; a seventh title is read but has no tab
                if (imenucount>6) imenucount=6;
            } catch (IOException e) {
            } finally {
                // The reader is closed in finally, so the file handle is released even when a read
                // throws.
                r.close();
            }
        } catch (IOException e) {

        }
        // From here on Save_Path means the app's data root; pruning below and the download paths
        // in onNavigationItemSelected and DownloadFileFromURL all depend on this reassignment.
        Save_Path = Environment
                .getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid";
        File file = new File(Save_Path);
        // mkdir creates only the last path level, so it succeeds only if the parent folders
        // already exist.
        if (!file.exists()) { // 폴더 없으면 만들기
            file.mkdir();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Tool bar
        setTitle(GetNewJoobo2.mostRecentName);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle and syncing its state makes the toolbar icon match whether the
        // drawer is open.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // menu.getItem(i) below assumes this menu starts out empty, so index i is exactly the
        // entry added in the same loop pass.
        menu = navigationView.getMenu();

        // 파일 삭제
        if (GetNewJoobo2.names.size() >= 10) {

            // Lists the data root, then drops the "files" folder from the list so it is never
            // deleted. File.equals compares paths, which match because both sides are built as
            // root + separator + name.
            File files[] = new File(Save_Path).listFiles();
            File filesDir = new File(Save_Path + File.separator + "files");
            List<File> folderList = new ArrayList<File>(Arrays.asList(files));

            folderList.remove(filesDir); // remove from the List

            // Only the first ten names get drawer entries and keep their folders. With 14 names,
            // entries 0 to 9 are shown, and folders for dates 10 to 13 are deleted if they are
            // present.
            for (int i = 0; i < 10; i++) {
                menu.add(GetNewJoobo2.names.get(i));

                File dateDir = new File(Environment
                        .getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator + GetNewJoobo2.dates.get(i));
                // A date with no folder on disk gets a download icon; a date with a folder is
                // taken off the deletion list so its content survives.
                if (dateDir.exists() == false) {
                    menu.getItem(i).setIcon(getResources().getDrawable(R.drawable.download));
                } else {
                    folderList.remove(dateDir);
                }
            }

            // Everything left in the list is deleted recursively, i.e. folders of dates outside
            // the listed ones and any other entry in the data root except "files".
            for (int i = 0; i < folderList.size(); i++) {
                DeleteDir(folderList.get(i));
            }

        } else {
            // Same as the branch above, but every name is listed and kept when there are fewer
            // than ten.
            File files[] = new File(Save_Path).listFiles();
            File filesDir = new File(Save_Path + File.separator + "files");
            List<File> folderList = new ArrayList<File>(Arrays.asList(files));

            folderList.remove(filesDir); // remove from the List

            for (int i = 0; i < GetNewJoobo2.names.size(); i++) {
                menu.add(GetNewJoobo2.names.get(i));

                File dateDir = new File(Environment
                        .getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"
                        + File.separator + GetNewJoobo2.dates.get(i));
                if (dateDir.exists() == false) {
                    menu.getItem(i).setIcon(getResources().getDrawable(R.drawable.download));
                } else {
                    folderList.remove(dateDir);
                }
            }

            for (int i = 0; i < folderList.size(); i++) {
                DeleteDir(folderList.get(i));
            }
        }

        //탭 관리
        // Create the adapter that will return a fragment for each of the tabs.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPagerFixed) findViewById(R.id.container);
        // Attached only after parsing has fixed imenucount and imenutype, because the adapter's
        // count and pages come from them.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs are created from the pager, and each tab takes its text from getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }
    @Override
    public void onResume(){
        super.onResume();
        // Refreshed on every resume from the static GetNewJoobo2.mostRecentName, which the drawer
        // and download code update before restarting.
        setTitle(GetNewJoobo2.mostRecentName);
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps created fragments in this manager, so getItem is only called
         * the first time a position is needed.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Tab order is worship, news, custom 1 to n, sermon, guide, with an image tab placed first
         * when imenutype is 1. The news tab uses TextMenu1_2, so the custom title menuK is shown
         * by TextMenu(K+1)_2.
         */
        @Override
        public Fragment getItem(int position) {

            // With imenutype 0 and imenucount 3, positions 0 to 6 map to worship, news,
            // TextMenu2_2, TextMenu3_2, TextMenu4_2, sermon, guide.
            if (imenutype==0 && imenucount ==1) {
                switch (position) {
                    case 0:
                        return new TextWorship_2();// 예배순서
                    case 1:
                        return new TextMenu1_2(); // 교회소식
                    case 2:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 3:
                        return new TabMenu1_2(); // 주일설교
                    case 4:
                        return new TabMenu2_2(); // 교회안내
                }
            }

            else if (imenutype==0 && imenucount ==2) {
                switch (position) {
                    case 0:
                        return new TextWorship_2();// 예배순서
                    case 1:
                        return new TextMenu1_2(); // 교회소식
                    case 2:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 3:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 4:
                        return new TabMenu1_2(); // 주일설교
                    case 5:
                        return new TabMenu2_2(); // 교회안내
                }
            }

            else if (imenutype==0 && imenucount ==3) {
                switch (position) {
                    case 0:
                        return new TextWorship_2();// 예배순서
                    case 1:
                        return new TextMenu1_2(); // 교회소식
                    case 2:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 3:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 4:
                        return new TextMenu4_2(); // 커스텀 3번
                    case 5:
                        return new TabMenu1_2(); // 주일설교
                    case 6:
                        return new TabMenu2_2(); // 교회안내
                }
            }

            else if (imenutype==0 && imenucount ==4) {
                switch (position) {
                    case 0:
                        return new TextWorship_2();// 예배순서
                    case 1:
                        return new TextMenu1_2(); // 교회소식
                    case 2:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 3:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 4:
                        return new TextMenu4_2(); // 커스텀 3번
                    case 5:
                        return new TextMenu5_2(); // 커스텀 4번
                    case 6:
                        return new TabMenu1_2(); // 주일설교
                    case 7:
                        return new TabMenu2_2(); // 교회안내
                }
            }


            else if (imenutype==0 && imenucount ==5) {
                switch (position) {
                    case 0:
                        return new TextWorship_2();// 예배순서
                    case 1:
                        return new TextMenu1_2(); // 교회소식
                    case 2:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 3:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 4:
                        return new TextMenu4_2(); // 커스텀 3번
                    case 5:
                        return new TextMenu5_2(); // 커스텀 4번
                    case 6:
                        return new TextMenu6_2(); // 커스텀 5번
                    case 7:
                        return new TabMenu1_2(); // 주일설교
                    case 8:
                        return new TabMenu2_2(); // 교회안내

                }
                }

            else if (imenutype==0 && imenucount ==6) {
                switch (position) {
                    case 0:
                        return new TextWorship_2();// 예배순서
                    case 1:
                        return new TextMenu1_2(); // 교회소식
                    case 2:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 3:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 4:
                        return new TextMenu4_2(); // 커스텀 3번
                    case 5:
                        return new TextMenu5_2(); // 커스텀 4번
                    case 6:
                        return new TextMenu6_2(); // 커스텀 5번
                    case 7:
                        return new TextMenu7_2(); // 커스텀 6번
                    case 8:
                        return new TabMenu1_2(); // 주일설교
                    case 9:
                        return new TabMenu2_2(); // 교회안내
                }
            }


            // 이미지 메뉴 포함
            else if (imenutype==1 && imenucount ==1) {
                // Same order as the matching text-only branch with every position shifted by one,
                // because position 0 is the image tab.
                switch (position) {
                    case 0:
                        return new ImageMenu_2(); // img
                    case 1:
                        return new TextWorship_2();// 예배순서
                    case 2:
                        return new TextMenu1_2(); // 교회소식
                    case 3:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 4:
                        return new TabMenu1_2(); // 주일설교
                    case 5:
                        return new TabMenu2_2(); // 교회안내
                }
            }

            else if (imenutype==1 && imenucount ==2) {
                switch (position) {
                    case 0:
                        return new ImageMenu_2(); // img
                    case 1:
                        return new TextWorship_2();// 예배순서
                    case 2:
                        return new TextMenu1_2(); // 교회소식
                    case 3:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 4:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 5:
                        return new TabMenu1_2(); // 주일설교
                    case 6:
                        return new TabMenu2_2(); // 교회안내
                }
            }

            else if (imenutype==1 && imenucount ==3) {
                switch (position) {
                    case 0:
                        return new ImageMenu_2(); // img
                    case 1:
                        return new TextWorship_2();// 예배순서
                    case 2:
                        return new TextMenu1_2(); // 교회소식
                    case 3:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 4:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 5:
                        return new TextMenu4_2(); // 커스텀 3번
                    case 6:
                        return new TabMenu1_2(); // 주일설교
                    case 7:
                        return new TabMenu2_2(); // 교회안내
                }
            }

            else if (imenutype==1 && imenucount ==4) {
                switch (position) {
                    case 0:
                        return new ImageMenu_2(); // img
                    case 1:
                        return new TextWorship_2();// 예배순서
                    case 2:
                        return new TextMenu1_2(); // 교회소식
                    case 3:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 4:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 5:
                        return new TextMenu4_2(); // 커스텀 3번
                    case 6:
                        return new TextMenu5_2(); // 커스텀 4번
                    case 7:
                        return new TabMenu1_2(); // 주일설교
                    case 8:
                        return new TabMenu2_2(); // 교회안내
                }
            }


            else if (imenutype==1 && imenucount ==5) {
                switch (position) {
                    case 0:
                        return new ImageMenu_2(); // img
                    case 1:
                        return new TextWorship_2();// 예배순서
                    case 2:
                        return new TextMenu1_2(); // 교회소식
                    case 3:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 4:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 5:
                        return new TextMenu4_2(); // 커스텀 3번
                    case 6:
                        return new TextMenu5_2(); // 커스텀 4번
                    case 7:
                        return new TextMenu6_2(); // 커스텀 5번
                    case 8:
                        return new TabMenu1_2(); // 주일설교
                    case 9:
                        return new TabMenu2_2(); // 교회안내
                }
            }

            else if (imenutype==1 && imenucount ==6) {
                switch (position) {
                    case 0:
                        return new ImageMenu_2(); // img
                    case 1:
                        return new TextWorship_2();// 예배순서
                    case 2:
                        return new TextMenu1_2(); // 교회소식
                    case 3:
                        return new TextMenu2_2(); // 커스텀 1번
                    case 4:
                        return new TextMenu3_2(); // 커스텀 2번
                    case 5:
                        return new TextMenu4_2(); // 커스텀 3번
                    case 6:
                        return new TextMenu5_2(); // 커스텀 4번
                    case 7:
                        return new TextMenu6_2(); // 커스텀 5번
                    case 8:
                        return new TextMenu7_2(); // 커스텀 6번
                    case 9:
                        return new TabMenu1_2(); // 주일설교
                    case 10:
                        return new TabMenu2_2(); // 교회안내
                }
            }
            // Reached only for a position outside the table of the current branch, or for a
            // count/type pair no branch handles.
            return null;
        }

        /**
         * For counts 1 to 6 the result equals 4 + imenucount + imenutype; e.g. type 1 with count 4
         * gives 9. It must match the positions handled in getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            if (imenutype==0 && imenucount ==1) {
                return 5;
            }
            else if (imenutype==0 && imenucount ==2) {
                return 6;
            }
            else if (imenutype==0 && imenucount ==3) {
                return 7;
            }
            else if (imenutype==0 && imenucount ==4) {
                return 8;
            }
            else if (imenutype==0 && imenucount ==5) {
                return 9;
            }
            else if (imenutype==0 && imenucount ==6) {
                return 10;
            }

            else if (imenutype==1 && imenucount ==1) {
                return 6;
            }
            else if (imenutype==1 && imenucount ==2) {
                return 7;
            }
            else if (imenutype==1 && imenucount ==3) {
                return 8;
            }
            else if (imenutype==1 && imenucount ==4) {
                return 9;
            }
            else if (imenutype==1 && imenucount ==5) {
                return 10;
            }
            else if (imenutype==1 && imenucount ==6) {
                return 11;
            }
            // Any other value falls back to imenucount itself, which is 0 when the title file
            // could not be read, so the pager shows no tabs.
            return imenucount;
        }


        /**
         * Mirrors getItem position by position, so a change to the tab order must be made in all
         * three adapter methods.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            if (imenutype==0 && imenucount ==1) {
                if (position == 0) {
                    return menu_worship;
                }else if (position ==1) {
                    return menu_news1;
                }else if (position ==2) {
                    return menu1;
                }else if (position ==3) {
                    return menu_sermon;
                } else if (position ==4) {
                    return menu_guide;
                }
            }
            else if (imenutype==0 && imenucount ==2) {
                if (position == 0) {
                    return menu_worship;
                }else if (position ==1) {
                    return menu_news1;
                }else if (position ==2) {
                    return menu1;
                }else if (position ==3) {
                    return menu2;
                } else if (position == 4) {
                    return menu_sermon;
                } else if (position == 5) {
                    return menu_guide;
                }
            }
            else if (imenutype==0 && imenucount ==3) {
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu3;
                    case 5:
                        return menu_sermon;
                    case 6:
                        return menu_guide;

                }
            }
            else if (imenutype==0 && imenucount ==4) {
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu3;
                    case 5:
                        return menu4;
                    case 6:
                        return menu_sermon;
                    case 7:
                        return menu_guide;
                }
            }



            else if (imenutype==0 && imenucount ==5) {
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu3;
                    case 5:
                        return menu4;
                    case 6:
                        return menu5;
                    case 7:
                        return menu_sermon;
                    case 8:
                        return menu_guide;
                }
            }

            else if (imenutype==0 && imenucount ==6) {
                switch (position) {
                    case 0:
                        return menu_worship;
                    case 1:
                        return menu_news1;
                    case 2:
                        return menu1;
                    case 3:
                        return menu2;
                    case 4:
                        return menu3;
                    case 5:
                        return menu4;
                    case 6:
                        return menu5;
                    case 7:
                        return menu6;
                    case 8:
                        return menu_sermon;
                    case 9:
                        return menu_guide;
                }
            }


            // 이미지 메뉴 포함
            if (imenutype==1 && imenucount ==1) {
                if (position == 0) {
                    // The image tab uses the fixed church name as its title.
                    return menu_churchname;
                }else if (position == 1) {
                    return menu_worship;
                }else if (position ==2) {
                    return menu_news1;
                }else if (position ==3) {
                    return menu1;
                }else if (position == 4) {
                    return menu_sermon;
                } else if (position ==5) {
                    return menu_guide;
                }
            }
            else if (imenutype==1 && imenucount ==2) {
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu_sermon;
                    case 6:
                        return menu_guide;
                }
            }
            else if (imenutype==1 && imenucount ==3) {
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu3;
                    case 6:
                        return menu_sermon;
                    case 7:
                        return menu_guide;
                }
            }
            else if (imenutype==1 && imenucount ==4) {
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu3;
                    case 6:
                        return menu4;
                    case 7:
                        return menu_sermon;
                    case 8:
                        return menu_guide;
                }
            }

            else if (imenutype==1 && imenucount ==5) {
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu3;
                    case 6:
                        return menu4;
                    case 7:
                        return menu5;
                    case 8:
                        return menu_sermon;
                    case 9:
                        return menu_guide;
                }
            }
            else if (imenutype==1 && imenucount ==6) {
                switch (position) {
                    case 0:
                        return menu_churchname;
                    case 1:
                        return menu_worship;
                    case 2:
                        return menu_news1;
                    case 3:
                        return menu1;
                    case 4:
                        return menu2;
                    case 5:
                        return menu3;
                    case 6:
                        return menu4;
                    case 7:
                        return menu5;
                    case 8:
                        return menu6;
                    case 9:
                        return menu_sermon;
                    case 10:
                        return menu_guide;
                }
            }
            // Reached only for positions or combinations not listed above; a tab then has no
            // title.
            return null;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */


    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * A public no-argument constructor lets the framework recreate the fragment after a
         * configuration change; arguments are passed through newInstance instead.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Puts the section number in the arguments bundle, because arguments survive
            // recreation while constructor parameters would not.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            // getArguments() is read without a null check, so this fragment must be created
            // through newInstance.
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }


    /**
     * Builds the path alert/1.jpg in the current bulletin's folder and shows that image in a
     * dialog with a single confirm button that only closes it.
     */
    public void showAlert() {
        imgFile = new File(Environment
                .getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"
                +File.separator+GetNewJoobo2.mostRecentDate+
                File.separator+"alert"+File.separator+"1.jpg");


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alertimage, null);
        ImageView image = (ImageView) view.findViewById(R.id.dialog_imageview);

        // The first decode fills the image for the initial display; the resize below decodes the
        // file again.
        image.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));

        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alert = builder.create();
        alert.setView(view, 0, 0, 0, 0);

        // Requested before show(), because window features cannot be changed once the dialog
        // content has been added.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();

        // Once the dialog is shown, the view's width is known, and the height is set to width ×
        // bitmap height / bitmap width; e.g. a width of 1000 px with an 800×600 bitmap gives a
        // height of 750 px.
        alert.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface arg0) {
                ImageView image = (ImageView) alert.findViewById(R.id.dialog_imageview);
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                float width = image.getWidth();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        Math.round(width),
                        Math.round(width * bitmap.getHeight() / bitmap.getWidth()));
                image.setLayoutParams(lp);
            }
        });

    }
    /**
     * Deletes depth-first: children go first because File.delete removes a directory only when it
     * is empty.
     */
    public void DeleteDir(File dir) {
        File file[] = dir.listFiles();
        // listFiles() returns null for plain files
        int len = file == null ? 0 : file.length;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (file[i].isDirectory()) {
                    DeleteDir(file[i]);
                } else {
                    file[i].delete();
                }
            }
        }
        // Runs for plain files too, since their listing is treated as empty.
        dir.delete();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press and closes, and the exit logic does not run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                // The second press inside the window falls through to the default behaviour, which
                // finishes the activity.
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast toast = Toast.makeText(this, "'뒤로'버튼 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
            // The toast's default view is cast to a LinearLayout, and its first child to the
            // TextView that holds the message, so the text can be set to 15 sp.
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            View child = linearLayout.getChildAt(0);
            TextView messageTextView = (TextView) child;
            messageTextView.setTextSize(15);
            toast.show();
            // Clears the flag after 2000 ms: two presses 1.5 s apart exit, while presses 2.5 s
            // apart show the toast again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // The tapped title is looked up in names, and the date at the same index is taken; with
        // duplicate titles the first match wins.
        int index = GetNewJoobo2.names.indexOf(item.getTitle());
        downloadDate = GetNewJoobo2.dates.get(index);


        File file = new File(Environment
                .getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator
                + downloadDate);

        // A date whose folder already exists is opened without network access by switching the
        // static current date and name.
        if (file.exists()) {
            GetNewJoobo2.mostRecentDate = downloadDate;
            GetNewJoobo2.mostRecentName = item.getTitle() +"";
            // Restarting with the same intent makes onCreate re-read the title file and rebuild
            // the tabs and drawer for the new date.
            startActivity(getIntent());
            finish();
        } else {
            // 네트워크 연결을 확인한 뒤 주보 다운로드
            if (isNetworkAvailable()) {
                // Relies on Save_Path being the data root, as set in onCreate; the archive is
                // unzipped into root/date.
                Save_Path_Recent = Save_Path+"/"+downloadDate;
                // The download address is the base address followed by the date and ".zip".
                new DownloadFileFromURL().execute(file_url+downloadDate+".zip");
            } else {
                Toast.makeText(this, "인터넷이 연결되어있지 않아 주보를 다운받을 수 없습니다.",
                        Toast.LENGTH_SHORT).show();
            }
        }

        // The drawer is closed in every branch, including when a download starts or fails to
        // start.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent setting = new Intent(MainActivity2.this, Push_Setting.class);
            startActivity(setting);
            return true;
        } else if (id == R.id.action_qr) {
            // Starts the admin QR flow: a background password fetch, then a password prompt in
            // onPostExecute.
            new PrefetchData2().execute();


        }
        // The QR branch does not return, so it also reaches the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the admin password on a background thread and, on the UI thread afterwards, either
     * reports failure or asks the user for it.
     */
    private class PrefetchData2 extends AsyncTask<Void, Void, Void> {
        ArrayList<HashMap<String, String>> MyArrList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Relaxes the StrictMode thread policy for the thread that runs this task, on API
            // levels above Gingerbread.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            try {

                String url = "https://bulletin.example/app/qr/getJSON_ver.php";
                // getJSONUrl returns an empty string on a failed request, and parsing "" throws
                // JSONException, which is caught below and leaves password unchanged.
                String jsonStr = getJSONUrl(url);
                JSONArray dataJsonArr = new JSONArray(jsonStr);
                for (int i = 0; i < dataJsonArr.length(); i++) {
                    JSONObject up = dataJsonArr.getJSONObject(i);

                    // Each array element overwrites the field, so with two elements the second
                    // element's value is kept.
                    password = up.getString("mp49");

                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null password means no fetch has succeeded so far, and a non-cancelable error
            // dialog is shown instead of the prompt.
            if (password == null) {
                fail("비밀번호 읽기 실패");
            } else {
                // QR 스캐너 호출
                intent = new Intent(MainActivity2.this, QrCodeScanner2.class);

                // The scanner intent has to be assigned before this call, because the confirm
                // button starts whatever intent holds.
                askUserPassword(password);
            }
        }
    }

    /**
     * Shows a dialog with a text field, and on confirm compares the typed text to the fetched
     * password with exact, case-sensitive String.equals; cancel simply closes the dialog.
     */
    public void askUserPassword(final String cpassword2) {
        final EditText edittext = new EditText(this);
        edittext.setHint("비밀번호 입력");
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("QR 스캐너 (관리자용)")
                .setView(edittext)

                .setMessage("QR 스캐너 기능을 사용하시려면 관리자 비밀번호를 입력해주세요")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String password2 = edittext.getText().toString();
                        // An empty entry is compared like any other text and fails unless the
                        // fetched value is also empty.
                        if (password2.equals(cpassword2)) {

                            startActivity(intent);


                        } else {
                            fail("비밀번호가 일치하지 않습니다");

                        }
                    }
                }).setNegativeButton("취소", null).show();
    }

    /**
     * Non-cancelable, so the user must press the confirm button, which only closes the dialog.
     */
    public void fail(String str) {
        new AlertDialog.Builder(MainActivity2.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("QR 스캐너 (관리자용)")
                .setMessage(str)
                .setCancelable(false)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).show();
    }

    /**
     * Downloads one bulletin archive with a progress dialog, unzips it into the date folder, and
     * on success deletes the zip and restarts the activity on the new date.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Created with each task instance, so every download gets its own dialog tied to this
         * activity.
         */
        ProgressDialog asyncDialog = new ProgressDialog(MainActivity2.this);


        @Override
        protected void onPreExecute() {
            asyncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            asyncDialog.setMessage("새로운 주보를 다운받고 있습니다");
            asyncDialog.show();
            super.onPreExecute();
            // Reset before the background work starts, so only this run's outcome is seen in
            // onPostExecute.
            success = false;
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first URL argument is used.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file; both streams close on any failure
                try (InputStream input = new BufferedInputStream(conection.getInputStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(Save_Path+"/"+downloadDate+".zip")) {

                // Copies in 1 KB chunks, and each chunk triggers a progress update.
                byte data[] = new byte[1024];

                // A long keeps total * 100 from overflowing an int: 30,000,000 bytes × 100 is
                // 3,000,000,000, which is past the int maximum.
                long total = 0;

                // Progress is a whole percentage; e.g. 512,000 of 2,048,000 bytes gives 25.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                }

                // Creates the date folder before extraction; one level is enough, because the data
                // root was created in onCreate.
                File file = new File(Save_Path_Recent);
                file.mkdir();

                // Extracts the archive into the date folder; any exception from here or from the
                // copy lands in the catch and marks the download as failed.
                ZipUtils.unzip(Save_Path+"/"+downloadDate+".zip",Save_Path_Recent, false);
                success = true;

            } catch (Exception e) {
                // Failure is reported to the user by the toast in onPostExecute, and no other
                // handling happens here.
                success = false;
            }
            return null;
        }

        /**
         * The percentage string from publishProgress is parsed back into an int for the dialog.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            asyncDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Dismissed first, so the dialog does not outlive the activity that finish() ends on
            // success.
            asyncDialog.dismiss();
            if (success) {
                // The zip is removed only after a successful extraction; after a failure it stays
                // under the data root.
                File file = new File(Save_Path+"/"+downloadDate+".zip");
                if (file.exists()) {
                    file.delete();
                }
                GetNewJoobo2.mostRecentDate = downloadDate;
                // names and dates are parallel lists, so the display name is found at the date's
                // index.
                int index = GetNewJoobo2.dates.indexOf(downloadDate);
                GetNewJoobo2.mostRecentName = GetNewJoobo2.names.get(index);
                // Restarting rebuilds tabs and drawer icons, so the new date's download icon goes
                // away.
                startActivity(getIntent());
                finish();
            } else {
                Toast.makeText(MainActivity2.this, "다운로드를 할 수 없습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so both checks are needed.
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();

        return (networkinfo != null && networkinfo.isConnected());
    }

    /**
     * A null argument means the app's cache directory. Files are deleted recursively, while
     * directories are only emptied and kept; any exception ends the walk silently.
     */
    private void clearApplicationCache(File dir){
        if(dir==null)
            dir = getCacheDir();
        if(dir==null)
            return;
        File[] children = dir.listFiles();
        try{
            for(int i=0;i<children.length;i++)
                if(children[i].isDirectory())
                    clearApplicationCache(children[i]);
                else children[i].delete();
        }
        catch(Exception e){}
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Empties the app cache each time the activity is destroyed, including on every restart
        // after switching bulletins.
        clearApplicationCache(null);
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event)
    {
        // Intercepts the back key with a confirm dialog; "yes" empties the cache and finishes the
        // activity.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("견본사랑교회")
                    .setMessage("종료하시겠습니까?")
                    .setPositiveButton("예", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            clearApplicationCache(null);
                            finish();
                        }
                    })
                    .setNegativeButton("아니요",null)
                    .show();

        }
        // The default key handling still runs for every key, the back key included.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the response body of a GET with its lines joined without newlines. A status other
     * than 200 yields an empty string, and an I/O error returns whatever was read before it.
     */
    public String getJSONUrl(String url) {
        StringBuilder str = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        try{
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while ((line = reader.readLine()) != null) {
                    str.append(line);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str.toString();
    }
}
