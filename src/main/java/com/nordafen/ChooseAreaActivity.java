/*
 * Lets the user set a province for their profile, either typed into a search field or picked
 * through spinners, and posts it to the phone servlet under editUserArea. onCreate loads province
 * maps from the bundled XML and lists their names in the province spinner. It also wires
 * ChooseAreaProvinceListener for selection and AreaSearchWatcher for typing, both constructed with
 * this activity. Confirm sends whatever text is in the search field, and ChooseAreaSaveCallback
 * receives that same province string along with the activity.
 */
package com.nordafen;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.RegionParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_area)
public class ChooseAreaActivity extends BaseActivity {


	@ViewInject(R.id.provinceSpinner)
	Spinner provinceSpinner;
	@ViewInject(R.id.citySpinner)
	Spinner citySpinner;
	@ViewInject(R.id.districtSpinner)
	Spinner districtSpinner;
	@ViewInject(R.id.areaInput)
	EditText searchInput;
	@ViewInject(R.id.clearButton)
	ImageView clearButton;
	@ViewInject(R.id.confirmButton)
	TextView confirmButton;
	
	/**
	 * provinceMaps is replaced in onCreate; the city and district lists start empty.
	 */
	List provinceMaps = new ArrayList();
	List cityMaps = new ArrayList();
	List districtMaps = new ArrayList();
	// 所有省的名称集合
	List provinceNames = new ArrayList();
	String selectedProvince = "";
	String selectedCity = "";
	String selectedDistrict = "";

	/**
	 * Both listeners are built at construction, before the views are injected, and each holds this
	 * activity.
	 */
	private TextWatcher searchWatcher = new AreaSearchWatcher(this);
	private AdapterView.OnItemSelectedListener areaListener = new ChooseAreaProvinceListener(this);
	

	/**
	 * The user id is sent under the key id, not userId. The POST runs asynchronously, and the
	 * callback is given the province string that was sent.
	 */
	private void saveProvince(String memberId, String province) {

		JsonObject paramsJson = new JsonObject();
		paramsJson.addProperty("id", memberId);
		paramsJson.addProperty("province", province);

		RequestParams args = new RequestParams("UTF-8");
		args.addBodyParameter("type", "1");
		args.addBodyParameter("methodName", "editUserArea");
		args.addBodyParameter("servletType", "13");
		args.addBodyParameter("paramStr", paramsJson.toString());

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://www.app.example/appServer/servlet/phoneServlet",
				args, new ChooseAreaSaveCallback(this,province));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		searchInput.addTextChangedListener(searchWatcher);
		
		// Names are appended in XML order, so spinner positions stay aligned with provinceMaps.
		provinceMaps = RegionParser.parseProvinces(getResources().getXml(R.xml.provinces));
		for(int i=0;i<provinceMaps.size();i++){
			Map province = (Map) provinceMaps.get(i);
			provinceNames.add((String)province.get("provinceName"));
		}
		ArrayAdapter adapter = new ArrayAdapter(context, R.layout.item_address,
				R.id.addressNameView, provinceNames);
		provinceSpinner.setAdapter(adapter);
		provinceSpinner.setOnItemSelectedListener(areaListener);
		
		
	}

	@OnClick({ R.id.confirmButton, R.id.backButton, R.id.clearButton})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clearButton:
				// Like any setText, clearing the field also fires the registered text watcher.
				searchInput.setText("");
				break;
			case R.id.backButton:
				finish();
				break;
			case R.id.confirmButton:
				// Sends the search field text unchanged; an empty field posts an empty province.
				saveProvince(app.getCurrentUser().getUserId(), searchInput.getText().toString());
				break;
		}
	}

}
