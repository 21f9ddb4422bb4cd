/*
 * Inflates the float_window_delete layout into itself and exposes its image, text and inner layout
 * views through getters, so callers can change how the delete target looks.
 */
package com.elnera.overseas.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @className: FloatWindowDeleteView
 * @classDescription: 删除按钮View
 */
public class FloatWindowDeleteView extends LinearLayout {

    private ImageView imageview;

    private TextView textview;

    private LinearLayout layout;

    public FloatWindowDeleteView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "layout", "float_window_delete"), this);
        imageview = (ImageView) findViewById(MResource.getIdByName(context, "id", "delete_imageview"));
        textview = (TextView) findViewById(MResource.getIdByName(context, "id", "delete_textview"));
        layout = (LinearLayout) findViewById(MResource.getIdByName(context, "id", "delete_layout"));
    }

    public ImageView getImageView() {
        return imageview;
    }

    public TextView getTextView() {
        return textview;
    }

    public LinearLayout getLinearLayout() {
        return layout;
    }

}
