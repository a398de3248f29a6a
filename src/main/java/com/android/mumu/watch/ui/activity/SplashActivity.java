/*
 * Entry screen that routes by the stored isLogin flag. A logged-in user's bound watches are
 * fetched after 200 ms. A non-empty result caches the first watch's fields and opens MainActivity,
 * while an empty one resets login state and opens LoginActivity. A user who is not logged in goes
 * to LoginActivity after 2000 ms. Because it extends AppCompatActivity instead of BaseActivity, it
 * handles back itself with a double-press exit.
 */
package com.android.mumu.watch.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.mumu.watch.MyApplication;
import com.android.mumu.watch.R;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.entity.MsListEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.GetMsListParams;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created on the main thread, so the delayed runnables below run there and may start
     * activities.
     */
    private Handler mHandler = new Handler();
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always more than 2000 ms after it and shows the toast.
     */
    private long firstTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        boolean isLogin = ConfigUtils.getBoolean(getApplicationContext(), "isLogin");
        if (isLogin) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBindBabyInfo();
                }
            }, 200);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityHelper.jumpActivity(SplashActivity.this, LoginActivity.class, 0);
                }
            }, 2000);
        }

    }

    /**
     * 获得绑定的用户信息
     */
    private void getBindBabyInfo() {
        GetMsListParams params = new GetMsListParams();
        params.setMsgType("GetMsList");
        // The request is identified by the clientKey and userId saved at login.
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));
        // No onFailure override, so a failed request is left to ResponseCallback and neither jump
        // below happens.
        Api.getInstance().getMsList(params, new ResponseCallback<MsListEntity>(SplashActivity.this, false) {
            @Override
            public void onSuccess(MsListEntity msListEntity) {
                // Checks for a null entity, a null list and an empty list before the first entry
                // is read with get(0).
                if (msListEntity != null && msListEntity.getMsInfoList() != null && msListEntity.getMsInfoList().size() > 0) {
                    ConfigUtils.setBoolean(getApplicationContext(), "bind_phone", true);
                    // Only the first bound watch is cached; UserInfoActivity later reads msId,
                    // msImei, esId and relation back from these keys.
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
                    ConfigUtils.setBoolean(getApplicationContext(), "isLogin", true);
                    ActivityHelper.jumpActivity(SplashActivity.this, MainActivity.class, 1);
                } else {
                    // Login state is reset to false before clearPreference runs, and then the user
                    // is sent back to LoginActivity.
                    ConfigUtils.setBoolean(getApplicationContext(), "isLogin", false);
                    ConfigUtils.setBoolean(getApplicationContext(), "bind_phone", false);
                    ConfigUtils.clearPreference(getApplicationContext());
                    ActivityHelper.jumpActivity(SplashActivity.this, LoginActivity.class, 0);
                }
            }
        });
    }

    /**
     * Back must be pressed twice within 2000 ms to exit. Presses at 0 and 1500 ms exit, while
     * presses at 0 and 2500 ms only show the toast again.
     * Only back is consumed; other keys reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                firstTime = System.currentTimeMillis();
                Toast.makeText(SplashActivity.this, "再按一次将退出应用", Toast.LENGTH_SHORT).show();
            } else {
                MyApplication.getInstance().exit();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
