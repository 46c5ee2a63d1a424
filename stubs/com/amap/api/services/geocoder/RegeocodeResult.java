// Stand-in for the AMap services SDK's RegeocodeResult, written for this project: never delivered (the app asks no reverse geocoding).
package com.amap.api.services.geocoder;

public class RegeocodeResult {

	private RegeocodeResult() {
	}
}
