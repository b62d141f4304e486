package com.eltevia.icairport;

import android.app.Application;
import android.content.Context;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.beacon.BeaconCollection;
import com.eltevia.icairport.beacon.BeaconEntity;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.util.DateTimeUtil;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import java.util.Collection;

public class BeaconApplication extends Application implements HomeConstant {
	
	private static final String TAG = "BeaconApplication";
	private IIACGuidePreference preference;
	private Context context;
	// iBeacon frames; the region matches every beacon
	private static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";
	private final Region region = new Region("iiacguide", null, null, null);
	private BeaconManager beaconManager = null;
	private BeaconCollection beaconCollection = new BeaconCollection();
	private final RangeNotifier rangeNotifier = new RangeNotifier() {
		@Override
		public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
			// each beacon is taken once until the collection is deleted
			for (Beacon beacon : beacons) {
				if (beaconCollection.Add(new BeaconEntity(beacon, DateTimeUtil.getCurrentFlightDateTime()))) {
					Logger.d("beacon found: %s %s %s", beacon.getId1(), beacon.getId2(), beacon.getId3());
				}
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		
		preference = IIACGuidePreference.getInstance(this);
		context = getApplicationContext();

	}

	/**
	 * Starts ranging the beacons around (Bluetooth and location permission are the caller's checks).
	 */
	public void startBeacon() {
		Logger.d(">> startBeacon()");
		if (beaconManager == null) {
			beaconManager = BeaconManager.getInstanceForApplication(this);
			beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_LAYOUT));
			beaconManager.addRangeNotifier(rangeNotifier);
		}
		beaconManager.startRangingBeacons(region);
	}

	/**
	 * Stops ranging and forgets the beacons found, so the next start takes them again.
	 */
	public void stopBeacon() {
		Logger.d(">> stopBeacon()");
		if (beaconManager != null) {
			beaconManager.stopRangingBeacons(region);
		}
		deleteBeaconCollection();
	}

	/**
	 * After a language change: forgets the beacons already taken, so the ones around are taken again
	 * under the new language.
	 */
	public void changeNotificationLang() {
		Logger.d(">> changeNotificationLang()");
		deleteBeaconCollection();
	}

	public void deleteBeaconCollection() {
		beaconCollection = new BeaconCollection();
	}
}
