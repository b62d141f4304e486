/*
 * Receives one of three outcomes: success text, exception message, or failure text.
 */
package com.eltenor.appironexpress;

interface AppIronTaskListener {
   void onSuccess(String response);

   void onException(String exceptionMsg);

   void onFailure(String errors);
}
