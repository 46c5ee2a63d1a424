/*
 * Collects a mobile number to bind. One row opens a region picker whose choice
 * InputMobileRegionListener handles. The OK button shows a confirmation dialog that puts the area
 * code in front of the number, and confirming hands the bare number to InputMobileSuccessListener.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

@ContentView(R.layout.input_mobile_to_bind_activity)
public class InputMobileToBindActivity extends BaseActivity {
  
  @ViewInject(R.id.input_mobile_bind_area_code)
  TextView areaCodeText;
  
  @ViewInject(R.id.input_mobile_bind_region)
  TextView regionText;
  
  @ViewInject(R.id.input_mobile_bind_mobile_input)
  EditText mobileInput;
  
  private void showAreaPicker() {
    String[] regions = new String[] {"大陆地区", "香港", "澳门", "台湾"};
    ConfirmDialog dialog = ConfirmDialog.create(context);
    dialog.showItems(context, regions);
    // The dialog and the listener get the same region array, so the listener works from the labels
    // the dialog shows.
    dialog.setOnItemChoiceListener(new InputMobileRegionListener(this, regions));
  }
  
  @OnClick({R.id.top_bar_back, R.id.input_mobile_bind_area_code_layout,
    R.id.input_mobile_bind_ok})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.top_bar_back:
        finish();
        break;
      case R.id.input_mobile_bind_area_code_layout:
        showAreaPicker();
        break;
      case R.id.input_mobile_bind_ok:
        // The area-code text plus the typed number appears only in the dialog message; for
        // example, code text "X1" and input "123" show "X1123", while the confirm listener gets
        // just "123".
        String mobile = areaCodeText.getText().toString()
          + mobileInput.getText().toString();
        String justMobile = mobileInput.getText().toString();
        // Only the typed part is checked, so an area code on its own does not pass.
        if (StringUtils.isBlank(justMobile)) {
          AppUtils.showToast(context, "请输入您的手机号");
          break;
        }
        ConfirmDialog dialog = ConfirmDialog.create(context);
        dialog.show(context, "我们将发送验证码短信到这个号码：\n" + mobile, "取消", "好",
          "确认手机号码");
        dialog.setOnConfirmListener(
          new InputMobileSuccessListener(this, justMobile));
        // The cast selects the DialogListener overload for the null argument.
        dialog.setDialogListener((DialogListener) null);
        break;
      default:
        break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewUtils.inject(this);
  }
}
