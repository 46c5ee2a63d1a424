/*
 * Lets the user pick an item condition from ten labels, from brand new down to ten percent new.
 * onCreate fills a selectable list, preselects the value passed under the "lever" extra if there
 * is one, and hands item clicks to LeverPickListener.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.SelectableStringAdapter;

//新的成色界面
@ContentView(R.layout.my_new_levelofmatter)
public class NewLeverActivity extends BaseActivity{
	
	@ViewInject(R.id.level_pick_list) ListView leverList;
	
	private SelectableStringAdapter leverAdapter = null;
	
	String leverNames [] = {"全新","九成新","八成新","七成新","六成新","五成新","四成新","三成新","二成新","一成新"};
	
	@OnClick({R.id.back_btn})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			this.finish();
			break;			
		default:
		
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		this.leverAdapter = new SelectableStringAdapter(context,leverNames);
		leverList.setAdapter(leverAdapter);
		// If the intent carries no extras, no item is preselected.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			String value = bundle.getString("lever");
			leverAdapter.setSelected(value);
		}
		
		leverList.setOnItemClickListener(new LeverPickListener(this));
	}
	
}
