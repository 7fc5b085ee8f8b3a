/*
 * Shows a page in an AdvancedWebView under a titled toolbar. mTitle and mUrl are the fields that
 * WebViewBundles fills from launch extras or saved state. initWebView first hands bilibili links
 * to AppLauncher and finishes the page, then configures the web view, routes non-web links to
 * other apps, and loads the URL. Lifecycle, activity-result and back events are forwarded to the
 * web view.
 */
package com.prirara.tribe.android.module.webview;

import app.routing.ScreenRouter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.WebViewBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.AppLauncher;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends JalveVanActivity<WebViewBinding, BasePresenter> implements AdvancedWebView.Listener {

    /**
     * Package-private so WebViewBundles can read and write them directly when saving, restoring
     * and applying extras.
     */
    String mTitle;
    String mUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void injectDependencies() {
        ScreenRouter.injectWebView(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveWebViewState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreWebViewState(this, savedInstanceState);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initWebView() {
        // Runs before any web view setup. A null or empty mUrl skips the check.
        handleBilibiliUrl(mUrl);

        binding.setTitle(mTitle);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setCookiesEnabled(true);
        binding.webView.setMixedContentAllowed(true);
        binding.webView.setListener(this, this);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.matches("^(https?)://.*$")) {
                    view.loadUrl(url);
                } else {//启动别的Intent
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // A link is opened only if some activity can handle it; otherwise it is
                    // dropped. Returning true in every case keeps the web view from loading the
                    // URL itself.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        binding.webView.loadUrl(mUrl);

        // Throttled so quick repeated taps on the toolbar button do not finish the page more than
        // once.
        ViewThrottle.throttleClicks(binding.toolbarButton)
                .subscribe(v -> finishPage());
    }

    /**
     * Hands URLs whose host contains "bilibili" over to {@link AppLauncher}.
     * @param url the loading url
     */
    private void handleBilibiliUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host) && host.contains("bilibili")) {
                    AppLauncher.openUrl(this, url);

                    finishPage();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, the reverse of onResume, where
        // it resumes after super.
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view before the activity's own destroy.
        binding.webView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the web view receives results of activities it started.
        binding.webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the web view reports it did not
        // consume the press, or when no binding exists yet.
        if (binding == null || binding.webView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Listener callbacks required by AdvancedWebView.Listener; none of them do anything here.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {}

    @Override
    public void ev(String url) {}

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {}

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {}

    @Override
    public void ew(String url) {}
}
