// Stand-in for the QQ SDK's IUiListener, written for this project.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
