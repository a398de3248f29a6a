/*
 * Builds a 4x3 keypad in code from KEYS, three keys per row, and routes every key tap through one
 * onClick that reads the key's tag. Digit tags are passed on as text, while the two special tags
 * call the delete or next method on the listener. With no listener set, taps are ignored.
 */
package com.android.mumu.watch.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、删除、0、下一步，按键的 tag 为数字或 "delete" / "next"
 */
public class NumberKeyboardView extends LinearLayout implements View.OnClickListener {
    /**
     * The order fixes the layout: index i goes to row i / 3, so delete, 0 and next form the bottom
     * row.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "delete", "0", "next"};
    private OnNumberClickListener mListener;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9, so row is never null when a key is added
            // to it.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            TextView key = new TextView(context);
            String tag = KEYS[i];
            key.setTag(tag);
            // The label differs from the tag only for the two special keys. onClick compares tags,
            // so labels can change without touching it.
            key.setText("delete".equals(tag) ? "删除" : "next".equals(tag) ? "下一步" : tag);
            key.setTextSize(20);
            key.setTextColor(Color.parseColor("#333333"));
            key.setBackgroundColor(Color.parseColor("#F5F5F5"));
            key.setGravity(Gravity.CENTER);
            key.setOnClickListener(this);
            // Width 0 with weight 1 shares each row equally among its three keys, and the 1 px
            // margins leave thin gaps between keys.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(key, lp);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        String tag = (String) v.getTag();
        if ("delete".equals(tag)) {
            mListener.onNumberDelete();
        } else if ("next".equals(tag)) {
            mListener.onNextResult();
        } else {
            mListener.onNumberReturn(tag);
        }
    }

    public void setOnNumberClickListener(OnNumberClickListener listener) {
        mListener = listener;
    }

    public interface OnNumberClickListener {
        void onNumberReturn(String number);

        void onNumberDelete();

        void onNextResult();
    }
}
