/*
 * Builds a dashboard list whose rows appear only when matching marker files exist in a dated image
 * folder, and turns each tap into an animation followed by navigation. onCreateView checks the
 * marker files, fills dataArr with MyData rows and hands the list to MyAdapter, whose getView
 * draws each row and installs the list's item-click listener. That listener picks one of the
 * twelve animSideDown animations by the tapped row's title and starts it on the row view. The
 * fragment is registered as the listener of all twelve animations, so onAnimationEnd compares the
 * finished animation against the fields and launches the matching screen, app or store page; a
 * row's action therefore runs only after its animation has finished.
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
import android.widget.AbsListView;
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
 * Implements AnimationListener so that every row animation reports back here; only the end
 * callback does any work.
 */
public class TabMenu1 extends Fragment implements Animation.AnimationListener{

	/**
	 * file001 to file006 each gate one row in onCreateView, in the same order as the rows are
	 * added.
	 */
	File file001, file002, file003, file004, file005, file006, file007, file008, file009
	, file010, file011, file012;
	
	/**
	 * Folder holding the marker files: external storage root, then Android/data, the app's package
	 * folder, the folder named by GetNewJoobo.mostRecentDate, then img/menu1.
	 */
	String Save_Path;
	
	Bitmap bit;
	
	ListView list;
	/**
	 * Rows in display order; an index here is the position the click listener receives, so rows
	 * move up whenever an earlier marker file is missing.
	 */
	ArrayList<MyData> dataArr;	
	MyAdapter mAdapter;	
	ImageView img;
	
    /**
     * Each field holds its own Animation object and onAnimationEnd tells them apart by reference,
     * so the click listener and onAnimationEnd must change together if an animation is reassigned.
     */
    Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4, animSideDown5,
    animSideDown6, animSideDown7, animSideDown8, animSideDown9, animSideDown10, animSideDown11
    , animSideDown12;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated with a null parent, so the root's layout parameters from dashlist1 are not
		// resolved against the container.
		View view = inflater.inflate(R.layout.dashlist1, null);
 		
		
		
			//SD카드의 경로를 받아오고 파일이 저장될 경로를 셋팅해준다.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Save_Path is assigned only when external storage is mounted; otherwise it keeps
				// its earlier value, which on a fresh fragment is null, and string concatenation
				// below then writes it as the text null before each file name.
				Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator + GetNewJoobo.mostRecentDate+ File.separator + "img" + File.separator + "menu1";				
			}
						
			
  		
			// Only the existence of these files matters here; their contents are never read.
			file001 = new File(Save_Path + "/sbook.txt"); 	
			file002 = new File(Save_Path + "/stext.txt"); 
			file003 = new File(Save_Path + "/svideo.txt"); 
			file004 = new File(Save_Path + "/quiz.txt"); 
			file005 = new File(Save_Path + "/sermonapp.txt"); 
			file006 = new File(Save_Path + "/column.txt"); 	
			file007 = new File(Save_Path + "/church.txt"); 
			file008 = new File(Save_Path + "/time.txt"); 
			file009 = new File(Save_Path + "/car.txt"); 
			file010 = new File(Save_Path + "/tel.txt"); 
			file011 = new File(Save_Path + "/map.txt"); 
			file012 = new File(Save_Path + "/manager.txt"); 
						
						
				
	        // loadAnimation returns a new instance on every call, so fields loaded from the same
	        // resource, such as alpha_translate for 1, 4 and 9, are still distinct objects for the
	        // reference checks in onAnimationEnd.
	        animSideDown1		= AnimationUtils.loadAnimation (getActivity(), R.anim.alpha_translate); //앱북설교
	        animSideDown2		= AnimationUtils.loadAnimation (getActivity(), R.anim.alpha_translate2); //텍스트설교
	        animSideDown3		= AnimationUtils.loadAnimation (getActivity(), R.anim.scale); //영상설교
	        animSideDown4		= AnimationUtils.loadAnimation (getActivity(), R.anim.alpha_translate); //설교퀴즈
	        animSideDown5		= AnimationUtils.loadAnimation (getActivity(), R.anim.incorrect_shake); //설교앱 
	        animSideDown6		= AnimationUtils.loadAnimation (getActivity(), R.anim.slide_down); //주간칼럼
	        animSideDown7		= AnimationUtils.loadAnimation (getActivity(), R.anim.incorrect_shake);
	        animSideDown8		= AnimationUtils.loadAnimation (getActivity(), R.anim.slide_down);
	        animSideDown9		= AnimationUtils.loadAnimation (getActivity(), R.anim.alpha_translate);
	        animSideDown10		= AnimationUtils.loadAnimation (getActivity(), R.anim.alpha_translate2);
	        animSideDown11		= AnimationUtils.loadAnimation (getActivity(), R.anim.slide_down);
	        animSideDown12		= AnimationUtils.loadAnimation (getActivity(), R.anim.scale);
	        
	        // Registering the fragment on every animation is what routes each finished row
	        // animation to onAnimationEnd; an animation without a listener would play and then
	        // trigger nothing.
	        animSideDown1.setAnimationListener (this);
	        animSideDown2.setAnimationListener (this);
	        animSideDown3.setAnimationListener (this);
	        animSideDown4.setAnimationListener (this);
	        animSideDown5.setAnimationListener (this);
	        animSideDown6.setAnimationListener (this);
	        animSideDown7.setAnimationListener (this);
	        animSideDown8.setAnimationListener (this);
	        animSideDown9.setAnimationListener (this);
	        animSideDown10.setAnimationListener (this);
	        animSideDown11.setAnimationListener (this);
	        animSideDown12.setAnimationListener (this);
			
		  
			
	    list = (ListView)view.findViewById(R.id.listView);
	    img  = (ImageView)view.findViewById(R.id.img);
		
		
		bit = BitmapFactory.decodeResource(getResources(), R.drawable.p001);
        // Rows are appended in a fixed order, each only if its marker file exists. With only
        // stext.txt and quiz.txt present, for example, 텍스트설교 lands at position 0 and 설교퀴즈 at
        // position 1.
        dataArr = new ArrayList<MyData>();
        //파일이 있을 때만
        if(file001.exists()){
        // The third argument is the subtitle; MyData stores it in phone and the adapter shows it
        // in phone_tv.
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p001), "앱북설교", "지난주일 요약설교 전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));
        }
        if(file002.exists()){
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p002), "텍스트설교", "지난주일 텍스트방식 요약설교입니다."));
        }
        if(file003.exists()){        
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p003), "영상설교", "지난주일 영상 설교입니다."));
        }
        if(file004.exists()){        
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p004), "설교퀴즈", "지난주일 설교 퀴즈입니다."));
        }
        if(file005.exists()){        
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p005), "설교앱", "담임목사님의 전자책설교와 영상설교를 모아 놓은 설교앱입니다."));
        }
        if(file006.exists()){
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p006), "주간칼럼", "목사님의 주간칼럼입니다."));
        }
        // A blank row with image p000 is always appended last. Its empty title matches no branch
        // in the click listener, so tapping it starts no animation; with all six files present it
        // sits at position 6, giving seven rows.
        dataArr.add(new MyData(BitmapFactory.decodeResource(getResources(), R.drawable.p000), "", ""));
        
		// The adapter keeps the same ArrayList reference as dataArr rather than a copy of its
		// elements.
		mAdapter = new MyAdapter(getActivity(), R.layout.dash_list_item, dataArr);		
		// Multiple choice mode lets the list mark tapped rows as checked; the click handling below
		// never reads that checked state.
		list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(mAdapter);
		
		
		
		
		return view;
	}

	
		
	
	
	@Override
	public void onAnimationEnd(Animation animation) {
			// Each check is an identity comparison against one field; since every field is a
			// separate instance, at most one branch matches a given animation.
			if(animation == animSideDown1){
				Intent intent = new Intent(getActivity(), CurlActivity_Orgbook1.class);
				// Opens CurlActivity_Orgbook1 with the string extra mp_50 set to sermon.
				intent.putExtra("mp_50", "sermon");
				startActivity(intent);			
			}
			
			if(animation == animSideDown2){
				// Text_sermon is started with no extras.
				Intent intent = new Intent(getActivity(), Text_sermon.class);				
				startActivity(intent);	
			}
			if(animation == animSideDown3){
				// Any IOException, such as a missing 1.txt, skips the launch entirely, so the tap
				// ends with no new screen.
				try {
					// filename starts empty and collects every line of the file joined with no
					// separator, so an id split over two lines comes out as one string.
					String currLine = "";
					String filename = "";
					
					// Path to video/1.txt inside the same dated folder that Save_Path uses.
					String Save_Path_Video = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator + GetNewJoobo.mostRecentDate + File.separator + "video" + File.separator+"1" + ".txt";  					
					// try-with-resources closes the stream even when reading throws; the
					// InputStreamReader decodes with the platform default charset because none is
					// given.
					try (FileInputStream fis = new FileInputStream(Save_Path_Video)) {
						BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
						while((currLine = reader.readLine()) != null){
							filename += currLine;		
								
						}
					}
						
				
				Intent intent = new Intent(getActivity(), NewYoutubeActivity.class);
		  		// Strips any U+FEFF byte order mark a text editor may leave in the file, then
		  		// trims whitespace; a file holding a BOM followed by " abc " yields "abc" as the
		  		// videofilename extra for NewYoutubeActivity.
		  		intent.putExtra("videofilename", filename.replace("\uFEFF", "").trim());			
				// setPackage limits the intent to this app's own package.
				intent.setPackage(getActivity().getPackageName());
				startActivity(intent);
				
				}
				catch(IOException  ex){
					
				}
	              
			}
			
			if(animation == animSideDown4){
				
				//퀴즈파일을 모두 초기화시켜 준다.
				String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator + GetNewJoobo.mostRecentDate + File.separator + "quiz";
				// The bound is inclusive, so names 0.aaa to 20.aaa, 21 in all, are tried in the
				// dated quiz folder; missing ones are skipped and the boolean from delete is
				// ignored.
				for (int i=0; i<=20;i++){
					File f = new File(savePath + "/" + i + ".aaa");
					if(f.exists()){
						f.delete();
					}
				}
				
				// All three extras are strings, including number and mp49, so ShowTest has to read
				// them with getStringExtra.
				Intent intent_sermonquiz = new Intent(getActivity(), ShowTest.class);
				intent_sermonquiz.putExtra("number", "1");
				intent_sermonquiz.putExtra("mp49", "0");
				intent_sermonquiz.putExtra("name", "설교퀴즈");
				
	            startActivity(intent_sermonquiz);			
			}		
			
			
			if(animation == animSideDown5){
				// Checks whether the separate sermon app is installed, which decides between
				// launching it directly and opening its store listing.
				PackageManager pm = getContext().getPackageManager();
				if (isPackageInstalled("com.jalsarix.sermonapp", pm)) {
					PackageManager manager = getActivity().getPackageManager(); 
		            // getLaunchIntentForPackage supplies the installed app's launcher entry
		            // intent.
		            Intent i = manager.getLaunchIntentForPackage("com.jalsarix.sermonapp"); 
		            startActivity(i);		
					
				} else {
					try{
		                // The market scheme opens the store app; if no activity handles it, the
		                // ActivityNotFoundException below falls back to the store's web page.
		                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalsarix.sermonapp")));
		            }catch(ActivityNotFoundException e){
		                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.sermonapp")));
		            }
				}
			}
			
			if(animation == animSideDown6){
				// The weekly column row ends here and opens Text with no extras.
				Intent intent = new Intent(getActivity(), Text.class);				
				startActivity(intent);	
			}
			
			if(animation == animSideDown7){
				// Animations 7, 8, 9 and 11 share one pattern: ImageViewZoom receives the absolute
				// path of a JPEG in the dated image folder under path and a title under name; for
				// this branch the path ends in image/church.jpg.
				Intent intent = new Intent(getActivity(), ImageViewZoom.class);
				String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator + GetNewJoobo.mostRecentDate+ File.separator + "image" + File.separator +"church" + ".jpg";
	            intent.putExtra("path", imagePath);
	            intent.putExtra("name", "교회 안내");
	            startActivity(intent);			
			}	
			
			if(animation == animSideDown8){
				Intent intent = new Intent(getActivity(), ImageViewZoom.class);
				String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator + GetNewJoobo.mostRecentDate+ File.separator + "image" + File.separator + "time" + ".jpg";
	            intent.putExtra("path", imagePath);
	            intent.putExtra("name", "예배시간 안내");
	            startActivity(intent);			
			}	
			
			if(animation == animSideDown9){
				Intent intent = new Intent(getActivity(), ImageViewZoom.class);
				String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator + GetNewJoobo.mostRecentDate+ File.separator + "image" + File.separator + "car" + ".jpg";
	            intent.putExtra("path", imagePath);
	            intent.putExtra("name", "차량시간 안내");
	            startActivity(intent);			
			}				
			
			if(animation == animSideDown10){
				// StaffList is started with no extras.
				Intent intent = new Intent(getActivity(), StaffList.class);			
	            startActivity(intent);			
			}		
			
			if(animation == animSideDown11){
				Intent intent = new Intent(getActivity(), ImageViewZoom.class);
				String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.asklmid"+File.separator + GetNewJoobo.mostRecentDate+ File.separator + "image" + File.separator + "map" + ".jpg";
	            intent.putExtra("path", imagePath);
	            intent.putExtra("name", "교회위치 안내");
	            startActivity(intent);			
			}	
			if(animation == animSideDown12){
				// Frontpush is started with no extras.
				Intent intent = new Intent(getActivity(), Frontpush.class);			
	            startActivity(intent);			
			}				
			
			
			
	}
	
	/**
	 * getPackageInfo with flags 0 is used purely as an existence test: it returns normally for an
	 * installed package and throws NameNotFoundException otherwise, which becomes false.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }
	
	/**
	 * Nothing happens when an animation repeats or starts; all navigation waits for
	 * onAnimationEnd.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	

	/**
	 * Adapter over the fragment's MyData list: count, item and id all come from the list index,
	 * and getView also wires the list's click behavior.
	 */
	class MyAdapter extends BaseAdapter {
		LayoutInflater Inflater;
		ArrayList<MyData> myDataArr;
		int layoutId;
		Context context;
		
		MyAdapter(Context context, int layoutId, ArrayList<MyData> myDataArr) {
			super();
			this.context = context;			
			this.layoutId = layoutId;
			this.myDataArr = myDataArr;
			// The inflater is fetched once from the context and reused for every row.
			Inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count follows the shared list directly, including the trailing blank row.
			return myDataArr.size();
		}

		@Override
		public String getItem(int position) {
			// Returns the row's title string rather than the MyData object.
			return myDataArr.get(position).name;
		}

		@Override
		public long getItemId(int position) {
			// Ids are the positions themselves, so they change whenever rows shift.
			return position;
		}
	
		
		
		@SuppressWarnings("static-access")
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses convertView when the list recycles a row and inflates dash_list_item only
			// when none is given; image, title and subtitle are all overwritten below, so a
			// recycled row never keeps stale content.
			View v = convertView;
			if (v == null) {
				v = Inflater.inflate(layoutId, parent, false);						
			}  

			
			ImageView v1 = (ImageView) v.findViewById(R.id.left_image);
			v1.setImageBitmap(myDataArr.get(position).myImg);

			TextView v2 = (TextView) v.findViewById(R.id.name_tv);			
			v2.setText(myDataArr.get(position).name);			
					
			v2 = (TextView) v.findViewById(R.id.phone_tv);
			v2.setText(myDataArr.get(position).phone);
			
			// Each getView call installs a new OnItemClickListener on the fragment's list,
			// replacing the previous one; every copy reads myDataArr by the clicked position, so
			// the newest behaves like any earlier one.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view2,
						int position2, long id) {
					
					// The blocks for positions 0 to 11 are identical; only the title decides the
					// animation. Titles are compared with ==, a reference check, which matches
					// here because the titles added in onCreateView and those tested below are the
					// same string literals, and Java interns literals. Example: with all six files
					// present, a tap at position 2 finds 영상설교, starts animSideDown3, and its end
					// reads video/1.txt and opens the video screen.
					if(position2==0){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}
					// Same title lookup as position 0, applied to the second row.
					if(position2==1){
						
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}
					if(position2==2){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}
					if(position2==3){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}
					if(position2==4){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
					}
					// Same title lookup; with all six marker files present, position 5 holds 주간칼럼
					// and starts animSideDown6.
					if(position2==5){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
					}
					
					if(position2==6){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}
					if(position2==7){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}
					if(position2==8){
						
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}
					if(position2==9){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}
					if(position2==10){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
					}
					// Same title lookup for the last position this listener handles; taps at
					// higher positions start nothing.
					if(position2==11){
						if(myDataArr.get(position2).name=="앱북설교"){							
							view2.startAnimation(animSideDown1);
						}else if(myDataArr.get(position2).name=="텍스트설교"){							
							view2.startAnimation(animSideDown2);
						}else if(myDataArr.get(position2).name=="영상설교"){
							view2.startAnimation(animSideDown3);
						}else if(myDataArr.get(position2).name=="설교퀴즈"){
							view2.startAnimation(animSideDown4);
						}else if(myDataArr.get(position2).name=="설교앱"){
							view2.startAnimation(animSideDown5);
						}
						else if(myDataArr.get(position2).name=="주간칼럼"){
							view2.startAnimation(animSideDown6);
						}
						else if(myDataArr.get(position2).name=="교회안내"){
							view2.startAnimation(animSideDown7);
						}
						else if(myDataArr.get(position2).name=="예배시간표"){
							view2.startAnimation(animSideDown8);
						}
						else if(myDataArr.get(position2).name=="차량시간표"){
							view2.startAnimation(animSideDown9);
						}
						else if(myDataArr.get(position2).name=="교회전화"){
							view2.startAnimation(animSideDown10);
						}
						
						else if(myDataArr.get(position2).name=="교회위치"){
							view2.startAnimation(animSideDown11);
						}
						
						
						else if(myDataArr.get(position2).name=="관리자메뉴"){
							view2.startAnimation(animSideDown12);
						}
						
					}					
					
				}
				
			});
			
			
			 // Returns the filled row view; the listener set above is attached to the list, not to
			 // this row.
			 return v;
		}
		
		
		
	}	
	
	/**
	 * Holder for one row: the bitmap shown in left_image, the title that also selects the
	 * animation, and the subtitle kept in phone.
	 */
	class MyData {
		String name, phone;
		Bitmap myImg;

		MyData(Bitmap myImg, String name, String phone) {
			this.myImg = myImg;
			this.name = name;
			this.phone = phone;
		}
	}
	
	
	/**
	 * Only calls through to Fragment; the rows are built once per view creation in onCreateView
	 * and are not rechecked on resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	
	/**
	 * Only calls through to Fragment; all view setup is done in onCreateView.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	
	
}
