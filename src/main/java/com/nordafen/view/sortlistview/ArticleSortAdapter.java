/*
 * Shows article rows with a letter heading above the first row of each letter group. The list must
 * already be in PinyinComparator order, because the heading is placed by finding the first row
 * that carries the row's letter. updateList swaps in another list and redraws. Each row reuses its
 * views through an ArticleSortViewHolder kept in the row's tag.
 */
package com.nordafen.view.sortlistview;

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

import java.util.List;

/**
 * 货品列表适配器 (sorted by letter): rows of articles already sorted with PinyinComparator; the
 * first row of each letter shows that letter above it.
 */
public class ArticleSortAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Raw List of Article objects; every use casts the element.
	 */
	private List articles;
	private LayoutInflater inflater;
	DisplayImageOptions displayOptions;

	public ArticleSortAdapter(Context context, List articles) {
		this.articles = articles;
		this.inflater = LayoutInflater.from(context);
		this.displayOptions = AppUtils.imageOptions(R.drawable.ic_img_default);
	}

	/**
	 * Shows another (filtered) list.
	 */
	public void updateList(List articles) {
		this.articles = articles;
		notifyDataSetChanged();
	}

	public int getCount() {
		return articles.size();
	}

	public Object getItem(int position) {
		return articles.get(position);
	}

	public long getItemId(int position) {
		// The position serves as the id, so ids shift when updateList shows a filtered list.
		return position;
	}

	/**
	 * section is a letter's character code ('A' is 65, '#' is 35); gives the first row under it,
	 * or -1 when none.
	 */
	@Override
	public int getPositionForSection(int section) {
		// A linear scan from the top, so each call costs up to the length of the list, and getView
		// calls it once per row.
		for (int i = 0; i < getCount(); i++) {
			if (PinyinComparator.sortLetter((Article) articles.get(i)).charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The character code of the row's letter.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return PinyinComparator.sortLetter((Article) articles.get(position)).charAt(0);
	}

	@Override
	public Object[] getSections() {
		// No section array is offered; sections are addressed only by character code.
		return null;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleSortViewHolder holder;
		if (convertView == null) {
			holder = new ArticleSortViewHolder(this);
			convertView = inflater.inflate(R.layout.item_article, null);
			holder.letterView = (TextView) convertView.findViewById(R.id.article_section_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.article_name_item);
			holder.statusView = (TextView) convertView.findViewById(R.id.lsfile_status_item);
			holder.iconView = (ImageView) convertView.findViewById(R.id.article_icon_item);
			convertView.setTag(holder);
		} else {
			holder = (ArticleSortViewHolder) convertView.getTag();
		}
		Article article = (Article) articles.get(position);
		// A row shows its letter only when it is the first row with that letter: in [A, A, B], row
		// 1 finds row 0 first and hides its letter, while row 2 is the first B and shows it.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(PinyinComparator.sortLetter(article));
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		holder.nameView.setText(article.getArticleName());
		// Codes 0 to 3 become labels as in ArticleAdapter; any other value is shown as received.
		String status = article.getArticleStatus();
		if ("0".equals(status)) {
			status = "";
		} else if ("1".equals(status)) {
			status = "收藏";
		} else if ("2".equals(status)) {
			status = "转让中";
		} else if ("3".equals(status)) {
			status = "捐赠中";
		}
		holder.statusView.setText(status);
		// The small-image form of the icon path is appended to a fixed host, and the image loader
		// fills the reused icon view with the default drawable options.
		String url = StringUtils.toSmallImageUrl(article.getArticleIconUrl());
		ImageLoader.getInstance().displayImage("http://www.shop.example" + url, holder.iconView, displayOptions);
		return convertView;
	}
}
