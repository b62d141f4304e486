/*
 * Dialog button listener that logs a fixed decoded message on any press and, only when built with
 * restart true, asks the handler to restart the app.
 */
package com.eltenor.appironexpress;

import android.content.DialogInterface;
import android.util.Log;

public class AppIronStarterLifecycleHandler$4 implements DialogInterface.OnClickListener {
   public final boolean restart;

   public final AppIronStarterLifecycleHandler handler;

   public AppIronStarterLifecycleHandler$4(AppIronStarterLifecycleHandler handler, boolean restart) {
      this.handler = handler;
      this.restart = restart;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Log.e(AppIronException.decode(""), AppIronResult.decode(""));
      if (restart) {
         AppIronStarterLifecycleHandler.restartApp(this.handler);
      }

   }
}
