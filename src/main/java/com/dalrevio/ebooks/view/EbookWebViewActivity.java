/*
 * Shows a screen whose WebView loads the fixed IServerResponseListener.SERVER_LINK address, then
 * sets up the toolbar through the base activity.
 */
package com.dalrevio.ebooks.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.network.IServerResponseListener;
import com.dalrevio.ebooks.R;

public class EbookWebViewActivity extends EBookBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView mWebView=findViewById(R.id.webview);
        mWebView.loadUrl(IServerResponseListener.SERVER_LINK);
        setmToolbar();
    }
}
