/*
 * Screen for adding, editing or deleting a watch contact, picked by the "tag" extra. Mode "1" adds
 * to the list passed in "phonelist", "2" edits one of the fixed numbers chosen by "sos", and "3"
 * edits or deletes the "phonelist" entry at "position". intentData reads the extras once from
 * initView and fills the form, and the title bar's right button then goes through
 * localButtonOnClick to the save path for that mode. Contact-list changes are encoded as
 * names|numbers strings and all go out through addPersonal's setPhoneBook command. Fixed-number
 * edits go through updateSos or saveUserInfo. Each successful request updates local config where
 * needed and closes the screen through goBack.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.base.BaseEntity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.ChangeSosEntity;
import com.android.mumu.watch.entity.MsWatchInfo;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.ChangePhoneParams;
import com.android.mumu.watch.ui.activity.ModifyMsInfoParams;
import com.android.mumu.watch.params.PhoneContent;
import com.android.mumu.watch.widget.TitleBar;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener only for the delete button; the title bar's right button reaches
 * this class separately through localButtonOnClick.
 */
public class ChangeContactsActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titlebar;
    /**
     * Mode from the "tag" extra, "1", "2" or "3"; it stays null when the intent, the bundle or the
     * extra is missing.
     */
    private String tag;
    private EditText phoneName;
    private EditText phoneNumber;
    /**
     * Which fixed number a mode "2" edit targets, as a digit string: "1" is the owner's number,
     * and "2" to "4" are the three SOS slots stored as sosOne, sosTwo and sosThree.
     */
    private String sos;
    private Button deleteContacts;
    /**
     * Contacts passed in by the caller in modes "1" and "3"; the list order is the order in which
     * names and numbers are sent to the server.
     */
    private ArrayList<PhoneContent> phonelist;
    /**
     * Index into phonelist as a string, set only in mode "3"; every use parses it and checks it
     * against phonelist's size first.
     */
    private String position;
    private boolean isUpdate = false;
    private LinearLayout contactsName;
    private LinearLayout contactsNumber;
    private String phone;

    @Override
    public int getResourceId() {
        return R.layout.change_contacts;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        phoneName = findViewById(R.id.phone_edit_name);
        phoneNumber = findViewById(R.id.phone_edit_number);
        deleteContacts = findViewById(R.id.btn_delete_contacts);
        contactsName = findViewById(R.id.contacts_name);
        contactsNumber = findViewById(R.id.contacts_number);
        deleteContacts.setOnClickListener(this);
        intentData();

    }

    /**
     * Sets the title, the right-button text and the field contents for the mode. With no intent,
     * no bundle or an empty tag, none of these are set.
     */
    private void intentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                tag = bundle.getString("tag");
                sos = bundle.getString("sos");
                if (!Tools.isEmpty(tag)) {
                    //添加联系人
                    if (tag.equals("1")) {
                        // In add mode getPhone encodes this list plus the new contact. If the extra
                        // is absent, phonelist stays null and getPhone returns "", so nothing is sent.
                        phonelist = (ArrayList<PhoneContent>) bundle.getSerializable("phonelist");
                        titlebar.setTitleText((String) getResources().getText(R.string.add_contacts));
                        titlebar.setRightButtonText((String) getResources().getText(R.string.save));
                        deleteContacts.setVisibility(View.GONE);
                        //修改sos键联系人
                    } else if (tag.equals("2")) {
                        titlebar.setTitleText((String) getResources().getText(R.string.change_contacts));
                        titlebar.setRightButtonText((String) getResources().getText(R.string.modification));

                        if (Tools.isNotEmpty(sos)) {
                            // Integer.parseInt throws NumberFormatException if sos is not numeric.
                            // Values outside 1 to 4 match no case and fill nothing.
                            switch (Integer.parseInt(sos)) {
                                case 1:
                                    // Slot 1 shows the owner's stored name, or a fixed default
                                    // label when none is stored, together with the stored owner
                                    // number.
                                    String name = ConfigUtils.getString(getApplicationContext(), "ownerName");
                                    if (Tools.isNotEmpty(name)) {
                                        phoneName.setText(name);
                                    } else {
                                        phoneName.setText("宝贝");
                                    }
                                    String phone = ConfigUtils.getString(getApplicationContext(), "ownerPhone");
                                    phoneNumber.setText(phone);
                                    break;
                                case 2:
                                    // Slots 2 to 4 each show a fixed label plus the stored number
                                    // for that slot, if there is one.
                                    phoneName.setText("SOS");
                                    String sos1 = ConfigUtils.getString(getApplicationContext(), "sosOne");
                                    if (Tools.isNotEmpty(sos1)){
                                        phoneNumber.setText(sos1);
                                    }
                                    break;
                                case 3:
                                    phoneName.setText("爸爸");
                                    String sos2 = ConfigUtils.getString(getApplicationContext(), "sosTwo");
                                    if (Tools.isNotEmpty(sos2)){
                                        phoneNumber.setText(sos2);
                                    }
                                    break;
                                case 4:
                                    phoneName.setText("妈妈");
                                    String sos3 = ConfigUtils.getString(getApplicationContext(), "sosThree");
                                    if (Tools.isNotEmpty(sos3)){
                                        phoneNumber.setText(sos3);
                                    }
                                    break;
                            }
                        }
                        // The name is locked in this mode because only the number is taken from
                        // the form on save; the background change marks the field as read-only.
                        contactsName.setBackgroundResource(R.drawable.person_info_edit);
                        phoneName.setBackgroundResource(R.color.edit_solid_bg);
                        phoneName.setFocusable(false);
                        deleteContacts.setVisibility(View.GONE);
                        //修改普通联系人
                    } else if (tag.equals("3")) {
                        position = bundle.getString("position");
                        phonelist = (ArrayList<PhoneContent>) bundle.getSerializable("phonelist");

                        titlebar.setTitleText((String) getResources().getText(R.string.change_contacts));
                        titlebar.setRightButtonText((String) getResources().getText(R.string.modification));

                        deleteContacts.setVisibility(View.VISIBLE);
                        // Fields are filled only when position indexes into phonelist; otherwise
                        // the form stays blank while the delete button is still shown.
                        if (phonelist != null && phonelist.size() > 0 && Tools.isNotEmpty(position)
                                && phonelist.size() > Integer.parseInt(position)) {
                            PhoneContent phoneContent = phonelist.get(Integer.parseInt(position));
                            phoneName.setText(phoneContent.getPhonename());
                            phoneNumber.setText(phoneContent.getPhoneNumber());
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the title bar's right button according to the mode. addPersonal runs only when the
     * encoded string is non-empty, so a missing phonelist or an invalid position sends nothing.
     */
    @Override
    public void localButtonOnClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_right:
                if (tag.equals("1")) {
                    String number = phoneNumber.getText().toString();
                    String name = phoneName.getText().toString();
                    if (Tools.isNotEmpty(number) && Tools.isNotEmpty(name)) {
                        String phone = getPhone(name, number);
                        if (Tools.isNotEmpty(phone)) {
                            addPersonal(phone);

                        }

                    } else {
                        showToast("请输入联系人姓名或手机号码");
                    }
                } else if (tag.equals("2")) {
                    // Mode "2" checks only the number, since the name field cannot be edited in
                    // that mode.
                    String phonenumber = phoneNumber.getText().toString();
                    if (Tools.isNotEmpty(phonenumber)){
                        updateContact();
                    }else {
                        showToast("请输入手机号码");
                    }
                } else if (tag.equals("3")) {
                    String number = phoneNumber.getText().toString();
                    String name = phoneName.getText().toString();
                    if (Tools.isNotEmpty(number) && Tools.isNotEmpty(name)) {
                        String phone = getUpdatePhone(name, number);
                        if (Tools.isNotEmpty(phone)) {
                            addPersonal(phone);

                        }

                    } else {
                        showToast("请输入联系人姓名或手机号码");
                    }
                }
                break;
        }
    }

    /**
     * Writes the name and number into the phonelist entry at position, in place, then encodes the
     * whole list the same way as getPhone. Example: [(A,111),(B,222)] with position "1", name C
     * and number 333 gives "A,C|111,333". It returns "" when position is not a valid index.
     */
    private String getUpdatePhone(String name, String number) {
        String phone = "";
        StringBuilder phonebuild = new StringBuilder();
        StringBuilder namebuild = new StringBuilder();
        if (Tools.isNotEmpty(position) && phonelist != null && phonelist.size() > 0
                && phonelist.size()>Integer.parseInt(position)) {
            PhoneContent pcontent = phonelist.get(Integer.parseInt(position));
            pcontent.setPhonename(name);
            pcontent.setPhoneNumber(number);
            for (PhoneContent content : phonelist) {
                namebuild.append(content.getPhonename()).append(",");
                phonebuild.append(content.getPhoneNumber()).append(",");
            }
        }
        if (phonebuild.length() > 0 && namebuild.length() > 0) {
            phone = namebuild.substring(0, namebuild.length() - 1) + "|" +
                    phonebuild.substring(0, phonebuild.length() - 1);
        }
        return phone;
    }

    /**
     * Sends an encoded names|numbers string as the watch's whole phone book, using the
     * setPhoneBook command and type "newphone", addressed by the watch IDs kept in ConfigUtils.
     * Add, edit and delete all pass their full resulting list here. goBack is called only from
     * onSuccess.
     */
    private void addPersonal(String phone) {
        ChangePhoneParams params = new ChangePhoneParams();
        params.setMsgType("SetMsOrder");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setCmd("setPhoneBook");
        ChangePhoneParams.MsimeiListBean.MsimeiInfoBean bean = new ChangePhoneParams.MsimeiListBean.MsimeiInfoBean();
        bean.setMsimei(ConfigUtils.getString(getApplicationContext(), "msImei"));
        bean.setMsid(ConfigUtils.getString(getApplicationContext(), "msId"));
        bean.setEsid(ConfigUtils.getString(getApplicationContext(), "esId"));
        ChangePhoneParams.MsimeiListBean listBean = new ChangePhoneParams.MsimeiListBean();
        listBean.setMsimeiInfo(bean);
        params.setMsimeiList(listBean);
        params.setCmdParam(phone);
        params.setType("newphone");
        Api.getInstance().changesos(params, new ResponseCallback<ChangeSosEntity>(this, true, "正在添加...") {
            @Override
            public void onSuccess(ChangeSosEntity changeSosEntity) {
                goBack();
            }
        });


    }

    /**
     * Encodes phonelist with the new contact appended (phonelist itself stays as it is, so a save
     * that fails can be tried again) as the names, then "|", then the numbers, each half
     * comma-joined. Both halves keep the same order, so index i in each half is
     * one contact. Example: [(A,111)] plus (B,222) gives "A,B|111,222".
     */
    private String getPhone(String phonename, String phonenum) {
        String str = "";
        StringBuilder phonebuild = new StringBuilder();
        StringBuilder namebuild = new StringBuilder();
        if (phonelist != null) {
            ArrayList<PhoneContent> contents = new ArrayList<>(phonelist);
            contents.add(new PhoneContent(phonename, phonenum));
            if (contents.size() > 0) {
                for (PhoneContent content : contents) {
                    phonebuild.append(content.getPhoneNumber()).append(",");
                    namebuild.append(content.getPhonename()).append(",");
                }
            }
        }
        if (phonebuild.length() > 0 && namebuild.length() > 0) {
            str = namebuild.substring(0, namebuild.length() - 1) + "|" +
                    phonebuild.substring(0, phonebuild.length() - 1);
        }
        return str;

    }

    /**
     * Only the delete button is registered with this listener, in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_contacts:
                deleteContact();
                break;
        }

    }

    /**
     * Resends the list without the entry at position; phonelist itself stays as it is, so a
     * delete that fails can be tried again. This runs only when position is a valid index.
     */
    private void deleteContact() {
        if (phonelist != null && Tools.isNotEmpty(position) && phonelist.size() > 0
                && phonelist.size() > Integer.parseInt(position)) {
            ArrayList<PhoneContent> contents = new ArrayList<>(phonelist);
            // remove is given a primitive int, so it removes by index, not by object. Example:
            // [(A,111),(B,222)] with position "0" sends "B|222".
            contents.remove(Integer.parseInt(position));
            String str = "";
            StringBuilder phonebuild = new StringBuilder();
            StringBuilder namebuild = new StringBuilder();
            if (contents.size() > 0) {
                for (PhoneContent content : contents) {
                    phonebuild.append(content.getPhoneNumber()).append(",");
                    namebuild.append(content.getPhonename()).append(",");
                }
                if (phonebuild.length() > 0 && namebuild.length() > 0) {
                    str = namebuild.substring(0, namebuild.length() - 1) + "|" +
                            phonebuild.substring(0, phonebuild.length() - 1);
                }
            } else {
                // When the last contact is removed, the loop has nothing to join, so "|" (an empty
                // names half and an empty numbers half) is sent as the encoding of an empty list.
                str = "|";
            }
            addPersonal(str);
        }
    }

    /**
     * Slot 1 updates the owner's number through saveUserInfo. Slots 2 to 4 send all three SOS
     * numbers joined with "_", taking the edited slot from the field and the other two from
     * storage. Example: sos "3" with stored sosOne 111, sosThree 333 and field 222 gives
     * "111_222_333".
     */
    private void updateContact() {
        if (Tools.isNotEmpty(sos)) {
            String phone = phoneNumber.getText().toString();
            String sos1 = ConfigUtils.getString(getApplicationContext(), "sosOne");
            String sos2 = ConfigUtils.getString(getApplicationContext(), "sosTwo");
            String sos3 = ConfigUtils.getString(getApplicationContext(), "sosThree");
            String phonenum ;
            switch (Integer.parseInt(sos)) {
                case 1:
                    saveUserInfo();
                    break;
                case 2:
                    phonenum = phone + "_" + sos2 + "_" + sos3;
                    updateSos(phonenum);
                    break;
                case 3:
                    phonenum = sos1 + "_" + phone + "_" + sos3;
                    updateSos(phonenum);
                    break;
                case 4:
                    phonenum = sos1 + "_" + sos2 + "_" + phone;
                    updateSos(phonenum);
                    break;
            }
        }
    }

    /**
     * Sends the "_"-joined triple built by updateContact with the setsos command, addressed by the
     * stored watch IDs.
     */
    private void updateSos(String phone) {
        ChangePhoneParams params = new ChangePhoneParams();
        params.setMsgType("SetMsOrder");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setCmd("setsos");
        ChangePhoneParams.MsimeiListBean.MsimeiInfoBean bean = new ChangePhoneParams.MsimeiListBean.MsimeiInfoBean();
        bean.setMsimei(ConfigUtils.getString(getApplicationContext(), "msImei"));
        bean.setMsid(ConfigUtils.getString(getApplicationContext(), "msId"));
        bean.setEsid(ConfigUtils.getString(getApplicationContext(), "esId"));
        ChangePhoneParams.MsimeiListBean listBean = new ChangePhoneParams.MsimeiListBean();
        listBean.setMsimeiInfo(bean);
        params.setMsimeiList(listBean);
        params.setCmdParam(phone);
        Api.getInstance().changesos(params, new ResponseCallback<ChangeSosEntity>(this, true, "正在修改...") {
            @Override
            public void onSuccess(ChangeSosEntity baseEntity) {
                // Caches the field's current text under the slot's key, so a later updateContact
                // joins the new number with the other two stored slots.
                String phonenum  = phoneNumber.getText().toString();
                switch (Integer.parseInt(sos)) {
                    case 2:
                        ConfigUtils.setString(getApplicationContext(), "sosOne", phonenum);
                        break;
                    case 3:
                        ConfigUtils.setString(getApplicationContext(), "sosTwo", phonenum);
                        break;
                    case 4:
                        ConfigUtils.setString(getApplicationContext(), "sosThree", phonenum);
                        break;
                }
                goBack();
            }
        });
    }

    /**
     * Changes the owner's number by resending the owner info with ModifyMsInfo: the stored owner
     * name and relation plus the new number. babyphone is read once before the request, so the
     * value cached in ownerPhone on success is the one that was sent.
     */
    private void saveUserInfo() {
        final String babyphone = phoneNumber.getText().toString();
        ModifyMsInfoParams params = new ModifyMsInfoParams();
        params.setMsgType("ModifyMsInfo");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));
        MsWatchInfo watchInfo = new MsWatchInfo();
        watchInfo.setMsid(ConfigUtils.getString(getApplicationContext(), "msId"));
        watchInfo.setMsimei(ConfigUtils.getString(getApplicationContext(), "msImei"));
        watchInfo.setEsid(ConfigUtils.getString(getApplicationContext(), "esId"));
        ModifyMsInfoParams.MsDetail msDetail = new ModifyMsInfoParams.MsDetail();
        msDetail.setMsOwnerName(ConfigUtils.getString(getApplicationContext(), "ownerName"));
        msDetail.setMsCalled(babyphone);
        msDetail.setMsInfo(watchInfo);
        msDetail.setRelaxName(ConfigUtils.getString(getApplicationContext(), "relation"));
        params.setMsInfoDetail(msDetail);
        Api.getInstance().modifyMsInfo(params, new ResponseCallback<BaseEntity>(this, true, "正在修改...") {
            @Override
            public void onSuccess(BaseEntity entity) {
                ConfigUtils.setString(getApplicationContext(), "ownerPhone", babyphone);
                goBack();
            }
        });
    }


    /**
     * finish closes this activity after BaseActivity's own goBack handling; every success callback
     * in this class ends here.
     */
    @Override
    public void goBack() {
        super.goBack();
        finish();
    }

}
