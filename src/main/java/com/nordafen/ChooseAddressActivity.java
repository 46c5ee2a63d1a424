/*
 * Builds an address either from the app's stored location or from manual entry, and returns it to
 * the caller with result code 3. onCreate parses provinces from the bundled XML resource into
 * maps, fills the province spinner with their names and hands province selection to
 * ProvinceSelectedListener, which is constructed with this activity. Tapping the address view
 * shows the search layout and hides the keyboard; tapping the detail input hides that layout
 * again. Confirming needs a non-blank address and returns it joined with the detail text, together
 * with selectedCity.
 */
package com.nordafen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.RegionParser;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_address)
public class ChooseAddressActivity extends BaseActivity {

	
	@ViewInject(R.id.provinceSpinner)
	Spinner provinceSpinner;
	@ViewInject(R.id.citySpinner)
	Spinner citySpinner;
	@ViewInject(R.id.districtSpinner)
	Spinner districtSpinner;
	@ViewInject(R.id.addressView)
	TextView addressView;
	@ViewInject(R.id.detailInput)
	EditText detailInput;
	@ViewInject(R.id.confirmButton)
	TextView confirmButton;
	@ViewInject(R.id.searchLayout)
	LinearLayout searchLayout;

	
	/**
	 * Region map lists: provinceMaps is replaced in onCreate, while the city and district lists
	 * start empty here.
	 */
	List provinceMaps = new ArrayList();
	List cityMaps = new ArrayList();
	List districtMaps = new ArrayList();
	// 所有省的名称集合
	List provinceNames = new ArrayList();
	/**
	 * selectedCity is what the confirm action returns as the city extra; all four start empty.
	 */
	String selectedCity = "";
	String selectedProvince = "";
	String selectedDistrict = "";
	String selectedStreet = "";
	private InputMethodManager inputMethodManager;
	/**
	 * Built when the instance is constructed, before onCreate, and holds a reference to this
	 * activity.
	 */
	private AdapterView.OnItemSelectedListener provinceListener = new ProvinceSelectedListener(this);

	/**
	 * Location parts from app.getLocationInfo(); picking the stored location reads indexes 3 to 6.
	 */
	String[] addressParts;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		confirmButton.setText("确定");
		addressParts = app.getLocationInfo();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		provinceMaps = RegionParser.parseProvinces(getResources().getXml(R.xml.provinces));
		// Names are copied in map order, so a spinner position indexes the same entry in
		// provinceMaps.
		for(int i=0;i<provinceMaps.size();i++){
			Map province = (Map) provinceMaps.get(i);
			provinceNames.add((String)province.get("provinceName"));
		}
		ArrayAdapter adapter = new ArrayAdapter(context, R.layout.item_address,
				R.id.addressNameView, provinceNames);
		provinceSpinner.setAdapter(adapter);
		provinceSpinner.setOnItemSelectedListener(provinceListener);
	}

	@OnClick({ R.id.confirmButton, R.id.backButton, R.id.detailInput,
			R.id.selectAddressView, R.id.addressView })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detailInput:
			searchLayout.setVisibility(View.GONE);
			break;
		case R.id.addressView:
			searchLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(detailInput.getWindowToken(), 0);
			break;
		case R.id.selectAddressView:
			// Index 4 becomes the city when it contains 市; otherwise index 3 is used.
			if(addressParts[4].contains("市")){
				selectedCity = addressParts[4];
			}else{
				selectedCity = addressParts[3];
			}
			
			// The shown address joins indexes 4, 3 and 5 in that order, and the detail field gets
			// index 6, so the array must hold at least seven entries.
			addressView.setText(addressParts[4] + addressParts[3] + addressParts[5]);
			detailInput.setText(addressParts[6]);
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.confirmButton:
			Intent intent = getIntent();
			String address = addressView.getText().toString();
			String detail = detailInput.getText().toString();
			if(StringUtils.isBlank(address)){
				AppUtils.showToast(context, "请输入地址");
				return;
			}
			// Address and detail are joined with no separator. The caller must check for result
			// code 3, not RESULT_OK.
			intent.putExtra("address", address + detail);
			intent.putExtra("city", selectedCity);
			setResult(3,intent);
			finish();
			break;

		}
	}

	

}
