/*
 * Lists categories with a name, an item count and a thumbnail, and shows an uppercase letter
 * header above the first category of each initial. Sections here are character codes:
 * getSectionForPosition returns the code of a category's uppercased first letter, or of '#' when
 * the letter is blank. getPositionForSection scans for the first category with that code. getView
 * combines the two, so a header appears once per letter only when categories sharing a letter sit
 * together in the list. setCategories replaces the data and triggers a redraw.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.Category;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.List;

/**
 * 货品分类适配器
 * 
 */
@SuppressLint("DefaultLocale")
public class CategoryAdapter3 extends BaseAdapter implements SectionIndexer {

	private LayoutInflater inflater;
	private List categories;
	DisplayImageOptions displayOptions;
	
	public CategoryAdapter3(Context context, List categories) {
		this.categories = categories;
		this.inflater = LayoutInflater.from(context);
		this.displayOptions = AppUtils.imageOptions(R.drawable.img_classify);
	}

	public void setCategories(List categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.categories.size();
	}

	public Object getItem(int location) {
		return categories.get(location);
	}

	public long getItemId(int location) {
		return location;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		// Linear scan, so each call can cost up to the full list length; returns -1 when no
		// category starts with the given character code, for example 'Z' in a list that has none.
		for (int i = 0; i < getCount(); i++) {
			// 取得首字母
			String sortStr = ((Category)categories.get(i)).getFirstLetter();
			char firstLetter;
			if(StringUtils.isBlank(sortStr)){
				// 默认值“#”。。
				firstLetter="#".toUpperCase().charAt(0);
			}else{
				firstLetter = sortStr.toUpperCase().charAt(0);
			}
			// The char is widened to int for the comparison, so section must be the character
			// code, for example 66 for 'B'.
			if (firstLetter == section) {
				return i;
			}
		}
		return -1;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public int getSectionForPosition(int position) {
		int sect ;
		// Blank letters fall back to '#' so they group with each other.
		if(StringUtils.isBlank(((Category)categories.get(position)).getFirstLetter())){
			sect=	(int) "#".toUpperCase().charAt(0);
		}else{
			sect = (int)((Category)categories.get(position)).getFirstLetter().toUpperCase().charAt(0);
		}
		return sect;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@SuppressLint( { "DefaultLocale", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder holder = null;
		if (convertView == null) {
			holder = new CategoryHolder(this);
			convertView = inflater.inflate(R.layout.item_category, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.category_name_item);
			holder.iconView = (ImageView) convertView.findViewById(R.id.category_icon_item);
			holder.letterView = (TextView) convertView.findViewById(R.id.article_section_item);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		Category category = (Category) categories.get(position);
		String name = category.getFirstLetter();
		if (StringUtils.isBlank(name)) {
			name = "#";
		}
		// A category gets the letter header only if it is the first in the list whose initial
		// matches its own.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(name.toUpperCase());
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		if (!StringUtils.isBlank(category.getCategoryName())) {
			// The count is appended in brackets with a unit suffix; a blank name leaves the text
			// empty, without the count.
			holder.nameView.setText(category.getCategoryName() + "  (" + category.getGoodsNum() + "个)");
		} else {
			holder.nameView.setText("");
		}

		String url = StringUtils.toSmallImageUrl(category.getCategoryIconUrl());
		ImageLoader.getInstance().displayImage("http://www.shop.example" + url, holder.iconView,displayOptions);
		return convertView;
	}

}
