package com.eltevia.icairport;

import android.app.Application;
import android.content.Context;

import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.home.HomeConstant;

public class BeaconApplication extends Application implements HomeConstant {
	
	private static final String TAG = "BeaconApplication";
	private IIACGuidePreference preference;
	private Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		
		preference = IIACGuidePreference.getInstance(this);
		context = getApplicationContext();

	}
}
