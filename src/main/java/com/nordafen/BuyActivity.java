/*
 * Shows a product received as the serializable "detail" extra and lets the user send a bid with a
 * price and a note, or open ConformDingdanActivity with the same detail. onCreate reads the extra
 * and calls refreshViews, which fills the views and copies the product id and issuer into detailId
 * and receiverId. The buy button sends those two fields with the entered values to saveBidPrice on
 * the phoneServlet endpoint, and BuyUploadCallback receives the reply.
 */
package com.nordafen;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.nordafen.bean.TransferDetail;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_buy)
public class BuyActivity extends BaseActivity {

	//视图UI
	@ViewInject(R.id.productImage) ImageView productImage;
	@ViewInject(R.id.product_title) TextView titleView;
	@ViewInject(R.id.currentPrice) TextView currentPriceView;
	@ViewInject(R.id.originalPrice) TextView originalPriceView;
	@ViewInject(R.id.priceInput) EditText priceInput;
	@ViewInject(R.id.noteInput) EditText noteInput;
	@ViewInject(R.id.progress) ProgressBar progressBar;
	@ViewInject(R.id.priceLayout) LinearLayout priceLayout;
	@ViewInject(R.id.noteLayout) LinearLayout noteLayout;
	@ViewInject(R.id.arrow) ImageView arrowImage;
	@ViewInject(R.id.root) LinearLayout rootLayout;
	
	//传输数据
	TransferDetail transferDetail = null;
	DisplayImageOptions imageOptions = null;
	String detailId = "";
	String receiverId = "";
	
	/*------------------------Other------------------------*/
	private void saveBidPrice(String transferId,String receiverId,String price,String note,String pid)
	{
		// The sender is the current user and the receiver is the issuer. chatFlag and chatorType
		// are always sent as "1", and the request is routed with servletType 8.
		JsonObject paramObj = new JsonObject();
		paramObj.addProperty("transferId", transferId);
		paramObj.addProperty("senderId", app.getCurrentUser().getUserId());
		paramObj.addProperty("receiverId", receiverId);
		paramObj.addProperty("price", price);
		paramObj.addProperty("note", note);
		paramObj.addProperty("pid", pid);
		paramObj.addProperty("chatFlag", "1");
		paramObj.addProperty("chatorType", "1");
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveBidPrice");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", paramObj.toString());
		System.out.println("---------saveBidPrice-------" + paramObj.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.tradeapp.example/appServer/servlet/phoneServlet", 
				params,new BuyUploadCallback(this));
	}
	
	/*-------------------------视图绘制 ------------------------*/
	@Override
	protected void refreshViews()
	{
		// Without a detail nothing is drawn, and detailId and receiverId keep their initial
		// values.
		if(transferDetail != null)
		{
			//草料ID
			detailId = transferDetail.getId();
			//发布者ID
			receiverId = transferDetail.getIssuer();
			//草料图片
			if(transferDetail.getPhotoUrl() != null && transferDetail.getPhotoUrl().size() != 0)
			{
				// Only the first photo is shown. Its path is converted by
				// StringUtils.toSmallImageUrl and then appended to the site host to form the full
				// image URL.
				String photos = (String) transferDetail.getPhotoUrl().get(0);
				photos = StringUtils.toSmallImageUrl(photos);
				ImageLoader.getInstance().displayImage("http://www.tradeapp.example" + photos, productImage,imageOptions);
			}
			//标题
			String title = transferDetail.getTitle();
			if(StringUtils.isBlank(title))
				titleView.setText("");
			else
				titleView.setText(title);
			//当前价格
			String currentPrice = transferDetail.getCurrentPrice();
			// Non-blank prices get a 元 suffix, so "120" displays as "120元".
			if(StringUtils.isBlank(currentPrice))
				currentPriceView.setText("");
			else
				currentPriceView.setText(currentPrice + "元");
			String originalPrice = transferDetail.getOriPrice();
			if(StringUtils.isBlank(originalPrice))
				originalPriceView.setText("");
			else
			{
				originalPriceView.setText(originalPrice + "元");
				// setFlags replaces the paint's flags with strike-through plus anti-aliasing, so
				// the original price is drawn crossed out.
				originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			}
		}
	}
	
	/*-------------------------Click--------------------------*/
	@OnClick({R.id.close,R.id.btnBuy,R.id.calculator})
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.btnBuy:
			//保存回价记录
			String bidPrice = priceInput.getText().toString();
			String bidNote = noteInput.getText().toString();
			// A blank price stops the request with a toast; the note may be left empty.
			if(StringUtils.isBlank(bidPrice))
				AppUtils.showToast(context, "请输入价格");
			else
			{
				// This branch reads transferDetail directly, so it needs the detail extra to have
				// been delivered. A blank pid is sent as "0".
				String pid = transferDetail.getPid();
				if(StringUtils.isBlank(pid))
					pid = "0";
				saveBidPrice(detailId,receiverId,bidPrice,bidNote,pid);
			}
			break;
		case R.id.calculator:
			Bundle bundle = new Bundle();
			bundle.putSerializable("detail", transferDetail);
			// The detail is passed on under the same "detail" key, and this screen finishes so
			// back does not return to it.
			AppUtils.startActivityWithBundle(context,ConformDingdanActivity.class,bundle);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// setMinimumWidth takes pixels, so the root is at least 1000 px wide.
		rootLayout.setMinimumWidth(1000);
		// Image options must be built before refreshViews, which passes them to displayImage.
		imageOptions = AppUtils.imageOptions(R.drawable.no_bigpic);
		//接收数据
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			transferDetail = (TransferDetail) bundle.getSerializable("detail");
			refreshViews();
		}
		CommonUtils.addDecimalWatcher(priceInput);
	}
}
