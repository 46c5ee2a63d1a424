/*
 * Drives the app's post and show screens end to end under Robolectric against the Store from
 * TestSupport.backend(). Each test seeds records straight into the Store through the private
 * builders at the bottom, opens a screen and acts on its views. It then checks both what the views
 * show and what the Store holds. setUp empties the Store and signs in one user whose id sits in
 * me. Navigation is followed by taking the next started Intent with next and opening it with
 * start, so the order of clicks fixes which Intent is read.
 */
package com.nordafen;

import static com.nordafen.TestSupport.next;
import static com.nordafen.TestSupport.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordafen.adapter.HuiTieAdapter;
import com.nordafen.adapter.TieAdapter;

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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

/**
 * The jobs of posts, shows, comments and likes, run through the app's screens against the backend
 * replacement: posts by type with their adverts, publish, see, comment (text, emoji, voice, reply),
 * report, my posts in four tabs, edit, collect; shows: send, the waterfall of all and of hot shows
 * with paging, detail, comment, like, who liked, my shows with the background picture, delete; and
 * the comments and likes about me. Then the rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

	/**
	 * Records of the backend, emptied in setUp; the builders below add to it directly, and the
	 * tests read it back to check what the screens sent.
	 */
	private Store store;
	/**
	 * Id of the user signed in by setUp; passing it to tie or show makes a record the user's own,
	 * and records created on screen are checked to carry it.
	 */
	private String me;

	/**
	 * Runs TestSupport.settle after each test, before the next setUp resets the Store.
	 */
	@After
	public void tearDown() {
		TestSupport.settle();
	}

	/**
	 * Order matters: the Store is reset before user is called, so the signed-in user is the first
	 * record in users and gets the userName u1.
	 */
	@Before
	public void setUp() {
		store = TestSupport.backend().store();
		store.reset();
		me = user("小明");
		// The screens read the signed-in user from the user preferences; commit writes
		// synchronously, so the first screen started already sees them.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("userId", me).putString("nickname", "小明").commit();
		// These values are what a new show carries: sendAShowFromTheWaterfall expects this address
		// on the send screen and this cityName on the stored show, and the all-shows tab keeps
		// only shows of this city.
		RuntimeEnvironment.getApplication().getSharedPreferences("locationInfo", Context.MODE_PRIVATE).edit()
				.putString("address", "安徽省合肥市蜀山区长江西路").putString("cityName", "合肥市").commit();
		// Makes Environment.getExternalStorageState report MEDIA_MOUNTED for any screen that
		// checks it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	// ---- posts ----

	@Test
	public void postsOfATypeWithTheirAdvertsFromTheMainScreen() {
		// Three posts by another user, two of type 1 and one of type 2; only withPicture has a
		// picture, which makes it the sole advert, and coat is both featured and pinned.
		String other = user("老王");
		String withPicture = tie(other, "1", "旧书捐赠", upload("book.png", 40, 30));
		String coat = tie(other, "1", "冬衣", "");
		featured(coat);
		store.get("ties", coat).addProperty("isTopTie", "1");
		tie(other, "2", "求助帖", "");

		// setup() runs the main screen to resumed; waiting for donateInfo ensures its first load
		// is done before the click.
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		TestSupport.waitFor(() -> main.donateInfo != null);
		main.myArticleView.findViewById(R.id.cp_projectFive).performClick();
		DonateTieActivity first = start(DonateTieActivity.class, next(main));
		TestSupport.waitFor(() -> first.tieTypes != null);

		// the types in their sort order ("10" after "3"), with today's count; one picture post as advert
		ListAdapter types = first.listView.getAdapter();
		// Five type rows; today's counts come from the seeded posts, two of type 1 and one of type
		// 2.
		assertEquals(5, types.getCount());
		assertEquals("杂谈", text(types.getView(4, null, first.listView), R.id.id_name));
		assertEquals("今日：2", text(types.getView(1, null, first.listView), R.id.id_count));
		assertEquals("今日：1", text(types.getView(2, null, first.listView), R.id.id_count));
		assertEquals(1, first.adPager.getAdapter().getCount());
		// instantiateItem builds the advert page as the pager would; clicking its image opens the
		// detail of the picture post.
		View ad = (View) first.adPager.getAdapter().instantiateItem(first.adPager, 0);
		ad.findViewById(R.id.id_image).performClick();
		Intent adIntent = next(first);
		assertEquals(TieDetailActivity.class.getName(), adIntent.getComponent().getClassName());
		assertEquals(withPicture, adIntent.getStringExtra("id"));

		// a type opens its posts: all of them, then the 精华 tab
		first.listView.performItemClick(null, 1, 0);
		Intent typeIntent = next(first);
		assertEquals("1", typeIntent.getStringExtra("code"));
		// start opens the Intent the type row produced, so the posts screen gets the same code
		// extra the row sent.
		TieActivity posts = start(TieActivity.class, typeIntent);
		TestSupport.waitFor(() -> posts.tieAdapter != null);
		assertEquals("捐赠", posts.nameText.getText().toString());
		assertEquals(2, posts.tieItems.size());
		assertEquals("冬衣", ((com.nordafen.bean.TieBean) posts.tieItems.get(0)).getTitle());
		// Positions passed to performItemClick include the list's header rows, so 4 is not an
		// index into tieItems; here it lands on the picture post.
		posts.tieListView.performItemClick(null, 4, 0);
		assertEquals(withPicture, next(posts).getStringExtra("id"));
		// the pinned post above the list
		assertEquals(1, posts.mineAdapter.getCount());
		posts.myListView.performItemClick(null, 0, 0);
		assertEquals(coat, next(posts).getStringExtra("id"));
		// The second tab loads separately into replyItems; only coat has tieFlag 1 from featured,
		// so it is the only entry.
		posts.tabTwo.performClick();
		TestSupport.waitFor(() -> posts.replyAdapter != null);
		assertEquals(1, posts.replyItems.size());
		posts.replyListView.performItemClick(null, 1, 0);
		assertEquals(coat, next(posts).getStringExtra("id"));

		// the type's own page
		posts.tieListView.getAdapter().getView(1, null, posts.tieListView).findViewById(R.id.wh_layout).performClick();
		TieTypeDetailActivity about = start(TieTypeDetailActivity.class, next(posts));
		TestSupport.waitFor(() -> about.aboutTie != null);
		assertEquals("捐赠", about.nameText.getText().toString());
		// The count is the two type-1 posts seeded above.
		assertEquals("2", about.tieCountText.getText().toString());
		assertTrue(about.rulesText.getText().length() > 0);
	}

	/**
	 * Publishes through the add screen, then checks the stored post and that the posts list, still
	 * open, picks it up.
	 */
	@Test
	public void publishAPostWithPicturesAndTheListShowsIt() throws Exception {
		// Type 2 has no posts yet, so the list starts empty and the final wait can only pass
		// through the new post.
		TieActivity posts = start(TieActivity.class, new Intent().putExtra("code", "2").putExtra("name", "求助"));
		TestSupport.waitFor(() -> posts.tieAdapter != null);
		assertEquals(0, posts.tieItems.size());

		posts.publishButton.performClick();
		AddTieActivity add = start(AddTieActivity.class, next(posts));
		add.titleInput.setText("求一辆轮椅");
		add.contentInput.setText("家里老人行动不便");
		add.sendBroadcast(new Intent("www.showimage.cn").putStringArrayListExtra("paths", picture("chair")));
		TestSupport.waitFor(() -> add.picPaths.size() == 1);
		add.publishButton.performClick();

		// The Store is read only after the screen finishes, so the post is expected to be saved by
		// then.
		TestSupport.waitFor(() -> add.isFinishing());
		JsonObject tie = store.list("ties").get(0);
		assertEquals(me, Store.str(tie, "userId"));
		assertEquals("2", Store.str(tie, "tieTypeCode"));
		assertEquals("求一辆轮椅", Store.str(tie, "title"));
		// The picture was uploaded before saving, so urls holds a path under Store.UPLOAD_PATH,
		// not the local temp file.
		assertTrue(Store.str(tie, "urls").startsWith(Store.UPLOAD_PATH));
		// the list hears of the new post and shows it
		TestSupport.waitFor(() -> posts.tieItems.size() == 1);
	}

	/**
	 * Seeds a picture post with a comment and a reply to it, then checks the header rows, floors,
	 * and the voice player's release on a list switch and on destroy.
	 */
	@Test
	public void seeAPostWithItsPicturesAndComments() {
		String other = user("老王");
		String third = user("阿芳");
		String id = tie(other, "1", "旧书捐赠", upload("book.png", 40, 30));
		// The first comment comes from a third user; the reply to it is by the post's author,
		// which is what makes the author tag visible below.
		String sofa = comment(id, third, "沙发", "");
		comment(id, other, "谢谢", sofa);

		// buildActivity keeps the controller so the screen can later be paused, stopped and
		// destroyed.
		ActivityController<TieDetailActivity> screen = Robolectric.buildActivity(TieDetailActivity.class,
				new Intent().putExtra("id", id).putExtra("code", "1")).setup();
		TieDetailActivity detail = screen.get();
		TestSupport.waitFor(() -> detail.tieCommentAdapter != null);
		// Header 1 holds the post's title, author and comment count; header 2 holds the picture
		// grid.
		View header = header(detail.listView, 1);
		assertEquals("旧书捐赠", text(header, R.id.tie_detail_title));
		assertEquals("老王", text(header, R.id.tie_item_nickname));
		// Two comments: the top-level one and the reply.
		assertEquals("2", text(header, R.id.tie_item_comment_number));
		assertEquals(1, ((AdapterView) header(detail.listView, 2).findViewById(R.id.tie_detail_pic1)).getAdapter().getCount());
		// Opening the detail counts one view in the stored post.
		assertEquals(1, Store.num(store.get("ties", id), "viewNum", 0));

		assertEquals(2, detail.tieCommentAdapter.getCount());
		View reply = detail.tieCommentAdapter.getView(1, null, detail.listView);
		assertEquals("谢谢", text(reply, R.id.id_content));
		// Floors start at 2 for the first comment, so the comment at index 1 reads 3楼.
		assertEquals("3楼", text(reply, R.id.id_floor));
		assertEquals(View.VISIBLE, reply.findViewById(R.id.id_author_tag).getVisibility());
		assertEquals(View.VISIBLE, reply.findViewById(R.id.id_reply).getVisibility());

		// only the issuer's comments; the replaced list's voice player is released
		TieAdapter all = detail.tieCommentAdapter;
		// The old adapter is kept in all before the switch, because the switch replaces
		// tieCommentAdapter and the old adapter's player is checked afterwards.
		detail.issuerOnlyButton.performClick();
		TestSupport.waitFor(() -> detail.showIssuerOnly);
		// Only the reply is by the author, so one row remains.
		assertEquals(1, detail.tieCommentAdapter.getCount());
		assertEquals(ShadowMediaPlayer.State.END, player(all).getState());

		// leaving the post releases the voice player of its list
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, player(detail.tieCommentAdapter).getState());
	}

	/**
	 * Sends four comments in a row and checks each by its index in tiecomments, so the order of
	 * the steps fixes which stored record each assertion reads.
	 */
	@Test
	public void commentWithTextEmojiReplyAndVoice() {
		String other = user("老王");
		String id = tie(other, "1", "旧书捐赠", "");
		TieDetailActivity detail = start(TieDetailActivity.class, new Intent().putExtra("id", id).putExtra("code", "1"));
		TestSupport.waitFor(() -> detail.tieCommentAdapter != null);

		// text
		detail.commentEdit.setText("我要一本");
		detail.submitButton.performClick();
		TestSupport.waitFor(() -> detail.tieCommentAdapter.getCount() == 1);
		assertEquals("我要一本", Store.str(store.list("tiecomments").get(0), "content"));
		// A successful send clears the input, so the emoji that follows starts from empty text.
		assertEquals("", detail.commentEdit.getText().toString());

		// an emoji from the grid goes into the text as its code
		View face = detail.emojiGrid.getAdapter().getView(0, null, detail.emojiGrid);
		// The grid's listener is called directly with the first face view; that view's tag holds
		// the code it inserts.
		detail.emojiGrid.getOnItemClickListener().onItemClick(detail.emojiGrid, face, 0, detail.emojiGrid.getAdapter().getItemId(0));
		String code = face.getTag().toString();
		assertEquals(code, detail.commentEdit.getText().toString());
		detail.submitButton.performClick();
		TestSupport.waitFor(() -> store.list("tiecomments").size() == 2);
		assertEquals(code, Store.str(store.list("tiecomments").get(1), "content"));

		// a reply to the first comment
		TestSupport.waitFor(() -> detail.tieCommentAdapter.getCount() == 2);
		// Pressing the comment view of the first row turns the next send into a reply; the hint
		// names floor 2, the first comment's floor.
		detail.tieCommentAdapter.getView(0, null, detail.listView).findViewById(R.id.id_comment).performClick();
		TestSupport.waitFor(() -> detail.commentEdit.getHint().toString().startsWith("回复2楼"));
		detail.commentEdit.setText("好的");
		detail.submitButton.performClick();
		TestSupport.waitFor(() -> store.list("tiecomments").size() == 3);
		// The reply is stored with the replied comment's id in commentId, whereas top-level
		// comments carry an empty commentId.
		assertEquals(Store.str(store.list("tiecomments").get(0), "id"), Store.str(store.list("tiecomments").get(2), "commentId"));

		// voice: press long, then lift
		detail.voiceButton.performLongClick();
		touch(detail.voiceButton, MotionEvent.ACTION_UP);
		TestSupport.waitFor(() -> store.list("tiecomments").size() == 4);
		JsonObject voice = store.list("tiecomments").get(3);
		assertTrue(Store.str(voice, "voiceUrl").endsWith(".mp3"));
		// A voice comment carries no text.
		assertEquals("", Store.str(voice, "content"));

		// playing it turns its icon into the playing animation
		TestSupport.waitFor(() -> detail.tieCommentAdapter.getCount() == 4);
		// getView builds a fresh row for the voice comment at index 3; clicking its voice area
		// plays it through the adapter's shared player.
		View row = detail.tieCommentAdapter.getView(3, null, detail.listView);
		row.findViewById(R.id.id_voice).performClick();
		assertTrue(((android.widget.ImageView) row.findViewById(R.id.id_voice_icon)).getDrawable()
				instanceof android.graphics.drawable.AnimationDrawable);
	}

	/**
	 * Reports the post from its header and the comment from its row; both go to tiereports, in
	 * that order.
	 */
	@Test
	public void reportAPostAndAComment() {
		String other = user("老王");
		String id = tie(other, "1", "旧书捐赠", "");
		String bad = comment(id, user("路人"), "加微信买书", "");
		TieDetailActivity detail = start(TieDetailActivity.class, new Intent().putExtra("id", id).putExtra("code", "1"));
		TestSupport.waitFor(() -> detail.tieCommentAdapter != null);

		// Header 3 holds the post's action buttons; header_button_two opens the report screen for
		// the post.
		header(detail.listView, 3).findViewById(R.id.header_button_two).performClick();
		ReportTieActivity post = start(ReportTieActivity.class, next(detail));
		assertEquals("老王", post.nickNameView.getText().toString());
		// No option is picked for the post, yet the stored content below is 垃圾广告信息, the option the
		// screen holds when none is clicked.
		post.confirmButton.performClick();
		TestSupport.waitFor(() -> post.isFinishing());

		detail.tieCommentAdapter.getView(0, null, detail.listView).findViewById(R.id.id_report).performClick();
		ReportTieActivity comment = start(ReportTieActivity.class, next(detail));
		assertEquals("路人", comment.nickNameView.getText().toString());
		comment.optionList.performItemClick(null, 0, 0);
		comment.confirmButton.performClick();
		TestSupport.waitFor(() -> comment.isFinishing());

		List<JsonObject> reports = store.list("tiereports");
		assertEquals(2, reports.size());
		// A report on the post itself stores commentId 0.
		assertEquals("0", Store.str(reports.get(0), "commentId"));
		assertEquals("垃圾广告信息", Store.str(reports.get(0), "content"));
		assertEquals(bad, Store.str(reports.get(1), "commentId"));
	}

	/**
	 * Edits a two-picture post that belongs to the signed-in user, removing one picture and
	 * changing the title.
	 */
	@Test
	public void editMyPostRemovingAPictureAndAddingText() throws Exception {
		String pic1 = upload("a.png", 40, 30);
		String pic2 = upload("b.png", 40, 30);
		// urls is comma-joined; once pic1 is removed, the stored value must be pic2 alone, with no
		// comma.
		String id = tie(me, "1", "旧书", pic1 + "," + pic2);
		TieDetailActivity detail = start(TieDetailActivity.class, new Intent().putExtra("id", id).putExtra("code", "1"));
		TestSupport.waitFor(() -> detail.tieCommentAdapter != null);
		// The edit button is visible because the post's userId is me.
		assertEquals(View.VISIBLE, detail.editButton.getVisibility());

		detail.editButton.performClick();
		AddTieActivity edit = start(AddTieActivity.class, next(detail));
		assertEquals("旧书", edit.titleInput.getText().toString());
		assertEquals(2, edit.picGrid.getAdapter().getCount());
		// a picture opens in the viewer
		edit.picGrid.getAdapter().getView(1, null, edit.picGrid).findViewById(R.id.thumbnail_avatar).performClick();
		Intent viewer = next(edit);
		assertEquals(ShowNetWorkPicsUI.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra("currentPage", -1));
		// the first picture's delete mark, confirmed
		edit.picGrid.getAdapter().getView(0, null, edit.picGrid).findViewById(R.id.image_piece_photo_delres).performClick();
		// confirm presses the positive button of the dialog the delete mark opened.
		confirm();
		assertEquals(1, edit.picGrid.getAdapter().getCount());
		edit.titleInput.setText("旧书十本");
		edit.publishButton.performClick();

		TestSupport.waitFor(() -> edit.isFinishing());
		JsonObject tie = store.get("ties", id);
		assertEquals("旧书十本", Store.str(tie, "title"));
		assertEquals(pic2, Store.str(tie, "urls"));
		// the detail hears of the change and loads it again
		TestSupport.waitFor(() -> "旧书十本".equals(detail.tieDetail.getTitle()));
	}

	/**
	 * Covers the four tabs of my posts, reached from MyCommonActivity, together with collecting
	 * and uncollecting on a post's page that stays open throughout.
	 */
	@Test
	public void myPostsInTheirFourTabsAndCollect() {
		String other = user("老王");
		String mine = tie(me, "1", "我的帖", "");
		String theirs = tie(other, "2", "他的帖", "");
		comment(mine, other, "还有吗", "");
		comment(theirs, me, "顶", "");

		// collect their post from its page
		TieDetailActivity detail = start(TieDetailActivity.class, new Intent().putExtra("id", theirs).putExtra("code", "2"));
		TestSupport.waitFor(() -> detail.tieCommentAdapter != null);
		detail.collectButton.performClick();
		TestSupport.waitFor(() -> store.list("tiecollects").size() == 1);

		// A null Intent opens the screen with no extras.
		MyCommonActivity common = start(MyCommonActivity.class, null);
		common.findViewById(R.id.myCommonTieculture).performClick();
		ActivityController<MyTieActivity> screen = Robolectric.buildActivity(MyTieActivity.class, next(common)).setup();
		MyTieActivity my = screen.get();
		TestSupport.waitFor(() -> my.adapter1 != null);
		assertEquals(1, my.dataList1.size());
		assertEquals("我的帖", ((com.nordafen.bean.TieBean) my.dataList1.get(0)).getTitle());

		// Tab labels and adapters are numbered differently: label 2 fills adapter3, label 3 fills
		// adapter4 and label 4 fills adapter2, as the waits show.
		my.tabLabel2.performClick();
		TestSupport.waitFor(() -> my.adapter3 != null);
		assertEquals(1, my.dataList3.size());
		assertEquals("顶", ((com.nordafen.bean.HuiTieBean) my.dataList3.get(0)).getCommnet());

		my.tabLabel3.performClick();
		TestSupport.waitFor(() -> my.adapter4 != null);
		assertEquals(1, my.dataList4.size());
		// This tab lists comments that others left on my posts.
		View info = my.adapter4.getView(0, null, my.listView3);
		assertEquals("老王", text(info, R.id.info_tie_nickname));
		assertEquals("还有吗", text(info, R.id.info_tie_comment));
		// The only row opens my post, the one that was commented on.
		my.listView3.performItemClick(null, 1, 0);
		assertEquals(mine, next(my).getStringExtra("id"));

		my.tabLabel4.performClick();
		TestSupport.waitFor(() -> my.adapter2 != null);
		assertEquals(1, my.dataList2.size());

		// uncollecting on the post's page empties the fourth tab
		detail.collectButton.performClick();
		TestSupport.waitFor(() -> store.list("tiecollects").isEmpty());
		// The fourth tab refreshes by itself after the uncollect on the other screen.
		TestSupport.waitFor(() -> my.dataList2.isEmpty());

		// back on the replies, page 1 replaces their list and releases its voice player; so does leaving
		HuiTieAdapter replies = my.adapter3;
		// replies keeps the old adapter so its player can be checked after tabLabel2 builds a new
		// one for page 1.
		my.tabLabel2.performClick();
		TestSupport.waitFor(() -> my.adapter3 != replies);
		assertEquals(ShadowMediaPlayer.State.END, player(replies).getState());
		screen.pause().stop().destroy();
		// After destroy, the player of the current replies adapter is released too.
		assertEquals(ShadowMediaPlayer.State.END, player(my.adapter3).getState());
	}

	// ---- shows ----

	@Test
	public void sendAShowFromTheWaterfall() throws Exception {
		// Reaches the shows screen through the main screen's footer.
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		TestSupport.waitFor(() -> main.donateInfo != null);
		main.footerView.findViewById(R.id.mt_discover).performClick();
		ShowActivity shows = start(ShowActivity.class, next(main));
		TestSupport.waitFor(() -> shows.myShowAdapter != null);
		// No shows are seeded, so the waterfall starts empty.
		assertEquals(0, shows.list1.size());

		// 发布 → album; the picked picture opens the send screen
		shows.findViewById(R.id.title_in_right).performClick();
		// The latest dialog is the source picker; item 1 is the album entry, and the picture then
		// arrives by the same broadcast the album sends.
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(pick).clickOnItem(1);
		shows.sendBroadcast(new Intent("www.showimage.cn").putStringArrayListExtra("paths", picture("lake")));
		TestSupport.waitFor(() -> true);
		Intent sendIntent = shadowOf(shows).getNextStartedActivity();
		// Other activities may have been started first, so the queue is drained until a
		// SendShowActivity Intent appears; if none does, sendIntent ends null and the next assert
		// fails.
		while (sendIntent != null && !SendShowActivity.class.getName().equals(sendIntent.getComponent().getClassName())) {
			sendIntent = shadowOf(shows).getNextStartedActivity();
		}
		assertNotNull(sendIntent);
		SendShowActivity send = start(SendShowActivity.class, sendIntent);
		// The address comes from the locationInfo preferences written in setUp.
		assertEquals("安徽省合肥市蜀山区长江西路", send.addressView.getText().toString());
		send.titleEdit.setText("湖边");
		send.descEdit.setText("傍晚的天鹅湖");
		// On this screen title_in_right is the send action.
		send.findViewById(R.id.title_in_right).performClick();

		TestSupport.waitFor(() -> send.isFinishing());
		JsonObject show = store.list("shows").get(0);
		assertEquals("湖边", Store.str(show, "title"));
		// cityName is taken from the preferences, not typed in.
		assertEquals("合肥市", Store.str(show, "cityName"));
		assertTrue(Store.str(show, "photoUrl").startsWith(Store.UPLOAD_PATH));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// the waterfall hears of it
		TestSupport.waitFor(() -> shows.list1.size() == 1);
	}

	/**
	 * Seventeen shows: sixteen in the signed-in user's city and one elsewhere that gets the only
	 * like.
	 */
	@Test
	public void waterfallOfAllShowsAndHotOnesWithPaging() {
		String other = user("老王");
		for (int i = 1; i <= 16; i++) {
			show(other, "秀" + i, "合肥市");
		}
		String far = show(other, "外地", "南京市");
		love(far, me);
		ShowActivity shows = start(ShowActivity.class, null);
		TestSupport.waitFor(() -> shows.myShowAdapter != null);
		// A page holds 15, newest first, so the first page shows 15 of the 16 and the last seeded,
		// 秀16, leads.
		assertEquals(15, shows.list1.size());
		assertEquals("秀16", ((com.nordafen.bean.Photo) shows.list1.get(0)).getTitle());
		// Loading more adds the 16th; the show from the other city never joins this tab, so the
		// count stops at 16.
		shows.listView1.startLoadMore();
		TestSupport.waitFor(() -> shows.list1.size() == 16);

		// one show's page from the waterfall
		shows.listView1.performItemClick(null, 1, 0);
		Intent detail = next(shows);
		assertEquals(ShowDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(((com.nordafen.bean.Photo) shows.list1.get(0)).getId(), detail.getStringExtra("showId"));

		// the hot tab: every city, most liked first
		shows.viewPager.setCurrentItem(1);
		TestSupport.waitFor(() -> shows.allShowAdapter != null);
		assertEquals(15, shows.list2.size());
		// 外地 comes first because it is the only liked show.
		assertEquals("外地", ((com.nordafen.bean.Photo) shows.list2.get(0)).getTitle());
		shows.listView2.startLoadMore();
		// All 17 shows belong here, so the second page adds 2.
		TestSupport.waitFor(() -> shows.list2.size() == 17);
	}

	@Test
	public void aShowsDetailCommentLikeAndWhoLiked() {
		String other = user("老王");
		String id = show(other, "湖边", "合肥市");
		ShowDetailActivity detail = start(ShowDetailActivity.class, new Intent().putExtra("showId", id));
		TestSupport.waitFor(() -> detail.detailBean != null && detail.commentAdapter != null);
		assertEquals("湖边", detail.titleText.getText().toString());
		assertEquals("老王", detail.userNameText.getText().toString());
		// The count is 1 because opening the detail records one browse.
		assertEquals("浏览次数1", detail.browseText.getText().toString());
		// share through the ShareSDK stand-in
		detail.findViewById(R.id.tv_btn).performClick();
		TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

		// comment
		detail.commentInput.setText("真美");
		detail.findViewById(R.id.b_send_comment).performClick();
		TestSupport.waitFor(() -> detail.commentBeans.size() == 1);
		JsonObject c = store.list("comments").get(0);
		assertEquals("真美", Store.str(c, "comment"));
		// The comment is addressed to the show's owner.
		assertEquals(other, Store.str(c, "toUserId"));
		assertEquals("评论  1", detail.commentCountText.getText().toString());

		// like; a second like is refused
		detail.loverAvatar0.performClick();
		TestSupport.waitFor(() -> "赞  1".equals(detail.lovedText.getText().toString()));
		detail.loverAvatar0.performClick();
		TestSupport.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		// Only one love record exists after both presses.
		assertEquals(1, store.list("loves").size());

		// who liked it
		detail.loverMoreButton.performClick();
		ShowZanActivity zans = start(ShowZanActivity.class, next(detail));
		TestSupport.waitFor(() -> zans.zanAdapter != null);
		assertEquals(1, zans.zanAdapter.getCount());
		// The liker listed is the signed-in user, who liked the show just above.
		assertEquals("小明", text(zans.zanAdapter.getView(0, null, zans.listView), R.id.nick_text));

		// my own comment can be deleted
		detail.commentList.performItemClick(null, 2, 0);
		confirm();
		TestSupport.waitFor(() -> detail.commentBeans.isEmpty());
		assertTrue(store.list("comments").isEmpty());
	}

	@Test
	public void replyToACommentAndAVoiceComment() {
		String other = user("老王");
		String id = show(other, "湖边", "合肥市");
		showComment(id, other, me, "谢谢来看");
		ShowDetailActivity detail = start(ShowDetailActivity.class, new Intent().putExtra("showId", id));
		TestSupport.waitFor(() -> detail.detailBean != null && detail.commentAdapter != null);

		// On another user's comment the same click selects it for reply instead: position 2 minus
		// the two leading rows gives selectedCommentPos 0.
		detail.commentList.performItemClick(null, 2, 0);
		TestSupport.waitFor(() -> detail.selectedCommentPos == 0);
		assertEquals("回复老王:", detail.commentInput.getHint().toString());
		detail.commentInput.setText("不客气");
		detail.findViewById(R.id.b_send_comment).performClick();
		TestSupport.waitFor(() -> detail.commentBeans.size() == 2);
		JsonObject reply = store.list("comments").get(1);
		// The reply stores the replied comment's id in toCommentId and addresses that comment's
		// author.
		assertEquals(Store.str(store.list("comments").get(0), "id"), Store.str(reply, "toCommentId"));
		assertEquals(other, Store.str(reply, "toUserId"));

		// A long press on the send button records; the up event sends the voice comment as the
		// third record.
		detail.sendButton.performLongClick();
		touch(detail.sendButton, MotionEvent.ACTION_UP);
		TestSupport.waitFor(() -> store.list("comments").size() == 3);
		assertTrue(Store.str(store.list("comments").get(2), "voiceUrl").endsWith(".mp3"));
	}

	@Test
	public void myShowsWithTheBackgroundPictureAndDelete() throws Exception {
		// Two of my shows and one of another user's; only mine appear, after one day header row.
		String a = show(me, "早餐", "合肥市");
		show(me, "晚霞", "合肥市");
		show(user("老王"), "别人的", "合肥市");

		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		TestSupport.waitFor(() -> main.donateInfo != null);
		// The fifth tab's aboutView holds the entry to my shows.
		main.tabs[4].performClick();
		main.aboutView.findViewById(R.id.am_addressText).performClick();
		MyShowActivity mine = start(MyShowActivity.class, next(main));
		TestSupport.waitFor(() -> mine.showAdapter != null);
		// the day's header row, then my two shows; a show opens its page
		assertEquals(3, mine.shows.size());
		// a row that showed the day's header shows the photo icon again when reused for a show
		View reused = mine.showAdapter.getView(0, null, mine.showList);
		assertEquals(View.GONE, reused.findViewById(R.id.photo_icon).getVisibility());
		reused = mine.showAdapter.getView(mine.shows.indexOf(find(mine.shows, a)), reused, mine.showList);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.photo_icon).getVisibility());
		// Position 3 is a show row, so it opens a show's page.
		mine.showList.performItemClick(null, 3, 0);
		assertEquals(ShowDetailActivity.class.getName(), next(mine).getComponent().getClassName());

		// a new background picture
		mine.sendBroadcast(new Intent("www.showimage.isBg.com").putExtra("path", picture("sky").get(0)));
		TestSupport.waitFor(() -> store.list("showbgs").size() == 1);
		String bg = Store.str(store.list("showbgs").get(0), "photoUrl");
		assertTrue(bg.startsWith(Store.UPLOAD_PATH));

		// long press a show, confirm: it is gone
		int row = 2 + mine.shows.indexOf(find(mine.shows, a));
		// The listener is called directly with a null view, so the position alone picks the show.
		mine.showList.getOnItemLongClickListener().onItemLongClick(mine.showList, null, row, 0);
		confirm();
		TestSupport.waitFor(() -> store.get("shows", a) == null);
		// The day header and the remaining show are left.
		TestSupport.waitFor(() -> mine.shows.size() == 2);
	}

	// ---- about me ----

	@Test
	public void commentsAndLikesAboutMe() {
		// Seeds a comment and a like on my show from another user, plus one listing of mine in
		// transfers with one comment on it, so each list below has one entry.
		String other = user("老王");
		String id = show(me, "湖边", "合肥市");
		showComment(id, other, me, "拍得好");
		love(id, other);
		JsonObject t = new JsonObject();
		t.addProperty("userId", me);
		t.addProperty("title", "旧自行车");
		t.addProperty("newPhotoUrl", upload("bike.png", 40, 30));
		// store.add returns the stored object, and the generated id is read from it.
		String transfer = Store.str(store.add("transfers", t), "id");
		JsonObject tc = new JsonObject();
		tc.addProperty("transferId", transfer);
		tc.addProperty("senderId", other);
		tc.addProperty("receiverId", me);
		tc.addProperty("comment", "还在吗");
		// toCommentId 0 marks a comment that answers no other comment, as in showComment.
		tc.addProperty("toCommentId", "0");
		store.add("transfercomments", tc);

		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		TestSupport.waitFor(() -> main.donateInfo != null);
		// mt_sendBox opens the comments about me; mt_revBox, used below, opens the likes.
		main.footerView.findViewById(R.id.mt_sendBox).performClick();
		CommentActivity comments = start(CommentActivity.class, next(main));
		TestSupport.waitFor(() -> comments.commentAdapter != null);
		assertEquals(1, comments.commentItems.size());
		// Opening the list marks the comment read in the Store.
		assertEquals("1", Store.str(store.list("comments").get(0), "isRead"));
		comments.showListView.performItemClick(null, 1, 0);
		assertEquals(id, next(comments).getStringExtra("showId"));
		// the other tab: comments on my second-hand listings; the tab pressed is the one marked
		int marked = comments.getResources().getColor(R.color.main_orange);
		// Pressing sender_buttons and then interview_txt_top checks that each press marks the
		// pressed tab; the second press also loads the listing comments.
		comments.findViewById(R.id.sender_buttons).performClick();
		assertEquals(marked, ((TextView) comments.findViewById(R.id.sender_buttons)).getCurrentTextColor());
		comments.findViewById(R.id.interview_txt_top).performClick();
		assertEquals(marked, ((TextView) comments.findViewById(R.id.interview_txt_top)).getCurrentTextColor());
		TestSupport.waitFor(() -> comments.showAdapter != null);
		assertEquals(1, comments.showItems.size());
		comments.commentListView.performItemClick(null, 1, 0);
		// The row opens the listing, passing its id under the id extra.
		assertEquals(transfer, next(comments).getStringExtra("id"));

		main.footerView.findViewById(R.id.mt_revBox).performClick();
		ZanActivity likes = start(ZanActivity.class, next(main));
		TestSupport.waitFor(() -> likes.adapter != null);
		assertEquals(1, likes.items.size());
		likes.listView.performItemClick(null, 1, 0);
		assertEquals(id, next(likes).getStringExtra("showId"));
		// Opening the likes list marks the like read, as happened with comments.
		assertEquals("1", Store.str(store.list("loves").get(0), "isRead"));
	}

	// ---- rules and error paths ----

	@Test
	public void emptyFieldsAreRefusedWithTheirMessage() {
		// Each screen is checked for its own empty-field toast in turn, and at the end the Store
		// must hold only the seeded records.
		AddTieActivity add = start(AddTieActivity.class, new Intent().putExtra("code", "1"));
		add.publishButton.performClick();
		// The title is checked before the content, so the first press, with both empty, names the
		// title.
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		add.titleInput.setText("标题");
		add.publishButton.performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		String id = tie(user("老王"), "1", "旧书", "");
		// No code extra is passed; the empty-comment check is reached without it.
		TieDetailActivity detail = start(TieDetailActivity.class, new Intent().putExtra("id", id));
		TestSupport.waitFor(() -> detail.tieCommentAdapter != null);
		detail.submitButton.performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		// The file extra names a path that does not exist; the missing title is refused all the
		// same.
		SendShowActivity send = start(SendShowActivity.class, new Intent().putExtra("file", "/nowhere.jpg"));
		send.findViewById(R.id.title_in_right).performClick();
		assertEquals("请输入标题后再提交秀！", ShadowToast.getTextOfLatestToast());

		String show = show(me, "湖边", "合肥市");
		ShowDetailActivity detail2 = start(ShowDetailActivity.class, new Intent().putExtra("showId", show));
		TestSupport.waitFor(() -> detail2.detailBean != null);
		detail2.findViewById(R.id.b_send_comment).performClick();
		assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
		// No refused press saved anything: one ties record from the seeding and no comments.
		assertTrue(store.list("ties").size() == 1 && store.list("comments").isEmpty());
	}

	@Test
	public void unknownPostOrShowAnswersItsMessage() {
		// 999 is not an id in the freshly reset Store.
		TieDetailActivity detail = start(TieDetailActivity.class, new Intent().putExtra("id", "999"));
		TestSupport.waitFor(() -> "该帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The comment adapter is set only after a post is found.
		assertNull(detail.tieCommentAdapter);

		ShowDetailActivity show = start(ShowDetailActivity.class, new Intent().putExtra("showId", "999"));
		// The show screen reports a missing show in its header title, not in a toast.
		TestSupport.waitFor(() -> "该秀不存在".equals(show.headerTitle.getText().toString()));
		assertNull(show.detailBean);
	}

	@Test
	public void failedRequestsShowTheirToast() {
		// The current port is kept so finally can restore it for later tests.
		String port = System.getProperty("http.proxyPort");
		// Requests routed through proxy port 1 are expected to fail, which is the path under
		// check.
		System.setProperty("http.proxyPort", "1");
		try {
			DonateTieActivity first = start(DonateTieActivity.class, null);
			TestSupport.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
			// tieTypes stays null because only a successful load sets it.
			assertNull(first.tieTypes);

			ShowActivity shows = start(ShowActivity.class, null);
			// The shows screen has its own failure text.
			TestSupport.waitFor(() -> "您的网络异常，请重新".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shows.myShowAdapter);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	// ---- helpers ----

	private static String text(View parent, int id) {
		// Text of the TextView child of parent with the given id.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** A header of a ListView (the pull header of an XListView is header 0). */
	private static View header(android.widget.ListView list, int index) {
		// Reads through the HeaderViewListAdapter, where indices below the header count address
		// header rows.
		return ((HeaderViewListAdapter) list.getAdapter()).getView(index, null, list);
	}

	private static void confirm() {
		// Takes the most recently shown AlertDialog, so it must be called right after the action
		// that opened the dialog to confirm.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
	}

	/** The shadow of the voice player that a post's comment or reply list shares among its rows. */
	private static ShadowMediaPlayer player(Object adapter) {
		// TieAdapter keeps its player in mediaPlayer and any other adapter in player; reading the
		// field by reflection lets the state be checked without the adapter exposing it.
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(adapter, adapter instanceof TieAdapter ? "mediaPlayer" : "player"));
	}

	private static void touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same uptime, and the event is at 1,1 with no meta
		// state.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
	}

	/**
	 * Linear search by id: returns the first match or null, and casts every element it visits to
	 * MyShow.
	 */
	private static Object find(List list, String showId) {
		for (Object o : list) {
			if (showId.equals(((com.nordafen.bean.MyShow) o).getId())) {
				return o;
			}
		}
		return null;
	}

	/**
	 * Writes a black 40x30 PNG to a temp file and returns its path as a one-element list, the
	 * shape of the paths extra that the picture broadcasts carry.
	 */
	private static ArrayList<String> picture(String name) throws Exception {
		File file = File.createTempFile(name, ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(file.getAbsolutePath());
		return paths;
	}

	/**
	 * Encodes a black w-by-h PNG in memory and saves it with store.saveFile, returning that call's
	 * result; an IOException from the writer is rethrown unchecked.
	 */
	private String upload(String name, int w, int h) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
			return store.saveFile(name, out.toByteArray());
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private String user(String nickName) {
		JsonObject u = new JsonObject();
		// userName counts the users already stored, so users get u1, u2 and so on in creation
		// order.
		u.addProperty("userName", "u" + (store.list("users").size() + 1));
		u.addProperty("nickName", nickName);
		u.addProperty("protrait", "");
		return Store.str(store.add("users", u), "id");
	}

	/**
	 * Builds a post with zero views, not pinned and not featured; its content is derived from the
	 * title.
	 */
	private String tie(String userId, String code, String title, String urls) {
		JsonObject t = new JsonObject();
		t.addProperty("userId", userId);
		t.addProperty("tieTypeCode", code);
		t.addProperty("title", title);
		t.addProperty("content", title + "，欢迎联系");
		t.addProperty("urls", urls);
		t.addProperty("viewNum", 0);
		t.addProperty("isTopTie", "0");
		t.addProperty("tieFlag", "0");
		return Store.str(store.add("ties", t), "id");
	}

	/**
	 * Sets tieFlag 1 on an existing post, which puts it in the 精华 tab.
	 */
	private void featured(String tieId) {
		store.get("ties", tieId).addProperty("tieFlag", "1");
	}

	/**
	 * An empty commentId makes a top-level comment; another comment's id makes a reply to it.
	 */
	private String comment(String tieId, String userId, String content, String commentId) {
		JsonObject c = new JsonObject();
		c.addProperty("tieId", tieId);
		c.addProperty("userId", userId);
		c.addProperty("content", content);
		c.addProperty("voiceUrl", "");
		c.addProperty("voiceLength", "");
		c.addProperty("urls", "");
		c.addProperty("commentId", commentId);
		return Store.str(store.add("tiecomments", c), "id");
	}

	/**
	 * Each show gets its own uploaded 40x30 picture with matching width and height, and scanNum 0,
	 * so a first view counts 1.
	 */
	private String show(String userId, String title, String city) {
		JsonObject s = new JsonObject();
		s.addProperty("userId", userId);
		s.addProperty("title", title);
		s.addProperty("photoDesc", title + "的描述");
		s.addProperty("photoAddress", city + "蜀山区");
		s.addProperty("cityName", city);
		s.addProperty("photoUrl", upload("show.png", 40, 30));
		s.addProperty("width", 40);
		s.addProperty("height", 30);
		s.addProperty("scanNum", 0);
		return Store.str(store.add("shows", s), "id");
	}

	/**
	 * The comment is stored unread with isRead 0, so the comments-about-me screen can be seen to
	 * set it to 1.
	 */
	private void showComment(String showId, String from, String to, String text) {
		JsonObject c = new JsonObject();
		c.addProperty("showId", showId);
		c.addProperty("userId", from);
		c.addProperty("toUserId", to);
		c.addProperty("comment", text);
		c.addProperty("toCommentId", "0");
		c.addProperty("voiceUrl", "");
		c.addProperty("voiceLength", "");
		c.addProperty("isRead", "0");
		store.add("comments", c);
	}

	/**
	 * toUserId is copied from the show's owner, so the show must exist before love is called; the
	 * like starts unread.
	 */
	private void love(String showId, String lover) {
		JsonObject l = new JsonObject();
		l.addProperty("showId", showId);
		l.addProperty("userId", lover);
		l.addProperty("toUserId", Store.str(store.get("shows", showId), "userId"));
		l.addProperty("isRead", "0");
		store.add("loves", l);
	}
}
