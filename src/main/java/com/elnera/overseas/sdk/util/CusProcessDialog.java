/*
 * Progress dialog that replaces ProgressDialog's content with a layout looked up by name. It shows
 * the given text beside an image spun in place and leaves the screen behind undimmed. The text and
 * the cancel flag come only from the three-argument constructor. With the other constructors the
 * text is null, which shows as empty, and the dialog cannot be cancelled.
 */
package com.elnera.overseas.sdk.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnera.overseas.sdk.MResource;

public class CusProcessDialog extends ProgressDialog {

	private String descText;
	private boolean _Cancelable;

	public CusProcessDialog(Context context, int theme) {
		super(context, theme);
	}

	public CusProcessDialog(Context context) {
		super(context);
	}

	public CusProcessDialog(Context context, String desc, boolean Cancelable) {
		super(context);
		descText = desc;
		_Cancelable = Cancelable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(MResource.getIdByName(getContext(), "layout",
				"loading_process_dialog_anim"));
		setScreenBrightness();

		// Each time the dialog is shown, the views are found again and a new rotation starts: one
		// full turn about the image centre every 900 ms, repeating forever at constant speed.
		// Setting this listener replaces any show listener a caller set before the first show.
		this.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				ImageView image = (ImageView) findViewById(MResource.getIdByName(
						getContext(), "id", "img"));
				TextView text = (TextView) findViewById(MResource.getIdByName(
						getContext(), "id", "loading_text"));
				Animation anim = new RotateAnimation(0, 360,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				anim.setRepeatCount(RotateAnimation.INFINITE);
				anim.setDuration(900);
				anim.setInterpolator(new LinearInterpolator());

				text.setText(descText);

				image.startAnimation(anim);
			}
		});

		this.setCanceledOnTouchOutside(_Cancelable);
		this.setCancelable(_Cancelable);
	}

	/**
	 * 取消对话框背后的变暗效果
	 */
	private void setScreenBrightness() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.0f;
		window.setAttributes(lp);
	}
}
