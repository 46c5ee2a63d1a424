/*
 * Drives the lost-person screens through Robolectric against the backend from TestSupport, whose
 * Store each test resets, seeds with JSON records and reads back to check what the screens sent. A
 * user is logged in by writing the userId preference that the screens read. Flows run as chains: a
 * click fires an Intent, the test captures it and builds the next activity from it. Helpers seed
 * records, fake album picks with a broadcast, answer for-result choosers, and wait for background
 * requests through TestSupport.waitFor. Assertions then compare toasts, view state and stored
 * fields.
 */
package com.nordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nordafen.bean.LostAgeInfo;
import com.nordafen.util.CompReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;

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

import server.Store;

/**
 * Lost family: report a lost person in three steps, the lists by city (map) and by age,
 * the detail with its share, and the user's own reports, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LostJobsTest {

	/**
	 * The backend's record store. Some tests keep a JsonObject taken from it and assert on it
	 * after screens have saved, so they rely on the store updating that same object rather than
	 * replacing it.
	 */
	private Store store;
	/**
	 * Id of the user created in setUp. Records seeded with this owner count as the logged-in
	 * user's own reports; those owned by "other" do not.
	 */
	private String userId;

	@Before
	public void setUp() {
		store = TestSupport.backend().store();
		// Cleared before seeding so records and ids from an earlier test cannot leak into this
		// one.
		store.reset();
		// Reports external storage as mounted to the screens under test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		JsonObject user = new JsonObject();
		user.addProperty("userName", "finder");
		user.addProperty("mobile", "13800000001");
		userId = Store.str(store.add("users", user), "id");
		// Screens take the logged-in user from the userId key of the "user" preferences; commit
		// writes it synchronously, so it is in place before the first activity starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("userId", userId)
				.commit();
	}

	@After
	public void tearDown() {
		TestSupport.settle();
		TestSupport.backend();
	}

	@Test
	public void reportsLostPersonInThreeSteps() throws Exception {
		// step 1: the person, with a photo picked from the album
		FirstAddLostInfoActivity first = Robolectric.setupActivity(FirstAddLostInfoActivity.class);
		// One picked picture becomes the single entry of the comma-separated urls field checked
		// after the first step.
		pickPictures(first, jpeg("person.jpg"));
		first.nameInput.setText("张小明");
		first.sexView.setText("男");
		first.birthDateView.setText("2015-06-01");
		first.heightView.setText("120cm");
		first.weightView.setText("25kg");
		first.bloodTypeView.setText("A");
		// Each address row starts a chooser for a result; chooseAddress answers it with an address
		// and a city.
		chooseAddress(first, R.id.lost_address_layout, "合肥市蜀山区长江西路", "合肥市");
		chooseAddress(first, R.id.lost_register_layout, "安徽省合肥市", "合肥市");
		first.findViewById(R.id.lost_time_layout).performClick();
		// The time row opens a picker; pickDateTime fills it and returns the formatted time, which
		// must equal the lostTime the first step saves.
		String time = RemindJobsTest.pickDateTime(0, 0, 0);
		// Saving runs in the background, so the test waits for the second step to be started
		// instead of expecting it at once; that Intent carries the new record's id.
		first.nextButton.performClick();
		Intent toSecond = waitForStarted(first, SecondAddLostInfoActivity.class);
		String id = toSecond.getStringExtra("id");
		JsonObject lost = store.get("lostinfos", id);
		assertEquals("张小明", Store.str(lost, "name"));
		assertEquals(time, Store.str(lost, "lostTime"));
		// No field on this screen sets personType, yet the saved record carries the child type.
		assertEquals("儿童", Store.str(lost, "personType"));
		assertEquals(1, Store.str(lost, "urls").split(",").length);

		// step 2: the description, a family member and a voice
		SecondAddLostInfoActivity second = Robolectric.buildActivity(SecondAddLostInfoActivity.class, toSecond)
				.setup().get();
		// The second step loads its record by id before it can be filled, so the test waits until
		// lostInfo is set.
		TestSupport.waitFor(() -> second.lostInfo != null);
		second.lostFeatureEdit.setText("左脸有痣");
		second.lostDescribeEdit.setText("放学路上走失");
		second.houseDescribeEdit.setText("家在湖边");
		second.childhoodMemoryEdit.setText("喜欢小狗");
		addFamilyMember(second, "张大明", "父亲", "工人");
		// The long press starts recording; after a little over one second of wall-clock time the
		// touch-up, sent through dispatchTouchEvent so the button's own touch handling sees it,
		// ends it.
		second.recordButton.performLongClick();
		Thread.sleep(1100);
		second.recordButton.dispatchTouchEvent(
				MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		second.nextStepText.performClick();
		Intent toLast = waitForStarted(second, LastAddLostInfoActivity.class);
		// lost was fetched after step one; these checks read the same object after step two has
		// saved.
		assertEquals("左脸有痣", Store.str(lost, "lostFeature"));
		// addFamilyMember takes name, relation and trade, but the stored member reads relation,
		// name, trade, comma-joined.
		assertEquals("父亲,张大明,工人", Store.str(lost, "familyMember"));
		assertTrue(Store.str(lost, "voiceUrl").endsWith(".mp3"));
		// After step two the record holds all its details but stays not efficient ("0"); only the
		// final submit turns it to "1".
		assertEquals("0", Store.str(lost, "isEfficient"));

		// step 3: the issuer with a check code, and a proof picture
		LastAddLostInfoActivity last = Robolectric.buildActivity(LastAddLostInfoActivity.class, toLast).setup().get();
		TestSupport.waitFor(() -> last.lastPage != null);
		fillIssuer(last);
		// The proof button is tapped before the album answers; the picked picture then shows up as
		// the one entry of aurls.
		last.findViewById(R.id.add_lost_info_getphoto).performClick();
		pickPictures(last, jpeg("proof.jpg"));
		last.submitText.performClick();
		// Submitting runs in the background; isEfficient turning to "1" marks the end of the three
		// steps.
		TestSupport.waitFor(() -> "1".equals(Store.str(lost, "isEfficient")));
		assertEquals("李四", Store.str(lost, "issuerName"));
		assertEquals(1, Store.str(lost, "aurls").split(",").length);

		// what the steps saved, the detail reads back
		LostInfoDetailActivity detail = openDetail(id);
		assertEquals("张小明", ((android.widget.TextView) detail.findViewById(R.id.nickname_txt)).getText().toString());
		assertEquals("左脸有痣", ((android.widget.TextView) detail.findViewById(R.id.sbts)).getText().toString());
		// The voice row shows because step two stored a voiceUrl.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_voice).getVisibility());
	}

	@Test
	public void listsLostPeopleOnMapAndByAgeAndShares() {
		// Six records test each map filter: the first three qualify; the next is 120 hours old,
		// past 72 hours, one is not efficient ("0"), and one is in another city.
		String newest = addLost("王小红", "2016-01-01", "儿童", "合肥市", hoursAgo(2), "1", "other");
		addLost("赵小刚", "2014-01-01", "儿童", "合肥市", hoursAgo(10), "1", "other");
		addLost("陈老伯", "1950-01-01", "成人", "合肥市", hoursAgo(20), "1", "other");
		addLost("钱多多", "2013-01-01", "儿童", "合肥市", hoursAgo(24 * 5), "1", "other");
		addLost("孙不全", "2013-01-01", "儿童", "合肥市", hoursAgo(1), "0", "other");
		addLost("周外地", "2013-01-01", "儿童", "南京市", hoursAgo(1), "1", "other");

		// the map: lost in the user's city within 72 hours, the latest first
		LostInfoActivity lostInfo = Robolectric.setupActivity(LostInfoActivity.class);
		// The map list settles at the three efficient records lost 2, 10 and 20 hours ago.
		TestSupport.waitFor(() -> lostInfo.lostInfoList.size() == 3);
		// The newest, lost 2 hours ago, is the one shown in the map's address view.
		assertEquals("王小红", lostInfo.mapAddressView.getText().toString());
		lostInfo.findViewById(R.id.publish_btn).performClick();
		assertEquals(FirstAddLostInfoActivity.class.getName(),
				shadowOf(lostInfo).getNextStartedActivity().getComponent().getClassName());
		// The detail button sits in the map's info view, reached through the root view, and opens
		// that same newest record.
		lostInfo.mapTitleView.getRootView().findViewById(R.id.map_detail_view).performClick();
		assertEquals(newest, shadowOf(lostInfo).getNextStartedActivity().getStringExtra("id"));

		// the list by age: children first, then adults through the filter
		lostInfo.findViewById(R.id.trans_icon).performClick();
		// The age list holds the four efficient children across both cities, leaving out the adult
		// and the unfinished record, and starts with the one lost 1 hour ago.
		TestSupport.waitFor(() -> lostInfo.cityList.size() == 4);
		assertEquals("周外地", ((LostAgeInfo) lostInfo.cityList.get(0)).getName());
		lostInfo.findViewById(R.id.trans_icon).performClick();
		// A second tap on the same icon opens the filter popup; item 1 switches to adults, of whom
		// exactly one efficient record exists.
		ListView filter = (ListView) lostInfo.filterPopup.getContentView().findViewById(R.id.filter_list);
		filter.performItemClick(null, 1, 1);
		TestSupport.waitFor(() -> lostInfo.cityList.size() == 1);
		assertEquals("陈老伯", ((LostAgeInfo) lostInfo.cityList.get(0)).getName());
		// Position 1 is the first row of the refreshable list, here the only adult.
		lostInfo.refreshListView.performItemClick(null, 1, 1);
		String adultId = shadowOf(lostInfo).getNextStartedActivity().getStringExtra("id");

		// one of them, shared
		LostInfoDetailActivity detail = openDetail(adultId);
		assertEquals("陈老伯", ((android.widget.TextView) detail.findViewById(R.id.nickname_txt)).getText().toString());
		// The viewer does not own this record, so the title action is sharing rather than the
		// owner's menu.
		assertEquals("分享", ((android.widget.TextView) detail.findViewById(R.id.right_txt)).getText().toString());
		detail.findViewById(R.id.right_txt).performClick();
		TestSupport.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));

		// a record without pictures, whose family member has no trade, opens with that member and shares
		String bare = addLost("李无图", "1960-01-01", "成人", "合肥市", hoursAgo(30), "1", "other");
		// Fields are overwritten on the stored object itself, so the detail loads an empty picture
		// list and a member whose trade field is empty.
		store.get("lostinfos", bare).addProperty("urls", "");
		store.get("lostinfos", bare).addProperty("familyMember", "父亲,张三,");
		LostInfoDetailActivity bareDetail = openDetail(bare);
		ListView family = (ListView) bareDetail.findViewById(R.id.family_listview);
		// The trailing comma still yields one family row, named from the middle field.
		assertEquals(1, family.getAdapter().getCount());
		View member = family.getAdapter().getView(0, null, family);
		assertEquals("张三", ((android.widget.TextView) member.findViewById(R.id.name)).getText().toString());
		// Cleared so the wait below sees this share's toast, not the one left by the first share.
		ShadowToast.reset();
		bareDetail.findViewById(R.id.right_txt).performClick();
		TestSupport.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myReportsListEditMarkFoundAndDelete() {
		// Two of the user's own reports, one published and one unfinished, plus another user's
		// that must stay out of the list.
		String done = addLost("吴小宝", "2015-01-01", "儿童", "合肥市", hoursAgo(3), "1", userId);
		String draft = addLost("吴小贝", "2015-01-01", "儿童", "合肥市", hoursAgo(1), "0", userId);
		addLost("别人家", "2015-01-01", "儿童", "合肥市", hoursAgo(1), "1", "other");

		MyLostInfoActivity mine = Robolectric.setupActivity(MyLostInfoActivity.class);
		TestSupport.waitFor(() -> mine.lostInfos.size() == 2);
		// an unfinished report opens its first step, filled from the backend
		mine.lostInfoList.performItemClick(null, 1, 1);
		Intent toFirst = shadowOf(mine).getNextStartedActivity();
		assertEquals(FirstAddLostInfoActivity.class.getName(), toFirst.getComponent().getClassName());
		FirstAddLostInfoActivity first = Robolectric.buildActivity(FirstAddLostInfoActivity.class, toFirst).setup()
				.get();
		// Step one fills its fields from the record named by the id in the Intent.
		TestSupport.waitFor(() -> "吴小贝".equals(first.nameInput.getText().toString()));
		// a published one opens its detail; its issuer edits the description through LostInfoUI
		mine.lostInfoList.performItemClick(null, 2, 2);
		Intent toDetail = shadowOf(mine).getNextStartedActivity();
		assertEquals(done, toDetail.getStringExtra("id"));
		LostInfoDetailActivity detail = openDetail(done);
		// To its owner the title action is the menu rather than sharing; item 0 of that popup
		// opens LostInfoUI.
		assertEquals("更多", ((android.widget.TextView) detail.findViewById(R.id.right_txt)).getText().toString());
		detail.findViewById(R.id.right_txt).performClick();
		ListView menu = (ListView) detail.popupMenu.getContentView().findViewById(R.id.listview_menu);
		menu.performItemClick(null, 0, 0);
		Intent toEdit = shadowOf(detail).getNextStartedActivity();
		LostInfoUI edit = Robolectric.buildActivity(LostInfoUI.class, toEdit).setup().get();
		edit.findViewById(R.id.edit_describe_info).performClick();
		Intent toSecond = shadowOf(edit).getNextStartedActivity();
		SecondAddLostInfoActivity second = Robolectric.buildActivity(SecondAddLostInfoActivity.class, toSecond)
				.setup().get();
		// The second step shows the feature addLost seeded before it is edited.
		TestSupport.waitFor(() -> "特征".equals(second.lostFeatureEdit.getText().toString()));
		second.lostFeatureEdit.setText("右手有疤");
		second.nextStepText.performClick();
		// Step three being started shows the edit was saved.
		waitForStarted(second, LastAddLostInfoActivity.class);
		assertEquals("右手有疤", Store.str(store.get("lostinfos", done), "lostFeature"));

		// marked found
		assertEquals("失踪人已找回", detail.actionText.getText().toString());
		detail.actionText.performClick();
		TestSupport.waitFor(() -> detail.foundIcon.getVisibility() == View.VISIBLE);
		assertEquals("1", Store.str(store.get("lostinfos", done), "isFound"));
		assertEquals(View.GONE, detail.clueLayout.getVisibility());

		// deleted by a long press on its row
		mine.lostInfoList.getOnItemLongClickListener().onItemLongClick(mine.lostInfoList, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> mine.lostInfos.size() == 1);
		assertNull(store.get("lostinfos", draft));
	}

	@Test
	public void deletingTheLastReportHidesItsEntryOnMyCommonScreen() {
		String only = addLost("吴小宝", "2015-01-01", "儿童", "合肥市", hoursAgo(3), "1", userId);
		((AppContext) RuntimeEnvironment.getApplication()).setIssuerLost(true);
		// The issuer flag on AppContext is what makes the entry to the user's reports visible
		// here.
		MyCommonActivity common = Robolectric.setupActivity(MyCommonActivity.class);
		assertEquals(View.VISIBLE, common.lostInfoEntry.getVisibility());
		common.lostInfoEntry.performClick();
		Intent toMine = shadowOf(common).getNextStartedActivity();
		MyLostInfoActivity mine = Robolectric.buildActivity(MyLostInfoActivity.class, toMine).setup().get();
		TestSupport.waitFor(() -> mine.lostInfos.size() == 1);
		mine.lostInfoList.getOnItemLongClickListener().onItemLongClick(mine.lostInfoList, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deleting the last report closes the list; the earlier screen's entry and the AppContext
		// flag are both cleared.
		TestSupport.waitFor(() -> mine.isFinishing());
		assertNull(store.get("lostinfos", only));
		assertEquals(View.GONE, common.lostInfoEntry.getVisibility());
		assertFalse(((AppContext) RuntimeEnvironment.getApplication()).isIssuerLost());
	}

	@Test
	public void firstStepRefusesMissingPhotoAndName() throws Exception {
		FirstAddLostInfoActivity first = Robolectric.setupActivity(FirstAddLostInfoActivity.class);
		// With no photo the photo check fails first; after one photo the name is the next check.
		// Neither click saves a record.
		first.nextButton.performClick();
		assertEquals("至少上传一张失踪人的照片", ShadowToast.getTextOfLatestToast());
		pickPictures(first, jpeg("p.jpg"));
		first.nextButton.performClick();
		assertEquals("请填写失踪人的姓名", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("lostinfos").isEmpty());
	}

	@Test
	public void secondStepRefusesMissingFeatureAndFamily() {
		String id = addLost("林小", "2015-01-01", "儿童", "合肥市", hoursAgo(1), "0", userId);
		// familyMember is emptied so the second step loads a record with no family rows.
		store.get("lostinfos", id).addProperty("familyMember", "");
		SecondAddLostInfoActivity second = Robolectric.buildActivity(SecondAddLostInfoActivity.class,
				new Intent().putExtra("id", id).putExtra("yuYingId", id)).setup().get();
		TestSupport.waitFor(() -> second.lostInfo != null);
		// Feature is checked before family members; the other three fields are filled so the
		// family check is the one left.
		second.lostFeatureEdit.setText("");
		second.nextStepText.performClick();
		assertEquals("请填写失踪人的特征描述", ShadowToast.getTextOfLatestToast());
		second.lostFeatureEdit.setText("特征");
		second.lostDescribeEdit.setText("经过");
		second.houseDescribeEdit.setText("环境");
		second.childhoodMemoryEdit.setText("记忆");
		second.nextStepText.performClick();
		assertEquals("至少添加一位家庭成员", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lastStepRefusesBadIdWrongCodeMissingProofAndMissingReportAfter72Hours() throws Exception {
		// Lost 100 hours ago, past the 72-hour mark, so the last step sets isReported and demands
		// a report proof.
		String id = addLost("林小", "2015-01-01", "儿童", "合肥市", hoursAgo(100), "0", userId);
		// The same time goes into the "lostTime" preferences, which the last step consults
		// alongside the record.
		RuntimeEnvironment.getApplication().getSharedPreferences("lostTime", 0).edit()
				.putString("lostTime", hoursAgo(100)).commit();
		LastAddLostInfoActivity last = Robolectric.buildActivity(LastAddLostInfoActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		TestSupport.waitFor(() -> last.lastPage != null);
		assertTrue(last.isReported);
		last.issuerNameInput.setText("李四");
		// A 4-character id number fails the id check before the code or proofs are looked at.
		last.issuerIdInput.setText("1234");
		last.submitText.performClick();
		assertEquals("请正确填写身份证号", ShadowToast.getTextOfLatestToast());
		fillIssuer(last);
		// A wrong check code is refused; the code the backend sent then passes, and the proof
		// check comes next.
		last.verifyCodeInput.setText("000000x");
		last.submitText.performClick();
		assertEquals(last.getString(R.string.verify_code_error), ShadowToast.getTextOfLatestToast());
		last.verifyCodeInput.setText(last.checkCode);
		last.submitText.performClick();
		assertEquals("请上传相关证明资料", ShadowToast.getTextOfLatestToast());
		last.findViewById(R.id.add_lost_info_getphoto).performClick();
		pickPictures(last, jpeg("proof.jpg"));
		// With a proof picture but no report proof the 72-hour rule still blocks submission, and
		// the record stays not efficient.
		last.submitText.performClick();
		assertEquals("请上传报案凭证", ShadowToast.getTextOfLatestToast());
		assertEquals("0", Store.str(store.get("lostinfos", id), "isEfficient"));
	}

	@Test
	public void backendRefusalsAndFailedRequestsShowTheirToasts() throws Exception {
		// someone else's report cannot be changed
		String other = addLost("别人家", "2015-01-01", "儿童", "合肥市", hoursAgo(1), "1", "other");
		// Step one filled from another user's record; height, weight and register are set so the
		// local checks pass and the save reaches the backend, which refuses it.
		FirstAddLostInfoActivity first = Robolectric.buildActivity(FirstAddLostInfoActivity.class,
				new Intent().putExtra("id", other)).setup().get();
		TestSupport.waitFor(() -> "别人家".equals(first.nameInput.getText().toString()));
		first.heightView.setText("120cm");
		first.weightView.setText("25kg");
		first.lostRegisterView.setText("安徽省合肥市");
		first.nextButton.performClick();
		TestSupport.waitFor(() -> "只能修改自己发布的失踪信息".equals(ShadowToast.getTextOfLatestToast()));
		// an unknown report
		openDetailExpectingToast("999999", "该失踪信息不存在");
		// a city where nobody is lost
		RuntimeEnvironment.getApplication().getSharedPreferences("locationInfo", 0).edit()
				.putString("cityName", "上海市").commit();
		// With cityName set to a city that has no records, the map title shows the empty-area
		// message.
		LostInfoActivity lostInfo = Robolectric.setupActivity(LostInfoActivity.class);
		TestSupport.waitFor(() -> lostInfo.mapTitleView.getVisibility() == View.VISIBLE);
		assertEquals("您所在的区域治安良好，没有走失情况发生", lostInfo.mapTitleView.getText().toString());
		// the backend unreachable
		System.setProperty("http.proxyPort", "1");
		openDetailExpectingToast(other, "网络异常，请稍后重试");
	}

	@Test
	public void compReaderReadsOneValue() {
		// getJsonValue returns an object member as JSON text and a primitive as its plain string;
		// a missing key, text that is not JSON, and null all give the empty string.
		assertEquals("{\"a\":\"1\"}", CompReader.getJsonValue("{\"object\":{\"a\":\"1\"},\"result\":true}", "object"));
		assertEquals("true", CompReader.getJsonValue("{\"object\":{},\"result\":true}", "result"));
		assertEquals("", CompReader.getJsonValue("{\"result\":true}", "object"));
		assertEquals("", CompReader.getJsonValue("not json", "object"));
		assertEquals("", CompReader.getJsonValue(null, "object"));
	}

	private String addLost(String name, String birthDate, String personType, String city, String lostTime,
			String efficient, String owner) {
		// A complete lost record as the screens save it; only the arguments vary, and the store
		// assigns the id returned.
		JsonObject l = new JsonObject();
		l.addProperty("userId", owner);
		l.addProperty("name", name);
		l.addProperty("sex", "男");
		l.addProperty("birthDate", birthDate);
		l.addProperty("personType", personType);
		l.addProperty("city", city);
		l.addProperty("lostTime", lostTime);
		l.addProperty("lostAddress", city + "某路");
		l.addProperty("latitude", "31.8");
		l.addProperty("longitude", "117.2");
		l.addProperty("urls", "/img/upload/a.jpg");
		l.addProperty("mainPicFlag", "0");
		l.addProperty("lostFeature", "特征");
		l.addProperty("lostDescribe", "经过");
		l.addProperty("houseDescribe", "环境");
		l.addProperty("childhoodRemenber", "记忆");
		l.addProperty("familyMember", "父亲,某某,工人");
		l.addProperty("isEfficient", efficient);
		l.addProperty("isFound", "0");
		l.addProperty("isOfficial", "0");
		return Store.str(store.add("lostinfos", l), "id");
	}

	private static String hoursAgo(int hours) {
		// hours * 3600000L is computed in long; in int, 597 hours (2,149,200,000 ms) would
		// overflow. For 120 hours it subtracts 432,000,000 ms. The minute-precision pattern
		// matches lostTime.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - hours * 3600000L));
	}

	private static String jpeg(String name) throws Exception {
		// A real 40x30 JPEG in the app cache, so code reading the picked path finds a decodable
		// file.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
		return f.getAbsolutePath();
	}

	/** The album answers with the picked paths, as its broadcast does. */
	private static void pickPictures(android.app.Activity activity, String path) {
		ArrayList<String> paths = new ArrayList<>();
		paths.add(path);
		// Idling the main looper delivers the broadcast before the helper returns, so the picture
		// is listed when the next click runs.
		activity.sendBroadcast(new Intent("www.showimage.cn").putStringArrayListExtra("paths", paths));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void chooseAddress(FirstAddLostInfoActivity first, int layoutId, String address, String city) {
		first.findViewById(layoutId).performClick();
		// Answers the chooser's request with code 3 plus address and city extras, as if the user
		// had picked them.
		Intent started = shadowOf(first).getNextStartedActivityForResult().intent;
		shadowOf(first).receiveResult(started, 3, new Intent().putExtra("address", address).putExtra("city", city));
	}

	private static void addFamilyMember(SecondAddLostInfoActivity second, String name, String relation, String job) {
		second.findViewById(R.id.add_family_btn).performClick();
		second.memberNameEdit.setText(name);
		second.memberRelationEdit.setText(relation);
		second.memberJobEdit.setText(job);
		// The member dialog's confirm adds the member to the second step's list.
		second.memberDialog.findViewById(R.id.confirm_text).performClick();
	}

	/** Issuer, id number and mobile, then the check code that the backend sent. */
	private static void fillIssuer(LastAddLostInfoActivity last) {
		last.issuerNameInput.setText("李四");
		last.issuerIdInput.setText("34010419900101123X");
		last.issuerMobileInput.setText("13800000001");
		// Sending the code waits on the backend; the test then types the code the screen kept in
		// checkCode.
		last.findViewById(R.id.last_add_lost_info_send_code).performClick();
		TestSupport.waitFor(() -> last.checkCode != null && !last.checkCode.isEmpty());
		last.verifyCodeInput.setText(last.checkCode);
	}

	private static LostInfoDetailActivity openDetail(String id) {
		LostInfoDetailActivity detail = Robolectric.buildActivity(LostInfoDetailActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		// lostInfo is set even for a refused answer, so isResult is what marks a successful load.
		TestSupport.waitFor(() -> detail.lostInfo != null && detail.lostInfo.isResult());
		return detail;
	}

	private static void openDetailExpectingToast(String id, String toast) {
		LostInfoDetailActivity detail = Robolectric.buildActivity(LostInfoDetailActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// A refused or failed load must leave no successful lostInfo.
		assertFalse(detail.lostInfo != null && detail.lostInfo.isResult());
	}

	private static Intent waitForStarted(android.app.Activity activity, Class<?> type) {
		// A one-element array lets the lambda hand the found Intent out.
		Intent[] started = new Intent[1];
		TestSupport.waitFor(() -> {
			Intent next = shadowOf(activity).getNextStartedActivity();
			// Intents for other screens are taken off the queue and dropped until one for the
			// wanted class appears; if none does, the wait fails.
			while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
				next = shadowOf(activity).getNextStartedActivity();
			}
			started[0] = next;
			return next != null;
		});
		assertNotNull(started[0]);
		return started[0];
	}
}
