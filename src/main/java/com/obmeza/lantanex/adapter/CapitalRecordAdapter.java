/*
 * Renders an internally owned list of TransactionItem records with capital_record_item, showing
 * time, signed amount, balance and trade info. setItems replaces the list, addItems appends and
 * clearItems empties, and each of these refreshes the list. removeItem and changes made through
 * getItems do not refresh it. Every position reports VIEW_TYPE_ITEM, so only that branch of
 * getView runs. The adapter also serves as a click listener that opens CapitalRecordActivity.
 */
package com.obmeza.lantanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.activity.CapitalRecordActivity;
import com.obmeza.lantanex.api.model.TransactionList;
import com.obmeza.lantanex.util.ActivityTransition;

import java.util.ArrayList;

public class CapitalRecordAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private EmptyViewHolder emptyHolder;
    private LayoutInflater inflater;
    /**
     * The list is created here and only ever cleared or refilled, so it is never null.
     */
    private ArrayList<TransactionList.TransactionItem> items = new ArrayList<>();
    /**
     * This refers to the holder of the row most recently bound; bindViews and getView read it
     * rather than taking a parameter.
     */
    private ItemViewHolder holder;
    final int VIEW_TYPE_COUNT = 3;
    final int VIEW_TYPE_HEADER = 0;
    final int VIEW_TYPE_ITEM = 1;

    private class EmptyViewHolder {
        private EmptyViewHolder() {
        }
    }

    private class ItemViewHolder {
        public TextView changeView;
        public TextView createdTimeView;
        public TextView totalView;
        public TextView tradeInfoView;

        private ItemViewHolder() {
        }
    }

    public CapitalRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Elements are copied into the owned list, so later changes to the caller's list do not show
     * up. A null argument throws from addAll after the list has already been cleared.
     */
    public void setItems(ArrayList<TransactionList.TransactionItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<TransactionList.TransactionItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<TransactionList.TransactionItem> getItems() {
        return this.items;
    }

    /**
     * This does not call notifyDataSetChanged; the caller has to call it before the list shows the
     * removal.
     */
    public void removeItem(int position) {
        this.items.remove(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * Positions past the end return the position boxed as an Integer rather than an item, so
     * callers must check the type before casting.
     */
    @Override
    public Object getItem(int position) {
        if (this.items.size() > position) {
            return this.items.get(position);
        }
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first switch inflates a new row or reuses the holder from a recycled one. The second
        // switch fills that holder with the item at the position.
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_ITEM:
                if (convertView == null) {
                    this.holder = new ItemViewHolder();
                    convertView = this.inflater.inflate(R.layout.capital_record_item, null);
                    bindViews(convertView);
                    convertView.setTag(this.holder);
                    break;
                }
                this.holder = (ItemViewHolder) convertView.getTag();
                break;
        }
        switch (type) {
            case VIEW_TYPE_ITEM:
                if (this.items != null && this.items.size() > position - 1) {
                    TransactionList.TransactionItem transaction = this.items.get(position);
                    this.holder.createdTimeView.setText(transaction.created);
                    String money = transaction.money;
                    try {
                        // The sign is read from the text. For example, "-20.00" is shown green as
                        // it is, while "20.00" is shown red as "+20.00".
                        if (money != null && money.contains("-")) {
                            this.holder.changeView.setTextColor(this.context.getResources().getColor(R.color.common_green_color));
                        } else {
                            this.holder.changeView.setTextColor(this.context.getResources().getColor(R.color.common_red_color));
                            money = "+" + money;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.holder.changeView.setText(money);
                    this.holder.totalView.setText(transaction.balance);
                    this.holder.tradeInfoView.setText(transaction.trade_info);
                }
                break;
        }
        return convertView;
    }

    /**
     * This writes into this.holder, so it must run after getView has assigned a new holder.
     */
    private void bindViews(View convertView) {
        this.holder.createdTimeView = (TextView) convertView.findViewById(R.id.tv_capital_change_time);
        this.holder.changeView = (TextView) convertView.findViewById(R.id.tv_capital_change);
        this.holder.totalView = (TextView) convertView.findViewById(R.id.tv_capital_total);
        this.holder.tradeInfoView = (TextView) convertView.findViewById(R.id.tv_trade_info);
    }

    @Override
    public void onClick(View v) {
        // Only the tv_capital_record view reacts. The context is cast to Activity for the
        // transition, so the adapter must be built with an Activity when it is used as this
        // listener.
        switch (v.getId()) {
            case R.id.tv_capital_record:
                Intent intent = new Intent(this.context, CapitalRecordActivity.class);
                this.context.startActivity(intent);
                ActivityTransition.slideInFromLeft((Activity) this.context);
                return;
            default:
                return;
        }
    }
}
