/*
 * Turns a list of ReturnMessage records into chat rows, inflating message_chat_list_item only for
 * new rows and keeping its views in a ChatViewHolder2 stored as the row's tag. For each row,
 * getView first sets up the time header and makes the bubble, price and content views visible
 * again. It then compares the message's chator with the logged-in user's id from AppContext.
 * Within each side, chatorType picks the text, its colour, one of four margin sets and which views
 * stay hidden. The list passed in is kept by reference, so later changes to it show after
 * notifyDataSetChanged.
 */
package com.nordafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.ReturnMessage;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messages of one goods chat. A row sent by the logged-in user gets the right bubble,
 * any other row the left one. The text comes from chatorType "1" to "8", and any other type
 * changes no text, colour or bubble.
 */
public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Replaced by the list given to the constructor; a null list makes getCount return 0, so no
	 * row is drawn.
	 */
	private List<ReturnMessage> items = new ArrayList<ReturnMessage>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * getView calls getCurrentUser().getUserId() on this for every row, so a user with a non-null
	 * id is needed while the list is shown.
	 */
	private AppContext appContext;

	public ChatMessageAdapter(Context context,List<ReturnMessage> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		// The cast throws ClassCastException unless the application object is an AppContext.
		appContext = (AppContext)context.getApplicationContext();
	}

	/**
	 * Returns null only when the list itself is null; an index outside 0..size-1 throws from
	 * List.get.
	 */
	public ReturnMessage getMessage(int position) {
		return (items != null ? items.get(position) : null);
	}

	@Override
	public int getCount() {
		return (items != null ? items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	/**
	 * Ids are plain positions, so they shift when messages are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ChatViewHolder2 holder = null;
		// A recycled row brings its holder back through the tag, so the findViewById lookups run
		// only once per inflated row.
		if (view == null) {
			holder = new ChatViewHolder2(this);
			view = inflater.inflate(R.layout.message_chat_list_item, null);
			holder.timeLayout = (LinearLayout) view
					.findViewById(R.id.message_chat_list_item_timeLayout);
			holder.timeText = (TextView) view
					.findViewById(R.id.message_chat_list_item_time);
			holder.bubbleLayout = (LinearLayout) view
					.findViewById(R.id.message_chat_list_item_bubbleLayout);
			holder.contentText = (TextView) view
					.findViewById(R.id.message_chat_list_item_chatContent);
			holder.priceText = (TextView) view
					.findViewById(R.id.message_chat_list_item_price);
			view.setTag(holder);
		} else {
			holder = (ChatViewHolder2) view.getTag();
		}
		// A null list never reaches this line, because getCount returns 0 for it and the list asks
		// for no rows.
		ReturnMessage message = items.get(position);
		String converttime = message.getConverttime();
		// A blank converttime hides the whole time header row instead of showing an empty one.
		if (StringUtils.isBlank(converttime)) {
			holder.timeLayout.setVisibility(View.GONE);
		} else {
			holder.timeLayout.setVisibility(View.VISIBLE);
			holder.timeText.setText(converttime);
		}
		
		// A recycled row may still carry GONE from an earlier message, so all three views are made
		// visible again before the branches below hide what this message lacks.
		holder.bubbleLayout.setVisibility(View.VISIBLE);
		holder.priceText.setVisibility(View.VISIBLE);
		holder.contentText.setVisibility(View.VISIBLE);
		String chatorType = message.getChatorType();
		String chatContent = message.getChatContent();
		final String price = message.getPrice();

		// Four margin sets in pixels (left, top, right, bottom): params (5,5,5,8) for left status
		// rows, params1 (5,0,5,8) for the left message line, params2 (15,8,5,5) for the first line
		// of a right row, params3 (15,0,5,8) for the right message line under a price.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 8);
		final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.setMargins(5, 0, 5, 8);
		final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.setMargins(15, 8, 5, 5);
		final LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params3.setMargins(15, 0, 5, 8);
		// Compared with equals on the current user's id, so a null chator goes to the left branch,
		// while a null current user or user id throws here.
		if (appContext.getCurrentUser().getUserId().equals(message.getChator())) {
			// Own buyer row with a price line and a message line, each hidden when blank. Example:
			// price "12" and content "hi" give "我希望承担卖家运费：12元" above "我的留言：hi", both in the
			// right-side colour.
			if ("1".equals(chatorType)) {//买家
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_right);
				if (StringUtils.isBlank(price)) {
					holder.priceText.setVisibility(View.GONE);
				} else {
					holder.priceText.setText("我希望承担卖家运费："+price+"元");
					holder.priceText.setLayoutParams(params2);
				}
				if (StringUtils.isBlank(chatContent)) {
					holder.contentText.setVisibility(View.GONE);
				} else {
					holder.contentText.setText("我的留言："+chatContent);
					holder.contentText.setLayoutParams(params3);
				}
				holder.priceText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
			} else if ("2".equals(chatorType)) {//卖家
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_right);
				if (StringUtils.isBlank(price)) {
					holder.priceText.setVisibility(View.GONE);
				} else {
					holder.priceText.setText("我希望买家承担运费："+price+"元");
					holder.priceText.setLayoutParams(params2);
				}
				if (StringUtils.isBlank(chatContent)) {
					holder.contentText.setVisibility(View.GONE);
				} else {
					holder.contentText.setText("我的留言："+chatContent);
					holder.contentText.setLayoutParams(params3);
				}
				holder.priceText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
			} else if ("3".equals(chatorType)) {//卖家同意退货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_right);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params2);
				if (StringUtils.isBlank(chatContent)) {
					holder.bubbleLayout.setVisibility(View.GONE);
				} else {
					holder.contentText.setText("我已同意买家的退货申请，等待买家处理");
					holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
				}
			} else if ("4".equals(chatorType)) {//买家退货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_right);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params2);
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
				holder.contentText.setText("我发起退货申请，等待卖家处理");
			} else if ("5".equals(chatorType)) {//买家已发货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_right);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params2);
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
				holder.contentText.setText("我已发货，请卖家尽快收货");
			} else if ("6".equals(chatorType)) {//买家撤销退货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_right);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params2);
				holder.contentText.setText("我撤销了退货申请");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
			} else if ("7".equals(chatorType)) {//卖家同意退货，等待买家发货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_right);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params2);
				if (StringUtils.isBlank(chatContent)) {
					holder.bubbleLayout.setVisibility(View.GONE);
				} else {
					holder.bubbleLayout.setVisibility(View.VISIBLE);
					holder.contentText.setText("我同意退货，请买家尽快发货");
					holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
				}
			} else if ("8".equals(chatorType)) {//卖家已收货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_right);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params2);
				holder.contentText.setText("我已确认收货");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_right));
			}
		} else {
			// Other party's rows use the left bubble and colour; in types 1 and 2 the price view
			// keeps whatever margins it already has, while status rows 3 to 8 set params on the
			// content view.
			if ("1".equals(chatorType)) {//买家
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_left);
				if (StringUtils.isBlank(price)) {
					holder.priceText.setVisibility(View.GONE);
				} else {
					// Example: price "12" shows "买家希望承担运费：12元"; unlike the own-side branch, no
					// layout params are set on the price view here.
					holder.priceText.setText("买家希望承担运费："+price+"元");
				}
				if (StringUtils.isBlank(chatContent)) {
					holder.contentText.setVisibility(View.GONE);
				} else {
					holder.contentText.setText("买家留言："+chatContent);
					holder.contentText.setLayoutParams(params1);
				}
				holder.priceText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
			} else if ("2".equals(chatorType)) {//卖家
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_left);
				if (StringUtils.isBlank(price)) {
					holder.priceText.setVisibility(View.GONE);
				} else {
					holder.priceText.setText("卖家希望我承担运费："+price+"元");
				}
				if (StringUtils.isBlank(chatContent)) {
					holder.contentText.setVisibility(View.GONE);
				} else {
					holder.contentText.setText("卖家留言："+chatContent);
					holder.contentText.setLayoutParams(params1);
				}
				holder.priceText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
			} else if ("3".equals(chatorType)) {//卖家同意退货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_left);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params);
				if (StringUtils.isBlank(chatContent)) {
					holder.bubbleLayout.setVisibility(View.GONE);
				} else {
					// chatContent must hold at least three comma-separated parts: receiver, phone,
					// address. Missing parts show as empty. Extra parts are
					// dropped, e.g. "A,B,C,D" shows address "C".
					String[] contact = (chatContent + ",,").split(",", -1);
					// Example: chatContent "X,Y,Z" shows the notice, a blank line, then receiver
					// X, phone Y and address Z on separate lines.
					holder.contentText.setText("卖家已同意您的退货申请，请将物品寄回指定位置，卖家收货检查无误后，即可退款给您.\n\n收货人："+contact[0]+"\n联系方式："+contact[1]+"\n收货地址："+contact[2]);
					holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
				}
			} else if ("4".equals(chatorType)) {//买家退货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_left);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params);
				holder.contentText.setText("买家发起退货申请\n点击同意退货，表示同意退货处理，收到退货商品后，钱款直接打到买家钱包\n点击继续协商，即可和买家继续协商");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
			} else if ("5".equals(chatorType)) {//买家已发货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_left);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params);
				if (StringUtils.isBlank(chatContent)) {
					holder.bubbleLayout.setVisibility(View.GONE);
				} else {
					holder.contentText.setText("买家已发货，请尽快收货");
					holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
				}
			} else if ("6".equals(chatorType)) {//买家撤销退货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_left);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params);
				holder.contentText.setText("买家撤销了退货申请");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
			} else if ("7".equals(chatorType)) {//卖家同意退货，等待买家发货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_left);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params);
				holder.contentText.setText("卖家已同意退货，请尽快发货");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
			} else if ("8".equals(chatorType)) {//卖家已收货
				holder.bubbleLayout.setBackgroundResource(R.drawable.message_chat_list_bubble_left);
				holder.priceText.setVisibility(View.GONE);
				holder.contentText.setLayoutParams(params);
				holder.contentText.setText("卖家已确认收货");
				holder.contentText.setTextColor(context.getResources().getColor(R.color.message_font_color_left));
			}
		}
		return view;
	}
}
