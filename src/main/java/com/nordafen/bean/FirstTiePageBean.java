/*
 * Parses the JSON for a page listing types and scrolling adverts into TieTypeBean and
 * TieScrollAdBean lists. parse delegates to parse_2. On a true "result", parse_2 fills the types
 * from "jaTypes" and then the adverts from "jaBanners". Blank input or any JSONException sets
 * result false with a fixed retry message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 贴点首页
 */
public class FirstTiePageBean extends BaseEntity {

	private List mTieTypes = new ArrayList();
	private List mTieScrollAds = new ArrayList();
	public static BaseEntity parse(String result) {
		return parse_2(result);
	}

	public static FirstTiePageBean parse_2(String result) {
		System.out.println("-------FirstTiePageBean------"+result);
		FirstTiePageBean bean = new FirstTiePageBean();
		if (StringUtils.isBlank(result)) {
			bean.setResult(false);
			bean.setMessage("网络异常，请稍后重试");
			return bean;
		}else{
			try {
				JSONObject jobj = new JSONObject(result);
				boolean ok  = jobj.getBoolean("result");
				if(ok){//若请求成功，封装数据
					// Both arrays are required when result is true, unlike the optional arrays in
					// DonatePageInfoBean. A missing "jaBanners" leaves the types filled but marks
					// the whole bean as failed.
					JSONArray jaTypes = jobj.getJSONArray("jaTypes");
					for (int i = 0; i < jaTypes.length(); i++) {
						JSONObject jt = jaTypes.getJSONObject(i);
						TieTypeBean typeBean = new TieTypeBean();
						typeBean.setCode(jt.getString("code"));
						typeBean.setSort(jt.getString("sort"));
						typeBean.setName(jt.getString("name"));
						typeBean.setTitle(jt.getString("title"));
						// num is read as an int; the other type keys, including sort, are stored
						// as strings.
						typeBean.setNum(jt.getInt("num"));
						typeBean.setUrl(jt.getString("url"));
						bean.getmTieTypes().add(typeBean);
					}
					JSONArray jaBanners = jobj.getJSONArray("jaBanners");
					for (int i = 0; i < jaBanners.length(); i++) {
						TieScrollAdBean ad = new TieScrollAdBean();
						JSONObject jb = jaBanners.getJSONObject(i);
						ad.setPhotoUrl(jb.getString("photoUrl"));
						ad.setId(jb.getString("id"));
						ad.setTitle(jb.getString("title"));
						ad.setContent(jb.getString("content"));
						bean.getmTieScrollAds().add(ad);
					}
				}
				bean.setResult(ok);
				bean.setMessage(jobj.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				bean.setResult(false);
				bean.setMessage("网络异常，请稍后重试");
				return bean;
			}
		}
		return bean;
	}

	public List getmTieScrollAds() {
		return mTieScrollAds;
	}

	public List getmTieTypes() {
		return mTieTypes;
	}

	public void setmTieScrollAds(List mTieScrollAds) {
		this.mTieScrollAds = mTieScrollAds;
	}

	public void setmTieTypes(List mTieTypes) {
		this.mTieTypes = mTieTypes;
	}

}
