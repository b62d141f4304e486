/*
 * Declares one completion callback that receives an array of boolean results.
 */
package com.alnedex.listener;

public interface OnCheckDataListener {

    void onComplete(boolean[] results);
}
