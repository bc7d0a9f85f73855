package com.selvotec.libs.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a picture from the network into an image view, showing the placeholder until it arrives
 * and when it cannot be had.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView imageView, String url, int placeholderResId) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderResId);
            return;
        }
        Picasso.with(imageView.getContext()).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
