/*
 * Shows image folders as grid cells. Each cell has a square cover loaded from the folder's top
 * image path and a label of the folder name with its image count. Images are loaded asynchronously
 * through the shared universal ImageLoader instance, with a loading drawable as placeholder.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.ImageBean;
import com.nordafen.util.AppUtils;
import com.nordafen.view.SquareImageView;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	private List folders;

	DisplayImageOptions displayOptions;

	public FolderAdapter(Context context, List folders, GridView gridView) {
		this.folders = folders;
		inflater = LayoutInflater.from(context);
		// Built once and reused for every cell, so each load shows ic_loading_item while the file
		// is read.
		displayOptions = AppUtils.imageOptions(R.drawable.ic_loading_item);
	}

	@Override
	public int getCount() {
		return folders != null ? folders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return folders != null ? folders.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id; with no list there are no rows, so 0 is never used for a
		// real cell.
		return folders != null ? position : 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read before the holder is set up; this assumes the list is non-null, which holds
		// whenever getCount reported rows.
		ImageBean folder = (ImageBean) folders.get(position);

		String path = folder.getTopImagePath();

		FolderHolder holder;
		// A fresh view inflates item_album_grid and caches its views in a FolderHolder tag; a
		// recycled view reuses them.
		if (convertView == null) {
			holder = new FolderHolder();
			convertView = inflater.inflate(R.layout.item_album_grid, null);
			holder.coverView = (SquareImageView) convertView.findViewById(R.id.cover);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			holder.nameView = (TextView) convertView.findViewById(R.id.folder_name);
			convertView.setTag(holder);
		} else {
			holder = (FolderHolder) convertView.getTag();
		}

		// For example, a folder named Camera with 12 images is labelled Camera(12).
		holder.nameView.setText(folder.getFolderName() + "(" + Integer.toString(folder.getImageCounts()) + ")");

		holder.coverView.setTag(path);

		ImageLoader.getInstance().displayImage("file://" + path, holder.coverView, displayOptions);

		return convertView;
	}

}
