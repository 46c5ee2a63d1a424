/*
 * Shows a buyer's order confirmation for one listing and submits the order. onCreate injects the
 * views and requests the user's default address. It then reads a TransferDetail ("detail") or an
 * InfoList ("infoList") plus an optional Info ("info") from the extras and calls refreshViews.
 * refreshViews fills the seller and item views and copies transferId, issuer and pid into fields.
 * The change button opens MyDeliveryAddressActivity, and its result sets addressId. Submit needs a
 * non-blank addressId and sends issuer, transferId and the price text to saveOrder.
 */
package com.nordafen;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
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
import com.nordafen.bean.Info;
import com.nordafen.bean.InfoList;
import com.nordafen.bean.MyDeliveryAddress;
import com.nordafen.bean.TransferDetail;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_confirm_dingdan)
public class ConformDingdanActivity extends BaseActivity {
	@ViewInject(R.id.mIconImageView) ImageView iconView;
	@ViewInject(R.id.mNameText) TextView issuerNameText;
	@ViewInject(R.id.mTelText) TextView telText;
	@ViewInject(R.id.mPhotoImageView) ImageView photoView;
	@ViewInject(R.id.mCTitleText) TextView titleText;
	@ViewInject(R.id.mCurrentPriceText) TextView currentPriceText;
	@ViewInject(R.id.mOriPriceText) TextView oriPriceText;
	
	@ViewInject(R.id.mReceiverNameText) TextView deliveryNameText;
	@ViewInject(R.id.mReceiverTelText) TextView deliveryTelText;
	@ViewInject(R.id.mReceiverAddrText) TextView addressText;
	@ViewInject(R.id.mReceiverZipCodeText) TextView zipCodeText;
	@ViewInject(R.id.mPriceEdit) TextView priceText;
	
	/**
	 * Set from the "detail" extra in onCreate; when it is non-null, refreshViews fills the screen
	 * from it.
	 */
	TransferDetail transferDetail = null;
	private DisplayImageOptions photoOptions = null;
	private DisplayImageOptions iconOptions = null;
	
	/**
	 * Filled by refreshViews and later sent by submit as transferId and seller; they stay empty if
	 * no extra supplied a source.
	 */
	String transferId = "";
	String issuer = "";
	String photoUrl = "";
	
	/**
	 * Alternative source from the "infoList" extra; info only supplies the price text and pid, and
	 * it is read just when infoList is non-null.
	 */
	InfoList infoList = null;
	Info info = null;
	
	/**
	 * Must be non-blank before submit goes through; onActivityResult sets it from the chosen
	 * address.
	 */
	String addressId = "";
	String pid = "";
	
	
	
	
	/**
	 * Builds the order JSON with the current user as buyer and a fixed quantity of 1. It wraps the
	 * JSON as paramStr in a form POST with methodName saveOrder and hands the response to a
	 * ConfirmOrderCallback holding this activity. Submit passes the same price text as both price
	 * and dealAmount, so a price text of 25 sends price 25 and dealAmount 25.
	 */
	private void saveOrder(String seller, String transferId, String price, String dealAmount, String addressId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("buyer", app.getCurrentUser().getUserId());
        //卖家
        jsonObject.addProperty("seller", seller);
        jsonObject.addProperty("transferId", transferId);
        jsonObject.addProperty("num", Integer.valueOf(1));
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("dealAmount", dealAmount);
        //收货地址
        jsonObject.addProperty("addressId", addressId);
        
        // The body always carries four fields: type, methodName, servletType and the JSON in
        // paramStr; loadDefaultAddress uses the same shape.
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "saveOrder"); //17
        requestParams.addBodyParameter("servletType", "17");
        requestParams.addBodyParameter("paramStr", jsonObject.toString());
        new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", requestParams, new ConfirmOrderCallback(this));
    }
	
	/**
	 * Posts the current user id with methodName findDefaultAddress, and the reply goes to a
	 * DefaultAddressCallback built on this activity. The request is asynchronous, so its reply may
	 * arrive after refreshViews has run.
	 */
	private void loadDefaultAddress() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", app.getCurrentUser().getUserId());
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "findDefaultAddress");
        requestParams.addBodyParameter("servletType", "18");
        requestParams.addBodyParameter("paramStr", jsonObject.toString());
        new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", requestParams, new DefaultAddressCallback(this));
    }
	
	/**
	 * Fills the views from whichever sources are set. If both transferDetail and infoList are
	 * present, both blocks run. The infoList block runs second, so its transferId, issuer, photo
	 * and texts win.
	 */
	@Override
	protected void refreshViews() {
		super.refreshViews();
		if (transferDetail != null) {
			transferId = transferDetail.getId();
			issuer = transferDetail.getIssuer();
			// Only the first photo is used; with a null or empty list, photoUrl keeps its previous
			// value, which starts out empty.
			if (transferDetail.getPhotoUrl() != null && transferDetail.getPhotoUrl().size() != 0) {
				photoUrl = (String) transferDetail.getPhotoUrl().get(0);
			}
			pid = transferDetail.getPid();
			
			String photoPath = StringUtils.toSmallImageUrl(photoUrl);
			String iconUrl = StringUtils.toSmallImageUrl(transferDetail.getIconUrl());
			
			// Image paths are relative: the small-image path from StringUtils is appended to the
			// server host before loading.
			ImageLoader.getInstance().displayImage("http://www.shop.example" + photoPath, photoView, photoOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + iconUrl, iconView, iconOptions);
			
			String text = transferDetail.getIssuerName();
			if (StringUtils.isBlank(text)) {
				issuerNameText.setText("");
			} else {
				issuerNameText.setText(text);
			}

			// The phone row is shown only when the flag is exactly the string 1; its text is still
			// set either way.
			if ("1".equals(transferDetail.getIsTelVisible())) {
				telText.setVisibility(View.VISIBLE);
			} else {
				telText.setVisibility(View.GONE);
			}
			text = transferDetail.getTel();
			if (StringUtils.isBlank(text)) {
				telText.setText("");
			} else {
				telText.setText(text);
			}

			text = transferDetail.getTitle();
			if (StringUtils.isBlank(text)) {
				titleText.setText("");
			} else {
				titleText.setText(text);
			}

			// In this branch the display gets a 元 suffix while priceText gets the bare value,
			// because priceText is what submit sends. A current price of 25 shows 25元 and submits
			// 25.
			text = transferDetail.getCurrentPrice();
			if (StringUtils.isBlank(text)) {
				currentPriceText.setText("");
				priceText.setText("");
			} else {
				currentPriceText.setText(text + "元");
				priceText.setText(text);
			}

			text = transferDetail.getOriPrice();
			if (StringUtils.isBlank(text)) {
				oriPriceText.setText("");
			} else {
				oriPriceText.setText(text + "元");
				// setFlags replaces the paint's flags, so this text keeps only strike-through and
				// anti-aliasing.
				oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			}
		}
		// Here prices are shown without the 元 suffix. priceText and pid are set only when info is
		// non-null; otherwise priceText keeps whatever it held and pid keeps its earlier value.
		if (infoList != null) {
			transferId = infoList.getId();
			issuer = infoList.getIssuer();
			photoUrl = infoList.getTransferIconUrl();
			
			String photoPath = StringUtils.toSmallImageUrl(photoUrl);
			String iconUrl = StringUtils.toSmallImageUrl(infoList.getIconUrl());
			
			ImageLoader.getInstance().displayImage("http://www.shop.example" + photoPath, photoView, photoOptions);
			ImageLoader.getInstance().displayImage("http://www.shop.example" + iconUrl, iconView, iconOptions);
			
			String text = infoList.getIssuerName();
			if (StringUtils.isBlank(text)) {
				issuerNameText.setText("");
			} else {
				issuerNameText.setText(text);
			}

			if ("1".equals(infoList.getIsTelVisible())) {
				telText.setVisibility(View.VISIBLE);
			} else {
				telText.setVisibility(View.GONE);
			}
			text = infoList.getTel();
			if (StringUtils.isBlank(text)) {
				telText.setText("");
			} else {
				telText.setText(text);
			}

			text = infoList.getTitle();
			if (StringUtils.isBlank(text)) {
				titleText.setText("");
			} else {
				titleText.setText(text);
			}

			text = infoList.getCurrentPrice();
			if (StringUtils.isBlank(text)) {
				currentPriceText.setText("");
			} else {
				currentPriceText.setText(text);
			}

			text = infoList.getOriPrice();
			if (StringUtils.isBlank(text)) {
				oriPriceText.setText("");
			} else {
				oriPriceText.setText(text);
				oriPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			}
			if (info != null) {
				priceText.setText(info.getPrice());
				pid = info.getPid();
			}
		}
	}
	/**
	 * Handles only request code 1 with RESULT_OK, which is the address picker started from the
	 * change button; any other code or a cancelled result leaves the address untouched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1: {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						// The picker returns a serialized MyDeliveryAddress under DeliveryAddress,
						// and its id becomes addressId, which unlocks submit.
						MyDeliveryAddress address = (MyDeliveryAddress) bundle.getSerializable("DeliveryAddress");
						//收货地址id
						addressId = address.getId();
						System.out.println("----Result--------addressId---------"+addressId);
						String text = address.getDeliveryName();
						if (StringUtils.isBlank(text)) {
							deliveryNameText.setText("");
						} else {
							deliveryNameText.setText(text);
						}
						text = address.getTel();
						if (StringUtils.isBlank(text)) {
							deliveryTelText.setText("");
						} else {
							deliveryTelText.setText(text);
						}
						
						String province = address.getProvince();
						String city = address.getCity();
						String country = address.getCountry();
						String detail = address.getDetailAddr();
						
						// The parts are joined with no separator. Java string concatenation turns
						// any null part into the text null, so the blank check only clears the
						// view when every part is empty.
						text = province + city + country + detail;
						if (StringUtils.isBlank(text)) {
							addressText.setText("");
						} else {
							addressText.setText(text);
						}
						
						text = address.getZipCode();
						if (StringUtils.isBlank(text)) {
							zipCodeText.setText("");
						} else {
							zipCodeText.setText(text);
						}
					}
					break;
				}
			}
		}
	};
	
	/**
	 * One handler serves three buttons wired by xUtils annotations. Back closes the screen, change
	 * opens the address picker with flag 1 and request code 1, and submit places the order.
	 */
	@OnClick({R.id.mSubmitTextView, R.id.mBackButton, R.id.mChangeTextView})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mBackButton:
				finish();
				break;
			case R.id.mChangeTextView: {
				Bundle bundle = new Bundle();
				bundle.putString("flag", "1");
				AppUtils.startActivityForResult(context, this, MyDeliveryAddressActivity.class, bundle, 1);
				break;
			}
			case R.id.mSubmitTextView: {
				// Stops with a toast until an address id is set.
				if (StringUtils.isBlank(addressId)) {
					AppUtils.showToast(context, "请添加收货地址");
					return;
				}
				// The price comes from the on-screen price field, not from the source objects, so
				// whatever it shows at tap time is what gets ordered.
				String price = priceText.getText().toString();
				saveOrder(issuer, transferId, price, price, addressId);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * The image options must exist before refreshViews displays images. The default-address
	 * request is started before the extras are read, and refreshViews runs only when the intent
	 * has extras.
	 */
	@Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ViewUtils.inject(this);
        photoOptions = AppUtils.imageOptions(R.drawable.info_image_bg);
		iconOptions = AppUtils.imageOptions(R.drawable.default_headimg);
		
        loadDefaultAddress();
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
        	transferDetail = (TransferDetail) bundle.getSerializable("detail");
        	infoList = (InfoList) bundle.getSerializable("infoList");
        	info = (Info) bundle.getSerializable("info");
        	refreshViews();
        }
	}
}
