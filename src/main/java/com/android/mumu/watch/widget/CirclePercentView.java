/*
 * Draws a ring: a full grey circle with a pink arc on top for the percentage, plus two centred
 * lines of text. Each setter stores its value and calls invalidate, so onDraw reads all three
 * fields on the next frame. Stroke and text sizes are given in dp and scaled by screen density.
 */
package com.android.mumu.watch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步数圆环：灰色整圈上画出百分比弧，中间是今日步数，下面是总步数
 */
public class CirclePercentView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Pixels per dp, read once in the constructor so that onDraw can turn dp sizes into pixels.
     */
    private final float mDensity;
    private String mText = "0";
    private String mSubText = "0";
    /** 百分比，最大 100（整圈） */
    private float mPercent;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setSubText(String subText) {
        mSubText = subText;
        invalidate();
    }

    public void setPercent(float percent) {
        // Only the upper end is capped: 150 becomes 100, a full ring.
        mPercent = Math.min(percent, 100f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 8 * mDensity;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves one stroke width of margin. For example, a 200x200 px view at density 2 has
        // stroke 16 and r = 100 - 16 = 84.
        float r = Math.min(cx, cy) - stroke;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.parseColor("#EC4E79"));
        // Starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. A percent of 25 gives
        // 25 * 360 / 100 = 90 degrees, a quarter ring.
        canvas.drawArc(mRect, -90, mPercent * 360 / 100, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(30 * mDensity);
        mPaint.setColor(Color.parseColor("#333333"));
        // With CENTER alignment set in the constructor, x is the middle of the text and y is its
        // baseline, so the large number sits just above the centre.
        canvas.drawText(mText, cx, cy, mPaint);
        mPaint.setTextSize(14 * mDensity);
        mPaint.setColor(Color.parseColor("#888888"));
        canvas.drawText(mSubText, cx, cy + 24 * mDensity, mPaint);
    }
}
