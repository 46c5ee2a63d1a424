/*
 * Parses the response for a single collected item into one StoreBean: author name and portrait,
 * text, time, description, photo paths and voice data, all read from the nested "jo" object. parse
 * returns the result of parse_2, which always returns a non-null bean whose inherited result and
 * message describe the outcome. Keys read with getString and no has check are required when result
 * is true; a missing one throws JSONException, which is caught and turns result false with the
 * fixed retry message while keeping fields already set. cid, contentType, the transfer fields and
 * both prices are never set here.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreBean extends BaseEntity {
	
	private String id;
	private String cid;
	private String contentType;
	private String content;
	private String userHead;
	private String userName;
	private String sendTime;
	private String desc;
	private String volumneUrl;//语音url
	private String volumneLength;//语音长度
	
	private String transferUserName;
	private String transferUserProtrait;
	/**
	 * The three arrays each come from their own comma-separated key, so their lengths are not
	 * checked against each other; each stays null when its key is absent or blank.
	 */
	private String[] volumes;//语音数组
	private String[] vloumeLengths;//语音长度
	private String[] volumeIdAry;//语音Id数组
	private String currentPrice;
	private String oriPrice;
	
	/**
	 * Package-private and created empty; parsing appends photo paths through getPaths, so it is
	 * non-null unless setPaths(null) is called.
	 */
	ArrayList paths = new ArrayList();
	
	public static BaseEntity parse(String s) {
		return parse_2(s);
	}
	public static StoreBean parse_2(String json) {
		StoreBean info = null;
		// Prints the raw response to standard output before parsing.
		System.out.println("---------StoreBean-----------"+json);
		info = new StoreBean();
		if(!StringUtils.isBlank(json)){
			JSONObject jsonObject =null;
			try {
				jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if(result){
					JSONObject jo = jsonObject.getJSONObject("jo");
					info.setId(jo.getString("crID"));
					info.setUserName(jo.getString("userName"));
					info.setUserHead(jo.getString("userPortrait"));
					info.setContent(jo.getString("collectTxt"));
					info.setSendTime(jo.getString("collectTimeConvert"));
					info.setDesc(jo.getString("txtDesc"));
					// Photo paths are optional; blank pieces are skipped, so "a,,b" yields two
					// paths.
					if(jo.has("collectPhotoUrlStr")){
						String pathurls = jo.getString("collectPhotoUrlStr");
						if(!StringUtils.isBlank(pathurls)){
							String[] path;
							path = pathurls.split(",");
							for(int i=0;i<path.length;i++){
								if(!(StringUtils.isBlank(path[i]))&&!(",".equals(path[i]))){
									info.getPaths().add(path[i]);
								}
							}
						}
					}
					if(jo.has("voiceUrl")){
						info.setVolumneUrl(jo.getString("voiceUrl"));
					}
					if(jo.has("voiceLength")){
						info.setVolumneLength(jo.getString("voiceLength"));
					}
					if(jo.has("collectVoiceUrlStr")){
						String volumneUrl = jo.getString("collectVoiceUrlStr");
						// Unlike the photo paths, these splits keep empty pieces: "u1,,u3" gives
						// an array of three with an empty middle entry.
						if(!StringUtils.isBlank(volumneUrl))info.setVolumes(volumneUrl.split(","));
					}
					if(jo.has("voiceLengthStr")){
						String volumneLength = jo.getString("voiceLengthStr");
						if(!StringUtils.isBlank(volumneLength))info.setVloumeLengths(volumneLength.split(","));
					}
					
					if(jo.has("idStr")){
						String volupmeId = jo.getString("idStr");
						if(!StringUtils.isBlank(volupmeId)){
							info.setVolumeIdAry(volupmeId.split(","));
						}
					}
				}
				// Set outside the result branch so a false result still carries the server's
				// message; this getString also throws if message is absent.
				info.setResult(result);
				info.setMessage(jsonObject.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				info.setResult(false);
				info.setMessage("您的网络异常，请重试!");
			}
		}else{
			info.setResult(false);
			info.setMessage("您的网络异常，请重试!");
		}
		return info;
	}
	public String getCid() {
		return cid;
	}

	public String getContent() {
		return content;
	}

	public String getContentType() {
		return contentType;
	}
	public String getCurrentPrice() {
		return currentPrice;
	}
	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}
	public String getOriPrice() {
		return oriPrice;
	}

	/**
	 * Returns the live list, not a copy, so a caller adding to it changes this bean.
	 */
	public ArrayList getPaths() {
		return paths;
	}
	public String getSendTime() {
		return sendTime;
	}
	
	public String getTransferUserName() {
		return transferUserName;
	}
	public String getTransferUserProtrait() {
		return transferUserProtrait;
	}

	public String getUserHead() {
		return userHead;
	}

	public String getUserName() {
		return userName;
	}

	public String[] getVloumeLengths() {
		return vloumeLengths;
	}
	
	public String[] getVolumeIdAry() {
		return volumeIdAry;
	}
	public String[] getVolumes() {
		return volumes;
	}
	public String getVolumneLength() {
		return volumneLength;
	}
	public String getVolumneUrl() {
		return volumneUrl;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOriPrice(String oriPrice) {
		this.oriPrice = oriPrice;
	}

	public void setPaths(ArrayList paths) {
		this.paths = paths;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setTransferUserName(String transferUserName) {
		this.transferUserName = transferUserName;
	}

	public void setTransferUserProtrait(String transferUserProtrait) {
		this.transferUserProtrait = transferUserProtrait;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setVloumeLengths(String[] vloumeLengths) {
		this.vloumeLengths = vloumeLengths;
	}
	public void setVolumeIdAry(String[] volumeIdAry) {
		this.volumeIdAry = volumeIdAry;
	}
	public void setVolumes(String[] voices) {
		this.volumes = voices;
	}
	public void setVolumneLength(String volumneLength) {
		this.volumneLength = volumneLength;
	}
	public void setVolumneUrl(String volumneUrl) {
		this.volumneUrl = volumneUrl;
	}

}
