/*
 * Tests Main and LoginActivity under Robolectric against the stub platform and Unity bridge, which
 * log instead of acting, so each test checks what reached the platform (tag DkPlatform) and what
 * reached the game (tag Unity). The system property duoku.login picks the sign-in answer the stub
 * gives, and the @After hook clears it between tests. login() stands in for both Unity's call and
 * Android's activity start, and the sign-in, logout and recharge tests build on it.
 */
package cn.belleria.sg.DK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.duoku.platform.DkPlatform;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

	private static final String LOGIN = "{\"gameObject\":\"Player\",\"callBack\":\"OnLogin\",\"logoutBack\":\"OnLogout\"}";

	/**
	 * JUnit makes a new PluginTest for each test, so each test gets a Main freshly taken through
	 * setup(); the init, orientation and listener logs the first test expects are already written
	 * by then.
	 */
	private final Main main = Robolectric.buildActivity(Main.class).setup().get();

	@After
	public void signInNobody() {
		// The stub's dkLogin reads this property on every call, so clearing it sends later tests
		// the time-out answer unless they set their own.
		System.clearProperty("duoku.login");
	}

	/**
	 * Keeps only the message text, in logging order, so whole sequences can be compared with one
	 * assertEquals.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Calls Login as Unity does and plays Android's part in starting the activity that Main asks for. */
	private LoginActivity login() {
		main.Login(LOGIN);
		// Runs whatever is queued on the main looper, so anything Main posted is done before the
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// LoginActivity acts only on flag value 1;
		// loginActivityWithAnotherFlagStaysOpenAndDoesNothing shows that value 2 leaves it idle.
		assertEquals(1, intent.getFlags());
		assertEquals(LOGIN, intent.getStringExtra("param"));
		// Only create() is run, and that alone is enough for LoginActivity to sign in and finish.
		return Robolectric.buildActivity(LoginActivity.class, intent).create().get();
	}

	@Test
	public void appAndMainStartConfigureThePlatform() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		assertEquals(Arrays.asList("init ONLINE_Game appId=YOUR_APP_ID appKey=YOUR_APP_KEY appSecret=YOUR_APP_SECRET",
				"orientation 0", "logout listener set"), logs("DkPlatform"));
		assertEquals(Arrays.asList("--------------initApp"), logs("DUOKU plugin"));
	}

	@Test
	public void loginSendsEachAnswerToTheGameAndFinishes() {
		// Each row holds the duoku.login value and the one Unity message expected, or null for
		// none; "42:alice" signs in as uid 42, unset times out, 1106 reports an exit, and 7 sends
		// nothing.
		String[][] answers = { { "42:alice", "Player.OnLogin(error_code=success&uid=42&name=alice)" },
				{ null, "Player.OnLogin(error_code=fail&err_msg=登陆超时)" },
				{ "1106", "Player.OnLogin(error_code=fail&err_msg=退出)" }, { "7", null } };
		for (String[] answer : answers) {
			ShadowLog.reset();
			if (answer[0] != null) {
				System.setProperty("duoku.login", answer[0]);
			} else {
				System.clearProperty("duoku.login");
			}
			// Every answer, even the unrecognised 7, finishes the activity.
			assertTrue(login().isFinishing());
			assertEquals(answer[1] == null ? Arrays.asList() : Arrays.asList(answer[1]), logs("Unity"));
		}
	}

	@Test
	public void loginActivityWithAnotherFlagStaysOpenAndDoesNothing() {
		Intent intent = new Intent(main, LoginActivity.class).setFlags(2).putExtra("param", LOGIN);
		ShadowLog.reset();
		assertFalse(Robolectric.buildActivity(LoginActivity.class, intent).create().get().isFinishing());
		assertEquals(Arrays.asList(), logs("DkPlatform"));
		assertEquals(Arrays.asList(), logs("Unity"));
	}

	@Test
	public void logoutTellsTheLastLoginsLogoutBack() {
		// Signing in first matters: Unity hears OnLogout on Player because that is the logoutBack
		// from the last Login parameter.
		System.setProperty("duoku.login", "42:alice");
		login();
		ShadowLog.reset();
		main.Logout("x");
		assertEquals(Arrays.asList("Player.OnLogout()"), logs("Unity"));
	}

	@Test
	public void accountOpensTheAccountCentreForMain() {
		main.account("");
		// The stub logs the simple class name of the activity it is given, so "Main" shows that
		// Main passes itself.
		assertTrue(logs("DkPlatform").contains("account centre opened for Main"));
	}

	@Test
	public void rechargeAnswersWhetherToCheckTheOrder() throws Exception {
		login();
		ShadowLog.reset();
		// The price and ratio strings reach the platform as the ints 6 and 10, a blank paydesc is
		// logged as "none", and Player is named only by the login, hence login() first.
		String pay = "{\"callBack\":\"OnPay\",\"orderId\":\"o1\",\"price\":\"6\",\"ratio\":\"10\",\"paydesc\":\" \",\"gameBiName\":\"Gold\"}";
		main.recharge(pay);
		// paid is private in the stub with no setter, so reflection flips it for the second call,
		// and the finally block restores it for whatever uses the shared instance next.
		Field paid = DkPlatform.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(DkPlatform.getInstance(), true);
		try {
			main.recharge(pay);
		} finally {
			paid.set(DkPlatform.getInstance(), false);
		}
		// doOrderCheck(false) reaches the game as OnPay(0) and doOrderCheck(true) as OnPay(1).
		assertEquals(Arrays.asList("Player.OnPay(0)", "Player.OnPay(1)"), logs("Unity"));
		assertEquals("dkUniPayForCoin order=o1 price=6 ratio=10 Gold desc=none unpaid", logs("DkPlatform").get(0));
	}
}
