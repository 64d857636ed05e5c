/*
 * Reports whether the device has an active, connected network, reaching the connectivity service
 * through the application context.
 */
package com.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrevio.ebooks.Ebooks;

public class NetworkConnectivity {
	
	
	public static boolean isNetworkAvailable(){
		
		ConnectivityManager manager = (ConnectivityManager) Ebooks.getApplication()
			      .getSystemService(Context.CONNECTIVITY_SERVICE);
			    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			    // With no active network the info is null, which counts as offline.
			    return networkInfo != null && networkInfo.isConnected();
	}

}
