/*
 * Lets the user rate and describe an order, then posts the evaluation to the phone servlet.
 * onCreate reads orderId, receiverId and transferId from the starting intent's extras and attaches
 * the rating bar listener. The publish click checks the score and the three ids before calling
 * submitEvaluate, whose response goes to CommentOrderCallback.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import org.apache.http.protocol.HTTP;

@ContentView(R.layout.activity_comment_order_2)
public class CommentOrderActivity extends BaseActivity {

	@ViewInject(R.id.add_product_name)
	TextView publishButton;
	
	@ViewInject(R.id.order_rating)
	RatingBar ratingBar;
	
	@ViewInject(R.id.order_evaluate_desc)
	EditText descriptionInput;
	
	/**
	 * Rating score as an int; publishing shows a toast instead of submitting while it is 0.
	 */
	int score = 0;
	
	private String orderId = "";
	
	String receiverId = "", transferId = "";
	
	private RatingBar.OnRatingBarChangeListener ratingChangeListener = new CommentOrderRatingListener(this);
	
	/**
	 * Every value is sent as a JSON string, so a score of 4 arrives as "evaluateGrade":"4". The
	 * evaluator is the current user's id. The whole param object is printed to standard output
	 * before the request is sent.
	 */
	private void submitEvaluate(String orderId, String receiverId, String transferId, String score, String description) {
		JsonObject param = new JsonObject();
		param.addProperty("orderId", orderId);
		param.addProperty("evaluater", app.getCurrentUser().getUserId());
		param.addProperty("evaluateReceiver", receiverId);
		param.addProperty("transferId", transferId);
		param.addProperty("evaluateGrade", score);
		param.addProperty("evaluateDesc", description);
		
		RequestParams params = new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveEvaluate");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", param.toString());
		
		System.out.println("-------------saveEvaluate----------------" + param.toString());
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", 
				params, new CommentOrderCallback(this));
	}
	
	@OnClick({R.id.back, R.id.add_product_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.add_product_name:
            	// Checks run in order: a zero score shows a toast, and any blank id makes the
            	// click do nothing. Otherwise it submits the description as typed, which may be
            	// empty.
            	if (score == 0) {
            		AppUtils.showToast(context, "请为卖家服务打分");
            	} else if (StringUtils.isBlank(orderId) || StringUtils.isBlank(receiverId) || StringUtils.isBlank(transferId)) {
            		
            	} else {
            		submitEvaluate(orderId, receiverId, transferId, score + "", descriptionInput.getText().toString());
            	}
                break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		publishButton.setText("发表");
		
		// Without extras, the three ids keep their empty initial values.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getString("orderId");
			receiverId = bundle.getString("receiverId");
			transferId = bundle.getString("transferId");
		}
		
		ratingBar.setOnRatingBarChangeListener(ratingChangeListener);
	}
	
}
