/*
 * Shows refund records as rows with a title, a time and a plus-prefixed amount, reusing recycled
 * rows through a ReturnMoneyViewHolder kept as the row's tag. The amount comes from
 * getReturnAmount when the record is marked as the buyer's, otherwise from getReturnerAmount.
 * setItems swaps the whole list and refreshes the rows.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.ReturnMoney;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnMoneyAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor and by setItems; a null list makes getCount return 0, so the
	 * list shows no rows.
	 */
	private List<ReturnMoney> items = new ArrayList<ReturnMoney>();

	private LayoutInflater inflater;

	public ReturnMoneyAdapter(Context context, List<ReturnMoney> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public ReturnMoney getReturnMoney(int position) {
		return (items != null ? items.get(position) : null);
	}

	public void setItems(List<ReturnMoney> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items != null ? items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return getReturnMoney(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ReturnMoneyViewHolder holder = null;
		if (view == null) {
			holder = new ReturnMoneyViewHolder(this);
			view = inflater.inflate(R.layout.current_info_list_item, null);
			holder.titleText = (TextView) view
					.findViewById(R.id.current_info_list_item_title);
			holder.amountText = (TextView) view
					.findViewById(R.id.current_info_list_item_amount);
			holder.timeText = (TextView) view
					.findViewById(R.id.current_info_list_item_time);
			view.setTag(holder);
		} else {
			holder = (ReturnMoneyViewHolder) view.getTag();
		}
		ReturnMoney returnMoney = items.get(position);
		// Example: title "Lamp" shows as "二手物品[Lamp]".
		holder.titleText.setText("二手物品[" + returnMoney.getTitle() + "]");
		boolean isBuyer = returnMoney.isBuyer();
		String time = returnMoney.getReturnGoodsTime();
		// A blank time writes an empty string so a recycled row does not keep the previous
		// record's time.
		if (StringUtils.isBlank(time)) {
			holder.timeText.setText("");
		} else {
			holder.timeText.setText(time);
		}
		if (isBuyer) {// 如果是买家
			holder.amountText.setText("+"+returnMoney.getReturnAmount());
		} else {
			holder.amountText.setText("+"+returnMoney.getReturnerAmount());
		}
		return view;
	}
}
