/*
 * Fills the order screen's delivery fields from the default-address response. It stores the
 * address id on the activity, then writes the name, phone, combined address and zip code into
 * their text views. Wherever a value is blank, an empty string is written instead. The loading
 * indicator is shown at start and hidden on both success and failure. A rejected result shows the
 * server's message and leaves the fields and addressId unchanged.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.MyDeliveryAddress;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

/**
 * 获取默认地址的回调
 */
class DefaultAddressCallback extends RequestCallBack<String> {

    final ConformDingdanActivity activity;

    DefaultAddressCallback(ConformDingdanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(activity.context);
        MyDeliveryAddress address = MyDeliveryAddress.parseMyDeliveryAddress(responseInfo.result);
        if (address.isResult()) {
            // The id is stored only on success, so a rejected response keeps the previous
            // addressId.
            activity.addressId = address.getId();
            System.out.println("----findDefaultAddress--------addressId---------" + activity.addressId);
            String receiver = address.getDeliveryName();
            // A blank value clears the view instead of keeping text from an earlier load.
            if (StringUtils.isBlank(receiver)) {
                activity.deliveryNameText.setText("");
            } else {
                activity.deliveryNameText.setText(receiver);
            }

            String deliveryTel = address.getTel();
            if (StringUtils.isBlank(deliveryTel)) {
                activity.deliveryTelText.setText("");
            } else {
                activity.deliveryTelText.setText(deliveryTel);
            }

            // Each blank part is replaced by an empty string, because Java concatenation would
            // otherwise insert the text "null" for a null part.
            String province = address.getProvince();
            if (StringUtils.isBlank(province)) {
                province = "";
            }
            String city = address.getCity();
            if (StringUtils.isBlank(city)) {
                city = "";
            }
            String country = address.getCountry();
            if (StringUtils.isBlank(country)) {
                country = "";
            }
            String detailAddr = address.getDetailAddr();
            if (StringUtils.isBlank(detailAddr)) {
                detailAddr = "";
            }
            // Parts are joined with no separator. For example, province A, city B, a blank county
            // and detail D give ABD.
            String addr = province + city + country + detailAddr;
            System.out.println("---------addr--------" + addr);

            // If all four parts are blank, the combined string is empty and the view is cleared.
            if (StringUtils.isBlank(addr)) {
                activity.addressText.setText("");
            } else {
                activity.addressText.setText(addr);
            }

            String zipCode = address.getZipCode();
            if (StringUtils.isBlank(zipCode)) {
                activity.zipCodeText.setText("");
            } else {
                activity.zipCodeText.setText(zipCode);
            }
        } else {
            AppUtils.showToast(activity.context, address.getMessage());
        }
    }
}
