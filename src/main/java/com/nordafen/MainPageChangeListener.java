/*
 * Syncs NewMainActivity's five bottom tabs and header with the selected page of mainPager, and
 * starts that page's data load. Every selection first restyles all tabs; the switch then sets the
 * header widgets, swaps each tab's top icon and calls the page's loader. Page 0 reads pageNo,
 * which TabCheckedListener sets, to choose between the product and category lists. All cases
 * overwrite the city, price and category fields; all but page 2 also cancel adTimer.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordafen.util.StringUtils;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewMainActivity activity;
	MainPageChangeListener(NewMainActivity activity) {
			this.activity=activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {	
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
		// Every tab is returned to black and clickable before the selected one is marked, so only
		// the selected tab stays highlighted and disabled.
		for (int i = 0; i < activity.tabs.length; i++) {
			activity.tabs[i].setTextColor(activity.getResources().getColor(R.color.text_black));
			activity.tabs[i].setEnabled(true);
		}
		// Moves mainPager to the same page, keeping it in step with the tabs whatever triggered
		// this call.
		activity.mainPager.setCurrentItem(position);
		activity.tabs[position].setTextColor(activity.getResources().getColor(R.color.app_color));
		// The disabled selected tab ignores clicks; on page 2, item_green then replaces app_color.
		activity.tabs[position].setEnabled(false);
		if (position == 2) {
			activity.tabs[position].setTextColor(activity.getResources().getColor(R.color.item_green));
		}
		switch (position) {
		case 0 :
			activity.headIcon.setVisibility(View.GONE);
			activity.bannerIcon.setVisibility(View.GONE);
			// pageNo 1 shows the product list. initTopList runs on donateView, and loadMyArticles
			// gets true only while articleAdapter is still null.
			if(activity.pageNo == 1){
				activity.backIcon.setImageResource(R.drawable.icon_product);
				activity.initTopList(activity.donateView);
				if(activity.articleAdapter == null){
					activity.loadMyArticles(true);
				} else{
					activity.loadMyArticles(false);
				}
			}
			// pageNo 2 shows categories, and loadCategories gets true only before transferAdapter
			// exists; any other pageNo loads nothing here.
			if(activity.pageNo == 2){
				activity.backIcon.setImageResource(R.drawable.icon_marker);
		    	if(activity.transferAdapter==null){
					activity.loadCategories(1,true);
				}
				else{
					activity.loadCategories(1,false);
		    	}
			}
			activity.titleRight.setVisibility(View.VISIBLE);
			activity.titleRight.setText("");
			// titleRight is rewired on each page that attaches a listener, because pages 0, 1 and
			// 4 attach different ones.
			activity.titleRight.setOnClickListener(activity.titleClickListener);
			activity.tabGroup.setVisibility(View.VISIBLE);
			activity.titleText.setVisibility(View.GONE);
			// Each page gives its own tab the alternate drawable and the rest their default; here
			// tabs[0] gets iconDrawableTwo instead of iconDrawableOne.
			activity.tabs[0].setCompoundDrawables(null, activity.iconDrawableTwo, null, null);
	        activity.tabs[1].setCompoundDrawables(null, activity.iconDrawableFive, null, null);
	        activity.tabs[2].setCompoundDrawables(null, activity.iconDrawableThree, null, null);
	        // tabs[3] uses iconDrawableNine instead of Seven once any of filterOne, filterTwo or
	        // filterThree is non-zero; with filterTwo at 1, it shows Nine.
	        if(activity.filterOne == 0 && activity.filterTwo == 0 && activity.filterThree == 0){
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableSeven, null, null);
	        } else{
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableNine, null, null);
	        }
	        // tabs[4] shows iconDrawableThirteen when logged in and Eleven otherwise; page 4 swaps
	        // these for Fourteen and Twelve.
	        if(activity.app.isLoggedIn()){
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableThirteen, null, null);
	        }
	        else{
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableEleven, null, null);
	        }
			// The city label is set from cityArray[3] through trimCitySuffix, and the price and
			// category labels and values are overwritten with fixed values. As a result, filters
			// picked on other screens do not carry over to the next page.
			activity.cityText.setText(StringUtils.trimCitySuffix(activity.cityArray[3]));
	        activity.priceText.setText("");
	        activity.categoryText.setText("");
	        activity.priceRegion = "";
	        activity.transferCategory = "";
	        // adTimer may not exist yet, so it is cancelled only when set.
	        if(activity.adTimer != null){
	        	activity.adTimer.cancel();
	        }
			break;
		case 1 :
			activity.headIcon.setVisibility(View.GONE);
			activity.bannerIcon.setVisibility(View.GONE);
			activity.backIcon.setImageResource(R.drawable.icon_home);
			activity.tabGroup.setVisibility(View.GONE);
			activity.titleText.setVisibility(View.VISIBLE);
			activity.titleText.setText("");
			activity.titleRight.setVisibility(View.VISIBLE);
	        activity.titleRight.setText("");
	        activity.titleRight.setOnClickListener(activity.filterClickListener);
			activity.tabs[0].setCompoundDrawables(null, activity.iconDrawableOne, null, null);
	        activity.tabs[1].setCompoundDrawables(null, activity.iconDrawableSix, null, null);
	        activity.tabs[2].setCompoundDrawables(null, activity.iconDrawableThree, null, null);
	        if(activity.filterOne == 0 && activity.filterTwo == 0 && activity.filterThree == 0){
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableSeven, null, null);
	        } else{
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableNine, null, null);
	        }
	        if(activity.app.isLoggedIn()){
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableThirteen, null, null);
	        }
	        else{
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableEleven, null, null);
	        }
			// Page 1 binds its section clicks and rewires flowListView for pull refresh, load-more
			// and item taps every time it is selected.
			activity.bindSectionClicks();
			activity.flowListView.setPullRefreshEnable(true);
			activity.flowListView.setPullLoadEnable(true);
			activity.flowListView.setXListViewListener(activity.flowRefreshListener);
			activity.flowListView.setOnItemClickListener(activity.flowItemListener);
			// The load passes true while storeAdapter is null, and false afterwards.
			if (activity.storeAdapter == null) {
				// The request reads the price region, category and city label before the lines
				// below overwrite them, so it still uses the filters held from the previous page.
				activity.loadTransferList(activity.priceRegion,activity.transferCategory,activity.cityText.getText().toString(),1, true, "");
	        } else {
	        	activity.loadTransferList(activity.priceRegion,activity.transferCategory,activity.cityText.getText().toString(),1, false, "");
	        }
			activity.cityText.setText(StringUtils.trimCitySuffix(activity.cityArray[3]));
	        activity.priceText.setText("");
	        activity.categoryText.setText("");
	        activity.priceRegion = "";
	        activity.transferCategory = "";
	        if(activity.adTimer != null){
	        	activity.adTimer.cancel();
	        }
			break;
		case 2 :
			activity.headIcon.setVisibility(View.GONE);
			activity.bannerIcon.setVisibility(View.GONE);
            // titleRight is shown, but no listener is set here, so it keeps the one attached by
            // the page selected before.
            activity.titleRight.setVisibility(View.VISIBLE);
			activity.backIcon.setImageResource(R.drawable.icon_home);
			activity.titleText.setText("");
			activity.titleRight.setText("");
			activity.tabGroup.setVisibility(View.GONE);
			activity.titleText.setVisibility(View.VISIBLE);
			activity.tabs[0].setCompoundDrawables(null, activity.iconDrawableOne, null, null);
	        activity.tabs[1].setCompoundDrawables(null, activity.iconDrawableFive, null, null);
	        activity.tabs[2].setCompoundDrawables(null, activity.iconDrawableFour, null, null);
	        if(activity.filterOne == 0 && activity.filterTwo == 0 && activity.filterThree == 0){
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableSeven, null, null);
	        } else{
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableNine, null, null);
	        }
	        if(activity.app.isLoggedIn()){
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableThirteen, null, null);
	        }
	        else{
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableEleven, null, null);
	        }
			activity.cityText.setText(StringUtils.trimCitySuffix(activity.cityArray[3]));
	        activity.priceText.setText("");
	        activity.categoryText.setText("");
	        activity.priceRegion = "";
	        activity.transferCategory = "";
	        // Page 2 loads through loadDonateIndex and, unlike the other pages, leaves adTimer
	        // running.
	        activity.loadDonateIndex(false);
			break;
		case 3 :
			activity.headIcon.setVisibility(View.GONE);
			activity.bannerIcon.setVisibility(View.GONE);
			activity.backIcon.setImageResource(R.drawable.icon_home);
			activity.tabGroup.setVisibility(View.GONE);
			activity.titleText.setVisibility(View.VISIBLE);
			activity.titleText.setText("");
			// Page 3 is the only page that hides titleRight.
			activity.titleRight.setVisibility(View.GONE);
			activity.tabs[0].setCompoundDrawables(null, activity.iconDrawableOne, null, null);
	        activity.tabs[1].setCompoundDrawables(null, activity.iconDrawableFive, null, null);
	        activity.tabs[2].setCompoundDrawables(null, activity.iconDrawableThree, null, null);
	        // On page 3 its own tab shows iconDrawableEight when every filter is zero, and Ten
	        // otherwise.
	        if(activity.filterOne == 0 && activity.filterTwo == 0 && activity.filterThree == 0){
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableEight, null, null);
	        } else{
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableTen, null, null);
	        }
	        if(activity.app.isLoggedIn()){
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableThirteen, null, null);
	        }
	        else{
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableEleven, null, null);
	        }
	        activity.cityText.setText(StringUtils.trimCitySuffix(activity.cityArray[3]));
			// loadDiscover runs after the city label is set, but before the price and category
			// values are overwritten.
			activity.loadDiscover();
			 activity.priceText.setText("");
		     activity.categoryText.setText("");
		     activity.priceRegion = "";
	         activity.transferCategory = "";
	         if(activity.adTimer != null){
		        	activity.adTimer.cancel();
		        }
			break;
		case 4 :
			// headIcon is left alone at first and made visible below only for a logged-in user.
			activity.bannerIcon.setVisibility(View.GONE);
			activity.backIcon.setImageResource(R.drawable.icon_home);
			activity.tabGroup.setVisibility(View.GONE);
			activity.titleText.setVisibility(View.VISIBLE);
			activity.titleText.setText("");
			activity.titleRight.setVisibility(View.VISIBLE);
			activity.titleRight.setText("");
			activity.titleRight.setOnClickListener(activity.shopClickListener);
			// initUserPanel runs before the icons are set and before loadAboutMe, on every visit
			// to page 4.
			activity.initUserPanel();
			activity.tabs[0].setCompoundDrawables(null, activity.iconDrawableOne, null, null);
	        activity.tabs[1].setCompoundDrawables(null, activity.iconDrawableFive, null, null);
	        activity.tabs[2].setCompoundDrawables(null, activity.iconDrawableThree, null, null);
	        if(activity.filterOne == 0 && activity.filterTwo == 0 && activity.filterThree == 0){
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableSeven, null, null);
	        } else{
	        	activity.tabs[3].setCompoundDrawables(null, activity.iconDrawableNine, null, null);
	        }
	        if(activity.app.isLoggedIn()){
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableFourteen, null, null);
	        	activity.headIcon.setVisibility(View.VISIBLE);
	        }
	        else{
	        	activity.tabs[4].setCompoundDrawables(null, activity.iconDrawableTwelve, null, null);
	        }
			
			// Profile data is reloaded for app's current user id on every visit to this page.
			activity.loadAboutMe(activity.app.getCurrentUser().getUserId());
			activity.cityText.setText(StringUtils.trimCitySuffix(activity.cityArray[3]));
			 activity.priceText.setText("");
		     activity.categoryText.setText("");
		     activity.priceRegion = "";
	         activity.transferCategory = "";
	         if(activity.adTimer != null){
		        	activity.adTimer.cancel();
		        }
			break;
		} // switch (position)
	} // public void onPageSelected(int position)
}
