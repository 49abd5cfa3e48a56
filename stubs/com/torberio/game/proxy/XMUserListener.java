// Stand-in for the login/pay SDK's user listener.
package com.torberio.game.proxy;

public interface XMUserListener {
	void onLoginSuccess(XMUser user, Object customParams);

	void onLoginFailed(String status, Object customParams);

	void onLogout(Object customParams);
}
