/*
 * Opens a detail screen for the tapped entry at activity.stores[position - 1], chosen by content
 * type. Type "1" starts StoreDetailActivity for a result with request code 1, passing the entry's
 * id and its stores index; type "4" opens ZhuanRanDetailActivity with the entry's cid. Other types
 * do nothing.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.StoreBean;
import com.nordafen.util.AppUtils;

/**
 * 单个Store点击事件
 */
class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final MyStoreActivity activity;

	StoreItemClickListener(MyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StoreBean store = (StoreBean) activity.stores.get(position - 1);
		if ("1".equals(store.getContentType())) {
			Intent intent = new Intent(activity.context,
					StoreDetailActivity.class);
			intent.putExtra("id", store.getId());
			intent.putExtra("index", position - 1);
			activity.startActivityForResult(intent, 1);
		}else if("4".equals(store.getContentType())){
			Bundle b = new Bundle();
			b.putString("id", store.getCid());
			AppUtils.startActivityWithBundle(activity.context, ZhuanRanDetailActivity.class, b);
		}
	}
}
