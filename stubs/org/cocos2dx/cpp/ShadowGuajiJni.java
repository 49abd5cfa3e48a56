// Stand-in for the game's C++ side: a Robolectric shadow that answers the natives of
// meltazo.guaji.guajiJni which the Java calls. Each logs its call and arguments under the tag
// "cpp"; getPCUrl answers the address in pcUrl, which a test may set.
package org.cocos2dx.cpp;

import android.util.Log;

import meltazo.guaji.guajiJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(guajiJni.class)
public class ShadowGuajiJni {
	public static final String TAG = "cpp";
	public static String pcUrl = "http://localhost/pay";

	@Implementation
	protected static int gotoLogin() {
		Log.d(TAG, "gotoLogin()");
		return 0;
	}

	@Implementation
	protected static void onLoginSuccess(String userStr, String sessionid, String time) {
		Log.d(TAG, "onLoginSuccess(" + userStr + "," + sessionid + "," + time + ")");
	}

	@Implementation
	protected static void onLoginSuccess2(String arg1, String arg2, String arg3) {
		Log.d(TAG, "onLoginSuccess2(" + arg1 + "," + arg2 + "," + arg3 + ")");
	}

	@Implementation
	protected static void refreshMoney() {
		Log.d(TAG, "refreshMoney()");
	}

	@Implementation
	protected static String getPCUrl(int type) {
		Log.d(TAG, "getPCUrl(" + type + ")");
		return pcUrl;
	}

	@Implementation
	protected static void refServerList(int type) {
		Log.d(TAG, "refServerList(" + type + ")");
	}
}
