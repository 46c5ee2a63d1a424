/*
 * Lists GetWallet records, one row each for account, amount, status and time, with the views
 * cached in a WalletHolder tag. setWallets swaps the whole list and redraws. getWallet gives
 * callers typed access to the same entries that getItem returns.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.GetWallet;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List wallets = new ArrayList();

	public WalletAdapter(Context context, List wallets) {
		inflater = LayoutInflater.from(context);
		this.wallets = wallets;
	}

	public GetWallet getWallet(int position) {
		// Returns null only when there is no list; a position outside a present list throws from
		// get.
		return wallets != null ? (GetWallet) wallets.get(position) : null;
	}

	public void setWallets(List wallets) {
		this.wallets = wallets;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return wallets != null ? wallets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getWallet(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WalletHolder holder;
		if (convertView == null) {
			holder = new WalletHolder(this);
			convertView = inflater.inflate(R.layout.item_wallet, null);
			holder.accountView = (TextView) convertView.findViewById(R.id.account);
			holder.amountView = (TextView) convertView.findViewById(R.id.amount);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (WalletHolder) convertView.getTag();
		}

		GetWallet wallet = (GetWallet) wallets.get(position);
		// The account id is appended to the fixed prefix. For example, 12345 shows as 支付宝12345,
		// and a null id shows as 支付宝null.
		holder.accountView.setText("支付宝" + wallet.getToAccountId());
		
		// The amount is converted to text first and shown with a leading minus, so an amount of 25
		// shows as -25.
		String amount = String.valueOf(wallet.getAmount());
		if(StringUtils.isBlank(amount)) {
			holder.amountView.setText("");
		} else {
			holder.amountView.setText("-" + amount);
		}
		
		String status = wallet.getStatus();
		String turnAccountTime = wallet.getTurnAccountTime();
		String getAccountTime = wallet.getGetAccountTime();
		// An empty or unrecognised status clears both the status and the time view.
		if(StringUtils.isBlank(status)) {
			holder.statusView.setText("");
			holder.timeView.setText("");
		} else if("申请".equals(status)) {
			holder.statusView.setText(status);
			holder.timeView.setText(turnAccountTime);
		} else if("处理".equals(status)) {
			holder.statusView.setText(status);
			holder.timeView.setText(turnAccountTime);
		} else if("取消".equals(status)) {
			holder.statusView.setText(status);
			holder.timeView.setText(turnAccountTime);
		} else if("驳回".equals(status)) {
			holder.statusView.setText(status);
			holder.timeView.setText(turnAccountTime);
		} else if("到账".equals(status)) {
			holder.statusView.setText(status);
			holder.timeView.setText(getAccountTime);
		} else {
			holder.statusView.setText("");
			holder.timeView.setText("");
		}
		
		return convertView;
	}
}
