package com.obbedex.ft_sdk_tw.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbedex.ft_sdk_tw.utils.DomainUtility;

/**
 * The Gash payment page, opened with the order as the "data" query. The page ends on the pay
 * domain's result address, whose query becomes the result: RESULT_OK when its code is 0. Back
 * closes it unpaid.
 */
public class GashWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String domain = DomainUtility.getInstance().getPayDomain(this);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(domain + "/gf/pay/gash/result.do")) {
                    Uri result = Uri.parse(url);
                    setResult("0".equals(result.getQueryParameter("code")) ? RESULT_OK : RESULT_CANCELED, new Intent().setData(result));
                    finish();
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        setResult(RESULT_CANCELED);
        webView.loadUrl(domain + "/gf/pay/gash/pay.do?" + getIntent().getStringExtra("data"));
    }
}
