/*
 * Backs a grid of image path strings. Paths starting with /img load from the remote host as
 * small-image URLs, and any other path loads as a local file. Mode 0 hides every cell's delete,
 * badge and check views. Mode 1 shows the delete icon on each cell and the badge and check only on
 * selectedPosition. Deletion flows through ImageDeleteListener and ImageDeleteConfirm, which edit
 * imagePaths and deletedPaths directly and then call setPathsAndSelection to redraw.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.RotateImageView;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
	
	/**
	 * Package-visible so the delete listener and confirm step can open dialogs and send the
	 * broadcast.
	 */
	Context context;
	
	//显示模式：0 只显示图片，1 可删除图片
	private int mode;
	
	//当前选中图片的位置
	private int selectedPosition;
	
	//是否允许添加图片
	private boolean canAddImage;
	
	/**
	 * Package-visible so ImageDeleteConfirm can remove entries in place. Both constructors replace
	 * this initial list with the caller's.
	 */
	ArrayList imagePaths = new ArrayList();
	
	//最大可以添加的图片数目
	private int maxCount = 6;
	
	//保存删除的图片路径：服务器端的路径
	ArrayList deletedPaths = new ArrayList();
	
	//设置图片 
	DisplayImageOptions displayOptions;
	
	private LayoutInflater inflater;
	
	/**
	 * A single listener serves every delete icon; each icon's tag holds its own position.
	 */
	private View.OnClickListener deleteListener = new ImageDeleteListener(this);
	
	public ImageGridAdapter(Context context, ArrayList imagePaths) {
		this.imagePaths = imagePaths;
		inflater = LayoutInflater.from(context);
		
		this.context = context;
		displayOptions = AppUtils.imageOptions(R.drawable.ic_empty);
	}
	
	public ImageGridAdapter(Context context, ArrayList imagePaths, int mode) {
		// Delegates first, so the list, inflater, context and display options are set before the
		// mode.
		this(context, imagePaths);
		this.mode = mode;
	}
	
	public ArrayList getDeletedPaths() {
		return deletedPaths;
	}
	
	public void setPaths(ArrayList imagePaths) {
		this.imagePaths = imagePaths;
		notifyDataSetChanged();
	}

	public void setPathsAndSelection(ArrayList imagePaths, int selectedPosition) {
		this.imagePaths = imagePaths;
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An extra trailing cell is counted for the add button only while adding is allowed and
		// fewer than maxCount paths exist. For example, 4 paths give 5 cells, while 6 paths give 6
		// cells.
		return canAddImage && imagePaths.size() < maxCount ? imagePaths.size() + 1 : imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder(this); 
			convertView = inflater.inflate(R.layout.item_image_grid, null);
			holder.imageView = (RotateImageView) convertView.findViewById(R.id.image);
			holder.badgeView = (TextView) convertView.findViewById(R.id.badge);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
			holder.checkView = (ImageView) convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		
		// A mode other than 0 or 1 matches no branch and leaves the visibility the recycled view
		// already had.
		if(mode == 0) {
			holder.deleteView.setVisibility(View.GONE);
			holder.badgeView.setVisibility(View.GONE);
			holder.checkView.setVisibility(View.GONE);
		} else if(1 == mode && selectedPosition == position) {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.checkView.setVisibility(View.VISIBLE);
		} else if(1 == mode) {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.badgeView.setVisibility(View.GONE);
			holder.checkView.setVisibility(View.GONE);
		}

		holder.deleteView.setTag(position);
		holder.deleteView.setOnClickListener(deleteListener);

		// A position equal to the path count is the trailing add cell counted by getCount, which
		// has no path to load.
		if (position == imagePaths.size()) {
			holder.imageView.setImageResource(R.drawable.icon_add);
		} else {
			String path = (String) imagePaths.get(position);
			if(path.startsWith("/img"))
				path = "http://www.site.example" + StringUtils.toSmallImageUrl(path);
			else 
				path = "file://" + path;
			
			ImageLoader.getInstance().displayImage(path, holder.imageView, displayOptions);
		}

		return convertView;
	}

}
