/*
 * Shows the current user's browsing history, stored as Schedule rows in the local nordafen2.db
 * database, in a grid with an empty-state image. Grid item taps and the confirmed clear action are
 * handled by listener objects built with this activity.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.ScheduleAdapter2;
import com.nordafen.bean.Schedule;
import com.nordafen.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_brown_history)
public class BrownHistoryActivity extends BaseActivity {
	
	@ViewInject(R.id.grid) GridView historyGrid;
	@ViewInject(R.id.deleteBtn) TextView clearButton;
	@ViewInject(R.id.emptyView) ImageView emptyImage;
	
	DbUtils dbUtils;
	List records = new ArrayList();
	private ScheduleAdapter2 historyAdapter = null;
	
	/*--------------------Listener------------------*/
	//事件监听器
	private OnItemClickListener itemClickListener = new BrownHistoryItemClickListener(this);
	
	//加载本地数据库中的浏览记录
	final void loadRecords()
	{
		try {
			// Each call replaces records and builds a fresh adapter instead of updating the old
			// one. A null result leaves the grid, adapter and empty image unchanged, and a
			// DbException is ignored with the same effect.
			records = dbUtils.findAll(Schedule.class, 
					WhereBuilder.b("userId", "=", app.getCurrentUser().getUserId()));
			if(records != null)
			{
				if(records.size() == 0)
				{
					emptyImage.setVisibility(View.VISIBLE);
				}
				else
					emptyImage.setVisibility(View.GONE);
				historyAdapter = new ScheduleAdapter2(context,records);
				historyGrid.setAdapter(historyAdapter);
			}
		} catch (DbException e) {}
	}
	
	/*--------------------Click---------------------*/
	@OnClick({R.id.back,R.id.deleteBtn})
	public void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.deleteBtn:
			// Records are cleared only by BrownHistoryClearListener, after the user confirms the
			// dialog.
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "此操作会清除所有浏览记录，确定清空吗？", "取消", "确定");
			dialog.setOnConfirmListener(new BrownHistoryClearListener(this));
			dialog.setDialogListener(null);
			break;
		default:
			break;
		}
	}
	
	/*----------------------onCreate-------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		clearButton.setText("清空");
		// The database handle must exist before loadRecords runs, because loadRecords queries it.
		dbUtils = DbUtils.create(this,"nordafen2.db");
		loadRecords();
		historyGrid.setOnItemClickListener(itemClickListener);
	}
}
