/*
 * Runs a password-recovery screen with two swipeable pages: a phone page whose username field,
 * code field and two buttons send the recovery requests, and a username page holding a list backed
 * by MyAdapter. startMe stores the username, flag and launching context in static fields before
 * the activity starts. onCreate reads those fields and wires the views. On a successful check it
 * hands the username, the parsed response and the flag to ResetPwdActivity. A 60-second TimeCount
 * locks yzm_Btn after each request, and tab clicks and page swipes keep the tab backgrounds in
 * step through currIndex.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.AccessTokenKeeper;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.MyAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @className: FindPwdActivity
 * @classDescription: 忘记密码
 */
public class FindPwdActivity extends Activity {

	private ViewPager viewPager;// 页卡内容

	private TextView phone_getback,username_getback;
	private ImageView goback;
	private List<View> views;// Tab页面列表
	private View view1,view2;// 各个页卡
	private EditText userAccount;
	private TextView phone_Yzm;
	private ListView listView;// 用户名
	private Button yzm_Btn;// 获取验证码
	private Button forgot_submit;
	private int currIndex = 0;// 当前页卡编号

	/**
	 * Static, so it is shared by all instances; each toast path overwrites it just before showing
	 * it.
	 */
	private static String toastText;
	/**
	 * Set only by startMe and passed unchanged to ResetPwdActivity on success.
	 */
	private static int mFlag;
	/**
	 * Held statically so the success path can start ResetPwdActivity from the context that opened
	 * this screen; a later startMe call replaces it.
	 */
	static Context mContext;
	/**
	 * Prefill for the username field, set by startMe.
	 */
	static String uName;
	/**
	 * Re-read from the field on each button press, so ResetPwdActivity gets the username as it
	 * stood when the check was submitted.
	 */
	static String UserName;

	private AccessTokenKeeper atk;

	/**
	 * Created in onCreate and cancelled in onDestroy, so its ticks stop writing to yzm_Btn once
	 * the screen is gone.
	 */
	private TimeCount  time;

	/**
	 * One dialog per request kind; each is shown before its request and dismissed on every
	 * response or failure path.
	 */
	CusProcessDialog cusProcessDialog_confirm, cusProcessDialog_getYzm;

	/*启动方法*/
	public static void startMe(Context context, String userName, int flag) {
		// Null and empty both become an empty string, e.g. startMe(ctx, null, 1) leaves the
		// username field blank.
		if (userName != null && !"".equals(userName)) {
			uName = userName;
		} else {
			uName = "";
		}
		mFlag = flag;
		mContext = context;
		Intent intent = new Intent(context, FindPwdActivity.class);
		// The static fields must be set before this call, since the new activity reads uName
		// during InitViewPager.
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// An sStatus of 1 locks to sensor portrait and 2 to sensor landscape; any other value
		// leaves the requested orientation unchanged.
		if (ElneraSDK.sStatus == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else if (ElneraSDK.sStatus == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		setContentView(MResource.getIdByName(getApplication(), "layout", "findpwd_activity"));
		String confirmText = getResources().getString(MResource.getIdByName(getApplication(), "string","loading_confirm"));
		String getText = getResources().getString(MResource.getIdByName(getApplication(), "string","loading_gain"));
		cusProcessDialog_confirm = new CusProcessDialog(this, confirmText, false);
		cusProcessDialog_getYzm = new CusProcessDialog(this, getText, false);

		atk = new AccessTokenKeeper(this);

		// 60000 ms in total with a 1000 ms interval gives one onTick about every second for a
		// minute.
		time = new TimeCount(60000, 1000);//构造CountDownTimer对象

		// findView must run first for goback, and InitViewPager must run before the listeners
		// below because it assigns yzm_Btn, forgot_submit, userAccount and phone_Yzm; in another
		// order those fields would still be null when used.
		findView();
		InitViewPager();
		goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		yzm_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserName = userAccount.getText().toString();
				// An empty field stops here with a toast, and neither the timer nor the request
				// starts.
				if (UserName == null || "".equals(UserName)) {
					toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_uname"));
					Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_LONG).show();
				}else{
					// The countdown starts before the request is sent and is not stopped on
					// failure, so yzm_Btn stays locked for the full minute whatever the server
					// answers.
					time.start();
					cusProcessDialog_getYzm.show();
					String url = HttpUtil.elneRa_FindBackPWDYZM(FindPwdActivity.this, UserName,
							ElneraSDK.getAdvertInfo(FindPwdActivity.this),
							ElneraSDK.iRemark);
					HttpUtil.elneRa_DoGet(url, new RequestListener() {

						@Override
						public void onIOException(final IOException e) {
							// I/O failures are wrapped and routed through onError, so both kinds
							// of failure end in the same dismiss and toast.
							onError(new ZQException(e));
						}

						@Override
						public void onError(ZQException e) {
							// runOnUiThread posts the dialog and Toast work to the main thread,
							// whichever thread the listener is called on.
							FindPwdActivity.this.runOnUiThread(new Runnable() {
								public void run() {
									cusProcessDialog_getYzm.dismiss();
									toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_error"));
									Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_LONG).show();
								}
							});
						}
						@Override
						public void onComplete(final int statusCode, final String response) {
							FindPwdActivity.this.runOnUiThread(new Runnable() {
								public void run() {
									cusProcessDialog_getYzm.dismiss();
									if (statusCode == 200) {
										// The parsed result is either the literal "error", which
										// shows the generic toast_init_200_error text, or a
										// message that is shown as it is.
										String msg = HttpUtil.getValidateCodeData(FindPwdActivity.this, response);
										if(msg.equals("error")){
											toastText = getResources().getString(MResource.getIdByName(FindPwdActivity.this, "string", "toast_init_200_error"));
											Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(FindPwdActivity.this,msg, Toast.LENGTH_LONG).show();
										}
									} else if (statusCode == 417) {
										FindPwdActivity.this.runOnUiThread(new Runnable() {
											public void run() {
												cusProcessDialog_getYzm.dismiss();
												// A 417 clears the stored access token and shows the
												// server's error text followed by the
												// toast_login_417 string.
												atk.cleanAccessToken();
												toastText = getResources().getString(MResource.getIdByName(FindPwdActivity.this, "string", "toast_login_417"));
												Toast.makeText(FindPwdActivity.this, HttpUtil.getHttpErrorMsg(response) + toastText, Toast.LENGTH_LONG).show();
											}
										});
									} else {
										FindPwdActivity.this.runOnUiThread(new Runnable() {
											public void run() {
												// Any other status shows only the error text that
												// getHttpErrorMsg takes from the response.
												Toast.makeText(FindPwdActivity.this, HttpUtil.getHttpErrorMsg(response), Toast.LENGTH_LONG).show();
											}
										});
									}

								}
							});
						}
					});
				}
			}
		});
		forgot_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order: empty username, then empty code; only when both are
				// filled is the dialog shown and the check request sent.
				UserName = userAccount.getText().toString();
				String yzm = phone_Yzm.getText().toString();
				if (UserName == null || "".equals(UserName)) {
					toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_uname"));
					Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_LONG).show();
				} else {
					if (UserName == null || "".equals(UserName)) {
						toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_uname"));
						Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_LONG).show();
					}else {
						if (yzm == null || "".equals(yzm)) {
							toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_captcha"));
							Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_SHORT).show();
						} else {
							if (yzm.length() < 1) {
								toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_captcha_check"));
								Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_SHORT).show();
							} else {
								cusProcessDialog_confirm.show();
								String url = HttpUtil.elneRa_phonevalidate(FindPwdActivity.this, UserName,
										yzm, ElneraSDK.getAdvertInfo(FindPwdActivity.this), ElneraSDK.iRemark);
								HttpUtil.elneRa_DoGet(url,new RequestListener() {

									@Override
									public void onIOException(final IOException e) {
										onError(new ZQException(e));
									}

									@Override
									public void onError(ZQException e) {
										FindPwdActivity.this.runOnUiThread(new Runnable() {
											public void run() {
												cusProcessDialog_confirm.dismiss();
												toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_error"));
												Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_LONG).show();
											}
										});

									}
									public void onComplete(final int statusCode, final String response) {
										if (statusCode == 200) {
											FindPwdActivity.this.runOnUiThread(new Runnable() {
												public void run() {
													cusProcessDialog_confirm.dismiss();
													// A result other than "error" is passed to
													// ResetPwdActivity as its third argument, together
													// with the username typed here and the flag from
													// startMe.
													String _msg = HttpUtil.elneRa_AnalyticalPassYZM(response,FindPwdActivity.this);
													if(_msg.equals("error")){
														toastText = getResources().getString(MResource.getIdByName(FindPwdActivity.this, "string", "toast_init_200_error"));
														Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_LONG).show();
													}else{
														toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_success"));
														Toast.makeText(FindPwdActivity.this, toastText, Toast.LENGTH_SHORT).show();
														ResetPwdActivity.startMe(mContext, UserName, _msg, mFlag);
														// Finishing removes this screen, so going back from
														// the reset screen does not return here.
														finish();
													}
												}
											});
										} else if (statusCode == 417) {
											FindPwdActivity.this.runOnUiThread(new Runnable() {
												public void run() {
													cusProcessDialog_confirm.dismiss();
													// As with the code request, a 417 clears the stored
													// token, but this path appends the toast_findpwd_417
													// string instead.
													atk.cleanAccessToken();
													toastText = getResources().getString(MResource.getIdByName(getApplication(), "string", "toast_findpwd_417"));
													Toast.makeText(FindPwdActivity.this, HttpUtil.getHttpErrorMsg(response) + toastText, Toast.LENGTH_LONG).show();
												}
											});
										} else {
											FindPwdActivity.this.runOnUiThread(new Runnable() {
												public void run() {
													cusProcessDialog_confirm.dismiss();
													Toast.makeText(FindPwdActivity.this, HttpUtil.getHttpErrorMsg(response), Toast.LENGTH_LONG).show();
												}
											});

										}
									}
								});
							}
						}
					}
				}
			}
		});
	}

	/*
	 * ViewPager 初始化
	 */
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(MResource.getIdByName(getApplication(), "id", "vPager"));
		// The pages are kept in tab order, index 0 the phone page and index 1 the username page,
		// matching the indexes given to MyOnClickListener in findView.
		views = new ArrayList<View>();
		LayoutInflater mLi = getLayoutInflater();
		// 手机找回
		view1 = mLi.inflate(MResource.getIdByName(getApplication(), "layout","phone_getback"), null);
		views.add(view1);
		// An adapter is set here with one page so the phone page is live. It is replaced below
		// once the second page is added.
		viewPager.setAdapter(new MyViewPagerAdapter(views));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		userAccount = (EditText) view1.findViewById(MResource.getIdByName(this, "id", "phone_num"));// 用户名
		// Prefills the field with the name passed to startMe.
		userAccount.setText(uName);

		phone_Yzm = (EditText) view1.findViewById(MResource.getIdByName(getApplication(), "id", "phone_yzm"));// 验证码

		yzm_Btn = (Button) view1.findViewById(MResource.getIdByName(getApplication(), "id", "yzm_btn"));

		forgot_submit=(Button) view1.findViewById(MResource.getIdByName(getApplication(), "id", "forgot_submit"));

		// 通过用户名找回
		view2 = mLi.inflate(MResource.getIdByName(getApplication(), "layout","uname_getback"), null);
		views.add(view2);
		// The new adapter wraps the same list, now two entries long, so the ViewPager shows both
		// pages.
		viewPager.setAdapter(new MyViewPagerAdapter(views));
		listView = (ListView) view2.findViewById(MResource.getIdByName(getApplication(), "id", "listViewItem"));
		MyAdapter mAdapter = new MyAdapter(this);
		listView.setAdapter(mAdapter);
	}

	/*
	 * findView
	 */
	private void findView() {
		goback = (ImageView) findViewById(MResource.getIdByName(this, "id", "goback"));
		phone_getback = (TextView) findViewById(MResource.getIdByName(this, "id", "phone_getback"));// 手机号找回
		username_getback = (TextView) findViewById(MResource.getIdByName(this, "id", "username_getback"));// 用户名找回
		// Tab 0 jumps to the phone page and tab 1 to the username page.
		phone_getback.setOnClickListener(new MyOnClickListener(0));
		username_getback.setOnClickListener(new MyOnClickListener(1));
	}

	/*
	 * ViewPager 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/*
		 * 当滑动状态改变时调用
		 */
		@Override
		public void onPageScrollStateChanged(int state) {
			// Backgrounds follow currIndex, which onPageSelected updates, and are reapplied on
			// each scroll-state change; page 1 highlights the username tab, and any other value
			// highlights the phone tab.
			switch (currIndex) {
				case 1:
					phone_getback.setBackgroundResource(MResource.getIdByName(FindPwdActivity.this, "drawable", "phone_unselected"));
					username_getback.setBackgroundResource(MResource.getIdByName(FindPwdActivity.this, "drawable", "username_selected"));
					break;
				default:
					phone_getback.setBackgroundResource(MResource.getIdByName(FindPwdActivity.this, "drawable", "phone_selected"));
					username_getback.setBackgroundResource(MResource.getIdByName(FindPwdActivity.this, "drawable", "username_unselected"));
					break;
			}
		}

		/*
		 * 当当前页面被滑动时调用
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/*
		 * 当新的页面被选中时调用
		 */
		@Override
		public void onPageSelected(int position) {
			// Only records the page; the tab backgrounds change on the next scroll-state callback.
			currIndex = position;
		}

	}

	/*
	 * 在按钮的点击事件中添加 ViewPager的序号来跳转到对应的 ViewPager
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		/**
		 * Returns the page index given at construction.
		 */
		public int getCurrentPageNum() {
			return index;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}

	/*
	 * 定义adapter
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		/**
		 * Keeps the caller's list reference, so getCount follows that list's size.
		 */
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		public Object instantiateItem(ViewGroup container, int position) {
			// Each page view is also its own key object, which is why isViewFromObject compares by
			// identity and destroyItem can remove the view by its position.
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/*
	 * 倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the original label and the enabled background, and makes yzm_Btn clickable
			// again.
			yzm_Btn.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "setcaptcha_textbtn")));
			showButtonEnable(true);
			yzm_Btn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// The disabled image and the non-clickable state are applied again on each tick,
			// reloading the asset about once a second.
			showButtonEnable(false);
			yzm_Btn.setClickable(false);
			// Shows the whole seconds left, rounded down: 45300 ms remaining gives 45 followed by
			// the setcaptcha_time string.
			yzm_Btn.setText(millisUntilFinished / 1000 + getResources().getString(MResource.getIdByName(getApplication(), "string", "setcaptcha_time")));
		}
	}

	@Override
	protected void onDestroy() {
		time.cancel();
		super.onDestroy();
	}

	/*
	 * @param flag
	 * 更改获取验证码按钮背景
	 */
	private void showButtonEnable(boolean flag) {
		try {
			AssetManager assetManager = getResources().getAssets();
			// True picks button1.png and false picks buttondisable.png from the assets; the stream
			// is closed in finally even if decoding throws, and the background is set only when
			// decoding produced a bitmap. A missing asset raises IOException, which is printed and
			// leaves the button as it was.
			String path = flag ? "button1.png" : "buttondisable.png";
			InputStream ims = assetManager.open(path);
			// 根据输入流的来源来创建Bitmap对象
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(ims);
			} finally {
				ims.close();
			}
			// 通过Bitmap来创建相应的Drawable
			Drawable drawable = new BitmapDrawable(bitmap);
			if (bitmap != null) {
				yzm_Btn.setBackgroundDrawable(drawable);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
