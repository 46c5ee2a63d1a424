/*
 * Item click handler for the transfer flow list that opens ZhuanRanDetailActivity, passing only
 * the tapped transfer's id under "id".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.bean.Transfer;
import com.nordafen.flow.FlowItemClickListener;
import com.nordafen.flow.PLA_AdapterView;
import com.nordafen.util.AppUtils;

/**
 * 主界面转让列表的点击：位置 0 是列表头，position 1 对应 shopList[0]，打开转让详情
 */
class ZhuanRanItemClickListener implements FlowItemClickListener {
	final NewMainActivity activity;

	ZhuanRanItemClickListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int location, long id) {
		// Location 0 belongs to the list header, so one is subtracted; for example, location 3
		// reads shopList[2].
		Transfer transfer = (Transfer) activity.shopList.get(location - 1);
		Bundle bundle = new Bundle();
		bundle.putString("id", transfer.getId());
		AppUtils.startActivityWithBundle(activity.context, ZhuanRanDetailActivity.class, bundle);
	}
}
