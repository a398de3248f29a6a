/*
 * Shows today's activity for the first watch on the account: a step ring, today's points,
 * outdoor-light minutes and the wearer's name. initData paints zero placeholders and starts a
 * request chain. loadMsListData fetches the watch list, stores the first watch's id, IMEI, phone
 * and owner name through ConfigUtils, then hands that entry to loadMotionData. When the motion
 * request finishes, whether it succeeds or fails, a message is posted to mHandler two minutes
 * later. Its handler runs loadMsListData again, so the screen keeps refreshing until onDestroy
 * clears the queue.
 */
package com.android.mumu.watch.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseFragment;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.entity.MotionEntity;
import com.android.mumu.watch.entity.MsListEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.GetMotionParams;
import com.android.mumu.watch.params.GetMsListParams;
import com.android.mumu.watch.widget.CirclePercentView;

public class HomeFragment extends BaseFragment {
    /**
     * Inflated once and kept across view recreations, so the widgets found in initView keep their
     * state.
     */
    private View view;
    private CirclePercentView mCircleView;
    private TextView tvOutdoorTime;
    private TextView tvPoint;
    private TextView tvBabyName;

    @Override
    protected View onCreateView() {
        // A View can have only one parent, so a cached view still attached to its previous
        // container is detached first; adding it again while attached would make addView throw
        // IllegalStateException.
        if(view == null){
            view = View.inflate(getActivity(), R.layout.fragment_home, null);
        }else{
            ViewParent parent = view.getParent();
            if(parent != null && parent instanceof ViewGroup){
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        mCircleView = view.findViewById(R.id.circle_view);
        tvOutdoorTime = view.findViewById(R.id.tv_outdoor_time);
        tvPoint = view.findViewById(R.id.tv_point);
        tvBabyName = view.findViewById(R.id.tv_baby_name);
    }

    @Override
    protected void initData() {
        // The zero placeholders stay until the first motion response replaces them.
        tvPoint.setText(Html.fromHtml("今日积分&nbsp;"+"<Big>"+0+"</Big>"));
        tvOutdoorTime.setText(Html.fromHtml("白天户外时间&nbsp;&nbsp;"+"<Big><font color='#ec4e79'>"+0+"</font></Big>&nbsp;&nbsp;"
                +"<small><font color='#c5c3c3' >分钟</font><small>"));

        String ownerName = ConfigUtils.getString(getActivity(), "ownerName");
        // Falls back to the literal "宝贝" when no owner name has been stored yet, for example
        // before loadMsListData has saved one.
        tvBabyName.setText(TextUtils.isEmpty(ownerName) ? "宝贝" : ownerName);

        loadMsListData();
    }

    /**
     * msDetail is the first watch entry from the list response; its step number is sent as the
     * previous step count and later used as the ring's target.
     */
    private void loadMotionData(final MsListEntity.Msdetail msDetail) {
        GetMotionParams params = new GetMotionParams();
        params.setMsgType("GetMotion");
        params.setClientKey(ConfigUtils.getString(getActivity(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getActivity(), "userId"));
        params.setPreStepNum(msDetail.getStepNum());//用户行走总步数

        GetMotionParams.MsInfoBean msInfoBean = new GetMotionParams.MsInfoBean();//手表信息
        msInfoBean.setMsid(msDetail.getMsid());
        msInfoBean.setMsimei(msDetail.getMsimei());
        msInfoBean.setEsid(msDetail.getEsid());
        params.setMsInfo(msInfoBean);

        Api.getInstance().getMotion(params, new ResponseCallback<MotionEntity>(getActivity(), false) {
            @Override
            public void onSuccess(MotionEntity motionEntity) {
                // 2*60*1000 = 120000 ms; the reload is queued before the null check, so polling
                // continues even when the response body is null.
                mHandler.sendEmptyMessageDelayed(0, 2*60*1000);
                if (motionEntity != null) {
                    tvOutdoorTime.setText(Html.fromHtml("白天户外时间&nbsp;&nbsp;"+"<Big><font color='#ec4e79'>"
                            +motionEntity.getOutdoorLight()+"</font></Big>&nbsp;&nbsp;"
                            +"<small><font color='#c5c3c3' >分钟</font><small>"));

                    tvPoint.setText(Html.fromHtml("今日积分&nbsp;"+"<Big>"+motionEntity.getPoint()+"</Big>"));

                    mCircleView.setText(""+motionEntity.getMotion());//今日步数
                    mCircleView.setSubText(""+msDetail.getStepNum());//用户走路总步数
                    // Guards the division below, where a zero step number would give Infinity or
                    // NaN as the percent.
                    if (msDetail.getStepNum() == 0) {
                        mCircleView.setPercent(0);
                    } else {
                        // Today's steps as a percent of the step number: motion 3000 with step
                        // number 6000 gives 3000*100/6000 = 50.0, and the 1.0f factor makes the
                        // division floating point so fractions are kept.
                        float percent = (motionEntity.getMotion() * 100) * 1.0f / (msDetail.getStepNum());
                        mCircleView.setPercent(percent);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Keeps the two-minute cycle running after a failed request too.
                mHandler.sendEmptyMessageDelayed(0, 2*60*1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a name saved while another screen was open shows on
        // return.
        String ownerName = ConfigUtils.getString(getActivity(), "ownerName");
        tvBabyName.setText(TextUtils.isEmpty(ownerName) ? "宝贝" : ownerName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending reload would otherwise keep polling for a screen that is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the fragment;
     * every message, whatever its what value, restarts the refresh chain.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadMsListData();
        }
    };

    private void loadMsListData() {
        GetMsListParams params = new GetMsListParams();
        params.setMsgType("GetMsList");
        params.setClientKey(ConfigUtils.getString(getActivity(), "clientKey"));
        params.setUserId(ConfigUtils.getString(getActivity(), "userId"));

        Api.getInstance().getMsList(params, new ResponseCallback<MsListEntity>(getActivity(), false) {
            @Override
            public void onSuccess(MsListEntity msListEntity) {
                // With no watch, or a null first entry, the stored watch fields are blanked and no
                // motion request is made.
                if (msListEntity.getMsInfoList().size() == 0 || msListEntity.getMsInfoList().get(0) == null) {
                    ConfigUtils.setString(getActivity(),"msId","");
                    ConfigUtils.setString(getActivity(),"msImei","");
                    ConfigUtils.setString(getActivity(),"ownerPhone","");
                    ConfigUtils.setString(getActivity(),"ownerName","");
                    return;
                }

                // Only the first entry is used; the ownerName saved here is the value initData and
                // onResume read back.
                ConfigUtils.setString(getActivity(),"msId",msListEntity.getMsInfoList().get(0).getMsid());
                ConfigUtils.setString(getActivity(),"msImei",msListEntity.getMsInfoList().get(0).getMsimei());
                ConfigUtils.setString(getActivity(),"ownerPhone",msListEntity.getMsInfoList().get(0).getMsCalled());
                ConfigUtils.setString(getActivity(),"ownerName",msListEntity.getMsInfoList().get(0).getMsOwnerName());

                // A "DZ" sample type hides the outdoor-time line; GONE also removes its layout
                // space.
                if (msListEntity.getMsInfoList().get(0).getSample_type().equals("DZ")) {
                    tvOutdoorTime.setVisibility(View.GONE);
                } else {
                    tvOutdoorTime.setVisibility(View.VISIBLE);
                }

                //请求运动数据
                loadMotionData(msListEntity.getMsInfoList().get(0));
            }
        });
    }
}
