/*
 * Shows the owner and SOS numbers read from local config, plus a phone book fetched from the
 * server, and opens ChangeContactsActivity from the rows and the title bar button. initData fills
 * the fixed numbers and then calls selectPhone to request the book. On success, refreshAdapter
 * parses the reply string into the activity's list and copies it into the adapter. Two lists are
 * kept: list is filled by the parser and handed to the edit screen, while contentlist belongs to
 * the adapter and changes only through replaceAll. onRestart repeats initData, so the screen
 * reloads whenever it returns from being stopped.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.PhoneListEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.GetPhoneListParams;
import com.android.mumu.watch.params.PhoneContent;
import com.android.mumu.watch.widget.TitleBar;

import java.util.ArrayList;

public class PhoneListActivity extends BaseActivity {

    /**
     * Backing list owned by the adapter; replaceAll overwrites it with the contents of list.
     */
    private ArrayList<PhoneContent> contentlist = new ArrayList<>();
    /**
     * Parsed phone book; it is cleared before each request and passed whole to the edit screen.
     */
    private ArrayList<PhoneContent> list = new ArrayList<>();
    private PhoneListAdapter adapter;
    private TitleBar titlebar;
    private TextView babyName, fatherNumber, motherNumber, phoneNumber, phoneSos;
    private ListView listPhone;
    /**
     * Raw phone book string from the last successful reply, read by refreshAdapter.
     */
    private String webPhone;

    @Override
    public int getResourceId() {
        return R.layout.phone_list;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        phoneNumber = findViewById(R.id.phone_number);
        babyName = findViewById(R.id.phone_name);
        phoneSos = findViewById(R.id.sos_number);
        fatherNumber = findViewById(R.id.father_number);
        motherNumber = findViewById(R.id.mother_number);
        listPhone = findViewById(R.id.phone_listview);
        adapter();
        // A tapped row opens the edit screen with tag "3", the row index as a string, and the full
        // parsed list.
        listPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "3");
                bundle.putString("position", i + "");
                bundle.putSerializable("phonelist", list);
                ActivityHelper.jumpToActivityWithBundle(PhoneListActivity.this, ChangeContactsActivity.class, bundle, 1);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void initData() {
        // Each value replaces the view's text only when it is not empty, so a missing key leaves
        // whatever text the view already had.
        String call = ConfigUtils.getString(getApplicationContext(), "ownerPhone");
        if (Tools.isNotEmpty(call))
            phoneNumber.setText(call);
        String sos = ConfigUtils.getString(getApplicationContext(), "sosOne");
        if (Tools.isNotEmpty(sos))
            phoneSos.setText(sos);
        String fatherPhone = ConfigUtils.getString(getApplicationContext(), "sosTwo");
        if (Tools.isNotEmpty(fatherPhone))
            fatherNumber.setText(fatherPhone);
        String motherPhone = ConfigUtils.getString(getApplicationContext(), "sosThree");
        if (Tools.isNotEmpty(motherPhone))
            motherNumber.setText(motherPhone);
        //姓名
        String babyname = ConfigUtils.getString(getApplicationContext(), "ownerName");
        if (Tools.isNotEmpty(babyname))
            babyName.setText(babyname);
        selectPhone();
    }

    /**
     * 加载电话本
     */
    private void selectPhone() {
        // Cleared before the request, so a reply is appended to an empty list. If the request
        // fails, the adapter keeps showing the previous entries; an empty book empties it.
        list.clear();
        GetPhoneListParams params = new GetPhoneListParams();
        params.setMsgType("GetPhoneBook");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setType("newphone");
        GetPhoneListParams.MsimeiListBean.MsimeiInfoBean msimeiInfoBean = new GetPhoneListParams.MsimeiListBean.MsimeiInfoBean();
        msimeiInfoBean.setMsimei(ConfigUtils.getString(getApplicationContext(), "msImei"));
        msimeiInfoBean.setMsid(ConfigUtils.getString(getApplicationContext(), "msId"));
        msimeiInfoBean.setEsid(ConfigUtils.getString(getApplicationContext(), "esId"));
        GetPhoneListParams.MsimeiListBean msimeiListBean = new GetPhoneListParams.MsimeiListBean();
        msimeiListBean.setMsimeiInfo(msimeiInfoBean);
        params.setMsimeiList(msimeiListBean);
        Api.getInstance().phonelist(params, new ResponseCallback<PhoneListEntity>(this, true, "正在加载...") {
            @Override
            public void onSuccess(PhoneListEntity phoneListEntity) {
                // A null entity leaves the adapter as it was.
                if (phoneListEntity != null) {
                    String phoneList = phoneListEntity.getList();
                    if (Tools.isNotEmpty(phoneList)) {
                        webPhone = phoneList;
                        refreshAdapter();
                    } else if (adapter != null) {
                        adapter.replaceAll(list);
                    }
                }

            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshAdapter() {
        // The reply holds names and numbers split by "|", and each side holds one or more items
        // joined by "," or "_". Example: "Mum,Dad|111,222" gives the entries (Mum, 111) and (Dad,
        // 222), and "Mum|111" gives one entry. A string without "|" adds nothing, and because list
        // was cleared before the request, the adapter ends up empty.
        if (Tools.isNotEmpty(webPhone) && webPhone.contains("|")) {
            String[] webphones = webPhone.split("\\|");
            // Any other part count, such as "a|b|c" or "a|" (split drops the trailing empty part,
            // leaving one), clears the list and empties the adapter.
            if (webphones.length == 2) {
                String phonename = webphones[0];
                String phonenumber = webphones[1];
                // Both sides must use the same separator. A name side using "," with a number side
                // using "_" falls to the single-entry branch, which stores each side whole.
                if (phonename.contains(",") && phonenumber.contains(",")) {
                    String[] phonenames = phonename.split(",");
                    String[] phonenumbers = phonenumber.split(",");
                    // If the counts differ, for example three names and two numbers, nothing is
                    // added and the adapter ends up empty.
                    if (phonenames.length == phonenumbers.length) {
                        for (int g = 0; g < phonenames.length; g++) {
                            list.add(new PhoneContent(phonenames[g], phonenumbers[g]));
                        }
                    }
                } else if (phonename.contains("_") && phonenumber.contains("_")) {
                    String[] phonenames = phonename.split("_");
                    String[] phonenumbers = phonenumber.split("_");
                    if (phonenames.length == phonenumbers.length) {
                        for (int g = 0; g < phonenames.length; g++) {
                            list.add(new PhoneContent(phonenames[g], phonenumbers[g]));
                        }
                    }
                } else {
                    list.add(new PhoneContent(phonename, phonenumber));
                }
            } else {
                list.clear();
                if (adapter != null)
                    adapter.replaceAll(list);
                return;
            }
        }
        if (adapter != null)
            adapter.replaceAll(list);
    }

    @Override
    public void localButtonOnClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_right:
                // Adding is refused once the parsed list holds exactly ten entries.
                if (list != null && list.size() == 10) {
                    showToast("最多可添加10个联系人");
                    return;
                }
                // Tag "1" marks the path from the title bar button, and the current list goes with
                // it.
                Bundle bundle = new Bundle();
                bundle.putString("tag", "1");
                bundle.putSerializable("phonelist", list);
                ActivityHelper.jumpToActivityWithBundle(this, ChangeContactsActivity.class, bundle, 1);
                break;

        }
    }

    public void watchOnClick(View v) {
        // Each fixed row sends tag "2" with its own "sos" index from "1" to "4", and no list.
        switch (v.getId()) {
            case R.id.baby_relative:
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "2");
                bundle1.putString("sos", "1");
                ActivityHelper.jumpToActivityWithBundle(this, ChangeContactsActivity.class, bundle1, 1);
                break;
            case R.id.relative_sos:
                Bundle bundle2 = new Bundle();
                bundle2.putString("tag", "2");
                bundle2.putString("sos", "2");
                ActivityHelper.jumpToActivityWithBundle(this, ChangeContactsActivity.class, bundle2, 1);
                break;
            case R.id.relative_father:
                Bundle bundle3 = new Bundle();
                bundle3.putString("tag", "2");
                bundle3.putString("sos", "3");
                ActivityHelper.jumpToActivityWithBundle(this, ChangeContactsActivity.class, bundle3, 1);
                break;
            case R.id.relative_mother:
                Bundle bundle4 = new Bundle();
                bundle4.putString("tag", "2");
                bundle4.putString("sos", "4");
                ActivityHelper.jumpToActivityWithBundle(this, ChangeContactsActivity.class, bundle4, 1);
                break;
        }
    }

    /**
     * 设置适配器
     */
    private void adapter() {
        // The adapter wraps contentlist, not list, so later changes must go through replaceAll to
        // reach the view.
        adapter = new PhoneListAdapter(this, contentlist);
        listPhone.setAdapter(adapter);
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }

    /**
     * 常用电话的适配器
     */
    private class PhoneListAdapter extends BaseAdapter {

        /**
         * Shadows the activity's list. It is set only in the constructor, so inside the adapter it
         * is the contentlist passed in.
         */
        private ArrayList<PhoneContent> list;
        private Context context;

        PhoneListAdapter(Context context, ArrayList<PhoneContent> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when rows shift.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Rows are recycled. A view is inflated only when none is given, and its two text
            // views are cached in a ViewHolder tag so that reused rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.phone_item, null);
                viewHolder.phoneName = convertView.findViewById(R.id.phone_name);
                viewHolder.phoneNumber = convertView.findViewById(R.id.phone_number);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PhoneContent phone = list.get(position);
            viewHolder.phoneName.setText(phone.getPhonename());
            viewHolder.phoneNumber.setText(phone.getPhoneNumber());
            return convertView;
        }

        class ViewHolder {
            private TextView phoneName, phoneNumber;
        }

        /**
         * Copies the given entries into the adapter's own list and redraws; null counts as an
         * empty list. Passing the adapter's own list would empty it, because clear runs before
         * addAll.
         */
        public void replaceAll(ArrayList<PhoneContent> phonelist) {
            if (phonelist == null) {
                phonelist = new ArrayList<PhoneContent>();
            }
            this.list.clear();
            this.list.addAll(phonelist);
            notifyDataSetChanged();
        }
    }
}
