/*
 * Profile screen that shows the stored phone and relation. The title bar's right button switches
 * between view and edit mode. Leaving edit mode sends the relation to the server and caches it
 * locally on success. The saveInfo flag is shared by localButtonOnClick and showInfo and decides
 * which mode a tap enters. The logout and change-password buttons only navigate.
 */
package com.android.mumu.watch.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.base.BaseEntity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.MsWatchInfo;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.widget.RoundedImageView;
import com.android.mumu.watch.widget.TitleBar;

import retrofit2.Call;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RoundedImageView userAvator;
    private EditText nickName, userIdentity, userName, userPhone;
    private Button btnLogout, changePassword;
    /**
     * True means the fields are locked and the next right-button tap enters edit mode; it is
     * flipped only after showInfo runs, so showInfo sees the value from before the tap.
     */
    private boolean saveInfo=true;
    private Call call;

    @Override
    public int getResourceId() {
        return R.layout.person_info;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titlebar);
        userAvator = findViewById(R.id.user_avator);
        nickName = findViewById(R.id.user_nick_name);
        userIdentity = findViewById(R.id.user_identity);
        userName = findViewById(R.id.user_name);
        userPhone = findViewById(R.id.user_phone);
        btnLogout = findViewById(R.id.btn_logout);
        changePassword = findViewById(R.id.btn_edit_password);
        nickName.setOnClickListener(this);
        userIdentity.setOnClickListener(this);
        userName.setOnClickListener(this);
        userPhone.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        changePassword.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String phone= ConfigUtils.getString(getApplicationContext(),"phone");
        if(Tools.isNotEmpty(phone)){
            userPhone.setText(phone);
        }
        String relation= ConfigUtils.getString(getApplicationContext(),"relation");
        if(Tools.isNotEmpty(relation)){
            // The 关系： prefix is added for display only; saveUserInfo strips it again before
            // sending.
            userIdentity.setText("关系："+relation);
        }
    }

    /**
     * First tap with saveInfo true: the label becomes 保存, the fields open and the flag turns
     * false. Second tap: the label becomes 编辑, the fields lock, saveUserInfo sends the text, and
     * the flag turns true again.
     */
    @Override
    public void localButtonOnClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_right:
                if (saveInfo) {
                    titleBar.setRightButtonText("保存");
                    showInfo();
                } else {
                    titleBar.setRightButtonText("编辑");
                    showInfo();
                    // Runs after the fields are locked, reading whatever text they hold at that
                    // moment.
                    saveUserInfo();
                }
                saveInfo = !saveInfo;
                break;
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // The relation is shown with the 关系： prefix, which is not part of the stored value.
        final String relation = userIdentity.getText().toString().replace("关系：", "");
        ModifyMsInfoParams params = new ModifyMsInfoParams();
        params.setMsgType("ModifyMsInfo");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));

        MsWatchInfo watchInfo = new MsWatchInfo();
        // The watch is identified by the ids SplashActivity cached from the first bound watch.
        watchInfo.setMsid(ConfigUtils.getString(getApplicationContext(), "msId"));
        watchInfo.setMsimei(ConfigUtils.getString(getApplicationContext(), "msImei"));
        watchInfo.setEsid(ConfigUtils.getString(getApplicationContext(), "esId"));

        ModifyMsInfoParams.MsDetail msDetail = new ModifyMsInfoParams.MsDetail();
        msDetail.setMsInfo(watchInfo);
        // Only the relation is sent, although the phone and nickname fields also become editable.
        msDetail.setRelaxName(relation);
        params.setMsInfoDetail(msDetail);
        Api.getInstance().modifyMsInfo(params, new ResponseCallback<BaseEntity>(this, true, "正在修改...") {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The cache is updated only on success, so initData shows the new relation the
                // next time this screen opens.
                ConfigUtils.setString(getApplicationContext(), "relation", relation);
            }
        });
    }

    /**
     * 切换用户信息的编辑状态
     */
    private void showInfo() {
        // The phone, relation and nickname fields become editable; userName is never changed by
        // this toggle.
        if (saveInfo) {
            showClick(userPhone);
            showClick(userIdentity);
            showClick(nickName);
        } else {
            // In Android, setFocusable(false) also turns off focus in touch mode, which undoes
            // both settings made by showClick.
            nickName.setFocusable(false);
            nickName.setBackgroundResource(R.drawable.person_info_edit);
            userIdentity.setFocusable(false);
            userIdentity.setBackgroundResource(R.drawable.person_info_edit);
            userPhone.setFocusable(false);
            userPhone.setBackgroundResource(R.drawable.person_info_edit);
        }
    }

    /**
     * Each call requests focus, so after showInfo the focus rests on nickName, the last field
     * passed in.
     */
    private void showClick(EditText v) {
        if (v != null) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            v.requestFocusFromTouch();
            v.setBackgroundResource(R.drawable.edit_input_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                ActivityHelper.jumpToActivity(this, LoginActivity.class, 2);
                break;
            case R.id.btn_edit_password:
                ActivityHelper.jumpToActivity(this, UpdatePwActivity.class, 1);
                break;
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
