// Stand-in for the AMap location SDK's LocationManagerProxy, written for this project: the fix comes from the
// system property amap.location = "lat,lng,province,city,district,street,address"; with none set, nothing is reported.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
	private boolean gpsEnable = true;

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/** Reports one fix, read from amap.location now, on the main thread. */
	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		String value = System.getProperty("amap.location");
		if (value == null || value.trim().length() == 0) {
			return;
		}
		String[] parts = value.split(",", 7);
		final AMapLocation location = new AMapLocation(provider);
		location.setLatitude(Double.parseDouble(parts[0].trim()));
		location.setLongitude(Double.parseDouble(parts[1].trim()));
		location.province = parts.length > 2 ? parts[2] : "";
		location.city = parts.length > 3 ? parts[3] : "";
		location.district = parts.length > 4 ? parts[4] : "";
		location.street = parts.length > 5 ? parts[5] : "";
		location.address = parts.length > 6 ? parts[6] : "";
		listeners.add(listener);
		handler.post(new Runnable() {
			public void run() {
				if (listeners.contains(listener)) {
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destroy() {
		listeners.clear();
	}
}
