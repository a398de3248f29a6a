/*
 * Shows a fixed list of four article titles and opens WebActivity for the tapped one. The tapped
 * row's position is passed as a string under the key "position".
 */
package com.android.mumu.watch.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.adapter.HelpListAdapter;

import java.util.ArrayList;

public class SettingSpecialActivity extends BaseActivity {
    private ListView specialList;
    /**
     * Filled only in adapter(); the order of the titles matters because the row position is the
     * only value sent onward.
     */
    private ArrayList<String> list = new ArrayList<String>();
    private HelpListAdapter specialAdapter;

    @Override
    public int getResourceId() {
        return R.layout.special_activity;
    }

    @Override
    public void initView() {
        specialList = findViewById(R.id.special_activity);
        specialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position becomes a string, so tapping the third title sends "2".
                ActivityHelper.jumpToActivityForParams(SettingSpecialActivity.this, WebActivity.class,"position",position+"", 1);
            }
        });
        adapter();
    }

    /**
     * Each call appends the four titles again, so it relies on initView running once per activity.
     */
    private void adapter() {
        list.add("世界视觉日专题 | 我国学生近视率和老年白内障患病率高得吓人！全民爱眼，让眼病无处遁形！");
        list.add("中华眼科分会副主委许迅教授跟您讲预防近视的秘诀");
        list.add("世界视觉日专题 | 如何正确的治疗近视？");
        list.add("大自然的馈赠 | 远离近视，每天“目”浴阳光2小时");
        specialAdapter = new HelpListAdapter(list, SettingSpecialActivity.this);
        specialList.setAdapter(specialAdapter);
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }

}
