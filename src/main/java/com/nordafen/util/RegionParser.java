/*
 * Walks a pull parser over province, city and area XML and returns lists of maps with an "id" key
 * and a name key. Each method takes attribute index 1 as the id and index 0 as the name, so
 * attribute order in the XML matters. Each one consumes the parser forward from its current event.
 * On an exception the error is logged and the list built so far, possibly null, is returned.
 */
package com.nordafen.util;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用Pull解析省市区XML文件
 */
public class RegionParser {

	/**
	 * 解析(省)
	 * @param xpp
	 */
	public static List parseProvinces(XmlResourceParser xpp){
		Map map = null;
		List list = null;
		try {
			int eventType = xpp.getEventType(); //获取当前事件类型
			while (eventType!=XmlResourceParser.END_DOCUMENT) { //判断是否是文档结束
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: //判断当前事件是否文档开始
					// The list is created only at START_DOCUMENT, so the parser must start there.
					// Otherwise list.add throws, and the method returns null.
					list = new ArrayList();
					break;
				case XmlPullParser.START_TAG: //判断当前事件是否是标签元素开始
					if(xpp.getName().equals("province")){
						map = new HashMap();
						String id = xpp.getAttributeValue(1);
						String provinceName = xpp.getAttributeValue(0);
						map.put("id", id);
						map.put("provinceName", provinceName);
						list.add(map);
					}
					break;
				}
				eventType = xpp.next();//进入下一个元素并触发相应事件
			}
		}catch (Exception e) {
			Log.i("PullParserHelper", "==解析异常");
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 解析(市)
	 * @param xpp
	 */
	public static List parseCities(XmlResourceParser xpp, String provinceId) {
		Map map = null;
		List list = null;
		try {
			int eventType = xpp.getEventType(); //获取当前事件类型
			//判断是否是文档结束
			while (eventType!=XmlResourceParser.END_DOCUMENT) { 
				switch (eventType) {
				//判断当前事件是否文档开始
				case XmlPullParser.START_DOCUMENT: 
					list = new ArrayList();
					break;
					//判断当前事件是否是标签元素开始
				case XmlPullParser.START_TAG: 
					if(xpp.getName().equals("city")){
						// A city belongs to a province when the first two characters of its id
						// equal provinceId; for example id "3301" matches "33". Ids shorter than
						// two characters throw.
						String prefix = xpp.getAttributeValue(1).substring(0,2);
						if(provinceId.equals(prefix)){
							map = new HashMap();
							String id = xpp.getAttributeValue(1);
							String cityName = xpp.getAttributeValue(0);
							map.put("id", id);
							map.put("cityName", cityName);
							list.add(map);
						}
					}
					break;
					//判断当前事件是否是标签元素结束
				case XmlPullParser.END_TAG:
					// map is non-null only after a match, so parsing stops at the end of the first
					// province whose cities matched.
					if(xpp.getName().equals("province")){
						if(map!=null){
							return list;
						}
					}
					break;
				}
				eventType = xpp.next();//进入下一个元素并触发相应事件
			}
		}catch (Exception e) {
			Log.i("PullParserHelper", "==解析异常");
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析(县)
	 * @param xpp
	 */
	public static List parseAreas(XmlResourceParser xpp, String cityId){
		Map map = null;
		List list = null;
		try {
			int eventType = xpp.getEventType(); //获取当前事件类型
			//判断是否是文档结束
			while (eventType!=XmlResourceParser.END_DOCUMENT) { 
				switch (eventType) {
				//判断当前事件是否文档开始
				case XmlPullParser.START_DOCUMENT: 
					break;
				//判断当前事件是否是标签元素开始
				case XmlPullParser.START_TAG: 
					if(xpp.getName().equals("city")){
						String id = xpp.getAttributeValue(1);
						// Collecting starts only inside the city whose id equals cityId; areas of
						// earlier cities are skipped because list is still null.
						if(cityId.equals(id)){
							list = new ArrayList();
						}
					}
					if(list!=null){
						if(xpp.getName().equals("area")){
							map = new HashMap();
							String id = xpp.getAttributeValue(1);
							String areaName = xpp.getAttributeValue(0);
							map.put("id", id);
							map.put("areaName", areaName);
							list.add(map);
						}
					}
					break;
					//判断当前事件是否是标签元素结束
				case XmlPullParser.END_TAG:
					// Returns at that city's closing tag; if no city matches, null is returned.
					if(xpp.getName().equals("city")){
						if(list!=null){
							return list;
						}
					}
					break;
				}
				eventType = xpp.next();//进入下一个元素并触发相应事件
			}
		}catch (Exception e) {
			Log.i("PullParserHelper", "==解析异常");
			e.printStackTrace();
		}
		return list;
	}
}
