/*
 * Shows one missing-person record fetched from the app server by id, and lets the user play its
 * voice clip, browse its photos, share it and act on it. onCreate reads the id and loadLostInfo
 * posts a findLostPersonInfoById request; refreshViews then fills the screen from lostInfo, and an
 * updateLost broadcast repeats the load. The top-right label and the action text set in
 * refreshViews also act as state that onClick branches on, so whether the viewer is the issuer
 * decides between the owner menu and sharing, and between marking found and the clue dialog. Voice
 * playback pairs AudioPlayer with a one-second Timer countdown, and isStopped is shared with
 * uiHandler and onDestroy.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.MapSimpleAdapter;
import com.nordafen.bean.LostInfoDetail;
import com.nordafen.util.AppUtils;
import com.nordafen.util.AudioPlayer;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.lostinfo)
public class LostInfoDetailActivity extends BaseActivity implements PlatformActionListener {
	@ViewInject(R.id.nickname_txt)
	private TextView nameText;
	@ViewInject(R.id.right_txt)
	private TextView topRightText;
	@ViewInject(R.id.basic_info)
	private TextView basicInfoText;
	@ViewInject(R.id.tall)
	private TextView heightText;
	@ViewInject(R.id.weight)
	private TextView weightText;
	@ViewInject(R.id.lostdate)
	private TextView lostTimeText;
	@ViewInject(R.id.pic)
	private ImageView mainPicView;
	@ViewInject(R.id.lost_place)
	private TextView lostAddressText;
	@ViewInject(R.id.inwhere)
	private TextView registerPlaceText;
	@ViewInject(R.id.sbts)
	private TextView featureText;
	@ViewInject(R.id.connect)
	private TextView describeText;
	@ViewInject(R.id.family_info)
	private TextView houseDescribeText;
	@ViewInject(R.id.childhood)
	private TextView childhoodText;
	@ViewInject(R.id.family_listview)
	private MyListView familyListView;
	@ViewInject(R.id.layout_voice)
	private LinearLayout voiceLayout;
	@ViewInject(R.id.progress_play)
	private ProgressBar progressBar;
	
	@ViewInject(R.id.voice_seconds)
    TextView voiceLengthText;
    @ViewInject(R.id.voice_play)
    ImageView voicePlayButton;
    @ViewInject(R.id.official_icon)
    TextView officialIcon;
    @ViewInject(R.id.found_icon)
    ImageView foundIcon;
    @ViewInject(R.id.action_text)
    TextView actionText;
    @ViewInject(R.id.layout_clue)
    LinearLayout clueLayout; 
    
    /**
     * Created lazily by initPopupMenu on the first "更多" tap and reused afterwards, so it is null
     * until then.
     */
    PopupWindow popupMenu;
    
	private AudioManager audioManager;
    private AudioPlayer audioPlayer;
    /**
     * startVoiceTimer makes a new Timer for each playback; it is cancelled on stop, when the
     * countdown ends and in onDestroy.
     */
    Timer playbackTimer;
    Dialog optionDialog;
    private Button firstDialogButton;
    private Button secondDialogButton;
    private Button thirdDialogButton;
    private Button fourthDialogButton;
	
	/**
	 * Starts as an empty string rather than null, so the isBlank check in onClick ignores the
	 * top-right button when the intent carried no id.
	 */
	String lostId = "";
	
	/**
	 * Null until the server response is applied; refreshViews and the share branch of onClick
	 * check for that.
	 */
	LostInfoDetail lostInfo = null;
	
	/**
	 * True while no clip is playing; the play button, the countdown end in uiHandler and onDestroy
	 * all read or reset it.
	 */
	boolean isStopped = true;
	/**
	 * Clip length rounded to whole seconds. startVoiceTimer sets it before each
	 * LostInfoCountdownTask is built, because the task copies it when it is constructed.
	 */
	int voiceSeconds = 0;
	/**
	 * Index into picPaths of the photo on screen, taken from the record's main-picture flag; it is
	 * also passed to the picture viewer and used for the share image.
	 */
	private int currentPicIndex = 0;
	private ArrayList picPaths = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Injection must run before any view field is touched; until then every @ViewInject field
        // is null.
        ViewUtils.inject(this);
        // Placeholder label; refreshViews replaces it with "更多" or "分享" once the record is loaded.
        topRightText.setText("编辑");
        audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
        audioPlayer = new AudioPlayer(progressBar, audioManager);
        Bundle bundle = getIntent().getExtras();
		// Without extras, lostId stays empty, nothing is loaded and the screen keeps its layout
		// defaults.
		if(bundle != null) {
			lostId = bundle.getString("id");
			this.loadLostInfo(lostId, true);
		}
		registerReceivers();
	}
	
	@Override
	protected void registerReceivers() {
		IntentFilter lostInfoFilter = new IntentFilter("www.nordafen.updateLost");
		registerReceiver(refreshReceiver, lostInfoFilter);
	}
	
	@Override
	protected void onDestroy() {
		// Pauses only if a clip is playing, then releases the player and cancels any countdown
		// timer; the receiver registered in onCreate is unregistered at the end.
		if (!isStopped) {
			isStopped = true;
			audioPlayer.pause();
		}
		audioPlayer.release();
		super.onDestroy();
		if(playbackTimer != null) {
			playbackTimer.cancel();
		}
		unregisterReceiver(refreshReceiver);
	}
	
    @Override
    protected void refreshViews() {
    	super.refreshViews();
		// Blank fields fall back to empty strings, so a labelled line such as the height reads
		// "失踪时身高：" instead of ending in "null".
		if(lostInfo != null) {
			String lostName = lostInfo.getLostName();
			lostName = StringUtils.isBlank(lostName) ? "" : lostName;
			nameText.setText(lostName);
			
			String sex = lostInfo.getSex();
			String birthday = lostInfo.getBirthDay();
			String blood = lostInfo.getBloodType();
			sex = StringUtils.isBlank(sex) ? "" : sex;
			
			if(StringUtils.isBlank(birthday)) {
				birthday = "";
			} else {
				// Expects at least three dash-separated parts: "2001-05-09" becomes "2001年05月09日",
				// shown as, for example, "男/2001年05月09日生/血型：A".
				String[] birthArray = birthday.split("-");
				birthday = birthArray[0] + "年" + birthArray[1] + "月" + birthArray[2] + "日";
			}
			
			blood = StringUtils.isBlank(blood) ? "" : blood ;
			String basicText = sex + "/" + birthday + "生/血型：" + blood;
			basicInfoText.setText(basicText);
			
			String height = lostInfo.getHeight();
			height = StringUtils.isBlank(height) ? "" : height;
			heightText.setText("失踪时身高：" + height);
			
			String weight = lostInfo.getWeight();
			weight = StringUtils.isBlank(weight) ? "" : weight;
			weightText.setText("失踪时体重：" + weight);
			
			String lostTime = lostInfo.getLostTime();
			lostTime = StringUtils.isBlank(lostTime) ? "" : lostTime;
			lostTimeText.setText("失踪时间：" + lostTime);
			
			String lostPlace = lostInfo.getLostAddress();
			lostPlace = StringUtils.isBlank(lostPlace) ? "" : lostPlace;
			lostAddressText.setText("失踪地点：" + lostPlace);
			
			String registerPlace = lostInfo.getLostRegister();
			registerPlace = StringUtils.isBlank(registerPlace) ? "" : registerPlace;
			registerPlaceText.setText("户籍所在地：" + registerPlace);
			
			// A blank flag means the first photo; otherwise the flag is parsed as an index, so "2"
			// selects picPaths.get(2).
			String mainPicIndex = lostInfo.getMainPicFlag();
			if(StringUtils.isBlank(mainPicIndex)) {
				mainPicIndex = "0";
			} 
			
			DisplayImageOptions options = AppUtils.imageOptions(R.drawable.empty_photo);
			currentPicIndex = Integer.parseInt(mainPicIndex);
			picPaths = lostInfo.getPicPaths();
			
			// The main picture is requested only when the record has photos; the small-image form
			// of the path is appended to the server host.
			if(picPaths != null && picPaths.size() != 0) {
				ImageLoader.getInstance().displayImage("http://www.server.example" + StringUtils.toSmallImageUrl((String) picPaths.get(currentPicIndex)), mainPicView, options);
			}
			
			String feature = lostInfo.getLostFeature();
			feature = StringUtils.isBlank(feature) ? "" : feature;
			featureText.setText(feature);
			
			String describe = lostInfo.getLostDescribe();
			describe = StringUtils.isBlank(describe) ? "" : describe;
			describeText.setText(describe);
			
			String houseDescribe = lostInfo.getHouseDescribe();
			houseDescribe = StringUtils.isBlank(houseDescribe) ? "" : houseDescribe;
			houseDescribeText.setText(houseDescribe);
			
			String childhood = lostInfo.getChildhoodRemenber();
			childhood = StringUtils.isBlank(childhood) ? "" : childhood;
			childhoodText.setText(childhood);
			
			List dataList = new ArrayList();
			String family = lostInfo.getFamilyMember();
			if(!StringUtils.isBlank(family)) {
				// Members are separated by ";" and their fields by ","; the -1 limit keeps
				// trailing empty fields, so "a,b,;c,d,e" yields rows (a,b,"") and (c,d,e) instead
				// of a two-element array that memberArray[2] would overrun.
				String[] familyArray = family.split(";");
				for(int i=0; i<familyArray.length; i++) {
					String[] memberArray = familyArray[i].split(",", -1);
					Map familyItem = new HashMap();
					familyItem.put("guanxi", memberArray[0]);
					familyItem.put("name", memberArray[1]);
					familyItem.put("hangye", memberArray[2]);
					
					dataList.add(familyItem);
				}
			}
			
			MapSimpleAdapter simpleAdapter = new MapSimpleAdapter(context, dataList);
			familyListView.setAdapter(simpleAdapter);
			
			String length = lostInfo.getVoiceLength();
			length = StringUtils.isBlank(length) ? "0" : length;
			// Rounds half up to whole seconds: "3.6" gives 4.1 and then 4, and "3.4" gives 3.9 and
			// then 3; a blank length shows 00:00.
			double seconds = Double.parseDouble(length);
			int timer = (int)(seconds+0.5);
			voiceLengthText.setText(formatTime(timer));
			// The voice row is hidden when the record has no clip URL, so the play button cannot
			// be tapped without a source.
			if(StringUtils.isBlank(lostInfo.getVoiceUrl())) {
				voiceLayout.setVisibility(View.GONE);
			} else {
				voiceLayout.setVisibility(View.VISIBLE);
			}
			
			if("1".equals(lostInfo.getIsOfficial())) {
				officialIcon.setVisibility(View.VISIBLE);
			} else {
				officialIcon.setVisibility(View.GONE);
			}
			
			String isFound = lostInfo.getIsFound();
			if("1".equals(isFound)) {
				foundIcon.setVisibility(View.VISIBLE);
			} else {
				foundIcon.setVisibility(View.GONE);
			}
			
			// The issuer sees "更多" and, unless the person is already found, an action to mark them
			// found; for a found record the action row is hidden. Anyone else sees "分享" and
			// "提供线索". onClick compares these exact strings, so a label changed here must be
			// changed there too.
			if(lostInfo.getIssuer().equals(app.getCurrentUser().getUserId())) {
				topRightText.setText("更多");
				if("1".equals(isFound)) {
					clueLayout.setVisibility(View.GONE);
				} else {
					clueLayout.setVisibility(View.VISIBLE);
					actionText.setText("失踪人已找回");
				}
			} else {
				topRightText.setText("分享");
				actionText.setText("提供线索");
				clueLayout.setVisibility(View.VISIBLE);
				
			}
			
			
		}
    }

  	@SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			playbackTimer.cancel();
			isStopped = true;
			voicePlayButton.setImageResource(R.drawable.voice_play);
			int length = (int)(Double.parseDouble(lostInfo.getVoiceLength()) + 0.5);
			voiceLengthText.setText(formatTime(length));
			audioPlayer.pause();
		}
    	
    };
	
    
	/**
	 * Pads single digits only: 7 gives "00:07" and 42 gives "00:42".
	 */
	String formatTime(int seconds) {
		if(seconds < 10) {
			return "00:0" + seconds;
		} else {
			return "00:" + seconds;
		}
	}
	
	@OnClick({R.id.btn_back, R.id.right_txt, R.id.voice_play, R.id.pic, R.id.action_text})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.voice_play:
        	// Starting loads the record's voice URL and starts a fresh countdown; stopping pauses
        	// and cancels the current timer, so the next start counts down from the full length
        	// again.
        	if(isStopped) {
        		isStopped = false;
        		voicePlayButton.setImageResource(R.drawable.voice_stop);
        		audioPlayer.loadSource("http://www.server.example"+lostInfo.getVoiceUrl());
        		startVoiceTimer();
        	} else {
        		isStopped = true;
        		voicePlayButton.setImageResource(R.drawable.voice_play);
        		audioPlayer.pause();
        		playbackTimer.cancel();
        	}
        	break;
        case R.id.pic:
        	Bundle bundle = new Bundle();
        	bundle.putInt("currentPage", currentPicIndex);
        	// The viewer gets the full-size paths, their small-image forms and the index of the
        	// photo now shown.
        	bundle.putSerializable("largePics", picPaths);
        	bundle.putSerializable("smallPics", StringUtils.toSmallImageUrls(picPaths));
			AppUtils.startActivityWithBundle(context, ShowNetWorkPicsUI.class, bundle);
        	break;
        case R.id.action_text:
        	// The button text decides the branch: the issuer's "失踪人已找回" calls markFound; otherwise
        	// a new four-button contact dialog is built on each tap.
        	if("失踪人已找回".equals(actionText.getText().toString())) {
        		markFound(lostId);
        	} else {
        		LayoutInflater factory = getLayoutInflater();
        		View dialogView = factory.inflate(R.layout.consult_option_dialog, null);
        		dialogView.setMinimumWidth(1000);
        	    firstDialogButton = (Button)dialogView.findViewById(R.id.first);
        	    firstDialogButton.setOnClickListener(firstDialogListener);
        	    
        	    secondDialogButton = (Button)dialogView.findViewById(R.id.second);
        	    secondDialogButton.setOnClickListener(secondDialogListener);
        	    
        	    thirdDialogButton = (Button)dialogView.findViewById(R.id.third);
        	    thirdDialogButton.setOnClickListener(thirdDialogListener);
        	    
        	    fourthDialogButton = (Button)dialogView.findViewById(R.id.fourth);
        	    fourthDialogButton.setOnClickListener(fourthDialogListener);
        	    
        	    optionDialog = new Dialog(context, R.style.myDialog);
        	    
        	    optionDialog.setContentView(dialogView);
        	    optionDialog.show();
        	}
        	break;
        case R.id.right_txt:
        	// Ignored until an id is known. "更多" toggles the owner popup menu, creating it on
        	// first use, and "分享" shares only once the record has loaded.
        	if(!StringUtils.isBlank(lostId)) {
		        String rightTxt = topRightText.getText().toString();
		        if("更多".equals(rightTxt)) {
		        	if(popupMenu == null) {
		        		initPopupMenu();
		        		popupMenu.showAsDropDown(v);
		        	} else {
		        		if(popupMenu.isShowing()) {
		        			popupMenu.dismiss();
		        		} else {
		        			popupMenu.showAsDropDown(v);
		        		}
		        	}
		        } else if("分享".equals(rightTxt) && lostInfo != null) {
		        	shareLostInfo();
		        }
        	}
        	break;
        case R.id.btn_back:
        	finish();
        	break;
        }
    }

	/**
	 * Posts the id as JSON in paramStr to the shared phoneServlet endpoint; LostInfoDetailCallBack
	 * handles the response and is given this activity and whether to show progress.
	 */
	final void loadLostInfo(String id, boolean showProgress) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "findLostPersonInfoById");
        params.addBodyParameter("servletType", "19");
        params.addBodyParameter("paramStr", json.toString());
        
        HttpUtils http = new HttpUtils();
        
        http.send(HttpMethod.POST, 
        	"http://www.server.example/appServer/servlet/phoneServlet",
    		params,
    		new LostInfoDetailCallBack(LostInfoDetailActivity.this, showProgress));
    }
	
	/**
	 * Uses the same endpoint and body layout as loadLostInfo but with updateLostInfoIsFound;
	 * LostInfoFollowCallBack receives the id that was marked.
	 */
	private void markFound(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "updateLostInfoIsFound");
        params.addBodyParameter("servletType", "19");
        params.addBodyParameter("paramStr", json.toString());
        
        HttpUtils http = new HttpUtils();
        
        http.send(HttpMethod.POST, 
        	"http://www.server.example/appServer/servlet/phoneServlet",
    		params,
    		new LostInfoFollowCallBack(LostInfoDetailActivity.this, id));
    }
	
	/**
	 * Reloads the current record, showing progress, whenever the updateLost broadcast arrives.
	 */
	BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadLostInfo(lostId, true);
		}
		
	};
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions follow the order in which initPopupMenu adds items: 0 opens LostInfoUI
			// with this id, and 1 shares. Reordering the menu data must be matched here.
			switch(position) {
			case 0:
				Bundle bundle = new Bundle();
				bundle.putString("id", lostId);
				AppUtils.startActivityWithBundle(context, LostInfoUI.class, bundle);
				popupMenu.dismiss();
				break;
			case 1:
				shareLostInfo();
				popupMenu.dismiss();
				break;
			}
		}
		
	};
	
	/**
	 * Builds a 150dp wide popup from two map rows whose "content" and "pic" keys supply each
	 * item's text and icon.
	 */
	private void initPopupMenu() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.menu_list_scale, null);
		ListView menuListView = (ListView)view.findViewById(R.id.listview_menu);
		menuListView.setOnItemClickListener(itemClickListener);
		List menuData = new ArrayList();
		
		Map item1 =  new HashMap();
		item1.put("content", "编辑");
		item1.put("pic", R.drawable.edit_menu_item);
		
		Map item2 =  new HashMap();
		item2.put("content", "分享");
		item2.put("pic", R.drawable.share_menu_item);
		
		menuData.add(item1);
		menuData.add(item2);
		
		SimpleAdapter menuAdapter = new SimpleAdapter(this,
							menuData,
							R.layout.menu_item_scale,
							new String[]{"content","pic"},
							new int[]{R.id.text,R.id.menu_icon});
		menuListView.setAdapter(menuAdapter);
		popupMenu = new PopupWindow(view, 
				CommonUtils.dpToPx(context, 150.0F),
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// A background drawable is set together with outside-touchable and focusable, so a tap
		// outside the popup or the back key dismisses it.
		popupMenu.setBackgroundDrawable(new BitmapDrawable());
		popupMenu.setOutsideTouchable(true);
		popupMenu.setFocusable(true);
	}
	
	final void shareLostInfo() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		
		oks.setTitle(lostInfo.getLostName());
		oks.setTitleUrl("http://" + lostInfo.getUrl());

		oks.setText("\"在这\"走失信息。\n姓名："+lostInfo.getLostName()+"  性别："+lostInfo.getSex()+"\n"+
		
		lostInfo.getLostTime() + "在" + lostInfo.getLostAddress() + "走失。" +
				"http://" + lostInfo.getUrl());

		if(lostInfo.getPicPaths() != null && lostInfo.getPicPaths().size() != 0) {
			oks.setImageUrl("http://www.server.example" + StringUtils.toSmallImageUrl((String)lostInfo.getPicPaths().get(currentPicIndex)));
		}

		oks.setSite(getString(R.string.app_name));

		oks.setUrl("http://" + lostInfo.getUrl());

		oks.setSiteUrl("http://" + lostInfo.getUrl());
		oks.setSilent(false);
		oks.setCallback(this);

		oks.show(this);
	}
	
    private View.OnClickListener firstDialogListener = new DetailCallConsultTelListener(this);
	
    private View.OnClickListener secondDialogListener = new DetailSendConsultSmsListener(this);
    
    private View.OnClickListener thirdDialogListener = new LostInfoQqClickListener(this);
    
    private View.OnClickListener fourthDialogListener = new LostInfoDismissClickListener(this);
    
    @SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.arg1) {
			case 1:
				AppUtils.showToast(context, "分享成功！");
				break;
			case 2:
				AppUtils.showToast(context, "分享出错！");
				break;
			case 3:
				AppUtils.showToast(context, "分享已取消！");
				break;
			}
		}
    };

	@Override
	public void onCancel(Platform platform, int action) {
		// Each share callback only posts a message, so the toast is shown by resultHandler on the
		// thread that created it rather than on the callback's thread.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		resultHandler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap arg2) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		resultHandler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		resultHandler.sendMessage(msg);
	}
	
	/**
	 * Copies voiceSeconds when constructed, and each run decrements before it displays. A 5-second
	 * clip therefore shows 00:04 at once and 00:00 four seconds later, at which point the task
	 * asks uiHandler to stop playback.
	 */
	class LostInfoCountdownTask extends TimerTask {
    	private int seconds = voiceSeconds;
    	public void run() {
    		seconds--;
    		final String left = formatTime(seconds);
    		// The text is set on the UI thread because a TimerTask runs on its Timer's own thread.
    		runOnUiThread(new Runnable() {
    			public void run() {
    				voiceLengthText.setText(left);
    			}
    		});
    		if(seconds == 0) {
    			uiHandler.sendEmptyMessage(0);
    		}
    	}
    }
	
    private void startVoiceTimer() {
    	playbackTimer = new Timer();
    	// round the voice length to whole seconds
    	voiceSeconds = (int) (Double.parseDouble(lostInfo.getVoiceLength()) + 0.5);
		voiceLengthText.setText(formatTime(voiceSeconds));
		// Fires immediately, then every second.
		playbackTimer.schedule(new LostInfoCountdownTask(), 0L, 1000L);
    }
	
}
