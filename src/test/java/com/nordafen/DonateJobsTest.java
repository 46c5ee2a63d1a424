/*
 * Drives the donation, volunteer and charity-activity screens under Robolectric and checks what
 * each job leaves in the backend's Store. Each test starts from a reset Store, one logged-in user
 * and a fixed saved location. It seeds records straight into the Store through the helpers at the
 * bottom, then opens a screen with TestSupport.start and follows each hop by taking the next
 * started Intent and starting the target screen itself. Picker results are handed back with
 * receiveResult, and asynchronous loads are awaited with TestSupport.waitFor on a screen field or
 * the Store.
 */
package com.nordafen;

import static com.nordafen.TestSupport.next;
import static com.nordafen.TestSupport.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.BackendServer;
import server.Store;

/**
 * The jobs of the donation, volunteer and charity-activity screens, run through the screens against
 * the backend replacement: publish, edit, see, delete and list donations; the donation map and
 * donation units; register as a volunteer, list nearby volunteers and recruits; publish, edit,
 * join, leave and list charity activities; the help page. Then the rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DonateJobsTest {

	/**
	 * The backend's Store, reset before each test; tests seed it directly and read back what the
	 * screens wrote.
	 */
	private Store store;
	/**
	 * Id of the user that setUp creates and logs in; records published through the screens are
	 * checked against it as their owner.
	 */
	private String me;

	@Before
	public void setUp() {
		BackendServer backend = TestSupport.backend();
		store = backend.store();
		// Resetting first means each count a test asserts (one donation, two markers, zero
		// activities) covers only what that test seeds.
		store.reset();
		// The user record is created before login, so the saved userId is an id the Store really
		// holds.
		me = user("小明");
		login(me);
		Context app = RuntimeEnvironment.getApplication();
		// The saved position, latitude 31.8200 and longitude 117.2300, is the point the nearby
		// tests seed around; a donation at 31.8210, 117.2310 lies 0.001 degrees off on each axis.
		app.getSharedPreferences("locationInfo", Context.MODE_PRIVATE).edit().putString("latitude", "31.8200")
				.putString("longitude", "117.2300").putString("address", "安徽省合肥市蜀山区长江西路")
				.putString("cityName", "合肥市").commit();
		// Reports external storage as mounted for screens that check it before handling pictures.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// publishDonationFromTheMap sets this property for its geocode; clearing it here keeps
		// that value from reaching later tests.
		System.clearProperty("amap.geocode");
	}

	@After
	public void tearDown() {
		TestSupport.settle();
		TestSupport.backend();
	}

	// ---- donations ----

	@Test
	public void publishDonationFromTheMap() throws Exception {
		HeartDonateActivity heart = start(HeartDonateActivity.class, null);
		heart.findViewById(R.id.id_applydonate).performClick();
		AddDonateActivity add = start(AddDonateActivity.class, next(heart));

		// type from the dictionary
		add.findViewById(R.id.select_type).performClick();
		// The type picker is started for a result, so the request Intent is kept to hand the
		// picker's result back to the form.
		ShadowActivity.IntentForResult typeRequest = shadowOf(add).getNextStartedActivityForResult();
		DonateTypeActivity types = start(DonateTypeActivity.class, typeRequest.intent);
		TestSupport.waitFor(() -> types.typeListView.getAdapter() != null);
		// The type dictionary has five entries; position 1 is the one the form then shows as books
		// and the record stores as type 1002, with the type name also as title.
		assertEquals(5, types.typeListView.getAdapter().getCount());
		clickItem(types.typeListView, 1);
		// The picker's own result code and Intent are passed back, as the system would on its
		// return.
		shadowOf(add).receiveResult(typeRequest.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("书籍", ((TextView) add.findViewById(R.id.type_type)).getText().toString());

		// address chosen and geocoded through the map stand-in
		System.setProperty("amap.geocode", "31.8250,117.2350");
		add.findViewById(2131427446).performClick();
		Intent addressRequest = shadowOf(add).getNextStartedActivityForResult().intent;
		// Result code 3 with an address extra is what the form takes as a chosen address.
		shadowOf(add).receiveResult(addressRequest, 3, new Intent().putExtra("address", "合肥市蜀山区长江西路100号"));
		TestSupport.waitFor(() -> true);

		// photos picked, count raised, description typed
		add.sendBroadcast(new Intent("www.showimage.cn").putStringArrayListExtra("paths", picture("book")));
		TestSupport.waitFor(() -> add.picPaths.size() == 1);
		// One click of the raise button, and the stored donationNum reads 2.
		add.findViewById(R.id.count_add).performClick();
		((EditText) add.findViewById(R.id.include_description_layout)).setText("九成新童书");
		add.findViewById(2131428269).performClick();

		// Both conditions are needed: the record must be stored and the form must be closing
		// before the fields are read.
		TestSupport.waitFor(() -> !store.list("donates").isEmpty() && add.isFinishing());
		JsonObject d = store.list("donates").get(0);
		assertEquals(me, Store.str(d, "userId"));
		assertEquals("书籍", Store.str(d, "title"));
		assertEquals("1002", Store.str(d, "donateType"));
		assertEquals("2", Store.str(d, "donationNum"));
		assertEquals("九成新童书", Store.str(d, "donationDesc"));
		assertEquals("合肥市蜀山区长江西路100号", Store.str(d, "donatorAddress"));
		assertEquals(117.235, Double.parseDouble(Store.str(d, "donatorCoordX")), 1e-6);
		// The photo is uploaded before the record is stored, so its URL lies under the Store's
		// upload path.
		assertTrue(Store.str(d, "newPhotoUrl").startsWith(Store.UPLOAD_PATH));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listSeeEditAndDeleteMyDonation() {
		// Seeded with type 1001, count 1 and status 1; status 1 is what the row shows as awaiting
		// donation.
		String id = donation(me, "衣物", "旧棉衣", "合肥市蜀山区长江西路1号", 31.8201, 117.2301);

		MyDonateActivity mine = start(MyDonateActivity.class, null);
		TestSupport.waitFor(() -> mine.adapter != null);
		assertEquals(1, mine.adapter.getCount());
		View row = mine.adapter.getView(0, null, mine.donateList);
		assertEquals("衣物", ((TextView) row.findViewById(R.id.item_tv_donate_title)).getText().toString());
		assertEquals("待捐赠", ((TextView) row.findViewById(R.id.item_tv_status)).getText().toString());

		// see it
		clickItem(mine.donateList, 1);
		Intent detailIntent = shadowOf(mine).getNextStartedActivityForResult().intent;
		assertEquals(id, detailIntent.getStringExtra("donateId"));
		DonateDetailActivity detail = start(DonateDetailActivity.class, detailIntent);
		TestSupport.waitFor(() -> detail.donate != null);
		assertEquals("旧棉衣", detail.donationDescText.getText().toString());
		assertEquals("合肥市蜀山区长江西路1号", detail.donatorAddressText.getText().toString());

		// edit it
		detail.editText.performClick();
		UpdateDonateActivity update = start(UpdateDonateActivity.class, next(detail));
		assertEquals("旧棉衣", update.etDesc.getText().toString());
		update.etDesc.setText("旧棉衣两件");
		// This click raises the count from 1 to 2; the type is not touched and stays 1001.
		update.findViewById(R.id.img_add).performClick();
		update.tvConfirm.performClick();
		TestSupport.waitFor(() -> update.isFinishing());
		JsonObject d = store.get("donates", id);
		assertEquals("旧棉衣两件", Store.str(d, "donationDesc"));
		assertEquals("2", Store.str(d, "donationNum"));
		assertEquals("1001", Store.str(d, "donateType"));

		// the detail reads the change back
		detail.sendBroadcast(new Intent("www.nordafen.updatedonate"));
		TestSupport.waitFor(() -> "旧棉衣两件".equals(detail.donationDescText.getText().toString()));

		// delete it
		mine.donateList.getOnItemLongClickListener().onItemLongClick(mine.donateList, null, 1, 1);
		confirm();
		TestSupport.waitFor(() -> mine.donates.isEmpty());
		assertNull(store.get("donates", id));
	}

	@Test
	public void donationMapShowsDonationsAndSitesAsMarkers() {
		donation(user("小红"), "玩具", "积木", "合肥市蜀山区长江西路2号", 31.8210, 117.2310);
		donation(user("小刚"), "书籍", "字典", "合肥市蜀山区长江西路3号", 31.8220, 117.2320);

		HeartDonateActivity heart = start(HeartDonateActivity.class, null);
		// One marker per seeded donation; the count line then starts with the number of users who
		// donated, here 2.
		TestSupport.waitFor(() -> heart.firstMap.getMapScreenMarkers().size() == 2);
		TestSupport.waitFor(() -> heart.amountText.getText().toString().startsWith("2位用户参与了捐赠"));

		// a donation marker's click shows that donation
		List<Marker> markers = heart.firstMap.getMapScreenMarkers();
		// Worked example: markers.get(1) is the second seeded donation, and its label starts with
		// 2, so labels number from 1, and ends with its donationNum of 1 item.
		assertTrue(heart.firstMap.performMarkerClick(markers.get(1)));
		assertEquals("2.合肥市蜀山区长江西路3号捐赠1件", heart.countTextOne.getText().toString());

		// the sites tab: two seeded sites lie within 1 km, the third within 5
		heart.findViewById(R.id.heart_tabTwo).performClick();
		// The sites come from donation sites the Store already holds, since this test seeds none;
		// the default radius shows two of them.
		TestSupport.waitFor(() -> heart.secondMap != null && heart.secondMap.getMapScreenMarkers().size() == 2);
		List<Marker> sites = heart.secondMap.getMapScreenMarkers();
		heart.secondMap.performMarkerClick(sites.get(1));
		// The site label also numbers from 1, and the next view shows that site's received count
		// of 5 items.
		assertEquals("2.政务区衣物回收点", heart.distanceTextTwo.getText().toString());
		assertEquals("已受捐物品5件", heart.distanceTextFour.getText().toString());

		// another radius from the filter list
		heart.findViewById(R.id.layerButton_bmap).performClick();
		// The layer button opens the radius list; item 2 widens the search so a third site gets a
		// marker.
		clickItem(heart.listViewTwo, 2);
		TestSupport.waitFor(() -> heart.secondMap.getMapScreenMarkers().size() == 3);

		// swiping the panel up opens the donation units of that radius
		swipeUp(heart.touchPanel);
		Intent units = next(heart);
		assertEquals("5", units.getStringExtra("distance"));
		DonationUnitActivity unit = start(DonationUnitActivity.class, units);
		TestSupport.waitFor(() -> unit.adapter != null);
		assertEquals(3, unit.adapter.getCount());
	}

	@Test
	public void moreDonateProjectsOpenTheirDetail() {
		MoreDonateActivity more = start(MoreDonateActivity.class, null);
		TestSupport.waitFor(() -> more.donateAdapter != null);
		// Two projects are listed; position 1 opens one whose content is checked by a phrase in
		// it.
		assertEquals(2, more.donateAdapter.getCount());
		clickItem(more.donateList, 1);
		DonateAdvertDetailActivity detail = start(DonateAdvertDetailActivity.class, next(more));
		assertEquals("图书漂流", detail.titleText.getText().toString());
		assertTrue(detail.contentText.getText().toString().contains("乡村图书角"));
	}

	// ---- volunteers ----

	@Test
	public void registerAsVolunteer() {
		VolunteerActivity map = start(VolunteerActivity.class, null);
		map.findViewById(R.id.wholeTabTxt).performClick();
		// The whole tab must have loaded volunList before the apply link acts; distanceText then
		// opens the application form.
		TestSupport.waitFor(() -> map.volunList != null);
		map.distanceText.performClick();
		AddVolunteerActivity add = start(AddVolunteerActivity.class, next(map));

		add.nameInput.setText("李雷");
		add.mobileInput.setText("13800000000");
		add.cardNoInput.setText("34010019900101123X");

		// type chosen from the dictionary
		add.findViewById(R.id.typeLayout).performClick();
		ShadowActivity.IntentForResult typeRequest = shadowOf(add).getNextStartedActivityForResult();
		VolunteerTypeActivity types = start(VolunteerTypeActivity.class, typeRequest.intent);
		TestSupport.waitFor(() -> types.selectionAdapter != null);
		// Four volunteer types are listed; ticking check2 on row 2 selects the one the form then
		// shows, and confirm returns RESULT_OK.
		assertEquals(4, types.selectionAdapter.getCount());
		View row = types.selectionAdapter.getView(2, null, types.typeList);
		((CheckBox) row.findViewById(R.id.check2)).performClick();
		types.confirmButton.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
		shadowOf(add).receiveResult(typeRequest.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
		assertEquals("支教", add.typeView.getText().toString());

		// the agreement, then agree and submit
		add.findViewById(R.id.certView).performClick();
		assertEquals(VolunteerAgreementActivity.class.getName(), next(add).getComponent().getClassName());
		add.agreeIcon.performClick();
		add.findViewById(R.id.submitView).performClick();
		// The success dialog appears only after the record is stored, so the Store is read once
		// the dialog exists.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		JsonObject v = store.find("volunteers", "userId", me);
		assertNotNull(v);
		assertEquals("李雷", Store.str(v, "name"));
		// style holds the id of the dictionary record for the chosen type name, not the name.
		assertEquals(Store.str(store.find("dictionaries", "dicName", "支教"), "id"), Store.str(v, "style"));
		confirm();
		assertTrue(add.isFinishing());

		// the map page now knows the user is one
		VolunteerActivity again = start(VolunteerActivity.class, null);
		again.findViewById(R.id.wholeTabTxt).performClick();
		TestSupport.waitFor(() -> again.volunList != null);
		again.distanceText.performClick();
		assertEquals("您已是志愿者，不能再申请", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nearbyVolunteersListedAndOneOpened() {
		volunteer(user("韩梅梅"), 31.8205, 117.2305);
		volunteer(user("刘强"), 31.8210, 117.2310);
		// The third volunteer sits about 0.13 degrees north and 0.17 east, roughly 20 km off, and
		// the nearby list leaves it out, so the count is 2.
		volunteer(user("王五"), 31.9500, 117.4000);

		VolunteerActivity map = start(VolunteerActivity.class, null);
		map.findViewById(R.id.wholeTabTxt).performClick();
		TestSupport.waitFor(() -> map.volunAdapter != null);
		assertEquals(2, map.volunAdapter.getCount());
		// Row 0 shows the first seeded name.
		View row = map.volunAdapter.getView(0, null, map.mapResultList);
		assertEquals("韩梅梅", ((TextView) row.findViewById(R.id.txt_volunteer_name)).getText().toString());
		assertTrue(map.volunListView.getAdapter().getCount() > 0);

		// Position 1 of mapResultList reaches the second seeded volunteer, whose detail screen
		// shows that name.
		clickItem(map.mapResultList, 1);
		Intent detail = next(map);
		assertEquals(VolunteerDetailActivity.class.getName(), detail.getComponent().getClassName());
		View shown = start(VolunteerDetailActivity.class, detail).findViewById(R.id.txt_volunteer_name);
		assertEquals("刘强", ((TextView) shown).getText().toString());
	}

	@Test
	public void moreNearbyVolunteersLoadTheNextPage() {
		// Twelve volunteers stepped 0.0001 degrees north, from 31.8201 to 31.8212, all close to
		// the saved position.
		for (int i = 1; i <= 12; i++) {
			volunteer(user("志愿者" + i), 31.8200 + i * 0.0001, 117.2300);
		}
		VolunteerActivity map = start(VolunteerActivity.class, null);
		map.findViewById(R.id.wholeTabTxt).performClick();
		// The first page holds 10 of the 12.
		TestSupport.waitFor(() -> map.volunAdapter != null && map.volunAdapter.getCount() == 10);
		HeaderViewListAdapter list = (HeaderViewListAdapter) map.volunListView.getAdapter();
		((ViewGroup) list.getView(list.getCount() - 1, null, map.volunListView)).getChildAt(0).performClick();
		TestSupport.waitFor(() -> map.volunAdapter.getCount() == 12);
	}

	@Test
	public void moreVolunteerRecruitsOpenTheirDetail() {
		MoreVolunteerActivity more = start(MoreVolunteerActivity.class, null);
		TestSupport.waitFor(() -> more.adapter != null);
		// Two recruits are listed; position 1 opens the one checked by its title.
		assertEquals(2, more.adapter.getCount());
		clickItem(more.volunteerList, 1);
		DonateAdvertDetailActivity detail = start(DonateAdvertDetailActivity.class, next(more));
		assertEquals("环保志愿者招募", detail.titleText.getText().toString());
	}

	// ---- charity activities ----

	@Test
	public void publishCharityActivityAndSeeItListed() throws Exception {
		CommonActivity list = start(CommonActivity.class, null);
		TestSupport.waitFor(() -> list.commonAdapter != null);
		// Empty at first, so the later count of 1 is the activity published here.
		assertEquals(0, list.commonAdapter.getCount());
		list.publishButton.performClick();
		AddCommonActivity add = start(AddCommonActivity.class, next(list));

		add.titleEdit.setText("河道清洁");
		add.contentEdit.setText("周六上午清理河道垃圾");
		add.phoneEdit.setText("13900000000");
		add.findViewById(R.id.activity_startTimeLayout).performClick();
		// pickDateTime answers the date-time picker that the layout click opened and returns the
		// text chosen, which the stored startTime and endTime must match.
		String start = RemindJobsTest.pickDateTime(1, 9, 0);
		add.findViewById(R.id.activity_endTimeLayout).performClick();
		String end = RemindJobsTest.pickDateTime(1, 12, 30);
		add.findViewById(R.id.activity_addressLayout).performClick();
		Intent addressRequest = shadowOf(add).getNextStartedActivityForResult().intent;
		// Result code 3 with address and city extras; the city extra ends up in the record's city
		// field.
		shadowOf(add).receiveResult(addressRequest, 3,
				new Intent().putExtra("address", "合肥市蜀山区南淝河").putExtra("city", "合肥市"));
		add.sendBroadcast(new Intent("www.showimage.cn").putStringArrayListExtra("paths", picture("river")));
		TestSupport.waitFor(() -> add.picPaths.size() == 1);
		add.confirmButton.performClick();

		TestSupport.waitFor(() -> !store.list("commons").isEmpty() && add.isFinishing());
		JsonObject a = store.list("commons").get(0);
		assertEquals("河道清洁", Store.str(a, "title"));
		assertEquals("合肥市", Store.str(a, "city"));
		assertEquals(start, Store.str(a, "startTime"));
		assertEquals(end, Store.str(a, "endTime"));
		assertTrue(Store.str(a, "urls").startsWith(Store.UPLOAD_PATH));

		// onRefresh reloads the list; the row shows the title and the publisher line built from
		// the nickname of the logged-in user.
		list.onRefresh();
		TestSupport.waitFor(() -> list.commonAdapter.getCount() == 1);
		View row = list.commonAdapter.getView(0, null, list.listView);
		assertEquals("河道清洁", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("发起人：小明", ((TextView) row.findViewById(R.id.txt_detail)).getText().toString());
	}

	@Test
	public void joinAndLeaveCharityActivity() {
		String owner = user("张老师");
		String id = charity(owner, "敬老院探访");

		CommonActivity list = start(CommonActivity.class, null);
		TestSupport.waitFor(() -> list.commonAdapter != null && list.commonAdapter.getCount() == 1);
		clickItem(list.listView, 1);
		Intent open = next(list);
		assertEquals(id, open.getStringExtra("id"));
		CommonActivityDetail detail = start(CommonActivityDetail.class, open);
		TestSupport.waitFor(() -> detail.detailBean != null);
		assertEquals("敬老院探访", detail.titleText.getText().toString());
		assertEquals("张老师", detail.creatorText.getText().toString());
		// For a user who has not joined, the button offers sign-up; the owner here is another
		// user.
		assertEquals("我要报名", detail.signupButton.getText().toString());

		// join
		detail.signupButton.performClick();
		TestSupport.waitFor(() -> "恭喜报名成功，我们审核之后将会和你联系".equals(ShadowToast.getTextOfLatestToast()));
		// Joining adds one record to commonusers keyed by activityId.
		assertEquals(1, store.findAll("commonusers", "activityId", id).size());

		// mine, the joined tab
		MyCharityActivity mine = start(MyCharityActivity.class, null);
		TestSupport.waitFor(() -> mine.adapter != null);
		// The default tab lists activities the user submitted, none here.
		assertEquals(0, mine.adapter.getCount());
		// release_btn switches to the joined tab, which lists the one activity joined above.
		mine.findViewById(R.id.release_btn).performClick();
		TestSupport.waitFor(() -> mine.adapter.getCount() == 1);
		clickItem(mine.listView, 1);
		Intent again = next(mine);
		assertEquals(id, again.getStringExtra("id"));
		// back to the submitted tab: the list drops the joined row at once, before that tab's page arrives
		mine.findViewById(R.id.submit_btn).performClick();
		assertEquals(mine.listView.getHeaderViewsCount() + mine.listView.getFooterViewsCount(), mine.listView.getCount());

		// leave
		CommonActivityDetail detail2 = start(CommonActivityDetail.class, again);
		TestSupport.waitFor(() -> detail2.detailBean != null);
		// Reopened, the member count is 1 and the button offers cancelling; tapping it removes the
		// commonusers record.
		assertEquals("1", detail2.memberNumText.getText().toString());
		assertEquals("取消报名", detail2.signupButton.getText().toString());
		detail2.signupButton.performClick();
		TestSupport.waitFor(() -> store.findAll("commonusers", "activityId", id).isEmpty());
	}

	@Test
	public void editAndDeleteMyCharityActivity() {
		String id = charity(me, "义卖会");

		MyCharityActivity mine = start(MyCharityActivity.class, null);
		TestSupport.waitFor(() -> mine.adapter != null && mine.adapter.getCount() == 1);
		View row = mine.adapter.getView(0, null, mine.listView);
		// The row of the user's own activity reads published.
		assertEquals("已发布", ((TextView) row.findViewById(R.id.extra)).getText().toString());
		clickItem(mine.listView, 1);
		CommonActivityDetail detail = start(CommonActivityDetail.class, next(mine));
		TestSupport.waitFor(() -> detail.detailBean != null);
		// The edit button is visible because the logged-in user owns this activity.
		assertEquals(View.VISIBLE, detail.editButton.getVisibility());

		// edit
		detail.editButton.performClick();
		UpdateCommonActivity update = start(UpdateCommonActivity.class, next(detail));
		assertEquals("义卖会", update.titleEdit.getText().toString());
		update.titleEdit.setText("爱心义卖会");
		// Times in 2099, so the start is not in the past.
		update.startTimeView.setText("2099-06-01 09:00");
		update.endTimeView.setText("2099-06-01 17:00");
		update.confirmButton.performClick();
		TestSupport.waitFor(() -> update.isFinishing());
		assertEquals("爱心义卖会", Store.str(store.get("commons", id), "title"));
		// The detail screen shows the new title without being reopened.
		TestSupport.waitFor(() -> "爱心义卖会".equals(detail.titleText.getText().toString()));

		// delete it from mine
		mine.listView.getOnItemLongClickListener().onItemLongClick(mine.listView, null, 1, 1);
		confirm();
		TestSupport.waitFor(() -> mine.activities.isEmpty());
		assertEquals("2", Store.str(store.get("commons", id), "activityFlag"));
	}

	@Test
	public void helpPageLoads() {
		UseCommonActivity help = start(UseCommonActivity.class, null);
		ShadowWebView web = shadowOf(help.webView);
		// The web view's last loaded URL is the server's help page.
		assertEquals("http://www.server.example/web/jsp/common/help.jsp", web.getLastLoadedUrl());
	}

	@Test
	public void newDonationsNearbyAddTheirMarkers() {
		donation(user("小红"), "玩具", "积木", "合肥市蜀山区长江西路2号", 31.8210, 117.2310);
		donation(user("小刚"), "书籍", "字典", "合肥市蜀山区长江西路3号", 31.8220, 117.2320);
		HeartDonateActivity heart = start(HeartDonateActivity.class, null);
		TestSupport.waitFor(() -> heart.firstMap.getMapScreenMarkers().size() == 2);

		// two donations published from the map's own button, one after the other
		for (int n = 3; n <= 4; n++) {
			heart.findViewById(R.id.id_applydonate).performClick();
			AddDonateActivity add = start(AddDonateActivity.class, next(heart));
			add.findViewById(R.id.select_type).performClick();
			ShadowActivity.IntentForResult typeRequest = shadowOf(add).getNextStartedActivityForResult();
			DonateTypeActivity types = start(DonateTypeActivity.class, typeRequest.intent);
			TestSupport.waitFor(() -> types.typeListView.getAdapter() != null);
			clickItem(types.typeListView, 1);
			shadowOf(add).receiveResult(typeRequest.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
			add.findViewById(2131428269).performClick();
			// A copy of n, since the lambda needs an effectively final local.
			int markers = n;
			TestSupport.waitFor(() -> heart.firstMap.getMapScreenMarkers().size() == markers);
		}
		// items holds every donation the map shows: two seeded and two published.
		assertEquals(4, heart.items.size());
	}

	// ---- rules and error paths ----

	@Test
	public void donationFormRefusesWhatIsMissing() {
		// Started with no Intent, so nothing is picked.
		AddDonateActivity add = start(AddDonateActivity.class, null);
		// Lowering the count from its start is refused with the at-least-one-item toast.
		add.findViewById(R.id.count_red).performClick();
		assertEquals("至少捐赠一件物品！", ShadowToast.getTextOfLatestToast());
		// Submit with no type is refused before any record is written, leaving donates empty.
		add.findViewById(2131428269).performClick();
		assertEquals("请选择类目", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("donates").isEmpty());

		// Confirming with nothing ticked is refused with the choose-a-type toast.
		VolunteerTypeActivity types = start(VolunteerTypeActivity.class,
				new Intent().putExtra("selecVtype", "selecVtype"));
		TestSupport.waitFor(() -> types.selectionAdapter != null);
		types.confirmButton.performClick();
		assertEquals("请选择志愿类型", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void volunteerFormRefusesWhatIsMissingOrWrong() {
		// The checks run in a fixed order, and each step fills in just enough to reach the next:
		// name, ID number, mobile, type, agreement.
		AddVolunteerActivity add = start(AddVolunteerActivity.class, null);
		View submit = add.findViewById(R.id.submitView);
		submit.performClick();
		assertEquals(add.getString(R.string.text_input_your_name), ShadowToast.getTextOfLatestToast());
		add.nameInput.setText("李雷");
		// A 5-character ID number is refused, but an empty one passes on to the mobile check, so
		// the ID number is checked only when given.
		add.cardNoInput.setText("12345");
		submit.performClick();
		assertEquals("请正确填写身份证号", ShadowToast.getTextOfLatestToast());
		add.cardNoInput.setText("");
		submit.performClick();
		assertEquals(add.getString(R.string.text_input_your_mobile), ShadowToast.getTextOfLatestToast());
		add.mobileInput.setText("1234");
		submit.performClick();
		assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
		add.mobileInput.setText("13800000000");
		submit.performClick();
		assertEquals("请选择志愿类型", ShadowToast.getTextOfLatestToast());
		// typeIds is set on the field directly to get past the type check.
		add.typeIds = "1";
		submit.performClick();
		assertEquals("请同意志愿者服务声明", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("volunteers").isEmpty());

		// the backend refuses a second registration
		volunteer(me, 31.82, 117.23);
		add.agreeIcon.performClick();
		submit.performClick();
		TestSupport.waitFor(() -> "您已是志愿者，不能再申请".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, store.list("volunteers").size());
	}

	@Test
	public void charityFormRefusesWhatIsMissingOrLate() {
		// Checked in order: picture, title, content, start not in the past, end not before start,
		// address.
		AddCommonActivity add = start(AddCommonActivity.class, null);
		add.confirmButton.performClick();
		assertEquals("至少上传一张有关活动的图片", ShadowToast.getTextOfLatestToast());
		// The path is only counted; validation stops at the address, so nothing is uploaded.
		add.picPaths.add("/tmp/x.jpg");
		add.confirmButton.performClick();
		assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
		add.titleEdit.setText("河道清洁");
		add.confirmButton.performClick();
		assertEquals("请输入活动具体信息", ShadowToast.getTextOfLatestToast());
		add.contentEdit.setText("清理垃圾");
		add.startTimeText.setText("2000-01-01 09:00");
		add.confirmButton.performClick();
		assertEquals("开始时间不能为过去时间", ShadowToast.getTextOfLatestToast());
		add.startTimeText.setText("2099-01-02 09:00");
		// End one day before start.
		add.endTimeText.setText("2099-01-01 09:00");
		add.confirmButton.performClick();
		assertEquals("结束时间不能比开始时间早", ShadowToast.getTextOfLatestToast());
		add.endTimeText.setText("2099-01-03 09:00");
		add.confirmButton.performClick();
		assertEquals("请选择活动地址", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("commons").isEmpty());
	}

	@Test
	public void unknownRecordsAndRepeatedSignupAreRefused() {
		// Id 999 is not in the Store, so each detail screen shows its not-found toast.
		DonateDetailActivity donate = start(DonateDetailActivity.class, new Intent().putExtra("donateId", "999"));
		TestSupport.waitFor(() -> "该捐赠不存在".equals(ShadowToast.getTextOfLatestToast()));

		CommonActivityDetail missing = start(CommonActivityDetail.class, new Intent().putExtra("id", "999"));
		TestSupport.waitFor(() -> "该活动不存在".equals(ShadowToast.getTextOfLatestToast()));

		String id = charity(user("张老师"), "植树");
		CommonActivityDetail detail = start(CommonActivityDetail.class, new Intent().putExtra("id", id));
		TestSupport.waitFor(() -> detail.detailBean != null);
		detail.signupButton.performClick();
		// The first tap stores one sign-up.
		TestSupport.waitFor(() -> store.findAll("commonusers", "activityId", id).size() == 1);
		// the screen still shows the sign-up state it loaded, so a second tap asks again
		detail.signupButton.performClick();
		// The backend refuses the second sign-up with the already-joined toast, and the count
		// stays 1.
		TestSupport.waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, store.findAll("commonusers", "activityId", id).size());
	}

	@Test
	public void failedRequestsShowTheirToast() {
		// With the proxy port property set to 1, the screens' requests fail; each shows its own
		// network-error toast and leaves its adapter null.
		System.setProperty("http.proxyPort", "1");
		CommonActivity list = start(CommonActivity.class, null);
		TestSupport.waitFor(() -> "您的网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(list.commonAdapter);

		DonationUnitActivity units = start(DonationUnitActivity.class, null);
		TestSupport.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(units.adapter);
		// Sites exist in the Store, so the null adapter comes from the failed request, not from
		// empty data.
		assertFalse(store.list("donatesites").isEmpty());
	}

	// ---- helpers ----

	private static void clickItem(ListView list, int position) {
		// Takes the row view from the list's own adapter, header-wrapped when headers exist, so
		// positions count header rows, then calls the item click listener directly with that view
		// and the adapter's item id.
		ListAdapter adapter = list.getAdapter();
		View view = adapter.getView(position, null, list);
		AdapterView.OnItemClickListener listener = list.getOnItemClickListener();
		listener.onItemClick(list, view, position, adapter.getItemId(position));
	}

	private static void confirm() {
		// Clicks the positive button of the latest alert dialog; callers use it only after their
		// step has shown a dialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
	}

	private static void swipeUp(View panel) {
		// Down at (10, 300), up at (10, 100) 100 ms later: a 200 px upward drag with no move
		// events between.
		long t = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
	}

	private static ArrayList<String> picture(String name) throws Exception {
		// A blank 40 by 30 RGB PNG in a temp file, returned as a one-path list, the form the photo
		// broadcast carries.
		File file = File.createTempFile(name, ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(file.getAbsolutePath());
		return paths;
	}

	private String user(String nickName) {
		JsonObject u = new JsonObject();
		// With n users stored, the new one is named u(n+1), so user names stay distinct; the id
		// returned is the one the Store assigns.
		u.addProperty("userName", "u" + (store.list("users").size() + 1));
		u.addProperty("nickName", nickName);
		return Store.str(store.add("users", u), "id");
	}

	private static void login(String userId) {
		// commit writes synchronously, so the userId is saved before the next step starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("userId", userId).commit();
	}

	/**
	 * Seeds a donation of type 1001, count 1 and status 1 with no photo; longitude goes into
	 * donatorCoordX and latitude into donatorCoordY, matching what the form stores.
	 */
	private String donation(String userId, String title, String desc, String address, double lat, double lng) {
		JsonObject d = new JsonObject();
		d.addProperty("userId", userId);
		d.addProperty("title", title);
		d.addProperty("donateType", "1001");
		d.addProperty("donationDesc", desc);
		d.addProperty("donationNum", "1");
		d.addProperty("donateStatus", "1");
		d.addProperty("donatorAddress", address);
		d.addProperty("donatorCoordX", String.valueOf(lng));
		d.addProperty("donatorCoordY", String.valueOf(lat));
		d.addProperty("newPhotoUrl", "");
		return Store.str(store.add("donates", d), "id");
	}

	/**
	 * Seeds a volunteer with fixed name and mobile at the given coordinates, stored as strings.
	 */
	private void volunteer(String userId, double lat, double lng) {
		JsonObject v = new JsonObject();
		v.addProperty("userId", userId);
		v.addProperty("name", "志愿者");
		v.addProperty("mobile", "13800000001");
		v.addProperty("latitude", String.valueOf(lat));
		v.addProperty("longitude", String.valueOf(lng));
		v.addProperty("address", "合肥市");
		store.add("volunteers", v);
	}

	/**
	 * Seeds a charity activity dated in 2099 with verifyFlag and activityFlag 1; urls holds the
	 * path saveFile returns for a one-byte file, and deleting later sets activityFlag to 2.
	 */
	private String charity(String userId, String title) {
		JsonObject a = new JsonObject();
		a.addProperty("userId", userId);
		a.addProperty("city", "合肥市");
		a.addProperty("title", title);
		a.addProperty("content", title + "，欢迎参加");
		a.addProperty("startTime", "2099-03-01 09:00");
		a.addProperty("endTime", "2099-03-01 12:00");
		a.addProperty("tel", "13900000001");
		a.addProperty("activityAddress", "合肥市蜀山区");
		a.addProperty("urls", store.saveFile("a.png", new byte[] { 1 }));
		a.addProperty("mainPicFlag", "0");
		a.addProperty("verifyFlag", "1");
		a.addProperty("activityFlag", "1");
		return Store.str(store.add("commons", a), "id");
	}
}
