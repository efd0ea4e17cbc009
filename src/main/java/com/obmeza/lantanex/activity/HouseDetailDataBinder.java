/*
 * Fills HouseDetailActivity's views from one HouseDetailData reply. It reveals the buy bar and
 * scroll container, writes the text fields and sets the buy button from the deal status. It labels
 * the four picture buttons with their counts, previews the first design picture, opens the summary
 * tab and scrolls to the top. Because it changes views, it has to run on the UI thread.
 */
package com.obmeza.lantanex.activity;

import android.view.View;
import android.widget.ScrollView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.model.HouseDetail;
import com.obmeza.lantanex.util.MoneyFormatter;

import java.util.ArrayList;

class HouseDetailDataBinder implements Runnable  {

    final HouseDetailActivity activity;
    private final HouseDetail.HouseDetailData houseDetailData;

    HouseDetailDataBinder(HouseDetailActivity houseDetailActivity, HouseDetail.HouseDetailData houseDetailData) {
        this.activity = houseDetailActivity;
        this.houseDetailData = houseDetailData;
    }

    @Override
    public void run() {
        // 绑定数据
        activity.confirmBuyWidget.setVisibility(View.VISIBLE);
        activity.containerScrollView.setVisibility(View.VISIBLE);
        // lockDays is stored on the activity rather than shown, so other activity code can read it
        // after binding.
        activity.lockDays = houseDetailData.lock_days;
        activity.cityView.setText(houseDetailData.area);
        activity.projectInfoView.setText(houseDetailData.title);
        activity.houseTitleView.setText(houseDetailData.house_title);
        // The sub-title is wrapped in full-width parentheses, e.g. "南区" becomes "（南区）"; string
        // concatenation turns a null sub_title into "（null）".
        activity.subTitleView.setText("（" + houseDetailData.sub_title + "）");
        activity.businessAreaView.setText(houseDetailData.business_area);
        String housePriceString = "";
        try {
            // Keeps only the integer part, so "1200000.00" shows as "1200000"; a price with no dot
            // shows whole. A null price throws; the exception is caught and the price text is
            // left empty.
            int dot = houseDetailData.house_price.indexOf(".");
            housePriceString = dot == -1 ? houseDetailData.house_price : houseDetailData.house_price.substring(0, dot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.housePriceView.setText(housePriceString);
        /**
         * deal_status 状态，0：热卖中，1：已结束，2：即将开始
         */
        if ("0".equals(houseDetailData.deal_status.trim())) {
            activity.confirmBuyButton.setText("立即认购");
            activity.confirmBuyButton.setTextColor(activity.getResources().getColor(R.color.common_green_color));
            activity.confirmBuyButton.setEnabled(true);
        } else if ("1".equals(houseDetailData.deal_status.trim())) {
            activity.confirmBuyButton.setText("已结束");
            activity.confirmBuyButton.setTextColor(activity.getResources().getColor(R.color.common_gray_color));
            activity.confirmBuyButton.setEnabled(false);
        } else {
            activity.confirmBuyButton.setText("即将推出");
            activity.confirmBuyButton.setTextColor(activity.getResources().getColor(R.color.common_blue_color));
            activity.confirmBuyButton.setEnabled(false);
        }
        activity.houseTypeView.setText("户型：" + houseDetailData.house_type);
        activity.profitContentView.setText("投资收益：" + houseDetailData.profit);
        activity.discountContentView.setText("认筹折扣：" + houseDetailData.discount);
        activity.allowanceContentView.setText("认筹福利：" + houseDetailData.subsidy);
        //房源底部的金额
        String confirmbuyMoneyString = MoneyFormatter.formatMoney(houseDetailData.least_money);
        activity.confirmBuyMoneyView.setText("￥" + confirmbuyMoneyString);
        //效果图，户型图，实景图，规划图
        ArrayList<String> effectPicList = houseDetailData.photo.design;
        ArrayList<String> scenePicList = houseDetailData.photo.real;
        ArrayList<String> houseTypePicList = houseDetailData.photo.house_type;
        ArrayList<String> planningPicList = houseDetailData.photo.planning;
        // Each button shows its list's size, e.g. three design pictures give "效果图(3)", and a null
        // or empty list gives "(0)". Only the design list loads a preview, passing its first URL
        // to showFirstImage.
        if (effectPicList != null && effectPicList.size() > 0) {
            activity.effectPicButton.setText("效果图"
                    + "(" + effectPicList.size() + ")");
            // 请求效果图片
            activity.showFirstImage(effectPicList.get(0));
        } else {
            activity.effectPicButton.setText("效果图" + "(0)");
        }
        if (houseTypePicList != null && houseTypePicList.size() > 0) {
            activity.houseTypePicButton.setText("户型图"
                    + "(" + houseTypePicList.size() + ")");
        } else {
            activity.houseTypePicButton.setText("户型图" + "(0)");
        }
        if (scenePicList != null && scenePicList.size() > 0) {
            activity.scenePicButton.setText("实景图"
                    + "(" + scenePicList.size() + ")");
        } else {
            activity.scenePicButton.setText("实景图" + "(0)");
        }
        if (planningPicList != null && planningPicList.size() > 0) {
            activity.planningPicButton.setText("规划图"
                    + "(" + planningPicList.size() + ")");
        } else {
            activity.planningPicButton.setText("规划图" + "(0)");
        }
        // 展示房源详情
        activity.selectSummaryTab(activity.houseSummaryWidget, houseDetailData.house_detail);
        // Scrolling the container up after all content is set makes the newly filled page open at
        // its start.
        activity.containerScrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
