// Stand-in for the AMap SDK's CameraUpdate, written for this project: a new camera target and zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

	private final LatLng target;
	private final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	CameraPosition toPosition() {
		return new CameraPosition(target, zoom);
	}
}
