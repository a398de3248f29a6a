/*
 * Help menu that lists eight fixed question titles in a ListView through HelpListAdapter. Tapping
 * a row opens RequestContentActivity with tag "2" and the row's index as a string, so the order in
 * which adapter() adds the titles is what that index refers to.
 */
package com.android.mumu.watch.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.adapter.HelpListAdapter;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    private ListView guideList;
    /**
     * Titles in display order; the position sent on a tap is an index into this list.
     */
    ArrayList<String> liststr = new ArrayList<>();
    private HelpListAdapter adapter;

    @Override
    public void initView() {
        guideList = findViewById(R.id.guide_list);
        guideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "2");
                bundle.putString("position", "" + position);
                ActivityHelper.jumpToActivityWithBundle(GuideActivity.this, RequestContentActivity.class, bundle, 1);
            }
        });
        adapter();
    }

    /**
     * Fills liststr and attaches the adapter. It is called once from initView; a second call would
     * append all eight titles again.
     */
    private void adapter() {
        liststr.add("拿到手表后的七件事");
        liststr.add("如何更正手表上的个人信息");
        liststr.add("需要购买什么运营商的卡");
        liststr.add("如何安装自购手机卡");
        liststr.add("为什么手表没有符号“G”");
        liststr.add("为什么无法打通电话");
        liststr.add("正确使用沐目手表的五件事");
        liststr.add("如何维修损坏的手表");
        adapter = new HelpListAdapter(liststr, GuideActivity.this);
        guideList.setAdapter(adapter);
    }

    @Override
    public int getResourceId() {
        return R.layout.guide_activity;
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }


}
