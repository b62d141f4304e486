/*
 * Reports a device as a tablet only when three checks all agree: a large screen layout with one of
 * four densities, the build characteristics system property naming "tablet", and a WebView user
 * agent without "Mobile Safari".
 */
package com.eltevia.icairport.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.io.InputStream;

public class CommonUtil {

	  public static boolean isPad(Context ctx){

	    // && short-circuits, so the property command and the WebView are created only after the
	    // screen check has passed.
	    return checkTabletDeviceWithScreenSize(ctx)
	        && checkTabletDeviceWithProperties()
	        && checkTabletDeviceWithUserAgent(ctx);

	  }

	  private static boolean checkTabletDeviceWithUserAgent(Context ctx){
   		WebView webView = new WebView(ctx);
   		try {
   			// The finally block destroys the temporary WebView even if reading the user agent
   			// throws.
   			return !(webView.getSettings().getUserAgentString().contains("Mobile Safari"));
   		} finally {
   			webView.destroy();
   		}
	  }

	  private static boolean checkTabletDeviceWithProperties(){
	    Process processCommand = null;
	    try{
	      Runtime runtimeProc = Runtime.getRuntime();
	      processCommand = runtimeProc.exec("getprop ro.build.characteristics");
	      InputStream isCommandResult = processCommand.getInputStream();
	      byte[] bRead = new byte[1024];
	      // A single read of at most 1024 bytes; any failure, including the command not starting,
	      // is caught and gives false.
	      isCommandResult.read(bRead);
	      isCommandResult.close();
	      String szResult = new String(bRead);
	      return (szResult.toLowerCase()).contains("tablet");
	    }
	    catch (Throwable ex){
	      ex.printStackTrace();
	    }
	    finally{
	      if (processCommand != null) processCommand.destroy();
	    }
	    return false;
	  }


	  private static boolean checkTabletDeviceWithScreenSize(Context ctx){
	    // check if phone or tablet
	    final Configuration cfg = ctx.getResources().getConfiguration();
	    final int lay_size = cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

	    if (lay_size >= Configuration.SCREENLAYOUT_SIZE_LARGE)
	    {
	      final DisplayMetrics dm = new DisplayMetrics();
	      ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
	      // Only these four exact densities count, so a large screen at any other density returns
	      // false.
	      return (dm.densityDpi == DisplayMetrics.DENSITY_HIGH) ||
	          (dm.densityDpi == DisplayMetrics.DENSITY_DEFAULT) ||
	          (dm.densityDpi == DisplayMetrics.DENSITY_TV) ||
	          (dm.densityDpi == DisplayMetrics.DENSITY_XHIGH);
	    }
	    return false;
	  }
}
