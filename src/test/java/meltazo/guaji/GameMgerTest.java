/*
 * Runs a JDK HttpServer on a free local port that answers each path from bodies and records it in
 * asked. It also points the JVM's HTTP proxy at that server, so fixed addresses land there too.
 * Downloads finish on background threads and post their results to the main looper, which
 * Robolectric runs only when idled. For that reason await polls every 10 ms for up to about 10
 * seconds and idles between polls. Dialog tests then press buttons through the base class's click.
 */
package meltazo.guaji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sydelia.p1687.R;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server list, zone list and APK downloads, against a server on this machine, and the message box. */
public class GameMgerTest extends GuaJiTestCase {
	/**
	 * One-server list; the tests read it back from the saved file and compare the text exactly.
	 */
	private static final String LIST = "<servers><server id=\"1\" name=\"一区\"/></servers>";
	private HttpServer server;
	private String base;
	/**
	 * Maps a path to its body: an unknown path gets 404 and an empty array gets 200 with no body.
	 * It is concurrent because the server threads read it.
	 */
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
	/**
	 * Every requested path, in order; it is written on server threads and read by the test thread,
	 * hence the copy-on-write list.
	 */
	private final List<String> asked = new CopyOnWriteArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			asked.add(path);
			byte[] body = bodies.get(path);
			// For this server a length of -1 means no body, while 0 would mean chunked, so an
			// empty body is sent as -1.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
		base = "http://localhost:" + server.getAddress().getPort();
		// the zone list and the APK have fixed addresses: the JVM's proxy setting points them here
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		// System properties outlive the test, so they are cleared before other tests make
		// requests.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/**
	 * Runs 1000 rounds of 10 ms; the final assert fails the test if the condition never held.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Waits until the newest dialog is showing with the given string resource as its message.
	 */
	private void awaitDialog(int message) throws InterruptedException {
		String text = activity.getString(message);
		await(() -> latestDialog() != null && latestDialog().isShowing() && text.equals(messageOf(latestDialog())));
	}

	/**
	 * Reads a saved download from the activity's files folder as UTF-8.
	 */
	private String saved(String name) throws Exception {
		return new String(Files.readAllBytes(new File(activity.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void serverListIsSavedShownAndStartsLogin() throws Exception {
		bodies.put("/serverCfg2.xml", LIST.getBytes(StandardCharsets.UTF_8));
		// Expects the body saved as serverCfg2.xml, refServerList(1) sent to the C++ side, and an
		// SDK login started.
		guajiJni.downloadServerList(base + "/serverCfg2.xml");
		await(() -> logs("cpp").contains("refServerList(1)"));
		assertEquals(LIST, saved("serverCfg2.xml"));
		assertTrue(logs("GameProxy").contains("login"));
	}

	@Test
	public void failedServerListReloadsTheSameAddressOrEndsTheGame() throws Exception {
		// An empty 200 body counts as a failed download: the negative button fetches the same path
		// again, and the positive button ends the game.
		bodies.put("/empty", new byte[0]);
		guajiJni.downloadServerList(base + "/empty");
		awaitDialog(R.string.dowServer_Err);
		click(DialogInterface.BUTTON_NEGATIVE);
		// Two requests means exactly one retry, and the second must be the same path.
		await(() -> asked.size() == 2);
		assertEquals("/empty", asked.get(1));
		awaitDialog(R.string.dowServer_Err);
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void zoneListIsSavedAndShown() throws Exception {
		bodies.put("/zoneCfgCN.xml", LIST.getBytes(StandardCharsets.UTF_8));
		// No address is given: the zone list's fixed address reaches the local server through the
		// proxy. Its body is saved as zoneCfg.xml, followed by refServerList(0).
		guajiJni.dowZoneList();
		// Lets anything dowZoneList queued on the main looper run before the wait.
		idle();
		await(() -> logs("cpp").contains("refServerList(0)"));
		assertEquals(LIST, saved("zoneCfg.xml"));
	}

	@Test
	public void failedZoneListAsksAgain() throws Exception {
		// Nothing is served at /zoneCfgCN.xml, so the request gets 404 and the failure dialog
		// appears.
		guajiJni.dowZoneList();
		idle();
		awaitDialog(R.string.dowServer_Err);
		AlertDialog failed = latestDialog();
		// Here the positive button is the quit-game one, and the negative one asks again.
		assertEquals(activity.getString(R.string.tuiChuYouXi), failed.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		click(DialogInterface.BUTTON_NEGATIVE);
		// A new dialog object after the second request shows that the failure was reported again.
		await(() -> asked.size() == 2 && latestDialog() != failed);
		assertEquals("/zoneCfgCN.xml", asked.get(1));
	}

	@Test
	public void apkUpdateDownloadsAndStartsTheInstaller() throws Exception {
		// The served bytes are compared byte for byte with the saved file.
		byte[] apk = { 'P', 'K', 3, 4, 0, 1, 2 };
		bodies.put("/GuaJi.apk", apk);
		gameMger.instance().dowApk();
		idle();
		// Says yes to the update question; the newest dialog is then the progress dialog.
		click(DialogInterface.BUTTON_POSITIVE);
		AlertDialog progress = latestDialog();
		await(() -> !progress.isShowing());
		// Seven bytes with a known length give 7 * 100 / 7 = 100 on the last chunk.
		assertEquals("100%", ((TextView) progress.findViewById(R.id.updateText)).getText().toString());
		File file = new File(Environment.getExternalStorageDirectory(), "GuaJi.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void failedApkDownloadTellsThePlayer() throws Exception {
		// Nothing is served at /GuaJi.apk, so the 404 makes the task return null and the error
		// dialog shows.
		gameMger.instance().dowApk();
		idle();
		click(DialogInterface.BUTTON_POSITIVE);
		awaitDialog(R.string.chek_err);
	}

	@Test
	public void platformMessageBoxShowsTheText() {
		guajiJni.showPlatformMsgBox("活动开始");
		idle();
		assertEquals("活动开始", messageOf(latestDialog()));
	}
}
