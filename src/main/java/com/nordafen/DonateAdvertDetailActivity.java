/*
 * Shows a donation advert from Intent extras: image path, title and content are stored in fields
 * and drawn by refreshViews, which onCreate calls only when extras exist.
 */
package com.nordafen;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

@ContentView(R.layout.activity_donate_advert_detail)
public class DonateAdvertDetailActivity extends BaseActivity {
    @ViewInject(R.id.img_advert)
    ImageView advertImage;
    @ViewInject(R.id.item_title)
    TextView titleText;
    @ViewInject(R.id.tv_donate_desc)
    TextView contentText;

    private String url;
    private String title;
    private String content;
    private DisplayImageOptions displayOptions;

    @Override
    protected void refreshViews() {
        super.refreshViews();
        // url is appended to the server host, so it is expected as a server-relative path.
        ImageLoader.getInstance().displayImage("http://www.market.example" + url, advertImage, displayOptions);

        // Blank text is replaced with "" so the TextViews never show null.
        if (StringUtils.isBlank(title)) {
            title = "";
        }
        titleText.setText(title);

        if (StringUtils.isBlank(content)) {
            content = "";
        }
        // Eight leading spaces indent the first line of the description.
        contentText.setText("        "+content);
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        displayOptions = AppUtils.imageOptions(R.drawable.img_default_117);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            content = bundle.getString("content");
            refreshViews();
        }
        // Lets the description TextView scroll within its own bounds; set even when no extras
        // arrived.
        contentText.setMovementMethod(new ScrollingMovementMethod());
    }
}
