/*
 * Shows the current user's nickname and avatar and a QR code encoding the user's id and nickname.
 * onCreate sets the static code size from 200 dp before it calls generateQrCode, because that
 * method reads the width and height. It then loads the avatar into two views and renders the code
 * into qrImageView.
 */
package com.nordafen;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.util.AppUtils;
import com.nordafen.util.CommonUtils;
import com.nordafen.view.RoundImageView;

import java.util.Hashtable;

@ContentView(R.layout.activity_mycode)
public class MyTwoCodeActivity extends BaseActivity{
	
	/**
	 * Sizes in pixels, set in onCreate before generateQrCode reads them; both are 0 until then.
	 */
	private static int qrWidth;
	private static int qrHeight;
	
	@ViewInject(R.id.qr_image) ImageView qrImageView;
	@ViewInject(R.id.img_avatar) RoundImageView avatarView;
	@ViewInject(R.id.username_text) TextView nickNameView;
	@ViewInject(R.id.avatar_background) ImageView avatarBackground;

	@OnClick(R.id.back_btn)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	//生成二维码
	public void generateQrCode( String txt) {
		// Null or empty text returns early and leaves the image view unchanged.
		if (txt == null || "".equals(txt) || txt.length() < 1) {
			return;
		}

		QRCodeWriter writer = new QRCodeWriter();

		try {
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			// The UTF-8 character-set hint lets the Chinese labels in the text be encoded.
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

			BitMatrix m = writer.encode(txt, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);
			// Pixels start at 0, which is fully transparent, and only dark modules become opaque
			// black. Indexing is row-major: with a width of 400, x 3 and y 2 land at index 803.
			int []pixels =new int [qrWidth*qrHeight];
			
			for(int y=0; y<qrHeight; y++)
			{
				for(int x=0; x<qrWidth; x++)
				{
					if (m.get(x, y))
						pixels[y*qrWidth+x]=0xff000000;
				}
			}
			Bitmap bm=Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
			bm.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
			this.qrImageView.setImageBitmap(bm);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		qrWidth = CommonUtils.dpToPx(this, 200.0F);
		qrHeight = CommonUtils.dpToPx(this, 200.0F);
		
		nickNameView.setText(app.getCurrentUser().getNickName());
		
		DisplayImageOptions options = AppUtils.imageOptions(R.drawable.default_avatar);
		// Both views load the same image, the server host plus the user's head path, with options
		// built around the default avatar drawable.
		ImageLoader.getInstance().displayImage("http://www.app.example" + app.getCurrentUser().getUserHead(), avatarView,options);
		ImageLoader.getInstance().displayImage("http://www.app.example" + app.getCurrentUser().getUserHead(), avatarBackground,options);
		
		this.generateQrCode("帐号:" + app.getCurrentUser().getUserId() + ",昵称:" +app.getCurrentUser().getNickName());
	}
}
