/*
 * Shows a fixed three-row help menu and opens a separate screen for the row tapped. initView finds
 * the list and installs a click listener that picks the target activity from the row position. It
 * then calls adapter() to fill the rows. The listener dispatches by position only, so the order of
 * the strings added in adapter() must match the switch cases.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.ActivityHelper;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity {

    private ListView helplist;

    private HelpAdapter adapter;

    @Override
    public void initView() {
        helplist= findViewById(R.id.help_list);
        helplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions 0, 1 and 2 match the first, second and third strings added in
                // adapter(). Any other position falls through and does nothing.
                switch (position){
                    case 0:
                        ActivityHelper.jumpToActivity(HelpActivity.this,GuideActivity.class,1);
                        break;
                    case 1:
                        ActivityHelper.jumpToActivity(HelpActivity.this,RequestActivity.class,1);
                        break;
                    case 2:
                        ActivityHelper.jumpToActivity(HelpActivity.this,CustomServiceActivity.class,1);
                        break;
                }
            }
        });
        adapter();
    }

    private void adapter() {
        // Adding, removing or reordering entries here shifts the positions the click listener
        // sees, so the switch above must change with it.
        ArrayList<String> liststr=new ArrayList<>();
        liststr.add("新手指南");
        liststr.add("常见问题");
        liststr.add("联系客服");
        adapter=new HelpAdapter(liststr,this);
        helplist.setAdapter(adapter);
    }

    @Override
    public int getResourceId() {
        return R.layout.app_help;
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }

    private class HelpAdapter extends BaseAdapter{

        private ArrayList<String> list;
        private Context context;
        /**
         * Shared by all rows and reassigned on every getView call, so it only refers to the row
         * being bound at that moment.
         */
        private TextView tvContent;
        public HelpAdapter(ArrayList<String> list, Context context) {
            this.list=list;
            this.context=context;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A null view means a new row. It is inflated once and its TextView is kept in the
            // tag, so recycled rows skip the findViewById lookup.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.help_list_item, null);
                tvContent = view.findViewById(R.id.tv_content);
                view.setTag(tvContent);
            }else {
                tvContent = (TextView) view.getTag();
            }
            tvContent.setText(list.get(position));
            return view;
        }
    }
}
