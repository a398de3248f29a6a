/*
 * Shows the custom_service layout with no logic of its own; going back finishes the activity after
 * BaseActivity's back handling.
 */
package com.android.mumu.watch.ui.activity;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;

public class CustomServiceActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public int getResourceId() {
        return R.layout.custom_service;
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
