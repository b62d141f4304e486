/*
 * Declares one no-argument completion callback, shaped like CompleteListener.
 */
package com.alnedex.listener;

public interface TutorialCompleteListener {

    void onComplete();
}
