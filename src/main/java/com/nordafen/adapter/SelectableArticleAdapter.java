/*
 * Shows sectioned articles that can be ticked. It uses a map from title to each section's list,
 * the ordered titles and each section's flat starting position, which getSectionForPosition
 * searches by binary search. Tapping a name goes to one shared SelectClickListener, which flips
 * the tick and edits selectedArticleIds. getView redraws each tick from that list, and
 * getSelectedIds hands the same list to callers. Nothing in this class clears the selection.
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
import com.nordafen.bean.Article;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.SectionHeaderCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 货品列表适配器
 * 
 */
@SuppressLint("DefaultLocale")
public class SelectableArticleAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderCallback {

	private List articles = null;
	/**
	 * Package-visible so the click listener can edit it; it holds article ids in tap order, and
	 * getSelectedIds returns this same instance.
	 */
	ArrayList selectedArticleIds = new ArrayList();
	private List sections;
	private Map articlesBySection;
	private List sectionPositions;
	private LayoutInflater inflater;
	/**
	 * Read by the click listener to load the tick drawable.
	 */
	Context context;
	/**
	 * One listener serves every row, since it reads the row's article from the clicked view's
	 * tags.
	 */
	private View.OnClickListener itemClickListener = new SelectClickListener(this);
	DisplayImageOptions displayOptions;

	public SelectableArticleAdapter(Context context, List articles, Map articlesBySection, List sections,
			List sectionPositions) {
		inflater = LayoutInflater.from(context);
		this.articles = articles;
		this.sections = sections;
		this.articlesBySection = articlesBySection;
		this.sectionPositions = sectionPositions;
		this.context = context;
		this.displayOptions = AppUtils.imageOptions(R.drawable.ic_img_default);
	}

	/** 通过位置获取货品item */
	public Article getArticle(int location) {
		int section = getSectionForPosition(location);
		// The item within the section is the position minus the section start; for example, with
		// starts [0, 4], position 6 is item 2 of section 1.
		return (Article) ((List) (articlesBySection.get(sections.get(section)))).get(location - getPositionForSection(section));
	}
	
	public ArrayList getSelectedIds(){
		return selectedArticleIds;
	}

	@Override
	public void bindSectionHeader(View header, int firstVisibleItem, int sectionNumber) {
		int section = getSectionForPosition(firstVisibleItem);
		String tag = (String) getSections()[section];
		TextView section_text = (TextView) header.findViewById(R.id.article_section_item1);
		section_text.setText(tag);
	}

	@Override
	public int getRowType(int location) {
		// Returns 2 for the last row before a following section, 1 for any other row in range and
		// 0 outside the range; all rows of the final section give 1.
		if (location >= 0 && location < getCount()) {
			int nextSectionPos = getPositionForSection(getSectionForPosition(location) + 1);
			if (nextSectionPos != -1 && location == (nextSectionPos - 1)) {
				return 2;
			}
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int getCount() {
		// A null articles list counts as zero rows, and getSectionForPosition then rejects every
		// position.
		if (this.articles != null) {
			return this.articles.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int location) {
		return getArticle(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public int getPositionForSection(int section) {
		if (section >= 0 && section < sectionPositions.size()) {
			return ((Integer) sectionPositions.get(section)).intValue();
		} else {
			return -1;
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = -1;
		if (position >= 0 && position < getCount()) {
			// A miss gives -(insertion point)-1, so -index-2 picks the section that starts before
			// the position; with starts [0, 4], position 6 gives -3, hence section 1.
			int index = Arrays.binarySearch(sectionPositions.toArray(), position);
			section = index < 0 ? -index - 2 : index;
		}
		return section;
	}

	@Override
	public Object[] getSections() {
		return sections.toArray();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableArticleHolder holder = null;
		if (convertView == null) {
			holder = new SelectableArticleHolder();
			convertView = inflater.inflate(R.layout.item_article_selectable, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.article_section_item1);
			holder.nameView = (TextView) convertView.findViewById(R.id.article_name_item1);
			holder.iconView = (ImageView) convertView.findViewById(R.id.article_icon_item1);
			convertView.setTag(holder);
		} else {
			holder = (SelectableArticleHolder) convertView.getTag();
		}
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText((CharSequence) sections.get(section));
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		Article article = (Article) ((List) (articlesBySection.get(sections.get(section)))).get(position
				- getPositionForSection(section));
		holder.nameView.setText(article.getArticleName());
		// The tick follows the selected ids, as a recycled row may show another article's tick.
		holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedArticleIds.contains(article.getArticleId()) ? R.drawable.img_txt_slt : 0, 0);
		// The listener and both tags are set again on every call so a recycled row acts on its
		// current article.
		holder.nameView.setOnClickListener(itemClickListener);
		// These tag keys must match the ones read in SelectClickListener.onClick.
		holder.nameView.setTag(R.id.tag_article,article);
		holder.nameView.setTag(R.id.tag_name_view, holder.nameView);
		String url = StringUtils.toSmallImageUrl(article.getArticleIconUrl());
		ImageLoader.getInstance().displayImage("http://www.shop.example" + url, holder.iconView,displayOptions);
		return convertView;
	}
}
