/*
 * Settings menu page: initView wires three setting rows and an arrow icon to this fragment as
 * click listener, and onClick opens the settings activity matching the tapped view. The watch row
 * and the arrow lead to the same screen, and all three activities are opened through
 * ActivityHelper with the same third argument.
 */
package com.android.mumu.watch.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.mumu.watch.R;
import com.android.mumu.watch.base.BaseFragment;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.ui.activity.SettingAppActivity;
import com.android.mumu.watch.ui.activity.SettingSpecialActivity;
import com.android.mumu.watch.ui.activity.WatchSettingActivity;

public class UserFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept across view recreations; onCreateView reuses it instead of inflating the layout again.
     */
    private View view;
    private RelativeLayout settingApp,settingMu,settingRelative;
    private ImageView settingArrow;

    @Override
    protected void initView(View view) {
        settingApp = view.findViewById(R.id.setting_app);
        settingMu = view.findViewById(R.id.setting_mu);
        settingRelative = view.findViewById(R.id.setting_watch);
        settingArrow = view.findViewById(R.id.setting_arrow);
        settingApp.setOnClickListener(this);
        settingMu.setOnClickListener(this);
        settingRelative.setOnClickListener(this);
        settingArrow.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View onCreateView() {
        // A cached view still attached to its previous parent is detached first, since a View may
        // have only one parent and adding it again would throw IllegalStateException.
        if(view == null){
            view = View.inflate(getActivity(),R.layout.myview,null);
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
    public void onClick(View view) {
        // Clicks from any id not listed here do nothing.
        switch (view.getId()){
            case R.id.setting_watch:
            case R.id.setting_arrow:
                ActivityHelper.jumpToActivity(getActivity(),WatchSettingActivity.class,1);
                break;
            case R.id.setting_app:
                ActivityHelper.jumpToActivity(getActivity(),SettingAppActivity.class,1);
                break;
            case R.id.setting_mu:
                ActivityHelper.jumpToActivity(getActivity(),SettingSpecialActivity.class,1);
                break;
        }
    }
}
