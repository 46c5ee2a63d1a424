// Stand-in for the iFlytek speech SDK (RecognizerDialog), written for this project: what is "heard" is the system property speech.heard.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The dictation dialog. There is no microphone or cloud: show() "hears" the text of the
 * system property {@value #HEARD_PROPERTY} and hands it, on the main thread, to the listener
 * as one final result (isLast = true) in iFlytek's JSON form. With the property unset or
 * empty, the listener's onError gets a SpeechError (nothing heard).
 */
public class RecognizerDialog {

	public static final String HEARD_PROPERTY = "speech.heard";
	private static final int ERROR_NO_SPEECH = 10118;

	private final Context context;
	private final Map params = new HashMap();
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, InitListener initListener) {
		this.context = context;
		if (initListener != null) {
			initListener.onInit(0);
		}
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void setParameter(String key, String value) {
		params.put(key, value);
	}

	public void show() {
		final RecognizerDialogListener l = listener;
		final String heard = System.getProperty(HEARD_PROPERTY);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l == null) {
					return;
				}
				if (heard == null || heard.length() == 0) {
					l.onError(new SpeechError(ERROR_NO_SPEECH, "nothing heard (" + HEARD_PROPERTY + " not set)"));
				} else {
					l.onResult(new RecognizerResult(resultJson(heard)), true);
				}
			}
		});
	}

	/** {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":text}]}]} */
	private static String resultJson(String text) {
		try {
			JSONObject word = new JSONObject().put("sc", 0).put("w", text);
			JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
			return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
					.put("ws", new JSONArray().put(ws)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
