/*
 * Static helpers: a connectivity check and a one-button message dialog.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
	
	/**
	 * 是否有网络
	 */
	public static boolean isNetAvailable(Context context) {
		// Becomes true at the first network that is connected or connecting; a null manager or
		// list, or any Throwable, leaves it false.
		boolean available = false;
		try {
			ConnectivityManager manager = (ConnectivityManager)
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo[] infos = manager.getAllNetworkInfo();
				if (infos != null) {
					for (NetworkInfo info : infos) {
						// 网络允许
						if (info.isConnectedOrConnecting()) {
							available = true;
							break;
						}
					}
				}
			}
		} catch (Throwable e) {
		}
		return available;
	}

	/**
	 * 简单的显示文字弹出框
	 */
	public static void alert(Activity activity, String text) {
		// The OK button has no listener, so it only dismisses the dialog.
		new AlertDialog.Builder(activity).setMessage(text)
				.setNeutralButton("OK", null)
				.create()
				.show();
	}
}
