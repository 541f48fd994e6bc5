/*
 * Shows a book as a page-curl reader, loading each page from a numbered JPEG in a per-book folder
 * on external storage. onCreate reads the book's extras, builds the shared folder path, attaches a
 * page provider and a size observer to the curl view, and wires buttons and slide-in panels. Most
 * buttons read the current index through the static pagenum and start this same activity again
 * with the page and book extras. Reading state lives as small files in the folder: lastpage.txt
 * holds the last page, and an N.page file marks page N as bookmarked. The curl view, page label,
 * media button, folder path and page total are static, so pagenum and the delayed txtAct use
 * whichever instance last assigned them in onCreate or onResume.
 */
package com.jalsarix.asklmid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;

public class CurlActivity_Menu2 extends Activity {

    public static final int MENU_ITEM_5 = 5;
    public static final int MENU_ITEM_6 = 6;
    public static final int MENU_ITEM_7 = 7;
    public static final int MENU_ITEM_8 = 8;
    public static final int MENU_ITEM_9 = 9;
    public static final int MENU_ITEM_10 = 10;
    public static final int MENU_ITEM_11 = 11;
    public static final int MENU_ITEM_12 = 12;

    int unusedNumber5, imageTotal;
    /**
     * startPage, pageTotal, name_d, bookKey, bookFolder and from are copied from the extras "num",
     * "num4", "name_d", "mp_49", "mp_50" and "from" in onCreate, and the relaunching buttons pass
     * most of them straight back.
     */
    String unusedString, startPage, name_d, unusedText, imageCountText, pendingText, bookKey, unusedText46, bookFolder, from;
    File[] listFiles;
    String readPage, selectnum;
    /**
     * currentPage is static and rewritten by each handler just before it builds an intent or
     * writes a file, so it only holds the index read most recently by any instance.
     */
    static int currentPage, unusedInt;
    static Button btn2;
    static TextView textview;
    /**
     * Save_Path is assigned only when external storage is mounted; because it is static, an
     * unmounted start leaves whatever a previous instance stored, or null before any instance set
     * it.
     */
    static String pageTotal, Save_Path;
    /**
     * pageText is public and static; in the shown code only jumpBtn writes it, with the current
     * page as a string.
     */
    public static String pageText;
	int unusedNumber44;
	int unusedNumber45;
    Bitmap bitmap;
    URL url;
    /**
     * This initializer runs during construction, before onCreate assigns bookFolder, so later
     * changes to bookFolder never reach Save_folder.
     */
    String Save_folder = "/"+ bookFolder;
    /**
     * num is the start page parsed from "num"; pageCount is "num4" plus one; filenum is set by
     * getFilePaths to the number of entries in the newbook folder.
     */
    int num, filenum, pageCount;
    int i;
    Bitmap bit = null;
    
    //Animation about
    static Button button10, button11;
	AlertDialog.Builder alert;
	private View panel;
	private View panel2;
	private View panel3;
	/**
	 * index is the page handed to the curl view at start-up; onCreate copies num into it.
	 */
	int index		= 0;
	Button btn;
	
	// sound
	private static MediaPlayer player;
	
	// menu
	private CustomMenu mMenu;
	private TextView text01;
	
	// brightness
	private SeekBar seekbar;
	
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * mCurlView is static so that the static pagenum and txtAct can reach it; onResume rebinds it
	 * to the resumed instance's view.
	 */
	private static CurlView2 mCurlView;
	
	// default brightness is 50
	private int brightness = 50;
	
	/**
	 * 화면 크기가 변경되었을때 이를 처리하기 위한 observer
	 *
	 */
	private class SizeChangedObserver implements CurlView2.SizeChangedObserver {
		/**
		 * A view wider than tall shows two pages side by side (view mode 2), otherwise one; both
		 * modes use zero margins.
		 */
		public void onSizeChanged(int w, int h) {
			if (w > h) { // 가로모드 작업중
				/* 화면크기가 변하더라도 중심점은 변하지 않아야 한다는 점을 기억하자 */
				mCurlView.setViewMode(2); // 앱이 처음으로 가로모드시 page를 2장표시하게 만든다.
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			} else {
				mCurlView.setViewMode(1);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			}
		}
	}

	/**
	 * CurlView_menu2 제공자(Page Provider)
	 *
	 */
    private class PageProvider implements CurlView2.PageProvider {

		/**
		 * Pages are indexed from 0 to pageCount - 1. For example "num4" = "20" gives pageCount 21,
		 * pages 0..20, matching the files 0.jpg through 20.jpg.
		 */
		public int getPageCount() {	
			return pageCount;
		}

		// index 위치에있는 bitmap을 curlpage에 삽입
		public void updatePage(CurlPage page, int width, int height, int index) {
		// The loop runs i from 0 to pageCount and acts only when i equals index, so its net effect
		// is one decode of Save_Path/index.jpg; for index 7 that is ".../7.jpg". An index outside
		// 0..pageCount gets no setBitmap call.
		for( int i=0; i<pageCount+1; i++ ){
			if(index == i){
			Bitmap bitmap = BitmapFactory.decodeFile(Save_Path+ "/" +i+ ".jpg");
			page.setBitmap(bitmap, 3);
			}
		}
		}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// The main layout is set first, and the "test" layout is then laid over it at wrap-content
		// size with addContentView, so both view trees are in the window when the findViewById
		// calls below run.
		Window window = getWindow();
		window.setContentView(R.layout.main_curl22);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.test, null);
        RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        window.addContentView(rl, paramss);
        
        // panel holds the brightness slider and panel2 holds the bookmark buttons; panel3 is not
        // assigned in onCreate.
        panel = findViewById(R.id.panel01);
        panel2 = findViewById(R.id.panel02);

        text01 = (TextView) findViewById(R.id.text01);
        seekbar = (SeekBar) findViewById(R.id.seekbar01);

        Button showBtn = (Button) findViewById(R.id.showBtn);
        Button showBtn2 = (Button) findViewById(R.id.showBtn2);
        
        showBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel();
			}
		});
        
        showBtn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel2();
			}
		});

		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		/* Bundle상의 홈에 있는 값들 가져오기 */
		final Bundle b1 = getIntent().getExtras();
		startPage = b1.getString("num");
		pageTotal= b1.getString("num4");
		name_d = b1.getString("name_d");
		bookKey = b1.getString("mp_49");
		bookFolder = b1.getString("mp_50");
		from = b1.getString("from");

		// "num4" must be a decimal integer string; otherwise Integer.valueOf throws and onCreate
		// fails before any view is wired.
		pageCount = Integer.valueOf(b1.getString("num4")) + 1;

		// A null or empty "num" opens page 0; any other value must parse as an int, or parseInt
		// throws.
		if( startPage == null || startPage.equals("") ) {
			num = 0;
		} else {
			num = Integer.parseInt(startPage);
		}
		String state = Environment.getExternalStorageState();
		if( Environment.MEDIA_MOUNTED.equals(state) ) {
			// The folder is <external
			// root>/Android/data/com.jalsarix.asklmid/<GetNewJoobo2.mostRecentDate>/image/<bookFolder>,
			// and every page, bookmark, media and state file below is resolved against it.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
					+ "Android" + File.separator + "data" + File.separator
					+ "com.jalsarix.asklmid" + File.separator
					+ GetNewJoobo2.mostRecentDate + File.separator
					+ "image" + File.separator + bookFolder;

		}
		// index starts at the requested page, so a page of "0" (or an empty or no "num" extra) opens
		// the book at the first image.
		index = num;

		mCurlView = (CurlView2) findViewById(R.id.curl);
		// The provider and the size observer are attached before setCurrentIndex, so the starting
		// index is applied to a view that already has its page source.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		// 0xFFC0C0C0 is an opaque light gray (alpha FF, each color channel C0).
		mCurlView.setBackgroundColor(0xFFC0C0C0);


		textview = (TextView) findViewById(R.id.txt1);
		button10 = (Button) findViewById(R.id.txt2);
	    // button10 starts hidden; txtAct shows it only when an N.mp4 file exists for the current
	    // page.
	    button10.setVisibility(View.INVISIBLE);

        Button btn1 = (Button) findViewById(R.id.btn11);
        Button btnMenu = (Button) findViewById(R.id.btn14);
        Button btnMain = (Button) findViewById(R.id.btn15);
		Button btnPrev = (Button) findViewById(R.id.btn16);
        
        Button goBtn = (Button) findViewById(R.id.btn02);
        Button goBtn1 = (Button) findViewById(R.id.btn03);
        Button goBtn2 = (Button) findViewById(R.id.btn003);
        Button goBtn3 = (Button) findViewById(R.id.btn04);
        Button goBtn4 = (Button) findViewById(R.id.btn05);
        
        Button savBtn1 = (Button) findViewById(R.id.bt01);
        Button savBtn2 = (Button) findViewById(R.id.bt02);
        Button savBtn3 = (Button) findViewById(R.id.bt03);
        Button savBtn4 = (Button) findViewById(R.id.bt033);
        
        Button cancelBtn = (Button) findViewById(R.id.b01);
        Button jumpBtn = (Button) findViewById(R.id.b03);
        Button cancelBtn2 = (Button) findViewById(R.id.b04);

		// read.txt is written once, holding the bookFolder string, and only when it does not
		// already exist; write failures are swallowed.
		final File file = new File(Save_Path+ "/read.txt");
		if(!file.exists()){
			try{
				FileOutputStream fos = new FileOutputStream(file);
				byte[] data= bookFolder.getBytes();
				fos.write(data);
				fos.close();	
			}catch (IOException e){
			}
		}

        // The label is not set immediately; txtAct posts the update to run one second later, after
        // the curl view has settled on its index.
        txtAct();
        
        // Like most buttons below, this reads the current page, starts a fresh instance of this
        // activity with the page as "num" and the same book extras, and finishes this one. It does
        // not pass "from", so the new instance's from is null.
        btnMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				startActivity( intent );
				finish();
			}
		});
		
		btnMain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				startActivity( intent );
				finish();
			}
		});
		
		btnPrev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				startActivity( intent );
				finish();
			}
		});
		
        // Unlike btnMenu, btnMain and btnPrev, this relaunch also forwards "from", so the new
        // instance keeps its origin for confirmExit.
        btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d);
				intent.putExtra( "mp_49", bookKey);
				intent.putExtra( "mp_50", bookFolder);
				intent.putExtra( "from", from);
				startActivity( intent );
				finish();
				
			}
		});
         
		// button10 is visible only for pages that have an N.mp4 file; it relaunches at the current
		// page without forwarding "from".
		button10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				startActivity( intent );
				finish();
			}
		});

        // This handler does not call finish(), so this instance stays underneath the new one; that
        // is why onResume rebinds the static views when it returns.
        goBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				startActivity( intent );
			}
		});

        goBtn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound shown and enforced by the dialog is pageTotal itself, one less
                // than pageCount.
                show(Integer.parseInt(pageTotal));
            }

        });

        goBtn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current page is saved to lastpage.txt first, so cancelBtn in the new
				// instance can return to it.
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				String filename = Save_Path+ "/lastpage.txt";
				File file = new File(filename);
				try{
					FileOutputStream fos = new FileOutputStream(file);
					byte[] data= k.getBytes();
					fos.write(data);
					fos.close();	
				}catch (IOException e){
				}

				File dir = new File( Save_Path +  "/" + "newbook" );
				if (dir.isDirectory()){
					// Only names ending in ".jpg", compared case-insensitively, are counted; the
					// count goes through a string and back, so 3 files give "3" and then
					// imageTotal 3.
					File[] dirFiles = dir.listFiles(new FilenameFilter() {
		                @Override
		                public boolean accept(File dir, String filename) {
		                    return filename.toLowerCase().endsWith(".jpg");
		                }
		            });       
					imageCountText =  String.valueOf(dirFiles.length);
					imageTotal =  Integer.valueOf(imageCountText);
				} else {
					imageTotal = 0;
				}
		    	// With no copied pages only a toast is shown and no activity starts; otherwise a
		    	// new instance opens over this one without finishing it.
		    	if (imageTotal == 0){
		    		Toast toast = Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT);
					toast.show();	
				} else {
					Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
					intent.putExtra( "num", k );
					intent.putExtra( "num4", pageTotal );
					intent.putExtra( "name_d", name_d );
					intent.putExtra( "mp_49", bookKey );
					intent.putExtra( "mp_50", bookFolder );
					intent.putExtra( "from", from);
					startActivity( intent );
				}
			}
		});

        goBtn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				startActivity( intent );
			}
		});
        
        // Bookmarking copies the bytes of Save_Path/.nomedia into "<page>.page", for example
        // 12.page for page 12. txtAct tests only whether that file exists, which adds the "C"
        // prefix to the label.
        savBtn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				try{
					FileInputStream fis = new FileInputStream(Save_Path+ "/.nomedia");
					FileOutputStream fos = new FileOutputStream(Save_Path+ "/" +k+".page");
					FileChannel fcin =  fis.getChannel();
					FileChannel fcout = fos.getChannel();
					long size = fcin.size();
					// transferTo copies the whole source length in one call; both channels and
					// both streams are closed afterwards in the same block.
					fcin.transferTo(0, size, fcout);
					fcout.close(); 
					fcin.close();
					fos.close();
					fis.close();
				}catch (FileNotFoundException e){
					e.printStackTrace();
				}catch (IOException e){
					e.printStackTrace();
				} 
				
		    	// The toast appears even if the copy threw, since the exceptions above are only
		    	// printed.
		    	Toast toast = Toast.makeText(getBaseContext(), k+" 페이지가 책갈피로 등록되었습니다.", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();	
				
				hidePanel2();
				
            }
        });
        
        // This variant forwards "from", hides the bookmark panel and finishes this instance.
        savBtn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				intent.putExtra( "from", from);
				startActivity( intent );
				
				hidePanel2();
				finish();
			}
		});
        
        // Unlike savBtn2 this keeps the current instance alive under the new one and does not
        // forward "from".
        savBtn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				startActivity( intent );
				
				hidePanel2();		
			}
		});
        
        savBtn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				String k = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", k );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				intent.putExtra( "from", from);
				startActivity( intent );
				finish();
			}
		});
        
        cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String filename = Save_Path+ "/lastpage.txt";
				// The file is read line by line and the lines are joined with no separator, so a
				// single-line "15" gives readPage "15". If reading fails, readPage keeps its
				// previous value, which is null on the first try.
				try (FileInputStream fis = new FileInputStream(filename)) {
					BufferedReader in = new BufferedReader(new InputStreamReader(fis));
					String line = null;
					String text = "";
					while ((line = in.readLine()) != null) text = text + line;
					readPage = text;
				}catch (Exception e ) {  }

				Toast toast2 = Toast.makeText(getBaseContext(), "원본북 "+readPage+"/"+pageCount+" P", Toast.LENGTH_SHORT);
				toast2.setGravity(Gravity.CENTER, 0, 0);
				toast2.show();
				
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				// A null readPage reaches the new instance as a missing "num", which onCreate
				// treats as page 0.
				intent.putExtra( "num", readPage );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				intent.putExtra( "from", from);
				startActivity( intent );
				finish();
			}
		});
        
        jumpBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();
				// The page string goes into the static pageText as well as into the intent.
				pageText = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "num", pageText );
				intent.putExtra( "num4", pageTotal );
				intent.putExtra( "name_d", name_d );
				intent.putExtra( "mp_49", bookKey );
				intent.putExtra( "mp_50", bookFolder );
				startActivity( intent );
				finish();
			}
		});
        
        // This only slides the bookmark panel away; nothing is saved and no activity starts.
        cancelBtn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
				hidePanel2();
            }
        });
    }
 
	/**
	 * Exit application.
	 */
	@Override
	public void onBackPressed(){
		// The current page overwrites lastpage.txt before the activity finishes; cancelBtn and the
		// relaunch after goBtn3 read this file back. Only this activity is finished.
		currentPage = pagenum();
		String p = String.valueOf(currentPage);
		File files = new File(Save_Path+ "/lastpage.txt");
		try{
			FileOutputStream fos = new FileOutputStream(files);
			byte[] data= p.getBytes();
			fos.write(data);
			fos.close();
		}catch (IOException e){
		}
		finish();
	}

    public void show(final int lastPage){                
    	// lastPage is the largest page the dialog accepts; goBtn1 passes pageTotal, so with "num4"
    	// = "20" the valid range is 0..20.
    	alert = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
    	alert.setTitle("페이지 바로가기");
    	alert.setMessage("0 ~ " + lastPage + " 바로가기 가능");

		final EditText input = new EditText(this);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(50, 0, 50, 0);
		input.setLayoutParams(params);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.requestFocus();
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        // Done and Search actions are matched first, so the key event is only inspected
		        // for other actions, where Enter on key-down also submits.
		        if (actionId == EditorInfo.IME_ACTION_DONE ||
		                actionId == EditorInfo.IME_ACTION_SEARCH ||
		                (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		        {

					// Empty input counts as past the last page. Only the upper bound is checked, so
					// any value from 0 to lastPage is accepted.
					int optionPage =  input.getText().length() == 0 ? lastPage + 1 : Integer.parseInt( input.getText().toString() );
					if(optionPage > lastPage){
						Toast.makeText(CurlActivity_Menu2.this, "해당 페이지로 바로갈 수 없습니다",Toast.LENGTH_SHORT).show();
					}else{
						// The curl view jumps directly, with no relaunch, and txtAct refreshes the
						// label one second later. This path hides the keyboard but leaves the
						// dialog open.
						mCurlView.setCurrentIndex(optionPage);
						txtAct();

						InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(input.getWindowToken(), 0);
					}
					// Returning true consumes the action whether or not the page was accepted, so
					// the editor does not apply its default handling.
					return true;
		        }
		        return false;
		    }
		});

		alert.setView(input);

    	alert.setPositiveButton("바로가기", new DialogInterface.OnClickListener() {
    		@Override
			public void onClick(DialogInterface dialog, int whichButton) {
    			// This uses the same rule as the keyboard path. With the builder's standard
    			// buttons the dialog closes after this handler returns, even when the page was
    			// rejected.
    			int optionPage =  input.getText().length() == 0 ? lastPage + 1 : Integer.parseInt( input.getText().toString() );
				if(optionPage > lastPage){
					Toast.makeText(CurlActivity_Menu2.this, "해당 페이지로 바로갈 수 없습니다",Toast.LENGTH_SHORT).show();
				}else{
    			mCurlView.setCurrentIndex(optionPage);
				txtAct();
    			dialog.dismiss();
				}
    		}
    	});
    	
    	alert.setNegativeButton("취소", new DialogInterface.OnClickListener() {
    		@Override
			   public void onClick(DialogInterface dialog, int whichButton) {
  			     	dialog.cancel();
	  	    }
    	});
    	alert.show();
    }
    
	/**
	 * The dialog's title is the book name taken from the "name_d" extra.
	 */
	public void confirmExit(){
    	new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
    	    .setTitle(name_d)
    	    .setMessage("닫으시겠습니까? (다음에 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽을 수 있습니다.)")
    	    .setPositiveButton("예", new DialogInterface.OnClickListener() {
    	        public void onClick(DialogInterface dialog, int which) { 
    	        // "Yes" saves the page to lastpage.txt exactly as onBackPressed does before
    	        // leaving.
    	        currentPage = pagenum();
    	        String p = String.valueOf(currentPage);
    	        File files = new File(Save_Path+ "/lastpage.txt");
				try{
					FileOutputStream fos = new FileOutputStream(files);
					byte[] data= p.getBytes();
					fos.write(data);
					fos.close();	
				}catch (IOException e){
				}
				// from must be non-null here, since equals is called on it; instances started
				// without the "from" extra have it null. For "search" the reader just closes;
				// otherwise a new instance is started carrying only "tabNum" = "10".
				if( from.equals("search")){
				finish();
				}else{
				Intent intent = new Intent(CurlActivity_Menu2.this, CurlActivity_Menu2.class);
				intent.putExtra( "tabNum", "10" );
				startActivity(intent);
				finish(); 
				}
    	        }
    	     })
    	     .setNegativeButton("아니오", null)
    	     .show();            
    	}

    @Override
    public void onPause() {
        super.onPause();
        // The curl view is paused and resumed together with the activity, so its own rendering
        // follows the activity lifecycle.
        mCurlView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reader opened over this one took the static views; they are this screen's again.
        mCurlView = (CurlView2) findViewById(R.id.curl);
        textview = (TextView) findViewById(R.id.txt1);
        button10 = (Button) findViewById(R.id.txt2);
        mCurlView.onResume();
    }

    /**
     * This reads the static view, so it reports the index of the most recently resumed instance.
     */
    public static int pagenum()
    {	
    	return mCurlView.getCurrentIndex();
    }
    
    /**
     * A custom toast inflated from R.layout.toast shows the bare current page number at the left
     * edge.
     */
    public void toastStart(){
    	int pagenum = pagenum();
        String p = String.valueOf(pagenum);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
    	View layout = inflater.inflate(R.layout.toast, null);
		TextView tv1 = (TextView) layout.findViewById(R.id.message);
        tv1.setText(p);
        Toast toast = new Toast(CurlActivity_Menu2.this); 
        toast.setView(layout); 
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.LEFT, 0, 0);
        toast.show();
    }
    
    public void toastAct(){
    	// A Handler created with no arguments is bound to the calling thread's looper, so this
    	// must run on a thread that has one, such as the main thread.
    	Handler mHandler = new Handler();
    	mHandler.postDelayed(new Runnable() {
    		@Override
			public void run() {
    			toastStart();
    				mHandler.removeMessages(0);
    			}
    		}, 1000);
    }
    
    /**
     * After one second this reads the current page N and checks N.txt, N.page and N.mp4 in
     * Save_Path. The label prefix is "CM" when the txt and page files both exist, "M" for txt
     * alone, "C" for page alone, and none otherwise; button10 is visible exactly when N.mp4
     * exists. For example, page 5 with 5.txt and 5.mp4 but no 5.page and pageTotal "20" shows "M
     * 5/20" with the button visible.
     */
    public static void txtAct(){
    	Handler mHandler = new Handler();
    	mHandler.postDelayed(new Runnable() {
    		@Override
			public void run() {
	    	currentPage = pagenum();
            String p = String.valueOf(currentPage);
			// The eight branches cover every combination of the three files. The black final else
			// is reached only if a file's existence changes between the repeated checks.
			if(new File(Save_Path+"/"+p+".txt").exists() && new File(Save_Path+"/"+p+".page").exists() && new File(Save_Path+"/"+p+".mp4").exists()){
			textview.setText("CM "+p+"/"+pageTotal);
	        textview.setTextSize(15);
	        textview.setTextColor(Color.BLUE); 
        	button10.setVisibility(View.VISIBLE);
			} else if (new File(Save_Path+"/"+p+".txt").exists() && new File(Save_Path+"/"+p+".page").exists() && !new File(Save_Path+"/"+p+".mp4").exists()){
				textview.setText("CM "+p+"/"+pageTotal);
		        textview.setTextSize(15);
		        textview.setTextColor(Color.BLUE); 
	        	button10.setVisibility(View.INVISIBLE);
			} else if (new File(Save_Path+"/"+p+".txt").exists() && !new File(Save_Path+"/"+p+".page").exists() && new File(Save_Path+"/"+p+".mp4").exists()){
				textview.setText("M "+p+"/"+pageTotal);
		        textview.setTextSize(15);
		        textview.setTextColor(Color.BLUE); 
	        	button10.setVisibility(View.VISIBLE);
			} else if (new File(Save_Path+"/"+p+".txt").exists() && !new File(Save_Path+"/"+p+".page").exists() && !new File(Save_Path+"/"+p+".mp4").exists()){
				textview.setText("M "+p+"/"+pageTotal);
		        textview.setTextSize(15);
		        textview.setTextColor(Color.BLUE); 
	        	button10.setVisibility(View.INVISIBLE);
			} else if (!new File(Save_Path+"/"+p+".txt").exists() && new File(Save_Path+"/"+p+".page").exists() && new File(Save_Path+"/"+p+".mp4").exists()){
				textview.setText("C "+p+"/"+pageTotal);
		        textview.setTextSize(15);
		        textview.setTextColor(Color.BLUE); 
	        	button10.setVisibility(View.VISIBLE);
			} else if (!new File(Save_Path+"/"+p+".txt").exists() && new File(Save_Path+"/"+p+".page").exists() && !new File(Save_Path+"/"+p+".mp4").exists()){
				textview.setText("C "+p+"/"+pageTotal);
		        textview.setTextSize(15);
		        textview.setTextColor(Color.BLUE); 
		    	button10.setVisibility(View.INVISIBLE);
			} else if (!new File(Save_Path+"/"+p+".txt").exists() && !new File(Save_Path+"/"+p+".page").exists() && new File(Save_Path+"/"+p+".mp4").exists()){
				textview.setText(p+"/"+pageTotal);
		        textview.setTextSize(15);
		        textview.setTextColor(Color.BLUE); 
	        	button10.setVisibility(View.VISIBLE);
			} else if (!new File(Save_Path+"/"+p+".txt").exists() && !new File(Save_Path+"/"+p+".page").exists() && !new File(Save_Path+"/"+p+".mp4").exists()){
				textview.setText(p+"/"+pageTotal);
		        textview.setTextSize(15);
		        textview.setTextColor(Color.BLUE); 
	        	button10.setVisibility(View.INVISIBLE);
			} else {
			textview.setText(p+"/"+pageTotal);
	        textview.setTextSize(15);
	        textview.setTextColor(Color.BLACK); 
	        button10.setVisibility(View.INVISIBLE);
			} 
				mHandler.removeMessages(0);
    		}
    	}, 1000);
    }
    
    /**
     * This updates the label at once with no prefix, at size 17 in black, and leaves button10 as
     * it is.
     */
    public void txtAct0(){
	    currentPage = pagenum();
        String p = String.valueOf(currentPage);
		textview.setText(p+"/"+pageTotal);
        textview.setTextSize(17);
        textview.setTextColor(Color.BLACK); 
    }

    /**
     * Every directory entry is checked and only supported extensions are returned, while filenum
     * records all entries. Five files of which three are images give a list of three and filenum
     * 5.
     */
    public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();
		File file = new File(Save_Path+ "/newbook");
		if (file.isDirectory()) {
			File[] listFiles = file.listFiles();
			if (listFiles.length > 0) {
				for (int p = 0; p < listFiles.length; p++) {
					String filePath = listFiles[p].getAbsolutePath();
					if (IsSupportedFile(filePath)) {
						filePaths.add(filePath);
					}
					filenum = listFiles.length;
				}
			} else {
				// An empty folder produces a long toast and an empty list; a missing folder
				// produces an alert and also an empty list.
				Toast.makeText(getBaseContext(), bookFolder+ " is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
			}
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder( getBaseContext() );
			alert.setTitle("Error!");
			alert.setMessage(bookFolder+ "/newbookdirectory path is not valid! Please set the image directory name AppConstant.java class");

			alert.setPositiveButton("OK", null);
			alert.show();
		}
		return filePaths;
	}
	private boolean IsSupportedFile(String filePath) {
		// The extension is the text after the last dot. A path with no dot has lastIndexOf -1, so
		// the whole path is tested; "x/3.JPG" gives "JPG", which is lowercased with the default
		// locale to "jpg" before the lookup in AppConstant.FILE_EXTN.
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());
		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;
	}
	
    /*
     * 패널을 애니메이션과 함께 표시한다.
     */
	private void showPanel() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_left);

		// The slider is set to the stored brightness before the panel shows. If the value differs,
		// the listener fires and applies it to the window again.
		seekbar.setProgress(brightness);

		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(anim);
	}
	private void showPanel2() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_left2);

		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(anim);
	}
	private void showPanel3() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_left3);

		panel3.setVisibility(View.VISIBLE);
		panel3.startAnimation(anim);
	}
	
	private void setBrightness(int brightness) {
		// Values are clamped to 10..100 and then scaled to the window's 0..1 range: progress 5
		// becomes 10 and 0.1, and 75 becomes 0.75.
		if (brightness < 10) {
			brightness = 10;
		}
		else if (brightness > 100) {
			brightness = 100;
		}
		
		// The clamped value is stored, so showPanel restores the slider to the brightness actually
		// in use.
		this.brightness = brightness;
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = brightness / (float)100;
		getWindow().setAttributes(lp);
		
	}
	
	// hide panel
	private void hidePanel() {
		Animation anim= AnimationUtils.loadAnimation(this, R.anim.translate_right);
		// The slide-out animation is started and the panel is set to GONE right away, so hiding
		// does not wait for the animation to finish.
		panel.startAnimation(anim);
		panel.setVisibility(View.GONE);
	}
	private void hidePanel2() {
		Animation anim= AnimationUtils.loadAnimation(this, R.anim.translate_right2);
		panel2.startAnimation(anim);
		panel2.setVisibility(View.GONE);
	}
	private void hidePanel3() {
		Animation anim= AnimationUtils.loadAnimation(this, R.anim.translate_right3);
		panel3.startAnimation(anim);
		panel3.setVisibility(View.GONE);
	}
	
	// Implementation of the OnSeekBarChangeListener
    class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

		/**
		 * Each move applies brightness immediately, but the label shows the raw progress; progress
		 * 3 is displayed as 3 while the window uses 10.
		 */
		public void onProgressChanged(SeekBar seekBar, int progress,	boolean fromUser) {
			
			setBrightness(progress);
			text01.setText("밝기 수준 : " + progress);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		/**
		 * Releasing the slider closes the brightness panel, so one drag both sets the level and
		 * dismisses the controls.
		 */
		public void onStopTrackingTouch(SeekBar seekBar) {
			hidePanel();
		}   	
    }
}
