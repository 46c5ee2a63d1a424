/*
 * Caches one like row's four views so LikeAboutMeAdapter can fill recycled rows without repeated
 * lookups.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LikeViewHolder {
    
	final LikeAboutMeAdapter parent;
	
	LikeViewHolder(LikeAboutMeAdapter adapter)
	{
		super();
		this.parent=adapter;
	}
	
	ImageView avatarView;
	TextView nameText;
	TextView timeText;
	ImageView photoView;
}
