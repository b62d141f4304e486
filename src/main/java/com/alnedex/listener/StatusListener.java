/*
 * Declares one callback for an integer status and one for an integer error code.
 */
package com.alnedex.listener;

public interface StatusListener {

    void onStatus(int status);
    void onError(int iErrorCode);
}
