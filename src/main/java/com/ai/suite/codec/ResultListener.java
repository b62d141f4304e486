/*
 * Callback that receives a single integer result through onResult.
 */
package com.ai.suite.codec;

public interface ResultListener {
  void onResult(int result);
}
