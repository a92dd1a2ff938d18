/*
 * Runs a Duoku login for the Unity side and reports the outcome back to it. The launching intent
 * carries a command code in its flags and a JSON string under "param". Only code 1 starts the
 * login, after the Unity target object and callback method names are read from that JSON. The SDK
 * listener turns the login result code into a query-string message sent through UnijoyPlugin, then
 * closes this activity.
 */
package cn.belleria.sg.DK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.unijoy.plugin.UnijoyPlugin;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

	private static final String TAG = "LoginActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		Bundle bun = intent.getExtras();
		
		// Intent flags are used as a command code here; Main sets them to 1 when it starts this
		// activity.
		int flag = intent.getFlags();
		String jsonData = bun.getString("param");
		switch (flag) {
		case 1:
			try {
				JSONObject json = new JSONObject(jsonData);
				gameName = json.optString("gameObject");
				callBackLoginName = json.optString("callBack");
			} catch (JSONException e) {
				// On malformed JSON both name fields stay null and the login still goes ahead.
				e.printStackTrace();
			}
			 /*
	 	     * 登陆监听回调
	 		 */
			DkPlatform.getInstance().dkLogin(this,
					new DkProCallbackListener.OnLoginProcessListener() {
						@Override
						public void onLoginProcess(int resultCode) {
							Log.d(TAG, "dkLogin invoked param : " + resultCode);
							switch (resultCode) {
							// 登陆成功！
							case 1021:
								// The user's uid and name are read back from the SDK and sent as
								// error_code=success&uid=...&name=....
								DkBaseUserInfo baseInfo = DkPlatform.getInstance().dkGetMyBaseInfo(LoginActivity.this);
								UnijoyPlugin.instance().UnitySendMessage(gameName, callBackLoginName,
										"error_code=success&uid=" + baseInfo.getUid() + "&name=" + baseInfo.getUserName());
								break;
							case 1103:
								UnijoyPlugin.instance().UnitySendMessage(gameName, callBackLoginName, "error_code=fail&err_msg=登陆超时");
								break;
							case 1106:
								UnijoyPlugin.instance().UnitySendMessage(gameName, callBackLoginName, "error_code=fail&err_msg=退出");
								break;
							// Any other result code sends nothing to Unity, but the activity is
							// still finished below.
							default:
								break;
							}
							LoginActivity.this.finish();
						}
					});
			break;
		default:
			break;
		}	
	}
	
	private String callBackLoginName;
	private String gameName;

}
