/*
 * Drives the app's article and category screens end to end under Robolectric against an in-process
 * backend store, then checks both the widgets and the JSON records the store ends up holding. Each
 * test seeds the store through the category and article helpers, builds each next activity from
 * the intent the previous screen started, and hands results back with receiveResult where a screen
 * was started for a result. Asynchronous outcomes are awaited with TestSupport.waitFor on a
 * visible condition. drainStarted must run before the click under test so that nextStarted returns
 * that click's intent, not one left over from earlier steps. FakeMediaProvider's static path list
 * is what the photo picker sees as the phone's images.
 */
package com.nordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordafen.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import server.Store;

/**
 * Articles and categories, through the app's screens against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

	/**
	 * Backend store, reset in setUp; tests seed it directly and read saved records back to check
	 * what the screens sent.
	 */
	Store store;
	/**
	 * Id the store assigned to the signed-in user; every category and article the helpers seed
	 * carries it so the screens list them as that user's.
	 */
	String userId;

	@Before
	public void setUp() {
		store = TestSupport.backend().store();
		// Reset before logging in, so no user, category or article from an earlier test is visible
		// and list positions like get(0) refer to this test's records.
		store.reset();
		// Signs in before any activity is built, since every screen here is created after setUp
		// and reads the saved user.
		userId = login(store, "tester");
		// Mounted storage lets photo() write its PNGs under the external storage directory and
		// lets the picker screens find them.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Cleared so only the speech test, which sets this property itself, gets heard text from
		// the speech button.
		System.clearProperty("speech.heard");
	}

	@After
	public void tearDown() {
		// Lets work still pending from the test run out before the next test resets the store.
		TestSupport.settle();
		// Cleared again so a value set by this test cannot reach the next test's screens.
		System.clearProperty("speech.heard");
		TestSupport.backend();
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void addArticleWithCategoryPhotosAndVoiceThenSeeItsDetail() throws Exception {
		AddArticlesActivity add = Robolectric.buildActivity(AddArticlesActivity.class).setup().get();
		// Empties the started-activity queue filled while the add screen was set up, so later
		// nextStarted calls see only intents from the clicks that follow.
		drainStarted();

		// the label, made and chosen on the category screen
		add.findViewById(R.id.categoryButton).performClick();
		// The category screen is started for a result, so it is taken from the activity's own
		// queue and its result is later delivered back with receiveResult.
		Intent chooseIntent = shadowOf(add).getNextStartedActivityForResult().intent;
		ChooseCategoryActivity choose = Robolectric.buildActivity(ChooseCategoryActivity.class, chooseIntent).setup().get();
		choose.categoryNameInput.setText("书籍");
		choose.findViewById(R.id.addButton).performClick();
		// Adding a label goes through the backend, so the test waits until the grid's adapter
		// exists and holds exactly the one new label before tapping it.
		TestSupport.waitFor(() -> choose.categoryAdapter != null && choose.categoryAdapter.getCount() == 1);
		choose.categoryGrid.performItemClick(null, 0, 0);
		choose.findViewById(R.id.confirmButton).performClick();
		assertTrue(choose.isFinishing());
		// Hands the chooser's result intent to the add screen as if the chooser had returned;
		// without this the first category label stays unset.
		shadowOf(add).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		assertEquals("书籍", ((TextView) add.findViewById(R.id.categoryLabel1)).getText().toString());

		// two photos picked from a folder of the phone
		drainStarted();
		List<String> photos = new ArrayList<>();
		photos.add(photo("camera", "a.png", Color.RED));
		photos.add(photo("camera", "b.png", Color.BLUE));
		// Static list read by every FakeMediaProvider instance, so it is set before the provider
		// is created; both files sit in the same camera folder.
		FakeMediaProvider.paths = photos;
		// Registers the provider under the MediaStore authority, so the picker's image query lands
		// in FakeMediaProvider.query.
		Robolectric.buildContentProvider(FakeMediaProvider.class).create(MediaStore.AUTHORITY);
		add.findViewById(R.id.addPicImage).performClick();
		// Item 1 of the picture source dialog is the choice that opens the photo folder screen, as
		// the next assertion checks.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent folderIntent = nextStarted();
		assertEquals(ShowPhotosFolderActivity.class.getName(), folderIntent.getComponent().getClassName());
		ShowPhotosFolderActivity folders = Robolectric.buildActivity(ShowPhotosFolderActivity.class, folderIntent).setup().get();
		TestSupport.waitFor(() -> folders.folderAdapter != null);
		// Position 0 is the only folder, since both photos were written into the same one.
		folders.gridView.performItemClick(null, 0, 0);
		Intent picsIntent = nextStarted();
		ShowFolderPicsActivity pics = Robolectric.buildActivity(ShowFolderPicsActivity.class, picsIntent).setup().get();
		com.nordafen.adapter.PhotoGridAdapter picAdapter = (com.nordafen.adapter.PhotoGridAdapter) ((android.widget.GridView) pics
				.findViewById(R.id.gv_show_all_photo)).getAdapter();
		// Ticks the check box of both rows through views the adapter builds directly, without the
		// grid laying out any children.
		for (int i = 0; i < 2; i++) {
			picAdapter.getView(i, null, null).findViewById(R.id.ck_item).performClick();
		}
		pics.findViewById(R.id.tv_btn).performClick();
		// Idling the main looper runs the posted work that moves the picked paths onto the add
		// screen; after it both paths are there.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, add.picPaths.size());

		// a voice note, recorded while the button is held
		add.findViewById(R.id.addVoiceButton).performClick();
		// A long click starts recording; the short sleep lets some time pass before the release,
		// which ends it.
		add.recordButton.performLongClick();
		Thread.sleep(30);
		long now = SystemClock.uptimeMillis();
		// A plain ACTION_UP at the current uptime acts as releasing the held button; once the
		// looper idles, the play button shows that a recording exists.
		add.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, add.playButton.getVisibility());

		add.itemNameEdit.setText("围巾");
		add.descEdit.setText("红色羊毛围巾");
		add.countEdit.setText("2");
		add.findViewById(R.id.save).performClick();
		// Saving uploads and calls the backend, so the test waits for the screen to finish before
		// it reads the toast and the store.
		TestSupport.waitFor(() -> add.isFinishing());
		assertEquals("物品添加成功", ShadowToast.getTextOfLatestToast());

		List<JsonObject> articles = store.list("articles");
		assertEquals(1, articles.size());
		JsonObject saved = articles.get(0);
		// urls holds the photo urls joined by commas, so two pieces mean both pictures were saved.
		assertEquals(2, Store.str(saved, "urls").split(",").length);
		assertTrue(Store.str(saved, "voiceUrl").endsWith(".mp3"));

		// The detail screen is built from the saved id alone, so every field asserted below comes
		// back from the backend.
		ActivityController<ArticleDetailActivity> screen = Robolectric.buildActivity(ArticleDetailActivity.class,
				new Intent().putExtra("articleId", Store.str(saved, "id"))).setup();
		ArticleDetailActivity detail = screen.get();
		TestSupport.waitFor(() -> detail.article != null);
		assertEquals("围巾", detail.titleText.getText().toString());
		assertEquals("红色羊毛围巾", detail.tagText.getText().toString());
		// The count is shown with a unit suffix appended: stored "2" displays as "2件".
		assertEquals("2件", detail.countText.getText().toString());
		assertEquals("书籍", detail.category1Text.getText().toString());
		assertEquals(View.VISIBLE, detail.audioButton.getVisibility());
		// One pager page per photo url, so two.
		assertEquals(2, detail.pager.getAdapter().getCount());

		// leaving the article frees the voice player and stops its progress timer
		screen.pause().stop().destroy();
		// A released MediaPlayer is in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(detail.audioPlayer.mediaPlayer).getState());
		// Timer has no public way to ask whether it was cancelled, so the field is read by
		// reflection and probed below.
		Timer timer = ReflectionHelpers.getField(detail.audioPlayer, "positionTimer");
		// Timer.schedule throws IllegalStateException once the timer has been cancelled, so this
		// proves the progress timer was stopped.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	@Test
	public void editArticleFromItsDetail() {
		// One category and one article in it are seeded, so the edit screen opens with a known
		// title and first category.
		String categoryId = category("书籍");
		String articleId = article("围巾", categoryId);
		ArticleDetailActivity detail = openDetail(articleId);
		// Drained so that nextStarted below returns the intent of the edit button, not one left by
		// the detail screen.
		drainStarted();
		detail.findViewById(R.id.button_edit).performClick();
		Intent editIntent = nextStarted();
		EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class, editIntent).setup().get();
		// The edit screen loads the article from the backend, so the test waits until the title
		// appears before changing anything.
		TestSupport.waitFor(() -> "围巾".equals(edit.titleEdit.getText().toString()));
		assertEquals("书籍", edit.firstCategoryText.getText().toString());

		edit.titleEdit.setText("毛线帽");
		edit.tagEdit.setText("冬天戴");
		// In this screen the txtMinusNum view saves the changes: after it the screen finishes with
		// the save toast.
		edit.findViewById(R.id.txtMinusNum).performClick();
		TestSupport.waitFor(() -> edit.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// A fresh detail screen reloads from the backend, so the new title and tag prove the edit
		// was stored.
		ArticleDetailActivity again = openDetail(articleId);
		assertEquals("毛线帽", again.titleText.getText().toString());
		assertEquals("冬天戴", again.tagText.getText().toString());
	}

	@Test
	public void deleteArticleFromItsDetail() {
		String articleId = article("围巾", category("书籍"));
		ArticleDetailActivity detail = openDetail(articleId);
		detail.findViewById(R.id.button_delete).performClick();
		// The delete only proceeds after the confirm dialog's positive button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> detail.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The record is gone from the store, not just hidden on the screen.
		assertNull(store.get("articles", articleId));
	}

	@Test
	public void addCategoryTypedThenOpenIt() {
		AddCategoryActivity add = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
		// Drained so that the screen opened after the save is the next started intent.
		drainStarted();
		add.nameEdit.setText("玩具");
		add.findViewById(R.id.save).performClick();
		TestSupport.waitFor(() -> add.isFinishing());
		// Saving a new category finishes this screen and opens the category's own screen.
		Intent open = nextStarted();
		assertEquals(CategoryContainArticleActivity.class.getName(), open.getComponent().getClassName());
		JsonObject saved = store.list("categories").get(0);
		assertEquals("玩具", Store.str(saved, "categoryName"));
		// The opened screen receives the new record's id under the cgId extra.
		assertEquals(Store.str(saved, "id"), open.getStringExtra("cgId"));

		CategoryContainArticleActivity shown = Robolectric.buildActivity(CategoryContainArticleActivity.class, open).setup().get();
		TestSupport.waitFor(() -> shown.articleAdapter != null);
		assertEquals("玩具", shown.nameInput.getText().toString());
		// A new category holds no articles, so its count shows "0".
		assertEquals("0", shown.countView.getText().toString());
	}

	@Test
	public void addCategoryBySpeechThenChooseToAddANewArticle() {
		// Text the speech button will produce; set before the screen is built and cleared again in
		// tearDown.
		System.setProperty("speech.heard", "童书");
		AddCategoryActivity add = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
		drainStarted();
		add.findViewById(R.id.speechButton).performClick();
		// Idling the looper runs the speech result through to the name field.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("童书", add.nameEdit.getText().toString());

		add.findViewById(R.id.cancel).performClick();
		// Cancel brings up a list dialog, so the test waits until the latest dialog exists and has
		// items before clicking one.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems() != null);
		// Item 0 starts adding a new article for the category just saved.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent next = nextStarted();
		assertEquals(AddArticlesActivity.class.getName(), next.getComponent().getClassName());
		String id = Store.str(store.list("categories").get(0), "id");
		// The id of the one stored category is passed on under categoryId.
		assertEquals(id, next.getStringExtra("categoryId"));

		// the new article goes straight into that category
		AddArticlesActivity article = Robolectric.buildActivity(AddArticlesActivity.class, next).setup().get();
		article.itemNameEdit.setText("绘本");
		article.countEdit.setText("1");
		article.findViewById(R.id.save).performClick();
		TestSupport.waitFor(() -> article.isFinishing());
		// One category id with no separator, since the article belongs to that category alone.
		assertEquals(id, Store.str(store.list("articles").get(0), "categoryIdList"));
	}

	@Test
	public void categoriesListedByLetterWithSideBarAndSearch() {
		String toys = category("玩具");
		// A Latin name mixed in shows that Chinese names are sorted by their pinyin letters: Books
		// (B), 玩具 wanju (W), 衣服 yifu (Y).
		category("Books");
		category("衣服");
		// One article in 玩具, so its row shows a count of one.
		article("积木", toys);
		ArticleCategoryActivity list = Robolectric.buildActivity(ArticleCategoryActivity.class).setup().get();
		TestSupport.waitFor(() -> list.categoryAdapter != null);
		assertEquals(3, list.categoryAdapter.getCount());
		assertEquals("Books", name(list.categoryAdapter.getItem(0)));
		assertEquals("玩具", name(list.categoryAdapter.getItem(1)));
		assertEquals("衣服", name(list.categoryAdapter.getItem(2)));
		// Position 1 is 玩具 in the sorted order; the row text is the name, two spaces, and the
		// article count in brackets.
		View first = list.categoryAdapter.getView(1, null, list.categoryList);
		assertEquals("玩具  (1个)", ((TextView) first.findViewById(R.id.category_name_item)).getText().toString());

		// the side bar: "Y" selects the first category under Y
		new CategorySideBarListener(list).onLetterChanged("Y");
		assertEquals(2, list.categoryList.getSelectedItemPosition());

		// search by pinyin
		list.searchEdit.setText("wan");
		assertEquals(1, list.categoryAdapter.getCount());
		assertEquals("玩具", name(list.categoryAdapter.getItem(0)));
		drainStarted();
		// Position 0 of the filtered list is 玩具, not the first item of the full list.
		list.categoryList.performItemClick(null, 0, 0);
		Intent open = nextStarted();
		assertEquals(toys, open.getStringExtra("cgId"));
		// The tapped category's article count goes along as the num extra.
		assertEquals(1, open.getIntExtra("num", -1));
	}

	@Test
	public void renameCategory() {
		String id = category("玩具");
		CategoryContainArticleActivity shown = openCategory(id, "玩具");
		// The edit button toggles its own label between edit and cancel while the name field is
		// editable.
		shown.editButton.performClick();
		assertEquals("取消", shown.editButton.getText().toString());
		shown.nameInput.setText("积木玩具");
		shown.saveButton.performClick();
		// The save goes through the backend; the label returning to its edit text marks that the
		// round trip finished.
		TestSupport.waitFor(() -> "编辑".equals(shown.editButton.getText().toString()));
		assertEquals("积木玩具", Store.str(store.get("categories", id), "categoryName"));
		// Once saved, the name field is locked again.
		assertFalse(shown.nameInput.isEnabled());
	}

	@Test
	public void deleteOneCategoryFromTheList() {
		category("玩具");
		category("衣服");
		ArticleCategoryActivity list = Robolectric.buildActivity(ArticleCategoryActivity.class).setup().get();
		TestSupport.waitFor(() -> list.categoryAdapter != null);
		// The long-click listener is called directly at position 0, which in sorted order is 玩具
		// (W), ahead of 衣服 (Y).
		list.categoryList.getOnItemLongClickListener().onItemLongClick(list.categoryList, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The list refresh follows the success toast, so the waits happen before the counts are
		// read.
		TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, list.categoryAdapter.getCount());
		assertEquals(1, store.list("categories").size());
		// Only 衣服 is left, showing that the long-pressed row and not some other one was removed.
		assertEquals("衣服", Store.str(store.list("categories").get(0), "categoryName"));
	}

	@Test
	public void deleteCategoryFromItsScreen() {
		String id = category("玩具");
		String articleId = article("积木", id);
		// the same category also open on a second screen, as on another phone of the account
		CategoryContainArticleActivity other = openCategory(id, "玩具");
		CategoryContainArticleActivity shown = openCategory(id, "玩具");
		shown.deleteButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> shown.isFinishing());
		assertNull(store.get("categories", id));
		// Deleting a category empties the category list of its articles instead of deleting them.
		assertEquals("", Store.str(store.get("articles", articleId), "categoryIdList"));

		// deleting the article reloads the second screen: the server's refusal is shown and its list is kept
		ArticleDetailActivity detail = openDetail(articleId);
		detail.findViewById(R.id.button_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> detail.isFinishing());
		// Lets the second screen's reload, triggered by the article delete, run out before the
		// toast and the list are checked.
		TestSupport.settle();
		// The reload asks for the deleted category, and the backend's refusal message is shown as
		// the latest toast.
		assertEquals("分类不存在", ShadowToast.getTextOfLatestToast());
		// Two entries stay: the add entry plus the article that was loaded before the refusal.
		assertEquals(2, other.articles.size());
	}

	@Test
	public void tapArticleInCategoryOpensItsDetail() {
		String id = category("玩具");
		String ball = article("皮球", id);
		article("书包", id);
		article("小汽车", id);
		CategoryContainArticleActivity shown = openCategory(id, "玩具");
		// Three articles plus the add entry that always leads the list.
		assertEquals(4, shown.articles.size());
		// both rows bound, then the first article (right of the add entry) tapped: its own index goes along
		View firstRow = shown.articleAdapter.getView(0, null, shown.articleList);
		// Binding row 1 after row 0 checks that a tap on row 0 still uses row 0's own index, not
		// one left by the later bind.
		shown.articleAdapter.getView(1, null, shown.articleList);
		drainStarted();
		// picture_2 is the right slot of row 0, the article at index 1 of the list.
		firstRow.findViewById(R.id.picture_2).performClick();
		Intent open = nextStarted();
		assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(ball, open.getStringExtra("articleId"));
		// The index within the screen's list goes along under position; the ball is at 1, after
		// the add entry.
		assertEquals(1, open.getIntExtra("position", -1));
	}

	@Test
	public void batchAddArticlesToCategoryThenTakeOneOut() {
		String id = category("玩具");
		// Articles seeded with no category, so they belong to none and all of them are offered by
		// the batch screen.
		String car = article("小汽车", null);
		String ball = article("皮球", null);
		article("书包", null);
		CategoryContainArticleActivity shown = openCategory(id, "玩具");
		assertEquals(1, shown.articles.size()); // only the add entry

		// the add entry offers new or existing articles; existing ones open the batch screen
		View row = shown.articleAdapter.getView(0, null, shown.articleList);
		// picture_1 of row 0 is the add entry, which opens a dialog of ways to add.
		row.findViewById(R.id.picture_1).performClick();
		// Item 1 is adding existing articles; this screen is started for a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent batchIntent = shadowOf(shown).getNextStartedActivityForResult().intent;
		BathAddArticleActivity batch = Robolectric.buildActivity(BathAddArticleActivity.class, batchIntent).setup().get();
		TestSupport.waitFor(() -> batch.selectAdapter != null);
		// All three uncategorised articles are offered.
		assertEquals(3, batch.selectAdapter.getCount());
		int carPos = -1;
		int ballPos = -1;
		// Order in the adapter is not assumed; positions are looked up by article id.
		for (int i = 0; i < 3; i++) {
			String a = batch.selectAdapter.getArticle(i).getArticleId();
			carPos = a.equals(car) ? i : carPos;
			ballPos = a.equals(ball) ? i : ballPos;
		}
		View tickRow = batch.selectAdapter.getView(carPos, null, batch.articleListView);
		// Tapping the name ticks the car.
		tickRow.findViewById(R.id.article_name_item1).performClick();
		// the list recycles the ticked row for another article: it shows no tick, and a tap adds that article
		View recycled = batch.selectAdapter.getView(ballPos, tickRow, batch.articleListView);
		TextView ballName = (TextView) recycled.findViewById(R.id.article_name_item1);
		// Index 2 of the compound drawables is the right-hand one, where the tick is drawn; none
		// is shown for the ball.
		assertNull(ballName.getCompoundDrawables()[2]);
		ballName.performClick();
		// Car and ball are both selected, so the recycled row's tap added the ball rather than
		// toggling the car.
		assertEquals(2, batch.selectAdapter.getSelectedIds().size());
		batch.confirmButton.performClick();
		TestSupport.waitFor(() -> batch.isFinishing());
		// Hands the batch result back; the category screen then reloads.
		shadowOf(shown).receiveResult(batchIntent, Activity.RESULT_OK, shadowOf(batch).getResultIntent());
		// Add entry plus the two added articles.
		TestSupport.waitFor(() -> shown.articles.size() == 3);
		assertEquals("2", shown.countView.getText().toString());
		// The store shows both articles now carry this category's id.
		assertEquals(id, Store.str(store.get("articles", car), "categoryIdList"));
		assertEquals(id, Store.str(store.get("articles", ball), "categoryIdList"));

		// edit mode shows the remove marks; remove the first article of the first row's right slot
		shown.editButton.performClick();
		View editRow = shown.articleAdapter.getView(0, null, shown.articleList);
		// Index 1 is the article in row 0's right slot, the one remove_second acts on.
		com.nordafen.bean.Article right = (com.nordafen.bean.Article) shown.articles.get(1);
		editRow.findViewById(R.id.remove_second).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> shown.articles.size() == 2);
		// Removing an article from a category empties its category list but keeps the article.
		assertEquals("", Store.str(store.get("articles", right.getArticleId()), "categoryIdList"));
	}

	@Test
	public void chooseArticleSortedAndSearched() {
		article("皮球", null);
		article("Apple", null);
		String car = article("小汽车", null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseArticleActivity.class);
		ChooseArticleActivity choose = Robolectric.buildActivity(ChooseArticleActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> choose.articleAdapter != null);
		// Sorted by initial letter, with pinyin for Chinese names: Apple (A), 皮球 piqiu (P), 小汽车
		// xiaoqiche (X).
		assertEquals("Apple", article(choose.articleAdapter.getItem(0)));
		assertEquals("皮球", article(choose.articleAdapter.getItem(1)));
		assertEquals("小汽车", article(choose.articleAdapter.getItem(2)));

		// Pinyin search: "xiao" leaves only 小汽车.
		choose.searchInput.setText("xiao");
		assertEquals(1, choose.articleAdapter.getCount());
		choose.articleList.performItemClick(null, 0, 0);
		// Tapping an article returns at once, with no confirm step.
		assertTrue(choose.isFinishing());
		// The chosen article comes back with result code 4 and its id and name as extras.
		assertEquals(4, shadowOf(choose).getResultCode());
		assertEquals(car, shadowOf(choose).getResultIntent().getStringExtra("id"));
		assertEquals("小汽车", shadowOf(choose).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void addArticleWithTheCountAsOpened() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddArticlesActivity.class);
		intent.putExtra("categoryId", category("书籍"));
		intent.putExtra("categoryName", "书籍");
		AddArticlesActivity add = Robolectric.buildActivity(AddArticlesActivity.class, intent).setup().get();
		// The count field opens at "1".
		assertEquals("1", add.countEdit.getText().toString());
		add.itemNameEdit.setText("字典");
		add.findViewById(R.id.save).performClick();
		TestSupport.waitFor(() -> add.isFinishing());
		assertEquals("1", Store.str(store.list("articles").get(0), "num"));

		// a cleared count saves as one
		AddArticlesActivity again = Robolectric.buildActivity(AddArticlesActivity.class, intent).setup().get();
		again.itemNameEdit.setText("词典");
		again.countEdit.setText("");
		again.findViewById(R.id.save).performClick();
		TestSupport.waitFor(() -> again.isFinishing());
		// Saved count is "1" even though the field was left empty; index 1 is the second article
		// saved.
		assertEquals("1", Store.str(store.list("articles").get(1), "num"));
	}

	@Test
	public void editArticleRaisesItsStoredCount() {
		String articleId = article("围巾", category("书籍"));
		// The store returns its live record, so changing it here sets the count the edit screen
		// will load.
		store.get("articles", articleId).addProperty("num", "3");
		ArticleDetailActivity detail = openDetail(articleId);
		drainStarted();
		detail.findViewById(R.id.button_edit).performClick();
		EditArticleActivity edit = Robolectric.buildActivity(EditArticleActivity.class, nextStarted()).setup().get();
		// Waits until the loaded count of 3 is shown, so the plus button starts from the stored
		// value.
		TestSupport.waitFor(() -> "3".equals(edit.countEdit.getText().toString()));
		// Plus raises 3 to 4; txtMinusNum then saves.
		edit.findViewById(R.id.plus).performClick();
		edit.findViewById(R.id.txtMinusNum).performClick();
		TestSupport.waitFor(() -> edit.isFinishing());
		assertEquals("4", Store.str(store.get("articles", articleId), "num"));
	}

	// ------------------------------------------------------------------ rules and error paths

	@Test
	public void addArticleRefusesEmptyNameAndMissingCategory() {
		AddArticlesActivity add = Robolectric.buildActivity(AddArticlesActivity.class).setup().get();
		add.countEdit.setText("1");
		// Checks run in order: with no name the name message is shown first, even though the
		// category is also missing.
		add.findViewById(R.id.save).performClick();
		// Asserted without waiting, so these refusals are made on the screen before any request is
		// sent.
		assertEquals("物品名称不能为空", ShadowToast.getTextOfLatestToast());
		add.itemNameEdit.setText("围巾");
		add.findViewById(R.id.save).performClick();
		assertEquals("物品分类不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("articles").isEmpty());
	}

	@Test
	public void chooseCategoryRules() {
		category("一");
		category("二");
		category("三");
		category("四");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCategoryActivity.class);
		// Empty preselected lists, so the screen opens with nothing chosen.
		intent.putStringArrayListExtra("categoryId", new ArrayList<String>());
		intent.putStringArrayListExtra("categoryName", new ArrayList<String>());
		ChooseCategoryActivity choose = Robolectric.buildActivity(ChooseCategoryActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> choose.categoryAdapter != null);
		// Confirming with nothing chosen is refused.
		choose.findViewById(R.id.confirmButton).performClick();
		assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
		// Adding with an empty name field is refused.
		choose.findViewById(R.id.addButton).performClick();
		assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 4; i++) {
			// All four can be ticked; the limit of three is enforced only at confirm.
			choose.categoryGrid.performItemClick(null, i, i);
		}
		choose.findViewById(R.id.confirmButton).performClick();
		assertEquals("最多只能选择3个标签", ShadowToast.getTextOfLatestToast());
		// tapping again deselects
		choose.categoryGrid.performItemClick(null, 3, 3);
		assertEquals(3, choose.selectedIds.size());
	}

	@Test
	public void addCategoryRefusesEmptyAndDuplicateNames() {
		category("玩具");
		AddCategoryActivity add = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
		// An empty name is refused on the screen, so the toast is checked without waiting.
		add.findViewById(R.id.save).performClick();
		assertEquals("请填写标签名称", ShadowToast.getTextOfLatestToast());
		add.nameEdit.setText("玩具");
		add.findViewById(R.id.save).performClick();
		// The duplicate name is only reported after a round trip, so the test waits for its toast.
		TestSupport.waitFor(() -> "该标签已存在".equals(ShadowToast.getTextOfLatestToast()));
		// The screen stays open and nothing new is stored.
		assertFalse(add.isFinishing());
		assertEquals(1, store.list("categories").size());
	}

	@Test
	public void categoryWithArticlesCannotBeDeletedFromTheList() {
		article("积木", category("玩具"));
		ArticleCategoryActivity list = Robolectric.buildActivity(ArticleCategoryActivity.class).setup().get();
		TestSupport.waitFor(() -> list.categoryAdapter != null);
		// A long press on a category with articles is refused with a toast and no confirm dialog.
		list.categoryList.getOnItemLongClickListener().onItemLongClick(list.categoryList, null, 0, 0);
		assertEquals("该分类中有物品，不能删除！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, store.list("categories").size());
	}

	@Test
	public void batchAddWithoutChoiceIsRefused() {
		String id = category("玩具");
		article("皮球", null);
		// Built directly with a category id, without going through the category screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BathAddArticleActivity.class);
		intent.putExtra("categoryId", id);
		BathAddArticleActivity batch = Robolectric.buildActivity(BathAddArticleActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> batch.selectAdapter != null);
		// Confirming with no article ticked is refused and the screen stays open.
		batch.confirmButton.performClick();
		assertEquals("请选择物品", ShadowToast.getTextOfLatestToast());
		assertFalse(batch.isFinishing());
	}

	@Test
	public void missingArticleShowsTheServerMessage() {
		// The store was reset, so this id matches no article and the backend answers with its
		// not-found message.
		ArticleDetailActivity detail = openDetail("999");
		TestSupport.waitFor(() -> "物品不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The screen keeps no article after the error.
		assertNull(detail.article);
	}

	@Test
	public void failedRequestShowsNetworkToast() throws Exception {
		AddCategoryActivity add = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
		add.nameEdit.setText("玩具");
		// Binds a free port and closes it at once, so the port recorded in the property has
		// nothing listening when the save request is made.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		add.findViewById(R.id.save).performClick();
		// The failed request shows the network error toast; the screen stays open and nothing is
		// stored.
		TestSupport.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());
		assertTrue(store.list("categories").isEmpty());
	}

	// ------------------------------------------------------------------ helpers

	/** A user in the backend, signed in on the app as the login screen leaves it. */
	static String login(Store store, String userName) {
		// A user record in the store; Store.add gives it an id, read back below.
		JsonObject u = new JsonObject();
		u.addProperty("userName", userName);
		u.addProperty("nickName", userName);
		u.addProperty("password", "123456");
		u.addProperty("mobile", "13800000000");
		store.add("users", u);
		// The same user, saved on the app so every screen built later sees a signed-in user.
		User user = new User();
		user.setUserId(Store.str(u, "id"));
		user.setUserName(userName);
		user.setNickName(userName);
		((AppContext) RuntimeEnvironment.getApplication()).saveUser(user);
		// Returned so seeded records can carry the owner's id.
		return Store.str(u, "id");
	}

	private String category(String name) {
		// A category owned by the signed-in user with an empty picture field; returns the id the
		// store assigned.
		JsonObject c = new JsonObject();
		c.addProperty("userId", userId);
		c.addProperty("categoryName", name);
		c.addProperty("photostr", "");
		return Store.str(store.add("categories", c), "id");
	}

	private String article(String name, String categoryId) {
		// An article with count 1, no pictures, and the given category as its only entry in
		// categoryIdList.
		JsonObject a = new JsonObject();
		a.addProperty("userId", userId);
		a.addProperty("articleName", name);
		a.addProperty("articleTag", "");
		a.addProperty("articleStatus", "0");
		a.addProperty("num", "1");
		a.addProperty("urls", "");
		a.addProperty("mainPicFlag", "0");
		// A null category stores an empty list, leaving the article in no category.
		a.addProperty("categoryIdList", categoryId == null ? "" : categoryId);
		return Store.str(store.add("articles", a), "id");
	}

	private ArticleDetailActivity openDetail(String articleId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
		intent.putExtra("articleId", articleId);
		// Toast count taken before building, so the wait ends either when the article loads or
		// when a new toast reports an error, as for a missing id.
		int toasts = ShadowToast.shownToastCount();
		ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> detail.article != null || ShadowToast.shownToastCount() > toasts);
		return detail;
	}

	private CategoryContainArticleActivity openCategory(String id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryContainArticleActivity.class);
		intent.putExtra("cgId", id);
		intent.putExtra("categoryName", name);
		CategoryContainArticleActivity shown = Robolectric.buildActivity(CategoryContainArticleActivity.class, intent).setup().get();
		// The adapter is set once the category's articles have loaded, so callers can read the
		// list right away.
		TestSupport.waitFor(() -> shown.articleAdapter != null);
		return shown;
	}

	/**
	 * Casts an adapter item to the category bean to read its name.
	 */
	private static String name(Object category) {
		return ((com.nordafen.bean.Category) category).getCategoryName();
	}

	/**
	 * Casts an adapter item to the article bean to read its name.
	 */
	private static String article(Object article) {
		return ((com.nordafen.bean.Article) article).getArticleName();
	}

	/** A small PNG in a folder of the phone's storage. */
	static String photo(String folder, String fileName, int color) throws Exception {
		// Photos live under DCIM/<folder> in external storage, so each folder is one entry on the
		// folder screen.
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder);
		dir.mkdirs();
		File f = new File(dir, fileName);
		// A 40 by 30 bitmap filled with one colour; PNG is lossless, so the quality argument does
		// not change the file.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The absolute path is what FakeMediaProvider reports as each image's DATA column.
		return f.getAbsolutePath();
	}

	static void drainStarted() {
		// Each call removes one intent from the application's queue; looping until null empties
		// it.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// drop what earlier steps started
		}
	}

	static Intent nextStarted() {
		// Takes the oldest intent not yet read, so callers drain first to get the one their click
		// started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		return intent;
	}

	/** The phone's media store: one image row per path. */
	public static class FakeMediaProvider extends ContentProvider {
		/**
		 * Static so the test can set the paths before Robolectric creates the provider; shared by
		 * every instance.
		 */
		static List<String> paths = new ArrayList<>();

		@Override
		public boolean onCreate() {
			// Nothing to set up; true reports a successful start.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Selection, projection and sort order are ignored: every query returns one DATA
			// column with a row per path in list order.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String p : paths) {
				cursor.addRow(new Object[] { p });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as a PNG image.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not supported: insert, delete and update change nothing.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
