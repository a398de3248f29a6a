/*
 * Collects a watch number one digit at a time from a custom number keyboard into fourteen
 * single-digit boxes, then submits it to bind the watch to the logged-in user. The keyboard
 * listener keeps position, the box list and the digit list in step: each digit fills the box at
 * position and is appended, and each delete steps back and clears that slot. On the keyboard's
 * next action, getMsInfo joins the digits and bindWatch sends them. bindWatch then stores the
 * returned watch ids and moves on to the relationship screen.
 */
package com.android.mumu.watch.ui.activity;

import android.widget.EditText;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.BindWatchResultEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.BindWatchParam;
import com.android.mumu.watch.widget.NumberKeyboardView;

import java.util.ArrayList;

/**
 * 绑定序列号
 */
public class WatchNumberActivity extends BaseActivity {
    private EditText numberOne;
    private EditText numberTwo;
    private EditText numberThree;
    private EditText numberFour;
    private EditText numberFive;
    private EditText numberSix;
    private EditText numberSeven;
    private EditText numberEight;
    private EditText numberNine;
    private EditText numberTen;
    private EditText numberEleven;
    private EditText numberTwelve;
    private EditText numberThirteen;
    private EditText numberFourteen;
    /**
     * Entered digits in box order; its size follows position, so getMsInfo can rebuild the number
     * from it.
     */
    private ArrayList<String> numberlist = new ArrayList<>();
    /**
     * The fourteen boxes in display order, indexed by position.
     */
    private ArrayList<EditText> editList = new ArrayList<>();
    private NumberKeyboardView amNkvKeyboard;
    /**
     * Index of the next empty box, from 0 to 14; 14 means every box is filled.
     */
    private int position = 0;

    @Override
    public void initView() {
        numberOne = findViewById(R.id.number_one);
        numberTwo = findViewById(R.id.number_two);
        numberThree = findViewById(R.id.number_three);
        numberFour = findViewById(R.id.number_four);
        numberFive = findViewById(R.id.number_five);
        numberSix = findViewById(R.id.number_six);
        numberSeven = findViewById(R.id.number_seven);
        numberEight = findViewById(R.id.number_eight);
        numberNine = findViewById(R.id.number_nine);
        numberTen = findViewById(R.id.number_ten);
        numberEleven = findViewById(R.id.number_eleven);
        numberTwelve = findViewById(R.id.number_twelve);
        numberThirteen = findViewById(R.id.number_thirteen);
        numberFourteen = findViewById(R.id.number_fourteen);
        editList.add(numberOne);
        editList.add(numberTwo);
        editList.add(numberThree);
        editList.add(numberFour);
        editList.add(numberFive);
        editList.add(numberSix);
        editList.add(numberSeven);
        editList.add(numberEight);
        editList.add(numberNine);
        editList.add(numberTen);
        editList.add(numberEleven);
        editList.add(numberTwelve);
        editList.add(numberThirteen);
        editList.add(numberFourteen);
        amNkvKeyboard = findViewById(R.id.am_nkv_keyboard);
        amNkvKeyboard.setOnNumberClickListener(new NumberKeyboardView.OnNumberClickListener() {
            @Override
            public void onNumberReturn(String number) {
                // Digits after the fourteenth box are ignored, so position never passes 14 and
                // get(position) stays in range.
                if (position < 14) {
                    if (editList != null && editList.get(position) != null) {
                        editList.get(position).setText(number);
                        numberlist.add(number);
                        position++;
                    }
                }
            }

            @Override
            public void onNumberDelete() {
                // Steps back to the last filled box before clearing it. For example, after digits
                // 1, 2, 3 position is 3; it becomes 2, the third box is cleared and the list drops
                // "3", leaving "12".
                position = position - 1;
                if (position >= 0) {
                    if (editList != null && editList.get(position) != null) {
                        editList.get(position).setText("");
                        // Removes only when the list actually holds an entry at that index.
                        if (numberlist.size() > position) {
                            numberlist.remove(position);
                        }
                    }
                } else {
                    // Deleting with nothing entered would drive position to -1, so it is pinned
                    // back to 0.
                    position = 0;
                }
            }

            @Override
            public void onNextResult() {
                String watchCode = getMsInfo();
                // Only an empty entry is rejected; a partly filled number is still submitted.
                if (Tools.isEmpty(watchCode)) {
                    showToast("请输入手表编号");
                } else {
                    bindWatch(watchCode);
                }
            }
        });
    }

    /**
     * 绑定手表
     *
     * @param msInfo 手表信息
     */
    private void bindWatch(String msInfo) {
        // The request carries message type BoundUserMs plus the client key and user id saved in
        // local config, so these must already be stored before binding.
        BindWatchParam params = new BindWatchParam();
        params.setMsgType("BoundUserMs");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));//客户密钥
        params.setUserId(ConfigUtils.getString(getApplicationContext(), "userId"));//用户编号
        params.setMsInfo(msInfo);//手表号
        Api.getInstance().bindWatch(params, new ResponseCallback<BindWatchResultEntity>(this, true, "正在绑定...") {
            @Override
            public void onSuccess(BindWatchResultEntity bindWatchResultEntity) {
                if (bindWatchResultEntity != null) {
                    // The server's message is shown whether or not binding returned watch data.
                    showToast(bindWatchResultEntity.getErrorInfo());
                    // The ids are saved for later screens under msId, msImei and esId, and the
                    // flow goes on to RelationShipBabyActivity, only when watch info comes back;
                    // otherwise the user stays on this screen.
                    if (bindWatchResultEntity.getMsInfo() != null) {
                        ConfigUtils.setString(getApplicationContext(), "msId", bindWatchResultEntity.getMsInfo().getMsid());//手表记录编号
                        ConfigUtils.setString(getApplicationContext(), "msImei", bindWatchResultEntity.getMsInfo().getMsimei());//厂家IMEI
                        ConfigUtils.setString(getApplicationContext(), "esId", bindWatchResultEntity.getMsInfo().getEsid());//关联记录编号
                        ActivityHelper.jumpActivity(WatchNumberActivity.this, RelationShipBabyActivity.class, 1);
                    }
                }
            }

            @Override
            public void onFailure(String error_message) {
                // Failure handling is left to ResponseCallback's own behaviour.
                super.onFailure(error_message);
            }
        });
    }


    @Override
    public int getResourceId() {
        return R.layout.watch_number;
    }

    @Override
    public void goBack() {
        super.goBack();
        // Closes this screen after the base back handling.
        finish();
    }

    /**
     * Joins the digits in entry order and returns an empty string when nothing was typed, which
     * onNextResult treats as missing input.
     */
    public String getMsInfo() {
        StringBuilder num = new StringBuilder();
        if (numberlist != null && numberlist.size() > 0) {
            for (String str : numberlist) {
                num.append(str);
            }
        }
        return num.toString();
    }
}
