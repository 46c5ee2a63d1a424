/*
 * Verifies a new email address for the current user. On creation it sends a code to the address
 * from the launching intent and starts a countdown timer; the resend button sends another code and
 * starts a second timer. The OK button compares the typed code with verifyCode and, on a match,
 * posts the address to the server, with the reply going to InputEmailCallback. Both timers tick
 * every second and are cancelled in onDestroy.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

import java.util.Timer;

@ContentView(R.layout.input_email_checkcode_activity)
public class InputEmailCheckcodeActivity extends BaseActivity {
  
  @ViewInject(R.id.input_email_checkcode_hint)
  TextView hintText;
  
  @ViewInject(R.id.input_email_checkcode_input)
  EditText codeInput;
  
  @ViewInject(R.id.input_email_checkcode_resend)
  Button sendCodeButton;
  
  /**
   * Gates the resend button; while it is false, a click only shows the already-sent toast.
   */
  boolean canSend = true;
  
  /**
   * Expected code: the OK button needs the typed text to equal it exactly, by String.equals, so
   * case and spaces count.
   */
  String verifyCode = "";
  
  /**
   * Address read from the intent extra "email" in onCreate; sending and updating both use this
   * field rather than any typed value.
   */
  String email = "";
  
  Timer countdownTimer;
  
  Timer sendTimer;
  
  int countdownSeconds = 120;
  
  @SuppressLint({"HandlerLeak", "NewApi"})
  Handler timerHandler = new EmailCheckcodeCountdownHandler(this);
  
  @SuppressLint({"HandlerLeak", "NewApi"})
  Handler sendHandler = new InputEmailHandler(this);
  
  /**
   * Posts an editEmail request asynchronously. The user id and new address travel as JSON in the
   * paramStr form field, next to the fixed type, methodName and servletType fields, and
   * InputEmailCallback receives the result along with this activity.
   */
  private void updateEmail(String email) {
    JsonObject paramStr = new JsonObject();
    paramStr.addProperty("userId", app.getCurrentUser().getUserId());
    paramStr.addProperty("email", email);
    
    RequestParams params = new RequestParams("UTF-8");
    params.addBodyParameter("type", "1");
    params.addBodyParameter("methodName", "editEmail");
    params.addBodyParameter("servletType", "13");
    params.addBodyParameter("paramStr", paramStr.toString());
    HttpUtils http = new HttpUtils();
    http.send(HttpMethod.POST, "http://api.example/appServer/servlet/phoneServlet", params,
        new InputEmailCallback(this));
  }
  
  @SuppressLint("HandlerLeak")
  private void sendCode(String email) {
    InputEmailCodeHandler handler = new InputEmailCodeHandler(this);
    AppUtils.showToast(context, "正在发送!");
    // The send runs on its own thread so the UI thread does not block; the thread gets this
    // activity, the address and a new handler built on this activity.
    InputEmailCodeThread thread = new InputEmailCodeThread(this, email, handler);
    thread.start();
  }
  
  private void startSendCountdown() {
    InputEmailSendTimerTask task = new InputEmailSendTimerTask(this);
    // A delay of 0 runs the first tick at once, then one tick every 1000 ms on the Timer's own
    // background thread.
    sendTimer.schedule(task, 0, 1000);
  }
  
  private void startCountdown() {
    InputEmailResendTimerTask task = new InputEmailResendTimerTask(this);
    countdownTimer.schedule(task, 0, 1000);
  }
  
  @OnClick({R.id.top_bar_back, R.id.input_email_checkcode_resend,
    R.id.input_email_checkcode_ok})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.top_bar_back:
        finish();
        break;
      case R.id.input_email_checkcode_resend:
        // Checks run in order (resend gate, non-blank email, network), and the first that fails
        // shows its toast and stops the click.
        if (!canSend) {
          AppUtils.showToast(this, R.string.have_send_code);
          break;
        }
        if (StringUtils.isBlank(email)) {
          AppUtils.showToast(context, R.string.input_email_error);
          break;
        }
        if (!CommonUtils.isNetworkAvailable(context)) {
          AppUtils.showToast(this, R.string.network_invalid);
          break;
        }
        sendCode(email);
        // A Timer is created before scheduling because startSendCountdown schedules on this field,
        // which is null until the first resend.
        sendTimer = new Timer();
        startSendCountdown();
        break;
      case R.id.input_email_checkcode_ok:
        String userInput = codeInput.getText().toString();
        // Blank input is rejected before the comparison, so an empty entry gets the hint toast
        // rather than the mismatch toast.
        if (StringUtils.isBlank(userInput)) {
          AppUtils.showToast(context, R.string.input_email_code_hint);
          break;
        }
        if (!userInput.equals(verifyCode)) {
          AppUtils.showToast(context, R.string.verify_code_error);
          break;
        }
        updateEmail(email);
        break;
      default:
        break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewUtils.inject(this);
    // Must exist before startCountdown below, which schedules on this field.
    countdownTimer = new Timer();
    Bundle extras = getIntent().getExtras();
    // Without extras no code is sent and no countdown starts, and the hint keeps its layout text.
    if (extras != null) {
      email = extras.getString("email");
      hintText.setText("您的邮箱" + email + "\n会收到我们发送的验证码邮件");
      if (StringUtils.isBlank(email)) {
        AppUtils.showToast(context, R.string.activity_error);
        return;
      }
      if (!CommonUtils.isNetworkAvailable(context)) {
        AppUtils.showToast(this, R.string.network_invalid);
        return;
      }
      sendCode(email);
      startCountdown();
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops each Timer's thread so no tick runs after the activity is gone; sendTimer
    // stays null unless resend was pressed.
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    if (sendTimer != null) {
      sendTimer.cancel();
    }
  }
}
