/*
 * Single callback that receives an integer poiIdx when an event occurs.
 */
package com.alnedex.listener;

public interface PoiEventListener {
    public void onEvent(int poiIdx);
}
