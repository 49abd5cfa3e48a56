/*
 * Launcher activity: lets the engine activity start first, then hands itself to gameMger and
 * starts the SDK through sdkMger, in that order.
 */
package meltazo.guaji;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GuaJi extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在主线程取得两个单例, 它们的Handler绑定主线程的Looper
		gameMger.instance().setActivity(this);
		sdkMger.instance().initSdk(this);
	}
}
