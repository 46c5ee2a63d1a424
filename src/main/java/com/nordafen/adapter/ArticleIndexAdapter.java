/*
 * Backs an alphabetically grouped article list with section headers. An article's section is the
 * first character of its upper-cased first letter, or '#' when that letter is blank.
 * getPositionForSection finds a section's first row, and getView shows the letter header only on
 * that row, while getRowType and bindSectionHeader feed the pinned header through
 * SectionHeaderCallback. Rows of one section need to sit together for these to agree.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.Article;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.SectionHeaderCallback;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ArticleIndexAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderCallback{
	
	List items = null;
	private LayoutInflater inflater;
	/**
	 * Shared across getView calls and reassigned on each one, so it only ever holds the holder of
	 * the row being bound.
	 */
	ArticleHolder holder = null;
	Context context;
	int mode;
	ArrayList selectedList = new ArrayList();
	ArrayList checkedList = new ArrayList();
	ArrayList markedList = new ArrayList();
	/**
	 * One listener instance is attached to every row's check box, and each check box carries its
	 * position as a tag.
	 */
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new ArticleCheckListener(this);
	DisplayImageOptions options;
	
	public ArticleIndexAdapter(Context context, List strs,int mode){
		inflater = LayoutInflater.from(context);
		this.items = strs;
		this.context = context;
		this.mode = mode;
		options = AppUtils.imageOptions(R.drawable.default_image);
	}
	
	public ArrayList getSelectedList(){
		return selectedList;
	}

	/** 获取索引位置 **/
	@Override
	public int getPositionForSection(int section) {
		// This is a linear scan over all rows, and getView calls it for every bound row.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((Article)items.get(i)).getFirstLetter();
			// A blank first letter falls into the '#' section, which matches
			// getSectionForPosition.
			sortStr = StringUtils.isBlank(sortStr)?"#".toUpperCase():sortStr.toUpperCase();
			char firstChar = sortStr.charAt(0);

			// section is compared as a character code, so 65 matches rows whose letter upper-cases
			// to 'A'; no match returns -1.
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/** 根据ListView的当前位置获取分类的首字母的Char ASCII值 */
	@Override
	public int getSectionForPosition(int position) {
		String lette = ((Article)items.get(position)).getFirstLetter();
		// Returns a character code, not an index: a first letter of 'b' gives 66, and a blank one
		// gives 35 for '#'.
		return StringUtils.isBlank(lette)?"#".toUpperCase().charAt(0):((Article)items.get(position)).getFirstLetter().toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		// No section array is provided, and callers work with the character codes directly.
		return null;
	}

	@Override
	public void bindSectionHeader(View headerView, int position,
			int displaySectionHeader) {
		int secion = getSectionForPosition(position);
		String headerText = String.valueOf((char) secion);
		TextView indexText = (TextView) headerView
				.findViewById(R.id.txt_index_sorter);
		indexText.setText(headerText);
	}

	
	
	
	//2：分类的最后一项，1：普通项，0：位置无效
	@Override
	public int getRowType(int position) {
		// For rows A, A, B, position 1 is in section 'A' and the next row is in section 'B',
		// so the result is 2. The final row also ends its section.
		if (position >= 0 && position < getCount()) {
			// position + 1 is only read when position is not the last row, so the lookup stays in
			// range.
			if (position == getCount() - 1
					|| getSectionForPosition(position + 1) != getSectionForPosition(position)) {
				return 2;
			} else {
				return 1;
			}
		}
		return 0;
	}
	
	public ArrayList getCheckedList(){
		return checkedList;
	}
	
	public ArrayList getMarkedList(){
		return markedList;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are inflated once and then reused, and the holder kept in the tag saves repeating
		// the findViewById calls.
		if(convertView == null){
			holder = new ArticleHolder(this);
			convertView = inflater.inflate(R.layout.list_item_include_header, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_index_sorter);
			holder.detailView = (TextView) convertView.findViewById(R.id.txt_article_name);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkbox_article);
			holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
			holder.checkBox.setTag(position);
			holder.iconView = (ImageView)convertView.findViewById(R.id.img_article_icon);
			convertView.setTag(holder);
		}else {
			holder = (ArticleHolder) convertView.getTag();
		}

		final Article article = (Article)items.get(position);
		int section = getSectionForPosition(position);
		// Only the first row of a section shows the letter header, and later rows in that section
		// hide it.
		if (position == getPositionForSection(section))
		{
			holder.nameView.setVisibility(View.VISIBLE);
			holder.nameView.setText(article.getFirstLetter());
		} else {
			holder.nameView.setVisibility(View.GONE);
		}
		holder.detailView.setText(article.getArticleName());
		// The icon path is turned into its small variant by StringUtils and then prefixed with the
		// fixed server address.
		String iconPath = StringUtils.toSmallImageUrl(article.getArticleIconUrl());
		ImageLoader.getInstance().displayImage("http://www.server.example"+iconPath, holder.iconView, options);
		return convertView;
	}
	
}
