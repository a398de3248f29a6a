/*
 * Title bar compound view. The two-argument constructor, used when the bar is declared in XML,
 * inflates R.layout.titlebar into this RelativeLayout, looks up the back area, left image, title
 * and both right buttons, then applies each MyTitleBar attribute set in the XML. The public
 * setters change the title text, show or hide the right buttons and attach click listeners later.
 * They use the child views found in that constructor, so the bar has to be built through it.
 */
package com.android.mumu.watch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.BitmapHelper;
import com.android.mumu.watch.common.tools.Tools;

/**
 * Title标题组件
 */
public class TitleBar extends RelativeLayout {

    //左右Button默认大小
    private static final int DEFAULT_BTN_LENGTH = 12;

    //主Title默认text大小
    private static final int DEFAULT_TEXT_SIZE = 12;

    //左侧Button对应的属性
    private int leftBtnWidth = DEFAULT_BTN_LENGTH;
    private int leftBtnHeight = DEFAULT_BTN_LENGTH;

    //左侧文本和图片
    private Button leftSmallBtn;
    private ImageView leftImage;
    private TextView title;

    //右侧Button对应的属性
    private int rightBtnWidth = DEFAULT_BTN_LENGTH;
    /**
     * Right-side sizes come from the rightBtn* attributes in pixels; initView applies them to
     * rightSmallBtn.
     */
    private int rightBtnHeight = DEFAULT_BTN_LENGTH;
    private Button rightBtn;
    private Button rightSmallBtn;

    private boolean isShowDrawable = false;

    /**
     * The back area that receives the left click listener.
     */
    private RelativeLayout titlebarBack;

    private Context mContext;

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleBar(Context context) {
        super(context);
        mContext = context;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        //1.获取MyTitleBar属性
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MyTitleBar);


        //2.将titlebar.xml中定义的布局加载进该容器里
        LayoutInflater.from(context).inflate(R.layout.titlebar, this, true);

        // These lookups work because inflate with attachToRoot true placed the titlebar layout's
        // children inside this bar.
        titlebarBack = findViewById(R.id.titlebar_back);
        leftImage = findViewById(R.id.title_left_image);
        title = findViewById(R.id.titlebar_title);
        // Clears any compound drawables the layout set on the title.
        title.setCompoundDrawables(null, null, null, null);

        rightSmallBtn = findViewById(R.id.titlebar_right_button);
        rightBtn = findViewById(R.id.titlebar_right);

        //4，遍历ta中设置的属性，并且逐一赋值
        int count = ta.getIndexCount();
        // getIndexCount covers only attributes that have a value, so attributes left out of the
        // XML keep the field defaults and the layout's own settings.
        for (int i = 0; i < count; i++) {
            int ai = ta.getIndex(i);

            switch (ai) {
                case R.styleable.MyTitleBar_rightoButtonText:
                    String rightString = ta.getString(ai);
                    rightBtn.setText(rightString);
                    break;

                case R.styleable.MyTitleBar_titleBarBackground:
                    int titlebg = ta.getResourceId(ai, R.mipmap.left_back);
                    rightBtn.setBackgroundResource(titlebg);
                    break;

                case R.styleable.MyTitleBar_rightImgSrc:
                    int rightSrc = ta.getResourceId(ai, R.mipmap.left_back);
                    rightSmallBtn.setBackgroundResource(rightSrc);
                    break;

                case R.styleable.MyTitleBar_titleTxt:
                    title.setText(ta.getString(ai));
                    break;

                case R.styleable.MyTitleBar_leftImgSrc:

                    int leftSrc = ta.getResourceId(ai, R.mipmap.left_back);
                    BitmapHelper.getResourceBitmap(context, leftSrc);
                    leftImage.setBackgroundResource(leftSrc);
                    break;

                case R.styleable.MyTitleBar_leftText:
                    break;

                case R.styleable.MyTitleBar_rightShow:
                    // Defaults to visible; false uses GONE, so the button also gives up its layout
                    // space.
                    boolean isrightShow = ta.getBoolean(ai, true);
                    if (isrightShow)  rightBtn.setVisibility(VISIBLE);
                    else {
                        rightBtn.setVisibility(GONE);
                    }
                    break;

                case R.styleable.MyTitleBar_leftBtnWidth:
                    // getDimensionPixelSize rounds the dimension to whole pixels, for example 24dp
                    // at density 2 gives 48.
                    leftBtnWidth = ta.getDimensionPixelSize(ai, DEFAULT_BTN_LENGTH);
                    break;

                case R.styleable.MyTitleBar_leftBtnHeight:
                    leftBtnHeight = ta.getDimensionPixelSize(ai, DEFAULT_BTN_LENGTH);
                    break;

                case R.styleable.MyTitleBar_rightBtnWidth:
                    rightBtnWidth = ta.getDimensionPixelSize(ai, DEFAULT_BTN_LENGTH);
                    break;

                case R.styleable.MyTitleBar_rightBtnHeight:
                    rightBtnHeight = ta.getDimensionPixelSize(ai, DEFAULT_BTN_LENGTH);
                    break;

                case R.styleable.MyTitleBar_isDraw:
                    isShowDrawable = ta.getBoolean(ai, false);
                    break;

            }

        }

        //5，回收ta
        ta.recycle();
    }

    //重设右侧小按钮的尺寸
    private void initView() {
        resetParams(rightSmallBtn, rightBtnWidth, rightBtnHeight);
    }

    /**
     * Replaces the view's whole LayoutParams with a w by h block whose only rule is vertical
     * centering, so alignment rules from the XML are dropped.
     */
    private void resetParams(View v, int w, int h){
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(w, h);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        v.setLayoutParams(lp);
    }

    //设置标题TitleText
    public void setTitleText(String titleText) {
        title.setText(titleText);
    }
    public void setRightSrc(int rid) {
        rightBtn.setVisibility(View.VISIBLE);
        rightSmallBtn.setVisibility(View.VISIBLE);
        rightSmallBtn.setBackgroundResource(rid);
    }



    /**
     * 右侧的切换
     * @param flag
     * @param rid
     */
    public void setRightShow(boolean flag, int rid) {
        // Both right views are toggled together; hiding uses GONE, which removes them from layout
        // as well as from sight.
        if (flag) {
            rightBtn.setVisibility(View.VISIBLE);
            rightSmallBtn.setVisibility(View.VISIBLE);
            rightSmallBtn.setBackgroundResource(rid);
        } else {
            rightBtn.setVisibility(View.GONE);
            rightSmallBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧按钮文字，为空时不修改
     * @param txt
     */
    public void setRightButtonText(String txt) {
        if (Tools.isNotEmpty(txt)) {
            rightBtn.setText(txt);
        }
    }

    /**
     *  传递一个OnCkickListener对象， 当点击时，
     *  调用该对象的onClick方法
     * @param onClickListener
     */
    public void setLeftClickListener(View.OnClickListener
                                             onClickListener){
        // Attached to titlebarBack rather than to leftImage.
        titlebarBack.setOnClickListener(onClickListener);
    }

    public void setRightClickListener(View.OnClickListener
                                              onClickListener){
        // Only rightBtn receives this listener; rightSmallBtn gets none here.
        rightBtn.setOnClickListener(onClickListener);
    }

    public void setTitleClickListener(View.OnClickListener
                                              ontitleClickListener) {
        // The null check covers a bar built through a constructor that never looked up title.
        if (title != null) {
             title.setOnClickListener(ontitleClickListener);
        }
    }

}
