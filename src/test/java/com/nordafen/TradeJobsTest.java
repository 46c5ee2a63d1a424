/*
 * Drives the second-hand trading screens under Robolectric against the in-process backend
 * replacement. Each test seeds records straight into the shared Store, opens screens with intents
 * taken from what earlier screens started, clicks their views, and then checks both the screen
 * fields and the records the Store kept. setUp empties the store, creates a seller and a buyer,
 * and logs the buyer in before every test; tests that act as the seller switch the logged-in user
 * with become. Background answers are awaited with TestSupport.waitFor, which idles the main
 * looper while polling, and tearDown lets requests still running finish inside the test that made
 * them.
 */
package com.nordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordafen.adapter.PhotoGridAdapter;
import com.nordafen.bean.Transfer;
import com.nordafen.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

/**
 * Second-hand listings, search and messages, through the app's screens against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

	/**
	 * The backend's record store, shared by the whole run and emptied in setUp, so each test sees
	 * only the records it adds.
	 */
	Store store;
	/**
	 * Store id of the buyer, who is the logged-in user unless a test switches to the seller.
	 */
	String me;
	String seller;

	/**
	 * settle joins threads named HttpUtils and idles the main looper; without it, an answer to a
	 * request from this test could run during the next test's set-up.
	 */
	@After
	public void tearDown() {
		TestSupport.settle();
	}

	@Before
	public void setUp() {
		// backend() starts the server only once, but it sets the proxy properties again on every
		// call; this matters after failedRequestsShowTheNetworkToast has pointed the proxy at a
		// closed port.
		store = TestSupport.backend().store();
		// Without the reset, store.list(...).get(0) and the size checks would count records left
		// by earlier tests.
		store.reset();
		// The seller is created before the buyer; both ids come from the store and are used as
		// senderId, receiverId, userId and so on.
		seller = user("seller", "13900000001");
		me = user("buyer", "13900000002");
		// Saves the buyer into the application as the logged-in user without going through a login
		// screen.
		become(me, "buyer");
		// Reports external storage as mounted for the screens that check its state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ArticleJobsTest.drainStarted();
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void publishWithCategoryAndPhotoThenSeeItInMyTransfers() throws Exception {
		// A publish screen opened with no extras, as for a brand-new listing.
		PublishInfoActivity pub = Robolectric.buildActivity(PublishInfoActivity.class).setup().get();
		// pickPhoto goes through the picture dialog and both folder screens; the assertion shows
		// that exactly one path reached the publish screen.
		pickPhoto(pub.findViewById(R.id.publish_pic));
		assertEquals(1, pub.picPaths.size());

		pub.findViewById(R.id.publish_category_sel).performClick();
		// The category picker is started for a result, so its intent is read from the
		// started-for-result record rather than through ArticleJobsTest.nextStarted.
		Intent chooseIntent = shadowOf(pub).getNextStartedActivityForResult().intent;
		TrCategoryActivity choose = Robolectric.buildActivity(TrCategoryActivity.class, chooseIntent).setup().get();
		// The picker fills its list from the backend in the background, so the click has to wait
		// until the adapter exists.
		TestSupport.waitFor(() -> choose.adapter != null);
		choose.categoryList.performItemClick(null, 1, 1);
		// Activities built separately by Robolectric do not pass results to each other, so the
		// picker's result code and intent are handed back to the publish screen by hand.
		shadowOf(pub).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("家用电器", pub.categoryText.getText().toString());

		pub.levelText.setText("九成新");
		pub.titleEdit.setText("电风扇");
		pub.descriptionEdit.setText("用了一个夏天");
		pub.currentPriceEdit.setText("80");
		pub.oriPriceEdit.setText("200");
		pub.telEdit.setText("13900000002");
		// The transfer helper seeds isDiscussPrice as "0"; after this toggle click, the saved
		// record is expected to hold "1".
		pub.findViewById(R.id.publish_toggle).performClick();
		pub.findViewById(R.id.head_publish_button).performClick();
		// The publish screen finishes only after the server has answered, so isFinishing marks the
		// end of the save.
		TestSupport.waitFor(() -> pub.isFinishing());

		// get(0) is the new listing, because setUp emptied the store and this test adds no other
		// transfer.
		JsonObject saved = store.list("transfers").get(0);
		assertEquals("电风扇", Store.str(saved, "title"));
		assertEquals("202", Store.str(saved, "transferCategory"));
		assertEquals("9", Store.str(saved, "newLevel"));
		assertEquals("1", Store.str(saved, "isTelVisible"));
		assertEquals("1", Store.str(saved, "isDiscussPrice"));
		// A path under UPLOAD_PATH shows that the picked phone photo was uploaded instead of being
		// saved as a local path.
		assertTrue(Store.str(saved, "newPhotoUrl").startsWith(Store.UPLOAD_PATH));

		MyTransferActivity mine = Robolectric.buildActivity(MyTransferActivity.class).setup().get();
		// My-transfers loads in the background; adapter1 stays null until the first answer
		// arrives.
		TestSupport.waitFor(() -> mine.adapter1 != null);
		View row = mine.adapter1.getView(0, null, mine.listView1);
		assertEquals("电风扇", ((TextView) row.findViewById(R.id.transfer_title)).getText().toString());
		// The row adds the currency suffix to the stored price, so "80" is shown as "80元".
		assertEquals("80元", ((TextView) row.findViewById(R.id.transfer_current_price)).getText().toString());
	}

	@Test
	public void editMyTransferThenTakeItDown() {
		// A listing owned by the logged-in buyer, so it appears on the first tab of the buyer's
		// own list.
		transfer(me, "旧自行车", "150", "201");
		MyTransferActivity mine = Robolectric.buildActivity(MyTransferActivity.class).setup().get();
		TestSupport.waitFor(() -> mine.adapter1 != null && mine.adapter1.getCount() == 1);

		// A tap on a row's title opens the manage screen for that listing; its intent is kept so a
		// second manage screen can be built from it later.
		mine.adapter1.getView(0, null, mine.listView1).findViewById(R.id.transfer_title).performClick();
		Intent manageIntent = ArticleJobsTest.nextStarted();
		Xiugai_zhaunrActivity manage = Robolectric.buildActivity(Xiugai_zhaunrActivity.class, manageIntent).setup().get();
		manage.findViewById(R.id.xiugai_transferButton).performClick();
		UpdateTransferActivity update = Robolectric.buildActivity(UpdateTransferActivity.class, ArticleJobsTest.nextStarted())
				.setup().get();
		assertEquals("旧自行车", update.titleEdit.getText().toString());
		// The seeded category code "201" comes back as the text 数码产品 on the edit screen.
		assertEquals("数码产品", update.categoryText.getText().toString());
		update.titleEdit.setText("旧山地自行车");
		update.currentPriceEdit.setText("130");
		// taLeftBtn submits the edit; the screen finishes after the server's answer, and the store
		// is checked only after that.
		update.findViewById(R.id.taLeftBtn).performClick();
		TestSupport.waitFor(() -> update.isFinishing());
		assertEquals("旧山地自行车", Store.str(store.list("transfers").get(0), "title"));
		assertEquals("130", Store.str(store.list("transfers").get(0), "currentPrice"));
		// The list screen opened earlier was not rebuilt, so the test waits until row 0 of its
		// adapter shows the new title.
		TestSupport.waitFor(() -> "旧山地自行车".equals(((TextView) mine.adapter1.getView(0, null, mine.listView1)
				.findViewById(R.id.transfer_title)).getText().toString()));

		// A fresh manage screen from the same intent, because the edit flow has already used the
		// first one.
		Xiugai_zhaunrActivity again = Robolectric.buildActivity(Xiugai_zhaunrActivity.class, manageIntent).setup().get();
		again.findViewById(R.id.delete_transferButton).performClick();
		// The delete first asks for confirmation; confirm presses the positive button of the
		// newest alert dialog.
		confirm();
		TestSupport.waitFor(() -> again.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("transfers").isEmpty());
		// The already open list must also drop the removed listing by itself.
		TestSupport.waitFor(() -> mine.adapter1.getCount() == 0);
	}

	@Test
	public void searchWithHistoryFiltersAndPaging() {
		// Twenty-two matching listings, priced 100 to 121, are more than one page: the first load
		// shows 20 and loading more adds the last 2.
		for (int i = 0; i < 22; i++) {
			transfer(seller, "自行车" + i, String.valueOf(100 + i), "201");
		}
		// Neither the title nor the category of this listing matches the keyword, so it never
		// shows up in the results.
		transfer(seller, "台灯", "30", "202");

		SeachActivity search = Robolectric.buildActivity(SeachActivity.class).setup().get();
		search.searchInput.setText("自行车");
		search.findViewById(R.id.search_button).performClick();
		// The search button starts the result screen with the keyword in the "content" extra and
		// stores the keyword as the search history.
		Intent resultIntent = ArticleJobsTest.nextStarted();
		assertEquals("自行车", resultIntent.getStringExtra("content"));
		assertEquals("自行车", search.app.getSearchHistory());

		// The result screen is built from the very intent the search screen started, so it
		// searches for the same keyword.
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, resultIntent).setup().get();
		TestSupport.waitFor(() -> result.resultAdapter != null);
		assertEquals(20, result.resultItems.size());
		// startLoadMore requests the next page, and the new rows are appended: 20 + 2 = 22.
		result.resultList.startLoadMore();
		TestSupport.waitFor(() -> result.resultItems.size() == 22);

		// price order from the price screen
		result.findViewById(R.id.price_layout).performClick();
		Intent priceIntent = shadowOf(result).getNextStartedActivityForResult().intent;
		PriceFanweiActivity price = Robolectric.buildActivity(PriceFanweiActivity.class, priceIntent).setup().get();
		// Position 0 of the price screen is 从高到低, so the most expensive match comes first: 自行车21
		// at 100 + 21 = 121.
		price.priceListView.performItemClick(null, 0, 0);
		// The result code is given as RESULT_OK here instead of being read from the price screen.
		shadowOf(result).receiveResult(priceIntent, Activity.RESULT_OK, shadowOf(price).getResultIntent());
		assertEquals("从高到低", result.priceView.getText().toString());
		TestSupport.waitFor(() -> "自行车21".equals(((Transfer) result.resultItems.get(0)).getTitle()));

		// another category leaves nothing for this keyword
		result.findViewById(R.id.category_layout).performClick();
		Intent categoryIntent = shadowOf(result).getNextStartedActivityForResult().intent;
		TrCategoryActivity category = Robolectric.buildActivity(TrCategoryActivity.class, categoryIntent).setup().get();
		TestSupport.waitFor(() -> category.adapter != null);
		// Picking category position 1 replaces the filter; all 22 bike listings are in category
		// "201", so no result is left for this keyword.
		category.categoryList.performItemClick(null, 1, 1);
		shadowOf(result).receiveResult(categoryIntent, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
		TestSupport.waitFor(() -> result.resultItems.isEmpty());
		assertEquals(View.VISIBLE, result.sortView.getVisibility());

		// the stored history comes back under the input, and can be cleared
		SeachActivity next = Robolectric.buildActivity(SeachActivity.class).setup().get();
		// A tap on the input area shows the stored history list beneath it.
		next.findViewById(R.id.text).performClick();
		assertEquals(View.VISIBLE, next.historyList.getVisibility());
		assertEquals("自行车", next.historyItems.get(0));
		// The row at position 2 of the history adapter carries the clear control; clearing empties
		// both the shown list and the history saved in the application.
		next.historyList.getAdapter().getView(2, null, next.historyList).findViewById(R.id.clear).performClick();
		assertTrue(next.historyItems.isEmpty());
		assertEquals("", next.app.getSearchHistory());
	}

	@Test
	public void detailCommentCollectShareCallReportAndSeller() {
		// The transfer helper stores two uploaded files joined by a comma, so the detail's photo
		// adapter holds 2 photos.
		String id = transfer(seller, "吉他", "300", "204");
		ZhuanRanDetailActivity detail = openDetail(id);
		assertEquals("吉他", detail.titleText.getText().toString());
		assertEquals("300元", detail.priceText.getText().toString());
		assertEquals(2, detail.photoAdapter.getCount());

		// leave a comment through 联系卖家 → 留言, then delete it
		detail.findViewById(R.id.contactButton).performClick();
		// Item 0 of the contact dialog opens the comment screen, and item 1 opens the offer screen
		// (see bidsAndChatsBetweenBuyerAndSeller).
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		LiuyanActivity liuyan = Robolectric.buildActivity(LiuyanActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		liuyan.inputEdit.setText("还能便宜吗？");
		liuyan.findViewById(R.id.title_right).performClick();
		TestSupport.waitFor(() -> liuyan.isFinishing());
		// The detail screen reloads its comments after the comment screen has finished, so the
		// test waits for the single new row.
		TestSupport.waitFor(() -> detail.dataList.size() == 1);
		// A comment on a listing is addressed to the listing's owner, not to the buyer who wrote
		// it.
		assertEquals(seller, Store.str(store.list("transfercomments").get(0), "receiverId"));
		// Position 1 of this list is the header with the call button (see below), so position 2 is
		// the first comment; tapping it asks whether to delete it.
		detail.listView.performItemClick(null, 2, 0);
		confirm();
		TestSupport.waitFor(() -> detail.dataList.isEmpty());
		assertTrue(store.list("transfercomments").isEmpty());

		// collect from the menu
		detail.findViewById(R.id.moreText).performClick();
		// The popup menu keeps its list view, so this reference is used again for the report item
		// further down.
		ListView menu = (ListView) detail.menuPopup.getContentView().findViewById(R.id.list);
		assertEquals(4, menu.getCount());
		menu.performItemClick(null, 0, 0);
		// Collecting runs in the background, so the test waits for the success toast rather than
		// checking it right away.
		TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(id, Store.str(store.list("collects").get(0), "transferId"));

		detail.findViewById(R.id.shareTextvIEW).performClick();
		TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

		// Called just before the call click, so that the following nextStarted returns the call
		// intent.
		ArticleJobsTest.drainStarted();
		View header = detail.listView.getAdapter().getView(1, null, detail.listView);
		header.findViewById(R.id.callButton).performClick();
		// The call is confirmed first; the number is the tel "13900000001" that the transfer
		// helper seeded.
		confirm();
		Intent call = ArticleJobsTest.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000001", call.getData().toString());

		// Menu item 3 opens the report screen with this listing's id.
		menu.performItemClick(null, 3, 3);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		report.reportContent.setText("虚假信息");
		report.findViewById(R.id.action_btn).performClick();
		TestSupport.waitFor(() -> report.isFinishing());
		assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
		// The report is stored under the field name moduelId, spelled as the backend stores it.
		assertEquals(id, Store.str(store.list("reports").get(0), "moduelId"));

		// the seller's page, with the evaluations the orders left
		JsonObject evaluate = new JsonObject();
		evaluate.addProperty("evaluateReceiver", seller);
		evaluate.addProperty("evaluateGrade", "5");
		store.add("evaluates", evaluate);
		detail.findViewById(R.id.sellerHeaderLayout).performClick();
		SellerInfoActivity page = Robolectric.buildActivity(SellerInfoActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		TestSupport.waitFor(() -> page.commentAdapter != null);
		assertEquals("seller", page.nameView.getText().toString());
		// With one grade-5 evaluation, the page shows 1 evaluation received and a good rate of
		// 100%.
		assertEquals("已收到 1 条评价", page.commentButton.getText().toString());
		assertEquals("好评率：100%", page.storeView.getText().toString());
		assertEquals(1, page.commentAdapter.getCount());
	}

	@Test
	public void bidsAndChatsBetweenBuyerAndSeller() {
		// The seller's listing that the buyer makes offers on; every bid in this test refers to
		// it.
		String id = transfer(seller, "相机", "500", "201");
		ZhuanRanDetailActivity detail = openDetail(id);
		// the buyer's first offer: 联系卖家 → 我想要
		detail.findViewById(R.id.contactButton).performClick();
		// Item 1 of the contact dialog opens the offer screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		buy.priceInput.setText("400");
		buy.noteInput.setText("诚心要");
		buy.findViewById(R.id.btnBuy).performClick();
		// The offer screen finishes after the server has saved the first bid.
		TestSupport.waitFor(() -> buy.isFinishing());

		// the seller answers with an offer from the messages screen
		become(seller, "seller");
		InfoDetailActivity chat = openChat();
		// In this chat, row 0 holds the newest message, so it shows the buyer's 400 offer.
		View first = chat.chatAdapter.getView(0, null, chat.chatListView);
		assertEquals("400", ((TextView) first.findViewById(R.id.chat_price_text)).getText().toString());
		// The right button of a chat row opens the price dialog that submitPrice fills in.
		first.findViewById(R.id.chat_right_button).performClick();
		submitPrice(chat, "450");
		// Each accepted submission adds one bid, and the reloaded chat grows from 1 to 2 rows.
		TestSupport.waitFor(() -> chat.chatAdapter.getCount() == 2);

		// the buyer counters, the seller accepts
		become(me, "buyer");
		InfoDetailActivity buyerChat = openChat();
		View offer = buyerChat.chatAdapter.getView(0, null, buyerChat.chatListView);
		// Seen by the buyer, the seller's latest offer carries the seller-offer label.
		assertEquals("卖家出价：", ((TextView) offer.findViewById(R.id.chat_price_label)).getText().toString());
		offer.findViewById(R.id.chat_right_button).performClick();
		submitPrice(buyerChat, "420");
		TestSupport.waitFor(() -> buyerChat.chatAdapter.getCount() == 3);

		become(seller, "seller");
		InfoDetailActivity sellerChat = openChat();
		// The left button on the newest row accepts the offer it shows, which adds a fourth bid.
		sellerChat.chatAdapter.getView(0, null, sellerChat.chatListView).findViewById(R.id.chat_left_button).performClick();
		TestSupport.waitFor(() -> sellerChat.chatAdapter.getCount() == 4);
		// Bids are listed in the order they were added, so index 3 is the acceptance; it takes the
		// price of the buyer's last counter-offer, 420.
		JsonObject accepted = store.list("bids").get(3);
		assertEquals("3", Store.str(accepted, "chatorType"));
		assertEquals("420", Store.str(accepted, "price"));

		become(me, "buyer");
		InfoDetailActivity done = openChat();
		// The buyer's newest row is now the centered acceptance notice, not an offer with buttons.
		assertEquals("恭喜，卖家已同意您的杀价！", ((TextView) done.chatAdapter.getView(0, null, done.chatListView)
				.findViewById(R.id.chat_center_text)).getText().toString());
	}

	@Test
	public void messagesListTradeMessagesAndDelete() {
		String id = transfer(seller, "书架", "60", "205");
		// A buyer's offer on the shelf under pid "7"; this is the bid conversation that the long
		// press removes at the end.
		bid(id, me, seller, "50", "1", "1", "7");
		// A return record whose pid "8" matches the seller's trade message added next; store.add
		// sets its id on this same object, which is read back further down.
		JsonObject ret = new JsonObject();
		ret.addProperty("transferId", id);
		ret.addProperty("pid", "8");
		ret.addProperty("buyer", me);
		ret.addProperty("seller", seller);
		store.add("returns", ret);
		// A seller's message to the buyer with an empty price, linked to the return through pid
		// "8".
		bid(id, seller, me, "", "2", "2", "8");

		MessageInfoActivity messages = Robolectric.buildActivity(MessageInfoActivity.class).setup().get();
		TestSupport.waitFor(() -> messages.messageAdapter != null);
		// The two seeded threads appear as two conversations on the messages screen.
		assertEquals(2, messages.messages.size());
		// Position 1 holds the trade-message conversation, which opens TradeMessageActivity
		// instead of a chat.
		messages.messageList.performItemClick(null, 1, 1);
		Intent trade = ArticleJobsTest.nextStarted();
		assertEquals(TradeMessageActivity.class.getName(), trade.getComponent().getClassName());
		TradeMessageActivity tradeMessages = Robolectric.buildActivity(TradeMessageActivity.class, trade).setup().get();
		TestSupport.waitFor(() -> tradeMessages.adapter != null);
		assertEquals(1, tradeMessages.messages.size());
		// Opening the single trade message passes on its pid and the id of the matching return
		// record as rgid.
		tradeMessages.listView.performItemClick(null, 1, 1);
		Intent discuss = ArticleJobsTest.nextStarted();
		assertEquals("8", discuss.getStringExtra("pid"));
		assertEquals(Store.str(ret, "id"), discuss.getStringExtra("rgid"));

		// a long press on the bid conversation deletes it
		messages.messageList.getOnItemLongClickListener().onItemLongClick(messages.messageList, null, 2, 2);
		confirm();
		TestSupport.waitFor(() -> messages.messages.size() == 1);
		assertEquals(1, store.list("bids").size());
	}

	// ------------------------------------------------------------------ rules and error paths

	@Test
	public void publishRefusesMissingPhotoAndTitle() throws Exception {
		// The publish screen checks the photo before the title, so with a title but no photo the
		// photo toast appears first.
		PublishInfoActivity pub = Robolectric.buildActivity(PublishInfoActivity.class).setup().get();
		pub.titleEdit.setText("电风扇");
		pub.findViewById(R.id.head_publish_button).performClick();
		assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
		pickPhoto(pub.findViewById(R.id.publish_pic));
		// Once a photo is present, an empty title is what gets refused.
		pub.titleEdit.setText("");
		pub.findViewById(R.id.head_publish_button).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt reached the backend.
		assertTrue(store.list("transfers").isEmpty());
	}

	@Test
	public void emptyReportCommentAndOfferAreRefused() {
		String id = transfer(seller, "吉他", "300", "204");
		// The report screen is opened directly with a detailId extra, without going through the
		// detail menu.
		Intent reportIntent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("detailId", id);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, reportIntent).setup().get();
		// Nothing was typed, so the screen refuses with a toast and sends no report.
		report.findViewById(R.id.action_btn).performClick();
		assertEquals("请您填写举报内容", ShadowToast.getTextOfLatestToast());

		ZhuanRanDetailActivity detail = openDetail(id);
		detail.findViewById(R.id.contactButton).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		LiuyanActivity liuyan = Robolectric.buildActivity(LiuyanActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		liuyan.findViewById(R.id.title_right).performClick();
		// The empty-comment toast is awaited, and the screen stays open afterwards.
		TestSupport.waitFor(() -> "请输入留言内容".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(liuyan.isFinishing());

		// a hold-to-talk press that the system cancels stops the recording and sends no clip
		liuyan.findViewById(R.id.liuyan_voice_toggle).performClick();
		liuyan.voiceButton.performLongClick();
		assertEquals(View.VISIBLE, liuyan.voicePanel.getVisibility());
		// A cancel event, as the system sends it, ends the press without the finger being lifted.
		liuyan.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
		// settle idles the looper and waits for any request threads, so an upload started by the
		// cancel would be visible in the store.
		TestSupport.settle();
		assertEquals(View.GONE, liuyan.voicePanel.getVisibility());
		assertFalse(liuyan.voiceMode);
		assertNull(liuyan.recorder);
		assertTrue(store.list("transfercomments").isEmpty());

		// An empty pid makes the bid helper take a fresh id from the store; this seller offer
		// gives the buyer a chat row to answer.
		bid(id, seller, me, "280", "2", "1", "");
		InfoDetailActivity chat = openChat();
		chat.chatAdapter.getView(0, null, chat.chatListView).findViewById(R.id.chat_right_button).performClick();
		// An empty price is refused in the dialog, so the bid count stays at the single seeded
		// bid.
		submitPrice(chat, "");
		assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
		assertEquals(1, store.list("bids").size());
	}

	@Test
	public void unknownTransferShowsTheServersMessage() {
		// The store holds no listing with id "999", so the detail screen shows the text the server
		// answers with.
		ZhuanRanDetailActivity detail = Robolectric.buildActivity(ZhuanRanDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhuanRanDetailActivity.class).putExtra("id", "999")).setup().get();
		TestSupport.waitFor(() -> "该转让信息不存在".equals(detail.progressText.getText().toString()));
	}

	@Test
	public void failedRequestsShowTheNetworkToast() throws Exception {
		// A port is taken from a server socket that is closed again at once, so no process listens
		// on it while the test runs.
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		// Only the port is changed; the proxy host stays at the local address that backend() set.
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
			TestSupport.waitFor(() -> "网络异常，请重试!".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(result.resultItems.isEmpty());
			// My-transfers uses different wording for the same network failure than the search
			// results.
			Robolectric.buildActivity(MyTransferActivity.class).setup();
			TestSupport.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// backend() points the proxy properties back at the live server, so later tests reach
			// the backend again.
			TestSupport.backend();
		}
	}

	// ------------------------------------------------------------------ helpers

	private String user(String name, String mobile) {
		// A user record with a fixed password; store.add returns the saved record, which now holds
		// its assigned id.
		JsonObject u = new JsonObject();
		u.addProperty("userName", name);
		u.addProperty("nickName", name);
		u.addProperty("password", "123456");
		u.addProperty("mobile", mobile);
		return Store.str(store.add("users", u), "id");
	}

	/**
	 * Logs in without a request: only the id and names are set, and the application keeps the user
	 * as the current one.
	 */
	private static void become(String id, String name) {
		User user = new User();
		user.setUserId(id);
		user.setUserName(name);
		user.setNickName(name);
		((AppContext) RuntimeEnvironment.getApplication()).saveUser(user);
	}

	@Test
	public void publishFromAChosenArticleTakesItsPictureNameAndId() {
		// An article of the buyer with one saved file; its urls value is what the published
		// listing is expected to take over.
		JsonObject a = new JsonObject();
		a.addProperty("userId", me);
		a.addProperty("articleName", "台灯");
		a.addProperty("urls", store.saveFile("lamp.png", new byte[] { 1 }));
		String articleId = Store.str(store.add("articles", a), "id");

		PublishInfoActivity pub = Robolectric.buildActivity(PublishInfoActivity.class).setup().get();
		pub.findViewById(R.id.publish_pic).performClick();
		// Item 2 of the picture dialog starts the article search for a result instead of the
		// phone's folders.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent searchIntent = shadowOf(pub).getNextStartedActivityForResult().intent;
		DonateSearchArticleActivity search = Robolectric.buildActivity(DonateSearchArticleActivity.class, searchIntent).setup().get();
		TestSupport.waitFor(() -> search.adapter != null);
		((android.widget.CheckBox) search.adapter.getView(0, null, search.listView).findViewById(R.id.checkbox_article)).setChecked(true);
		search.findViewById(R.id.complete_donate_input).performClick();
		shadowOf(pub).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals("台灯", pub.titleEdit.getText().toString());

		// The category and level texts are set directly, skipping their pickers.
		pub.categoryText.setText("家用电器");
		pub.levelText.setText("九成新");
		pub.currentPriceEdit.setText("30");
		pub.oriPriceEdit.setText("90");
		pub.telEdit.setText("13900000002");
		pub.findViewById(R.id.head_publish_button).performClick();
		TestSupport.waitFor(() -> pub.isFinishing());
		JsonObject saved = store.list("transfers").get(0);
		// The listing records which article it came from, and it uses the article's stored file
		// url as its photo.
		assertEquals(articleId, Store.str(saved, "articleId"));
		assertEquals(Store.str(a, "urls"), Store.str(saved, "newPhotoUrl"));
	}

	@Test
	public void aViewedListingIsInTheBrowseHistoryOpenedFromItsMenu() {
		// Opening the detail is enough to record the listing in the browse history.
		String id = transfer(seller, "吉他", "300", "204");
		ZhuanRanDetailActivity detail = openDetail(id);
		detail.findViewById(R.id.moreText).performClick();
		ListView menu = (ListView) detail.menuPopup.getContentView().findViewById(R.id.list);
		// Menu item 2 opens the browse history screen.
		menu.performItemClick(null, 2, 2);
		BrownHistoryActivity history = Robolectric.buildActivity(BrownHistoryActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		assertEquals(1, history.records.size());
		// History records are Schedule objects, and the listing id is kept as their scheduleId.
		assertEquals(id, ((com.nordafen.bean.Schedule) history.records.get(0)).getScheduleId());
	}

	/**
	 * A complete listing as the backend stores it; every value is a string except viewNum.
	 */
	private String transfer(String owner, String title, String price, String category) {
		JsonObject t = new JsonObject();
		t.addProperty("userId", owner);
		t.addProperty("title", title);
		t.addProperty("description", title + "，九成新");
		t.addProperty("currentPrice", price);
		t.addProperty("oriPrice", "999");
		t.addProperty("transferCategory", category);
		t.addProperty("newLevel", "9");
		t.addProperty("tel", "13900000001");
		t.addProperty("isTelVisible", "1");
		t.addProperty("isDiscussPrice", "0");
		t.addProperty("issueAddress", "合肥市蜀山区");
		t.addProperty("city", "合肥市");
		// Two one-byte files saved in the store and joined by a comma, the same form in which the
		// screens store several photos.
		t.addProperty("newPhotoUrl", store.saveFile("a.png", new byte[] { 1 }) + "," + store.saveFile("b.png", new byte[] { 2 }));
		t.addProperty("transferStatus", "1");
		t.addProperty("articleId", "");
		t.addProperty("viewNum", 0);
		// Returns the id that the store assigned, which tests use as the detail's "id" extra.
		return Store.str(store.add("transfers", t), "id");
	}

	/**
	 * Stores a bid between two users; the recipient is written both as receiverId and as toUserId,
	 * and the bid starts out unread.
	 */
	private void bid(String transferId, String from, String to, String price, String type, String flag, String pid) {
		JsonObject b = new JsonObject();
		b.addProperty("transferId", transferId);
		b.addProperty("senderId", from);
		b.addProperty("receiverId", to);
		b.addProperty("toUserId", to);
		b.addProperty("price", price);
		b.addProperty("note", "");
		b.addProperty("chatorType", type);
		b.addProperty("chatFlag", flag);
		// An empty pid is replaced by store.nextId(), so every such bid gets a pid of its own.
		b.addProperty("pid", pid.isEmpty() ? store.nextId() : pid);
		b.addProperty("isRead", "0");
		store.add("bids", b);
	}

	private ZhuanRanDetailActivity openDetail(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanRanDetailActivity.class).putExtra("id", id);
		ZhuanRanDetailActivity detail = Robolectric.buildActivity(ZhuanRanDetailActivity.class, intent).setup().get();
		// Both the listing and its list adapter have to be loaded before tests read fields or
		// click rows.
		TestSupport.waitFor(() -> detail.transferDetail != null && detail.listAdapter != null);
		// Called after loading, ahead of the clicks whose started intents the callers read.
		ArticleJobsTest.drainStarted();
		return detail;
	}

	/** The messages screen, then the newest bid conversation in it. */
	private InfoDetailActivity openChat() {
		// A new messages screen is built on every call, so it shows the bids that the current
		// logged-in user can see.
		MessageInfoActivity messages = Robolectric.buildActivity(MessageInfoActivity.class).setup().get();
		TestSupport.waitFor(() -> messages.messageAdapter != null);
		ArticleJobsTest.drainStarted();
		// Position 1 is the conversation that the callers treat as the newest one.
		messages.messageList.performItemClick(null, 1, 1);
		InfoDetailActivity chat = Robolectric.buildActivity(InfoDetailActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		TestSupport.waitFor(() -> chat.chatAdapter != null);
		return chat;
	}

	/** Picks one photo of the phone through the picture dialog and the folder screens. */
	private static void pickPhoto(View pickButton) throws Exception {
		List<String> photos = new ArrayList<>();
		// One green picture in a "camera" folder, made by ArticleJobsTest.photo.
		photos.add(ArticleJobsTest.photo("camera", "fan.png", Color.GREEN));
		ArticleJobsTest.FakeMediaProvider.paths = photos;
		// The fake provider is registered under the MediaStore authority, so the folder screen's
		// media query returns only the photo above.
		Robolectric.buildContentProvider(ArticleJobsTest.FakeMediaProvider.class).create(MediaStore.AUTHORITY);
		pickButton.performClick();
		// Item 1 of the picture dialog opens the phone-photo folder screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShowPhotosFolderActivity folders = Robolectric.buildActivity(ShowPhotosFolderActivity.class, ArticleJobsTest.nextStarted())
				.setup().get();
		TestSupport.waitFor(() -> folders.folderAdapter != null);
		folders.gridView.performItemClick(null, 0, 0);
		ShowFolderPicsActivity pics = Robolectric.buildActivity(ShowFolderPicsActivity.class, ArticleJobsTest.nextStarted())
				.setup().get();
		PhotoGridAdapter adapter = (PhotoGridAdapter) ((android.widget.GridView) pics.findViewById(R.id.gv_show_all_photo))
				.getAdapter();
		// Ticks the check control of the first photo; tv_btn then confirms the choice.
		adapter.getView(0, null, null).findViewById(R.id.ck_item).performClick();
		pics.findViewById(R.id.tv_btn).performClick();
		// Runs the work posted by the confirm click, so the caller's screen has the path before it
		// checks picPaths.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses the positive button of the newest alert dialog, then idles the looper so the
	 * handler's posted work and request callbacks get their turn.
	 */
	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types a price into the dialog that a chat row opened and submits it. */
	private static void submitPrice(InfoDetailActivity chat, String price) {
		// The price dialog is a plain Dialog, so it is found through ShadowDialog rather than
		// ShadowAlertDialog.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.chat_dialog_price)).setText(price);
		dialog.findViewById(R.id.chat_dialog_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ------------------------------------------------------------------ seller pages and listing details

	@Test
	public void collectFromTheSellerPageShowsTheCollectedIcon() throws Exception {
		// an older listing of the seller without photos, shown below the guitar
		store.get("transfers", transfer(seller, "旧书", "20", "204")).addProperty("newPhotoUrl", "");
		String id = transfer(seller, "吉他", "300", "204");
		openDetail(id).findViewById(R.id.sellerHeaderLayout).performClick();
		SellerInfoActivity page = Robolectric.buildActivity(SellerInfoActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		TestSupport.waitFor(() -> page.commentAdapter != null);
		// Collecting from the seller page replaces the adapter, so the wait compares references
		// instead of the item count.
		Object before = page.commentAdapter;
		page.commentAdapter.getView(0, null, page.commentList).findViewById(R.id.collectIcon).performClick();
		TestSupport.waitFor(() -> page.commentAdapter != before);
		assertEquals(id, Store.str(store.list("collects").get(0), "transferId"));
		android.widget.ImageView icon = (android.widget.ImageView) page.commentAdapter.getView(0, null, page.commentList)
				.findViewById(R.id.collectIcon);
		// The guitar's row now shows the collected icon resource.
		assertEquals(R.drawable.collect_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// rows are recycled: the uncollected book's row reused for the collected guitar takes no collect tap,
		// and that row reused for the book again keeps none of the guitar's photos
		View row = page.commentAdapter.getView(1, null, page.commentList);
		page.commentAdapter.getView(0, row, page.commentList);
		assertFalse(row.findViewById(R.id.collectIcon).hasOnClickListeners());
		page.commentAdapter.getView(1, row, page.commentList);
		assertNoPhotos(row);

		// collect the book too: in my collections, the guitar's row reused for the book keeps none of its picture
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 40 by 30 PNG that can be decoded, saved as the guitar's only photo, so a list row
		// can show an actual bitmap.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		store.get("transfers", id).addProperty("newPhotoUrl", store.saveFile("g.png", png.toByteArray()));
		// Collecting the book as well makes two collections, which is the count the collections
		// screen has to reach.
		page.commentAdapter.getView(1, null, page.commentList).findViewById(R.id.collectIcon).performClick();
		TestSupport.waitFor(() -> store.list("collects").size() == 2);
		MyStoreActivity mine = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
		TestSupport.waitFor(() -> mine.storeAdapter != null && mine.storeAdapter.getCount() == 2);
		// Position 1 of the collections list is the guitar, whose picture loads in the background
		// and replaces the moren_square placeholder.
		View collected = mine.storeAdapter.getView(1, null, mine.storeList);
		android.widget.ImageView pic = (android.widget.ImageView) collected.findViewById(R.id.single_pic);
		TestSupport.waitFor(() -> shadowOf(pic.getDrawable()).getCreatedFromResId() != R.drawable.moren_square);
		// Reusing the guitar's row for the book, which has no photo, must bring the placeholder
		// back.
		mine.storeAdapter.getView(0, collected, mine.storeList);
		assertEquals(R.drawable.moren_square, shadowOf(pic.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aRecycledRowOfOrdersUnderReturnShowsOnlyItsOwnOrdersPhotos() {
		// three of my orders under return: one photo, none, and (newest) seven photos
		String photo = Store.str(store.get("transfers", transfer(seller, "吉他", "300", "204")), "newPhotoUrl");
		for (String photos : new String[] { photo, "", String.join(",", java.util.Collections.nCopies(7, photo)) }) {
			JsonObject o = new JsonObject();
			o.addProperty("buyer", me);
			o.addProperty("seller", seller);
			o.addProperty("title", "吉他");
			o.addProperty("currentPrice", "300");
			o.addProperty("oriPrice", "999");
			o.addProperty("newPhotoUrl", photos);
			// All three orders have the same status value, and the test expects them on the fourth
			// tab.
			o.addProperty("orderStatus", "10");
			store.add("orders", o);
		}
		MyTransferActivity mine = Robolectric.buildActivity(MyTransferActivity.class).setup().get();
		// The fourth tab loads its orders only when it is opened, so adapter4 is awaited after the
		// click.
		mine.findViewById(R.id.tabLabel4).performClick();
		TestSupport.waitFor(() -> mine.adapter4 != null && mine.adapter4.getCount() == 3);
		// Position 2 is the first order added; its photo value fills the first place, leftIcon.
		View row = mine.adapter4.getView(2, null, mine.listView4);
		assertEquals(View.VISIBLE, row.findViewById(R.id.leftIcon).getVisibility());
		// Reused for the order without photos, the row must hide all six places.
		mine.adapter4.getView(1, row, mine.listView4);
		assertNoPhotos(row);
		// more than six photos fill all six places
		mine.adapter4.getView(0, row, mine.listView4);
		assertEquals(View.VISIBLE, row.findViewById(R.id.deleteIcon).getVisibility());
	}

	/** None of the six photo places of a listing row is shown. */
	private static void assertNoPhotos(View row) {
		// The six photo places of a row, in order; the sixth is deleteIcon.
		for (int photo : new int[] { R.id.leftIcon, R.id.rightIcon, R.id.topIcon, R.id.bottomIcon, R.id.shareIcon, R.id.deleteIcon }) {
			assertEquals(View.GONE, row.findViewById(photo).getVisibility());
		}
	}

	@Test
	public void theTradePageShowsANewListingAfterPublishing() throws Exception {
		// The main screen's second tab shows the listings; the store is empty, so it starts with
		// none.
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		main.tabs[1].performClick();
		TestSupport.waitFor(() -> main.storeAdapter != null);
		assertEquals(0, main.storeAdapter.getCount());

		PublishInfoActivity pub = Robolectric.buildActivity(PublishInfoActivity.class).setup().get();
		pickPhoto(pub.findViewById(R.id.publish_pic));
		pub.categoryText.setText("家用电器");
		pub.levelText.setText("九成新");
		pub.titleEdit.setText("电风扇");
		pub.currentPriceEdit.setText("80");
		pub.oriPriceEdit.setText("200");
		pub.telEdit.setText("13900000002");
		pub.findViewById(R.id.head_publish_button).performClick();
		// The main screen is not reopened, so the new listing has to reach its list after the
		// publish request on its own.
		TestSupport.waitFor(() -> main.shopList.size() == 1);
		assertEquals("电风扇", ((Transfer) main.shopList.get(0)).getTitle());
	}

	@Test
	public void editChangesCategoryAndLevelThroughTheirPickers() {
		transfer(me, "旧自行车", "150", "201");
		UpdateTransferActivity update = openEdit();
		// optionLayout opens the category picker for a result, in the same way as on the publish
		// screen.
		update.findViewById(R.id.optionLayout).performClick();
		Intent categoryIntent = shadowOf(update).getNextStartedActivityForResult().intent;
		TrCategoryActivity category = Robolectric.buildActivity(TrCategoryActivity.class, categoryIntent).setup().get();
		TestSupport.waitFor(() -> category.adapter != null);
		category.categoryList.performItemClick(null, 1, 1);
		shadowOf(update).receiveResult(categoryIntent, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());

		update.findViewById(R.id.newLevelLayout).performClick();
		Intent levelIntent = shadowOf(update).getNextStartedActivityForResult().intent;
		NewLeverActivity level = Robolectric.buildActivity(NewLeverActivity.class, levelIntent).setup().get();
		// Position 2 of the level picker is 八成新, which is saved as "8".
		level.leverList.performItemClick(null, 2, 2);
		shadowOf(update).receiveResult(levelIntent, shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
		assertEquals("八成新", update.levelText.getText().toString());

		update.findViewById(R.id.taLeftBtn).performClick();
		TestSupport.waitFor(() -> update.isFinishing());
		// Category position 1 gives "202", the same code the publish test expects for it.
		assertEquals("202", Store.str(store.list("transfers").get(0), "transferCategory"));
		assertEquals("8", Store.str(store.list("transfers").get(0), "newLevel"));
	}

	@Test
	public void editScreenPhotosArePickedViewedAndDeleted() throws Exception {
		transfer(me, "旧自行车", "150", "201");
		UpdateTransferActivity update = openEdit();
		// The edit screen starts with the listing's two stored photos, in stored order.
		String first = (String) update.picPaths.get(0);
		ArrayList<String> picked = new ArrayList<>();
		picked.add(ArticleJobsTest.photo("camera", "bike.png", Color.RED));
		// Photos picked on the phone reach the edit screen through this broadcast with a "paths"
		// list; one new path makes 2 + 1 = 3.
		update.sendBroadcast(new Intent("www.showimage.cn").putStringArrayListExtra("paths", picked));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, update.picPaths.size());
		// Adding photos this way must not open another screen.
		org.junit.Assert.assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// A tap on photo position 1 opens the large view, whose delete button removes that photo
		// from the edit screen.
		update.picGrid.performItemClick(null, 1, 1);
		Intent shown = ArticleJobsTest.nextStarted();
		assertEquals(ShowImageActivity.class.getName(), shown.getComponent().getClassName());
		ShowImageActivity image = Robolectric.buildActivity(ShowImageActivity.class, shown).setup().get();
		image.deleteButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, update.picPaths.size());

		update.findViewById(R.id.taLeftBtn).performClick();
		TestSupport.waitFor(() -> update.isFinishing());
		// [a, b, picked] minus position 1 gives [a, picked]; a keeps its stored url, and the
		// picked photo is uploaded when saving.
		String[] stored = Store.str(store.list("transfers").get(0), "newPhotoUrl").split(",");
		assertEquals(2, stored.length);
		assertEquals(first, stored[0]);
		assertTrue(stored[1].startsWith(Store.UPLOAD_PATH));
	}

	/** 我的转让 → 修改 → the edit screen of my only listing. */
	private UpdateTransferActivity openEdit() {
		// The edit screen is reached the way a user reaches it: my list, a tap on the only row's
		// title, then the manage screen's edit button.
		MyTransferActivity mine = Robolectric.buildActivity(MyTransferActivity.class).setup().get();
		TestSupport.waitFor(() -> mine.adapter1 != null && mine.adapter1.getCount() == 1);
		mine.adapter1.getView(0, null, mine.listView1).findViewById(R.id.transfer_title).performClick();
		Xiugai_zhaunrActivity manage = Robolectric.buildActivity(Xiugai_zhaunrActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		manage.findViewById(R.id.xiugai_transferButton).performClick();
		return Robolectric.buildActivity(UpdateTransferActivity.class, ArticleJobsTest.nextStarted()).setup().get();
	}
}
