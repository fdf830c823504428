/*
 * Reads the page bean from its intent and sets the toolbar title from it. It then loads the URL
 * into a WebView with JavaScript on. Back first walks the WebView's own history, and the WebView
 * is destroyed together with the activity.
 */
package app.zalletix.view.H5;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.H5.WebPageBean;

import java.nio.charset.Charset;

/**
 * Shows an in-app web page (extra "webPageBean"): titled by the page, loaded by GET or, for POST
 * pages, by posting its form body.
 */
public class WebPageActivity extends LdyBaseActivity {
    public static final String EXTRA_PAGE = "webPageBean";
    private WebView mWebView;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void onCreate() {
        WebPageBean page = (WebPageBean) getIntent().getSerializableExtra(EXTRA_PAGE);
        // Without a bean there is nothing to load, so the screen closes before any view is set up;
        // mWebView then stays null, which the null checks in onBackPressed and onDestroy rely on.
        if (page == null) {
            finish();
            return;
        }
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), page.getTitle());
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (page.isPost()) {
            // A null body is posted as an empty one; the body is sent as UTF-8 bytes, so "a=1&b=2"
            // becomes seven bytes.
            String body = page.getPostKeyValue() == null ? "" : page.getPostKeyValue();
            mWebView.postUrl(page.getWebPageUrl(), body.getBytes(Charset.forName("UTF-8")));
        } else {
            mWebView.loadUrl(page.getWebPageUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the WebView has no earlier page does back close the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
