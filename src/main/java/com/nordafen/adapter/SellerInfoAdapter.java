/*
 * List adapter that draws SellerInfo rows, each with a title, prices, a comment count, a collect
 * icon and up to six thumbnails. getView recycles rows through a SellerViewHolder kept as the
 * row's tag and loads thumbnails asynchronously through the shared ImageLoader. Tapping the icon
 * of an uncollected row goes to SellerCollectClickListener, which calls saveCollect. saveCollect
 * posts a JSON payload to the phone servlet, and SellerCollectCallback reports the outcome. The
 * seller list is the caller's own list, read again on every getCount and getView.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.SellerInfo;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SellerInfoAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this empty initial list with the caller's list, which may be null.
	 * With a null list getCount returns 0, so the list view asks for no rows.
	 */
	private List sellers = new ArrayList();
	
	/**
	 * Package-private so that SellerCollectCallback can show the loading indicator and toasts and
	 * send its broadcast through it.
	 */
	Context context;
	
	private LayoutInflater inflater;
	
	/**
	 * Built once with default_img as the placeholder and reused for every thumbnail load.
	 */
	DisplayImageOptions imageOptions;
	
	/**
	 * A single listener serves all rows; it finds the seller from the view tag, so it needs no
	 * position.
	 */
	private View.OnClickListener collectListener = new SellerCollectClickListener(this);
	
	/**
	 * The application context is cast to AppContext, so the app's Application class must be
	 * AppContext or the constructor throws ClassCastException.
	 */
	private AppContext appContext;
	
	public SellerInfoAdapter(List sellers,Context context){
		  inflater = LayoutInflater.from(context);
		  this.sellers = sellers;
		  this.context = context;
		  imageOptions = AppUtils.imageOptions(R.drawable.default_img);
		  appContext = (AppContext) context.getApplicationContext();
	}
	
	/**
	 * Wraps the current user's id, the description, the collect type and the seller id into one
	 * JSON string sent as paramStr, next to fixed type, methodName and servletType fields. It then
	 * posts asynchronously, and the reply goes to SellerCollectCallback.
	 * SellerCollectClickListener calls it with the seller title, "4" and the seller id.
	 */
	final void saveCollect(final String txtDesc, String collectType,String transferId) {
	
		JsonObject obj = new JsonObject();
		obj.addProperty("userId", appContext.getCurrentUser().getUserId());
		obj.addProperty("txtDesc", txtDesc);
		obj.addProperty("collectType", collectType);
		obj.addProperty("transferId", transferId);
		
		// The body parameters are encoded as UTF-8.
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName","saveCollect");//方法名称
		params.addBodyParameter("servletType", "12");//servlet层 type
		params.addBodyParameter("paramStr", obj.toString());//参数

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new SellerCollectCallback(this));
	}
	
	/**
	 * Returns null only when the list itself is null; an index outside a non-null list throws
	 * IndexOutOfBoundsException.
	 */
	public SellerInfo getSellerInfo(int index){
		return (sellers != null) ? (SellerInfo)sellers.get(index) : null;
	}
   
	@Override
	public int getCount() {
		return (sellers != null) ? sellers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getSellerInfo(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so an id belongs to the row slot and not to a particular
		// seller.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellerViewHolder holder = null;
		// A new row is inflated and its child views are looked up once, then cached in the holder
		// stored as the tag; a recycled row gets the same holder back from its tag.
		if (convertView == null ) {
			holder = new SellerViewHolder(this);
			convertView = inflater.inflate(R.layout.common_seller, null);
			holder.title = (TextView) convertView.findViewById(2131428284);
			holder.currentPrice = (TextView) convertView.findViewById(R.id.priceText);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.transferText);
			holder.commentCount = (TextView) convertView.findViewById(R.id.commentText);
			holder.photo1 = (ImageView) convertView.findViewById(R.id.leftIcon);
			holder.photo2 = (ImageView) convertView.findViewById(R.id.rightIcon);
			holder.photo3 = (ImageView) convertView.findViewById(R.id.topIcon);
			holder.photo4 = (ImageView) convertView.findViewById(R.id.bottomIcon);
			holder.photo5 = (ImageView) convertView.findViewById(R.id.shareIcon);
			holder.photo6 = (ImageView) convertView.findViewById(R.id.deleteIcon);
			holder.collectIcon = (ImageView) convertView.findViewById(R.id.collectIcon);
			convertView.setTag(holder);
		} else {
			holder = (SellerViewHolder) convertView.getTag();
		}
		// Every view is rewritten on each call, because a recycled row still shows the values of
		// whatever seller it held before.
		SellerInfo item = (SellerInfo)sellers.get(position);
		holder.title.setText(item.getTitle());
		// setFlags replaces all paint flags with strike-through plus anti-aliasing, which crosses
		// out the original price.
		holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// String concatenation turns each value into text, whatever its type.
		holder.originalPrice.setText((item.getOriPrice() + ""));
		holder.currentPrice.setText((item.getCurrentPrice() + ""));
		holder.commentCount.setText((item.getCommetSize() + ""));
		
		// An empty flag shows the uncollected icon, tags the item and attaches the collect
		// listener. A "yes" flag shows the collected icon and removes the listener, so tapping it
		// again does nothing.
		String collected = item.getIsCollected();
		if ("".equals(collected)) {
			holder.collectIcon.setImageResource(R.drawable.uncollect_icon);
			holder.collectIcon.setTag(R.id.adapter_data_tag, item);
			holder.collectIcon.setOnClickListener(collectListener);
		} else if ("yes".equals(collected)) {
			holder.collectIcon.setImageResource(R.drawable.collect_icon);
			holder.collectIcon.setOnClickListener(null);
		}
		
		// The photo count picks a case: photos 0 to n-1 load into photo1 to photoN, which become
		// visible, and the remaining views are hidden. For example, 3 photos show photo1 to photo3
		// and hide photo4 to photo6. Each URL is the host prefix followed by
		// StringUtils.toSmallImageUrl of the stored path.
		ArrayList photos = item.getPhotos();
		if (photos != null && photos.size() != 0) {
			String url = null;
			switch (photos.size()) {
			case 1:
				holder.photo1.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(0));
				ImageLoader.getInstance().displayImage(url, holder.photo1, imageOptions);
				// The unused views are hidden explicitly, because a recycled row may have shown
				// more photos.
				holder.photo2.setVisibility(View.GONE);
				holder.photo3.setVisibility(View.GONE);
				holder.photo4.setVisibility(View.GONE);
				holder.photo5.setVisibility(View.GONE);
				holder.photo6.setVisibility(View.GONE);
				break;
			case 2:
				holder.photo1.setVisibility(View.VISIBLE);
				holder.photo2.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(0));
				ImageLoader.getInstance().displayImage(url, holder.photo1, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(1));
				ImageLoader.getInstance().displayImage(url, holder.photo2, imageOptions);
				holder.photo3.setVisibility(View.GONE);
				holder.photo4.setVisibility(View.GONE);
				holder.photo5.setVisibility(View.GONE);
				holder.photo6.setVisibility(View.GONE);
			    break;
			case 3:
				holder.photo1.setVisibility(View.VISIBLE);
				holder.photo2.setVisibility(View.VISIBLE);
				holder.photo3.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(0));
				ImageLoader.getInstance().displayImage(url, holder.photo1, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(1));
				ImageLoader.getInstance().displayImage(url, holder.photo2, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(2));
				ImageLoader.getInstance().displayImage(url, holder.photo3, imageOptions);
				holder.photo4.setVisibility(View.GONE);
				holder.photo5.setVisibility(View.GONE);
				holder.photo6.setVisibility(View.GONE);
				break;
			case 4:
				holder.photo1.setVisibility(View.VISIBLE);
				holder.photo2.setVisibility(View.VISIBLE);
				holder.photo3.setVisibility(View.VISIBLE);
				holder.photo4.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(0));
				ImageLoader.getInstance().displayImage(url, holder.photo1, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(1));
				ImageLoader.getInstance().displayImage(url, holder.photo2, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(2));
				ImageLoader.getInstance().displayImage(url, holder.photo3, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(3));
				ImageLoader.getInstance().displayImage(url, holder.photo4, imageOptions);
				holder.photo5.setVisibility(View.GONE);
				holder.photo6.setVisibility(View.GONE);
			    break;
			case 5:
				holder.photo1.setVisibility(View.VISIBLE);
				holder.photo2.setVisibility(View.VISIBLE);
				holder.photo3.setVisibility(View.VISIBLE);
				holder.photo4.setVisibility(View.VISIBLE);
				holder.photo5.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(0));
				ImageLoader.getInstance().displayImage(url, holder.photo1, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(1));
				ImageLoader.getInstance().displayImage(url, holder.photo2, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(2));
				ImageLoader.getInstance().displayImage(url, holder.photo3, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(3));
				ImageLoader.getInstance().displayImage(url, holder.photo4, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(4));
				ImageLoader.getInstance().displayImage(url, holder.photo5, imageOptions);
				holder.photo6.setVisibility(View.GONE);
				break;
			case 6:
				holder.photo1.setVisibility(View.VISIBLE);
				holder.photo2.setVisibility(View.VISIBLE);
				holder.photo3.setVisibility(View.VISIBLE);
				holder.photo4.setVisibility(View.VISIBLE);
				holder.photo5.setVisibility(View.VISIBLE);
				holder.photo6.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(0));
				ImageLoader.getInstance().displayImage(url, holder.photo1, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(1));
				ImageLoader.getInstance().displayImage(url, holder.photo2, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(2));
				ImageLoader.getInstance().displayImage(url, holder.photo3, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(3));
				ImageLoader.getInstance().displayImage(url, holder.photo4, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(4));
				ImageLoader.getInstance().displayImage(url, holder.photo5, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photos.get(5));
				ImageLoader.getInstance().displayImage(url, holder.photo6, imageOptions);
				break;
			}
		} else {
			// With no photos, or a null list, all six thumbnail views are hidden.
			holder.photo1.setVisibility(View.GONE);
			holder.photo2.setVisibility(View.GONE);
			holder.photo3.setVisibility(View.GONE);
			holder.photo4.setVisibility(View.GONE);
			holder.photo5.setVisibility(View.GONE);
			holder.photo6.setVisibility(View.GONE);
		}
		return convertView;
	}
}
