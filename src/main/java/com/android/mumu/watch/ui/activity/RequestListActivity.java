/*
 * Lists the questions of one help topic, chosen by the position extra, and opens the answer screen
 * for a tapped question. The topic index is read from the intent first, because adapter uses it to
 * pick one of four string arrays. Each click forwards that topic index together with the tapped
 * row index.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.common.tools.adapter.HelpListAdapter;
import com.android.mumu.watch.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestListActivity extends BaseActivity {
    private ListView guideList;
    private TitleBar titleBar;
    private HelpListAdapter adapter;
    private ArrayList<String> liststr = new ArrayList<>();
    private String position;
    /**
     * One question array per topic; the received position indexes it, so topics 0 to 3 have lists.
     */
    private int[] requestcontentlist = new int[]{R.array.request_content_one,R.array.request_content_two
    ,R.array.request_content_three,R.array.request_content_four};

    @Override
    public void initView() {
        intentData();
        titleBar = findViewById(R.id.titlebar);
        guideList = findViewById(R.id.guide_list);
        titleBar.setTitleText(getResources().getString(R.string.app_help_question));

        guideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("tag","3");
                bundle.putString("requestPosition",position);
                bundle.putString("number",positions+"");
                ActivityHelper.jumpToActivityWithBundle(RequestListActivity.this,RequestContentActivity.class,bundle,1);
            }
        });
        adapter();
    }

    private void intentData() {
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                position = intent.getStringExtra("position");
            }
        }
    }

    private void adapter() {
        // Without a position no adapter is attached and the list stays empty.
        if(Tools.isNotEmpty(position)){
            String[] list = getResources().getStringArray(requestcontentlist[Integer.parseInt(position)]);
            List<String> requestlist = Arrays.asList(list);
            adapter = new HelpListAdapter(requestlist,this);
            guideList.setAdapter(adapter);
        }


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
