/*
 * Loads a bitmap from the app's assets and sets it as an ImageButton background, working through
 * the passed context rather than the Activity it extends.
 */
package com.elnera.overseas.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import java.io.InputStream;

public class showImageButton extends Activity{
	
	/**
	 * 动态显示按钮
	 * @param context
	 * @param button
	 * @param filePath
	 */
	public void showButton(final Context context, ImageButton button, String filePath){
		try {
			InputStream localInputStream = context.getResources().getAssets().open(filePath);
			Bitmap localBitmap;
			try {
				localBitmap = BitmapFactory.decodeStream(localInputStream);
			} finally {
				// The stream is closed even if decoding throws. A file that cannot be decoded
				// yields a null bitmap and leaves the button as it was.
				localInputStream.close();
			}
			Drawable drawable = new BitmapDrawable(context.getResources(),localBitmap);
			if (localBitmap != null) {
				button.setBackgroundDrawable(drawable);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
