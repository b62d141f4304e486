/*
 * Declares one callback that receives a NaviPositionData object.
 */
package com.alnedex.listener;

import com.alnedex.data.NaviPositionData;

public interface NaviPositionListener {
    public void onPositionChange(NaviPositionData mNaviPositionData);
}
