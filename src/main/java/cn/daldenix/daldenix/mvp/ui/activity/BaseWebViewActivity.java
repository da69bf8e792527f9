/*
 * initData sets up a themed toolbar and a WebView with JavaScript enabled, once the layout from
 * initView is bound. The back icon, the system Back key and onDestroy all act on the same webView
 * field. Back is routed through onBackPressed so both paths share the history check, and the
 * WebView is destroyed before the activity's own teardown.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.tencent.mars.xlog.Log;

/**
 * Shows one web page (FAQ, privacy, agreement ...): the URL comes in the "type" extra and the
 * header text in "title". Links on the page open in the same view, and Back steps back through
 * them before leaving the screen. Screens that need a presenter extend it with their own.
 */
public class BaseWebViewActivity<P extends IPresenter> extends SuperActivity<P> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_base_web_view;
    }

    /**
     * Left empty, so nothing is injected from AppComponent for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("type");
        Log.i(TAG, "initData " + url);
        // The status bar and the toolbar take the same theme colour from SpHelper, with a white
        // title over it.
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        toolbar.setBackgroundColor(SpHelper.getThemeColor());
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        // Both settings apply to every page later loaded in this view, including links followed
        // through the client below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Returning true after loadUrl keeps each followed link inside this WebView, which is what
        // gives goBack a history to walk.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        // With no "type" extra the view stays blank, but the toolbar is still set up.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Delegates to onBackPressed so the toolbar icon also steps back through page history first.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * Example: page A is loaded, then links lead to B and then C; the first press returns to B,
     * the second to A, and the third leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy, while the field is still set.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
