package com.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrevio.ebooks.Ebooks;

public class NetworkConnectivity {
	
	
	/**
	 * Returns false when there is no active network or it is not connected, and needs no activity.
	 */
	public static boolean isNetworkAvailable(){
		
		ConnectivityManager manager = (ConnectivityManager) Ebooks.getApplication()
			      .getSystemService(Ebooks.getApplication().CONNECTIVITY_SERVICE);
			    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			    boolean isAvailable = false;
			    if (networkInfo != null && networkInfo.isConnected()) {
			        isAvailable = true;
			    }
			    return isAvailable;
	}

}
