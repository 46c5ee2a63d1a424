/*
 * Offers two price sort orders, high to low and low to high, in a selectable list. The option
 * passed in the "price" extra is marked as selected, FanweiItemClickListener handles taps, and the
 * back button finishes the screen.
 */
package com.nordafen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.SelectableStringAdapter;

@ContentView(R.layout.activity_price_fanwei)
public class PriceFanweiActivity extends BaseActivity {

	@ViewInject(R.id.top_left_button)
	TextView backButton;
	@ViewInject(R.id.price_listview)
	ListView priceListView;
	SelectableStringAdapter priceAdapter;

	/**
	 * The adapter's selection is matched against these labels, so the "price" extra must use the
	 * same strings.
	 */
	String[] priceOptions = { "从高到低", "从低到高" };

	private AdapterView.OnItemClickListener itemClickListener = new FanweiItemClickListener(this);
	
	@OnClick(value={R.id.top_left_button})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.top_left_button:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The back button's text is cleared and an icon is drawn to its left instead. setBounds is
		// needed because setCompoundDrawables draws with the drawable's current bounds, which
		// would otherwise give it zero size.
		backButton.setText("");
		Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
		backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
		backButton.setCompoundDrawables(backDrawable, null, null, null);
		priceAdapter = new SelectableStringAdapter(context, priceOptions);
		priceListView.setAdapter(priceAdapter);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			// The selection is passed as a label string and is null when the key is absent.
			String priceType = bundle.getString("price");
			priceAdapter.setSelected(priceType);
		}
		priceListView.setOnItemClickListener(itemClickListener);
	}
}
