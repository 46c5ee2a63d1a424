/*
 * Renders a mixed feed of public-welfare entries held in TradeOrder objects. getQuantity picks the
 * section: codes 1 to 4 show a title and a link to donations, lost persons, activities or
 * volunteers, and any other code hides that block. The photo path comes from getOrderNo. The name
 * line is built from several field groups in turn, and later matches overwrite earlier ones.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.R;
import com.nordafen.TradeOrder;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PublicInfoAdapter extends BaseAdapter{
	
	private List items = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * Each listener opens its screen without reading the clicked view, so one instance per section
	 * serves every row.
	 */
	private View.OnClickListener volunteerListener = new VolunteerClickListener(this);
	private View.OnClickListener donateListener = new DonateClickListener(this);
	private View.OnClickListener lostListener = new LostInfoClickListener(this);
	private View.OnClickListener commonListener = new CommonClickListener(this);
	private DisplayImageOptions options;
	
	Context context;
	
	public PublicInfoAdapter(Context context,List orders){
		this.items = orders;
		inflater = LayoutInflater.from(context);
		this.context = context;
		options = AppUtils.imageOptions(R.drawable.img_user_icon);
	}

	@Override
	public int getCount() {
		return items != null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items != null?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublicInfoViewHolder holder;
		if(convertView == null){
			holder = new PublicInfoViewHolder();
			convertView = inflater.inflate(R.layout.list_item_public_info, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_comment);
			holder.titleText = (TextView) convertView.findViewById(R.id.txt_donate_title);
			holder.clickText = (TextView) convertView.findViewById(R.id.txt_donate_click);
			holder.contentText = (TextView) convertView.findViewById(R.id.txt_detail);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.layout_donate);
			holder.photo = (ImageView) convertView.findViewById(R.id.img_head);
			convertView.setTag(holder);
		}else {
			holder = (PublicInfoViewHolder)convertView.getTag();
		}
		TradeOrder order = (TradeOrder) items.get(position);
		int type = order.getQuantity();
		// Codes map to section titles, and any other code hides actionLayout so a recycled row
		// shows no stale title.
		if(1 == type){
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.titleText.setText("爱心捐赠");
			holder.clickText.setOnClickListener(donateListener);
		}else if(2 == type){
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.titleText.setText("打拐走失");
			holder.clickText.setOnClickListener(lostListener);
		}else if(3 == type){
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.titleText.setText("公益活动");
			holder.clickText.setOnClickListener(commonListener);
		}else if(4 == type){
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.titleText.setText("志愿者");
			holder.clickText.setOnClickListener(volunteerListener);
		}else {
			holder.actionLayout.setVisibility(View.GONE);
		}
		String cover = order.getOrderNo();
		// The getOrderNo value is used as an image path and loaded in its small variant from the
		// fixed server prefix.
		cover = StringUtils.toSmallImageUrl(cover);
		ImageLoader.getInstance().displayImage("http://www.server.example"+cover, holder.photo, options);
		String moneyStr = order.getGoodsPrice();
		String receiver = order.getReceiver();
		// The text is set only when exactly one of money and receiver is present. For example, a
		// blank money value with a receiver set shows the receiver, and if both or neither are set
		// the text is cleared.
		if(StringUtils.isBlank(moneyStr) && !StringUtils.isBlank(receiver)){
			holder.contentText.setText(receiver);
		}else if(!StringUtils.isBlank(moneyStr) && StringUtils.isBlank(receiver)){
			holder.contentText.setText(moneyStr);
		}else {
			holder.contentText.setText("");
		}
		String name = order.getShippingFee();
		// The name line starts from getShippingFee; the two blocks below may replace it, and the
		// last one that applies wins.
		if(!StringUtils.isBlank(name)){
			holder.nameText.setText(name);
		}else {
			holder.nameText.setText("");
		}
		String contact = order.getReceiverPhone();
		String age = order.getPayTime();
		String disDate = order.getReceiverAddress();
		String dispWhere = order.getStatus();
		String feature = order.getRemark();
		// When all five missing-person fields are present, the line becomes a sentence giving
		// contact, age, date of disappearance, place and features.
		if(!StringUtils.isBlank(feature)&&!StringUtils.isBlank(dispWhere)&&!StringUtils.isBlank(disDate)&&
				!StringUtils.isBlank(age)&&!StringUtils.isBlank(contact)){
			// Only the text before the first space is used as the date, and it must split on '-'
			// into at least three parts, or the indexing throws.
			String adp = disDate.split(" ")[0];
			String[] datePart = adp.split("-");
			String infoStr = contact+","+age+"岁,"+datePart[0]+"年"+datePart[1]+"月"+
							 datePart[2]+"日在"+dispWhere+"失踪。特征："+feature+"。";
			holder.nameText.setText(infoStr);
		}
		String endTime = order.getLogistics();
		String endPlace = order.getRefundReason();
		// When the getLogistics, getRefundReason and getStatus values are all present, the line is
		// replaced by three lines: time, place and organizer.
		if(!StringUtils.isBlank(endTime) && !StringUtils.isBlank(endPlace) && !StringUtils.isBlank(dispWhere)){
			String mdp = endTime.split(" ")[0];
			String[] date = mdp.split("-");
			// Only the month and day are shown, taken from parts 1 and 2 of the dash split.
			String disInfo = "时间："+date[1]+"月"+date[2]+"日"+"\n"+"地点："+dispWhere+"\n"+"发起人："+endPlace;
			holder.nameText.setText(disInfo);
		}
		return convertView;
	}

}
