/*
 * Binds Photo items to rows with a cover image, title, address, view count and a heart icon
 * showing whether the photo is loved. Covers load through the universal image loader from a fixed
 * host plus the photo's URL. A PhotoLoadingListener created on each bind reads this adapter's
 * context to size the cover to the screen width once the bitmap arrives.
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
import com.nordafen.bean.Photo;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.List;

/**
 * 影集
 *
 */
public class PhotoAdapter extends BaseAdapter {

	private List photos; 
	private LayoutInflater inflater;
	DisplayImageOptions displayOptions;
	Context context;
	/**
	 * This is kept in a field and overwritten on each getView call, so it only refers to the row
	 * being bound at that moment.
	 */
	PhotoViewHolder2 holder=null;
	public PhotoAdapter(Context context, List photos) {
		inflater = LayoutInflater.from(context);
		this.photos = photos;
		this.context=context;
		displayOptions=AppUtils.imageOptions(R.drawable.pic_bg);
	}

	public void setPhotos(List photos) {
		this.photos = photos;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return photos.size();
	}

	public Object getItem(int position) {
		return photos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder=new PhotoViewHolder2(this);
			convertView = inflater.inflate(R.layout.photo_item, null);

			holder.cover = (ImageView) convertView
					.findViewById(R.id.photo_item_cover);
			holder.address = (TextView) convertView
					.findViewById(R.id.photo_item_address);
			holder.browseCount = (TextView) convertView
					.findViewById(R.id.photo_item_browsecout);
			holder.title = (TextView) convertView
					.findViewById(R.id.photo_item_title);
			holder.loveIcon=(ImageView)convertView
					.findViewById(R.id.photo_item_hearticon);
			
			convertView.setTag(holder);
			
		} else {
			holder = (PhotoViewHolder2) convertView.getTag();
		}

		Photo photo = (Photo) photos.get(position);
		// Blank text is set to empty instead of being left alone, so a recycled row never shows
		// the previous photo's title or address.
		if (StringUtils.isBlank(photo.getTitle())) {
			holder.title.setText("");
		} else {
			holder.title.setText(photo.getTitle());
		}

		if (StringUtils.isBlank(photo.getAddress())) {
			holder.address.setText("");
		} else {
			holder.address.setText(photo.getAddress());
		}

		// The number is turned into text by string concatenation.
		holder.browseCount.setText(photo.getBrowseNum() + "");
		
		// The icon is chosen on every bind because recycled rows keep whichever icon they last
		// had.
		if(photo.isLovered()){
			holder.loveIcon.setImageResource(R.drawable.lover_icon);
		}else{
			holder.loveIcon.setImageResource(R.drawable.lover_unlove);
		}

		// The loader calls back on this listener with the cover view and bitmap once the load
		// succeeds.
		ImageLoader.getInstance().displayImage("http://www.server.example"+photo.getUrl(), holder.cover,
				displayOptions,new PhotoLoadingListener(this));

		return convertView;
	}

}
