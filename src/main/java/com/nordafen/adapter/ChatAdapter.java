/*
 * Backs a list of bargaining chat messages. Each Info row becomes the other party's bubble on the
 * left, the user's own bubble on the right, or a centred status line, chosen by comparing the
 * row's chator with the logged-in user id and by its chatorType string. Only the row at position 0
 * can carry actions: its buttons and centred link get shared click listeners and store the row's
 * Info as a view tag, and each listener reads it back under a matching key. The adapter also posts
 * bid prices to the server, and the response callbacks update the dialog views held in its fields.
 */
package com.nordafen.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nordafen.AppContext;
import com.nordafen.R;
import com.nordafen.bean.Info;
import com.nordafen.bean.InfoList;
import com.nordafen.util.StringUtils;

import java.util.List;

/**
 * The listener and callback classes in this package hold a reference to the adapter and read its
 * package-private fields directly.
 */
public class ChatAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	/**
	 * Cast from the context's application context, so the constructor throws ClassCastException if
	 * that object is not an AppContext.
	 */
	AppContext app;
	// 消息集合
	private List infoItems;

	/**
	 * The message list is kept by reference, so changes to it appear after notifyDataSetChanged;
	 * infoList supplies the deal-level data that the listeners copy into their bundles.
	 */
	public ChatAdapter(Context ctx, List items, InfoList infoList) {
		this.inflater = LayoutInflater.from(ctx);
		app = (AppContext) ctx.getApplicationContext();
		this.infoItems = items;
		this.context = ctx;
		this.infoList = infoList;
	}

	/**
	 * Listener fields are initialised before the constructor body runs, while context and infoList
	 * are still null; this works because each listener reads those fields only when clicked.
	 */
	private View.OnClickListener confirmReceiptListener = new ReceiveConfirmClickListener(
			this);

	private View.OnClickListener shipListener = new ShipClickListener(this);

	private View.OnClickListener viewOrderListener = new OrderDetailClickListener(
			this);

	private View.OnClickListener makeOfferListener = new MakeOfferClickListener(this);

	private View.OnClickListener counterOfferListener = new CounterOfferClickListener(
			this);

	private View.OnClickListener acceptPriceListener = new AcceptPriceClickListener(
			this);

	/**
	 * These four listeners are package-private, unlike the ones above, so other classes in the
	 * package can reach them.
	 */
	View.OnClickListener confirmListener = new ConfirmClickListener(this);

	View.OnClickListener cancelListener = new CancelClickListener(this);

	View.OnClickListener payListener = new PayClickListener(this);

	View.OnClickListener dismissListener = new DismissClickListener(this);

	// 获取Info对象
	public Info getInfo(int position) {
		// Returns null only when no list was given; an out-of-range position still throws from
		// List.get.
		return ((infoItems != null) ? (Info) infoItems.get(position) : null);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view does not ask for any rows in that case.
		return ((infoItems != null) ? infoItems.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return getInfo(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when rows are inserted above it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		// A new row inflates chat_item once and caches its child views in a ChatViewHolder stored
		// as the row's tag. A recycled row keeps the previous row's visibilities, texts and
		// listeners, so each branch below sets every visibility it depends on.
		if (convertView == null) {
			holder = new ChatViewHolder(this);
			// With a null parent, the root layout parameters declared in the XML are not applied
			// to the row.
			convertView = inflater.inflate(R.layout.chat_item, null);
			holder.timeLayout = (LinearLayout) convertView
					.findViewById(R.id.chat_time_layout);
			holder.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.chat_left_layout);
			holder.rightLayout = (LinearLayout) convertView
					.findViewById(R.id.chat_right_layout);
			holder.centerLayout = (LinearLayout) convertView
					.findViewById(R.id.chat_center_layout);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.chat_button_layout);
			holder.timeText = (TextView) convertView.findViewById(R.id.chat_time_text);
			holder.priceLabel = (TextView) convertView
					.findViewById(R.id.chat_price_label);
			holder.ownPriceText = (TextView) convertView
					.findViewById(R.id.chat_own_price_text);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.chat_price_text);
			holder.selfNoteText = (TextView) convertView
					.findViewById(R.id.chat_own_note);
			holder.noteLabel = (TextView) convertView
					.findViewById(R.id.chat_note_label);
			holder.noteText = (TextView) convertView.findViewById(R.id.chat_note_text);
			holder.centerText = (TextView) convertView
					.findViewById(R.id.chat_center_text);
			holder.selfNoteLabel = (TextView) convertView
					.findViewById(R.id.chat_own_note_label);
			holder.centerActionText = (TextView) convertView
					.findViewById(R.id.chat_center_action);
			holder.leftButton = (Button) convertView
					.findViewById(R.id.chat_left_button);
			holder.rightButton = (Button) convertView
					.findViewById(R.id.chat_right_button);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		// Reads the list directly; the position comes from the list view and is always below
		// getCount.
		Info info = (Info) this.infoItems.get(position);
		// 显示时间
		String timeString = info.getConverttime();
		// A blank converted time hides the whole time header for this row.
		if (!StringUtils.isBlank(timeString)) {
			holder.timeLayout.setVisibility(View.VISIBLE);
			holder.timeText.setText(timeString);
		} else {
			holder.timeLayout.setVisibility(View.GONE);
		}

		// Both values drive every branch below: chatorType picks the layout, and chatContent is
		// either the note or the centred status text.
		String chatorType = info.getChatorType();
		String chatContent = info.getChatContent();
		// Clears any click listener a recycled row left on the centred area; only the actionable
		// branches for the first row set a new one.
		holder.centerLayout.setOnClickListener(null);
		// 第一条消息:对方发来的消息显示可操作的按钮或链接
		if (position == 0) {
			// Own messages on the first row: types 1 and 2 show the price and an optional note on
			// the right, and types 3 to 7 show chatContent as centred text with the action text
			// hidden.
			if (app.getCurrentUser().getUserId().equals(info.getChator())) {
				if ("1".equals(chatorType)) {// 买家出价
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.VISIBLE);
					holder.centerLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					holder.ownPriceText.setText(info.getPrice());
					// A blank note hides both the label and the text, so no empty note line
					// appears.
					if (StringUtils.isBlank(chatContent)) {
						holder.selfNoteLabel.setVisibility(View.GONE);
						holder.selfNoteText.setVisibility(View.GONE);
					} else {
						holder.selfNoteLabel.setVisibility(View.VISIBLE);
						holder.selfNoteText.setVisibility(View.VISIBLE);
						holder.selfNoteText.setText(info.getChatContent());
					}
				} else if ("2".equals(chatorType)) {// 卖家出价
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.VISIBLE);
					holder.centerLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					holder.ownPriceText.setText(info.getPrice());
					if (StringUtils.isBlank(chatContent)) {
						holder.selfNoteLabel.setVisibility(View.GONE);
						holder.selfNoteText.setVisibility(View.GONE);
					} else {
						holder.selfNoteLabel.setVisibility(View.VISIBLE);
						holder.selfNoteText.setVisibility(View.VISIBLE);
						holder.selfNoteText.setText(info.getChatContent());
					}
				} else if ("3".equals(chatorType)) {// 卖家接受买家开价
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("4".equals(chatorType)) {// 买家已付款
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("5".equals(chatorType)) {// 卖家已发货
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("6".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("7".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				}
			} else {
				// First row from the other party, type 3: the centred text becomes a fixed
				// congratulation on the accepted price. Tapping it opens the order screen with
				// this Info stored under tag_info_object.
				if ("3".equals(chatorType)) {// 卖家接受买家开价
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText("恭喜，卖家已同意您的杀价！");
					holder.centerActionText.setVisibility(View.VISIBLE);
					// The centred area's listener and its tag are set as a pair;
					// OrderDetailClickListener reads exactly this key.
					holder.centerLayout.setOnClickListener(viewOrderListener);
					holder.centerLayout.setTag(R.id.tag_info_object, info);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("2".equals(chatorType)) {// 卖家出价
					// Type 2 shows the seller's price on the left, with buttons to buy directly or
					// counter-offer. Both buttons store the Info under tag_info_object.
					holder.leftLayout.setVisibility(View.VISIBLE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.VISIBLE);
					holder.leftButton.setText("直接购买");
					holder.leftButton.setTag(R.id.tag_info_object, info);
					// The buy-directly button reuses the listener of the type 3 link, so both open
					// the same order screen.
					holder.leftButton.setOnClickListener(viewOrderListener);
					holder.rightButton.setText("继续还价");
					holder.rightButton.setOnClickListener(counterOfferListener);
					holder.rightButton.setTag(R.id.tag_info_object, info);
					holder.priceLabel.setText("卖家出价：");
					holder.priceText.setText(info.getPrice());
					if (StringUtils.isBlank(chatContent)) {
						holder.noteLabel.setVisibility(View.GONE);
						holder.noteText.setVisibility(View.GONE);
					} else {
						holder.noteLabel.setVisibility(View.VISIBLE);
						holder.noteText.setVisibility(View.VISIBLE);
						holder.noteLabel.setText("卖家留言：");
						holder.noteText.setText(info.getChatContent());
					}
				} else if ("1".equals(chatorType)) {// 买家出价
					// Type 1 shows the buyer's price, with buttons to accept it or make an own
					// offer. Both buttons store the Info under tag_info_object_left, not
					// tag_info_object.
					holder.leftLayout.setVisibility(View.VISIBLE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.VISIBLE);
					holder.leftButton.setText("同意杀价");
					holder.rightButton.setText("我来出价");
					holder.leftButton.setOnClickListener(acceptPriceListener);
					holder.leftButton.setTag(R.id.tag_info_object_left, info);
					holder.rightButton.setOnClickListener(makeOfferListener);
					holder.rightButton.setTag(R.id.tag_info_object_left, info);
					holder.priceLabel.setText("买家出价：");
					holder.priceText.setText(info.getPrice());
					if (StringUtils.isBlank(chatContent)) {
						holder.noteLabel.setVisibility(View.GONE);
						holder.noteText.setVisibility(View.GONE);
					} else {
						holder.noteLabel.setVisibility(View.VISIBLE);
						holder.noteText.setVisibility(View.VISIBLE);
						holder.noteLabel.setText("买家留言：");
						holder.noteText.setText(info.getChatContent());
					}
				} else if ("4".equals(chatorType)) {// 买家已付款
					// Type 4 turns the centred line into a prompt to ship; shipListener reads the
					// Info back from tag_info_object_center.
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText("买家已付款,请");
					holder.centerActionText.setVisibility(View.VISIBLE);
					holder.centerActionText.setText("尽快发货");
					holder.centerLayout.setOnClickListener(shipListener);
					holder.centerLayout.setTag(R.id.tag_info_object_center, info);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("5".equals(chatorType)) {// 卖家已发货，请确认收货
					// Type 5 uses confirmReceiptListener, whose key is
					// tag_info_object_center_left. The tag key here and the one in the listener
					// must match, or the listener finds null and does nothing.
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText("卖家已发货,请");
					holder.centerLayout.setOnClickListener(confirmReceiptListener);
					holder.centerLayout
							.setTag(R.id.tag_info_object_center_left, info);
					holder.centerActionText.setVisibility(View.VISIBLE);
					holder.centerActionText.setText("尽快收货");
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("6".equals(chatorType)) {
					// Types 6 and 7 carry no action even on the first row and only show
					// chatContent.
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("7".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				}
			}
		} else {
			// Rows after the first never show the button bar, whoever sent them, so their button
			// listeners stay hidden even on recycled views.
			holder.bottomLayout.setVisibility(View.GONE);
			// 在chatadapter里面,选择-情形,是通过当前登录用户,和chator的聊天记录-情形来确定的
			if (app.getCurrentUser().getUserId().equals(info.getChator())) {
				// Own later messages use the same layout as on the first row: types 1 and 2 on the
				// right with price and note, the rest as centred text.
				if ("1".equals(chatorType)) {// 买家出价
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.VISIBLE);
					holder.ownPriceText.setText(info.getPrice());
					if (StringUtils.isBlank(chatContent)) {
						holder.selfNoteLabel.setVisibility(View.GONE);
						holder.selfNoteText.setVisibility(View.GONE);
					} else {
						holder.selfNoteLabel.setVisibility(View.VISIBLE);
						holder.selfNoteText.setVisibility(View.VISIBLE);
						holder.selfNoteText.setText(info.getChatContent());
					}
					holder.centerLayout.setVisibility(View.GONE);
				} else if ("2".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.VISIBLE);
					holder.ownPriceText.setText(info.getPrice());
					if (StringUtils.isBlank(chatContent)) {
						holder.selfNoteLabel.setVisibility(View.GONE);
						holder.selfNoteText.setVisibility(View.GONE);
					} else {
						holder.selfNoteLabel.setVisibility(View.VISIBLE);
						holder.selfNoteText.setVisibility(View.VISIBLE);
						holder.selfNoteText.setText(info.getChatContent());
					}
					holder.centerLayout.setVisibility(View.GONE);
				} else if ("3".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("4".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("5".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("6".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("7".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				}
			} else {
				// The other party's later messages show the price on the left with a buyer or
				// seller label, but no buttons. Type 3 shows the congratulation without the action
				// text.
				if ("1".equals(chatorType)) {// 买家出价
					holder.leftLayout.setVisibility(View.VISIBLE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.GONE);
					holder.priceLabel.setText("买家出价：");
					holder.priceText.setText(info.getPrice());
					if (StringUtils.isBlank(chatContent)) {
						holder.noteLabel.setVisibility(View.GONE);
						holder.noteText.setVisibility(View.GONE);
					} else {
						holder.noteLabel.setVisibility(View.VISIBLE);
						holder.noteText.setVisibility(View.VISIBLE);
						holder.noteLabel.setText("买家留言：");
						holder.noteText.setText(info.getChatContent());
					}

				} else if ("2".equals(chatorType)) {// 卖家出价
					holder.leftLayout.setVisibility(View.VISIBLE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.GONE);
					holder.priceLabel.setText("卖家出价：");
					holder.priceText.setText(info.getPrice());
					if (StringUtils.isBlank(chatContent)) {
						holder.noteLabel.setVisibility(View.GONE);
						holder.noteText.setVisibility(View.GONE);
					} else {
						holder.noteLabel.setVisibility(View.VISIBLE);
						holder.noteText.setVisibility(View.VISIBLE);
						holder.noteLabel.setText("卖家留言：");
						holder.noteText.setText(info.getChatContent());
					}
				} else if ("3".equals(chatorType)) { // 卖家接受买家开价
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText("恭喜，卖家已同意您的杀价！");
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("4".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("5".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("6".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				} else if ("7".equals(chatorType)) {
					holder.leftLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.centerLayout.setVisibility(View.VISIBLE);
					holder.centerText.setText(chatContent);
					holder.centerActionText.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
				}
			}
		}
		// A chatorType outside 1 to 7 matches no branch. The row then keeps the visibilities and
		// texts of the recycled view, or the inflated defaults for a new row.
		return convertView;
	}

	/**
	 * Deal-level data shared by all rows; the listeners read its title, deal amount, issuer and
	 * buyer, or pass it on whole.
	 */
	InfoList infoList;
	
	/**
	 * BidPriceCallback dismisses this dialog on success and DismissClickListener dismisses it on
	 * click. It and the top views below must be assigned before sendSaveBidPrice is called or a
	 * dismiss click arrives, since both dereference them.
	 */
	Dialog confirmDialog;

	Button topSubmitButton;

	/**
	 * When the request starts, the callback shows topProgressLayout in place of topTextLayout.
	 */
	LinearLayout topProgressLayout;

	LinearLayout topTextLayout;

	/**
	 * Set to the raw current count cast to int while loading, to 100 on success, and hidden on
	 * failure.
	 */
	ProgressBar topProgressBar;

	/**
	 * Switched to the error drawable when the request fails or the server reports no result.
	 */
	ImageView topIcon;

	ImageView topHeaderIcon;

	EditText topPriceInput;

	EditText topNoteInput;

	/**
	 * 买家/卖家 出价时 ， 发送出价的网络连接
	 * 
	 * @param transferId
	 *            消息Id
	 * @param receiverId
	 *            接受价格的人
	 * @param price
	 *            出价价格
	 * @param note
	 *            卖家/买家留言
	 * @param chatorType
	 *            聊天类型
	 */
	final void sendSaveBidPrice(String transferId, String receiverId,
			String price, String note, String chatorType, String pid) {

		// Builds the bid as a JSON object whose senderId is always the logged-in user, with
		// chatFlag fixed at "1". It is then sent as the paramStr form field, next to fixed type,
		// methodName and servletType fields.
		JsonObject json = new JsonObject();
		json.addProperty("transferId", transferId);
		json.addProperty("senderId",
				app.getCurrentUser().getUserId());// 登录用户的userId
		json.addProperty("receiverId",
				receiverId);
		json.addProperty("price", price);
		json.addProperty("note", note);
		json.addProperty("pid", pid);
		json.addProperty("chatFlag", "1");
		json.addProperty("chatorType", chatorType);
		// Form fields are encoded as UTF-8, which keeps non-ASCII text in the note intact.
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveBidPrice");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", json.toString());
		// Prints the full JSON to standard output, including both user ids and the note.
		System.out.println("---------saveBidPrice-------" + json.toString());

		// A fresh HttpUtils for each call. send is asynchronous: it returns at once, and the
		// callback's onStart, onLoading and outcome methods report the request as it proceeds.
		HttpUtils sender = new HttpUtils();
		sender.send(HttpMethod.POST, "http://www.market.example/appServer/servlet/phoneServlet", params,
				new BidPriceCallback(this));

	}

	ImageView dialogIcon;

	/**
	 * Dismissed by BidPriceWithProgressCallback after a successful send with showProgress set.
	 */
	Dialog priceDialog;

	/**
	 * On start the callback shows dialogProgressLayout and hides this button layout.
	 */
	LinearLayout dialogButtonLayout;

	LinearLayout dialogProgressLayout;

	EditText dialogPriceInput;

	EditText dialogNoteInput;

	Button dialogSubmitButton;

	/**
	 * Moved to the raw current count while loading and to 100 on success.
	 */
	ProgressBar dialogProgressBar;

	/**
	 * Shows the error drawable on a failed send or a negative server result.
	 */
	ImageView dialogStatusIcon;
	/**
	 * 买家/卖家 出价时 ， 发送出价的网络连接，可选择是否显示发送进度
	 * 
	 * @param transferId
	 *            消息Id
	 * @param receiverId
	 *            接受价格的人
	 * @param price
	 *            出价价格
	 * @param note
	 *            卖家/买家留言
	 * @param chatorType
	 *            聊天类型
	 * @param showProgress --->是否显示发送进度
	 */
	final void sendSaveBidPriceWithProgress(String transferId,
			String receiverId, String price, String note, String chatorType,
			boolean showProgress, String pid) {

		// Builds exactly the same request as sendSaveBidPrice. Only the callback differs: it
		// updates the priceDialog views instead of the confirmDialog ones, and only when
		// showProgress is true.
		JsonObject json = new JsonObject();
		json.addProperty("transferId", transferId);
		json.addProperty("senderId",
				app.getCurrentUser().getUserId());// 登录用户的userId
		json.addProperty("receiverId",
				receiverId);
		json.addProperty("price", price);
		json.addProperty("note", note);
		json.addProperty("pid", pid);
		json.addProperty("chatFlag", "1");
		json.addProperty("chatorType", chatorType);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveBidPrice");
		params.addBodyParameter("servletType", "8");
		params.addBodyParameter("paramStr", json.toString());
		System.out.println("---------saveBidPrice-------" + json.toString());

		// Pass false for showProgress when priceDialog and its views are not set up; success still
		// broadcasts.
		HttpUtils sender = new HttpUtils();
		sender.send(HttpMethod.POST, "http://www.market.example/appServer/servlet/phoneServlet", params,
				new BidPriceWithProgressCallback(this, showProgress));

	}
}
