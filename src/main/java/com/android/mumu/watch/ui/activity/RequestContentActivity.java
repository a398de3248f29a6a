/*
 * Shows one help, guide or answer text, chosen by the extras the screen was started with: tag
 * picks the mode, and position, requestPosition and number pick the entry within it. One of
 * request, guide or requestAnswer fills the title and text and may reveal two optional widgets, an
 * image and a button. Both widgets start hidden, and only a few specific entries reveal them. The
 * button opens a fixed web page in whatever app handles it.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.widget.TitleBar;

import java.util.Arrays;
import java.util.List;

public class RequestContentActivity extends BaseActivity implements View.OnClickListener {
    private String tag;
    private String position, requestPosition,number;
    private TitleBar titleBar;
    private TextView requestContent;
    private ImageView requestImageView;
    private Button btnRequest;

    /**
     * Guide texts indexed by position in guide mode (tag 2); there are eight, so positions 0 to 7
     * are shown.
     */
    private int[] guideStr = new int[]{R.string.guide_one,R.string.guide_two
    ,R.string.guide_three,R.string.guide_four,R.string.guide_five,R.string.guide_six,
    R.string.guide_seven,R.string.guide_eight};

    /**
     * One answer array per help topic, indexed by requestPosition in answer mode (tag 3); the
     * chosen array is then indexed by number.
     */
    private int[] request = new int[]{R.array.request_answer_one,R.array.request_answer_two,
            R.array.request_answer_three,R.array.request_answer_four
    };



    @Override
    public void initView() {

        titleBar = findViewById(R.id.titlebar);
        requestContent = findViewById(R.id.request_content);
        requestImageView = findViewById(R.id.request_imageview);
        btnRequest = findViewById(R.id.btn_request);

        // Both start hidden so that entries which do not reveal them show text only.
        btnRequest.setVisibility(View.GONE);
        requestImageView.setVisibility(View.GONE);
        intentData();
    }

    private void intentData() {
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                // Each value is read with getStringExtra, so senders must put strings; a
                // non-string extra under these keys reads as null.
                tag = intent.getStringExtra("tag");//1-帮助，2-引导，3-问答
                position = intent.getStringExtra("position");//具体哪一个位置
                requestPosition = intent.getStringExtra("requestPosition");//具体第一层的哪一个位置
                number = intent.getStringExtra("number");//具体第二层的哪一个位置

                if(Tools.isNotEmpty(tag)) {
                    showContent(tag);
                }
            }
        }
    }

    private void showContent(String tag) {
        // Any other tag leaves the default title and no content.
        if(tag.equals("1")){
            request();
        }else if(tag.equals("2")){
            guide();
        }else if(tag.equals("3")){
            requestAnswer();
        }
    }

    private void requestAnswer() {
        if(Tools.isNotEmpty(requestPosition) && Tools.isNotEmpty(number)){
            titleBar.setTitleText(getResources().getString(R.string.app_help_question));
            String[] requestcontent = getResources().getStringArray(request[Integer.parseInt(requestPosition)]);
            List<String> list = Arrays.asList(requestcontent);
            // Text is set only when number falls inside the chosen array; for example number 5
            // against a five-item array (indices 0 to 4) leaves the content empty.
            if(list.size() > 0 && list.size()>Integer.parseInt(number)){
                requestContent.setText(list.get(Integer.parseInt(number)));
            }
            // Only the fifth answer of the first topic shows the button, and its click listener is
            // attached here, so on other entries the button stays hidden and has no handler.
            if(Integer.parseInt(requestPosition) == 0 && Integer.parseInt(number) == 4){
                btnRequest.setVisibility(View.VISIBLE);
                btnRequest.setOnClickListener(this);
            }
        }
    }

    private void guide() {
        if(Tools.isNotEmpty(position)){
            titleBar.setTitleText("新手指南");
            if(guideStr.length>Integer.parseInt(position)){
                // Guide entry 3 shows the button and entry 2 shows the image; the text is set
                // afterwards for every valid position.
                if(Integer.parseInt(position) == 3){
                    btnRequest.setVisibility(View.VISIBLE);
                    btnRequest.setOnClickListener(this);
                }else if(Integer.parseInt(position) == 2){
                    requestImageView.setVisibility(View.VISIBLE);

                }
                requestContent.setText(guideStr[Integer.parseInt(position)]);
            }
        }
    }

    private void request() {
        if(Tools.isNotEmpty(position)){
            // Positions 0 to 3 map to the four topics' titles and texts; any other value leaves
            // both unchanged.
            switch (Integer.parseInt(position)){
                case 0:
                    titleBar.setTitleText("通话问题");
                    requestContent.setText(R.string.request_content1);

                    break;
                case 1:
                    titleBar.setTitleText("APP问题");
                    requestContent.setText(R.string.request_content2);
                    break;
                case 2:
                    titleBar.setTitleText("手表充电问题");
                    requestContent.setText(R.string.request_content3);
                    break;
                case 3:
                    titleBar.setTitleText("其他问题");
                    requestContent.setText(R.string.request_content4);
                    break;
            }
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.request_content;
    }

    @Override
    public void goBack() {
        super.goBack();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Opens the fixed web address with ACTION_VIEW so any installed app that handles it
            // can show it.
            case R.id.btn_request:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse("https://v.qq.com/x/page/i0536hecdvj.html");
                intent.setData(contentUrl);
                startActivity(intent);
                break;
        }
    }
}
