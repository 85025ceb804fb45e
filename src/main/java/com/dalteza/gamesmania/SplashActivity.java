/*
 * Shows the splash layout for three seconds, then opens WebviewActivity if
 * CommonUtility.isLoggedInUser accepts the stored preferences, otherwise LoginActivity, finishing
 * itself in both cases.
 */
package com.dalteza.gamesmania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteza.gamesmania.Utils.CommonUtility;
import com.dalteza.gamesmania.Utils.SharedPreferenceUtil;

public class SplashActivity extends AppCompatActivity {
	SharedPreferenceUtil mPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		mPrefs = new SharedPreferenceUtil(SplashActivity.this);
		// The no-argument Handler posts to the looper of the thread running onCreate, the main
		// thread here, so the redirect runs on the UI thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				if (CommonUtility.isLoggedInUser(mPrefs)) {

					redirectActivity(WebviewActivity.class, true);
				}
				else {
					redirectActivity(LoginActivity.class, true);
				}

			}
		}, 3000);

	}
	private void redirectActivity(Class<? extends Activity> target,
								  boolean finishMe) {
		startActivity(new Intent(getBaseContext(), target));
		// When finishMe is true, the splash is removed so Back from the target skips it.
		if (finishMe){
			finish();
		}
	}

}
