/*
 * Checks the start screen, the main screen's pages, city and region choice, settings, and the
 * app's receivers, services and crash handler against the in-process backend. Before each test,
 * setUp empties the store and keeps the application as AppContext; helpers seed users and records
 * in the store and save a user on the phone as after an earlier login. Flows build activities,
 * click their views, and read the intents they started from Robolectric's queue, which each read
 * removes, so every read sees the next screen opened. Work done off the main thread is waited for
 * with TestSupport.waitFor; the start screen is waited for with waitClock, which also moves the
 * looper clock forward.
 */
package com.nordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.nordafen.bean.Schedule;
import com.nordafen.bean.Transfer;
import com.nordafen.bean.User;
import com.nordafen.receiver.MyReceiver;
import com.nordafen.service.LocationService;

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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * The start and the main screen's jobs, through the app's own screens against
 * the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainJobsTest {

	/**
	 * The backend shared across tests; its store is emptied before each one.
	 */
	private BackendServer server;
	/**
	 * The application, whose saved user, password, money and location the tests set and read.
	 */
	private AppContext app;

	@After
	public void tearDown() {
		// Runs after every test, before the next setUp empties the store.
		TestSupport.settle();
	}

	@Before
	public void setUp() {
		server = TestSupport.backend();
		server.store().reset();
		app = (AppContext) RuntimeEnvironment.getApplication();
	}

	// ---- helpers ----

	/** A user the backend knows, with a password. */
	private JsonObject knownUser(String userName, String password, String nickName) {
		JsonObject u = new JsonObject();
		u.addProperty("userName", userName);
		u.addProperty("password", password);
		u.addProperty("nickName", nickName);
		u.addProperty("mobile", "13800000001");
		// The store assigns the id that saveOnPhone reads back from the returned object.
		return server.store().add("users", u);
	}

	/** The user saved on the phone as after an earlier login. */
	private void saveOnPhone(JsonObject u, String password) {
		User user = new User();
		user.setUserId(u.get("id").getAsString());
		user.setUserName(u.get("userName").getAsString());
		user.setNickName(u.get("nickName").getAsString());
		// Saves the same id, name and nick name the backend holds, plus the given password; the
		// start screen logs in again with this pair.
		app.saveUser(user);
		app.setPassword(password);
	}

	private JsonObject loggedIn() {
		// The default user, with the right password saved, so the start screen's login succeeds.
		JsonObject u = knownUser("zhangsan", "abc123", "张三");
		saveOnPhone(u, "abc123");
		return u;
	}

	private JsonObject add(String kind, String... pairs) {
		JsonObject o = new JsonObject();
		// Reads key and value pairs, so pairs must have an even length; an odd one throws
		// ArrayIndexOutOfBoundsException on the last key. Every value is stored as a string.
		for (int i = 0; i < pairs.length; i += 2) {
			o.addProperty(pairs[i], pairs[i + 1]);
		}
		return server.store().add(kind, o);
	}

	/** Runs the main looper with the clock moving on, until the condition holds. */
	private static void waitClock(Callable<Boolean> condition) {
		// Gives up after 8 seconds of wall time with an AssertionError.
		long end = System.currentTimeMillis() + 8000;
		try {
			while (!Boolean.TRUE.equals(condition.call())) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("condition not met in time");
				}
				// Moves the main looper's clock 100 ms forward, so delayed posts come due; the
				// short sleep lets background threads finish between checks.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			// Timeouts and failed asserts pass through unchanged; anything else the condition
			// throws is wrapped into an AssertionError.
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static Intent nextStarted(Activity a) {
		// Robolectric removes the intent it returns, so calling this twice reads two different
		// starts.
		return shadowOf(a).getNextStartedActivity();
	}

	private static String started(Activity a) {
		Intent i = nextStarted(a);
		// Returns null when nothing was started, so an equality check with a class name then fails
		// instead of throwing.
		return i == null ? null : i.getComponent().getClassName();
	}

	private NewMainActivity openMain() {
		final NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		// donateInfo is set once the donate page has loaded, the point after which page data is
		// present.
		TestSupport.waitFor(() -> main.donateInfo != null);
		return main;
	}

	private static String text(TextView v) {
		return v.getText().toString();
	}

	private static void confirmLatestDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the looper lets the click's handler finish before the caller checks its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ---- the start ----

	@Test
	public void startWithSavedKnownUserLogsInSchedulesRemindersAndOpensMain() {
		JsonObject u = loggedIn();
		// Tomorrow's date, so a one-time reminder at 08:30 lies in the future and gets an alarm.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		add("schedules", "userId", u.get("id").getAsString(), "remindTitle", "吃药", "remindContent", "饭后",
				"remindTime", tomorrow + " 08:30", "repeatType", "1", "ringType", "1", "isShake", "1");

		final AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		// The start screen moves on after a delay and a login, so the clock is advanced until it
		// finishes.
		waitClock(() -> start.isFinishing());

		assertEquals(NewMainActivity.class.getName(), started(start));
		// After the login, the current user carries the backend's nick name and id.
		assertEquals("张三", app.getCurrentUser().getNickName());
		assertEquals(u.get("id").getAsString(), app.getCurrentUser().getUserId());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The one future reminder of this user gets exactly one alarm during the start.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		// the main screen then opens with that user: the "me" page shows the name the backend holds
		final NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		// The nick name shows once the main screen's user request returns.
		TestSupport.waitFor(() -> "张三".equals(text(main.nicknameText)));
	}

	@Test
	public void startWithoutSavedUserOpensLogin() {
		final AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		waitClock(() -> start.isFinishing());
		// With no user saved, the start screen goes straight to login.
		assertEquals(LoginActivity.class.getName(), started(start));
	}

	@Test
	public void startWithRefusedPasswordFallsBackToLogin() {
		JsonObject u = knownUser("lisi", "right1", "李四");
		// The saved password differs from the backend's, so the login is refused and the start
		// screen falls back to the login screen.
		saveOnPhone(u, "wrong1");
		final AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		waitClock(() -> start.isFinishing());
		assertEquals(LoginActivity.class.getName(), started(start));
	}

	// ---- the main screen's pages ----

	@Test
	public void donatePageShowsBannersProjectsAndItemsOfTheBackend() {
		loggedIn();
		add("banners", "title", "春季募捐", "content", "一起来", "photoUrl", "/img/upload/b.png");
		add("donateprojects", "title", "冬衣捐赠", "content", "为山区孩子", "photoUrl", "/img/upload/d.png");
		add("recruits", "title", "招募志愿者", "content", "周末服务", "photoUrl", "/img/upload/r.png");

		NewMainActivity main = openMain();
		// The single seeded banner gives a pager with one page.
		assertEquals(1, main.adPager.getAdapter().getCount());
		assertEquals("爱心捐赠", text((TextView) main.myArticleView.findViewById(R.id.ahv_projectOne)));
		assertEquals("捐赠点", text((TextView) main.myArticleView.findViewById(R.id.ahv_projectFive)));
		int mine = -1;
		// Finds the index of the seeded project among the listed items; the project title is read
		// through getGoodsPrice, and if it matches several rows the last match is kept.
		for (int i = 0; i < main.shopItems.size(); i++) {
			mine = "冬衣捐赠".equals(((TradeOrder) main.shopItems.get(i)).getGoodsPrice()) ? i : mine;
		}
		assertTrue(mine >= 0);

		// a project entry opens its screen, a listed item its detail
		main.myArticleView.findViewById(R.id.cp_projectOne).performClick();
		Intent project = nextStarted(main);
		assertEquals(HeartDonateActivity.class.getName(), project.getComponent().getClassName());
		assertEquals("爱心捐赠", project.getStringExtra("title"));
		main.myArticleView.findViewById(R.id.cp_projectFive).performClick();
		// The fifth project entry opens its own screen, which gets no title checked here.
		assertEquals(DonateTieActivity.class.getName(), started(main));

		android.widget.ListView list = (android.widget.ListView) main.myArticleView.findViewById(R.id.ahv_listView);
		// List positions run one ahead of shopItems indexes, so item i is clicked at position i +
		// 1.
		list.performItemClick(null, mine + 1, 0);
		Intent detail = nextStarted(main);
		assertEquals(DonateAdvertDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("冬衣捐赠", detail.getStringExtra("title"));
		// The detail screen gets the item's title and content as extras.
		assertEquals("为山区孩子", detail.getStringExtra("content"));
	}

	@Test
	public void tradePageListsTransfersOfTheCityAndPagesOn() {
		loggedIn();
		// 25 transfers in one city and 1 in another; the page shows only the first city, 20
		// entries per page.
		for (int i = 0; i < 25; i++) {
			add("transfers", "title", "旧书" + i, "currentPrice", "" + (i + 1), "city", "合肥市", "transferStatus", "0");
		}
		add("transfers", "title", "外地的车", "currentPrice", "9", "city", "北京市", "transferStatus", "0");

		final NewMainActivity main = openMain();
		main.tabs[1].performClick();
		TestSupport.waitFor(() -> main.storeAdapter != null);
		// The first page holds 20 of the 25 matching transfers.
		assertEquals(20, main.storeAdapter.getCount());

		main.flowRefreshListener.onLoadMore();
		// Loading more adds the remaining 5 and moves currentPage to 2; the other city's transfer
		// never appears.
		TestSupport.waitFor(() -> main.storeAdapter.getCount() == 25);
		assertEquals(2, main.currentPage);

		// an entry opens its transfer
		main.flowItemListener.onItemClick(main.flowListView, null, 1, 0);
		Intent detail = nextStarted(main);
		assertEquals(ZhuanRanDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the transfer's id.
		assertNotNull(detail.getStringExtra("id"));
	}

	@Test
	public void goodsPageShowsMyArticlesByLetterAndMyCategories() {
		JsonObject u = loggedIn();
		String id = u.get("id").getAsString();
		JsonObject c = add("categories", "userId", id, "categoryName", "书籍");
		// Only Apple is put in the category, so the category page shows one category.
		add("articles", "userId", id, "articleName", "Apple", "categoryIdList", c.get("id").getAsString());
		add("articles", "userId", id, "articleName", "Banana");
		add("articles", "userId", id, "articleName", "Avocado");

		final NewMainActivity main = openMain();
		main.tabs[0].performClick();
		TestSupport.waitFor(() -> main.articleAdapter != null);
		assertEquals(3, main.articleAdapter.getCount());
		// goodsMap maps a first letter to the index of its first article: sorted Apple, Avocado,
		// Banana put "A" at 0 and "B" at 2.
		assertEquals(0, ((Integer) main.goodsMap.get("A")).intValue());
		assertEquals(2, ((Integer) main.goodsMap.get("B")).intValue());
		assertEquals("Banana", main.articleAdapter.getArticle(2).getArticleName());

		// This button switches the goods page to the category list.
		main.findViewById(R.id.price_two).performClick();
		TestSupport.waitFor(() -> main.transferAdapter != null);
		assertEquals(1, main.transferAdapter.getCount());
	}

	@Test
	public void mePageShowsTheAccountCountsOfTheBackend() {
		JsonObject u = loggedIn();
		add("wallet", "userId", u.get("id").getAsString(), "remainMoney", "12.50");
		add("volunteers", "userId", u.get("id").getAsString());
		final NewMainActivity main = openMain();
		// The wallet's remainMoney shows in settingsText once the request returns, and the same
		// value is kept in the application.
		TestSupport.waitFor(() -> "12.50".equals(text(main.settingsText)));
		assertEquals("张三", text(main.nicknameText));
		assertEquals("12.50", app.getMoney());

		// tabs[4] is the "me" page.
		main.tabs[4].performClick();
		assertEquals("张三", text(main.nickName));
		// The mobile row shows the user name after its label, not the mobile number.
		assertEquals("在这号：zhangsan", text((TextView) main.aboutView.findViewById(R.id.am_mobileText)));
	}

	@Test
	public void messagesPageShowsRedPointsOfUnreadComments() {
		JsonObject u = loggedIn();
		String id = u.get("id").getAsString();
		add("comments", "toUserId", id, "isRead", "0");
		add("comments", "toUserId", id, "isRead", "0");
		add("comments", "toUserId", id, "isRead", "1");
		add("loves", "toUserId", id, "isRead", "0");
		final NewMainActivity main = openMain();
		TestSupport.waitFor(() -> main.footerTextTwo.getVisibility() == View.VISIBLE);
		// Two of the three comments are unread, so the count reads "2".
		assertEquals("2", text(main.footerTextTwo));
		assertEquals(1, main.filterTwo);
		assertEquals(0, main.filterThree);

		// the close icon hides the count
		main.footerIcon.performClick();
		assertEquals(View.GONE, main.footerTextTwo.getVisibility());
	}

	@Test
	public void eachEntryOfTheMainScreenOpensItsScreen() {
		loggedIn();
		NewMainActivity main = openMain();
		main.tabs[4].performClick();
		// Each row pairs a view with the screen its click must open; started() reads one intent
		// per click, so every click has to start exactly one screen.
		Object[][] entries = {
				{ main.aboutView.findViewById(R.id.am_walletText), WalletActivity.class },
				{ main.aboutView.findViewById(R.id.am_introduction), PersonalInfoActivity.class },
				{ main.aboutView.findViewById(R.id.am_templateText), MyRemindActivity.class },
				{ main.aboutView.findViewById(R.id.am_missionText), MyStoreActivity.class },
				{ main.aboutView.findViewById(R.id.am_addressText), MyShowActivity.class },
				{ main.aboutView.findViewById(R.id.am_secterOne), MyTransferActivity.class },
				{ main.aboutView.findViewById(R.id.am_secterTwo), MyCommonActivity.class },
				{ main.aboutView.findViewById(R.id.am_secterThree), MyHeartWordsActivity.class },
				{ main.footerView.findViewById(R.id.mt_discover), ShowActivity.class },
				{ main.footerView.findViewById(R.id.mt_notify), MyRemindActivity.class },
				{ main.footerView.findViewById(R.id.mt_sendBox), CommentActivity.class },
				{ main.footerView.findViewById(R.id.mt_revBox), ZanActivity.class },
				{ main.footerView.findViewById(R.id.mt_noticeBox), MessageInfoActivity.class },
				{ main.homeView.findViewById(R.id.cd_locate), PublishInfoActivity.class },
		};
		// A click that starts nothing reads the next queued start or null, and the check fails.
		for (Object[] entry : entries) {
			((View) entry[0]).performClick();
			assertEquals(((Class) entry[1]).getName(), started(main));
		}
		// the trade page's filters, bound when it shows; the title's right button: search there, settings on "me"
		main.tabs[1].performClick();
		main.homeView.findViewById(R.id.cd_newestRadio).performClick();
		assertEquals(CityNameActivity.class.getName(), started(main));
		main.homeView.findViewById(R.id.cd_priceLayout).performClick();
		assertEquals(PriceFanweiActivity.class.getName(), started(main));
		main.homeView.findViewById(R.id.cd_categoryLayout).performClick();
		assertEquals(TrCategoryActivity.class.getName(), started(main));
		// The title's right button changes with the page: search on the trade page, settings on
		// the "me" page.
		main.titleRight.performClick();
		assertEquals(SeachActivity.class.getName(), started(main));
		main.tabs[4].performClick();
		main.titleRight.performClick();
		assertEquals(SettingActivity.class.getName(), started(main));
	}

	// ---- choosing a city ----

	@Test
	public void cityListComesFromTheDataFileAndTheChoiceFiltersTheTradeList() {
		loggedIn();
		add("transfers", "title", "北京的书", "city", "北京市", "transferStatus", "0");
		add("transfers", "title", "合肥的书", "city", "合肥市", "transferStatus", "0");
		final NewMainActivity main = openMain();
		main.tabs[1].performClick();
		TestSupport.waitFor(() -> main.storeAdapter != null);
		// The default city leaves only the Hefei transfer in the list.
		assertEquals("合肥的书", ((Transfer) main.shopList.get(0)).getTitle());
		main.homeView.findViewById(R.id.cd_newestRadio).performClick();
		Intent open = nextStarted(main);
		// The city screen gets the current city name without the "市" suffix.
		assertEquals("合肥", open.getStringExtra("cityName"));

		CityNameActivity city = Robolectric.buildActivity(CityNameActivity.class, open).setup().get();
		// The city screen lists 7 entries read from the app's data file.
		assertEquals(7, city.cityAdapter.getCount());
		// the letter side bar moves the list to the first city of that letter (after the header)
		new CityLetterListener(city).onLetterChanged("N");
		// Letter "N" moves the list to position 4 in this data file.
		assertEquals(4, city.cityListView.getSelectedItemPosition());

		// Position 1 is the first city after the header; choosing it finishes the screen with the
		// full name "北京市".
		city.cityListView.performItemClick(null, 1, 0);
		assertTrue(city.isFinishing());
		Intent result = shadowOf(city).getResultIntent();
		assertEquals("北京市", result.getStringExtra("cityName"));

		// Hands the city result back to the main screen as if the user returned from it.
		shadowOf(main).receiveResult(open, Activity.RESULT_OK, result);
		// The main screen shows the chosen city without the "市" suffix, as "北京".
		assertEquals("北京", text(main.cityText));
		TestSupport.waitFor(() -> "北京的书".equals(((Transfer) main.shopList.get(0)).getTitle()));
		// The list reloads for the new city, leaving only its one transfer.
		assertEquals(1, main.storeAdapter.getCount());
	}

	@Test
	public void provinceCityAndAreaComeFromTheRegionFile() {
		loggedIn();
		final SelectProCityActivity select = Robolectric.buildActivity(SelectProCityActivity.class, new Intent()).setup().get();
		// The area spinner fills last, after the province and city selections, so the test waits
		// on it.
		TestSupport.waitFor(() -> select.areaSpinner.getAdapter() != null && select.areaSpinner.getAdapter().getCount() > 0);
		// With the first of each selected, the region file gives 31 provinces, 1 city and 16
		// areas.
		assertEquals(31, select.provinceSpinner.getAdapter().getCount());
		assertEquals(1, select.citySpinner.getAdapter().getCount());
		assertEquals(16, select.areaSpinner.getAdapter().getCount());

		// The title's right button returns the selected province, city and area.
		select.findViewById(R.id.title_in_right).performClick();
		Intent result = shadowOf(select).getResultIntent();
		assertEquals("北京市", result.getStringExtra("provinceName"));
		assertEquals("北京市", result.getStringExtra("cityName"));
		assertEquals("东城区", result.getStringExtra("areaName"));
	}

	// ---- settings ----

	@Test
	public void logoutClearsTheUserAndOpensLogin() {
		loggedIn();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.logout_btn).performClick();
		// Logout asks for confirmation; the positive button logs out.
		confirmLatestDialog();
		assertEquals(LoginActivity.class.getName(), started(settings));
		// The current user stays non-null after logout, with an empty id.
		assertEquals("", app.getCurrentUser().getUserId());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void versionCheckOffersTheNewerVersionAndDownloadsIt() {
		loggedIn();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The version record points at a stored 300 KiB file, so the download has a known size.
		JsonObject v = add("versions", "versionName", "2.0", "versionRemark", "修复问题",
				"versionUrl", server.store().saveFile("nordafen_2.0.apk", new byte[300 * 1024]));
		// The version number is set on the returned object as a number, not through the
		// string-only add helper.
		v.addProperty("versionNo", 2);

		final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The settings screen is waited for before the update check starts.
		TestSupport.waitFor(() -> settings.headView.getVisibility() == View.VISIBLE);
		settings.findViewById(R.id.check_update_layout).performClick();
		// The offer dialog shows the version's remark; waiting on the message tells it apart from
		// any earlier dialog.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "修复问题".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// Accepting the offer starts the download.
		confirmLatestDialog();

		// the whole file arrives (its size shows in the dialog), then the dialog closes for the installer
		TestSupport.waitFor(() -> settings.progressDialog != null && !settings.progressDialog.isShowing());
		assertEquals("2.0", settings.updateInfo.getVersionName());
		// Downloaded and total size both read 0.29MB, so the whole file arrived.
		assertEquals("0.29MB/0.29MB", text(settings.progressText));
	}

	@Test
	public void versionCheckSaysWhenTheAppIsNewest() {
		loggedIn();
		final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.check_update_layout).performClick();
		// With no version stored, the check answers with a toast.
		TestSupport.waitFor(() -> "您已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
		// Passes when no dialog was opened, or when the latest one does not show that message.
		assertTrue(offered == null || !"首个版本".equals(String.valueOf(shadowOf(offered).getMessage())));
	}

	@Test
	public void settingsRowsOpenAboutHelpAndFeedback() throws Exception {
		loggedIn();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.about_us_layout).performClick();
		assertEquals(AboutOurActivity.class.getName(), started(settings));
		settings.findViewById(R.id.use_help_layout).performClick();
		assertEquals(UseCommonActivity.class.getName(), started(settings));
		settings.findViewById(R.id.feedback_layout).performClick();
		assertEquals(FeedBackActivity.class.getName(), started(settings));
		// the screens open, with their views found, and the help page they load is served
		Robolectric.buildActivity(AboutOurActivity.class).setup();
		UseCommonActivity help = Robolectric.buildActivity(UseCommonActivity.class).setup().get();
		// Opens a real HTTP connection to the URL the help WebView last loaded, to check that the
		// backend serves that page.
		java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(
				shadowOf(help.webView).getLastLoadedUrl()).openConnection();
		assertEquals(200, page.getResponseCode());
		// The page's body, read as UTF-8, must contain the help title.
		assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("使用帮助"));
	}

	@Test
	public void feedbackIsSavedAndAnEmptyOneRefused() {
		JsonObject u = loggedIn();
		final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// An empty feedback is refused with a toast and the screen stays open.
		feedback.findViewById(R.id.iv_save).performClick();
		assertEquals("请填写你的意见", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
		feedback.findViewById(R.id.iv_save).performClick();
		TestSupport.waitFor(() -> feedback.isFinishing());
		List<JsonObject> saved = server.store().list("feedbacks");
		assertEquals(1, saved.size());
		assertEquals("希望增加夜间模式", saved.get(0).get("feedback").getAsString());
		// The saved feedback carries the logged-in user's id.
		assertEquals(u.get("id").getAsString(), saved.get(0).get("userId").getAsString());
	}

	// ---- services ----

	@Test
	public void locationServiceSetsTheUsersCity() {
		// Sets the system property the location service reads its position from; the finally block
		// clears it so later tests don't see it.
		System.setProperty("amap.location", "31.82,117.22,安徽省,芜湖市,镜湖区,中山路,安徽省芜湖市镜湖区中山路");
		try {
			Robolectric.buildService(LocationService.class).create();
			// The service works off the main thread; the city lands in slot 3 of the app's
			// location array, the area in slot 5 and the latitude in slot 0.
			TestSupport.waitFor(() -> "芜湖市".equals(app.getLocationInfo()[3]));
			assertEquals("镜湖区", app.getLocationInfo()[5]);
			assertEquals("31.82", app.getLocationInfo()[0]);
		} finally {
			System.clearProperty("amap.location");
		}
	}

	@Test
	public void reminderAlarmRingsAndShowsTheSchedule() {
		Schedule s = new Schedule();
		s.setScheduleId("7");
		s.setRemindTitle("开会");
		s.setRemindTime("2030-01-01 09:00");
		s.setRepeatType("1");
		// An alarm intent with action "ALARM_ACTION" and the schedule as the "info" extra, the
		// form the receiver handles as a ringing reminder.
		Intent alarm = new Intent(app, MyReceiver.class);
		alarm.setAction("ALARM_ACTION");
		alarm.putExtra("info", s);
		// The receiver is called directly, without a broadcast.
		new MyReceiver().onReceive(app, alarm);
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(RemindActivity.class.getName(), shown.getComponent().getClassName());
		// The reminder screen gets the same schedule as its "info" extra.
		assertEquals("开会", ((Schedule) shown.getSerializableExtra("info")).getRemindTitle());
	}

	@Test
	public void pushMessageOpensTheShowOrTransferItNames() {
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// The notification's extra is JSON; a showId opens the show's detail with the same id.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"showId\":\"12\"}");
		new MyReceiver().onReceive(app, push);
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowDetailActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("12", shown.getStringExtra("showId"));

		// A transferId opens the transfer's detail, passed on as "id".
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"transferId\":\"5\"}");
		new MyReceiver().onReceive(app, push);
		shown = shadowOf(app).getNextStartedActivity();
		assertEquals(ZhuanRanDetailActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("5", shown.getStringExtra("id"));

		// a message without ids opens nothing
		push.putExtra(JPushInterface.EXTRA_EXTRA, "not json");
		new MyReceiver().onReceive(app, push);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void uncaughtErrorIsReportedToTheBackend() {
		// An activity is built first, so the crash handler has an app context to report from.
		Robolectric.buildActivity(AboutOurActivity.class).setup();
		final Throwable[] passedOn = new Throwable[1];
		// the reports the backend held when the crash was passed on, as the default handler ends the process
		final int[] reportedBefore = { -1 };
		// The current default handler is kept so it can be put back in the finally block.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			reportedBefore[0] = server.store().list("errors").size();
			passedOn[0] = e;
		});
		try {
			CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// The report is sent off the main thread, so the test waits for it to arrive.
		TestSupport.waitFor(() -> server.store().list("errors").size() == 1);
		assertTrue(server.store().list("errors").get(0).get("errorInfo").getAsString().contains("Exception: boom"));
		assertEquals("boom", passedOn[0].getMessage());
		// The report was already in the store when the crash was passed on, so reporting comes
		// before the hand-off.
		assertEquals(1, reportedBefore[0]);
	}

	@Test
	public void openedNotificationBroadcastReachesTheReceiver() {
		// The category is the app's package name so the receiver's filter matches the broadcast.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName());
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"showId\":\"12\"}");
		app.sendBroadcast(push);
		// Delivering a broadcast needs the main looper to run.
		shadowOf(Looper.getMainLooper()).idle();
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertNotNull(shown);
		assertEquals(ShowDetailActivity.class.getName(), shown.getComponent().getClassName());
	}

	@Test
	public void theTitleIconOfTheLabelListOpensAllLabels() {
		JsonObject u = loggedIn();
		add("categories", "userId", u.get("id").getAsString(), "categoryName", "书籍");
		final NewMainActivity main = openMain();
		main.tabs[0].performClick();
		main.findViewById(R.id.price_two).performClick();
		TestSupport.waitFor(() -> main.transferAdapter != null);
		ArticleJobsTest.drainStarted();
		// The title icon on the category page opens the full category list.
		main.findViewById(R.id.ham_icon).performClick();
		ArticleCategoryActivity labels = Robolectric.buildActivity(ArticleCategoryActivity.class, ArticleJobsTest.nextStarted())
				.setup().get();
		TestSupport.waitFor(() -> labels.categoryAdapter != null);
		// The one seeded category is listed.
		assertEquals(1, labels.categoryAdapter.getCount());
	}

	// ---- rules and failed requests ----

	@Test
	public void mainScreenToastsWhenTheBackendIsUnreachable() {
		loggedIn();
		// Points the HTTP proxy port at 1 so every backend request fails; the old value is put
		// back in finally.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			final NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
			TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			// With every request failing, the main screen shows a toast and never gets its donate
			// data.
			assertNull(main.donateInfo);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void alarmsAreSetOnlyForFutureReminders() {
		JsonObject u = loggedIn();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// A one-time reminder in the past rings no more, so it gets no alarm.
		add("schedules", "userId", u.get("id").getAsString(), "remindTitle", "过去", "remindContent", "",
				"remindTime", "2001-01-01 08:30", "repeatType", "1", "ringType", "1", "isShake", "1");
		// A daily reminder at 00:00 today has already passed, so its alarm is set for its next
		// time.
		add("schedules", "userId", u.get("id").getAsString(), "remindTitle", "每天", "remindContent", "",
				"remindTime", today + " 00:00", "repeatType", "2", "ringType", "1", "isShake", "1");
		final AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		waitClock(() -> start.isFinishing());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// the one-time reminder in the past rings no more; the daily one is set for its next time
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		// The one alarm set is the daily one, with a one-day interval.
		assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getScheduledAlarms().get(0).getIntervalMs());
	}

	// ---- the city filter and the main screen's lists ----

	/** The trade page, then the city screen that its city filter opens. */
	private CityNameActivity openCities(NewMainActivity main) {
		// Assumes the trade page is showing, since its filter views are bound only then.
		main.homeView.findViewById(R.id.cd_newestRadio).performClick();
		return Robolectric.buildActivity(CityNameActivity.class, nextStarted(main)).setup().get();
	}

	@Test
	public void nationwideListsTheTransfersOfEveryCity() {
		loggedIn();
		add("transfers", "title", "北京的书", "city", "北京市", "transferStatus", "0");
		add("transfers", "title", "合肥的书", "city", "合肥市", "transferStatus", "0");
		final NewMainActivity main = openMain();
		main.tabs[1].performClick();
		TestSupport.waitFor(() -> main.storeAdapter != null && main.storeAdapter.getCount() == 1);
		CityNameActivity city = openCities(main);
		// The nationwide entry finishes the city screen with a result shown as "全国".
		city.nationwideView.performClick();
		shadowOf(main).receiveResult(city.getIntent(), Activity.RESULT_OK, shadowOf(city).getResultIntent());
		assertEquals("全国", text(main.cityText));
		// Nationwide lists the transfers of both cities, 2 in all.
		TestSupport.waitFor(() -> main.storeAdapter.getCount() == 2);
	}

	@Test
	public void anotherCityAfterPagingShowsItsFirstPage() {
		loggedIn();
		for (int i = 0; i < 25; i++) {
			add("transfers", "title", "旧书" + i, "city", "合肥市", "transferStatus", "0");
		}
		add("transfers", "title", "北京的书", "city", "北京市", "transferStatus", "0");
		final NewMainActivity main = openMain();
		main.tabs[1].performClick();
		TestSupport.waitFor(() -> main.storeAdapter != null);
		main.flowRefreshListener.onLoadMore();
		// After paging, the list holds 25 and currentPage is 2.
		TestSupport.waitFor(() -> main.storeAdapter.getCount() == 25);

		CityNameActivity city = openCities(main);
		// Position 1 is the other city, whose one transfer is the whole first page.
		city.cityListView.performItemClick(null, 1, 0);
		shadowOf(main).receiveResult(city.getIntent(), Activity.RESULT_OK, shadowOf(city).getResultIntent());
		TestSupport.waitFor(() -> main.storeAdapter.getCount() == 1);
		assertEquals("北京的书", ((Transfer) main.shopList.get(0)).getTitle());
		// A new city resets paging to page 1.
		assertEquals(1, main.currentPage);
	}

	@Test
	public void aDeletedListingAfterPagingReloadsTheFirstPage() {
		loggedIn();
		for (int i = 0; i < 25; i++) {
			add("transfers", "title", "旧书" + i, "city", "合肥市", "transferStatus", "0");
		}
		final NewMainActivity main = openMain();
		main.tabs[1].performClick();
		TestSupport.waitFor(() -> main.storeAdapter != null);
		main.flowRefreshListener.onLoadMore();
		TestSupport.waitFor(() -> main.storeAdapter.getCount() == 25);

		server.store().list("transfers").remove(0);
		// This broadcast action makes the main screen reload its trade list.
		main.sendBroadcast(new Intent("www.nordafen.delzhuanr"));
		// The reload starts again from page 1, showing 20 entries.
		TestSupport.waitFor(() -> main.currentPage == 1 && main.storeAdapter.getCount() == 20);
	}

	@Test
	public void aCategoryOfTheGoodsPageOpensItsGoods() {
		JsonObject u = loggedIn();
		String id = u.get("id").getAsString();
		JsonObject c = add("categories", "userId", id, "categoryName", "书籍");
		add("articles", "userId", id, "articleName", "Apple", "categoryIdList", c.get("id").getAsString());
		final NewMainActivity main = openMain();
		main.tabs[0].performClick();
		main.findViewById(R.id.price_two).performClick();
		TestSupport.waitFor(() -> main.transferAdapter != null);
		// Position 1 is the first category after the list's header.
		main.secondListView.performItemClick(null, 1, 0);
		Intent open = nextStarted(main);
		assertEquals(CategoryContainArticleActivity.class.getName(), open.getComponent().getClassName());

		final CategoryContainArticleActivity category = Robolectric.buildActivity(CategoryContainArticleActivity.class, open)
				.setup().get();
		TestSupport.waitFor(() -> category.articleAdapter != null);
		// The category's name and its article count of one are shown.
		assertEquals("书籍", text(category.nameInput));
		assertEquals("1", text(category.countView));
		// the add entry, then the category's one article
		assertEquals("Apple", ((com.nordafen.bean.Article) category.articles.get(1)).getArticleName());
	}
}
