/*
 * Shows one article's detail in a window that is full width and as tall as its content. The
 * article id and position come from intent extras, and the article is requested from the server
 * with findArticle. refreshViews renders whatever is held in the article field: category labels,
 * an image pager with up to six indicator dots, the title, the tag and the count. The buttons play
 * or pause the first voice entry, open the share or edit screens, or confirm and delete the
 * article. slideIndicator moves coverImage between page slots, and a broadcast receiver registered
 * in onCreate is unregistered in onDestroy.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.ImagePagerAdapter;
import com.nordafen.bean.ArticleDetail;
import com.nordafen.bean.YuyingBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.AudioPlayer;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

import java.util.ArrayList;

@ContentView(R.layout.activity_article_detail)
@SuppressLint("InflateParams")
public class ArticleDetailActivity extends BaseActivity {

	@ViewInject(R.id.pic)
	ViewPager pager;

	@ViewInject(R.id.detail_title)
	TextView titleText;

	@ViewInject(R.id.desc)
	TextView tagText;

	@ViewInject(R.id.count)
	TextView countText;

	@ViewInject(R.id.slide_line)
	ImageView coverImage;

	@ViewInject(R.id.label_01)
	TextView category1Text;

	@ViewInject(R.id.label_02)
	TextView category2Text;

	@ViewInject(R.id.label_03)
	TextView category3Text;

	@ViewInject(R.id.progress_bar)
	ProgressBar progressBar;

	@ViewInject(R.id.audio_button)
	ImageView audioButton;

	@ViewInject(R.id.image)
	ImageView placeholderImage;

	@ViewInject(R.id.dot01)
	ImageView dot1;

	@ViewInject(R.id.dot02)
	ImageView dot2;

	@ViewInject(R.id.dot03)
	ImageView dot3;

	@ViewInject(R.id.dot04)
	ImageView dot4;

	@ViewInject(R.id.dot05)
	ImageView dot5;

	@ViewInject(R.id.dot06)
	ImageView dot6;

	/**
	 * Slot the indicator animation starts from. slideIndicator reads this value but does not
	 * change it, so the caller must update it after each slide.
	 */
	int currentIndex = 0;
	/**
	 * Pixel width of one indicator slot. While it is 0, the animation has no movement.
	 */
	int itemWidth;
	/**
	 * Read from the "position" extra; Bundle.getInt returns 0 when the key is absent.
	 */
	int position;
	String articleId;
	ImagePagerAdapter picAdapter;
	/**
	 * Replaced by article.getPaths() in refreshViews, so it may become null.
	 */
	ArrayList paths = new ArrayList<String>();
	ArticleDetail article = null;
	AudioPlayer audioPlayer;
	AudioManager audioManager;
	/**
	 * True while no audio is playing. The audio button toggles it together with the button icon.
	 */
	boolean isAudioStopped = true;

	BroadcastReceiver updateReceiver = new ArticleUpdateReceiver(this);
	private OnPageChangeListener pageChangeListener = new ArticlePageChangeListener(this);

	/**
	 * Animates horizontally from slot currentIndex to slot targetIndex. For example, with
	 * itemWidth 100, currentIndex 1 and targetIndex 3, the image moves from x=100 to x=300 over
	 * 300 ms.
	 */
	final void slideIndicator(int targetIndex) {
		// 平移动画
		TranslateAnimation animation = new TranslateAnimation(itemWidth * currentIndex, itemWidth * targetIndex, 0, 0);
		animation.setDuration(300);
		// A TranslateAnimation does not move the view's layout, so fillAfter is what keeps the
		// image at its end point.
		animation.setFillAfter(true); // 结束后不回到原始位置
		coverImage.startAnimation(animation);
	}

	final void deleteArticle(String articleId) {
		JsonObject json = new JsonObject();
		json.addProperty("articleId", articleId);

		RequestParams params = new RequestParams("UTF-8"); // 设置字符集
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteArticle");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", json.toString());

		HttpUtils http = new HttpUtils(); // 通过XUtils向服务器提交请求

		String uri = "http://www.storeapp.example/storeappServer/servlet/phoneServlet";

		// ArticleDeleteCallBack receives this activity, so it can act on the screen when the
		// server replies.
		http.send(HttpMethod.POST, uri, params, new ArticleDeleteCallBack(this));
	}

	final void loadArticle(String articleId) {
		JsonObject json = new JsonObject();
		json.addProperty("articleId", articleId);

		RequestParams params = new RequestParams("UTF-8"); // 设置字符集
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findArticle");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", json.toString());

		HttpUtils http = new HttpUtils(); // 通过XUtils向服务器提交请求

		String uri = "http://www.storeapp.example/storeappServer/servlet/phoneServlet";

		// The reply is handled by ArticleDetailCallBack, which also holds this activity.
		http.send(HttpMethod.POST, uri, params, new ArticleDetailCallBack(this));
	}

	@Override
	protected void refreshViews() {
		super.refreshViews();

		// Before the article has loaded, this does nothing.
		if (article != null) {
			// 刷新音频按钮
			ArrayList yuyings = article.getYuyings();
			// The audio button is shown only when the article has at least one voice entry.
			if (yuyings == null || yuyings.size() == 0) {
				audioButton.setVisibility(View.GONE);
			} else {
				audioButton.setVisibility(View.VISIBLE);
			}

			ArrayList categories = article.getCategoryNameList();
			if (categories != null && categories.size() != 0) {
				// Labels are only ever made visible here, never hidden. With two names, label 3
				// keeps its previous state; with more than three, the default branch shows no
				// label at all.
				switch (categories.size()) {
				case 3:
					category1Text.setText((CharSequence) categories.get(0));
					category2Text.setText((CharSequence) categories.get(1));
					category3Text.setText((CharSequence) categories.get(2));

					category1Text.setVisibility(View.VISIBLE);
					category2Text.setVisibility(View.VISIBLE);
					category3Text.setVisibility(View.VISIBLE);

					break;
				case 2:
					category1Text.setText((CharSequence) categories.get(0));
					category2Text.setText((CharSequence) categories.get(1));

					category1Text.setVisibility(View.VISIBLE);
					category2Text.setVisibility(View.VISIBLE);
					break;

				case 1:
					category1Text.setText((CharSequence) categories.get(0));
					category1Text.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}

			paths = article.getPaths();
			// With no image paths, the placeholder image replaces the pager.
			if (paths == null || paths.size() == 0) {
				placeholderImage.setVisibility(View.VISIBLE);
				pager.setVisibility(View.GONE);
			} else {
				placeholderImage.setVisibility(View.GONE);
				pager.setVisibility(View.VISIBLE);

				// 刷新头图
				picAdapter = new ImagePagerAdapter(context, paths, StringUtils.toSmallImageUrls(paths));
				pager.setAdapter(picAdapter);
				pager.setOnPageChangeListener(pageChangeListener);

				// 刷新指示圆点
				switch (paths.size()) {
				case 6:
					dot1.setVisibility(View.VISIBLE);
					dot2.setVisibility(View.VISIBLE);
					dot3.setVisibility(View.VISIBLE);
					dot4.setVisibility(View.VISIBLE);
					dot5.setVisibility(View.VISIBLE);
					dot6.setVisibility(View.VISIBLE);
					break;
				case 5:
					dot1.setVisibility(View.VISIBLE);
					dot2.setVisibility(View.VISIBLE);
					dot3.setVisibility(View.VISIBLE);
					dot4.setVisibility(View.VISIBLE);
					dot5.setVisibility(View.VISIBLE);
					dot6.setVisibility(View.GONE);
					break;
				case 4:
					dot1.setVisibility(View.VISIBLE);
					dot2.setVisibility(View.VISIBLE);
					dot3.setVisibility(View.VISIBLE);
					dot4.setVisibility(View.VISIBLE);
					dot5.setVisibility(View.GONE);
					dot6.setVisibility(View.GONE);
					break;
				case 3:
					dot1.setVisibility(View.VISIBLE);
					dot2.setVisibility(View.VISIBLE);
					dot3.setVisibility(View.VISIBLE);
					dot4.setVisibility(View.GONE);
					dot5.setVisibility(View.GONE);
					dot6.setVisibility(View.GONE);
					break;
				case 2:
					dot1.setVisibility(View.VISIBLE);
					dot2.setVisibility(View.VISIBLE);
					dot3.setVisibility(View.GONE);
					dot4.setVisibility(View.GONE);
					dot5.setVisibility(View.GONE);
					dot6.setVisibility(View.GONE);
					break;
				case 1:
					dot1.setVisibility(View.VISIBLE);
					dot2.setVisibility(View.GONE);
					dot3.setVisibility(View.GONE);
					dot4.setVisibility(View.GONE);
					dot5.setVisibility(View.GONE);
					dot6.setVisibility(View.GONE);
					break;

				default:
					break;
				}
			}

			// 刷新标题和标签显示
			titleText.setText(article.getArticleName());
			// A blank tag is replaced by the fixed text "暂无描述".
			if (StringUtils.isBlank(article.getArticleTag())) {
				tagText.setText("暂无描述");
			} else {
				tagText.setText(article.getArticleTag());
			}
			// The count is shown with the suffix "件" appended.
			countText.setText(article.getNum() + "件");
		}
	}

	@Override
	protected void registerReceivers() {
		// This receiver listens for a single action only.
		IntentFilter filter = new IntentFilter("www.nordafen.updategoods");
		registerReceiver(updateReceiver, filter);
	}

	@OnClick({ R.id.detail_title, R.id.audio_button, R.id.button_edit, R.id.button_share, R.id.button_delete })
	public void onClick(final View v) {

		switch (v.getId()) {
		case R.id.detail_title:
			finish();

			break;

		case R.id.audio_button:
			ArrayList yuyings = article.getYuyings();

			// When nothing is playing, the click starts audio; otherwise it pauses audio.
			if (isAudioStopped) { // 播放语音
				if (yuyings == null || yuyings.size() == 0) {
					AppUtils.showToast(context, "您还没有对该物品添加语音");
				} else {
					// Only the first voice entry is played. Its path is appended to the server
					// host to form the URL.
					String path = ((YuyingBean) yuyings.get(0)).getPath();
					isAudioStopped = false;
					audioButton.setImageResource(R.drawable.audio_stop_button);
					// The state flag and the icon are switched before the source is handed to
					// audioPlayer.
					audioPlayer.loadSource("http://www.storeapp.example" + path);
				}
			} else { // 暂停播放
				isAudioStopped = true;
				audioButton.setImageResource(R.drawable.audio_play_button);
				audioPlayer.pause();
			}
			break;

		case R.id.button_share:
			Bundle bundle1 = new Bundle();
			bundle1.putSerializable("detail", article);
			AppUtils.startActivityWithBundle(context, PublishInfoActivity.class, bundle1);
			// The detail screen closes after it launches the share screen, and the edit branch
			// below does the same.
			finish();

			break;

		case R.id.button_edit:
			Bundle bundle2 = new Bundle();
			bundle2.putString("articleId", article.getArticleId());
			AppUtils.startActivityWithBundle(context, EditArticleActivity.class, bundle2);
			finish();

			break;

		case R.id.button_delete:
			ConfirmDialog confirmDialog = ConfirmDialog.create(context);
			confirmDialog.show(context, "确定删除该物品?");
			// Confirmation is handled by ArticleDetailConfirmListener, which holds this activity.
			// The general dialog listener is set to null.
			confirmDialog.setOnConfirmListener(new ArticleDetailConfirmListener(this));
			confirmDialog.setDialogListener((DialogListener) null);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Full width, with height wrapping the content, so the activity lays out like a dialog.
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		Bundle bundle = getIntent().getExtras();
		articleId = bundle.getString("articleId");
		position = bundle.getInt("position");

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Created here so it exists before any audio click and before onDestroy releases it.
		audioPlayer = new AudioPlayer(progressBar, audioManager);

		// An OnPreDrawListener runs before coverImage is drawn, when its size is already known. It
		// is registered before the article request goes out.
		coverImage.getViewTreeObserver().addOnPreDrawListener(new ArticleDetailPreDrawListener(this));
		loadArticle(articleId);
		registerReceivers();
	}

	@Override
	protected void onDestroy() {
		// A playing track is paused and the flag reset before the player is released.
		if (!isAudioStopped) {
			isAudioStopped = true;
			audioPlayer.pause();
		}
		audioPlayer.release();
		super.onDestroy();
		// The receiver is unregistered after super.onDestroy, and registerReceivers must have run
		// in onCreate first.
		unregisterReceiver(updateReceiver);
	}

}
