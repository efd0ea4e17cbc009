/*
 * Compound header that inflates its layout into this LinearLayout and gives callers hooks for its
 * parts: a title, a clickable left button group, a RadioGroup of tabs and a rule text. Callers
 * supply every listener, and the view itself reacts to no clicks. Hiding the button group uses
 * INVISIBLE, so its space stays reserved.
 */
package com.obmeza.lantanex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lantanex.mobile.R;

/**
 * 红包标题栏(包含切换按钮)
 *
 */
public class RedPacketTitleView extends LinearLayout {

    private Context context;

    /**
     * 根视图
     */
    private View rootView;

    /**
     * 标题
     */
    private TextView titleText;


    /**
     * 左侧图标
     */
    private ImageView leftIcon;
    /**
     * Clicks are taken on this whole group, not on leftIcon alone, via setButtonClickListener.
     */
    private LinearLayout buttonGroup;

    /**
     * 标签切换组
     */
    private RadioGroup tabGroup;

    /**
     * 规则
     */
    private TextView ruleText;


    public RedPacketTitleView(Context context) {
        this(context, null);
    }

    public RedPacketTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initViews because inflation reads this field.
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.red_packet_title_view, this);
        titleText = (TextView) rootView.findViewById(R.id.head_title_name);

        leftIcon = (ImageView) rootView.findViewById(R.id.title_left_icon_btn);
        buttonGroup = (LinearLayout) rootView.findViewById(R.id.ll_title_btn);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_red_packet);
        ruleText = (TextView) rootView.findViewById(R.id.tv_red_packet_rule);

    }

    /**
     * 标签切换监听器
     */
    public void setOnTabCheckedListener(RadioGroup.OnCheckedChangeListener listener) {
        // The listener receives the RadioGroup and the id of the newly checked tab.
        tabGroup.setOnCheckedChangeListener(listener);
    }

    /**
     * 规则点击监听器
     */
    public void setRuleClickListener(OnClickListener listener) {
        // Passing null clears the handler registered on the rule text.
        ruleText.setOnClickListener(listener);
    }

    /**
     * 左侧按钮点击监听器
     */
    public void setButtonClickListener(OnClickListener listener) {
        buttonGroup.setOnClickListener(listener);
    }

    /**
     * 设置顶部标题
     *
     * @param txt
     */
    public void setTitle(String txt) {
        // Null or empty input leaves the current title unchanged.
        if (!TextUtils.isEmpty(txt))
            titleText.setText(txt);
    }

    /**
     * 是否显示左侧按钮，影响回退
     *
     * @param isShow
     */
    public void setButtonGroupVisible(boolean isShow) {
        if (isShow) {
            buttonGroup.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the group's width, so the title and tabs stay where they are.
            buttonGroup.setVisibility(INVISIBLE);
        }
    }

}
