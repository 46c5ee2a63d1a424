/*
 * Runs the order, payment, return, wallet and bill screens through Robolectric against the backend
 * from TestSupport, whose Store each test resets and seeds directly with users, listings, orders,
 * returns and wallets. Actors switch by rewriting the userId preference with login, so buyer and
 * seller can act on one order in turn. Screens are chained by starting the next activity from the
 * Intent the previous one fired (next), and background requests are awaited with
 * TestSupport.waitFor. Many checks read order and return status codes from stored objects,
 * following them as screens move them on.
 */
package com.nordafen;

import static com.nordafen.TestSupport.next;
import static com.nordafen.TestSupport.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.nordafen.bean.MyDeliveryAddress;
import com.nordafen.bean.TransferDetail;
import com.nordafen.util.PayResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import server.BackendServer;
import server.Store;

/**
 * The jobs of orders, payment, returns, wallet and bills, run through the screens against the
 * backend replacement: buy an item with a delivery address (the Alipay stand-in answers unpaid),
 * pay from the wallet, ship, delay, confirm receipt and comment; ask for a return, agree, send it
 * back and receive it, withdraw the request, appeal; bind the Alipay account, withdraw and cancel;
 * the bill list. Then the rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	/**
	 * Login password placed on AppContext in setUp; the wallet-payment and receipt dialogs accept
	 * it, and a different one is refused.
	 */
	private static final String PASSWORD = "pw123456";

	/**
	 * Backend record store; objects taken from it are asserted on after screens save, relying on
	 * the store updating them in place.
	 */
	private Store store;
	private String me;
	private String seller;

	@Before
	public void setUp() {
		// Reset before seeding so each test starts with only its own records.
		BackendServer backend = TestSupport.backend();
		store = backend.store();
		store.reset();
		// Clears any scripted Alipay status, so checkout answers as failed unless a test scripts
		// "9000".
		PayTask.setTestResultStatus(null);
		me = user("小明", "13800000001");
		seller = user("老王", "13900000002");
		// The buyer is logged in with an empty wallet on AppContext; tests that need the seller
		// switch with login.
		login(me);
		((AppContext) RuntimeEnvironment.getApplication()).setPassword(PASSWORD);
		((AppContext) RuntimeEnvironment.getApplication()).setMoney("0");
		// the site's fee rate, which the order lists hand to the app
		((AppContext) RuntimeEnvironment.getApplication()).setRate(store.config.get("sysRate").getAsString());
	}

	@After
	public void tearDown() {
		TestSupport.settle();
		// Cleared again so a status scripted here cannot reach the next test.
		PayTask.setTestResultStatus(null);
		TestSupport.backend();
	}

	// ---- buying and paying ----

	@Test
	public void buyWithTheDefaultAddressAndTheCheckoutAnswersUnpaid() {
		// A 120 listing by the seller and a default address for the buyer; the address is what the
		// confirm screen must pick up.
		String transferId = transfer(seller, "旧自行车", "120");
		address(me, "小明", "1", "长江西路1号");

		Bundle extras = new Bundle();
		extras.putSerializable("detail", detail(transferId, seller, "旧自行车", "120"));
		BuyActivity buy = start(BuyActivity.class, new Intent().putExtras(extras));
		buy.findViewById(R.id.calculator).performClick();
		ConformDingdanActivity confirm = start(ConformDingdanActivity.class, next(buy));
		// The confirm screen loads the default address in the background; addressId stays empty
		// until it arrives.
		TestSupport.waitFor(() -> !confirm.addressId.isEmpty());
		assertEquals("小明", confirm.deliveryNameText.getText().toString());
		assertEquals("120", confirm.priceText.getText().toString());

		confirm.findViewById(R.id.mSubmitTextView).performClick();
		// Submitting saves the order before the payment screen starts, so the order is in the
		// store once a next activity is queued.
		TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		JsonObject order = store.list("orders").get(0);
		assertEquals(me, Store.str(order, "buyer"));
		assertEquals(seller, Store.str(order, "seller"));
		assertEquals("120", Store.str(order, "dealAmount"));

		ConformAlipayActivity pay = start(ConformAlipayActivity.class, next(confirm));
		TestSupport.waitFor(() -> pay.orderDetail != null);
		assertEquals("120元", pay.amountText.getText().toString());
		pay.findViewById(R.id.alipayPayButton).performClick();
		// With no scripted status Alipay answers as failed: the order stays at "0" and no further
		// screen opens.
		TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", Store.str(store.get("orders", Store.str(order, "id")), "orderStatus"));
		assertTrue(shadowOf(pay).peekNextStartedActivity() == null);
	}

	@Test
	public void whenAlipayAnswersPaidTheOrderGoesOn() {
		String orderId = order(me, seller, transfer(seller, "台灯", "30"), "0");
		// "9000" is the status the checkout treats as paid.
		PayTask.setTestResultStatus("9000");
		ConformAlipayActivity pay = start(ConformAlipayActivity.class, new Intent().putExtra("orderId", orderId));
		TestSupport.waitFor(() -> pay.orderDetail != null);
		pay.findViewById(R.id.alipayPayButton).performClick();
		TestSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent next = next(pay);
		assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
		// Payment moves the order from "0" to "2".
		assertEquals("2", Store.str(store.get("orders", orderId), "orderStatus"));

		// the paid order's detail shows it waiting for the seller
		DingdanDetailActivity detail = start(DingdanDetailActivity.class, new Intent().putExtra("orderId", orderId));
		TestSupport.waitFor(() -> detail.orderDetail != null);
		// At "2" the status reads as waiting to ship, and the buyer's main action reminds the
		// seller.
		assertEquals("待发货", detail.statusText.getText().toString());
		assertEquals("提醒发货", detail.primaryButton.getText().toString());
	}

	@Test
	public void payFromTheWalletWithTheLoginPassword() {
		String orderId = order(me, seller, transfer(seller, "台灯", "30"), "0");
		// Both the stored wallet and AppContext hold 100.00: the screen offers the balance from
		// AppContext, while the backend deducts from the store.
		wallet(me, "100.00");
		((AppContext) RuntimeEnvironment.getApplication()).setMoney("100.00");
		ConformAlipayActivity pay = start(ConformAlipayActivity.class, new Intent().putExtra("orderId", orderId));
		TestSupport.waitFor(() -> pay.orderDetail != null);
		pay.balanceCheck.setChecked(true);
		// With the balance box checked, the pay button opens the password dialog instead of
		// Alipay.
		pay.findViewById(R.id.alipayPayButton).performClick();
		assertNotNull(pay.dialog);
		pay.passwordInput.setText(PASSWORD);
		pay.dialog.findViewById(R.id.payPasswordConfirm).performClick();
		TestSupport.waitFor(() -> "2".equals(Store.str(store.get("orders", orderId), "orderStatus")));
		// The 30 order is paid wholly from the wallet: 100.00 - 30 = 70.00.
		assertEquals("70.00", Store.str(store.find("wallet", "userId", me), "remainMoney"));
	}

	@Test
	public void theBoughtOrdersListPaysAndCancels() {
		String orderId = order(me, seller, transfer(seller, "台灯", "30"), "0");
		MyTransferActivity mine = start(MyTransferActivity.class, null);
		// Tab 3 lists the orders the user bought; the unpaid one is the only row.
		mine.findViewById(R.id.tabLabel3).performClick();
		TestSupport.waitFor(() -> mine.adapter3 != null);
		assertEquals(1, mine.adapter3.getCount());
		View row = mine.adapter3.getView(0, null, mine.listView3);
		// On an unpaid row, middle pays, left contacts the seller and right cancels.
		Button pay = (Button) row.findViewById(R.id.middle);
		assertEquals("立即付款", pay.getText().toString());
		pay.performClick();
		Intent checkout = next(mine);
		assertEquals(ConformAlipayActivity.class.getName(), checkout.getComponent().getClassName());
		assertEquals(orderId, checkout.getStringExtra("orderId"));
		row.findViewById(R.id.left).performClick();
		assertEquals(LianXiActivity.class.getName(), next(mine).getComponent().getClassName());

		row.findViewById(R.id.right).performClick();
		confirmDialog();
		// Cancelling after the dialog sets the order to "-2".
		TestSupport.waitFor(() -> "-2".equals(Store.str(store.get("orders", orderId), "orderStatus")));
	}

	@Test
	public void theSoldOrdersListContactsTheBuyerAndShips() {
		// A paid order ("2") seen by the seller on tab 2, the sold list.
		String orderId = order(me, seller, transfer(seller, "台灯", "30"), "2");
		login(seller);
		MyTransferActivity mine = start(MyTransferActivity.class, null);
		mine.findViewById(R.id.tabLabel2).performClick();
		TestSupport.waitFor(() -> mine.adapter2 != null);
		View row = mine.adapter2.getView(0, null, mine.listView2);
		Button contact = (Button) row.findViewById(R.id.delete_order);
		assertEquals("联系买家", contact.getText().toString());
		contact.performClick();
		LianXiBuyerActivity call = start(LianXiBuyerActivity.class, next(mine));
		// The contact screen shows the buyer's mobile from the users record.
		assertEquals("13800000001", call.phoneText.getText().toString());

		// This button opens shipping with the order's id.
		row.findViewById(R.id.deletel_order).performClick();
		Intent ship = next(mine);
		assertEquals(FahuoActivity.class.getName(), ship.getComponent().getClassName());
		assertEquals(orderId, ship.getStringExtra("orderId"));
	}

	// ---- delivery addresses ----

	@Test
	public void addEditDeleteAndChooseDeliveryAddresses() {
		// Adding an address; region fields come only from the chooser's result.
		AddDeliveryAddressActivity add = start(AddDeliveryAddressActivity.class, null);
		add.findViewById(R.id.addAddress_regionLayout).performClick();
		ShadowActivity.IntentForResult region = shadowOf(add).getNextStartedActivityForResult();
		// The region chooser answers RESULT_OK with province, city and area names.
		shadowOf(add).receiveResult(region.intent, Activity.RESULT_OK, new Intent().putExtra("provinceName", "安徽省")
				.putExtra("cityName", "合肥市").putExtra("areaName", "蜀山区"));
		add.nameEdit.setText("小明");
		add.streetEdit.setText("长江西路1号");
		add.zipCodeEdit.setText("230000");
		add.phoneEdit.setText("13800000001");
		// Tapping the default row saves the address with isDefault "1".
		add.findViewById(R.id.addAddress_defaultLayout).performClick();
		add.confirmButton.performClick();
		TestSupport.waitFor(() -> add.isFinishing());
		JsonObject saved = store.list("addresses").get(0);
		assertEquals("合肥市", Store.str(saved, "city"));
		assertEquals("1", Store.str(saved, "isDefault"));

		// the list shows it; a tap opens it for editing
		MyDeliveryAddressActivity list = start(MyDeliveryAddressActivity.class, null);
		TestSupport.waitFor(() -> list.adapter != null);
		assertEquals(1, list.adapter.getCount());
		clickItem(list.addressList, 0);
		EditDeliveryAddressActivity edit = start(EditDeliveryAddressActivity.class, next(list));
		assertEquals("小明", edit.nameEdit.getText().toString());
		edit.nameEdit.setText("王小明");
		edit.confirmButton.performClick();
		TestSupport.waitFor(() -> edit.isFinishing());
		// saved is the stored object, so the edit shows on it without another lookup.
		assertEquals("王小明", Store.str(saved, "deliveryName"));
		// The list reloads after the editor closes, still with one address but the new name.
		TestSupport.waitFor(() -> list.addresses.size() == 1
				&& "王小明".equals(((MyDeliveryAddress) list.addresses.get(0)).getDeliveryName()));

		// chosen for an order (flag "1"), the address goes back to the order screen
		address(me, "李四", "0", "黄山路2号");
		// With flag "1" a tap sends the address back as a result instead of opening the editor.
		MyDeliveryAddressActivity choose = start(MyDeliveryAddressActivity.class, new Intent().putExtra("flag", "1"));
		TestSupport.waitFor(() -> choose.adapter != null && choose.adapter.getCount() == 2);
		clickItem(choose.addressList, 1);
		// The row at position 1 holds the address just seeded, which comes back under the
		// DeliveryAddress extra.
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		MyDeliveryAddress chosen = (MyDeliveryAddress) shadowOf(choose).getResultIntent().getSerializableExtra("DeliveryAddress");
		assertEquals("李四", chosen.getDeliveryName());

		// a long press deletes
		longClickItem(choose.addressList, 1);
		confirmDialog();
		// After the confirm both the store and the adapter drop to one address.
		TestSupport.waitFor(() -> store.list("addresses").size() == 1);
		assertEquals(1, choose.adapter.getCount());
	}

	// ---- shipping, receipt and comments ----

	@Test
	public void sellerShipsBuyerDelaysThenConfirmsReceipt() {
		// A paid ("2") 100 order; the seller's main action is to ship.
		String orderId = order(me, seller, transfer(seller, "台灯", "100"), "2");
		login(seller);
		DingdanDetailActivity sellerView = start(DingdanDetailActivity.class, new Intent().putExtra("orderId", orderId));
		TestSupport.waitFor(() -> sellerView.orderDetail != null);
		assertEquals("赶紧发货", sellerView.primaryButton.getText().toString());
		sellerView.primaryButton.performClick();
		FahuoActivity ship = start(FahuoActivity.class, next(sellerView));
		ship.companyEdit.setText("顺丰");
		ship.waybillEdit.setText("SF1001");
		ship.freightEdit.setText("12");
		ship.findViewById(R.id.btn_confirm).performClick();
		TestSupport.waitFor(() -> ship.isFinishing());
		JsonObject o = store.get("orders", orderId);
		// Shipping moves the order from "2" to "4" and stores the courier.
		assertEquals("4", Store.str(o, "orderStatus"));
		assertEquals("顺丰", Store.str(o, "deliveryCorp"));

		login(me);
		DingdanDetailActivity buyerView = start(DingdanDetailActivity.class, new Intent().putExtra("orderId", orderId));
		TestSupport.waitFor(() -> buyerView.orderDetail != null);
		assertEquals("已发货", buyerView.statusText.getText().toString());
		assertEquals("顺丰", buyerView.deliveryCorpText.getText().toString());
		// The buyer asks for more time; after the dialog delayDate becomes "1".
		buyerView.delayButton.performClick();
		confirmDialog();
		TestSupport.waitFor(() -> "1".equals(Store.str(o, "delayDate")));

		buyerView.primaryButton.performClick();
		ConformReceiverActivity receive = start(ConformReceiverActivity.class, next(buyerView));
		receive.passwordEdit.setText(PASSWORD);
		receive.findViewById(R.id.mSubmitTextView).performClick();
		TestSupport.waitFor(() -> receive.isFinishing());
		// Confirming receipt with the password moves the order to "6".
		assertEquals("6", Store.str(o, "orderStatus"));
		// The seller is credited 95.00 of the 100 deal, 5 less than the price.
		assertEquals("95.00", Store.str(store.find("wallet", "userId", seller), "remainMoney"));
		// The buyer's open detail refreshes itself once the receipt screen closes.
		TestSupport.waitFor(() -> "已收货".equals(buyerView.statusText.getText().toString()));
	}

	@Test
	public void buyerAndSellerCommentAndTheEvaluationsList() {
		String transferId = transfer(seller, "台灯", "100");
		// A received order ("6"); the buyer's main action is to comment.
		String orderId = order(me, seller, transferId, "6");
		DingdanDetailActivity detail = start(DingdanDetailActivity.class, new Intent().putExtra("orderId", orderId));
		TestSupport.waitFor(() -> detail.orderDetail != null);
		assertEquals("立即评价", detail.primaryButton.getText().toString());
		detail.primaryButton.performClick();
		CommentOrderActivity comment = start(CommentOrderActivity.class, next(detail));
		comment.ratingBar.setRating(4);
		comment.descriptionInput.setText("东西不错");
		comment.publishButton.performClick();
		TestSupport.waitFor(() -> comment.isFinishing());
		// The buyer's comment moves the order from "6" to "8", shown as a finished deal.
		assertEquals("8", Store.str(store.get("orders", orderId), "orderStatus"));
		TestSupport.waitFor(() -> "交易成功".equals(detail.statusText.getText().toString()));

		login(seller);
		// The seller comments on the buyer through extras naming the order, the buyer and the
		// listing.
		Intent back = new Intent().putExtra("orderId", orderId).putExtra("receiverId", me).putExtra("transferId", transferId);
		CommentOrderActivity sellerComment = start(CommentOrderActivity.class, back);
		sellerComment.ratingBar.setRating(5);
		sellerComment.publishButton.performClick();
		TestSupport.waitFor(() -> sellerComment.isFinishing());
		// Two evaluation records, one each way.
		assertEquals(2, store.list("evaluates").size());

		BuyerCommentActivity list = start(BuyerCommentActivity.class, new Intent().putExtra("sellerId", seller));
		TestSupport.waitFor(() -> list.commentAdapter != null);
		// The seller's comment list shows only the buyer's comment on them, with its text and the
		// buyer's nickname.
		assertEquals(1, list.commentAdapter.getCount());
		View row = list.commentAdapter.getView(0, null, list.commentList);
		assertTrue(texts(row).contains("东西不错"));
		assertTrue(texts(row).contains("小明"));
	}

	// ---- returns ----

	@Test
	public void returnAskedAgreedSentBackAndReceived() throws Exception {
		String transferId = transfer(seller, "台灯", "100");
		// A shipped order ("4") and a buyer wallet at 0.00, so the refund's arrival can be read
		// exactly.
		String orderId = order(me, seller, transferId, "4");
		wallet(me, "0.00");
		DingdanDetailActivity detail = start(DingdanDetailActivity.class, new Intent().putExtra("orderId", orderId));
		TestSupport.waitFor(() -> detail.orderDetail != null);
		assertEquals("申请退货", detail.refundButton.getText().toString());
		detail.refundButton.performClick();
		// Built through a controller so the screen can later be paused, stopped and destroyed.
		ActivityController<ReturnGoodsActivity> asking = Robolectric.buildActivity(ReturnGoodsActivity.class, next(detail)).setup();
		ReturnGoodsActivity ask = asking.get();
		ask.sendBroadcast(new Intent("www.showimage.cn").putStringArrayListExtra("paths", picture("proof")));
		TestSupport.waitFor(() -> ask.picPaths.size() == 1);
		ask.returnerAmountEdit.setText("10");
		// With 10 entered, the refund shown is 85.0, 15 below the 100 price.
		assertEquals("85.0元", ask.refundView.getText().toString());
		ask.findViewById(R.id.submit_btn).performClick();
		TestSupport.waitFor(() -> ask.isFinishing());
		// the closed screen no longer listens for chosen pictures
		asking.pause().stop().destroy();
		// After destroy, the screen's receiver is no longer registered for the album action.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("www.showimage.cn"))
				.contains(ask.imageReceiver));
		JsonObject r = store.list("returns").get(0);
		String rgid = Store.str(r, "id");
		// The return request moves the order to "10".
		assertEquals("10", Store.str(store.get("orders", orderId), "orderStatus"));

		// the seller agrees and gives the return address
		login(seller);
		DiscussReturnGoodsActivity sellerSide = discussion(transferId, rgid);
		assertEquals("同意退货", sellerSide.primaryButton.getText().toString());
		sellerSide.primaryButton.performClick();
		// Agreeing is confirmed in a dialog, which then opens the return-address screen.
		confirmDialog();
		AddReturnAddressActivity where = start(AddReturnAddressActivity.class, next(sellerSide));
		where.receiverNameInput.setText("老王");
		where.contactInput.setText("13900000002");
		where.addressView.performClick();
		// The area chooser runs for a result; its result code and Intent are passed back by hand
		// to the waiting address screen.
		ShadowActivity.IntentForResult pick = shadowOf(where).getNextStartedActivityForResult();
		ChooseAddressActivity area = start(ChooseAddressActivity.class, pick.intent);
		TestSupport.waitFor(() -> area.addressView.getText().length() > 0);
		area.detailInput.setText("长江西路9号");
		area.confirmButton.performClick();
		shadowOf(where).receiveResult(pick.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertTrue(where.addressView.getText().toString().endsWith("长江西路9号"));
		where.confirmButton.performClick();
		TestSupport.waitFor(() -> where.isFinishing());
		// Once the address is saved, the seller's main action turns to reminding the buyer to send
		// the goods.
		TestSupport.waitFor(() -> "提醒发货".equals(sellerSide.primaryButton.getText().toString()));

		// the buyer sends it back in person
		login(me);
		DiscussReturnGoodsActivity buyerSide = discussion(transferId, rgid);
		assertEquals("赶紧发货", buyerSide.primaryButton.getText().toString());
		buyerSide.primaryButton.performClick();
		FahuoActivity sendBack = start(FahuoActivity.class, next(buyerSide));
		// Sending in person skips the courier fields; the return's status becomes "5".
		sendBack.findViewById(R.id.rl_ship_seller).performClick();
		sendBack.findViewById(R.id.btn_confirm).performClick();
		TestSupport.waitFor(() -> sendBack.isFinishing() && "5".equals(Store.str(r, "status")));

		// the seller receives it and the buyer is refunded
		login(seller);
		DiscussReturnGoodsActivity received = discussion(transferId, rgid);
		TestSupport.waitFor(() -> "确认收货".equals(received.primaryButton.getText().toString()));
		received.primaryButton.performClick();
		ConformReceiverActivity confirm = start(ConformReceiverActivity.class, next(received));
		confirm.passwordEdit.setText(PASSWORD);
		confirm.findViewById(R.id.mSubmitTextView).performClick();
		TestSupport.waitFor(() -> confirm.isFinishing());
		// Receiving the return moves the order to "12" and credits the buyer's wallet from 0.00 to
		// 85.00, the refund shown earlier.
		assertEquals("12", Store.str(store.get("orders", orderId), "orderStatus"));
		assertEquals("85.00", Store.str(store.find("wallet", "userId", me), "remainMoney"));
		// A finished return leaves no actions.
		TestSupport.waitFor(() -> received.actionLayout.getVisibility() == View.GONE);
	}

	@Test
	public void buyerWithdrawsTheReturnAndAppeals() throws Exception {
		String transferId = transfer(seller, "台灯", "100");
		String orderId = order(me, seller, transferId, "2");
		// The return is seeded directly, with prevStatus "2", as the backend keeps it.
		String rgid = returnRequest(orderId);
		DiscussReturnGoodsActivity buyerSide = discussion(transferId, rgid);
		assertEquals("撤销申请", buyerSide.primaryButton.getText().toString());
		buyerSide.primaryButton.performClick();
		TestSupport.waitFor(() -> buyerSide.actionLayout.getVisibility() == View.GONE);
		// Withdrawing restores the order to prevStatus, "2", and hides the actions.
		assertEquals("2", Store.str(store.get("orders", orderId), "orderStatus"));

		buyerSide.appealText.performClick();
		AppealActivity appeal = start(AppealActivity.class, next(buyerSide));
		appeal.reasonInput.setText("卖家不理我");
		appeal.sendBroadcast(new Intent("www.showimage.cn").putStringArrayListExtra("paths", picture("chat")));
		TestSupport.waitFor(() -> appeal.picPaths.size() == 1);
		appeal.sendButton.performClick();
		TestSupport.waitFor(() -> appeal.isFinishing());
		JsonObject a = store.list("appeals").get(0);
		assertEquals(orderId, Store.str(a, "orderId"));
		assertEquals("卖家不理我", Store.str(a, "appealDesc"));
		// The success toast follows the stored appeal, which holds the order id and the reason.
		assertEquals("申诉成功，在这客服会尽快为您处理", ShadowToast.getTextOfLatestToast());
	}

	// ---- wallet ----

	@Test
	public void bindChangeAndUnbindTheAlipayAccount() {
		// Binding with account, holder and phone; the wallet then shows the account.
		AlipayActivity bind = start(AlipayActivity.class, null);
		bind.accountInput.setText("me@alipay.example");
		bind.holderInput.setText("小明");
		bind.phoneInput.setText("13800000001");
		bind.findViewById(R.id.submitView).performClick();
		TestSupport.waitFor(() -> bind.isFinishing());

		WalletActivity wallet = start(WalletActivity.class, null);
		TestSupport.waitFor(() -> wallet.wallet != null);
		assertEquals("me@alipay.example", wallet.alipayStatusView.getText().toString());
		wallet.findViewById(R.id.alipayBindButton).performClick();
		AlipayInfoActivity info = start(AlipayInfoActivity.class, next(wallet));
		// The info screen shows the bound account behind its label.
		assertEquals("支付宝账号：me@alipay.example", info.codeView.getText().toString());

		info.findViewById(R.id.modifyAli).performClick();
		ChangeAlipayActivity change = start(ChangeAlipayActivity.class, next(info));
		change.accountInput.setText("new@alipay.example");
		change.nameInput.setText("小明");
		change.phoneInput.setText("13800000001");
		change.findViewById(R.id.confirmButton).performClick();
		TestSupport.waitFor(() -> change.isFinishing());
		// The wallet screen, still open, refreshes once the change screen finishes.
		TestSupport.waitFor(() -> "new@alipay.example".equals(wallet.alipayStatusView.getText().toString()));

		info.findViewById(R.id.closeAli).performClick();
		confirmDialog();
		// Unbinding shows the unbound label and empties alipayCode in the store.
		TestSupport.waitFor(() -> "未绑定".equals(wallet.alipayStatusView.getText().toString()));
		assertEquals("", Store.str(store.find("wallet", "userId", me), "alipayCode"));
	}

	@Test
	public void withdrawThenCancelTheWithdrawal() {
		// A 100.00 wallet with an account bound, which a withdrawal needs here.
		JsonObject w = wallet(me, "100.00");
		w.addProperty("alipayId", "9");
		w.addProperty("alipayCode", "me@alipay.example");
		WalletActivity wallet = start(WalletActivity.class, null);
		TestSupport.waitFor(() -> wallet.wallet != null);
		assertEquals("100.00元", wallet.totalView.getText().toString());
		// This button opens the withdrawal dialog.
		wallet.findViewById(R.id.rechargeButton).performClick();
		wallet.amountInput.setText("30");
		wallet.withdrawDialog.findViewById(R.id.confirmButton).performClick();
		// Withdrawing 30 leaves 100.00 - 30 = 70.00.
		TestSupport.waitFor(() -> "70.00元".equals(wallet.totalView.getText().toString()));
		JsonObject d = store.list("withdraws").get(0);
		assertEquals("申请", Store.str(d, "status"));

		BillListActivity bills = start(BillListActivity.class, null);
		bills.findViewById(R.id.tab_wallet).performClick();
		TestSupport.waitFor(() -> bills.secondAdapter != null);
		assertEquals(1, bills.secondAdapter.getCount());
		// Row 1 is the first row of the refreshable list, the one withdrawal.
		clickItem(bills.thirdList, 1);
		GetWalletDetailActivity detail = start(GetWalletDetailActivity.class, next(bills));
		assertEquals(View.VISIBLE, detail.cancelButton.getVisibility());
		detail.cancelButton.performClick();
		// Cancelling hides the button, marks the withdrawal cancelled and returns the 30, back to
		// 100.00.
		TestSupport.waitFor(() -> detail.cancelButton.getVisibility() == View.GONE);
		assertEquals("取消", Store.str(d, "status"));
		TestSupport.waitFor(() -> "100.00元".equals(wallet.totalView.getText().toString()));
	}

	@Test
	public void billListTabsPagesAndDelete() {
		String transferId = transfer(seller, "台灯", "10");
		// Twelve finished orders ("8") and one returned ("12") give 13 bill rows, with one return
		// record.
		for (int i = 0; i < 12; i++) {
			order(me, seller, transferId, "8");
		}
		String returned = order(me, seller, transferId, "12");
		JsonObject r = new JsonObject();
		r.addProperty("orderId", returned);
		r.addProperty("buyer", me);
		r.addProperty("seller", seller);
		r.addProperty("returnAmount", "9.5");
		r.addProperty("returnerAmount", "0");
		r.addProperty("status", "8");
		store.add("returns", r);

		BillListActivity bills = start(BillListActivity.class, null);
		TestSupport.waitFor(() -> bills.firstAdapter != null);
		// The first page holds 10 of the 13.
		assertEquals(10, bills.firstAdapter.getCount());

		bills.findViewById(R.id.tab_returnmoney).performClick();
		TestSupport.waitFor(() -> bills.thirdAdapter != null);
		// The refund tab lists only the one return; its row opens the returned order.
		assertEquals(1, bills.thirdAdapter.getCount());
		clickItem(bills.secondList, 1);
		assertEquals(returned, next(bills).getStringExtra("orderId"));

		bills.findViewById(R.id.tab_bill).performClick();
		// The footer loads page two: 10 + 3 = 13.
		footer(bills.firstList).performClick();
		TestSupport.waitFor(() -> bills.firstAdapter.getCount() == 13);
		// Deleting a bill hides it through a hiddenbills record rather than removing the order: 13
		// - 1 = 12.
		longClickItem(bills.firstList, 1);
		confirmDialog();
		TestSupport.waitFor(() -> bills.firstAdapter.getCount() == 12);
		assertEquals(1, store.list("hiddenbills").size());
		// a pull after page 2 starts again at page 1
		pull(bills.firstList);
		TestSupport.waitFor(() -> bills.firstAdapter.getCount() == 10);
	}

	@Test
	public void myTransferListsStartAgainAtPageOneOnAPullAndOnAnotherTab() {
		// Sixteen of the user's own listings at status "1", plus one bought order for tab 3.
		for (int i = 0; i < 16; i++) {
			store.get("transfers", transfer(me, "台灯" + i, "30")).addProperty("transferStatus", "1");
		}
		order(me, seller, transfer(seller, "台灯", "30"), "0");
		MyTransferActivity mine = start(MyTransferActivity.class, null);
		TestSupport.waitFor(() -> mine.adapter1 != null);
		// A page holds 15 listings, so the footer adds the 16th.
		assertEquals(15, mine.adapter1.getCount());
		footer(mine.listView1).performClick();
		TestSupport.waitFor(() -> mine.adapter1.getCount() == 16);
		// The pull returns to page one (15), and the footer reaches 16 again.
		pull(mine.listView1);
		TestSupport.waitFor(() -> mine.adapter1.getCount() == 15);
		footer(mine.listView1).performClick();
		TestSupport.waitFor(() -> mine.adapter1.getCount() == 16);
		mine.findViewById(R.id.tabLabel3).performClick();
		TestSupport.waitFor(() -> mine.adapter3 != null);
		// Switching tabs loads the bought list from its own first page: one order.
		assertEquals(1, mine.adapter3.getCount());
	}

	// ---- rules and failed requests ----

	@Test
	public void noDefaultAddressNoOrder() {
		// No address is seeded, so the confirm screen has none to pick.
		String transferId = transfer(seller, "台灯", "30");
		Bundle extras = new Bundle();
		extras.putSerializable("detail", detail(transferId, seller, "台灯", "30"));
		ConformDingdanActivity confirm = start(ConformDingdanActivity.class, new Intent().putExtras(extras));
		// The missing address is reported when the screen loads and again on submit, and no order
		// is created.
		TestSupport.waitFor(() -> "请添加收货地址".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		confirm.findViewById(R.id.mSubmitTextView).performClick();
		assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("orders").isEmpty());
	}

	@Test
	public void emptyOrWrongFieldsAreRefused() {
		// Each screen refuses its first empty or wrong field locally, before any request, so
		// nothing is stored.
		AddDeliveryAddressActivity add = start(AddDeliveryAddressActivity.class, null);
		add.confirmButton.performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

		AlipayActivity bind = start(AlipayActivity.class, null);
		bind.findViewById(R.id.submitView).performClick();
		assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());

		FahuoActivity ship = start(FahuoActivity.class, new Intent().putExtra("orderId", "1"));
		ship.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请填写快递公司", ShadowToast.getTextOfLatestToast());

		CommentOrderActivity comment = start(CommentOrderActivity.class, null);
		comment.publishButton.performClick();
		assertEquals("请为卖家服务打分", ShadowToast.getTextOfLatestToast());

		ConformReceiverActivity receive = start(ConformReceiverActivity.class, new Intent().putExtra("orderId", "1"));
		receive.passwordEdit.setText("wrong");
		receive.findViewById(R.id.mSubmitTextView).performClick();
		assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());

		AppealActivity appeal = start(AppealActivity.class, null);
		appeal.sendButton.performClick();
		assertEquals("请填写申诉原因，以便我们及时为您解决问题", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("addresses").isEmpty() && store.list("appeals").isEmpty());
	}

	@Test
	public void theBackendRefusesWhatTheOrderDoesNotAllow() {
		// more than the balance cannot be withdrawn
		JsonObject w = wallet(me, "20.00");
		w.addProperty("alipayCode", "me@alipay.example");
		WalletActivity wallet = start(WalletActivity.class, null);
		TestSupport.waitFor(() -> wallet.wallet != null);
		wallet.findViewById(R.id.rechargeButton).performClick();
		wallet.amountInput.setText("50");
		wallet.withdrawDialog.findViewById(R.id.confirmButton).performClick();
		// The withdrawal limit is checked on the screen: the toast is there at once, with no wait.
		assertEquals("提现金额不能大于可提现余额！", ShadowToast.getTextOfLatestToast());

		// a paid order cannot be paid again, and the wallet cannot pay more than it holds
		String paid = order(me, seller, transfer(seller, "台灯", "30"), "2");
		PayTask.setTestResultStatus("9000");
		ConformAlipayActivity again = start(ConformAlipayActivity.class, new Intent().putExtra("orderId", paid));
		TestSupport.waitFor(() -> again.orderDetail != null);
		again.findViewById(R.id.alipayPayButton).performClick();
		TestSupport.waitFor(() -> "该订单不是待付款订单".equals(ShadowToast.getTextOfLatestToast()));

		// AppContext is told 80 while the stored wallet holds 20.00, so the screen offers full
		// wallet payment and only the backend refuses; the status and wallet stay as they were.
		String unpaid = order(me, seller, transfer(seller, "书架", "80"), "0");
		((AppContext) RuntimeEnvironment.getApplication()).setMoney("80");
		ConformAlipayActivity short_ = start(ConformAlipayActivity.class, new Intent().putExtra("orderId", unpaid));
		TestSupport.waitFor(() -> short_.orderDetail != null);
		short_.balanceCheck.setChecked(true);
		short_.findViewById(R.id.alipayPayButton).performClick();
		short_.passwordInput.setText(PASSWORD);
		short_.dialog.findViewById(R.id.payPasswordConfirm).performClick();
		TestSupport.waitFor(() -> "付款金额不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", Store.str(store.get("orders", unpaid), "orderStatus"));
		assertEquals("20.00", Store.str(store.find("wallet", "userId", me), "remainMoney"));
	}

	@Test
	public void failedRequestShowsTheNetworkToast() {
		// The port is saved and restored, so later requests in this JVM reach the backend again.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			DingdanDetailActivity detail = start(DingdanDetailActivity.class, new Intent().putExtra("orderId", "1"));
			TestSupport.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(detail.orderDetail == null);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void payResultReadsTheStatusOfTheAnswer() {
		// PayTask with a null context and an empty order answers "6001" when no status is
		// scripted; the parser reads the braces after resultStatus, and null or text without it
		// gives "".
		assertEquals("6001", new PayResult(new PayTask(null).pay("")).resultStatus());
		assertEquals("9000", new PayResult("resultStatus={9000};result={success=\"true\"};memo={}").resultStatus());
		assertEquals("", new PayResult(null).resultStatus());
		assertEquals("", new PayResult("garbage").resultStatus());
	}

	// ---- helpers ----

	private static void clickItem(ListView list, int position) {
		// The row view is built from the adapter and the listener called directly, without layout
		// or a real touch.
		ListAdapter adapter = list.getAdapter();
		View view = adapter.getView(position, null, list);
		list.getOnItemClickListener().onItemClick(list, view, position, adapter.getItemId(position));
	}

	private static void longClickItem(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		View view = adapter.getView(position, null, list);
		list.getOnItemLongClickListener().onItemLongClick(list, view, position, adapter.getItemId(position));
	}

	/** The "查看更多" footer of an XListView. */
	private static View footer(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// The adapter counts the footer as its last item; its first child is the clickable text.
		ViewGroup footer = (ViewGroup) adapter.getView(adapter.getCount() - 1, null, list);
		return footer.getChildAt(0);
	}

	/** A pull down from the top of an XListView, far enough to refresh it. */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Three events with one timestamp, sent straight to onTouchEvent: down at y 0, a move to y
		// 600, then up.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	private static void confirmDialog() {
		// Takes the latest dialog and presses its positive button.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		ok.performClick();
		TestSupport.waitFor(() -> true);
	}

	private static String texts(View view) {
		// Collects all text under a view depth first, joined with '|', so contains checks can
		// search a row built from several views.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
			}
		}
		return sb.toString();
	}

	private static ArrayList<String> picture(String name) throws Exception {
		// A real 40x30 PNG in the temp directory, as the album would pass in its paths list.
		File file = File.createTempFile(name, ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(file.getAbsolutePath());
		return paths;
	}

	private DiscussReturnGoodsActivity discussion(String transferId, String rgid) {
		// pid "0" matches the orders and returns the helpers seed.
		Intent intent = new Intent().putExtra("pid", "0").putExtra("transferId", transferId).putExtra("rgid", rgid);
		DiscussReturnGoodsActivity d = start(DiscussReturnGoodsActivity.class, intent);
		// Waits for a successful returnInfo, not just for one to be set.
		TestSupport.waitFor(() -> d.returnInfo != null && d.returnInfo.isResult());
		return d;
	}

	private String user(String nickName, String mobile) {
		JsonObject u = new JsonObject();
		// userName is built from the mobile, so each seeded user gets its own.
		u.addProperty("userName", "u" + mobile);
		u.addProperty("nickName", nickName);
		u.addProperty("mobile", mobile);
		return Store.str(store.add("users", u), "id");
	}

	private static void login(String userId) {
		// Switches the acting user for every screen started afterwards.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("userId", userId).commit();
	}

	private String transfer(String issuer, String title, String price) {
		JsonObject t = new JsonObject();
		t.addProperty("userId", issuer);
		t.addProperty("title", title);
		t.addProperty("currentPrice", price);
		// The original price and photo are fixed; only seller, title and current price vary.
		t.addProperty("oriPrice", "200");
		t.addProperty("newPhotoUrl", "/img/upload/none.jpg");
		t.addProperty("isTelVisible", "1");
		return Store.str(store.add("transfers", t), "id");
	}

	private static TransferDetail detail(String id, String issuer, String title, String price) {
		// The listing as BuyActivity receives it in the "detail" extra, with one photo.
		TransferDetail d = new TransferDetail();
		d.setId(id);
		d.setIssuer(issuer);
		d.setIssuerName("老王");
		d.setTitle(title);
		d.setCurrentPrice(price);
		d.setOriPrice("200");
		d.setPid("0");
		d.setIconUrl("");
		d.getPhotoUrl().add("/img/upload/none.jpg");
		return d;
	}

	private String address(String userId, String name, String isDefault, String street) {
		JsonObject a = new JsonObject();
		a.addProperty("userId", userId);
		a.addProperty("province", "安徽省");
		a.addProperty("city", "合肥市");
		a.addProperty("country", "蜀山区");
		a.addProperty("detailAddr", street);
		a.addProperty("zipCode", "230000");
		a.addProperty("deliveryName", name);
		a.addProperty("tel", "13800000001");
		a.addProperty("isDefault", isDefault);
		return Store.str(store.add("addresses", a), "id");
	}

	/** An order as saveOrder leaves it, already at the given status. */
	private String order(String buyer, String sellerId, String transferId, String status) {
		// The listing's current price becomes both price and dealAmount; its title, prices and
		// photo are copied across.
		JsonObject t = store.get("transfers", transferId);
		JsonObject o = new JsonObject();
		o.addProperty("buyer", buyer);
		o.addProperty("seller", sellerId);
		o.addProperty("transferId", transferId);
		o.addProperty("price", Store.str(t, "currentPrice"));
		o.addProperty("dealAmount", Store.str(t, "currentPrice"));
		o.addProperty("orderStatus", status);
		o.addProperty("delayDate", "0");
		o.addProperty("pid", "0");
		o.addProperty("deliveryName", "小明");
		o.addProperty("tel", "13800000001");
		o.addProperty("detail", "安徽省合肥市蜀山区长江西路1号");
		o.addProperty("zipCode", "230000");
		for (String key : new String[] { "title", "oriPrice", "currentPrice", "newPhotoUrl" }) {
			o.addProperty(key, Store.str(t, key));
		}
		// Counted before the add, so codes run T0, T1 and so on, one per order.
		o.addProperty("orderCode", "T" + store.list("orders").size());
		return Store.str(store.add("orders", o), "id");
	}

	/** A return the buyer asked for through the backend, as ReturnGoodsActivity sends it. */
	private String returnRequest(String orderId) {
		// Leaves what a buyer's return request leaves: a return at status "4", the order at "10"
		// pointing to it, and a chat record.
		JsonObject o = store.get("orders", orderId);
		JsonObject r = new JsonObject();
		r.addProperty("orderId", orderId);
		r.addProperty("transferId", Store.str(o, "transferId"));
		r.addProperty("pid", "0");
		r.addProperty("buyer", Store.str(o, "buyer"));
		r.addProperty("seller", Store.str(o, "seller"));
		r.addProperty("returnAmount", "95.0");
		r.addProperty("returnerAmount", "0");
		r.addProperty("status", "4");
		// The order's status before the return, which a withdrawal restores.
		r.addProperty("prevStatus", Store.str(o, "orderStatus"));
		store.add("returns", r);
		o.addProperty("rgid", Store.str(r, "id"));
		o.addProperty("orderStatus", "10");
		// The buyer's message to the seller about the return, kept with the listing's chats.
		JsonObject chat = new JsonObject();
		chat.addProperty("transferId", Store.str(o, "transferId"));
		chat.addProperty("senderId", Store.str(o, "buyer"));
		chat.addProperty("receiverId", Store.str(o, "seller"));
		chat.addProperty("price", "95.0");
		chat.addProperty("note", "买家申请退货");
		chat.addProperty("pid", "0");
		chat.addProperty("chatFlag", "2");
		chat.addProperty("chatorType", "4");
		store.add("bids", chat);
		return Store.str(r, "id");
	}

	private JsonObject wallet(String userId, String money) {
		JsonObject w = new JsonObject();
		w.addProperty("userId", userId);
		w.addProperty("remainMoney", money);
		// A wallet with no withdrawals or income and no account bound, unless a test sets alipayId
		// and alipayCode.
		w.addProperty("withdraw", "0.00");
		w.addProperty("transferSumIncome", "0.00");
		w.addProperty("alipayId", "");
		w.addProperty("alipayCode", "");
		w.addProperty("alipayName", "小明");
		w.addProperty("alipayTel", "13800000001");
		return store.add("wallet", w);
	}

	// ---- contacting sellers and listing details ----

	@Test
	public void contactTheSellerShowsThePhoneOfTheListing() {
		// Two unpaid orders; only the lamp listing carries its own phone.
		order(me, seller, transfer(seller, "书架", "60"), "0");
		String lamp = transfer(seller, "台灯", "30");
		store.get("transfers", lamp).addProperty("tel", "13700000009");
		order(me, seller, lamp, "0");
		MyTransferActivity mine = start(MyTransferActivity.class, null);
		mine.findViewById(R.id.tabLabel3).performClick();
		TestSupport.waitFor(() -> mine.adapter3 != null);
		// Row 0 is the lamp order, seeded second; its contact screen shows the listing's phone.
		mine.adapter3.getView(0, null, mine.listView3).findViewById(R.id.left).performClick();
		assertEquals("13700000009", start(LianXiActivity.class, next(mine)).phoneText.getText().toString());
		// a listing without a phone: the seller's account
		mine.adapter3.getView(1, null, mine.listView3).findViewById(R.id.left).performClick();
		// Row 1, a listing without a phone, falls back to the seller's mobile.
		assertEquals("13900000002", start(LianXiActivity.class, next(mine)).phoneText.getText().toString());
	}

	@Test
	public void theSecondCheckoutUsesTheBalanceTheFirstPaymentLeft() {
		String first = order(me, seller, transfer(seller, "台灯", "30"), "0");
		String second = order(me, seller, transfer(seller, "书架", "80"), "0");
		// Both the stored wallet and AppContext start at 100.00.
		wallet(me, "100.00");
		((AppContext) RuntimeEnvironment.getApplication()).setMoney("100.00");
		ConformAlipayActivity pay = start(ConformAlipayActivity.class, new Intent().putExtra("orderId", first));
		TestSupport.waitFor(() -> pay.orderDetail != null);
		pay.balanceCheck.setChecked(true);
		pay.findViewById(R.id.alipayPayButton).performClick();
		pay.passwordInput.setText(PASSWORD);
		pay.dialog.findViewById(R.id.payPasswordConfirm).performClick();
		// The first payment, 30 from the wallet, leaves 70.00.
		TestSupport.waitFor(() -> pay.isFinishing());

		// the wallet pays the 70 it holds now, Alipay the other 10
		PayTask.setTestResultStatus("9000");
		ConformAlipayActivity again = start(ConformAlipayActivity.class, new Intent().putExtra("orderId", second));
		// Read before the order loads: the balance comes from AppContext, which the first payment
		// lowered from 100.00 to 70.00.
		assertEquals("钱包余额：70.00元", again.balanceText.getText().toString());
		TestSupport.waitFor(() -> again.orderDetail != null);
		again.balanceCheck.setChecked(true);
		again.findViewById(R.id.alipayPayButton).performClick();
		TestSupport.waitFor(() -> again.isFinishing());
		assertEquals("2", Store.str(store.get("orders", second), "orderStatus"));
		// The wallet is emptied: 70.00 - 70 = 0.00.
		assertEquals("0.00", Store.str(store.find("wallet", "userId", me), "remainMoney"));
	}
}
