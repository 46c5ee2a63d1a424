/*
 * Fills list rows from a list of CommonBean records, each showing a title, start time, address,
 * creator, thumbnail and a review-status label. The list is supplied at construction and can be
 * replaced through setActivities, which triggers a redraw; getView reads rows by position from
 * that same list. The showAudit value, fixed at construction, decides whether the status label is
 * visible in the rows. Row views are inflated once, and their child views are cached in a
 * LostInfoHolder tag for reuse when rows are recycled.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.bean.CommonBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表适配器
 * 
 */
public class ActivityAdapter extends BaseAdapter {

	private List activities = new ArrayList();
	private LayoutInflater inflater = null;

	/**
	 * Only the value "1" makes the status label visible; any other value, including null, hides
	 * it.
	 */
	private String showAudit;

	DisplayImageOptions displayOptions;

	public ActivityAdapter(Context context, List infos, String showAudit) {
		this.inflater = LayoutInflater.from(context);
		this.activities = infos;
		this.showAudit = showAudit;
		// Placeholder drawable for thumbnails, built once and passed to each image load.
		displayOptions = AppUtils.imageOptions(R.drawable.img_cr_nomal);
	}

	/** 通过现在位置获取列表item */
	public CommonBean getActivity(int location) {
		// Returns null only when the list itself is null; an out-of-range location still throws
		// from List.get.
		if (activities != null) {
			return (CommonBean) activities.get(location);
		}
		return null;
	}

	public void setActivities(List list) {
		this.activities = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (activities != null) {
			return activities.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int location) {
		return getActivity(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LostInfoHolder holder = null;
		// A row is inflated and its views looked up only when no recycled view is offered;
		// otherwise the cached holder spares the findViewById calls.
		if (convertView == null) {
			holder = new LostInfoHolder(this);
			convertView = inflater.inflate(R.layout.item_lost_info, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.lostInfo_photo);
			holder.foundBadge = (TextView) convertView.findViewById(R.id.tagId);
			holder.nameView = (TextView) convertView.findViewById(R.id.time_item);
			holder.infoView = (TextView) convertView.findViewById(R.id.place);
			holder.officialView = (TextView) convertView.findViewById(R.id.sender_item);
			holder.extraView = (TextView) convertView.findViewById(R.id.extra);
			convertView.setTag(holder);
		} else {
			holder = (LostInfoHolder) convertView.getTag();
		}
		CommonBean lostInfo = (CommonBean) activities.get(position);
		String tagId = lostInfo.getTitle();
		// Blank fields become empty strings so the fixed prefixes below still show; for example, a
		// missing start time renders as the time prefix alone.
		if (StringUtils.isBlank(tagId)) {
			tagId = "";
		}
		holder.foundBadge.setText(tagId);
		String lostime = lostInfo.getStartTime();
		if (StringUtils.isBlank(lostime)) {
			lostime = "";
		}

		holder.nameView.setText("时间：" + lostime);
		String activityAddress = lostInfo.getActivityAddress();
		if (StringUtils.isBlank(activityAddress)) {
			activityAddress = "";
		}
		holder.infoView.setText("地点：" + activityAddress);
		String sponsor = lostInfo.getCreator();
		if (StringUtils.isBlank(sponsor)) {
			sponsor = "";
		}
		holder.officialView.setText("发起人：" + sponsor);
		String url = lostInfo.getUrl();
		// The thumbnail address is a fixed host prefix followed by the small-image form of the
		// bean's url.
		ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl(url), holder.photo,displayOptions);

		String verifyFlag = lostInfo.getVerifyFlag();
		if ("1".equals(showAudit)) {
			holder.extraView.setVisibility(View.VISIBLE);
		} else {

			holder.extraView.setVisibility(View.GONE);
		}

		// Maps verifyFlag to a label: "0", "1" and "2" each get their own text, and any other
		// value, including null, leaves the label empty. The text is set whether or not the label
		// is visible.
		String status = "";
		if ("0".equals(verifyFlag)) {
			status = "审核中";
		} else if ("1".equals(verifyFlag)) {
			status = "已发布";
		} else if ("2".equals(verifyFlag)) {
			status = "未通过";
		}
		holder.extraView.setText(status);
		return convertView;
	}
}
