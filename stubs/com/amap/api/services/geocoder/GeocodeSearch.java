// Stand-in for the AMap services SDK's GeocodeSearch, written for this project: the point found comes from the system
// property amap.geocode = "lat,lng" (rCode 0, one address); with none set, rCode 0 and an empty address list.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/** Answers on the main thread. */
	public void getFromLocationNameAsyn(GeocodeQuery query) {
		List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();
		String value = System.getProperty("amap.geocode");
		if (value != null && value.trim().length() > 0) {
			String[] parts = value.split(",");
			addresses.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(parts[0].trim()),
					Double.parseDouble(parts[1].trim()))));
		}
		final GeocodeResult result = new GeocodeResult(query, addresses);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGeocodeSearched(result, 0);
				}
			}
		});
	}
}
