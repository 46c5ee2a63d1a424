/*
 * Drives the second form page for a missing-person record: four free-text fields, a list of family
 * members entered through a dialog, and an optional voice clip that is recorded by holding a
 * button and played back with a MediaPlayer. When started with an "id" extra, it fetches the
 * stored record and refills the form through refreshViews. On next step it validates the fields,
 * requires one to eight family members and joins them into one string. A non-empty recorded file
 * then sends a voice upload that passes the text fields to its callback; otherwise the text fields
 * are posted directly. The recording listeners, the play button and the submit path share
 * voiceFile, voiceLength, hasVoice and familyMembers.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kubility.demo.MP3Recorder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.adapter.MapListAdapter;
import com.nordafen.bean.SecondPageBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.CompReader;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.second_add_lost_info)
public class SecondAddLostInfoActivity extends BaseActivity {

	@ViewInject(R.id.lost_feature_edit)
	EditText lostFeatureEdit;

	@ViewInject(R.id.lost_describe_edit)
	EditText lostDescribeEdit;

	@ViewInject(R.id.region_edit)
	EditText houseDescribeEdit;

	@ViewInject(R.id.belief_edit)
	EditText childhoodMemoryEdit;

	@ViewInject(R.id.family_listview)
	MyListView familyListView;
	
	@ViewInject(R.id.play_btn)
	ImageView playIcon;
	
	@ViewInject(R.id.voice_panel)
	RelativeLayout voicePanel;

	@ViewInject(R.id.record_voice_btn)
	Button recordButton;
	
	@ViewInject(R.id.recording_panel)
	LinearLayout recordingPanel;
	
	@ViewInject(R.id.delete_voice_btn)
	ImageView deleteVoiceIcon;
	
	@ViewInject(R.id.next_step)
	TextView nextStepText;
	

	Dialog memberDialog;
	private TextView dialogConfirmText;
	private TextView dialogCancelText;
	EditText memberNameEdit, memberRelationEdit, memberJobEdit;
	
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;
	AnimationDrawable voiceAnim;
	
	/**
	 * Record id taken from the "id" extra. It is sent with every update and, when not blank,
	 * onCreate uses it to fetch the existing record.
	 */
	String recordId = "";
	/**
	 * Set when a long-press starts a recording and cleared by delete or by a loaded record with no
	 * voice URL. The play button plays or pauses only while it is set, and opens the voice panel
	 * otherwise.
	 */
	boolean hasVoice = false;
	private boolean isPlaying = false;
	/**
	 * Raw list of maps keyed "lost" (relation), "name" and "hangye" (job). The adapter, the submit
	 * join and refreshViews all rely on these three keys.
	 */
	List familyMembers = new ArrayList();
	boolean pendingUpload = false;
	
	/**
	 * recordStartTime holds the long-press time in milliseconds. Zero means no recording is being
	 * timed, so the finger-lift handler leaves voiceLength alone.
	 */
	long recordStartTime = 0,recordEndTime = 0;
	SecondPageBean lostInfo = null;
	
	MP3Recorder voiceRecorder;
	File voiceFile;
	/**
	 * Clip length in whole seconds, as text. The finger lift or the 60-second cap sets it, delete
	 * resets it to "0", and a loaded record's value replaces it.
	 */
	String voiceLength = "";
	/**
	 * Voice id from the "yuYingId" extra, sent as "id" in the voice-only upload.
	 */
	private String voiceId = "";
	
	/**
	 * Reads the three dialog fields created by the add-family case, so it works only after that
	 * dialog has been built. It checks name, then relation, then job, and stops with a toast at
	 * the first blank one; when all are filled it appends one map and rebinds the list.
	 */
	private OnClickListener memberConfirmClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String name = memberNameEdit.getText().toString();
			if(StringUtils.isBlank(name)) {
				AppUtils.showToast(context, "请写明家人名字");
				return;
			}
			String relation = memberRelationEdit.getText().toString();
			if(StringUtils.isBlank(relation)) {
				AppUtils.showToast(context, "请写明与家人关系");
				return;
			}
			String xingye = memberJobEdit.getText().toString();
			if(StringUtils.isBlank(xingye)) {
				AppUtils.showToast(context, "请写明家人行业");
				return;
			}
			Map fmap = new HashMap();
			fmap.put("lost", relation);
			fmap.put("name", name);
			fmap.put("hangye", xingye);
			familyMembers.add(fmap);
			// A fresh adapter over the whole list is set each time, so the list view shows every
			// member, including the new one.
			MapListAdapter familyMemberAdpater = new MapListAdapter(context, familyMembers);
			familyListView.setAdapter(familyMemberAdpater);
			memberDialog.dismiss();
		}
	};
	
	private OnClickListener memberCancelClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			memberDialog.dismiss();
		}
	};

	@OnClick({R.id.add_family_btn, R.id.stop_voice_btn, R.id.delete_voice_btn, R.id.play_btn, R.id.back_icon, R.id.next_step})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_icon:
			finish();
			break;

		// Validation runs top to bottom and stops at the first failure with a toast, so at most
		// one message shows per tap.
		case R.id.next_step:
			System.out.println("-----yuyingLength------" + voiceLength);
			String feature = lostFeatureEdit.getText().toString();
			if(StringUtils.isBlank(feature)) {
				AppUtils.showToast(context, "请填写失踪人的特征描述");
				return;
			}
			
			String lostDescribe = lostDescribeEdit.getText().toString();
			if(StringUtils.isBlank(lostDescribe)) {
				AppUtils.showToast(context, "请填写失踪经过");
				return;
			}
			
			String houseDescribe = houseDescribeEdit.getText().toString();
			if(StringUtils.isBlank(houseDescribe)) {
				AppUtils.showToast(context, "请填写家庭居住地的地理环境");
				return;
			}
			
			String childhoodMemory = childhoodMemoryEdit.getText().toString();
			if(StringUtils.isBlank(childhoodMemory)) {
				AppUtils.showToast(context, "请填写有关的以往记忆");
				return;
			}
			
			// The member count must lie in 1..8: zero, and nine or more, are rejected before
			// anything is sent.
			if(familyMembers.size() == 0) {
				AppUtils.showToast(context, "至少添加一位家庭成员");
				return;
			}
			if(familyMembers.size() > 8) {
				AppUtils.showToast(context, "最多添加8位家庭成员");
				return;
			}
			// The key order relation, name, job matters: refreshViews splits a loaded value into
			// records on ";" and into fields on ",", then reads the fields by position in that
			// order.
			String familyMember = StringUtils.joinRecords(familyMembers, "lost", "name", "hangye");

			// A file that was recorded and not deleted takes the voice branch, where the text
			// fields are not part of the request but go to its callback. If the file no longer
			// exists, File.length() returns 0 and the text-only update is sent instead.
			if(voiceFile != null && voiceFile.length() > 0){
				uploadVoiceOnly(this.voiceId,voiceLength,voiceFile,this.recordId,feature, lostDescribe,
						houseDescribe, childhoodMemory,
						familyMember);
			}else{
				updateLostInfo(this.recordId,feature, lostDescribe,
						houseDescribe, childhoodMemory,
						familyMember,voiceLength);
			}


			break;
			
		case R.id.play_btn:
			if(hasVoice) {
				if(isPlaying) {
					isPlaying = false;
					playIcon.setImageResource(R.drawable.btn_play_normal);
					mediaPlayer.pause();
				}else{
					isPlaying = true;
					// Depends on voiceFile being set whenever hasVoice is true.
					if(!StringUtils.isBlank(voiceFile.getAbsolutePath())) {
						playVoice(voiceFile.getAbsolutePath());
					}
					// playVoice clears isPlaying when setup throws, so the pause icon appears only
					// if playback could start.
					if(isPlaying) {
						playIcon.setImageResource(R.drawable.btn_pause_normal);
					}
				}
				
			}else{
				if(voicePanel.getVisibility() == View.GONE) {
					voicePanel.setVisibility(View.VISIBLE);
				}
			}
			break;
			
		case R.id.stop_voice_btn:
			voicePanel.setVisibility(View.GONE);
			break;
			
		// Clears the voice state. voiceFile keeps its reference, which is why the submit check
		// also tests the file's length.
		case R.id.delete_voice_btn:
			hasVoice = false;
			deleteVoiceIcon.setVisibility(View.GONE);
			playIcon.setImageResource(R.drawable.btn_recorder_normal);

			if(voiceFile != null){
				ImageStorage.deleteFile(voiceFile);
			}
			voiceLength = "0";
			
			break;
			

		case R.id.add_family_btn:
			// Each tap creates a new dialog and new field references, replacing the ones the
			// confirm listener reads.
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_family_member, null);
			dialogView.setMinimumWidth(600);
			dialogConfirmText = (TextView)dialogView.findViewById(R.id.confirm_text);
			dialogCancelText = (TextView)dialogView.findViewById(R.id.cancel_text);
			
			memberNameEdit = (EditText)dialogView.findViewById(R.id.name_edit);
			memberRelationEdit = (EditText)dialogView.findViewById(R.id.relation_edit);
			memberJobEdit = (EditText)dialogView.findViewById(R.id.job_edit);
			
			dialogConfirmText.setOnClickListener(memberConfirmClickListener);
			dialogCancelText.setOnClickListener(memberCancelClickListener);
			
			memberDialog = new Dialog(context, R.style.certificate_dialog);
			memberDialog.setContentView(dialogView);
			memberDialog.show();
			break;
		}
	}
	

	
	/**
	 * 更新失踪人的语音
	 */
	private void uploadVoiceOnly(String yuyingId,String yuyingLength,File yuyingFile,String id,String feature, String lostDescribe,
			String houseDescribe, String childhoodMemory,
			String familyMember) {

		// The paramStr JSON carries the user id, the voice id and the length. It is sent alongside
		// the fixed type, methodName and servletType parts.
		JsonObject paramJson = new JsonObject();
		paramJson.addProperty("userId", app.getCurrentUser().getUserId());
		paramJson.addProperty("id", yuyingId);
		paramJson.addProperty("voiceLength", yuyingLength);
		
		RequestParams requestParams = new RequestParams("UTF-8");
		requestParams.addBodyParameter("type", "1");
		requestParams.addBodyParameter("methodName", "updateLostAddInfoForOnlyVoiceUpload");
		requestParams.addBodyParameter("servletType", "19");
		requestParams.addBodyParameter("paramStr", paramJson.toString());
		
		System.out.println("--------updateLostAddInfoForOnlyVoiceUpload--------" + yuyingFile.getAbsolutePath());
		System.out.println("--------updateLostAddInfoForOnlyVoiceUpload--------" + yuyingFile.getName());
		// The file is attached as a multipart part named after the file itself.
		requestParams.addBodyParameter(yuyingFile.getName(), yuyingFile);
		
		System.out.println("--------updateLostAddInfoForOnlyVoiceUpload--------" + paramJson.toString());
		HttpUtils httpUtils = new HttpUtils();

		// The request runs asynchronously. The record id, the text fields and the length are
		// handed to UploadVoiceCallback, which receives the response.
		httpUtils.send(HttpMethod.POST, "http://www.lostfinder.example/appServer/servlet/phoneVoiceServlet", requestParams, new UploadVoiceCallback(this,id,feature,lostDescribe,houseDescribe,childhoodMemory,familyMember,yuyingLength));
	}
	
    /**
     * 更新寻亲信息
     */
    final void updateLostInfo(String id,String feature, String lostDescribe, String houseDescribe,String childhoodMemory, String familyMember,String yuyingLength) {

        // Sends every text field plus the voice length in one JSON. The keys mirror the
        // SecondPageBean getter names read in refreshViews, so the form round-trips through the
        // fetch.
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("userId", app.getCurrentUser().getUserId());
        paramJson.addProperty("id",id);
        paramJson.addProperty("lostFeature", feature);
        paramJson.addProperty("lostDescribe", lostDescribe);
        paramJson.addProperty("houseDescribe", houseDescribe);
        paramJson.addProperty("childhoodRemenber", childhoodMemory);
        paramJson.addProperty("familyMember", familyMember);
        paramJson.addProperty("voiceLength", yuyingLength);

        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "updateLostAddInfo");
        requestParams.addBodyParameter("servletType", "19");
        requestParams.addBodyParameter("paramStr", paramJson.toString());

        System.out.println("--------updateLostAddInfo--------" + paramJson.toString());
        HttpUtils httpUtils = new HttpUtils();

        // Only the record id is passed to LostInfoUploadCallback.
        httpUtils.send(HttpMethod.POST, "http://www.lostfinder.example/appServer/servlet/phoneServlet", requestParams, new LostInfoUploadCallback(this,id));
    }
	
	/**
	 * 根据ID查询登寻启示
	 */
	private void findLostInfoById(String id) {
		
		// Only the id is sent; FindLostInfoCallback parses the response.
		JsonObject paramJson = new JsonObject();
		paramJson.addProperty("id", id);
		
		RequestParams requestParams = new RequestParams("UTF-8");
		requestParams.addBodyParameter("type", "1");
		requestParams.addBodyParameter("methodName", "findLostAddInfoByLaiId");
		requestParams.addBodyParameter("servletType", "19");
		requestParams.addBodyParameter("paramStr", paramJson.toString());

		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpMethod.POST,
				"http://www.lostfinder.example/appServer/servlet/phoneServlet",
				requestParams, new FindLostInfoCallback(this));
	}
	
	/**
	 * Handles the fetch response for the activity passed in. On failure it hides the loading
	 * indicator and shows a load-error toast.
	 */
	class FindLostInfoCallback extends RequestCallBack<String> {

		SecondAddLostInfoActivity callbackActivity;

		public FindLostInfoCallback(SecondAddLostInfoActivity activity) {
			callbackActivity = activity;
		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			AppUtils.hideLoading(context);
			AppUtils.showToast(context, R.string.load_date_err);
		}

		@Override
		public void onSuccess(ResponseInfo<String> info) {
			AppUtils.hideLoading(context);

			String result = info.result;
			// Reads only a response that CommonUtils.checkPostResult accepts. Its "object" value
			// is deserialized with Gson into lostInfo and shown by refreshViews; a blank value
			// leaves the form unchanged.
			if(CommonUtils.checkPostResult(result, callbackActivity)) {

				String datas = CompReader.getJsonValue(result, "object");
				if (!StringUtils.isBlank(datas)) {
					Gson gson = new Gson();
					lostInfo = gson.fromJson(datas, SecondPageBean.class);
					refreshViews();
				}
			}
		}
	}
	 
   @SuppressLint("HandlerLeak")
    final void startRecord() {
        if (!CommonUtils.isSdCardMounted()) {
            AppUtils.showToast(context, R.string.no_sd_card);
        } else {
            voiceFile = ImageStorage.getFileInNordafenDir(ImageStorage.prefixWithTimestamp(".mp3"));
            System.out.println("---recorder----yuyingFile------" + voiceFile.getAbsolutePath());
            voiceRecorder = new MP3Recorder(voiceFile.getAbsolutePath(), 44100);
            voiceRecorder.setHandler(new MP3Recorder.RecordHandler() {
                @Override
                public void handleMessage(int recodTime) {
                    if (recodTime > 60) {
                        hideVoiceAnim();
                        voiceRecorder.stop();
                        voiceLength = String.valueOf(recodTime);
                        recordStartTime = 0;
                        AppUtils
                                .showToast(context, "最大录制时间不能超过60s");
                    }
                }
            });
        }
    }

	
	
	/**
	 * Must run after audioManager is set in onCreate, because the volume is read from it. Any
	 * failure is rethrown unchecked and ends onCreate.
	 */
	private void initMediaPlayer() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

			mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Resets the shared player so it can take a new source on each tap, then prepares the file
	 * synchronously.
	 */
	public void playVoice(String url) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
			
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
		           @Override
		            public void onPrepared(MediaPlayer mp) {
		                mp.start();
		            } 
		        });
		
		} catch (Exception e) {
			// On any failure the play state and icon return to idle, and a running animation is
			// stopped, rewound to frame 0 and dropped.
			AppUtils.showToast(context, "播放语音异常");
			isPlaying = false;
			playIcon.setImageResource(R.drawable.btn_play_normal);
			
			if(voiceAnim != null) {
				voiceAnim.stop();
				voiceAnim.selectDrawable(0);
				voiceAnim = null;
			}
		}
	}
	
	/**
	 * 用查询到的寻亲信息填充界面
	 */
	@Override
	protected void refreshViews() {
		super.refreshViews();
		
		// Each blank field is shown as empty text.
		if (lostInfo != null) {
			String feature = lostInfo.getLostFeature();
			if (StringUtils.isBlank(feature)) feature = "";
			lostFeatureEdit.setText(feature);

			String lostDescribe = lostInfo.getLostDescribe();
			if (StringUtils.isBlank(lostDescribe)) lostDescribe = "";
			lostDescribeEdit.setText(lostDescribe);

			String houseDescribe = lostInfo.getHouseDescribe();
			if(StringUtils.isBlank(houseDescribe)) houseDescribe = "";
			houseDescribeEdit.setText(houseDescribe);
			
			String childhoodMemory = lostInfo.getChildhoodRemenber();
			if(StringUtils.isBlank(childhoodMemory)) childhoodMemory = "";
			childhoodMemoryEdit.setText(childhoodMemory);
			
			String familyMember = lostInfo.getFamilyMember();
			if(!StringUtils.isBlank(familyMember)) {
				// Records are split on ";" and fields on ","; each record needs at least three
				// fields, read as relation, name, job. For example, "mother,Lin,teacher" gives
				// lost=mother, name=Lin, hangye=teacher, while a record with fewer fields throws
				// ArrayIndexOutOfBoundsException. Parsed members are appended after any already in
				// the list.
				String members[] = familyMember.split(";");
				
				for(int i=0; i < members.length; i++) {
					
					String mInfo[] = members[i].split(",");
					Map fmap = new HashMap();
					fmap.put("lost", mInfo[0]);
					fmap.put("name", mInfo[1]);
					fmap.put("hangye", mInfo[2]);
					familyMembers.add(fmap);
				}
			}
			// The adapter is rebound even when no members were loaded.
			MapListAdapter familyMemberAdpater = new MapListAdapter(context, familyMembers);
			familyListView.setAdapter(familyMemberAdpater);
			
			String voiceUrl = lostInfo.getVoiceUrl();
			if(StringUtils.isBlank(voiceUrl)) {
				hasVoice = false;
			}else{
				// A non-blank voice URL is treated as a path and prefixed with the server host
				// before AudioDownloadTask fetches it.
				new AudioDownloadTask(this).execute("http://www.lostfinder.example" + voiceUrl);
			}
			
			this.voiceLength = lostInfo.getVoiceLength();
		}
	}
	
	public void hideVoiceAnim(){
		recordingPanel.setVisibility(View.GONE);
		// The null check is needed because voiceAnim is set only once showVoiceAnim has run, and
		// playVoice may clear it.
		if(voiceAnim != null) {
			voiceAnim.stop();
		}
	}

	public void showVoiceAnim(){
		recordingPanel.setVisibility(View.VISIBLE);
		ImageView voiceImage=(ImageView)recordingPanel.findViewById(R.id.recording_image);
		// Reassigning the drawable each time makes voiceAnim refer to a fresh animation before it
		// starts.
		voiceImage.setImageResource(R.drawable.voice_animation);
		voiceAnim = (AnimationDrawable)voiceImage.getDrawable();
		voiceAnim.start();
	}
	

	private OnLongClickListener recordLongClickListener=new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			startRecord();
			// Taken right after startRecord so the finger-lift handler can compute the length from
			// it.
			recordStartTime=System.currentTimeMillis();
			if(voiceRecorder != null){
				voiceRecorder.start();
				hasVoice = true;
				deleteVoiceIcon.setVisibility(View.VISIBLE);
				playIcon.setImageResource(R.drawable.btn_play_normal);
			}
			showVoiceAnim();
			return true;
		}
	};
	
	private OnTouchListener recordTouchListener=new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_UP is handled. It stops the recorder and, if timing is active, stores
			// the length as whole seconds truncated by integer division; for example, 4700 ms
			// gives "4".
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if(voiceRecorder != null){
					voiceRecorder.stop();
				}
				hideVoiceAnim();
				
				if(recordStartTime > 0){
					recordEndTime=System.currentTimeMillis();
					int time=(int)((recordEndTime-recordStartTime))/1000;
					voiceLength = String.valueOf(time);
					recordStartTime = 0;
				}
				break;

			default:
				break;
			}
			// Returning false leaves the event to the button, so its long-press detection still
			// works.
			return false;
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come first, because the view fields used below are null until it runs.
		ViewUtils.inject(this);
		
		nextStepText.setText("下一步");

		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			recordId = extras.getString("id");  
			voiceId = extras.getString("yuYingId");
		}
		
		// A blank id skips the fetch and leaves the form empty.
		if(!StringUtils.isBlank(recordId)) {
			findLostInfoById(recordId);
		}

		initMediaPlayer();

		// A long-press starts recording, and the touch listener ends it when the finger lifts.
		recordButton.setOnLongClickListener(recordLongClickListener);
		recordButton.setOnTouchListener(recordTouchListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
}
