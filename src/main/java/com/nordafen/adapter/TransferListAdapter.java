/*
 * Lists transfer items as cards with an image, title, current and original price, address and
 * time. Rows are recycled through TransferViewHolder2. Each card image is sized to half the screen
 * width captured at construction, with a fixed height. setItems replaces the list and triggers a
 * redraw.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.flow.ScaleImageView;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.List;

@SuppressLint("InflateParams") 
public class TransferListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	DisplayImageOptions imageOptions;
	int screenWidth;
	
	public TransferListAdapter(Context context,List items)
	{
		super();
		this.context=context;
		this.items=items;
		imageOptions=AppUtils.imageOptions(R.drawable.default_pic);
		// The screen width is read only here, so every later row uses this value.
		screenWidth=BitmapCommonUtils.getScreenSize(context).getWidth();
	}
	
	public void setItems(List items)
	{
		this.items=items;
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferViewHolder2 holder=null;
		// A new row inflates the layout and caches its views once. A recycled row takes the holder
		// from its tag.
		if(convertView==null)
		{
			holder=new TransferViewHolder2(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.tansfer_list_item, null);
			holder.imageView=(ScaleImageView) convertView.findViewById(R.id.transferItemImage);
			holder.titleText=(TextView) convertView.findViewById(R.id.title);
			holder.priceText=(TextView) convertView.findViewById(R.id.transferItemPriceText);
			holder.addressText=(TextView) convertView.findViewById(R.id.transferItemAddressText);
			// Flags are set only when the row is created, because recycled rows keep the same
			// paint. setFlags replaces all of the paint's flags, so anti-aliasing is set again
			// together with strike-through.
			holder.oriPriceText=(TextView) convertView.findViewById(R.id.transferItemOriPriceText);
			// strike through the original price
			holder.oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.intervalText=(TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}
		else
		{
			holder=(TransferViewHolder2) convertView.getTag();
		}
		
		Transfer item=(Transfer) items.get(position);
		// Each price gets the 元 suffix by string concatenation, so a null price shows as null元.
		holder.priceText.setText(item.getCurrentPrice()+"元");
		holder.oriPriceText.setText(item.getOriPrice()+"元");
		// Blank title, time and address each fall back to 暂无 (none), so a recycled row never keeps
		// a previous item's text.
		if(StringUtils.isBlank(item.getTitle()))
		  holder.titleText.setText("暂无");
		else
		  holder.titleText.setText(item.getTitle());
		
		if(StringUtils.isBlank(item.getIntervalTime()))
		  holder.intervalText.setText("暂无");
		else
		  holder.intervalText.setText(item.getIntervalTime());
		
		if(StringUtils.isBlank(item.getAddress()))
		  holder.addressText.setText("暂无");
		else
		  holder.addressText.setText(item.getAddress());
		
		// For example, a screen 1080 pixels wide gives every card a 540 by 450 image.
		holder.imageView.setImageWidth(screenWidth/2);
		holder.imageView.setImageHeight(450);
		// Loads the small-size variant of the icon path from the fixed host.
		ImageLoader.getInstance().displayImage("http://www.shop.example"+StringUtils.toSmallImageUrl(item.getTransferIconUrl()), holder.imageView,imageOptions);
		return convertView;
	}

}
