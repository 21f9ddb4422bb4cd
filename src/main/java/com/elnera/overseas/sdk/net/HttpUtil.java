/*
 * Builds GET URLs for the account server's pages, sends them on a background thread and parses the
 * JSON answers. A caller builds a URL with one of the elneRa_Get* or similar builders, all of
 * which go through url(). It passes that URL to elneRa_DoGet with a RequestListener, then feeds
 * the body from onComplete to the matching elneRa_Analytical* or get*Data parser. The init parser
 * saves the server's keys to private preferences, and the login parsers copy the account fields
 * into the static Users holder. The server base is read from a system property each time a URL is
 * built.
 */
package com.elnera.overseas.sdk.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.ElneraSDK;
import com.elnera.overseas.sdk.ZQException;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.ZQSDK_3DesKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求: 拼接账号服务器的请求地址, 发送GET请求, 解析服务器返回的数据
 * 服务器地址由系统属性 elnera.server 设置
 */
public class HttpUtil {

	public static final String DEFAULT_SERVER = "https://api.gamesdk.example/sdk/";

	/**
	 * Read on every call, so changing elnera.server affects the next URL built. A base without a
	 * trailing slash gets one, so "x" and "x/" both give "x/" followed by the page.
	 */
	private static String server() {
		String base = System.getProperty("elnera.server", DEFAULT_SERVER);
		return base.endsWith("/") ? base : base + "/";
	}

	/**
	 * 拼接地址, 参数按名称/值成对传入并做URL编码
	 */
	private static String url(String page, Object... params) {
		StringBuilder sb = new StringBuilder(server()).append(page);
		// Params alternate name, value, name, value, so their count must be even: each step reads
		// params[i + 1]. Only values are encoded and names go in as given. Example:
		// url("paygrade.php", "gameid", "75", "paymethodid", "3") gives the base +
		// "paygrade.php?gameid=75&paymethodid=3".
		for (int i = 0; i < params.length; i += 2) {
			sb.append(i == 0 ? '?' : '&').append(params[i]).append('=')
					.append(encode(params[i + 1]));
		}
		return sb.toString();
	}

	/**
	 * null becomes an empty value, so the pair still appears as "name=". Other values go through
	 * String.valueOf, e.g. an int 7 gives "7" and a float 4.5f gives "4.5". URLEncoder turns a
	 * space into "+" and "/" into "%2F".
	 */
	private static String encode(Object value) {
		try {
			return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime must support UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Both helpers build a new AccessTokenKeeper on each call, so each URL reads the keys as
	 * stored at that moment.
	 */
	private static String publicKey(Context context) {
		return new AccessTokenKeeper(context).getPublicKey();
	}

	/**
	 * The typed password never goes on the URL: it is passed with the stored secret key to
	 * ZQSDK_3DesCharger, and that result is sent instead.
	 */
	private static String password(Context context, String password) {
		return ZQSDK_3DesKey.ZQSDK_3DesCharger(password,
				new AccessTokenKeeper(context).getSecretKey());
	}

	// 初始化
	public static String elneRa_InitNetwork(String version, String advert,
			String gameId, String publicKey, String appKey, String flag) {
		// Unlike the other account requests, init takes the game id and public key as arguments
		// instead of reading them through ElneraSDK and AccessTokenKeeper.
		return url("init.php", "version", version, "advert", advert, "gameid",
				gameId, "publickey", publicKey, "appkey", appKey, "flag", flag);
	}

	// 登录
	public static String elneRa_GetLoginURL(Context context, String userName,
			String passWord, String advert, String flag) {
		// The account requests from here on send the game id from ElneraSDK and end with
		// publickey. Any password they carry passes through password() first.
		return url("login.php", "gameid", ElneraSDK.getGameId(context),
				"username", userName, "password", password(context, passWord),
				"advert", advert, "flag", flag, "publickey", publicKey(context));
	}

	// 第三方登录
	public static String elneRa_GetSnsLoginURL(Context context, String snsId,
			String type, String accessToken, Long expiration, String advert,
			String flag) {
		// expiration is a Long, so null gives an empty expiration value through encode.
		return url("snslogin.php", "gameid", ElneraSDK.getGameId(context),
				"snsid", snsId, "type", type, "accesstoken", accessToken,
				"expiration", expiration, "advert", advert, "flag", flag,
				"publickey", publicKey(context));
	}

	// 注册
	public static String elneRa_GetRegisterURL(Context context,
			String userName, String passWord, String qa, String cpCallbackURL,
			String advert, String flag) {
		return url("register.php", "gameid", ElneraSDK.getGameId(context),
				"username", userName, "password", password(context, passWord),
				"qa", qa, "cpcallback", cpCallbackURL, "advert", advert,
				"flag", flag, "publickey", publicKey(context));
	}

	// 找回密码: 获取验证码
	public static String elneRa_FindBackPWDYZM(Context context,
			String userName, String advert, String remark) {
		return url("sendcode.php", "gameid", ElneraSDK.getGameId(context),
				"username", userName, "advert", advert, "remark", remark,
				"publickey", publicKey(context));
	}

	// 找回密码: 校验验证码
	public static String elneRa_phonevalidate(Context context,
			String userName, String code, String advert, String remark) {
		return url("validate.php", "gameid", ElneraSDK.getGameId(context),
				"username", userName, "code", code, "advert", advert,
				"remark", remark, "publickey", publicKey(context));
	}

	// 找回密码: 设置新密码
	public static String elneRa_PhoneNewPassword(Context context,
			String userName, String newPassword, String passValidateCode,
			String advert, String remark) {
		return url("newpassword.php", "gameid", ElneraSDK.getGameId(context),
				"username", userName, "password", password(context, newPassword),
				"passcode", passValidateCode, "advert", advert, "remark",
				remark, "publickey", publicKey(context));
	}

	// 修改密码
	public static String elneRa_phonerevisepass(Context context,
			String userName, String oldPassword, String newPassword,
			String advert, String token, String remark) {
		// The old and the new password are both encoded with the same stored secret key.
		return url("revisepass.php", "gameid", ElneraSDK.getGameId(context),
				"username", userName, "oldpassword",
				password(context, oldPassword), "password",
				password(context, newPassword), "advert", advert, "token",
				token, "remark", remark, "publickey", publicKey(context));
	}

	// 绑定邮箱
	public static String elneRa_phonebindingemail(Context context,
			String userName, String email, String advert, String token,
			String remark) {
		return url("bindemail.php", "gameid", ElneraSDK.getGameId(context),
				"username", userName, "email", email, "advert", advert,
				"token", token, "remark", remark, "publickey",
				publicKey(context));
	}

	// facebook粉丝页
	public static String elneRa_GetFBURL(Context context, String remark) {
		return url("fburl.php", "gameid", ElneraSDK.getGameId(context),
				"remark", remark, "publickey", publicKey(context));
	}

	// 浮点窗口设置
	public static String elneRa_GetZQSDKSettingURL(String gameId) {
		// The settings, pay and help page URLs carry only the ids passed in and no publickey.
		return url("setting.php", "gameid", gameId);
	}

	public static String elneRa_GetZQSDKPayMethodURL(String gameId) {
		return url("paymethod.php", "gameid", gameId);
	}

	public static String elneRa_GetZQSDKPaySettingURL(String gameId) {
		return url("paysetting.php", "gameid", gameId);
	}

	public static String elneRa_GetZQSDKPayGradeURL(String gameId,
			String payMethodId) {
		return url("paygrade.php", "gameid", gameId, "paymethodid",
				payMethodId);
	}

	// google 支付结果上报
	public static String elneRa_GetZQSDKGooglePayGameURL(int gameId,
			int tagId, int serverId, String serverName, int accountId,
			String account, String roleId, String role, String currency,
			float money, int language, String remark, String orderId,
			String packageName, String productId, String purchaseTime,
			String purchaseState, String developerPayload,
			String purchaseToken) {
		return url("googlepay.php", "gameid", gameId, "tagid", tagId,
				"serverid", serverId, "servername", serverName, "accountid",
				accountId, "account", account, "roleid", roleId, "role", role,
				"currency", currency, "money", money, "language", language,
				"remark", remark, "orderid", orderId, "packagename",
				packageName, "productid", productId, "purchasetime",
				purchaseTime, "purchasestate", purchaseState,
				"developerpayload", developerPayload, "purchasetoken",
				purchaseToken);
	}

	// 支付页面
	public static String getPayUrl(Context context, int gameId, int tagId,
			int serverId, String serverName, int accountId, String account,
			String roleId, String role, String currency, float money,
			int language, String payId, String remark) {
		return url("pay.php", "gameid", gameId, "tagid", tagId, "serverid",
				serverId, "servername", serverName, "accountid", accountId,
				"account", account, "roleid", roleId, "role", role,
				"currency", currency, "money", money, "language", language,
				"payid", payId, "remark", remark, "publickey",
				publicKey(context));
	}

	public static String elneRa_GetTermURL(String gameId, String language) {
		return url("term.php", "gameid", gameId, "language", language);
	}

	public static String elneRa_GetServiceQuestionURL(String gameId, String uid) {
		return url("myquestion.php", "gameid", gameId, "uid", uid);
	}

	public static String elneRa_GetServiceFaqURL(String gameId, String language) {
		return url("faq.php", "gameid", gameId, "language", language);
	}

	public static String elneRa_GetServiceSendURL(String gameId, String uid,
			int serverId, String serverName, String roleId, String role,
			String language) {
		return url("question.php", "gameid", gameId, "uid", uid, "serverid",
				serverId, "servername", serverName, "roleid", roleId, "role",
				role, "language", language);
	}

	/**
	 * 后台线程发送GET请求, 界面操作由回调方自行 runOnUiThread
	 */
	public static void elneRa_DoGet(final String url,
			final RequestListener listener) {
		ZqDebug.debug("ZQSDK", "GET " + url);
		// Each call starts its own thread named elnera-http, with no pool or queue, so answers may
		// arrive in any order. Every listener method runs on that thread, not on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				int status;
				String body;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// A connect or read that exceeds 15 s throws SocketTimeoutException, an
					// IOException, and ends in onIOException or onError.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					// getResponseCode sends the request and waits for the status line. Any failure
					// up to this point, including a malformed URL, is reported through
					// onIOException.
					status = conn.getResponseCode();
				} catch (IOException e) {
					// conn is still null when new URL or openConnection throws.
					if (conn != null) {
						conn.disconnect();
					}
					listener.onIOException(e);
					return;
				}
				try {
					// For statuses 400 and above the error stream is read, so the server's error
					// body still reaches onComplete, where getHttpErrorMsg can pick its msg out.
					InputStream in = status >= 400 ? conn.getErrorStream()
							: conn.getInputStream();
					body = read(in);
				} catch (IOException e) {
					// A failed body read goes to onError and carries the status already received,
					// not to onIOException.
					listener.onError(new ZQException("unreadable answer", e,
							status));
					return;
				} finally {
					// The connection is released before onComplete runs; the listener gets only
					// the status and the decoded text.
					conn.disconnect();
				}
				listener.onComplete(status, body);
			}
		}, "elnera-http").start();
	}

	private static String read(InputStream in) throws IOException {
		// getErrorStream can return null when there is no body; that reads here as an empty
		// string.
		if (in == null) {
			return "";
		}
		// Copies in 4096-byte chunks until read returns -1 and decodes the whole body as UTF-8
		// only at the end, so a multi-byte character split across two chunks stays intact. The
		// stream is closed even when a read fails.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	// 设置玩家语言
	public static void elneRa_SetPlayerLang(String gameId, String uid,
			String language) {
		// Fire and forget: the answer is only logged and the caller learns nothing of it.
		elneRa_DoGet(url("setlang.php", "gameid", gameId, "uid", uid,
				"language", language), new RequestListener() {
			public void onComplete(int state, String responses) {
				ZqDebug.debug("==设置语言回调==", state + " " + responses);
			}

			public void onIOException(IOException e) {
				ZqDebug.debug("==设置语言==", e.toString());
			}

			public void onError(ZQException e) {
				ZqDebug.debug("==设置语言==", e.toString());
			}
		});
	}

	// 解析初始化数据, 保存密钥
	public static String elneRa_AnalyticalInitData(String response,
			Context context) {
		try {
			JSONObject json = new JSONObject(response);
			// Every put comes before commit, so a response missing publicKey, secretKey or gpKey
			// throws first and nothing is saved. The three values go to the private preferences
			// file networkInitInfo.
			SharedPreferences.Editor editor = context.getSharedPreferences(
					"networkInitInfo", Context.MODE_PRIVATE).edit();
			editor.putString("publicKey", json.getString("publicKey"));
			editor.putString("secretKey", json.getString("secretKey"));
			editor.putString("gpKey", json.getString("gpKey"));
			editor.commit();
			return "success";
		} catch (JSONException e) {
			return "error";
		}
	}

	// 解析登录数据
	public static Map<String, String> elneRa_AnalyticalLoginData(
			String response, Context context) {
		try {
			// id must be numeric: getLong accepts 123 or "123", and the map gets "123". username
			// and token are required, while a missing email or phone becomes "" through optString.
			// Users is written only after every required field has parsed, so a bad response
			// returns null and leaves Users as it was.
			JSONObject json = new JSONObject(response);
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", String.valueOf(json.getLong("id")));
			map.put("username", json.getString("username"));
			map.put("token", json.getString("token"));
			map.put("email", json.optString("email"));
			map.put("phone", json.optString("phone"));
			Users.setLogin_id(map.get("id"));
			Users.setLogin_userName(map.get("username"));
			Users.setLogin_tocken(map.get("token"));
			Users.setEmail(map.get("email"));
			Users.setPhone(map.get("phone"));
			return map;
		} catch (JSONException e) {
			return null;
		}
	}

	// 解析第三方登录数据, 包含服务器生成的密码
	public static Map<String, String> elneRa_AnalyticalLoginData_SNS(
			String response, Context context) {
		try {
			// password is read first, so a response without it returns null before any login field
			// reaches Users. Otherwise the response is parsed again by the plain login parser, and
			// the password is added to its map and to Users.
			String password = new JSONObject(response).getString("password");
			Map<String, String> map = elneRa_AnalyticalLoginData(response,
					context);
			if (map != null) {
				map.put("password", password);
				Users.setLogin_passWord(password);
			}
			return map;
		} catch (JSONException e) {
			return null;
		}
	}

	// 解析注册数据
	public static Map<String, String> elneRa_AnalyticalRegData(
			Context context, String response) {
		try {
			// Registration needs only id and username and, unlike login, writes nothing to Users.
			JSONObject json = new JSONObject(response);
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", String.valueOf(json.getLong("id")));
			map.put("username", json.getString("username"));
			return map;
		} catch (JSONException e) {
			return null;
		}
	}

	// 获取验证码的结果
	public static String getValidateCodeData(Context context, String response) {
		try {
			return new JSONObject(response).getString("msg");
		} catch (JSONException e) {
			return "error";
		}
	}

	// 校验验证码的结果: 重设密码用的验证码
	public static String elneRa_AnalyticalPassYZM(String response,
			Context context) {
		try {
			// The returned value is what the new-password request later sends as passcode; "error"
			// comes back when the field is missing or the body is not JSON.
			return new JSONObject(response).getString("passcode");
		} catch (JSONException e) {
			return "error";
		}
	}

	// facebook粉丝页地址
	public static String elneRa_AnalyticalFBData(Context context,
			String response) {
		try {
			return new JSONObject(response).getString("url");
		} catch (JSONException e) {
			return "";
		}
	}

	// 错误信息
	public static String getHttpErrorMsg(String response) {
		// Catches any Exception, so a body that is not JSON or has no msg comes back as it is, and
		// null comes back as "".
		try {
			return new JSONObject(response).getString("msg");
		} catch (Exception e) {
			return response == null ? "" : response;
		}
	}
}
