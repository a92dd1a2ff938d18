// Stand-in for the Duoku sign-in and billing service, not rebuilt: it keeps what it is given, logs each call,
// answers sign-in from the system property duoku.login (uid:name signs in, a number is that answer code, unset
// times out) and answers every payment unpaid.
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.entry.DkBaseUserInfo;

public class DkPlatform {

	private static final String TAG = "DkPlatform";
	private static final DkPlatform INSTANCE = new DkPlatform();

	private DkPlatformSettings settings;
	private int orientation;
	private DkProCallbackListener.OnUserLogoutLister logoutListener;
	private DkBaseUserInfo user;
	private boolean paid;

	public static DkPlatform getInstance() {
		return INSTANCE;
	}

	public void init(Context context, DkPlatformSettings settings) {
		this.settings = settings;
		Log.i(TAG, "init " + settings.category + " appId=" + settings.appId + " appKey=" + settings.appKey
				+ " appSecret=" + settings.appSecret);
	}

	public void dkSetScreenOrientation(int orientation) {
		this.orientation = orientation;
		Log.i(TAG, "orientation " + orientation);
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		logoutListener = listener;
		Log.i(TAG, "logout listener set");
	}

	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
		String answer = System.getProperty("duoku.login");
		int code = 1103;
		if (answer != null && answer.contains(":")) {
			String[] parts = answer.split(":", 2);
			user = new DkBaseUserInfo(parts[0], parts[1]);
			code = 1021;
		} else if (answer != null) {
			code = Integer.parseInt(answer.trim());
		}
		Log.i(TAG, "dkLogin from " + activity.getClass().getSimpleName() + " answers " + code);
		listener.onLoginProcess(code);
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Activity activity) {
		return user;
	}

	public void dkLogout(Activity activity) {
		Log.i(TAG, "dkLogout " + (user == null ? "nobody" : user.getUid()));
		user = null;
		if (logoutListener != null) {
			logoutListener.onUserLogout();
		}
	}

	public void dkAccountManager(Activity activity) {
		Log.i(TAG, "account centre opened for " + activity.getClass().getSimpleName());
	}

	public void dkUniPayForCoin(Activity activity, int ratio, String gameBiName, String orderId, int price,
			String payDesc, DkProCallbackListener.OnExitChargeCenterListener listener) {
		Log.i(TAG, "dkUniPayForCoin order=" + orderId + " price=" + price + " ratio=" + ratio + " " + gameBiName
				+ " desc=" + payDesc + (paid ? " paid" : " unpaid"));
		listener.doOrderCheck(paid, orderId);
	}
}
