/*
 * Launch screen that compares the installed versionName with the version shown on the app's Play
 * Store page. It builds the external data folder paths, removes the cache folder and a stray
 * "null" file, then lists stored files. Without network it opens GetNewJoobo. With network it
 * fetches the store version through PrefetchData, unless content is already stored and Wi-Fi is
 * below -65 dBm, in which case it opens GetNewJoobo. A differing version shows a non-cancelable
 * update dialog, and a matching or unreadable one opens GetNewJoobo2.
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
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirstPage3 extends AppCompatActivity {

	/**
	 * Save_Path is built from the external storage root and has no trailing separator, so the
	 * "files" path below joins cleanly.
	 */
	String Save_Path; String Save_Path2; String Save_Path3;
    String ww;
    int wwi;
	/**
	 * Static version read from the store page. It starts as "" and becomes null when the page
	 * cannot be read or lacks the marker.
	 */
	static String up_version ="";

	TextView tvRssi;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo_m = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		final NetworkInfo netInfo_w = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION)); 
		
		Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + 
		"com.jalsarix.asklmid";
		Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + 
		"com.jalsarix.asklmid" + File.separator + "cache";
		Save_Path3 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + 
		"com.jalsarix.asklmid" + File.separator + "null";
		// Creates the data folder if it is absent, so listFiles below has a folder to read.
		File fileCheck = new File(Save_Path);
        if(!fileCheck.exists()){
        	fileCheck.mkdir();
        }
        // The cache subfolder is removed on each launch, so it never counts as stored content.
        fileCheck = new File(Save_Path2);
        if(fileCheck.exists()){
        	DeleteDir2(Save_Path2);
        }
        fileCheck = new File(Save_Path3);
        if(fileCheck.exists()){
        	fileCheck.delete();
        }
        
        File dir = new File(Save_Path);
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that could not be made or read: none stored
        if (files == null) files = new File[0];
        
        File files_location = new File(Save_Path + File.separator + "files");
        
    	List fileList = new ArrayList<>(Arrays.asList(files));
        
    	// The files subfolder is left out of the count. For example, a folder holding files plus
    	// one other entry leaves size 1, and one holding only files leaves 0.
    	fileList.remove(files_location);
    	
		if (connectivityManager.getActiveNetworkInfo() != null) {
			if(fileList.size() == 0){
				// Nothing stored, so the version check runs at once, whatever the Wi-Fi strength.
				new PrefetchData().execute();
			}
			else {
					if (netInfo_w != null && netInfo_w.isConnected()) {
							// Waits 500 ms for the receiver. _rssi is static, so without a new
							// broadcast it keeps 0 or an earlier launch's value.
							new Handler().postDelayed(new Runnable(){
							public void run() {
								// The threshold is -65 dBm: a reading of -60 checks the store
								// version, while -70 skips the check and opens GetNewJoobo.
								if(_rssi >= -65){
									Log.e("asdfasdfasdfasdfasdfsd","0");
									new PrefetchData().execute();
								}else{
									Log.e("asdfasdfasdfasdfasdfsd","1");
									Intent mainIntent = new Intent(FirstPage3.this, GetNewJoobo.class);
										FirstPage3.this.startActivity(mainIntent);
									FirstPage3.this.finish();
								}
							}
						}, 500);
					}
					else {
						// mobile or any other connected network, such as ethernet
						
						Log.e("asdfasdfasdfasdfasdfsd","2");
						new PrefetchData().execute();
					}
			}		
		} else {
			Log.e("asdfasdfasdfasdfasdfsd","3");
			// With no active network, GetNewJoobo opens without any version check.
			Intent mainIntent = new Intent(FirstPage3.this,GetNewJoobo.class);
			FirstPage3.this.startActivity(mainIntent);
		    FirstPage3.this.finish(); 
		}		
	}
	
	/**
	 * Deletes a folder's contents depth-first, then the folder itself once it is empty.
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
     * Stores the Wi-Fi RSSI in dBm on each signal-change broadcast. It runs on the main thread,
     * like the delayed check.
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
     * Recursive delete by path, called only after onCreate confirms that the folder exists.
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
	
	// reads the version shown on the Play Store page of the given package
	public static String getMarketVersionFast(String packageName) {
        // Returns null on any exception while connecting or reading. A non-200 response leaves
        // page empty, so the marker search fails and null comes back too.
        String version = null;
        String page;

        try {
            String urlspec = "https://play.google.com/store/apps/details?id=" + packageName;
            URL url;

            HttpURLConnection c;
            url = new URL(urlspec);
            c = (HttpURLConnection) url.openConnection();

            if (c == null) {
                return null;
            }

            // Gives up on connecting after 5000 ms.
            c.setConnectTimeout(5000);
            c.setUseCaches(false);
            c.setDoOutput(true);

            int responsecode = c.getResponseCode();
            page = "";

            if (responsecode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));

                String strCurrentLine;
                while ((strCurrentLine = in.readLine()) != null) {
                    // Lines are joined without separators, so the marker search runs over one long
                    // string.
                    page += strCurrentLine;
                }
                in.close();
            }
            c.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Takes the text after softwareVersion"> up to the next '<' and trims it. For example,
        // softwareVersion">  1.4  </div> yields "1.4". The page must run at least 100 characters
        // past the marker, with a '<' inside that window.
        int mark = page.indexOf("softwareVersion\">");
        if (mark != -1) {
            mark = mark + "softwareVersion\">".length();
            version = page.substring(mark, mark + 100);
            version = version.substring(0, version.indexOf("<")).trim();
        }
        return version;
    }
	
	/**
	 * Reads the store version on a background thread, then picks the dialog or GetNewJoobo2 on the
	 * main thread.
	 */
	private class PrefetchData extends AsyncTask<Void, Void, Void> {
		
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
			
			// Stored in the static up_version so onPostExecute can read it after the background
			// step.
			up_version = getMarketVersionFast(getPackageName());
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			String versionName = null;
			try {
				versionName = FirstPage3.this.getPackageManager()
						.getPackageInfo(FirstPage3.this.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			// An unreadable store version skips the update prompt.
			if(up_version == null){
				Intent mainIntent = new Intent(FirstPage3.this,GetNewJoobo2.class);
				FirstPage3.this.startActivity(mainIntent);
			    FirstPage3.this.finish(); 
			}else if(versionName.equals(up_version) == false){
				Log.e("versionCode", versionName);
				Log.e("up_version", up_version);
				createDialog();
			} else {
				Intent mainIntent = new Intent(FirstPage3.this,GetNewJoobo2.class);
				FirstPage3.this.startActivity(mainIntent);
				FirstPage3.this.finish();
			}
		}
	}
	
	/**
	 * Recursively deletes files under dir, using the internal cache folder when dir is null.
	 * Folders are kept, and any exception ends the walk silently.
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
	 * Shows a non-cancelable dialog with only the update button. It opens the market scheme first
	 * and the web listing if no app handles it.
	 */
	public void createDialog() {
		AlertDialog.Builder updatedialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		
		updatedialog.setTitle("기능개선을 위한 앱 업데이트가 있습니다.");
		updatedialog.setMessage(getApplicationContext().getResources().getString(R.string.app_name)+" 업데이트를 하셔야 합니다.");
		updatedialog.setCancelable(false);
		updatedialog.setNeutralButton("업데이트",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
						String Appname = FirstPage3.this.getPackageName();
						try {
							FirstPage3.this.startActivity(new Intent(
									Intent.ACTION_VIEW, Uri
											.parse("market://details?id="
													+ Appname)));
						} catch (ActivityNotFoundException anfe) {
							FirstPage3.this
									.startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id="
													+ Appname)));
						}
						// Runs after either store intent, closing the splash.
						FirstPage3.this.finish();
					}
				});
		updatedialog.show();
	}
}
