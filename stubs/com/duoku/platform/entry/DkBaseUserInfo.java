// Stand-in for the Duoku platform's signed-in user (sign-in and billing service, not rebuilt).
package com.duoku.platform.entry;

public class DkBaseUserInfo {

	private final String uid;
	private final String userName;

	public DkBaseUserInfo(String uid, String userName) {
		this.uid = uid;
		this.userName = userName;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}
}
