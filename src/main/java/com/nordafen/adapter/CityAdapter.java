/*
 * Shows cities grouped by the first letter of DQtype, with a letter header on the first row of
 * each group and a check mark beside the city whose name equals the selected name. A section key
 * is the uppercased first character of DQtype as an int, or '#' when DQtype is blank, and
 * getPositionForSection finds the first row with a key. getView and getRowType both rely on this
 * pair, so rows sharing a key must already sit together in the list.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.CityBean;
import com.nordafen.util.StringUtils;
import com.nordafen.view.SectionHeaderCallback;

import java.util.List;

/**
 * 城市选择列表Adapter
 */
@SuppressLint("DefaultLocale") 
public class CityAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderCallback {

	private List<CityBean> cities = null;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * getView calls equals on this for every row, so a non-null name is needed before rows are
	 * drawn.
	 */
	private String selectedName;
	
	public CityAdapter(Context context ,List<CityBean> cities) {
		super();
		inflater = LayoutInflater.from(context);
		this.cities = cities;
		this.context = context;
	}
	
	public CityBean getCity(int position) {
		return (cities != null ? cities.get(position) : null);
	}

	@Override
	public void bindSectionHeader(View view, final int position, int alpha) {
		int section = getSectionForPosition(position);
		String sectionText = (String) getSections()[section];
		TextView sectionTextView = (TextView) view.findViewById(R.id.city_list_item_letter);
		sectionTextView.setText(sectionText);
	}

	public void setSelectedName(String selectedName) {
		this.selectedName = selectedName;
		// Redraws the visible rows so the check mark moves; every city whose name matches gets
		// one.
		notifyDataSetChanged();
	}
	
	@Override
	public int getRowType(int position)
	{
		if (0 <= position && position < getCount())
		{
			// Gives 0 off the list, 2 when the next row starts a new section, else 1. Example keys
			// A,A,B: row 0 gives 1, row 1 gives 2, row 2 gives 1.
			return (position + 1 < getCount() && getPositionForSection(getSectionForPosition(position + 1)) == position + 1 ? 2 : 1);
		}
		return 0;
	}

	@Override
	public int getCount() {
		return (cities != null ? cities.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getPositionForSection(int section)
	{
		// Scans from the top on each call and returns -1 when no city has the key, e.g. 'Z' in a
		// list without Z cities.
		for (int i = 0; i < getCount(); i++) 
		{
			String letter = cities.get(i).getDQtype();
			char firstChar = (StringUtils.isBlank(letter) ? "#".toUpperCase().charAt(0) : letter.toUpperCase().charAt(0));
			if (firstChar == section)
			{
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public int getSectionForPosition(int position)
	{
		String letter = cities.get(position).getDQtype();
		// Example: DQtype "b" gives 'B', which is 66 as an int; a blank DQtype gives '#'.
		return (StringUtils.isBlank(letter) ? "#".toUpperCase().charAt(0) : letter.toUpperCase().charAt(0));
	}

	@Override
	public Object[] getSections() 
	{
		return null;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CityViewHolder holder = null;
		if (view == null) {
			holder = new CityViewHolder(this);
			view = inflater.inflate(R.layout.city_list_item, null);
			holder.letterText = (TextView) view.findViewById(R.id.city_list_item_letter);
			holder.nameText = (TextView) view.findViewById(R.id.city_list_item_name);
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		CityBean city = cities.get(position);
		
		// Only the first row of its group shows the letter; the header shows the raw DQtype, not
		// the uppercased key.
		if (position == getPositionForSection(getSectionForPosition(position)))
		{
			holder.letterText.setVisibility(View.VISIBLE);
			holder.letterText.setText(city.getDQtype());
		}
		else
		{
			holder.letterText.setVisibility(View.GONE);
		}
		String cityName = city.getDQname();
		holder.nameText.setText(cityName);
		Drawable selectDrawable = context.getResources().getDrawable(R.drawable.ic_ok_btn_selected);
		selectDrawable.setBounds(0, 0,selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());//描绘图像Bounds,不写可能显示不出来
		if (selectedName.equals(cityName)) {
			holder.nameText.setCompoundDrawables(null, null, selectDrawable, null); //在左边上面右边和下边放置图像,这里是在右边放置.
		} else {
			holder.nameText.setCompoundDrawables(null, null, null, null); 
		}
		return view;
	}
}
