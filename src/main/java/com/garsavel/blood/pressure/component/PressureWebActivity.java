package com.garsavel.blood.pressure.component;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import cn.oblenix.common.core.ui.base.BaseActivity;
import cn.oblenix.common.core.ui.base.BaseWebActivity;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.StatusBarUtil;

import com.garsavel.blood.pressure.R;

import java.net.URISyntaxException;
import java.util.List;

public class PressureWebActivity extends BaseActivity {
    private static final String TAG = BaseWebActivity.class.getSimpleName();

    protected WebView mWebContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparentForImageViewInFragment(PressureWebActivity.this, null);
        StatusBarUtil.setLightMode(PressureWebActivity.this);

        Toolbar toolBar = getToolBar();
        if (toolBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the toolbar sits in a LinearLayout; a top margin equal to the
            // status bar height keeps the toolbar from being drawn under the transparent status
            // bar.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolBar.getLayoutParams();
            layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(PressureWebActivity.this), 0, 0);
            toolBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.pressure_base_web_activity);

        mWebContainer = findViewById(cn.oblenix.common.R.id.web_container);
        mWebContainer.setWebViewClient(new BaseWebActivity.BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // intent://
                try {
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            // Adding the browsable category and clearing the explicit component
                            // and selector makes the parsed intent resolve only to activities that
                            // declare they accept links, not to a component the page names.
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }

                            PackageManager packageManager = getPackageManager();
                            List<ResolveInfo> info = packageManager.queryIntentActivities(intent, 0);
                            if (info.size() > 0) {
                                startActivityIfNeeded(intent, -1);
                            }

                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebContainer.setWebChromeClient(new WebChromeClient());

        WebSettings settings = mWebContainer.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // These settings lay pages out in a single column zoomed out to fit, and make every load
        // skip the cache so content is fetched again.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        Bundle bundle = getIntent().getExtras();

        // Without extras nothing is loaded, the WebView stays blank and the toolbar keeps its
        // default state.
        if (bundle != null) {
            String url = bundle.getString("url");
            String title = bundle.getString("title");
            // A non-empty title is shown centered in the toolbar; without one the toolbar is
            // hidden entirely.
            if (!TextUtils.isEmpty(title)) {
                setTitleCenter(Gravity.CENTER);
                setToolBarTitle(title);
            } else {
                getToolBar().setVisibility(View.GONE);
            }

            loadUrl(url);
        }
    }

    @Override
    protected void initEvent() {

    }

    protected void loadUrl(String url) {
        AnkeLog.i(TAG, "loadUrl:" + url);
        // A missing url is only logged, leaving the WebView empty.
        if (url != null) mWebContainer.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history and closes the activity only once there is
        // no earlier page.
        if (mWebContainer.canGoBack()) {
            mWebContainer.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads every link inside the same WebView and, on a certificate error, shows a dialog whose
     * two buttons and back key all cancel the load, so the page with the failing certificate is
     * not shown.
     */
    public static class BaseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage("SSL certificate validation failed");
            builder.setPositiveButton("Ok", (dialog, which) -> handler.cancel());
            builder.setNegativeButton("Cancel", (dialog, which) -> handler.cancel());
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

}
