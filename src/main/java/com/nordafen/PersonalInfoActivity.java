/*
 * Shows and edits the current user's profile. onCreate restores pending avatar paths, requests the
 * user record with flag "1" for a QQ login and "0" otherwise, and registers a broadcast receiver
 * for head-image selection, which onDestroy unregisters. Text rows open editor screens with
 * startActivityForResult (request codes 1, 3, 5, 6). Each result refreshes its label from the
 * shared app.getCurrentUser() object rather than from the result intent. The avatar flow goes
 * camera capture (99), EXIF rotation, JPEG save, crop (97), then multipart upload. The camera file
 * and crop path are kept in saved state so they survive a recreation during that round trip.
 */
package com.nordafen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;

import java.io.File;
import java.io.IOException;

@ContentView(R.layout.activity_personal_info)
public class PersonalInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_nick_name_per)
    TextView nickNameView;
    @ViewInject(R.id.tv_user_name_per)
    TextView userNameView;
    @ViewInject(R.id.tv_account_id)
    TextView accountView;
    @ViewInject(R.id.tv_province)
    TextView provinceView;
    @ViewInject(R.id.tv_signature)
    TextView signatureView;
    @ViewInject(R.id.iv_photo_image_per)
    ImageView headImageView;

    /**
     * Shared with the helper listener and callback classes, which receive this activity.
     * headOrigPath is only saved and restored in the shown code.
     */
    File cameraFile;
    String headOrigPath;
    String headCropPath;

    /**
     * Created with the field initialiser, so the same receiver instance is registered in onCreate
     * and unregistered in onDestroy.
     */
    BroadcastReceiver headReceiver = new HeadImageReceiver(this);

    /**
     * Must run before anything reads cameraFile or headCropPath. onActivityResult can arrive in a
     * freshly recreated instance, and there these fields exist only through the saved Bundle.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            headOrigPath = savedInstanceState.getString("headOrigPath");
            headCropPath = savedInstanceState.getString("headCropPath");
            cameraFile = (File) savedInstanceState.getSerializable("origFile");
        }
    }
    /**
     * Sends the cropped file as a multipart part named after its own file name, alongside the JSON
     * envelope. File.length() is 0 for a missing or empty file, and in that case the method
     * returns without sending anything.
     */
    private void uploadAvatar(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", userId);
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "editUserPortrait");
        requestParams.addBodyParameter("servletType", "13");
        requestParams.addBodyParameter("paramStr", jsonObject.toString());
        File file = new File(headCropPath);
        if (file != null && file.length() > 0) {
            requestParams.addBodyParameter(file.getName(), file);
        } else {
            return;
        }
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://www.market.example/marketServer/servlet/phoneImgUploadServlet", requestParams,new HeadUploadCallback(this));
    }
    /**
     * The chosen sex is passed to SexUpdateCallback as well as in the request, so the callback has
     * the value without parsing the reply.
     */
    final void updateSex(final String userId, final String sex) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", userId);
        jsonObject.addProperty("sex", sex);
        RequestParams requestParams = new RequestParams("UTF-8");
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("methodName", "editUserSex");
        requestParams.addBodyParameter("servletType", "13");
        requestParams.addBodyParameter("paramStr", jsonObject.toString());
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://www.market.example/marketServer/servlet/phoneServlet", requestParams, new SexUpdateCallback(this,sex));
    }
    
    /**
     * The flag is "1" or "0" depending on the login type (see onCreate). The reply goes to
     * UserInfoCallback2.
     */
    private void loadUserInfo(String userId,String flag){
    	JsonObject jsonObject = new JsonObject();
    	jsonObject.addProperty("id", userId);
    	jsonObject.addProperty("flag", flag);
    	RequestParams requestParams = new RequestParams("UTF-8");
		requestParams.addBodyParameter("type", "1");
		requestParams.addBodyParameter("methodName", "findUserById");
		requestParams.addBodyParameter("servletType", "13");
		requestParams.addBodyParameter("paramStr", jsonObject.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.market.example/marketServer/servlet/phoneServlet", requestParams,new UserInfoCallback2(this));
    }
    /**
     * 显示头像选取方式对话框
     */
    private void showPhotoDialog() {
        // The item order matters: index 0 is take photo and index 1 is pick from album, and
        // HeadPickDialogListener gets only the clicked index.
        AlertDialog.Builder photoDialogBuilder = new AlertDialog.Builder(context);
        String[] options = new String[]{"拍照", "相册选择"};
        photoDialogBuilder.setItems(options,new HeadPickDialogListener(this));
        photoDialogBuilder.show();
    }
    private void showSexDialog() {
        AlertDialog.Builder sexDialogBuilder = new AlertDialog.Builder(context);
        // The same array is handed to the listener so it can map the clicked index back to its
        // label.
        final String[] options = new String[]{"男", "女"};
        sexDialogBuilder.setTitle("请选择性别");
        sexDialogBuilder.setItems(options,new OptionPickListener(this,options));
        sexDialogBuilder.show();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // 回应—取消拍照，回收文件空间
        if (resultCode == Activity.RESULT_CANCELED && cameraFile != null) {
            cameraFile.delete();
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 拍照
                case 99:
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + cameraFile.getAbsolutePath());
                    int degree = BitmapHelper.readExifRotation(cameraFile.getAbsolutePath());
                    bitmap = BitmapHelper.rotateBitmap(degree,bitmap);
                    File jpg = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
                    try {
                        BitmapHelper.saveJpeg(jpg.getAbsolutePath(),bitmap,100);
                        AppUtils.startCrop(this,jpg.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppUtils.showToast(context, "图片保存失败");
                    }
                    break;
                //手机头像裁剪
                case 97:
                    // The crop screen returns its output path in the "cropImagePath" extra.
                    // uploadAvatar reads it from headCropPath, so this assignment must come first.
                    headCropPath = data.getStringExtra("cropImagePath");
                    uploadAvatar(app.getCurrentUser().getUserId());
                    break;
                //编辑签名
                case 1:
                    // The editors are expected to have updated the shared current-user object;
                    // these cases only copy its value into the label.
                    signatureView.setText(app.getCurrentUser().getSignature());
                    break;
                //编辑昵称
                case 3:
                	nickNameView.setText(app.getCurrentUser().getNickName());
                	break;
                //编辑用户名
                case 6:
                	userNameView.setText(app.getCurrentUser().getUserName());
                	break;
                //编辑地区
                case 5:
                	provinceView.setText(app.getCurrentUser().getProvince());
                	break;
            }
        }
	}

	@OnClick(value={R.id.top_left_button,R.id.rl_avator,R.id.ll_nick_name,R.id.iv_my_two_code,
			R.id.ll_sex,R.id.iv_signature,R.id.iv_receive_address,R.id.ll_choose_area,R.id.ll_username})
	public void onClick(View v){
		// A fresh Intent and Bundle are built on every click, even though only some branches use
		// them.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch(v.getId()){
		case R.id.top_left_button:
			finish();
			break;
			
		case R.id.rl_avator:
			showPhotoDialog();
			break;
			
		case R.id.ll_nick_name:
			intent.setClass(context, EditNickNameActivity.class);
			bundle.putString("nickName", nickNameView.getText().toString());
			intent.putExtras(bundle);
			startActivityForResult(intent, 3);
			break;
		
		case R.id.ll_username:
			// The ID can be set only once. A non-empty label shows a toast saying it was already
			// edited, and the editor does not open.
			if(!StringUtils.isBlank(userNameView.getText().toString())){
				AppUtils.showToast(context, "您已编辑过集市号，不能再次编辑");
			}else{
				intent.setClass(context, EditUserNameActivity.class);
				startActivityForResult(intent, 6);
			}
			break;
			
		case R.id.iv_my_two_code:
			AppUtils.startActivityWithBundle(context, MyTwoCodeActivity.class, null);
			break;
		
		case R.id.ll_sex:
			showSexDialog();
			break;
			
		case R.id.iv_signature:
			intent.setClass(context, UpdateSignActivity.class);
			bundle.putString("tag", signatureView.getText().toString());
			intent.putExtras(bundle);
			startActivityForResult(intent,1);
			break;
			
		case R.id.iv_receive_address:
			// Flag "2" is passed to the address screen, which is started without waiting for a
			// result.
			bundle.putString("flag", "2");
			AppUtils.startActivityWithBundle(context, MyDeliveryAddressActivity.class, bundle);
			break;
		
		case R.id.ll_choose_area:
			intent.setClass(context, ChooseAreaActivity.class);
			startActivityForResult(intent, 5);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		restoreState(savedInstanceState);
		if(app.isQqLogin()){
			loadUserInfo(app.getCurrentUser().getUserId(),"1");
		}else{
			loadUserInfo(app.getCurrentUser().getUserId(),"0");
		}
		// The action string has to match the one the image picker broadcasts, or headReceiver
		// never fires.
		registerReceiver(headReceiver, new IntentFilter("www.showimage.selectHead.com"));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(headReceiver);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The pending avatar state is written before super, so a restore hands it back to
		// restoreState.
		outState.putSerializable("origFile", cameraFile);
        outState.putString("headOrigPath", headOrigPath);
        outState.putString("headCropPath", headCropPath);
		super.onSaveInstanceState(outState);
	}

}
