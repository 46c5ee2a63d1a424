/*
 * Binds a list of Transfer orders to rows of the transfer_order_item layout and fires the order
 * actions those rows offer. getView caches row views in an OrderItemHolder, picks a status label
 * and up to three buttons from the order status, wires each button to a shared click listener with
 * the Transfer stored as a view tag, and shows up to six thumbnails. The request methods each
 * build a JSON paramStr plus fixed type, methodName and servletType form fields and POST them to
 * one servlet endpoint, handing the reply to a callback class that owns all user feedback.
 * Listeners and callbacks reach back into this adapter through its package-visible context and
 * request methods, so those must keep that visibility.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransferOrderAdapter extends BaseAdapter {

	/**
	 * Package-visible because the listeners and callbacks in this package use it for dialogs,
	 * toasts, loading indicators and broadcasts.
	 */
	Context context;
	/**
	 * Raw list of Transfer objects; may be null, in which case getCount reports 0. getView casts
	 * every element to Transfer.
	 */
	private List transfers = null;
	/**
	 * Reassigned in getView to the photo list of the row being bound, so it only reflects the last
	 * row drawn; the initial empty list is replaced on the first call.
	 */
	private List photoUrls = new ArrayList();
	/**
	 * One listener instance per action is shared by every row; each reads its order from a tag on
	 * the clicked view, so the tag id set in getView must match the one the listener reads, e.g.
	 * tag_evaluate for the delay button.
	 */
	private OnClickListener delayListener = new DelayClickListener(this);
	private OnClickListener evaluateListener = new CommentClickListener(this);
	private OnClickListener itemClickListener = new DetailClickListener(this);
	private OnClickListener payListener = new ConfirmPayClickListener(this);
	private OnClickListener confirmReceiptListener = new ConfirmReceiptClickListener(
			this);
	private OnClickListener remindShipListener = new RemindReceiptClickListener(
			this);
	private OnClickListener deleteOrderListener = new DeleteOrderClickListener(
			this);
	private OnClickListener cancelOrderListener = new CancelOrderClickListener(
			this);
	private OnClickListener contactSellerListener = new ContactSellerClickListener(
			this);
	/**
	 * Built once in the constructor with the launcher icon drawable and passed to every thumbnail
	 * load.
	 */
	DisplayImageOptions imageOptions;

	/**
	 * Cast from the application context in the constructor, so the application class must be
	 * AppContext or construction throws ClassCastException; used for the current user id when
	 * sending a reminder.
	 */
	AppContext appContext;

	public TransferOrderAdapter(Context context, List transfers) {
		this.context = context;
		this.transfers = transfers;
		imageOptions = AppUtils.imageOptions(R.drawable.ic_launcher);
		appContext = (AppContext) context.getApplicationContext();
	}

	/**
	 * 延迟收货
	 */
	void delayReceiveGoods(String orderId) {
		// Called from DelayConfirmListener after the user confirms; only the order id goes into
		// paramStr, and DelayReceiveCallback reports the outcome. Each call creates a fresh
		// HttpUtils, so nothing is shared between requests.
		JsonObject param = new JsonObject();
		param.addProperty("orderId", orderId);
		RequestParams params = new RequestParams("UTF-8");
		// type, methodName and servletType select the server-side operation; servletType is "17"
		// for the order operations in this class and "8" for the reminder message.
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "orderDelayToReceiverGoods");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", param.toString());
		// Logs the JSON payload to standard output on every call.
		System.out.println("-------------orderDelayToReceiverGoods----------------"
				+ param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new DelayReceiveCallback(this));
	}

	/**
	 * 订单提醒发货
	 */
	void saveBidPrice(String transferId, String receiverId, String pid) {
		// Sends a fixed text note about an order to the receiver: senderId is the logged-in user
		// taken from appContext, price is empty, and chatFlag and chatorType are fixed codes.
		JsonObject jObjChild = new JsonObject();
		jObjChild.addProperty("transferId", transferId);
		jObjChild.addProperty("senderId", appContext.getCurrentUser().getUserId());
		jObjChild.addProperty("receiverId", receiverId);
		jObjChild.addProperty("price", "");
		jObjChild.addProperty("note", "买家已付款，请尽快发货");
		jObjChild.addProperty("pid", pid);
		jObjChild.addProperty("chatFlag", "1");
		jObjChild.addProperty("chatorType", "4");
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveBidPrice");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", jObjChild.toString());
		System.out.println("---------saveBidPrice-------" + jObjChild.toString());
		HttpUtils http = new HttpUtils();
		// RemindDeliveryCallback only shows toasts for either outcome and does not refresh the
		// list.
		http.send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new RemindDeliveryCallback(this));
	}

	/**
	 * 根据订单id删除订单
	 */
	final void deleteOrder(String orderId) {
		// Same request shape as delayReceiveGoods with methodName deleteOrderById; the reply goes
		// to DeliverCallback.
		JsonObject param = new JsonObject();
		param.addProperty("orderId", orderId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteOrderById");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", param.toString());
		System.out.println("-------------deleteOrderById----------------"
				+ param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new DeliverCallback(this));
	}

	/**
	 * 修改订单状态，showDialog 为 true 时显示进度和网络异常提示
	 */
	void setOrderStatus(String orderId, boolean showDialog,
			String status) {
		// status is sent as the raw code string used by getView, e.g. "6" when a receipt countdown
		// reaches zero. showDialog is handed to SetOrderStatusCallback, which with false
		// suppresses both the loading indicator and the failure toast.
		JsonObject jObjChild = new JsonObject();
		jObjChild.addProperty("orderId", orderId);
		jObjChild.addProperty("status", status);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "setOrderStatus");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", jObjChild.toString());
		System.out.println("-------------setOrderStatus----------------"
				+ jObjChild.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new SetOrderStatusCallback(this, showDialog));
	}

	public void setTransfers(List transfers) {
		this.transfers = transfers;
		// Replacing the list and notifying makes the ListView call getCount and getView again,
		// which rebinds every visible row from the new data.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return transfers != null ? transfers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for a null list; an out-of-range position throws from List.get.
		return transfers != null ? transfers.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever rows are inserted or removed
		// above an item.
		return position;
	}

	@SuppressLint({ "InflateParams", "SimpleDateFormat" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItemHolder holder;
		// A new row is inflated only when the ListView offers no recycled view; the holder caches
		// the child views and is stored as the row's tag so later calls skip findViewById.
		if (convertView == null) {
			holder = new OrderItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transfer_order_item, null);
			// Some holder fields point at views whose ids differ from the field names, e.g.
			// remindView is R.id.status and statusView is R.id.last_time; the countdown below
			// writes days into originalPriceView and hours into statusView.
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.dealPriceView = (TextView) convertView
					.findViewById(R.id.deal_amount);
			holder.originalPriceView = (TextView) convertView
					.findViewById(R.id.original_price);
			holder.remindView = (TextView) convertView.findViewById(R.id.status);
			holder.deliverView = (TextView) convertView
					.findViewById(R.id.paid_amount);
			holder.statusView = (TextView) convertView.findViewById(R.id.last_time);
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.buttonLayout = (LinearLayout) convertView
					.findViewById(R.id.btn_layout);
			holder.leftButton = (Button) convertView.findViewById(R.id.left);
			holder.middleButton = (Button) convertView.findViewById(R.id.middle);
			holder.rightButton = (Button) convertView.findViewById(R.id.right);
			holder.photoView1 = (ImageView) convertView.findViewById(R.id.photo_1);
			holder.photoView2 = (ImageView) convertView.findViewById(R.id.photo_2);
			holder.photoView3 = (ImageView) convertView.findViewById(R.id.photo_3);
			holder.photoView4 = (ImageView) convertView.findViewById(R.id.photo_4);
			holder.photoView5 = (ImageView) convertView.findViewById(R.id.photo_5);
			holder.photoView6 = (ImageView) convertView.findViewById(R.id.photo_6);
			convertView.setTag(holder);

		} else {
			holder = (OrderItemHolder) convertView.getTag();
		}

		// Reads transfers directly, unlike getItem, so it relies on a non-null list; getCount
		// returning 0 for a null list keeps this line from being reached then.
		Transfer transfer = (Transfer) transfers.get(position);
		
		// The whole button strip carries the order under tag_transfer and opens it through
		// itemClickListener; individual buttons set their own tags below.
		holder.buttonLayout.setTag(R.id.tag_transfer, transfer);
		holder.buttonLayout.setOnClickListener(itemClickListener);

		String title = transfer.getTitle();
		// A blank title shows a placeholder text; the price fields below show empty when blank and
		// get the 元 unit suffix otherwise.
		if (StringUtils.isBlank(title)) {
			holder.titleView.setText("暂无");
		} else {
			holder.titleView.setText(title);
		}

		String currentPrice = transfer.getCurrentPrice();
		if (StringUtils.isBlank(currentPrice)) {
			holder.priceView.setText("");
		} else {
			holder.priceView.setText(currentPrice + "元");
		}

		String oriPrice = transfer.getOriPrice();
		if (StringUtils.isBlank(oriPrice)) {
			holder.dealPriceView.setText("");
		} else {
			holder.dealPriceView.setText(oriPrice + "元");
			// The original price is struck through; setFlags replaces all paint flags with
			// strike-through plus anti-alias. A recycled row whose next order has a blank original
			// price keeps the flag, but its text is empty so nothing shows.
			holder.dealPriceView.getPaint()
					.setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG
									| Paint.ANTI_ALIAS_FLAG);
		}

		String dealAmount = transfer.getDealAmount();
		if (StringUtils.isBlank(dealAmount)) {
			holder.deliverView.setText("");
		} else {
			holder.deliverView.setText("实付：" + dealAmount + "元");
		}

		String status = transfer.getOrderStatus();
		// The countdown header is hidden by default and shown only by the status "4" branch when
		// time is left.
		holder.headerLayout.setVisibility(View.GONE);
		// No status means no label and no buttons.
		if (StringUtils.isBlank(status)) {
			holder.remindView.setText("");
			holder.leftButton.setVisibility(View.GONE);
			holder.middleButton.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.GONE);
		} else {
			// 条目复用时先恢复按钮显示
			holder.leftButton.setVisibility(View.VISIBLE);
			holder.middleButton.setVisibility(View.VISIBLE);
			holder.rightButton.setVisibility(View.VISIBLE);
			// Status codes are compared as strings; each branch sets the label, then gives each
			// button it keeps a text, a shared listener and a tag carrying this Transfer, hiding
			// the rest.
			if ("0".equals(status)) {// 未付款
				holder.remindView.setText("未付款");
				holder.rightButton.setText("取消订单");
				holder.rightButton.setOnClickListener(cancelOrderListener);
				holder.rightButton.setTag(R.id.tag_cancel_order, transfer);

				holder.leftButton.setText("联系卖家");
				holder.leftButton.setOnClickListener(contactSellerListener);
				holder.leftButton.setTag(R.id.tag_tel, transfer);

				holder.middleButton.setText("立即付款");
				holder.middleButton.setOnClickListener(payListener);
				holder.middleButton.setTag(R.id.tag_order, transfer);
			} else if ("2".equals(status)) {// 已支付，待发货
				holder.remindView.setText("待发货");
				holder.rightButton.setVisibility(View.GONE);
				// The contact button appears only when isTelVisible is exactly "1".
				if ("1".equals(transfer.getIsTelVisible())) {
					holder.leftButton.setText("联系卖家");
					holder.leftButton.setOnClickListener(contactSellerListener);
					holder.leftButton.setTag(R.id.tag_tel, transfer);
				} else {
					holder.leftButton.setVisibility(View.GONE);
				}

				holder.middleButton.setText("提醒发货");
				holder.middleButton.setOnClickListener(remindShipListener);
				// The reminder button's order is stored under tag_tel, the same tag id the contact
				// buttons use.
				holder.middleButton.setTag(R.id.tag_tel, transfer);
			} else if ("4".equals(status)) {// 已发货，待收货
				holder.remindView.setText("待收货");
				holder.rightButton.setVisibility(View.GONE);
				String orderSubmitTime = transfer.getOrderSubmitTime();
				String delayDate = transfer.getDelayDate();
				// A blank delayDate is read as 0 extra days; otherwise it is parsed as a whole
				// number of days.
				int delay = Integer.parseInt(StringUtils.isBlank(delayDate) ? "0" : delayDate);

				// The submit time must match yyyy-MM-dd HH:mm:ss and is parsed in the device's
				// default time zone; a ParseException skips the countdown, leaving the header
				// hidden.
				SimpleDateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					Calendar cal1 = Calendar.getInstance();
					cal1.setTime(df.parse(orderSubmitTime));

					Calendar cal2 = Calendar.getInstance();
					cal2.setTime(new Date());

					// Whole hours since submission, truncated by integer division: 29 h 50 min
					// counts as 29.
					long hour = (cal2.getTimeInMillis() - cal1
							.getTimeInMillis()) / (1000 * 60 * 60);
					// Remaining hours are orderCancelTime hours minus elapsed hours plus 24 per
					// delay day. Example: orderCancelTime "72", submitted 30 hours ago, delayDate
					// "1": 72 − 30 = 42, plus 24 gives 66, shown as 2 days and 18 hours.
					long count = Integer.parseInt(transfer.getOrderCancelTime()) - hour;
					int countOfHour = (int) count;
					countOfHour = countOfHour + delay * 24;
					if (countOfHour > 0) {
						holder.headerLayout.setVisibility(View.VISIBLE);
						holder.originalPriceView.setText("" + countOfHour / 24);
						holder.statusView.setText("" + countOfHour % 24);
					} else {
						holder.headerLayout.setVisibility(View.GONE);
						// When the remaining time is zero or less, binding the row itself posts
						// status "6" for this order, with showDialog false so the user sees no
						// progress indicator or failure toast.
						setOrderStatus(transfer.getOrderId(), false,
								"6");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

				holder.leftButton.setText("延迟收货");
				// The delay button carries the order under tag_evaluate, the tag
				// DelayClickListener reads back.
				holder.leftButton.setTag(R.id.tag_evaluate, transfer);
				holder.leftButton.setOnClickListener(delayListener);

				holder.middleButton.setText("确认收货");
				holder.middleButton.setOnClickListener(confirmReceiptListener);
				holder.middleButton.setTag(R.id.tag_transfer, transfer);
			} else if ("6".equals(status)) {// 已收货，待评价
				// Status "6" offers evaluate, contact and delete; "8" below offers the same minus
				// evaluate.
				holder.remindView.setText("交易成功");
				holder.rightButton.setText("立即评价");
				holder.rightButton.setOnClickListener(evaluateListener);
				holder.rightButton.setTag(R.id.tag_evaluate, transfer);

				holder.leftButton.setText("联系卖家");
				holder.leftButton.setOnClickListener(contactSellerListener);
				holder.leftButton.setTag(R.id.tag_tel, transfer);

				holder.middleButton.setText("删除订单");
				holder.middleButton.setOnClickListener(deleteOrderListener);
				holder.middleButton.setTag(R.id.tag_transfer, transfer);
			} else if ("8".equals(status)) {// 已评价
				holder.remindView.setText("交易成功");
				holder.rightButton.setVisibility(View.GONE);

				holder.leftButton.setText("联系卖家");
				holder.leftButton.setOnClickListener(contactSellerListener);
				holder.leftButton.setTag(R.id.tag_tel, transfer);

				holder.middleButton.setText("删除订单");
				holder.middleButton.setOnClickListener(deleteOrderListener);
				holder.middleButton.setTag(R.id.tag_transfer, transfer);
			} else if ("-1".equals(status)) {// 已过期
				// Statuses "-1" and "-2" show only the right-hand delete button.
				holder.remindView.setText("订单过期");
				holder.leftButton.setVisibility(View.GONE);
				holder.middleButton.setVisibility(View.GONE);

				holder.rightButton.setText("删除订单");
				holder.rightButton.setOnClickListener(deleteOrderListener);
				holder.rightButton.setTag(R.id.tag_transfer, transfer);
			} else if ("-2"
					.equals(status)) {// 已取消
				holder.remindView.setText("订单已取消");
				holder.leftButton.setVisibility(View.GONE);
				holder.middleButton.setVisibility(View.GONE);

				holder.rightButton.setText("删除订单");
				holder.rightButton.setOnClickListener(deleteOrderListener);
				holder.rightButton.setTag(R.id.tag_transfer, transfer);
			} else {
				// Any other non-blank status hides all three buttons and leaves remindView's text
				// as set by the row's previous binding or the layout.
				holder.rightButton.setVisibility(View.GONE);
				holder.leftButton.setVisibility(View.GONE);
				holder.middleButton.setVisibility(View.GONE);
			}
		}

		// Replaces the shared photoUrls field with this row's list.
		photoUrls = transfer.getPhotoUrls();

		// Rows with no photos hide the six photo views and return here.
		if (photoUrls == null || photoUrls.size() == 0) {
			holder.photoView1.setVisibility(View.GONE);
			holder.photoView2.setVisibility(View.GONE);
			holder.photoView3.setVisibility(View.GONE);
			holder.photoView4.setVisibility(View.GONE);
			holder.photoView5.setVisibility(View.GONE);
			holder.photoView6.setVisibility(View.GONE);
			return convertView;
		}

		// Each case shows as many photo views as there are URLs and loads thumbnail N from entry
		// N. A list longer than six matches no case, so the photo views keep the visibility from
		// the row's previous binding and no images load.
		switch (photoUrls.size()) {
		case 1:
			holder.photoView1.setVisibility(View.VISIBLE);
			holder.photoView2.setVisibility(View.GONE);
			holder.photoView3.setVisibility(View.GONE);
			holder.photoView4.setVisibility(View.GONE);
			holder.photoView5.setVisibility(View.GONE);
			holder.photoView6.setVisibility(View.GONE);
			// The full URL is the host plus StringUtils.toSmallImageUrl(path). Every entry in photoUrls
			// must be a String, or the cast throws.
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(0)),
					holder.photoView1, imageOptions);
			break;

		case 2:
			holder.photoView1.setVisibility(View.VISIBLE);
			holder.photoView2.setVisibility(View.VISIBLE);
			holder.photoView3.setVisibility(View.GONE);
			holder.photoView4.setVisibility(View.GONE);
			holder.photoView5.setVisibility(View.GONE);
			holder.photoView6.setVisibility(View.GONE);
			// Hiding the unused views in every case matters because rows are recycled: a row that
			// last showed six photos would otherwise keep its extra images visible.
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(0)),
					holder.photoView1, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(1)),
					holder.photoView2, imageOptions);
			break;

		case 3:
			holder.photoView1.setVisibility(View.VISIBLE);
			holder.photoView2.setVisibility(View.VISIBLE);
			holder.photoView3.setVisibility(View.VISIBLE);
			holder.photoView4.setVisibility(View.GONE);
			holder.photoView5.setVisibility(View.GONE);
			holder.photoView6.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(0)),
					holder.photoView1, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(1)),
					holder.photoView2, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(2)),
					holder.photoView3, imageOptions);
			break;

		case 4:
			holder.photoView1.setVisibility(View.VISIBLE);
			holder.photoView2.setVisibility(View.VISIBLE);
			holder.photoView3.setVisibility(View.VISIBLE);
			holder.photoView4.setVisibility(View.VISIBLE);
			holder.photoView5.setVisibility(View.GONE);
			holder.photoView6.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(0)),
					holder.photoView1, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(1)),
					holder.photoView2, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(2)),
					holder.photoView3, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(3)),
					holder.photoView4, imageOptions);
			break;

		case 5:
			holder.photoView1.setVisibility(View.VISIBLE);
			holder.photoView2.setVisibility(View.VISIBLE);
			holder.photoView3.setVisibility(View.VISIBLE);
			holder.photoView4.setVisibility(View.VISIBLE);
			holder.photoView5.setVisibility(View.VISIBLE);
			holder.photoView6.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(0)),
					holder.photoView1, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(1)),
					holder.photoView2, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(2)),
					holder.photoView3, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(3)),
					holder.photoView4, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(4)),
					holder.photoView5, imageOptions);
			break;

		case 6:
			holder.photoView1.setVisibility(View.VISIBLE);
			holder.photoView2.setVisibility(View.VISIBLE);
			holder.photoView3.setVisibility(View.VISIBLE);
			holder.photoView4.setVisibility(View.VISIBLE);
			holder.photoView5.setVisibility(View.VISIBLE);
			holder.photoView6.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(0)),
					holder.photoView1, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(1)),
					holder.photoView2, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(2)),
					holder.photoView3, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(3)),
					holder.photoView4, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(4)),
					holder.photoView5, imageOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.shop.example"
							+ StringUtils.toSmallImageUrl((String) photoUrls.get(5)),
					holder.photoView6, imageOptions);
			break;
		}

		// The same view, new or recycled, is returned so the ListView can reuse it later.
		return convertView;
	}
}
