/*
 * STAND-IN for the Google Play services map renderer (the "maps_dynamite" module that the Play services
 * APK loads into play-services-maps at run time). That module is no Maven artifact, and Robolectric has
 * no Play services, so MapView never gets a map. This stand-in implements the renderer's delegate
 * interfaces: it draws nothing and keeps what it is given (markers, polylines, tile overlays, camera,
 * style, listeners) in a StandInMap, so the real play-services-maps and maps-compose code runs around it
 * and tests can read the map. It is installed only where Play services is missing.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.internal.maps.zzau;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInMapRenderer {
    /** Every map the stand-in made, oldest first. */
    public static final List<StandInMap> MAPS = new ArrayList<>();

    private StandInMapRenderer() {
    }

    /** Installs the stand-in as the renderer when Play services is missing; a no-op where it is there. */
    public static void installIfMissing(Context context) {
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                return;
            }
        } catch (IllegalStateException noPlayServicesVersionInManifest) {
            // Without the manifest's Play services version nothing of Play services can run here.
        }
        try {
            Field creator = zzcc.class.getDeclaredField("zzc");
            creator.setAccessible(true);
            if (creator.get(null) == null) {
                creator.set(null, proxy(zzf.class, new CreatorHandler()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("map stand-in", e);
        }
    }

    /** The map made last, or null. */
    public static StandInMap lastMap() {
        synchronized (MAPS) {
            return MAPS.isEmpty() ? null : MAPS.get(MAPS.size() - 1);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    /** Handles hashCode/equals/toString/asBinder for every proxy; returns NONE when it is another method. */
    static final Object NONE = new Object();

    static Object objectMethod(Object self, Method m, Object[] a) {
        switch (m.getName()) {
            case "hashCode": return System.identityHashCode(self);
            case "equals": return self == a[0];
            case "toString": return "StandIn" + m.getDeclaringClass().getSimpleName() + "@" + System.identityHashCode(self);
            case "asBinder": return null;
            default: return NONE;
        }
    }

    /** A camera update: what CameraUpdateFactory makes and moveCamera applies. */
    interface CameraChange {
        CameraPosition apply(CameraPosition from);
    }

    static final class CreatorHandler implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method m, Object[] a) {
            Object o = objectMethod(self, m, a);
            if (o != NONE) return o;
            switch (m.getName()) {
                case "zzd": return 1;                                       // renderer kind
                case "zze": return proxy(ICameraUpdateFactoryDelegate.class, new CameraFactoryHandler());
                case "zzg": return proxy(IMapViewDelegate.class, new MapViewHandler((Context) ObjectWrapper.unwrap((IObjectWrapper) a[0])));
                case "zzj": return proxy(zzi.class, new BitmapFactoryHandler());
                default: return defaultValue(m.getReturnType());
            }
        }
    }

    static final class BitmapFactoryHandler implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method m, Object[] a) {
            Object o = objectMethod(self, m, a);
            if (o != NONE) return o;
            // The descriptor keeps its source (bitmap, resource id, asset name, hue...).
            return ObjectWrapper.wrap(a == null || a.length == 0 ? "default" : a[0]);
        }
    }

    static final class CameraFactoryHandler implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method m, Object[] a) {
            Object o = objectMethod(self, m, a);
            if (o != NONE) return o;
            CameraChange change;
            switch (m.getName()) {
                case "newCameraPosition": change = from -> (CameraPosition) a[0]; break;
                case "newLatLng": change = from -> new CameraPosition((LatLng) a[0], from.zoom, from.tilt, from.bearing); break;
                case "newLatLngZoom": change = from -> new CameraPosition((LatLng) a[0], (Float) a[1], from.tilt, from.bearing); break;
                // A bounds update here only centres the camera on the bounds' centre and keeps the
                // old zoom, tilt and bearing, while GoogleMap's newLatLngBounds also picks the
                // zoom that fits the bounds, with the given padding, into the view.
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize": change = from -> new CameraPosition(((LatLngBounds) a[0]).getCenter(), from.zoom, from.tilt, from.bearing); break;
                case "zoomBy":
                // The focus point of zoomByWithFocus is ignored here, so the target stays put and
                // only the zoom changes, while GoogleMap keeps the focus point fixed on screen as
                // it zooms.
                case "zoomByWithFocus": change = from -> new CameraPosition(from.target, from.zoom + (Float) a[0], from.tilt, from.bearing); break;
                case "zoomIn": change = from -> new CameraPosition(from.target, from.zoom + 1, from.tilt, from.bearing); break;
                case "zoomOut": change = from -> new CameraPosition(from.target, from.zoom - 1, from.tilt, from.bearing); break;
                case "zoomTo": change = from -> new CameraPosition(from.target, (Float) a[0], from.tilt, from.bearing); break;
                default: change = from -> from;
            }
            return ObjectWrapper.wrap(change);
        }
    }

    static final class MapViewHandler implements InvocationHandler {
        private final Context context;
        private View view;
        private StandInMap map;

        MapViewHandler(Context context) {
            this.context = context;
        }

        private StandInMap map() {
            if (map == null) {
                map = new StandInMap();
                synchronized (MAPS) {
                    MAPS.add(map);
                }
            }
            return map;
        }

        @Override
        public Object invoke(Object self, Method m, Object[] a) throws Throwable {
            Object o = objectMethod(self, m, a);
            if (o != NONE) return o;
            switch (m.getName()) {
                case "getView":
                    // The view is an empty FrameLayout that draws no map tiles, markers or lines,
                    // unlike MapView, which shows the map.
                    if (view == null) view = new FrameLayout(context);
                    return ObjectWrapper.wrap(view);
                case "getMap": return map().delegate;
                case "getMapAsync":
                    zzat callback = (zzat) a[0];
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            callback.zzb(map().delegate);
                        } catch (android.os.RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                default: return defaultValue(m.getReturnType());
            }
        }
    }

    /** One map: what it was given, and its listeners. */
    public static final class StandInMap {
        public final List<MarkerRecord> markers = new ArrayList<>();
        public final List<PolylineRecord> polylines = new ArrayList<>();
        public final List<TileOverlayRecord> tileOverlays = new ArrayList<>();
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        public LatLngBounds cameraTargetBounds;
        public float minZoom = 2f;
        public float maxZoom = 21f;
        public Object mapStyle;
        /** Listener wrappers by the delegate setter that took them (e.g. "setOnMarkerClickListener"). */
        public final Map<String, Object> listeners = new HashMap<>();
        final IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, new MapHandler(this));

        /** Markers not removed and visible. */
        public List<MarkerRecord> shownMarkers() {
            List<MarkerRecord> out = new ArrayList<>();
            for (MarkerRecord r : markers) if (!r.removed && r.visible) out.add(r);
            return out;
        }

        /** Polylines not removed and visible. */
        public List<PolylineRecord> shownPolylines() {
            List<PolylineRecord> out = new ArrayList<>();
            for (PolylineRecord r : polylines) if (!r.removed && r.visible) out.add(r);
            return out;
        }

        /** Taps a marker as a user would: the map's marker click listener gets it. */
        public boolean clickMarker(MarkerRecord marker) throws android.os.RemoteException {
            Object l = listeners.get("setOnMarkerClickListener");
            return l != null && ((zzav) l).zzb(marker.delegate);
        }

        /** Taps the map at a point. */
        public void clickMap(LatLng point) throws android.os.RemoteException {
            Object l = listeners.get("setOnMapClickListener");
            if (l != null) ((zzan) l).zzb(point);
        }

        /** Sets the camera and tells the listeners, as the renderer does after a camera change. */
        void moveCamera(CameraChange change, int reason, zzd callback) {
            camera = change.apply(camera);
            if (cameraTargetBounds != null && !cameraTargetBounds.contains(camera.target)) {
                LatLng t = camera.target;
                double lat = Math.max(cameraTargetBounds.southwest.latitude, Math.min(cameraTargetBounds.northeast.latitude, t.latitude));
                double lng = Math.max(cameraTargetBounds.southwest.longitude, Math.min(cameraTargetBounds.northeast.longitude, t.longitude));
                camera = new CameraPosition(new LatLng(lat, lng), camera.zoom, camera.tilt, camera.bearing);
            }
            float zoom = Math.max(minZoom, Math.min(maxZoom, camera.zoom));
            if (zoom != camera.zoom) camera = new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
            // The camera has already jumped before this runs, and each listener hears the change
            // only once, while GoogleMap calls its camera move listener over and over during an
            // animated change.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    Object started = listeners.get("setOnCameraMoveStartedListener");
                    if (started != null) ((zzv) started).zzb(reason);
                    Object move = listeners.get("setOnCameraMoveListener");
                    if (move != null) ((zzt) move).zzb();
                    if (callback != null) callback.zzc();
                    Object idle = listeners.get("setOnCameraIdleListener");
                    if (idle != null) ((zzp) idle).zzb();
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        /** Where a point shows in that 1080 x 1920 px view (Web Mercator at the camera's zoom, north up). */
        android.graphics.Point screenLocation(LatLng p) {
            // Screen points come from a fixed 1080 x 1920 view centred at (540, 960), with tilt
            // and bearing ignored, not from the real view size as in GoogleMap's Projection. For
            // example, at zoom 0 the scale is 256, so a point 90 degrees east of the target lands
            // at x = 540 + 64 = 604.
            double scale = 256.0 * Math.pow(2, camera.zoom);
            double x = (p.longitude - camera.target.longitude) / 360.0 * scale;
            double y = (mercatorY(camera.target.latitude) - mercatorY(p.latitude)) / (2 * Math.PI) * scale;
            return new android.graphics.Point((int) Math.round(540 + x), (int) Math.round(960 + y));
        }

        private static double mercatorY(double latitude) {
            return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
        }

        /** A box around the camera target, as wide as a 1080 x 1920 px view at this zoom. */
        VisibleRegion visibleRegion() {
            // The box ignores tilt, bearing and the real view size, while GoogleMap's visible
            // region turns into a trapezoid once the camera tilts.
            double degPerPx = 360.0 / (256.0 * Math.pow(2, camera.zoom));
            double halfLng = 540 * degPerPx;
            double halfLat = 960 * degPerPx * Math.cos(Math.toRadians(camera.target.latitude));
            LatLng t = camera.target;
            LatLng nearLeft = new LatLng(t.latitude - halfLat, t.longitude - halfLng);
            LatLng nearRight = new LatLng(t.latitude - halfLat, t.longitude + halfLng);
            LatLng farLeft = new LatLng(t.latitude + halfLat, t.longitude - halfLng);
            LatLng farRight = new LatLng(t.latitude + halfLat, t.longitude + halfLng);
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }
    }

    static final class MapHandler implements InvocationHandler {
        private final StandInMap map;
        private final IUiSettingsDelegate ui;
        private final IProjectionDelegate projection;

        MapHandler(StandInMap map) {
            this.map = map;
            Map<String, Boolean> settings = new HashMap<>();
            this.ui = proxy(IUiSettingsDelegate.class, (self, m, a) -> {
                Object o = objectMethod(self, m, a);
                if (o != NONE) return o;
                String name = m.getName();
                // Settings are only stored here and read back: no gesture, button or control on
                // the map changes with them, unlike GoogleMap's UiSettings.
                if (name.startsWith("set")) {
                    settings.put(name.substring(3), (Boolean) a[0]);
                    return null;
                }
                Boolean v = settings.get(name.substring(2));
                return v == null ? Boolean.TRUE : v;
            });
            this.projection = proxy(IProjectionDelegate.class, (self, m, a) -> {
                Object o = objectMethod(self, m, a);
                if (o != NONE) return o;
                switch (m.getName()) {
                    case "getVisibleRegion": return map.visibleRegion();
                    // The point passed in is ignored, and the camera target always comes back,
                    // while GoogleMap's Projection gives the LatLng under that screen point.
                    case "fromScreenLocation": return map.camera.target;
                    case "toScreenLocation": return ObjectWrapper.wrap(map.screenLocation((LatLng) a[0]));
                    default: return ObjectWrapper.wrap(new android.graphics.Point(0, 0));
                }
            });
        }

        @Override
        public Object invoke(Object self, Method m, Object[] a) {
            Object o = objectMethod(self, m, a);
            if (o != NONE) return o;
            String name = m.getName();
            switch (name) {
                case "addMarker": {
                    MarkerRecord r = new MarkerRecord((MarkerOptions) a[0]);
                    map.markers.add(r);
                    return r.delegate;
                }
                case "addPolyline": {
                    PolylineRecord r = new PolylineRecord((PolylineOptions) a[0]);
                    map.polylines.add(r);
                    return r.delegate;
                }
                case "addTileOverlay": {
                    TileOverlayRecord r = new TileOverlayRecord((TileOverlayOptions) a[0]);
                    map.tileOverlays.add(r);
                    return r.delegate;
                }
                case "clear":
                    // clear only flags the records as removed and keeps them in the lists, so
                    // tests can still read them, while GoogleMap.clear takes them off the map;
                    // shownMarkers and shownPolylines leave flagged records out.
                    for (MarkerRecord r : map.markers) r.removed = true;
                    for (PolylineRecord r : map.polylines) r.removed = true;
                    for (TileOverlayRecord r : map.tileOverlays) r.removed = true;
                    return null;
                case "getCameraPosition": return map.camera;
                case "moveCamera":
                    map.moveCamera((CameraChange) ObjectWrapper.unwrap((IObjectWrapper) a[0]), 3, null);
                    return null;
                // animateCamera applies the change at once, just like moveCamera, with the same
                // reason value and no movement over time.
                case "animateCamera":
                    map.moveCamera((CameraChange) ObjectWrapper.unwrap((IObjectWrapper) a[0]), 3, null);
                    return null;
                case "animateCameraWithCallback":
                    map.moveCamera((CameraChange) ObjectWrapper.unwrap((IObjectWrapper) a[0]), 3, (zzd) a[1]);
                    return null;
                case "animateCameraWithDurationAndCallback":
                    map.moveCamera((CameraChange) ObjectWrapper.unwrap((IObjectWrapper) a[0]), 3, (zzd) a[2]);
                    return null;
                case "getProjection": return projection;
                case "getUiSettings": return ui;
                case "setLatLngBoundsForCameraTarget": map.cameraTargetBounds = (LatLngBounds) a[0]; return null;
                case "setMinZoomPreference": map.minZoom = (Float) a[0]; return null;
                case "setMaxZoomPreference": map.maxZoom = (Float) a[0]; return null;
                case "getMinZoomLevel": return map.minZoom;
                case "getMaxZoomLevel": return map.maxZoom;
                // Any style object is kept and reported as applied without being parsed, while
                // GoogleMap.setMapStyle returns false for a style it cannot parse.
                case "setMapStyle": map.mapStyle = a[0]; return true;
                case "setIndoorEnabled": return true;
                case "getMapAsync":
                    try {
                        ((zzat) a[0]).zzb((IGoogleMapDelegate) self);
                    } catch (android.os.RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                    return null;
                case "setOnMapLoadedCallback":
                    if (a[0] != null) {
                        com.google.android.gms.maps.internal.zzap loaded = (com.google.android.gms.maps.internal.zzap) a[0];
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                loaded.zzb();
                            } catch (android.os.RemoteException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                    return null;
                default:
                    if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter") || name.equals("setLocationSource")) {
                        if (a[0] == null) map.listeners.remove(name);
                        else map.listeners.put(name, a[0]);
                        return null;
                    }
                    // Any delegate call that no case names does nothing here and answers zero,
                    // false or null from defaultValue.
                    return defaultValue(m.getReturnType());
            }
        }
    }

    /** A marker as the map holds it. */
    public static final class MarkerRecord {
        public final MarkerOptions options;
        public LatLng position;
        public String title;
        public String snippet;
        public boolean visible;
        public boolean removed;
        public float zIndex;
        public float rotation;
        public float alpha;
        public Object tag;
        public Object icon;
        final zzah delegate;

        MarkerRecord(MarkerOptions options) {
            this.options = options;
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
            visible = options.isVisible();
            zIndex = options.getZIndex();
            rotation = options.getRotation();
            alpha = options.getAlpha();
            icon = options.getIcon() == null ? null : ObjectWrapper.unwrap(options.getIcon().zza());
            delegate = proxy(zzah.class, (self, m, a) -> {
                Object o = objectMethod(self, m, a);
                if (o != NONE) return o;
                switch (m.getName()) {
                    case "zzd": return alpha;
                    case "zze": return rotation;
                    case "zzf": return zIndex;
                    case "zzg": return System.identityHashCode(self);
                    case "zzi": return ObjectWrapper.wrap(tag);
                    case "zzj": return position;
                    case "zzk": return "m" + System.identityHashCode(self);
                    case "zzl": return snippet;
                    case "zzm": return title;
                    case "zzo": removed = true; return null;
                    case "zzp": alpha = (Float) a[0]; return null;
                    case "zzt": icon = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
                    case "zzw": position = (LatLng) a[0]; return null;
                    case "zzx": rotation = (Float) a[0]; return null;
                    case "zzy": snippet = (String) a[0]; return null;
                    case "zzz": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
                    case "zzA": title = (String) a[0]; return null;
                    case "zzB": visible = (Boolean) a[0]; return null;
                    case "zzC": zIndex = (Float) a[0]; return null;
                    case "zzE": return self == a[0];
                    case "zzI": return visible;
                    default: return defaultValue(m.getReturnType());
                }
            });
        }
    }

    /** A polyline as the map holds it. */
    public static final class PolylineRecord {
        public final PolylineOptions options;
        public List<LatLng> points;
        public boolean visible;
        public boolean removed;
        public int color;
        public float width;
        public float zIndex;
        public Object tag;
        final zzap delegate;

        PolylineRecord(PolylineOptions options) {
            this.options = options;
            points = new ArrayList<>(options.getPoints());
            visible = options.isVisible();
            color = options.getColor();
            width = options.getWidth();
            zIndex = options.getZIndex();
            delegate = proxy(zzap.class, (self, m, a) -> {
                Object o = objectMethod(self, m, a);
                if (o != NONE) return o;
                switch (m.getName()) {
                    case "zzd": return width;
                    case "zze": return zIndex;
                    case "zzf": return color;
                    case "zzh": return System.identityHashCode(self);
                    case "zzi": return ObjectWrapper.wrap(tag);
                    case "zzl": return "p" + System.identityHashCode(self);
                    case "zzm": return options.getPattern();
                    case "zzn": return points;
                    case "zzo": return new ArrayList<>();
                    case "zzp": removed = true; return null;
                    case "zzr": color = (Integer) a[0]; return null;
                    case "zzw": points = new ArrayList<>((List<LatLng>) a[0]); return null;
                    case "zzz": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
                    case "zzA": visible = (Boolean) a[0]; return null;
                    case "zzB": width = (Float) a[0]; return null;
                    case "zzC": zIndex = (Float) a[0]; return null;
                    case "zzD": return self == a[0];
                    case "zzG": return visible;
                    default: return defaultValue(m.getReturnType());
                }
            });
        }
    }

    /** A tile overlay as the map holds it. */
    public static final class TileOverlayRecord {
        public final TileOverlayOptions options;
        public boolean visible;
        public boolean removed;
        public float zIndex;
        final zzau delegate;

        TileOverlayRecord(TileOverlayOptions options) {
            this.options = options;
            visible = options.isVisible();
            zIndex = options.getZIndex();
            delegate = proxy(zzau.class, (self, m, a) -> {
                Object o = objectMethod(self, m, a);
                if (o != NONE) return o;
                switch (m.getName()) {
                    case "zzd": return options.getTransparency();
                    case "zze": return zIndex;
                    case "zzf": return System.identityHashCode(self);
                    case "zzg": return "t" + System.identityHashCode(self);
                    case "zzi": removed = true; return null;
                    case "zzl": visible = (Boolean) a[0]; return null;
                    case "zzm": zIndex = (Float) a[0]; return null;
                    case "zzn": return self == a[0];
                    case "zzo": return options.getFadeIn();
                    case "zzp": return visible;
                    default: return defaultValue(m.getReturnType());
                }
            });
        }
    }
}
