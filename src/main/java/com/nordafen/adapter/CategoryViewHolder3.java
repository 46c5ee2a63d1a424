package com.nordafen.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * @ClassName: CategoryViewHolder3
 * @Description: 交易类别Item view控件复用
 * 
 */
class CategoryViewHolder3{
	
	/**
	* @Fields adapter : 适配器
	*/
	final TransferCategoryAdapter2 adapter;
	
	/**
	 * Holds one row's views so a recycled row skips findViewById.
	 */
	CategoryViewHolder3(TransferCategoryAdapter2 adapter){
		this.adapter=adapter;
	}
	
	TextView nameText;
	
	CheckBox checkBox;
}
