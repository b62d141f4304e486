/*
 * TimerTask that runs a check for an activity and reports the outcome through the handler's task
 * listener. It first calls verifyApp on a new AppIronExpress built from the handler's context
 * reference, then reads a text asset into memory, binds to a remote service if the handler says it
 * is not connected, and sends the asset text through callAppiron. The reply is parsed into an
 * AppIronATAResult and reduced to a summary string. Every early exit reports one onFailure and
 * returns, while an exception in the service stage goes to onException instead.
 */
package com.eltenor.appironexpress;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.TimerTask;

public class AppIronStarterLifecycleHandler$3 extends TimerTask {
   public final AppIronStarterLifecycleHandler handler;

   public final Activity activity;

   public AppIronStarterLifecycleHandler$3(AppIronStarterLifecycleHandler handler, Activity activity) {
      this.handler = handler;
      this.activity = activity;
   }

   @Override
   public void run() {
      try {
         // Any exception while building or verifying aborts the task with a failure report, so the
         // asset and the service are never touched.
         new AppIronExpress(AppIronStarterLifecycleHandler.getContextRef(this.handler),
                 AppIronException.decode(""), 9200, 10000, 10000, 0).verifyApp();

      } catch (Exception e) {
         e.printStackTrace();
         AppIronStarterLifecycleHandler.getTaskListener(this.handler).onFailure(AppIronResult.decode(""));
         return;
      }

      InputStream stream = null;
      BufferedReader reader = null;

      String content;
      try {
         // Lines are re-joined with '\n', so the text always ends with a newline even if the asset
         // did not; an empty asset yields an empty string.
         stream = (AppIronStarterLifecycleHandler.getContextRef(this.handler).get()).getAssets().open(AppIronException.decode(""));
         reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
         StringBuilder contentBuilder = new StringBuilder();

         String line;
         while((line = reader.readLine()) != null) {
            contentBuilder.append(line).append('\n');
         }

         reader.close();
         stream.close();
         content = contentBuilder.toString();
      } catch (IOException e) {
         e.printStackTrace();
         // Each resource is closed in its own try so a failing reader close still lets the stream
         // be closed before failure is reported.
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException closeError) {
               closeError.printStackTrace();
            }
         }

         if (stream != null) {
            try {
               stream.close();
            } catch (IOException closeError) {
               closeError.printStackTrace();
            }
         }

         AppIronStarterLifecycleHandler.getTaskListener(this.handler).onFailure(AppIronResult.decode(""));
         return;
      }

      String response;
      try {
         // Bind to the AppIron service if needed and wait up to 5 seconds for the connection.
         if (!AppIronStarterLifecycleHandler.isServiceConnected(this.handler)) {
            synchronized(AppIronStarterLifecycleHandler.getServiceLock(this.handler)) {

               try {
                  Intent intent = new Intent();
                  intent.setComponent(new ComponentName(AppIronException.decode(""), AppIronResult.decode("")));
                  // Flag 1 equals Context.BIND_AUTO_CREATE; binding runs under the service lock
                  // that the wait below also uses.
                  this.activity.getBaseContext().bindService(intent, AppIronStarterLifecycleHandler.getServiceConnection(this.handler), 1);
               } catch (Exception e) {
                  e.printStackTrace();
                  AppIronStarterLifecycleHandler.getTaskListener(this.handler).onFailure(AppIronException.decode(""));
                  return;
               }
            }

            synchronized(AppIronStarterLifecycleHandler.getServiceLock(this.handler)) {
               // wait needs the lock's monitor, so it is taken again; the wait ends on notify,
               // after 5000 ms, or spuriously, which is why connection is checked again below.
               AppIronStarterLifecycleHandler.getServiceLock(this.handler).wait(5000L);
            }
         }

         if (!AppIronStarterLifecycleHandler.isServiceConnected(this.handler)) {
            AppIronStarterLifecycleHandler.getTaskListener(this.handler).onFailure(AppIronResult.decode(""));
            return;
         }

         // A null reply from the service counts as failure, not as an empty result.
         response = AppIronStarterLifecycleHandler.getAppIronService(this.handler).callAppiron(content);
         if (response == null) {
            AppIronStarterLifecycleHandler.getTaskListener(this.handler).onFailure(AppIronException.decode(""));
            return;
         }

         AppIronATAResult result = new AppIronATAResult(response);
         // A missing second detection list is treated as a parse failure and the result's own
         // error message is reported.
         if (result.getSecondDetections() == null) {
            AppIronStarterLifecycleHandler.getTaskListener(this.handler).onFailure(result.getErrorMessage());
         } else {
            // The builder collects one label per non-empty list; detection entries are only
            // logged, never added. A separator goes before a label only when text exists, e.g.
            // second list with 2 entries plus flagged gives label, separator, flagged label.
            StringBuilder builder = new StringBuilder();
            Log.e(AppIronResult.decode(""), AppIronException.decode(""));
            Log.e(AppIronResult.decode(""), String.format(AppIronException.decode(""), result.getFirstDetections().size()));
            // No separator is needed here because the builder is still empty at this point.
            if (result.getFirstDetections().size() > 0) {
               builder.append(AppIronResult.decode(""));

               for(int i = 0; i < result.getFirstDetections().size(); ++i) {
                  Log.e(AppIronException.decode(""), (String)result.getFirstDetections().get(i));
               }
            }

            Log.e(AppIronResult.decode(""), String.format(AppIronException.decode(""), result.getSecondDetections().size()));
            int index;
            if (result.getSecondDetections().size() > 0) {
               if (builder.length() > 0) {
                  builder.append(AppIronResult.decode(""));
               }

               builder.append(AppIronException.decode(""));

               for(index = 0; index < result.getSecondDetections().size(); ++index) {
                  Log.e(AppIronResult.decode(""), (String)result.getSecondDetections().get(index));
               }
            }

            Log.e(AppIronException.decode(""), String.format(AppIronResult.decode(""), result.getThirdDetections().size()));
            if (result.getThirdDetections().size() > 0) {
               if (builder.length() > 0) {
                  builder.append(AppIronException.decode(""));
               }

               builder.append(AppIronResult.decode(""));

               for(index = 0; index < result.getThirdDetections().size(); ++index) {
                  Log.e(AppIronException.decode(""), (String)result.getThirdDetections().get(index));
               }
            }

            Log.e(AppIronResult.decode(""), String.format(AppIronException.decode(""), result.getFourthDetections().size()));
            if (result.getFourthDetections().size() > 0) {
               if (builder.length() > 0) {
                  builder.append(AppIronResult.decode(""));
               }

               builder.append(AppIronException.decode(""));

               for(index = 0; index < result.getFourthDetections().size(); ++index) {
                  Log.e(AppIronResult.decode(""), (String)result.getFourthDetections().get(index));
               }
            }

            if (result.isFlagged()) {
               if (builder.length() > 0) {
                  builder.append(AppIronException.decode(""));
               }

               builder.append(AppIronResult.decode(""));
            }

            // When no list had entries and nothing was flagged, onSuccess gets this fallback text
            // instead of an empty builder.
            if (builder.length() == 0) {
               builder.append(AppIronException.decode(""));
            }

            AppIronStarterLifecycleHandler.getTaskListener(this.handler).onSuccess(builder.toString());
         }
      } catch (Exception e) {
         e.printStackTrace();
         AppIronStarterLifecycleHandler.getTaskListener(this.handler).onException(e.getMessage());
         return;
      }
   }
}
