/*
 * Before each test, the singleton state is reset, the shadow's pay address is set, and the
 * activity is built with Robolectric's setup, which runs create, start and resume. Helpers read
 * what ShadowLog recorded, drain the main looper, and change the channel meta-data that the SDK
 * reads. They also act on the newest AlertDialog.
 */
package meltazo.guaji;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.torberio.game.proxy.GameProxy;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.ShadowGuajiJni;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts GuaJi as the launcher does; the singletons keep their state between tests, so it is reset here. */
@RunWith(RobolectricTestRunner.class)
public abstract class GuaJiTestCase {
	/**
	 * Also the shadow's default pay address; pay tests expect it at the end of each logged pay.
	 */
	protected static final String PAY_URL = "http://localhost/pay";
	protected GuaJi activity;

	@Before
	public void startGame() {
		// Reset before the activity is built, because its onCreate already reaches these
		// singletons.
		sdkMger.instance().islogin = false;
		GameProxy.getInstance().setPaid(false);
		ShadowGuajiJni.pcUrl = PAY_URL;
		activity = Robolectric.buildActivity(GuaJi.class).setup().get();
	}

	/** What the game's C++ side (tag "cpp") or the SDK (tag "GameProxy") was told, in order. */
	protected static List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		// Keeps only the message texts, in the order Log was called.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	protected static void idle() {
		// Runs every message queued on the main looper now, including AsyncTask results and
		// Handler posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void setChannel(String label) {
		// Changes the installed package's CHANNEL_LABEL meta-data in Robolectric's package
		// manager, which XMUtils reads on each call.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("CHANNEL_LABEL", label);
	}

	protected static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks a button of the newest dialog, as the player does. */
	protected static void click(int which) {
		// getButton needs a shown dialog; idle afterwards so that whatever the click posted has
		// run before the caller checks.
		latestDialog().getButton(which).performClick();
		idle();
	}

	protected static String messageOf(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}
}
