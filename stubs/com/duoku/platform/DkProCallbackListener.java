// Stand-in for the Duoku platform's listener types (sign-in and billing service, not rebuilt).
package com.duoku.platform;

public interface DkProCallbackListener {

	interface OnLoginProcessListener {
		void onLoginProcess(int code);
	}

	interface OnUserLogoutLister {
		void onUserLogout();
	}

	interface OnExitChargeCenterListener {
		void doOrderCheck(boolean isNeedCheck, String orderId);
	}
}
