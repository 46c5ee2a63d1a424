/*
 * Lists like records. Each row shows a colored sentence about who liked whose show, a time, the
 * liker's avatar and the show photo. Rows are recycled through LikeViewHolder, and the current
 * user's id from the application context decides which sentence form a row takes. setItems swaps
 * the backing list and asks the list view to redraw.
 */
package com.nordafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.ZanAboutMe;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.List;

/**
 * 关于我的点赞adapter
 * 
 */
public class LikeAboutMeAdapter extends BaseAdapter {


	private Context context;
	AppContext appContext;
	DisplayImageOptions iconOptions;
	DisplayImageOptions photoOptions;
	private List items;

	public LikeAboutMeAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		// The cast requires the application object to be an AppContext, which supplies the current
		// user for every row.
		appContext = (AppContext) context.getApplicationContext();
		iconOptions = AppUtils.imageOptions(R.drawable.default_headicon);
		photoOptions = AppUtils.imageOptions(R.drawable.default_pic);
	}
	
	public void setItems(List items){
		this.items = items;
		this.notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		LikeViewHolder holder = null;
		// A new row inflates the layout once and caches its views in a holder. A recycled row
		// reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new LikeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_like_item, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.likeAboutMeAvatarIcon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.title);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.likeAboutMePhoto);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (LikeViewHolder) convertView.getTag();
		}

		ZanAboutMe item = (ZanAboutMe) items.get(position);
		String name = "";
		String showName;
		SpannableStringBuilder builder;
		// A lover id that differs from the current user's means someone else liked my show.
		// Otherwise the current user is the liker, and the show owner's name is shown.
		if (!item.getLoverId().equals(appContext.getCurrentUser().getUserId())) {
			showName=item.getLoverName()+"赞了我的秀";
			name=item.getLoverName();
			// A blank name falls back to 佚名 (anonymous), and the sentence is rebuilt so the span
			// below still covers exactly the name.
			if(StringUtils.isBlank(name))
			{
				name="佚名";
				showName=name+"赞了我的秀";
			}
			builder=new SpannableStringBuilder(showName);
			ForegroundColorSpan lightGreen=new ForegroundColorSpan(context.getResources().getColor(R.color.nav));
			// The color spans the name at the start of the sentence. For example, name Ann gives
			// Ann赞了我的秀 with indexes 0 to 3 colored.
			builder.setSpan(lightGreen, 0, name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.nameText.setText(builder);
		} else {
			showName = "我赞了" + item.getUserName() + "的秀";
			name=item.getUserName();
			// The same fallback applies here, so a blank owner name becomes 佚名 inside 我赞了…的秀.
			if(StringUtils.isBlank(name))
			{
				name="佚名";
				showName="我赞了"+name+"的秀";
			}
			builder=new SpannableStringBuilder(showName);
			ForegroundColorSpan lightGreen=new ForegroundColorSpan(context.getResources().getColor(R.color.nav));
			// The prefix 我赞了 is three characters, so the name starts at index 3. For example, name
			// Bo colors indexes 3 to 5 of 我赞了Bo的秀.
			builder.setSpan(lightGreen, 3, 3+name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.nameText.setText(builder);
		}
		
		// The time text is set for every row, so a recycled row never keeps the previous item's
		// time.
		holder.timeText.setText(item.getLoveTimeConvert());

		// Both images use the small-size URL of their path on the fixed host. The avatar and the
		// photo each have their own placeholder options.
		ImageLoader.getInstance().displayImage(
				"http://www.shop.example"
						+ StringUtils.toSmallImageUrl(item.getLoverIconUrl()),
				holder.avatarView, iconOptions);
		ImageLoader.getInstance().displayImage(
				"http://www.shop.example"
						+ StringUtils.toSmallImageUrl(item.getShowPhotoUrl()),
				holder.photoView, photoOptions);
		return convertView;
	};
}
