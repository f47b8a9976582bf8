/*
 * Hosts a WebView for one page whose address ApiUrls.at builds from the "url" extra. The
 * WebViewClient shows the close link only while the page history can go back, and the
 * WebChromeClient fills the heading from the page title unless "Flag" was passed. Both the header
 * back button and the system back key step through history before the screen closes.
 */
package cn.zalvaro.newdo.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.net.ApiUrls;
import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;

/**
 * Shows the page of the extra "url". With the extra "Flag" the heading is the extra "title",
 * otherwise the page's own title. Back goes through the page history first.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private View closeView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // flag is final because both anonymous clients read it after onCreate has returned.
        final String flag = getIntent().getStringExtra("Flag");

        titleView = (TextView) findViewById(R.id.titleTv);
        closeView = findViewById(R.id.close_tv);
        webView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        closeView.setOnClickListener(this);
        if (!TextUtils.isEmpty(flag)) {
            titleView.setText(getIntent().getStringExtra("title"));
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With caching off, each load of a page is fetched again instead of served from the
        // WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked after every finished load: on the first page canGoBack is false and the
                // close link hides; after following one link it appears.
                closeView.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(flag)) {
                    titleView.setText(title);
                }
            }
        });
        webView.loadUrl(ApiUrls.at(getIntent().getStringExtra("url")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // The header back button mirrors onKeyDown: history first, then finish; close_tv
                // always leaves at once, whatever the history.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.close_tv:
                finish();
                break;
        }
    }

    //响应手机的虚拟返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key with history is consumed; any other key, or back on the first page, goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
