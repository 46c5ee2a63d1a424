package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.util.StringUtils;

class HistoryDeleteListener implements View.OnClickListener{

	final SearchHistoryAdapter adapter;
	
	HistoryDeleteListener(SearchHistoryAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		String title = (String) view.getTag(R.id.clickId);

		//搜索内容不为空,删除本条搜索内容
		if(!(StringUtils.isBlank(title)))
		{
			// List.remove(Object) drops only the first entry equal to the title.
			adapter.items.remove(title);
			//重新设置items，重新加载历史记录
			adapter.setItems(adapter.items);	
			//重新设置用户名
			String userNames = adapter.appContext.getUserName();
			//恢复默认清除原先的值
			adapter.appContext.clearLogin();
			
			//原先的里面有数据
			if(userNames.contains(title))
			{
				//一定会包含当前的历史记录
				String[] names = userNames.split(",");
				// addUserName puts each name first, so the names go back last to first.
				for(int i=names.length-1;i>=0;i--)
					//重新加入其它记录
					if(!names[i].equals(title))
						adapter.appContext.addUserName(names[i]);
			}
		}
		
	}
}
