/*
 * Static whole-string regex checks for registration input, plus a helper that masks most of an
 * email's local part.
 */
package com.elnera.overseas.sdk.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterCheck {
	public static boolean isEmail(String strEmail) {
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		if (strEmail == null || "".equals(strEmail)) {
			return false;
		}
		// 编译正则表达式
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}
	
	public static String replaceEmail(String mailAddr){
		// Needs at least one '@', otherwise reading index 1 throws ArrayIndexOutOfBoundsException;
		// any text after a second '@' is dropped.
		String[] EmailAddr = mailAddr.split("@");
		String str1 = EmailAddr[0];
		String str2 = EmailAddr[1];
		
		if(str1.length() >= 7){
			str1 = str1.substring(0,7);
		}
		
		if(str1.length() < 7){
			 switch (str1.length()) {
		        case 1:
		        	str1 = str1+"aaaaaa";
		            break;
		        case 2:
		        	str1 = str1+"aaaaa";
		            break;
		        case 3:
		        	str1 = str1+"aaaa";
		            break;
		        case 4:
		        	str1 = str1+"aaa";
		            break;
		        case 5:
		        	str1 = str1+"aa";
		            break;
		        case 6:
		        	str1 = str1+"a";
		            break;
		        default:
		            break;
		    }
		}
		
		StringBuilder str = new StringBuilder(str1); 
		for(int i=1; i<str1.length(); i++){
			str.setCharAt(i, '*');
		}
		
		return str.toString()+"@"+str2;
	}

	/**
	 * 正则表达式：验证手机号
	 */
	public static boolean isMobileNO(String mobiles) {

		// Accepts exactly 11 digits whose first two are 13, 14, 15, 17 or 18; a null argument
		// throws NullPointerException from matcher.
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);

		return m.matches();
	}

	/**
	 * 正则表达式：4-32位、大小写字母 、数字、下划线（不能以下划线开头）
	 */
	public static boolean isAccountNameUseful(String accountName) {
		// Length is checked before the pattern; the lookahead in the pattern rejects only a
		// leading underscore.
		if (accountName.length() < 4 || accountName.length() > 32) {
			return false;
		}
		String regex = "^(?!_)[a-zA-Z0-9_]+$";

		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(accountName);

		return m.matches();
	}

	/**
	 * 正则表达式：6-32位、大小写字母 、数字、下划线
	 */
	public static boolean isPwdUseful(String pwd) {
		if (pwd.length() < 6 || pwd.length() > 32) {
			return false;
		}
		String regex = "^[a-zA-Z0-9_]+$";

		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(pwd);

		return m.matches();
	}
}
