/*
 * Turns a list of Transfer orders into list rows and sends the order requests that the row buttons
 * trigger. The buttons are seller-side: they contact the buyer and remind the buyer to pay or
 * receive. getView fills each row's texts and picks button labels and click listeners from the
 * order status string. It also shows one thumbnail per photo URL, up to six. A single listener of
 * each kind, built when the adapter is created, serves every row. Each row stores its Transfer as
 * a view tag under a key that the matching listener reads back. The listeners call back into
 * deleteOrder, notifyShipped and notifyPaid, which POST form fields plus a Gson JSON string
 * through xUtils HttpUtils.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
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
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import org.apache.http.protocol.HTTP;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows and to obtain the AppContext.
	 */
	Context context;
	/**
	 * Raw list of Transfer objects. getCount and getItem read it directly, so it must not be null.
	 */
	private List orders=null;
	/**
	 * Overwritten with the photo list of each row that getView binds, so it holds only the last
	 * bound row's URLs.
	 */
	private List photoUrls=new ArrayList();
	/**
	 * Image options built once with the loading_icon drawable and reused for every thumbnail.
	 */
	DisplayImageOptions imageOptions;
	/**
	 * Supplies the current user's id, which both reminder requests send as senderId.
	 */
	AppContext appContext;
	
    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param orders
     *            数据
     */
    public OrderAdapter(Context context, List orders) {
        // The caller's list reference is kept as is, so changes the caller makes to that list
        // appear here after notifyDataSetChanged.
        this.context = context;
        this.orders = orders;
        this.imageOptions = AppUtils.imageOptions(R.drawable.loading_icon);
        // The cast requires the application object to be an AppContext; otherwise a
        // ClassCastException is thrown here.
        appContext = (AppContext)context.getApplicationContext();
    }
    
    /**
     * Asks the server to delete one order. The order id goes into a JSON object, and its string
     * form is posted as paramStr with the fixed routing fields type, methodName and servletType.
     * ShipResultCallBack handles the reply, and the method returns before the server answers.
     */
    void deleteOrder(String orderId) {
    	/**
    	 * 参数  orderId
    	 */
    	JsonObject obj=new JsonObject();
    	obj.addProperty("orderId", orderId);
    	
    	RequestParams params =new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName", "deleteOrderById");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr",   obj.toString());
		
		System.out.println("-------------deleteOrderById----------------"+obj.toString());
		
		// A new HttpUtils is created for each call, so requests share no client state.
		HttpUtils http =new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/shopServer/servlet/phoneServlet", params, new ShipResultCallBack(this));
    }
    
    
	/**
	 * 提醒买家收货
	 */
	final void notifyShipped(String transferId, String receiverId, String pid) {
		/**
		 * 参数  transferId
    	 *		receiverId
    	 *		senderId
    	 *		note
    	 *		pid
    	 *		price
    	 *		chatorType
    	 *		chatFlag
		 */
		JsonObject json = new JsonObject();
    	// Builds a saveBidPrice message from the current user to the buyer. Its fixed note says
    	// the seller has shipped and asks the buyer to take delivery soon. price is sent empty,
    	// and chatFlag "1" and chatorType "5" are constant values.
    	json.addProperty("transferId", transferId);
    	// getCurrentUser must return a user; a null current user makes this line throw.
    	json.addProperty("senderId", appContext.getCurrentUser().getUserId());
    	json.addProperty("receiverId", receiverId);
    	json.addProperty("price", "");
    	json.addProperty("note", "卖家已发货，请尽快收货");
    	json.addProperty("pid", pid);
    	json.addProperty("chatFlag", "1");
    	json.addProperty("chatorType", "5");
    		
    	// Same routing fields as notifyPaid, so the two reminders differ only in note, chatorType
    	// and callback class.
    	RequestParams params =new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName", "saveBidPrice");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr",   json.toString());
		
		System.out.println("---------saveBidPrice-------"+json.toString());
		
		HttpUtils http =new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/shopServer/servlet/phoneServlet", params, 
				new RemindOrderCallBack(this));
	}
    
	/**
	 * 提醒买家付款
	 */
    final void notifyPaid(String transferId, String receiverId, String pid) {
    	/**
    	 * 参数  transferId
    	 *		receiverId
    	 *		senderId
    	 *		note
    	 *		pid
    	 *		price
    	 *		chatorType
    	 *		chatFlag
    	 */
		JsonObject json = new JsonObject();
    	// Mirrors notifyShipped, but the note asks the buyer to pay soon and chatorType is "7".
    	// The reply goes to RemindOrderCallBack2 instead of RemindOrderCallBack.
    	json.addProperty("transferId", transferId);
    	json.addProperty("senderId", appContext.getCurrentUser().getUserId());
    	json.addProperty("receiverId", receiverId);
    	json.addProperty("price", "");
    	json.addProperty("note", "买家已下单，请尽快付款");
    	json.addProperty("pid", pid);
    	json.addProperty("chatFlag", "1");
    	json.addProperty("chatorType", "7");
    		
    	RequestParams params =new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("type","1");
		params.addBodyParameter("methodName", "saveBidPrice");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr",   json.toString());
		
		System.out.println("---------saveBidPrice-------"+json.toString());
		
		HttpUtils http =new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/shopServer/servlet/phoneServlet", params, 
				new RemindOrderCallBack2(this));
    }
	
	/**
	 * Each listener finds its order in the clicked view's tag, which getView sets under the
	 * matching key. For example, PayNotifyClickListener reads 2131427377 and
	 * ShipNotifyClickListener reads R.id.remind_receive.
	 */
	private View.OnClickListener payClickListener = new PayNotifyClickListener(this);
	private View.OnClickListener notifyShipListener = new ShipNotifyClickListener(this);
	private View.OnClickListener deleteClickListener = new DeleteOrderClickListener2(this);
	private View.OnClickListener detailClickListener = new OrderDetailClickListener3(this);
	private View.OnClickListener rushShipListener = new ShipClickListener2(this);
	private View.OnClickListener contactBuyerListener = new ContactBuyerClickListener(this);
	
    /**
     * 刷新数据
     * @param list
     */
    public void setOrders(List list) {
        // Replaces the backing list reference and redraws; a null list would make the next
        // getCount throw.
        this.orders = list;
        this.notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the row's place, not the order, when the
		// list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// View-holder pattern: a fresh row is inflated and its views are looked up once and stored
		// as the row's tag, while a recycled row reuses that holder. Because of recycling, each
		// branch below must reset every view it might have changed for an earlier order.
		OrderItemHolder2 holder = null;
		if (convertView == null) {
			holder = new OrderItemHolder2(this);
			// Inflated with a null parent, so layout params on the layout's root element are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_dingdan4, null);
			holder.titleText = (TextView)convertView.findViewById(R.id.goods_desc);
			holder.priceText = (TextView)convertView.findViewById(R.id.qian_ben);
			holder.statusText = (TextView)convertView.findViewById(R.id.haishurenmin);
			holder.timeText = (TextView)convertView.findViewById(R.id.order_deal_status);
			holder.amountText = (TextView)convertView.findViewById(R.id.real_price);
			holder.rightButton = (Button)convertView.findViewById(R.id.deletel_order);
			holder.leftButton = (Button)convertView.findViewById(R.id.delete_order);
			holder.buttonRow = (LinearLayout)convertView.findViewById(R.id.detail_layout);
			holder.photoView = (ImageView)convertView.findViewById(R.id.photo1);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.photo2);
			holder.thumbView = (ImageView)convertView.findViewById(R.id.photo3);
			holder.badgeView = (ImageView)convertView.findViewById(R.id.photo4);
			holder.arrowView = (ImageView)convertView.findViewById(R.id.photo5);
			holder.iconView = (ImageView)convertView.findViewById(R.id.photo6);
			convertView.setTag(holder);
		} else {
			holder = (OrderItemHolder2)convertView.getTag();
		}
		
		final Transfer transfer = (Transfer)orders.get(position);
		// Stores this row's Transfer under key 2131427380 for detailClickListener, replacing the
		// order a recycled row held.
		holder.buttonRow.setTag(2131427380, transfer);
		holder.buttonRow.setOnClickListener(detailClickListener);

		String realPrice = transfer.getDealAmount();
		// Blank values clear the text rather than leave a recycled row's old value.
		if (StringUtils.isBlank(realPrice)) {
			holder.amountText.setText("");
		}
		else {
			// A deal amount of "12.5" shows as 实收：12.5元 (amount received).
			holder.amountText.setText("实收：" + realPrice + "元");
		}
		String desc = transfer.getTitle();
		if (StringUtils.isBlank(desc)) {
			holder.titleText.setText("");
		}
		else {
			holder.titleText.setText(desc);
		}
		
		String price = transfer.getCurrentPrice();
		if (StringUtils.isBlank(price)) {
			holder.priceText.setText("");
		}
		else {
			holder.priceText.setText(price + "元");
		}
		
		String price2 = transfer.getOriPrice();
		if (StringUtils.isBlank(price2)) {
			holder.statusText.setText("");
		}
		else {
			holder.statusText.setText(price2+"元");
			// Paint.setFlags replaces all flags, so ANTI_ALIAS_FLAG is passed alongside the
			// strike-through to keep anti-aliasing.
			holder.statusText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		
		
		
		// "0" means unpaid and offers a pay reminder. "2" awaits shipment and offers contact-buyer
		// and ship buttons. "4" means shipped and offers a receive reminder. "6" and "8" both mean
		// trade complete, "-1" expired and "-2" cancelled, and all four of these offer delete. Any
		// other non-blank code hides both buttons and does not set the status text.
		String status = transfer.getOrderStatus();
		if (StringUtils.isBlank(status)) {
			holder.timeText.setText("");
			holder.leftButton.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.GONE);
		}
		else {
			// Made visible first, because an earlier order on a recycled row may have hidden it.
			holder.rightButton.setVisibility(View.VISIBLE);
			if ("0".equals(status)) {
				holder.timeText.setText("未付款");
				// Only status "2" shows the left button; every other branch hides it.
				holder.leftButton.setVisibility(View.GONE);

				holder.rightButton.setText("提醒付款");
				holder.rightButton.setOnClickListener(payClickListener);
				// Each action uses its own tag key, and the key must match what the listener
				// reads.
				holder.rightButton.setTag(2131427377, transfer);
			}
			else if ("2".equals(status)) {
				holder.timeText.setText("待发货");

				holder.leftButton.setVisibility(View.VISIBLE);
				holder.leftButton.setText("联系买家");
				holder.leftButton.setOnClickListener(contactBuyerListener);
				holder.leftButton.setTag(R.id.tag_tel, transfer);

				holder.rightButton.setText("赶紧发货");
				holder.rightButton.setOnClickListener(rushShipListener);
				holder.rightButton.setTag(2131427378, transfer);
			}
			else if ("4".equals(status)) {
				holder.timeText.setText("已发货");

				holder.leftButton.setVisibility(View.GONE);

				holder.rightButton.setText("提醒收货");
				holder.rightButton.setOnClickListener(notifyShipListener);
				// ShipNotifyClickListener reads this same R.id.remind_receive key.
				holder.rightButton.setTag(R.id.remind_receive, transfer);
			}
			else if ("6".equals(status)) {
				holder.timeText.setText("交易成功");
				holder.leftButton.setVisibility(View.GONE);

				holder.rightButton.setText("删除订单");
				holder.rightButton.setOnClickListener(deleteClickListener);
				// All four delete branches use key 2131427381 with the shared deleteClickListener.
				holder.rightButton.setTag(2131427381, transfer);
			}
			else if ("8".equals(status)) {
				holder.timeText.setText("交易成功");
				holder.leftButton.setVisibility(View.GONE);

				holder.rightButton.setText("删除订单");
				holder.rightButton.setOnClickListener(deleteClickListener);
				holder.rightButton.setTag(2131427381, transfer);
			}
			else if ("-1".equals(status)) {
				holder.timeText.setText("订单过期");
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setText("删除订单");
				holder.rightButton.setOnClickListener(deleteClickListener);
				holder.rightButton.setTag(2131427381, transfer);
			}
			else if ("-2".equals(status)) {
				holder.timeText.setText("订单已取消");
				holder.leftButton.setVisibility(View.GONE);

				holder.rightButton.setText("删除订单");
				holder.rightButton.setOnClickListener(deleteClickListener);
				holder.rightButton.setTag(2131427381, transfer);
			}
			else {
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.GONE);
			}
		}
		
		// With no photos, all six image views are hidden and the row returns early.
		photoUrls = transfer.getPhotoUrls();
		if (photoUrls == null || photoUrls.size() == 0) {
			holder.photoView.setVisibility(View.GONE);
			holder.avatarView.setVisibility(View.GONE);
			holder.thumbView.setVisibility(View.GONE);
			holder.badgeView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.GONE);
			holder.iconView.setVisibility(View.GONE);
			return convertView;
		}
		
		int size=photoUrls.size();
		
		// There is one case per count from 1 to 6: the first N views are shown and loaded in
		// order, and the rest are hidden. Three URLs, for example, fill photoView, avatarView and
		// thumbView and hide the other three. Each URL passes through StringUtils.toSmallImageUrl
		// and gets the server host prefixed. More than six URLs fall to default, which leaves all
		// six views as they were.
		switch (size) {
		case 1:
			holder.photoView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0)), holder.photoView, imageOptions);
			
			holder.avatarView.setVisibility(View.GONE);
			holder.thumbView.setVisibility(View.GONE);
			holder.badgeView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.GONE);
			holder.iconView.setVisibility(View.GONE);
			break;

		case 2:
			holder.photoView.setVisibility(View.VISIBLE);
			holder.avatarView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0)), holder.photoView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1)), holder.avatarView, imageOptions);
			
			holder.thumbView.setVisibility(View.GONE);
			holder.badgeView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.GONE);
			holder.iconView.setVisibility(View.GONE);
			break;

		case 3:
			holder.photoView.setVisibility(View.VISIBLE);
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.thumbView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0)), holder.photoView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1)), holder.avatarView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(2)), holder.thumbView, imageOptions);
			
			holder.badgeView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.GONE);
			holder.iconView.setVisibility(View.GONE);
			break;

		case 4:
			holder.photoView.setVisibility(View.VISIBLE);
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.thumbView.setVisibility(View.VISIBLE);
			holder.badgeView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0)), holder.photoView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1)), holder.avatarView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(2)), holder.thumbView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(3)), holder.badgeView, imageOptions);
			
			holder.arrowView.setVisibility(View.GONE);
			holder.iconView.setVisibility(View.GONE);
			break;

		case 5:
			holder.photoView.setVisibility(View.VISIBLE);
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.thumbView.setVisibility(View.VISIBLE);
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0)), holder.photoView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1)), holder.avatarView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(2)), holder.thumbView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(3)), holder.badgeView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(4)), holder.arrowView, imageOptions);
			
			holder.iconView.setVisibility(View.GONE);
			break;

		case 6:
			holder.photoView.setVisibility(View.VISIBLE);
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.thumbView.setVisibility(View.VISIBLE);
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(0)), holder.photoView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(1)), holder.avatarView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(2)), holder.thumbView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(3)), holder.badgeView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(4)), holder.arrowView, imageOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl((String)photoUrls.get(5)), holder.iconView, imageOptions);
			break;

		default:
			break;
		}
		
		return convertView;
	}
}
