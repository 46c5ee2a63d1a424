/*
 * Opens the full picture viewer for a tapped carousel page. It passes the page index from the view
 * tag and both picture lists from the adapter.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.ShowNetWorkPicsUI;
import com.nordafen.util.AppUtils;

class ImagePageClickListener implements View.OnClickListener {
    
	final ImagePagerAdapter parent;
	
	ImagePageClickListener(ImagePagerAdapter adapter)
	{this.parent=adapter;}

	@Override
	public void onClick(View v) {
		int position=(Integer) v.getTag();
		Bundle b=new Bundle();
		// The tag decides which page the viewer opens on; for example, tag 2 opens the third
		// picture.
		b.putInt("currentPage", position);
		b.putSerializable("largePics", parent.largePics);
		b.putSerializable("smallPics", parent.smallPics);
		AppUtils.startActivityWithBundle(parent.context, ShowNetWorkPicsUI.class, b);
	}

}
