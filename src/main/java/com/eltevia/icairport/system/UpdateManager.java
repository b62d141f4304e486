/*
 * Decides whether an app update is needed by turning dotted version strings into integers and
 * comparing a fixed local version with a version string the caller supplies. It can also open the
 * store page for this package and then end the process. checkUpdate sends both sides through
 * getVersionToInt, so any string that fails to encode counts as 0.
 */
package com.eltevia.icairport.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brilebex.logger.Logger;

public class UpdateManager {
	private Context m_Context;
	public static final int APP_NOT_UPDATE = 0;
	public static final int APP_UPDATE = 1;


	public UpdateManager(Context context) {
		m_Context = context;
	}

	public static String getAppVersionName(Context context) {
		String appVersionName = null;

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("NameNotFoundException Occured");
		}

		return appVersionName;
	}

	public static String getAppVersionName() {
		return "4.0.8";
	}

	public int checkUpdate(String serverVersion){
		int result = APP_NOT_UPDATE;

		Logger.d(">> checkUpdate() : %s", serverVersion);

		// The local side comes from the no-argument getAppVersionName, a fixed "4.0.8" encoded as
		// 40008, not from the installed package; a server "4.1.0" gives 40100 and so APP_UPDATE,
		// while an unparseable server string gives 0 and so APP_NOT_UPDATE.
		int appVersionInt = getVersionToInt(UpdateManager.getAppVersionName());
		int serverVersionInt = getVersionToInt(serverVersion);

		if(appVersionInt < serverVersionInt) {
			result = APP_UPDATE;
		}

		return result;
	}

	/**
	 * Encodes major.minor.patch as major*10000 + minor*100 + patch, which keeps order only while
	 * minor and patch stay below 100. Null, fewer than three parts or a non-numeric part land in
	 * the catch and give 0; parts after the third are ignored.
	 */
	public int getVersionToInt(String versionName){
		int versionCode;

		try
		{
			// 숫자변환
			String[] temp = versionName.split("\\.");

			versionCode = Integer.parseInt(temp[0])*10000;
			versionCode += Integer.parseInt(temp[1])*100;
			versionCode += Integer.parseInt(temp[2]);
		}
		catch(Exception e)
		{
			versionCode = 0;
		}

		return versionCode;
	}


	public void doUpdateMarket(Context context) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			intent.setData(Uri.parse("market://details?id=" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName));
			m_Context.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("NameNotFoundException Occured");
		}
		 // The process is killed right after the store activity is started, and also when the
		 // package lookup failed and nothing was started.
		 android.os.Process.killProcess(android.os.Process.myPid());

	}
}
