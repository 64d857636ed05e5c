package com.network;

import com.google.gson.Gson;

/**
 * One shared Gson with default settings, so beans map through their field names or @SerializedName.
 */
public class GsonFactory {

	private static final Gson mGson = new Gson();

	public static Gson getGson() {
		return mGson;
	}
}
