/*
 * Hosts five tabs that each launch ShowTest, styles them, and opens at the tab index passed in the
 * launching Intent. A tab-change listener repaints every tab title white and the selected one
 * amber, so the order of the setCurrentTab calls decides the first colouring. Three further
 * methods show dialogs: an exit confirmation, a fixed information message, and a local HTML page
 * whose display writes the "initial" preference. The back key closes the activity without asking.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabHost;
import android.widget.TextView;

public class TabHostActivity1 extends TabActivity {



    public TabHost tabHost = null;

    public TextView x = null;
    public TextView tv = null;
    public TextView text;
    int tabNum;
    WebView browser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhost_main);
        Bundle extras = getIntent().getExtras();

        SharedPreferences pref2 = getSharedPreferences("PREF", MODE_PRIVATE);
        String initial = pref2.getString("initial", "nil");

        // The launching Intent must carry "tabNum" as a decimal string; parseInt throws for
        // anything else.
        tabNum = Integer.parseInt(extras.getString("tabNum"));

        // The value 10 opens the first tab; every other value is used unchanged.
        if(tabNum==10){
            tabNum = 0;
        }



        this.tabHost = (TabHost)findViewById(android.R.id.tabhost);

        // 탭 변경 리스너
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // 모든 탭의 텍스트색상 흰색으로 초기화
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    TextView text = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                    text.setTextColor(Color.parseColor("#ffffff"));
                }

                // 선택된 탭의 텍스트색상 변경
                TextView text = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
                text.setTextColor(Color.parseColor("#ffc107"));
            }
        });

        tabHost.addTab( tabHost.newTabSpec("tab1")
                .setIndicator("설교앱북", ContextCompat.getDrawable(this,R.drawable.ico01sss))
                .setContent(new Intent(this, ShowTest.class))
        );

        // Each title is looked up right after its addTab, because child n of the tab widget exists
        // only once tab n has been added. setTextSize with one argument uses sp.
        x = (TextView) this.tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title); // Unselected Tabs
        x.setTextSize(12);

        tabHost.addTab(
                tabHost.newTabSpec("tab2")	// tab의 id를 설정한다.
                        .setIndicator("설교동영상", ContextCompat.getDrawable(this,R.drawable.ico02sss))	// tab의 label과 icon을 설정한다.
                        .setContent(new Intent(this, ShowTest.class))	// tab 선택시 swtich 할 화면을 설정한다.
        );


        x = (TextView) this.tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title); // Unselected Tabs
        x.setTextSize(12);

        tabHost.addTab(
                tabHost.newTabSpec("tab3")	// tab의 id를 설정한다.
                        .setIndicator("설교퀴즈", ContextCompat.getDrawable(this,R.drawable.ico03sss))	// tab의 label과 icon을 설정한다.
                        .setContent(new Intent(this, ShowTest.class))	// tab 선택시 swtich 할 화면을 설정한다.
        );

        x = (TextView) this.tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title); // Unselected Tabs
        x.setTextSize(12);

        tabHost.addTab(
                tabHost.newTabSpec("tab4")	// tab의 id를 설정한다.
                        .setIndicator("요약설교", ContextCompat.getDrawable(this,R.drawable.ico04sss))	// tab의 label과 icon을 설정한다.
                        .setContent(new Intent(this, ShowTest.class))	// tab 선택시 swtich 할 화면을 설정한다.
        );

        x = (TextView) this.tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title); // Unselected Tabs
        x.setTextSize(12);


        tabHost.addTab(
                tabHost.newTabSpec("tab5")	// tab의 id를 설정한다.
                        .setIndicator("교회소개", ContextCompat.getDrawable(this,R.drawable.ico05sss))	// tab의 label과 icon을 설정한다.
                        .setContent(new Intent(this, ShowTest.class))	// tab 선택시 swtich 할 화면을 설정한다.
        );

        x = (TextView) this.tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.title); // Unselected Tabs
        x.setTextSize(12);


        // Converts 60 dp to pixels: a density of 2.0 gives 120 px, and 1.5 gives 90. The cast
        // drops any fraction.
        this.tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        this.tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        this.tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        this.tabHost.getTabWidget().getChildAt(3).getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        this.tabHost.getTabWidget().getChildAt(4).getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);


        // Every tab gets the same background, so only the listener's text colour marks the
        // selected tab.
        tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#22252c"));  // unselected
        tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor("#22252c"));  // unselected
        tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor("#22252c")); // unselected
        tabHost.getTabWidget().getChildAt(3).setBackgroundColor(Color.parseColor("#22252c"));  // unselected
        tabHost.getTabWidget().getChildAt(4).setBackgroundColor(Color.parseColor("#22252c")); // unselected

        tabHost.getTabWidget().setStripEnabled(false);	// to set the line off
        // setCurrentTab ignores the index already selected, so moving to tab 1 first makes the
        // next call a real change when tabNum is 0; when tabNum is 1, this call is the change.
        // Either way, the listener repaints all five titles. An out-of-range tabNum is ignored,
        // leaving tab 1 selected.
        tabHost.setCurrentTab(1);




        tabHost.setCurrentTab(tabNum);

    }


    /**
     * Closes the activity at once, with no confirmation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }




    /**
     * Exit confirmation: the positive button finishes the activity, and the negative one, which
     * has no listener, only dismisses the dialog.
     */
    public void confirmExit(){
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("박하늘목사 설교앱")
                .setMessage("종료하시겠습니까?")
                .setPositiveButton("예",new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        finish();
                    }
                })
                .setNegativeButton("아니오", null)
                .show();
    }




	/**
	 * Informational message only; its close button runs no code beyond the dialog's own dismissal.
	 */
	public void finishExit(){

		new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
		.setMessage("우선 임시로 박하늘목사님 설교 몇편을 이곳에 올려놓았습니다. 서비스를 신청하시면 박하늘목사님의 매 주일설교를 저희가 앱북으로 제작해서 이곳에 매주 올려드리며 수백편까지 올라갈 수 있습니다.")
		.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
        .setNegativeButton("", null)
    .show();


    }




    /**
     * Shows a local HTML page in a dialog and records in the "PREF" preferences that this has been
     * shown.
     */
    public void showInto(){
    	AlertDialog.Builder alert = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alert.setTitle("설교퀴즈");

     // To create WebView
         WebView browser = new WebView(this);
         // Loads a fixed file path on external storage, separate from the folder StaffList2 reads.
         browser.loadUrl("file:///mnt/sdcard/Android/data/com.jalsarix.hanbit/w/2.html");


        // Loading each clicked URL in this same view and returning true keeps link navigation
        // inside the dialog instead of opening another app.
        browser.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true; // then it is not handled by default action
           }
        });

        alert.setView(browser);

        alert.setNegativeButton("확인",
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        // show() does not block, so the preference below is written as soon as the dialog opens,
        // not when it is closed.
        alert.show();




       	SharedPreferences pref2 = getSharedPreferences("PREF", MODE_PRIVATE);
    	SharedPreferences.Editor edit = pref2.edit();
      	edit.putString("initial", "no");
		// commit writes synchronously, so the next read of "initial" sees "no".
		edit.commit();



    }

}
