/*
 * Acts as the application object. On start it sets up push, the location service, speech, a global
 * crash handler and the image loader. After that it serves as an app-wide store: most accessors
 * open one private SharedPreferences file by name and read or commit a single key, so each setter
 * and its getter must use the same file and key. Logged-in user data lives in the "user" file,
 * which getCurrentUser and isLoggedIn read, saveUser writes and clearUser wipes. Two static
 * helpers send verification-code requests to the phone servlet and parse the reply.
 */
package com.nordafen;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nordafen.bean.CodeBean;
import com.nordafen.bean.User;
import com.nordafen.service.LocationService;
import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AppContext extends Application
{
	
/**
	 * 获取用于接收手机验证码的请求数据
	 */
public static CodeBean requestCheckCode(String userName) throws UnsupportedEncodingException
{
	// Request arguments go into a JSON object that is sent as the single paramStr value; the other
	// map entries choose the server method.
	JsonObject obj = new JsonObject();
	// 参数
	obj.addProperty("userName", userName);
	// 方法
	Map<String, String> map = new HashMap<String, String>();
	map.put("type", "1");// 固定参数
	map.put("methodName", "getCheckCode");
	map.put("servletType", "0");
	map.put("paramStr", obj.toString());
	
	// httpGet hands back the reply body as a string, so the call returns only once the server has
	// answered; CodeBean.parse_2 then turns that JSON into the result.
	String json = CommonUtils.httpGet("http://www.server.example/appServer/servlet/phoneServlet", map);
	return CodeBean.parse_2(json);
	
}

	/**
	 * 获取用于接收邮箱验证码的请求数据
	 */
public static CodeBean sendVerifyCodeToEmail(String email) throws UnsupportedEncodingException
{
	// Same request shape as requestCheckCode, but the argument is the e-mail address and
	// servletType is 13.
	JsonObject obj = new JsonObject();
	// 参数
	obj.addProperty("email", email);
	// 方法
	Map<String, String> map = new HashMap<String, String>();
	map.put("type", "1");// 固定参数
	map.put("methodName", "sendVermodeToEmail");
	map.put("servletType", "13");
	map.put("paramStr", obj.toString());
	
	String json = CommonUtils.httpGet("http://www.server.example/appServer/servlet/phoneServlet", map);
	return CodeBean.parse_2(json);
	
}


	/**
	 * 获取登录用户身份信息
	 * 
	 * @return
	 */
	public User getCurrentUser()
		{
			// A new User is built on every call from the "user" file. Keys never saved come back
			// as empty strings, except sex and province, which default to 未设置.
			User user = new User();
			SharedPreferences preferences = getSharedPreferences("user",MODE_PRIVATE);
			user.setUserId(preferences.getString("userId", ""));
			user.setNickName(preferences.getString("nickname", ""));
			user.setUserName(preferences.getString("username", ""));
			user.setUserHead(preferences.getString("userhead", ""));
			user.setPwd(preferences.getString("pwd", ""));
			user.setTwoCode(preferences.getString("twoCode", ""));
			user.setAddress(preferences.getString("address", ""));
			user.setSex(preferences.getString("sex", "未设置"));
			user.setProvince(preferences.getString("pro", "未设置"));
			user.setSignature(preferences.getString("signature", ""));
			user.setMobile(preferences.getString("mobile", ""));
			user.setConsultTel(preferences.getString("consultTel", ""));
			user.setConsultTelForSmallMsg(preferences.getString("consultTelForSmallMsg", ""));
			user.setConsultQQ(preferences.getString("consultQQ", ""));
			return user;
		}
	
	/**
	 * 保存用户登录信息
	 * 
	 * @param user
	 */
	public void saveUser(User user){
		// userId and username are written unconditionally; every other field is written only when
		// non-blank. A blank value therefore keeps whatever was saved before instead of erasing
		// it, and clearUser is the way to drop stale fields.
		Editor editor = getSharedPreferences("user",MODE_PRIVATE).edit();
			editor.putString("userId", user.getUserId());
			editor.putString("username", user.getUserName());
			if(!StringUtils.isBlank(user.getPwd())){
				editor.putString("pwd", user.getPwd());
			}
			if(!StringUtils.isBlank(user.getNickName())){
				editor.putString("nickname", user.getNickName());
			}
			if(!StringUtils.isBlank(user.getUserHead())){
				editor.putString("userhead", user.getUserHead());
			}
			if(!StringUtils.isBlank(user.getTwoCode())){
				editor.putString("twoCode", user.getTwoCode());
			}
			if(!StringUtils.isBlank(user.getAddress())){
				editor.putString("address", user.getAddress());
			}
			if(!StringUtils.isBlank(user.getSex())){
				editor.putString("sex", user.getSex());
			}
			if(!StringUtils.isBlank(user.getProvince())){
				editor.putString("pro", user.getProvince());
			}
			if(!StringUtils.isBlank(user.getSignature())){
				editor.putString("signature", user.getSignature());
			}
			if(!StringUtils.isBlank(user.getMobile())){
				editor.putString("mobile", user.getMobile());
			}
			if(!StringUtils.isBlank(user.getConsultTel())){
				editor.putString("consultTel", user.getConsultTel());
			}
			if(!StringUtils.isBlank(user.getConsultTelForSmallMsg())){
				editor.putString("consultTelForSmallMsg", user.getConsultTelForSmallMsg());
			}
			if(!StringUtils.isBlank(user.getConsultQQ())){
				editor.putString("consultQQ", user.getConsultQQ());
			}
			// commit writes synchronously, so a getCurrentUser call right after this sees the new
			// values.
			editor.commit();
	}
	
	/**
     * 设置是否下载表示
     * 
     * @param next
     */
	public void setNewApk(boolean next){
		// The flag has its own newApk file; isNewApk reads it back and gives false when it was
		// never set.
		Editor editor = getSharedPreferences("newApk",MODE_PRIVATE).edit();
		editor.putBoolean("newApk", next);
		editor.commit();
	}
	/**
     * 设置是否是QQ登录
     * 
     * @param next
     */
	public void setQqLogin(boolean next){
		Editor editor = getSharedPreferences("qqLogin",MODE_PRIVATE).edit();
		editor.putBoolean("isQQLogin", next);
		editor.commit();
	}
	/**
	 * 返回是否需要下载
     */
	public boolean isNewApk(){
		SharedPreferences preferences = getSharedPreferences("newApk",MODE_PRIVATE);
		return preferences.getBoolean("newApk", false);
	}
	/**
     * 设置密码
     * 
     * @param pwd
     */
	public void setPassword(String pwd){
		// Kept apart from the "user" file, so clearUser leaves it in place; getPassword returns an
		// empty string when nothing was set.
		Editor editor = getSharedPreferences("passWord",MODE_PRIVATE).edit();
		editor.putString("pwd", pwd);
		editor.commit();
	}
	/**
     * 设置是否是第一次滚动
     * 
     * @param isFirstScroll
     */
	public void setFirstScroll(boolean isFirstScroll){
		Editor editor = getSharedPreferences("isFirstScroll",MODE_PRIVATE).edit();
		editor.putBoolean("isFirstScroll", isFirstScroll);
		editor.commit();
	}
	public boolean isQqLogin(){
		SharedPreferences preferences = getSharedPreferences("qqLogin",MODE_PRIVATE);
		return preferences.getBoolean("isQQLogin", false);
	}
	/**
	 * Rate, lost time, donation count, volunteer count and wallet amount are each stored as plain
	 * strings in their own files and are not checked or parsed here.
	 */
	public void setRate(String rate){
		Editor editor = getSharedPreferences("rate",MODE_PRIVATE).edit();
		editor.putString("rate", rate);
		editor.commit();
	}
	public void setIssuerLost(boolean flag){
		Editor editor = getSharedPreferences("issuerLostInfo",MODE_PRIVATE).edit();
		editor.putBoolean("flag", flag);
		editor.commit();
	}
	public boolean isFirstScroll(){
		SharedPreferences preferences = getSharedPreferences("isFirstScroll",MODE_PRIVATE);
		return preferences.getBoolean("isFirstScroll", false);
	}
	public String getPassword(){
		SharedPreferences preferences = getSharedPreferences("passWord",MODE_PRIVATE);
		return preferences.getString("pwd", "");
	}
	public void setLostTime(String lostTime){
		Editor editor = getSharedPreferences("lostTime",MODE_PRIVATE).edit();
		editor.putString("lostTime", lostTime);
		editor.commit();
	}
	public void clearUser()  
	{  
	    Editor sharedata = getSharedPreferences("user",MODE_PRIVATE).edit();               
	    // Removes every key in the "user" file, so isLoggedIn returns false afterwards because
	    // userId then reads as empty.
	    sharedata.clear().commit();  
	}  
	/**
	 * Keeps a comma-separated list of login names, newest first and without duplicates. Wrapping
	 * both the list and the name in commas makes the check match whole entries only. With
	 * "bob,amy" stored, adding "amy" finds ",amy," inside ",bob,amy," and leaves the list
	 * unchanged, while adding "tom" stores "tom,bob,amy". A blank name changes nothing, and the
	 * list has no size limit.
	 */
	public void addUserName(String userName){
		SharedPreferences preferences = getSharedPreferences("login",MODE_PRIVATE);
		String  s = preferences.getString("userName", "");
		Editor editor = preferences.edit();
		if(!StringUtils.isBlank(s)){
			if(!StringUtils.isBlank(userName)){
				if(!(","+s+",").contains(","+userName+",")){
					editor.putString("userName", userName+","+s);
				}
			}
		}else{
			if(!StringUtils.isBlank(userName)){
				editor.putString("userName", userName);
			}
		}
		editor.commit();
	}
	/**
	 * Kept in the loginer file, apart from the name list in login, so clearLogin does not reset
	 * it.
	 */
	public void setLoginName(String name){
		Editor editor = getSharedPreferences("loginer",MODE_PRIVATE).edit();
		editor.putString("loginName", name);
		editor.commit();
	}
	public String[] getLocationInfo(){
		// Result order is latitude, longitude, address, city, province, district, street. Every
		// starting value is overwritten below, so the defaults that take effect are the ones
		// passed to getString.
		String[] info= new String[]{"0","0","","合肥市","","蜀山区",""};
		SharedPreferences preferences = getSharedPreferences("locationInfo", MODE_PRIVATE);
		String latitude = preferences.getString("latitude", "0");
		String longitude = preferences.getString("longitude", "0");
		String addrStr = preferences.getString("address", "");
		String cityName = preferences.getString("cityName", "合肥市");
		String province = preferences.getString("province", "");
		String district = preferences.getString("district", "蜀山区");
		String street = preferences.getString("street", "");
		
		info[0] = latitude;
		info[1] = longitude;
		info[2] = addrStr;
		info[3] = cityName;
		info[4] = province;
		info[5] = district;
		info[6] = street;
		return info;
	}
	public String getRate(){
		SharedPreferences preferences = getSharedPreferences("rate",MODE_PRIVATE);
		return preferences.getString("rate", "");
	}
	/**
	 * Unlike addUserName, the first id is stored with a trailing comma. Adding 7 to an empty list
	 * gives "7,", and then adding 9 gives "9,7,". The comma-wrapped check still finds ",7," inside
	 * ",9,7,,".
	 */
	public void addBrowseContent(String featureId){
		SharedPreferences preferences = getSharedPreferences("brown",MODE_PRIVATE);
		String s = preferences.getString("content", "");
		Editor editor = preferences.edit();
		if(!StringUtils.isBlank(s)){
			if(!StringUtils.isBlank(featureId) && !(","+s+",").contains(","+featureId+",")){
				editor.putString("content", featureId+","+s);
			}
		}else{
			if(!StringUtils.isBlank(featureId)){
				editor.putString("content", featureId+",");
			}
		}
		editor.commit();
	}
	public String getLostTime(){
		SharedPreferences preferences = getSharedPreferences("lostTime",MODE_PRIVATE);
		return preferences.getString("lostTime", "");
	}
	public void setDonateNum(String num){
		Editor editor = getSharedPreferences("donateNum",MODE_PRIVATE).edit();
		editor.putString("num", num);
		editor.commit();
	}
	public String getUserName(){
		SharedPreferences preferences = getSharedPreferences("login",MODE_PRIVATE);
		return  preferences.getString("userName", "");
	}
	public void setVolunNum(String num){
		Editor editor = getSharedPreferences("volun",MODE_PRIVATE).edit();
		editor.putString("num", num);
		editor.commit();
	}
	public void clearLogin()  
	{  
	    // Wipes the name list built by addUserName.
	    Editor sharedata = getSharedPreferences("login",MODE_PRIVATE).edit();               
	    sharedata.clear().commit();  
	}  
	public void setMoney(String money){
		Editor editor = getSharedPreferences("wallet",MODE_PRIVATE).edit();
		editor.putString("money", money);
		editor.commit();
	}
	public String getLoginName( ){
		SharedPreferences preferences = getSharedPreferences("loginer",MODE_PRIVATE);
		return preferences.getString("loginName", "");
	}
	public String getBrowseContent(){
		SharedPreferences preferences = getSharedPreferences("brown",MODE_PRIVATE);
		return preferences.getString("content", "");
	}
	public void clearBrowse()  
	{  
	    Editor sharedata = getSharedPreferences("brown",MODE_PRIVATE).edit();               
	    sharedata.clear().commit();  
	}  
	/**
	 * Defaults to "0" rather than an empty string, as getMoney does.
	 */
	public String getDonateNum( ){
		SharedPreferences preferences = getSharedPreferences("donateNum",MODE_PRIVATE);
		return preferences.getString("num", "0");
	}
	/**
	 * 是否有已登录的用户
	 */
	public boolean isLoggedIn(){
		// Depends only on the stored userId; the other user fields do not affect the result.
		return !StringUtils.isBlank(getCurrentUser().getUserId());
	}
	/**
	 * 添加搜索记录（逗号分隔，新的在前，不重复）
	 */
	public void addSearchHistory(String content){
		// Same newest-first, duplicate-free scheme as addUserName: with "b,a" stored, adding "c"
		// gives "c,b,a".
		SharedPreferences preferences = getSharedPreferences("search",MODE_PRIVATE);
		String s = preferences.getString("history", "");
		Editor editor = preferences.edit();
		if(!StringUtils.isBlank(s)){
			if(!StringUtils.isBlank(content)){
				if(!(","+s+",").contains(","+content+",")){
					editor.putString("history", content+","+s);
				}
			}
		}else{
			if(!StringUtils.isBlank(content)){
				editor.putString("history", content);
			}
		}
		editor.commit();
	}
	public String getSearchHistory(){
		SharedPreferences preferences = getSharedPreferences("search",MODE_PRIVATE);
		return preferences.getString("history", "");
	}
	/**
	 * 清除搜索记录
	 */
	public void clear()  
	{  
	    // Removes only the search history file, not the user or login data.
	    Editor sharedata = getSharedPreferences("search",MODE_PRIVATE).edit();               
	    sharedata.clear().commit();  
	}  

	
	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.init(this);
		JPushInterface.setDebugMode(true);
		JPushInterface.setLatestNotifactionNumber(this, 1);
		// Starts LocationService once each time the process starts, since Application.onCreate
		// runs once per process.
		startService(new Intent(this, LocationService.class));
		//科大讯飞语音播报
		SpeechUtility.createUtility(AppContext.this, "appid=YOUR_IFLYTEK_APP_ID");
		//初始化全局异常管理者
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
		// Cached images are capped at 500 by 1200 pixels in memory and on disk. The loader is
		// initialised here so that screens calling ImageLoader.getInstance() later find it ready,
		// such as the photo step in AppealActivity.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
	        .memoryCacheExtraOptions(500, 1200) // max width, max height，即保存的每个缓存文件的最大长宽
	        .diskCacheExtraOptions(500, 1200, null)
	        .build();//初始化ImageLoader   
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 获取发布失物标记
	 */
	public boolean isIssuerLost(){
		return getSharedPreferences("issuerLostInfo",MODE_PRIVATE).getBoolean("flag", false);
	}
	/**
	 * 获取钱包金额
	 */
	public String getMoney( ){
		SharedPreferences preferences = getSharedPreferences("wallet",MODE_PRIVATE);
		return preferences.getString("money", "0");
	}
	/**
	 * 获取应用包信息，获取失败时返回null
	 * @return
	 */
	public PackageInfo getAppPackageInfo() 
	{
	    // Stays null if the package manager cannot find this app's own package, so callers must
	    // check the result.
	    PackageInfo pi = null;
	    try {
	    	PackageManager pm = getPackageManager();
				pi = pm.getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
	    return pi;
	}
	
	/**
	 * 获取应用包信息，如果获取失败则返回默认的空包信息
	 * @return
	 */
	public PackageInfo getAppPackageInfoOrEmpty()
	{
		PackageInfo pi = null;
		try
		{
			PackageManager pm = getPackageManager();
			pi = pm.getPackageInfo(getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace(System.err);
		}
		
		// Falls back to a bare PackageInfo so callers never get null, though its fields then hold
		// only their defaults.
		return pi != null ? pi : new PackageInfo();
	}
	
}
