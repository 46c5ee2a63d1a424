/*
 * Shows CommonBean entries, each row with a photo, a title and labeled time, place and organizer
 * lines. Rows reuse their views through CommonBeanViewHolder. Blank fields show as empty text
 * after their label, and setItems swaps the whole list and refreshes the view.
 */
package com.nordafen.adapter;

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
import com.nordafen.bean.CommonBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonBeanAdapter extends BaseAdapter{
	
	/**
	 * The constructor replaces this empty list with its argument, which may be null; getCount and
	 * getBean then treat the adapter as empty.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater = null;
	
	DisplayImageOptions options;
	
	public CommonBeanAdapter(Context context,List items){
		inflater = LayoutInflater.from(context);
		this.items = items;
		options = AppUtils.imageOptions(R.drawable.default_icon);
	}
	
	/**
	 * Returns null only when the list itself is null, and an out-of-range position still throws
	 * from List.get.
	 */
	public CommonBean getBean(int position){
		if(items != null){
			return (CommonBean) items.get(position);
		}
		return null;
	}
	
	public void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never asks for rows.
		return items != null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonBeanViewHolder holder;
		if(convertView == null){
			holder = new CommonBeanViewHolder();
			convertView = inflater.inflate(R.layout.list_item_common_bean, null);
			holder.photo = (ImageView)convertView.findViewById(R.id.img_photo);
			holder.titleText = (TextView)convertView.findViewById(R.id.txt_name);
			holder.startTimeText = (TextView)convertView.findViewById(R.id.txt_info_department);
			holder.addressText = (TextView)convertView.findViewById(R.id.txt_address);
			holder.creatorText = (TextView)convertView.findViewById(R.id.txt_detail);
			convertView.setTag(holder);
		}else {
			holder = (CommonBeanViewHolder) convertView.getTag();
		}
		CommonBean bean = (CommonBean) items.get(position);
		String title = bean.getTitle();
		// Each text field becomes an empty string when blank, so a null never reaches setText or
		// turns into "null" after a label.
		if(StringUtils.isBlank(title)){
			title = "";
		}
		holder.titleText.setText(title);
		
		String startTime = bean.getStartTime();
		if(StringUtils.isBlank(startTime)){
			startTime = "";
		}
		holder.startTimeText.setText("时间：" + startTime);
		
		String address = bean.getActivityAddress();
		if(StringUtils.isBlank(address)){
			address = "";
		}
		holder.addressText.setText("地点：" + address);
		
		String creator = bean.getCreator();
		if(StringUtils.isBlank(creator)){
			creator = "";
		}
		holder.creatorText.setText("发起人：" + creator);
		
		String photoUrl = bean.getUrl();
		// The photo loads in its small variant from the fixed server prefix, with the default icon
		// as placeholder.
		photoUrl = StringUtils.toSmallImageUrl(photoUrl);
		ImageLoader.getInstance().displayImage("http://www.server.example"+photoUrl, holder.photo, options);
		return convertView;
	}

}
