/*
 * Each test drives guajiJni entry points or the SDK user listener. It then compares, in order,
 * what the SDK got (tag "GameProxy") with what the C++ side got (tag "cpp"). Starting the activity
 * already logs onLoginSuccess(,,100), so cpp lists begin with that entry. The SDK stub signs in a
 * guest with random ids, and it answers pay with onFail unless setPaid(true) was called.
 */
package meltazo.guaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.sydelia.p1687.R;
import com.torberio.game.proxy.GameProxy;
import com.torberio.game.proxy.XMUser;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.ShadowGuajiJni;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs that the game's C++ starts through guajiJni and that go to the login/pay SDK. */
public class SdkJobsTest extends GuaJiTestCase {
	/**
	 * Role JSON with _id and partyName filled in by format; roleId r123 reaches setExtData as 123
	 * but reaches pay as r123.
	 */
	private static final String ROLE = "{\"_id\":%s,\"roleId\":\"r123\",\"roleName\":\"Li\",\"roleLevel\":\"9\","
			+ "\"zoneId\":\"5\",\"zoneName\":\"S5\",\"balance\":\"10\",\"vip\":\"2\",\"partyName\":\"%s\"}";

	/**
	 * The constructor order is channelID, username, userID, token, productCode, channelUserId. The
	 * C++ side should therefore get (uid,tok,100) and then (cuid,ch,pc).
	 */
	private static XMUser user() {
		return new XMUser("ch", "name", "uid", "tok", "pc", "cuid");
	}

	@Test
	public void loginSignsInOnceAndHandsTheUserToTheGame() {
		guajiJni.login();
		idle();
		// A second login while signed in must not reach the SDK again.
		guajiJni.login();
		idle();
		assertEquals(Collections.singletonList("login"), logs("GameProxy"));
		assertTrue(sdkMger.instance().islogin);
		List<String> cpp = logs("cpp");
		// The startup entry comes first, then the user id and token with 100, then the second
		// callback; the guest ids are random, hence the regex.
		assertEquals(3, cpp.size());
		assertTrue(cpp.get(1).matches("onLoginSuccess\\(.+,.+,100\\)"));
		assertTrue(cpp.get(2).startsWith("onLoginSuccess2("));
	}

	@Test
	public void loginPassesTheUsersFieldsAndOnUnicomGoesToLoginFirst() {
		// On the unicom_ channel, gotoLogin comes before the user's callbacks.
		setChannel("unicom_");
		GameProxy.getInstance().getUserListener().onLoginSuccess(user(), null);
		assertEquals(Arrays.asList("onLoginSuccess(,,100)", "gotoLogin()", "onLoginSuccess(uid,tok,100)",
				"onLoginSuccess2(cuid,ch,pc)"), logs("cpp").subList(0, 4));
	}

	@Test
	public void failedLoginStartsAnother() {
		// A failed login starts a new SDK login at once; the stub's login then succeeds, so only
		// one login is logged.
		GameProxy.getInstance().getUserListener().onLoginFailed("fail", null);
		idle();
		assertEquals(Collections.singletonList("login"), logs("GameProxy"));
	}

	@Test
	public void logoutOnlyWhenLoggedInAndClearsTheGamesUser() {
		// Not signed in, so nothing goes to the SDK.
		guajiJni.logout();
		assertTrue(logs("GameProxy").isEmpty());
		sdkMger.instance().islogin = true;
		guajiJni.logout();
		idle();
		assertEquals(Collections.singletonList("logout"), logs("GameProxy"));
		assertFalse(sdkMger.instance().islogin);
		// The stub's logout calls onLogout, which sends empty login callbacks and then gotoLogin.
		assertEquals(Arrays.asList("onLoginSuccess(,,100)", "onLoginSuccess(,,100)", "onLoginSuccess2(,,)",
				"gotoLogin()"), logs("cpp"));
	}

	@Test
	public void logoutOnUnicomLogsInAgainWithoutGotoLogin() {
		setChannel("unicom_");
		sdkMger.instance().islogin = true;
		guajiJni.logout();
		idle();
		// On unicom_, a logout is followed by a fresh SDK login instead of gotoLogin.
		assertEquals(Arrays.asList("logout", "login"), logs("GameProxy"));
		assertFalse(logs("cpp").subList(0, 3).contains("gotoLogin()"));
	}

	private static JSONObject extData(String logged) throws Exception {
		// Strips the stub's "setExtData " prefix to parse the uploaded JSON.
		return new JSONObject(logged.substring("setExtData ".length()));
	}

	@Test
	public void selectRoleUploadsTheRoleData() throws Exception {
		// _id maps to an event name; 7 shows that an id other than 2 and 3 is also sent as
		// enterServer.
		String[][] cases = { { "1", "enterServer" }, { "2", "createRole" }, { "3", "levelUp" }, { "7", "enterServer" } };
		for (String[] c : cases) {
			guajiJni.selectRole(String.format(ROLE, c[0], "guild"));
		}
		// An empty partyName is replaced by 无帮派, and the other keys are copied as given.
		guajiJni.selectRole(String.format(ROLE, 1, ""));
		idle();
		List<String> sent = logs("GameProxy");
		assertEquals(5, sent.size());
		for (int i = 0; i < cases.length; i++) {
			assertEquals(cases[i][1], extData(sent.get(i)).getString("_id"));
		}
		assertEquals("guild", extData(sent.get(0)).getString("partyName"));
		JSONObject data = extData(sent.get(4));
		JSONObject given = new JSONObject(String.format(ROLE, 1, ""));
		assertEquals("123", data.getString("roleId"));
		assertEquals("无帮派", data.getString("partyName"));
		for (String key : new String[] { "roleName", "roleLevel", "zoneId", "zoneName", "balance", "vip" }) {
			assertEquals(given.getString(key), data.getString(key));
		}
	}

	@Test
	public void selectRoleWithAMissingKeyAlertsAndUploadsNothing() {
		// Missing keys make the parse fail: an alert shows and nothing is uploaded.
		guajiJni.selectRole("{\"_id\":1,\"roleId\":\"r1\"}");
		idle();
		assertTrue(logs("GameProxy").isEmpty());
		assertEquals("数据解析失败，上传失败", messageOf(latestDialog()));
	}

	@Test
	public void payAsksTheSdkForThePricesOfTheChannel() {
		guajiJni.selectRole(String.format(ROLE, 1, ""));
		// Index 3 of the default price list holds 120 and 1200, sent as price 12000 (100 times
		// 120) and count 1200. Index 0 is the month card with count 1. callBackInfo is zone then
		// role, 5,r123.
		guajiJni.pay(3);
		guajiJni.pay(0);
		setChannel("igame");
		// With igame, index 3 holds 50 and 500, so the price is 5000 and the count 500.
		guajiJni.pay(3);
		List<String> sent = logs("GameProxy");
		assertEquals(Arrays.asList("pay 12000,钻石,1200,5,r123," + PAY_URL, "pay 3000,月卡,1,5,r123," + PAY_URL,
				"pay 5000,钻石,500,5,r123," + PAY_URL), sent);
		// The stub answers unpaid, so there is no money refresh and no dialog.
		assertFalse(logs("cpp").contains("refreshMoney()"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void payStartsNothingWithoutRoleForABadIndexOrWithoutCallbackUrl() throws Exception {
		// Clears the stored role by reflection, so the first pay has none.
		Field role = sdkMger.class.getDeclaredField("mJSONObject");
		role.setAccessible(true);
		role.set(sdkMger.instance(), null);
		guajiJni.pay(1);
		guajiJni.selectRole(String.format(ROLE, 1, ""));
		idle();
		// 6 is past the last of the six prices, which use indexes 0 to 5.
		guajiJni.pay(6);
		// "0" as the callback address stops the pay as well.
		ShadowGuajiJni.pcUrl = "0";
		guajiJni.pay(1);
		// The one entry is the setExtData from selectRole, so none of the three pays reached the
		// SDK.
		assertEquals(1, logs("GameProxy").size());
	}

	@Test
	public void paidRefreshesTheMoneyAndTellsThePlayer() {
		// Paid: the stub calls onSuccess, which refreshes the money and shows pay_Msg.
		GameProxy.getInstance().setPaid(true);
		guajiJni.selectRole(String.format(ROLE, 1, ""));
		guajiJni.pay(1);
		assertTrue(logs("cpp").contains("refreshMoney()"));
		assertEquals(activity.getString(R.string.pay_Msg), messageOf(latestDialog()));
	}

	@Test
	public void priceListFollowsTheChannel() {
		// Parts are separated by ';': after the currency come the prices and then the counts.
		// Index 3 of them, 120 and 1200, is what pay(3) sent.
		assertEquals("RMB;30,12,60,120,300,600;-1,120,600,1200,3000,6000;-1,0,30,72,300,900",
				guajiJni.getPriceListAND());
		setChannel("igame");
		assertEquals("RMB;30,6,12,50,68,98;-1,60,120,500,680,980;-1,0,0,20,30,72", guajiJni.getPriceListAND());
	}

	@Test
	public void backKeyAsksBeforeEndingTheGame() {
		// The back key asks first; no keeps the game running and yes finishes the activity.
		guajiJni.backKeyPressed();
		assertEquals(activity.getString(R.string.backPressed_msg), messageOf(latestDialog()));
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		guajiJni.backKeyPressed();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
