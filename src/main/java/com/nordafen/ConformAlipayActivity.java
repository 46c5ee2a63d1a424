/*
 * Checkout for one order: onCreate reads orderId, photoUrl and pid from the extras and the wallet
 * balance from app, then loadOrder requests the order, and refreshViews shows its photo, title and
 * amount and sets totalAmount. The pay button either opens a password dialog when the balance
 * covers the whole amount, or starts AlipayPayRunnable on a new thread with a payment string for
 * what is left to pay. payForOrder reports a payment and the useBalance choice to the server. Both
 * back routes ask for confirmation first.
 */
package com.nordafen;

import java.math.BigDecimal;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.bean.OrderDetailBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;

/**
 * 收银台：显示订单金额，用钱包余额（输入登录密码）或支付宝付款，付款结果交给后台记录。
 */
@ContentView(R.layout.activity_conform_alipay)
public class ConformAlipayActivity extends BaseActivity {

	@ViewInject(R.id.alipayPhoto)
	ImageView photoView;
	@ViewInject(R.id.alipayTitle)
	TextView titleText;
	@ViewInject(R.id.alipayAmount)
	TextView amountText;
	@ViewInject(R.id.alipayBalance)
	TextView balanceText;
	@ViewInject(R.id.alipayUseBalance)
	CheckBox balanceCheck;

	/**
	 * Stays null until the order is set; the pay button returns early while it is null.
	 */
	OrderDetailBean orderDetail = null;
	String orderId = "";
	String photoUrl = "";
	String pid = "";

	double totalAmount = 0; // 订单金额
	double balance = 0; // 钱包余额
	/**
	 * Recomputed on every pay tap and read by payForOrder, so the reported choice is the last one
	 * made.
	 */
	boolean useBalance = false;

	Dialog dialog;
	EditText passwordInput;

	Handler handler = new AlipayResultHandler(this);

	/**
	 * Sends the order id and the current user's id as the JSON paramStr; OrderDetailLoadCallback
	 * receives the reply.
	 */
	private void loadOrder(String id) {
		JsonObject json = new JsonObject();
		json.addProperty("id", id);
		json.addProperty("userId", app.getCurrentUser().getUserId());

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findOrderById");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", json.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new OrderDetailLoadCallback(this));
	}

	/**
	 * 通知后台订单已付款
	 * @param tradeNo 支付宝交易号
	 * @param amount 付款金额
	 */
	final void payForOrder(String tradeNo, String amount) {
		JsonObject json = new JsonObject();
		json.addProperty("orderId", orderId);
		json.addProperty("userId", app.getCurrentUser().getUserId());
		json.addProperty("tradeNo", tradeNo);
		json.addProperty("amount", amount);
		// The flag is sent as the string "1" or "0", not as a JSON boolean.
		json.addProperty("useBalance", useBalance ? "1" : "0");

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "payForOrder");
		params.addBodyParameter("servletType", "17");
		params.addBodyParameter("paramStr", json.toString());
		System.out.println("-------------payForOrder----------------" + json.toString());
		new HttpUtils().send(HttpMethod.POST, "http://www.shop.example/appServer/servlet/phoneServlet", params,
				new PaymentStatusCallback(this));
	}

	private void showPasswordDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
		// The minimum width is in raw pixels, not dp, so its visual size depends on screen
		// density.
		view.setMinimumWidth(1000);
		passwordInput = (EditText) view.findViewById(R.id.payPasswordInput);
		Button confirmButton = (Button) view.findViewById(R.id.payPasswordConfirm);
		// dialog and passwordInput are fields, replaced on every call, so other code can reach the
		// latest dialog and its input.
		confirmButton.setOnClickListener(new PayPasswordClickListener(this));
		Button cancelButton = (Button) view.findViewById(R.id.payPasswordCancel);
		cancelButton.setOnClickListener(new DismissDialogClickListener(this));
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(view);
		dialog.show();
	}

	@Override
	protected void refreshViews() {
		super.refreshViews();
		if (orderDetail != null) {
			// A photo URL passed in the intent takes precedence; the order's icon URL is used only
			// when none was passed.
			if (StringUtils.isBlank(photoUrl)) {
				photoUrl = orderDetail.getTransferIconUrl();
			}
			ImageLoader.getInstance().displayImage("http://www.shop.example" + StringUtils.toSmallImageUrl(photoUrl),
					photoView, AppUtils.imageOptions(R.drawable.info_image_bg));
			titleText.setText(orderDetail.getTitle());
			String dealAmount = orderDetail.getDealAmount();
			// A blank amount counts as "0" so parseDouble gets a number; the same string, with 元
			// appended, is what the user sees.
			if (StringUtils.isBlank(dealAmount)) {
				dealAmount = "0";
			}
			totalAmount = Double.parseDouble(dealAmount);
			amountText.setText(dealAmount + "元");
		}
	}

	@OnClick({ R.id.alipayBack, R.id.alipayPayButton })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alipayBack: {
			ConfirmDialog confirmDialog = ConfirmDialog.create(context);
			confirmDialog.show(context, "确定要放弃付款吗？", "取消", "确定");
			confirmDialog.setOnConfirmListener(new ExitActivityCallback(this));
			break;
		}
		case R.id.alipayPayButton:
			if (orderDetail == null) {
				return;
			}
			// The balance counts only when the box is ticked and balance is above 0, so a zero
			// balance never opens the password dialog.
			useBalance = balanceCheck.isChecked() && balance > 0;
			// With total 50 and balance 80 the password dialog opens; with total 50, balance 20
			// and the box ticked, 30.0 goes to the external payment. BigDecimal.valueOf keeps the
			// subtraction decimal, so 0.3 minus 0.1 gives 0.2 rather than double's
			// 0.19999999999999998.
			if (useBalance && balance >= totalAmount) {
				// 余额足够，输入登录密码后用余额付款
				showPasswordDialog();
			} else {
				String payAmount = (useBalance ? BigDecimal.valueOf(totalAmount).subtract(BigDecimal.valueOf(balance))
						: BigDecimal.valueOf(totalAmount)).toPlainString();
				// Each value is wrapped in double quotes: out_trade_no is the order code, subject
				// the title and total_fee the amount still to pay.
				String payInfo = "out_trade_no=\"" + orderDetail.getOrderCode() + "\"&subject=\""
						+ orderDetail.getTitle() + "\"&total_fee=\"" + payAmount + "\"";
				// The payment call runs off the main thread.
				new Thread(new AlipayPayRunnable(this, payInfo)).start();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		ConfirmDialog confirmDialog = ConfirmDialog.create(context);
		confirmDialog.show(context, "确定要放弃付款吗？", "取消", "确定");
		confirmDialog.setOnConfirmListener(new FinishActivityCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		// Without extras the three fields keep their defaults and loadOrder still runs with the
		// default orderId.
		if (bundle != null) {
			orderId = bundle.getString("orderId");
			photoUrl = bundle.getString("photoUrl");
			pid = bundle.getString("pid");
		}
		String money = app.getMoney();
		// The balance text shows money exactly as stored, while the number is 0 when money is
		// blank and otherwise parsed with parseDouble.
		balance = StringUtils.isBlank(money) ? 0 : Double.parseDouble(money);
		balanceText.setText("钱包余额：" + money + "元");
		loadOrder(orderId);
	}
}
