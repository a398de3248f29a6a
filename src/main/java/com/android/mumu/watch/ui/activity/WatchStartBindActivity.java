/*
 * Entry screen that asks a logged-in user to bind a watch and opens WatchBindActivity from its
 * button. It reads the isLogin and bind_phone flags from local config to keep the user here until
 * a watch is bound. Back is refused while the user is logged in but unbound, and on restart the
 * screen closes itself once the user is bound or no longer logged in.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;

/**
 * 手表相关操作
 */
public class WatchStartBindActivity extends BaseActivity implements View.OnClickListener {
    private String tag;
    private Button btnBindMumu;

    @Override
    public void initView() {
        intentData();
        btnBindMumu = findViewById(R.id.bind_mumu_btn);
        btnBindMumu.setOnClickListener(this);
    }

    private void intentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stores the optional tag extra; it stays null when none is passed.
            tag = intent.getStringExtra("tag");
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.bind_watch_start;
    }

    @Override
    public void goBack() {
        boolean isbindWatch = ConfigUtils.getBoolean(getApplicationContext(), "bind_phone");
        boolean isLogin = ConfigUtils.getBoolean(getApplicationContext(), "isLogin");
        // Being logged in but not yet bound is the one case that holds the user here with a toast;
        // in every other case the screen closes.
        if (isLogin && !isbindWatch) {
            showToast("请先绑定手表");
        } else {
            super.goBack();
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        boolean isbindWatch = ConfigUtils.getBoolean(getApplicationContext(), "bind_phone");
        boolean isLogin = ConfigUtils.getBoolean(getApplicationContext(), "isLogin");
        // Runs when returning, for example from the bind flow: a finished bind or a logout means
        // this screen is no longer needed.
        if (!isLogin || isbindWatch) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_mumu_btn:
                ActivityHelper.jumpToActivity(WatchStartBindActivity.this, WatchBindActivity.class, 1);
                break;
            default:
                break;
        }
    }
}
