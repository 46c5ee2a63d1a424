/*
 * Collects proof pictures and refund figures for returning the goods of one order, then posts them
 * to the server. onCreate injects the views and restores picture paths saved across recreation. It
 * then builds the picture strip, reads the order from the intent extras and fills the amounts
 * through refreshViews. Pictures arrive through the chooser dialog and the camera result handler,
 * and each addition is followed by refreshPicGrid. Submitting needs an order and at least one
 * picture; it compresses the pictures and sends a JSON description plus every file in one POST,
 * whose reply goes to ReturnGoodsEvaluateCallback.
 */
package com.nordafen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.ImageGridAdapter;
import com.nordafen.bean.OrderDetailBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

@ContentView(R.layout.return_goods_activity)
public class ReturnGoodsActivity extends BaseActivity{
	
	@ViewInject(R.id.order_amount) TextView totalAmountView;
	@ViewInject(R.id.system_fee) TextView feeView;
	@ViewInject(R.id.postage) TextView shippingView;
	@ViewInject(R.id.title_save) TextView titleView;
	@ViewInject(R.id.return_amount) EditText returnerAmountEdit;
	@ViewInject(R.id.return_desc) EditText descriptionEdit;
	@ViewInject(R.id.refund_amount) TextView refundView;

	/**
	 * Target of a pending camera capture; onActivityResult reads it back, and it is saved with the
	 * instance state so a recreated activity still finds it.
	 */
	File photoFile;	
	ImageGridAdapter picAdapter;
	MyGridView picGrid;
	
	OrderDetailBean orderDetail=null;
	double refundAmount=0;
	/**
	 * Absolute paths of the proof pictures, capped at six by showPicChooser; the same list backs
	 * the grid adapter and is saved with the instance state.
	 */
	ArrayList picPaths=new ArrayList();
	double extraAmount=0;
	/**
	 * Filled by refreshViews from the order's deal amount and the app rate, and sent as text on
	 * submit.
	 */
	double orderAmount,feeAmount;
	
	private String orderId="";
	
	private AdapterView.OnItemClickListener itemClickListener=new ReturnGoodsImageClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener=new ReturnGoodsImageLongClickListener(this);
	private TextWatcher priceWatcher=new ReturnGoodsPriceWatcher(this);
	/**
	 * Registered in onCreate and unregistered in onDestroy, one registration per activity
	 * instance.
	 */
	BroadcastReceiver imageReceiver=new ReturnGoodsImageReceiver(this);
	
	 /**
	  * Restores only when saved state is passed; a missing list keeps the empty default, while
	  * photoFile is taken as stored, possibly null.
	  */
	 private void restorePicPaths(Bundle savedInstanceState){
	        if(savedInstanceState!=null){
	        	ArrayList paths=(ArrayList)savedInstanceState.getSerializable("picPaths");	        	
	        	if(paths!=null)picPaths=paths;
	        	photoFile=(File)savedInstanceState.getSerializable("photoFile");
	        }
	 }

	@OnClick(
			 {R.id.back,R.id.title_save,
			  R.id.imageLayout,R.id.submit_btn}
			  )
	public void onClick(View view){
		switch(view.getId()){
		case R.id.back:
	         this.finish();
		    break;
		// Opens the appeal screen for this order; does nothing until orderDetail has been read
		// from the extras.
		case R.id.title_save:
			if(orderDetail!=null){	
				Bundle bundle = new Bundle();
				bundle.putString("orderId", orderId);
				bundle.putString("transferId", orderDetail.getTransferId());
				AppUtils.startActivityWithBundle(context, AppealActivity.class, bundle);
			}
			break;	
		case R.id.imageLayout:
			showPicChooser();
			break;
		case R.id.submit_btn:
			if(orderDetail!=null){
				if(picPaths.size()==0){
					AppUtils.showToast(context,"至少上传一张图片，作为退货凭证");
					return;
				}
				String returnerAmount=returnerAmountEdit.getText().toString();
				String desc=descriptionEdit.getText().toString();
			    // Fee and refund go as the text of their doubles, e.g. "10.0" and "190.0"; the
			    // list handed on is the compressed one from compressImages, which shadows the
			    // field inside saveReturnGoods.
			    saveReturnGoods(orderId,orderDetail.getBuyer(),desc,returnerAmount,feeAmount+"",refundAmount+"",CommonUtils.compressImages(picPaths, context));
			}
			 break;		
		}
	}
	
	/**
	 * picRealUrl carries the given paths joined by commas, or "" when the list is empty.
	 */
	private void saveReturnGoods(String orderId, String returner,String returnDesc,String returnerAmount,String nordafenAmount,String returnAmount,ArrayList picPaths){
		JsonObject jsonObject=new JsonObject();
		jsonObject.addProperty("orderId", orderId);
		jsonObject.addProperty("returner", returner);
		jsonObject.addProperty("returnDesc", returnDesc);
		jsonObject.addProperty("returnerAmount", returnerAmount);
		jsonObject.addProperty("nordafenAmount", nordafenAmount);
		jsonObject.addProperty("returnAmount", returnAmount);
		jsonObject.addProperty("picRealUrl", picPaths.size()==0 ? "" : StringUtils.joinWithComma(picPaths));
		
		RequestParams params=new RequestParams("UTF-8");		
        params.addBodyParameter("type","1");
        params.addBodyParameter("methodName", "saveRerurnGoods");
        params.addBodyParameter("servletType", "17");
        params.addBodyParameter("paramStr", jsonObject.toString());
        String nextUrl="";
        // with pictures the request goes to the upload servlet, each file as its own part
        if(picPaths.size()!=0){
        	Iterator iterator=picPaths.iterator();
        	String path;
        	while(iterator.hasNext()){
        		path=(String)iterator.next();
        		params.addBodyParameter(ImageStorage.buildFileName(path), new File(path));
        	}
        	nextUrl="http://www.server.example/appServer/servlet/phoneImgUploadServlet";
        }else nextUrl="http://www.server.example/appServer/servlet/phoneServlet";
        System.out.println("---------saveRerurnGoods-------"+jsonObject.toString());
		// The send is asynchronous; the reply is handled by ReturnGoodsEvaluateCallback, which is
		// given this activity.
		new HttpUtils().send(HttpMethod.POST, nextUrl, params, new ReturnGoodsEvaluateCallback(this));		
	}
	
	
	 private void initPicGrid() {
	        picGrid = (MyGridView) findViewById(R.id.gv_pics);
	        picGrid.setOnItemClickListener(itemClickListener);
	        picGrid.setOnItemLongClickListener(itemLongClickListener);
	        refreshPicGrid();            
	    }
	 
	
	
	/**
	 * Needs mounted external storage and fewer than six pictures, otherwise it only shows a toast.
	 * The two dialog items, take a photo or pick from the album, go to
	 * ReturnGoodsPickDialogListener.
	 */
	private void showPicChooser(){
		if(CommonUtils.isSdCardMounted()){
				if(picPaths.size()>=6){
					AppUtils.showToast(context,"最多只能上传6张图片");
					return;
				}
		     	String[] selects = {"拍照", "相册选择"};
		        AlertDialog dialog = new AlertDialog.Builder(context).setItems(selects,new ReturnGoodsPickDialogListener(this)).create();
		        dialog.show();
		}else{
		    AppUtils.showToast(context,R.string.tip_shopmanager_nosdcard);
		    return;
		}
	}

	
	/**
	 * Sizes the grid to one fixed column per picture with no stretching: three pictures at density
	 * 2.0 give a 540 px wide grid of 180 px columns, and an empty list gives width 0. The adapter
	 * is created once and afterwards only handed the list.
	 */
	final void refreshPicGrid() {
        if(picPaths!=null){
    	    int size = picPaths.size();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            // one 90dp column per picture, laid out in a single row
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(90*size*density), LinearLayout.LayoutParams.MATCH_PARENT);
            picGrid.setLayoutParams(params);
            picGrid.setStretchMode(GridView.NO_STRETCH);
            picGrid.setColumnWidth((int) (90 * density));
            picGrid.setNumColumns(size);
            if(picAdapter==null){
                picAdapter = new ImageGridAdapter(context, picPaths,0);
                picGrid.setAdapter(picAdapter);
            }else{
            	picAdapter.setPaths(picPaths);
            }
        }
    }
	
	
	/**
	 * The fee is the deal amount times the rate read as a whole percent: deal "200" and rate "5"
	 * give fee 10.0 and refund 190.0. A blank rate counts as 0, so the refund equals the deal
	 * amount. The logistics fee is only shown, never subtracted. A deal amount or rate that does
	 * not parse throws NumberFormatException.
	 */
	@Override
	protected void refreshViews() {
		super.refreshViews();
		if(orderDetail!=null){
			totalAmountView.setText("商品交易总价："+orderDetail.getDealAmount()+"元");
			orderAmount=Double.parseDouble(orderDetail.getDealAmount());
			
			String rate = app.getRate();
			System.out.println("---ReturnGoodsActivity------rate-----"+rate);
			if(StringUtils.isBlank(rate))rate = "0";
			feeAmount=orderAmount * (Integer.parseInt(rate) / 100d);	
			
			feeView.setText("交易管理费："+feeAmount+"元");
			String express=orderDetail.getDeliveryAmount();
			double expressAmount=Double.parseDouble(StringUtils.isBlank(express) ? "0" : express);
			shippingView.setText("物  流  费  ："+expressAmount+"元");
			
			refundAmount=orderAmount-feeAmount;
			refundView.setText(refundAmount+"元");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 99 is the camera capture, so photoFile must already name the captured file. The
		// image is turned upright by its EXIF rotation and saved again as a full-quality JPEG
		// under a timestamped name, and only that copy is added.
		if (resultCode == Activity.RESULT_OK && requestCode == 99) {
			String filePath = photoFile.getAbsolutePath();
			int degree = BitmapHelper.readExifRotation(filePath);
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + filePath);
			bitmap = BitmapHelper.rotateBitmap(degree, bitmap);
			File targetFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
			try {
				BitmapHelper.saveJpeg(targetFile.getAbsolutePath(), bitmap, 100);
				picPaths.add(targetFile.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}	                
			refreshPicGrid();		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		titleView.setText("申诉");
		// Restoring before initPicGrid lets the first grid layout show the restored pictures.
		restorePicPaths(savedInstanceState);
		initPicGrid();
		
		// Without extras orderDetail stays null, so the appeal and submit buttons do nothing.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			orderDetail = (OrderDetailBean)bundle.getSerializable("orderDetail");
			orderId=bundle.getString("orderId");
			refreshViews();
		}
		
		returnerAmountEdit.addTextChangedListener(priceWatcher);
		CommonUtils.addDecimalWatcher(returnerAmountEdit);
		registerReceiver(imageReceiver, new IntentFilter("www.showimage.cn"));
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(imageReceiver);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("picPaths",picPaths);
		outState.putSerializable("photoFile",photoFile);
		super.onSaveInstanceState(outState);
	}
	
}
