/*
 * Switches the first page of NewMainActivity between its two sub-lists when the header radio group
 * changes. category_two shows topListView with the side bar, and price_two shows secondListView.
 * The choice is recorded in pageNo, which MainPageChangeListener reads when page 0 is selected,
 * and the matching data is loaded.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	 final NewMainActivity activity; 
	 TabCheckedListener(NewMainActivity activity) {
					this.activity=activity;
	 }
	 /**
	  * setBackground needs API 16, which the lint suppression covers.
	  */
	 @SuppressLint("NewApi") 
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.category_two :
				activity.bannerIcon.setVisibility(View.GONE);
				// The left-tab background and the swapped text colours mark category_two as
				// checked.
				activity.tabGroup.setBackground(activity.getResources().getDrawable(R.drawable.bg_tab_left));
				activity.categoryButton.setTextColor(activity.getResources().getColor(R.color.text_black));
				activity.priceRadio.setTextColor(Color.WHITE);
				activity.pageNo = 1;
				activity.topListView.setVisibility(View.VISIBLE);
				activity.sideBar.setVisibility(View.VISIBLE);
				activity.secondListView.setVisibility(View.GONE);
				activity.backIcon.setImageResource(R.drawable.icon_product);
                 // true is passed only while articleAdapter is null, matching the page-0 logic in
                 // MainPageChangeListener.
                 if(activity.articleAdapter == null){
                	 activity.loadMyArticles(true);
                } else{
                	 activity.loadMyArticles(false);
               }
				break;
			case R.id.price_two :
				activity.bannerIcon.setVisibility(View.GONE);
				activity.priceRadio.setTextColor(activity.getResources().getColor(R.color.text_black));
				activity.categoryButton.setTextColor(Color.WHITE);
				activity.tabGroup.setBackground(activity.getResources().getDrawable(R.drawable.bg_tab_right));
				activity.pageNo = 2;
				activity.topListView.setVisibility(View.GONE);
				activity.sideBar.setVisibility(View.GONE);
				activity.secondListView.setVisibility(View.VISIBLE);
				activity.backIcon.setImageResource(R.drawable.icon_marker);
				// Categories follow the same rule: true only before transferAdapter exists. Any
				// other checked id is ignored.
				if(activity.transferAdapter==null){
					activity.loadCategories(1,true);
				}
				else{
					activity.loadCategories(1,false);
		    	}
				break;
			
			}		
		}
}
