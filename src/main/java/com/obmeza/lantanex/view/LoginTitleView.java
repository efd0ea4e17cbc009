/*
 * Compound title bar that inflates its layout into this LinearLayout and exposes a centre title
 * plus left and right text items. The text setters skip null or empty strings, keeping whatever
 * text is already shown. The visibility setters switch between VISIBLE and INVISIBLE, so a hidden
 * item still occupies its space.
 */
package com.obmeza.lantanex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantanex.mobile.R;

/**
 * 标题栏：标题、左侧文本和右侧文本
 *
 */
public class LoginTitleView extends LinearLayout  {

    /**
     * Assigned before initViews runs, because inflation reads this field.
     */
    private Context context;

    /**
     * 根视图
     */
    private View rootView;

    /**
     * 标题文本
     */
    private TextView headTitleText;

    /**
     * 左侧文本
     */
    private TextView leftText;

    /**
     * 右侧文本
     */
    private TextView rightText;


    public LoginTitleView(Context context) {
        // Delegates with null attributes, for creating the bar from code.
        this(context, null);
    }

    public LoginTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout here, so the lookups below search
        // the inflated children.
        rootView = View.inflate(context, R.layout.login_title_view, this);
        headTitleText = (TextView) rootView.findViewById(R.id.head_title_name);
        leftText = (TextView) rootView.findViewById(R.id.tv_title_left);
        rightText = (TextView) rootView.findViewById(R.id.tv_title_right);
    }


    /**
     * 设置顶部标题
     *
     * @param txt
     */
    public void setTitle(String txt) {
        // TextUtils.isEmpty is true for both null and the empty string, so either one leaves the
        // current title unchanged.
        if (!TextUtils.isEmpty(txt))
            headTitleText.setText(txt);
    }

    /**
     * 设置左侧文本内容
     * @param txt
     */
    public void setLeftText(String txt){
        if (!TextUtils.isEmpty(txt))
        leftText.setText(txt);
    }

    /**
     * 设置右侧文本内容
     * @param txt
     */
    public void setRightText(String txt){
        if (!TextUtils.isEmpty(txt))
        rightText.setText(txt);
    }


    /**
     * 是否显示左侧文本，影响此按钮点击事件
     *
     * @param isShow
     */
    public void setLeftVisible(boolean isShow) {
        if (isShow) {
            leftText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the item's width, so the other items in the row do
            // not move.
            leftText.setVisibility(INVISIBLE);
        }
    }

    /**
     * 是否显示右侧文本，影响此按钮点击事件
     *
     * @param isShow
     */
    public void setRightVisible(boolean isShow) {
        if (isShow) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置左侧文本点击监听器
     *
     * @param listener
     */
    public void setLeftClickListener(OnClickListener listener) {
        // Passing null clears the handler registered on the left text.
        leftText.setOnClickListener(listener);
    }


    /**
     * 设置右侧文本点击监听器
     *
     * @param listener
     */
    public void setRightClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }


}
