/*
 * Shows a list of strings in a list view, one help_list_item row per string, with the string
 * placed in that row's tv_content. Rows are recycled: a given convertView is reused and only its
 * text is replaced.
 */
package com.android.mumu.watch.common.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mumu.watch.R;

import java.util.List;

/**
 * One line of text per row.
 */
public class HelpListAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;

    public HelpListAdapter(List<String> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The list is held by reference, so changes to it reach the adapter; the view shows them
        // only after notifyDataSetChanged.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.help_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(list.get(position));
        return convertView;
    }
}
