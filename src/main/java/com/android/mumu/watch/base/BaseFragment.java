/*
 * Routes the framework's onCreateView to a no-argument onCreateView that subclasses implement; the
 * inflater, container and saved state are not passed on, so subclasses build their view
 * themselves.
 */
package com.android.mumu.watch.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab pages: the page builds its view, then binds it, then loads its data.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView();
        initView(view);
        // Runs every time the view is rebuilt, before the view is handed back to the framework.
        initData();
        return view;
    }

    protected abstract View onCreateView();

    protected abstract void initView(View view);

    protected abstract void initData();
}
