package com.network.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.network.IServerResponseListener;

/**
 * Shows a drawable named by the built-in catalogue ("cover_gk_1000"), or loads an absolute URL or a
 * path on the server under SERVER_IMAGE_URL. No animation: CircleImageView cannot show Glide's cross-fade.
 */
public class GlideImageLoaderImpl implements ImageLoader {

	Context mContext;

	public GlideImageLoaderImpl(Context context) {
		mContext = context;
	}

	@Override
	public void loadImage(String url, ImageView target) {
		loadImage(url, target, 0);
	}

	@Override
	public void loadImage(String url, ImageView target, int fallbackResId) {
		if (url == null || url.isEmpty()) {
			if (fallbackResId != 0)
				target.setImageResource(fallbackResId);
			return;
		}
		int drawableId = mContext.getResources().getIdentifier(url, "drawable", mContext.getPackageName());
		if (drawableId != 0) {
			target.setImageResource(drawableId);
			return;
		}
		DrawableRequestBuilder<String> request = Glide.with(mContext).load(url.startsWith("http") ? url : IServerResponseListener.SERVER_IMAGE_URL + url).dontAnimate();
		if (fallbackResId != 0)
			request = request.placeholder(fallbackResId).error(fallbackResId);
		request.into(target);
	}
}
