/*
 * Collects a dial code and a mobile number, checks them, and posts them as JSON to the login
 * endpoint through ApiRequestTask, which reports back through onJsonLoad with the request code it
 * was given. The country code field is prefilled from CommonUtility.getCountryDialCode. A reply
 * whose status is "true" and that carries a data object has its token, user id, email and mobile
 * stored through SharedPreferenceUtil and reported to AppMetrica. WebviewActivity then replaces
 * this screen.
 */
package com.dalteza.gamesmania;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteza.gamesmania.Constatnts.AppConstants;
import com.dalteza.gamesmania.Task.ApiRequestTask;
import com.dalteza.gamesmania.Utils.CommonUtility;
import com.dalteza.gamesmania.Utils.JsonParser;
import com.dalteza.gamesmania.Utils.SharedPreferenceUtil;
import com.dalteza.gamesmania.View.jmmToast;
import com.yandex.metrica.YandexMetrica;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements
		ApiRequestTask.JsonLoadListener {
	SharedPreferenceUtil mPrefs;
	EditText editMobile;
	EditText editCountryCode;
	Button continue_button;
	Context mContext;
	/**
	 * The same object as mContext, passed to ApiRequestTask as its JsonLoadListener.
	 */
	LoginActivity mInstance;
	TextView txt1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_in);

		editMobile = findViewById(R.id.edit_mobile);
		editCountryCode = findViewById(R.id.editCountryCode);
		continue_button = findViewById(R.id.continue_button);

		mContext = LoginActivity.this;
		mInstance = LoginActivity.this;

		mPrefs = new SharedPreferenceUtil(mContext);

		editMobile.setTypeface(CommonUtility.typeface_biko_regular(mContext));
		editCountryCode.setTypeface(CommonUtility
				.typeface_biko_regular(mContext));
		continue_button.setTypeface(CommonUtility
				.typeface_biko_regular(mContext));
		editCountryCode.setText(CommonUtility.getCountryDialCode(mContext));
		continue_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Country code is checked before the number, so an empty code shows its own toast
				// whatever the number holds.
				if (!TextUtils.isEmpty(editCountryCode.getText().toString())) {
					// Length is counted in characters: "98765" (5) shows the toast, and any
					// 10-character entry goes on to the request.
					if (TextUtils.isEmpty(editMobile.getText().toString())
							|| editMobile.getText().toString().length() != 10) {
						jmmToast.show(mContext,
								"Please enter 10 digit long mobile number");
					} else {
						// The request body holds only the mobileNo and countryCode keys, both
						// taken as raw field text.
						JSONObject json = new JSONObject();
						try {
							json.put("mobileNo", editMobile.getText().toString());
							json.put("countryCode", editCountryCode.getText()
									.toString());
							// The request code is echoed back to onJsonLoad, which ignores every
							// other code.
							new ApiRequestTask(
									mContext,
									mInstance,
									"https://backend.example/games_mania/login.php",
									false, true, "Wait..", json.toString(),
									AppConstants.newloginApiRequestCode).execute();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				} else {
					jmmToast.show(mContext, "Country code is required");
				}
			}
		});
	}

	@Override
	public void onLoadFailed(String message) {

	}

	@Override
	public void onJsonLoad(String result, int serviceNumber) {
		if (serviceNumber == AppConstants.newloginApiRequestCode) {
			Log.d("JsonLogin", "Login response received");
			try {
				JSONObject response = new JSONObject(result);
				// A reply missing status or message shows nothing and changes no preferences.
				if (response.has("status") && response.has("message")) {
					// A top-level userId is saved as userIdForgot even when status is not "true".
					if (response.has("userId")) {
						String userId = JsonParser.getkeyValue_Str(response, "userId");
						mPrefs.setValue("userIdForgot", userId);

					}
					String status = JsonParser.getkeyValue_Str(response, "status");
					String message = JsonParser.getkeyValue_Str(response, "message");
					jmmToast.show(mContext, message);
					// Status matches case-insensitively, so "TRUE" passes. A true status without
					// data only shows the message.
					if (status.equalsIgnoreCase("true") && response.has("data")) {
						JSONObject data = response.getJSONObject("data");
						String auth_token = JsonParser.getkeyValue_Str(data, "token");
						String user_id = JsonParser.getkeyValue_Str(data, "userId");
						String email = JsonParser.getkeyValue_Str(data, "email");
						String mobile  = JsonParser.getkeyValue_Str(data, "mobile");
						System.out.print(user_id + email);
						sendEventToAppmetrica(user_id, email);
						if (mPrefs != null) {
							mPrefs.setValue("userId", user_id);
							mPrefs.setValue("mobile", mobile);
							mPrefs.setValue("email", email);
							mPrefs.setValue("token", auth_token);
							mPrefs.setValue("userIdForgot", user_id);
							// Calling finish() after the start drops the login screen from the
							// back stack, so Back does not return to it.
							Intent intent = new Intent(mContext, WebviewActivity.class);
							startActivity(intent);
							finish();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Reports a "New Registration" event whose JSON holds the email and user id. Any exception,
	 * including one from the analytics call, is caught and dropped, so a reporting failure cannot
	 * stop the stored login or the redirect that follows.
	 */
	private void sendEventToAppmetrica(String user_id, String email) {
		try{
			JSONObject json = new JSONObject();
			try {
				json.put("email", email);
				json.put("userId", user_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			YandexMetrica.reportEvent("New Registration", json.toString());
		}catch (Exception e){

		}
	}

}
