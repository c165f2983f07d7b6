// Stand-in for the Baidu map SDK's map view (a renderer): no tiles, a plain area in the map type's
// colour naming the camera and the my-location dot; the map counts as loaded once created.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing here; the real view shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
        post(() -> {
            if (map.loadedCallback != null) map.loadedCallback.onMapLoaded();
        });
    }

    /**
     * These lifecycle calls do nothing here; the real view resumes, pauses and frees its map
     * rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean satellite = map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? Color.rgb(38, 70, 45) : Color.rgb(236, 232, 220));
        paint.setColor(satellite ? Color.WHITE : Color.DKGRAY);
        MapStatus status = map.getMapStatus();
        canvas.drawText(String.format("%.4f, %.4f  zoom %.0f", status.target.latitude, status.target.longitude, status.zoom), 24, getHeight() / 2f, paint);
        if (map.myLocationEnabled && map.getLocationData() != null) {
            paint.setColor(Color.rgb(30, 111, 255));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f + 40, 12, paint);
        }
    }
}
