/*
 * Parses the response to a verification-code request. When "result" is true, it copies the
 * optional "checkCode" and "vermode" strings. It then sets result and message from the response.
 * Blank input, a malformed response or a missing "message" key leaves result false with a fixed
 * network-error message. parse gives the same object typed as BaseEntity.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取的验证码
 * 
 */
public class CodeBean extends BaseEntity {
	private String checkCode;
	private String vermode;

	public static BaseEntity parse(String json) {
		return parse_2(json);
	}

	public static CodeBean parse_2(String json) {
		// the response carries the verification code, so it is not logged
		System.out.println("---------CodeBean---------------");
		CodeBean codeBean = new CodeBean();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				// A missing or non-boolean "result" throws here, so neither code field is set.
				boolean result = jsonObject.getBoolean("result");
				if (result) {
					// Both keys are optional: a successful response without them leaves checkCode
					// and vermode null.
					if (jsonObject.has("checkCode")) {
						codeBean.setCheckCode(jsonObject.getString("checkCode"));
					}
					if (jsonObject.has("vermode")) {
						codeBean.setVermode(jsonObject.getString("vermode"));
					}
				}
				// Recorded only after both optional reads succeed; a failure between them goes to
				// the catch instead.
				codeBean.setResult(result);
				String message = jsonObject.getString("message");
				codeBean.setMessage(message);
			} catch (JSONException e) {
				// Failure sets both result and message, so callers can rely on getMessage for
				// display in every outcome.
				e.printStackTrace();
				codeBean.setResult(false);
				codeBean.setMessage("网络异常，请重试！");
			}
		} else {
			codeBean.setResult(false);
			codeBean.setMessage("网络异常，请重试！");
		}
		return codeBean;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public String getVermode() {
		return vermode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public void setVermode(String vermode) {
		this.vermode = vermode;
	}

}
