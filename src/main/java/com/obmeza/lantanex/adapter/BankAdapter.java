/*
 * A list adapter over the fixed AppConstants.bankNames array that renders one bank_item row per
 * name. The row whose name equals the bank given to the constructor is drawn green and every other
 * row black. With the one-argument constructor, selectedBank stays null, so no row matches.
 */
package com.obmeza.lantanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantanex.mobile.R;
import com.obmeza.lantanex.util.AppConstants;

public class BankAdapter extends BaseAdapter {
    private String[] bankNames = AppConstants.bankNames;
    private Context context;
    /**
     * This holds the holder of the row most recently bound by getView, not one holder per row.
     */
    private ViewHolder holder;
    private String selectedBank;

    public BankAdapter(Context context) {
        this.context = context;
    }

    public BankAdapter(Context context, String bankName) {
        this.context = context;
        this.selectedBank = bankName;
    }

    /**
     * This colors the most recently bound row red and never reads position. getView must have run
     * at least once, because holder is only set there.
     */
    public void highlightBank(int position) {
        this.holder.bankName.setTextColor(this.context.getResources().getColor(R.color.common_red_color));
    }

    @Override
    public int getCount() {
        return this.bankNames.length;
    }

    @Override
    public Object getItem(int position) {
        return this.bankNames[position];
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each inflated row keeps its ViewHolder in its tag, so findViewById runs once per row
        // rather than on every bind.
        if (convertView == null) {
            this.holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.bank_item, null);
            this.holder.bankName = (TextView) convertView.findViewById(R.id.tv_bank);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        this.holder.bankName.setText(this.bankNames[position]);
        // Recycled rows get their color set on both branches, so a row that was green for the
        // selected bank turns black when it is reused for another name.
        if (this.bankNames[position].equals(this.selectedBank)) {
            this.holder.bankName.setTextColor(this.context.getResources().getColor(R.color.common_green_color));
        } else {
            this.holder.bankName.setTextColor(this.context.getResources().getColor(R.color.common_black_color));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView bankName;

        private ViewHolder() {
        }
    }
}
