/*
 * Process-wide holder for one listener of each of six change-listener types, so a tool button and
 * several fragments can register a callback in one place and other code can fetch it later. The
 * single instance is created lazily with double-checked locking on a volatile field. Each setter
 * replaces the stored listener, and each getter returns null until one has been set.
 * releaseInstance drops the instance, so the next getInstance builds a fresh one with all
 * listeners null.
 */
package com.eltevia.icairport.data;

import com.eltevia.icairport.airport.HTAFlightResultFragment;
import com.eltevia.icairport.airport.HTANaverMapFragment;
import com.eltevia.icairport.airport.HTANaverSearchListFragment;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.flight.FlightDetailFragment;
import com.eltevia.icairport.transport.CarLocMapFragment;

public class InterfaceManager {
    /**
     * volatile ensures other threads see a fully constructed object once it is assigned, which the
     * unlocked first null check in getInstance relies on.
     */
    private static volatile InterfaceManager instance;

    private ToolButton.OnChangeFavoriteListener onChangeFavoriteListener;
    private CarLocMapFragment.OnChangeLocationListener onChangeLocationListener;
    private FlightDetailFragment.OnChangeMyPlanListener onChangeMyPlanListener;
    private HTAFlightResultFragment.OnChangeFlightListener onChangeHTAFlightListener;
    private HTANaverMapFragment.OnChangeNaverMapListener onChangeNaverMapListener;
    private HTANaverSearchListFragment.OnChangeNaverSearchListener onChangeNaverSearchListener;

    /**
     * Private so that instances are created only through getInstance.
     */
    private InterfaceManager() {
        super();
    }

    public static InterfaceManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (InterfaceManager.class) {
                if (null == instance) {
                    instance = new InterfaceManager();
                }
            }
        }
        return instance;
    }

    public static void releaseInstance() {
        // References callers already hold keep pointing at the old instance and its listeners.
        instance = null;
    }

    public ToolButton.OnChangeFavoriteListener getOnChangeFavoriteListener() {
        return onChangeFavoriteListener;
    }

    public void setOnChangeFavoriteListener(ToolButton.OnChangeFavoriteListener onChangeFavoriteListener) {
        // A later call overwrites the earlier listener, and passing null clears it; the other
        // setters behave the same way.
        this.onChangeFavoriteListener = onChangeFavoriteListener;
    }

    public CarLocMapFragment.OnChangeLocationListener getOnChangeLocationListener() {
        return onChangeLocationListener;
    }

    public void setOnChangeLocationListener(CarLocMapFragment.OnChangeLocationListener onChangeLocationListener) {
        this.onChangeLocationListener = onChangeLocationListener;
    }

    public FlightDetailFragment.OnChangeMyPlanListener getOnChangeMyPlanListener() {
        return onChangeMyPlanListener;
    }

    public void setOnChangeMyPlanListener(FlightDetailFragment.OnChangeMyPlanListener onChangeMyPlanListener) {
        this.onChangeMyPlanListener = onChangeMyPlanListener;
    }

    /**
     * Despite the generic name, this pair stores the HTAFlightResultFragment flight listener.
     */
    public HTAFlightResultFragment.OnChangeFlightListener getOnChangeListener() {
        return onChangeHTAFlightListener;
    }

    public void setOnChangeListener(HTAFlightResultFragment.OnChangeFlightListener onChangeHTAFlightListener) {
        this.onChangeHTAFlightListener = onChangeHTAFlightListener;
    }

    public HTANaverMapFragment.OnChangeNaverMapListener getOnChangeNaverMapListener() {
        return onChangeNaverMapListener;
    }

    public void setOnChangeNaverMapListener(HTANaverMapFragment.OnChangeNaverMapListener onChangeNaverMapListener) {
        this.onChangeNaverMapListener = onChangeNaverMapListener;
    }

    public HTANaverSearchListFragment.OnChangeNaverSearchListener getOnChangeNaverSearchListener() {
        return onChangeNaverSearchListener;
    }

    public void setOnChangeNaverSearchListener(HTANaverSearchListFragment.OnChangeNaverSearchListener onChangeNaverSearchListener) {
        this.onChangeNaverSearchListener = onChangeNaverSearchListener;
    }
}
