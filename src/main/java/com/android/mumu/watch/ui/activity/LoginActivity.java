/*
 * Signs the user in, stores the returned session values, then fetches the user's watch list to
 * choose between the main screen and the bind flow. initView clears the isLogin flag and pre-fills
 * the username from the stored userIndex. The login button checks both fields, sends the login
 * request and, on success, chains into getBindBabyInfo. isLogin becomes true only when that list
 * has at least one entry, so an account with no watch leaves it false. Back is handled as a
 * two-press exit.
 */
package com.android.mumu.watch.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.mumu.watch.MyApplication;
import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.LoginEntity;
import com.android.mumu.watch.entity.MsListEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.GetMsListParams;
import com.android.mumu.watch.params.LoginParams;

import retrofit2.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText username;
    private EditText password;
    private TextView loginForgetPw;
    private TextView loginRegisterUser;
    private Button btnLogin;
    /**
     * Time of the last Back press that showed the exit hint. Starting at 0 makes the first press
     * always show it.
     */
    private long firstTime;
    /**
     * Holds only the login request. The watch-list request started in getBindBabyInfo is not kept,
     * so onDestroy cannot cancel it.
     */
    private Call call;

    @Override
    public int getResourceId() {
        return R.layout.mu_login;
    }

    @Override
    public void initView() {
        // Any isLogin left true from earlier is reset whenever this screen is built, so reaching
        // login always marks the user as signed out.
        ConfigUtils.setBoolean(getApplicationContext(), "isLogin", false);
        username = findViewById(R.id.login_username);
        password = findViewById(R.id.login_password);
        loginForgetPw = findViewById(R.id.login_forget_password);
        loginRegisterUser = findViewById(R.id.login_register_user);
        btnLogin = findViewById(R.id.btn_login);
        loginForgetPw.setOnClickListener(this);
        loginRegisterUser.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        settingUser();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_forget_password:
                ActivityHelper.jumpToActivity(this, RetrievePassWordActivity.class, 1);
                break;
            case R.id.login_register_user:
                ActivityHelper.jumpToActivity(this, RegisterUserActivity.class, 1);
                break;
            case R.id.btn_login:
                btnLogin();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refills the username when the screen comes back to the front, picking up any userIndex
        // stored while it was hidden.
        settingUser();
    }

    private void settingUser() {
        String userIndex = ConfigUtils.getString(getApplicationContext(), "userIndex");
        // The stored userIndex, not the phone or mail, fills the username box. With nothing stored
        // the box keeps its text, and the null check covers calls made before initView assigns the
        // field.
        if (Tools.isNotEmpty(userIndex)) {
            if (username != null) username.setText(userIndex);
        }
    }

    private void btnLogin() {
        String usernameValue = username.getText().toString();
        String passwordValue = password.getText().toString();
        // Both boxes must be non-empty by Tools.isEmpty. Otherwise only a toast is shown and no
        // request is sent.
        if (!Tools.isEmpty(usernameValue) && !Tools.isEmpty(passwordValue)) {
            LoginParams params = new LoginParams();
            params.setMsgType("Login");
            params.setLoginid(usernameValue);
            params.setUserpsw(passwordValue);
            call = Api.getInstance().login(params, new ResponseCallback<LoginEntity>(this, true, "正在登陆...") {
                @Override
                public void onSuccess(LoginEntity loginEntity) {
                        // Session values are stored before the watch list is requested, because
                        // getBindBabyInfo reads clientKey and userId back from storage.
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "phone", loginEntity.getUserPhone());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "userIndex", loginEntity.getUserIdex());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "userId", loginEntity.getUserid());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "userMail", loginEntity.getUserMail());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "clientKey", loginEntity.getClientKey());
                        getBindBabyInfo();
                    }
            });
        } else {
            showToast("请输入用户名或密码");
        }
    }

    private void getBindBabyInfo() {
        GetMsListParams params = new GetMsListParams();
        params.setMsgType("GetMsList");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));
        Api.getInstance().getMsList(params, new ResponseCallback<MsListEntity>(this, true, "正在登陆..") {
            @Override
            public void onSuccess(MsListEntity msListEntity) {
                // A null entity, a null list and an empty list all take the else branch. Otherwise
                // only the first watch in the list, index 0, is saved, and any further entries are
                // ignored.
                if (null != msListEntity && msListEntity.getMsInfoList() != null && msListEntity.getMsInfoList().size()>0) {
                        ConfigUtils.setBoolean(LoginActivity.this.getApplicationContext(), "bind_phone", true);
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "msId", msListEntity.getMsInfoList().get(0).getMsid());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "msImei", msListEntity.getMsInfoList().get(0).getMsimei());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "esId", msListEntity.getMsInfoList().get(0).getEsid());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "ownerName", msListEntity.getMsInfoList().get(0).getMsOwnerName());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "ownerSex", msListEntity.getMsInfoList().get(0).getOwnerSex());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "relation", msListEntity.getMsInfoList().get(0).getRelaxName());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "ownerPhone", msListEntity.getMsInfoList().get(0).getMsCalled());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "sosOne", msListEntity.getMsInfoList().get(0).getSOS1());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "sosTwo", msListEntity.getMsInfoList().get(0).getSOS2());
                        ConfigUtils.setString(LoginActivity.this.getApplicationContext(), "sosThree", msListEntity.getMsInfoList().get(0).getSOS3());
                        // Set only after all the watch values are stored, just before opening the
                        // main screen.
                        ConfigUtils.setBoolean(LoginActivity.this.getApplicationContext(), "isLogin", true);
                        ActivityHelper.jumpActivity(LoginActivity.this, MainActivity.class, 1);
                } else {
                    // Without a bound watch, isLogin stays false from initView and the bind screen
                    // opens instead.
                    ConfigUtils.setBoolean(LoginActivity.this.getApplicationContext(), "bind_phone", false);
                    ActivityHelper.jumpToActivity(LoginActivity.this, WatchStartBindActivity.class, 1);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Two-press exit: a Back press more than 2000 ms after the last hint shows the hint and
        // restarts the window, while one within 2000 ms exits the app. For example, presses at
        // 10000 ms and 11500 ms differ by 1500 and exit, but presses at 10000 ms and 12500 ms
        // differ by 2500 and only show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                firstTime = System.currentTimeMillis();
                showToast("再按一次将退出应用");
            } else {
                MyApplication.getInstance().exit();
            }
        }
        // Back is consumed, so it never closes this screen directly; other keys get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an unfinished login request. The isCanceled check skips a request that was already
        // cancelled.
        if (null != call && !call.isCanceled()) {
            call.cancel();
        }
        finish();
    }
}
