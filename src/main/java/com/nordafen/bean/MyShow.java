/*
 * Holds one shown photo's title, place, id, image URL and time string, and orders photos by that
 * time. compareTo parses both photoTime values with the pattern yyyyddMM and returns the reverse
 * of a chronological comparison.
 */
package com.nordafen.bean;

import android.annotation.SuppressLint;

import com.nordafen.util.BaseEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class MyShow extends BaseEntity implements Comparable<MyShow> {
	private String title, photoAddress, photoTime, id, showPhotoUrl;

	// newer photos sort first
	public int compareTo(MyShow myShow) {
		// A fresh formatter per call means no formatter state is shared between comparisons.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyddMM");
		int result = 0;
		long time = 0, t2 = 0;
		try {
			time = sdf.parse(photoTime).getTime();
			t2 = sdf.parse(myShow.photoTime).getTime();
			// Example: if this photo's time is earlier than myShow's, t2 > time and the result is
			// 1, placing this after myShow.
			result = t2 > time ? 1 : (t2 < time ? -1 : 0);
		} catch (ParseException e) {
			// If either string fails to parse, result stays 0 and the pair compares as equal.
			e.printStackTrace();
		}
		return result;
	}

	public String getId() {
		return id;
	}

	public String getPhotoAddress() {
		return photoAddress;
	}

	public String getPhotoTime() {
		return photoTime;
	}

	public String getShowPhotoUrl() {
		return showPhotoUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPhotoAddress(String photoAddress) {
		this.photoAddress = photoAddress;
	}

	public void setPhotoTime(String photoTime) {
		this.photoTime = photoTime;
	}

	public void setShowPhotoUrl(String showPhotoUrl) {
		this.showPhotoUrl = showPhotoUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "MyShow [title=" + title + ", photoTime=" + photoTime + "]";
	}

}
