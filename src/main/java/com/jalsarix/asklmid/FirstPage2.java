/*
 * Splash screen that decides where to go at launch. It prepares the app's external data folder,
 * removes a leftover cache folder and a stray "null" file, then counts what is stored there. With
 * no network it opens GetNewJoobo, and with network but nothing stored it opens GetNewJoobo2 at
 * once. Otherwise it either waits for a Wi-Fi signal reading or goes straight to PrefetchData2,
 * which fetches a JSON version list and compares its first version with the installed versionName.
 * A receiver registered in onCreate and unregistered in onDestroy keeps the latest Wi-Fi signal
 * strength in _rssi.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstPage2 extends AppCompatActivity {

	/**
	 * Save_Path is the app's external data folder, Save_Path2 its cache subfolder and Save_Path3 a
	 * file named "null" beside it. onCreate fills all three before touching the disk.
	 */
	String Save_Path; String Save_Path2; String Save_Path3;
	   
	/**
	 * Holds the version from the first entry of the fetched list. It stays null until a non-empty
	 * list is parsed, and onPostExecute treats null as no update.
	 */
	static String publishedVersion;
    /**
     * PrefetchData2 fills these three lists in parallel, one element per JSON entry. They are
     * static, so they outlive this activity and are appended to on each fetch.
     */
    static ArrayList<String> names = new ArrayList<>();
    static ArrayList<String> dates = new ArrayList<>();
    static ArrayList<String> versions = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo_m = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		final NetworkInfo netInfo_w = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Registered before any branch so _rssi can change during the 500 ms wait below. onDestroy
		// unregisters it.
		registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));

		Save_Path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
		// strip the trailing "files" segment to get the app's external data dir
		Save_Path = Save_Path.substring(0, (Save_Path.length() - 5));
		Log.e("AAAAA", Save_Path);
		Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + 
		"com.jalsarix.asklmid" + File.separator + "cache";
		Save_Path3 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + 
		"com.jalsarix.asklmid" + File.separator + "null";
		// Creates the data folder if it is absent, so listFiles below has a folder to read.
		File fileCheck = new File(Save_Path);
        if(!fileCheck.exists()){
        	Log.e("DIRMAKE", "HERE");
        	fileCheck.mkdir();
        }
        // The cache subfolder is emptied and removed on each launch, so it never counts among
        // stored files.
        fileCheck = new File(Save_Path2);
        if(fileCheck.exists()){
        	DeleteDir2(Save_Path2);
        }
        // File.delete removes only a file or an empty folder, so this suits the plain "null"
        // entry.
        fileCheck = new File(Save_Path3);
        if(fileCheck.exists()){
        	fileCheck.delete();
        }
        
        File dir = new File(Save_Path);
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that could not be made or read: none stored
        if (files == null) files = new File[0];
        
        // Save_Path still ends in a separator, so this joins as ".../asklmid//files". File
        // normalizes the doubled separator, so it equals the entry listFiles returned and the
        // remove below can match it.
        File files_location = new File(Save_Path + File.separator + "files");
        
    	// Arrays.asList is fixed-size and its remove would throw, so the entries are copied into
    	// an ArrayList.
    	List fileList = new ArrayList<>(Arrays.asList(files));
        
    	// The files subfolder is not counted. For example, a listing of files plus one other entry
    	// leaves size 1, while a listing of only files leaves 0.
    	fileList.remove(files_location);

		// With no active network, GetNewJoobo opens without any fetch.
		if (connectivityManager.getActiveNetworkInfo() != null) {
			// Nothing stored yet, so GetNewJoobo2 opens directly and the version check is skipped.
			if(fileList.size() == 0){
				
				Intent mainIntent = new Intent(FirstPage2.this,GetNewJoobo2.class);
				FirstPage2.this.startActivity(mainIntent);
			    FirstPage2.this.finish(); 
			}
			else {
					if (netInfo_w != null && netInfo_w.isConnected()) {
						// Waits 500 ms so the receiver can report a signal value. _rssi is static
						// and starts at 0, so without a new broadcast it keeps 0 or the value left
						// by an earlier launch.
						new Handler().postDelayed(new Runnable(){
							public void run() {
								// The threshold is -75 dBm: a reading of -70 fetches the version
								// list, while -80 asks the user through createDialog2.
								if(_rssi >= -75){
									new PrefetchData2().execute();
								}else{
									createDialog2();
								}
							}
						}, 500);
					}
					else {
						// mobile or any other connected network, such as ethernet
						new PrefetchData2().execute();
					}
			}		
		} else {
			Intent mainIntent = new Intent(FirstPage2.this,GetNewJoobo.class);
			FirstPage2.this.startActivity(mainIntent);
		    FirstPage2.this.finish(); 
		}		
	}
	
	/**
	 * Deletes a folder's contents depth-first, then the folder itself. The final delete succeeds
	 * only once every child is gone.
	 */
	public void DeleteDir(File dir){
    	File[] files = dir.listFiles();
    	if(files.length > 0 ){
    		for(File temp : files){
    			if(temp.isDirectory()){
    				DeleteDir(temp);
    			}else{
    				temp.delete();
    			}
    		}
    	}    	
    	dir.delete();
    }
	
    static int _rssi;
    /**
     * Stores the current Wi-Fi RSSI in dBm on each signal-change broadcast. Without a handler it
     * runs on the main thread, the same thread as the delayed check in onCreate.
     */
    private BroadcastReceiver rssiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager mainWifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            _rssi = mainWifi.getConnectionInfo().getRssi();
        }
    };
    
    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(rssiReceiver);
        super.onDestroy();
    }
    
    /**
     * Does the same recursive delete as DeleteDir but takes a path. onCreate calls it only after
     * checking that the folder exists.
     */
    public void DeleteDir2(String path){
    	File dir = new File(path);
        File[] childFileList = dir.listFiles();

        for(File childFile : childFileList)
        {
            if(childFile.isDirectory()) {
                DeleteDir2(childFile.getAbsolutePath());
            }
            else {
                childFile.delete();
            }
        }
        dir.delete();
    }
    
	/**
	 * Performs a blocking HTTP GET and joins the body lines without line breaks. Any status other
	 * than 200, or an I/O error, yields an empty string. It is called from PrefetchData2's
	 * background thread.
	 */
	public String getJSONUrl(String url) {
		StringBuilder str = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		String line;
		try {
			HttpResponse response = client.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content));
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
	
	/**
	 * Fetches the version list off the main thread, then routes back on the main thread to the
	 * update dialog or to GetNewJoobo2.
	 */
	private class PrefetchData2 extends AsyncTask<Void, Void, Void> {
		/**
		 * Holds one map per JSON entry with name, date and mp49 keys. Only entry 0's mp49 is read
		 * later.
		 */
		ArrayList<HashMap<String, String>> MyArrList;

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

		@Override
		protected Void doInBackground(Void... arg0) {
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			try {
				String JSONString = null;

				JSONString = getJSONUrl("https://appserver.example/smartappbook/church/sermonv/getJSON_ver.php");

				JSONArray jsonArray;
                // An empty or non-JSON response throws JSONException here, which is caught below,
                // leaving publishedVersion as it was.
                jsonArray = new JSONArray(JSONString);
                MyArrList = new ArrayList<>();
                HashMap<String, String> map;

                // Each entry needs name, date and mp49. A missing key throws and stops the loop,
                // but entries already appended to the static lists stay there.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    map = new HashMap<>();
                    map.put("name", c.getString("name"));
                    map.put("date", c.getString("date"));
                    map.put("mp49", c.getString("mp49"));
                    names.add(c.getString("name"));
                    dates.add(c.getString("date"));
                    versions.add(c.getString("mp49"));

                    MyArrList.add(map);
                }

                // the first entry carries the latest published version
                if(jsonArray.length() != 0){
                    publishedVersion = MyArrList.get(0).get("mp49");
                }else{
                    // An empty list skips the version check: GetNewJoobo2 opens and this activity
                    // finishes, which onPostExecute detects through isFinishing.
                    Intent mainIntent = new Intent(FirstPage2.this, GetNewJoobo2.class);
                    FirstPage2.this.startActivity(mainIntent);
                    FirstPage2.this.finish();
                }
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// an empty list has already opened GetNewJoobo2 and closed this screen
			if (FirstPage2.this.isFinishing()) return;

			String versionName = null;
			try {
				versionName = FirstPage2.this.getPackageManager()
						.getPackageInfo(FirstPage2.this.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// no published version read (a failed fetch or unreadable list) is no reason to update
			if (publishedVersion != null && versionName.equals(publishedVersion) == false) {
				// The comparison is an exact string match. Installed "1.2" against published "1.3"
				// shows this dialog, "1.3" against "1.3" opens GetNewJoobo2, and "1.3" against
				// "1.3.0" still counts as different.
				createDialog();
			} else {
				Intent mainIntent = new Intent(FirstPage2.this, GetNewJoobo2.class);
				FirstPage2.this.startActivity(mainIntent);
				FirstPage2.this.finish();
			}
		}
	}
	
	/**
	 * Recursively deletes files under dir, using the internal cache folder when dir is null.
	 * Folders themselves are kept, and any exception ends the walk silently.
	 */
	private void clearApplicationCache(java.io.File dir){
        if(dir==null)
            dir = getCacheDir();
        if(dir==null)
            return;
        java.io.File[] children = dir.listFiles();
        try{
            for(int i=0;i<children.length;i++)
                if(children[i].isDirectory())
                    clearApplicationCache(children[i]);
                else children[i].delete();
        }
        catch(Exception e){}
    }
	
	/**
	 * Shows a non-cancelable update prompt. The update button opens the store listing through the
	 * market scheme and falls back to the web page when no app handles it. The later button
	 * continues to GetNewJoobo2.
	 */
	public void createDialog() {
		AlertDialog.Builder updatedialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		
		updatedialog.setTitle("기능개선을 위한 앱 업데이트");
		updatedialog.setMessage(getApplicationContext().getResources().getString(R.string.app_name)+"의 기능개선을 위해 업데이트를 하셔야 합니다.");
		updatedialog.setCancelable(false);
		updatedialog.setNeutralButton("업데이트",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
						String Appname = FirstPage2.this.getPackageName();
						try {
							FirstPage2.this.startActivity(new Intent(
									Intent.ACTION_VIEW, Uri
											.parse("market://details?id="
													+ Appname)));
						} catch (ActivityNotFoundException anfe) {
							FirstPage2.this
									.startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id="
													+ Appname)));
						}
						// Runs after either store intent, so this splash closes once the store is
						// opened.
						FirstPage2.this.finish();
					}
				});
		updatedialog.setNegativeButton("나중에",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent mainIntent = new Intent(FirstPage2.this, GetNewJoobo2.class);
						FirstPage2.this.startActivity(mainIntent);
						FirstPage2.this.finish();

					}
				});
		updatedialog.show();
	}
	
	/**
	 * Shown when Wi-Fi reads below -75 dBm, and it skips the version fetch either way: the
	 * positive button opens GetNewJoobo2, the negative one GetNewJoobo.
	 */
	public void createDialog2() {
		AlertDialog.Builder updatedialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		
		updatedialog.setTitle("와이파이신호가 약합니다. 최근주보를 다운로드하지 않으셨다면 지금 하시겠습니까?");
		updatedialog.setMessage("공공장소가 아닌 와이파이 신호가 강한 곳에서 다운로드하시는 것이 좋습니다.");
		updatedialog.setCancelable(false);
		updatedialog.setPositiveButton("다운로드합니다.",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent mainIntent = new Intent(FirstPage2.this, GetNewJoobo2.class);
						FirstPage2.this.startActivity(mainIntent);
						FirstPage2.this.finish();

					}
				});
		updatedialog.setNegativeButton("이미 받았습니다.",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent mainIntent = new Intent(FirstPage2.this, GetNewJoobo.class);
						FirstPage2.this.startActivity(mainIntent);
						FirstPage2.this.finish();
					}
				});
		updatedialog.show();
	}
}
