/*
 * Toggles a category's selection when its grid cell is tapped in ChooseCategoryActivity. The
 * Category's own flag and the activity's parallel selectedIds and selectedNames lists are updated
 * together, so the adapter can redraw which cells are chosen.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Category;

class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {
	final ChooseCategoryActivity activity;
	
	CategoryItemClickListener2(ChooseCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Category category = (Category) activity.categories.get(position);
		
		//条目未被选中
		if (!category.isFlag()) {
			// Selecting marks the flag first and then adds the id and name at the same end of
			// their lists, keeping the two lists paired by position.
			category.setFlag(true);
			activity.selectedIds.add(category.getCategoryId());
			activity.selectedNames.add(category.getCategoryName());
			// The adapter is handed selectedNames after every toggle.
			activity.categoryAdapter.setSelectedNames(activity.selectedNames);
		} else {	//条目已被选中
			category.setFlag(false);
			// Removal happens only when the id is present, and the id and name are removed
			// together so neither list is left with an orphan entry.
			if (activity.selectedIds.contains(category.getCategoryId())) {
				activity.selectedIds.remove(category.getCategoryId());
				activity.selectedNames.remove(category.getCategoryName());
			}
			activity.categoryAdapter.setSelectedNames(activity.selectedNames);
		}
		
		// Logs both lists to stdout after every tap.
		System.out.println("------categoryIdList----------------" + activity.selectedIds + "-----categoryNameList-------" + activity.selectedNames);
	}
}
