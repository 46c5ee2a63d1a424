/*
 * Edits the issuer details and images of a lost-person record. onCreate loads the record by the
 * intent's id, and refreshViews copies lastPage into the form, works out the hours since the lost
 * time and sets the report checkbox. Two single-row grids hold evidence and report image paths,
 * which grow through picker dialogs and onActivityResult, where each photo is rotated upright and
 * saved. Submit checks the fields, compresses local images and posts everything to the server.
 * Paths, source files and lastPage survive recreation through onSaveInstanceState and
 * restoreState.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.nordafen.adapter.ImageGridAdapter;
import com.nordafen.bean.CodeBean;
import com.nordafen.bean.LastPageBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.ImageStorage;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

@ContentView(R.layout.last_add_lost_info_activity)
public class LastAddLostInfoActivity extends BaseActivity {
  
  @ViewInject(R.id.last_add_lost_info_issuer_name)
  EditText issuerNameInput;
  
  @ViewInject(R.id.last_add_lost_info_issuer_id)
  EditText issuerIdInput;
  
  @ViewInject(R.id.last_add_lost_info_issuer_mobile)
  EditText issuerMobileInput;
  
  @ViewInject(R.id.last_add_lost_info_verify_code)
  EditText verifyCodeInput;
  
  @ViewInject(R.id.last_add_lost_info_qq)
  EditText qqInput;
  
  @ViewInject(R.id.add_lost_info_evidence_grid)
  MyGridView evidenceGrid;
  
  @ViewInject(R.id.add_lost_info_report_grid)
  MyGridView reportGrid;
  
  @ViewInject(R.id.add_lost_info_report_check)
  ImageView reportImage;
  
  @ViewInject(R.id.top_bar_option)
  TextView submitText;
  
  /**
   * Built by the refresh methods on first use, then reused through setPaths.
   */
  ImageGridAdapter reportAdapter;
  ImageGridAdapter evidenceAdapter;
  
  LastPageBean lastPage;
  
  /**
   * Source files that onActivityResult reads for cases 99 and 100; they are saved in the instance
   * state so a result can still be handled after the activity is recreated.
   */
  File evidenceSrcFile;
  File reportSrcFile;
  /**
   * Whole hours since the lost time, set in refreshViews; while it is at most 72, including its
   * starting 0, the report checkbox can be toggled.
   */
  private long hoursSinceLost;
  private String lostInfoId = "";
  /**
   * Paths shown in each grid; at submit, entries starting with /img are skipped and the rest are
   * compressed and uploaded.
   */
  ArrayList<String> evidencePicPaths = new ArrayList<String>();
  ArrayList<String> reportPicPaths = new ArrayList<String>();
  
  /**
   * The photo buttons set these two as a pair, so the last button pressed decides which grid a
   * pick targets.
   */
  boolean pickingEvidence = false;
  
  boolean pickingReport = false;
  
  /**
   * When true, submit needs at least one report image and sends "是"; otherwise it sends "否".
   */
  boolean isReported = false;
  
  /**
   * At submit, joined with commas into deleteUrl, or sent as an empty string when it has no
   * entries.
   */
  ArrayList<String> deletedUrls = new ArrayList<String>();
  
  /**
   * Gates the send-code button; while it is false, a click only shows the already-sent toast.
   */
  boolean canSendCode = true;
  
  /**
   * The verify field must equal this exactly for submit to go ahead.
   */
  String checkCode = "";
  
  /**
   * These listeners hold this activity and are attached to the grids in onCreate.
   */
  private AdapterView.OnItemClickListener evidenceClickListener =
    new LastAddLostPhotoClickListener(this);
    
  private AdapterView.OnItemClickListener reportClickListener =
    new LastAddLostPathClickListener(this);
    
  private AdapterView.OnItemLongClickListener evidenceLongClickListener =
    new LastAddLostPhotoLongClickListener(this);
    
  private AdapterView.OnItemLongClickListener reportLongClickListener =
    new LastAddLostPathLongClickListener(this);
    
  BroadcastReceiver imageReceiver = new LastAddLostImageReceiver(this);
  
  /**
   * Reads the keys written by onSaveInstanceState. Each value replaces its field only when it is
   * non-null, so the path lists keep their empty defaults when nothing was saved.
   */
  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      @SuppressWarnings("unchecked")
      ArrayList<String> apaths = (ArrayList<String>)
        savedInstanceState.getSerializable("ziLiaoPicPaths");
      @SuppressWarnings("unchecked")
      ArrayList<String> bpaths = (ArrayList<String>)
        savedInstanceState.getSerializable("baoAnPicPaths");
      LastPageBean bean = (LastPageBean)
        savedInstanceState.getSerializable("lastPage");
      File savedSrcFile = (File)
        savedInstanceState.getSerializable("ziLiaoSrcOut");
      if (savedSrcFile != null) {
        evidenceSrcFile = savedSrcFile;
      }
      File savedReportSrcFile = (File)
        savedInstanceState.getSerializable("baoAnSrcOut");
      if (savedReportSrcFile != null) {
        reportSrcFile = savedReportSrcFile;
      }
      if (apaths != null) {
        evidencePicPaths = apaths;
      }
      if (bpaths != null) {
        reportPicPaths = bpaths;
      }
      if (bean != null) {
        lastPage = bean;
      }
    }
  }
  
  @SuppressLint("HandlerLeak")
  private void sendPhoneCode(String mobile) {
    // Each send gets a new handler and thread; the thread gets this activity and the mobile
    // number.
    LastAddLostCodeHandler handler = new LastAddLostCodeHandler(this);
    AppUtils.showToast(context, "正在发送!");
    LastAddLostCodeThread thread =
      new LastAddLostCodeThread(this, mobile, handler);
    thread.start();
  }
  
  /**
   * Sends the edited issuer fields, the isReport flag, deleted URLs and images in one asynchronous
   * POST, and LastAddLostCallback handles the reply with this activity.
   */
  private void updateLostInfo(
      String id,
      String issuerName,
      String issuerId,
      String issuerMobile,
      String qq,
      String isReport,
      ArrayList<String> arrayList,
      ArrayList<String> arrayList2,
      String deleteUrl) {
    JsonObject paramStr = new JsonObject();
    paramStr.addProperty("id", id);
    paramStr.addProperty("deleteUrl", deleteUrl);
    paramStr.addProperty("userId", app.getCurrentUser().getUserId());
    paramStr.addProperty("issuerName", issuerName);
    paramStr.addProperty("issuerId", issuerId);
    paramStr.addProperty("issuerMobile", issuerMobile);
    paramStr.addProperty("qq", qq);
    paramStr.addProperty("isReport", isReport);
    
    RequestParams params = new RequestParams("UTF-8");
    params.addBodyParameter("type", "1");
    params.addBodyParameter("methodName",
      "updateLostSourceInfoForAndroid");
    params.addBodyParameter("servletType", "19");
    params.addBodyParameter("paramStr", paramStr.toString());
    HttpUtils http = new HttpUtils();
    String url = "http://api.example/appServer/servlet/phoneImgUploadServlet";
    // If either list has entries, each file becomes a body part named after its file name and the
    // upload URL is used; for example, [/a/x.jpg] and [] give one part "x.jpg". Otherwise only the
    // form fields go to the plain servlet.
    if ((arrayList != null && arrayList.size() != 0) ||
      (arrayList2 != null && arrayList2.size() != 0)) {
      for (String aPicPath : arrayList) {
        File aSrcFile = new File(aPicPath);
        System.out.println("------aPicPath---" + aSrcFile.getName());
        params.addBodyParameter(aSrcFile.getName(),
          aSrcFile);
      }
      for (String bPicPath : arrayList2) {
        File bSrcFile = new File(bPicPath);
        System.out.println("------bPicPath---" + bSrcFile.getName());
        params.addBodyParameter(bSrcFile.getName(),
          bSrcFile);
      }
    } else {
      url = "http://api.example/appServer/servlet/phoneServlet";
    }
    System.out.println("--------updateLostSourceInfoForAndroid--------"
      + paramStr.toString());
    http.send(HttpMethod.POST, url, params,
      new LastAddLostCallback(this));
      
  }
  
  /**
   * A blocking call: the number goes as userName inside paramStr, CommonUtils.httpGet returns the
   * response text, and CodeBean.parse_2 builds the result; any IOException passes to the caller.
   */
  final CodeBean fetchCheckCode(String mobile)
      throws IOException {
    JsonObject paramStr = new JsonObject();
    paramStr.addProperty("userName", mobile);
    Map<String, String> params = new HashMap<String, String>();
    params.put("type", "1");
    params.put("methodName", "getCheckCode");
    params.put("servletType", "0");
    params.put("paramStr", paramStr.toString());
    System.out.println("------------getCheckCode---------------"
      + paramStr.toString());
    String json = CommonUtils.httpGet("http://api.example/appServer/servlet/phoneServlet",
      params);
    return CodeBean.parse_2(json);
  }
  
  /**
   * Requests the record with this id, and LostInfoCallback gets the reply along with this
   * activity.
   */
  private void loadLostInfo(String id) {
    JsonObject paramStr = new JsonObject();
    paramStr.addProperty("id", id);
    
    RequestParams params = new RequestParams("UTF-8");
    params.addBodyParameter("type", "1");
    params.addBodyParameter("methodName",
      "findLostSourceInfoByLsiId");
    params.addBodyParameter("servletType", "19");
    params.addBodyParameter("paramStr", paramStr.toString());
    HttpUtils http = new HttpUtils();
    http.send(HttpMethod.POST, "http://api.example/appServer/servlet/phoneServlet", params,
      new LostInfoCallback(this));
  }
  
  /**
   * Refuses without a mounted SD card or once 6 or more evidence images are listed; otherwise it
   * shows a two-item dialog whose choice LastAddLostCameraDialogListener handles.
   */
  private void showEvidencePicker() {
    if (!CommonUtils.isSdCardMounted()) {
      AppUtils.showToast(context, R.string.no_found_sdcard);
      return;
    }
    if (evidencePicPaths.size() >= 6) {
      AppUtils.showToast(context, "最多只能上传6张图片");
      return;
    }
    String[] items = new String[] {"拍照", "相册选择"};
    AlertDialog dialog = new AlertDialog.Builder(context).setItems(
      items, new LastAddLostCameraDialogListener(this)).create();
    dialog.show();
  }
  
  /**
   * The same checks as the evidence picker, applied to the report list; the choice goes to
   * LastAddLostAlbumDialogListener.
   */
  private void showReportPicker() {
    if (!CommonUtils.isSdCardMounted()) {
      AppUtils.showToast(context, R.string.no_found_sdcard);
      return;
    }
    if (reportPicPaths.size() >= 6) {
      AppUtils.showToast(context, "最多只能上传6张图片");
      return;
    }
    String[] items = new String[] {"拍照", "相册选择"};
    AlertDialog dialog = new AlertDialog.Builder(context).setItems(
      items, new LastAddLostAlbumDialogListener(this)).create();
    dialog.show();
  }
  
  /**
   * Lays the grid out as one row, with a width of picNum times 90 dp in pixels and one column per
   * image. For example, 3 images at density 2.0 give a 540 px grid of three 180 px columns, and
   * NO_STRETCH keeps the columns at that width.
   */
  final void refreshReportGrid() {
    if (reportPicPaths != null) {
      int picNum = reportPicPaths.size();
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      float density = dm.density;// 屏幕密度
      int gridWidth = (int) (picNum * 90 * density);
      int gridHeight = LinearLayout.LayoutParams.FILL_PARENT;
      LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(gridWidth, gridHeight);
      reportGrid.setLayoutParams(params);
      reportGrid.setStretchMode(GridView.NO_STRETCH);
      reportGrid.setColumnWidth((int) (90 * density));
      reportGrid.setNumColumns(picNum);
      if (reportAdapter == null) {
        reportAdapter = new ImageGridAdapter(context,
          reportPicPaths, 0);
        reportGrid.setAdapter(reportAdapter);
      } else {
        reportAdapter.setPaths(reportPicPaths);
      }
    }
  }
  
  /**
   * The same single-row layout as refreshReportGrid, applied to the evidence list and its adapter.
   */
  final void refreshEvidenceGrid() {
    if (evidencePicPaths != null) {
      int picNum = evidencePicPaths.size();
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      float density = dm.density;// 屏幕密度
      int gridWidth = (int) (picNum * 90 * density);
      int gridHeight = LinearLayout.LayoutParams.FILL_PARENT;
      LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(gridWidth, gridHeight);
      evidenceGrid.setLayoutParams(params);
      evidenceGrid.setStretchMode(GridView.NO_STRETCH);
      evidenceGrid.setColumnWidth((int) (90 * density));
      evidenceGrid.setNumColumns(picNum);
      // After the first call the same adapter stays bound to the grid, even when the list field
      // has since been replaced, and only its paths change.
      if (evidenceAdapter == null) {
        evidenceAdapter = new ImageGridAdapter(context,
          evidencePicPaths, 0);
        evidenceGrid.setAdapter(evidenceAdapter);
      } else {
        evidenceAdapter.setPaths(evidencePicPaths);
      }
    }
  }
  
  @SuppressLint("SimpleDateFormat")
  @Override
  protected void refreshViews() {
    super.refreshViews();
    // Blank bean values are turned into empty text before setText.
    if (lastPage != null) {
      String issuerName = lastPage.getIssuerName();
      if (StringUtils.isBlank(issuerName)) {
        issuerName = "";
      }
      issuerNameInput.setText(issuerName);
      String issuerId = lastPage.getIssuerId();
      if (StringUtils.isBlank(issuerId)) {
        issuerId = "";
      }
      issuerIdInput.setText(issuerId);
      String issuerMobile = lastPage.getIssuerMobile();
      if (StringUtils.isBlank(issuerMobile)) {
        issuerMobile = "";
      }
      issuerMobileInput.setText(issuerMobile);
      String qq = lastPage.getQq();
      if (StringUtils.isBlank(qq)) {
        qq = "";
      }
      qqInput.setText(qq);
      // 计算失踪至今的小时数
      String lostTime = app.getLostTime();
      SimpleDateFormat format =
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
      try {
        Date date = format.parse(lostTime);
        Calendar ccal = Calendar.getInstance();
        ccal.setTime(date);
        Calendar currentCal = Calendar.getInstance();
        Date currentDate = new Date();
        currentCal.setTime(currentDate);
        long time = currentCal.getTimeInMillis()
          - ccal.getTimeInMillis();
        // Integer division cuts to whole hours: a gap of 7,200,000 ms gives 2, and 72 h 59 min
        // gives 72, which is not above 72 and so leaves the choice editable.
        hoursSinceLost = time / (1000 * 3600);
        // 如果超过72小时就强制选择已报案，不能修改
        if (hoursSinceLost > 72) {
          isReported = true;
          reportImage.setImageResource(R.drawable.check2);
          ConfirmDialog.create(context).show(context,
            "失踪时间已经超过72小时，请务必上传立案证明", "确定");
        } else {
          // Within 72 hours, the record's saved isReport value sets the starting check state.
          if ("是".equals(lastPage.getIsReport())) {
            isReported = true;
            reportImage.setImageResource(R.drawable.check2);
          } else {
            reportImage.setImageResource(R.drawable.check1);
          }
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
      // The bean's lists replace the current ones; a non-empty report list also forces the
      // reported state, even within 72 hours.
      reportPicPaths = lastPage.getBaoAnList();
      if (reportPicPaths != null && reportPicPaths.size() != 0) {
        refreshReportGrid();
        isReported = true;
        reportImage.setImageResource(R.drawable.check2);
      }
      evidencePicPaths = lastPage.getZiLiaoList();
      if (evidencePicPaths != null && evidencePicPaths.size() != 0) {
        refreshEvidenceGrid();
      }
    }
  }
  
  @Override
  protected void onActivityResult(
      int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 0 is Activity.RESULT_CANCELED, and returning here avoids reading a source file that was
    // never written.
    if (resultCode == 0) {
      return;
    }
    switch (requestCode) {
      // Case 99 works on evidenceSrcFile: it loads the image synchronously, turns it by its EXIF
      // rotation and writes it as a new timestamped JPEG at quality 100, and only that copy's path
      // is added.
      case 99:
        // 旋转照片
        Bitmap rotatedBitmap = BitmapHelper.rotateBitmap(
          BitmapHelper.readExifRotation(evidenceSrcFile
            .getAbsolutePath()),
          ImageLoader.getInstance().loadImageSync(
            "file://" + evidenceSrcFile.getAbsolutePath()));
        File dstFile = ImageStorage.getFileInNordafenDir(ImageStorage
          .buildTimestampedName(".jpg"));
        try {
          BitmapHelper.saveJpeg(dstFile.getAbsolutePath(),
            rotatedBitmap, 100);
        } catch (IOException e) {
          e.printStackTrace();
          // When saving fails the path is not added and the grid stays as it was.
          break;
        }
        evidencePicPaths.add(dstFile.getAbsolutePath());
        refreshEvidenceGrid();
        break;
      // Case 100 runs the same flow for reportSrcFile and the report list.
      case 100:
        Bitmap rotatedBitmap2 = BitmapHelper.rotateBitmap(
          BitmapHelper.readExifRotation(reportSrcFile
            .getAbsolutePath()),
          ImageLoader.getInstance().loadImageSync(
            "file://" + reportSrcFile.getAbsolutePath()));
        File dstFile2 = ImageStorage.getFileInNordafenDir(ImageStorage
          .buildTimestampedName(".jpg"));
        try {
          BitmapHelper.saveJpeg(dstFile2.getAbsolutePath(),
            rotatedBitmap2, 100);
        } catch (IOException e) {
          e.printStackTrace();
          break;
        }
        reportPicPaths.add(dstFile2.getAbsolutePath());
        refreshReportGrid();
      default:
        break;
    }
  }
  
  @OnClick({R.id.last_add_lost_info_send_code,
    R.id.add_lost_info_getphoto,
    R.id.add_lost_info_report_check,
    R.id.add_lost_info_getpath, R.id.top_bar_back,
    R.id.top_bar_option})
  public void onClick(View v) {
    String mobile;
    String issuerName;
    String issuerId;
    String verifyCode;
    String qq;
    switch (v.getId()) {
      // Checks run in order (blank, number format, send gate, network), and the code is sent only
      // when all of them pass.
      case R.id.last_add_lost_info_send_code:
        mobile = issuerMobileInput.getText().toString();
        if (StringUtils.isBlank(mobile)) {
          AppUtils.showToast(context,
            R.string.input_issuer_mobile_error);
          break;
        }
        if (!StringUtils.isBlank(mobile)) {
          // Accepts 11 digits starting with 13x, 147, 15x other than 154, or 18x, since [^4,\D]
          // allows any digit except 4; for example, 13912345678 matches and 15412345678 does not.
          Pattern pattern =
            Pattern
              .compile("^((13[0-9])|(147)|(15[^4,\\D])|(18[0-9]))\\d{8}$");
          if (!pattern.matcher(mobile).matches()) {
            AppUtils.showToast(context, "请正确填写手机号");
            break;
          }
        }
        if (!canSendCode) {
          AppUtils.showToast(this, R.string.have_send_code);
          break;
        }
        if (!CommonUtils.isNetworkAvailable(context)) {
          AppUtils.showToast(this, R.string.network_invalid);
          break;
        }
        sendPhoneCode(mobile);
        break;
      case R.id.add_lost_info_getphoto:
        pickingEvidence = true;
        pickingReport = false;
        showEvidencePicker();
        break;
      case R.id.add_lost_info_report_check:
        // 如果延迟小于72小时才可以更改报案证明
        if (hoursSinceLost <= 72) {
          // The flag and its image are flipped together so the two stay in step.
          if (isReported) {
            isReported = false;
            reportImage.setImageResource(R.drawable.check1);
          } else {
            isReported = true;
            reportImage.setImageResource(R.drawable.check2);
          }
        }
        break;
      case R.id.add_lost_info_getpath:
        pickingReport = true;
        pickingEvidence = false;
        showReportPicker();
        break;
      case R.id.top_bar_back:
        finish();
        break;
      // Submit checks name, ID number, mobile, code and images in that order, and stops at the
      // first failure with a toast.
      case R.id.top_bar_option:
        issuerName = issuerNameInput.getText().toString();
        if (StringUtils.isBlank(issuerName)) {
          AppUtils.showToast(context, "请填写发布人姓名");
          break;
        }
        issuerId = issuerIdInput.getText().toString();
        if (StringUtils.isBlank(issuerId)) {
          AppUtils.showToast(context, "请填写身份证号");
          break;
        }
        if (!StringUtils.isBlank(issuerId)) {
          // Exactly 18 characters, each a digit or X, in any position.
          Pattern pattern =
            Pattern.compile("^[0-9X]{18}$");
          if (!pattern.matcher(issuerId).matches()) {
            AppUtils.showToast(context, "请正确填写身份证号");
            break;
          }
        }
        mobile = issuerMobileInput.getText().toString();
        if (StringUtils.isBlank(mobile)) {
          AppUtils.showToast(context, "请填写手机号");
          break;
        }
        if (!StringUtils.isBlank(mobile)) {
          Pattern pattern =
            Pattern
              .compile("^((13[0-9])|(147)|(15[^4,\\D])|(18[0-9]))\\d{8}$");
          if (!pattern.matcher(mobile).matches()) {
            AppUtils.showToast(context, "请正确填写手机号");
            break;
          }
        }
        verifyCode = verifyCodeInput.getText().toString();
        if (StringUtils.isBlank(verifyCode)) {
          AppUtils.showToast(context, "请填验证码");
          break;
        }
        // The typed code must equal checkCode exactly.
        if (!StringUtils.isBlank(verifyCode)
          && !verifyCode.equals(checkCode)) {
          AppUtils.showToast(context, R.string.verify_code_error);
          break;
        }
        qq = qqInput.getText().toString();
        if (evidencePicPaths.size() == 0) {
          AppUtils.showToast(context, "请上传相关证明资料");
          break;
        }
        // Report images are required only when isReported is true.
        if (isReported && reportPicPaths.size() == 0) {
          AppUtils.showToast(context, "请上传报案凭证");
          break;
        }
        // Paths starting with /img are left out, so only the other entries are compressed and
        // uploaded.
        ArrayList<String> newEvidencePaths = new ArrayList<String>();
        for (String path : evidencePicPaths) {
          if (!path.startsWith("/img")) {
            newEvidencePaths.add(path);
          }
        }
        ArrayList<String> zipedEvidencePaths =
          CommonUtils.compressImages(newEvidencePaths, context);
        ArrayList<String> newReportPaths = new ArrayList<String>();
        for (String path : reportPicPaths) {
          if (!path.startsWith("/img")) {
            newReportPaths.add(path);
          }
        }
        ArrayList<String> zipedPaths =
          CommonUtils.compressImages(newReportPaths, context);
        // lostInfoId comes from the intent's "id" extra, or stays empty when no extras were given.
        updateLostInfo(
          lostInfoId,
          issuerName,
          issuerId,
          mobile,
          qq,
          isReported ? "是" : "否",
          ImageStorage.saveImagesWithPrefixA(zipedEvidencePaths),
          // 报案证明
          ImageStorage.saveImagesWithPrefixB(zipedPaths),
          // 删除的照片
          deletedUrls.size() == 0 ? "" : StringUtils
            .joinWithComma(deletedUrls));
      default:
        break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewUtils.inject(this);
    submitText.setText("确定");
    // State is restored before loading, so saved source files and paths are in place before
    // onActivityResult runs after a recreation.
    restoreState(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      lostInfoId = extras.getString("id");
      loadLostInfo(lostInfoId);
    }
    // Listeners are attached only after ViewUtils.inject, because the grid fields are null before
    // it runs.
    evidenceGrid.setOnItemClickListener(evidenceClickListener);
    reportGrid.setOnItemClickListener(reportClickListener);
    evidenceGrid
      .setOnItemLongClickListener(evidenceLongClickListener);
    reportGrid.setOnItemLongClickListener(reportLongClickListener);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("www.showimage.cn");
    registerReceiver(imageReceiver, intentFilter);
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registerReceiver call in onCreate.
    unregisterReceiver(imageReceiver);
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // These keys must match the ones restoreState reads.
    outState.putSerializable("ziLiaoPicPaths", evidencePicPaths);
    outState.putSerializable("baoAnPicPaths", reportPicPaths);
    outState.putSerializable("lastPage", lastPage);
    outState.putSerializable("ziLiaoSrcOut", evidenceSrcFile);
    outState.putSerializable("baoAnSrcOut", reportSrcFile);
    super.onSaveInstanceState(outState);
  }
}
