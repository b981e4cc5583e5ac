/*
 * Hosts a WebView that is created in code inside fl_webview and loads the URL from intent extra
 * "param2", with "param1" as an optional toolbar title. initToolbar reads and normalizes the URL
 * before initUI loads it, so it must run first. Link clicks are intercepted: shop and card detail
 * links that carry their query key open native screens through ClickAction, tel: links open the
 * dialer, and every other link loads in the same WebView. Load progress drives a progress bar that
 * hides at 100, and onDestroy destroys the WebView.
 */
package com.evbetro.magicmall.ui.homepager.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.activity.BaseActivity;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.utils.StatusBarUtil;
import com.evbetro.magicmall.utils.app.LogUtils;
import com.evbetro.magicmall.utils.app.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_tv)
    TextView mTitleTv;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.fl_webview)
    FrameLayout frameLayout;

    private WebView webview;
    /**
     * Key shared by makeIntent and initToolbar for the URL extra.
     */
    private static final String PARAM2 = "param2";
    private String mUrl;
    private String mTitle;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitle = getIntent().getStringExtra("param1");
        mUrl = getIntent().getStringExtra("param2");
        if (!TextUtils.isEmpty(mUrl)) {
            if (!mUrl.startsWith("http://") && !mUrl.startsWith("https://")) {
                mUrl = "https://" + mUrl;
            }
            LogUtils.i("mUrl=" + mUrl);
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Falls back to 详情 when no title extra was given.
        mTitleTv.setText(TextUtils.isEmpty(mTitle) ? "详情" : mTitle);
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressedSupport();
        });
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If dark status bar icons cannot be set, the status bar is tinted instead with
        // 0x55000000, a partly transparent black.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void initUI() {
        initProgressBar();
        // Created in code and added to fill frameLayout; settings and clients are applied before
        // loadUrl so that the first load already uses them.
        webview = new WebView(this, null);
        frameLayout.addView(webview, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        initWebSettings();
        initWebViewClient();
        webview.loadUrl(mUrl);
    }

    /**
     * Sets only the URL extra, so a page started this way shows the default title 详情.
     */
    public static Intent makeIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(PARAM2, url);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; webview is null only if initUI never ran.
        destroyWebView();
        super.onDestroy();
    }

    /**
     * 销毁WebView
     */
    private void destroyWebView() {
        if (webview != null) {
            webview.destroy();
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        progressBar.setMax(100);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.color_progressbar));
    }

    /**
     * 基本设置
     */
    private void initWebSettings() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setUseWideViewPort(true); // 扩大比例的缩放
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true); // 启用缓存机制
        webSettings.setDomStorageEnabled(true);
        // 设置JavaScript是否启用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true); // 地理定位

        // The app cache size is unbounded; cache, database and geolocation data each go to their
        // own private directory from getDir.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).getPath()); // 设置缓存路径
        webSettings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
        // 开启插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    /**
     * 初始化
     */
    private void initWebViewClient() {
        WebViewClient wvc = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("click url=" + url);
                // The tests run in order and use substring matching, so a URL containing both
                // shopdetails and carddetails takes the shop branch. A shop or card link without
                // its key falls through to super.shouldOverrideUrlLoading instead of returning
                // true.
                if (url.contains("shopdetails")) {
                    String merchantId = getUrlKeyValue(url, "store_id");
                    LogUtils.i("store_id=" + merchantId);
                    if (merchantId != null) {
                        ClickAction clickAction = new ClickAction();
                        clickAction.setMerchantId(merchantId);
                        clickAction.display(view.getContext());
                        return true;
                    }
                } else if (url.contains("carddetails")) {
                    String cardCode = getUrlKeyValue(url, "card_code");
                    LogUtils.i("cardCode=" + cardCode);
                    if (cardCode != null) {
                        ClickAction clickAction = new ClickAction();
                        clickAction.setCardId(cardCode);
                        clickAction.display(view.getContext());
                        return true;
                    }
                } else if (url.startsWith("tel:")) {
                    dealTelephone(url); // 单独拨号
                    return true;
                } else {
                    // Loading the link here and returning true keeps every other link inside this
                    // WebView.
                    webview.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.i("load url=" + url);
                String title = view.getTitle();
                // Skips a null title or one that begins with http. It sets the activity's title,
                // not mTitleTv, so the text set in initToolbar stays as it was.
                if (title != null && !title.startsWith("http")) {
                    WebViewActivity.this.setTitle(view.getTitle());
                }
            }
        };
        webview.setWebViewClient(wvc);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setCurrentProgress(newProgress);
            }
        });
    }

    /**
     * 分割URL，获取key所对应的值
     */
    private String getUrlKeyValue(String url, String key) {
        // Only the text after the last ? is parsed: it is split on & and then on =, and the first
        // pair whose name equals key wins. With key store_id, "a?x=1&store_id=42" gives "42". A
        // pair like "store_id=" has fewer than two parts and is skipped, and a trailing #fragment
        // stays part of the last value.
        if (!url.contains("?")) {
            return null;
        }
        url = url.substring(url.lastIndexOf("?") + 1);
        String[] params = url.split("&");
        for (String str : params) {
            String[] value = str.split("=");
            if (value.length >= 2) {
                if (TextUtils.equals(key, value[0])) { // key值一样
                    return value[1];
                }
            }
        }
        return null;
    }

    /**
     * 打电话 tel:
     */
    private void dealTelephone(String url) {
        // Captures only the digits right after tel:, so tel:12345 gives 12345; if no digit
        // follows, nothing is dialled, but the caller still returns true.
        Pattern pattern = Pattern.compile("tel:([0-9]+)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String temp = matcher.group(1);
            // 单独拨号
            Utils.gotoDialPage(mContext, temp);
        }
    }

    /**
     * 进度条
     */
    private void setCurrentProgress(int newProgress) {
        // Zero or negative values change nothing, 1 to 99 show the bar and set its value, and 100
        // or more hide it until the next load reports progress.
        if (newProgress > 0 && newProgress < 100) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        } else if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

    }
}
