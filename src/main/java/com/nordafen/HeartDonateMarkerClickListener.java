/*
 * Rebuilds the markers on HeartDonateActivity's first map when one is tapped. It zooms to the
 * tapped marker, clears the map and re-adds one numbered marker for each entry in items. The
 * tapped donation gets the B label, and its address and count are written to countTextOne; the
 * others get the A label. The icon passes through the activity's shared markerIcon field, which
 * the branches set and the end of each loop pass uses.
 */
package com.nordafen;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nordafen.bean.Donate;
import com.nordafen.util.BitmapHelper;
import com.nordafen.util.StringUtils;

import java.util.List;

class HeartDonateMarkerClickListener implements AMap.OnMarkerClickListener {
    final HeartDonateActivity activity;

    HeartDonateMarkerClickListener(HeartDonateActivity heartDonateActivity) {
        activity = heartDonateActivity;
    }

    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        if (activity.items == null || activity.items.size() == 0) {
            return false;
        }
        // 可见区域内的marker
        List<Marker> mapScreenMarkers = activity.firstMap.getMapScreenMarkers();
        // Zooms to level 16, centred on the tapped marker's position, which is read before clear
        // removes the marker.
        activity.firstMap.animateCamera(CameraUpdateFactory.newLatLngZoom(clickedMarker.getPosition(), 16));
        // 清掉原来的标记
        if (activity.firstMap != null) {
            activity.firstMap.clear();
        }

        // 创建新的标记
        for (int index = 0; index < activity.items.size(); index++) {
            Donate donate = (Donate) activity.items.get(index);

            // Coordinates are stored as strings: Y is parsed as latitude and X as longitude. A
            // value that Double.parseDouble cannot read throws an exception and ends this handler.
            double latitude = Double.parseDouble(donate.getDonatorCoordY());
            double longitude = Double.parseDouble(donate.getDonatorCoordX());
            LatLng point = new LatLng(latitude, longitude);

            // 标记覆盖物与可见区域内的marker的数量相等
            if (activity.items.size() == mapScreenMarkers.size()) {
                // Screen marker i is paired with item i, and a matching id makes item i the tapped
                // one.
                if (clickedMarker.getId().equals(mapScreenMarkers.get(index).getId())) {
                    // 点击某一个图标时
                    // 从可见区域的标记依次与地图标记覆盖物比较
                    String address = donate.getDonatorAddress();
                    String donateNum = donate.getDonationNum();
                    // Defaults keep the label complete. Index 2 with a blank address and a blank
                    // count gives "3.捐赠0件", because index + 1 is summed before the concatenation.
                    if (StringUtils.isBlank(address)) {
                        address = "";
                    }
                    if (StringUtils.isBlank(donateNum)) {
                        donateNum = "0";
                    }
                    activity.countTextOne.setText(index + 1 + "." + address + "捐赠" + donateNum + "件");
                    activity.markerIcon = BitmapDescriptorFactory
                            .fromBitmap(BitmapHelper.createLabelBitmapB(String.valueOf(index
                                    + 1)));

                } else {
                    activity.markerIcon = BitmapDescriptorFactory
                            .fromBitmap(BitmapHelper.createLabelBitmapA(String.valueOf(index
                                    + 1)));
                }

            } else {
                // 覆盖物数量比可见区域的标记数量多时
                if (activity.items.size() > mapScreenMarkers.size()) {
                    // Only indexes below the screen-marker count can match. Later items are
                    // labelled A.
                    if (index < mapScreenMarkers.size()) {
                        if (clickedMarker.getId().equals(mapScreenMarkers.get(index).getId())) {
                            // 点击某一个图标时
                            // 从可见区域的标记依次与地图标记覆盖物比较
                            String address = donate.getDonatorAddress();
                            String donateNum = donate.getDonationNum();
                            if (StringUtils.isBlank(address)) {
                                address = "";
                            }
                            if (StringUtils.isBlank(donateNum)) {
                                donateNum = "0";
                            }
                            activity.countTextOne.setText(index + 1 + "." + address + "捐赠" + donateNum + "件");
                            activity.markerIcon = BitmapDescriptorFactory
                                    .fromBitmap(BitmapHelper.createLabelBitmapB(String.valueOf(index + 1)));
                        } else {
                            activity.markerIcon = BitmapDescriptorFactory
                                    .fromBitmap(BitmapHelper.createLabelBitmapA(String.valueOf(index + 1)));
                        }

                    } else {
                        activity.markerIcon = BitmapDescriptorFactory
                                .fromBitmap(BitmapHelper.createLabelBitmapA(String.valueOf(index + 1)));
                    }

                }
            }
            // If items is shorter than the screen-marker list, no branch sets markerIcon, so this
            // call uses whatever icon the field last held.
            activity.firstMap.addMarker(new MarkerOptions().position(point).icon(activity.markerIcon));
        }

        // Returning true marks the click as handled, so the map does not apply its default marker
        // behaviour.
        return true;
    }
}
