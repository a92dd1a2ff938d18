// Stand-in for the Duoku platform's settings (sign-in and billing service, not rebuilt): keeps what it is given.
package com.duoku.platform;

public class DkPlatformSettings {

	public enum GameCategory {
		ONLINE_Game
	}

	public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;

	GameCategory category;
	String appId;
	String appKey;
	String appSecret;

	public void setGameCategory(GameCategory category) {
		this.category = category;
	}

	public void setmAppid(String appId) {
		this.appId = appId;
	}

	public void setmAppkey(String appKey) {
		this.appKey = appKey;
	}

	public void setmApp_secret(String appSecret) {
		this.appSecret = appSecret;
	}
}
