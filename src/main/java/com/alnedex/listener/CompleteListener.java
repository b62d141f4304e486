/*
 * Declares a single completion callback with no arguments.
 */
package com.alnedex.listener;

public interface CompleteListener {

    void onComplete();
}
