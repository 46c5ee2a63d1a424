/*
 * Binds photo items into rows whose image is half the screen width, with a title, a like count, a
 * view count and a liked or not-liked icon. The image height keeps the ratio of the photo's stored
 * width and height. Views are cached in a PhotoHolder kept in each row's tag, and the small image
 * loads through the shared ImageLoader.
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

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.Photo;
import com.nordafen.flow.ScaleImageView;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.List;

@SuppressLint({"SimpleDateFormat" })
public class PhotoAdapter2 extends BaseAdapter {

	DisplayImageOptions imageOptions;
	// Measured once in the constructor and reused for every row.
	int screenWidth;

	public PhotoAdapter2(Context context, List photos) {
		inflater = LayoutInflater.from(context);
		this.photos = photos;
		imageOptions = AppUtils.imageOptions(R.drawable.user_head_bg);
	    screenWidth = BitmapCommonUtils.getScreenSize(context).getWidth();
	}

	public void setPhotos(List photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}

	private LayoutInflater inflater;
	private List photos;

	public int getCount() {
		return photos.size();
	}

	public Object getItem(int position) {
		return photos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
		PhotoHolder holder = null;
		if (convertView == null) {
			holder = new PhotoHolder(this);
			convertView = inflater.inflate(R.layout.zipai_item, null);
			holder.photoImage = (ScaleImageView) convertView.findViewById(R.id.photo_image);
			holder.browseText = (TextView) convertView.findViewById(R.id.browse_text);
			holder.likeCountText = (TextView) convertView.findViewById(R.id.like_count_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.like_icon);
			convertView.setTag(holder);
		} else {
			holder = (PhotoHolder) convertView.getTag();
		}

		Photo photo = (Photo) photos.get(position);
		int width = StringUtils.parseIntOrDefault(photo.getWidth(), 0);
		int height = StringUtils.parseIntOrDefault(photo.getHeight(), 0);
		// Scales the height to half the screen width: with screenWidth 1080, width 600 and height
		// 800, h is 540/600*800 = 720.
		int h = (int) ((screenWidth/2.0)/width*height);
		// A zero or unparsable width gives 0 from parseIntOrDefault, so the ratio is skipped and
		// the raw height is used.
		if(width == 0){
			holder.photoImage.setImageWidth(screenWidth/2);
			holder.photoImage.setImageHeight(height);
		}else{
			holder.photoImage.setImageWidth(screenWidth/2);
			holder.photoImage.setImageHeight(h);
		}
		// Blank titles are cleared so a recycled row does not keep the previous title.
		if (StringUtils.isBlank(photo.getTitle())) {
			holder.titleText.setText("");
		}else{
			holder.titleText.setText(photo.getTitle());
		}
		holder.likeCountText.setText(photo.getLoveNumber()+"");
		holder.browseText.setText("已被浏览" + photo.getBrowseNum() + "次");
		// Both branches set the icon, so a recycled row never shows another photo's like state.
		if(photo.isLovered()){
			holder.likeIcon.setImageResource(R.drawable.like_icon_post);
		}else{
			holder.likeIcon.setImageResource(R.drawable.bolike_icon_post);
		}
		
		ImageLoader.getInstance().displayImage("http://www.picshare.example" + StringUtils.toSmallImageUrl(photo.getUrl()), holder.photoImage, imageOptions);
		return convertView;
	}

}
