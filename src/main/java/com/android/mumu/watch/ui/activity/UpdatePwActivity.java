/*
 * Changes the logged-in user's password. It requires all three fields to be non-empty and the new
 * and confirm entries to match, then sends a ModifyPsw request with the stored clientKey and
 * userId. On success it shows the server's message and closes the screen.
 */
package com.android.mumu.watch.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.base.BaseEntity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.UpdatePwParams;

public class UpdatePwActivity extends BaseActivity implements View.OnClickListener {
    private EditText edOld;//旧密码
    private EditText edNew;//新密码
    private EditText edConfirm;//确认密码
    private Button btnUpdate;//确认

    @Override
    public void initView() {
        edOld = findViewById(R.id.ed_pw_old);
        edNew = findViewById(R.id.ed_pw_new);
        edConfirm = findViewById(R.id.ed_pw_confirm);
        btnUpdate = findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(this);
    }

    @Override
    public int getResourceId() {
        return R.layout.update_pw;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                updatePw();
                break;
        }
    }

    private void updatePw() {
        String oldpw = edOld.getText().toString();//旧密码
        String newpw = edNew.getText().toString();//新密码
        String confirmpw = edConfirm.getText().toString();//确认密码
        // The empty check comes first, so a blank field gives 请输入密码 even when the other two
        // entries differ.
        if (Tools.isNotEmpty(oldpw) && Tools.isNotEmpty(newpw) && Tools.isNotEmpty(confirmpw)) {
            // The comparison is exact, so "abc" and "abc " count as a mismatch.
            if (newpw.equals(confirmpw)) {
                updatepassword(oldpw, newpw, confirmpw);
            } else {
                showToast("新密码与确认密码不一致");
            }
        } else {
            showToast("请输入密码");
        }
    }

    /**
     * 修改密码
     */
    private void updatepassword(String oldpw, String newpw, String confirmpw) {
        UpdatePwParams params = new UpdatePwParams();
        params.setMsgType("ModifyPsw");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));
        params.setOldUserPsw(oldpw);
        // confirmpw equals newpw by the check in updatePw, so the request carries the same value
        // the user typed as the new password.
        params.setNewUserPsw(confirmpw);
        Api.getInstance().updatepw(params, new ResponseCallback<BaseEntity>(UpdatePwActivity.this, true, "正在提交...") {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The server's errorInfo text is shown as the result message even on success.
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

}
