/*
 * Shows one forum post with its photos and paged comments, and lets the user reply with text,
 * emoji, up to three photos or a recorded MP3. The user can also collect or uncollect the post,
 * switch to the issuer's comments only, or open the editor when they wrote the post. onCreate
 * injects the views, builds three list headers, restores pending photo paths, reads the post id
 * and code from the intent extras and calls loadTie. Every request is a POST of type, methodName,
 * servletType and a JSON paramStr, and its response goes to a separate callback class built with
 * this activity. Fields such as tieDetail and the non-private final methods are package-visible,
 * so those helper classes can use them.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kubility.demo.MP3Recorder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.EmojiGridAdapter;
import com.nordafen.adapter.ImageAdapter;
import com.nordafen.adapter.PhotoAdapter3;
import com.nordafen.adapter.TieAdapter;
import com.nordafen.bean.TieBean;
import com.nordafen.bean.TieDetail;
import com.nordafen.bean.TiePhoto;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyGridView;
import com.nordafen.view.MyListView;
import com.nordafen.view.RoundImageView;
import com.util.dingyc.resource.XListView;
import com.util.dingyc.resource.XListViewListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ContentView(R.layout.activity_tie_detail)
public class TieDetailActivity extends BaseActivity{

	/**
	 * Source for refreshViews, which updates nothing while this is null; it is not assigned in
	 * this file.
	 */
	TieDetail tieDetail;
	/**
	 * Set by refreshViews to the last element of tieDetail's bean list; it supplies the post id
	 * for submit, edit and collect, and the tag flags and counts.
	 */
	TieBean tieBean;
	EmojiGridAdapter emojiAdapter;
	InputMethodManager inputMethodManager;
	
	
	/**
	 * Built fresh on each startVoiceRecord call for the current voiceFile.
	 */
	MP3Recorder recorder;
	long recordStartTime ;
	long recordEndTime;
	/**
	 * Assigned only by showLoading; hideLoading calls stop on it, so showLoading has to run first.
	 */
	private AnimationDrawable loadingAnimation;
	/**
	 * onDestroy releases its player only when it is non-null.
	 */
	TieAdapter tieCommentAdapter;
	private TextView headerButtonOne;
	private TextView headerButtonTwo;
	@ViewInject(R.id.tie_detail_issuer_only)
	TextView issuerOnlyButton;
	Drawable uncollectedIcon;
	Drawable collectedIcon;
	Drawable replyIcon;
	Drawable attachIcon;
	private ImageAdapter picGridAdapter;
	/**
	 * TiePhoto objects taken from tieDetail.getPicPaths(); the edit button turns their URLs into a
	 * string list for the editor.
	 */
	private List tiePhotos;
	/**
	 * Board code read from the intent extra "code" and passed on to the editor.
	 */
	private String tieTypeCode;
	
	@ViewInject(R.id.tie_detail_collect) 
	TextView collectButton;
	@ViewInject(R.id.header_button_right)
	TextView editButton;
	
	@ViewInject(R.id.list)
	XListView listView;
	@ViewInject(R.id.comment_input_layout)
	LinearLayout commentInputLayout;
	@ViewInject(R.id.emoji_toggle)
	ImageView emojiToggle;
	@ViewInject(R.id.photo_toggle)
	ImageView photoToggle;
	@ViewInject(R.id.comment_edit)
	EditText commentEdit;
	@ViewInject(R.id.comment_voice_btn)
	Button voiceButton;
	@ViewInject(R.id.keyboard_toggle)
	ImageView keyboardToggle;
	@ViewInject(R.id.tie_detail_submit)
	TextView submitButton;
	@ViewInject(R.id.photo_layout)
	LinearLayout photoLayout;
	@ViewInject(R.id.grid_photo)
	MyGridView photoGrid;
	@ViewInject(R.id.grid_emoji)
	GridView emojiGrid;
	@ViewInject(R.id.loading_layout)
	LinearLayout loadingLayout;
	@ViewInject(R.id.loading_image)
	ImageView loadingImage;
	
	
	
	private TextView topTagText;
	private TextView featuredTagText;
	private TextView photoTagText;
	private TextView titleText;
	private TextView viewCountText;
	private TextView commentCountText;
	private TextView issuerNicknameText;
	private TextView createTimeText;
	private TextView contentText;
	private RoundImageView issuerIconView;
	private MyListView picList;
	/**
	 * pageSize goes into every load request; currentPage starts at 1 and is not changed in this
	 * file.
	 */
	int currentPage = 1;
	int pageSize =10;
	/**
	 * Post id from the intent extras; the issuer-only button reloads with it, while submit, edit
	 * and collect use tieBean's id.
	 */
	String tieId = "";
	boolean isRecording = false;
	/**
	 * Sent as commentId with every submit; it stays empty unless changed outside this class.
	 */
	String replyCommentId = "";
	/**
	 * Absolute paths of photos queued for the next comment. showPhotoPicker caps the list at 3,
	 * refreshPicGrid draws it, and it is kept across recreation under "picPaths".
	 */
	ArrayList picPaths = new ArrayList();
	List selectedPics = new ArrayList();
	/**
	 * Target of the latest recording; submitComment counts it as an attachment only when it is
	 * non-null and longer than 0 bytes.
	 */
	File voiceFile;
	/**
	 * Camera output file that request code 99 reads back; it is saved as "srcOut" so it survives
	 * recreation of the activity.
	 */
	File photoOutFile;
	/**
	 * Overwritten with the server flag in refreshViews, and flipped on each collect tap before the
	 * request returns.
	 */
	private boolean isCollected = false;
	/**
	 * Chooses which loader the issuer-only button calls; nothing in this file changes it.
	 */
	boolean showIssuerOnly = false;
	
	

	/**
	 * Called from onCreate after initViews. A saved null list keeps the default empty one, so
	 * picPaths is never null here; photoOutFile becomes null if nothing was saved under "srcOut".
	 */
	private void restoreState(Bundle savedInstanceState) {
		if(savedInstanceState!=null){
			ArrayList paths = (ArrayList)savedInstanceState.getSerializable("picPaths");
			if(paths!=null){
				picPaths = paths;
			}
			photoOutFile  =(File) savedInstanceState.getSerializable("srcOut");
		}
	}

	

	/***
	 * 根据帖子的ID号收藏一个帖子
	 * @param tieId 帖子的ID号
	 */
	private void collectTie(String tieId) {
		// Sends the current user id and post id; the response goes to TieDetailPraiseCallBack, and
		// onClick has already set isCollected to true.
		String methodName = "saveDonateTieCommentForCollect";
		JsonObject create = new JsonObject();
		create.addProperty("userId", app.getCurrentUser().getUserId());
		create.addProperty("tieId", tieId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName",methodName);
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", create.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new TieDetailPraiseCallBack(this));
	}

	/**
	 * 提交一条评论
	 * @param tieId 帖子的ID号
	* @param comment 评论内容
	* @param voiceFile 音频文件
	* @param commentId 回复评论的Id
	* @param voiceLength 音频文件时间长度
	* @param picPaths 图片
	 */
	
	final void submitComment(String tieId, String comment,File voiceFile,String commentId,String voiceLength,List picPaths) {
		// voiceLength and commentId go into the JSON even when empty; the file parts are added
		// separately below.
		JsonObject create = new JsonObject();
		create.addProperty("tieId", tieId);
		create.addProperty("comment", comment);
		create.addProperty("userId", app.getCurrentUser().getUserId());
		create.addProperty("commentId", commentId);
		create.addProperty("voiceLength", voiceLength);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","saveDonateTieComment");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", create.toString());

		// Chooses the endpoint from the attachments: photos with or without voice go to the image
		// upload servlet, voice alone to the voice servlet, and nothing to the plain servlet.
		// Example: two photos and a 5 KB mp3 add three file parts to the image upload request,
		// while a 0-byte voiceFile counts as no voice.
		String url = null;
		if(picPaths!=null&&picPaths.size()>0&&voiceFile!=null&&voiceFile.length()>0){
			for (Iterator iterator = picPaths.iterator(); iterator.hasNext();) {
				String path = (String) iterator.next();
				// Each photo part is named by ImageStorage.buildFileName from its own path.
				params.addBodyParameter(ImageStorage.buildFileName(path), new File(path));
			}
			// The voice part is keyed by the file's own name.
			params.addBodyParameter(voiceFile.getName(), voiceFile);
			url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
		}else if(voiceFile!=null&&voiceFile.length()>0){
			url = "http://www.server.example/appServer/servlet/phoneVoiceServlet";
			params.addBodyParameter(voiceFile.getName(), voiceFile);
		}else if(picPaths!=null&& picPaths.size()>0){
			for (Iterator iterator = picPaths.iterator(); iterator.hasNext();) {
				String path = (String) iterator.next();
				params.addBodyParameter(ImageStorage.buildFileName(path), new File(path));
			}
			url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
		}else{
			url = "http://www.server.example/appServer/servlet/phoneServlet";
		}
		System.out.println("------saveDonateTieComment-------"+create.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, url, params,
				new TieDetailCommentCallBack(this));
	}

	

	/**
	 * 加载指定帖子数据
	* @param tieId 帖子Id
	* @param page 页数
	 */
	
	final void loadTie(String tieId, boolean showLoading,int page) {
		// Sends the viewer's userId with the post id, page and pageSize; TieDetailCommentsCallBack
		// gets showLoading, page and tieId along with the response.
		JsonObject create = new JsonObject();
		create.addProperty("userId",app.getCurrentUser().getUserId());
		create.addProperty("id", tieId);
		create.addProperty("page", page);
		create.addProperty("pageSize", pageSize);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName","findDonateTieById");
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", create.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new TieDetailCommentsCallBack(this,showLoading,page,tieId));
	}

	

	
	/***
	 * 取消收藏一个帖子
	* @param tiewId 帖子的ID号
	 */
	
	private void cancelCollectTie(String tiewId) {
		// Mirrors collectTie with the delete method name; the response goes to
		// TieDetailCollectCallBack, and onClick has already set isCollected to false.
		String methodName = "DeleteDonateTieCommentForCollect";
		JsonObject create = new JsonObject();
		create.addProperty("userId", app.getCurrentUser().getUserId());
		create.addProperty("tieId", tiewId);
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName",methodName);
		params.addBodyParameter("servletType", "10");
		params.addBodyParameter("paramStr", create.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
				new TieDetailCollectCallBack(this));
	}

	

	/**
	 * 只加载发帖人的评论
	 */
	final void loadIssuerComments(String tieId, boolean showLoading,int page) {
			// Unlike loadTie, this sends no userId and puts the post id under "tieId" instead of
			// "id"; the response goes to TieDetailReverseCommentsCallBack.
			JsonObject create = new JsonObject();
			create.addProperty("tieId", tieId);
			create.addProperty("page", page);
			create.addProperty("pageSize", pageSize);
			RequestParams params = new RequestParams("UTF-8");
			params.addBodyParameter("type", "1");
			params.addBodyParameter("methodName","findDonateTieCommentsAboutIssuer");
			params.addBodyParameter("servletType", "10");
			params.addBodyParameter("paramStr", create.toString());
			System.out.println("--------findDonateTieCommentsAboutIssuer--------"+create.toString());
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.POST, "http://www.server.example/appServer/servlet/phoneServlet", params,
					new TieDetailReverseCommentsCallBack(this,showLoading,page,tieId));
		}

	

	/**
	 * Lays the photos out in one row with one 90 dp column each. Example: on a density 2.0 screen
	 * with 3 photos, each column is 180 px and the grid is 540 px wide.
	 */
	final void refreshPicGrid(){
		if(picPaths==null)return;
		int numColumns = picPaths.size();
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);    
	    float density = dm.density; 
		int columnWidth = (int) (90 * density);
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (numColumns * 90 * density), LinearLayout.LayoutParams.FILL_PARENT);
		photoGrid.setLayoutParams(params);
		photoGrid.setStretchMode(GridView.NO_STRETCH);
		photoGrid.setColumnWidth(columnWidth);
		photoGrid.setNumColumns(numColumns);
	    
		// The adapter is created once; later calls hand it the current list.
		if(picGridAdapter == null){
			picGridAdapter = new ImageAdapter(context, picPaths);
			photoGrid.setAdapter(picGridAdapter);
		}else{
			picGridAdapter.setPaths(picPaths);
		}
	}
	/**
	 * 弹出选择图片的对话框
	 */
	private void showPhotoPicker() {
		if(!CommonUtils.isSdCardMounted()){
			AppUtils.showToast(context, R.string.dialog_no_sdcard);
			return;
		}
		// With three paths already queued, the choice dialog is not shown.
		if(picPaths.size()>=3){
			AppUtils.showToast(context, "最多只能上传3张图片");
			return;
		}
		// TieDetailImageDialogListener acts on the index of the tapped item: camera first, then
		// album.
		String[] items = {"拍照", "相册选择"};
		new AlertDialog.Builder(context)
				.setItems(items, new TieDetailImageDialogListener(this)).create()
				.show();

	}
	
	/**
	 * 开始录音
	 */
	@SuppressLint("HandlerLeak")
	final void startVoiceRecord() {
			if(!CommonUtils.isSdCardMounted()){
				AppUtils.showToast(context, R.string.dialog_no_sdcard);
				return;
			}
			// Makes a timestamped .mp3 file in the app directory and a recorder for it at 44100
			// Hz, passing recorder messages to TieDetailHandler; recording itself does not start
			// here.
			voiceFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".mp3"));
			recorder = new MP3Recorder(voiceFile.getAbsolutePath(), 44100);
			recorder.setHandler(new TieDetailHandler(this));
	}
	/**
	 * 切换键盘
	 */
	private void toggleKeyboard(){
		// A null tag means text mode. This branch switches to voice mode: it hides the text row,
		// the keyboard and the emoji grid, shows the voice button and marks the tag with 1; the
		// else branch restores text mode.
		if(keyboardToggle.getTag()==null){
			commentInputLayout.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
			keyboardToggle.setImageResource(R.drawable.ic_keyboard_selected);
			keyboardToggle.setTag(1);
			hideEmojiGrid();
		}else{
			inputMethodManager.showSoftInput(commentEdit, 0);
			commentInputLayout.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.GONE);
			keyboardToggle.setImageResource(R.drawable.fanhui_selected);
			keyboardToggle.setTag(null);
		}
	}
	/**
	 * 初始化表情列表
	 */
	private void initEmojiGrid(){
		emojiAdapter = new EmojiGridAdapter(this);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setOnItemClickListener(new EmojiClickListener(this));
	}
	/**
	 * 显示表情列表
	 */
	private void showEmojiGrid(){
		emojiToggle.setImageResource(R.drawable.ic_keyboard_selected);
		emojiToggle.setTag(1);
		emojiGrid.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏表情列表
	 */
	final void hideEmojiGrid(){
		emojiToggle.setImageResource(R.drawable.icon_front_expression);
		emojiToggle.setTag(null);
		emojiGrid.setVisibility(View.GONE);
	}
	
	/**
	 * 切换表情列表
	 */
	private void toggleEmojiGrid(){
		// A null tag means the grid is hidden; opening it closes the keyboard and the photo panel
		// so only one panel shows.
		if(emojiToggle.getTag()==null){
			inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
			showEmojiGrid();
			hidePhotoLayout();
		}else{
			if(inputMethodManager!=null){
				hideEmojiGrid();
				inputMethodManager.showSoftInput(commentEdit,0);
			}
		}
	}
	/**
	 * 显示照片布局
	 */
	private void showPhotoLayout(){
		photoToggle.setImageResource(R.drawable.ic_keyboard_selected);
		photoToggle.setTag(1);
		photoLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏照片布局
	 */
	final void hidePhotoLayout(){
		photoToggle.setImageResource(R.drawable.ic_attach_file_normal);
		photoToggle.setTag(null);
		photoLayout.setVisibility(View.GONE);
	}
	
	
	/**
	 * 切换照片布局
	 */
	private void togglePhotoLayout(){
		// Same tag scheme as the emoji toggle; opening the photo panel closes the keyboard and the
		// emoji grid.
		if(photoToggle.getTag()==null){
			inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
			showPhotoLayout();
			hideEmojiGrid();
		}else{
			if(inputMethodManager!=null){
				inputMethodManager.showSoftInput(commentEdit,0);
				hidePhotoLayout();
			}
		}
	}
	
	/**
	 * Ends both the pull-to-refresh and load-more states and sets the refresh time label to "just
	 * now".
	 */
	final void stopRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();  
		listView.setRefreshTime("刚刚");  
	}
	
	/**
	 * These listener fields are built when the activity object is constructed, before onCreate,
	 * and each one wraps this activity.
	 */
	private AbsListView.OnScrollListener scrollListener = new TieDetailScrollListener(this);
	
	private View.OnTouchListener commentTouchListener = new TieDetailInputTouchListener(this);
	BroadcastReceiver updateReceiver = new TieDetailReceiver(this);
	private TextWatcher commentTextWatcher = new TieDetailInputWatcher(this);
	private View.OnLongClickListener voiceLongClickListener = new TieDetailLongClickListener(this);
	
	private View.OnTouchListener voiceTouchListener = new TieDetailTouchListener(this);
	
	private View.OnClickListener headerClickListenerTwo = new TieDetailReportClickListener(this);

	private View.OnClickListener headerClickListenerOne = new TieDetailReplyHintListener(this);

	private XListViewListener refreshListener = new TieDetailPageListener(this);

	
	@Override
	protected void initViews() {
		// Inflates three headers: the post body with its tags, the photo list, and the reply and
		// report buttons.
		super.initViews();
		// 置顶、推荐等标签
		View header1 = getLayoutInflater().inflate(
				R.layout.listview_header_tie_detail, null);
		topTagText = (TextView) header1
				.findViewById(R.id.tie_item_tag_layout_top);
		featuredTagText = (TextView) header1
				.findViewById(R.id.tie_item_tag_layout_features);
		photoTagText = (TextView) header1
				.findViewById(R.id.tie_item_tag_layout_pictures);
		titleText = (TextView) header1.findViewById(R.id.tie_detail_title);
		viewCountText = (TextView) header1.findViewById(R.id.tie_item_view_number);
		commentCountText = (TextView) header1
				.findViewById(R.id.tie_item_comment_number);
		issuerNicknameText = (TextView) header1
				.findViewById(R.id.tie_item_nickname);
		createTimeText = (TextView) header1.findViewById(R.id.tie_item_time);
		contentText = (TextView) header1.findViewById(R.id.tie_detail_text);
		issuerIconView = (RoundImageView) header1.findViewById(R.id.tie_item_photo);
		
		// 照片附件
		View header2 = getLayoutInflater().inflate(
				R.layout.listview_header_tie_detail_pic, null);
		picList = (MyListView) header2
				.findViewById(R.id.tie_detail_pic1);
		// 点评等
		View header3 = getLayoutInflater().inflate(
				R.layout.listview_header_tie_detail_bottom, null);
		headerButtonOne = (TextView) header3
				.findViewById(R.id.header_button_one);
		headerButtonOne.setOnClickListener(headerClickListenerOne);
		headerButtonTwo = (TextView) header3
				.findViewById(R.id.header_button_two);
		headerButtonTwo.setOnClickListener(headerClickListenerTwo);

		
		// Headers are added before setAdapter, the order ListView requires on older platform
		// versions.
		listView.addHeaderView(header1);
		listView.addHeaderView(header2);
		listView.addHeaderView(header3);
		
		listView.setAdapter(null);
	}

	@Override
	protected void refreshViews() {
		super.refreshViews();
		if (tieDetail != null) {
			// Overwrites any local toggle with the server value on every refresh.
			isCollected = tieDetail.isCollected();
			if(isCollected){
				collectButton.setCompoundDrawables(null, collectedIcon, null, null);
			}else{
				collectButton.setCompoundDrawables(null, uncollectedIcon, null, null);
			}
			String userId = tieDetail.getIssuerId();
			// The issuer sees the edit button instead of collect; collect is made INVISIBLE, not
			// GONE, so it keeps its space.
			if(app.getCurrentUser().getUserId().equals(userId)){
				editButton.setVisibility(View.VISIBLE);
				collectButton.setVisibility(View.INVISIBLE);
			}else{
				editButton.setVisibility(View.GONE);
				collectButton.setVisibility(View.VISIBLE);
			}
			List tieBeans = new ArrayList();
			tieBeans = tieDetail.getTieBeans();
			// The loop leaves tieBean at the last element of getTieBeans(); the tags and counts
			// below come from that bean.
			for (int i = 0; i < tieBeans.size(); i++) {
				tieBean = (TieBean) tieBeans.get(i);  
			}
			String isTops =tieBean.getIsTopTie();     //置顶
			// Only the string "1" shows a tag; any other value, including null, hides it.
			if("1".equals(isTops)) {
				topTagText.setVisibility(View.VISIBLE);
			} else {
				topTagText.setVisibility(View.GONE);
			}
			String feature = tieBean.getTieFlag();      //推荐
			if("1".equals(feature)) {
				featuredTagText.setVisibility(View.VISIBLE);
			} else {
				featuredTagText.setVisibility(View.GONE);
			}
			String hasPicture = tieBean.getHasPicture(); //是否有图
			if("1".equals(hasPicture)) {
				photoTagText.setVisibility(View.VISIBLE);
			} else {
				photoTagText.setVisibility(View.GONE);
			}
			String title = tieDetail.getTitle();
			if(StringUtils.isBlank(title)) title = "";
			titleText.setText(title);//标题
			String viewNum = tieBean.getViewNum();
			// A blank view count is shown as 0, and blank title, time and content are shown as
			// empty text.
			if(StringUtils.isBlank(viewNum)) viewNum = "0";
			viewCountText.setText(viewNum);//浏览数
			int reviewNum = tieBean.getCommnetCount();
			commentCountText.setText(reviewNum+"");//点评数
			//图片
			DisplayImageOptions options = AppUtils.imageOptions(R.drawable.string_theme_bg);
			String tieIcon = tieDetail.getIssuerIconUrl();
			// StringUtils.toSmallImageUrl turns the icon path into its small-image form, which is
			// then appended to the server host.
			ImageLoader.getInstance().displayImage("http://www.server.example"+StringUtils.toSmallImageUrl(tieIcon), issuerIconView, options);
			
			String issuer = tieDetail.getIssuerNickname();
			// A blank nickname is shown as "佚名".
			if(StringUtils.isBlank(issuer)) issuer = "佚名";
			issuerNicknameText.setText(issuer);	//发帖人的名字
			
			String createTime = tieDetail.getCreateTime();
			if(StringUtils.isBlank(createTime)) createTime = "";
			createTimeText.setText(createTime);//发帖时间
			String conten = tieDetail.getContent();
			if(StringUtils.isBlank(conten)) conten = "";
			contentText.setText(conten);//内容
			
			
					
			tiePhotos = new ArrayList();
			// Replaced by tieDetail's photo list, which the edit branch of onClick reads.
			tiePhotos = tieDetail.getPicPaths();
			picList.setAdapter(new PhotoAdapter3(context, tiePhotos));
			
			
			
		}
	}

	public void showLoading() {  
        loadingLayout.setVisibility(View.VISIBLE);  
        // Sets the frame animation resource, then takes its drawable to start it.
        loadingImage.setImageResource(R.drawable.loading_jditem);  
        loadingAnimation = (AnimationDrawable)( loadingImage).getDrawable();  
        loadingAnimation.start();  
    }  
	@Override
	protected void registerReceivers() {
		// One receiver covers all three actions and is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter("www.showimage.cn");
		filter.addAction("www.nordafen.commTie");
		filter.addAction("www.nordafen.updateDonateTie");
		registerReceiver(updateReceiver, filter);
	}
	
	 public void hideLoading() {  
	        loadingLayout.setVisibility(View.GONE); 
	        loadingAnimation.stop();
	 }  
	 /**
	  * Only request code 99 with RESULT_OK is handled. The camera photo in photoOutFile is read,
	  * rotated by its EXIF orientation, and saved as a new timestamped JPEG at quality 100.
	  */
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(resultCode==RESULT_OK){
				switch (requestCode) {
				case 99:
					File srcFile = photoOutFile;
					int rotation = BitmapHelper.readExifRotation(srcFile.getAbsolutePath());
					ImageLoader imageLoader = ImageLoader.getInstance();
					Bitmap bitmap = imageLoader.loadImageSync("file://"+srcFile.getAbsolutePath());
					bitmap = BitmapHelper.rotateBitmap(rotation, bitmap);
					File outFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
					try {
						BitmapHelper.saveJpeg(outFile.getAbsolutePath(), bitmap, 100);
						// The path is queued only if the save succeeded; the grid is redrawn
						// either way.
						picPaths.add(outFile.getAbsolutePath());
					} catch (IOException e) {
						e.printStackTrace();
					}
					refreshPicGrid();
					break;

				default:
					break;
				}
			}
		}

	@OnClick({R.id.title_btn_return,R.id.emoji_toggle,R.id.keyboard_toggle,R.id.photo_toggle,R.id.add_photo,R.id.tie_detail_submit,R.id.tie_detail_collect,R.id.tie_detail_issuer_only,R.id.header_button_right} )
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_photo:
			showPhotoPicker();
			break;
		case R.id.photo_toggle:
			togglePhotoLayout();
			break;
		case R.id.emoji_toggle:
			toggleEmojiGrid();
			break;
		case R.id.tie_detail_submit: 
			// Blank text is refused even when photos or voice are attached. Photos pass through
			// CommonUtils.compressImages before upload, and voiceLength is sent empty.
			final String comment = commentEdit.getText().toString();
			if(StringUtils.isBlank(comment)){
				AppUtils.showToast(context, "内容不能为空");
			}else{
				submitComment(tieBean.getId(), comment,voiceFile, replyCommentId, "",CommonUtils.compressImages(picPaths, context));
			}
			break;
		case R.id.header_button_right:
			// The editor receives title, code, content, picPaths as URL strings, and tieId.
			Bundle bundle = new Bundle();
			bundle.putString("title", tieDetail.getTitle());
			bundle.putString("code", tieTypeCode);
			bundle.putString("content", tieDetail.getContent());
			ArrayList<String> images = new ArrayList<String>();
			if(tiePhotos!=null){
				for (int i = 0; i < tiePhotos.size(); i++) {
					TiePhoto photo = (TiePhoto)tiePhotos.get(i);
					images.add(photo.getUrl());
				}
			}
			bundle.putStringArrayList("picPaths", images);
			bundle.putString("tieId", tieBean.getId());
			AppUtils.startActivityWithBundle(context, AddTieActivity.class, bundle);
			break;
		case R.id.keyboard_toggle:
			toggleKeyboard();
			break;
		case R.id.title_btn_return:
			finish();
			break;
		case R.id.tie_detail_collect:
		// isCollected flips before the request is sent, so the next tap sends the opposite
		// request.
		if(tieBean!=null){
			if(isCollected){
				isCollected = false;
				cancelCollectTie(tieBean.getId());
			}else{
				isCollected = true;
				collectTie(tieBean.getId());
			}
			
		}
		break;
		case R.id.tie_detail_issuer_only:
			// Both branches start again from page 1; the issuer-only load shows the loading state
			// and the full reload does not.
			if(showIssuerOnly){
				loadTie(tieId, false,1);
			}else{
				loadIssuerComments(tieId, true,1);
			}
		break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initViews, which uses the injected listView.
		ViewUtils.inject(this);
		initViews();
		restoreState(savedInstanceState);
		// 加载图片获得尺寸
		uncollectedIcon = getResources().getDrawable(R.drawable.ic_favorite_normal);
		uncollectedIcon.setBounds(0, 0, uncollectedIcon.getMinimumWidth(), uncollectedIcon.getMinimumHeight());
		collectedIcon = getResources().getDrawable(R.drawable.ic_favorite_selected);
		collectedIcon.setBounds(0, 0, collectedIcon.getMinimumWidth(), collectedIcon.getMinimumHeight());
		replyIcon = getResources().getDrawable(R.drawable.reply);
		replyIcon.setBounds(0, 0, replyIcon.getMinimumWidth(), replyIcon.getMinimumHeight());
		attachIcon = getResources().getDrawable(R.drawable.attach);
		attachIcon.setBounds(0, 0, attachIcon.getMinimumWidth(), attachIcon.getMinimumHeight());
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initEmojiGrid();
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(refreshListener);
		listView.setOnScrollListener(scrollListener);
		// Without extras, no post is loaded.
		Bundle bundle = getIntent().getExtras(); 
		if(bundle!=null){  
			tieId = bundle.getString("id");
			tieTypeCode = bundle.getString("code");
			System.out.println("-----------tieTypeCode---------"+tieTypeCode);
			loadTie(tieId, true,1);
		} 
		voiceButton.setOnLongClickListener(voiceLongClickListener);
		voiceButton.setOnTouchListener(voiceTouchListener);
		registerReceivers();
		commentEdit.addTextChangedListener(commentTextWatcher);
		commentEdit.setOnTouchListener(commentTouchListener);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceivers, which onCreate always calls.
		unregisterReceiver(updateReceiver);
		if (tieCommentAdapter != null) {
			tieCommentAdapter.releasePlayer();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the queued photo paths and the camera target before the platform saves the rest.
		outState.putSerializable("picPaths", picPaths);
		outState.putSerializable("srcOut", photoOutFile);
		super.onSaveInstanceState(outState);
	}
	
}
