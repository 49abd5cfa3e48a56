/*
 * Starting the activity alone must leave it in gameMger, give the SDK a user listener, and send
 * the C++ side one empty login callback.
 */
package meltazo.guaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.torberio.game.proxy.GameProxy;

import java.util.Arrays;

import org.junit.Test;

public class GuaJiTest extends GuaJiTestCase {
	@Test
	public void startHandsTheActivityOnAndInitsTheSdk() {
		assertSame(activity, gameMger.instance().getActivity());
		assertNotNull(GameProxy.getInstance().getUserListener());
		assertEquals(Arrays.asList("onLoginSuccess(,,100)"), logs("cpp"));
	}
}
