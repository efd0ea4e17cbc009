/*
 * A list adapter for house listings that uses house_item_style2 rows. getView binds each text
 * field of the HouseItem at the position, formats the subtitle and the price, and styles the buy
 * button by deal_status. It also attaches a new HouseClickListener that carries the row's
 * position. setHouses replaces the owned list, addHouses appends, clearHouses empties and
 * removeHouse drops one entry, and all four refresh the list.
 */
package com.obmeza.lantanex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.api.model.HouseList;
import com.obmeza.lantanex.util.DateFormatter;

import java.util.ArrayList;

public class HouseAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is created once and only cleared or refilled, so it is never null. Callers' lists
     * are copied into it rather than kept.
     */
    ArrayList<HouseList.HouseItem> houses = new ArrayList<>();
    /**
     * This holds the holder of the row most recently bound by getView.
     */
    private ViewHolder holder;

    private class ViewHolder {
        Button buyButton;
        TextView discountView;
        TextView houseTitleView;
        TextView profitView;
        TextView subsidyView;
        TextView titleView;
        TextView typeView;
        TextView featureView;
        TextView openDateView;
        TextView subTitleView;
        TextView businessAreaView;
        TextView areaView;
        TextView priceView;

        private ViewHolder() {
        }
    }

    public HouseAdapter(Context context) {
        this.context = context;
    }

    public void setHouses(ArrayList<HouseList.HouseItem> houses) {
        this.houses.clear();
        this.houses.addAll(houses);
        notifyDataSetChanged();
    }

    public void addHouses(ArrayList<HouseList.HouseItem> houses) {
        this.houses.addAll(houses);
        notifyDataSetChanged();
    }

    public void clearHouses() {
        this.houses.clear();
        notifyDataSetChanged();
    }

    /**
     * This returns the live list, so changes made through it show only after the next
     * notifyDataSetChanged.
     */
    public ArrayList<HouseList.HouseItem> getHouses() {
        return this.houses;
    }

    public void removeHouse(int position) {
        this.houses.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.houses.size();
    }

    @Override
    public Object getItem(int position) {
        return this.houses.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and its views looked up once, then cached in the tag; recycled rows
        // take their holder back from the tag.
        if (convertView == null) {
            this.holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.house_item_style2, null);
            this.holder.areaView = (TextView) convertView.findViewById(R.id.tv_area);
            this.holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            this.holder.houseTitleView = (TextView) convertView.findViewById(R.id.tv_house_title);
            this.holder.subTitleView = (TextView) convertView.findViewById(R.id.tv_sub_title);
            this.holder.businessAreaView = (TextView) convertView.findViewById(R.id.tv_business_area);
            this.holder.priceView = (TextView) convertView.findViewById(R.id.tv_house_price);
            this.holder.typeView = (TextView) convertView.findViewById(R.id.tv_house_type);
            this.holder.openDateView = (TextView) convertView.findViewById(R.id.tv_open_date);
            this.holder.featureView = (TextView) convertView.findViewById(R.id.tv_feature);
            this.holder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
            this.holder.profitView = (TextView) convertView.findViewById(R.id.tv_profit);
            this.holder.discountView = (TextView) convertView.findViewById(R.id.tv_discount);
            this.holder.subsidyView = (TextView) convertView.findViewById(R.id.tv_subsidy);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        this.holder.areaView.setText(this.houses.get(position).area);
        this.holder.titleView.setText(this.houses.get(position).title);
        this.holder.houseTitleView.setText(this.houses.get(position).house_title);
        // A subtitle "A" shows as " (A) ". An empty or null subtitle sets "" so a recycled row
        // does not keep the previous subtitle.
        if (!TextUtils.isEmpty(this.houses.get(position).sub_title)) {
            this.holder.subTitleView.setText(" (" + this.houses.get(position).sub_title + ") ");
        } else {
            this.holder.subTitleView.setText("");
        }
        this.holder.businessAreaView.setText(this.houses.get(position).business_area);
        String price = this.houses.get(position).house_price;
        // The price is cut at the first '.', so "12500.00" becomes "12500". Without a '.', indexOf
        // returns -1 and substring throws; the exception is caught and the price is shown
        // unchanged.
        try {
            price = price.substring(0, price.indexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.holder.priceView.setText(price);
        this.holder.typeView.setText("户型：" + this.houses.get(position).house_type);
        this.holder.openDateView.setText(DateFormatter.formatDate(this.houses.get(position).open_date));
        this.holder.featureView.setText(this.houses.get(position).feature);
        this.holder.profitView.setText(this.houses.get(position).profit);
        this.holder.discountView.setText(this.houses.get(position).discount);
        this.holder.subsidyView.setText(this.houses.get(position).subsidy);
        Log.d("deal_status", "deal_status: " + this.houses.get(position).deal_status);
        // deal_status goes through String.valueOf, so a number and a string compare the same way.
        // "0" gives the green buy state and "1" gives the gray ended state. Any other value,
        // including null, gives the blue coming-soon state.
        if ("0".equals(String.valueOf(this.houses.get(position).deal_status))) {
            this.holder.buyButton.setText("立即抢购");
            this.holder.buyButton.setTextColor(this.context.getResources().getColor(R.color.white));
            this.holder.buyButton.setBackgroundResource(R.drawable.bt_green_selector);
        } else if ("1".equals(String.valueOf(this.houses.get(position).deal_status))) {
            this.holder.buyButton.setText("已结束");
            this.holder.buyButton.setTextColor(this.context.getResources().getColor(R.color.common_gray_color));
            this.holder.buyButton.setBackgroundResource(R.drawable.bt_gray_nor);
        } else {
            this.holder.buyButton.setText("即将推出");
            this.holder.buyButton.setTextColor(this.context.getResources().getColor(R.color.white));
            this.holder.buyButton.setBackgroundResource(R.drawable.bt_blue_selector);
        }
        // A new listener is attached on every bind, so a recycled button carries the current
        // position rather than the one it was first built with.
        this.holder.buyButton.setOnClickListener(new HouseClickListener(this, position));
        return convertView;
    }
}
