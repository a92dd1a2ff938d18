/*
 * Extends the Unity player activity with String-argument entry points that drive the Duoku SDK:
 * login, logout, account management and coin purchase. Login goes through a Handler, which stores
 * the Unity object and callback names from the JSON and then starts LoginActivity with the same
 * JSON. The logout listener registered in onCreate and the purchase listener report back through
 * UnijoyPlugin. They use the names held in the fields, so Login must have run first for those
 * names to be set.
 */
package cn.belleria.sg.DK;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.unijoy.plugin.UnijoyPlugin;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Main extends UnityPlayerActivity {

	private static final String TAG = "DK";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// gameName and callBackLogoutName are read when the callback fires, so a logout before any
		// Login call sends to null names.
		DkPlatform.getInstance().dkSetOnUserLogoutListener(
				new DkProCallbackListener.OnUserLogoutLister() {
					@Override
					public void onUserLogout() {
						Log.d(TAG, "onUserLogout ===================");
						UnijoyPlugin.instance().UnitySendMessage(gameName,
								callBackLogoutName, "");
					}
				});
		InitSessionListener();
	}
	
	public void InitSessionListener() {
	}

	void account(String data) {
		DkPlatform.getInstance().dkAccountManager(this);

	}
	
	/**
	 * Posts to handler, so the login activity is started on the thread that created the handler.
	 * That is the thread that constructed this activity.
	 */
	public void Login(String jsonData) {
		Message msg = new Message();
		// A what value of 1 selects the login branch in handler.
		msg.what = 1;
		Bundle data = new Bundle();
		data.putString("json", jsonData);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	public void Logout(String data) {
		DkPlatform.getInstance().dkLogout(this);
		Log.d(TAG, "Logout ===================" + data);
	}

	/**
	 * price and ratio must be integer strings; optString gives "" for a missing key, and
	 * Integer.parseInt then throws NumberFormatException, which this catch does not cover.
	 */
	void recharge(String jsonData) {
		try {
			JSONObject json = new JSONObject(jsonData);
			callBackPayName = json.optString("callBack");
			String orderId = json.optString("orderId");
			String price = json.optString("price");
			String ratio = json.optString("ratio");
			String paydesc = json.optString("paydesc");
			String gameBiName = json.optString("gameBiName");
			Log.d(TAG, "recharge invoked params: orderId =" + orderId +"  price=" + price + "   payDesc =" + paydesc);
			// A blank or whitespace-only description becomes "none" before it reaches the SDK.
			if (paydesc == null || "".equals(paydesc.trim())) {
				paydesc = "none";
			}
			DkPlatform.getInstance().dkUniPayForCoin(
					this, 
					Integer.parseInt(ratio),
					gameBiName,
					orderId,
					Integer.parseInt(price),
					paydesc,
					new DkProCallbackListener.OnExitChargeCenterListener(){
						@Override
						public void doOrderCheck(boolean isNeedCheck,
								String orderId) {
							Log.d(TAG, "listener do order check invoked. params:isNeedCheck->"+isNeedCheck+" orderId->"+orderId);
							// Unity receives "1" when the SDK asks for an order check and "0"
							// otherwise; the orderId argument is only logged.
							if (isNeedCheck) {
								UnijoyPlugin.instance().UnitySendMessage(gameName, callBackPayName, "1");								
							} else {
								UnijoyPlugin.instance().UnitySendMessage(gameName,
										callBackPayName, "0");
							}
						}	
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}
	

	void update(String job) {
	}
	
	private String gameName;
	
	private String callBackPayName;
	
	private String callBackLoginName;
	
	private String callBackSessionName;
	
	private String callBackLogoutName;
	
	private String callBackUpdateName;
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String jsonData = msg.getData().getString("json");
				try {
					JSONObject json = new JSONObject(jsonData);
					// These names are stored on the handler's thread and are what the logout and
					// purchase callbacks read later.
					gameName = json.optString("gameObject");
					callBackSessionName = json.optString("sessionInvalide");
					callBackLoginName = json.optString("callBack");
					callBackLogoutName = json.optString("logoutBack");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				// Flag 1 is the command LoginActivity checks; the full JSON goes along under
				// "param" so that activity reads its own callback names.
				intent.setFlags(1);
				Bundle bundle = new Bundle();
				bundle.putString("param", jsonData);
				intent.putExtras(bundle);
				intent.setClass(Main.this, LoginActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		};
	};
}
