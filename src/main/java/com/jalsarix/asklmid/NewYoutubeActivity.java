package com.jalsarix.asklmid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the sermon video: the video's page, named by the extra "videofilename" (the video id read
 * from video/1.txt), in a WebView.
 */
public class NewYoutubeActivity extends AppCompatActivity {

    static final String VIDEO_PAGE = "https://www.youtube.com/watch?v=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Enabled for the video page, which the WebView would otherwise load without scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(VIDEO_PAGE + getIntent().getStringExtra("videofilename"));
        setContentView(webView);
    }
}
