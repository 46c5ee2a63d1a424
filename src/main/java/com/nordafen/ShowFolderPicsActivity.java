/*
 * Shows the image paths from the "data" extra in a selectable grid and broadcasts the chosen ones.
 * xUtils injects the layout and the confirm button and binds the clicks. PhotoGridAdapter receives
 * the paths, maxSize and the head and background flags, and the item clicks go to
 * ShowFolderPicsItemClickListener. On confirm, the adapter's selection is sent under "paths", and
 * then both the folder list and this screen are closed.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nordafen.adapter.PhotoGridAdapter;

import java.util.List;

/**
 * 本地图片列表
 */
@ContentView(R.layout.activity_show_photos)
public class ShowFolderPicsActivity extends BaseActivity {

	List pics;
	int maxSize;
	@ViewInject(R.id.tv_btn)
	TextView confirmButton;
	private GridView gridView;

	private PhotoGridAdapter photoAdapter;
	boolean selectHead;
	boolean useBackground;

	@OnClick({ R.id.b_sd_back, R.id.tv_btn })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.b_sd_back:
			this.finish();
			break;
		case R.id.tv_btn:
			final Intent intent = new Intent("www.showimage.cn");
			// The selection is sent as a broadcast rather than an activity result, so any
			// registered receiver gets it.
			intent.putExtra("paths", this.photoAdapter.getSelectedItems());
			this.sendBroadcast(intent);
			// The folder list screen is finished too, so the user goes back past the folder
			// picker.
			ActivityStack.getInstance().finishActivity(ShowPhotosFolderActivity.class);
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
		this.confirmButton.setText("确定");

		// Defaults to 1 when the caller gives no limit.
		maxSize = this.getIntent().getIntExtra("maxSize", 1);

		selectHead = this.getIntent().getBooleanExtra("selectHead", false);
		useBackground = this.getIntent().getBooleanExtra("bg", false);
		
		// Either the head flag or the background flag hides the confirm button, so the broadcast
		// in onClick cannot be reached through it in those modes.
		if (selectHead) {
			this.confirmButton.setVisibility(View.GONE);
		}

		if (useBackground) {
			this.confirmButton.setVisibility(View.GONE);
		}

		pics = this.getIntent().getStringArrayListExtra("data");
		gridView = (GridView) findViewById(R.id.gv_show_all_photo);
		photoAdapter = new PhotoGridAdapter(this, pics, maxSize, selectHead,
				useBackground);
		gridView.setAdapter(photoAdapter);

		// Pauses image loading during both scrolling and flinging, which keeps the grid smooth.
		gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		gridView.setOnItemClickListener(new ShowFolderPicsItemClickListener(
				this));
	}

}
