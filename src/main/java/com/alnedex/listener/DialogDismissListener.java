/*
 * Declares a single dismissal callback with no arguments.
 */
package com.alnedex.listener;

public interface DialogDismissListener {

    void onDismiss();
}
