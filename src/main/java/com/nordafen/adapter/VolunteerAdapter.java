/*
 * Shows volunteers with an avatar, a name and a join date, recycling rows through
 * VolunteerViewHolder. setVolunteers replaces the list and addList extends it page by page, and
 * both redraw. The list is held by reference rather than copied.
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
import com.nordafen.bean.Volunteer;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.List;

public class VolunteerAdapter extends BaseAdapter {

	private List<Volunteer> volunteers;

	private LayoutInflater inflater;
	private DisplayImageOptions avatarOptions;

	public VolunteerAdapter(Context context, List<Volunteer> volunteers) {
		this.volunteers = volunteers;
		this.inflater = LayoutInflater.from(context);
		this.avatarOptions=AppUtils.imageOptions(R.drawable.default_avatar);
	}

	public void setVolunteers(List<Volunteer> volunteers) {
		this.volunteers = volunteers;
		notifyDataSetChanged();
	}

	/**
	 * Appends a further page to the rows shown and redraws.
	 */
	public void addList(List<Volunteer> more) {
		// addAll writes into the list passed in earlier, so that list must be non-null and
		// modifiable.
		volunteers.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return volunteers != null ? volunteers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set.
		return volunteers != null ? volunteers.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VolunteerViewHolder holder = null;
		if (convertView == null) {
			holder = new VolunteerViewHolder();
			convertView = inflater.inflate(R.layout.volunteer_item, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.iv_volunteer_avatar);
			holder.joinDateView = (TextView) convertView
					.findViewById(R.id.txt_join_time);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_volunteer_name);
			convertView.setTag(holder);
		} else {
			holder = (VolunteerViewHolder) convertView.getTag();
		}
		Volunteer volunteer = volunteers.get(position);
		// Converts to the small-image path and adds the fixed server prefix before loading.
		String iconUrl = StringUtils.toSmallImageUrl(volunteer.getIconUrl());
		iconUrl = "http://www.app-server.example" + iconUrl;
		ImageLoader.getInstance().displayImage(iconUrl,holder.avatarView,avatarOptions);
        String nickName = volunteer.getNickName();
        
        String createDate = volunteer.getCreateDate();
        
        // A blank nickname shows a placeholder name rather than empty text.
        if(StringUtils.isBlank(nickName))
        	{
        	holder.nameView.setText("佚名");
        	}
        else
        	{
        	holder.nameView.setText(nickName);
        	}
        // A blank date clears the field. Otherwise the date follows a fixed label, so a date X
        // shows as 加入时间X.
        if(StringUtils.isBlank(createDate))
        	{
        	holder.joinDateView.setText("");
        	}
        else
        	{
        	holder.joinDateView.setText("加入时间"+createDate);
        	}
		return convertView;
	}

}
