/*
 * Lets the user pick an image folder from external storage. onCreate reads the maxSize, selectHead
 * and bg launch values, finds the grid, starts the folder scan and attaches the folder click
 * listener. The scan runs on its own thread while a progress dialog is showing, and the runnable,
 * handler and click listener each receive this activity.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.GridView;
import android.widget.Toast;

import com.nordafen.adapter.FolderAdapter;
import com.nordafen.bean.ImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择图片文件夹
 */
public class ShowPhotosFolderActivity extends BaseActivity {

	/** ProgressDialog */
	ProgressDialog progressDialog;

	FolderAdapter folderAdapter;

	GridView gridView;

	Context context2;

	/** 图片 */
	HashMap folderImages = new HashMap();

	/** 文件夹 */
	List imageFolders = new ArrayList();

	int maxSize = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new PhotosFolderHandler(this);

	String tag = "ShowPhotosFolderActivity";

	boolean selectHead;

	boolean useBackground;

	/**
	 * Turns a map of folder names to path lists into one ImageBean per folder, using the list size
	 * as the count and the first path as the cover; for example, a folder with 3 paths gives a
	 * count of 3. An empty map returns null rather than an empty list. An empty path list makes
	 * get(0) throw, and the output order follows HashMap iteration, which is unspecified.
	 */
	final List buildFolderBeans(HashMap datas) {
		if(datas.size() == 0){
			return null;
		}
		List objects = new ArrayList();
		for(Iterator iterator = datas.entrySet().iterator(); iterator.hasNext();)
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			ImageBean bean = new ImageBean();
			String folderName = (String)entry.getKey();
			List datas1 = (List)entry.getValue();
			bean.setFolderName(folderName);
			bean.setImageCounts(datas1.size());
			bean.setTopImagePath((String)datas1.get(0));
			objects.add(bean);
		}

		return objects;
	}

	/** 加载文件夹 */
	private void loadImageFolders() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED; any other state shows a short toast
		// (duration 0) and skips the scan.
		if(!Environment.getExternalStorageState().equals("mounted"))
		{
			Toast.makeText(this, "\u6682\u65E0\u5916\u90E8\u5B58\u50A8", 0).show();
			return;
		} else
		{
			progressDialog = ProgressDialog.show(this, null, "\u6B63\u5728\u52A0\u8F7D...");
			(new Thread(new PhotosScanRunnable(this))).start();
			return;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_folder);
		context2 = this;
		// The value is 1 when the caller passes no maxSize.
		maxSize = getIntent().getIntExtra("maxSize", 1);
		selectHead = getIntent().getBooleanExtra("selectHead", false);
		useBackground = getIntent().getBooleanExtra("bg", false);
		gridView = (GridView)findViewById(R.id.image_gridview);
		loadImageFolders();
		gridView.setOnItemClickListener(new PhotosFolderItemClickListener(this));
	}
}
