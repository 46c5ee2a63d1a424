/*
 * Creates or edits a donation post with a title, content and up to six pictures. onCreate restores
 * saved picture state, registers the image broadcast receiver and reads the type code, title,
 * content, post id and picture list from the extras. A camera result in onActivityResult becomes a
 * rotated JPEG copy added to picPaths, and refreshPicGrid then redraws the one-row picture grid.
 * Publishing calls saveDonateTie when no post id was passed and updateDonateTie otherwise; each
 * picks the upload or plain endpoint by whether any pictures remain. The receiver is unregistered
 * in onDestroy.
 */
package com.nordafen;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.ImageAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 捐赠标签下的发布贴
 * 
 */
@ContentView(R.layout.activity_add_tie)
public class AddTieActivity extends BaseActivity {

    @ViewInject(R.id.titleInput)
    EditText titleInput;
    @ViewInject(R.id.contentInput)
    EditText contentInput;
    @ViewInject(R.id.confirmButton)
    TextView publishButton;
    @ViewInject(R.id.picGrid)
    MyGridView picGrid;

    /**
     * Empty by default, and onClick refuses to publish while it is blank, so publishing depends on
     * the "code" extra.
     */
    private String tieTypeCode = ""; // 捐赠，求助标记

    /**
     * File read in onActivityResult for request code 99; it is saved and restored with the
     * instance state so it survives recreation of the activity.
     */
    File srcOutFile;
    private ImageAdapter picAdapter;
    /**
     * Paths shown in the grid and uploaded. When editing, the list can mix local files with paths
     * starting with "/img", which onClick filters out before uploading.
     */
    ArrayList<String> picPaths = new ArrayList<String>();
    /**
     * Replaced in onClick by the adapter's selected paths, which are sent as the deleteUrl of an
     * update.
     */
    private ArrayList<String> deletePicPaths=new ArrayList<String>();
    
    /**
     * Stays empty for a new post; a non-empty value from the extras switches publishing to
     * updateDonateTie.
     */
    private String tieId = "";
    private String title;
    private String content;

    /**
     * 广播接收者
     */
    BroadcastReceiver imageReceiver = new AddTieImageReceiver(this);

    /**
     * Runs before the extras are read, so a recreated activity keeps its own picture list. A
     * missing or null list leaves the empty default in place.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<String> tempPic = (ArrayList<String>) savedInstanceState.getSerializable("picPaths");
            if (tempPic != null) {
                picPaths = tempPic;
            }
            srcOutFile = (File) savedInstanceState.getSerializable("srcOut");
        }
    }

    /**
     * 修改捐赠帖子信息
     * 
     * @param tieId
     * @param title
     * @param content
     * @param tieTypeCode
     * @param picPaths
     * @param deleteUrl
     */
    private void updateDonateTie(String tieId, String title, String content, String tieTypeCode, List<String> picPaths, String deleteUrl) {

        // Like saveDonateTie, but it also sends tieId and deleteUrl, which is empty when nothing
        // was selected for removal.
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("tieId", tieId);
        json.addProperty("userId", app.getCurrentUser().getUserId());
        json.addProperty("content", content);
        json.addProperty("tieTypeCode", tieTypeCode);
        json.addProperty("deleteUrl", deleteUrl);
        
        RequestParams param = new RequestParams("UTF-8");
        param.addBodyParameter("type", "1");
        param.addBodyParameter("methodName", "updateDonateTieForAndroid");
        param.addBodyParameter("servletType", "10");
        param.addBodyParameter("paramStr", json.toString());

        String url = null;
        // Each picture is attached as a file field named by ImageStorage.buildFileName. With at
        // least one file the request goes to the image upload servlet, and with none to the plain
        // servlet; the JSON is sent either way.
        if (picPaths.size() != 0) {
            for (String picPath : picPaths) {
                String filename = ImageStorage.buildFileName(picPath);
                param.addBodyParameter(filename, new File(picPath));
            }
            url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
        } else {
            url = "http://www.server.example/appServer/servlet/phoneServlet";
        }
        System.out.println("-------------updateDonateTieForAndroid-------------" + json.toString());
        System.out.println("-------------updateDonateTieForAndroid-----url--------" + url);
        new HttpUtils().send(HttpMethod.POST, url, param, new AddTieDonateUpdateCallback(this));
    }

    /**
     * 添加捐赠帖子信息
     * 
     * @param title
     * @param content
     * @param tieTypeCode
     * @param picPaths
     */
    private void saveDonateTie(String title, String content, String tieTypeCode, List<String> picPaths) {

        // Sends neither tieId nor deleteUrl, and the reply goes to AddTieCallback instead of the
        // update callback.
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("userId", app.getCurrentUser().getUserId());
        json.addProperty("content", content);
        json.addProperty("tieTypeCode", tieTypeCode);
        RequestParams param = new RequestParams("UTF-8");
        param.addBodyParameter("type", "1");
        param.addBodyParameter("methodName", "saveDonateTie");
        param.addBodyParameter("servletType", "10");
        param.addBodyParameter("paramStr", json.toString());

        String url = null;
        // Uses the same endpoint choice as updateDonateTie: attached files select the upload
        // servlet.
        if (picPaths.size() != 0) {
            for (String picPath : picPaths) {
                String filename = ImageStorage.buildFileName(picPath);
                param.addBodyParameter(filename, new File(picPath));
            }
            url = "http://www.server.example/appServer/servlet/phoneImgUploadServlet";
        } else {
            url = "http://www.server.example/appServer/servlet/phoneServlet";
        }
        System.out.println("-------------saveDonateTie-------------" + json.toString());
        System.out.println("-------------saveDonateTie-----url--------" + url);
        new HttpUtils().send(HttpMethod.POST, url, param, new AddTieCallback(this));
    }

    /**
     * Sizes the grid to exactly one row: the width is 90 dp per picture, and there are as many
     * columns as pictures. For 3 pictures at density 2.0, allWidth is 90*3*2 = 540 px and each
     * column is 180 px. An empty list gives zero width and zero columns.
     */
    final void refreshPicGrid() {
        if (picPaths != null) {
            int size = picPaths.size();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            int allWidth = (int) (90 * size * density);
            int itemWidth = (int) (90 * density);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
            picGrid.setLayoutParams(params);
            picGrid.setStretchMode(GridView.NO_STRETCH);
            picGrid.setColumnWidth(itemWidth);
            picGrid.setNumColumns(size);

            // The adapter is built once and is later handed the current list, because picPaths can
            // be replaced by a new list object from saved state or extras.
            if (null == picAdapter) {
                picAdapter = new ImageAdapter(context, picPaths);
                picGrid.setAdapter(picAdapter);
            } else {
                picAdapter.setPaths(picPaths);
            }
        }
    }

    @Override
    protected void registerReceivers() {
        // Paired with unregisterReceiver in onDestroy; onCreate calls this once.
        IntentFilter filter = new IntentFilter("www.showimage.cn");
        registerReceiver(imageReceiver, filter);
    }

    private void showPhotoDialog() {
        // Checked before the picture count, so a missing SD card is reported even when the limit
        // is reached.
        if (!CommonUtils.isSdCardMounted()) {
            AppUtils.showToast(context, R.string.no_sdcard);
            return;
        }
        // Caps pictures at six; the check runs before the source dialog opens, so a seventh cannot
        // be started from here.
        if (picPaths.size() >= 6) {
            AppUtils.showToast(context, "最多只能上传6张图片");
            return;
        }
        String[] items = {"拍照", "相册选择"};
        new AlertDialog.Builder(context).setItems(items, new AddTieDialogListener(this)).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 99:
                // Loads the captured file synchronously, rotates it by the angle read from its
                // EXIF data and writes it as a new timestamped JPEG at quality 100, so later
                // uploads use the rotated copy.
                Bitmap bitmap = BitmapHelper.rotateBitmap(BitmapHelper.readExifRotation(srcOutFile.getAbsolutePath()),
                        ImageLoader.getInstance().loadImageSync("file://" + srcOutFile.getAbsolutePath()));
                
                File cacheImgFile = ImageStorage.getFileInNordafenDir(ImageStorage.buildTimestampedName(".jpg"));
                try {
                    BitmapHelper.saveJpeg(cacheImgFile.getAbsolutePath(), bitmap, 100);
                    // The path is added only after a successful write. On an IOException the list
                    // is unchanged, but the grid is still refreshed.
                    picPaths.add(cacheImgFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                refreshPicGrid();
                break;
            }
        }
    }
    
    @OnClick({ R.id.leftButton, R.id.confirmButton, R.id.addPicBtn })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.leftButton:
            // Leaving asks for confirmation; the back key shows the same prompt with
            // AddTieBackListener.
            ConfirmDialog dialog = ConfirmDialog.create(context);
            dialog.show(context, "确定退出编辑吗?");
            dialog.setOnConfirmListener(new AddTieCloseListener(this));
            dialog.setDialogListener((DialogListener) null);
            break;
        case R.id.addPicBtn:
            showPhotoDialog();
            break;
        case R.id.confirmButton:
            String titleStr = titleInput.getText().toString();
            String contentStr = contentInput.getText().toString();
            if (StringUtils.isBlank(titleStr)) {
                AppUtils.showToast(context, "请输入标题");
                return;
            }
            if (StringUtils.isBlank(contentStr)) {
                AppUtils.showToast(context, "请输入内容");
                return;
            }
            // 捐赠/求助标记不能为空
            if (StringUtils.isBlank(tieTypeCode)) {
                // Without a type code the tap is ignored and no message is shown.
                return;
            }
            if(StringUtils.isBlank(tieId)){
                // A new post uploads every picture after passing the list through
                // CommonUtils.compressImages.
                saveDonateTie(titleStr, contentStr, tieTypeCode, CommonUtils.compressImages(picPaths, context));
            }else{
                // 过滤掉以"/img"开头的原有网络图片路径，只上传本地图片
                deletePicPaths=picAdapter.getSelected();
                System.out.println("--------deletePicPaths---------"+deletePicPaths);
                ArrayList<String> tempPicPaths=new ArrayList<String>();
                for(String path : picPaths){
                    // For example, ["/img/a.jpg", "/storage/b.jpg"] leaves only "/storage/b.jpg"
                    // to be compressed and uploaded.
                    if(!path.startsWith("/img")){
                        tempPicPaths.add(path);
                    }
                }
                // deleteUrl is "" when nothing is selected; otherwise it is the selected paths
                // joined by StringUtils.joinWithComma.
                updateDonateTie(tieId, titleStr, contentStr, tieTypeCode, CommonUtils.compressImages(tempPicPaths, context),deletePicPaths.size()==0 ? "" : StringUtils.joinWithComma(deletePicPaths));
            }
            break;  
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        publishButton.setText("发布");
        // State is restored before the extras are read, and the grid is redrawn at once only when
        // there was saved state.
        restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            refreshPicGrid();
        }
        registerReceivers();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras the type code stays "" and publishing is blocked.
            tieTypeCode = bundle.getString("code"); // 捐赠 标记
            System.out.println("--------tieTypeCode------"+tieTypeCode);
            title = bundle.getString("title"); // 捐赠的标题
            tieId = bundle.getString("tieId");
            content = bundle.getString("content");
            // A null or blank title or content is shown as empty text.
            if (StringUtils.isBlank(title)) {
                title = "";
            }
            titleInput.setText(title);
            if (StringUtils.isBlank(content)) {
                content = "";
            }
            contentInput.setText(content);
            ArrayList<String> tempPicPaths=bundle.getStringArrayList("picPaths");
            // The picture list from the extras is used only on a fresh start, so after recreation
            // the restored list, with any new photos, is kept instead.
            if(tempPicPaths != null && savedInstanceState == null){
                picPaths=bundle.getStringArrayList("picPaths");
                refreshPicGrid();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver that registerReceivers added in onCreate.
        unregisterReceiver(imageReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press to show the exit confirmation; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ConfirmDialog dialog = ConfirmDialog.create(context);
            dialog.show(context, "确定退出编辑吗?");
            dialog.setOnConfirmListener(new AddTieBackListener(this));
            dialog.setDialogListener((DialogListener) null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super, so the picture list and the capture file come back through
        // restoreState.
        outState.putSerializable("picPaths", picPaths);
        outState.putSerializable("srcOut", srcOutFile);
        super.onSaveInstanceState(outState);
    }

}
