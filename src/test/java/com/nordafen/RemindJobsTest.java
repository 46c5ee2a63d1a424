/*
 * Drives the reminder, heart-word, collection and browse-history screens through Robolectric
 * against the in-process backend store, checking both what the screens show and the records the
 * store ends up with. Before each test, setUp empties the store, logs in one user whose id becomes
 * the owner of seeded records, and marks external storage as mounted. Each flow builds an
 * activity, clicks its views, takes the intent that click started and builds the next screen from
 * it, then waits with TestSupport.waitFor for work that finishes off the main thread. The two
 * schedule helpers seed reminders directly in the store, and pickDateTime drives the app's wheel
 * date picker and returns the time string the screen should save.
 */
package com.nordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.DbUtils;
import com.nordafen.bean.Schedule;
import com.nordafen.util.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.Store;

/**
 * Reminders, heart words, collections and the browse history, through the app's screens
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindJobsTest {

	/**
	 * Backend store shared by every test; it is emptied in setUp, so records never carry over
	 * between tests.
	 */
	Store store;
	/**
	 * Id of the user logged in for the current test; seeded schedules and browse records are tied
	 * to it so the screens list them.
	 */
	String userId;

	@Before
	public void setUp() {
		// Each test reuses the running backend and starts from an empty store with a fresh login,
		// so counts such as list(...).get(0) and isEmpty() only see what the test itself created.
		store = TestSupport.backend().store();
		store.reset();
		userId = ArticleJobsTest.login(store, "tester");
		// The recording and picture flows write files, so external storage has to report as
		// mounted before any screen is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		// Runs after every test, before the next setUp resets the store and logs in again.
		TestSupport.settle();
		TestSupport.backend();
	}

	// ------------------------------------------------------------------ reminders

	@Test
	public void addReminderWithRingAndRepeatThenListItWithItsAlarm() throws Exception {
		// The list screen stays alive through the whole flow, because it is the screen that
		// reloads on the broadcast and sets the alarm.
		MyRemindActivity mine = Robolectric.buildActivity(MyRemindActivity.class).setup().get();
		// The adapter is created only once the first load returns, and clicks before that would
		// act on an empty screen.
		TestSupport.waitFor(() -> mine.scheduleAdapter != null);
		// Clears intents left in the started queue, so the next nextStarted() returns the add
		// screen this click opens.
		ArticleJobsTest.drainStarted();
		mine.findViewById(R.id.headRight).performClick();
		AddRemindActivity add = Robolectric.buildActivity(AddRemindActivity.class, ArticleJobsTest.nextStarted()).setup().get();

		add.titleEdit.setText("吃药");
		add.contentEdit.setText("饭后一片");
		// Three hours ahead, at minute precision, is far enough from now to pass the span check
		// that reminderRules shows failing for one minute ahead.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3 * 3600000L));
		((TextView) add.findViewById(R.id.remid_time_text)).setText(time);

		// the ring, chosen on its screen
		add.findViewById(R.id.select_ring_type).performClick();
		// The ring screen is opened for a result, so its intent is taken from the for-result queue
		// and handed back later through receiveResult.
		Intent ringIntent = shadowOf(add).getNextStartedActivityForResult().intent;
		RingTypeActivity ring = Robolectric.buildActivity(RingTypeActivity.class, ringIntent).setup().get();
		// Position 1, the second row, comes back as the ring name checked next and is saved as
		// ring code "2".
		ring.ringList.performItemClick(null, 1, 1);
		ring.saveView.performClick();
		assertEquals("钢琴曲", shadowOf(ring).getResultIntent().getStringExtra("ringType"));
		// Delivers the ring screen's result to the add screen as if the user had returned from it;
		// without this the add screen would keep its starting ring.
		shadowOf(add).receiveResult(ringIntent, Activity.RESULT_OK, shadowOf(ring).getResultIntent());

		// the repeat, chosen on its screen
		add.findViewById(R.id.select_repeat).performClick();
		Intent repeatIntent = shadowOf(add).getNextStartedActivityForResult().intent;
		PingLvActivity repeat = Robolectric.buildActivity(PingLvActivity.class, repeatIntent).setup().get();
		// The second repeat row, position 1, is saved as repeat code "2", which the alarm below
		// shows to be daily.
		repeat.repeatListView.performItemClick(null, 1, 1);
		repeat.saveButton.performClick();
		shadowOf(add).receiveResult(repeatIntent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());

		// A checked shake box is saved as isShake "1".
		add.shakeCheckBox.setChecked(true);
		add.findViewById(2131428269).performClick();
		TestSupport.waitFor(() -> add.isFinishing());
		// The success toast shows only after the backend accepted the record, which is why the
		// test first waits for the screen to finish.
		assertEquals("提醒添加成功", ShadowToast.getTextOfLatestToast());
		// The store is empty before this flow, so the first schedule is the one just added.
		JsonObject saved = store.list("schedules").get(0);
		assertEquals("2", Store.str(saved, "ringType"));
		assertEquals("2", Store.str(saved, "repeatType"));
		assertEquals("1", Store.str(saved, "isShake"));

		// the list reloads on the broadcast and sets the alarm the code computes: daily from the time
		TestSupport.waitFor(() -> mine.schedules != null && mine.schedules.size() == 1);
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		// Only one reminder exists, so the next scheduled alarm is the one set for it.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertNotNull(alarm);
		// The saved time string splits into a date part and an HH:mm part, the two arguments
		// nextReminderTime takes.
		String[] parts = time.split(" ");
		// The trigger must equal what StringUtils.nextReminderTime computes for repeat code 2 from
		// the same date and time, so the screen and the helper have to agree on the first ring.
		assertEquals(StringUtils.nextReminderTime(2, parts[0], parts[1]), alarm.getTriggerAtMs());
		// Repeat code 2 sets a repeating alarm one AlarmManager.INTERVAL_DAY apart.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

		// when it goes off, the reminder screen shows its title
		ArticleJobsTest.drainStarted();
		// Sends the alarm's own PendingIntent, as the system would when it goes off.
		alarm.operation.send(RuntimeEnvironment.getApplication(), 0, null, null, null);
		// The broadcast reaches its receiver only when the main looper runs, and the receiver is
		// what starts the reminder screen.
		shadowOf(Looper.getMainLooper()).idle();
		Intent ringing = ArticleJobsTest.nextStarted();
		assertEquals(RemindActivity.class.getName(), ringing.getComponent().getClassName());
		RemindActivity remind = Robolectric.buildActivity(RemindActivity.class, ringing).setup().get();
		assertEquals("吃药", remind.titleText.getText().toString());
		// Dismissing closes the reminder screen.
		remind.dismissButton.performClick();
		assertTrue(remind.isFinishing());
	}

	@Test
	public void repeatingRemindersStartedLongAgoGetTheirNextAlarm() {
		// Both repeating reminders start 35 days and one hour in the past, and the third 400 days
		// back, so every alarm has to be moved forward past many missed repeats.
		long now = System.currentTimeMillis();
		long day = AlarmManager.INTERVAL_DAY;
		schedule("吃药", "2", now - 35 * day - 3600000L);
		schedule("周会", "4", now - 35 * day - 3600000L);
		schedule("交房租", "5", now - 400 * day);
		MyRemindActivity mine = Robolectric.buildActivity(MyRemindActivity.class).setup().get();
		// All three reminders have to be listed before their alarms are counted, because the list
		// load is what sets them.
		TestSupport.waitFor(() -> mine.schedules != null && mine.schedules.size() == 3);

		// each gets an alarm at its next time after now: daily within a day, weekly within a week
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		// Each of the three reminders, past start times included, gets exactly one alarm.
		assertEquals(3, alarms.size());
		// Holds the one alarm whose interval exceeds seven days; the loop leaves it null only if
		// none does, and then the lines after it fail.
		ShadowAlarmManager.ScheduledAlarm monthly = null;
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
			assertTrue(alarm.getTriggerAtMs() > now);
			// For an interval of at most a week, the next trigger must fall within one interval
			// after now. For example, a daily reminder that started 35 days and one hour ago must
			// next ring at most 24 hours from now.
			if (alarm.getIntervalMs() <= 7 * day) {
				assertTrue(alarm.getTriggerAtMs() <= now + alarm.getIntervalMs());
			} else {
				monthly = alarm;
			}
		}

		// a monthly alarm that rings sets its next one itself, as months differ in length
		Intent ring = shadowOf(monthly.operation).getSavedIntent();
		// Cancelling first drops the count to two, so a count of three after onReceive can only
		// come from the receiver setting the next monthly alarm itself.
		am.cancel(monthly.operation);
		new com.nordafen.receiver.MyReceiver().onReceive(RuntimeEnvironment.getApplication(), ring);
		assertEquals(3, shadowOf(am).getScheduledAlarms().size());
	}

	@Test
	public void reminderDetailEditThenDelete() {
		// The default overload puts the reminder one day ahead with repeat code "1" and ring code
		// "1".
		String id = schedule("开会", "1");
		MyRemindActivity mine = Robolectric.buildActivity(MyRemindActivity.class).setup().get();
		TestSupport.waitFor(() -> mine.schedules != null && mine.schedules.size() == 1);
		ArticleJobsTest.drainStarted();
		// This list has no header, so position 0 is the only reminder.
		mine.scheduleList.performItemClick(null, 0, 0);
		Intent open = ArticleJobsTest.nextStarted();
		// The detail screen gets the store's record id through the "id" extra.
		assertEquals(id, open.getStringExtra("id"));

		RemindDetailActivity detail = Robolectric.buildActivity(RemindDetailActivity.class, open).setup().get();
		// The detail screen loads the record after it opens, so the test waits for the title to
		// appear.
		TestSupport.waitFor(() -> "开会".equals(detail.titleInput.getText().toString()));
		// Ring code "1" and repeat code "1" display as these names, the first of each list.
		assertEquals("卡农", detail.ringTypeView.getText().toString());
		assertEquals("一次性", detail.repeatView.getText().toString());
		// Fields start read-only; the first press of the action button switches to editing and
		// relabels the button, and the second press saves.
		assertFalse(detail.titleInput.isEnabled());

		detail.actionButton.performClick();
		assertEquals("保存", detail.actionButton.getText().toString());
		detail.titleInput.setText("开周会");
		detail.actionButton.performClick();
		TestSupport.waitFor(() -> detail.isFinishing());
		assertEquals("提醒更新成功", ShadowToast.getTextOfLatestToast());
		// The edit reached the stored record under the same id, not a new one.
		assertEquals("开周会", Store.str(store.get("schedules", id), "remindTitle"));

		// the list reloads on the broadcast; a long press deletes
		TestSupport.waitFor(() -> "开周会".equals(((Schedule) mine.schedules.get(0)).getRemindTitle()));
		// The long-press listener is called directly; it asks for confirmation in a dialog before
		// deleting.
		mine.scheduleList.getOnItemLongClickListener().onItemLongClick(mine.scheduleList, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> mine.schedules.isEmpty());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The delete removed the record from the store as well as from the list.
		assertTrue(store.list("schedules").isEmpty());
	}

	@Test
	public void reminderRules() {
		// Built without an intent, as the rules are checked before anything is sent.
		AddRemindActivity add = Robolectric.buildActivity(AddRemindActivity.class).setup().get();
		View save = add.findViewById(2131428269);
		// The checks run in a fixed order: empty title first, then a missing time, then a time too
		// close to now, and each one stops the save with its own toast.
		save.performClick();
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		add.titleEdit.setText("吃药");
		save.performClick();
		assertEquals("请选择提醒时间", ShadowToast.getTextOfLatestToast());
		// One minute ahead is valid as a time but fails the span check.
		String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 60000L));
		((TextView) add.findViewById(R.id.remid_time_text)).setText(soon);
		save.performClick();
		assertEquals("时间跨度过小", ShadowToast.getTextOfLatestToast());
		// None of the three refused attempts reached the backend.
		assertTrue(store.list("schedules").isEmpty());
	}

	// ------------------------------------------------------------------ heart words

	@Test
	public void typeAHeartWordThenListCopyAndDeleteIt() {
		MyHeartWordsActivity mine = Robolectric.buildActivity(MyHeartWordsActivity.class).setup().get();
		// The adapter appears once the first, empty load returns.
		TestSupport.waitFor(() -> mine.adapter != null);
		assertEquals(0, mine.adapter.getCount());
		ArticleJobsTest.drainStarted();
		// The title's right icon opens the add screen.
		mine.findViewById(R.id.action_right_icon).performClick();
		AddHeartWordsActivity add = Robolectric.buildActivity(AddHeartWordsActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		add.inputEdit.setText("今天很开心");
		add.findViewById(R.id.send_btn).performClick();
		TestSupport.waitFor(() -> add.isFinishing());

		// The list screen reloads after the add screen finishes, ending with exactly the one word.
		TestSupport.waitFor(() -> mine.heartWords.size() == 1);
		// Adapter positions do not count the list's header, so row 0 here is position 1 for the
		// listener below.
		View row = mine.adapter.getView(0, null, mine.heartWordsList);
		assertEquals("今天很开心", ((TextView) row.findViewById(R.id.heart_word_item_content)).getText().toString());
		// A typed word has no voice, so its play view is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.heart_word_item_voice).getVisibility());

		// a long press opens the copy screen (the list's header takes position 0)
		ArticleJobsTest.drainStarted();
		mine.heartWordsList.getOnItemLongClickListener().onItemLongClick(mine.heartWordsList, null, 1, 0);
		CopyActivity copy = Robolectric.buildActivity(CopyActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		copy.findViewById(R.id.mCopyText).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("今天很开心", clipboard.getText().toString());

		// A second copy screen is built from the same intent to reach the delete action separately
		// from the copy one.
		CopyActivity again = Robolectric.buildActivity(CopyActivity.class, copy.getIntent()).setup().get();
		again.findViewById(R.id.mDeleteTextView).performClick();
		// Deleting asks for confirmation; only the positive button removes the word.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> again.isFinishing());
		TestSupport.waitFor(() -> mine.heartWords.isEmpty());
		assertTrue(store.list("heartwords").isEmpty());
	}

	@Test
	public void recordAHeartWordThenPlayIt() throws Exception {
		AddHeartWordsActivity add = Robolectric.buildActivity(AddHeartWordsActivity.class).setup().get();
		// A long press starts recording and shows the recording panel.
		add.voiceButton.performLongClick();
		assertEquals(View.VISIBLE, add.recordPanel.getVisibility());
		// A short wait so the recording has some length before it is stopped.
		Thread.sleep(30);
		long now = SystemClock.uptimeMillis();
		// Lifting the finger, sent as ACTION_UP on the same button, ends the recording and sends
		// it as the word.
		add.voiceButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		TestSupport.waitFor(() -> add.isFinishing());
		JsonObject saved = store.list("heartwords").get(0);
		// The store holds a relative path to the uploaded recording, ending in .mp3.
		assertTrue(Store.str(saved, "voiceUrl").endsWith(".mp3"));

		MyHeartWordsActivity mine = Robolectric.buildActivity(MyHeartWordsActivity.class).setup().get();
		TestSupport.waitFor(() -> mine.adapter != null && mine.heartWords.size() == 1);
		View row = mine.adapter.getView(0, null, mine.heartWordsList);
		View voice = row.findViewById(R.id.heart_word_item_voice);
		assertEquals(View.VISIBLE, voice.getVisibility());
		// This short recording shows a length of "1'" in the row.
		assertEquals("1'", ((TextView) row.findViewById(R.id.heart_word_item_volumnelength)).getText().toString());

		// The stored voiceUrl is relative, so the full URL the row plays is the server's host
		// followed by that path.
		String url = "http://www.server.example" + Store.str(saved, "voiceUrl");
		// Robolectric's ShadowMediaPlayer plays only data sources registered with media info; this
		// one lasts 1000 ms and prepares with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		voice.performClick();
		assertEquals(DataSource.toDataSource(url), shadowOf(mine.adapter.player).getDataSource());
		// Preparing runs asynchronously, so the state is read only after it leaves PREPARING.
		TestSupport.waitFor(() -> shadowOf(mine.adapter.player).getState() != ShadowMediaPlayer.State.PREPARING);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mine.adapter.player).getState());
	}

	@Test
	public void emptyHeartWordIsRefused() {
		AddHeartWordsActivity add = Robolectric.buildActivity(AddHeartWordsActivity.class).setup().get();
		add.findViewById(R.id.send_btn).performClick();
		// The toast is waited for rather than read at once, since the refusal may come after the
		// click returns.
		TestSupport.waitFor(() -> "心语内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());
		assertTrue(store.list("heartwords").isEmpty());
	}

	// ------------------------------------------------------------------ collections

	@Test
	public void saveTextAndPictureCollectionsListSeeAndDeleteOne() throws Exception {
		MyStoreActivity mine = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
		// The adapter appears once the first, empty load returns.
		TestSupport.waitFor(() -> mine.storeAdapter != null);
		ArticleJobsTest.drainStarted();

		// a text collection
		mine.findViewById(R.id.headRight).performClick();
		// The controller is kept so the selection screen can be torn down after use.
		ActivityController<SelectAddStoreActivity> selecting = Robolectric.buildActivity(SelectAddStoreActivity.class, ArticleJobsTest.nextStarted()).setup();
		SelectAddStoreActivity select = selecting.get();
		// The text choice opens the text form.
		select.findViewById(R.id.take_text_btn).performClick();
		AddTextStoreActivity text = Robolectric.buildActivity(AddTextStoreActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		text.contentInput.setText("一句好话");
		text.findViewById(R.id.confirmButton).performClick();
		TestSupport.waitFor(() -> text.isFinishing());
		// Saving from the text form also closes the selection screen behind it.
		assertTrue(select.isFinishing());
		// Destroying the first selection screen keeps it from acting on the picture flow that
		// follows.
		selecting.pause().stop().destroy();

		// a picture collection, picked from a folder of the phone
		List<String> photos = new ArrayList<>();
		// One green PNG in a "shots" folder is the only picture the fake media provider will
		// return.
		photos.add(ArticleJobsTest.photo("shots", "c.png", Color.GREEN));
		ArticleJobsTest.FakeMediaProvider.paths = photos;
		// Registering the fake provider under MediaStore.AUTHORITY makes the folder screen's media
		// queries read these paths.
		Robolectric.buildContentProvider(ArticleJobsTest.FakeMediaProvider.class).create(MediaStore.AUTHORITY);
		ArticleJobsTest.drainStarted();
		mine.findViewById(R.id.headRight).performClick();
		SelectAddStoreActivity select2 = Robolectric.buildActivity(SelectAddStoreActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		select2.findViewById(R.id.take_gallery_btn).performClick();
		// The second item of the gallery dialog, index 1, opens the folder screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShowPhotosFolderActivity folders = Robolectric.buildActivity(ShowPhotosFolderActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		TestSupport.waitFor(() -> folders.folderAdapter != null);
		// The only folder, at position 0, opens its pictures.
		folders.gridView.performItemClick(null, 0, 0);
		ShowFolderPicsActivity pics = Robolectric.buildActivity(ShowFolderPicsActivity.class, ArticleJobsTest.nextStarted()).setup().get();
		com.nordafen.adapter.PhotoGridAdapter picAdapter = (com.nordafen.adapter.PhotoGridAdapter) ((android.widget.GridView) pics
				.findViewById(R.id.gv_show_all_photo)).getAdapter();
		// The check box is clicked on a view built by the grid's adapter, so the choice is
		// recorded in that adapter.
		picAdapter.getView(0, null, null).findViewById(R.id.ck_item).performClick();
		// Confirming the choice saves the collection and closes the screens back to the list.
		pics.findViewById(R.id.tv_btn).performClick();
		TestSupport.waitFor(() -> select2.isFinishing());

		// the list reloads on the broadcasts: newest first
		TestSupport.waitFor(() -> mine.stores.size() == 2);
		// The store keeps creation order, so index 1 is the picture collection, added second.
		List<JsonObject> saved = store.list("collects");
		assertEquals("3", Store.str(saved.get(1), "collectType"));
		// One chosen picture gives a photoUrls value with a single entry between commas.
		assertEquals(1, Store.str(saved.get(1), "photoUrls").split(",").length);
		// The list shows newest first, so adapter row 0 is the picture and row 1 the text.
		View textRow = mine.storeAdapter.getView(1, null, mine.storeList);
		assertEquals("一句好话", ((TextView) textRow.findViewById(R.id.content_text)).getText().toString());
		View picRow = mine.storeAdapter.getView(0, null, mine.storeList);
		assertEquals(View.VISIBLE, picRow.findViewById(R.id.pic_layout).getVisibility());
		ArticleJobsTest.drainStarted();
		// Tapping the first picture opens the full-size viewer with every picture of that
		// collection, one here.
		picRow.findViewById(R.id.pic_view0).performClick();
		ShowNetWorkPicsUI big = Robolectric.buildActivity(ShowNetWorkPicsUI.class, ArticleJobsTest.nextStarted()).setup().get();
		assertEquals(1, big.picPager.getAdapter().getCount());

		// see the text one (the list's header takes position 0)
		mine.storeList.performItemClick(null, 2, 2);
		// The detail screen is opened for a result, so its intent is taken from the for-result
		// queue.
		Intent open = shadowOf(mine).getNextStartedActivityForResult().intent;
		StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, open).setup().get();
		TestSupport.waitFor(() -> detail.store != null);
		assertEquals("一句好话", detail.content.getText().toString());
		// The detail shows the saving user's name, which is "tester" from setUp.
		assertEquals("tester", detail.userName.getText().toString());

		// delete the picture one
		mine.storeList.getOnItemLongClickListener().onItemLongClick(mine.storeList, null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> mine.stores.size() == 1);
		assertEquals(1, store.list("collects").size());
		// Only the text collection is left, stored with collectType "1".
		assertEquals("1", Store.str(store.list("collects").get(0), "collectType"));
	}

	@Test
	public void emptyTextCollectionIsRefused() {
		AddTextStoreActivity text = Robolectric.buildActivity(AddTextStoreActivity.class).setup().get();
		text.findViewById(R.id.confirmButton).performClick();
		// The text form refuses an empty collection at once, with no wait and no request.
		assertEquals("收藏内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(text.isFinishing());
	}

	// ------------------------------------------------------------------ browse history

	@Test
	public void browseHistoryShownOpenedAndCleared() throws Exception {
		// A Schedule object serves as the browse record here: scheduleId becomes the id the detail
		// screen gets, and remindTitle is shown as the price.
		Schedule seen = new Schedule();
		seen.setScheduleId("5");
		seen.setRemindTitle("120");
		seen.setTypeInt(2);
		seen.setUserId(userId);
		seen.setHeadUrl("/img/upload/bike.jpg");
		// The history screen reads its records from the local nordafen2.db database, so the record
		// is saved there, not in the backend store.
		DbUtils.create(RuntimeEnvironment.getApplication(), "nordafen2.db").saveBindingId(seen);

		BrownHistoryActivity history = Robolectric.buildActivity(BrownHistoryActivity.class).setup().get();
		assertEquals(1, history.records.size());
		// The empty picture is hidden while at least one record exists.
		assertEquals(View.GONE, history.emptyImage.getVisibility());
		View cell = history.historyGrid.getAdapter().getView(0, null, history.historyGrid);
		// The stored title "120" shows with the price suffix, as "120元".
		assertEquals("120元", ((TextView) cell.findViewById(R.id.fee_title)).getText().toString());

		ArticleJobsTest.drainStarted();
		// The grid has no header, so position 0 is the one record.
		history.historyGrid.performItemClick(null, 0, 0);
		Intent open = ArticleJobsTest.nextStarted();
		assertEquals(ZhuanRanDetailActivity.class.getName(), open.getComponent().getClassName());
		// The browsed item's scheduleId "5" is the "id" the detail screen gets.
		assertEquals("5", open.getStringExtra("id"));

		history.clearButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The clear is carried out on the main looper, so it is run before the lists are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(history.records.isEmpty());
		// Once no records remain, the empty picture shows.
		assertEquals(View.VISIBLE, history.emptyImage.getVisibility());
	}

	@Test
	public void reminderTimeFromThePickerSavedWithTheStartingRingAndRepeat() {
		AddRemindActivity add = Robolectric.buildActivity(AddRemindActivity.class).setup().get();
		add.titleEdit.setText("体检");
		// The time row opens the date-time picker dialog that pickDateTime drives.
		add.findViewById(R.id.select_time).performClick();
		// One year ahead at 09:00; the helper returns the string the screen should save.
		String time = pickDateTime(1, 9, 0);
		// Ring and repeat screens are never opened in this flow.
		add.findViewById(2131428269).performClick();
		TestSupport.waitFor(() -> add.isFinishing());
		JsonObject saved = store.list("schedules").get(0);
		// The saved time equals the string built from the same Calendar, at minute precision.
		assertEquals(time, Store.str(saved, "remindTime"));
		// no ring or repeat chosen: the first of each, by its code
		assertEquals("1", Store.str(saved, "ringType"));
		assertEquals("1", Store.str(saved, "repeatType"));
	}

	// ------------------------------------------------------------------ helpers

	private String schedule(String title, String repeatType) {
		// One day ahead, a start time that passes the span check.
		return schedule(title, repeatType, System.currentTimeMillis() + 86400000L);
	}

	/**
	 * Writes the schedule straight to the store, as if an earlier session had saved it, with ring
	 * code "1" and shake off; it returns the id the store assigned.
	 */
	private String schedule(String title, String repeatType, long remindTime) {
		JsonObject s = new JsonObject();
		s.addProperty("userId", userId);
		s.addProperty("remindTitle", title);
		s.addProperty("remindContent", "");
		// Minute-precision format, the same one the screens save.
		s.addProperty("remindTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(remindTime)));
		s.addProperty("ringType", "1");
		s.addProperty("isShake", "0");
		s.addProperty("repeatType", repeatType);
		return Store.str(store.add("schedules", s), "id");
	}

	/** Turns the wheels of the date-time picker that a screen opened, to that many years from today at hour:minute, and confirms. */
	static String pickDateTime(int years, int hour, int minute) {
		// The picker must be the dialog opened last; any dialog opened after it would be driven
		// instead.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		java.util.Calendar c = java.util.Calendar.getInstance();
		// Only the year, hour and minute change; month and day stay as today's, so the result
		// matches only if those wheels open on today's date.
		c.add(java.util.Calendar.YEAR, years);
		c.set(java.util.Calendar.HOUR_OF_DAY, hour);
		c.set(java.util.Calendar.MINUTE, minute);
		((com.fenbetec.WheelView) picker.findViewById(R.id.year)).setCurrentItem(c.get(java.util.Calendar.YEAR) - 1946);
		((com.fenbetec.WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
		((com.fenbetec.WheelView) picker.findViewById(R.id.minute)).setCurrentItem(minute);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the confirm handler write the chosen time into the screen
		// before the caller saves.
		shadowOf(Looper.getMainLooper()).idle();
		// Seconds are dropped by the format, so a Calendar built at 09:00:37 still gives "...
		// 09:00".
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
	}
}
