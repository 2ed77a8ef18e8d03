// Stand-in for the dhroid framework's NetworkUtils: whether the device has a connected network.
package net.duohuo.dhroid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.duohuo.dhroid.ioc.IocContainer;

public class NetworkUtils {
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) IocContainer.getShare().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
