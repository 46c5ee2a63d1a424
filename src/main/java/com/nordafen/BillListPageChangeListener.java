/*
 * Keeps BillListActivity's three tabs in step with the ViewPager. On each page change it
 * highlights the selected tab's text and dims the other two, then animates fourthTab starting from
 * the stored pageIndex and records a new pageIndex. Finally it either loads the page's first page
 * of data with the indicator or gives the cached items back to the existing adapter.
 */
package com.nordafen;

import android.support.v4.view.ViewPager;

import com.nordafen.util.CommonUtils;

class BillListPageChangeListener implements ViewPager.OnPageChangeListener {

	final BillListActivity activity;

	BillListPageChangeListener(BillListActivity paramBillListActivity) {
		this.activity = paramBillListActivity;
	}

	public void onPageScrollStateChanged(int paramInt) {
	}

	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	public void onPageSelected(int paramInt) {
		int i;
		int j;
		// firstTab's current width is stored as the per-tab offset. For example, at 200 px, page 1
		// animates to 200 and page 2 to 400.
		this.activity.initialPage = this.activity.firstTab.getWidth();
		// Page 0 pairs with firstAdapter and loadAccountPageStyle1, page 1 with thirdAdapter and
		// loadAccountPageStyle2, and page 2 with secondAdapter and loadAccountPageStyle3. Any
		// other position only updates initialPage.
		switch (paramInt) {
		case 0:
			this.activity.firstTab.setTextColor(this.activity.getResources()
					.getColor(2131361804));
			this.activity.secondTab.setTextColor(this.activity.getResources()
					.getColor(2131361793));
			this.activity.thirdTab.setTextColor(this.activity.getResources()
					.getColor(2131361793));
			int i2 = this.activity.pageIndex;
			int i3 = 0;
			int i4 = 0;
			// For page 0, fourthTab is animated from pageIndex back to 0.
			CommonUtils.animateTranslation(this.activity.fourthTab, i2, i3, 0,
					i4);
			this.activity.pageIndex = 0;
			// No adapter yet means no successful load so far, so page 1 is requested with the
			// indicator. Otherwise the cached items are reapplied.
			if (this.activity.firstAdapter == null)
				this.activity.loadAccountPageStyle1(1, true);
			else
				this.activity.firstAdapter
						.setBills(this.activity.firstItems);
			break;
		case 1:
			i = this.activity.pageIndex;
			j = this.activity.initialPage;
			int k = 0;
			int m = 0;
			CommonUtils.animateTranslation(this.activity.fourthTab, i, j, k, m);
			this.activity.secondTab.setTextColor(this.activity.getResources()
					.getColor(2131361804));
			this.activity.firstTab.setTextColor(this.activity.getResources()
					.getColor(2131361793));
			this.activity.thirdTab.setTextColor(this.activity.getResources()
					.getColor(2131361793));
			this.activity.pageIndex = (2 * this.activity.initialPage);
			if (this.activity.thirdAdapter == null)
				this.activity.loadAccountPageStyle2(1, true);
			else
				this.activity.thirdAdapter
						.setItems(this.activity.thirdItems);
			break;
		case 2:
			i = this.activity.pageIndex;
			j = 2 * this.activity.initialPage;
			int i1 = 0;
			int i5 = 0;
				CommonUtils.animateTranslation(this.activity.fourthTab, i, j, i1,
						i5);
			this.activity.thirdTab.setTextColor(this.activity.getResources()
					.getColor(2131361804));
			this.activity.firstTab.setTextColor(this.activity.getResources()
					.getColor(2131361793));
			this.activity.secondTab.setTextColor(this.activity.getResources()
					.getColor(2131361793));
			this.activity.pageIndex = this.activity.initialPage;
			if (this.activity.secondAdapter == null) {
				this.activity.loadAccountPageStyle3(1, true);
			} else
				this.activity.secondAdapter
						.setWallets(this.activity.secondItems);
		}
	}
}
