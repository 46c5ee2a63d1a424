/*
 * Caches a volunteer row's avatar, name and join-date views.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VolunteerViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView joinDateView;
}
