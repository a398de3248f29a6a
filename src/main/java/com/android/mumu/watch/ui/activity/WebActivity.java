/*
 * Shows one of four fixed web pages in a WebView with JavaScript on, chosen by the position string
 * extra of the starting intent. initView sets up the WebView before intentData loads the page into
 * it.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.Tools;

/**
 * 网页显示
 */
public class WebActivity extends BaseActivity {
    private WebView webview;
    /**
     * Pages addressed by index, so position "0" to "3" picks them in order.
     */
    private String[] urllist = {"http://mp.weixin.qq.com/s/YZwmHhMSBYYIxwXScgmMEA",
            "http://mp.weixin.qq.com/s/XhBUWhrEnduz6pQfMRI30Q",
            "http://mp.weixin.qq.com/s/zMLonfs8tFU56OJ2UFXK7w",
            "http://mp.weixin.qq.com/s/Zh6kJvuG8Qzfu_4LdI_keA"};

    @Override
    public void initView() {
        webview = findViewById(R.id.webview);
        //获取webview对象
        WebSettings settings = webview.getSettings();//获取设置对象
        settings.setJavaScriptEnabled(true);
        // Called only after webview is found and configured, since intentData loads into it.
        intentData();
    }

    private void intentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String str = intent.getStringExtra("position");
            // With no position extra nothing is loaded and the view stays blank; otherwise the
            // string is parsed as an index, so "2" loads the third page.
            if (Tools.isNotEmpty(str)) {
                webview.loadUrl(urllist[Integer.parseInt(str)]);
            }
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.web_view;
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
