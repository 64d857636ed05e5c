/*
 * Puts the image named by a string into an ImageView, with an optional fallback.
 */
package com.network.imageloader;

import android.widget.ImageView;

public interface ImageLoader {

	void loadImage(String url, ImageView target);

	void loadImage(String url, ImageView target, int fallbackResId);
}
