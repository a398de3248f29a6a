/*
 * Draws a small upright battery icon centered in the view: a rounded cap on top, an outlined body
 * below it and a fill rectangle whose top edge moves with the charge level. initView converts the
 * sizes to pixels and builds the three rectangles. setPower rebuilds only the fill rectangle and
 * requests a redraw. onDraw shifts the canvas so the icon sits in the middle of the measured area
 * and paints the fill red at 10 or below.
 */
package com.android.mumu.watch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.mumu.watch.common.tools.DensityUtil;

/**
 * 自定义电量校检view
 */

public class BatteryView extends View {
    private float mBatteryStroke = 2.0f;
    private float mBatteryHeight = 30.0f;
    private float mBatteryWidth = 60f;
    private float mCapHeight = 15.0f;
    private float mCapWidth = 5.0f;
    private float mPowerPadding = 1f;
    private float mPowerHeight = mBatteryHeight - mBatteryStroke - mPowerPadding * 2;
    private float mPowerWidth = mBatteryWidth - mBatteryStroke - mPowerPadding * 2;
    private Paint mBatteryPaint;//电池画笔
    private Paint mPowerPaint;//电量画笔
    private float mPower = 0f;
    private RectF mBatteryRect;//电池外框
    private RectF mCapRect;//电池头部矩形
    private RectF mPowerRect;//电池电量矩形
    private int measureWidth;
    private int measureHeight;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BatteryView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        mBatteryHeight = DensityUtil.dip2px(12f,context);
        mBatteryWidth = DensityUtil.dip2px(21f,context);
        mCapHeight = DensityUtil.dip2px(6f,context);
        mCapWidth = DensityUtil.dip2px(2f,context);
        mBatteryStroke = DensityUtil.dip2px(1f,context);
        mPowerPadding = DensityUtil.dip2px(1f,context);
        // Recomputed after the dp conversion because the field initializer ran with the default
        // sizes above.
        mPowerWidth = mBatteryWidth - mBatteryStroke - mPowerPadding * 2;

        mBatteryPaint = new Paint();
        mBatteryPaint.setColor(Color.parseColor("#52d42a"));
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(mBatteryStroke);

        mPowerPaint = new Paint();
        mPowerPaint.setColor(Color.parseColor("#52d42a"));
        mPowerPaint.setAntiAlias(true);
        mPowerPaint.setStyle(Paint.Style.FILL);
        mPowerPaint.setStrokeWidth(mBatteryStroke);

        // The body spans x 0..mBatteryHeight and y mCapWidth..mBatteryWidth+mCapWidth, so the icon
        // stands upright with the cap above it.
        mBatteryRect = new RectF(0, mCapWidth, mBatteryHeight, mBatteryWidth + mCapWidth);
        // Centers the cap over the body: with a 12dp-wide body and a 6dp cap, it spans 3dp to 9dp.
        mCapRect = new RectF((mBatteryHeight - mCapHeight) / 2, 0, (mBatteryHeight - mCapHeight) / 2 + mCapHeight, mCapWidth);
        // The stroke is centered on the outline, so half of it falls inside; insetting by stroke/2
        // plus padding keeps the fill off the border. Only the top edge moves: power 100 puts it
        // at the top of the fill area, and power 0 pushes it down by the whole mPowerWidth onto
        // the bottom edge, giving an empty rect.
        mPowerRect = new RectF(mPowerPadding + mBatteryStroke / 2,
                mCapWidth + mBatteryStroke / 2 + mPowerPadding + mPowerWidth * ((100 - mPower) / 100),
                mBatteryHeight - mPowerPadding - mBatteryStroke / 2,
                mBatteryWidth + mCapWidth - mPowerPadding - mBatteryStroke / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save/restore keep the centering shift from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(measureWidth/2 - (mBatteryHeight / 2), measureHeight/2 - ((mBatteryWidth + mCapWidth) / 2));
        canvas.drawRoundRect(mCapRect, 2, 2, mPowerPaint);
        canvas.drawRoundRect(mBatteryRect, 2, 2, mBatteryPaint);
        // 10 or less turns the fill red; anything above stays green.
        if (mPower <= 10){
            mPowerPaint.setColor(Color.parseColor("#ff0000"));
        } else {
            mPowerPaint.setColor(Color.parseColor("#52d42a"));
        }
        canvas.drawRect(mPowerRect, mPowerPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered sizes regardless of mode, so wrap_content receives the parent's full
        // available size; onDraw centers the icon using these two fields.
        measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth,measureHeight);
    }

    public void setPower(float power) {
        mPower = power;
        // Negative values are raised to 0, which gives an empty fill.
        if (mPower < 0) mPower = 0f;
        mPowerRect = new RectF(mPowerPadding + mBatteryStroke / 2,
                mCapWidth + mBatteryStroke / 2 + mPowerPadding + mPowerWidth * ((100 - mPower) / 100),
                mBatteryHeight - mPowerPadding - mBatteryStroke / 2,
                mBatteryWidth + mCapWidth - mPowerPadding - mBatteryStroke / 2);
        invalidate();
    }
}
