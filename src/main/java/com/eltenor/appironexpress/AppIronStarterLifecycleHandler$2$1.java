/*
 * Runnable that asks the handler's static helper to show an alert dialog with the stored message,
 * passing true as the last argument; it keeps no other state.
 */
package com.eltenor.appironexpress;

public class AppIronStarterLifecycleHandler$2$1 implements Runnable {
   public final AppIronStarterLifecycleHandler$2 owner;

   public final String payload;

   public AppIronStarterLifecycleHandler$2$1(AppIronStarterLifecycleHandler$2 owner, String payload) {
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void run() {
      AppIronStarterLifecycleHandler.showAlertDialog(owner.handler, payload, true);
   }
}
