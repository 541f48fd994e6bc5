/*
 * Starts the scan once when the screen is created and handles the answer in onActivityResult,
 * putting the decoded text into the single TextView the screen shows.
 */
package com.jalsarix.asklmid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * The admin's QR scanner: starts the barcode scanner program for a QR code and shows what the
 * scanned code holds; a cancelled scan closes the screen.
 */
public class QrCodeScanner2 extends AppCompatActivity {

    TextView contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("QR 스캐너 (관리자용)");
        contents = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        contents.setPadding(padding, padding, padding, padding);
        contents.setTextSize(17);
        // Made selectable so the scanned text can be copied.
        contents.setTextIsSelectable(true);
        setContentView(contents);
        // Scans only on first creation, so a screen re-created after rotation does not start a
        // second scan.
        if (savedInstanceState == null) {
            new IntentIntegrator(this).initiateScan(IntentIntegrator.QR_CODE_TYPES);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results of other requests, and those go to the
        // default handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() == null) {
            // No contents means the scan was cancelled.
            finish();
        } else {
            contents.setText(result.getContents());
        }
    }
}
