package com.elnera.overseas.sdk;

/**
 * Callbacks from the SDK to the game. An implementer must provide every method, even ones it
 * ignores.
 */
public interface ElneraSDKInterface {

	// 登录回调
	public void loginFinish(Boolean result, String passId, String name,
			String token);

	// 登入画面登出回调
	public void loginOutFinish();

	// 支付成功回调
	public void paySuccess();


	// 取消登录 取消支付
	public void cancellogin();

	// 关闭退出游戏
	public void exitGameCancel();

	// 返回到游戏
	public void backToGame();

	// 退出游戏
	public void exitGameFinish();

	// 动画消失回调
	public void animationFinish();

	// 分享回调
	public void shareFinish(int status, String msg);

	// 版本管理(更新)回调
	public void versionReqFinish();

	public void webviewFinish();

	// 支付平台回调
	public void payFinish();

}
