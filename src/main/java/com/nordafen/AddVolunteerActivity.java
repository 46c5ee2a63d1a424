/*
 * Collects a volunteer application form, checks it and posts it as JSON to the app server. Values
 * come from text inputs, two tap-to-toggle icons (agreement and car), a sex picker dialog, and two
 * child screens started for results: an address chooser (request 1) and a volunteer type picker
 * (request 2). A chosen address is geocoded asynchronously through the AMap GeocodeSearch, and the
 * resulting coordinates replace the -1 sentinels in latitude and longitude. Until that happens,
 * submission falls back to the location the application object supplies. onCreate must run first,
 * since it loads defaultLocation and creates geocodeSearch.
 */
package com.nordafen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.activity_volunteer_sqrz)
public class AddVolunteerActivity extends BaseActivity implements
		OnGeocodeSearchListener {

	@ViewInject(R.id.nameInput)
	EditText nameInput;
	@ViewInject(R.id.sexView)
	TextView sexView;
	@ViewInject(R.id.cardNoInput)
	EditText cardNoInput;
	@ViewInject(R.id.mobileInput)
	EditText mobileInput;
	@ViewInject(R.id.qqInput)
	EditText qqInput;
	@ViewInject(R.id.addressView)
	TextView addressView;
	@ViewInject(R.id.typeView)
	TextView typeView;
	@ViewInject(R.id.agreeIcon)
	ImageView agreeIcon;
	@ViewInject(R.id.carIcon)
	ImageView carIcon;

	/**
	 * Flipped by the agreeIcon click; each flip also swaps the icon to match.
	 */
	boolean agreed = false;
	/**
	 * Flipped by the carIcon click and sent as "1" or "0".
	 */
	boolean hasCar = false;
	/**
	 * Ids returned by the type picker under "ids"; submit refuses to send while this is blank.
	 */
	String typeIds = "";

	String emptyText = "";
	/**
	 * -1 means no geocode result has arrived yet; submitVolunteer then sends the matching
	 * defaultLocation entry instead.
	 */
	private double latitude = -1;
	private double longitude = -1;
	/**
	 * Read here as latitude at index 0, longitude at 1 and address text at 2.
	 */
	String[] defaultLocation;
	private GeocodeSearch geocodeSearch;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The address chooser signals success with result code 3 rather than RESULT_OK. The text
		// is split on 市: "A市B路1号" gives ["A", "B路1号"] and queries "B路1号" within "A市". With no 市
		// there is only one part, no geocode runs, and the coordinates keep their previous values.
		if (requestCode == 1 && resultCode == 3) {
			String addr = data.getStringExtra("address");
			addressView.setText(addr);
			String[] ss = addr.split("市");
			if (ss.length > 1) geocodeAddress(ss[1], ss[0] + "市");
		}

		// The type picker, request 2, uses the standard RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				String typeNames = data.getStringExtra("names");
				typeIds = data.getStringExtra("ids");
				typeView.setText(typeNames);
				break;

			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

		// Arrives after geocodeAddress completes. Only the first match is used, and a null or
		// empty result leaves the coordinates as they were; rCode is not examined.
		if (result != null && result.getGeocodeAddressList() != null
				&& result.getGeocodeAddressList().size() > 0) {
			GeocodeAddress address = result.getGeocodeAddressList().get(0);
			latitude = address.getLatLonPoint().getLatitude();
			longitude = address.getLatLonPoint().getLongitude();
		}

	}

	/**
	 * Required by the listener interface; no reverse geocode is ever requested here.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	private void geocodeAddress(String doorPlate, String areaName) {

		GeocodeQuery query = new GeocodeQuery(doorPlate, areaName);// 第一个参数表示地址，第二个参数表示查询城市
		// Returns at once; the coordinates are set later in onGeocodeSearched, so a submit before
		// that sends the default location.
		geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
	}

	/**
	 * Called only from the submit click after every check passes. sex is "0", "1" or the unmapped
	 * label text, and hasCar is "1" or "0"; AddVolunteerCallback handles the response.
	 */
	private void submitVolunteer(String name, String sex, String no,
			String mobile, String hasCar) {

		JsonObject paramStr = new JsonObject();

		paramStr.addProperty("userId", app.getCurrentUser().getUserId());
		paramStr.addProperty("name", name);
		paramStr.addProperty("sex", sex);
		paramStr.addProperty("cardNo", no);
		paramStr.addProperty("mobile", mobile);
		paramStr.addProperty("qq", qqInput.getText().toString());
		paramStr.addProperty("address", addressView.getText().toString());
		// Coordinates are sent as strings, either the geocoded double or the default location
		// entry.
		paramStr.addProperty("longitude",
				longitude == -1 ? defaultLocation[1] : longitude + "");
		paramStr.addProperty("latitude",
				latitude == -1 ? defaultLocation[0] : latitude + "");
		paramStr.addProperty("style", typeIds);
		// realm and manifesto are always sent empty.
		paramStr.addProperty("realm", "");
		paramStr.addProperty("manifesto", "");
		paramStr.addProperty("hasCar", hasCar);

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "addVolunteer");
		params.addBodyParameter("servletType", "16");
		params.addBodyParameter("paramStr", paramStr.toString());
		System.out.println("----------addVolunteer-----------"
				+ paramStr.toString());
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new AddVolunteerCallback(this));
	}

	private void showSexDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Submit maps 男 to "0" and 女 to "1", so these labels must match the strings checked there;
		// the listener receives this same array.
		final String[] sexs = { "男", "女" };
		builder.setTitle("请选择性别");
		builder.setItems(sexs, new AddVolunteerItemClickListener(this, sexs));
		builder.show();
	}

	@OnClick({ R.id.agreeIcon, R.id.sexLayout, R.id.backView, R.id.addressLayout,
			R.id.typeLayout, R.id.submitView, R.id.carIcon, R.id.certView })
	public void onClick(View v) {
		// Used only by the two cases that open child screens; their request codes 1 and 2 tie back
		// to onActivityResult.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.backView:
			finish();
			break;
		case R.id.agreeIcon:
			if (agreed) {
				agreed = false;
				agreeIcon.setImageResource(R.drawable.login_checkbox_no);
			} else {
				agreed = true;
				agreeIcon.setImageResource(R.drawable.login_checkbox_yes);
			}

			break;
		case R.id.sexLayout:
			showSexDialog();
			break;
		case R.id.addressLayout:
			intent.setClass(context, ChooseAddressActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.typeLayout:
			intent.setClass(context, VolunteerTypeActivity.class);
			intent.putExtra("selecVtype", "selecVtype");
			startActivityForResult(intent, 2);
			break;
		case R.id.submitView:
			String name = nameInput.getText().toString();
			String sex = sexView.getText().toString();
			String no = cardNoInput.getText().toString();
			String mobile = mobileInput.getText().toString();

			// Checks run in screen order, and the first failure shows a toast and returns without
			// sending.
			if (StringUtils.isBlank(name)) {
				AppUtils.showToast(context, R.string.text_input_your_name);
				return;
			}
			// Any other text, such as an unchosen label, is sent unchanged.
			if ("男".equals(sex)) {
				sex = "0";
			} else if ("女".equals(sex)) {
				sex = "1";
			}
			// Accepts exactly 18 characters of digits or uppercase X; a blank ID skips the check,
			// so the field is optional.
			String pattern = "^[0-9X]{18}$";// 身份证验证
			Pattern p = Pattern.compile(pattern);// 正则表达式
			Matcher m = p.matcher(no);
			if (!StringUtils.isBlank(no) && !m.matches()) {
				AppUtils.showToast(context, "请正确填写身份证号");
				return;
			}

			if (StringUtils.isBlank(mobile)) {
				AppUtils.showToast(context, R.string.text_input_your_mobile);
				return;
			}

			// Matches 11 digits starting with 13x, 147, 15x other than 154, or 18x. For example
			// 13812345678 passes and 15412345678 fails, because [^4,\D] excludes 4, comma and any
			// non-digit.
			String pattern2 = "^((13[0-9])|(147)|(15[^4,\\D])|(18[0-9]))\\d{8}$";// 手机验证
			Pattern p2 = Pattern.compile(pattern2);// 正则表达式
			Matcher m2 = p2.matcher(mobile);
			if (!StringUtils.isBlank(mobile) && !m2.matches()) {
				AppUtils.showToast(context, "请正确填写手机号");
				return;
			}

			if (StringUtils.isBlank(typeIds)) {
				AppUtils.showToast(context, "请选择志愿类型");
				return;
			}

			if (!agreed) {
				AppUtils.showToast(context, "请同意志愿者服务声明");
				return;
			}

			submitVolunteer(name, sex, no, mobile, (hasCar ? "1" : "0"));
			break;

		case R.id.carIcon:

			if (!hasCar) {
				hasCar = true;
				carIcon.setImageResource(R.drawable.login_checkbox_yes);
			} else {
				hasCar = false;
				carIcon.setImageResource(R.drawable.login_checkbox_no);
			}

			break;

		case R.id.certView:
			AppUtils.startActivityWithBundle(context,
					VolunteerAgreementActivity.class, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Must come before the address text below and before any submit, which reads entries 0 and
		// 1 as fallbacks.
		defaultLocation = app.getLocationInfo();

		addressView.setText(defaultLocation[2]);

		// The listener is set here, before onActivityResult can start a geocode request.
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}
}
