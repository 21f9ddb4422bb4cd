/*
 * Shares text, and optionally a local picture, through the system chooser. startMe copies the
 * content into static fields and starts this activity. onCreate builds an ACTION_SEND intent from
 * those fields, and onActivityResult reports the outcome through shareFinish and closes the
 * activity.
 */
package com.elnera.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

/**
 * 通过系统分享面板(ACTION_SEND)分享, 返回时回调 shareFinish()
 */
public class shareActivity extends Activity {

	private static final int REQUEST_SHARE = 1001;
	/**
	 * Static so that startMe can pass them to the instance it starts; the latest startMe call
	 * wins.
	 */
	private static String mTitle, mCaption, mDescription, mLink, mPicturePath;
	private static ElneraSDKInterface _callback;

	public static void startMe(Context context, String title, String caption,
			String description, String link, String picturePath,
			ElneraSDKInterface listener) {
		mTitle = title;
		mCaption = caption;
		mDescription = description;
		mLink = link;
		mPicturePath = picturePath;
		_callback = listener;
		Intent intent = new Intent(context, shareActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
		send.putExtra(Intent.EXTRA_TEXT, mCaption + "\n" + mDescription + "\n"
				+ mLink);
		if (!TextUtils.isEmpty(mPicturePath) && !mPicturePath.startsWith("http")) {
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mPicturePath)));
		} else {
			send.setType("text/plain");
		}
		startActivityForResult(Intent.createChooser(send, mTitle), REQUEST_SHARE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SHARE) {
			// RESULT_OK gives code 1; any other result, such as a dismissed chooser, gives 0.
			if (resultCode == RESULT_OK) {
				_callback.shareFinish(1, "share success");
			} else {
				_callback.shareFinish(0, "share cancel");
			}
			finish();
		}
	}
}
