/*
 * Shows one weekly bulletin (the folder named by GetNewJoobo.mostRecentDate) as swipeable tabs,
 * with a navigation drawer listing the bulletins in GetNewJoobo.names. onCreate reads a
 * '#'-separated title file from that bulletin's menu0 folder to pick the tab count and layout. It
 * then fills the drawer, marks bulletins whose folder is missing with a download icon, and, when
 * ten or more are listed, deletes folders for the rest. Picking a drawer item either switches to a
 * folder already on disk or downloads and unzips it with DownloadFileFromURL. Both paths then
 * restart the activity so onCreate runs again. GetNewJoobo's static fields and this class's
 * downloadDate, Save_Path, Save_Path_Recent and success carry state between these steps.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

public class MainActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Number of custom tab titles read from the title file, capped at 6 below. Together with
	 * imenutype it selects one of the twelve tab layouts in SectionsPagerAdapter, and it stays 0
	 * when the file cannot be opened.
	 */
	int imenucount;
	/**
	 * 1 when menu0/1.txt exists, which adds a leading ImageMenu tab before the worship tab;
	 * otherwise 0.
	 */
	int imenutype;
	/**
	 * Titles taken in order from the title file; only the first imenucount of them are assigned,
	 * and the rest stay null.
	 */
	String menu1;
	String menu2;
	String menu3;
	String menu4;
	String menu5;
	String menu6;
	String menu7;
	/**
	 * Raw count field from the title file, before parsing into imenucount.
	 */
	String menucount;
	String menutype;
	Menu menu;
	ArrayList<String> joobo = new ArrayList<String>();
	ArrayList<String> joobo_date = new ArrayList<String>();

	/**
	 * Base address for bulletin archives; a download appends the bulletin date and ".zip".
	 */
	private static String file_url = "https://bulletin.example/smartappbook/app/curl/";

	/**
	 * Folder a downloaded archive is unzipped into, the data root plus the bulletin date; set just
	 * before each download starts.
	 */
	String Save_Path_Recent;
	/**
	 * First holds the current bulletin's menu0 folder, then is reassigned in onCreate to the app
	 * data root, which the drawer, download and cleanup code all use.
	 */
	public String Save_Path;
	/**
	 * The {@link android.support.v4.view.PagerAdapter} that will provide
	 * fragments for each of the sections. We use a
	 * {@link FragmentPagerAdapter} derivative, which will keep every
	 * loaded fragment in memory. If this becomes too memory intensive, it
	 * may be best to switch to a
	 * {@link android.support.v4.app.FragmentStatePagerAdapter}.
	 */
	private SectionsPagerAdapter mSectionsPagerAdapter;

	/**
	 * The {@link ViewPagerFixed} that will host the section contents.
	 */
	private ViewPagerFixed mViewPager;
	/**
	 * Fixed tab titles that getPageTitle places around the custom titles; menu_churchname titles
	 * only the ImageMenu tab.
	 */
	String menu_churchname = "견본사랑교회";
	String menu_worship = "예배순서";
	String menu_news1 = "교회소식";
	String menu_sermon = "주일설교";
	String menu_guide = "교회안내";
	/**
	 * Kept in a field so the OnShowListener in showAlert can find the dialog's image view.
	 */
	AlertDialog alert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main22);

		// Both paths depend on GetNewJoobo.mostRecentDate, so that value must be set before this
		// activity starts.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Save_Path2 = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.asklmid"
					+ File.separator
					+ GetNewJoobo.mostRecentDate + File.separator + "img"+File.separator+"menu0"+File.separator+"menutitle.txt";
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.asklmid"
					+ File.separator
					+ GetNewJoobo.mostRecentDate + File.separator + "img"+File.separator+"menu0";

		}
		// The presence of this file decides imenutype. It must be built here, while Save_Path
		// still points at menu0, before the reassignment further down.
		file001 = new File(Save_Path+"/1.txt");
		// load the file from sdcard...
		try (FileInputStream inputStream = new FileInputStream(Save_Path2)) {
			String line = "";
			String all = "";

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));

			// readLine drops line breaks, so lines are joined with nothing between them and only
			// the '#' marks separate fields. For example, "3#News#Photos#Events" splits into four
			// parts, giving imenucount 3 and menu1..menu3 set to the three titles.
			while ((line = reader.readLine()) != null) {
				all += line;
			}
			if(file001.exists()){
				imenutype = 1;
			}
			else {
				imenutype =0;
			}
			String[] intermenu;
			intermenu = all.split("#");
			menucount = intermenu[0].replace("\ufeff", "").trim();
			imenucount = Integer.valueOf(menucount);
			// Each branch reads exactly imenucount titles, so the file needs at least imenucount +
			// 1 '#'-separated fields.
			if(imenucount==1) {menu1 = intermenu[1].replace("\ufeff", "").trim();}
			if(imenucount==2) {	menu1 = intermenu[1].replace("\ufeff", "").trim();menu2 = intermenu[2].replace("\ufeff", "").trim();}
			if(imenucount==3) {	menu1 = intermenu[1].replace("\ufeff", "").trim();menu2 = intermenu[2].replace("\ufeff", "").trim();menu3 = intermenu[3].replace("\ufeff", "").trim();}
			if(imenucount==4) {	menu1 = intermenu[1].replace("\ufeff", "").trim();menu2 = intermenu[2].replace("\ufeff", "").trim();menu3 = intermenu[3].replace("\ufeff", "").trim();menu4 = intermenu[4].replace("\ufeff", "").trim();}
			if(imenucount==5) {	menu1 = intermenu[1].replace("\ufeff", "").trim();menu2 = intermenu[2].replace("\ufeff", "").trim();menu3 = intermenu[3].replace("\ufeff", "").trim();menu4 = intermenu[4].replace("\ufeff", "").trim();menu5 = intermenu[5].replace("\ufeff", "").trim();}
			if(imenucount==6) {	menu1 = intermenu[1].replace("\ufeff", "").trim();menu2 = intermenu[2].replace("\ufeff", "").trim();menu3 = intermenu[3].replace("\ufeff", "").trim();menu4 = intermenu[4].replace("\ufeff", "").trim();menu5 = intermenu[5].replace("\ufeff", "").trim();menu6 = intermenu[6].replace("\ufeff", "").trim();}
			if(imenucount==7) {	menu1 = intermenu[1].replace("\ufeff", "").trim();menu2 = intermenu[2].replace("\ufeff", "").trim();menu3 = intermenu[3].replace("\ufeff", "").trim();menu4 = intermenu[4].replace("\ufeff", "").trim();menu5 = intermenu[5].replace("\ufeff", "").trim();menu6 = intermenu[6].replace("\ufeff", "").trim();menu7 = intermenu[7].replace("\ufeff", "").trim();}
			// The tabs hold six custom menus at the most; a seventh title is read but has no tab.
			if(imenucount>6) imenucount = 6;
		} catch (IOException e) {

		}


		// From here on, Save_Path is the app data root that holds one folder per bulletin date.
		Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "Android" + File.separator + "data"
				+ File.separator + "com.jalsarix.asklmid";

		File file = new File(Save_Path);

		// mkdir creates only the last folder of the path, not any missing parents.
		if (!file.exists())
			file.mkdir();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The toolbar title is the name of the bulletin being shown.
		setTitle(GetNewJoobo.mostRecentName);

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		// Kept so drawer items can be added by position and given icons below.
		menu = navigationView.getMenu();

		// With ten or more bulletins, only the first ten names are listed. Every entry under the
		// data root that is neither one of those ten date folders nor the "files" folder is
		// deleted; loose files left there, such as stray zips, are deleted too. With fewer
		// bulletins, all are listed and nothing is deleted.
		if (GetNewJoobo.names.size() >= 10) {

			File[] folder = new File(Save_Path).listFiles();
			File savefile = new File(Save_Path + File.separator + "files");

			ArrayList<File> mylist = new ArrayList<File>(Arrays.asList(folder));

			// File.remove matches by path, and savefile is built from the same Save_Path string
			// that listFiles used, so the "files" entry is taken off the delete list.
			mylist.remove(savefile);
			for (int i = 0; i < 10; i++) {

				// Icons are set by position, so item i is taken to be the name just added for
				// index i.
				menu.add(GetNewJoobo.names.get(i));
				File temp = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separator
						+ "Android"
						+ File.separator
						+ "data"
						+ File.separator
						+ "com.jalsarix.asklmid"
						+ File.separator
						+ GetNewJoobo.dates.get(i));
				// A missing date folder means that bulletin has not been downloaded yet.
				if (!temp.exists()) {
					menu.getItem(i).setIcon(
							getResources().getDrawable(R.drawable.download));
				} else {
					// A downloaded bulletin that is still listed is kept on disk.
					mylist.remove(temp);
				}

			}
			// remove downloaded bulletins that are no longer listed
			for (int i = 0; i < mylist.size(); i++) {
				DeleteDir(mylist.get(i));
			}

		} else {
			for (int i = 0; i < GetNewJoobo.names.size(); i++) {
				menu.add(GetNewJoobo.names.get(i));
				File temp = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separator
						+ "Android"
						+ File.separator
						+ "data"
						+ File.separator
						+ "com.jalsarix.asklmid"
						+ File.separator
						+ GetNewJoobo.dates.get(i));
				if (!temp.exists()) {
					menu.getItem(i).setIcon(
							getResources().getDrawable(R.drawable.download));
				}
			}
		}

		// Create the adapter that will return a fragment for each of the
		// sections of the activity.
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPagerFixed) findViewById(R.id.container);
		// The adapter reads imenutype and imenucount, so it is attached only after the title file
		// has been parsed above.
		mViewPager.setAdapter(mSectionsPagerAdapter);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		// Tab labels come from SectionsPagerAdapter.getPageTitle.
		tabLayout.setupWithViewPager(mViewPager);
	}

	@Override
	public void onResume(){
		super.onResume();
		// Refreshes the title in case GetNewJoobo.mostRecentName changed while this screen was
		// hidden.
		setTitle(GetNewJoobo.mostRecentName);

	}


    /**
     * Shows alert/1.jpg from the current bulletin's folder in an untitled dialog whose single
     * button only closes it.
     */
    public void showAlert() {
        imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ "Android" + File.separator + "data" + File.separator + "com.jalsarix.asklmid"  + File.separator
				+ GetNewJoobo.mostRecentDate + File.separator + "alert" + File.separator + "1.jpg");
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        View dialogView = LayoutInflater.from(this)
				.inflate(
						R.layout.alertimage, null);


        ImageView imageview = (ImageView) dialogView.findViewById(R.id.dialog_imageview); //부모 View안에 있는 view접근은 .findviewByid
		// decodeFile returns null when the file is missing or cannot be decoded, which leaves the
		// image view empty.
		Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		imageview.setImageBitmap(myBitmap);
        dialog.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alert = dialog.create();
        // Zero spacing lets the image fill the dialog with no padding around it.
        alert.setView(dialogView, 0, 0, 0, 0);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ImageView img = (ImageView) alert.findViewById(R.id.dialog_imageview);
				Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

				// scale the image view to the bitmap's aspect ratio
				float w = img.getWidth();
                // The height follows the bitmap's aspect ratio at the view's current width. For
                // example, a 600-pixel-wide view and an 800x1200 bitmap give a height of
                // 600*1200/800 = 900. The division is done in float because w is a float.
                img.setLayoutParams(new LinearLayout.LayoutParams(Math.round(w), Math.round(w * bitmap.getHeight() / bitmap.getWidth())));
            }
        });
    }



    /**
     * Deletes depth first, because File.delete cannot remove a directory that still has entries; a
     * plain file passed in is deleted directly. Each delete's result is ignored, so anything that
     * fails to delete is left in place without notice.
     */
    public void DeleteDir(File dir) {
		File[] childFileList = dir.listFiles();
		// listFiles returns null for a path that is not a readable directory, such as a plain file.
		if (childFileList != null && childFileList.length > 0) {
			// 하위 디렉토리가 있을 시 반복문을 통해서 다시 재귀적으로 삭제
			for (File childFile : childFileList) {
				if (childFile.isDirectory()) {
					DeleteDir(childFile);
				} else {
					childFile.delete();
				}
			}
		}
		dir.delete();
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// An open drawer takes the back press first, so closing it never counts toward exiting.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			// A second back press within 2000 ms of the first, while the flag is still set, passes
			// to the default handler, which exits.
			if (doubleBackToExitPressedOnce) {
				super.onBackPressed();
				return;
			}
			this.doubleBackToExitPressedOnce = true;

			Toast toast = Toast.makeText(this, "'뒤로'버튼 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
			// The toast's view is cast to LinearLayout, and its first child is taken as the
			// message TextView so the text can be enlarged to 15.
			LinearLayout linearLayout = (LinearLayout) toast.getView();
			View child = linearLayout.getChildAt(0);
			TextView messageTextView = (TextView) child;
			messageTextView.setTextSize(15);
			toast.show();
			// Clears the flag after 2000 ms, so a later press starts the two-press sequence over.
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

		// Finds the date through the parallel names and dates lists; if two bulletins share a
		// title, the first one's date is used.
		int index = GetNewJoobo.names.indexOf(item.getTitle());
		downloadDate = GetNewJoobo.dates.get(index);
		File checkfile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "Android"
				+ File.separator
				+ "data"
				+ File.separator
				+ "com.jalsarix.asklmid"
				+ File.separator
				+ downloadDate);
		// For a bulletin already on disk, the static current bulletin is switched and the activity
		// is relaunched with its own intent and then finished, so onCreate rebuilds the tabs and
		// drawer from the new folder.
		if (checkfile.exists()) {
			GetNewJoobo.mostRecentDate = downloadDate;
			GetNewJoobo.mostRecentName = item.getTitle() + "";
			startActivity(getIntent());
			finish();
		} else {
			if (isNetworkAvailable()) {
				// Save_Path is the data root by now, so the bulletin unzips into a sibling folder
				// named by its date.
				Save_Path_Recent = Save_Path + "/" + downloadDate;
				// downloadDate and Save_Path_Recent must be set before execute, because the task
				// reads both fields.
				new DownloadFileFromURL()
						.execute(file_url + downloadDate + ".zip");
			} else {
				Toast.makeText(this, "인터넷이 연결되어있지 않아 주보를 다운받을 수 없습니다.", Toast.LENGTH_SHORT).show();
			}
		}
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);

		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// The settings item opens Push_Setting; every other item falls through to the default
		// handling.
		if (id == R.id.action_settings) {
			Intent intent = new Intent(MainActivity.this, Push_Setting.class);
			startActivity(intent);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// Whether any network connection is active.
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise
		// check if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	// Whether the given file resolves to a location inside the base folder.
	private static boolean isInsideDir(File base, File file) throws IOException {
		// Canonical paths resolve ".." and symbolic links before the comparison, so a date such as
		// "../x" resolves outside the base.
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// Adding the separator rejects the base itself and any sibling that shares its prefix. For
		// example, "/a/bc" does not start with "/a/b/", so it fails for base "/a/b".
		return filePath.startsWith(basePath + File.separator);
	}

	/**
	 * A null dir means the app's cache directory. Files are deleted recursively, but the
	 * directories themselves are kept. If listFiles returns null, the resulting exception is
	 * caught and the call ends silently.
	 */
	private void clearApplicationCache(java.io.File dir) {
		if (dir == null)
			dir = getCacheDir();
		if (dir == null)
			return;
		java.io.File[] children = dir.listFiles();
		try {
			for (int i = 0; i < children.length; i++)
				if (children[i].isDirectory())
					clearApplicationCache(children[i]);
				else
					children[i].delete();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, including the relaunches done after switching or downloading a
		// bulletin.
		clearApplicationCache(null);
	}



	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also opens a confirmation dialog; choosing yes clears the cache and
		// finishes the activity. The event is still passed on to super.onKeyDown afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 이 조건문에서 키 이벤트를
												// 체크.
			new android.support.v7.app.AlertDialog.Builder(this)
					.setTitle("견본사랑교회 스마트주보").setMessage("종료하시겠습니까?")
					.setPositiveButton("예", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							clearApplicationCache(null);
							finish();

						}
					}).setNegativeButton("아니요", null).show();
		}
		return super.onKeyDown(keyCode, event);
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

		public PlaceholderFragment() {
		}

		/**
		 * Returns a new instance of this fragment for the given section
		 * number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			// The section number is stored in the arguments bundle rather than a field, so it is
			// restored when the system recreates the fragment.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater,
								 ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main,
					container, false);
			TextView textView = (TextView) rootView
					.findViewById(R.id.section_label);
			textView.setText(getString(R.string.section_format,
					getArguments().getInt(ARG_SECTION_NUMBER)));
			return rootView;
		}
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment
	 * corresponding to one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Page order is: an optional ImageMenu, then TextWorship, then TextMenu1 for the news tab,
		 * then TextMenu2 to TextMenu(n+1) for custom titles menu1 to menun, then TabMenu1 and
		 * TabMenu2. Here n is imenucount.
		 */
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Example: with imenutype 0 and imenucount 3, pages 0 to 6 are TextWorship, TextMenu1
			// to TextMenu4, TabMenu1 and TabMenu2, and their titles are worship, news, menu1 to
			// menu3, sermon and guide.
			if (imenutype==0&&imenucount==1) {
				switch (position) {
					case 0:
						return new TextWorship();
					case 1:

						return new TextMenu1();

					case 2:
						return new TextMenu2();

					case 3:
						return new TabMenu1();

					case 4:
						return new TabMenu2();

				}
			} else if (imenutype==0&&imenucount==2) {
				switch (position) {
					case 0:
						return new TextWorship();
					case 1:

						return new TextMenu1();

					case 2:
						return new TextMenu2();

					case 3:
						return new TextMenu3();

					case 4:
						return new TabMenu1();

					case 5:
						return new TabMenu2();

				}
			} else if (imenutype==0&&imenucount==3) {
				switch (position) {
					case 0:
						return new TextWorship();
					case 1:

						return new TextMenu1();

					case 2:
						return new TextMenu2();

					case 3:
						return new TextMenu3();

					case 4:
						return new TextMenu4();

					case 5:
						return new TabMenu1();

					case 6:
						return new TabMenu2();

				}
			} else if (imenutype==0&&imenucount==4) {
				switch (position) {
					case 0:
						return new TextWorship();
					case 1:

						return new TextMenu1();

					case 2:
						return new TextMenu2();

					case 3:
						return new TextMenu3();

					case 4:
						return new TextMenu4();



					case 5:
						return new TextMenu5();

					case 6:
						return new TabMenu1();

					case 7:
						return new TabMenu2();


				}
			} else if (imenutype==0&&imenucount==5) {
				switch (position) {
					case 0:
						return new TextWorship();
					case 1:

						return new TextMenu1();

					case 2:
						return new TextMenu2();

					case 3:
						return new TextMenu3();

					case 4:
						return new TextMenu4();



					case 5:
						return new TextMenu5();

					case 6:
						return new TextMenu6();

					case 7:
						return new TabMenu1();

					case 8:
						return new TabMenu2();


				}
			} else if (imenutype==0&&imenucount==6) {
				switch (position) {
					case 0:
						return new TextWorship();
					case 1:

						return new TextMenu1();

					case 2:
						return new TextMenu2();

					case 3:
						return new TextMenu3();

					case 4:
						return new TextMenu4();



					case 5:
						return new TextMenu5();

					case 6:
						return new TextMenu6();
				case 7:
					return new TextMenu7();
					case 8:
						return new TabMenu1();

					case 9:
						return new TabMenu2();

				}
			} else if (imenutype==1&&imenucount==1) {
				switch (position) {
					case 0:
						return new ImageMenu();
					case 1:
						return new TextWorship();

					case 2:

						return new TextMenu1();

					case 3:
						return new TextMenu2();

					case 4:
						return new TabMenu1();

					case 5:
						return new TabMenu2();

				}
			}
			else if (imenutype==1&&imenucount==2) {
				switch (position) {
					case 0:
						return new ImageMenu();
				case 1:
					return new TextWorship();
						case 2:

							return new TextMenu1();

					case 3:
						return new TextMenu2();

					case 4:
						return new TextMenu3();

					case 5:
						return new TabMenu1();

					case 6:
						return new TabMenu2();

				}
			}
			else if (imenutype==1&&imenucount==3) {
				switch (position) {
					case 0:
						return new ImageMenu();
					case 1:
						return new TextWorship();

					case 2:

						return new TextMenu1();

					case 3:
						return new TextMenu2();

					case 4:
						return new TextMenu3();

					case 5:
						return new TextMenu4();

					case 6:
						return new TabMenu1();

					case 7:
						return new TabMenu2();

				}
			}
			else if (imenutype==1&&imenucount==4) {
				switch (position) {
					case 0:
						return new ImageMenu();
					case 1:
						return new TextWorship();

					case 2:

						return new TextMenu1();

					case 3:
						return new TextMenu2();

					case 4:
						return new TextMenu3();

					case 5:
						return new TextMenu4();
					case 6:
						return new TextMenu5();

					case 7:
						return new TabMenu1();

					case 8:
						return new TabMenu2();

				}
			}
			else if (imenutype==1&&imenucount==5) {
				switch (position) {
					case 0:
						return new ImageMenu();
					case 1:
						return new TextWorship();

					case 2:

						return new TextMenu1();

					case 3:
						return new TextMenu2();

					case 4:
						return new TextMenu3();

					case 5:
						return new TextMenu4();
					case 6:
						return new TextMenu5();

					case 7:
						return new TextMenu6();

					case 8:
						return new TabMenu1();

					case 9:
						return new TabMenu2();

				}
			}
			else if (imenutype==1&&imenucount==6) {
				switch (position) {
					case 0:
						return new ImageMenu();
					case 1:
						return new TextWorship();

					case 2:

						return new TextMenu1();

					case 3:
						return new TextMenu2();

					case 4:
						return new TextMenu3();

					case 5:
						return new TextMenu4();
					case 6:
						return new TextMenu5();

					case 7:
						return new TextMenu6();

					case 8:
						return new TextMenu7();

					case 9:
						return new TabMenu1();

					case 10:
						return new TabMenu2();

				}
			}


			// Reached only for a position or a type and count pair that none of the branches above
			// handles.
			return null;
		}

		@Override
		public int getCount() {

			// The count is imenucount + 4 when imenutype is 0 and imenucount + 5 when it is 1; for
			// example, type 1 with 3 titles gives 8.
			if (imenutype==0&&imenucount==1) {
				return 5;
			} else if (imenutype==0&&imenucount==2) {
				return 6;
			} else if (imenutype==0&&imenucount==3) {
				return 7;
			} else if (imenutype==0&&imenucount==4) {
				return 8;
			} else if (imenutype==0&&imenucount==5) {
				return 9;
			} else if (imenutype==0&&imenucount==6) {
				return 10;

			} else if (imenutype==1&&imenucount==1) {
				return 6;
			} else if (imenutype==1&&imenucount==2) {
				return 7;
			} else if (imenutype==1&&imenucount==3){
				return 8;
			}
			else if (imenutype==1&&imenucount==4){
				return 9;
			}
			else if (imenutype==1&&imenucount==5){
				return 10;
			}
			else if (imenutype==1&&imenucount==6){
		return 11;
		}
			// Any other pair, such as imenucount 0 when the title file could not be read, returns
			// imenucount itself.
			return imenucount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Each branch must list titles in the same order in which getItem returns fragments,
			// since TabLayout pairs them by position.
			if (imenutype==0&&imenucount==1) {
				if (position==0) {
					return menu_worship;
				} else if (position==1) {
					return menu_news1;

				} else if (position==2) {
					return menu1;

				} else if (position==3) {
					return menu_sermon;

				} else if (position==4) {
					return menu_guide;

				}
			} else if (imenutype==0&&imenucount==2) {
				if (position==0) {
					return menu_worship;
				} else if (position==1) {
					return menu_news1;

				} else if (position==2) {
					return menu1;

				} else if (position==3) {
					return menu2;

				} else if (position==4) {
					return menu_sermon;

				} else if (position==5) {
					return menu_guide;

				}
			} else if (imenutype==0&&imenucount==3) {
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
			} else if (imenutype==0&&imenucount==4) {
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
			} else if (imenutype==0&&imenucount==5) {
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
			} else if (imenutype==0&&imenucount==6) {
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
			} else if (imenutype==1&&imenucount==1) {
				if (position==0) {
					return menu_churchname;
				} else if (position==1) {
					return menu_worship;

				} else if (position==2) {
					return menu_news1;

				} else if (position==3) {
					return menu1;

				} else if (position==4) {
					return menu_sermon;

				} else if (position==5) {
					return menu_guide;

				}
			} else if (imenutype==1&&imenucount==2) {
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
			} else if (imenutype==1&&imenucount==3) {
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
			} else if (imenutype==1&&imenucount==4) {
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
			} else if (imenutype==1&&imenucount==5) {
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
			} else if (imenutype==1&&imenucount==6) {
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

			return null;

		}
	}

	/**
	 * Runs the download on a background thread; the progress dialog, result toast and relaunch
	 * happen on the UI thread.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {


		/**
		 * Created when the task is constructed, which happens on the UI thread in
		 * onNavigationItemSelected.
		 */
		ProgressDialog asyncDialog = new ProgressDialog(MainActivity.this);

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			asyncDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			asyncDialog.setMessage("새로운 주보를 다운받고 있습니다");
			asyncDialog.show();
			super.onPreExecute();
			// Reset before the background work starts, so the result of an earlier download cannot
			// carry over.
			success = false;
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				File base = new File(Save_Path);
				// Both the zip path and the unzip folder are built from downloadDate, so both must
				// resolve inside the data root. If either one does not, the thrown IOException
				// sets success to false and the user sees the failure toast.
				if (!isInsideDir(base, new File(Save_Path + "/" + downloadDate + ".zip"))
						|| !isInsideDir(base, new File(Save_Path_Recent))) {
					throw new IOException("Invalid bulletin date: " + downloadDate);
				}
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				// getContentLength returns -1 when the server sends no length.
				conection.connect();
				// getting file length
				int lenghtOfFile = conection.getContentLength();

				// input stream to read file - with 8k buffer; both streams close on any failure
				try (InputStream input = new BufferedInputStream(conection.getInputStream(),
						8192);

				// Output stream to write file
				OutputStream output = new FileOutputStream(Save_Path + "/"
						+ downloadDate + ".zip")) {

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					// After this onProgressUpdate will be called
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
				(new File(Save_Path_Recent)).mkdir();
				ZipUtils.unzip(Save_Path + "/" + downloadDate + ".zip",
						Save_Path_Recent, false);
				// Set only after the unzip returns, so a failure at any earlier step leaves it
				// false.
				success = true;
			} catch (Exception e) {
				success = false;
			}
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			asyncDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			// dismiss the dialog after the file was downloaded
			asyncDialog.dismiss();
			if (success) {
				// The archive is removed once it has been extracted; the bulletin itself lives in
				// its date folder.
				File temp = new File(Save_Path + "/" + downloadDate + ".zip");
				if (temp.exists()) {
					temp.delete();
				}
				GetNewJoobo.mostRecentDate = downloadDate;
				int index = GetNewJoobo.dates.indexOf(downloadDate);
				// The name is found by date index, so names and dates must stay parallel lists.
				GetNewJoobo.mostRecentName = GetNewJoobo.names.get(index);
				// Relaunching makes onCreate read the newly extracted bulletin's title file and
				// rebuild the drawer.
				startActivity(getIntent());
				finish();
			} else {
				Toast.makeText(MainActivity.this, "다운로드를 할 수 없습니다", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Written in onPreExecute and doInBackground and read in onPostExecute; it is null until the
	 * first download starts.
	 */
	Boolean success;
	/**
	 * Set by the drawer handler and read by the download task while the task runs.
	 */
	String downloadDate;

	File imgFile;
	/**
	 * Path of the menu title file that onCreate reads to choose the tab layout.
	 */
	public String Save_Path2;
	/**
	 * Its presence under menu0 sets imenutype to 1.
	 */
	File file001;
	/**
	 * True for 2000 ms after the first back press, while a second press will exit.
	 */
	boolean doubleBackToExitPressedOnce = false;
}
