/*
 * Loads three key strings from the private networkInitInfo preferences once, at construction, and
 * serves them from fields; a missing key reads as "0".
 */
package com.elnera.overseas.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnera.overseas.debug.ZqDebug;

/** 
 * 该类用于保存默认SharedPreferences对应的Access Token信息
 */  
public class AccessTokenKeeper {

	SharedPreferences spNetworkInitInfo;
	
	String publicKey;
	String secretKey;
	String gpKey;
	
	/** 
	 * 构造函数
	 */
	public AccessTokenKeeper(Context context) {
		spNetworkInitInfo= context.getSharedPreferences("networkInitInfo", Context.MODE_PRIVATE);
		publicKey = spNetworkInitInfo.getString("publicKey", "0");
		secretKey = spNetworkInitInfo.getString("secretKey", "0");
		gpKey = spNetworkInitInfo.getString("gpKey", "0");
	}
	
	public String getPublicKey(){
		return publicKey;
	}
	public String getSecretKey(){
		return secretKey;
	}
	public String getGpKey(){
		return gpKey;
	}
	
	public Boolean getInitState(){
		// Counts as initialised only when publicKey is a non-empty value other than the "0"
		// default, so an absent entry counts as not initialised.
		if(publicKey == null || "".equals(publicKey) || "0".equals(publicKey)){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 清除保存的密钥
	 */
	public void cleanAccessToken(){
		// Only publicKey and secretKey are removed and gpKey stays stored; this object's fields
		// keep the old values, so getInitState changes only for a keeper built afterwards.
		spNetworkInitInfo.edit().remove("publicKey").commit();
		spNetworkInitInfo.edit().remove("secretKey").commit();
		ZqDebug.debug("===清理xml===", "===清理xml===");
	}
}
