/*
 * Opened from a push notification, it starts AppActivity with a new intent holding no extras and
 * finishes itself whether or not that start succeeded.
 */
package com.belvatix.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PushActivity extends Activity {
	
	private static String TAG = PushActivity.class.getName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onMessage(getIntent());
	}

	public void onMessage(Intent intent) {
		try{
			Intent intentNew = new Intent(this, AppActivity.class);
			startActivity(intentNew);
		}catch(Exception e){
			e.printStackTrace();
		}

		finish();

	}
}
