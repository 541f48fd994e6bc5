/*
 * Shows a menu list whose rows depend on which marker files exist in a date-named folder on
 * external storage, and opens a different screen for each row after a short animation plays on the
 * tapped row. onCreateView resolves the folder from GetNewJoobo2.mostRecentDate, loads twelve
 * Animation objects, builds MyData rows and hands them to MyAdapter. MyAdapter draws the rows and
 * installs the click handler, which maps the tapped row's name to one of the Animation fields.
 * onAnimationEnd then picks the destination by which Animation instance finished, so the
 * name-to-animation chain and the animation-to-screen chain must be changed together.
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
 * Implements AnimationListener so this fragment can receive the end of every menu animation; a tap
 * never navigates directly, only the finished animation does.
 */
public class TabMenu1_2_org extends Fragment implements Animation.AnimationListener
{
	/**
	 * ListView inflated from dashlist1; MyAdapter.getView installs the item click listener on this
	 * same field, so it must be assigned before the adapter draws any row.
	 */
	ListView list;
	/**
	 * Menu rows in display order, built once per onCreateView and shared by reference with
	 * MyAdapter, so an index here is exactly the position the click handler receives.
	 */
	ArrayList<MyData> dataArr;
	MyAdapter mAdapter;

	/**
	 * Image view looked up from the inflated layout in onCreateView.
	 */
	ImageView img;
	Bitmap bit;

	/**
	 * Folder holding the marker files: external storage root, then Android/data/<this app's
	 * package>/<GetNewJoobo2.mostRecentDate>/img/menu1. It is assigned only when external storage
	 * reports MEDIA_MOUNTED.
	 */
	String Save_Path;
	/**
	 * Marker files inside Save_Path, one per possible menu entry; only their existence is
	 * consulted, never their contents.
	 */
	File file001;
	File file002;
	File file003;
	File file004;
	File file005;
	File file006;
	File file007;
	File file008;
	File file009;
	File file010;
	File file011;
	File file012;
	/**
	 * One Animation per menu entry. Each is its own instance even where two entries share an
	 * animation resource, because onAnimationEnd tells entries apart by object identity.
	 */
	Animation animSideDown1;
	Animation animSideDown2;
	Animation animSideDown3;
	Animation animSideDown4;
	Animation animSideDown5;
	Animation animSideDown6;
	Animation animSideDown7;
	Animation animSideDown8;
	Animation animSideDown9;
	Animation animSideDown10;
	Animation animSideDown11;
	Animation animSideDown12;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{

		// Inflated with a null parent, so the root's layout parameters are not resolved against
		// container; the fragment manager attaches the returned view itself.
		View v = inflater.inflate(R.layout.dashlist1, null);

        // The storage path is built only when the volume is mounted, i.e. readable and writable.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
        	// The date folder name comes from the static GetNewJoobo2.mostRecentDate at the moment
        	// this view is created, so the markers are looked up under that folder and no other.
        	Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                	 "Android" +  File.separator +  "data" + File.separator +  "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "img"+ File.separator + "menu1";
        }

 		 // Names are joined with a literal '/', which is the same character as File.separator on
 		 // Android, so both styles produce the same path.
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
        
        // alpha_translate is loaded three times (entries 1, 4, 9), slide_down three times (6, 8,
        // 11), and alpha_translate2, scale and incorrect_shake twice each; sharing one instance
        // between two entries would make onAnimationEnd unable to tell which entry finished.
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
 		 
        
        // Registering this fragment on all twelve animations is what turns a finished animation
        // into navigation; an animation left without the listener would play and then do nothing.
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

 		 // Both lookups search the view just inflated, which must contain listView and img ids.
 		 list = (ListView) v.findViewById(R.id.listView);
        img = (ImageView) v.findViewById(R.id.img);
        
        // Decodes p001 into the bit field; the rows below decode their own bitmaps from resources
        // instead of reusing it.
        bit = BitmapFactory.decodeResource(getResources(),R.drawable.p001);
        // 데이터 원본 만들기
        dataArr = new ArrayList<MyData>();
       
        // Rows are appended in a fixed order and only when their marker exists, so positions shift
        // with the files present. Example: with only sbook.txt and svideo.txt present, 앱북설교 is row
        // 0, 영상설교 row 1 and the blank row row 2.
        if (file001.exists())   {dataArr.add (new MyData (BitmapFactory.decodeResource(getResources(),R.drawable.p001),"앱북설교","지난주일 요약설교 전자책입니다. 한장씩 넘기면서 보실 수 있습니다."));}
        if (file002.exists())   {dataArr.add (new MyData (BitmapFactory.decodeResource(getResources(),R.drawable.p002),"텍스트설교","지난주일 텍스트방식 요약설교입니다."));}
        if (file003.exists())   {dataArr.add (new MyData (BitmapFactory.decodeResource(getResources(),R.drawable.p003),"영상설교","지난주일 영상 설교입니다."));}
        if (file004.exists())   {dataArr.add (new MyData (BitmapFactory.decodeResource(getResources(),R.drawable.p004),"설교퀴즈","지난주일 설교 퀴즈입니다."));}
        if (file005.exists())   {dataArr.add (new MyData (BitmapFactory.decodeResource(getResources(),R.drawable.p005),"설교앱","담임목사님의 전자책설교와 영상설교를 모아 놓은 설교앱입니다."));}
        if (file006.exists())   {dataArr.add (new MyData (BitmapFactory.decodeResource(getResources(),R.drawable.p006),"신앙칼럼","목사님의 신앙칼럼입니다."));}

    	// A blank row with image p000 and empty texts is always appended last, so the list holds
    	// between one and seven rows; its empty name matches no branch in the click handler, so
    	// tapping it starts no animation and opens nothing.
    	dataArr.add (new MyData (BitmapFactory.decodeResource(getResources(),R.drawable.p000),"",""));
    	 
    	// 리스트 뷰에 어댑터 설정하기
    	mAdapter = new MyAdapter(getActivity(),R.layout.dash_list_item,dataArr);
    	
    	// Multiple choice mode lets the ListView keep a checked state per row; the click handler
    	// decides by row name and does not read that state.
    	list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    	// Setting the adapter triggers the first getView calls, which also install the item click
    	// listener.
    	list.setAdapter(mAdapter);
    	return v;      

	}

    /**
     * Only defers to Fragment; the rows are not rebuilt here, so marker files that appear while
     * the fragment stays alive show up only after onCreateView runs again.
     */
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Adapter over the shared row list; it keeps the same ArrayList reference that the click
	 * handler indexes, so the drawn rows and the clicked rows always refer to the same entries.
	 */
	class MyAdapter extends BaseAdapter
	{
		Context context;
		int layoutId;
		ArrayList<MyData> myDataArr;
		LayoutInflater Inflater;
		/**
		 * context is the hosting activity; the inflater is taken from it once and reused for every
		 * row.
		 */
		MyAdapter(Context context,int layoutId, ArrayList<MyData> myDataArr)
		{
			this.context=context;
			this.layoutId=layoutId;
			this.myDataArr=myDataArr;
			Inflater =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			// The count includes the trailing blank row, so it is never zero once onCreateView has
			// run.
			return myDataArr.size() ;
		}

		@Override
		public long getItemId(int position)
		{
			// The id is simply the row index, which the click handler receives as id but does not
			// use.
			return position;
		}

		@Override
		public String getItem(int position)
		{
			// Returns the row's label string rather than the MyData object, so callers of getItem
			// see only the name.
			return myDataArr.get(position).name ;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A recycled convertView is reused as is; a new row is inflated with the parent for
			// layout parameters but not attached, since the ListView attaches it.
			if (null==convertView) convertView = Inflater.inflate(layoutId, parent, false);

			// Every field of the row is rewritten on each call, which a recycled convertView needs
			// so it never keeps a previous row's image or text.
			ImageView imgView = (ImageView)convertView.findViewById(R.id.left_image);
			imgView.setImageBitmap(myDataArr.get(position).myImg);
			
			// 리스트 각 항목에 이름과 설명 표시하기
			TextView nameView = (TextView)convertView.findViewById(R.id.name_tv);
			nameView.setText(myDataArr.get(position).name);
			
			// phone_tv shows the description text, which MyData stores in its phone field.
			TextView phoneView = (TextView)convertView.findViewById(R.id.phone_tv);
			phoneView.setText(myDataArr.get(position).phone);
			
			// The ListView holds a single item click listener; each getView call replaces it with
			// a new one of identical behaviour, so the last one installed serves every row.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, final View v, int position, long id)
				{
					 // Each position block repeats the same name chain, so the effect is the same
					 // for every row: find the tapped row's name and start its animation on the
					 // tapped view. Example: rows 앱북설교, 영상설교, blank; tapping position 1 finds
					 // 영상설교, starts animSideDown3, and its end opens the video screen.
					 if (position==0)
			         {
						 // Matching uses ==, so it depends on the stored name being the very same
						 // String object; the names come from identical literals in onCreateView,
						 // which Java interns, so a new row must take its name from the same
						 // literal used in this chain.
						 if   (myDataArr.get(position).name == "앱북설교")    
			             {
							 // The animation runs on the tapped row view v; navigation waits for
							 // onAnimationEnd, so a second tap before it ends can restart the same
							 // animation.
							 v.startAnimation(animSideDown1);
 			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 // Same chain as for position 0; only the row index differs.
					 if (position==1)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 if (position==2)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 // Same chain again; positions up to 11 are covered, one more than the blank
					 // row ever needs when all six marker rows exist.
					 if (position==3)
					 {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
					 }
					 if (position==4)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 if (position==5)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 if (position==6)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 if (position==7)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 if (position==8)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 if (position==9)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 if (position==10)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
					 if (position==11)
			         {
			        	 if   (myDataArr.get(position).name == "앱북설교")    
			             {
			        		 v.startAnimation(animSideDown1);
			             }
						 else if (myDataArr.get(position).name == "텍스트설교")    
			             {
 							 v.startAnimation(animSideDown2);
			             }
						 else if (myDataArr.get(position).name == "영상설교")    
			             {
 							 v.startAnimation(animSideDown3);
			             }						 
						 else if (myDataArr.get(position).name == "설교퀴즈")    
			             {
						     v.startAnimation(animSideDown4);
			             }
						 else if (myDataArr.get(position).name == "설교앱")    
			             {
							 v.startAnimation(animSideDown5);
			             }
						 else if (myDataArr.get(position).name == "신앙칼럼")    
			             {
							 v.startAnimation(animSideDown6);
			             }
						 else if (myDataArr.get(position).name == "교회안내")    
			             {
							 v.startAnimation(animSideDown7);
			             }
						 else if (myDataArr.get(position).name == "예배시간표")    
			             {
							 v.startAnimation(animSideDown8);
			             }
						 else if (myDataArr.get(position).name == "차량시간표")    
			             {
							 v.startAnimation(animSideDown9);
			             }
						 else if (myDataArr.get(position).name == "교회전화")    
			             {
							 v.startAnimation(animSideDown10);
			             }
						 else if (myDataArr.get(position).name == "교회위치")    
			             {
							 v.startAnimation(animSideDown11);
			             }
						 else if (myDataArr.get(position).name == "관리자메뉴")    
			             {
							 v.startAnimation(animSideDown12);
			             }
			         }
				}
			});
			// The caller receives the filled row, new or recycled.
			return convertView;
		}
	}

	/**
	 * Row holder: icon bitmap, label (name, also the key the click handler matches) and
	 * description (phone), filled once in onCreateView.
	 */
	class MyData
	{
		Bitmap myImg;
		String name;
		String phone;
		MyData(Bitmap myImg, String name , String phone)
		{
			this.myImg=myImg;
			this.name=name;
			this.phone=phone;
		}
	}

	/**
	 * Runs when any of the twelve animations finishes; each branch compares the finished Animation
	 * with a field by identity and starts one activity. The branches are separate ifs, but since
	 * every field is a distinct instance, at most one branch matches per call.
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		 Intent intent;
		 // Entry 1 opens CurlActivity_Orgbook12 with extra mp_50 set to "sermon".
		 if (animation == animSideDown1) 
		 {
			 intent = new Intent(getActivity(), CurlActivity_Orgbook12.class);
			 intent.putExtra("mp_50", "sermon");
			 startActivity(intent);
	     }
		 // Entry 2 opens Text2_sermon with no extras.
		 if (animation == animSideDown2) 
		 {
			 intent = new Intent(getActivity(), Text2_sermon.class);
			 startActivity(intent);
		 }
		 // Entry 3 reads the video name from a text file and passes it on; any IOException aborts
		 // the whole branch before the activity starts.
		 if (animation == animSideDown3) 
		 {
            try{

                String strFile  ;
                String line = "";
                String contents = "";

                // File path: external storage root, then Android/data/<this app's
                // package>/<GetNewJoobo2.mostRecentDate>/video/1.txt, the same date folder the
                // menu markers use.
                strFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator
                         + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "video" + File.separator + "1.txt";
                // try-with-resources closes the FileInputStream even if readLine throws; a missing
                // file raises FileNotFoundException, an IOException, which the outer catch takes.
                try (FileInputStream fins = new FileInputStream(strFile)) {
                    // No charset is given, so bytes are decoded with the platform default charset.
                    BufferedReader buffin = new BufferedReader(new InputStreamReader(fins));
                    while((line = buffin.readLine())!=null) // 한줄씩읽기
                    {
                           // Lines are joined with no separator, so a file holding "ab" and "cd"
                           // on two lines yields "abcd".
                           contents+=line;
                    }
                }
                String videoFileName = contents;
                // Removes U+FEFF byte-order marks, which a text editor may write at the start of a
                // UTF-8 file and which the reader keeps as a character; trim then drops
                // surrounding spaces and control characters such as a stray carriage return.
                videoFileName = videoFileName.replace("\uFEFF", "");
                videoFileName = videoFileName.trim();

                intent = new Intent(getActivity(), NewYoutubeActivity.class);
                intent.putExtra("videofilename", videoFileName);
                // Limits the intent to this app's own package, so only its NewYoutubeActivity can
                // receive the file name.
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);

            }
            catch(IOException e){}

		 }
		 // Entry 4 clears old quiz files, then opens ShowTest2.
		 if (animation == animSideDown4) 
		 {
			 // Reused for each path in the loop; only the last assignment survives.
			 File file = null;
			 
			 // k runs from 0 to 20 inclusive, so 21 paths are checked: quiz/0.aaa through
			 // quiz/20.aaa under the date folder.
			 for (int k=0;k<=20;k++)
	    	 {
		        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator
		        		 + "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "quiz" + "/" + k + ".aaa");
		        // Files that do not exist are skipped; the deletes finish before ShowTest2 starts,
		        // so that screen starts with none of these files present.
		        if (file.exists()){file.delete();}
	    	 }	
			 
			 intent = new Intent(getActivity(), ShowTest2.class);
		     // Extras are all strings: number "1", mp49 "0" and the quiz title.
		     intent.putExtra("number", "1");
		     intent.putExtra("mp49", "0");
		     intent.putExtra("name", "설교퀴즈");
			 startActivity(intent);
		 }
		 // Entry 5 opens a separate installed app if present, otherwise its store listing.
		 if (animation == animSideDown5) 
		 {
			 // Installation is checked first because getLaunchIntentForPackage is meant only for a
			 // package that is installed.
			 if (isPackageInstalled("com.jalsarix.sermonapp",getContext().getPackageManager())){

				 PackageManager pm = getActivity().getPackageManager();
				 Intent i = pm.getLaunchIntentForPackage("com.jalsarix.sermonapp");
				 this.startActivity(i);

			 }else{
				 try {
					 // Tries the store's market: URI first; when no installed app handles that
					 // scheme, startActivity throws ActivityNotFoundException and the web listing
					 // is opened instead.
					 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalsarix.sermonapp")));
				 } catch (ActivityNotFoundException anfe) {
					 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.jalsarix.sermonapp")));
				 }
			 }
		 }
		 // Entry 6 opens Text2 with no extras.
		 if (animation == animSideDown6) 
		 {
			 intent = new Intent(getActivity(), Text2.class);
			 startActivity(intent);
		 }
		 // Entry 7 opens ImageViewZoom with a full file path to image/church.jpg under the date
		 // folder and a title; entries 8, 9 and 11 follow the same pattern with other image names.
		 if (animation == animSideDown7) 
		 {
			 intent = new Intent(getActivity(), ImageViewZoom.class);
			 intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + 
	            	 "Android" +  File.separator +  "data" + File.separator +  "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "church.jpg");
             intent.putExtra("name", "교회 안내");
			 startActivity(intent);
		 }
		 // Entry 8: same ImageViewZoom call with image/time.jpg.
		 if (animation == animSideDown8) 
		 {
			 intent = new Intent(getActivity(), ImageViewZoom.class);
			 intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + 
	            	 "Android" +  File.separator +  "data" + File.separator +  "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "time.jpg");
             intent.putExtra("name", "예배시간 안내");
			 startActivity(intent);
		 }
		 // Entry 9: same ImageViewZoom call with image/car.jpg.
		 if (animation == animSideDown9) 
		 {
			 intent = new Intent(getActivity(), ImageViewZoom.class);
			 intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + 
	            	 "Android" +  File.separator +  "data" + File.separator +  "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "car.jpg");
             intent.putExtra("name", "차량시간 안내");
			 startActivity(intent);
		 }
		 // Entry 10 opens StaffList2 with no extras.
		 if (animation == animSideDown10) 
		 {
			 intent = new Intent(getActivity(), StaffList2.class);
			 startActivity(intent);
		 } 
		 // Entry 11: same ImageViewZoom call with image/map.jpg.
		 if (animation == animSideDown11) 
		 {
			 intent = new Intent(getActivity(), ImageViewZoom.class);
			 intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + 
	            	 "Android" +  File.separator +  "data" + File.separator +  "com.jalsarix.asklmid" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "image" + File.separator + "map.jpg");
             intent.putExtra("name", "교회위치 안내");
			 startActivity(intent);
		 }
		 // Entry 12 opens Frontpush with no extras.
		 if (animation == animSideDown12) 
		 {
			 intent = new Intent(getActivity(), Frontpush.class);
			 startActivity(intent);
		 }
	}
	
	/**
	 * Required by AnimationListener; repeats need no handling here.
	 */
	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	/**
	 * Required by AnimationListener; all work happens when an animation ends, not when it starts.
	 */
	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	/**
	 * Asks the PackageManager for the package's info with no flags; a result means installed,
	 * while NameNotFoundException means the package is absent and yields false.
	 */
	private boolean isPackageInstalled(String packagename,
									   PackageManager packageManager) {
		try {
			packageManager.getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
