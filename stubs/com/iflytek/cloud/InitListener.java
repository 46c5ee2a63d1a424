// Stand-in for the iFlytek speech SDK (InitListener, the RecognizerDialog constructor's argument), written for this project.
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}
