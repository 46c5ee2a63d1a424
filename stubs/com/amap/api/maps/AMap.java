// Stand-in for the AMap SDK's AMap, written for this project: holds the markers added and the camera target; a camera move lands at once.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private OnMarkerClickListener markerClickListener;
	private CameraPosition cameraPosition = new CameraPosition(null, 10);
	private int nextMarkerId = 1;

	AMap() {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker("Marker" + nextMarkerId++, options);
		markers.add(marker);
		return marker;
	}

	/** All markers held, in the order added (the stand-in has no viewport, so all count as on screen). */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public void clear() {
		markers.clear();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void animateCamera(CameraUpdate update) {
		animateCamera(update, 0, null);
	}

	/** The camera is at its target at once; the callback's onFinish follows on the main thread. */
	public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
		cameraPosition = update.toPosition();
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.onFinish();
				}
			});
		}
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/** For tests: a click on a marker, as a tap on it would give. Returns what the listener returns. */
	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}
}
