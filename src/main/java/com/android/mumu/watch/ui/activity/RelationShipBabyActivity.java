/*
 * Lets the user pick their relation to the child from a fixed grid of labels, or type their own,
 * and then registers that relation with the server for the watch being bound. The chosen label
 * lives in relationstr, which the Next button, the custom dialog and the adapter's highlight all
 * read. A grid choice only records the label and waits for Next, while confirming the custom
 * dialog sends the request at once. When the server accepts, the relation is saved locally and the
 * bind-finish screen opens.
 */
package com.android.mumu.watch.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.BindWatchResultEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.BindUserInfoParams;

import java.util.ArrayList;

public class RelationShipBabyActivity extends BaseActivity{
    private GridView relationGrid;
    private Button next;
    private Dialog mDialog;
    private RelationAdapter adapter;
    /**
     * Null until a non-empty grid label is tapped or the custom dialog is confirmed; the adapter
     * compares each cell against it to decide which one is highlighted.
     */
    private String relationstr;
    /**
     * Filled by initdata; the adapter keeps this same list object, so positions in the click
     * handler and in getView refer to the same entries.
     */
    private ArrayList<String> relationlist = new ArrayList<>();
    @Override
    public void initView() {
        relationGrid = findViewById(R.id.relation_gridview);
        next = findViewById(R.id.next);
        adapter();

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a relation is chosen, so tapping Next first only shows a
                // prompt.
                if(Tools.isNotEmpty(relationstr)){
                    bindRelation(relationstr);
                }else{
                    showToast("请选择您和宝贝的关系");
                }
            }
        });
    }
    private void adapter() {

        initdata();
        adapter = new RelationAdapter(relationlist,this);
        relationGrid.setAdapter(adapter);
        relationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               if(relationlist != null && relationlist.size() > position){
                   // The custom entry is never stored as the relation; it opens the text dialog
                   // instead.
                   if(relationlist.get(position).equals("自定义")){
                       showRelationDialog();
                   }else{
                       String relation = relationlist.get(position);
                       // The blank label at index 6 fails this check, so tapping that cell keeps
                       // the previous choice.
                       if(Tools.isNotEmpty(relation)){
                           relationstr = relation;
                       }
                   }
               }
                // Redraws every cell so the blue circle follows relationstr; for the custom cell
                // this runs as soon as the dialog opens, before anything is typed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 输入关系的Dialog
     */
    private void showRelationDialog() {
        // The dialog and its views are built once and reused, so on a later open the text field
        // still holds what was typed before.
        if(mDialog == null){
            mDialog = new Dialog(this,R.style.dialog);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.relation_dialog,null);
            final EditText contentET = dialogView.findViewById(R.id.content);
            Button cancel = dialogView.findViewById(R.id.btn_cancel);
            Button confirm = dialogView.findViewById(R.id.btn_confirm);
            TextView title = dialogView.findViewById(R.id.title);
            title.setText("请填写您和宝贝的关系");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = contentET.getText().toString();
                    if(Tools.isNotEmpty(name)){
                        // A typed relation replaces any grid choice and is sent right away,
                        // without waiting for Next.
                        relationstr = name;
                        mDialog.dismiss();
                        bindRelation(relationstr);
                    }else{
                        showToast("请填写您和宝贝的关系");
                    }
                }
            });
            mDialog.setContentView(dialogView);
            // The back key does not close it; only the cancel and confirm buttons dismiss it.
            mDialog.setCancelable(false);

        }
        mDialog.show();

    }

    private void initdata() {
        relationlist.add("爸爸");
        relationlist.add("妈妈");
        relationlist.add("爷爷");
        relationlist.add("奶奶");
        relationlist.add("姥爷");
        relationlist.add("姥姥");
        // Index 6 is a blank spacer that getView paints with the theme colour, which leaves the
        // custom entry in the last slot, index 7.
        relationlist.add("");
        relationlist.add("自定义");
    }

    @Override
    public int getResourceId() {
        return R.layout.relationship_baby;
    }
    @Override
    public void goBack() {
        super.goBack();
        finish();
    }
    /**
     * Combines the ids saved in ConfigUtils (clientKey, userId and the msImei, esId and msId watch
     * values) with the chosen relation into one SetBoundUserDesc request sent through Api.
     */
    private void bindRelation(final String relation) {
        BindUserInfoParams params = new BindUserInfoParams();
        params.setMsgType("SetBoundUserDesc");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(),"userId"));
        params.setRelaxname(relation);
        params.setIdno("110102201710180953");
        BindUserInfoParams.MsWatchInfo info = new BindUserInfoParams.MsWatchInfo();
        info.setMsimei(ConfigUtils.getString(getApplicationContext(),"msImei"));
        info.setEsid(ConfigUtils.getString(getApplicationContext(),"esId"));
        info.setMsid(ConfigUtils.getString(getApplicationContext(),"msId"));
        params.setMsInfo(info);
        Api.getInstance().bindUserInfo(params, new ResponseCallback<BindWatchResultEntity>(this,true,""){
            @Override
            public void onSuccess(BindWatchResultEntity bindWatchResultEntity) {
                // The relation is stored under the relation key only after the server accepts the
                // request; the returned entity is not read.
                ConfigUtils.setString(RelationShipBabyActivity.this.getApplicationContext(),"relation",relation);
                ActivityHelper.jumpActivity(RelationShipBabyActivity.this,BindFinishActivity.class,1);

            }
        });
    }
    private class RelationAdapter extends BaseAdapter{
        private ArrayList<String> list;
        private Context context;
        public RelationAdapter(ArrayList<String> list, Context context) {
            this.list = list;
            this.context = context;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView itemText;
            // Recycled cells keep their TextView in the view tag, so the item layout is inflated
            // only for new cells.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.relation_item,null);
                itemText = convertView.findViewById(R.id.item_text);
                convertView.setTag(itemText);
            }else {
                itemText = (TextView) convertView.getTag();
            }
            // Position 6 is drawn by index rather than by its text, as a blank theme-coloured
            // cell.
            if(position == 6){
                itemText.setBackgroundResource(R.color.theme_color);
                itemText.setText("");
            }else{
                itemText.setText(list.get(position));
                // Both branches set a background because a recycled cell may still carry the blue
                // circle from an earlier selection; a typed relation is highlighted only if it
                // equals one of the labels.
                if(Tools.isNotEmpty(relationstr) && relationstr.equals(list.get(position))){
                    itemText.setBackgroundResource(R.drawable.circle_blue);
                }else{
                    itemText.setBackgroundResource(R.drawable.circle_white);
                }
            }


            return convertView;
        }
    }
}
