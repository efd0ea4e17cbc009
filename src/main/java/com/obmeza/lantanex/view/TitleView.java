/*
 * Compound title bar that inflates its layout and routes clicks on its left button and right icon
 * to itself. A left-button click calls the registered TitleBackListener, or finishes the hosting
 * Activity when none is set, so back works without any setup. The right icon is shown or removed
 * with showPublishAdd, while the left button is hidden with INVISIBLE and keeps its space.
 */
package com.obmeza.lantanex.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantanex.mobile.R;

public class TitleView extends LinearLayout implements View.OnClickListener {

    /**
     * Lets a screen replace the default back action of finishing the Activity.
     */
    public interface TitleBackListener {
        void onBack();
    }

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
    private LinearLayout leftButton;

    /**
     * 右侧发布按钮
     */
    private ImageView rightIcon;
    private boolean addButtonVisible;

    /**
     * 回调
     */
    private TitleBackListener leftClickListener;


    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initViews because inflation reads this field, and onClick casts it
        // later.
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.title_view, this);
        titleText = (TextView) rootView.findViewById(R.id.head_title_name);

        leftIcon = (ImageView) rootView.findViewById(R.id.title_left_icon_btn);
        leftButton = (LinearLayout) rootView.findViewById(R.id.ll_title_btn);
        rightIcon = (ImageView) rootView.findViewById(R.id.title_publish_add);

        // This view handles both clicks itself; onClick chooses the action by view id.
        leftButton.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }


    /**
     * 设置顶部标题
     *
     * @param txt
     */
    public void setTitle(String txt) {
        if (!TextUtils.isEmpty(txt))
            titleText.setText(txt);
    }

    /**
     * 记录添加按钮标记并显示顶部添加按钮
     *
     * @param isShow
     */
    public void showPublishAdd(boolean isShow) {
        this.addButtonVisible = isShow;
        // GONE frees the icon's space, unlike setLeftButtonVisible, which uses INVISIBLE.
        rightIcon.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 是否显示左侧按钮，影响回退
     *
     * @param isShow
     */
    public void setLeftButtonVisible(boolean isShow) {
        if (isShow) {
            leftButton.setVisibility(VISIBLE);
        } else {
            leftButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置左侧按钮点击回调
     *
     * @param listener
     */
    public void setLeftClickListener(TitleBackListener listener) {
        // Passing null restores the default of finishing the Activity.
        this.leftClickListener = listener;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_btn:
                // Without a listener the stored context is cast to Activity, so this view must be
                // created with an Activity context or the click throws ClassCastException.
                if (leftClickListener != null) {
                    leftClickListener.onBack();
                } else {
                    ((Activity) context).finish();
                }
                break;
        }
    }
}
