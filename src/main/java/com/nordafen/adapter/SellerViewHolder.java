/*
 * Caches the child views of one seller row. SellerInfoAdapter creates it once per inflated row and
 * keeps it as that row's tag. photo1 to photo6 take the thumbnails in order, and collectIcon shows
 * the collect state.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SellerViewHolder {
		
	    final SellerInfoAdapter adapter;
	    
		SellerViewHolder(SellerInfoAdapter adapter) {
			this.adapter = adapter;
		}
		/**
		 * 标题
		 */
		TextView title;
		
		/**
		 * 转让价
		 */
		TextView currentPrice;
		
		/**
		 * 原价
		 */
		TextView originalPrice;
		
		/**
		 * 评论数量
		 */
		TextView commentCount;
		
		ImageView photo1;
		
		ImageView photo2;
		
		ImageView photo3;
		
		ImageView photo4;
		
		ImageView photo5;
		
		ImageView photo6;
		
		ImageView collectIcon;
	}
