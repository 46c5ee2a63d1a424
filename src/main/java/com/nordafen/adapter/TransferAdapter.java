/*
 * Builds one row per Transfer bean from zhuanrang_layout. A row shows a title, the current and
 * original prices with 元 appended, an interval text, a view count and up to six photo thumbnails.
 * Tapping a title passes its Transfer, stored under the clickId tag, to the shared
 * TransferClickListener, which starts Xiugai_zhaunrActivity with it. Each thumbnail address is a
 * fixed host prefix joined with StringUtils.toSmallImageUrl of the stored photo path, and
 * ImageLoader loads it with displayOptions. setTransfers swaps the list and redraws the visible
 * rows.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter extends BaseAdapter{

	/**



     转让信息adapter



	 *


	 */
	Context context;
	@SuppressWarnings("rawtypes")
	private List transfers = null;
	@SuppressWarnings("rawtypes")
	private List photoUrls = new ArrayList();
	/**
	 * Shared by every title view. The listener finds its row only through the Transfer tag set in
	 * getView.
	 */
	private  View.OnClickListener clickListener = new TransferClickListener(this);
	AppContext appContext;
	DisplayImageOptions displayOptions;
	@SuppressWarnings("rawtypes")
	public TransferAdapter(Context context,List transfers){
		this.context = context;
		this.transfers = transfers;
		// The shop_default drawable is passed to AppUtils.imageOptions to build the options used
		// for every thumbnail load.
		displayOptions = AppUtils.imageOptions(R.drawable.shop_default);
		// The application object is cast to AppContext, so the app must run with that Application
		// class or this cast throws.
		appContext = (AppContext) context.getApplicationContext();
	}
	
	@SuppressWarnings("rawtypes")
	public void setTransfers(List transfers) {
		this.transfers = transfers;
		this.notifyDataSetChanged();//该方法用以通知视图改变adapter中的数据，然后刷新视图显示。
	}
	
	@Override
	public int getCount() {
		return transfers.size();

	}

	@Override
	public Object getItem(int position) {
		return transfers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferViewHolder holder =null;
		// A new row inflates the layout and looks up all eleven child views once, then keeps them
		// in a holder stored as its tag. A recycled row gets the same holder back from that tag.
		if(convertView==null){
			holder = new TransferViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.zhuanrang_layout, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.transfer_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.transfer_current_price);
			holder.oriPriceView = (TextView) convertView.findViewById(R.id.transfer_ori_price);
			holder.intervalView = (TextView) convertView.findViewById(R.id.interval_time);
			holder.viewNumView = (TextView) convertView.findViewById(R.id.viewcount);
			holder.photoView1 = (ImageView) convertView.findViewById(R.id.photo_1);
			holder.photoView2 = (ImageView) convertView.findViewById(R.id.photo_2);
			holder.photoView3 = (ImageView) convertView.findViewById(R.id.photo_3);
			holder.photoView4 = (ImageView) convertView.findViewById(R.id.photo_4);
			holder.photoView5 = (ImageView) convertView.findViewById(R.id.photo_5);
			holder.photoView6 = (ImageView) convertView.findViewById(R.id.photo_6);
			
			convertView.setTag(holder);
		}
		else{
			holder = (TransferViewHolder) convertView.getTag();
		}
		
		// The cast requires every element of transfers to be a Transfer.
		Transfer transfer = (Transfer) transfers.get(position);
		//转让信息
		holder.titleView.setOnClickListener(clickListener);
		holder.titleView.setTag(R.id.clickId, transfer);
		String title = transfer.getTitle();
		// A blank title is written as empty text rather than skipped, which clears any title left
		// from a recycled row.
		if(StringUtils.isBlank(title))
			holder.titleView.setText("");
		else
			holder.titleView.setText(title);
		//现价
		String currentPrice = transfer.getCurrentPrice();
		// A blank price shows nothing. Otherwise 元 is appended, so a price of 25 is shown as 25元.
		if(StringUtils.isBlank(currentPrice))
			holder.priceView.setText("");
		else
			holder.priceView.setText(currentPrice + "元");
		//原始价格
		String oriPrice = transfer.getOriPrice();
		if( StringUtils.isBlank(oriPrice))
			holder.oriPriceView.setText("");
		else
		{
			// setFlags replaces all of the paint's flags with these two, strike-through and
			// anti-aliasing.
			holder.oriPriceView.setText(oriPrice + "元");
			//设置中划线及抗锯齿
			holder.oriPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
		}
		//区间
		String intervalTime = transfer.getIntervalTime();
		// A blank interval also shows empty text, so a recycled row's old value is cleared.
		if(StringUtils.isBlank(intervalTime))
			holder.intervalView.setText("");
		else
			holder.intervalView.setText(intervalTime);
		//浏览次数
		holder.viewNumView.setText("浏览次数" + transfer.getViewNum());
		
		//图片列表
		photoUrls = transfer.getPhotoUrls();
		// With a non-empty photo list the count is capped at six, so a Transfer with 9 photos
		// shows only its first six. A null or empty list goes to the else branch, which hides all
		// six views.
		if(photoUrls !=null && photoUrls.size() != 0)
			switch(Math.min(photoUrls.size(), 6))
			{
			// With six or more photos all six views are shown, and each loads the thumbnail of the
			// photo at the matching index, from 0 to 5.
			case 6:
				holder.photoView1.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.VISIBLE);
				holder.photoView3.setVisibility(View.VISIBLE);
				holder.photoView4.setVisibility(View.VISIBLE);
				holder.photoView5.setVisibility(View.VISIBLE);
				holder.photoView6.setVisibility(View.VISIBLE);
				//显示
				ImageLoader.getInstance().displayImage("http://www.shop.example"+ StringUtils.toSmallImageUrl((String) photoUrls.get(0)), holder.photoView1, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example"+ StringUtils.toSmallImageUrl((String) photoUrls.get(1)),holder.photoView2, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example"+ StringUtils.toSmallImageUrl((String) photoUrls.get(2)),holder.photoView3, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example"+ StringUtils.toSmallImageUrl((String) photoUrls.get(3)),holder.photoView4, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example"+ StringUtils.toSmallImageUrl((String) photoUrls.get(4)),holder.photoView5, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example"+ StringUtils.toSmallImageUrl((String) photoUrls.get(5)),holder.photoView6, displayOptions);
				break;
			// Each smaller count n shows views 1 to n, loads photos 0 to n-1 into them and hides
			// the remaining views. For 5 photos, views 1 to 5 load photos 0 to 4 and view 6 is
			// hidden.
			case 5:
				holder.photoView1.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.VISIBLE);
				holder.photoView3.setVisibility(View.VISIBLE);
				holder.photoView4.setVisibility(View.VISIBLE);
				holder.photoView5.setVisibility(View.VISIBLE);
				//显示
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(0)), holder.photoView1, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(1)),holder.photoView2, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(2)),holder.photoView3, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(3)),holder.photoView4, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example"+ StringUtils.toSmallImageUrl((String) photoUrls.get(4)),holder.photoView5, displayOptions);
				// Hiding view 6 matters when this row was recycled from one that showed six
				// photos.
				holder.photoView6.setVisibility(View.GONE);
				break;
			// With 4 photos, views 1 to 4 load photos 0 to 3 and views 5 and 6 are hidden.
			case 4:
				holder.photoView1.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.VISIBLE);
				holder.photoView3.setVisibility(View.VISIBLE);
				holder.photoView4.setVisibility(View.VISIBLE);
				//显示
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(0)), holder.photoView1, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(1)),holder.photoView2, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(2)),holder.photoView3, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(3)),holder.photoView4, displayOptions);
				holder.photoView5.setVisibility(View.GONE);
				holder.photoView6.setVisibility(View.GONE);
				break;
			// With 3 photos only views 1 to 3 are visible.
			case 3:
				holder.photoView1.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.VISIBLE);
				holder.photoView3.setVisibility(View.VISIBLE);
				
				//显示
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(0)), holder.photoView1, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(1)),holder.photoView2, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(2)),holder.photoView3, displayOptions);
				//隐藏4-6號
				holder.photoView4.setVisibility(View.GONE);
				holder.photoView5.setVisibility(View.GONE);
				holder.photoView6.setVisibility(View.GONE);
				break;
			// With 2 photos, views 1 and 2 load photos 0 and 1 and the other four are hidden.
			case 2:
				holder.photoView1.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.VISIBLE);
				//显示
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(0)), holder.photoView1, displayOptions);
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(1)),holder.photoView2, displayOptions);
				//隐藏3-6號
				holder.photoView3.setVisibility(View.GONE);
				holder.photoView4.setVisibility(View.GONE);
				holder.photoView5.setVisibility(View.GONE);
				holder.photoView6.setVisibility(View.GONE);
				break;
			// With a single photo, only view 1 loads it.
			case 1:
				holder.photoView1.setVisibility(View.VISIBLE);
				//显示
				ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String) photoUrls.get(0)), holder.photoView1, displayOptions);
				//隐藏2-6號
				holder.photoView2.setVisibility(View.GONE);
				holder.photoView3.setVisibility(View.GONE);
				holder.photoView4.setVisibility(View.GONE);
				holder.photoView5.setVisibility(View.GONE);
				holder.photoView6.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		else
		{
			// With no photos every image view is hidden, so no thumbnail from an earlier binding
			// of this row stays visible.
			holder.photoView1.setVisibility(View.GONE);
			holder.photoView2.setVisibility(View.GONE);
			holder.photoView3.setVisibility(View.GONE);
			holder.photoView4.setVisibility(View.GONE);
			holder.photoView5.setVisibility(View.GONE);
			holder.photoView6.setVisibility(View.GONE);
		}
			
		
		return convertView;
	}

}
