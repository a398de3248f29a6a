/*
 * Offers two ways to bind a watch: by number through WatchNumberActivity, or by scanning a QR code
 * with CaptureActivity. initView registers no listeners, and watchOnClick is public with a single
 * View parameter, which is the signature an XML android:onClick attribute needs.
 */
package com.android.mumu.watch.ui.activity;

import android.view.View;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.qrcode.android.CaptureActivity;

public class WatchBindActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public int getResourceId() {
        return R.layout.bind_watch;
    }

    public void watchOnClick(View view) {
        switch (view.getId()) {
            case R.id.bind_find_watch:
                ActivityHelper.jumpActivity(this, WatchNumberActivity.class, 1);
                break;
            case R.id.bind_capture:
                ActivityHelper.jumpActivity(this, CaptureActivity.class, 1);
                break;
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
