/*
 * Shows image thumbnails from a list of path strings, each row holding a rounded image and a small
 * icon. A path beginning with /img becomes a small-image URL on a fixed host, and any other path
 * is loaded as a local file. The row position is set as a tag on both the icon and the image, so
 * the shared click listeners can tell which path was tapped.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.RoundAngleImageView;

import java.util.ArrayList;

/**
 * 图片缩略图
 *
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * Path strings; getItem returns them as they are and getView casts each one to String.
	 */
	ArrayList paths = new ArrayList();
	/**
	 * Returned as this same list object by getSelected.
	 */
	ArrayList selected = new ArrayList();
	Context context;

	private LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	private View.OnClickListener deleteClickListener = new ConfirmClickListener2(this);
	
	public ImageAdapter(Context ctx, ArrayList paths) {
		this.paths = paths;
		inflater = LayoutInflater.from(ctx);
		this.context = ctx;
		displayOptions = AppUtils.imageOptions(R.drawable.pic_bg);
	}

	private View.OnClickListener imageClickListener = new ImageClickListener(this);
	
	public ArrayList getSelected() {
		return selected;
	}

	public void setPaths(ArrayList paths) {
		this.paths = paths;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return paths.size();
	}

	public Object getItem(int position) {
		return paths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;

		if (convertView == null) {
			holder = new ImageHolder(this);
			convertView = inflater.inflate(R.layout.image_piece_photo_thumbnail, null);

			holder.avatar = (RoundAngleImageView) convertView.findViewById(R.id.thumbnail_avatar);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_piece_photo_delres);
			convertView.setTag(holder);

		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		
		// Tags and listeners are set on every bind, because a recycled row must report its new
		// position, not the one it was inflated for.
		holder.icon.setTag(position);
		holder.icon.setOnClickListener(deleteClickListener);
		
		//点击图片的响应事件
		holder.avatar.setTag(position);
		holder.avatar.setOnClickListener(imageClickListener);
		
		String avatarpath = (String) paths.get(position);
		if(avatarpath.startsWith("/img")){
			avatarpath = "http://www.server.example" + StringUtils.toSmallImageUrl(avatarpath);
		}else{
			avatarpath = "file://"+avatarpath;
		}
		ImageLoader.getInstance().displayImage(avatarpath, holder.avatar,displayOptions);
		
		return convertView;
	}

	
}
