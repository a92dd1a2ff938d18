// Stand-in for the bridge to Unity's game objects: no Unity runs here, so it logs what each game object receives.
package cn.unijoy.plugin;

import android.util.Log;

public class UnijoyPlugin {

	private static final UnijoyPlugin INSTANCE = new UnijoyPlugin();

	public static UnijoyPlugin instance() {
		return INSTANCE;
	}

	public void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
