/*
 * Caches the scaling image view of one photo row for reuse.
 */
package com.nordafen.adapter;

import com.nordafen.flow.ScaleImageView;

class PhotoViewHolder4 {

	final PhotoAdapter3 adapter;
	PhotoViewHolder4(PhotoAdapter3 adapter) {
		this.adapter = adapter;
	}
	ScaleImageView photoView;
	
}
