/*
 * Keeps the adapter's selected id and name lists in step with each checkbox, adding both on check
 * and removing both on uncheck, using the category that getView stored under key_check.
 */
package com.nordafen.adapter;

import android.widget.CompoundButton;

import com.nordafen.R;
import com.nordafen.bean.TransferCategory;

/**
 * @ClassName: TransferCategoryCheckListener
 * @Description: 交易类别点击监听
 */
class TransferCategoryCheckListener implements CompoundButton.OnCheckedChangeListener{
	final TransferCategoryAdapter2 adapter;
	
	TransferCategoryCheckListener(TransferCategoryAdapter2 adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
		TransferCategory category=(TransferCategory)checkbox.getTag(R.id.key_check);
		if(isChecked==true){
			// Adds without a duplicate check; getView detaches this listener before restoring
			// state, so rebinding a row does not add again.
			adapter.selectedIds.add(category.getId());
			adapter.selectedNames.add(category.getTrCategoryName());
		}
		else{
			adapter.selectedIds.remove(category.getId());
			adapter.selectedNames.remove(category.getTrCategoryName());
		}
		System.out.println("-------------VolunteerTypeAdapter-------------"+adapter.selectedIds);
		System.out.println("-------------VolunteerTypeAdapter-------------"+adapter.selectedNames);
	}
}
