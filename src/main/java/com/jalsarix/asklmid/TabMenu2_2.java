/*
 * Builds the same nine-button menu as its sibling screen, but takes the date directory from
 * GetNewJoobo2.mostRecentDate and reads the titles from its img/menu2 folder. onCreateView loads
 * seven '#'-separated titles into fields, labels the buttons and ties each to its own animation,
 * with this fragment as listener. A click plays the animation. Only when it ends does
 * onAnimationEnd, matching by reference, open ImageViewZoom for buttons one to seven, StaffList2
 * for button eight or Frontpush for button nine.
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
 * This fragment listens to every button animation it creates, and navigation happens in
 * onAnimationEnd alone.
 */
public class TabMenu2_2 extends Fragment implements AnimationListener {
	
	/**
	 * Titles shared between onCreateView, which sets them, and onAnimationEnd, which sends them
	 * on. Values left from an earlier read on the same instance are not reset before a new read.
	 */
	String menu1, menu2, menu3, menu4, menu5, menu6, menu7;
	/**
	 * Assigned only when storage reports MEDIA_MOUNTED. A value from an earlier call is kept if
	 * storage is unmounted later.
	 */
	String Save_Path;
	/**
	 * Nine separate Animation objects, one per button, so that onAnimationEnd can identify the
	 * clicked button by reference.
	 */
	Animation animSideDown1, animSideDown2, animSideDown3, animSideDown4, animSideDown5, 
	animSideDown6, animSideDown7, animSideDown8, animSideDown9;
	
	private View panel;

	/**
	 * Titles are read first, then the buttons are labelled, and the animations are prepared before
	 * the click listeners that start them.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		// Passing null as root leaves the layout root's own layout parameters unresolved against
		// container.
		View view = inflater.inflate(R.layout.frag_layout_41, null);
		
		panel = (View)view.findViewById(R.id.panel01);
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// With mostRecentDate "Y", for example, this ends in
			// com.jalsarix.asklmid/Y/img/menu2/menutitle.txt.
			Save_Path= Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
				+"Android"
				+File.separator
				+"data"
				+File.separator
				+"com.jalsarix.asklmid"
				+File.separator
				+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
				+"menutitle.txt"; 
		}
				
		// With storage unmounted there is no path, the file is not read and the titles stay null.
		if (Save_Path != null) try{ 
			FileInputStream fileIn=new FileInputStream(Save_Path);  
			BufferedReader InputBuffer=new BufferedReader(new InputStreamReader(fileIn)); 
			String readstring="";  
			String line;
			// Lines are joined with no separator, so a line break inside the file does not split
			// titles. "A#B" then "C#D" read as "A#BC#D", giving the titles A, BC and D.
			while ((line = InputBuffer.readLine())!= null) {  
				readstring+=line;  
			}  
			
			// Menu titles are '#'-separated; strip any BOM
			String[] lines=readstring.split("#");
			
			// Seven '#'-separated fields are expected. "A#B#C#D#E#F#G" yields menu1 "A" to menu7
			// "G"; extra fields are ignored, and with fewer the rest stay null.
			menu1 = lines[0].replace("\uFEFF", "").trim();
			menu2 = lines[1].replace("\uFEFF", "").trim();
			menu3 = lines[2].replace("\uFEFF", "").trim();
			menu4 = lines[3].replace("\uFEFF", "").trim();
			menu5 = lines[4].replace("\uFEFF", "").trim();
			menu6 = lines[5].replace("\uFEFF", "").trim();
			menu7 = lines[6].replace("\uFEFF", "").trim();
			
		} catch (IOException | ArrayIndexOutOfBoundsException e) {
		}
 
		// This panel animation has no listener, so it never reaches onAnimationEnd. It replays
		// each time the view is created.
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
		
		// Titles that were never read are null, and a button given null shows an empty label.
		btn_1.setText(menu1);
		btn_2.setText(menu2);
		btn_3.setText(menu3);
		btn_4.setText(menu4);
		btn_5.setText(menu5);
		btn_6.setText(menu6);
		btn_7.setText(menu7);
		// Buttons eight and nine use fixed labels, not file titles.
		btn_8.setText("섬기는분들");
		btn_9.setText("관리자메뉴");
		
		animSideDown1 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate);
		animSideDown2 = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_translate2);
		animSideDown3 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
		animSideDown4 = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
		animSideDown5 = AnimationUtils.loadAnimation(getActivity(), R.anim.incorrect_shake);
		animSideDown6 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
		// This loads the same resource as button five, and six, eight and nine share one resource
		// too. Separate loadAnimation calls still give separate objects, which the reference
		// checks in onAnimationEnd rely on.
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
		
        // The click handlers only play an animation, and the matching action follows when it ends.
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
	 * Compares the finished animation with each button's field, in order, and runs the first
	 * branch that matches.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		
		if ( animation == animSideDown1 )
        {
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			// The image path takes GetNewJoobo2.mostRecentDate as it is now and skips the mount
			// check. If that date changed after the titles were read, image and title come from
			// different directories. For button one it ends in img/menu2/menu1.jpg.
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu1.jpg");
			// The title from onCreateView, possibly null, is passed as "name".
			ik.putExtra("name", menu1);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown2 )
        {
			
			// Like button one, with menu2.jpg and menu2. The branches up to button seven change
			// only the number and the title field.
			Intent ik=new Intent(getActivity(), ImageViewZoom.class);
			ik.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
					+"Android"
					+File.separator
					+"data"
					+File.separator
					+"com.jalsarix.asklmid"
					+File.separator
					+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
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
					+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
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
					+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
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
					+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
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
					+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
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
					+GetNewJoobo2.mostRecentDate+File.separator+"img"+File.separator+"menu2"+File.separator
					+"menu7.jpg");
			ik.putExtra("name", menu7);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown8 )
        {
			// Button eight starts StaffList2 without extras.
			Intent ik=new Intent(getActivity(), StaffList2.class);
			startActivity(ik);
			
        } 
		else if ( animation == animSideDown9 )
        {
			// Button nine starts Frontpush without extras.
			Intent ik=new Intent(getActivity(), Frontpush.class);
			startActivity(ik);
			
        } 

	}

	/**
	 * Empty, as AnimationListener requires it. Nothing happens on repeat or start.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}	

	
	
}
