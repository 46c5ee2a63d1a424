/*
 * Shows buyer comments with a nickname, time, text and star rating, one BuyerComment per row. The
 * list is fixed at construction, and rows reuse their cached CommentHolder2 when the list view
 * recycles them.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nordafen.R;
import com.nordafen.bean.BuyerComment;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家评价列表适配器
 * 
 */
public class CommentAdapter4 extends BaseAdapter {

	private List comments = new ArrayList();
	private LayoutInflater inflater = null;

	public CommentAdapter4(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.comments = list;
	}

	/** 通过现在位置获取列表item */
	public BuyerComment getComment(int location) {
		// Null only when the list is null; out-of-range locations still throw from List.get.
		if (comments != null) {
			return (BuyerComment) comments.get(location);
		}
		return null;
	}

	@Override
	public int getCount() {
		if (comments != null) {
			return comments.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int location) {
		return getComment(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder2 holder = null;
		if (convertView == null) {
			holder = new CommentHolder2(this);
			convertView = inflater.inflate(R.layout.item_buyer_comment, null);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.sender_item);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_item);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.content_item);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratings);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder2) convertView.getTag();
		}
		BuyerComment comment = (BuyerComment) comments.get(position);
		String nickname = comment.getNickname();
		// Each blank field is set to empty text explicitly so a recycled row never keeps the
		// previous comment's value.
		if (StringUtils.isBlank(nickname)) {
			holder.nicknameView.setText("");
		} else {
			holder.nicknameView.setText(nickname);
		}
		String time = comment.getEvaluateTime();
		if (StringUtils.isBlank(time)) {
			holder.timeView.setText("");
		} else {
			holder.timeView.setText(time);
		}
		String desc = comment.getEvaluateDesc();
		if (StringUtils.isBlank(desc)) {
			holder.descriptionView.setText("");
		} else {
			holder.descriptionView.setText(desc);
		}
		String rating = comment.getEvaluateGrade();
		// A blank grade shows one star; otherwise the grade string is parsed, so "4.5" gives 4.5
		// stars.
		float flatvalue = 0;
		if (StringUtils.isBlank(rating)) {
			flatvalue = 1;
		} else {
			flatvalue = Float.parseFloat(rating);
		}
		holder.ratingBar.setRating(flatvalue);
		
		return convertView;
	}

}
