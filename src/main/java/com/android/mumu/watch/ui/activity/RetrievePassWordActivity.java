/*
 * Lets a user recover a password by phone in two steps. A send-code tap checks the phone and
 * requests a verification code; only after the server confirms does a countdown start on the
 * send-code label. A retrieve tap checks the phone and code, asks for a token, and opens
 * ResetPasswordActivity with that token and the phone. The countdown runs on a Timer thread that
 * lowers number and posts to a main-thread Handler, which updates the label and stops the timer at
 * zero. onDestroy cancels the stored request and the timer.
 */
package com.android.mumu.watch.ui.activity;

import android.os.Bundle;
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
import com.android.mumu.watch.common.tools.MobileUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.CheckRegCodeEntity;
import com.android.mumu.watch.entity.FindPwdEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.CheckRegCodeParams;
import com.android.mumu.watch.params.FindPwdParams;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class RetrievePassWordActivity extends BaseActivity implements View.OnClickListener {

    private EditText retrievePhone;//电话
    private EditText retrieveCode;//验证码
    private Button btnRetrieve;//取回密码
    private TextView sendCode;//发送验证码
    private TextView phoneConnect;//联系
    /**
     * Holds only the send-code request, so onDestroy can cancel it; the find-password request is
     * not kept here.
     */
    private Call call;
    /**
     * Shared by the timer thread, which lowers it by one each tick, and the handler, which resets
     * it to 60 once it reaches 0 so the next send starts a full countdown.
     */
    private int number = 60; //计时
    /**
     * Stays null until the first successful code send.
     */
    private Timer timer;

    @Override
    public int getResourceId() {
        return R.layout.retrieve_password;
    }

    @Override
    public void initView() {
        retrievePhone = findViewById(R.id.retrieve_phone);
        retrieveCode = findViewById(R.id.retrieve_code);
        btnRetrieve = findViewById(R.id.btn_retrieve);
        sendCode = findViewById(R.id.send_code);
        phoneConnect = findViewById(R.id.phone_connect);
        phoneConnect.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        btnRetrieve.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                sendPhoneCode();
                break;
            case R.id.btn_retrieve:
                retrievePhone();
                break;
            case R.id.phone_connect:
                ActivityHelper.jumpToActivity(this, CustomServiceActivity.class, 1);
                break;
        }
    }

    private void sendPhoneCode() {
        String phoneValue = retrievePhone.getText().toString();
        // A code is requested only when MobileUtils accepts the number; otherwise only the toast
        // appears and no request is made.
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
        // The countdown starts only in onSuccess, so a failed send leaves the label unchanged;
        // onFailure keeps the base callback's handling.
        call= Api.getInstance().checkRegCode(params, new ResponseCallback<CheckRegCodeEntity>(this, true, "正在发送验证码。。。") {
            @Override
            public void onSuccess(CheckRegCodeEntity entity) {
                timeTask();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    private void retrievePhone() {
        String phone = retrievePhone.getText().toString();//电话
        String code = retrieveCode.getText().toString();//验证码
        // An invalid phone and an empty code both lead to the same toast, so the message does not
        // say which check failed.
        if (MobileUtils.isMobileNO(phone) && Tools.isNotEmpty(code)) {
            findPw(phone, code);
        } else {
            showToast("请输入手机号码和验证码");
        }
    }

    /**
     * 找回密码
     */
    private void findPw(final String phone, String code) {
        FindPwdParams params = new FindPwdParams();
        params.setMsgType("FindPwd");
        params.setFindType("1");
        params.setPhone(phone);
        // The phone fills both the phone field and the userIdex field of the request.
        params.setUserIdex(phone);
        params.setCheckCode(code);
        Api.getInstance().findPw(params, new ResponseCallback<FindPwdEntity>(this, true, "正在加载...") {
            @Override
            public void onSuccess(FindPwdEntity findPwdEntity) {
                // Navigation happens only when a non-empty token comes back; a missing token
                // leaves the user on this screen with no message from this code.
                if (findPwdEntity != null && Tools.isNotEmpty(findPwdEntity.getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("token", findPwdEntity.getToken());
                    bundle.putString("phone", phone);
                    ActivityHelper.jumpActivityWithBundle(RetrievePassWordActivity.this, ResetPasswordActivity.class, bundle, 1);
                }
            }
        });
    }

    /**
     * Created in a field initializer on the main thread, so handleMessage runs there and may touch
     * views that the timer thread must not.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With number 59 the label reads "重新发送( 59s)", because an extra space is inserted
            // after the bracket.
            sendCode.setText("重新发送(" + " " + number + "s" + ")");
            // After 60 ticks number is 0: the default label comes back, the timer stops, and
            // number returns to 60.
            if (number == 0) {
                sendCode.setText("发送验证码");
                timer.cancel();
                number = 60;
            }
        }
    };

    /**
     * 获取验证码计数
     */
    private void timeTask() {
        // A send during the countdown replaces the running timer instead of adding a second one.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The delay is 0 and the period 1000 ms, so the first tick runs at once and the first
        // label shown is 59s, not 60s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so the view update is posted to the handler
                // instead of being done here.
                number--;
                /** 发送消息 在handler中更新组件内容 */
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        }, 0, 1000);// 每秒频率更新
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the stored send-code request if it is still running, and the countdown.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
