/*
 * Activity that shows one image from the "pathArray" extra, chosen by index, and shows the delete
 * button only when "picType" is "1". Delete broadcasts the index and closes the screen; back only
 * closes it.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.util.AppUtils;

/**
 * 查看一张图片（pathArray中的第whichImage张）；picType为"1"时可删除，删除以
 * www.nordafen.deletePic广播（带whichImage）通知打开者
 */
@ContentView(R.layout.activity_show_image)
public class ShowImageActivity extends BaseActivity {

	@ViewInject(R.id.show_image_view)
	ImageView imageView;
	@ViewInject(R.id.show_image_delete)
	TextView deleteButton;

	/**
	 * Stays 0 when no extras arrive, and is sent back unchanged in the delete broadcast.
	 */
	int whichImage;

	@OnClick({ R.id.show_image_back, R.id.show_image_delete })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_image_delete:
			// Only the index goes with the broadcast, not the path, and the screen finishes right
			// after sending it.
			Intent intent = new Intent("www.nordafen.deletePic");
			intent.putExtra("whichImage", whichImage);
			sendBroadcast(intent);
			finish();
			break;
		case R.id.show_image_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String[] paths = extras.getStringArray("pathArray");
			whichImage = extras.getInt("whichImage");
			deleteButton.setVisibility("1".equals(extras.getString("picType")) ? View.VISIBLE : View.GONE);
			// An index outside the array or a null entry skips loading and leaves the view empty;
			// for example, whichImage 3 with 3 paths loads nothing.
			if (paths != null && whichImage >= 0 && whichImage < paths.length && paths[whichImage] != null) {
				String path = paths[whichImage];
				// 服务器上的图片以/img开头，其余是本地文件
				path = path.startsWith("/img") ? "http://www.server.example" + path : "file://" + path;
				ImageLoader.getInstance().displayImage(path, imageView, AppUtils.imageOptions(R.drawable.ic_empty));
			}
		}
	}
}
