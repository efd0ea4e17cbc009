/*
 * Supplies the rows of a filter-condition dropdown, one text row per string in items. The row that
 * matches the value given at construction is green and every other row is black. setItems replaces
 * the list and addItems appends to it; neither calls notifyDataSetChanged, so the caller has to
 * refresh the list after changing it.
 */
package com.obmeza.lantanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantanex.mobile.R;

import java.util.ArrayList;

public class ConditionSpinnerAdapter extends BaseAdapter {

	private Context context;
	private String selectedValue;
	/**
	 * Holds only the holder of the row bound by the latest getView call; each call reassigns it.
	 */
	private ViewHolder holder;
	private ArrayList<String> items = new ArrayList<String>();

	public ConditionSpinnerAdapter(Context context, String text) {
		this.context = context;
		this.selectedValue = text;
	}

	public void setItems(ArrayList<String> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	public void addItems(ArrayList<String> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a row and tags it with a new ViewHolder only when the list has no recycled view; a
	 * recycled row reuses its tagged holder, and only the text and colour are rebound.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.house_condition_spinner_item, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.tv_condition);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.label.setText(items.get(position));
		if (isSelected(position)) {
			holder.label.setTextColor(context.getResources().getColor(
					R.color.common_green_color));
		} else {
			holder.label.setTextColor(context.getResources().getColor(
					R.color.common_black_color));
		}

		return convertView;
	}

	private class ViewHolder {
		TextView label;
	}

	/**
	 * Row 0 is highlighted only when selectedValue is exactly one of the three fixed header
	 * strings. Any other row is highlighted when its text equals selectedValue. For example, with
	 * selectedValue "区域", row 0 is green and the other rows are black.
	 */
	private boolean isSelected(int position) {
		if (position == 0) {
			if (selectedValue.equals("区域") || selectedValue.equals("房产类型")
					|| selectedValue.equals("房产单价")) {
				return true;
			} else {
				return false;
			}
		} else {
			if (items.get(position).equals(selectedValue)) {
				return true;
			} else {
				return false;
			}
		}
	}

}
