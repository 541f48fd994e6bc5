/*
 * Shows a nine-button menu whose first seven labels come from a '#'-separated title file on
 * external storage, in a directory named by GetNewJoobo.mostRecentDate. onCreateView reads the
 * titles into the menu fields, labels the buttons and gives each button its own Animation, so a
 * click only plays that animation. When an animation ends, onAnimationEnd matches it by reference
 * and starts the next screen: buttons one to seven open ImageViewZoom with the matching image path
 * and title, button eight opens StaffList2 and button nine opens Frontpush. The menu fields are
 * written in onCreateView and read later in onAnimationEnd.
 */
package com.jalsarix.asklmid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * One fragment instance is the listener for all nine button animations, and only onAnimationEnd
 * does any work.
 */
public class TabMenu2 extends Fragment implements AnimationListener {
	
	/**
	 * Titles for buttons one to seven, later sent as the "name" extra. Because they are instance
	 * fields, a second onCreateView on the same instance that reads a shorter file keeps the later
	 * titles from the earlier read.
	 */
	String menu1, menu2, menu3, menu4, menu5, menu6, menu7;
	/**
	 * Path of menutitle.txt. It is set only while storage is mounted and never cleared, so a path
	 * from an earlier call survives into a later one.
	 */
	String Save_Path;
	/**
	 * One Animation per button. onAnimationEnd tells them apart by identity, so each must be a
	 * distinct object, even when two load the same resource.
	 */
	Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4, animSideDown5, 
	animSideDown6, animSideDown7, animSideDown8, animSideDown9;
	
	private View panel;

	/**
	 * The titles must be read before the buttons are labelled, and the animations must be loaded
	 * and given this listener before any click can start them.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		// With a null root, layout parameters on the layout's root element are not resolved
		// against container.
		View view = inflater.inflate(R.layout.frag_layout_41, null);
		

		
		panel = (View)view.findViewById(R.id.panel01);
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// For example, with mostRecentDate "X" the path ends in
			// com.jalsarix.asklmid/X/img/menu2/menutitle.txt below the external storage root.
			Save_Path= Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
				+"Android"
				+File.separator
				+"data"
				+File.separator
				+"com.jalsarix.asklmid"
				+File.separator
				+GetNewJoobo.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
				+"menutitle.txt"; 
		}
				
		// With storage unmounted there is no path, the file is not read and the titles stay null.
		if (Save_Path != null) try{ 
			FileInputStream fileIn=new FileInputStream(Save_Path);  
			BufferedReader InputBuffer=new BufferedReader(new InputStreamReader(fileIn)); 
			String readstring="";  
			String line;
			// readLine drops line breaks and the loop joins lines with nothing between them. So
			// "A#B" on one line and "C#D" on the next become "A#BC#D", which merges B and C into
			// one title.
			while ((line = InputBuffer.readLine())!= null) {  
				readstring+=line;  
			}  
			
			// Menu titles are '#'-separated; strip any BOM
			String[] lines=readstring.split("#");
			
			// The file holds seven '#'-separated fields. For example "A#B#C#D#E#F#G" gives menu1 "A"
			// through menu7 "G". Fields after the seventh are ignored; with fewer, the rest stay null.
			menu1 = lines[0].replace("\uFEFF", "").trim();
			menu2 = lines[1].replace("\uFEFF", "").trim();
			menu3 = lines[2].replace("\uFEFF", "").trim();
			menu4 = lines[3].replace("\uFEFF", "").trim();
			menu5 = lines[4].replace("\uFEFF", "").trim();
			menu6 = lines[5].replace("\uFEFF", "").trim();
			menu7 = lines[6].replace("\uFEFF", "").trim();
			
		} catch (IOException | ArrayIndexOutOfBoundsException e) {
		}
 
		// The panel is made visible and slid in every time the view is created. No listener is set
		// on this animation, so onAnimationEnd never sees it.
		Animation startRotateAnimation11 = AnimationUtils.loadAnimation(getActivity(),
				R.anim.translate_left22);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(startRotateAnimation11);
		
		final Button btn_1 = (Button) view.findViewById(R.id.btndash1);
		final Button btn_2 = (Button) view.findViewById(R.id.btndash2);
		final Button btn_3 = (Button) view.findViewById(R.id.btndash3);
		final Button btn_4 = (Button) view.findViewById(R.id.btndash4);
		final Button btn_5 = (Button) view.findViewById(R.id.btndash5);
		final Button btn_6 = (Button) view.findViewById(R.id.btndash6);
		final Button btn_7 = (Button) view.findViewById(R.id.btndash7);
		final Button btn_8 = (Button) view.findViewById(R.id.btndash8);
		final Button btn_9 = (Button) view.findViewById(R.id.btndash9);
		
		// A null title, as after a missing file or unmounted storage, shows as an empty label.
		btn_1.setText(menu1);
		btn_2.setText(menu2);
		btn_3.setText(menu3);
		btn_4.setText(menu4);
		btn_5.setText(menu5);
		btn_6.setText(menu6);
		btn_7.setText(menu7);
		// Buttons eight and nine have fixed labels that do not come from the file.
		btn_8.setText("섬기는이");
		btn_9.setText("관리자메뉴");
		
		// Buttons five and seven load the same shake resource, and six, eight and nine the same
		// slide resource. Each loadAnimation call still returns its own object, so the identity
		// checks in onAnimationEnd can separate them.
		animSideDown1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
		animSideDown2 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
		animSideDown3 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
		animSideDown4 = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
		animSideDown5 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
		animSideDown6 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		animSideDown7 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
		animSideDown8 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		animSideDown9 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		
		animSideDown1.setAnimationListener(this);
		animSideDown2.setAnimationListener(this);
		animSideDown3.setAnimationListener(this);
		animSideDown4.setAnimationListener(this);
		animSideDown5.setAnimationListener(this);
		animSideDown6.setAnimationListener(this);
		animSideDown7.setAnimationListener(this);
		animSideDown8.setAnimationListener(this);
		animSideDown9.setAnimationListener(this);
		
        // A click only starts the button's animation; the screen change waits for onAnimationEnd.
        btn_1.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_1.startAnimation(animSideDown1);
	    	} 
	    });	
        btn_2.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_2.startAnimation(animSideDown2);
	    	} 
	    });
        btn_3.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_3.startAnimation(animSideDown3);
	    	} 
	    });	
        btn_4.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_4.startAnimation(animSideDown4);
	    	} 
	    });
        btn_5.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_5.startAnimation(animSideDown5);
	    	} 
	    });	
        btn_6.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_6.startAnimation(animSideDown6);
	    	} 
	    });
        btn_7.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_7.startAnimation(animSideDown7);
	    	} 
	    });	
        btn_8.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_8.startAnimation(animSideDown8);
	    	} 
	    });
        btn_9.setOnClickListener(new OnClickListener(){
	    	public void onClick(View arg0) {
	    		btn_9.startAnimation(animSideDown9);
	    	} 
	    });	
		

		
		
		return view;		
	}

	/**
	 * Runs when one of the nine button animations finishes. The branch is chosen by comparing the
	 * reference with each field in turn.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		
		if ( animation == animSideDown1 )
        {
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			// The path is rebuilt here from the current mostRecentDate, without the mount check
			// used for the title file. It points into the same directory as menutitle.txt only if
			// mostRecentDate has not changed since onCreateView. Button one, for example, gives
			// .../img/menu2/menu1.jpg.
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu1.jpg");
			// The title read in onCreateView, which may be null, travels with the image as "name".
			ik.putExtra("name", menu1);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown2 )
        {
			
			// Same pattern as button one, with menu2.jpg and menu2. Branches three to seven differ
			// only in the file number and the title field.
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu2.jpg");
			ik.putExtra("name", menu2);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown3 )
        {
			
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu3.jpg");
			ik.putExtra("name", menu3);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown4 )
        {
			
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu4.jpg");
			ik.putExtra("name", menu4);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown5 )
        {
			
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu5.jpg");
			ik.putExtra("name", menu5);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown6 )
        {
			
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu6.jpg");
			ik.putExtra("name", menu6);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown7 )
        {
			
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu7.jpg");
			ik.putExtra("name", menu7);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown8 )
        {
			// Button eight opens StaffList2 with no extras.
			Intent ik=new Intent(getActivity(), StaffList2.class);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown9 )
        {
			// Button nine opens Frontpush with no extras.
			Intent ik=new Intent(getActivity(), Frontpush.class);
			startActivity(ik);
			
        } 
		
	}
	

	/**
	 * Required by AnimationListener. Repeats and starts need no action here.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}	

	
	
}
