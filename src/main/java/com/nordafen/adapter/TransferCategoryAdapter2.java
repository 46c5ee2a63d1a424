/*
 * Lists transfer categories one per row, each with a checkbox, and keeps the current selection in
 * two lists, selectedIds and selectedNames, which TransferCategoryCheckListener updates whenever a
 * box changes. getView binds each row's category to its checkbox under the key_check tag and sets
 * the checked state from selectedNames, so the selection survives view recycling. The getters hand
 * out the live lists, so callers see later changes.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.TransferCategory;

import java.util.ArrayList;
import java.util.List;

public class TransferCategoryAdapter2 extends BaseAdapter {

	private List categories=new ArrayList();
	private LayoutInflater inflater;
	
	/**
	* @Fields selectedIds : 选择的交易类别的ID
	*/
	List selectedIds=new ArrayList();
	
	/**
	* @Fields selectedNames : 选择的交易类别的名字
	*/
	List selectedNames=new ArrayList();
	
	/**
	* @Fields checkedChangeListener : 交易类别选择监听器
	*/
	private CompoundButton.OnCheckedChangeListener checkedChangeListener=new TransferCategoryCheckListener(this);
	
	public TransferCategoryAdapter2(Context context,List categories){		
		// The passed list replaces the default empty one and must not be null, since getCount and
		// getItem call it directly.
		this.categories=categories;
		this.inflater=LayoutInflater.from(context);
	}

	/**
	 * @return the selectedIds
	 */
	public List getSelectedIds() {
		return selectedIds;
	}

	/**
	 * @return the selectedNames
	 */
	public List getSelectedNames() {
		return selectedNames;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder3 holder;
		if(convertView==null){
			holder=new CategoryViewHolder3(this);
			convertView=inflater.inflate(R.layout.item_transfer_category_check2, null);
			holder.nameText=(TextView) convertView.findViewById(R.id.txt_category_name2); 
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.check2); 	
			convertView.setTag(holder);
		}
		else{
			holder=(CategoryViewHolder3) convertView.getTag();
		}
		
		TransferCategory category=(TransferCategory) categories.get(position);
		holder.nameText.setText(category.getTrCategoryName());		
		// The listener reads the category from this key. The checked state is restored from the
		// selected names while the listener is detached, so a recycled checkbox shows this row's state.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setTag(R.id.key_check, category);
		// The checked state is matched by name, so two categories with the same name show the same
		// state.
		holder.checkBox.setChecked(selectedNames.contains(category.getTrCategoryName()));
		holder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
		
		return convertView;
	}
}
