/*
 * Shows one public-welfare activity fetched by the id passed under "id", and lets the user sign
 * up, leave, call the contact number or, as its publisher, edit it. onCreate injects the views,
 * registers the update receiver and starts the load; refreshViews fills the views from detailBean.
 * Sign-up and leave send one request whose method name follows the bean's flag. The receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.bean.CommonDetailBean;
import com.nordafen.util.AppUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

/**
 * 公益活动详情：活动信息、报名与取消报名、拨打联系电话，发布者可编辑。
 * Opened with the activity's id under "id".
 */
@ContentView(R.layout.activity_common_detail)
public class CommonActivityDetail extends BaseActivity {

	@ViewInject(R.id.detail_title)
	TextView titleText;
	@ViewInject(R.id.detail_time)
	TextView timeText;
	@ViewInject(R.id.detail_address)
	TextView addressText;
	@ViewInject(R.id.detail_creator)
	TextView creatorText;
	@ViewInject(R.id.detail_member_num)
	TextView memberNumText;
	@ViewInject(R.id.detail_content)
	TextView contentText;
	@ViewInject(R.id.detail_tel)
	TextView telText;
	@ViewInject(R.id.detail_photo)
	ImageView photoView;
	@ViewInject(R.id.detail_cursor)
	View cursor;
	@ViewInject(R.id.detail_edit)
	TextView editButton;
	@ViewInject(R.id.detail_signup)
	TextView signupButton;

	/**
	 * activityId comes from the intent and is reused by sign-up and edit; detailBean is null until
	 * assigned, which the sign-up branch of onClick checks.
	 */
	String activityId;
	CommonDetailBean detailBean;
	String tel;
	// index of the photo shown, and the step the cursor moves per photo
	int currentIndex = 0;
	int cursorWidth;

	/**
	 * Built with this activity at field initialisation; registerReceivers and onDestroy keep its
	 * registration paired.
	 */
	BroadcastReceiver updateReceiver = new CommonDetailUpdateReceiver(this);

	/**
	 * Both ids go into one JSON string sent as the paramStr form field next to fixed type,
	 * methodName and servletType fields; showLoading is handed to DetailLoadCallback.
	 */
	final void loadActivityDetail(String id, boolean showLoading) {
		JsonObject param = new JsonObject();
		param.addProperty("id", id);
		param.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findDonateActivityById");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", param.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",
				params, new DetailLoadCallback(this, showLoading));
	}

	// 报名（join）或取消报名（leave）
	private void sendSignup(String methodName, boolean join) {
		JsonObject param = new JsonObject();
		param.addProperty("activityId", activityId);
		param.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", methodName);
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", param.toString());

		HttpUtils http = new HttpUtils();
		// The two requests differ only in methodName; join picks ReportNameCallback for the reply
		// and leave picks ClearTextRequestCallback.
		if (join) {
			http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",
					params, new ReportNameCallback(this));
		} else {
			http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet",
					params, new ClearTextRequestCallback(this));
		}
	}

	/**
	 * Moves the cursor by whole steps of cursorWidth from its laid-out place: with cursorWidth
	 * 120, index 2 shifts it 240 pixels right. While cursorWidth is still 0 the cursor does not
	 * move.
	 */
	final void moveCursor(int index) {
		cursor.setTranslationX(index * cursorWidth);
	}

	@Override
	protected void refreshViews() {
		super.refreshViews();
		// Expects detailBean to be set; on a failed result only the server message is shown and
		// the views keep their old contents.
		if (!detailBean.isResult()) {
			AppUtils.showToast(context, detailBean.getMessage());
			return;
		}
		titleText.setText(detailBean.getTitle());
		timeText.setText(detailBean.getStartTime() + " - " + detailBean.getEndTime());
		addressText.setText(detailBean.getActivityAddress());
		creatorText.setText(detailBean.getCreator());
		memberNumText.setText(String.valueOf(detailBean.getMemberNum()));
		contentText.setText(detailBean.getContent());
		tel = detailBean.getTel();
		telText.setText(tel);
		// A photo is loaded only when the list has an entry at currentIndex; each photo path is
		// joined to a fixed host prefix.
		if (detailBean.getPhotoUrls().size() > currentIndex) {
			ImageLoader.getInstance().displayImage("http://www.server.example"
					+ detailBean.getPhotoUrls().get(currentIndex), photoView);
		}
		// the publisher edits the activity; everyone else signs up or leaves
		if (app.getCurrentUser().getUserId().equals(detailBean.getUserId())) {
			editButton.setVisibility(View.VISIBLE);
			signupButton.setVisibility(View.GONE);
		} else {
			editButton.setVisibility(View.GONE);
			signupButton.setVisibility(View.VISIBLE);
			// Flag "1" gets the leave label, matching the delete request onClick sends for it; any
			// other value, including null, gets the join label.
			signupButton.setText("1".equals(detailBean.getFlag()) ? "取消报名" : "我要报名");
		}
	}

	@Override
	protected void registerReceivers() {
		registerReceiver(updateReceiver, new IntentFilter("www.nordafen.updateCommon"));
	}

	@OnClick({ R.id.detail_back, R.id.detail_edit, R.id.detail_signup, R.id.detail_tel })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_back:
			finish();
			break;
		case R.id.detail_edit:
			Bundle bundle = new Bundle();
			// The edit screen receives the loaded detailBean as a Serializable together with the
			// id.
			bundle.putSerializable("detailBean", detailBean);
			bundle.putString("id", activityId);
			AppUtils.startActivityWithBundle(context, UpdateCommonActivity.class, bundle);
			break;
		case R.id.detail_signup:
			if (detailBean == null) {
				break;
			}
			// Uses the same flag test as refreshViews, so the request sent matches the button's
			// label.
			if ("1".equals(detailBean.getFlag())) {
				sendSignup("deleteDonateActivityUser", false);
			} else {
				sendSignup("saveDonateActivityUser", true);
			}
			break;
		case R.id.detail_tel:
			// Calling goes through a confirm dialog; DetailRefreshCallback gets the confirm, and
			// the dialog listener is set to null.
			ConfirmDialog dialog = ConfirmDialog.create(context);
			dialog.show(context, "确定拨打电话" + tel + "吗?");
			dialog.setOnConfirmListener(new DetailRefreshCallback(this));
			dialog.setDialogListener((DialogListener) null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// View sizes are not known during onCreate, so the width-dependent setup waits for the
		// pre-draw pass.
		cursor.getViewTreeObserver().addOnPreDrawListener(new PreDrawWidthListener(this));
		activityId = getIntent().getStringExtra("id");
		registerReceivers();
		loadActivityDetail(activityId, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws for a receiver that is not registered, so this must stay
		// paired with registerReceivers in onCreate.
		unregisterReceiver(updateReceiver);
	}
}
