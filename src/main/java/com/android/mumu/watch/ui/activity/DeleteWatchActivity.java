/*
 * Unbinds the current watch from the user. Tapping the delete button sends an UnBindUser request
 * built from the stored client key, user ID and watch IDs. Only a successful response wipes the
 * stored binding and contact data and moves on to WatchStartBindActivity, so until then the local
 * state still refers to the watch.
 */
package com.android.mumu.watch.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.base.BaseEntity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.entity.MsWatchInfo;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.UnbindUserParams;

public class DeleteWatchActivity extends BaseActivity {

    private TextView deleteBtn;

    @Override
    public void initView() {
        deleteBtn = findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWatch();
            }
        });
    }

    /**
     * All identifiers are read from ConfigUtils, so this must run while the watch IDs are still
     * stored; onSuccess blanks them afterwards.
     */
    private void deleteWatch() {
        UnbindUserParams param = new UnbindUserParams();
        param.setMsgType("UnBindUser");
        param.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        param.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));
        MsWatchInfo watchInfo = new MsWatchInfo();
        watchInfo.setMsimei(ConfigUtils.getString(getApplicationContext(), "msImei"));
        watchInfo.setMsid(ConfigUtils.getString(getApplicationContext(), "msId"));
        watchInfo.setEsid(ConfigUtils.getString(getApplicationContext(), "esId"));
        param.setMsInfo(watchInfo);
        Api.getInstance().unbindUser(param, new ResponseCallback<BaseEntity>(this, true, "正在删除...") {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Shows whatever text the server put in errorInfo.
                showToast(entity.getErrorInfo());
                // Clears the bind flag, the three watch IDs, the owner details, the relation and
                // all three SOS numbers. ChangeContactsActivity reads and writes these same keys
                // when building its requests and filling its form.
                ConfigUtils.setBoolean(getApplicationContext(), "bind_phone", false);
                ConfigUtils.setString(getApplicationContext(), "esId", "");
                ConfigUtils.setString(getApplicationContext(), "msId", "");
                ConfigUtils.setString(getApplicationContext(), "msImei", "");
                ConfigUtils.setString(getApplicationContext(), "ownerPhone", "");
                ConfigUtils.setString(getApplicationContext(), "ownerName", "");
                ConfigUtils.setString(getApplicationContext(), "ownerSex", "");
                ConfigUtils.setString(getApplicationContext(), "relation", "");
                ConfigUtils.setString(getApplicationContext(), "sosOne", "");
                ConfigUtils.setString(getApplicationContext(), "sosTwo", "");
                ConfigUtils.setString(getApplicationContext(), "sosThree", "");
                // Moves on to WatchStartBindActivity with the extra "tag" set to "1".
                ActivityHelper.jumpActivityForParams(DeleteWatchActivity.this, WatchStartBindActivity.class, "tag", "1", 1);
            }
        });
    }

    @Override
    public int getResourceId() {
        return R.layout.delete_watch;
    }

    /**
     * Closes the screen after BaseActivity's back handling.
     */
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
