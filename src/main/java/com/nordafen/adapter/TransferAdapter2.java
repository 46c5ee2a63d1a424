/*
 * List adapter for Transfer rows. Each row shows a title, the current price, the struck-through
 * original price, a status area with an optional action button, and up to six thumbnails. getView
 * recycles rows through an OrderHolder tag and passes each row's Transfer to shared click
 * listeners through view tags. The row container opens details; status "10" rows get the
 * return-goods listener, and status "12" rows get a confirm dialog that ends in makeOrderVisible.
 * makeOrderVisible posts a JSON payload to the phone servlet, with DeliverCallBack handling the
 * reply.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter2 extends BaseAdapter {

	/**
	 * Package-private so the click listeners can start activities and show dialogs through it.
	 */
	Context context;
	
	private List transfers = null;
	
	/**
	 * Overwritten in each getView with the current transfer's photo list, and only read there.
	 */
	private List photoUrls = new ArrayList();
	
	DisplayImageOptions imageOptions;
	
	/**
	 * The three listeners are shared by all rows and find their Transfer through a view tag, so
	 * each tag key must match the one its listener reads.
	 */
	private View.OnClickListener orderVisibleListener = new TransferVisibleClickListener(this);
			
	private View.OnClickListener returnGoodsListener = new ReturnGoodsClickListener(this);
	
	private View.OnClickListener detailListener = new OrderDetailClickListener2(this);
	
	/**
	 * getView compares the current user's id with the issuer, and TransferVisibleConfirmListener
	 * reads the same id through this field.
	 */
	AppContext appContext;

	public TransferAdapter2(Context context,List transfers) {
		this.context = context;
		this.transfers = transfers;
		imageOptions = AppUtils.imageOptions(R.drawable.default_img);
		appContext = (AppContext) context.getApplicationContext();
	}

	/**
	 * Sends the order id and user id as JSON in paramStr, together with fixed type, methodName and
	 * servletType fields. The POST runs asynchronously, and DeliverCallBack receives this adapter
	 * and handles the reply. TransferVisibleConfirmListener calls it after the user confirms the
	 * dialog.
	 */
	final void makeOrderVisible(String orderId,String userId) {

		JsonObject obj = new JsonObject();
		obj.addProperty("orderId", orderId);
		obj.addProperty("userId", userId);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "makeOrderVisibelById");// 方法名称
		params.addBodyParameter("servletType", "17");// servlet层
														// type
		params.addBodyParameter("paramStr", obj.toString());// 参数
		// Prints the outgoing payload to standard output.
		System.out.println("-------------makeOrderVisibelById----------------" + obj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new DeliverCallBack(this));

	}
	
	/**
	 * Keeps a reference to the given list rather than a copy; notifyDataSetChanged makes the list
	 * view call getCount and getView again. A null list gives zero rows.
	 */
	public void setData(List transfers) {
		this.transfers = transfers;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (transfers != null) ? transfers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position outside a non-null list throws IndexOutOfBoundsException.
		return (transfers != null) ? transfers.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderHolder holder = null;
		if (convertView == null) {
			holder = new OrderHolder(this);
			// Each new row is inflated without a parent; recycled rows skip this step.
			convertView = LayoutInflater.from(context).inflate(R.layout.mysell_commom_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
			// The holder names do not match the content. timeText is the priceText view and shows
			// the current price; priceText is the transferText view and shows the original price.
			holder.timeText = (TextView) convertView.findViewById(R.id.priceText);
			holder.priceText = (TextView) convertView.findViewById(R.id.transferText);
			holder.statusText = (TextView) convertView.findViewById(R.id.numText);
			holder.layout  = (LinearLayout) convertView.findViewById(R.id.container);
			holder.actionButton = (Button) convertView.findViewById(R.id.actionButton);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.leftIcon);
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.rightIcon);
			holder.topIcon = (ImageView) convertView.findViewById(R.id.topIcon);
			holder.bottomIcon = (ImageView) convertView.findViewById(R.id.bottomIcon);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.shareIcon);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.deleteIcon);
			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}
		Transfer transfer = (Transfer) transfers.get(position);
        // The container is tagged under adapter_data_tag2, which is the key the detail listener
        // reads.
        holder.layout.setTag(R.id.adapter_data_tag2, transfer);
        holder.layout.setOnClickListener(detailListener);
       
		String name = transfer.getTitle();
		// Blank values are written as empty text so that a recycled row does not keep the previous
		// transfer's values.
		if (StringUtils.isBlank(name)) {
			holder.nameText.setText("");
		} else {
			holder.nameText.setText(name);
		}
		String originalPrice = transfer.getCurrentPrice();
		if (StringUtils.isBlank(originalPrice)) {
			holder.timeText.setText("");
		} else {
			holder.timeText.setText((originalPrice + ""));
		}
		
		String transferPrice = transfer.getOriPrice();
		if (StringUtils.isBlank(transferPrice)) {
			holder.priceText.setText("");
		} else {
			holder.priceText.setText((transferPrice + ""));
			// The strike-through is set only when an original price is present, and setFlags
			// replaces the other paint flags.
			holder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		
		// A blank or unknown status hides the action button. Status "10" shows it with the
		// return-goods listener and the tag under adapter_data_tag. Status "12" shows it with the
		// confirm listener and the tag under adapter_data_tag2.
		String status = transfer.getOrderStatus();
		if (StringUtils.isBlank(status)) {
			holder.statusText.setText("");
			holder.actionButton.setVisibility(View.GONE);
		} else if ("10".equals(status)) {
			holder.statusText.setText("");
			holder.actionButton.setVisibility(View.VISIBLE);
			// Compares the logged-in user's id with the transfer's issuer to choose the button
			// label.
			if (appContext.getCurrentUser().getUserId().equals(transfer.getIssuer())) {
				holder.actionButton.setText("");
			} else {
				holder.actionButton.setText("");
			}
		    holder.actionButton.setOnClickListener(returnGoodsListener);
		    holder.actionButton.setTag(R.id.adapter_data_tag, transfer);
		} else if ("12".equals(status)){
			holder.statusText.setText("");
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("");
			holder.actionButton.setOnClickListener(orderVisibleListener);
			holder.actionButton.setTag(R.id.adapter_data_tag2, transfer);
		} else {// 其它
			holder.statusText.setText("");
			holder.actionButton.setVisibility(View.GONE);
		}
		
		// Thumbnails follow the same pattern as the seller rows, but case 6 shares its body with
		// default. For example, a list of 8 photos shows all six views, filled with photos 0 to 5.
		photoUrls = transfer.getPhotoUrls();
		if (photoUrls != null && photoUrls.size() != 0) {
			String url = null;
			switch (photoUrls.size()) {
			case 1:
				holder.leftIcon.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0));
				ImageLoader.getInstance().displayImage(url, holder.leftIcon, imageOptions);
				holder.rightIcon.setVisibility(View.GONE);
				holder.topIcon.setVisibility(View.GONE);
				holder.bottomIcon.setVisibility(View.GONE);
				holder.shareIcon.setVisibility(View.GONE);
				holder.deleteIcon.setVisibility(View.GONE);
				break;
			case 2:
				holder.leftIcon.setVisibility(View.VISIBLE);
				holder.rightIcon.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0));
				ImageLoader.getInstance().displayImage(url, holder.leftIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1));
				ImageLoader.getInstance().displayImage(url, holder.rightIcon, imageOptions);
				holder.topIcon.setVisibility(View.GONE);
				holder.bottomIcon.setVisibility(View.GONE);
				holder.shareIcon.setVisibility(View.GONE);
				holder.deleteIcon.setVisibility(View.GONE);
			    break;
			case 3:
				holder.leftIcon.setVisibility(View.VISIBLE);
				holder.rightIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0));
				ImageLoader.getInstance().displayImage(url, holder.leftIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1));
				ImageLoader.getInstance().displayImage(url, holder.rightIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(2));
				ImageLoader.getInstance().displayImage(url, holder.topIcon, imageOptions);
				holder.bottomIcon.setVisibility(View.GONE);
				holder.shareIcon.setVisibility(View.GONE);
				holder.deleteIcon.setVisibility(View.GONE);
				break;
			case 4:
				holder.leftIcon.setVisibility(View.VISIBLE);
				holder.rightIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.bottomIcon.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0));
				ImageLoader.getInstance().displayImage(url, holder.leftIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1));
				ImageLoader.getInstance().displayImage(url, holder.rightIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(2));
				ImageLoader.getInstance().displayImage(url, holder.topIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(3));
				ImageLoader.getInstance().displayImage(url, holder.bottomIcon, imageOptions);
				holder.shareIcon.setVisibility(View.GONE);
				holder.deleteIcon.setVisibility(View.GONE);
			    break;
			case 5:
				holder.leftIcon.setVisibility(View.VISIBLE);
				holder.rightIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.bottomIcon.setVisibility(View.VISIBLE);
				holder.shareIcon.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0));
				ImageLoader.getInstance().displayImage(url, holder.leftIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1));
				ImageLoader.getInstance().displayImage(url, holder.rightIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(2));
				ImageLoader.getInstance().displayImage(url, holder.topIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(3));
				ImageLoader.getInstance().displayImage(url, holder.bottomIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(4));
				ImageLoader.getInstance().displayImage(url, holder.shareIcon, imageOptions);
				holder.deleteIcon.setVisibility(View.GONE);
				break;
			case 6:
			default:
				holder.leftIcon.setVisibility(View.VISIBLE);
				holder.rightIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setVisibility(View.VISIBLE);
				holder.bottomIcon.setVisibility(View.VISIBLE);
				holder.shareIcon.setVisibility(View.VISIBLE);
				holder.deleteIcon.setVisibility(View.VISIBLE);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0));
				ImageLoader.getInstance().displayImage(url, holder.leftIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1));
				ImageLoader.getInstance().displayImage(url, holder.rightIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(2));
				ImageLoader.getInstance().displayImage(url, holder.topIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(3));
				ImageLoader.getInstance().displayImage(url, holder.bottomIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(4));
				ImageLoader.getInstance().displayImage(url, holder.shareIcon, imageOptions);
				url = "http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(5));
				ImageLoader.getInstance().displayImage(url, holder.deleteIcon, imageOptions);
				break;
			}
		} else {
			holder.leftIcon.setVisibility(View.GONE);
			holder.rightIcon.setVisibility(View.GONE);
			holder.topIcon.setVisibility(View.GONE);
			holder.bottomIcon.setVisibility(View.GONE);
			holder.shareIcon.setVisibility(View.GONE);
			holder.deleteIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
