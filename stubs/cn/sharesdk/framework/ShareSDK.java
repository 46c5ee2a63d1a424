// Stand-in for ShareSDK's ShareSDK, written for this project: nothing to set up, since nothing is sent.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
