/*
 * Declares two no-argument callbacks, one for load completion and one for finishing.
 */
package com.alnedex.listener;

public interface IPSSimulationListener {

    void onLoadComplete();

    void onFinish();
}
