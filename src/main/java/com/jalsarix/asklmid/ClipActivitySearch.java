/*
 * Lets the user pick a page for the book reader from the current page, total page count, display
 * name and two book identifiers sent by the caller. The confirm button replaces the page with the
 * number typed in, while the cancel button and Back keep the page that was received.
 */
package com.jalsarix.asklmid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Page-jump screen. It always returns to CurlActivity_Menu2 and carries the book extras through
 * unchanged.
 */
public class ClipActivitySearch extends Activity {
    TextView textview;
    EditText mEditView;
    Button mButton;
    Button mButton2;

    private ClipboardManager clipboard;
    String bookKey;
    String bookFolder;
    String name_d;
    String numText;
    String totalPagesText;
    String ss2;
    String from;

    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_search);
        // The starting intent must carry extras; each key read here is forwarded on exit, and a
        // missing key is forwarded as null.
        Bundle bun = getIntent().getExtras();

        numText = bun.getString("num");
        totalPagesText =  bun.getString("num4");
        name_d =  bun.getString("name_d");
        bookKey =  bun.getString("mp_49");
        bookFolder = bun.getString("mp_50");

        mEditView = (EditText) findViewById(R.id.input);
        mButton = (Button) findViewById(R.id.btn);
        mButton2 = (Button) findViewById(R.id.btn2);
        textview = (TextView) findViewById(R.id.txt);

        // Shows the allowed range from 0 to the total page count received as num4.
        textview.setText("0 ~ " + totalPagesText + " 까지 가능");
        textview.setTextSize(18);
        mEditView.requestFocus();
        // Numeric keyboard with a decimal point allowed; the text is forwarded as a string and is
        // not parsed here.
        mEditView.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);

        final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The typed text goes through the system clipboard and is read back as the new
                // page, which replaces whatever the user had copied before.
                clipboardManager.setText(mEditView.getText());

                final String nNum = clipboardManager.getText().toString();
                Intent i2 = new Intent(ClipActivitySearch.this, CurlActivity_Menu2.class);
                i2.putExtra("num", nNum);
                i2.putExtra("num4", totalPagesText);
                i2.putExtra("name_d", name_d);
                i2.putExtra("mp_49", bookKey);
                i2.putExtra("mp_50", bookFolder);
                startActivity(i2);
                ClipActivitySearch.this.finish();
            }
        });

        mButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Cancel forwards the page received in num, so the reader reopens where it was.
                Intent i2 = new Intent(ClipActivitySearch.this, CurlActivity_Menu2.class);
                i2.putExtra("num", numText);
                i2.putExtra("num4", totalPagesText);
                i2.putExtra("name_d", name_d);
                i2.putExtra("mp_49", bookKey);
                i2.putExtra("mp_50", bookFolder);

                startActivity(i2);
                ClipActivitySearch.this.finish();


            }
        });
    }

    /**
     * Back does the same as cancel: it starts the reader again with the original page rather than
     * only closing this screen.
     */
    public void onBackPressed() {

        Intent i2 = new Intent(ClipActivitySearch.this, CurlActivity_Menu2.class);
        i2.putExtra("num", numText);
        i2.putExtra("num4", totalPagesText);
        i2.putExtra("name_d", name_d);
        i2.putExtra("mp_49", bookKey);
        i2.putExtra("mp_50", bookFolder);

        startActivity(i2);
        ClipActivitySearch.this.finish();




    }

}
