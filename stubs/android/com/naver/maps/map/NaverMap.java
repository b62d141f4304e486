/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map;

import android.location.Location;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.indoor.IndoorLevel;
import com.naver.maps.map.indoor.IndoorRegion;
import com.naver.maps.map.indoor.IndoorSelection;
import com.naver.maps.map.indoor.IndoorZone;
import com.naver.maps.map.indoor.IndoorView;
import com.naver.maps.map.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class NaverMap {

    public static final int REASON_DEVELOPER = 0;
    public static final int REASON_LOCATION = -3;

    private double minZoom = 0;
    private double maxZoom = 21;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5666102, 126.9783881), 14, 0, 0);
    private boolean indoorEnabled;
    private IndoorView indoorView;
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private final List<OnLocationChangeListener> locationChangeListeners = new ArrayList<>();
    private final List<OnOptionChangeListener> optionChangeListeners = new ArrayList<>();
    private final List<OnIndoorSelectionChangeListener> indoorSelectionChangeListeners = new ArrayList<>();

    public interface OnCameraChangeListener {
        void onCameraChange(int reason, boolean animated);
    }

    public interface OnLocationChangeListener {
        void onLocationChange(Location location);
    }

    public interface OnOptionChangeListener {
        void onOptionChange();
    }

    public interface OnIndoorSelectionChangeListener {
        void onIndoorSelectionChange(IndoorSelection selection);
    }

    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
        notifyOptionChange();
    }

    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
        notifyOptionChange();
    }

    /** Nothing here reads the extent: the listeners hear of the change. */
    public void setExtent(LatLngBounds extent) {
        notifyOptionChange();
    }

    /** No location here: the source is not asked. */
    public void setLocationSource(LocationSource locationSource) {
    }

    public void setLocationTrackingMode(LocationTrackingMode mode) {
    }

    public void setIndoorEnabled(boolean indoorEnabled) {
        this.indoorEnabled = indoorEnabled;
        notifyOptionChange();
    }

    /** Shows that level: the selection listeners hear of it (its name is its id here). */
    public void requestIndoorView(IndoorView indoorView) {
        this.indoorView = indoorView;
        if (!indoorEnabled) return;
        IndoorLevel level = new IndoorLevel(indoorView.getLevelId(), indoorView);
        IndoorRegion region = new IndoorRegion(new IndoorZone[] { new IndoorZone(indoorView.getZoneId(), new IndoorLevel[] { level }) });
        IndoorSelection selection = new IndoorSelection(region, level);
        for (OnIndoorSelectionChangeListener l : new ArrayList<>(indoorSelectionChangeListeners)) l.onIndoorSelectionChange(selection);
    }

    public IndoorView getIndoorView() {
        return indoorView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing);
        notifyCameraChange(REASON_DEVELOPER, false);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        notifyCameraChange(REASON_DEVELOPER, update.animation != CameraAnimation.None);
    }

    private double clampZoom(double zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }

    public void addOnLocationChangeListener(OnLocationChangeListener listener) {
        locationChangeListeners.add(listener);
    }

    public void addOnOptionChangeListener(OnOptionChangeListener listener) {
        optionChangeListeners.add(listener);
    }

    public void addOnIndoorSelectionChangeListener(OnIndoorSelectionChangeListener listener) {
        indoorSelectionChangeListeners.add(listener);
    }

    /** The overlays whose map is this one, in the order they were put on it. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** Called by Overlay.setMap. */
    public void attach(Overlay overlay) {
        if (!overlays.contains(overlay)) overlays.add(overlay);
    }

    /** Called by Overlay.setMap. */
    public void detach(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Like the SDK, camera changes reach the listeners on the main thread after the call that made them. */
    private void notifyCameraChange(int reason, boolean animated) {
        mainHandler.post(() -> {
            for (OnCameraChangeListener l : new ArrayList<>(cameraChangeListeners)) l.onCameraChange(reason, animated);
        });
    }

    private void notifyOptionChange() {
        for (OnOptionChangeListener l : new ArrayList<>(optionChangeListeners)) l.onOptionChange();
    }
}
