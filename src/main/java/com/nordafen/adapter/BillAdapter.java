/*
 * Feeds a ListView with bill rows, one per BillBean in the list given to the constructor or to
 * setBills. getView reuses a recycled row through the BillViewHolder kept in its tag. It then
 * fills in the title, a signed amount, a status label with its colour, and the submit time. The
 * sign of the amount and the wording of the status depend on whether the bean marks the user as
 * the buyer. Status codes are matched as exact strings. The list is held by reference, so changes
 * made to it elsewhere appear only after notifyDataSetChanged runs, as setBills does.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.BillBean;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list, so it only matters until then. A null argument is
	 * allowed and makes getCount report 0.
	 */
	private List<BillBean> bills = new ArrayList<BillBean>();
	private LayoutInflater inflater;
	/**
	 * Kept so getView can resolve the status colours.
	 */
	private Context context;

	public BillAdapter(Context context, List<BillBean> bills) {
		this.inflater = LayoutInflater.from(context);
		this.bills = bills;
		this.context = context;
	}

	/**
	 * Returns null when no list is set. An out-of-range position still throws from List.get.
	 */
	public BillBean getBill(int position) {
		if (bills != null)
			return bills.get(position);
		return null;
	}
	
	/**
	 * Swaps in a new list and redraws. Passing null empties the view, because getCount then
	 * returns 0.
	 */
	public void setBills(List<BillBean> bills) {
		this.bills = bills;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return bills != null ? bills.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getBill(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillViewHolder holder = null;
		// Child views are inflated and looked up only for a fresh row. A recycled row brings its
		// holder back through the tag, which avoids calling findViewById on every scroll.
		if (convertView == null) {
			holder = new BillViewHolder();
			convertView = inflater.inflate(R.layout.bill_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_name);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.txt_amount);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.txt_bill_time);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.txt_bill_status);
			convertView.setTag(holder);
		} else {
			holder = (BillViewHolder) convertView.getTag();
		}
		// Unlike getBill, this reads the list directly. getCount returns 0 for a null list, so no
		// rows are requested in that case.
		BillBean bill = bills.get(position);
		// 渲染标题
		String title = bill.getTitle();
		holder.titleView.setText(title);
		/**
		 * 金额 需要进行判断，是正的金额还是负的金额
		 */
		boolean isBuyer=bill.getIsBuyer();
		// The amount is concatenated as a double, so 12 shows as -12.0 for a buyer and +12.0
		// otherwise.
		double dealAmount = bill.getDealAmount();
		String orderStatus=bill.getOrderStatus();
		// Buyer rows show money going out with a minus sign. Expired, cancelled, successful and
		// returned states use orange_ff603d. States still waiting on a step use green_63ca6c.
		if (isBuyer) {// 为－号
			holder.amountView.setText("-" + dealAmount);
			//-2订单取消，0待付款，2待卖家发货 4待买家确认收货，6待评价，8交易成功，10申请退货，12成功退货
			if("-1".equals(orderStatus)){
				holder.statusView.setText("订单已过期");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_ff603d));
			}else if("-2".equals(orderStatus)){
				holder.statusView.setText("订单已取消");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_ff603d));
			}else if("0".equals(orderStatus)){
				holder.statusView.setText("未付款");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("2".equals(orderStatus)){
				holder.statusView.setText("等待卖家发货");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("4".equals(orderStatus)){
				holder.statusView.setText("待收货");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("6".equals(orderStatus)){
				holder.statusView.setText("待评价");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("8".equals(orderStatus)){
				holder.statusView.setText("交易成功");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_ff603d));
			}else if("10".equals(orderStatus)){
				holder.statusView.setText("退货中");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("12".equals(orderStatus)){
				holder.statusView.setText("成功退货");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_ff603d));
			}
		} else {
			// Seller rows get a plus sign. Codes 0, 2 and 4 use wording from the seller's side:
			// waiting for the buyer to pay, to ship, and waiting for the buyer to receive. The
			// other codes reuse the buyer texts and colours.
			holder.amountView.setText("+" + dealAmount);
			//-2订单取消，0待付款，2待发货 4待收货，6待评价，8交易成功，10申请退货，12成功退货
			if("-1".equals(orderStatus)){
				holder.statusView.setText("订单已过期");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_ff603d));
			}else if("-2".equals(orderStatus)){
				holder.statusView.setText("订单已取消");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_ff603d));
			}else if("0".equals(orderStatus)){
				holder.statusView.setText("等待买家付款");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("2".equals(orderStatus)){
				holder.statusView.setText("待发货");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("4".equals(orderStatus)){
				holder.statusView.setText("等待买家收货");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("6".equals(orderStatus)){
				holder.statusView.setText("待评价");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("8".equals(orderStatus)){
				holder.statusView.setText("交易成功");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_ff603d));
			}else if("10".equals(orderStatus)){
				holder.statusView.setText("退货中");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.green_63ca6c));
			}else if("12".equals(orderStatus)){
				holder.statusView.setText("成功退货");
				holder.statusView.setTextColor(context.getResources().getColor(R.color.orange_ff603d));
			}
		}
		/**
		 *  时间
		 */
		String orderSubmitTime = bill.getOrderSubmitTime();
		// A blank or null time is shown as empty text, so a recycled row never keeps another
		// bill's time.
		if (StringUtils.isBlank(orderSubmitTime)) {
			holder.timeView.setText("");
		} else {
			holder.timeView.setText(orderSubmitTime);
		}

		return convertView;
	}

}
