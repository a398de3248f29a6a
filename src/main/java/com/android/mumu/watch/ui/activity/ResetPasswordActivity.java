/*
 * Lets the user set a new password using a token and phone number passed in by the previous
 * screen. Both entries must be filled and must match before a Pwmod request is sent with the
 * token, the phone number and both copies of the password. On success the server's message is
 * shown and the screen closes.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.base.BaseEntity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.ResetPwdParams;
import com.android.mumu.watch.http.Api;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button btnReset;
    private EditText editPassword,editPasswordAgain;
    /**
     * Both come from the start intent's extras, stay null if none were passed, and are sent
     * unchanged.
     */
    private String token,phone;
    @Override
    public int getResourceId() {
        return R.layout.reset_password;
    }

    @Override
    public void initView() {
        editPassword = findViewById(R.id.edit_password);
        editPasswordAgain = findViewById(R.id.edit_password_again);
        btnReset = findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(this);

        intentData();
    }

    private void intentData() {
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                token = bundle.getString("token");
                phone = bundle.getString("phone");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_reset:
                resetPassword();
                break;
        }
    }

    private void resetPassword() {
        String password = editPassword.getText().toString();
        String passwordagain = editPasswordAgain.getText().toString();
        // Empty fields are checked before the comparison, so two empty entries get the
        // enter-password prompt rather than the mismatch one.
        if(Tools.isNotEmpty(password) && Tools.isNotEmpty(passwordagain)){
            if(password.equals(passwordagain)){
                reset(password,passwordagain);
            }else{
                showToast("请保证两次输入的密码一致");
            }
        }else{
            showToast("请输入密码");
        }
    }

    private void reset(String password, String passwordagain) {
        ResetPwdParams params = new ResetPwdParams();
        params.setMsgType("Pwmod");
        params.setToken(token);
        params.setNewPw(password);
        params.setPhone(phone);
        params.setConPw(passwordagain);
        Api.getInstance().resetPwd(params, new ResponseCallback<BaseEntity>(this,true,"正在修改...") {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Shows whatever text the response carries in its error info field, then closes
                // the screen through goBack, which also calls finish.
                showToast(entity.getErrorInfo());
                goBack();
            }
        });
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
