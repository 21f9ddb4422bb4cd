/*
 * Holds one process-wide set of registration and login details in static fields, with static
 * getters and setters, so any part of the SDK reads and writes the same values without passing an
 * object around. The strings start empty and both result flags start false, so a read that comes
 * before any setter sees those defaults. Instances carry no state of their own.
 */
package com.elnera.overseas.sdk.entity;

public class Users {

	/**
	 * Every field is static, so a value written by one caller replaces it for every other caller
	 * until it is set again.
	 */
	static String reg_Username = "";
	static String reg_Password = "";
	static String login_userName = "";
	static String login_id = "";
	static String login_passWord = "";
	static String login_tocken = "";
	static String validateCode = "";
	static String phone = "";
	static String email = "";
	// 注册结果
	static boolean reg_Result = false;
	// 登录结果
	static boolean login_Result = false;

	public static String getReg_Username() {
		return reg_Username;
	}
	
	public static String getPhone() {
		return phone;
	}

	public static void setPhone(String phoneNo) {
		phone = phoneNo;
	}
	
	public static String getEmail() {
		return email;
	}

	public static void setEmail(String mailBox) {
		email = mailBox;
	}

	public static void setReg_Username(String reg_Username) {
		Users.reg_Username = reg_Username;
	}

	public static String getReg_Password() {
		return reg_Password;
	}

	public static void setReg_Password(String reg_Password) {
		Users.reg_Password = reg_Password;
	}

	public static String getLogin_id() {
		return login_id;
	}

	public static void setLogin_id(String loginId) {
		login_id = loginId;
	}

	public static String getLogin_userName() {
		return login_userName;
	}

	public static void setLogin_userName(String login_userName) {
		Users.login_userName = login_userName;
	}

	public static String getLogin_passWord() {
		return login_passWord;
	}

	public static void setLogin_passWord(String login_passWord) {
		Users.login_passWord = login_passWord;
	}

	public static String getLogin_tocken() {
		return login_tocken;
	}

	public static void setLogin_tocken(String login_tocken) {
		Users.login_tocken = login_tocken;
	}

	public static boolean isReg_Result() {
		return reg_Result;
	}

	public static void setReg_Result(boolean reg_Result) {
		Users.reg_Result = reg_Result;
	}

	public static boolean getLogin_Result() {
		return login_Result;
	}

	public static void setLoginResult(boolean loginResult) {
		Users.login_Result = loginResult;
	}

	public static String getValidateCode() {
		return validateCode;
	}

	public static void setValidateCode(String validate) {
		Users.validateCode = validate;
	}

	/**
	 * 获取登录玩家信息
	 * 
	 * @return Users
	 */
	public Users elneRaSDK_GetUserInfo() {
		// The new instance holds nothing; the player details stay in the static fields and are
		// read through the static getters, whatever object is returned.
		Users user = new Users();
		return user;
	}

}
