/*
 * Shows local image paths in a square grid with optional checkboxes and tracks checked positions
 * in a map. PhotoCheckClickListener updates that map on each tap and enforces maxSelect.
 * getSelectedItems turns the checked positions back into paths.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.util.AppUtils;
import com.nordafen.view.SquareImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoGridAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	Context context;
	private List items;
	int maxSelect;
	boolean readOnly;
	boolean hideSelect;
	@SuppressLint("UseSparseArrays")
	HashMap checkedPositions = new HashMap();
	DisplayImageOptions displayOptions;

	public PhotoGridAdapter(Context context, List items, int maxSelect,
			boolean hideSelect, boolean readOnly) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.maxSelect = maxSelect;
		this.context = context;
		this.hideSelect = hideSelect;
		this.readOnly = readOnly;
		displayOptions = AppUtils.imageOptions(R.drawable.download_image_icon);
	}

	/**
	 * Scales the view from half size up to 1.3 and back to 1.0 across 14 keyframes in 150 ms, as
	 * tap feedback.
	 */
	final void pulseView(View v) {
		float scales[] = { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f,
				1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f };
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", scales);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", scales);
		AnimatorSet group = new AnimatorSet();
		group.playTogether(scaleX, scaleY);
		group.setDuration(150L);
		group.start();
	}

	/**
	 * Collects the paths of entries marked true, in HashMap iteration order, which need not match
	 * grid order; with position 0 true and position 2 false, only items[0] is returned.
	 */
	public ArrayList getSelectedItems() {
		ArrayList photos = new ArrayList();
		Iterator iter = checkedPositions.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			if ((Boolean) entry.getValue()) {
				int key = (Integer) entry.getKey();
				photos.add((String) items.get(key));
			}
		}
		return photos;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String path = (String) items.get(position);
		PhotoViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.photo_grid_item, null);
			holder = new PhotoViewHolder();
			holder.image = (SquareImageView) convertView
					.findViewById(R.id.image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_item);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
			// A recycled image view is reset to the placeholder so the previous photo does not
			// show while the new one loads.
			holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		holder.image.setTag(path);
		// Either hideSelect or readOnly hides the checkbox; it is visible only when both are
		// false.
		if (hideSelect) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			if (readOnly) {
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
			}
		}
		// A new listener is attached on each bind because the position it carries changes when the
		// view is recycled.
		holder.checkBox.setOnClickListener(new PhotoCheckClickListener(this,holder,position));
		boolean checked = false;
		// Checkbox state is restored from the map, since a recycled view may still show another
		// row's check.
		if (checkedPositions.containsKey(position)) {
			checked = (Boolean) checkedPositions.get(position);
		} else {
			checked = false;
		}
		holder.checkBox.setChecked(checked);
		ImageLoader.getInstance()
				.displayImage("file://" + path, holder.image, displayOptions);
		return convertView;
	}
}
