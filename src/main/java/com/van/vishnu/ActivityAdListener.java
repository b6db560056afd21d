/*
 * The whole layout is a WebView that loads the page once in onCreate; with no "targeturl" extra,
 * loadUrl is given null.
 */
package com.van.vishnu;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page named by the "targeturl" extra that VishnuAdClickListener sends.
 */
public class ActivityAdListener extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("targeturl"));
    }
}
