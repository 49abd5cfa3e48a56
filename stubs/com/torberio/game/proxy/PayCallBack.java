// Stand-in for the login/pay SDK's pay callback.
package com.torberio.game.proxy;

public interface PayCallBack {
	void onSuccess(String successInfo);

	void onFail(String failInfo);
}
