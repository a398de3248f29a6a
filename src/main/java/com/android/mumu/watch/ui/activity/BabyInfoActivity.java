/*
 * Shows the bound watch owner's nickname and phone, plus the watch code, read from ConfigUtils
 * keys. The saveInfo flag tracks whether the screen is in edit mode. The right title-bar button
 * switches between "编辑" (edit) and "保存" (save). The screen enters edit mode either from the
 * "isShow" intent extra or from a tap on that button. Saving sends a ModifyMsInfo request built
 * from the stored client key, user id and watch ids. Only when the request succeeds are the new
 * values written back to config and the screen returned to view mode.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.base.BaseEntity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.MsWatchInfo;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.widget.TitleBar;

public class BabyInfoActivity extends BaseActivity {

    private TitleBar titlebar;

    private EditText babyNickName;
    private EditText babyPhone;
    private EditText babyWatchCode;

    /**
     * True means the name and phone fields are editable and the next right-button tap saves; false
     * means view mode, where that tap switches to editing.
     */
    private boolean saveInfo = false;

    @Override
    public int getResourceId() {
        return R.layout.baby_info;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        babyNickName = findViewById(R.id.baby_nick_name);
        babyPhone = findViewById(R.id.baby_phone);
        babyWatchCode = findViewById(R.id.baby_watch_code);

        intentData();
    }

    private void intentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getBoolean returns false when "isShow" is absent, so the screen opens in view
                // mode unless the caller asks for edit mode. The watch code field is never made
                // editable on this path or any other in this file.
                saveInfo = bundle.getBoolean("isShow");
                if (saveInfo) {
                    showClick(babyPhone);
                    showClick(babyNickName);
                    titlebar.setRightButtonText("保存");
                } else {
                    titlebar.setRightButtonText("编辑");
                }
            }
        }
    }

    @Override
    public void initData() {
        // Empty stored values are skipped, so those fields keep the text the layout gives them
        // instead of being cleared.
        String name = ConfigUtils.getString(getApplicationContext(), "ownerName");
        String phone = ConfigUtils.getString(getApplicationContext(), "ownerPhone");
        String watchcode = ConfigUtils.getString(getApplicationContext(), "msId");

        if (Tools.isNotEmpty(name)) {
            babyNickName.setText(name);
        }
        if (Tools.isNotEmpty(phone)) {
            babyPhone.setText(phone);
        }
        if (Tools.isNotEmpty(watchcode)) {
            babyWatchCode.setText(watchcode);
        }

    }

    @Override
    public void localButtonOnClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_right:
                // In edit mode the flag is flipped only inside the request's onSuccess, so a
                // failed save leaves the fields editable. In view mode the switch happens at once:
                // showInfo runs while saveInfo is still false, which makes the fields editable,
                // and then the flag becomes true.
                if (saveInfo) {
                    saveUserInfo();
                } else {
                    titlebar.setRightButtonText("保存");
                    showInfo();
                    saveInfo = !saveInfo;
                }
                break;
            default:
                break;
        }
    }

    private void saveUserInfo() {
        // Captured as final locals because the success callback writes exactly these values to
        // config, not whatever the fields hold when the response arrives.
        final String userName = babyNickName.getText().toString();
        final String babyphone = babyPhone.getText().toString();

        ModifyMsInfoParams params = new ModifyMsInfoParams();
        params.setMsgType("ModifyMsInfo");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));

        MsWatchInfo watchInfo = new MsWatchInfo();
        // These watch identifiers are the keys BindFinishActivity caches from the first entry of
        // the GetMsList response.
        watchInfo.setMsid(ConfigUtils.getString(getApplicationContext(), "msId"));
        watchInfo.setMsimei(ConfigUtils.getString(getApplicationContext(), "msImei"));
        watchInfo.setEsid(ConfigUtils.getString(getApplicationContext(), "esId"));

        ModifyMsInfoParams.MsDetail msDetail = new ModifyMsInfoParams.MsDetail();
        msDetail.setMsOwnerName(userName);
        msDetail.setMsCalled(babyphone);

        msDetail.setMsInfo(watchInfo);
        msDetail.setRelaxName(ConfigUtils.getString(getApplicationContext(), "relation"));

        params.setMsInfoDetail(msDetail);
        Api.getInstance().modifyMsInfo(params, new ResponseCallback<BaseEntity>(this, true, "正在修改...") {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The local copies are updated only after the server accepts the change, so
                // initData on a later visit shows what was saved. Next, showInfo runs with
                // saveInfo still true and locks the fields, and then the flag flips back to false.
                ConfigUtils.setString(getApplicationContext(), "ownerName", userName);
                ConfigUtils.setString(getApplicationContext(), "ownerPhone", babyphone);
                titlebar.setRightButtonText("编辑");
                showInfo();
                saveInfo = !saveInfo;
            }
        });
    }

    /**
     * The caller flips saveInfo only after this call, so the branch chosen reflects the mode being
     * left: true locks both fields with the person_info_edit background, and false unlocks them.
     */
    private void showInfo() {
        if (saveInfo) {
            babyNickName.setFocusable(false);
            babyNickName.setBackgroundResource(R.drawable.person_info_edit);

            babyPhone.setFocusable(false);
            babyPhone.setBackgroundResource(R.drawable.person_info_edit);
        } else {
            showClick(babyPhone);
            showClick(babyNickName);
        }
    }

    /**
     * On Android, setFocusable(false) also clears focus-in-touch-mode, so both flags are restored
     * here before the field requests focus. A null view is ignored.
     */
    private void showClick(EditText v) {
        if (null != v) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);

            v.requestFocus();
            v.requestFocusFromTouch();
            v.setBackgroundResource(R.drawable.edit_input_bg);
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
