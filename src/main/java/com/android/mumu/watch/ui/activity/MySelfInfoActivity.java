/*
 * Shows a menu of three rows, each made of a row layout and an arrow or image, that open the watch
 * settings, user info and baby info screens. initView binds all six views to this activity's
 * onClick, which sends both views of a row to the same screen. The back key needs two presses
 * within two seconds, timed through firstTime, to end the process.
 */
package com.android.mumu.watch.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;

public class MySelfInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout userInfoRelative;
    private ImageView userinfoArrow;

    private RelativeLayout babyInfoRelative;
    private ImageView babyInfoImage;

    private RelativeLayout settingRelative;
    private ImageView settingArrow;
    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long firstTime;

    @Override
    public int getResourceId() {
        return R.layout.self_info_view;
    }

    @Override
    public void initView() {
        userInfoRelative = findViewById(R.id.relative_user_info);
        userinfoArrow = findViewById(R.id.user_info_right_arrow);

        babyInfoRelative = findViewById(R.id.baby_info_relative);
        babyInfoImage = findViewById(R.id.baby_info_image);

        settingRelative = findViewById(R.id.setting_watch);
        settingArrow = findViewById(R.id.setting_arrow);

        userInfoRelative.setOnClickListener(this);
        userinfoArrow.setOnClickListener(this);

        babyInfoRelative.setOnClickListener(this);
        babyInfoImage.setOnClickListener(this);

        settingRelative.setOnClickListener(this);
        settingArrow.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Each case pair lists a row and its arrow or image, so a tap on either one opens the same
        // screen.
        switch (v.getId()){
            case R.id.setting_watch:
            case R.id.setting_arrow:
                ActivityHelper.jumpToActivity(this,WatchSettingActivity.class,1);
                break;
            case R.id.relative_user_info:
            case R.id.user_info_right_arrow:
                ActivityHelper.jumpToActivity(this,UserInfoActivity.class,1);
                break;
            case R.id.baby_info_relative:
            case R.id.baby_info_image:
                ActivityHelper.jumpToActivity(this,BabyInfoActivity.class,1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Example: a press at time t stores t. A second press at t+1500 exits, while one at
            // t+2500 shows the toast again and restarts the two-second window.
            if (System.currentTimeMillis()-firstTime>2000) {
                firstTime=System.currentTimeMillis();
                showToast("再按一次将退出应用");
            } else {
                System.exit(0);
            }
        }
        // Only back is consumed; other keys reach the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
