/*
 * The last screen of the binding flow. Tapping finish requests the user's watch list and caches
 * the first watch's ids, owner details and three SOS numbers under ConfigUtils keys, setting
 * "bind_phone" to true. If the list is null or empty, only "bind_phone" is set to false. It then
 * checks "isLogin": if that is already true the screen closes, and if not the flag is set and
 * MainActivity is opened. The other screens in this flow read these keys.
 */
package com.android.mumu.watch.ui.activity;

import android.view.View;
import android.widget.Button;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.entity.MsListEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.GetMsListParams;

public class BindFinishActivity extends BaseActivity {
    private Button btnFinish;

    @Override
    public void initView() {
        btnFinish = findViewById(R.id.btn_finish);

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBindBabyInfo();
            }
        });
    }

    private void getBindBabyInfo() {
        GetMsListParams params = new GetMsListParams();
        params.setMsgType("GetMsList");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));

        Api.getInstance().getMsList(params, new ResponseCallback<MsListEntity>(BindFinishActivity.this, true, "完成绑定...") {

            @Override
            public void onSuccess(MsListEntity msListEntity) {
                // Only index 0 is cached, and any further watches in the list are ignored. For
                // example, a list of two watches stores just the first one's msid, msimei and
                // esid.
                if (msListEntity != null && msListEntity.getMsInfoList() != null && msListEntity.getMsInfoList().size() > 0) {
                    ConfigUtils.setBoolean(getApplicationContext(), "bind_phone", true);
                    // msId, msImei and esId are the identifiers that BabyInfoActivity and
                    // BindCardIdActivity put into their requests.
                    ConfigUtils.setString(getApplicationContext(), "msId", msListEntity.getMsInfoList().get(0).getMsid());
                    ConfigUtils.setString(getApplicationContext(), "msImei", msListEntity.getMsInfoList().get(0).getMsimei());
                    ConfigUtils.setString(getApplicationContext(), "esId", msListEntity.getMsInfoList().get(0).getEsid());
                    ConfigUtils.setString(getApplicationContext(), "ownerName", msListEntity.getMsInfoList().get(0).getMsOwnerName());
                    ConfigUtils.setString(getApplicationContext(), "ownerSex", msListEntity.getMsInfoList().get(0).getOwnerSex());
                    ConfigUtils.setString(getApplicationContext(), "relation", msListEntity.getMsInfoList().get(0).getRelaxName());
                    ConfigUtils.setString(getApplicationContext(), "ownerPhone", msListEntity.getMsInfoList().get(0).getMsCalled());
                    ConfigUtils.setString(getApplicationContext(), "sosOne", msListEntity.getMsInfoList().get(0).getSOS1());
                    ConfigUtils.setString(getApplicationContext(), "sosTwo", msListEntity.getMsInfoList().get(0).getSOS2());
                    ConfigUtils.setString(getApplicationContext(), "sosThree", msListEntity.getMsInfoList().get(0).getSOS3());

                } else {
                    // Only the flag is reset on an empty list. Previously cached ids and owner
                    // fields keep their old values, but AddAndDeleteWatchActivity will allow
                    // adding a watch again.
                    ConfigUtils.setBoolean(getApplicationContext(), "bind_phone", false);
                }
                // A false "isLogin" marks a first-time flow that must continue to MainActivity
                // rather than simply returning to the previous screen.
                boolean islogin = ConfigUtils.getBoolean(getApplicationContext(), "isLogin");

                if (islogin) {
                    goBack();
                } else {
                    // The flag is set before the jump so that a later binding finished from inside
                    // the app just closes this screen.
                    ConfigUtils.setBoolean(getApplicationContext(), "isLogin", true);
                    ActivityHelper.jumpActivity(BindFinishActivity.this, MainActivity.class, 1);
                }
            }
        });
    }

    @Override
    public int getResourceId() {
        return R.layout.bind_finish;
    }

    @Override
    public void goBack() {
        // The base goBack handling runs, then finish() removes this screen; the success path above
        // reaches it when "isLogin" is already true.
        super.goBack();
        finish();
    }
}
