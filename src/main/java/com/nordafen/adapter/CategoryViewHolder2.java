/*
 * Caches the single category-name TextView of a transfer category row.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class CategoryViewHolder2 {

	TextView nameView;
}
