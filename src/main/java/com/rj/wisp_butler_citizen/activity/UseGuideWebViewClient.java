/*
 * Keeps link navigation inside the guide's WebView. Each requested URL is loaded into the same
 * view, and returning true stops the system from handling it.
 */
package com.rj.wisp_butler_citizen.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UseGuideWebViewClient extends WebViewClient {
    final UseGuideActivity activity;

    UseGuideWebViewClient(UseGuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
