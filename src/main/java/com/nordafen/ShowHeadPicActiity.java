/*
 * Shows one image in a gesture-enabled view and closes when the image is tapped. The "path" extra
 * decides where the image comes from. The loading listener and the progress listener each receive
 * this activity.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nordafen.util.AppUtils;
import com.util.dingyc.resource.imageview.GestureImageView;

/**
 * 头像活着背景图片
 */
@ContentView(R.layout.activity_head_pic)
public class ShowHeadPicActiity extends BaseActivity {

	@ViewInject(R.id.iv_head_pic)
	GestureImageView headImageView;
	@ViewInject(R.id.pb_loading_head)
	ProgressBar progressBar;
	@ViewInject(R.id.civ_head_state)
	TextView statusText;
	private ImageLoadingListener loadingListener = new ShowHeadPicLoadListener(
			this);

	String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		path = this.getIntent().getStringExtra("path");
		DisplayImageOptions options = AppUtils.imageOptions(R.drawable.img_default);
		
		// 服务器图片路径以 /img 开头，其余为本地文件
		ImageLoader.getInstance().displayImage(path.startsWith("/img") ? "http://www.photoshare.example" + path : "file://" + path, headImageView,
				options, loadingListener, new ShowHeadPicProgressListener(this));
	}

	/**
	 * The whole image view acts as the close button.
	 */
	@OnClick(R.id.iv_head_pic)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_head_pic:
			this.finish();
			break;
		default:
			break;
		}
	}

}
