/*
 * Redraws HeartDonateActivity's second map when a donation-site marker is tapped. It clears all
 * markers and re-adds one for each entry in sitesList, numbered from 1. The tapped site is
 * highlighted with the B label bitmap, and the detail texts are filled with its name, address,
 * phone state and donation count. The tapped marker is found by comparing its id with the screen
 * marker at the same index, so the order returned by getMapScreenMarkers must line up with
 * sitesList.
 */
package com.nordafen;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nordafen.bean.DonationSite;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.StringUtils;

import java.util.List;

class DonationSiteMarkerClickListener implements AMap.OnMarkerClickListener {
    final HeartDonateActivity activity;

    DonationSiteMarkerClickListener(HeartDonateActivity heartDonateActivity) {
        activity = heartDonateActivity;
    }

    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        // With no sites there is nothing to rebuild, so returning false leaves the click to the
        // map's default handling.
        if (activity.sitesList == null || activity.sitesList.size() == 0) {
            return false;
        }
        // 可见区域内的marker
        List<Marker> mapScreenMarkers = activity.secondMap.getMapScreenMarkers();

        // 清掉原来的标记
        if (activity.secondMap != null) {
            // The screen markers were captured above, before this clear, so their ids can still be
            // compared with the tapped marker while the new markers are added.
            activity.secondMap.clear();
        }

        // 创建新的标记
        for (int index = 0; index < activity.sitesList.size(); index++) {
            // The cast requires every element of sitesList to be a DonationSite; any other element
            // throws ClassCastException.
            DonationSite site = (DonationSite) activity.sitesList.get(index);
            double latitude = site.getLatitude();
            double longitude = site.getLongitude();
            LatLng point = new LatLng(latitude, longitude);

            // 标记覆盖物与可见区域内的marker的数量相等
            if (activity.sitesList.size() == mapScreenMarkers.size()) {
                // With equal counts, site i is paired with screen marker i, and a matching id
                // makes site i the tapped one.
                if (clickedMarker.getId().equals(mapScreenMarkers.get(index).getId())) {
                    // 点击某一个图标时
                    activity.userCount = site.getTel();
                    // Blank names and addresses clear the text, so the previous site's value does
                    // not remain.
                    if (StringUtils.isBlank(site.getSiteName())) {
                        activity.distanceTextTwo.setText("");
                    } else {
                        // index + 1 is evaluated before the string concatenation, so index 0 with
                        // the name "A" shows "1.A".
                        activity.distanceTextTwo.setText(index + 1 + "."
                                + site.getSiteName());
                    }

                    if (StringUtils.isBlank(site.getAddress())) {
                        activity.distanceTextThree.setText("");
                    } else {
                        activity.distanceTextThree.setText(site
                                .getAddress());
                    }

                    // userCount now holds the site's tel, and refreshImage is shown only when that
                    // number is not blank.
                    if (StringUtils.isBlank(activity.userCount)) {
                        activity.refreshImage.setVisibility(View.GONE);
                    } else {
                        activity.refreshImage.setVisibility(View.VISIBLE);
                    }
                    // 设置已受捐物品数量
                    String donateNum = String
                            .valueOf(site.getDonateNum());
                    // The prefix 已受捐物品 is five characters long, so the span starts at the count.
                    // The end, 6 + length, also covers the trailing 件: for count 12 the text has
                    // length 8 and the span runs from 5 to 8, covering "12件".
                    String donateNumText = "已受捐物品" + donateNum + "件";
                    SpannableStringBuilder donateNumSpBuilder = new SpannableStringBuilder(
                            donateNumText);
                    donateNumSpBuilder
                            .setSpan(new ForegroundColorSpan(activity
                                            .getResources().getColor(
                                                    R.color.donate_red)),
                                    5, 6 + donateNum.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.distanceTextFour
                            .setText(donateNumSpBuilder);
                    // The tapped site's marker uses the B bitmap, labelled with its 1-based
                    // position.
                    Bitmap bitmap = BitmapHelper.createLargeLabelBitmapB(String
                            .valueOf(index + 1));
                    activity.secondMap.addMarker(new MarkerOptions()
                            .position(point)
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(bitmap)));

                } else {
                    // Every other site is redrawn with the A bitmap and the same 1-based label.
                    activity.secondMap
                            .addMarker(new MarkerOptions()
                                    .position(point)
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(BitmapHelper
                                                    .createLargeLabelBitmapA(String
                                                            .valueOf(index + 1)))));
                }

            } else {
                // 覆盖物数量比可见区域的标记数量多时
                if (activity.sitesList.size() > mapScreenMarkers.size()) {
                    // When there are more sites than screen markers, only the first
                    // mapScreenMarkers.size() sites can be paired with a screen marker. Sites past
                    // that count go to the A bitmap further down.
                    if (index < mapScreenMarkers.size()) {
                        // The pairing works as in the equal-count case, and the detail texts are
                        // filled the same way.
                        if (clickedMarker.getId().equals(mapScreenMarkers.get(index).getId())) {
                            // 点击某一个图标时
                            activity.userCount = site.getTel();
                            if (StringUtils.isBlank(site.getSiteName())) {
                                activity.distanceTextTwo.setText("");
                            } else {
                                activity.distanceTextTwo.setText(index + 1 + "."
                                        + site.getSiteName());
                            }

                            if (StringUtils.isBlank(site.getAddress())) {
                                activity.distanceTextThree.setText("");
                            } else {
                                activity.distanceTextThree.setText(site
                                        .getAddress());
                            }

                            if (StringUtils.isBlank(activity.userCount)) {
                                activity.refreshImage.setVisibility(View.GONE);
                            } else {
                                activity.refreshImage.setVisibility(View.VISIBLE);
                            }

                            // 设置已受捐物品数量
                            String donateNum = String
                                    .valueOf(site.getDonateNum());
                            String donateNumText = "已受捐物品" + donateNum + "件";
                            SpannableStringBuilder donateNumSpBuilder = new SpannableStringBuilder(
                                    donateNumText);
                            donateNumSpBuilder
                                    .setSpan(new ForegroundColorSpan(activity
                                                    .getResources().getColor(
                                                            R.color.donate_red)),
                                            5, 6 + donateNum.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            activity.distanceTextFour
                                    .setText(donateNumSpBuilder);
                            Bitmap bitmap = BitmapHelper
                                    .createLargeLabelBitmapB(String
                                            .valueOf(index + 1));
                            activity.secondMap.addMarker(new MarkerOptions()
                                    .position(point)
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(bitmap)));

                        } else {
                            activity.secondMap
                                    .addMarker(new MarkerOptions()
                                            .position(point)
                                            .icon(BitmapDescriptorFactory
                                                    .fromBitmap(BitmapHelper
                                                            .createLargeLabelBitmapA(String
                                                                    .valueOf(index + 1)))));
                        }

                    } else {
                        // Sites beyond the screen-marker count are always drawn unselected. When
                        // sitesList is shorter than the screen-marker list, neither outer branch
                        // runs, so the map stays cleared after this call.
                        activity.secondMap
                                .addMarker(new MarkerOptions()
                                        .position(point)
                                        .icon(BitmapDescriptorFactory
                                                .fromBitmap(BitmapHelper
                                                        .createLargeLabelBitmapA(String
                                                                .valueOf(index + 1)))));
                    }

                }
            }
        }

        // Returning true tells the map that this listener handled the click.
        return true;
    }
}
