/*
 * Shows one shared photo post with its details, its lovers' avatars and a pull-to-refresh comment
 * list, and lets the user love the post, share it through ShareSDK and post text or voice
 * comments. onCreate binds the views and, when the "showId" extra is non-blank, sends loadDetail
 * and loadComments. Every server call here posts xUtils form fields and passes the reply to a
 * separate callback object that holds this activity. Those callbacks and the listener classes read
 * and fill shared fields such as detailBean, commentBeans and selectedCommentPos. The text/voice
 * switch and the face panel switch keep their state in view tags, where null is one state and 1
 * the other.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonObject;
import com.kubility.demo.MP3Recorder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nordafen.adapter.CommentAdapter2;
import com.nordafen.adapter.EmojiGridAdapter;
import com.nordafen.bean.CommentBean;
import com.nordafen.bean.Photo;
import com.nordafen.bean.ShowDetailBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 作品详情
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
public class ShowDetailActivity extends BaseActivity implements
		OnClickListener, PlatformActionListener, XListViewListener {

	// This is bound to the record-voice button, not a send button: its long-press and touch
	// listeners handle recording, and toggleInputMode shows it in place of the text panel.
	Button sendButton;
	ImageView inputToggleButton;
	EditText commentInput;
	View inputPanel;
	ImageView facePanelToggle;

	// Set by startRecording to a timestamped .mp3 file in the app's storage directory; the
	// recorder writes to its absolute path.
	File voiceFile;
	long recordStart;
	long recordEnd;
	
	private GridView faceGrid;
	EmojiGridAdapter faceAdapter;

	InputMethodManager inputMethodManager;
	MP3Recorder recorder;
	File cacheFile;
	
	XListView commentList;
	CommentAdapter2 commentAdapter;

	View headerDivider;
	ImageView photoImage;
	View loadingView;
	AnimationDrawable loadingAnimation;

	ShowDetailBean detailBean;
	String showId;

	ImageView userHeadImage;
	TextView userNameText;
	TextView timeText;
	TextView browseText;

	TextView descText;
	TextView titleText;
	TextView addressText;
	TextView lovedText;
	TextView commentCountText;
	ImageView loverAvatar0;
	ImageView loverAvatar1;
	ImageView loverAvatar2;
	ImageView loverAvatar3;
	ImageView loverAvatar4;
	ImageView loverMoreButton;
	int screenWidth;
	TextView headerTitle;

	// Each listener is built in a field initializer and given this activity, so it can reach the
	// package-private fields and methods declared here.
	private OnLongClickListener sendLongClickListener = new RecordLongClickListener(this);
	private OnTouchListener touchListener = new RecordTouchListener2(this);
	private OnClickListener loverClickListener = new ShowDetailMenuClickListener(this);
	private OnItemClickListener commentItemClickListener = new CommentItemClickListener2(this);
	private OnClickListener inputToggleListener = new ShowDetailButtonClickListener(this);
	private OnLongClickListener photoLongClickListener = new SaveImageLongClickListener(this);
	private ImageLoadingListener imageLoadListener = new ShowDetailImageLoadListener(this);
	private BroadcastReceiver commentReceiver = new CommentBroadcastReceiver2(this);

	DisplayImageOptions avatarOptions;
	DisplayImageOptions photoOptions;
	List dataList = new ArrayList();

	int pageNo = 0;
	int pageSize = 0;
	// -1 means the next comment goes to the photo owner; any other value indexes commentBeans, and
	// sendComment then replies to that comment's sender.
	int selectedCommentPos = -1;
	boolean voiceMode = false;
	List commentBeans = new ArrayList();
	int loadedCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_show_detail);
		initViews();

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initFaceGrid();

		this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		// A missing or blank showId skips both requests, which leaves the header and the list
		// empty.
		showId = getIntent().getStringExtra("showId");

		if (!StringUtils.isBlank(showId)) {
			loadDetail(showId, true);
			loadComments(showId);
		}

		// Registered here and unregistered in onDestroy; the two must stay paired, because
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered.
		registerReceiver(commentReceiver,
				new IntentFilter("www.nordafen.comment"));

		this.sendButton.setOnLongClickListener(sendLongClickListener);
		this.sendButton.setOnTouchListener(touchListener);
		// refreshViews and showLoverAvatars read these options whenever they load the photo, the
		// author's head image and the lovers' avatars.
		avatarOptions = AppUtils.imageOptions(R.drawable.img_default_head);
		photoOptions = AppUtils.imageOptions(R.drawable.img_default);

		// scrollListener is declared below, but field initializers run when the activity is
		// constructed, so it is already non-null here.
		commentList.setOnScrollListener(scrollListener);
	}
	
	private OnScrollListener scrollListener = new CommentScrollListener(this);

	// Ends both list indicators and stamps the refresh time as "刚刚" (just now); onRefresh calls it
	// directly when it has no showId, so the pull header doesn't stay spinning.
	final void onLoadComplete() {
		commentList.stopRefresh();
		commentList.stopLoadMore();
		commentList.setRefreshTime("刚刚");
	}

	void scrollToPosition(int position) {
		commentList.setSelection(position);
	}

	// The animation resource is set again on each call, so loadingAnimation always points at the
	// drawable that is currently shown.
	public void showLoading() {
		this.loadingView.setVisibility(View.VISIBLE);
		final ImageView loading = (ImageView) loadingView
				.findViewById(R.id.iv_loading);
		loading.setImageResource(R.drawable.anim_loading);
		this.loadingAnimation = (AnimationDrawable) loading.getDrawable();
		this.loadingAnimation.start();
	}

	// Calls stop on loadingAnimation without a null check, so showLoading must have run at least
	// once before this.
	public void hideLoading() {
		this.loadingView.setVisibility(View.GONE);
		this.loadingAnimation.stop();
	}

	// The server call is picked by the methodName field, sent together with type 1 and servletType
	// 11; the JSON object goes as a string in paramStr. page and pageSize are both sent as 0, and
	// CommentListCallBack handles the reply.
	private void loadComments(String spId) {
		JsonObject param = new JsonObject();
		param.addProperty("spId", spId);
		param.addProperty("page", 0);
		param.addProperty("pageSize", 0);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findShowCommentsByShowPhotoId");
		params.addBodyParameter("servletType", "11");
		params.addBodyParameter("paramStr", param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.photoshare.example/appServer/servlet/phoneServlet", params,
				new CommentListCallBack(this));
	}

	// The list position is passed to DeleteCommentCallback2 with the request, so the callback
	// knows which row the removed comment was in.
	void deleteComment(String sId, String showId, int position) {
		JsonObject param = new JsonObject();
		param.addProperty("showId", showId);
		param.addProperty("scId", sId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "deleteShowCommentById");
		params.addBodyParameter("servletType", "11");
		params.addBodyParameter("paramStr", param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.photoshare.example/appServer/servlet/phoneServlet", params,
				new DeleteCommentCallback2(this, position));
	}

	// commentId becomes toCommentId, and onClick passes "0" for a top-level comment. The receiver
	// depends on selectedCommentPos: at -1 it is the photo owner; at 2 it is the sender of
	// commentBeans.get(2).
	void sendComment(String commentId, String voiceLength,
			File voicePath) {
		RequestParams params = new RequestParams("UTF-8");

		JsonObject param = new JsonObject();
		param.addProperty("userId", detailBean.getPhoto().getUserId());
		param.addProperty("showPhotoId", showId);
		param.addProperty("sender", app.getCurrentUser().getUserId());
		param.addProperty(
				"receiver",
				selectedCommentPos == -1 ? detailBean.getPhoto().getUserId()
						: ((CommentBean) commentBeans.get(selectedCommentPos))
								.getSendUserId());
		// The typed text is sent even when a voice file is attached.
		param.addProperty("comment", commentInput.getText().toString());
		param.addProperty("toCommentId", commentId);

		String url = "http://www.photoshare.example/appServer/servlet/phoneServlet";
		// 有语音文件时走语音接口
		if (voicePath != null && voicePath.length() > 0) {
			url = "http://www.photoshare.example/appServer/servlet/phoneVoiceServlet";
			param.addProperty("voiceLength", voiceLength);
			// The file goes as a multipart part named after the file itself, and the request
			// switches to the voice servlet path. The length() > 0 test rules out a missing or
			// empty file, because File.length() returns 0 for both.
			params.addBodyParameter(voicePath.getName(), voicePath);
		}

		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "addShowComment");
		params.addBodyParameter("servletType", "11");
		params.addBodyParameter("paramStr", param.toString());
		System.out.println("-----------addShowComment-----------"
				+ param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, url, params, new AddCommentCallback(this));
	}

	// targetRefresh is only passed on to ShowDetailCallBack, and both callers in this class pass
	// true. The current user's id is sent alongside the post id.
	final void loadDetail(String showId, boolean targetRefresh) {
		JsonObject param = new JsonObject();
		param.addProperty("spId", showId);
		param.addProperty("currentUserId", app.getCurrentUser().getUserId());
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "findShowDetailByShowPhotoId");
		params.addBodyParameter("servletType", "11");
		params.addBodyParameter("paramStr", param.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.photoshare.example/appServer/servlet/phoneServlet", params,
				new ShowDetailCallBack(this, targetRefresh));
	}

	// Does nothing while detailBean is null, because the photo owner's id is read from it.
	// ZanCallBack handles the reply.
	final void addLove() {
		if (detailBean != null) {
			JsonObject param = new JsonObject();
			param.addProperty("userId", detailBean.getPhoto()
					.getUserId());
			param.addProperty("showPhotoId", showId);
			param.addProperty("lover", app.getCurrentUser().getUserId());
			RequestParams params = new RequestParams("UTF-8");
			params.addBodyParameter("type", "1");
			params.addBodyParameter("methodName", "addShowLove");
			params.addBodyParameter("servletType", "11");
			params.addBodyParameter("paramStr", param.toString());
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST, "http://www.photoshare.example/appServer/servlet/phoneServlet", params,
					new ZanCallBack(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_sd_back:
			this.finish();
			break;
		// tv_btn is the top-bar button that initViews labels "分享" (share); it does nothing until
		// the detail has loaded.
		case R.id.tv_btn:
			if (this.detailBean != null) {
				this.share();
			}
			break;
		// Tapping the input calls onInputFocused, which sets the face toggle's tag to 1 so
		// toggleFacePanel shows the keyboard and hides the emoji grid.
		case R.id.edt_priv_letter:
			this.onInputFocused();
			break;
		case R.id.ib_input_toggle:
			this.toggleInputMode();
			break;
		case R.id.b_send_comment:
			// The keyboard and the emoji grid close before validation, so they close even when the
			// empty-text toast rejects the send.
			inputMethodManager.hideSoftInputFromWindow(
					v.getWindowToken(), 0);
			hideFaceGrid();
			if (detailBean != null) {
				if (StringUtils.isBlank(commentInput.getText()
						.toString())) {
					AppUtils.showToast(context, "评论内容不能为空！");
				} else {
					// A selected comment makes this a reply to that comment's id. Otherwise
					// toCommentId is "0". Both branches pass "0" as the voice length and a null
					// file, so the text endpoint is used.
					if (selectedCommentPos != -1) {
						this.sendComment(
								((CommentBean) commentBeans
										.get(selectedCommentPos))
										.getId(), "0", null);
					} else {
						this.sendComment("0", "0", null);
					}
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.commentReceiver);
	}

	// faceGrid belongs to the activity layout, not to the list header, so it is looked up from the
	// activity.
	private void initFaceGrid() {
		faceAdapter = new EmojiGridAdapter(this);
		faceGrid = (GridView) this.findViewById(R.id.gv_face);
		faceGrid.setAdapter(faceAdapter);
		faceGrid.setOnItemClickListener(new EmojiItemClickListener(this));
	}

	// Forcing the tag to 1 makes toggleFacePanel take its show-keyboard branch whatever state the
	// panel was in.
	void onInputFocused() {
		this.facePanelToggle.setTag(1);
		this.toggleFacePanel();
	}

	// A pull-to-refresh reloads both the post detail and the whole comment list.
	@Override
	public void onRefresh() {
		if (!StringUtils.isBlank(showId)) {
			this.loadDetail(showId, true);
			this.loadComments(showId);
		} else {
			this.onLoadComplete();
		}
	}

	// Load-more is switched off in initViews with setPullLoadEnable(false), so the list does not
	// offer it.
	@Override
	public void onLoadMore() {
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		this.findViewById(R.id.b_sd_back).setOnClickListener(this);
		TextView textView = (TextView) this.findViewById(R.id.tv_btn);
		TextView sendView = (TextView) this.findViewById(R.id.b_send_comment);
		textView.setText("分享");
		textView.setOnClickListener(this);
		sendView.setOnClickListener(this);

		this.commentInput = (EditText) this
				.findViewById(R.id.edt_priv_letter);
		this.commentInput.setText("");
		commentInput.setFocusable(true);
		commentInput.requestFocus();
		
		this.loadingView = this.findViewById(R.id.fl_loading);

		this.facePanelToggle = (ImageView) this
				.findViewById(R.id.ib_face_toggle);
		this.facePanelToggle.setOnClickListener(inputToggleListener);

		this.inputPanel = this.findViewById(R.id.fl_edt_priv_letter);
		this.sendButton = (Button) this.findViewById(R.id.b_record_voice);

		this.commentList = (XListView) this
				.findViewById(R.id.xlv_priv_letter);
		commentList.setPullRefreshEnable(true);
		commentList.setPullLoadEnable(false);
		commentList.setXListViewListener(this);
		commentList.setOnItemClickListener(commentItemClickListener);

		// Inflated without a parent, which is why InflateParams is suppressed. All the post detail
		// views live in this header, not in the activity layout.
		View headerView = this.getLayoutInflater().inflate(
				R.layout.header_show_detail, null);

		this.headerTitle = (TextView) headerView
				.findViewById(R.id.tv_listview_header);
		this.headerDivider = headerView.findViewById(R.id.v_divider);
		this.photoImage = (ImageView) headerView
				.findViewById(R.id.iv_show_photo);
		this.userHeadImage = (ImageView) headerView
				.findViewById(R.id.civ_head);
		this.userNameText = (TextView) headerView
				.findViewById(R.id.tv_user_name);
		this.timeText = (TextView) headerView
				.findViewById(R.id.tv_post_time);

		this.browseText = (TextView) headerView
				.findViewById(R.id.tv_browse_num);

		this.descText = (TextView) headerView
				.findViewById(R.id.tv_show_desc);
		this.titleText = (TextView) headerView
				.findViewById(R.id.tv_show_title);
		this.addressText = (TextView) headerView
				.findViewById(R.id.tv_photo_address);
		this.lovedText = (TextView) headerView
				.findViewById(R.id.tv_zan_number);

		this.commentCountText = (TextView) headerView
				.findViewById(R.id.tv_comment_number);

		// Only the first avatar view gets loverClickListener; showLoverAvatars never fills this
		// one.
		this.loverAvatar0 = (ImageView) headerView
				.findViewById(R.id.iv_lover_0);
		loverAvatar0.setOnClickListener(loverClickListener);
		this.loverAvatar1 = (ImageView) headerView
				.findViewById(R.id.iv_lover_1);
		this.loverAvatar2 = (ImageView) headerView
				.findViewById(R.id.iv_lover_2);
		this.loverAvatar3 = (ImageView) headerView
				.findViewById(R.id.iv_lover_3);
		this.loverAvatar4 = (ImageView) headerView
				.findViewById(R.id.iv_lover_4);
		this.loverMoreButton = (ImageView) headerView
				.findViewById(R.id.iv_more_lover);
		this.loverMoreButton
				.setOnClickListener(new ShowZanClickListener(this));
		// The header is added before setAdapter, the order that ListView has long required for
		// header views.
		commentList.addHeaderView(headerView);
		commentList.setAdapter(null);
		
		this.findViewById(R.id.tv_btn).setOnClickListener(this);

		inputToggleButton = (ImageView) findViewById(R.id.ib_input_toggle);
		inputToggleButton.setOnClickListener(this);
		commentInput.setOnClickListener(this);
	}

	// When no SD card is mounted it only shows a toast and leaves voiceFile and recorder
	// unchanged. Otherwise it builds a new file and an MP3Recorder for it, and CommentSendHandler
	// receives the recorder's messages.
	final void startRecording() {
		if (!CommonUtils.isSdCardMounted()) {
			AppUtils.showToast(context,
					R.string.share_pic_sdcard_error);
		} else {
			this.voiceFile = ImageStorage
					.getFileInNordafenDir(ImageStorage
							.buildTimestampedName(".mp3"));
			this.recorder = new MP3Recorder(this.voiceFile
					.getAbsolutePath(), 44100);
			this.recorder
					.setHandler(new CommentSendHandler(this));
		}
	}

	@Override
	protected void refreshViews() {

		// Nothing is shown until a detail response has set detailBean.
		if (this.detailBean != null) {
			Photo photo = this.detailBean.getPhoto();
			// Blank fields are set to "" rather than skipped, so a refresh never leaves text from
			// an earlier value.
			if (StringUtils.isBlank(photo.getUserName())) {
				this.userNameText.setText("");
			} else {
				this.userNameText.setText(photo.getUserName());
			}
			if (StringUtils.isBlank(photo.getTime())) {
				this.timeText.setText("");
			} else {
				this.timeText.setText(photo.getTime());
			}
			if (StringUtils.isBlank(photo.getShowDesc())) {
				// A blank description shows "暂无描述" (no description) instead of an empty line.
				this.descText.setText("暂无描述");
			} else {
				this.descText.setText(photo.getShowDesc());
			}
			if (StringUtils.isBlank(photo.getTitle())) {
				this.titleText.setText("");
			} else {
				this.titleText.setText(photo.getTitle());
			}
			if (StringUtils.isBlank(photo.getAddress())) {
				this.addressText.setText("");
			} else {
				this.addressText.setText(photo.getAddress());
			}

			lovedText.setText("赞  " + this.detailBean.getShowLovedNum());
			this.browseText.setText("浏览次数" + photo.getBrowseNum());

			// Image paths from the server are relative, so the host is put in front.
			// imageLoadListener follows the loading of the main photo only.
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + photo.getUrl(), photoImage,
					this.photoOptions, imageLoadListener);

			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + photo.getUserHead(),
					userHeadImage, this.avatarOptions);

			this.showLoverAvatars(this.detailBean.getLoversUrls());

			// The long-press save listener is attached only once there is a photo to save.
			this.photoImage.setOnLongClickListener(photoLongClickListener);
		}
	}

	// For n URLs with n from 1 to 4, it fills the first n of avatars 1 to 4 and makes the rest
	// INVISIBLE, so they keep their layout space. For example, 3 URLs show avatars 1 to 3 and hide
	// 4. A null or empty list returns with visibility unchanged, and more than 4 matches no case,
	// so nothing changes.
	private void showLoverAvatars(ArrayList imageUrls) {
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}
		switch (imageUrls.size()) {
		case 1:
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(0), loverAvatar1,
					this.avatarOptions);
			loverAvatar1.setVisibility(View.VISIBLE);
			loverAvatar2.setVisibility(View.INVISIBLE);
			loverAvatar3.setVisibility(View.INVISIBLE);
			loverAvatar4.setVisibility(View.INVISIBLE);
			break;
		case 2:
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(0), loverAvatar1,
					this.avatarOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(1), loverAvatar2,
					this.avatarOptions);
			loverAvatar1.setVisibility(View.VISIBLE);
			loverAvatar2.setVisibility(View.VISIBLE);
			loverAvatar3.setVisibility(View.INVISIBLE);
			loverAvatar4.setVisibility(View.INVISIBLE);
			break;
		case 3:
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(0), loverAvatar1,
					this.avatarOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(1), loverAvatar2,
					this.avatarOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(2), loverAvatar3,
					this.avatarOptions);
			loverAvatar1.setVisibility(View.VISIBLE);
			loverAvatar2.setVisibility(View.VISIBLE);
			loverAvatar3.setVisibility(View.VISIBLE);
			loverAvatar4.setVisibility(View.INVISIBLE);
			break;
		case 4:
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(0), loverAvatar1,
					this.avatarOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(1), loverAvatar2,
					this.avatarOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(2), loverAvatar3,
					this.avatarOptions);
			ImageLoader.getInstance().displayImage(
					"http://www.photoshare.example" + imageUrls.get(3), loverAvatar4,
					this.avatarOptions);
			loverAvatar1.setVisibility(View.VISIBLE);
			loverAvatar2.setVisibility(View.VISIBLE);
			loverAvatar3.setVisibility(View.VISIBLE);
			loverAvatar4.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		arg2.printStackTrace();

		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = arg1;
		msg.obj = arg0;
		this.resultHandler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		this.resultHandler.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = arg1;
		msg.obj = arg0;
		this.resultHandler.sendMessage(msg);
	}

	@SuppressLint("HandlerLeak")
	Handler resultHandler = new ShareResultHandler(this);

	private void share() {
		// The SDK is initialised before each share, ahead of building the OnekeyShare dialog.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		Photo photo = this.detailBean.getPhoto();
		oks.setTitle(photo.getTitle());
		oks.setTitleUrl("http://" + detailBean.getUrl());
		oks.setText("\"在这\"秀信息分享。\nhttp://" + detailBean.getUrl());
		// The share image uses the small-image form of the photo path from
		// StringUtils.toSmallImageUrl.
		oks.setImageUrl("http://www.photoshare.example" + StringUtils.toSmallImageUrl(photo.getUrl()));
		oks.setSite(this.getString(R.string.app_name));
		oks.setUrl("http://" + detailBean.getUrl());
		oks.setSiteUrl("http://" + detailBean.getUrl());
		oks.setSilent(false);
		// Passing this sends the results to onComplete, onError and onCancel.
		oks.setCallback(this);
		// 启动分享GUI
		oks.show(this);
	}

	// A null tag on facePanelToggle marks the emoji grid as hidden, and showFaceGrid sets it to 1.
	final void hideFaceGrid() {
		this.facePanelToggle.setImageResource(R.drawable.img_other_toggle);
		this.facePanelToggle.setTag(null);
		faceGrid.setVisibility(View.GONE);
	}

	private void showFaceGrid() {
		this.facePanelToggle.setImageResource(R.drawable.img_left_msg);
		this.facePanelToggle.setTag(1);
		faceGrid.setVisibility(View.VISIBLE);
	}

	// With a null tag it hides the keyboard and shows the grid; otherwise it shows the keyboard
	// and hides the grid, but only when inputMethodManager is non-null.
	final void toggleFacePanel() {
		if (this.facePanelToggle.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(commentInput
					.getWindowToken(), 0);
			this.showFaceGrid();
		} else {
			if (inputMethodManager != null) {
				inputMethodManager.showSoftInput(commentInput, 0);
				this.hideFaceGrid();
			}
		}
	}

	// A null tag on inputToggleButton means text mode. Switching to voice hides the text panel,
	// keyboard and emoji grid and shows the record button. Switching back restores the panel and
	// keyboard and clears the tag.
	private void toggleInputMode() {
		if (inputToggleButton.getTag() == null) {
			inputPanel.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(commentInput
					.getWindowToken(), 0);
			inputToggleButton.setImageResource(R.drawable.img_left_msg);
			inputToggleButton.setTag(1);
			this.hideFaceGrid();
		} else {
			inputMethodManager.showSoftInput(commentInput, 0);
			inputPanel.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			inputToggleButton.setImageResource(R.drawable.img_msg_toggle);
			inputToggleButton.setTag(null);
		}
	}

}
