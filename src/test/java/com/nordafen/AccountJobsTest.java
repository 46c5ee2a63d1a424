/*
 * Robolectric tests that drive the account screens end to end against a local backend:
 * registering, logging in, QQ sign-in, login history, lost and changed passwords, binding a mobile
 * and an email, personal info, the head picture and the QR code. Each test starts from an emptied
 * backend store. open builds each screen and records its controller, and click runs the main
 * looper so posted work finishes. next waits until a screen has started another, and the test
 * opens that intent as the next screen. tearDown destroys every recorded screen and clears the QQ
 * properties.
 */
package com.nordafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nordafen.bean.User;
import com.nordafen.view.CaptchaManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * The account and security screens, through the app's own screens against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * The backend the app talks to; its store holds the users and the check codes it sent, and the
	 * tests read and change these directly.
	 */
	private BackendServer server;
	private AppContext app;

	@Before
	public void setUp() {
		server = TestSupport.backend();
		// Emptied before each test, so users added by earlier tests cannot match lookups such as a
		// find by mobile.
		server.store().reset();
		app = (AppContext) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TestSupport.settle();
		// The QQ sign-in tests set these properties; clearing them keeps the values from reaching
		// later tests.
		System.clearProperty("qq.openid");
		System.clearProperty("qq.nickname");
		// destroying the screens stops their countdown timers, which would tick into later tests
		for (ActivityController<?> screen : opened) {
			screen.pause().stop().destroy();
		}
		// The list is static, so it is emptied after each test once its screens are destroyed.
		opened.clear();
	}

	// ---- helpers ----

	private JsonObject knownUser(String userName, String password, String mobile, String email) {
		// Adds a user straight to the backend store with a fixed nickname and sex, and returns the
		// stored object; the tests read the backend's later changes to that user through field.
		JsonObject u = new JsonObject();
		u.addProperty("userName", userName);
		u.addProperty("password", password);
		u.addProperty("mobile", mobile);
		u.addProperty("email", email);
		u.addProperty("nickName", "老王");
		u.addProperty("sex", "男");
		return server.store().add("users", u);
	}

	/** The user saved on the phone as after a login. */
	private JsonObject loggedIn(String mobile, String email) {
		// Only the id, user name and nickname go into the local user; the mobile and email stay on
		// the backend user, so the screens must load them from there.
		JsonObject u = knownUser("wangwu", "abc123", mobile, email);
		User user = new User();
		user.setUserId(field(u, "id"));
		user.setUserName("wangwu");
		user.setNickName("老王");
		app.saveUser(user);
		return u;
	}

	/**
	 * Every screen opened through open, kept so that tearDown can destroy it.
	 */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume, so its views exist and its
		// first requests have been sent.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		opened.add(screen);
		return screen.get();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs what the click posted, such as dialogs, toasts and screen
		// starts, before the test checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next screen the activity opens (waiting for the backend's answer). */
	private static Intent next(Activity a, Class<?> expected) {
		final Intent[] box = new Intent[1];
		// Polls until the activity has started another screen; the one-element array lets the
		// lambda keep the intent it took, since getNextStartedActivity removes the intent from the
		// queue.
		TestSupport.waitFor(() -> (box[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), box[0].getComponent().getClassName());
		return box[0];
	}

	private static ShadowActivity.IntentForResult nextForResult(Activity a, Class<?> expected) {
		// Unlike next, this does not wait, so the screen must already have been started by the
		// time click returns.
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(expected.getName(), r.intent.getComponent().getClassName());
		return r;
	}

	private static void confirmDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Presses the positive button of the dialog shown most recently, then runs what that click
		// posted.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(TextView v) {
		return v.getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private String s(int id) {
		return app.getString(id);
	}

	private String field(JsonObject u, String key) {
		return u.get(key).getAsString();
	}

	private void waitToast(String expected) {
		// A toast shown after a backend answer appears later, so the latest toast text is polled
		// until it matches.
		TestSupport.waitFor(() -> expected.equals(toast()));
	}

	/** Logs in through the login screen. */
	private void login(String name, String password) {
		LoginActivity login = open(LoginActivity.class, null);
		login.userNameEdit.setText(name);
		login.passwordEdit.setText(password);
		click(login, R.id.login_submit);
		// Returns only once the main screen has been started, which means the login was accepted.
		next(login, NewMainActivity.class);
	}

	// ---- register and log in ----

	@Test
	public void registerWithTheSentCheckCodeThenLogIn() {
		String phone = "13912345678";
		RegisterActivity reg = open(RegisterActivity.class, null);
		reg.phoneInput.setText(phone);
		click(reg, R.id.send_code_button);
		// The send-code request is answered in the background, and the screen keeps the code it
		// received in verifyCode.
		TestSupport.waitFor(() -> !reg.verifyCode.isEmpty());
		// The code the screen holds is the one the backend recorded for that number.
		assertEquals(server.store().code(phone), reg.verifyCode);

		reg.passwordInput.setText("abc123");
		reg.confirmPasswordInput.setText("abc123");
		reg.verifyCodeInput.setText(server.store().code(phone));
		click(reg, R.id.next_button);
		next(reg, NewMainActivity.class);
		// The backend now has a user with that mobile, and the app has saved that user as the
		// current one.
		JsonObject u = server.store().find("users", "mobile", phone);
		assertEquals(field(u, "id"), app.getCurrentUser().getUserId());

		// the login screen offers the registered number; the password logs in
		LoginActivity login = open(LoginActivity.class, null);
		assertEquals(phone, text(login.userNameEdit));
		login.passwordEdit.setText("abc123");
		click(login, R.id.login_submit);
		next(login, NewMainActivity.class);
		// A password login stores the password and the user's mobile on the phone.
		assertEquals("abc123", app.getPassword());
		assertEquals(phone, app.getCurrentUser().getMobile());
	}

	@Test
	public void registerRefusesEmptyPhoneAndWrongCode() {
		RegisterActivity reg = open(RegisterActivity.class, null);
		click(reg, R.id.send_code_button);
		// With no phone number, no code is requested and a toast asks for the number at once.
		assertEquals(s(R.string.login_hint02_toast), toast());

		reg.phoneInput.setText("13912345678");
		click(reg, R.id.send_code_button);
		TestSupport.waitFor(() -> !reg.verifyCode.isEmpty());
		reg.passwordInput.setText("abc123");
		reg.confirmPasswordInput.setText("abc123");
		// The checks come in order: a wrong code is refused first, then a mismatched password
		// confirmation; no screen opens and no user is created.
		reg.verifyCodeInput.setText("wrong");
		click(reg, R.id.next_button);
		assertEquals(s(R.string.hint_verify_code_different), toast());
		reg.confirmPasswordInput.setText("abc124");
		click(reg, R.id.next_button);
		assertEquals(s(R.string.hint_different_password), toast());
		assertNull(shadowOf(reg).getNextStartedActivity());
		assertTrue(server.store().list("users").isEmpty());
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		knownUser("lisi", "abc123", "13800000002", "");
		LoginActivity login = open(LoginActivity.class, null);
		// Each empty field is reported before any request is sent, so these toasts are read at
		// once; the wrong password needs the backend's answer, so that toast is waited for.
		click(login, R.id.login_submit);
		assertEquals(s(R.string.username_required), toast());
		login.userNameEdit.setText("lisi");
		click(login, R.id.login_submit);
		assertEquals(s(R.string.password_required), toast());

		login.passwordEdit.setText("abc999");
		click(login, R.id.login_submit);
		waitToast("密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
		// No user is saved: the current user's id stays empty.
		assertEquals("", app.getCurrentUser().getUserId());
	}

	// ---- QQ sign-in and the login history ----

	@Test
	public void qqSignInLogsInThroughThirdObjectLogin() {
		// These properties supply the QQ identity for the sign-in in this test.
		System.setProperty("qq.openid", "QQ-OPENID-1");
		System.setProperty("qq.nickname", "小乔");
		LoginActivity login = open(LoginActivity.class, null);
		click(login, R.id.qq_login);
		next(login, NewMainActivity.class);

		// The backend has created a user keyed by the QQ openid with the QQ nickname, and the app
		// has saved it as a QQ login.
		JsonObject u = server.store().find("users", "thirdId", "QQ-OPENID-1");
		assertEquals("小乔", field(u, "nickName"));
		assertEquals(field(u, "id"), app.getCurrentUser().getUserId());
		assertEquals("小乔", app.getCurrentUser().getNickName());
		assertTrue(app.isQqLogin());
	}

	@Test
	public void loginHistoryListsEarlierNamesAndFillsTheOneChosen() {
		knownUser("lisi", "abc123", "13800000002", "");
		// Three logins build the history: by user name, by mobile, and then by a name that is
		// contained in lisi.
		login("lisi", "abc123");
		login("13800000002", "abc123");
		// a name that is part of an earlier one is an entry of its own
		knownUser("li", "abc123", "13800000009", "");
		login("li", "abc123");

		LoginActivity login = open(LoginActivity.class, null);
		// The name used last is filled in when the login screen opens.
		assertEquals("li", text(login.userNameEdit));
		click(login, R.id.account_toggle);
		assertEquals(View.VISIBLE, login.accountList.getVisibility());
		// Three entries, newest first, so row 2 is lisi, the oldest.
		assertEquals(3, login.accountList.getAdapter().getCount());
		login.accountList.performItemClick(null, 2, 2);
		assertEquals("lisi", text(login.userNameEdit));
		assertEquals(View.GONE, login.accountList.getVisibility());

		// deleting the name that is part of another keeps the other names whole and in order
		login.accountList.getAdapter().getView(0, null, login.accountList).findViewById(R.id.history_delete).performClick();
		// Row 0 is li; removing it leaves the other two names whole, newest first and joined by a
		// comma, so lisi is not cut down to si.
		assertEquals("13800000002,lisi", app.getUserName());
	}

	// ---- lost password and password change ----

	/** From the login screen's "forgot" entry to the screen choosing how to find the password. */
	private FindPwdMethodActivity findAccount(String account) {
		// Goes from the login screen's forgot entry through the account screen to the method
		// chooser, typing the code that CaptchaManager holds at that moment.
		LoginActivity login = open(LoginActivity.class, null);
		click(login, R.id.login_input_account);
		InputAccountActivity in = open(InputAccountActivity.class, next(login, InputAccountActivity.class));
		in.accountEdit.setText(account);
		in.captchaInput.setText(CaptchaManager.getInstance().getCode().toUpperCase());
		click(in, R.id.next_btn);
		return open(FindPwdMethodActivity.class, next(in, FindPwdMethodActivity.class));
	}

	private void setNewPassword(Intent toFindPwd, String password) {
		FindPwdActivity fp = open(FindPwdActivity.class, toFindPwd);
		fp.newPasswordEdit.setText(password);
		fp.confirmPasswordEdit.setText(password);
		click(fp, R.id.btn_commit);
		// Saving the new password leads back to the login screen.
		next(fp, LoginActivity.class);
	}

	@Test
	public void findLostPasswordByMobile() {
		JsonObject u = knownUser("wangwu", "abc123", "13700000003", "ww@mail.example");
		FindPwdMethodActivity method = findAccount("wangwu");
		click(method, R.id.find_by_msg);
		FindPwdFromMobileActivity fm = open(FindPwdFromMobileActivity.class,
				next(method, FindPwdFromMobileActivity.class));
		// The screen has requested a code for the account's mobile and holds the code it expects.
		TestSupport.waitFor(() -> !fm.expectedCode.isEmpty());
		// A wrong code is refused on the screen itself before the right one, read from the backend
		// store, opens the password screen for that user.
		fm.codeEdit.setText("000000x");
		click(fm, R.id.btn_confirm);
		assertEquals(s(R.string.verify_code_error), toast());
		fm.codeEdit.setText(server.store().code("13700000003"));
		click(fm, R.id.btn_confirm);
		Intent toFindPwd = next(fm, FindPwdActivity.class);
		assertEquals("wangwu", toFindPwd.getStringExtra("userName"));

		setNewPassword(toFindPwd, "xyz789");
		// The backend user holds the new password, and logging in with it reaches the main screen.
		assertEquals("xyz789", field(u, "password"));
		login("wangwu", "xyz789");
	}

	@Test
	public void findLostPasswordByEmail() {
		// With no mobile bound, the message route is refused with a toast and the email route is
		// taken instead.
		JsonObject u = knownUser("wangwu", "abc123", "", "ww@mail.example");
		FindPwdMethodActivity method = findAccount("ww@mail.example");
		click(method, R.id.find_by_msg);
		assertEquals("你还没有绑定手机号，请选择另一种方式找回密码", toast());
		click(method, R.id.find_by_email);
		FindPwdFromEmailActivity fe = open(FindPwdFromEmailActivity.class,
				next(method, FindPwdFromEmailActivity.class));
		TestSupport.waitFor(() -> !fe.expectedCode.isEmpty());
		fe.codeEdit.setText(server.store().code("ww@mail.example"));
		click(fe, R.id.btn_confirm);

		setNewPassword(next(fe, FindPwdActivity.class), "qwe456");
		assertEquals("qwe456", field(u, "password"));
	}

	@Test
	public void findAccountRefusesWrongCaptchaAndUnknownAccount() {
		// The captcha is checked before the account: a wrong captcha gives its toast at once,
		// while the unknown account needs the backend's answer.
		InputAccountActivity in = open(InputAccountActivity.class, null);
		in.accountEdit.setText("nobody");
		in.captchaInput.setText(CaptchaManager.getInstance().getCode() + "x");
		click(in, R.id.next_btn);
		assertEquals(s(R.string.captcha_is_invalid), toast());
		in.captchaInput.setText(CaptchaManager.getInstance().getCode());
		click(in, R.id.next_btn);
		waitToast("该账号不存在");
		assertNull(shadowOf(in).getNextStartedActivity());
	}

	@Test
	public void changePasswordAsksTheOldOneThenSavesTheNew() {
		// The checks come in order: a missing old password, a wrong old password and a mismatched
		// confirmation; each toast is read without waiting, so no request is needed for them.
		JsonObject u = knownUser("wangwu", "abc123", "13700000003", "");
		login("wangwu", "abc123");
		UpdatePwdActivity up = open(UpdatePwdActivity.class, null);
		assertEquals(View.VISIBLE, up.etOldPwd.getVisibility());
		up.etNewPwd.setText("new456");
		up.etConfirmPwd.setText("new456");
		click(up, R.id.tv_confirm);
		assertEquals("请输入原始密码！", toast());
		up.etOldPwd.setText("abc124");
		click(up, R.id.tv_confirm);
		assertEquals("原始密码错误！", toast());

		up.etOldPwd.setText("abc123");
		up.etConfirmPwd.setText("new457");
		click(up, R.id.tv_confirm);
		assertEquals("密码输入不一致，请重新输入！", toast());
		up.etConfirmPwd.setText("new456");
		click(up, R.id.tv_confirm);
		// Success leads back to login, and both the backend and the phone hold the new password.
		next(up, LoginActivity.class);
		assertEquals("修改成功！", toast());
		assertEquals("new456", field(u, "password"));
		assertEquals("new456", app.getPassword());
	}

	// ---- the security centre ----

	private AnquanActivity securityCentre(String mobile, String email) {
		// Opens the security centre and waits until it shows the mobile and email status loaded
		// from the backend; the account row shows the user name.
		AnquanActivity an = open(AnquanActivity.class, null);
		TestSupport.waitFor(() -> mobile.equals(text(an.mobileStatusView)) && email.equals(text(an.emailStatusView)));
		assertEquals("wangwu", text(an.accountStatusView));
		return an;
	}

	/** Types the code the backend sent to the check code screen and sends it. */
	private void enterMobileCode(Intent toCheckCode, String mobile) {
		// Types the backend's code for the mobile on the check code screen; this must lead to the
		// success screen, whose countdown text is then waited for.
		InputCheckCodeActivity cc = open(InputCheckCodeActivity.class, toCheckCode);
		TestSupport.waitFor(() -> !cc.expectedCode.isEmpty());
		cc.codeInput.setText(server.store().code(mobile));
		click(cc, R.id.next_btn);
		SuccessBindActivity done = open(SuccessBindActivity.class, next(cc, SuccessBindActivity.class));
		// The countdown text ends with the redirect phrase once it is running.
		TestSupport.waitFor(() -> text(done.countdownText).endsWith("秒钟后自动跳转……"));
	}

	@Test
	public void securityCentreBindsMobileThroughCheckCode() throws Exception {
		// Neither a mobile nor an email is bound, so both rows show the unbound label.
		JsonObject u = loggedIn("", "");
		AnquanActivity an = securityCentre("未绑定", "未绑定");
		click(an, R.id.menu_safe);
		// The web page's last loaded URL is fetched directly over HTTP; it must answer 200 with
		// the page title in its body.
		SecuryCenterActivity web = open(SecuryCenterActivity.class, next(an, SecuryCenterActivity.class));
		java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(
				shadowOf(web.webView).getLastLoadedUrl()).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("安全中心"));
		click(an, R.id.bindMobile);
		BindMobileActivity bind = open(BindMobileActivity.class, next(an, BindMobileActivity.class));
		click(bind, R.id.btnSuccess);
		InputMobileToBindActivity in = open(InputMobileToBindActivity.class,
				next(bind, InputMobileToBindActivity.class));
		// Item 1 of the area dialog sets both the area code and the region shown.
		click(in, R.id.input_mobile_bind_area_code_layout);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("+852", text(in.areaCodeText));
		assertEquals("香港", text(in.regionText));
		in.mobileInput.setText("13600000004");
		// Submitting asks for confirmation before the code is sent.
		click(in, R.id.input_mobile_bind_ok);
		confirmDialog();

		enterMobileCode(next(in, InputCheckCodeActivity.class), "13600000004");
		// The backend holds the new mobile with the chosen area code, and the security centre,
		// which is still open, shows it.
		assertEquals("13600000004", field(u, "mobile"));
		assertEquals("+852", field(u, "mobileAreaNo"));
		TestSupport.waitFor(() -> "13600000004".equals(text(an.mobileStatusView)));
	}

	@Test
	public void securityCentreChangesAndUnbindsMobile() {
		JsonObject u = loggedIn("13600000004", "");
		AnquanActivity an = securityCentre("13600000004", "未绑定");
		click(an, R.id.bindMobile);
		// The intent is kept so the bound-mobile screen can be opened again later.
		Intent toBound = next(an, AlreadyBindMobileActivity.class);
		AlreadyBindMobileActivity bound = open(AlreadyBindMobileActivity.class, toBound);
		// The bound number is masked: only its first three and last four digits are shown.
		assertEquals("已绑定136****0004", text(bound.mobileView));
		click(bound, R.id.changeMobile);
		ChangePhoneNumActivity change = open(ChangePhoneNumActivity.class, next(bound, ChangePhoneNumActivity.class));
		assertEquals("13600000004", text(change.currentPhoneView));
		change.phoneInput.setText("13600000005");
		click(change, R.id.submitButton);
		confirmDialog();
		enterMobileCode(next(change, InputCheckCodeActivity.class), "13600000005");
		assertEquals("13600000005", field(u, "mobile"));
		TestSupport.waitFor(() -> "13600000005".equals(text(an.mobileStatusView)));

		// Reopened from the kept intent, the bound screen unbinds after confirmation; the backend
		// mobile becomes empty and the centre shows the unbound label.
		bound = open(AlreadyBindMobileActivity.class, toBound);
		click(bound, R.id.unbindView);
		confirmDialog();
		TestSupport.waitFor(() -> "未绑定".equals(text(an.mobileStatusView)));
		assertEquals("", field(u, "mobile"));
	}

	@Test
	public void securityCentreBindsChangesAndUnbindsEmail() {
		JsonObject u = loggedIn("13600000004", "");
		AnquanActivity an = securityCentre("13600000004", "未绑定");
		click(an, R.id.bindEmail);
		FirstBindEmailActivity first = open(FirstBindEmailActivity.class, next(an, FirstBindEmailActivity.class));
		click(first, R.id.bind);
		SecondBindEmailActivity second = open(SecondBindEmailActivity.class, next(first, SecondBindEmailActivity.class));
		// An address without @ is refused with a format toast before any request is made.
		second.emailEdit.setText("ww-at-mail");
		click(second, R.id.save_bind);
		assertEquals("邮箱格式错误，请修改", toast());
		second.emailEdit.setText("ww@mail.example");
		click(second, R.id.save_bind);
		confirmDialog();
		InputEmailCheckcodeActivity ec = open(InputEmailCheckcodeActivity.class,
				next(second, InputEmailCheckcodeActivity.class));
		TestSupport.waitFor(() -> !ec.verifyCode.isEmpty());
		// Prefixing x makes the code wrong, so it is refused with the code error toast.
		ec.codeInput.setText("x" + ec.verifyCode);
		click(ec, R.id.input_email_checkcode_ok);
		assertEquals(s(R.string.verify_code_error), toast());
		ec.codeInput.setText(server.store().code("ww@mail.example"));
		click(ec, R.id.input_email_checkcode_ok);
		next(ec, SuccessBindEmailActivity.class);
		assertEquals("ww@mail.example", field(u, "email"));
		TestSupport.waitFor(() -> "ww@mail.example".equals(text(an.emailStatusView)));

		// change it
		click(an, R.id.bindEmail);
		// Once an email is bound, the same row leads to the bound-email screen; its intent is kept
		// for the unbind step.
		Intent toBound = next(an, AlreadyBindEmailActivity.class);
		AlreadyBindEmailActivity bound = open(AlreadyBindEmailActivity.class, toBound);
		click(bound, R.id.changeEmail);
		ChangeEmailActivity change = open(ChangeEmailActivity.class, next(bound, ChangeEmailActivity.class));
		change.emailInput.setText("ww2@mail.example");
		click(change, R.id.submitButton);
		confirmDialog();
		InputEmailCheckcodeActivity ec2 = open(InputEmailCheckcodeActivity.class,
				next(change, InputEmailCheckcodeActivity.class));
		TestSupport.waitFor(() -> !ec2.verifyCode.isEmpty());
		ec2.codeInput.setText(server.store().code("ww2@mail.example"));
		click(ec2, R.id.input_email_checkcode_ok);
		next(ec2, SuccessBindEmailActivity.class);
		TestSupport.waitFor(() -> "ww2@mail.example".equals(text(an.emailStatusView)));

		// and unbind it
		bound = open(AlreadyBindEmailActivity.class, toBound);
		click(bound, R.id.unbindView);
		confirmDialog();
		TestSupport.waitFor(() -> "未绑定".equals(text(an.emailStatusView)));
		assertEquals("", field(u, "email"));
	}

	@Test
	public void wrongMobileCheckCodeBindsNothing() {
		JsonObject u = loggedIn("", "");
		// Opened directly with only a mobile extra: an empty code and a wrong code are both
		// refused, and the backend mobile stays empty.
		Intent intent = new Intent().putExtra("mobile", "13600000004");
		InputCheckCodeActivity cc = open(InputCheckCodeActivity.class, intent);
		click(cc, R.id.next_btn);
		assertEquals(s(R.string.captcha_is_empty), toast());
		TestSupport.waitFor(() -> !cc.expectedCode.isEmpty());
		cc.codeInput.setText("x" + cc.expectedCode);
		click(cc, R.id.next_btn);
		assertEquals(s(R.string.captcha_is_invalid), toast());
		assertEquals("", field(u, "mobile"));
	}

	// ---- personal info ----

	private PersonalInfoActivity personalInfo(String nickName) {
		PersonalInfoActivity p = open(PersonalInfoActivity.class, null);
		TestSupport.waitFor(() -> nickName.equals(text(p.nickNameView)));
		return p;
	}

	/** Opens the edit screen that a row of the personal info screen starts for a result. */
	private <T extends Activity> T edit(PersonalInfoActivity p, int row, Class<T> type) {
		// The row click starts the edit screen for a result, and that intent is opened as the
		// screen.
		click(p, row);
		return open(type, nextForResult(p, type).intent);
	}

	/** Waits for the edit screen to close with RESULT_OK and hands the result back. */
	private void saved(PersonalInfoActivity p, Activity screen) {
		// The edit screen must finish with RESULT_OK; its result is then passed by hand through
		// receiveResult to the personal info screen.
		TestSupport.waitFor(() -> screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		shadowOf(p).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
	}

	@Test
	public void personalInfoSavesNickNameUserNameAndSignature() {
		JsonObject u = loggedIn("13600000004", "");
		// An empty user name on the backend leaves the 集市号 free to be set once.
		u.addProperty("userName", "");
		PersonalInfoActivity p = personalInfo("老王");
		// accountView shows the user's sex.
		assertEquals("男", text(p.accountView));

		EditNickNameActivity nick = edit(p, R.id.ll_nick_name, EditNickNameActivity.class);
		assertEquals("老王", text(nick.nickNameEdit));
		nick.nickNameEdit.setText("王小五");
		click(nick, R.id.iv_save);
		saved(p, nick);
		assertEquals("王小五", text(p.nickNameView));

		EditUserNameActivity name = edit(p, R.id.ll_username, EditUserNameActivity.class);
		// A name with a space is refused with a format toast; the one with an underscore is
		// accepted.
		name.userNameEdit.setText("wang 5");
		click(name, R.id.iv_save);
		assertEquals(s(R.string.username_format_error), toast());
		name.userNameEdit.setText("wang_5");
		click(name, R.id.iv_save);
		saved(p, name);
		assertEquals("wang_5", text(p.userNameView));
		// Once the user name has been set, its row refuses any further edit.
		click(p, R.id.ll_username);
		assertEquals("您已编辑过集市号，不能再次编辑", toast());

		UpdateSignActivity sign = edit(p, R.id.iv_signature, UpdateSignActivity.class);
		sign.etSignature.setText("天天向上");
		click(sign, R.id.tv_confirm);
		saved(p, sign);
		assertEquals("天天向上", text(p.signatureView));

		assertEquals("王小五", field(u, "nickName"));
		assertEquals("wang_5", field(u, "userName"));
		assertEquals("天天向上", field(u, "signature"));
		// a new visit shows what the backend holds
		User stale = app.getCurrentUser();
		// The nickname saved on the phone is made stale, yet the next visit shows the backend's
		// nickname, so the screen loads its values from the backend.
		stale.setNickName("旧昵称");
		app.saveUser(stale);
		PersonalInfoActivity again = personalInfo("王小五");
		assertEquals("wang_5", text(again.userNameView));
		assertEquals("天天向上", text(again.signatureView));
	}

	@Test
	public void personalInfoSavesSexAndArea() {
		JsonObject u = loggedIn("13600000004", "");
		PersonalInfoActivity p = personalInfo("老王");
		click(p, R.id.ll_sex);
		// Item 1 of the sex dialog is chosen; the row and the backend are updated after the
		// answer.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TestSupport.waitFor(() -> "女".equals(text(p.accountView)));
		assertEquals("女", field(u, "sex"));

		ChooseAreaActivity area = edit(p, R.id.ll_choose_area, ChooseAreaActivity.class);
		// The province spinner offers 31 entries.
		assertEquals(31, area.provinceSpinner.getAdapter().getCount());
		// The spinner listeners are called directly with positions 18, 0 and 3, which, as
		// asserted, fill the search box with the joined province, city and district and show the
		// clear button.
		area.provinceSpinner.getOnItemSelectedListener().onItemSelected(area.provinceSpinner, null, 18, 0);
		area.citySpinner.getOnItemSelectedListener().onItemSelected(area.citySpinner, null, 0, 0);
		area.districtSpinner.getOnItemSelectedListener().onItemSelected(area.districtSpinner, null, 3, 0);
		assertEquals("广东省广州市天河区", text(area.searchInput));
		assertEquals(View.VISIBLE, area.clearButton.getVisibility());
		click(area, R.id.confirmButton);
		saved(p, area);
		assertEquals("广东省广州市天河区", text(p.provinceView));
		assertEquals("广东省广州市天河区", field(u, "province"));
	}

	@Test
	public void headPictureIsPickedCroppedUploadedAndKept() throws Exception {
		JsonObject u = loggedIn("13600000004", "");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PersonalInfoActivity p = personalInfo("老王");
		click(p, R.id.rl_avator);
		// Item 1 of the dialog opens the photo folder picker, marked for choosing a head picture.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent picker = shadowOf(p).getNextStartedActivity();
		assertEquals(ShowPhotosFolderActivity.class.getName(), picker.getComponent().getClassName());
		assertTrue(picker.getBooleanExtra("selectHead", false));

		// the picker hands back the chosen photo
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		// A 300x300 blue JPEG in the cache directory serves as the picked photo.
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The picker's answer arrives as a broadcast carrying the path; idling runs the receiver,
		// which starts the crop screen for a result.
		p.sendBroadcast(new Intent("www.showimage.selectHead.com").putExtra("path", photo.getAbsolutePath()));
		shadowOf(Looper.getMainLooper()).idle();

		ShadowActivity.IntentForResult toCrop = nextForResult(p, CropImageUI.class);
		CropImageUI crop = open(CropImageUI.class, toCrop.intent);
		click(crop, R.id.mCropImageOkButton);
		TestSupport.waitFor(() -> crop.isFinishing());
		Intent cropped = shadowOf(crop).getResultIntent();
		assertTrue(new File(cropped.getStringExtra("cropImagePath")).length() > 0);

		// The crop result is handed back by hand; the upload then fills the backend portrait
		// field, which matches the current user's head and names a file the store holds.
		shadowOf(p).receiveResult(toCrop.intent, Activity.RESULT_OK, cropped);
		TestSupport.waitFor(() -> !field(u, "protrait").isEmpty());
		assertEquals("头像设置成功", toast());
		assertEquals(field(u, "protrait"), app.getCurrentUser().getUserHead());
		assertNotNull(server.store().file(field(u, "protrait")));
	}

	@Test
	public void failedRequestShowsTheNetworkToastAndKeepsTheOldValue() throws Exception {
		loggedIn("13600000004", "");
		Intent intent = new Intent().putExtra("tag", "旧签名");
		UpdateSignActivity sign = open(UpdateSignActivity.class, intent);
		// A socket opened and closed at once gives a port where nothing listens; set as the HTTP
		// proxy port, it makes the request fail to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			sign.etSignature.setText("新签名");
			click(sign, R.id.tv_confirm);
			waitToast("网络异常，请稍后重试！");
		} finally {
			// TestSupport.backend() is called again in finally, before the assertions, whether or
			// not the toast came.
			TestSupport.backend();
		}
		// The screen stays open and the signature saved on the phone stays empty.
		assertFalse(sign.isFinishing());
		assertEquals("", app.getCurrentUser().getSignature());
	}

	// ---- the QR code ----

	@Test
	public void myQrCodeCarriesTheAccountAndNickName() throws Exception {
		JsonObject u = loggedIn("13600000004", "");
		PersonalInfoActivity p = personalInfo("老王");
		click(p, R.id.iv_my_two_code);
		MyTwoCodeActivity qr = open(MyTwoCodeActivity.class, next(p, MyTwoCodeActivity.class));
		assertEquals("老王", text(qr.nickNameView));

		// The QR bitmap is read back pixel by pixel and decoded with ZXing.
		Bitmap bm = ((BitmapDrawable) qr.qrImageView.getDrawable()).getBitmap();
		int w = bm.getWidth(), h = bm.getHeight();
		int[] pixels = new int[w * h];
		bm.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			// transparent pixels show the white screen behind them
			pixels[i] = Color.alpha(pixels[i]) == 0 ? Color.WHITE : pixels[i];
		}
		String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(w, h, pixels)))).getText();
		// The QR content carries the backend user id and the nickname.
		assertEquals("帐号:" + field(u, "id") + ",昵称:老王", content);
	}

	// ---- the security centre of users without a 集市号 ----

	@Test
	public void userRegisteredByPhoneChangesMobileAndEmailFromTheSecurityCentre() {
		// A user with an empty user name logs in by mobile, so the account row shows the mobile.
		JsonObject u = knownUser("", "abc123", "13600000004", "ww@mail.example");
		login("13600000004", "abc123");
		AnquanActivity an = open(AnquanActivity.class, null);
		TestSupport.waitFor(() -> "13600000004".equals(text(an.accountStatusView)));
		click(an, R.id.bindMobile);
		AlreadyBindMobileActivity bound = open(AlreadyBindMobileActivity.class, next(an, AlreadyBindMobileActivity.class));
		click(bound, R.id.changeMobile);
		ChangePhoneNumActivity change = open(ChangePhoneNumActivity.class, next(bound, ChangePhoneNumActivity.class));
		change.phoneInput.setText("13600000005");
		click(change, R.id.submitButton);
		confirmDialog();
		enterMobileCode(next(change, InputCheckCodeActivity.class), "13600000005");
		assertEquals("13600000005", field(u, "mobile"));

		// the bound email opens too; the 集市号 stays free to be set once
		TestSupport.waitFor(() -> "13600000005".equals(text(an.accountStatusView)));
		click(an, R.id.bindEmail);
		AlreadyBindEmailActivity email = open(AlreadyBindEmailActivity.class, next(an, AlreadyBindEmailActivity.class));
		click(email, R.id.changeEmail);
		next(email, ChangeEmailActivity.class);
		assertEquals("", field(u, "userName"));
	}

	@Test
	public void qqUserOpensTheBoundMobileFromTheSecurityCentre() {
		System.setProperty("qq.openid", "QQ-OPENID-1");
		LoginActivity login = open(LoginActivity.class, null);
		click(login, R.id.qq_login);
		next(login, NewMainActivity.class);
		// The mobile is added on the backend only after login, so the centre can only show it by
		// loading it from there.
		server.store().find("users", "thirdId", "QQ-OPENID-1").addProperty("mobile", "13600000004");
		AnquanActivity an = open(AnquanActivity.class, null);
		TestSupport.waitFor(() -> "13600000004".equals(text(an.mobileStatusView)));
		// For a QQ user, the account row shows the openid, and the openid is passed to the
		// bound-mobile screen under the zaizhe extra.
		assertEquals("QQ-OPENID-1", text(an.accountStatusView));
		click(an, R.id.bindMobile);
		assertEquals("QQ-OPENID-1", next(an, AlreadyBindMobileActivity.class).getStringExtra("zaizhe"));
	}
}
