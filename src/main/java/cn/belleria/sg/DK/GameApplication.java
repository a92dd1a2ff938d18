/*
 * Configures and initializes the Duoku platform SDK when the application process starts. A
 * settings object is filled with the online-game category and the app id, key and secret from
 * Constant. It is passed to the platform singleton, and then the SDK screen orientation is fixed
 * to landscape.
 */
package cn.belleria.sg.DK;

import android.app.Application;
import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.belleria.util.Constant;

public class GameApplication extends Application{
	@Override
	public void onCreate() {
		// The SDK is set up before the base class onCreate runs.
		this.initApp();
		super.onCreate();
	}

	private void initApp() {

		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		/**
		 * 填写在多酷开发者联盟申请的应用的id
		 */
		appInfo.setmAppid(Constant.appId);
		/**
		 * 填写在多酷开发者联盟申请的应用的key（对应为Key值）
		 */
		appInfo.setmAppkey(Constant.appKey);
		/**
		 * 填写在多酷开发者联盟申请的应用后分配得到的密钥信息（对应为secret值）
		 */
		appInfo.setmApp_secret(Constant.appSecret);
		/**
		 * 初始化多酷接口
		 */
		DkPlatform.getInstance().init(getApplicationContext(), appInfo);
		// Constant.DEBUG is a compile-time flag, so this log line is emitted only when it is true.
		if (Constant.DEBUG) {
			Log.d(Constant.TAG, "--------------initApp");
		}
		
		DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE);
	}
}
