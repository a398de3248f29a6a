/*
 * Watch settings screen that shows the stored baby name and sends taps on to the add/delete watch,
 * help, phone directory and baby info screens. initData chooses between the saved owner name and a
 * prompt, and records in isShow whether the name is missing. That flag is handed to
 * BabyInfoActivity. The name is read again on every restart, so changes made on other screens show
 * on return.
 */
package com.android.mumu.watch.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.widget.RoundedImageView;

/**
 * 手表设置
 */
public class WatchSettingActivity extends BaseActivity {
    private RelativeLayout relativeUserInfo;
    private RoundedImageView selfAvatorImage;
    private TextView babyName, selfIdentity;
    /**
     * True when no owner name is stored; passed as the isShow extra to BabyInfoActivity.
     */
    private boolean isShow;

    @Override
    public int getResourceId() {
        return R.layout.setting_watch;
    }

    @Override
    public void initView() {
        relativeUserInfo = findViewById(R.id.relative_user_info);
        selfAvatorImage = findViewById(R.id.self_avator_image);
        babyName = findViewById(R.id.self_name);
        selfIdentity = findViewById(R.id.self_identity);
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here do nothing.
     */
    public void watchOnClick(View v) {
        switch (v.getId()) {
            case R.id.watch_addordelete:
                ActivityHelper.jumpToActivity(WatchSettingActivity.this, AddAndDeleteWatchActivity.class, 1);
                break;
            case R.id.watch_help:
                ActivityHelper.jumpToActivity(WatchSettingActivity.this, HelpActivity.class, 1);
                break;
            case R.id.phone_directory:
                ActivityHelper.jumpToActivity(WatchSettingActivity.this, PhoneListActivity.class, 1);
                break;
            // Only this entry passes extra data, so the baby info screen can tell whether the info
            // has been set yet.
            case R.id.relative_user_info:
                Bundle args = new Bundle();
                args.putBoolean("isShow", isShow);
                ActivityHelper.jumpToActivityWithBundle(WatchSettingActivity.this, BabyInfoActivity.class, args, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        String ownerName = ConfigUtils.getString(getApplicationContext(), "ownerName");
        // With ownerName stored, the label shows it and isShow is false; with none, a prompt to
        // set the baby info is shown and isShow becomes true.
        if (Tools.isNotEmpty(ownerName)) {
            babyName.setText(ownerName);
            isShow = false;
        } else {
            babyName.setText("请点击设置宝贝信息");
            isShow = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the name and isShow after returning from another screen, such as baby info.
        initData();
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
