// Stand-in for the AMap SDK's map (a renderer): keeps the type, camera, my-location layer and
// listeners, and tells them of each camera move. Its my-location source is the device's fix.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

import device.DeviceLocation;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition camera = new CameraPosition(new LatLng(39.909, 116.397), 10);
    boolean myLocationEnabled;
    MyLocationStyle myLocationStyle;
    OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Ignored here, so no traffic is drawn; the real map shows a traffic layer when this is
     * enabled.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void showIndoorMap(boolean show) {
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public float getMaxZoomLevel() {
        return 20;
    }

    public float getMinZoomLevel() {
        return 3;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(camera);
        camera = new CameraPosition(next.target, Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom)));
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** Moves at once; the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    /**
     * The listener is dropped and never called; the real map calls it with each update of the
     * my-location layer.
     */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public Location getMyLocation() {
        return myLocationEnabled ? DeviceLocation.last(view.getContext()) : null;
    }
}
