/*
 * Reports a result list on success or an integer code on failure.
 */
package com.alnedex.listener;

import java.util.ArrayList;

public interface MapInfoSetListener {

    public void onSuccess(ArrayList<Object> tokenResult);

    public void onFail(int failCode);
}
