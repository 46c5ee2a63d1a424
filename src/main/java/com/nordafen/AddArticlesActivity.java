/*
 * Collects an item's name, description, quantity, categories, up to six photos and an optional
 * voice note, then posts them in one request. initViews wires the views, and helper listener
 * classes receive this activity so they can reach its fields. onActivityResult brings back
 * categories from ChooseCategoryActivity and photos from the camera, updating the labels and
 * picture grid. Picture paths, voice file, category ids and the pending photo file survive
 * recreation through saved instance state. Save validates input and hands everything to
 * saveArticle, whose response goes to AddArticlesCallBack.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.kubility.demo.MP3Recorder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.ImageGridAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyGridView;

import org.apache.http.protocol.HTTP;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 点滴物品信息入口 
 */
@ContentView(R.layout.add_articles)
@SuppressLint("ClickableViewAccessibility")
public class AddArticlesActivity extends BaseActivity implements View.OnClickListener{

	TextView addVoiceButton;
	TextView playButton;
	ImageView deleteVoiceButton;
	TextView categoryLabel1,categoryLabel2,categoryLabel3;
	TextView increaseButton, decreaseButton;
	View loadingView, optionsPanel;
	Button recordButton;
	MyGridView picGrid;
	LinearLayout categoryLayout;
	AudioManager audioManager;
	EditText countEdit;
	EditText itemNameEdit, descEdit;
	private ImageView addPicImage;
	/**
	 * Raw list of absolute image file paths. It feeds the grid adapter and is saved in the
	 * instance state, so it must stay serializable.
	 */
	ArrayList picPaths = new ArrayList();
	File voiceFile;
	ImageGridAdapter picAdapter;
	MP3Recorder recorder;
	long recordStartTime;
	long recordEndTime;
	AnimationDrawable loadingAnimation;
	/**
	 * Flag shared with the recording listeners; it is not read inside this class.
	 */
	boolean recording = false;

	// 物品数量
	int count = 1;
	/**
	 * Stored as text and parsed with Integer.parseInt on each grid refresh, so it must always hold
	 * a valid integer string.
	 */
	String selectedIndex = "0";
	String countText = "";
	private TextView saveButton;
	private RecognizerDialog speechDialog2;
	private RecognizerDialog speechDialog1;

	/**
	 * Ids of the chosen categories, sent comma-joined as categoryIdList; save is refused while
	 * this list is null or empty.
	 */
	private ArrayList categoryIds = new ArrayList();
	private ArrayList categoryNames = new ArrayList();
	/**
	 * Target file for the camera shot. It is saved and restored so that onActivityResult can still
	 * find it if the activity was recreated while the camera was open.
	 */
	File photoFile;

	Bundle extras = null;
	String categoryId = "";
	String categoryName = "";
	private MediaPlayer mediaPlayer;
	boolean isAddCg = false ;

	/**
	 * The keys read here match the keys written in onSaveInstanceState. categoryNames is not among
	 * them, so after recreation it is rebuilt only from the launching intent in onCreate.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if(savedInstanceState != null){
			ArrayList mPicPath = (ArrayList) savedInstanceState.getSerializable("picPaths");
			voiceFile = (File)savedInstanceState.getSerializable("yuyingFiles");
			categoryIds = (ArrayList) savedInstanceState.getSerializable("categoryId");
			if(mPicPath != null)
				picPaths = mPicPath;
			photoFile = (File)savedInstanceState.getSerializable("srcOut");

		}
	}

	/**
	 * The category list sent is always read from the categoryIds field, not from the catagory
	 * argument. picPaths here is the list already passed through CommonUtils.compressImages by the
	 * save click.
	 */
	private void saveArticle(String userId, String articleName, String articleTag,
			String articleStatus, ArrayList catagory, ArrayList picPaths, File voiceFile, int count, String iconFlag){
		HttpUtils http = new HttpUtils();

		RequestParams params = new RequestParams(HTTP.UTF_8);
		JsonObject jo = new JsonObject();
		String url = "";
		jo.addProperty("userId", userId);
		jo.addProperty("articleName", articleName);
		jo.addProperty("articleTag", articleTag);
		jo.addProperty("articleStatus", articleStatus);
		jo.addProperty("num", count);
		jo.addProperty("categoryIdList", StringUtils.joinWithComma(this.categoryIds));
		jo.addProperty("iconFlag", iconFlag);


		// Chooses the endpoint: with no pictures and no non-empty voice file, the plain servlet
		// gets only form fields; otherwise the upload servlet gets each file as a separate body
		// part.
		if(picPaths.size() == 0 && (voiceFile == null || voiceFile.length() == 0)){
			url = "http://www.app-backend.example/appServer/servlet/phoneServlet";
		}else{
			url = "http://www.app-backend.example/appServer/servlet/phoneImgUploadServlet";
			if(picPaths.size() != 0){
				for(String path : (ArrayList<String>)picPaths){
					// Each picture's part name comes from ImageStorage.buildFileName applied to
					// its path, so two paths that give the same name would share a part name.
					params.addBodyParameter(ImageStorage.buildFileName(path), new File(path));
				}	
			}
			if(voiceFile != null && voiceFile.length() > 0){
				params.addBodyParameter(voiceFile.getName(), voiceFile);
				// The voice length is derived from the difference recordEndTime minus
				// recordStartTime, so both times must be set by the recording flow before saving.
				jo.addProperty("voiceLength", StringUtils.toSecondsCeil(this.recordEndTime - this.recordStartTime));
			}
		}
		// These fixed form fields are sent to either endpoint; the item data itself travels as the
		// JSON text in paramStr.
		params.addBodyParameter("type", "1");
		params.addBodyParameter("methodName", "saveArticleEntity");
		params.addBodyParameter("servletType", "1");
		params.addBodyParameter("paramStr", jo.toString());

		http.send(HttpMethod.POST, url, params, new AddArticlesCallBack(this));
	}

	private void initPlayer() { 	
		try { 
			mediaPlayer = new MediaPlayer(); 
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); 
			// Sets both channels to the stream's maximum volume index. This reads audioManager, so
			// onCreate must assign it before calling this method.
			mediaPlayer.setVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));//设置音量
			mediaPlayer.setOnCompletionListener(new AddArticlesPlaybackListener(this));
		} 
		catch (Exception e) { 
			// Wrapping the failure in an unchecked exception makes a player setup error end
			// onCreate rather than leave mediaPlayer half configured.
			throw new RuntimeException(e); 
		} 
	} 

	/**
	 * 开始录音
	 */
	@SuppressLint("HandlerLeak")
	final void startRecording(){
		// Without mounted external storage no file is created and voiceFile keeps its previous
		// value.
		if(!CommonUtils.isSdCardMounted())
			AppUtils.showToast(this.context, R.string.alert_sd_not_exists);
		else{
			voiceFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".mp3"));
			// Only prepares the timestamped mp3 file, the recorder and its handler; no recording
			// call is made in this method.
			recorder = new MP3Recorder(voiceFile.getAbsolutePath(), 44100);

			recorder.setHandler(new RecordHandler(this));
		}
	}

	/**
	 * 图片列表刷新
	 */
	final void refreshPicGrid(){

		// Sizes the grid so that every picture sits in one horizontal row. For example, 3 pictures
		// at density 2.0 give a width of 3 × 90 × 2 = 540 px, 180 px columns and 3 columns.
		if(picPaths != null){
			int imageWidth = 90;
			int picCount = picPaths.size();
			DisplayMetrics dm = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density  = dm.density;
			int gridWidth = (int)(picCount * imageWidth * density);  
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,LayoutParams.MATCH_PARENT);  
			picGrid.setLayoutParams(params);   
			picGrid.setStretchMode(GridView.NO_STRETCH); 
			picGrid.setColumnWidth((int) (imageWidth * density)); 
			picGrid.setNumColumns(picCount);
			// The adapter is created once and reused; later refreshes pass it the current list and
			// selection.
			if(picAdapter == null){
				picAdapter = new ImageGridAdapter(context, picPaths, 1);
				picGrid.setAdapter(picAdapter);
				picAdapter.setPathsAndSelection(picPaths, Integer.parseInt(selectedIndex));
			}else{
				picAdapter.setPathsAndSelection(picPaths, Integer.parseInt(selectedIndex));
			}
		}
	}

	/**
	 * 显示选择图片对话框
	 */
	private void showPicChooser(){

		if(!CommonUtils.isSdCardMounted())
			AppUtils.showToast(this.context, R.string.alert_sd_not_exists);
		else{
			// Six pictures is the upper limit; the chooser dialog is not offered at or above it.
			if(picPaths.size() >= 6)
				AppUtils.showToast(this.context, "最多只能上传6张图片");
			else{
				String[] items  = {"拍照", "相册选择"};
				// AddArticlesDialogListener handles the two choices, camera or gallery, in the
				// order given in items.
				AlertDialog dialog = new AlertDialog.Builder(context).setItems(items, new AddArticlesDialogListener(this)).create();
				dialog.show();
			}
		}
	}

	/**
	 * 语音播放
	 * @param filePath 语音文件路径
	 */
	public void playVoice(String filePath) { 
		try { 
			// reset is needed because the same player is reused for every play; setDataSource
			// fails on a player that already has a source.
			mediaPlayer.reset(); 
			mediaPlayer.setDataSource(filePath); 
			mediaPlayer.prepare(); 
			mediaPlayer.setOnPreparedListener(new AddArticlesPreparedListener(this)); 
		} 
		catch (Exception e) { 
			// On any failure the loading animation is stopped, returned to its first frame and
			// dropped, so a later showLoading starts from a fresh drawable.
			AppUtils.showToast(context, "播放语音异常");
			if(loadingAnimation != null){
				loadingAnimation.stop();	
				loadingAnimation.selectDrawable(0);
				loadingAnimation= null;
			}
		}  
	} 

	/**
	 * 控件事件绑定
	 */
	@Override
	protected void initViews() {
		picGrid = (MyGridView)findViewById(R.id.picGrid);
		picGrid.setOnItemClickListener(itemClickListener);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.categoryButton).setOnClickListener(this);
		saveButton = (TextView) findViewById(R.id.save);
		saveButton.setText("保存");
		saveButton.setOnClickListener(this);

		findViewById(R.id.speechButton1).setOnClickListener(this);
		findViewById(R.id.speechButton2).setOnClickListener(this);
		findViewById(R.id.hideOptions).setOnClickListener(this);

		categoryLayout = (LinearLayout)findViewById(R.id.categoryLayout);
		playButton = (TextView)findViewById(R.id.playButton);
		addVoiceButton = (TextView)findViewById(R.id.addVoiceButton);
		deleteVoiceButton = (ImageView)findViewById(R.id.deleteVoiceButton);
		addVoiceButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		deleteVoiceButton.setOnClickListener(this);

		categoryLabel1 = (TextView)findViewById(R.id.categoryLabel1);
		categoryLabel2 = (TextView)findViewById(R.id.categoryLabel2);
		categoryLabel3 = (TextView)findViewById(R.id.categoryLabel3);

		loadingView = (View)findViewById(R.id.loading_layout);
		optionsPanel = (View)findViewById(R.id.optionsPanel);
		recordButton = (Button)findViewById(R.id.recordButton);
		itemNameEdit = (EditText)findViewById(R.id.itemNameEdit);
		addPicImage = (ImageView)findViewById(R.id.addPicImage);
		addPicImage.setOnClickListener(this);
		descEdit = (EditText)findViewById(R.id.descEdit);
		// Recording is driven by the long click together with the touch listener, not by an
		// ordinary click.
		recordButton.setOnLongClickListener(longClickListener);
		recordButton.setOnTouchListener(touchListener);
		decreaseButton = (TextView)findViewById(R.id.decreaseButton);
		countEdit = (EditText)findViewById(R.id.countEdit);
		increaseButton = (TextView)findViewById(R.id.increaseButton);

		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
	}
	/**
	 * 显示加载动画
	 */
	public void showLoading(){
		loadingView.setVisibility(View.VISIBLE);
		ImageView progress = (ImageView)loadingView.findViewById(R.id.progress_cycle);
		progress.setImageResource(R.drawable.loading_animation);
		// The animation is read back from the ImageView after setImageResource; hideLoading later
		// stops this same instance.
		loadingAnimation = (AnimationDrawable)progress.getDrawable();
		loadingAnimation.start();
	}

	/**
	 * 隐藏加载动画
	 */
	public void hideLoading(){
		loadingView.setVisibility(View.GONE);
		loadingAnimation.stop();	
	}

	/**
	 * 广播接收器注册
	 */
	@Override
	protected void registerReceivers() {
		// Both the image display action and the picture delete action go to the same receiver,
		// which must tell them apart by action; onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter("www.showimage.cn");
		intentFilter.addAction("www.nordafen.deletePic");
		registerReceiver(imageReceiver, intentFilter); 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);if(resultCode == RESULT_OK){
			switch(requestCode){
			// Request 0 is the category picker started from the category button. It rebuilds the
			// labels for one to three names; a list longer than three leaves the labels as they
			// were.
			case 0:		
				if(data != null){
					this.categoryNames = data.getStringArrayListExtra("nameList");
					if (this.categoryNames == null || this.categoryNames.size() == 0)
						categoryLayout.setVisibility(View.GONE);
					else{		
						categoryLayout.setVisibility(View.VISIBLE);
						if(this.categoryNames.size() == 1){
							this.categoryLabel1.setText((String) this.categoryNames.get(0));
							this.categoryLabel1.setVisibility(View.VISIBLE);
							this.categoryLabel2.setVisibility(View.INVISIBLE);
							this.categoryLabel3.setVisibility(View.INVISIBLE);
						}else if(this.categoryNames.size() == 2){
							this.categoryLabel1.setText((String) this.categoryNames.get(0));
							this.categoryLabel2.setText((String) this.categoryNames.get(1));
							this.categoryLabel1.setVisibility(View.VISIBLE);
							this.categoryLabel2.setVisibility(View.VISIBLE);
							this.categoryLabel3.setVisibility(View.INVISIBLE);
						}else if(this.categoryNames.size() == 3){
							this.categoryLabel1.setText((String) this.categoryNames.get(0));
							this.categoryLabel2.setText((String) this.categoryNames.get(1));
							this.categoryLabel3.setText((String) this.categoryNames.get(2));
							this.categoryLabel1.setVisibility(View.VISIBLE);
							this.categoryLabel2.setVisibility(View.VISIBLE);
							this.categoryLabel3.setVisibility(View.VISIBLE);
						}
					}
					// The ids are taken from the result even when the name list was empty, which
					// keeps categoryIds in step with what the picker returned.
					this.categoryIds = data.getStringArrayListExtra("categoryId");
				}
				break;
			// Request 100 is the camera. The shot is rotated by its EXIF orientation and written
			// as a new timestamped JPEG at quality 100, and that copy's path is added to the list.
			case 100://拍照返回
				Bitmap cutBitmap=BitmapHelper.rotateBitmap(BitmapHelper.readExifRotation(this.photoFile.getAbsolutePath()), ImageLoader.getInstance().loadImageSync("file://"+this.photoFile.getAbsolutePath()));
				File cutFile= ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
				try {
					BitmapHelper.saveJpeg(cutFile.getAbsolutePath(), cutBitmap, 100);
					picPaths.add(cutFile.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The grid is refreshed even when saving failed; in that case the picture list is
				// unchanged.
				refreshPicGrid();
				break;
			}
		}
	}

	/**
	 * 录音按钮长按事件处理
	 */
	private View.OnLongClickListener longClickListener = new AddArticlesLongClickListener(this);
	/**
	 * 录音按钮触摸事件处理
	 */
	private View.OnTouchListener touchListener = new AddArticlesTouchListener(this);

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			this.finish();
			break;		
		case R.id.save:
			String itemName = itemNameEdit.getText().toString();
			String desc = descEdit.getText().toString();
			countText = countEdit.getText().toString();
			// Checks run in order: a blank name stops the save first, then an empty category list.
			if(StringUtils.isBlank(itemName)){
				AppUtils.showToast(context, "物品名称不能为空");
				return;
			}
			if(!(this.categoryIds == null || this.categoryIds.size() == 0)){
				// The quantity is parsed from the edit text, not from count, with 1 as the
				// fallback, so a typed value overrides the +/- counter.
				saveArticle(app.getCurrentUser().getUserId(), itemName, desc,
						"0", categoryIds, CommonUtils.compressImages(picPaths, context), voiceFile, StringUtils.parseIntOrDefault(countText, 1),"-1");
			}else{
				AppUtils.showToast(context, "物品分类不能为空");
			}
			break;

		case R.id.hideOptions:
			optionsPanel.setVisibility(View.GONE);
			break;

		case R.id.addPicImage:
			showPicChooser();
			break;

		case R.id.categoryButton:
			// The current ids and names are passed so the picker can show the existing selection;
			// its result arrives as request 0.
			Intent intent = new Intent(context, ChooseCategoryActivity.class);
			intent.putStringArrayListExtra("categoryId", categoryIds);
			intent.putStringArrayListExtra("categoryName", categoryNames);
			startActivityForResult(intent, 0);
			break;
		case R.id.speechButton1:
			// Each dialog is built once and kept. speechButton1 feeds pttResultListener and
			// speechButton2 feeds voiceResultListener.
			if(speechDialog1 == null){
				speechDialog1 = new RecognizerDialog(context, null);
				speechDialog1.setParameter("asr_ptt", "0");//关闭标点符号，日期语义解析转换
			}
			speechDialog1.setListener(pttResultListener);
			speechDialog1.show();
			break;
		case R.id.speechButton2:
			if(speechDialog2 == null){
				speechDialog2= new RecognizerDialog(context, null);
				speechDialog2.setParameter("asr_ptt", "0");//关闭标点符号，日期语义解析转换
			}
			speechDialog2.setListener(voiceResultListener);
			speechDialog2.show();
			break;
			
			//添加语音
		case R.id.addVoiceButton:
			// Only opens the recording options panel; hideOptions closes it again.
			if(optionsPanel.getVisibility() == View.GONE)
				optionsPanel.setVisibility(View.VISIBLE);
			break;
			//播放语音
		case R.id.playButton:
			if(!StringUtils.isBlank(voiceFile.getAbsolutePath()))
				playVoice(voiceFile.getAbsolutePath());
			break;
			//删除语音
		case R.id.deleteVoiceButton:
			// voiceFile keeps pointing at the deleted file, but File.length() returns 0 for a
			// missing file, so saveArticle then treats the item as having no voice note.
			if(voiceFile != null)
				ImageStorage.deleteFile(voiceFile);
			deleteVoiceButton.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			addVoiceButton.setVisibility(View.VISIBLE);

			break;

		case R.id.decreaseButton:
			// Decrement stops at 1, while increment has no upper bound. Both change count and
			// write it to the edit text, so typed edits are overwritten on the next press.
			if(count > 1){
				count--;
				countEdit.setText(count+"");
			}
			break;
		case R.id.increaseButton:
			count++;
			countEdit.setText(count+"");
			break;
		}
	}

	/**
	 * Created during field initialization with this activity; registration happens only later in
	 * onCreate.
	 */
	BroadcastReceiver imageReceiver = new AddArticlesReceiver(this);

	private AdapterView.OnItemClickListener itemClickListener = new AddArticleItemClickListener(this);

	private RecognizerDialogListener voiceResultListener = new VoiceInputListener(this);
	
	private RecognizerDialogListener pttResultListener = new VoiceInputListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Restoring runs before the intent extras are read, so the check below can skip re-adding
		// the launching category id to a restored list.
		restoreState(savedInstanceState);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// initViews must run before the extras block, because that block sets the category labels.
		initViews();
		extras=getIntent().getExtras();
		if(extras != null){
			this.categoryId = extras.getString("categoryId");
			this.categoryName = extras.getString("categoryName");
			this.isAddCg =extras.getBoolean("isAddcg");
			if(savedInstanceState == null)
				this.categoryIds.add(this.categoryId);
			// The name is added even after restoration, when categoryNames starts out empty
			// because it is not saved.
			this.categoryNames.add(this.categoryName);
			if(this.categoryIds != null && this.categoryIds.size() != 0){
				categoryLayout.setVisibility(View.VISIBLE);
				if(this.categoryNames.size() == 1){
					this.categoryLabel1.setText((String) this.categoryNames.get(0));
					this.categoryLabel1.setVisibility(View.VISIBLE);
					this.categoryLabel2.setVisibility(View.INVISIBLE);
					this.categoryLabel3.setVisibility(View.INVISIBLE);
				}
			}
		}
		// initPlayer is called only after audioManager is assigned above, because it reads the
		// maximum volume.
		initPlayer();
		registerReceivers();
	}

	/**
	 * 广播接收器注销
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the registration done in onCreate through registerReceivers.
		unregisterReceiver(imageReceiver); 
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("picPaths", picPaths);
		outState.putSerializable("yuyingFiles", voiceFile);
		outState.putSerializable("categoryId", categoryIds);
		outState.putSerializable("srcOut", photoFile);
		super.onSaveInstanceState(outState);
	}
}
