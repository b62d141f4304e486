package com.eltevia.icairport;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.home.HomeConstant;

public class BeaconApplication extends Application implements HomeConstant {
	
	private static final String TAG = "BeaconApplication";
	private IIACGuidePreference preference;
	private Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		// FirebaseInitProvider does this on a device; a host that starts no providers needs it here
		FirebaseApp.initializeApp(this);
		
		preference = IIACGuidePreference.getInstance(this);
		context = getApplicationContext();

	}
}
