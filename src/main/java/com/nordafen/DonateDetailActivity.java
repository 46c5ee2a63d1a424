package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nordafen.adapter.ImageGridAdapter;
import com.nordafen.bean.Donate;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_donate_detail)
public class DonateDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_edit_left)
    TextView editText;
    @ViewInject(R.id.tv_user_description)
    TextView donatorAddressText;
    @ViewInject(R.id.tv_item_cost2)
    TextView donationDescText;
    @ViewInject(R.id.tv_item_cost)
    TextView donationNumText;
    @ViewInject(R.id.item_title)
    TextView titleText;

    @ViewInject(R.id.ll_item_image)
    View photoContainer;
    @ViewInject(R.id.post_image_grid)
    MyGridView photoGrid;
    ImageGridAdapter photoAdapter;
    DisplayImageOptions displayOptions;
    /**
     * Replaced by the record's own list in refreshViews; showPhotos hands it to the grid adapter.
     */
    ArrayList photoUrls = new ArrayList();

    Donate donate;
    String donateId;
    private AdapterView.OnItemClickListener onItemClickListener = new DonatePhotoItemClickListener(this);

    /**
     * Returns a new list with each URL passed through toSmallImageUrl; null or empty input gives
     * an empty list, and a non-String element throws ClassCastException at the cast.
     */
    ArrayList toFullUrls(List thumbUrls) {
        ArrayList urls = new ArrayList();
        if (thumbUrls == null || thumbUrls.size() == 0) return urls;
        for (String url : (List<String>) thumbUrls) {
            urls.add(StringUtils.toSmallImageUrl(url));
        }
        return urls;
    }

    BroadcastReceiver updateReceiver = new DonateUpdateReceiver(this);

    void loadDonateRecord(String donateId) {
        JsonObject jsonObject = new JsonObject();
        // The id is sent under the key drId; a null donateId from a missing extra is written as
        // JSON null.
        jsonObject.addProperty("drId", donateId);

        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("methodName", "findDonateRecordById");
        params.addBodyParameter("servletType", "10");
        params.addBodyParameter("paramStr", jsonObject.toString());

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.market.example/appServer/servlet/phoneServlet",
                params, new DonateDetailCallback(DonateDetailActivity.this));
    }

    private void showPhotos() {
        if (null != photoUrls) {
            // The adapter is created and attached once; later calls only swap its paths, so the
            // grid keeps the same adapter.
            if (null == photoAdapter) {
                photoAdapter = new ImageGridAdapter(context, photoUrls);
                photoGrid.setAdapter(photoAdapter);
            } else {
                photoAdapter.setPaths(photoUrls);
            }
        }
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        // Throws if donate is still null, so this must follow a successful load.
        donatorAddressText.setText(donate.getDonatorAddress());
        titleText.setText(donate.getTitle());
        donationDescText.setText(donate.getDonationDesc());
        donationNumText.setText(donate.getDonationNum());
        // A null or empty photo list hides the whole photo area and leaves photoUrls as it was.
        if (donate.getPhotoUrls() == null || donate.getPhotoUrls().size() == 0) {
            photoContainer.setVisibility(View.GONE);
        } else {
            photoContainer.setVisibility(View.VISIBLE);
            photoUrls = donate.getPhotoUrls();
            showPhotos();
        }
        // Status "2" hides the edit link; any other value, including null, shows it.
        if ("2".equals(donate.getDonateStatus())) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter("www.nordafen.updatedonate");
        registerReceiver(updateReceiver, intentFilter);
    }

    @OnClick({R.id.title_back, R.id.tv_edit_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_edit_left:
                Bundle bundle = new Bundle();
                // donate is passed as it is; before the record loads this puts null in the bundle.
                bundle.putSerializable("donate", donate);
                AppUtils.startActivityWithBundle(context, UpdateDonateActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        editText.setText("编辑");
        photoGrid.setOnItemClickListener(onItemClickListener);
        // Registered before loading starts; onDestroy unregisters it.
        registerReceivers();
        displayOptions = AppUtils.imageOptions(R.drawable.img_default_117);
        donateId = this.getIntent().getStringExtra("donateId");
        loadDonateRecord(donateId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }


}
