/*
 * One step of the watch binding flow, which collects the user's ID card number. The "relation"
 * value arrives as an intent extra and is read before the views are wired, so it is set before any
 * click. On submit, a SetBoundUserDesc request is built from that relation, the entered number,
 * the stored client key and user id, and the stored watch ids. On success the relation is saved to
 * config and BindFinishActivity is opened.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.BindWatchResultEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.BindUserInfoParams;

public class BindCardIdActivity extends BaseActivity {

    private Button next;
    private EditText cardIdContent;

    private String relation;

    @Override
    public void initView() {
        intentData();

        next = findViewById(R.id.next);
        cardIdContent = findViewById(R.id.cardid_content);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only check here is Tools.isNotEmpty; any further checking of the number is
                // left to the server.
                String cardId = cardIdContent.getText().toString();
                if (Tools.isNotEmpty(cardId)) {
                    bindCardId(cardId);
                } else {
                    showToast("请输入身份证号码");
                }

            }
        });
    }

    private void bindCardId(final String cardId) {
        BindUserInfoParams params = new BindUserInfoParams();
        params.setMsgType("SetBoundUserDesc");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));
        // This can be null when the launching intent carried no "relation" extra, because
        // getStringExtra returns null for a missing key.
        params.setRelaxname(relation);
        params.setIdno(cardId);

        BindUserInfoParams.MsWatchInfo info = new BindUserInfoParams.MsWatchInfo();
        info.setMsimei(ConfigUtils.getString(getApplicationContext(), "msImei"));
        info.setEsid(ConfigUtils.getString(getApplicationContext(), "esId"));
        info.setMsid(ConfigUtils.getString(getApplicationContext(), "msId"));
        params.setMsInfo(info);

        Api.getInstance().bindUserInfo(params, new ResponseCallback<BindWatchResultEntity>(BindCardIdActivity.this, true, "") {
            @Override
            public void onSuccess(BindWatchResultEntity bindWatchResultEntity) {
                // The relation is persisted only after the server accepts the binding.
                // BabyInfoActivity later reads it back as "relation" for its ModifyMsInfo request.
                ConfigUtils.setString(getApplicationContext(), "relation", relation);
                ActivityHelper.jumpActivity(BindCardIdActivity.this, BindFinishActivity.class, 1);

            }
        });
    }

    private void intentData() {
        Intent intent = getIntent();
        if (intent != null) {
            relation = intent.getStringExtra("relation");
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.bind_cardid;
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
