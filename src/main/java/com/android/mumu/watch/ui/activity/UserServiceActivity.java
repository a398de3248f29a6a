/*
 * Static user-service screen: it inflates user_service, wires no views, and closes when back is
 * used.
 */
package com.android.mumu.watch.ui.activity;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;

public class UserServiceActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public int getResourceId() {
        return R.layout.user_service;
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
