/*
 * Declares a success callback and a failure callback that carries an integer code.
 */
package com.alnedex.listener;

public interface IPSSuccessListener {
    public void onSuccess();
    public void onFail(int iFailCode);
}
