/*
 * A screen with two tappable rows, one to add a watch and one to delete it. Tapping add checks the
 * stored "bind_phone" flag: if it is true, a toast tells the user to delete the current watch
 * first; if not, it opens the bind start screen. Tapping delete opens DeleteWatchActivity whatever
 * the flag holds.
 */
package com.android.mumu.watch.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;

public class AddAndDeleteWatchActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout addWatchRelative;
    private RelativeLayout deleteWatchRelative;

    private TextView stateText;

    private String statestr = "添加手表提示：1.“上海市青少年近防干预项目”发放的卡不具备电话功能\n"
        + "2.如需电话功能，您为儿童手表准备一张&nbsp<font color='#fffa3d37'>中国移动&nbsp</font>的手机卡(Nano卡)，办理&nbsp<font color='#fffa3d37'>不小于100M&nbsp</font>的流量套餐\n"
        + "3.确认手表已插卡、开机、网络正常(首页上部有&nbsp<font color='#fffa3d37'>符号“G”&nbsp</font>)";

    @Override
    public void initView() {
        addWatchRelative = findViewById(R.id.add_watch_relative);
        deleteWatchRelative = findViewById(R.id.delete_watch_relative);

        stateText = findViewById(R.id.addanddelete_state);

        addWatchRelative.setOnClickListener(this);
        deleteWatchRelative.setOnClickListener(this);
    }

    @Override
    public int getResourceId() {
        return R.layout.addanddelete_watch;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_watch_relative:
                // BindFinishActivity sets "bind_phone" to true when the server's watch list has at
                // least one entry, and to false when the list is null or empty, so this screen
                // starts a new binding only while no watch is recorded.
                boolean isPhone = ConfigUtils.getBoolean(getApplicationContext(), "bind_phone");
                if (isPhone) {
                    showToast("当前已经绑定一块手表，如需更换其它手表，请先操作“删除手表”");
                } else {
                    ActivityHelper.jumpToActivity(this, WatchStartBindActivity.class, 1);
                }
                break;
            case R.id.delete_watch_relative:
                ActivityHelper.jumpToActivity(this, DeleteWatchActivity.class, 1);
                break;
            default:
                break;
        }
    }

    /**
     * The base goBack handling runs first, then finish() closes this screen so it does not stay on
     * the back stack.
     */
    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
}
