/*
 * A started service that keeps AMap network location updates running from its creation to its
 * destruction. It saves each fix reported without an error into the private "locationInfo" shared
 * preferences. onCreate starts the updates, and onDestroy removes the listener and destroys the
 * proxy. The plain android.location callbacks are empty; only the AMapLocation callback does work.
 */
package com.nordafen.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationService extends Service implements AMapLocationListener {
	
	private LocationManagerProxy locationManager;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can be started but not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startLocation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopLocation();
	}
	
	private void stopLocation(){
		// The null check lets stopLocation run even if startLocation never set up the proxy;
		// clearing the field afterwards makes a second call do nothing.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}
	
	private void startLocation(){
		// 网络定位，间隔60秒或移动200米更新一次，不使用GPS
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.requestLocationData("lbs", 60 * 1000, 200, this);
		locationManager.setGpsEnable(false);
	}
	
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only fixes with error code 0 are stored; others are dropped, so the saved values stay
		// those of the last good fix.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			String city = location.getCity();
			String Address = location.getAddress();
			String Province = location.getProvince();
			String Street = location.getStreet();
			String District = location.getDistrict();
			saveLocation(geoLat+"",geoLng+"",Address,city,Province,District,Street);
		}
	}
	public void saveLocation(String lat,String lng,String Address,String city,String Province,String District,String Street){
		SharedPreferences preference = getSharedPreferences("locationInfo",MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString("latitude", lat);
		editor.putString("longitude", lng);
		editor.putString("address", Address);
		editor.putString("cityName", city);
		editor.putString("province", Province);
		editor.putString("district", District);
		editor.putString("street", Street);
		// commit writes to disk on the calling thread before it returns; its success result is
		// ignored.
		editor.commit();
	}
}
