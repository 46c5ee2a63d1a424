/*
 * Shows articles grouped into titled sections, with a title shown in the first row of each section
 * and a pinned header bound through the SectionHeaderCallback methods. The caller supplies the
 * flat articles list, which is used only for its size, plus a map from section title to that
 * section's article list, the ordered section titles and the flat starting position of each
 * section. getSectionForPosition finds a row's section by binary search over the starting
 * positions. Each lookup then indexes that section's list by the offset from its start, so the
 * structures must agree. Each row shows a name, a thumbnail and a status label.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.Article;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.RoundImageView;
import com.nordafen.view.SectionHeaderCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 货品列表适配器
 * 
 */
@SuppressLint("InflateParams")
public class ArticleAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderCallback {

	/**
	 * Only its size is read; it must equal the total count of articles across all section lists.
	 */
	private List articles = null;
	private List sections;
	private Map articlesBySection;
	/**
	 * Ascending flat index of each section's first row, aligned with sections; for example, [0, 3,
	 * 7] means sections of 3 rows, 4 rows and the rest.
	 */
	private List sectionPositions;
	private LayoutInflater inflater;
	private Context context;
	DisplayImageOptions displayOptions;

	public ArticleAdapter(Context context, List articles, Map articlesBySection, List sections, List sectionPositions,
			ListView list) {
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
		// The offset inside the section is the flat position minus the section's start; for
		// example, position 5 with starts [0, 3, 7] is item 2 of section 1.
		return (Article) ((List) (articlesBySection.get(sections.get(section)))).get(location - getPositionForSection(section));
	}

	@Override
	public void bindSectionHeader(View header, int firstVisibleItem, int sectionNumber) {
		// The header text comes from the section that holds firstVisibleItem, not from
		// sectionNumber.
		int section = getSectionForPosition(firstVisibleItem);
		String tag = (String) getSections()[section];
		TextView section_text = (TextView) header.findViewById(R.id.article_section_item);
		section_text.setText(tag);
	}

	@Override
	public int getRowType(int location) {
		// Returns 2 for the last row before another section begins, 1 for other rows in range and
		// 0 outside the range. With starts [0, 3, 7] and 10 rows, row 2 gives 2, while row 9 gives
		// 1 because no section follows it.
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
		return this.articles.size();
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
			// An exact hit is a section start. On a miss, binarySearch returns -(insertion
			// point)-1, so -index-2 is the section just before the insertion point. For starts [0,
			// 3, 7], position 5 yields -3, so section 1.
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
		ArticleHolder2 holder = null;
		if (convertView == null) {
			holder = new ArticleHolder2(this);
			convertView = inflater.inflate(R.layout.item_article, null);
			holder.sectionView = (TextView) convertView.findViewById(R.id.article_section_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.article_name_item);
			holder.statusView=(TextView)convertView.findViewById(R.id.lsfile_status_item);
			// The layout's original text colours are kept in the status view's tag so they can be
			// restored after a row has been painted red.
			holder.statusView.setTag(holder.statusView.getTextColors());
			holder.iconView = (RoundImageView) convertView.findViewById(R.id.article_icon_item);
			convertView.setTag(holder);
		} else {
			holder = (ArticleHolder2) convertView.getTag();
		}
		int section = getSectionForPosition(position);
		// The in-row section title appears only on the first row of its section.
		if (position == getPositionForSection(section)) {
			holder.sectionView.setVisibility(View.VISIBLE);
			holder.sectionView.setText((CharSequence) sections.get(section));
		} else {
			holder.sectionView.setVisibility(View.GONE);
		}
		Article article = (Article) ((List) (articlesBySection.get(sections.get(section)))).get(position
				- getPositionForSection(section));
		holder.nameView.setText(article.getArticleName());
		String url = StringUtils.toSmallImageUrl(article.getArticleIconUrl());
		ImageLoader.getInstance().displayImage("http://www.shop.example" + url, holder.iconView,displayOptions);
		// Codes "1" to "3" become display text and "0" becomes blank; any other value is shown as
		// it is.
		String status = article.getArticleStatus();
		if ("0".equals(status)) {
			status = "";
		}
		if ("1".equals(status)) {
			status = "收藏";
		}
		if ("2".equals(status)) {
			status = "转让中";
		}
		if ("3".equals(status)) {
			status = "捐赠中";
		}
		// A change flag of "1" replaces the status with a red notice. Other rows get back the
		// saved colours, because a recycled view may still carry the red.
		if("1".equals(article.getChangeFlag())){
			holder.statusView.setText("标签未设置");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.key_red));
		}else{
			holder.statusView.setText(status);
			holder.statusView.setTextColor((ColorStateList) holder.statusView.getTag());
		}
		return convertView;
	}
}
