/*
 * Shows one order's details and the actions open to the current user. onCreate reads the order id
 * and an optional photo URL from the intent extras and posts an asynchronous findOrderById
 * request. It also listens for two broadcast actions until onDestroy. refreshViews renders
 * whatever orderDetail holds: delivery, price, contact and image fields, plus a status label and
 * up to three action buttons. The status label and buttons depend on whether the current user is
 * the order's buyer and on the order's status code. The other request methods post actions or chat
 * notices to the same servlet, and each hands its response to a separate callback class built with
 * this activity.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.bean.OrderDetailBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.act_dingdan_detail)
public class DingdanDetailActivity extends BaseActivity  { 
	
	@ViewInject(R.id.statusText)
	TextView statusText;
	@ViewInject(R.id.dealAmountText)
	TextView dealAmountText;
	@ViewInject(R.id.transferImage)
	ImageView transferImage;
	@ViewInject(R.id.titleText)
	TextView titleText;
	@ViewInject(R.id.currentPriceText)
	TextView currentPriceText;
	@ViewInject(R.id.oriPriceText)
	TextView oriPriceText;
	@ViewInject(R.id.deliveryNameText)
	TextView deliveryNameText;
	@ViewInject(R.id.telText)
	TextView telText;
	@ViewInject(R.id.detailText)
	TextView detailText;
	@ViewInject(R.id.zipCodeText)
	TextView zipCodeText;
	@ViewInject(R.id.sellerNameText)
	TextView sellerNameText;
	@ViewInject(R.id.mobileText)
	TextView mobileText;
	@ViewInject(R.id.orderCodeText)
	TextView orderCodeText;
	@ViewInject(R.id.submitTimeText)
	TextView submitTimeText;
	@ViewInject(R.id.deliveryCorpText)
	TextView deliveryCorpText;
	@ViewInject(R.id.deliveryCodeText)
	TextView deliveryCodeText;
	@ViewInject(R.id.deliveryAmountText)
	TextView deliveryAmountText;
	/**
	 * These three buttons are re-labelled, re-wired and shown or hidden per role and status in
	 * refreshViews; the same button can carry different listeners depending on the branch taken.
	 */
	@ViewInject(R.id.refundButton)
	Button refundButton;
	@ViewInject(R.id.delayButton)
	Button delayButton;
	@ViewInject(R.id.primaryButton)
	Button primaryButton;
	
	/**
	 * Built in onCreate with a small loading placeholder and used only for the product image in
	 * refreshViews.
	 */
	private DisplayImageOptions imageOptions = null;
	
	/**
	 * Stays null until set from outside this file; refreshViews does nothing at all while it is
	 * null.
	 */
	OrderDetailBean orderDetail = null;
	/**
	 * Keeps "" when the intent has no extras; if extras exist but lack the key, Bundle.getString
	 * gives null instead.
	 */
	String orderId = "";
	/**
	 * Comes from the caller; when blank, refreshViews replaces it with the order's transfer icon
	 * URL, and that value is then kept for later refreshes.
	 */
	String photoUrl = "";
	/**
	 * Overwritten from orderDetail on every refresh that has an order.
	 */
	String pid = "";
	
	/**
	 * Registered in onCreate for the two order-update actions and unregistered in onDestroy; it is
	 * built with this activity.
	 */
	BroadcastReceiver statusReceiver = new DingdanRefreshReceiver(this);
	
	/**
	 * Each listener is created once with this activity and attached by refreshViews; the tel and
	 * mobile ones are attached only when the order has a non-blank number.
	 */
	private android.view.View.OnClickListener telClickListener = new TelCallClickListener(this);
	private android.view.View.OnClickListener mobileClickListener = new MobileCallClickListener(this);
	private android.view.View.OnClickListener delayReceiveListener = new DelayClickListener(this);
	private android.view.View.OnClickListener remindReceiveListener = new RefundClickListener(this);
	private android.view.View.OnClickListener remindShipListener = new ExchangeClickListener(this);
	private android.view.View.OnClickListener refundListener = new ReturnGoodsClickListener(this);
	private android.view.View.OnClickListener confirmReceiveListener = new ConfirmReceiverClickListener(this);
	private android.view.View.OnClickListener rushShipListener = new ShipGoodsClickListener(this);
	private android.view.View.OnClickListener payListener = new OpenPayClickListener(this);
	private android.view.View.OnClickListener reviewListener = new OpenCommentClickListener(this);

	/**
	 * Only backLayout is bound through the annotation, so the default case never runs for it;
	 * finish closes this screen.
	 */
	@OnClick({R.id.backLayout})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			finish();
			break;
		default:
			break;
		}
	}

	
	/**
	 * Posts paramStr, a JSON object holding the order id and the current user's id, as a UTF-8
	 * form body with type 1 and servletType 17. The call returns at once and the response goes to
	 * OrderDetailLoadCallBack, which also receives bAlert. The current user must be present, or
	 * getUserId() throws NullPointerException.
	 */
	final void loadOrder(String id, boolean bAlert) {

		JsonObject json = new JsonObject();
		json.addProperty("id", id);
		json.addProperty("userId", app.getCurrentUser().getUserId());
		
		RequestParams param = new RequestParams("UTF-8");
		param.addBodyParameter("type","1");
		param.addBodyParameter("methodName","findOrderById");
		param.addBodyParameter("servletType", "17");
		param.addBodyParameter("paramStr",json.toString());
		// Logs the exact JSON payload sent.
		System.out.println("--------findOrderById----id-------"+json.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet",param,new OrderDetailLoadCallBack(DingdanDetailActivity.this,bAlert));
	}
	
	/**
	 * Sends only the order id, with no user id, under servletType 17; DingdanActionCallback
	 * handles the reply.
	 */
	final void delayReceive(String orderId) {

		JsonObject json = new JsonObject();
		json.addProperty("orderId", orderId);
		
		RequestParams param = new RequestParams("UTF-8");
		param.addBodyParameter("type","1");
		param.addBodyParameter("methodName","orderDelayToReceiverGoods");
		param.addBodyParameter("servletType", "17");
		param.addBodyParameter("paramStr",json.toString());
		System.out.println("-------------orderDelayToReceiverGoods----------------"+json.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet",param,new DingdanActionCallback(this));
	}
	
	/**
	 * Sends a fixed chat notice under servletType 8 using saveBidPrice, with chatorType 5 and an
	 * empty price. The current user is senderId, buyerId is receiverId, and code goes out as pid.
	 * For example, notifyBuyerShipped("7", "42", pid) sends transferId 7 from the current user to
	 * user 42.
	 */
	final void notifyBuyerShipped(String offerId, String buyerId, String code) {


		JsonObject json = new JsonObject();
		json.addProperty("transferId", offerId);
		json.addProperty("senderId", app.getCurrentUser().getUserId());
		json.addProperty("receiverId", buyerId);
		json.addProperty("price", "");
		json.addProperty("note", "卖家已发货，请尽快收货");
		json.addProperty("pid", code);
		json.addProperty("chatFlag", "1");
		json.addProperty("chatorType", "5");//4 买家已付款，5 卖家已发货
		
		RequestParams param = new RequestParams("UTF-8");
		param.addBodyParameter("type","1");
		param.addBodyParameter("methodName","saveBidPrice");
		param.addBodyParameter("servletType", "8");
		param.addBodyParameter("paramStr",json.toString());
		System.out.println("---------remindReceiveBidPrice-------"+json.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet",param,new DingdanDetailToastCallBack(this));
	}
	
	/**
	 * Uses the same payload shape as notifyBuyerShipped, but with chatorType 4 and the paid
	 * notice. The receiver comes from the sender parameter, and the reply goes to
	 * DingdanDetailToastCallBackTwo.
	 */
	final void notifyBuyerPaid(String tid, String sender, String code) {

		JsonObject json = new JsonObject();
		json.addProperty("transferId", tid);
		json.addProperty("senderId", app.getCurrentUser().getUserId());
		json.addProperty("receiverId", sender);
		json.addProperty("price", "");
		json.addProperty("note", "买家已付款，请尽快发货");
		json.addProperty("pid", code);
		json.addProperty("chatFlag", "1");
		json.addProperty("chatorType", "4");//4 买家已付款，5 卖家已发货
		
		RequestParams param = new RequestParams("UTF-8");
		param.addBodyParameter("type","1");
		param.addBodyParameter("methodName","saveBidPrice");
		param.addBodyParameter("servletType", "8");
		param.addBodyParameter("paramStr",json.toString());
		System.out.println("---------saveBidPrice-------"+json.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet",param,new DingdanDetailToastCallBackTwo(this));
	}
	
	/**
	 * Injection must precede everything else because the request callback and refreshViews use the
	 * injected views. The load is started even when orderId is empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		imageOptions = AppUtils.imageOptions(R.drawable.pic_image_loading_small_white);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getString("orderId");
			photoUrl = bundle.getString("photoUrl");
		}
		
		loadOrder(orderId, true);
		
		// Receives only these two actions; the matching unregister is in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("www.nordafen.fahuo");
		filter.addAction("www.nordafen.pingjia");
		registerReceiver(statusReceiver, filter);
	}
	
	/**
	 * Fields with a blank value are cleared or shown as 暂无, so stale text is not left behind. The
	 * only exceptions are the freight text and statusText, which some branches never touch.
	 */
	@Override
	protected void refreshViews() {
		super.refreshViews();

		if (orderDetail != null) {
			
			pid = orderDetail.getPid();

			String dealAmount = orderDetail.getDealAmount();
			String deliveryAmount = orderDetail.getDeliveryAmount();
			if (StringUtils.isBlank(dealAmount)) {
				dealAmountText.setText("");
			} else {
				dealAmountText.setText(dealAmount);
			}
			
			String orderStatus = orderDetail.getOrderStatus();
			// Courier name and tracking code are shown only when deliveryType is "2" and each
			// value is non-blank; every other type shows 暂无 for both.
			String deliveryType = orderDetail.getDeliveryType();
			if ("2".equals(deliveryType)) {
				String deliveryCorpString = orderDetail.getDeliveryCorp();
				String deliveryCodeString = orderDetail.getDeliveryCode();
				if (StringUtils.isBlank(deliveryCorpString)) {
					deliveryCorpText.setText("暂无");
				} else {
					deliveryCorpText.setText(orderDetail.getDeliveryCorp());
				}
				
				if (StringUtils.isBlank(deliveryCodeString)) {
					deliveryCodeText.setText("暂无");
				} else {
					deliveryCodeText.setText(orderDetail.getDeliveryCode());
				}
			} else {
				deliveryCorpText.setText("暂无");
				deliveryCodeText.setText("暂无");
			}
			
			// The role comes from comparing the current user's id with the order's buyer id. Any
			// mismatch, including a null buyer, takes the seller branch, and a null current user
			// id throws here.
			String buyerId = orderDetail.getBuyer();
			if (app.getCurrentUser().getUserId().equals(buyerId)) { // 买家

				// Buyer branch. Each branch sets only the views it names; the others keep the
				// state left by the layout or an earlier refresh. For example, status "0" sets the
				// pay button but leaves refundButton and delayButton as they were. A blank status
				// hides buttons with INVISIBLE, which keeps their space, whereas the seller branch
				// uses GONE.
				if (StringUtils.isBlank(orderStatus)) {
					statusText.setText("");
					refundButton.setVisibility(View.INVISIBLE);
					delayButton.setVisibility(View.INVISIBLE);
					primaryButton.setVisibility(View.INVISIBLE);
				} else if ("0".equals(orderStatus)) {
					statusText.setText("未付款");
					primaryButton.setText("立即支付");
					primaryButton.setOnClickListener(payListener);
				} else if ("2".equals(orderStatus)) {
					statusText.setText("待发货");
					delayButton.setVisibility(View.VISIBLE);
					delayButton.setText("申请退货");
					delayButton.setOnClickListener(refundListener);
					primaryButton.setText("提醒发货");
					primaryButton.setOnClickListener(remindShipListener);
				} else if ("4".equals(orderStatus)) {
					statusText.setText("已发货");
					// Freight is shown in parentheses with the 元 suffix, so deliveryAmount "10"
					// becomes "（运费10元）". Statuses 4, 6, 8, 10 and 12 format it this way in both
					// roles.
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					refundButton.setVisibility(View.VISIBLE);
					refundButton.setText("申请退货");
					refundButton.setOnClickListener(refundListener);
					delayButton.setVisibility(View.VISIBLE);
					delayButton.setText("延迟收货");
					delayButton.setOnClickListener(delayReceiveListener);
					primaryButton.setVisibility(View.VISIBLE);
					primaryButton.setText("确认收货");
					primaryButton.setOnClickListener(confirmReceiveListener);
				} else if ("6".equals(orderStatus)) {
					statusText.setText("已收货");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					primaryButton.setText("立即评价");
					primaryButton.setOnClickListener(reviewListener);
				} else if ("8".equals(orderStatus)) {
					statusText.setText("交易成功");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					primaryButton.setVisibility(View.GONE);
				} else if ("-1".equals(orderStatus)) {
					statusText.setText("订单过期");
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else if ("-2".equals(orderStatus)) {
					statusText.setText("订单已取消");
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else if ("10".equals(orderStatus)) {
					statusText.setText("退货中");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else if ("12".equals(orderStatus)) {
					statusText.setText("退货成功");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else {
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				}
			} else { // 卖家
				// Seller branch. The status codes match the buyer's, but the seller's actions
				// differ: "2" wires primaryButton to rushShipListener and "4" wires it to
				// remindReceiveListener. Unpaid and received only hide the primary button, again
				// with INVISIBLE.
				if (StringUtils.isBlank(orderStatus)) {
					statusText.setText("");
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else if ("0".equals(orderStatus)) {
					statusText.setText("未付款");
					primaryButton.setVisibility(View.INVISIBLE);
				} else if ("2".equals(orderStatus)) {
					statusText.setText("待发货");
					delayButton.setVisibility(View.INVISIBLE);
					primaryButton.setText("赶紧发货");
					primaryButton.setOnClickListener(rushShipListener);
				} else if ("4".equals(orderStatus)) {
					statusText.setText("已发货");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					primaryButton.setText("提醒收货");
					primaryButton.setOnClickListener(remindReceiveListener);
				} else if ("6".equals(orderStatus)) {
					statusText.setText("已收货");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					primaryButton.setVisibility(View.INVISIBLE);
				} else if ("8".equals(orderStatus)) {
					statusText.setText("交易成功");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					primaryButton.setVisibility(View.GONE);
				} else if ("-1".equals(orderStatus)) {
					statusText.setText("订单过期");
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else if ("-2".equals(orderStatus)) {
					statusText.setText("订单已取消");
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else if ("10".equals(orderStatus)) {
					statusText.setText("退货中");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else if ("12".equals(orderStatus)) {
					statusText.setText("退货成功");
					if (StringUtils.isBlank(deliveryAmount)) {
						deliveryAmountText.setText("");
					} else {
						deliveryAmountText.setText("（运费" + deliveryAmount + "元）");
					}
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				} else {
					refundButton.setVisibility(View.GONE);
					delayButton.setVisibility(View.GONE);
					primaryButton.setVisibility(View.GONE);
				}
			}
			
			// The caller's photo URL wins; otherwise the order's icon is used. It is converted to
			// the small-image path and prefixed with the site host, then loaded asynchronously
			// into transferImage.
			if (StringUtils.isBlank(photoUrl)) {
				photoUrl = orderDetail.getTransferIconUrl();
			}
			String imagePath = StringUtils.toSmallImageUrl(photoUrl);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + imagePath,transferImage, imageOptions);
			
			String titleString = orderDetail.getTitle();
			if (StringUtils.isBlank(titleString)) {
				titleText.setText("");
			} else {
				titleText.setText(titleString);
			}
			
			String priceString = orderDetail.getCurrentPrice();
			if (StringUtils.isBlank(priceString)) {
				currentPriceText.setText("");
			} else {
				currentPriceText.setText(priceString + "元");
			}
			
			// priceString is reused for the original price.
			priceString = orderDetail.getOriPrice();
			if (StringUtils.isBlank(priceString)) {
				oriPriceText.setText("");
			} else {
				// setFlags replaces the paint's entire flag set with the two given flags rather
				// than adding to it.
				oriPriceText.setText(priceString + "元");
				// 设置中划线并加清晰
				oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
			}
			
			String deliveryNameString = orderDetail.getDeliveryName();
			if (StringUtils.isBlank(deliveryNameString)) {
				deliveryNameText.setText("");
			} else {
				deliveryNameText.setText(deliveryNameString);
			}
			
			String detailString = orderDetail.getDetail();
			if (StringUtils.isBlank(detailString)) {
				detailText.setText("");
			} else {
				detailText.setText(detailString);
			}
			
			String codeString = orderDetail.getZipCode();
			if (StringUtils.isBlank(codeString)) {
				zipCodeText.setText("");
			} else {
				zipCodeText.setText(codeString);
			}
			
			codeString = orderDetail.getOrderCode();
			if (StringUtils.isBlank(codeString)) {
				orderCodeText.setText("");
			} else {
				orderCodeText.setText(codeString);
			}
			
			String sellerNameString = orderDetail.getSellerNickname();
			if (StringUtils.isBlank(sellerNameString)) {
				sellerNameText.setText("");
			} else {
				sellerNameText.setText(sellerNameString);
			}
			
			// A blank phone shows 暂无 and this pass attaches no listener. A non-blank phone is
			// underlined and becomes tappable, and the listener stays attached on later refreshes
			// even if the number turns blank.
			String telString = orderDetail.getTel();
			if (StringUtils.isBlank(telString)) {
				telText.setText("暂无");
			} else {
				telText.setText(telString);
				// 设置下划线
				telText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
				telText.setOnClickListener(telClickListener);
			}
			
			// The mobile number follows the same rule as the phone field, but its tap is handled
			// by MobileCallClickListener.
			String mobileString = orderDetail.getMobile();
			if (StringUtils.isBlank(mobileString)) {
				mobileText.setText("暂无");
			} else {
				mobileText.setText(mobileString);
				// 设置下划线
				mobileText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
				mobileText.setOnClickListener(mobileClickListener);
			}
			
			String submitTimeString = orderDetail.getOrderSubmitTime();
			if (StringUtils.isBlank(submitTimeString)) {
				submitTimeText.setText("");
			} else {
				submitTimeText.setText(submitTimeString);
			}
		}
		
	}
	
	/**
	 * Unregistering pairs with the registration made in onCreate; Android throws
	 * IllegalArgumentException for a receiver that was never registered, so the two calls must
	 * stay matched.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(statusReceiver);
	}

}
