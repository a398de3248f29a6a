/*
 * Registers an account by phone number. sendPhone requests a verification code and starts a
 * 60-second countdown on the send button, and registerUser validates the form and submits it. The
 * countdown runs on a Timer thread that decrements number and posts to handler, which rewrites the
 * button text on the main thread and stops the timer at zero. The latest request is kept in call,
 * so onDestroy can cancel it together with the timer.
 */
package com.android.mumu.watch.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.MobileUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.CheckRegCodeEntity;
import com.android.mumu.watch.entity.RegisterInfoEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.CheckRegCodeParams;
import com.android.mumu.watch.params.RegisterParam;
import com.android.mumu.watch.widget.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class RegisterUserActivity extends BaseActivity implements View.OnClickListener {

    private EditText registerUserName, registerPassword, registerCode, registerPasswordAgain;
    private TextView sendCode;
    private Button btnRegister;
    private TitleBar titlebar;
    /**
     * Seconds left in the countdown. It is reset to 60 only when it reaches 0, so a countdown
     * restarted early continues from the current value.
     */
    private int number = 60;
    private Timer timer;

    /***网络请求***/
    private Call call;

    @Override
    public int getResourceId() {
        return R.layout.register_user;
    }

    /**
     * Created while the activity is built, so it is bound to that thread's looper, and
     * handleMessage runs there and may update sendCode.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: the first tick runs at once, so the text shows 59s. The sixtieth tick shows
            // 0s, which is immediately replaced by the idle label.
            sendCode.setText("重新发送( " + number + "s)");
            if (number == 0) {
                sendCode.setText("发送验证码");
                timer.cancel();
                number = 60;
            }
        }
    };

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        registerUserName = findViewById(R.id.register_username);
        registerPassword = findViewById(R.id.register_password);
        registerCode = findViewById(R.id.register_code);
        registerPasswordAgain = findViewById(R.id.register_password_again);
        sendCode = findViewById(R.id.send_code);
        btnRegister = findViewById(R.id.btn_register);
        sendCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void goBack() {
        ActivityHelper.setActivityAnimClose(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                sendPhoneCode();
                break;
            case R.id.btn_register:
                registerUser();
                break;
        }
    }

    /**
     * 发送验证码倒计时
     */
    private void timeTask() {
        // A send during the countdown replaces the running timer instead of adding a second one.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // Delay 0 and period 1000 ms give one tick right away and then one per second, until
        // handleMessage cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                number--;
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * 手机号判断
     */
    private void sendPhoneCode() {
        String phoneValue = registerUserName.getText().toString();
        // Only a number accepted by MobileUtils.isMobileNO is sent to the server.
        if (MobileUtils.isMobileNO(phoneValue)) {
            sendPhone(phoneValue);
        } else {
            showToast("请输入正确的手机号码");
        }
    }

    /**
     * 发送验证码
     */
    private void sendPhone(String phoneValue) {
        CheckRegCodeParams params = new CheckRegCodeParams();
        params.setMsgType("CheckRegCode");
        params.setPhone(phoneValue);
        // The countdown starts whether the request succeeds or fails; on failure, the base
        // callback's handling runs first.
        call = Api.getInstance().checkRegCode(params, new ResponseCallback<CheckRegCodeEntity>(this, true, "正在发送验证码。。。") {
            @Override
            public void onSuccess(CheckRegCodeEntity entity) {
                timeTask();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                timeTask();
            }
        });
    }

    /**
     * 注册账号
     */
    private void registerUser() {
        String phone = registerUserName.getText().toString();
        String code = registerCode.getText().toString();
        String password = registerPassword.getText().toString();
        String passwordagain = registerPasswordAgain.getText().toString();
        // Checks run in order and stop at the first failure with a single toast: phone, then code,
        // then the two passwords, which must be non-empty and equal.
        if (Tools.isEmpty(phone) || !MobileUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (Tools.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (Tools.isEmpty(password) || Tools.isEmpty(passwordagain) || !password.equals(passwordagain)) {
            showToast("请输入正确的密码");
            return;
        }
        RegisterParam param = new RegisterParam();
        param.setMsgType("Register");
        param.setUserPhone(phone);
        param.setUserCheckCode(code);
        // The repeated entry is sent, which the check above has made equal to the first; the phone
        // number also serves as the user index.
        param.setUserPsw(passwordagain);
        param.setUserIdex(phone);
        call = Api.getInstance().registerUserInfo(param, new ResponseCallback<RegisterInfoEntity>(this, true, "正在注册信息。。。") {
            @Override
            public void onSuccess(RegisterInfoEntity entity) {
                // A null entity skips saving the returned name and index but still closes the
                // screen.
                if (entity != null){
                    ConfigUtils.setString(getApplicationContext(), "userName", entity.getUserName());
                    ConfigUtils.setString(getApplicationContext(), "userIndex", entity.getUserIdex());
                }
                goBack();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last stored request is cancelled. Once a register request replaces a code
        // request in call, the code request is no longer held.
        if (call != null && !call.isCanceled()) call.cancel();
        if (timer != null) timer.cancel();
    }
}
