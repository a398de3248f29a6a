/*
 * Shows the help topics loaded from the request_list string array and opens the question list for
 * the tapped topic.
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
import com.android.mumu.watch.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 帮助界面
 */

public class RequestActivity extends BaseActivity {

    private ListView guideList;
    private TitleBar titlebar;
    private HelpListAdapter adapter;
    private ArrayList<String> liststr = new ArrayList<>();

    @Override
    public void initView() {

        guideList = findViewById(R.id.guide_list);
        titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText(getResources().getString(R.string.app_help_question));

        guideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index becomes the topic number the next screen uses to pick its question
                // array.
                startActivity(position);
            }
        });

        adapter();
    }

    /**
     * A private overload taking an int, separate from the platform startActivity(Intent); it
     * passes the index as a string extra named position, which RequestListActivity reads with
     * getStringExtra and parses back, so row 2 travels as "2".
     */
    private void startActivity(int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("position",pos+"");
        ActivityHelper.jumpToActivityWithBundle(RequestActivity.this,RequestListActivity.class,bundle,1);
    }

    private void adapter() {
        String[] requestlist = getResources().getStringArray(R.array.request_list);
        List<String> listrequest = Arrays.asList(requestlist);


        adapter = new HelpListAdapter(listrequest,this);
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
