/*
 * Shows a draggable menu button over an activity through the WindowManager, snaps it to a screen
 * edge, shrinks it to a narrow side tab after three idle seconds, and expands it on a tap into a
 * row of entry windows that open personal, payment, FAQ, Facebook and question screens. showView
 * fetches which entries to show, attaches the button and wires its touch handling; a short tap
 * calls showViewOpen, hideView removes the expanded row, showHalfHideMenu swaps the button for the
 * tab, and a tab click calls showView again. All of this state lives in static fields shared by
 * these methods, and the flags ft, ft_Long and ft_hide record which windows are attached so each
 * removeView follows a matching addView. Dropping the button on a bottom delete target, which is
 * created only when ElneraSDK.mIsShake is true, calls closeFloatWindow to detach everything.
 */
package com.elnera.overseas.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnera.overseas.debug.ZqDebug;
import com.elnera.overseas.sdk.entity.Users;
import com.elnera.overseas.sdk.net.HttpUtil;
import com.elnera.overseas.sdk.net.RequestListener;
import com.elnera.overseas.sdk.util.CusProcessDialog;
import com.elnera.overseas.sdk.util.showImageButton;

import java.io.IOException;

import org.json.JSONObject;

/**
 * The menu state is held in static fields, so there is one floating menu per process; the instance
 * members are the empty ElneraSDKInterface callbacks and a lazily built main-thread handler.
 */
public class FloatWindows implements ElneraSDKInterface {
	/**
	 * Used for every add, update and remove call; showView and showViewOpen both reassign it from
	 * the context they receive.
	 */
	public static WindowManager mWindowManager;
	/**
	 * Context from the latest showView call; closeFloatWindow uses it to load and show its toast,
	 * so showView must have run before a close.
	 */
	public static Context mContext;
	/**
	 * Places the close button of the expanded row and is then reused, with a new width and x, for
	 * each entry window.
	 */
	public static LayoutParams param;
	/**
	 * Places the menu button with top gravity, so its y is measured from the top of the screen.
	 */
	public static LayoutParams param_menu;
	/**
	 * Places the side tab with horizontal gravity only, so its y is an offset from the vertical
	 * centre.
	 */
	public static LayoutParams param_hideMenu;
	public static ImageButton closehide , menubtn , online, hideMenuBtn, bbs, gamecenter;
    public static Button myself , pay , fb , question , faq;
    /**
     * Entry visibility flags: 1 shows the entry in the expanded row, any other value hides it.
     * They start at 1 and are overwritten when the settings response arrives, so a row opened
     * before that shows all five entries.
     */
    public static int myself_sign = 1 ;
	public static int pay_sign = 1 ;
	public static int faq_sign = 1 ;
	public static int fb_sign = 1 ;
	public static int question_sign = 1;
	/**
	 * ft is true from a tap that opens the row until hideView clears it; isTouch is set on press
	 * and cleared only when the half-hide task scheduled by a release runs, and while it is true
	 * the first delayed half-hide from showView does nothing.
	 */
	static boolean ft , isTouch = false;
	/**
	 * Side of the screen the button sits on: 0 for left, 1 for right. Release recomputes it from
	 * the snapped x and gravity, and it picks the image and gravity of the button, the tab and the
	 * expanded row.
	 */
	static int mPosition;
	/**
	 * Top-based y used when showView attaches the button; it starts at 2, the same lower bound the
	 * release clamp applies, and is restored from the tab's position when the tab is clicked.
	 */
	static int mParamMenuY = 2;
	/**
	 * True while menubtn is attached; showView does nothing beyond storing its arguments while it
	 * is set, so a second call cannot add the button twice.
	 */
	static boolean ft_Long = false;
	/**
	 * True while hideMenuBtn is attached to the window manager.
	 */
	static boolean ft_hide = false;
	/**
	 * Set by closeFloatWindow and cleared again by showView.
	 */
	public static boolean isCloseFloatWindow = false;
	/**
	 * True once the side tab is shown, until showView resets it; both delayed half-hide tasks skip
	 * when it is set.
	 */
	static boolean isHalfHide = false;
	static float density;
	static DisplayMetrics metric;
	/**
	 * Measured size of menubtn in pixels, filled by the global layout listener; the drag, snap,
	 * clamp and tab offset arithmetic all depend on it.
	 */
	static int menuBtnWidth, menuBtnHeigh;
	static CusProcessDialog cusProcessDialog;
	static String payMark;
	static String gameCenterUrl;
	static String areaId;
	/**
	 * Entry windows rebuilt by every showViewOpen call; hideView removes each one that still has a
	 * parent.
	 */
	static RelativeLayout myselfLayout , payLayout , fbLayout , questionLayout , faqLayout;
	static int densityDPI;
	/**
	 * Display size in pixels copied by screenMonitor from metric; drag bounds, snapping and the
	 * delete area all use it.
	 */
	static int screenWidth, screenHeight;
	/**
	 * Callback from showView, passed on to the personal and payment activities.
	 */
	static ElneraSDKInterface mCallback;
	private static String mToastText;
	/**
	 * Non-null exactly while the delete target is attached; removeDeleteWindow nulls it so the
	 * next drag creates a new one.
	 */
	static FloatWindowDeleteView mDeleteWindow;
    /**
     * Built on the first drag and then reused, so later delete targets keep the screen width seen
     * on that first drag.
     */
    private static LayoutParams deleteWindowParams;
    private static LinearLayout mDeleteLayout;
    static ImageView mDeleteImageView;
	/**
	 * Stores the context, callback and side, then, only when the button is not attached, requests
	 * the entry settings, measures the display, attaches menubtn at mParamMenuY and installs its
	 * touch handling. The request is asynchronous, so the sign flags may change after the button
	 * appears; showViewOpen reads them again each time it runs.
	 */
	public static void showView(final Context context , final int position , ElneraSDKInterface callback){
		mCallback = callback;
		mPosition = position;
		mContext = context;
		isCloseFloatWindow = false;
		isHalfHide = false;
		if(ft_Long == false){

			//向服务器请求控件显示信息
			HttpUtil.elneRa_DoGet(HttpUtil.elneRa_GetZQSDKSettingURL(ElneraSDK.getGameId(context)), new RequestListener() {
				// Only an HTTP 200 response is parsed. Each key must hold an integer string; if
				// one is missing or not a number, parsing stops there, the flags set before it
				// keep their new values and the rest keep their old ones.
				@Override
				public void onComplete(int networkStatus, String response) {
					ZqDebug.debug("==获取ZQSDK SETTING信息回调==", response);
					ZqDebug.debug("==networkStatus==", networkStatus + "");
					if (networkStatus == 200) {
						try {
							JSONObject json = new JSONObject(response);
							myself_sign = Integer.parseInt(json.getString("person_center"));
							pay_sign = Integer.parseInt(json.getString("pay_center"));
							faq_sign = Integer.parseInt(json.getString("faq"));
							fb_sign = Integer.parseInt(json.getString("facebook_webview"));
							question_sign = Integer.parseInt(json.getString("question"));

						}catch (Exception e) {
							e.printStackTrace();
						}
					}

				}

				// Network and SDK errors are ignored, which leaves the sign flags as they were.
				@Override
				public void onIOException(IOException e) {

				}

				@Override
				public void onError(ZQException e) {

				}
			});

			// The context must be an Activity for the cast to succeed, and metric has to be filled
			// before screenMonitor copies its width and height.
			metric = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
			showImageButton showImage = new showImageButton();
			densityDPI = metric.densityDpi;
			density = metric.density;
			screenMonitor(context);
			ZqDebug.debug("======Init_screenWidth", screenWidth + "");
			ZqDebug.debug("======Init_screenHeight", screenHeight + "");
			ZqDebug.debug("======Init_densityDPI", densityDPI + "");
			ZqDebug.debug("======Init_density", density + "");
			ZqDebug.debug("======ZqgameSDK.sStatus", ElneraSDK.sStatus + "");

			mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			param_menu = new LayoutParams();
			param_menu.format = PixelFormat.RGBA_8888;
			// The button never takes key focus, so the game keeps keyboard input, and
			// FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
			param_menu.flags =  LayoutParams.FLAG_NOT_FOCUSABLE;
			param_menu.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
			param_menu.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			param_menu.flags |= LayoutParams.FLAG_FULLSCREEN;
			param_menu.alpha = 1.0f;
			param_menu.x = 0;
			param_menu.y = mParamMenuY;
			menubtn = new ImageButton(context);
			// Only positions 0 and 1 set an image and a gravity; any other value leaves the button
			// without the menu image and with default gravity.
			if(mPosition == 0) {
				showImage.showButton(context, menubtn, "menu_btn.png");
				param_menu.gravity = Gravity.TOP | Gravity.LEFT;
			} else if(mPosition == 1){
				showImage.showButton(context, menubtn, "menu_btn.png");
				param_menu.gravity = Gravity.TOP | Gravity.RIGHT;
			}
			// A 40 dp square; at density 3.0 this is 120 px on each side.
			param_menu.width = (int) ((40 * density));
			param_menu.height = (int) ((40 * density));
			// Marks the button as attached and records that no expanded row exists yet, before the
			// view is added.
			ft_Long = true;
			ft = false;
			mWindowManager.addView(menubtn, param_menu);
			// Width and height are only known after layout, so the listener stores them once the
			// view is measured and again on every later layout pass of its tree.
			menubtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					menuBtnWidth = menubtn.getWidth();
					menuBtnHeigh = menubtn.getHeight();
				}
			});
			ZqDebug.debug("======menuBtnWidth", menuBtnWidth + "");
			ZqDebug.debug("======menuBtnHeigh", menuBtnHeigh + "");

			// After 3000 ms the button is replaced by the side tab. The tab is vertically centred,
			// so the top-based y is shifted by half the free height: with screenHeight 1080 and a
			// 120 px button, half is 480 and y 2 becomes -478. new Handler() binds to the calling
			// thread's looper, so showView has to run on a looper thread such as the main thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isMenuOpenShowing() && !isHalfHide && !isTouch){
						showHalfHideMenu(context, mParamMenuY - (screenHeight - menuBtnHeigh)/2, (screenHeight - menuBtnHeigh)/2);
					}
				}
			}, 3000);

			// The method returns false, so the ImageButton's own touch handling also runs; as a
			// clickable view it keeps receiving the move and up events of the gesture.
			menubtn.setOnTouchListener(new View.OnTouchListener() {
				// Hold the half-hide task scheduled by the last release, so the next press can
				// cancel it.
				private Handler handler;
				private Runnable runnable;
				@Override
				public boolean onTouch(View view, final MotionEvent event) {
					switch (event.getAction()){
						case MotionEvent.ACTION_DOWN:
							isTouch = true;
							// Cancels the pending half-hide from the previous release so the
							// button does not shrink during a drag; the first task posted by
							// showView is not cancelled here but skips itself while isTouch is
							// true.
							if(handler != null && runnable != null){
								handler.removeCallbacks(runnable);
							}
							ZqDebug.debug("Down", event.getDownTime() + "");
							ZqDebug.debug("======Down_mPosition", mPosition + "");
							break;
						case MotionEvent.ACTION_MOVE:
							ZqDebug.debug("Move", event.getRawX() + "");
							// The delete target is created lazily on the first move and only when
							// ElneraSDK.mIsShake is true. Otherwise isInDeleteArea stays false and
							// the drag cannot close the window.
							if (isDeleteWindowShowing() == false) { /*如果没有在新界面显示 则先创建悬浮窗*/
								createDeleteWindow(context);
							}
							// Highlights the target in orange while the finger is over it and
							// restores the white, normal look otherwise.
							if (isInDeleteArea(event.getRawX(), event.getRawY())) {/*判断是要删除*/
								if( mDeleteWindow != null ) {
									mDeleteImageView.setImageResource(MResource.getIdByName(context, "drawable", "float_window_delete_selected"));
									mDeleteWindow.getTextView().setTextColor(Color.rgb(229, 123, 0));
								}

							} else {
								if( mDeleteWindow != null ) {
									mDeleteImageView.setImageResource(MResource.getIdByName(context, "drawable", "float_window_delete_normal"));
									mDeleteWindow.getTextView().setTextColor(Color.WHITE);
								}
							}
							// With left gravity x is the left edge's distance from the left of the
							// screen, and the button centre follows the finger; a finger closer
							// than half a width to the left edge pins it at 0. With a 120 px
							// button and rawX 600, x becomes 540.
							if (param_menu.gravity == (Gravity.TOP | Gravity.LEFT)) { /*判断悬浮窗口在左边*/
								if (event.getRawX() < menuBtnWidth/2) { /*判断横向坐标是否小于悬浮窗口一半的距离，如果小于悬浮窗口的一半，则悬浮窗口移动到左边*/
									param_menu.x = 0;
								} else {
									param_menu.x = (int) event.getRawX() - menuBtnWidth/2; /*悬浮窗口中心跟随手指*/
								}
							} else { /*判断悬浮窗口在右边*/
								// With right gravity x is measured from the right edge:
								// screenWidth 1920, rawX 600 and width 120 give 1920 - 660 = 1260,
								// again putting the left edge at 540. Near the left edge the
								// button is pinned at screenWidth - width, the far edge.
								if (event.getRawX() < menuBtnWidth/2) { /* 判断横向坐标是否小于悬浮窗口的一半*/
									param_menu.x = screenWidth - menuBtnWidth;
								} else {
									param_menu.x = screenWidth - ((int) event.getRawX() + menuBtnWidth/2); /*悬浮窗口中心跟随手指*/
								}
							}
							ZqDebug.debug("Move param_menu.x", param_menu.x + "");
							// The vertical centre follows the finger; bounds are applied only on
							// release.
							param_menu.y = (int) event.getRawY() - menuBtnHeigh/2;
							mWindowManager.updateViewLayout(menubtn , param_menu);
							break;
						case MotionEvent.ACTION_UP:
							// Releasing over the delete target closes every floating window and
							// skips snapping, rescheduling and tap handling.
							if (isInDeleteArea(event.getRawX(), event.getRawY())) {/* 判断是要删除*/
								removeDeleteWindow();/*删除悬浮窗*/
								closeFloatWindow(); /*关闭悬浮窗*/
								break;
							}
							removeDeleteWindow();
							// Press duration in milliseconds, compared with 200 below to tell a
							// tap from a drag.
							Long dTime = event.getDownTime();
							Long eTime = event.getEventTime();
							Long resultTime = eTime - dTime;
							ZqDebug.debug("Up_eTime", eTime + "");
							ZqDebug.debug("Up_dTime", dTime + "");
							ZqDebug.debug("Up_resultTime", resultTime + "");
							ZqDebug.debug("Up_resultTime", resultTime + "");
							ZqDebug.debug("======param_menu.x1111", param_menu.x + "");
							ZqDebug.debug("======param_menu.y1111", param_menu.y + "");
							// Snaps to the nearer edge: x below half the screen width becomes 0,
							// otherwise screenWidth - width, the far edge for either gravity. With
							// screenWidth 1920 and width 120, x 540 becomes 0 and x 1260 becomes
							// 1800.
							param_menu.x = param_menu.x < (screenWidth >> 1) ? 0 : screenWidth - menuBtnWidth;
							// Keeps the whole button on screen vertically: y below 2 becomes 2 and
							// y above screenHeight - height becomes that value.
							if (param_menu.y < 2) {
								param_menu.y = 2;
							} else if (param_menu.y > (screenHeight - (menuBtnHeigh))) {
								ZqDebug.debug("======screenHeight", screenHeight + "");
								param_menu.y = screenHeight - menuBtnHeigh;
							}
							ZqDebug.debug("======param_menu.x2222", param_menu.x + "");
							ZqDebug.debug("======param_menu.y2222", param_menu.y + "");

							// Turns the snapped x and gravity into the physical side: x 0 is the
							// gravity's own edge and screenWidth - width the opposite one, so left
							// gravity with 0 and right gravity with the far value both mean left
							// (0), and the other two pairs mean right (1). With any other gravity
							// mPosition keeps its value.
							if(param_menu.x == 0 && param_menu.gravity == (Gravity.TOP | Gravity.LEFT)){
								mPosition = 0;
							}else if(param_menu.x == (screenWidth - menuBtnWidth) && param_menu.gravity == (Gravity.TOP | Gravity.RIGHT)){
								mPosition = 0;
							}else if(param_menu.x == (screenWidth - menuBtnWidth) && param_menu.gravity == (Gravity.TOP | Gravity.LEFT)){
								mPosition = 1;
							}else if(param_menu.x == 0 && param_menu.gravity == (Gravity.TOP | Gravity.RIGHT)){
								mPosition = 1;
							}
							ZqDebug.debug("======screenHeight", screenHeight + "");
							ZqDebug.debug("======menuBtnHeigh", menuBtnHeigh + "");
							mWindowManager.updateViewLayout(menubtn, param_menu);

							// A new half-hide is scheduled only while the expanded row is closed.
							if (!isMenuOpenShowing()){
								// rawY - getY is the button's top on screen. Subtracting the
								// half-height converts it to an offset from the vertical centre,
								// matching the tab's centred gravity. It is read now, because the
								// event is recycled once it has been delivered.
								final int y = (int)( event.getRawY() - event.getY() ) - (screenHeight - menuBtnHeigh)/2;
								// Stored in the listener fields so the next press can cancel it.
								// When it runs it clears isTouch and shows the tab unless the row
								// was opened or the tab appeared in the meantime.
								handler = new Handler();
								runnable = new Runnable() {
									@Override
									public void run() {
										isTouch = false;
										if (hideMenuBtn == null){
											hideMenuBtn = new ImageButton(context);
										}
										int screenHalf = (screenHeight - menuBtnHeigh)/2;
										if (!isMenuOpenShowing() && !isHalfHide) {
											showHalfHideMenu(context, y, screenHalf);
										}
									}
								};
								handler.postDelayed(runnable , 3000);
							}
						 	// Under 200 ms counts as a tap and opens the row beside the button at
						 	// its clamped y. A tap within 800 ms of the last accepted
						 	// isFastDoubleClick call is dropped, and that timestamp is shared with
						 	// hideView.
						 	if(resultTime < 200){
								ft = true;
								if(!MyUtils.isFastDoubleClick()) {
							    ZqDebug.debug("======mPosition", mPosition + "");
								showViewOpen(context, mPosition, param_menu.y);
							    }
							}
							break;
						default:
							break;
					}
					return false;
				}
			});
		}
	}

    /**
     * Replaces the menu button with a narrow tab on the current side, closing the expanded row
     * first if it is open. y is an offset from the vertical centre, and screenHalf is what a tab
     * click adds back to get a top-based y for showView.
     */
    static void showHalfHideMenu(final Context context, int y, final int screenHalf) {
		isHalfHide = true;
		ZqDebug.debug("======showHalfHideMenu y", y + "");
		ZqDebug.debug("======screenHalf", screenHalf + "");
		showImageButton showImage = new showImageButton();
		param_hideMenu = new LayoutParams();
		param_hideMenu.format = PixelFormat.RGBA_8888;
		param_hideMenu.flags =  LayoutParams.FLAG_NOT_FOCUSABLE;
		param_hideMenu.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		param_hideMenu.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		param_hideMenu.flags |= LayoutParams.FLAG_FULLSCREEN;
		param_hideMenu.alpha = 0.8f;
		param_hideMenu.x = 0;
		param_hideMenu.y = y;
		ZqDebug.debug("======param_hideMenu.x", param_hideMenu.x + "");
		ZqDebug.debug("======param_hideMenu.y", param_hideMenu.y + "");
		if (hideMenuBtn == null){
			hideMenuBtn = new ImageButton(context);
		}
		// Only a horizontal gravity is set, so the window manager centres the tab vertically and y
		// moves it from the middle; positions other than 0 and 1 leave it without an image or
		// gravity.
		if (mPosition == 0) {
			showImage.showButton(context, hideMenuBtn, "toolbar_small_left.png");
			param_hideMenu.gravity = Gravity.LEFT;
		} else if(mPosition == 1){
			showImage.showButton(context, hideMenuBtn, "toolbar_small_right.png");
			param_hideMenu.gravity = Gravity.RIGHT;
		}
		// 15 by 40 dp: at density 2.0 that is 30 by 80 px.
		param_hideMenu.width = (int) ((15 * density));
        param_hideMenu.height = (int) ((40 * density));
		// Detaches the row, then the button, each guarded by its flag so that only attached views
		// are removed.
		if (ft){
			hideView();
		}
		if (ft_Long) {
			mWindowManager.removeView(menubtn);
			ft_Long = false;
		}
		ft_hide = true;
		// A tab still attached from an earlier call is removed first, because adding a view that
		// is already attached makes the window manager throw.
		if (hideMenuBtn.getParent() != null){
			mWindowManager.removeView(hideMenuBtn);
		}
		mWindowManager.addView(hideMenuBtn, param_hideMenu);
		hideMenuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Detaches and drops the tab, so showHalfHideMenu creates a new one next time.
				if (ft_hide) {
					mWindowManager.removeView(hideMenuBtn);
					ft_hide = false;
					hideMenuBtn = null;
				}
				// Converts back to a top-based y: -478 with screenHalf 480 gives 2. showView then
				// reattaches the button there, since ft_Long is false at this point.
				mParamMenuY = param_hideMenu.y + screenHalf;
				showView(context, mPosition, mCallback);
            }
		});
	}

	/**
	 * Divides by a fixed 1.5 rather than the device density: 90 px gives 60.
	 */
	public static int px2dip(int px) {
		return (int) (px / 1.5f);
	}

	
	/**
	 * Uses the device density and rounds to nearest: 120 dp at density 1.33 is 159.6, plus 0.5
	 * gives 160 instead of the truncated 159.
	 */
	public static int dip2px(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}
	
	
	/*显示悬浮窗*/
	public static void showViewOpen(final Context context , int position , int y) {
		// Builds the expanded row: a 40 dp close button at the given top-based y on the given
		// side, followed by one 65 dp entry window for each sign flag equal to 1. Every entry's
		// click collapses the row first, then either shows the not-logged-in toast or opens its
		// screen.
		ZqDebug.debug("YYYYYYY", y + "");
	    // A non-null closehide is what isMenuOpenShowing reports as an open row, so it is created
	    // before anything else.
	    closehide = new ImageButton(context);
	    showImageButton showImage = new showImageButton();
		showImage.showButton(context, closehide, "menu_open.png");
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		param = new LayoutParams();
		param.format = PixelFormat.RGBA_8888;
		param.flags =  LayoutParams.FLAG_NOT_FOCUSABLE ;
		param.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH ;
		param.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS ;
		param.flags |= LayoutParams.FLAG_FULLSCREEN;
		param.alpha = 1.0f;
		param.x = 0;
		param.y = y;
		// Sizes in dp: close button 40, entry 65, entry icons 18 or 13 wide, label 22 from the
		// top, icon margin -8.
		final int icon_width = 40 ;
		final int button_width = 65;
		final int small_img_width1 = 18;
		final int small_img_width2 = 13;
		final int to_top1 = 22;
		final int to_top2 = -8;

		param.width = (int) ((icon_width * density));
		param.height = (int) ((icon_width * density));

		// RL_LP1 centres the label; RL_LP2 and RL_LP3 centre the 18 dp and 13 dp icons. Each
		// object is used by the matching child of several entries.
		RelativeLayout.LayoutParams RL_LP1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		RL_LP1.topMargin = Math.round(to_top1*density);
		RL_LP1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		RelativeLayout.LayoutParams RL_LP2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		RL_LP2.topMargin = Math.round(to_top2*density);
		RL_LP2.width = Math.round(small_img_width1*density);
		RL_LP2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		RelativeLayout.LayoutParams RL_LP3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		RL_LP3.topMargin = Math.round(to_top2*density);
		RL_LP3.width = Math.round(small_img_width2*density);
		RL_LP3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

	    // Position 1 builds the row on the right edge with right gravity, any other value on the
	    // left; in both cases the close button sits at the edge and entries extend inward because
	    // x is measured from the gravity's edge.
	    switch (position) {
	    case 1: {
			TextView myself_text = new TextView(context);
			myself_text.setText(MResource.getIdByName(context , "string" , "floatwindows_person_btn"));
			myself_text.setTextSize(10);
			myself_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView myself_img = new ImageView(context);
			myself_img.setImageResource(MResource.getIdByName(context , "drawable" , "myself_icon"));

			myselfLayout = new RelativeLayout(context);
			myselfLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt4"));
			myselfLayout.addView(myself_text , RL_LP1);
			myselfLayout.addView(myself_img , RL_LP2);

			TextView pay_text = new TextView(context);
			pay_text.setText(MResource.getIdByName(context , "string" , "pay_btn"));
			pay_text.setTextSize(10);
			pay_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView pay_img = new ImageView(context);
			pay_img.setImageResource(MResource.getIdByName(context , "drawable" , "pay_icon"));

			payLayout = new RelativeLayout(context);
			// The entry that ends the row gets a different background: pay only when faq, fb and
			// question are all hidden, faq when fb and question are hidden, fb when question is
			// hidden, and question whenever shown. On this side the end background is bt1 and
			// myself always uses bt4.
			if(pay_sign == 1 && faq_sign == 0 && fb_sign == 0 && question_sign == 0){
				payLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt1"));
			}else {
				payLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt2"));
			}
			payLayout.addView(pay_text , RL_LP1);
			payLayout.addView(pay_img , RL_LP3);

			TextView faq_text = new TextView(context);
			faq_text.setText(MResource.getIdByName(context , "string" , "faq_btn"));
			faq_text.setTextSize(10);
			faq_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView faq_img = new ImageView(context);
			faq_img.setImageResource(MResource.getIdByName(context , "drawable" , "faq_icon"));

			faqLayout = new RelativeLayout(context);
			if(faq_sign == 1 && fb_sign == 0 && question_sign == 0){
				faqLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt1"));
			}else {
				faqLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt2"));
			}
			faqLayout.addView(faq_text , RL_LP1);
			faqLayout.addView(faq_img , RL_LP2);

			TextView fb_text = new TextView(context);
			fb_text.setText(MResource.getIdByName(context , "string" , "facebook_btn"));
			fb_text.setTextSize(10);
			fb_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView fb_img = new ImageView(context);
			fb_img.setImageResource(MResource.getIdByName(context , "drawable" , "fb_icon"));

			fbLayout = new RelativeLayout(context);
			if(fb_sign == 1 && question_sign == 0){
				fbLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt1"));
			}else {
				fbLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt2"));
			}
			fbLayout.addView(fb_text , RL_LP1);
			fbLayout.addView(fb_img , RL_LP3);

			TextView question_text = new TextView(context);
			question_text.setText(MResource.getIdByName(context , "string" , "question_btn"));
			question_text.setTextSize(10);
			question_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView question_img = new ImageView(context);
			question_img.setImageResource(MResource.getIdByName(context , "drawable" , "question_icon"));

			questionLayout = new RelativeLayout(context);
			if(question_sign == 1){
				questionLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt1"));
			}else {
				questionLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt2"));
			}
			questionLayout.addView(question_text , RL_LP1);
			questionLayout.addView(question_img , RL_LP3);

			// The close button keeps the row's x of 0 and 40 dp size, so it sits exactly at the
			// edge the button was snapped to.
			param.gravity = Gravity.TOP | Gravity.RIGHT;
			mWindowManager.addView(closehide, param);
			closehide.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					hideView();
				}
			});
			// param is reused for the entries with a 65 dp width and x starting just past the
			// close button.
			param.width = (int) ((button_width * density));
			param.height = (int) ((icon_width * density));
			param.x = (int) ((icon_width * density));

			// width counts the dp of entries already placed, so each x is (40 + width) times
			// density: at density 2.0 the first shown entry is at 80 px, the second at 210 and the
			// third at 340. Hidden entries take no slot.
			int width = 0;
			if (myself_sign == 1){
				mWindowManager.addView(myselfLayout, param);
				myselfLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======myself" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							PersonalActivity.startMe(context , mCallback);
						}
					}
				});
				width += button_width;
			}
			if (pay_sign == 1){
				param.x = (int) (((icon_width + width) * density));
				mWindowManager.addView(payLayout, param);
				payLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======pay" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							ZqDebug.debug("======pay" , "in");
							PayAllActivity.startMe(context , mCallback);
						}
					}
				});
				width += button_width;
			}
			if (faq_sign == 1){
				param.x = (int) (((icon_width + width) * density));
				mWindowManager.addView(faqLayout, param);
				faqLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======faq" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							ZqDebug.debug("======faq" , "in");
							String langage = context.getResources().getString(MResource.getIdByName(context , "string" , "customer_service_langage"));
							// The FAQ page opens with a callback whose methods are all empty, so
							// nothing reacts to its events.
							ElneraSDK.openUrl(context, HttpUtil.elneRa_GetServiceFaqURL(ElneraSDK.getGameId(context), langage), new ElneraSDKInterface() {
								@Override
								public void loginFinish(Boolean result, String passId, String name, String token) {}

								@Override
								public void animationFinish() {}

								@Override
								public void payFinish() {}

								@Override
								public void webviewFinish() {}

								@Override
								public void loginOutFinish() {}

								@Override
								public void exitGameFinish() {}

								@Override
								public void exitGameCancel() {}

								@Override
								public void versionReqFinish() {}

								@Override
								public void backToGame() {}

								@Override
								public void cancellogin() {}

								@Override
								public void paySuccess() {}

								@Override
								public void shareFinish(int status, String msg) {}
							});
						}

					}
				});
				width += button_width;
			}
			if (fb_sign == 1){
				param.x = (int) (((icon_width + width) * density));
				mWindowManager.addView(fbLayout, param);
				fbLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======fb" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							ZqDebug.debug("======fb" , "in");
							String remark = "";
							ElneraSDKInterface _callback = null;
							// Facebook opens with an empty remark and no callback, using the
							// shared cusProcessDialog.
							ElneraInternal.getFBUrl(context,remark,cusProcessDialog,_callback);//facebook
						}
					}
				});
				width += button_width;
			}
			if (question_sign == 1){
				param.x = (int) (((icon_width + width) * density));
				mWindowManager.addView(questionLayout, param);
				questionLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======question" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							ZqDebug.debug("======question" , "in");
							String langage = context.getResources().getString(MResource.getIdByName(context , "string" , "customer_service_langage"));
							// The question page URL carries the game id, login id, server id and
							// name, role id and role, and the language string from resources.
							ElneraSDK.openUrl(context, HttpUtil.elneRa_GetServiceSendURL(ElneraSDK.getGameId(context), Users.getLogin_id(), ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.roleId, ElneraSDK.Role, langage), new ElneraSDKInterface() {
								@Override
								public void loginFinish(Boolean result, String passId, String name, String token) {}

								@Override
								public void animationFinish() {}

								@Override
								public void payFinish() {}

								@Override
								public void webviewFinish() {}

								@Override
								public void loginOutFinish() {}

								@Override
								public void exitGameFinish() {}

								@Override
								public void exitGameCancel() {}

								@Override
								public void versionReqFinish() {}

								@Override
								public void backToGame() {}

								@Override
								public void cancellogin() {}

								@Override
								public void paySuccess() {}

								@Override
								public void shareFinish(int status, String msg){}
							});
						}

					}
				});
			}

	     break;
	    }
	    default:{

			TextView myself_text = new TextView(context);
			myself_text.setText(MResource.getIdByName(context , "string" , "floatwindows_person_btn"));
			myself_text.setTextSize(10);
			myself_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView myself_img = new ImageView(context);
			myself_img.setImageResource(MResource.getIdByName(context , "drawable" , "myself_icon"));

			myselfLayout = new RelativeLayout(context);
			// Mirror of the right-side branch with left gravity: here myself always uses bt1 and
			// the entry that ends the row uses bt4.
			myselfLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt1"));
			myselfLayout.addView(myself_text , RL_LP1);
			myselfLayout.addView(myself_img , RL_LP2);

			TextView pay_text = new TextView(context);
			pay_text.setText(MResource.getIdByName(context , "string" , "pay_btn"));
			pay_text.setTextSize(10);
			pay_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView pay_img = new ImageView(context);
			pay_img.setImageResource(MResource.getIdByName(context , "drawable" , "pay_icon"));

			payLayout = new RelativeLayout(context);
			if(pay_sign == 1 && faq_sign == 0 && fb_sign == 0 && question_sign == 0){
				payLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt4"));
			}else {
				payLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt2"));
			}
			payLayout.addView(pay_text , RL_LP1);
			payLayout.addView(pay_img , RL_LP3);

			TextView faq_text = new TextView(context);
			faq_text.setText(MResource.getIdByName(context , "string" , "faq_btn"));
			faq_text.setTextSize(10);
			faq_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView faq_img = new ImageView(context);
			faq_img.setImageResource(MResource.getIdByName(context , "drawable" , "faq_icon"));

			faqLayout = new RelativeLayout(context);
			if(faq_sign == 1 && fb_sign == 0 && question_sign == 0){
				faqLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt4"));
			}else {
				faqLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt2"));
			}
			faqLayout.addView(faq_text , RL_LP1);
			faqLayout.addView(faq_img , RL_LP2);

			TextView fb_text = new TextView(context);
			fb_text.setText(MResource.getIdByName(context , "string" , "facebook_btn"));
			fb_text.setTextSize(10);
			fb_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView fb_img = new ImageView(context);
			fb_img.setImageResource(MResource.getIdByName(context , "drawable" , "fb_icon"));

			fbLayout = new RelativeLayout(context);
			if(fb_sign == 1 && question_sign == 0){
				fbLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt4"));
			}else {
				fbLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt2"));
			}
			fbLayout.addView(fb_text , RL_LP1);
			fbLayout.addView(fb_img , RL_LP3);

			TextView question_text = new TextView(context);
			question_text.setText(MResource.getIdByName(context , "string" , "question_btn"));
			question_text.setTextSize(10);
			question_text.setTextColor(Color.parseColor("#5d5d5d"));
			ImageView question_img = new ImageView(context);
			question_img.setImageResource(MResource.getIdByName(context , "drawable" , "question_icon"));

			questionLayout = new RelativeLayout(context);
			if(question_sign == 1){
				questionLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt4"));
			}else {
				questionLayout.setBackgroundResource(MResource.getIdByName(context , "drawable" , "bt2"));
			}
			questionLayout.addView(question_text , RL_LP1);
			questionLayout.addView(question_img , RL_LP3);

	    	param.gravity = Gravity.TOP | Gravity.LEFT;
			mWindowManager.addView(closehide, param);
			closehide.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					hideView();
				}
			});
			param.width = (int) ((button_width * density));
			param.height = (int) ((icon_width * density));
			param.x = (int) ((icon_width * density));


			// Same slot arithmetic as the right side, only measured from the left edge.
			int width = 0;
			if (myself_sign == 1){
				mWindowManager.addView(myselfLayout, param);
				myselfLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======myself" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							PersonalActivity.startMe(context , mCallback);
						}
					}
				});
				width += button_width;
			}
			if (pay_sign == 1){
				param.x = (int) ((width + icon_width) * density);
				mWindowManager.addView(payLayout, param);
				payLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======pay" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							ZqDebug.debug("======pay" , "in");
							PayAllActivity.startMe(context , mCallback);
						}
					}
				});
				width += button_width;
			}
			if (faq_sign == 1){
				param.x = (int) ((width + icon_width) * density);
				mWindowManager.addView(faqLayout, param);
				faqLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======faq" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							ZqDebug.debug("======faq" , "in");
							String langage = context.getResources().getString(MResource.getIdByName(context , "string" , "customer_service_langage"));
							ElneraSDK.openUrl(context, HttpUtil.elneRa_GetServiceFaqURL(ElneraSDK.getGameId(context), langage), new ElneraSDKInterface() {
								@Override
								public void loginFinish(Boolean result, String passId, String name, String token) {}

								@Override
								public void animationFinish() {}

								@Override
								public void payFinish() {}

								@Override
								public void webviewFinish() {}

								@Override
								public void loginOutFinish() {}

								@Override
								public void exitGameFinish() {}

								@Override
								public void exitGameCancel() {}

								@Override
								public void versionReqFinish() {}

								@Override
								public void backToGame() {}

								@Override
								public void cancellogin() {}

								@Override
								public void paySuccess() {}

								@Override
								public void shareFinish(int status, String msg){}
							});
						}
					}
				});
				width += button_width;
			}
			if (fb_sign == 1){
				param.x = (int) ((width + icon_width) * density);
				mWindowManager.addView(fbLayout, param);
				fbLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======fb" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							ZqDebug.debug("======fb" , "in");
							String remark = "";
							ElneraSDKInterface _callback = null;
							ElneraInternal.getFBUrl(context,remark,cusProcessDialog,_callback);//facebook
						}
					}
				});
				width += button_width;
			}
			if (question_sign == 1){
				param.x = (int) ((width + icon_width) * density);
				mWindowManager.addView(questionLayout, param);
				questionLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						hideView();
						ZqDebug.debug("======question" , "======");
						if(Users.getLogin_Result() == false){
							String toastText = context.getResources().getString(MResource.getIdByName(context , "string" , "toast_unlogin"));
							Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
						}else {
							ZqDebug.debug("======question" , "in");
							String langage = context.getResources().getString(MResource.getIdByName(context , "string" , "customer_service_langage"));
							ElneraSDK.openUrl(context, HttpUtil.elneRa_GetServiceSendURL(ElneraSDK.getGameId(context), Users.getLogin_id(), ElneraSDK.serverId, ElneraSDK.serverName, ElneraSDK.roleId, ElneraSDK.Role, langage), new ElneraSDKInterface() {
								@Override
								public void loginFinish(Boolean result, String passId, String name, String token) {}

								@Override
								public void animationFinish() {}

								@Override
								public void payFinish() {}

								@Override
								public void webviewFinish() {}

								@Override
								public void loginOutFinish() {}

								@Override
								public void exitGameFinish() {}

								@Override
								public void exitGameCancel() {}

								@Override
								public void versionReqFinish() {}

								@Override
								public void backToGame() {}

								@Override
								public void cancellogin() {}

								@Override
								public void paySuccess() {}

								@Override
								public void shareFinish(int status, String msg){}
							});
						}

					}
				});
			}

	    }
	    break;
	  }
	}
	
    /**
     * Detaches each attached entry and the close button, then marks the row closed. showViewOpen
     * must have run first, since the five layouts and closehide must exist; a call within 800 ms
     * of the last accepted isFastDoubleClick call does nothing and leaves the row open.
     */
    public static void hideView(){
    	if(MyUtils.isFastDoubleClick() == false) {
			// An entry is removed if it is attached: the flags may have changed since the menu opened.
			if (questionLayout.getParent() != null) {
				mWindowManager.removeView(questionLayout);
			}
			if (fbLayout.getParent() != null) {
				mWindowManager.removeView(fbLayout);
			}
			if (faqLayout.getParent() != null) {
				mWindowManager.removeView(faqLayout);
			}
			if (payLayout.getParent() != null) {
				mWindowManager.removeView(payLayout);
			}
			if (myselfLayout.getParent() != null) {
				mWindowManager.removeView(myselfLayout);
			}
			// closehide is removed without a parent check, so it must be attached here; nulling it
			// makes isMenuOpenShowing false.
			mWindowManager.removeView(closehide);
			closehide = null;
			ft = false;
		}
    }

	/**
	 * The row counts as open exactly while closehide is non-null, which showViewOpen sets and
	 * hideView clears.
	 */
	public static boolean isMenuOpenShowing(){
		if(closehide != null){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Removes the row, the button and the tab in that order, each only when its flag says it is
	 * attached, so it works from any state. mContext from an earlier showView is needed for the
	 * toast text.
	 */
	public static void closeFloatWindow(){
		if(ft) {
			hideView();
		}
		if(ft_Long) {
			mWindowManager.removeView(menubtn);
			ft_Long = false;
		}
		if(ft_hide) {
			mWindowManager.removeView(hideMenuBtn);
			ft_hide = false;
		}
		isCloseFloatWindow = true;
		ZqDebug.debug("isCloseFloatWindow", isCloseFloatWindow + "  closeFloatWindow");

		if(ElneraSDK.mIsShake == true){
			mToastText = mContext.getResources().getString(MResource.getIdByName(mContext , "string" , "toast_open_float_window"));
			Toast.makeText(mContext, mToastText, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Both orientations copy the same metric values, so screenWidth is always the current
	 * horizontal size; for any other orientation value the previous sizes stay. metric must be
	 * filled before this runs.
	 */
	public static void screenMonitor(Context context){
		if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			ZqDebug.debug("======orientation" , "now the screen orient is landscape");
			screenWidth = metric.widthPixels ;
			screenHeight = metric.heightPixels ;
		}else if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			ZqDebug.debug("======orientation" , "now the screen orient is portrait");
			screenWidth = metric.widthPixels ;
			screenHeight = metric.heightPixels ;
		}
	}
	/**
	 * Debounce shared by taps that open the row and by hideView, through one static timestamp.
	 */
	public static class MyUtils {
		private static long lastClickTime = 0;
		/**
		 * Returns true for a call less than 800 ms after the last accepted one and leaves the
		 * timestamp unchanged, so a burst stays blocked until 800 ms after its first accepted
		 * call: accepted at 1000, a call at 1500 is blocked and one at 1900 is accepted. A gap of
		 * 0 or below is accepted.
		 */
		public static boolean isFastDoubleClick() {
			long time = System.currentTimeMillis();
			long timeD = time - lastClickTime;
			if (0 < timeD && timeD < 800) {
				return true;
			}
			lastClickTime = time;
			return false;
		}
	}

	/**
	 * Creates the main-looper handler on first use; synchronized so concurrent callers on one
	 * instance get the same handler.
	 */
	public synchronized Handler getMainThreadHandler() {
		if (mUiThreadHandler == null) {
			mUiThreadHandler = new Handler(Looper.getMainLooper());
		}
		return mUiThreadHandler;
	}

	Handler mUiThreadHandler;

	/**
	 * These ElneraSDKInterface methods do nothing on a FloatWindows instance.
	 */
	@Override
	public void loginFinish(Boolean result, String passId, String name, String token) {}

	@Override
	public void animationFinish() {}

	@Override
	public void payFinish() {}

	@Override
	public void webviewFinish() {}

	@Override
	public void loginOutFinish() {}

	@Override
	public void exitGameFinish() {}

	@Override
	public void exitGameCancel() {}

	@Override
	public void versionReqFinish() {}

	@Override
	public void backToGame() {

	}

	@Override
	public void cancellogin() {}

	@Override
	public void paySuccess() {
			}

	@Override
	public void shareFinish(int status, String msg) {}

	@SuppressLint("NewApi")
	public static void createDeleteWindow(Context context) {
		// Creates the target only when none exists and shaking is enabled; otherwise drags run
		// without one and isInDeleteArea stays false.
		if(mDeleteWindow == null && ElneraSDK.mIsShake == true) {
			mDeleteWindow = new FloatWindowDeleteView(context);
			mDeleteLayout = mDeleteWindow.getLinearLayout();
			mDeleteImageView = mDeleteWindow.getImageView();
			if(deleteWindowParams == null) {
				deleteWindowParams = new LayoutParams();
				deleteWindowParams.x = (screenWidth - mDeleteLayout.getWidth()) / 2;
				deleteWindowParams.y = 0;
				// A panel window anchored bottom-left, as wide as the screen and 120 dp high.
				deleteWindowParams.type = LayoutParams.TYPE_APPLICATION_PANEL;
				deleteWindowParams.format = PixelFormat.RGBA_8888;
                deleteWindowParams.gravity = Gravity.BOTTOM | Gravity.LEFT ;
				deleteWindowParams.width = screenWidth;
				deleteWindowParams.height = dip2px(context , 120);
			}
			mWindowManager.addView(mDeleteWindow, deleteWindowParams);
		}
	}

	/**
	 * 将删除悬浮窗口从屏幕上移除。
	 */
	public static void removeDeleteWindow() {
		// Does nothing when no target exists, so every release can call it.
		if( mDeleteWindow != null ) {
			mWindowManager.removeView(mDeleteWindow);
			mDeleteWindow = null;
		}
	}

	/**
	 * 判断当前悬浮窗口是否处于删除模式。
	 *
	 * @param x
	 *            悬浮窗口移动时的x坐标
	 * @param y
	 *            悬浮窗口移动时的y坐标
	 * @return 当前悬浮窗口处于删除模式返回true，否则返回false。
	 */
	static boolean isInDeleteArea(float x, float y) {
		// Hit test against the icon, not the whole panel: y must be within one icon height of the
		// bottom and x within the icon's width around the screen centre. With screenWidth 1080,
		// screenHeight 1920 and a 200 px icon, x must lie between 440 and 640 and y above 1720.
		return mDeleteWindow != null && y > screenHeight - mDeleteImageView.getHeight()
				&& x > (screenWidth - mDeleteImageView.getWidth()) / 2
				&& x < screenWidth/2 + mDeleteImageView.getWidth()/2;
	}

	public static boolean isDeleteWindowShowing() {
		// Also false when shaking is disabled, so the move handler calls createDeleteWindow on
		// every move, which then returns without adding anything.
		return mDeleteWindow != null && ElneraSDK.mIsShake == true;
	}
}
