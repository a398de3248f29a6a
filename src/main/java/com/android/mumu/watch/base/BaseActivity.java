/*
 * Gives every screen one build order in onCreate. It registers the screen with AppManager, makes
 * the status bar translucent, and places the subclass layout under a strip the height of the
 * status bar. It then wires an optional title bar and calls initView and initData. Back presses
 * and the title bar's left button both end in goBack. onDestroy unregisters the screen, so
 * AppManager holds only screens between onCreate and onDestroy.
 */
package com.android.mumu.watch.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ActivityHelper;
import com.android.mumu.watch.common.tools.AppManager;
import com.android.mumu.watch.common.tools.DensityUtil;
import com.android.mumu.watch.widget.TitleBar;

/**
 * Base of every screen. The content is a vertical rootLayout: child 0 is a strip the height of the
 * status bar (drawn under the translucent status bar), then the screen's own layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the status strip at index 0 and the subclass's inflated layout after it.
     */
    protected LinearLayout rootLayout;

    public abstract int getResourceId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        View statusBar = new View(this);
        statusBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        // Looks the height up in the platform's own resources; when the id is 0 the strip falls
        // back to 20dp, which is 60 px at density 3.0 (20 × 3 + 0.5 = 60.5, truncated).
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : DensityUtil.dip2px(20f, this);
        rootLayout.addView(statusBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // attachToRoot is true, so the subclass layout becomes a child under the strip instead of
        // replacing it.
        LayoutInflater.from(this).inflate(getResourceId(), rootLayout, true);
        setContentView(rootLayout);

        // The title bar is optional: a layout with no R.id.titlebar, or with some other view type
        // under that id, gets no click wiring.
        View bar = findViewById(R.id.titlebar);
        if (bar instanceof TitleBar) {
            TitleBar titleBar = (TitleBar) bar;
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localButtonOnClick(v);
                }
            });
        }
        // initView runs after setContentView, so subclasses can find their views in it; initData
        // always runs after initView.
        initView();
        initData();
    }

    public void initData() {
    }

    /**
     * Title bar back and the back key. Closes the screen with the closing transition.
     */
    public void goBack() {
        // overridePendingTransition must follow finish directly for the closing transition to
        // apply to this exit.
        finish();
        ActivityHelper.setActivityAnimClose(this);
    }

    /**
     * Title bar right button.
     */
    public void localButtonOnClick(View v) {
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so AppExit no longer reaches a screen that is being
        // destroyed.
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
