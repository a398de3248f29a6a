/*
 * Settings screen that shows the stored phone as the account name and links to password change and
 * user service. Logout clears the stored preferences and then starts MainActivity with the boolean
 * extra "exit" set to true.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;

public class SettingAppActivity extends BaseActivity implements View.OnClickListener {

    private TextView loginUser;//账号
    private RelativeLayout updatePw;//修改密码
    private Button btnLogout;//退出登录
    private TextView userService;//用户服务

    @Override
    public void initView() {
        loginUser = findViewById(R.id.login_user);
        updatePw = findViewById(R.id.setting_app_updatepw);
        btnLogout = findViewById(R.id.btn_logout);
        userService = findViewById(R.id.user_service);
        userService.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        updatePw.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Reads the phone saved under "phone"; if it is empty, the placeholder 帐号 is shown
        // instead.
        String user=ConfigUtils.getString(getApplicationContext(),"phone");
        if(Tools.isNotEmpty(user)){
            loginUser.setText(user);
        }else {
            loginUser.setText("帐号");
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.setting_app;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                // The preferences are cleared before MainActivity starts, so the "exit" extra is
                // the only signal passed to it from here.
                ConfigUtils.clearPreference(getApplicationContext());//shareprefrence中所有值清空
                Intent intent= new Intent(this,MainActivity.class);
                intent.putExtra("exit",true);
                startActivity(intent);
                break;
            case R.id.setting_app_updatepw:
                    ActivityHelper.jumpToActivity(this,UpdatePwActivity.class,1);
                break;
            case R.id.user_service:
                    ActivityHelper.jumpToActivity(this,UserServiceActivity.class,1);
                break;
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
