/*
 * Backs a list of photos. Each row holds a ScaleImageView that is given the photo's stored width
 * and height, then loaded from the site prefix plus the photo's URL.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.TiePhoto;
import com.nordafen.flow.ScaleImageView;
import com.nordafen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter3 extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private List<TiePhoto> photos = new ArrayList<TiePhoto>();
	private DisplayImageOptions options;
	
	public PhotoAdapter3(Context context, List<TiePhoto> photos) {
		inflater = LayoutInflater.from(context);
		this.photos = photos;
		this.options = AppUtils.imageOptions(R.drawable.pic_bg1);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position in it.
		return photos != null ? photos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return photos != null ? photos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder4 holder;
		// The first use of a row inflates the layout and keeps the view in a holder on its tag.
		// Later bindings read the holder back instead of searching the layout again.
		if (convertView == null) {
			holder = new PhotoViewHolder4(this);
			convertView = inflater.inflate(R.layout.item_photo, null);
			holder.photoView = (ScaleImageView) convertView.findViewById(R.id.id_scale_image);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder4) convertView.getTag();
		}
		TiePhoto photo = this.photos.get(position);
		int width = photo.getWidth();
		int height = photo.getHeight();
		// Size is set on every binding because a recycled view still carries the previous photo's
		// dimensions.
		holder.photoView.setImageWidth(width);
		holder.photoView.setImageHeight(height);
		ImageLoader.getInstance().displayImage("http://www.site.example" + photo.getUrl(), holder.photoView, this.options);
		return convertView;
	}
}
