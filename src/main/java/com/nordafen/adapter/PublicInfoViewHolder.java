/*
 * Caches one PublicInfoAdapter row's views, stored as the row's tag so a recycled row skips the
 * lookups.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PublicInfoViewHolder {
	TextView titleText;   //分类标题
	TextView clickText;	//跳转到详情
	TextView nameText;   //含有姓名，丢失对象姓名，年龄等信息的TextView
	TextView contentText;   //显示金额或接收人
	ImageView photo;		//头像，丢失对象小头像
	LinearLayout actionLayout;   //标题+点击按钮这一块
}
