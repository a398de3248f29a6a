/*
 * Runs the three-tab main screen, where a bottom RadioGroup chooses pages of a ViewPager, and asks
 * the server whether a newer app version exists. initView maps each tab id to a page index and
 * recolours the first child of rootLayout: white for tab 0, the theme colour otherwise. initData
 * then sets the pager adapter, which needs the mViewPager assigned in initView, and sends the
 * version request. When the reply has updateFlag 1 the user may download, going straight to
 * DownloadService on network type 1 and through a data-use confirmation otherwise. An intent with
 * an exit extra returns to login, and Back uses a two-press exit.
 */
package com.android.mumu.watch.ui.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.android.mumu.watch.MyApplication;
import com.android.mumu.watch.R;
import com.android.mumu.watch.adapter.MainPagerAdapter;
import com.android.mumu.watch.base.BaseActivity;
import com.android.mumu.watch.callback.ResponseCallback;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.common.tools.NetWorkUtils;
import com.android.mumu.watch.common.tools.Tools;
import com.android.mumu.watch.entity.VersionEntity;
import com.android.mumu.watch.http.Api;
import com.android.mumu.watch.params.GetVersionParams;
import com.android.mumu.watch.service.DownloadService;
import com.android.mumu.watch.ui.fragment.UpdateDialogFragment;

public class MainActivity extends BaseActivity {

    private long firstTime;
    private ViewPager mViewPager;
    private RadioGroup rgBottomTab;

    /**
     * 当前选中的按钮下标
     */
    private int curTabIndex = 0;

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.container);
        rgBottomTab = findViewById(R.id.rg_tab_bottom);

        // Keeps up to two pages on each side of the current one alive, so moving between the three
        // tabs below need not recreate their fragments.
        mViewPager.setOffscreenPageLimit(2);
        curTabIndex = 0;
        // Checked before the listener is attached, so this first check does not fire it. The
        // colour is set by the direct call instead.
        rgBottomTab.check(R.id.rb_home);
        setStatusBarColor();
        rgBottomTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An unknown id leaves curTabIndex as it was, so the same page is simply selected
                // again.
                switch (checkedId) {
                    case R.id.rb_position:
                        curTabIndex = 1;
                        break;

                    case R.id.rb_user:
                        curTabIndex = 2;
                        break;
                    case R.id.rb_home:
                        curTabIndex = 0;
                        break;

                }
                // The index is used directly as the page number, so the adapter's pages must
                // follow the order these ids give: home 0, position 1, user 2.
                mViewPager.setCurrentItem(curTabIndex);
                setStatusBarColor();
            }
        });

    }

    private void setStatusBarColor(){
        if (curTabIndex == 0) {
            rootLayout.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            rootLayout.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    public void initData() {
        super.initData();
        //设置适配器
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        checkUpdate();
    }

    private void checkUpdate() {
        GetVersionParams params = new GetVersionParams();
        params.setMsgType("GetVerInfo");
        params.setClientKey(ConfigUtils.getString(getApplicationContext(), "clientKey"));
        params.setClientType("Android");
        params.setSrcVer(Tools.getVersionName(this));
        Api.getInstance().getVerInfo(params, new ResponseCallback<VersionEntity>(this, false){
            @Override
            public void onSuccess(VersionEntity versionEntity) {
                // Only updateFlag exactly 1 offers the update. A null reply or any other value
                // does nothing.
                if (null != versionEntity && versionEntity.getUpdateFlag() == 1) {
                    showUpdateUICustom(versionEntity.getVerUrl());
                }
            }
        });
    }


    private void showUpdateUICustom(final String verUrl) {
        final UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Not cancelable, so only its two buttons close it.
        dialogFragment.setCancelable(false);
        dialogFragment.setTitle("发现新版本，是否更新 ？");
        dialogFragment.setNegativeBtn("下次再说", new UpdateDialogFragment.OnClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
            }
        });
        dialogFragment.setPositiveBtn("下载", new UpdateDialogFragment.OnClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                NetWorkUtils netWorkUtils = new NetWorkUtils(MainActivity.this);
                // Network type 1 starts the download at once. Any other type asks for confirmation
                // first.
                if (netWorkUtils.getNetType() != 1) {
                    showNetCustomDialog(verUrl);
                } else {
                    Intent intent = new Intent(MainActivity.this, DownloadService.class);
                    intent.putExtra("url", verUrl);
                    startService(intent);
                }
            }
        });
        // An exception from show is printed instead of thrown, so the screen stays open if the
        // dialog cannot be added.
        try {
            dialogFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNetCustomDialog(final String verUrl) {
        final UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialogFragment.setTitle("您在目前的网络环境下继续下载将可能会消耗手机流量，请确认是否继续下载？");
        dialogFragment.setNegativeBtn("取消下载", new UpdateDialogFragment.OnClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
            }
        });
        dialogFragment.setPositiveBtn("继续下载", new UpdateDialogFragment.OnClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                Intent intent = new Intent(MainActivity.this, DownloadService.class);
                intent.putExtra("url", verUrl);
                startService(intent);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the presence of the exit extra matters, not its value. Any other intent is ignored.
        if (intent == null || !intent.hasExtra("exit")) {
            return;
        }
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same two-press rule as the login screen: a press within 2000 ms of the last hint
            // exits the app.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                firstTime = System.currentTimeMillis();
                showToast("再按一次将退出应用");
            } else {
                MyApplication.getInstance().exit();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


}
