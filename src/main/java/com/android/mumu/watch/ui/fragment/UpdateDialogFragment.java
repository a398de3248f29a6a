/*
 * Dialog with a title and two buttons. The setters store the texts and click callbacks, and
 * onCreateView applies them when the view is inflated. The setters must therefore be called before
 * the dialog is shown, because values set after onCreateView has run do not reach the existing
 * views. A button click only calls the supplied listener; the dialog does not dismiss itself.
 */
package com.android.mumu.watch.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.mumu.watch.R;

/**
 * 版本更新提示框：标题和两个按钮
 */
public class UpdateDialogFragment extends DialogFragment {
    private String mTitle;
    private String mNegativeText;
    private String mPositiveText;
    private OnClickListener mNegativeListener;
    private OnClickListener mPositiveListener;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setNegativeBtn(String text, OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
    }

    public void setPositiveBtn(String text, OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(mTitle);
        bindButton(view.findViewById(R.id.btn_update_negative), mNegativeText, mNegativeListener);
        bindButton(view.findViewById(R.id.btn_update_positive), mPositiveText, mPositiveListener);
        return view;
    }

    /**
     * A null listener leaves the button clickable but doing nothing, and null text shows an empty
     * button.
     */
    private void bindButton(Button button, String text, final OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * A callback of its own with no arguments, so callers never deal with the tapped view.
     */
    public interface OnClickListener {
        void onClick();
    }
}
