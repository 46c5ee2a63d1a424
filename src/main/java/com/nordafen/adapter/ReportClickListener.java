/*
 * Opens the report screen for the tapped comment, passing the commenter's nickname, the adapter's
 * post id and the comment id. The comment comes from the tag that getView sets on the report
 * button at each binding.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.R;
import com.nordafen.ReportTieActivity;
import com.nordafen.bean.TieCommonBean;
import com.nordafen.util.AppUtils;

class ReportClickListener implements View.OnClickListener {
	
	final TieAdapter adapter;
	ReportClickListener(TieAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		TieCommonBean bean = (TieCommonBean) v.getTag(R.id.tag_report_bean);
		Bundle bundle = new Bundle();
		bundle.putString("nickName", bean.getIssuerNickname());
		bundle.putString("tieId", adapter.tieId);
		bundle.putString("commId", bean.getId());
		AppUtils.startActivityWithBundle(adapter.context, ReportTieActivity.class, bundle);
	}
}
