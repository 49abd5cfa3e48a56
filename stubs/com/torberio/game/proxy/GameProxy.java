// Stand-in for the login/pay SDK's GameProxy (the sign-in and billing services are not rebuilt
// here). It keeps the user listener, signs in a guest user of its own making, answers logout,
// logs what setExtData and pay got under the tag "GameProxy", and answers pay unpaid (onFail)
// unless a test's own call to setPaid(true) set it paid. It has no exit screen of its own.
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class GameProxy {
	private static final String TAG = "GameProxy";
	private static final GameProxy sInstance = new GameProxy();

	private final String guestId = UUID.randomUUID().toString();
	private XMUserListener mUserListener;
	private boolean mPaid = false;

	public static GameProxy getInstance() {
		return sInstance;
	}

	public void applicationInit(Activity activity) {
	}

	public void onCreate(Activity activity) {
	}

	public void applicationDestroy(Activity activity) {
	}

	public void setUserListener(Activity activity, XMUserListener listener) {
		mUserListener = listener;
	}

	public XMUserListener getUserListener() {
		return mUserListener;
	}

	public void setPaid(boolean paid) {
		mPaid = paid;
	}

	public void login(Activity activity, Object customParams) {
		Log.d(TAG, "login");
		String channel = XMUtils.getChannelLabel(activity);
		XMUser user = new XMUser(channel, "guest", guestId, UUID.randomUUID().toString(),
				activity.getPackageName(), channel + "_" + guestId);
		mUserListener.onLoginSuccess(user, customParams);
	}

	public void logout(Activity activity, Object customParams) {
		Log.d(TAG, "logout");
		mUserListener.onLogout(customParams);
	}

	public void setExtData(Activity activity, String data) {
		Log.d(TAG, "setExtData " + data);
	}

	public void pay(Activity activity, int price, String productName, int count, String callBackInfo,
			String callBackUrl, PayCallBack callBack) {
		Log.d(TAG, "pay " + price + "," + productName + "," + count + "," + callBackInfo + "," + callBackUrl);
		if (mPaid) {
			callBack.onSuccess(callBackInfo);
		} else {
			callBack.onFail("unpaid");
		}
	}

	public void exit(Activity activity, XMExitCallback callback) {
		callback.onNo3rdExiterProvide();
	}
}
