/*
 * A static facade that forwards game calls to one GameSDKInterface implementation, whose class
 * name is read from the "sdk_class_name" manifest meta-data and created by reflection. The created
 * object is cached in _instance and shared by every call. login, auth, logout, switchAccount,
 * quitGame, pay, userCenter, extFunc and onWindowFocusChanged call the instance without a null
 * check, so init or init2 must run first. RegisterPush, run from Application.onCreate, resolves
 * the push app id and key and registers MiPush only in the main process.
 */
package com.velvato.game.sdks;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.velvato.game.GameActivity;
import com.velvato.game.HaoyueUtils;
import com.iflytek.cloud.SpeechUtility;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class GameSDKManager
{
	public static final String MIPUSH_TAG = "com.xiaomi.mipushdemo";
	/**
	 * Set once by initInstance and never cleared; it stays null if reflection failed, which turns
	 * the guarded forwarders into no-ops.
	 */
	private static GameSDKInterface _instance;
	/**
	 * Six-character type string; setSDKType may replace it with the value the loaded instance
	 * reports.
	 */
	private static String _SDKType = "000064";
	/**
	 * Assigned by RegisterPush, so it is null until an Application has called it.
	 */
	public static Application MyApp = null;
	
	public GameSDKManager()
	{

	}

	/**
	 * initInstance runs before _instance.init so the call has a target; the speech utility is
	 * created against GameActivity.This, so that activity must already exist.
	 */
	public static void init()
	{
		initInstance();
		SpeechUtility.createUtility(GameActivity.This, "appid=IFLYTEK_APP_ID");
		_instance.init();
	}

	public static void init2(final Bundle	bund)
	{
		initInstance();
		_instance.init2(bund);
	}
	/**
	 * Unguarded: a null _instance here throws, unlike the lifecycle forwarders further down.
	 */
	public static void login()
	{
		_instance.login();
	}
	public static void auth(String authCode)
	{
		_instance.auth(authCode);
	}
	public static void logout()
	{		
		_instance.logout();
	}

	public static void switchAccount()
	{
		_instance.switchAccount();
	}

	public static void quitGame()
	{
		_instance.quitGame();
	}
	
	public static void pay(String payInfo)
	{
		_instance.pay(payInfo);
	}
	/**
	 * From here to setUid each forwarder checks _instance, so activity callbacks that fire before
	 * init are ignored.
	 */
	public static void pause(){
		if(_instance!=null){
			_instance.pause();
		}
	}
	public static void resume(){
		if(_instance!=null){
			_instance.resume();
		}
	}
	public static void stop(){
		if(_instance!=null){
			_instance.stop();
		}
	}	
	public static void start(){
		if(_instance!=null){
			_instance.start();
		}
	}
	public static void restart(){
		if(_instance!=null){
			_instance.restart();
		}
	}
	public static void finish(){
		if(_instance!=null){
			_instance.finish();
		}
	}
	public static void destroy(){
		if(_instance!=null){
			_instance.destroy();
		}
	}
	public static void configurationChanged(Configuration res){
		if(_instance!=null){
			_instance.configurationChanged(res);
		}
	}
	public static void saveInstanceState(Bundle outState){
		if(_instance!=null){
			_instance.saveInstanceState(outState);
		}
	}
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		if(_instance!=null){
			_instance.onActivityResult(requestCode, resultCode, data);
		}
	}
	public static void backPressed() {
		if (_instance != null) {
			_instance.backPressed();
		}
	}
	public static void onNewIntent(Intent intent){
		if(_instance!=null){
			_instance.onNewIntent(intent);
		}
	}
	public static void enterScene(String roleInfo)
	{
		if (_instance != null)
			_instance.enterScene(roleInfo);
	}

	public static void setGoodsCode(String goodsCode) {
		if (_instance != null)
			_instance.setGoodsCode(goodsCode);
	}

	public static void payFeedback(String info) {
		if (_instance != null)
			_instance.payFeedback(info);
	}

	public static void createRole(String pCreatInfo)
	{
		if (_instance != null)
			_instance.createRole(pCreatInfo);
	}

	public static void roleUpgrade(String pRoleInfo)
	{
		if (_instance != null)
			_instance.roleUpgrade(pRoleInfo);
	}

	public static void uploadScore(String scoreName,String score)
	{
		if (_instance != null)
			_instance.uploadScore(scoreName, score);
	}

	public static void loginStastic(String pInfo)
	{
		if (_instance != null)
			_instance.loginStastic(pInfo);
	}
	public static void realNameRegister()
	{
		if (_instance != null)
			_instance.realNameRegister();
	}

	public static void setUid(String uid) {
		if (_instance != null)
			_instance.setUid(uid);
	}
	
	public static void setSDKType(String type)
	{
		// Inputs shorter than six characters get leading zeros, e.g. "12" takes "0000" from the
		// pad and becomes "000012"; longer inputs are kept as they are.
		if (type.length() < 6) {
			String str = "000000";
			type = str.substring(0, 6 - type.length()) + type;
		}
		_SDKType = type;

		// Loads the instance on demand so its own type can be consulted below.
		if(_instance==null)
			initInstance();
		
		if (_instance != null) {
			// Any reported type other than the empty string replaces the padded value just stored.
			if(!"".equals(_instance.getSdkType()))
				_SDKType = _instance.getSdkType();
		}
	}
	public static String getSDKType()
	{
		return _SDKType;
	}

	// push key;
	public static String getPushKey(){
		String result = "";
		// The instance's key wins when it is non-null and non-empty; otherwise the manifest value
		// is used.
		boolean needCreate = true;
		
		if(_instance!=null){
			result = _instance.getPushKey();
			if(result!=null && !result.isEmpty())
				needCreate = false;
		}
		if(needCreate ){
			result = GameActivity.getMetaValue("mipush_appkey");
			// replace removes every "mipush_" occurrence, not only a prefix, e.g. "mipush_123"
			// becomes "123".
			result = result.replace("mipush_", "");
		}
		
		return result;
	}

	// push id;
	public static String getPushAppId(){
		String result = "";
		boolean needCreate = true;  
		if(_instance!=null){
			result = _instance.getPushAppId();
			if(result!=null && !result.isEmpty())
				needCreate = false;
		}
		
		// Same fallback as getPushKey, using the "mipush_appid" meta-data entry.
		if(needCreate ){
			result = GameActivity.getMetaValue("mipush_appid");
			result = result.replace("mipush_", "");
		}
		
		return result;
	}
	
	/**
	 * These three also lack the null check, so they need a loaded instance.
	 */
	public static void userCenter() {
		_instance.userCenter();
	}

	public static void extFunc(String name, String param) {
		_instance.extFunc(name, param);
	}
	public static void onWindowFocusChanged(boolean hasFocus){
		_instance.onWindowFocusChanged(hasFocus);
	}
	// internal
	public static  GameSDKInterface initInstance()
	{
		// Returns null when the class cannot be loaded; a later call tries again because _instance
		// is still null.
		GameSDKInterface ret = null;
		Log.d("Unity","initInstance now....");		
		String sdk_class_name = GameActivity.getMetaValue("sdk_class_name");	
		try {			
			if(_instance==null){
				Class<?> sdkClass;			
				sdkClass = Class.forName(sdk_class_name);			
				// newInstance needs a public no-argument constructor and a class that extends
				// GameSDKInterface; any failure lands in the catch and is only logged.
				_instance = (GameSDKInterface)sdkClass.newInstance(); 				
			}
			ret = _instance;
			
		} catch (Exception e) {
			Log.d("Unity","enterScene excetion:" + sdk_class_name + "," +e.toString());
		}
		
		return ret;
	}
	/**
	 * Reads an application meta-data entry as text: null for null arguments, "" when package info,
	 * the metadata bundle or the key is missing.
	 */
	public static String getMetaValue(Context context, String pKey) {

		if (context == null || pKey == null) {
			return null;
		}
		
		ApplicationInfo appInfo=null;
		try {
			appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			
			Log.d("Unity","get meta:" + pKey + " error:" );
			
		}
		
		String _value = null;
		Bundle metaData = null;
		if (null != appInfo) {
			metaData = appInfo.metaData;
		}
		if (null != metaData) {
			Object temp_value = metaData.get(pKey);
			if (null != temp_value) {
				// toString turns non-string meta-data, such as an integer, into its text form.
				_value = temp_value.toString();
			}
		}
		
		if(_value!=null)
			Log.d("Unity","get meta:" + pKey + " :" + _value);
		Log.d("Unity","get meta:" + pKey + " :" + _value);
		
		return _value == null ? "" : _value;
	}
    /**
     * Stores the Application, then registers only when an app id is found; with no instance loaded
     * yet, both values come from manifest meta-data.
     */
    public static void RegisterPush(Application app){
    	MyApp = app;
    	 
        final String appId = getPushAppId();  
        final String appKey = getPushKey(); 
        
        // register app according appId and appKey;
        if(appId == null || appId.isEmpty() ){
        	 HaoyueUtils.logUnity("no start mipush"); 
        	// Returning here also skips installing the logger below.
        	return;
        }
        
        // only the main process registers for push
        if (shouldInit(app)) {
        	 HaoyueUtils.logUnity("start mipush:" + appId); 
            // Other processes of the app skip registration but still get the logger.
            MiPushClient.registerPush(app, appId, appKey);
        }
        
        // Routes push SDK log output to logcat under MIPUSH_TAG; tags passed to setTag are
        // dropped.
        LoggerInterface newLogger = new LoggerInterface() {
		        
		        @Override
		        public void setTag(String tag) {
		        }
		
		        @Override
		        public void log(String content, Throwable t) {
		        	Log.d(MIPUSH_TAG, content, t); 
		        }
		
		        @Override
		        public void log(String content) {
		        	Log.d(MIPUSH_TAG, content); 
		        }
		    };
		Logger.setLogger(app, newLogger);
    }
    /**
     * True only when the running process list holds an entry with this pid whose name equals the
     * package name, which is the app's default main process name.
     */
    private static boolean shouldInit(Application app) {
        ActivityManager am = ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = app.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }        
}
